/*
 * Three login providers listed as constants: WX, QQ and GOOGLE.
 */
package com.renvivik.umemg;

public enum LoginType {
    WX,
    QQ,
    GOOGLE,
}
