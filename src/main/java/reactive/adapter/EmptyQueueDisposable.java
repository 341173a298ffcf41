/*
 * A fusable queue subscription and disposable that is always empty. offer throws
 * UnsupportedOperationException, poll returns null, isEmpty is true, and clear and request do
 * nothing. cancel and dispose are overridable no-ops, and isDisposed reports false.
 */
package reactive.adapter;

import io.reactivex.rxjava3.annotations.NonNull;

public abstract class EmptyQueueDisposable<T> implements QueueSubscription<T>, QueueDisposable<T> {
    @Override
    public final boolean offer(@NonNull T e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(@NonNull T v1, @NonNull T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void request(long n) {
    }

    @Override
    public final int requestFusion(int mode) {
        // Grants only async fusion: ANY (3) yields ASYNC (2), while SYNC (1) yields NONE (0).
        return mode & ASYNC;
    }

    @Override
    public final T poll() throws Throwable {
        return null;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isDisposed() {
        return false;
    }
}
