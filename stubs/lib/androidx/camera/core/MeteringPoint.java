/*
 * Stand-in for CameraX's androidx.camera.core.MeteringPoint (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

/**
 * A point of the picture in 0..1 coordinates, with the size of the area around it.
 */
public class MeteringPoint {
    private final float x;
    private final float y;
    private final float size;

    public MeteringPoint(float x, float y, float size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getSize() {
        return size;
    }
}
