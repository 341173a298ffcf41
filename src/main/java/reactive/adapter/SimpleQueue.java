/*
 * Minimal queue contract: offer one or two non-null values, poll a value or null, test emptiness
 * and clear.
 */
package reactive.adapter;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

public interface SimpleQueue<T> {

    boolean offer(@NonNull T value);

    boolean offer(@NonNull T v1, @NonNull T v2);

    @Nullable
    T poll() throws Throwable;

    boolean isEmpty();

    void clear();
}
