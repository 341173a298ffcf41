/*
 * Stand-in for CameraX's androidx.camera.core.Preview (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

import android.util.Size;

/**
 * Shows the camera picture on a surface provider. With no camera device, binding only asks the
 * provider for a surface of the preview size; no picture follows.
 */
public final class Preview extends UseCase {
    /**
     * Every request asks for this fixed size; CameraX picks the preview resolution from the sizes
     * the camera supports.
     */
    private static final Size DEFAULT_SIZE = new Size(640, 480);

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public synchronized void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
        if (provider != null && isBound()) {
            provider.onSurfaceRequested(new SurfaceRequest(DEFAULT_SIZE));
        }
    }

    @Override
    public synchronized void onBind(Camera camera) {
        super.onBind(camera);
        if (camera != null && surfaceProvider != null) {
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(DEFAULT_SIZE));
        }
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
