/*
 * Decodes every barcode it can find in an Android Bitmap through ZXing and reports them through
 * callbacks. onResult copies the bitmap's pixels into an RGBLuminanceSource and binarizes them
 * with a global histogram. It then asks the multi reader, which wraps the lazily built single
 * MultiFormatReader, for all results under the shared hints. Results with text become CodeResult
 * through toCodeResult. The single reader is reset after every call, whether decoding succeeded or
 * threw.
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
import com.google.zxing.multi.GenericMultipleBarcodeReader

internal class MultiZxingDecoder(
    private val formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE)
) : GenericCallback<Bitmap> {
    /**
     * The same CodeNotFoundException instance is passed to onFailure for every empty outcome.
     */
    private val notFoundException = CodeNotFoundException.INSTANCE
    private val singleReader: MultiFormatReader by lazy { MultiFormatReader() }
    private val multiReader: GenericMultipleBarcodeReader by lazy { GenericMultipleBarcodeReader(singleReader) }
    /**
     * Built once from formats at construction and reused on each decodeMultiple call.
     * POSSIBLE_FORMATS limits which symbologies are tried.
     */
    private val hints: Map<DecodeHintType, Any> = mapOf(
        DecodeHintType.CHARACTER_SET to "UTF-8",
        DecodeHintType.POSSIBLE_FORMATS to formats.map(CodeFormat::toZxingFormat)
    )
    override fun onResult(
        input: Bitmap,
        onSuccess: (List<CodeResult>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        // getPixels fills the array row by row with stride input.width, so a 640x480 bitmap gives
        // 307200 ARGB ints.
        val pixels = IntArray(input.width * input.height)
        input.getPixels(pixels, 0, input.width, 0, 0, input.width, input.height)
        val multiSource = RGBLuminanceSource(input.width, input.height, pixels)
        val binaryBitmap = BinaryBitmap(com.google.zxing.common.GlobalHistogramBinarizer(multiSource))
        try {
            // An empty array, or one where every text is empty, ends as CodeNotFoundException,
            // never as an empty success list.
            val result = multiReader.decodeMultiple(binaryBitmap, hints)
                .takeIf { it.isNotEmpty() }?.filter { !it.text.isNullOrEmpty() }
                ?.map { it.toCodeResult() }
            if (result.isNullOrEmpty()) onFailure(notFoundException)
            else onSuccess(result)
        } catch (e: Exception) {
            // Decoding errors thrown by ZXing reach onFailure as they are, not replaced by
            // notFoundException.
            onFailure(e)
        } finally {
            singleReader.reset()
        }
    }
}
