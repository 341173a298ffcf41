/*
 * Stand-in for CameraX's androidx.camera.core.UseCase (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

/**
 * Something a camera is bound to: a preview or an image analysis.
 */
public abstract class UseCase {
    private volatile Camera camera;

    /**
     * Called by the camera provider when the use case is bound (camera given) or unbound (null).
     */
    public void onBind(Camera camera) {
        this.camera = camera;
    }

    public boolean isBound() {
        return camera != null;
    }
}
