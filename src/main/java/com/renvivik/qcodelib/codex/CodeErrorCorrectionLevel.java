/*
 * Four constants declared in the order L, M, Q, H, so their ordinals run from 0 to 3.
 */
package com.renvivik.qcodelib.codex;

public enum CodeErrorCorrectionLevel {

    L,
    M,
    Q,
    H
}
