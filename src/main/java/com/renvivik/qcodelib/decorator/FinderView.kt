/*
 * Shows or hides the aiming frame as the scan moves on. It becomes visible when scanning starts or
 * the scanner is ready, and gone once codes are found or the scanner is torn down. It keeps no
 * state of its own; each callback just sets visibility, so any order of calls leaves it in the
 * state of the last one.
 */
package com.renvivik.qcodelib.decorator

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import app.scanner.ScannerCallback
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.CameraFocusZoomController
import com.renvivik.qcodelib.codex.scanner.CodeScanner

/**
 * Root of layout_scan_finder: the frame the user aims the code into. It shows while scanning and
 * hides once a code is found, leaving the frozen frame in view.
 */
class FinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ScannerCallback {

    override fun onStart() {
        visibility = VISIBLE
    }

    override fun onResult(cameraFocusZoomController: CameraFocusZoomController) {
        // The frame does not depend on the camera controls.
    }

    override fun onScannerReady(scanner: CodeScanner) {
        // Also set here, so the frame shows even if onScannerReady comes after onStart.
        visibility = VISIBLE
    }

    override fun onCodesFound(results: List<CodeResult>, scaledBitmap: Bitmap?) {
        visibility = GONE
    }

    override fun onDestroy() {
        visibility = GONE
    }
}
