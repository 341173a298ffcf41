/*
 * Stand-in for CameraX's androidx.camera.core.SurfaceRequest (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

import android.util.Size;

/**
 * A preview's request for a surface of the given size.
 */
public final class SurfaceRequest {
    /**
     * Only the size is carried; CameraX's provideSurface is absent, so no surface can be given
     * back.
     */
    private final Size resolution;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }
}
