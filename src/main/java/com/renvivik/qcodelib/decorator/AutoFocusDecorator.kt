/*
 * Keeps the camera refocusing over the whole preview until a code is found. onResult hands over
 * the focus controller, and onStart starts a self-repeating task on the main thread. With the
 * default 3000 ms interval it focuses at 0, 3000, 6000 ms and so on. onCodesFound or onDestroy
 * stops it.
 */
package com.renvivik.qcodelib.decorator

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import app.scanner.ScannerCallback
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.CameraFocusZoomController
import com.renvivik.qcodelib.codex.scanner.CodeScanner

/**
 * Focuses on a grid over the whole preview when scanning starts, and again every interval while
 * no code is found, since the code may lie anywhere in the picture.
 */
class AutoFocusDecorator(private val intervalMillis: Long = 3000) : ScannerCallback {
    /**
     * Bound to the main looper, so every focus call and every reschedule runs on the UI thread,
     * whichever thread posted it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Null until onResult supplies it and again after onDestroy. A tick that runs while it is null
     * skips the focus call but still reschedules.
     */
    private var controller: CameraFocusZoomController? = null
    private val refocus = object : Runnable {
        override fun run() {
            controller?.startAutoFocusGrid()
            // Each run posts itself again, so the chain goes on until removeCallbacks takes the
            // pending run off the queue.
            handler.postDelayed(this, intervalMillis)
        }
    }

    override fun onStart() {
        // Drops any pending run before starting one now, so a repeated onStart keeps a single
        // chain instead of stacking two that focus twice per interval.
        handler.removeCallbacks(refocus)
        refocus.run()
    }

    override fun onResult(cameraFocusZoomController: CameraFocusZoomController) {
        controller = cameraFocusZoomController
    }

    override fun onScannerReady(scanner: CodeScanner) {
        // The grid needs the preview size, which the controller reads itself.
    }

    override fun onCodesFound(results: List<CodeResult>, scaledBitmap: Bitmap?) {
        handler.removeCallbacks(refocus)
    }

    override fun onDestroy() {
        handler.removeCallbacks(refocus)
        controller = null
    }
}
