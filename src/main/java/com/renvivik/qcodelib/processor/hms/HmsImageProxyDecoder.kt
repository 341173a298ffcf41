/*
 * Decodes CameraX frames into code results through an HMS scan analyzer, following the bitmap
 * decoder's path but reading the proxy's media image. Each kept result is passed to
 * moveCornersThrice with the proxy's width and height before it is reported. The options and
 * analyzer are lazy and reused, so the empty-formats check fires on the first frame.
 */
package com.renvivik.qcodelib.processor.hms

import android.annotation.SuppressLint
import androidx.camera.core.ImageProxy
import com.huawei.hms.ml.scan.HmsScanAnalyzer
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.mlsdk.common.MLFrame
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeNotFoundException
import com.renvivik.qcodelib.codex.CodeResult
import app.scan.bitmap.GenericCallback

/**
 * Decodes a [ImageProxy] to a list of [CodeResult] using Huawei Mobile Services (HMS).
 *
 * @param formats the supported [CodeFormat]s
 */
internal class HmsImageProxyDecoder(
    private val formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE),
) : GenericCallback<ImageProxy> {

    private val options by lazy {
        HmsScanAnalyzerOptions
            .Creator()
            .let { creator ->
                val hmsFormats = formats.map(CodeFormat::toHmsScanType)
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

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun onResult(
        input: ImageProxy,
        onSuccess: (List<CodeResult>) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        // Rotation is passed as 0, and the proxy's rotation info is not used here.
        val frame = MLFrame.fromMediaImage(
            input.image,
            0,
        )
        val results = analyzer.analyseFrame(frame)
        val codes = ArrayList<CodeResult>()

        // Only scans that carry a value are reported, sized to the frame
        for (i in 0 until results.size()) {
            val value = results.valueAt(i)
            if (value.originalValue.isNotEmpty()) {
                val code = value.toCodeResult()
                // Width and height are read from the proxy for each frame, so a change in camera
                // resolution applies from the next frame on.
                code.moveCornersThrice(
                    scaleX = input.width.toFloat(),
                    scaleY = input.height.toFloat()
                )
                codes.add(code)
            }
        }

        // Frames with no code report the single shared not-found instance, so callers can compare
        // it by identity.
        if (codes.isEmpty()) {
            onFailure(notFoundException)
        } else {
            onSuccess(codes)
        }
    }

}
