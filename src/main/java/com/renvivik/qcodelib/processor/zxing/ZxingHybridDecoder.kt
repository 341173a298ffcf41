/*
 * Reads one code from a Bitmap. It copies the pixels, lets zxing turn them into luminance,
 * binarizes with local thresholds and decodes with a reader built once. A result with text goes to
 * onSuccess as a one-item list; an empty text or any decoding error goes to onFailure. The reader
 * is reset after every call, so no state carries from one bitmap to the next.
 */
package com.renvivik.qcodelib.processor.zxing

import android.graphics.Bitmap
import app.scan.bitmap.GenericCallback
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeNotFoundException
import com.renvivik.qcodelib.codex.CodeResult

/**
 * Like SingleZxingDecoder, but binarizes with local thresholds (HybridBinarizer), which finds codes
 * in unevenly lit pictures that the global histogram misses.
 */
internal class ZxingHybridDecoder(
    private val formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE)
) : GenericCallback<Bitmap> {
    /**
     * One shared instance is passed for every empty result instead of building a new exception
     * each time.
     */
    private val notFoundException = CodeNotFoundException.INSTANCE
    /**
     * Built on first use, with the hints set once; decodeWithState then decodes with those stored
     * hints.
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
        // One int per pixel: a 1280×720 bitmap takes 921,600 ints, about 3.7 MB, allocated on
        // every call.
        val pixels = IntArray(input.width * input.height)
        input.getPixels(pixels, 0, input.width, 0, 0, input.width, input.height)
        val source = RGBLuminanceSource(input.width, input.height, pixels)
        try {
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            if (!result.text.isNullOrEmpty()) {
                onSuccess(listOf(result.toCodeResult()))
            } else onFailure(notFoundException)
        } catch (e: Exception) {
            // zxing reports no code, a bad checksum or a bad format by throwing, so all of these
            // arrive here.
            onFailure(e)
        } finally {
            reader.reset()
        }
    }
}
