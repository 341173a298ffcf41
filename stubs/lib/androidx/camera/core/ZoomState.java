/*
 * Stand-in for CameraX's androidx.camera.core.ZoomState (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

/**
 * Current zoom ratio within the camera's range, and the same as a 0..1 fraction.
 */
public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    float getLinearZoom();
}
