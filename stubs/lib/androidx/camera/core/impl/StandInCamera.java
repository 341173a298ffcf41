/*
 * Part of the CameraX stand-in (camera-core is not served by any registry here): the camera
 * device that this machine lacks. It keeps torch and zoom state and has a fixed-focus lens.
 */
package androidx.camera.core.impl;

import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Zoom runs from 1x to 4x. Torch and zoom commands update the observed state; focus requests
 * complete without focusing, as on a fixed-focus lens.
 */
public final class StandInCamera implements Camera, CameraControl, CameraInfo {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private final CameraSelector selector;
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(zoom(MIN_ZOOM));

    public StandInCamera(CameraSelector selector) {
        this.selector = selector;
    }

    public CameraSelector getSelector() {
        return selector;
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public LiveData<Integer> getTorchState() {
        return torchState;
    }

    @Override
    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }

    @Override
    public boolean hasFlashUnit() {
        // Always true, so enableTorch always succeeds. In CameraX this reflects the device, and
        // enableTorch on a camera without a flash completes with a failure.
        return true;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        publish(torchState, torch ? TorchState.ON : TorchState.OFF);
        return ImmediateFuture.of(null);
    }

    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        if (ratio < MIN_ZOOM || ratio > MAX_ZOOM) {
            return ImmediateFuture.failed(new IllegalArgumentException("zoom ratio out of range: " + ratio));
        }
        publish(zoomState, zoom(ratio));
        return ImmediateFuture.of(null);
    }

    @Override
    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        if (linearZoom < 0f || linearZoom > 1f) {
            return ImmediateFuture.failed(new IllegalArgumentException("linear zoom out of range: " + linearZoom));
        }
        return setZoomRatio(MIN_ZOOM + linearZoom * (MAX_ZOOM - MIN_ZOOM));
    }

    @Override
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
        // Answers at once with focus unsuccessful, whatever the action's points are; in CameraX
        // the result depends on the device's attempt to focus on them.
        return ImmediateFuture.of(new FocusMeteringResult(false));
    }

    @Override
    public ListenableFuture<Void> cancelFocusAndMetering() {
        return ImmediateFuture.of(null);
    }

    private static <T> void publish(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    private static ZoomState zoom(float ratio) {
        float linear = (ratio - MIN_ZOOM) / (MAX_ZOOM - MIN_ZOOM);
        return new ZoomState() {
            @Override
            public float getZoomRatio() {
                return ratio;
            }

            @Override
            public float getMaxZoomRatio() {
                return MAX_ZOOM;
            }

            @Override
            public float getMinZoomRatio() {
                return MIN_ZOOM;
            }

            @Override
            public float getLinearZoom() {
                return linear;
            }
        };
    }
}
