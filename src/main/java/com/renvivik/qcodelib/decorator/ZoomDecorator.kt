/*
 * Steps the camera zoom on each double tap on the scanner through the controller from onResult.
 * onScannerReady attaches a gesture detector to the scanner's touch listeners. Clearing the
 * controller when codes are found or on destroy makes later double taps return false without
 * zooming.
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
 * A double tap on the preview steps the zoom: middle, maximum, then back to the minimum.
 */
class ZoomDecorator : ScannerCallback {
    private var controller: CameraFocusZoomController? = null

    override fun onStart() {
        // Zoom changes only on a double tap.
    }

    override fun onResult(cameraFocusZoomController: CameraFocusZoomController) {
        controller = cameraFocusZoomController
    }

    override fun onScannerReady(scanner: CodeScanner) {
        val detector = GestureDetector(scanner.context, object : GestureDetector.SimpleOnGestureListener() {
            // Claiming the down event keeps the gesture's later events coming, which double-tap
            // detection needs.
            override fun onDown(e: MotionEvent) = true

            override fun onDoubleTap(e: MotionEvent): Boolean {
                val controller = controller ?: return false
                // Each double tap moves one step; the controller keeps the current step between
                // calls.
                controller.cycleZoom()
                return true
            }
        })
        scanner.addOnTouchListener { _, event -> detector.onTouchEvent(event) }
    }

    override fun onCodesFound(results: List<CodeResult>, scaledBitmap: Bitmap?) {
        controller = null
    }

    override fun onDestroy() {
        controller = null
    }
}
