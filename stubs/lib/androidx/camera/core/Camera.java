/*
 * Stand-in for CameraX's androidx.camera.core.Camera (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

/**
 * An opened camera: its controls and its state.
 */
public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
