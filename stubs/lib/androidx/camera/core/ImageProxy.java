/*
 * Stand-in for CameraX's androidx.camera.core.ImageProxy (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

import android.graphics.Rect;
import android.media.Image;

import java.nio.ByteBuffer;

/**
 * One camera frame: its size, format, crop and planes. The analyzer that holds it must close it.
 */
public interface ImageProxy extends AutoCloseable {

    @Override
    void close();

    Rect getCropRect();

    void setCropRect(Rect rect);

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    /**
     * The frame as a platform Image, or null when it has none.
     */
    Image getImage();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
