/*
 * Holds the bitmap and the results handed to onCodesFound and draws them in onDraw. It paints the
 * stored frame stretched over the view, then a closed green outline through each code's four
 * corners. onStart clears both and hides the view, so a new scan shows the live preview again. The
 * outline path and rect are reused across draws to avoid allocating in onDraw.
 */
package com.renvivik.qcodelib.decorator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import app.scanner.ScannerCallback
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.CameraFocusZoomController
import com.renvivik.qcodelib.codex.scanner.CodeScanner

/**
 * Freezes the frame a code was found in over the preview and outlines the found codes, so the
 * user sees what was read while the result is handled.
 */
class FrozenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ScannerCallback {
    /**
     * The bitmap given with the results, kept by reference; null draws no frame and only outlines.
     */
    private var frame: Bitmap? = null
    /**
     * A copy of the result list, so later changes to the caller's list do not alter what is drawn.
     */
    private val codes = ArrayList<CodeResult>()
    private val frameRect = Rect()
    private val outline = Path()
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GREEN
        // Three density-independent pixels: on a density of 2.0 the stroke is 6 px wide.
        strokeWidth = 3 * resources.displayMetrics.density
    }

    override fun onStart() {
        frame = null
        codes.clear()
        visibility = GONE
    }

    override fun onResult(cameraFocusZoomController: CameraFocusZoomController) {
        // Shows frames only; the camera controls are not used.
    }

    override fun onScannerReady(scanner: CodeScanner) {
        // Nothing to show before a code is found.
    }

    override fun onCodesFound(results: List<CodeResult>, scaledBitmap: Bitmap?) {
        // scaledBitmap may be null, in which case only the outlines are drawn over whatever is
        // behind the view.
        frame = scaledBitmap
        codes.clear()
        codes.addAll(results)
        visibility = VISIBLE
        // Asks for a redraw so onDraw picks up the new frame and corners.
        invalidate()
    }

    override fun onDestroy() {
        frame = null
        codes.clear()
    }

    /**
     * Corners arrive in 0..1 of the frame, so they scale straight to this view's size.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        frame?.let {
            // A null source rect takes the whole bitmap, so it is stretched to the view without
            // keeping its aspect ratio.
            frameRect.set(0, 0, width, height)
            canvas.drawBitmap(it, null, frameRect, null)
        }
        for (code in codes) {
            val quad = code.getQuad()
            outline.reset()
            // Each corner is multiplied by the view size: a corner at 0.25 in an 800 px wide view
            // lands at x = 200.
            outline.moveTo(quad.lb.x * width, quad.lb.y * height)
            outline.lineTo(quad.lt.x * width, quad.lt.y * height)
            outline.lineTo(quad.rt.x * width, quad.rt.y * height)
            outline.lineTo(quad.rb.x * width, quad.rb.y * height)
            // Closing joins rb back to lb, giving four edges in the order lb, lt, rt, rb.
            outline.close()
            canvas.drawPath(outline, outlinePaint)
        }
    }
}
