/*
 * Encodes a string as a barcode image of the chosen format with ZXing's MultiFormatWriter and
 * hands the image to callbacks. loadBitmap requests a BitMatrix of width x height with UTF-8, zero
 * margin and the configured error correction level. toBitmap then copies that matrix, one pixel
 * per module cell, into a black and white RGB_565 bitmap. Any exception from encoding or drawing
 * goes to onFailure instead of onSuccess.
 */
package com.renvivik.qcodelib.processor.zxing

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.renvivik.qcodelib.codex.CodeErrorCorrectionLevel
import com.renvivik.qcodelib.codex.CodeFormat
import app.scan.text.BitmapLoader

internal class ZxingBitmapEncoder(
    private val format: CodeFormat = CodeFormat.QR_CODE,
    private val errorCorrectionLevel: CodeErrorCorrectionLevel = CodeErrorCorrectionLevel.M,
    private val width: Int = 200,
    private val height: Int = 200,
) : BitmapLoader {
    private val writer: MultiFormatWriter by lazy { MultiFormatWriter() }

    /**
     * A new map is built on each call. MARGIN 0 adds no blank border around the code.
     */
    private fun getHints(): Map<EncodeHintType, Any> = mapOf(
        EncodeHintType.CHARACTER_SET to "UTF-8",
        EncodeHintType.MARGIN to 0,
        EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel.toZxingErrorCorrectionLevel()
    )

    /**
     * [BitMatrix] -> [Bitmap]
     */
    private fun toBitmap(bitMatrix: BitMatrix): Bitmap {
        // The bitmap takes its size from the matrix, which may be larger than width and height
        // when the code needs more modules than fit.
        val qrImage = Bitmap.createBitmap(
            /* width = */ bitMatrix.width,
            /* height = */ bitMatrix.height,
            /* config = */ Bitmap.Config.RGB_565
        )
        // Pixels are set one at a time, so the 200x200 default makes 40000 setPixel calls.
        for (i in 0 until bitMatrix.width)
            for (j in 0 until bitMatrix.height)
                qrImage.setPixel(
                    /* x = */ i, /* y = */ j,
                    if (bitMatrix.get(i, j)) Color.BLACK else Color.WHITE
                )
        return qrImage
    }

    override fun loadBitmap(
        input: String,
        onSuccess: (Bitmap) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        try {
            onSuccess(toBitmap(
                writer.encode(
                    input,
                    format.toZxingFormat(),
                    width, height,
                    getHints()
                )
            ))
        } catch (e: Exception) {
            onFailure(e)
        }
    }
}
