package reactive.adapter;

import io.reactivex.rxjava3.core.m_2;

import nullness.NonNull;

public interface MaybeProvider<T> {

    /**
     * Implementations must never return null here, per the annotation.
     */
    @NonNull
    m_2<T> getMaybe();
}
