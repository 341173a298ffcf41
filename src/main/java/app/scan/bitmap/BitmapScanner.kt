/*
 * Forwards the bitmap and both callbacks unchanged to the injected processor's onResult; no
 * scanning happens here.
 */
package app.scan.bitmap

import android.graphics.Bitmap
import com.renvivik.qcodelib.codex.CodeResult

/**
 * Scans a bitmap for codes.
 */
class BitmapScanner(
    private val processor: GenericCallback<Bitmap>,
) {
    fun scan(
        bitmap: Bitmap,
        onSuccess: (List<CodeResult>) -> Unit,
        onFailure: (Exception) -> Unit,
    ) = processor.onResult(
        bitmap,
        onSuccess,
        onFailure,
    )
}
