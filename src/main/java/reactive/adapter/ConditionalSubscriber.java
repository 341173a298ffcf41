package reactive.adapter;

import io.reactivex.rxjava3.core.r_2;

import nullness.NonNull;

public interface ConditionalSubscriber<T> extends r_2<T> {

    /**
     * Returns true if the value was taken, false if it was rejected.
     */
    boolean tryOnNext(@NonNull T value);
}
