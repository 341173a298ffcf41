/*
 * Stand-in for CameraX's androidx.camera.core.CameraControl (camera-core is not served by any registry here).
 * There is no camera device: frames reach the analyzers only when something feeds them.
 */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Torch, zoom and focus commands; each answers with a future that completes when applied.
 */
public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);

    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<Void> setLinearZoom(float linearZoom);

    ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);

    ListenableFuture<Void> cancelFocusAndMetering();
}
