/*
 * Stand-in for CameraX's androidx.camera.core.TorchState (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

/**
 * Values of CameraInfo.getTorchState.
 */
public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
