package reactive.adapter;

import io.reactivex.rxjava3.core.v_2;

import nullness.NonNull;

public interface SingleProvider<T> {

    /**
     * Implementations must never return null here, per the annotation.
     */
    @NonNull
    v_2<T> getSingle();
}
