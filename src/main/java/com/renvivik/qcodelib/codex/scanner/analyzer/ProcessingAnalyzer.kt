/*
 * Runs a frame through an external processor and reports decoded codes or an error to a
 * ScanCallback, then passes the frame on with chain.onFrame. A success shuts the chain down, so
 * with AnalyzerChain, later analyzers and further frames are closed unprocessed until onStart
 * clears the flag.
 */
package com.renvivik.qcodelib.codex.scanner.analyzer

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.ImageConverter
import app.scan.bitmap.GenericCallback

class ProcessingAnalyzer(val processor: GenericCallback<ImageProxy>,
                         private val callback: ScanCallback) : ImageAnalyzer {

    override fun analyze(image: ImageProxy, chain: ImageAnalyzer.AnalysisCallback) {
        processor.onResult(
            image,
            {
                // Only the first result is reported; the chain is shut down afterwards
                if (!chain.isShutdown()) {
                    chain.shutdown()
                    for (result in it) {
                        result.moveCornersByOffset(image.width.toFloat(), image.height.toFloat())
                    }
                    // The bitmap is built before onFrame, which may close the image.
                    val bitmap = ImageConverter.toBitmap(image)
                    callback.onScanned(it, bitmap)
                }
                // Both paths end in onFrame; without it the chain would never close the image.
                chain.onFrame(image)
            },
            {
                callback.onError(it)
                chain.onFrame(image)
            }
        )
    }

    interface ScanCallback {
        fun onScanned(results: List<CodeResult>, bitmap: Bitmap?)
        fun onError(e: Exception)
    }
}
