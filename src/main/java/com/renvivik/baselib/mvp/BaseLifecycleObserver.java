/*
 * Lifecycle-aware base that holds a view providing a Context and releases it on destroy. The event
 * methods are empty hooks for subclasses, except onDestroy, which sets view to null. showToast
 * posts to the main looper so it can be called from any thread. It checks view both when posting
 * and again when the post runs, because destroy may happen between the two.
 */
package com.renvivik.baselib.mvp;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.context.ContextProvider;
import app.image.ToastUtils;

public class BaseLifecycleObserver<T extends ContextProvider> implements LifecycleObserver {
    public T view;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseLifecycleObserver(T view) {
        this.view = view;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Subclasses that override this must call super, or the view reference is kept after
        // destroy.
        this.view = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onAny(LifecycleOwner owner) {
    }

    private void showToastNow(String message) {
        if (view != null) {
            ToastUtils.showToast(view.getContext(), message);
        }
    }

    public void showToast(String message) {
        if (view != null) {
            // A toast requested after destroy is dropped rather than shown with a null view.
            mainHandler.post(() -> {
                showToastNow(message);
            });
        }
    }
}
