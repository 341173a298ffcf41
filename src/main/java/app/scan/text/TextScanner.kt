/*
 * Passes the text and both callbacks straight to the injected BitmapLoader, which produces every
 * result or failure.
 */
package app.scan.text

import android.graphics.Bitmap

class TextScanner(
    private val processor: BitmapLoader,
) {
    fun scan(
        text: String,
        onSuccess: (Bitmap) -> Unit,
        onFailure: (Exception) -> Unit,
    ) = processor.loadBitmap(
        text,
        onSuccess,
        onFailure,
    )
}
