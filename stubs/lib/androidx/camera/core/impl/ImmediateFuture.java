/*
 * Part of the CameraX stand-in (camera-core is not served by any registry here): a future that is
 * already complete when it is handed out.
 */
package androidx.camera.core.impl;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Holds a value or a failure; listeners run at once on their executor.
 */
public final class ImmediateFuture<V> implements ListenableFuture<V> {
    private final V value;
    private final Throwable failure;

    private ImmediateFuture(V value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    public static <V> ImmediateFuture<V> of(V value) {
        return new ImmediateFuture<>(value, null);
    }

    public static <V> ImmediateFuture<V> failed(Throwable failure) {
        return new ImmediateFuture<>(null, failure);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get() throws ExecutionException {
        if (failure != null) throw new ExecutionException(failure);
        return value;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}
