/*
 * Decodes at most one barcode from an Android Bitmap with ZXing's MultiFormatReader and reports it
 * through callbacks as a one-element list. onResult turns the bitmap's ARGB pixels into a
 * luminance source, binarizes it with a global histogram and calls decodeWithState. That call
 * reuses the hints set once when the lazy reader is first built. The reader is reset in finally,
 * so each call starts fresh.
 */
package com.renvivik.qcodelib.processor.zxing

import android.graphics.Bitmap
import app.scan.bitmap.GenericCallback
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeNotFoundException
import com.renvivik.qcodelib.codex.CodeResult

internal class SingleZxingDecoder(
    private val formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE)
) : GenericCallback<Bitmap> {
    private val notFoundException = CodeNotFoundException.INSTANCE
    /**
     * Hints are set only here, on first use, so formats must be fixed before the first onResult.
     */
    private val reader: MultiFormatReader by lazy {
        MultiFormatReader().apply {
            setHints(
                mapOf(
                    DecodeHintType.CHARACTER_SET to "UTF-8",
                    DecodeHintType.POSSIBLE_FORMATS to formats.map(CodeFormat::toZxingFormat)
                )
            )
        }
    }
    override fun onResult(
        input: Bitmap,
        onSuccess: (List<CodeResult>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        val pixels = IntArray(input.width * input.height)
        input.getPixels(pixels, 0, input.width, 0, 0, input.width, input.height)
        val multiSource = RGBLuminanceSource(input.width, input.height, pixels)
        val binaryBitmap = BinaryBitmap(com.google.zxing.common.GlobalHistogramBinarizer(multiSource))
        try {
            // decodeWithState keeps the hints already set on the reader, where decode would
            // replace them.
            val result = reader.decodeWithState(binaryBitmap)
            // A result whose text is null or empty is reported as CodeNotFoundException, never as a
            // success.
            if (!result.text.isNullOrEmpty()) {
                onSuccess(listOf(result.toCodeResult()))
            } else onFailure(notFoundException)
        } catch (e: Exception) {
            // Any decoding exception, including ZXing's own not-found exception, is passed on
            // unchanged.
            onFailure(e)
        } finally {
            reader.reset()
        }
    }
}
