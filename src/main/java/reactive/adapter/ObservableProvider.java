package reactive.adapter;

import io.reactivex.rxjava3.core.g0_2;

import nullness.NonNull;

public interface ObservableProvider<T> {

    /**
     * Implementations must never return null here, per the annotation.
     */
    @NonNull
    g0_2<T> getObservable();
}
