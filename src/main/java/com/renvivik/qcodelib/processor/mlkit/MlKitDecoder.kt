/*
 * Decodes barcodes from an Android Bitmap with ML Kit, following the same flow as the camera-frame
 * scanner but with a bitmap as input. A recycled bitmap fails immediately with the not-found
 * error. Otherwise the bitmap is wrapped with rotation 0 and processed by a lazily built,
 * format-limited scanner. Success results are filtered and converted, and ML Kit errors are
 * forwarded unchanged. The bitmap is never closed or recycled here.
 */
package com.renvivik.qcodelib.processor.mlkit

import android.graphics.Bitmap
import app.scan.bitmap.GenericCallback
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeNotFoundException
import com.renvivik.qcodelib.codex.CodeResult

internal class MlKitDecoder(
    private val formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE)
) : GenericCallback<Bitmap> {

    /**
     * The same singleton is reported for a recycled bitmap and for a scan without usable barcodes.
     */
    private val notFoundError = CodeNotFoundException.INSTANCE

    /**
     * An empty formats array throws on the first non-recycled onResult call, not when the decoder
     * is built.
     */
    private val scanner by lazy {
        val formats = this@MlKitDecoder.formats.map { it.toMlKitFormat() }
        if (formats.isEmpty())
            throw RuntimeException("Formats cannot be empty")

        val first = formats[0]
        val rest = formats.subList(1, formats.size)
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(first, *rest.toIntArray())
            .build()
        BarcodeScanning.getClient(options)
    }

    override fun onResult(
        input: Bitmap,
        onSuccess: ((List<CodeResult>) -> Unit),
        onFailure: ((Exception) -> Unit)
    ) {
        // The check happens before InputImage is built, so a recycled bitmap never reaches ML Kit.
        if (input.isRecycled) {
            onFailure.invoke(notFoundError)
            return
        }

        val image = InputImage.fromBitmap(input, 0)
        scanner.process(image)
            .addOnSuccessListener { handleResult(onFailure, onSuccess, it) }
            .addOnFailureListener { this.handleError(onFailure, it) }
    }

    /**
     * A null result, from an empty list, and an empty filtered list, where every raw value was
     * null or empty, both become notFoundError; only a non-empty converted list reaches onSuccess.
     */
    private fun handleResult(
        onFailure: ((Exception) -> Unit),
        onSuccess: ((List<CodeResult>) -> Unit),
        it: List<Barcode>
    ) {
        // Ignore empty data barcodes
        val out = if (it.isEmpty()) null else it
            .filterNot { barcode -> barcode.rawValue.isNullOrEmpty() }
            .map { barcode -> barcode.toCodeResult() }
        if (out == null || out.isEmpty())
            onFailure.invoke(notFoundError)
        else onSuccess.invoke(out)
    }

    /**
     * The ML Kit exception is passed through as is, so callers can distinguish processing failures
     * from notFoundError.
     */
    private fun handleError(onFailure: ((Exception) -> Unit), it: Exception) {
        onFailure.invoke(it)
    }
}
