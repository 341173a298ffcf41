/*
 * Wraps a CameraX camera and its preview view to run tap and grid autofocus, step or cycle zoom,
 * and switch the torch. Zoom and torch values are read live from the camera's info, so they change
 * as the camera reports new state. Each new focus or zoom request cancels the future still held
 * from the previous one before storing its own.
 */
package com.renvivik.qcodelib.codex.scanner

import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ZoomState
import androidx.camera.view.PreviewView
import androidx.lifecycle.LiveData
import com.google.common.util.concurrent.ListenableFuture

class CameraFocusZoomController(
    val camera: Camera,
    val previewView: PreviewView
) {
    /**
     * Holds only the latest zoom request, so a newer call can cancel an unfinished one.
     */
    private var zoomFuture: ListenableFuture<Void>? = null
    private var focusFuture: ListenableFuture<FocusMeteringResult>? = null

    val zoomState: LiveData<ZoomState>
        get() = camera.cameraInfo.zoomState
    val torchState: LiveData<Int>
        get() = camera.cameraInfo.torchState
    /**
     * Falls back to 0 while the camera has not reported any zoom state, as do minZoomRatio and
     * ratio.
     */
    val maxZoomRatio: Float
        get() = camera.cameraInfo.zoomState.value?.maxZoomRatio ?: 0F
    val minZoomRatio: Float
        get() = camera.cameraInfo.zoomState.value?.minZoomRatio ?: 0F
    /**
     * With min 1 and max 8 this gives 9 × 0.382 ≈ 3.44; setZoomRatio clamps any result outside the
     * camera's range.
     */
    val midZoomRatio: Float
        get() = (maxZoomRatio + minZoomRatio) * 0.382F

    /**
     * Meters nine points at a quarter, half and three quarters of each side; a 1080×1920 view
     * gives x 270/540/810 and y 480/960/1440.
     */
    fun startAutoFocusGrid() {
        camera.cameraControl.cancelFocusAndMetering()
        val width = previewView.width
        val height = previewView.height
        if (width <= 0 && height <= 0) return

        val centerX = width.toFloat() * 0.5F
        val centerY = height.toFloat() * 0.5F
        val meteringPointFactory = previewView.meteringPointFactory

        val point0 = meteringPointFactory.createPoint(centerX, centerY)
        val point1 = meteringPointFactory.createPoint(centerX, centerY * 0.5F)
        val point2 = meteringPointFactory.createPoint(centerX, centerY * 1.5F)
        val point3 = meteringPointFactory.createPoint(centerX * 0.5F, centerY)
        val point4 = meteringPointFactory.createPoint(centerX * 1.5F, centerY)
        val point5 = meteringPointFactory.createPoint(centerX * 0.5F, centerY * 0.5F)
        val point6 = meteringPointFactory.createPoint(centerX * 1.5F, centerY * 0.5F)
        val point7 = meteringPointFactory.createPoint(centerX * 1.5F, centerY * 1.5F)
        val point8 = meteringPointFactory.createPoint(centerX * 0.5F, centerY * 1.5F)

        val action = FocusMeteringAction.Builder(point0).apply {
            addPoint(point1)
            addPoint(point2)
            addPoint(point3)
            addPoint(point4)
            addPoint(point5)
            addPoint(point6)
            addPoint(point7)
            addPoint(point8)
        }.build()

        // Drops the earlier pending result before the new request replaces it.
        focusFuture?.cancel(true)
        focusFuture = camera.cameraControl.startFocusAndMetering(action)
    }

    /**
     * Coordinates are in the preview view's pixels, which its metering point factory maps onto the
     * camera sensor.
     */
    fun focusAt(
        x: Float, // px
        y: Float
    ) {
        camera.cameraControl.cancelFocusAndMetering()
        val meteringPointFactory = previewView.meteringPointFactory
        val point = meteringPointFactory.createPoint(x, y)

        val action = FocusMeteringAction.Builder(point).apply {
            addPoint(point)
        }.build()

        focusFuture?.cancel(true)
        focusFuture = camera.cameraControl.startFocusAndMetering(action)
    }

    // Steps the zoom up to the middle ratio, then to the maximum; does nothing once at maximum.
    fun autoZoomIn() {
        if (ratio < midZoomRatio) {
            setZoomRatio(midZoomRatio)
        } else if (ratio < maxZoomRatio) {
            setZoomRatio(maxZoomRatio)
        }
    }

    /**
     * Runs through midpoint, maximum, then back to minimum, so repeated calls loop.
     */
    fun cycleZoom() {
        val ratio = ratio
        if (ratio < midZoomRatio) {
            setZoomRatio(midZoomRatio)
        } else if (ratio < maxZoomRatio) {
            setZoomRatio(maxZoomRatio)
        } else {
            setZoomRatio(minZoomRatio)
        }
    }

    fun enableTorch(value: Boolean) {
        camera.cameraControl.enableTorch(value)
    }

    val ratio: Float
        get() = camera.cameraInfo.zoomState.value?.zoomRatio ?: 0F

    fun setZoomRatio(
        value: Float
    ) {
        // Gives up silently until the camera has reported a zoom state, and skips the request if
        // the ratio is already set.
        val state = camera.cameraInfo.zoomState.value ?: return
        if (state.zoomRatio != value) {
            val minZoomRatio = state.minZoomRatio
            val maxZoomRatio = state.maxZoomRatio

            // Clamps to the camera's range; with range 1–8, a value of 10 becomes 8.
            val ratio = when {
                value < minZoomRatio -> minZoomRatio
                value > maxZoomRatio -> maxZoomRatio
                else -> value
            }

            zoomFuture?.cancel(true)
            zoomFuture = camera.cameraControl.setZoomRatio(ratio)
        }
    }

    companion object {
        /**
         * Can be compared against the integers that torchState emits.
         */
        const val STATE_INACTIVE = 0
        const val STATE_ACTIVE = 1
    }
}
