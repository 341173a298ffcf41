/*
 * Contract for analyzing one camera frame: the analyzer gets an ImageProxy together with a
 * callback that can report a start, pass frames on, and check or request shutdown.
 */
package com.renvivik.qcodelib.codex.scanner.analyzer;

import androidx.camera.core.ImageProxy;

import org.jetbrains.annotations.NotNull;

public interface ImageAnalyzer {

    void analyze(@NotNull ImageProxy image, @NotNull AnalysisCallback callback);

    public interface AnalysisCallback {

        void onStart();

        void onFrame(@NotNull ImageProxy image);

        boolean isShutdown();

        void shutdown();
    }
}
