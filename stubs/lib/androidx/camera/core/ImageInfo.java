/*
 * Stand-in for CameraX's androidx.camera.core.ImageInfo (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

/**
 * When a frame was taken and how far it must be turned to stand upright.
 */
public interface ImageInfo {
    long getTimestamp();

    int getRotationDegrees();
}
