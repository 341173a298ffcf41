package reactive.adapter;

import io.reactivex.rxjava3.core.b0_2;

import nullness.NonNull;

public interface ObservableSourceProvider<T> {

    /**
     * Implementations must never return null here, per the annotation.
     */
    @NonNull
    b0_2<T> source();
}
