/*
 * Finds every code in a camera frame's Y plane rather than only the first. A multiple-barcode
 * reader wraps a plain reader and decodes repeatedly over the binarized frame, and the hints go
 * with each call. Results with empty text are dropped. If none are left, or zxing finds nothing
 * and throws, onFailure is called; otherwise onSuccess gets them all.
 */
package com.renvivik.qcodelib.processor.zxing

import androidx.camera.core.ImageProxy
import app.scan.bitmap.GenericCallback
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeNotFoundException
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.ImageConverter

/**
 * Returns every code found in a camera frame's luma plane. Corners are in frame pixels; the frame
 * is left open for the analyzer chain.
 */
internal class ZxingMultiImageProxyDecoder(
    private val formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE)
) : GenericCallback<ImageProxy> {
    private val notFoundException = CodeNotFoundException.INSTANCE

    /**
     * Reused from frame to frame while the frame size stays the same.
     */
    private var luma: ByteArray? = null
    /**
     * Not given hints of its own; the formats and charset reach it through the hints passed to
     * decodeMultiple.
     */
    private val singleReader: MultiFormatReader by lazy { MultiFormatReader() }
    private val multiReader: GenericMultipleBarcodeReader by lazy { GenericMultipleBarcodeReader(singleReader) }
    /**
     * Built once from formats when the decoder is created, so changing the formats needs a new
     * decoder.
     */
    private val hints: Map<DecodeHintType, Any> = mapOf(
        DecodeHintType.CHARACTER_SET to "UTF-8",
        DecodeHintType.POSSIBLE_FORMATS to formats.map(CodeFormat::toZxingFormat)
    )

    override fun onResult(
        input: ImageProxy,
        onSuccess: (List<CodeResult>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        try {
            val data = ImageConverter.extractLuma(input, luma).also { luma = it }
            val source = PlanarYUVLuminanceSource(
                data, input.width, input.height, 0, 0, input.width, input.height, false
            )
            // When no code is found at all zxing throws rather than returning an empty array, so
            // that case reaches onFailure through the catch.
            val result = multiReader.decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
                .filter { !it.text.isNullOrEmpty() }
                .map { it.toCodeResult() }
            // Reached when every hit had empty text, for example two results both with blank text.
            if (result.isEmpty()) onFailure(notFoundException)
            else onSuccess(result)
        } catch (e: Exception) {
            onFailure(e)
        } finally {
            // Only the wrapped reader holds decoding state, so resetting it readies both readers
            // for the next frame.
            singleReader.reset()
        }
    }
}
