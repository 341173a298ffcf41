package reactive.adapter;

import nullness.NonNull;
import nullness.Nullable;

public interface SimpleQueue<T> {

    /**
     * Null elements are not allowed; the two-value offer adds both at once.
     */
    boolean offer(@NonNull T value);

    boolean offer(@NonNull T v1, @NonNull T v2);

    @Nullable
    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
