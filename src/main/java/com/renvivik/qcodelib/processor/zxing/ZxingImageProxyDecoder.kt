/*
 * Decodes a single code from a camera frame by taking its Y plane. The plane is wrapped as a
 * luminance source over the full frame, optionally inverted, binarized locally and decoded. The
 * luma buffer is kept between calls and handed back to the converter, which can refill it when the
 * frame size is unchanged. The subclass that fixes inverted to true reuses all of this.
 */
package com.renvivik.qcodelib.processor.zxing

import androidx.camera.core.ImageProxy
import app.scan.bitmap.GenericCallback
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.renvivik.qcodelib.codex.CodeFormat
import com.renvivik.qcodelib.codex.CodeNotFoundException
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.ImageConverter

/**
 * Decodes one code from a camera frame's luma plane. Corners are in frame pixels; the frame is
 * left open for the analyzer chain. With inverted set it reads light-on-dark codes.
 */
internal open class ZxingImageProxyDecoder(
    private val formats: Array<CodeFormat> = arrayOf(CodeFormat.QR_CODE),
    private val inverted: Boolean = false
) : GenericCallback<ImageProxy> {
    private val notFoundException = CodeNotFoundException.INSTANCE

    /**
     * Reused from frame to frame while the frame size stays the same.
     */
    private var luma: ByteArray? = null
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
        input: ImageProxy,
        onSuccess: (List<CodeResult>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        try {
            // The returned array is stored so the next frame can pass it back; a size change may
            // yield a new array that replaces it.
            val data = ImageConverter.extractLuma(input, luma).also { luma = it }
            // The crop covers the whole frame from 0,0, and false leaves the rows unmirrored.
            val source = PlanarYUVLuminanceSource(
                data, input.width, input.height, 0, 0, input.width, input.height, false
            ).let { if (inverted) it.invert() else it }
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            if (!result.text.isNullOrEmpty()) {
                onSuccess(listOf(result.toCodeResult()))
            } else onFailure(notFoundException)
        } catch (e: Exception) {
            onFailure(e)
        } finally {
            // Runs whether decoding succeeded or threw, so the next frame starts from a clean
            // reader.
            reader.reset()
        }
    }
}
