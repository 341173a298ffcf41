/*
 * Translates between this library's code types and HMS types in both directions: formats to and
 * from HMS integer scan types, error-correction levels to and from the HMS enum, and an HMS scan
 * into a CodeResult. The decoders use toHmsScanType to configure their analyzers and toCodeResult
 * to report hits, and the encoder uses toHmsErrorCorrectionLevel.
 */
package com.renvivik.qcodelib.processor.hms

import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanBase
import com.renvivik.qcodelib.codex.CodeErrorCorrectionLevel
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeResult
import app.geometry.Point2

/**
 * This when over the enum is an exhaustive expression, so adding a CodeFormat member stops
 * compilation until a branch is added here.
 */
internal fun CodeFormat.toHmsScanType() = when (this) {
    CodeFormat.UNKNOWN -> HmsScanBase.FORMAT_UNKNOWN
    CodeFormat.ALL_FORMATS -> 0
    CodeFormat.CODE_128 -> HmsScanBase.CODE128_SCAN_TYPE
    CodeFormat.CODE_39 -> HmsScanBase.CODE39_SCAN_TYPE
    CodeFormat.CODE_93 -> HmsScanBase.CODE93_SCAN_TYPE
    CodeFormat.CODABAR -> HmsScanBase.CODABAR_SCAN_TYPE
    CodeFormat.DATA_MATRIX -> HmsScanBase.DATAMATRIX_SCAN_TYPE
    CodeFormat.EAN_13 -> HmsScanBase.EAN13_SCAN_TYPE
    CodeFormat.EAN_8 -> HmsScanBase.EAN8_SCAN_TYPE
    CodeFormat.ITF -> HmsScanBase.ITF14_SCAN_TYPE
    CodeFormat.QR_CODE -> HmsScanBase.QRCODE_SCAN_TYPE
    CodeFormat.UPC_A -> HmsScanBase.UPCCODE_A_SCAN_TYPE
    CodeFormat.UPC_E -> HmsScanBase.UPCCODE_E_SCAN_TYPE
    CodeFormat.PDF417 -> HmsScanBase.PDF417_SCAN_TYPE
    CodeFormat.AZTEC -> HmsScanBase.AZTEC_SCAN_TYPE
}

/**
 * This is the inverse of toHmsScanType. Any integer not listed throws IllegalStateException, and
 * because toCodeResult calls this, that exception leaves the decoders' onResult rather than
 * reaching onFailure.
 */
internal fun Int.toCodeFormat() = when (this) {
    HmsScanBase.FORMAT_UNKNOWN -> CodeFormat.UNKNOWN
    0 -> CodeFormat.ALL_FORMATS
    HmsScanBase.CODE128_SCAN_TYPE -> CodeFormat.CODE_128
    HmsScanBase.CODE39_SCAN_TYPE -> CodeFormat.CODE_39
    HmsScanBase.CODE93_SCAN_TYPE -> CodeFormat.CODE_93
    HmsScanBase.CODABAR_SCAN_TYPE -> CodeFormat.CODABAR
    HmsScanBase.DATAMATRIX_SCAN_TYPE -> CodeFormat.DATA_MATRIX
    HmsScanBase.EAN13_SCAN_TYPE -> CodeFormat.EAN_13
    HmsScanBase.EAN8_SCAN_TYPE -> CodeFormat.EAN_8
    HmsScanBase.ITF14_SCAN_TYPE -> CodeFormat.ITF
    HmsScanBase.QRCODE_SCAN_TYPE -> CodeFormat.QR_CODE
    HmsScanBase.UPCCODE_A_SCAN_TYPE -> CodeFormat.UPC_A
    HmsScanBase.UPCCODE_E_SCAN_TYPE -> CodeFormat.UPC_E
    HmsScanBase.PDF417_SCAN_TYPE -> CodeFormat.PDF417
    HmsScanBase.AZTEC_SCAN_TYPE -> CodeFormat.AZTEC
    else -> throw IllegalStateException()
}

internal fun HmsBuildBitmapOption.ErrorCorrectionLevel.toCodeErrorCorrectionLevel() = when (this) {
    HmsBuildBitmapOption.ErrorCorrectionLevel.L -> CodeErrorCorrectionLevel.L
    HmsBuildBitmapOption.ErrorCorrectionLevel.M -> CodeErrorCorrectionLevel.M
    HmsBuildBitmapOption.ErrorCorrectionLevel.Q -> CodeErrorCorrectionLevel.Q
    HmsBuildBitmapOption.ErrorCorrectionLevel.H -> CodeErrorCorrectionLevel.H
}

/**
 * Level names match one to one, so a round trip through toCodeErrorCorrectionLevel returns the
 * same level.
 */
internal fun CodeErrorCorrectionLevel.toHmsErrorCorrectionLevel() = when (this) {
    CodeErrorCorrectionLevel.L -> HmsBuildBitmapOption.ErrorCorrectionLevel.L
    CodeErrorCorrectionLevel.M -> HmsBuildBitmapOption.ErrorCorrectionLevel.M
    CodeErrorCorrectionLevel.Q -> HmsBuildBitmapOption.ErrorCorrectionLevel.Q
    CodeErrorCorrectionLevel.H -> HmsBuildBitmapOption.ErrorCorrectionLevel.H
}

/**
 * A null originalValue becomes empty text and a null cornerPoints becomes an empty corner array.
 * Otherwise each corner's x and y are converted to floats, so four corners give four Point2 values
 * in the same order.
 */
internal fun HmsScan.toCodeResult() = CodeResult(
    format = scanType.toCodeFormat(),
    text = originalValue.orEmpty(),
    corners = Array(cornerPoints?.size ?: 0) { i ->
        val point = cornerPoints!![i]
        Point2(point.x.toFloat(), point.y.toFloat())
    },
)
