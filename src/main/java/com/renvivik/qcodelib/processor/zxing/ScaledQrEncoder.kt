package com.renvivik.qcodelib.processor.zxing

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.renvivik.qcodelib.codex.CodeErrorCorrectionLevel
import app.scan.text.BitmapLoader

/**
 * Always encodes QR. Each module is drawn as a whole-pixel square, so the output can be larger
 * than size.
 */
class ScaledQrEncoder(
    private val size: Int = 200,
    private val darkColor: Int = Color.BLACK,
    private val lightColor: Int = Color.WHITE,
    private val errorCorrectionLevel: CodeErrorCorrectionLevel = CodeErrorCorrectionLevel.M
) : BitmapLoader{
    private val writer: MultiFormatWriter by lazy { MultiFormatWriter() }
    private fun getHints(): Map<EncodeHintType, Any> = mapOf(
        EncodeHintType.CHARACTER_SET to "UTF-8",
        EncodeHintType.MARGIN to 0,
        EncodeHintType.ERROR_CORRECTION to errorCorrectionLevel.toZxingErrorCorrectionLevel()
    )

    /**
     * [BitMatrix] -> [Bitmap], each module scaled up so the image is at least [size] wide
     */
    private fun toBitmap(bitMatrix: BitMatrix): Bitmap {
        // Ceiling division. With size 200 and width 21, 200 / 21 is 9 with remainder 11, so the
        // block is 10 and realSize is 210. With width 25 the block is 8 and realSize is exactly 200.
        var enlargedSize = size / bitMatrix.width
        if (size % bitMatrix.width != 0) enlargedSize++
        val realSize = bitMatrix.width * enlargedSize
        // Both sides are width * enlargedSize. RGB_565 drops any alpha in darkColor or lightColor.
        val qrImage = Bitmap.createBitmap(realSize, realSize, Bitmap.Config.RGB_565)
        for (i in 0 until bitMatrix.width)
            for (j in 0 until bitMatrix.height)
                fillBlock(qrImage, i, j, enlargedSize, if (bitMatrix.get(i, j)) darkColor else lightColor)
        return qrImage
    }
    // Paints the module at (x, y) as an enlargedSize x enlargedSize square
    private fun fillBlock(bitmap: Bitmap, x: Int, y: Int, enlargedSize: Int, color: Int) {
        // The module at (x, y) covers pixels enlargedSize*x up to enlargedSize*x + enlargedSize -
        // 1. With a block of 10, module (2, 3) covers x 20..29 and y 30..39.
        for (i in 0 until enlargedSize)
            for (j in 0 until enlargedSize)
                bitmap.setPixel(
                    /* x = */ enlargedSize * x + i,
                    /* y = */ enlargedSize * y + j,
                    color
                )
    }
    override fun loadBitmap(
        input: String,
        onSuccess: (Bitmap) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        try {
            // A 0 x 0 request leaves the matrix unscaled, so the scaling happens in toBitmap with
            // equal blocks.
            onSuccess(toBitmap(writer.encode(input, BarcodeFormat.QR_CODE, 0, 0, getHints())))
        } catch (e: Exception) {
            onFailure(e)
        }
    }

}
