package reactive.adapter;

import io.reactivex.rxjava3.core.v0_2;

import nullness.NonNull;

public interface ParallelFlowableProvider<T> {

    /**
     * Implementations must never return null here, per the annotation.
     */
    @NonNull
    v0_2<T> source();
}
