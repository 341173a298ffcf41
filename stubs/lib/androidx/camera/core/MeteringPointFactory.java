/*
 * Stand-in for CameraX's androidx.camera.core.MeteringPointFactory (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

/**
 * Turns view coordinates into metering points; subclasses say how.
 */
public abstract class MeteringPointFactory {
    public static final float DEFAULT_POINT_SIZE = 0.15f;

    public final MeteringPoint createPoint(float x, float y) {
        return createPoint(x, y, DEFAULT_POINT_SIZE);
    }

    public final MeteringPoint createPoint(float x, float y, float size) {
        float[] normalized = convertPoint(x, y);
        return new MeteringPoint(normalized[0], normalized[1], size);
    }

    /**
     * The point as {x, y} in 0..1 picture coordinates.
     */
    protected abstract float[] convertPoint(float x, float y);
}
