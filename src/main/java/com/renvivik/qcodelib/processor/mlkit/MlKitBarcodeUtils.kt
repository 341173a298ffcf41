/*
 * Translates between the library's CodeFormat enum and ML Kit's integer barcode format constants,
 * and turns a detected ML Kit Barcode into a CodeResult. The scanners call toMlKitFormat when
 * building their options and toCodeResult for each detection, which relies on toCodeFormat for the
 * reverse mapping.
 */
package com.renvivik.qcodelib.processor.mlkit

import app.geometry.Point2
import com.google.mlkit.vision.barcode.common.Barcode
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeResult

/**
 * This is a when expression with no else branch, so it must name every CodeFormat value; adding an
 * enum value breaks compilation until it is mapped here.
 */
internal fun CodeFormat.toMlKitFormat() = when(this) {
    CodeFormat.UNKNOWN -> Barcode.FORMAT_UNKNOWN
    CodeFormat.ALL_FORMATS -> Barcode.FORMAT_ALL_FORMATS
    CodeFormat.CODE_128 -> Barcode.FORMAT_CODE_128
    CodeFormat.CODE_39 -> Barcode.FORMAT_CODE_39
    CodeFormat.CODE_93 -> Barcode.FORMAT_CODE_93
    CodeFormat.CODABAR -> Barcode.FORMAT_CODABAR
    CodeFormat.DATA_MATRIX -> Barcode.FORMAT_DATA_MATRIX
    CodeFormat.EAN_13 -> Barcode.FORMAT_EAN_13
    CodeFormat.EAN_8 -> Barcode.FORMAT_EAN_8
    CodeFormat.ITF -> Barcode.FORMAT_ITF
    CodeFormat.QR_CODE -> Barcode.FORMAT_QR_CODE
    CodeFormat.UPC_A -> Barcode.FORMAT_UPC_A
    CodeFormat.UPC_E -> Barcode.FORMAT_UPC_E
    CodeFormat.PDF417 -> Barcode.FORMAT_PDF417
    CodeFormat.AZTEC -> Barcode.FORMAT_AZTEC
}

/**
 * Any format constant not listed throws IllegalStateException. That exception escapes toCodeResult
 * and therefore the scanner's success listener.
 */
internal fun Barcode.toCodeFormat(): CodeFormat = when(format) {
    Barcode.FORMAT_UNKNOWN -> CodeFormat.UNKNOWN
    Barcode.FORMAT_ALL_FORMATS -> CodeFormat.ALL_FORMATS
    Barcode.FORMAT_CODE_128 -> CodeFormat.CODE_128
    Barcode.FORMAT_CODE_39 -> CodeFormat.CODE_39
    Barcode.FORMAT_CODE_93 -> CodeFormat.CODE_93
    Barcode.FORMAT_CODABAR -> CodeFormat.CODABAR
    Barcode.FORMAT_DATA_MATRIX -> CodeFormat.DATA_MATRIX
    Barcode.FORMAT_EAN_13 -> CodeFormat.EAN_13
    Barcode.FORMAT_EAN_8 -> CodeFormat.EAN_8
    Barcode.FORMAT_ITF -> CodeFormat.ITF
    Barcode.FORMAT_QR_CODE -> CodeFormat.QR_CODE
    Barcode.FORMAT_UPC_A -> CodeFormat.UPC_A
    Barcode.FORMAT_UPC_E -> CodeFormat.UPC_E
    Barcode.FORMAT_PDF417 -> CodeFormat.PDF417
    Barcode.FORMAT_AZTEC -> CodeFormat.AZTEC
    else -> throw IllegalStateException()
}

internal fun Barcode.toCodeResult(): CodeResult {
    val format = toCodeFormat()
    // A null raw value becomes an empty string, though both scanners already filter out barcodes
    // with null or empty raw values before converting.
    val value = rawValue ?: ""
    // Integer corner coordinates become Float points, and missing corners yield an empty array, so
    // CodeResult never receives null here.
    val points = cornerPoints
        ?.map { Point2(it.x.toFloat(), it.y.toFloat()) }
        ?.toTypedArray()
        ?: arrayOf()
    return CodeResult(format, value, points)
}
