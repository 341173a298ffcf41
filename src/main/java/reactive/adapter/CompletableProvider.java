package reactive.adapter;

import nullness.NonNull;

public interface CompletableProvider {

    /**
     * Implementations must never return null here, per the annotation.
     */
    @NonNull
    io.reactivex.rxjava3.core.g_2 source();
}
