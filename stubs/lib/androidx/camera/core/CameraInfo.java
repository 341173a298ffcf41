/*
 * Stand-in for CameraX's androidx.camera.core.CameraInfo (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

import androidx.lifecycle.LiveData;

/**
 * The observable torch (TorchState) and zoom state of a camera.
 */
public interface CameraInfo {
    LiveData<Integer> getTorchState();

    LiveData<ZoomState> getZoomState();

    boolean hasFlashUnit();
}
