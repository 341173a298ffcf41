/*
 * Lists the barcode formats a scan can request or report, plus an entry requesting all of them and
 * one for any unlisted format.
 */
package com.renvivik.qcodelib.codex;

/**
 * The barcode formats a scan can ask for or report. ALL_FORMATS only asks for every format, and
 * UNKNOWN marks a result whose format has no entry here.
 */
public enum CodeFormat {

    CODE_128,
    CODE_39,
    CODE_93,
    CODABAR,
    DATA_MATRIX,
    EAN_13,
    EAN_8,
    ITF,
    QR_CODE,
    UPC_A,
    UPC_E,
    PDF417,
    AZTEC,
    ALL_FORMATS,
    UNKNOWN
}
