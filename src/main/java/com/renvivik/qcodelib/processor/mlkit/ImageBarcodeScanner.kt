/*
 * Decodes barcodes from CameraX frames with ML Kit and reports them through the GenericCallback
 * success and failure callbacks. onResult takes the frame's media image and hands it to a scanner,
 * built on first use, that looks only for the configured formats. The resulting task is then
 * routed: handleResult drops barcodes without data and converts the rest, and handleError forwards
 * ML Kit's exception. The frame is closed right away when it has no image, and otherwise by
 * closeImage once the task completes.
 */
package com.renvivik.qcodelib.processor.mlkit

import android.annotation.SuppressLint
import androidx.camera.core.ImageProxy
import app.scan.bitmap.GenericCallback
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeNotFoundException
import com.renvivik.qcodelib.codex.CodeResult

internal class ImageBarcodeScanner(
    private val formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE),
) :  GenericCallback<ImageProxy> {
    /**
     * One shared instance is reported both for a frame with no image and for a scan with no usable
     * barcode, so callers cannot tell those cases apart by the exception.
     */
    private val notFoundError = CodeNotFoundException.INSTANCE

    /**
     * Being lazy, an empty formats array does not fail at construction; the RuntimeException is
     * thrown on the first onResult call with an image.
     */
    private val scanner by lazy {
        val formats = this@ImageBarcodeScanner.formats.map { it.toMlKitFormat() }
        if (formats.isEmpty())
            throw RuntimeException("Formats cannot be empty")

        // The builder takes one required format plus varargs, so [QR_CODE, EAN_13] is split into
        // first = QR and rest = [EAN_13].
        val first = formats[0]
        val rest = formats.subList(1, formats.size)
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(first, *rest.toIntArray())
            .build()
        BarcodeScanning.getClient(options)
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun onResult(
        input: ImageProxy,
        onSuccess: ((List<CodeResult>) -> Unit),
        onFailure: ((Exception) -> Unit)
    ) {
        val image = input.image
        if (image == null) {
            onFailure.invoke(notFoundError)
            // No task is started on this path, so the frame must be closed here or CameraX cannot
            // deliver further frames.
            input.close()
        } else {
            // Pass image to an ML Kit Vision API
            scanner.process(
                InputImage.fromMediaImage(image, 0))
                .addOnSuccessListener { handleResult(onFailure, onSuccess, it) }
                .addOnFailureListener { handleError(onFailure, it) }
                .addOnCompleteListener { closeImage(input, it) }
        }
    }

    /**
     * An empty list short-circuits to null. A non-empty list whose barcodes all lack a raw value
     * filters down to an empty list. Both cases end in notFoundError.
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

    private fun handleError(onFailure: ((Exception) -> Unit), it: Exception) {
        onFailure.invoke(it)
    }

    /**
     * Registered as the completion listener, so it runs after success and after failure, releasing
     * the frame in either case.
     */
    private fun closeImage(input: ImageProxy, it: Task<List<Barcode>>) {
        input.close()
    }
}
