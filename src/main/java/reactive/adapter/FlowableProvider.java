/*
 * Exposes a MaybeSource through source(), declared never to return null.
 */
package reactive.adapter;

import io.reactivex.rxjava3.core.MaybeSource;

import io.reactivex.rxjava3.annotations.NonNull;

public interface FlowableProvider<T> {

    @NonNull
    MaybeSource<T> source();
}
