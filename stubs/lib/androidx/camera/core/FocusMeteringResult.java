/*
 * Stand-in for CameraX's androidx.camera.core.FocusMeteringResult (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

/**
 * Whether a focus request brought the picture into focus.
 */
public final class FocusMeteringResult {
    /**
     * Stored but never readable here; CameraX exposes it through isFocusSuccessful.
     */
    private final boolean focusSuccessful;

    public FocusMeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }
}
