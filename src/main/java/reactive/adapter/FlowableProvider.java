package reactive.adapter;

import io.reactivex.rxjava3.core.l0_2;

import nullness.NonNull;

public interface FlowableProvider<T> {

    /**
     * Implementations must never return null here, per the annotation.
     */
    @NonNull
    l0_2<T> source();
}
