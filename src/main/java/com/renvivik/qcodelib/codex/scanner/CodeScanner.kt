/*
 * Shows a CameraX preview and feeds each analysis frame through an AnalyzerChain of processors.
 * bindLifecycle must come before startScan, which returns without doing anything if no owner is
 * set. startScan binds the back camera and builds a focus and zoom controller. It publishes the
 * controller through cameraProxyLiveData and gives it to each decorator. A found code reaches
 * onScanned on the analysis thread, and is passed to the decorators and the result listener on the
 * main thread. stopScan unbinds the camera and clears the controller. When the owner is destroyed,
 * release stops the scan, destroys the decorators and shuts down the executor.
 */
package com.renvivik.qcodelib.codex.scanner

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.scan.bitmap.GenericCallback
import app.scanner.ScannerCallback
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.analyzer.AnalyzerChain
import com.renvivik.qcodelib.codex.scanner.analyzer.ProcessingAnalyzer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The camera view of the scanner: shows the preview, runs every frame through the processors in
 * order until one finds a code, then stops and reports the codes to the decorators and the result
 * listener.
 */
class CodeScanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProcessingAnalyzer.ScanCallback {

    private val previewView = PreviewView(context)
    private val analyzerChain = AnalyzerChain()
    private val decorators = ArrayList<ScannerCallback>()
    private val touchListeners = ArrayList<OnTouchListener>()
    /**
     * Results are posted through this handler so decorators and the listener run on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Frames are decoded off the main thread, one at a time.
     */
    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var lifecycleOwner: LifecycleOwner? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var onResultListener: ((List<CodeResult>) -> Unit)? = null

    /**
     * Keeps only the latest frame, so a slow decode skips frames instead of queueing them.
     */
    val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
    private val preview: Preview = Preview.Builder().build()

    /**
     * The bound camera's controls, or null while no camera is bound.
     */
    val cameraProxyLiveData: LiveData<CameraFocusZoomController?> = MutableLiveData(null)

    init {
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    /**
     * Replaces the processors; each frame goes to them in the given order.
     */
    fun setProcessors(vararg processors: GenericCallback<ImageProxy>) {
        analyzerChain.clearAnalyzers()
        for (processor in processors) {
            // Each processor is wrapped with this scanner as its callback, so every find reports
            // through onScanned and onError.
            analyzerChain.addAnalyzer(ProcessingAnalyzer(processor, this))
        }
    }

    /**
     * Replaces the decorators and tells each that this scanner is ready.
     */
    fun setDecorators(vararg decorators: ScannerCallback) {
        // The old decorators are destroyed before being replaced.
        this.decorators.forEach { it.onDestroy() }
        this.decorators.clear()
        this.decorators.addAll(decorators)
        for (decorator in decorators) {
            decorator.onScannerReady(this)
        }
        // If a camera is already bound, the new decorators get its controller at once instead of
        // waiting for the next startScan.
        cameraProxyLiveData.value?.let { controller -> decorators.forEach { it.onResult(controller) } }
    }

    /**
     * The camera is bound to owner's lifecycle; destroying it releases the camera and decorators.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        lifecycleOwner = owner
        // Only ON_DESTROY is handled; CameraX's own binding stops and starts the camera with the
        // owner's lifecycle.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) release()
        })
    }

    fun setOnResultListener(listener: (List<CodeResult>) -> Unit) {
        onResultListener = listener
    }

    /**
     * Lets a decorator watch touches on the preview, e.g. to focus or zoom.
     */
    fun addOnTouchListener(listener: OnTouchListener) {
        touchListeners.add(listener)
    }

    /**
     * Binds the camera (once bindLifecycle gave an owner) and starts analysing frames.
     */
    fun startScan() {
        val owner = lifecycleOwner ?: return
        val future = ProcessCameraProvider.getInstance(context)
        // The listener runs once the provider future has completed, on the main executor, so get()
        // does not block.
        future.addListener({
            val provider = future.get()
            cameraProvider = provider
            // The analyzer is set before binding, so the first frame already goes through the
            // chain.
            imageAnalysis.setAnalyzer(analysisExecutor, analyzerChain)
            val camera = provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
            val controller = CameraFocusZoomController(camera, previewView)
            // The chain is started again here, since stopScan shuts it down.
            analyzerChain.onStart()
            (cameraProxyLiveData as MutableLiveData).value = controller
            for (decorator in decorators) {
                decorator.onResult(controller)
                decorator.onStart()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Stops analysing and unbinds the camera; startScan starts again.
     */
    fun stopScan() {
        analyzerChain.shutdown()
        imageAnalysis.clearAnalyzer()
        // Only this scanner's two use cases are unbound, not everything bound to the provider.
        cameraProvider?.unbind(preview, imageAnalysis)
        (cameraProxyLiveData as MutableLiveData).value = null
    }

    fun enableTorch(value: Boolean) {
        cameraProxyLiveData.value?.enableTorch(value)
    }

    /**
     * Runs on the analysis thread; the chain is already shut down, so no later frame reports.
     */
    override fun onScanned(results: List<CodeResult>, bitmap: Bitmap?) {
        mainHandler.post {
            for (decorator in decorators) {
                decorator.onCodesFound(results, bitmap)
            }
            onResultListener?.invoke(results)
        }
    }

    /**
     * A frame without a code is normal; the next processor or frame tries again.
     */
    override fun onError(e: Exception) {
        Log.v(TAG, "no code in frame: ${e.message}")
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = false
        for (listener in touchListeners) {
            // The listener is called before `or`, so every listener sees the event even after an
            // earlier one handled it.
            handled = listener.onTouch(this, event) or handled
        }
        // The default handling runs only when no listener claimed the event.
        return handled || super.onTouchEvent(event)
    }

    private fun release() {
        stopScan()
        decorators.forEach { it.onDestroy() }
        decorators.clear()
        // The executor is shut down last, after stopScan has detached the analyzer from it.
        analysisExecutor.shutdown()
    }

    companion object {
        private const val TAG = "CodeScanner"
    }
}
