/*
 * Translates between the library's codex types and ZXing's. Barcode formats and error correction
 * levels map both ways, and a ZXing Result becomes a CodeResult. The decoders use toZxingFormat
 * for their POSSIBLE_FORMATS hints and toCodeResult for each result. The encoders use
 * toZxingFormat and toZxingErrorCorrectionLevel for their writer input.
 */
package com.renvivik.qcodelib.processor.zxing

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.renvivik.qcodelib.codex.CodeErrorCorrectionLevel
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeResult
import app.geometry.Point2

/**
 * ALL_FORMATS and UNKNOWN have no single ZXing format and map to null. The when has no else
 * branch, so a new CodeFormat entry will not compile until it is handled here.
 */
fun CodeFormat.toZxingFormat(): BarcodeFormat? = when (this) {
    CodeFormat.CODE_128 -> BarcodeFormat.CODE_128
    CodeFormat.CODE_39 -> BarcodeFormat.CODE_39
    CodeFormat.CODE_93 -> BarcodeFormat.CODE_93
    CodeFormat.CODABAR -> BarcodeFormat.CODABAR
    CodeFormat.DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
    CodeFormat.EAN_13 -> BarcodeFormat.EAN_13
    CodeFormat.EAN_8 -> BarcodeFormat.EAN_8
    CodeFormat.ITF -> BarcodeFormat.ITF
    CodeFormat.QR_CODE -> BarcodeFormat.QR_CODE
    CodeFormat.UPC_A -> BarcodeFormat.UPC_A
    CodeFormat.UPC_E -> BarcodeFormat.UPC_E
    CodeFormat.PDF417 -> BarcodeFormat.PDF_417
    CodeFormat.AZTEC -> BarcodeFormat.AZTEC
    CodeFormat.ALL_FORMATS -> null
    CodeFormat.UNKNOWN -> null
}
/**
 * Covers all four ZXing levels, each mapped to the level of the same name.
 */
fun ErrorCorrectionLevel.toCodeErrorCorrectionLevel(): CodeErrorCorrectionLevel = when (this) {
    ErrorCorrectionLevel.L -> CodeErrorCorrectionLevel.L
    ErrorCorrectionLevel.M -> CodeErrorCorrectionLevel.M
    ErrorCorrectionLevel.Q -> CodeErrorCorrectionLevel.Q
    ErrorCorrectionLevel.H -> CodeErrorCorrectionLevel.H
}

/**
 * ZXing formats with no codex counterpart, such as MAXICODE or RSS_14, fall to UNKNOWN. They
 * cannot be turned back, since UNKNOWN.toZxingFormat() is null.
 */
fun BarcodeFormat.toCodeFormat(): CodeFormat = when (this) {
    BarcodeFormat.CODE_128 -> CodeFormat.CODE_128
    BarcodeFormat.CODE_39 -> CodeFormat.CODE_39
    BarcodeFormat.CODE_93 -> CodeFormat.CODE_93
    BarcodeFormat.CODABAR -> CodeFormat.CODABAR
    BarcodeFormat.DATA_MATRIX -> CodeFormat.DATA_MATRIX
    BarcodeFormat.EAN_13 -> CodeFormat.EAN_13
    BarcodeFormat.EAN_8 -> CodeFormat.EAN_8
    BarcodeFormat.ITF -> CodeFormat.ITF
    BarcodeFormat.QR_CODE -> CodeFormat.QR_CODE
    BarcodeFormat.UPC_A -> CodeFormat.UPC_A
    BarcodeFormat.UPC_E -> CodeFormat.UPC_E
    BarcodeFormat.PDF_417 -> CodeFormat.PDF417
    BarcodeFormat.AZTEC -> CodeFormat.AZTEC
    else -> CodeFormat.UNKNOWN
}

/**
 * Never yields nulls. A null text becomes "". The points come from resultPoints, or else an
 * empty array, and keep their order.
 */
fun Result.toCodeResult(): CodeResult = CodeResult(
    barcodeFormat.toCodeFormat(),
    text ?: "",
    resultPoints?.map {
        // Each point becomes a Point2 of its x and y values.
        Point2(it.x, it.y) }?.toTypedArray() ?: arrayOf(),
)
/**
 * Inverse of toCodeErrorCorrectionLevel, so a round trip keeps the level: M goes to ZXing M and
 * back to M.
 */
fun CodeErrorCorrectionLevel.toZxingErrorCorrectionLevel(): ErrorCorrectionLevel = when (this) {
    CodeErrorCorrectionLevel.L -> ErrorCorrectionLevel.L
    CodeErrorCorrectionLevel.M -> ErrorCorrectionLevel.M
    CodeErrorCorrectionLevel.Q -> ErrorCorrectionLevel.Q
    CodeErrorCorrectionLevel.H -> ErrorCorrectionLevel.H
}
