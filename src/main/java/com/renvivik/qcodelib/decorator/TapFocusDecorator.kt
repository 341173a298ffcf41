/*
 * Turns a confirmed single tap on the scanner into a focus request at the tap point.
 * onScannerReady wires a gesture detector into the scanner's touch listeners, and onResult
 * supplies the controller that taps use. Once codes are found or the scanner is destroyed, the
 * controller is cleared and taps do nothing.
 */
package com.renvivik.qcodelib.decorator

import android.graphics.Bitmap
import android.view.GestureDetector
import android.view.MotionEvent
import app.scanner.ScannerCallback
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.CameraFocusZoomController
import com.renvivik.qcodelib.codex.scanner.CodeScanner

/**
 * Focuses the camera where the user taps the preview.
 */
class TapFocusDecorator : ScannerCallback {
    private var controller: CameraFocusZoomController? = null

    override fun onStart() {
        // Focus follows taps only; nothing to do until one comes.
    }

    override fun onResult(cameraFocusZoomController: CameraFocusZoomController) {
        controller = cameraFocusZoomController
    }

    override fun onScannerReady(scanner: CodeScanner) {
        // SimpleOnGestureListener also handles double taps, so the detector waits out the
        // double-tap window and a double tap never triggers a focus.
        val detector = GestureDetector(scanner.context, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the touch listener claim the gesture, so the detector
            // sees the later events it needs to confirm a tap.
            override fun onDown(e: MotionEvent) = true

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val controller = controller ?: return false
                // The event coordinates are in the scanner view's pixels.
                controller.focusAt(e.x, e.y)
                return true
            }
        })
        scanner.addOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    override fun onCodesFound(results: List<CodeResult>, scaledBitmap: Bitmap?) {
        // The scan is over; later taps have no camera to focus.
        controller = null
    }

    override fun onDestroy() {
        controller = null
    }
}
