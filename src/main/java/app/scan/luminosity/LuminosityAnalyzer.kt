package app.scan.luminosity

import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageProxy
import com.renvivik.qcodelib.codex.scanner.analyzer.ImageAnalyzer

/**
 * Our custom image analysis class.
 *
 * <p>All we need to do is override the function `analyze` with our desired operations. Here,
 * we compute the average luminosity of the image by looking at the Y plane of the YUV frame.
 */
class LuminosityAnalyzer(
    private val intervalMillis: Long = 1000,
    private val onLuminosity: (Double) -> Unit,
) : ImageAnalyzer {
    /**
     * Starting at 0 means the first frame is always analyzed.
     */
    private var lastAnalysisTimestamp = 0L

    /**
     * onLuminosity is posted to the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun analyze(
        image: ImageProxy,
        chain: ImageAnalyzer.AnalysisCallback,
    ) {
        val currentTimestamp = System.currentTimeMillis()
        // Calculate the average luma no more often than once per interval
        if (currentTimestamp - lastAnalysisTimestamp > intervalMillis) {
            // Since format in ImageAnalysis is YUV, image.planes[0] contains the luminance plane
            val buffer = image.planes[0].buffer

            // Rewind the buffer to zero
            buffer.rewind()

            // Detect the luminosity of this image using the Y plane
            val size = buffer.remaining()
            var sum = 0.0
            for (i in 0 until size) {
                // Bytes are signed. The 0xFF mask maps them to 0..255, so byte -1 counts as 255.
                sum += (buffer.get(i).toInt() and 0xFF).toDouble()
            }
            // An empty plane gives NaN rather than a division by zero.
            val luma = if (size == 0) Double.NaN else sum / size

            // Set only after analysis, so skipped frames never push the interval back.
            lastAnalysisTimestamp = currentTimestamp

            handler.post { onLuminosity(luma) }
        }
        // Every frame is passed down the chain, whether analyzed or not.
        chain.onFrame(image)
    }
}
