package com.renvivik.qcodelib.processor.hms

import android.graphics.Bitmap
import android.graphics.Color
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.renvivik.qcodelib.codex.CodeErrorCorrectionLevel
import com.renvivik.qcodelib.codex.CodeFormat
import app.scan.text.BitmapLoader

/**
 * Returns a [Bitmap] given its base string value using Huawei Mobile Services (HMS).
 *
 * @param format the encoded [CodeFormat]
 * @param errorCorrectionLevel the encoded [CodeErrorCorrectionLevel]
 * @param width the encoded width
 * @param height the encoded height
 */
internal class HmsBarcodeEncoder(
    private val format: CodeFormat = CodeFormat.QR_CODE,
    private val errorCorrectionLevel: CodeErrorCorrectionLevel = CodeErrorCorrectionLevel.M,
    private val width: Int = 200,
    private val height: Int = 200,
) : BitmapLoader {

    /**
     * Built once and shared by every loadBitmap call: black modules on white, with no margin added
     * around the code.
     */
    private val options by lazy {
        HmsBuildBitmapOption
            .Creator()
            .setBitmapBackgroundColor(Color.WHITE)
            .setBitmapColor(Color.BLACK)
            .setBitmapMargin(0)
            .setQRErrorCorrection(errorCorrectionLevel.toHmsErrorCorrectionLevel())
            .create()
    }

    override fun loadBitmap(
        input: String,
        onSuccess: (Bitmap) -> Unit,
        onFailure: (Exception) -> Unit,
    ) {
        // Any exception from buildBitmap, such as input the format cannot encode, is passed to
        // onFailure instead of propagating.
        try {
            val bitmap = ScanUtil.buildBitmap(
                input,
                format.toHmsScanType(),
                width,
                height,
                options,
            )

            // onSuccess runs inside the try, so an exception thrown by the callback itself is also
            // routed to onFailure.
            onSuccess(bitmap)
        } catch (e: Exception) {
            onFailure(e)
        }
    }
}
