/*
 * Decodes an image stream into a bitmap and tries five bitmap scanners in a fixed order, reporting
 * results to a ScanListener on the main thread. scanStream shrinks large bitmaps, then chains the
 * scanners through scanWith so that each next scanner starts only from the previous one's error
 * callback. If decoding fails or the last scanner errors, onCancel is posted instead.
 */
package com.renvivik.qcodelib.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import app.image.BitmapUtils
import app.scan.bitmap.BitmapScanner
import com.renvivik.qcodelib.processor.hms.HmsBitmapDecoder
import com.renvivik.qcodelib.processor.mlkit.MlKitDecoder
import com.renvivik.qcodelib.processor.zxing.MultiZxingDecoder
import com.renvivik.qcodelib.processor.zxing.SingleZxingDecoder
import com.renvivik.qcodelib.processor.zxing.ZxingHybridDecoder
import java.io.InputStream

object QrDecoder {

    /**
     * Sends every result of one scanner to the listener in a single main-thread post, and hands
     * errors to onError, which the caller uses to start the next scanner.
     */
    private fun scanWith(
        scanner: BitmapScanner,
        bitmap: Bitmap,
        handler: Handler,
        listener: ScanListener,
        onError: (Exception) -> Unit
    ) {
        scanner.scan(bitmap, { results ->
            handler.post {
                for (result in results) {
                    listener.onResult(result)
                }
            }
        }, onError)
    }

    fun scanStream(inputStream: InputStream, qrScanListener: ScanListener) {
        val singleZxScanner = BitmapScanner(SingleZxingDecoder())
        val multiZxScanner = BitmapScanner(MultiZxingDecoder())
        val hybridZxScanner = BitmapScanner(ZxingHybridDecoder())
        val mlkitScanner = BitmapScanner(MlKitDecoder())
        val hmsScanner = BitmapScanner(HmsBitmapDecoder())
        val handler = Handler(Looper.getMainLooper())
        var bitmap = BitmapFactory.decodeStream(inputStream)
        if (bitmap == null) {
            handler.post { qrScanListener.onCancel() }
            return
        }
        // Only a longer side above 500 is scaled: a 2000x1000 image goes to scaleToWidth with 500,
        // while a square image matches neither check and keeps its size.
        if (bitmap.width > bitmap.height && bitmap.width > 500) {
            bitmap = BitmapUtils.scaleToWidth(bitmap, 500)
        }
        if (bitmap.height > bitmap.width && bitmap.height > 500) {
            bitmap = BitmapUtils.scaleToHeight(bitmap, 500)
        }

        // The nesting sets the fallback order: single, multi and hybrid ZXing, then ML Kit, then
        // HMS, all on the same resized bitmap.
        scanWith(singleZxScanner, bitmap, handler, qrScanListener) {
            scanWith(multiZxScanner, bitmap, handler, qrScanListener) {
                scanWith(hybridZxScanner, bitmap, handler, qrScanListener) {
                    scanWith(mlkitScanner, bitmap, handler, qrScanListener) {
                        scanWith(hmsScanner, bitmap, handler, qrScanListener) {
                            handler.post { qrScanListener.onCancel() }
                        }
                    }
                }
            }
        }
    }
}
