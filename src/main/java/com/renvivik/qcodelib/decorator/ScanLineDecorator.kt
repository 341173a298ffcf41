/*
 * Adds a thin green line to the scanner and animates it while a scan runs. onScannerReady creates
 * the view hidden at the top of the scanner. onStart shows it and starts an endless sweep, and
 * onCodesFound stops and hides it. onStart before onScannerReady does nothing, because the line
 * does not exist yet.
 */
package com.renvivik.qcodelib.decorator

import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.scanner.ScannerCallback
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.CameraFocusZoomController
import com.renvivik.qcodelib.codex.scanner.CodeScanner

/**
 * A line that sweeps down the preview while scanning, to show the scanner is working.
 */
class ScanLineDecorator(private val durationMillis: Long = 2000) : ScannerCallback {
    /**
     * Null before onScannerReady and after onDestroy; every use checks it.
     */
    private var line: View? = null

    override fun onStart() {
        val line = line ?: return
        line.visibility = View.VISIBLE
        // Relative to the parent's height, the line moves from 20% to 80% of the scanner and has
        // no horizontal movement.
        val sweep = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0.8f
        )
        sweep.duration = durationMillis
        // INFINITE with the default restart mode jumps back to 20% at the end of each 2000 ms pass
        // instead of sweeping back up.
        sweep.repeatCount = Animation.INFINITE
        sweep.interpolator = LinearInterpolator()
        line.startAnimation(sweep)
    }

    override fun onResult(cameraFocusZoomController: CameraFocusZoomController) {
        // The line does not depend on the camera controls.
    }

    override fun onScannerReady(scanner: CodeScanner) {
        // Two dp, with at least 1 px: density 1.5 gives 3 px, while density 0.25 gives 0.5, which
        // truncates to 0 and is raised to 1.
        val height = (2 * scanner.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        val view = View(scanner.context)
        view.setBackgroundColor(Color.GREEN)
        view.visibility = View.GONE
        scanner.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP))
        line = view
    }

    override fun onCodesFound(results: List<CodeResult>, scaledBitmap: Bitmap?) {
        line?.clearAnimation()
        line?.visibility = View.GONE
    }

    override fun onDestroy() {
        line?.clearAnimation()
        // Only the reference is dropped; the view added in onScannerReady stays a child of the
        // scanner.
        line = null
    }
}
