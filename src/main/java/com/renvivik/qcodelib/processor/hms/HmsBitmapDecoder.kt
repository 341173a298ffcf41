/*
 * Decodes a still bitmap into code results through an HMS scan analyzer: onResult wraps the bitmap
 * in an MLFrame, analyses it, keeps scans whose original value is non-empty and converts them with
 * toCodeResult. The options and analyzer are built lazily and then reused, so the formats are
 * fixed for each instance. Each call ends in one callback: the list of codes, or the shared
 * not-found exception when nothing usable was read.
 */
package com.renvivik.qcodelib.processor.hms

import android.graphics.Bitmap
import com.huawei.hms.ml.scan.HmsScanAnalyzer
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.mlsdk.common.MLFrame
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeNotFoundException
import com.renvivik.qcodelib.codex.CodeResult
import app.scan.bitmap.GenericCallback

/**
 * Decodes a [Bitmap] to a list of [CodeResult] using Huawei Mobile Services (HMS).
 *
 * @param formats the supported [CodeFormat]s
 */
internal class HmsBitmapDecoder(
    private val formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE),
) : GenericCallback<Bitmap> {

    private val options by lazy {
        HmsScanAnalyzerOptions
            .Creator()
            .let { creator ->
                val hmsFormats = formats.map(CodeFormat::toHmsScanType)
                // The first format becomes the primary type and the rest are passed as extras. An
                // empty array throws here on the first onResult call, not at construction.
                val primary = hmsFormats.firstOrNull()
                    ?: throw RuntimeException("Formats cannot be empty")
                val supplementary = hmsFormats.drop(1)
                    .toIntArray()

                creator.setHmsScanTypes(
                    primary,
                    *supplementary
                )

                creator.create()
            }
    }

    private val analyzer by lazy {
        HmsScanAnalyzer(options)
    }

    private val notFoundException = CodeNotFoundException.INSTANCE

    override fun onResult(
        input: Bitmap,
        onSuccess: (List<CodeResult>) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        val frame = MLFrame.fromBitmap(input)
        val results = analyzer.analyseFrame(frame)
        val codes = ArrayList<CodeResult>()

        // Only scans that carry a value are reported
        for (i in 0 until results.size()) {
            val value = results.valueAt(i)
            if (value.originalValue.isNotEmpty()) {
                codes.add(value.toCodeResult())
            }
        }

        if (codes.isEmpty()) {
            onFailure(notFoundException)
        } else {
            onSuccess(codes)
        }
    }

}
