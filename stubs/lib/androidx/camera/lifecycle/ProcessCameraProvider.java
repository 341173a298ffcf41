/*
 * Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (camera-lifecycle is not
 * served by any registry here). It opens the stand-in camera device (StandInCamera).
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.ImmediateFuture;
import androidx.camera.core.impl.StandInCamera;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds use cases to one camera for as long as a lifecycle lives; a destroyed owner unbinds them.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();
    private StandInCamera camera;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The context is not used and the future is already complete here, whereas CameraX first
        // initializes its camera service from the context before the future completes.
        return ImmediateFuture.of(INSTANCE);
    }

    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        if (camera == null || camera.getSelector().getLensFacing() != selector.getLensFacing()) {
            unbindAll();
            camera = new StandInCamera(selector);
        }
        for (UseCase useCase : useCases) {
            if (!bound.contains(useCase)) {
                bound.add(useCase);
                useCase.onBind(camera);
            }
        }
        List<UseCase> ownerCases = new ArrayList<>(Arrays.asList(useCases));
        // Only ON_DESTROY is acted on here; CameraX also stops the camera when the owner stops and
        // starts it again on start, which this stub never does.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(ownerCases.toArray(new UseCase[0]));
            }
        });
        return camera;
    }

    public synchronized boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public synchronized void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase)) {
                useCase.onBind(null);
            }
        }
    }

    public synchronized void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.onBind(null);
        }
        bound.clear();
    }
}
