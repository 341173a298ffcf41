/*
 * Stand-in for CameraX's androidx.camera.core.ImageAnalysis (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

import java.util.concurrent.Executor;

/**
 * Hands frames to an analyzer on its executor. With no camera device, frames come in through
 * acceptFrame; a frame that no bound analyzer can take is closed at once.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    /**
     * Kept but never read: acceptFrame hands on every frame. Under STRATEGY_KEEP_ONLY_LATEST,
     * CameraX drops frames that arrive while the analyzer still holds one.
     */
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(Builder builder) {
        this.backpressureStrategy = builder.backpressureStrategy;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /**
     * Stand-in only: the missing camera device's frame entry. The frame goes to the analyzer on
     * its executor while this use case is bound; otherwise it is closed.
     */
    public void acceptFrame(ImageProxy image) {
        Executor executor;
        Analyzer analyzer;
        synchronized (this) {
            executor = this.executor;
            analyzer = this.analyzer;
        }
        if (analyzer == null || executor == null || !isBound()) {
            image.close();
            return;
        }
        executor.execute(() -> analyzer.analyze(image));
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
