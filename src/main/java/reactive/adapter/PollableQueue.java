/*
 * A SimpleQueue whose poll is redeclared without a checked Throwable and may return null.
 */
package reactive.adapter;

import io.reactivex.rxjava3.annotations.Nullable;

public interface PollableQueue<T> extends SimpleQueue<T> {

    @Override
    @Nullable
    T poll();

}
