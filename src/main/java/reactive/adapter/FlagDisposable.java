/*
 * Records disposal in a volatile flag set by either dispose or cancel, so other threads see it
 * without further synchronisation.
 */
package reactive.adapter;

public final class FlagDisposable<T> extends EmptyQueueDisposable<T> {

    public volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public void cancel() {
        disposed = true;
    }
}
