package reactive.adapter;

import nullness.Nullable;

public interface PollableQueue<T> extends SimpleQueue<T> {

    /**
     * Narrows poll so callers need not handle a checked Throwable; it may return null.
     */
    @Override
    @Nullable
    T poll();

}
