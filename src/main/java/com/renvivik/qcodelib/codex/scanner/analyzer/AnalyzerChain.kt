package com.renvivik.qcodelib.codex.scanner.analyzer

import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageAnalysis
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Passes each frame through the analyzers in list order; index is the position of the analyzer
 * currently holding the frame.
 */
class AnalyzerChain : ImageAnalysis.Analyzer, ImageAnalyzer.AnalysisCallback {

    private val analyzers = CopyOnWriteArrayList<ImageAnalyzer>()
    private val index = AtomicInteger(0)
    private val shutdownFlag = AtomicBoolean(false)

    // Hands the image to the analyzer at the current index, or closes it when none is left
    private fun dispatch(image: ImageProxy) {
        if (shutdownFlag.get()) {
            image.close()
            return
        }
        val i = index.get()
        if (i in 0 until getAnalyzerCount()) {
            analyzers[i].analyze(image, this)
        } else {
            image.close()
        }
    }

    override fun onStart() {
        index.set(0)
        shutdownFlag.set(false)
    }

    /**
     * An analyzer calls this when it is done. With two analyzers, analyze sends to index 0,
     * onFrame to index 1, and the next onFrame closes the image.
     */
    override fun onFrame(image: ImageProxy) {
        index.incrementAndGet()
        dispatch(image)
    }

    /**
     * Starts a new frame at the first analyzer.
     */
    override fun analyze(image: ImageProxy) {
        index.set(0)
        dispatch(image)
    }

    fun addAnalyzer(analyzer: ImageAnalyzer) {
        analyzers.add(analyzer)
    }

    fun addAnalyzerIfAbsent(analyzer: ImageAnalyzer) {
        if (!hasAnalyzerOfClass(analyzer.javaClass)) {
            addAnalyzer(analyzer)
        }
    }

    fun clearAnalyzers() {
        analyzers.clear()
    }

    fun hasAnalyzerOfClass(clazz: Class<out ImageAnalyzer>): Boolean {
        // Matches the exact class by name, so subclasses count as different.
        return analyzers.any { it.javaClass.name == clazz.name }
    }

    fun analyzerIterator(): Iterator<ImageAnalyzer> {
        return analyzers.iterator()
    }

    override fun isShutdown(): Boolean {
        return shutdownFlag.get()
    }

    fun getAnalyzerCount(): Int {
        return analyzers.size
    }

    fun removeAnalyzersOfClass(clazz: Class<out ImageAnalyzer>) {
        // CopyOnWriteArrayList iterators do not support remove()
        val matching = analyzers.filter { it.javaClass.name == clazz.name }
        analyzers.removeAll(matching)
    }

    fun replaceAnalyzer(analyzer: ImageAnalyzer) {
        // The new analyzer goes to the end of the order.
        removeAnalyzersOfClass(analyzer.javaClass)
        addAnalyzer(analyzer)
    }

    override fun shutdown() {
        // Until onStart, every dispatched image is closed.
        shutdownFlag.set(true)
    }
}
