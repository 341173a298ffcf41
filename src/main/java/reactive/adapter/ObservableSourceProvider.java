/*
 * Exposes an ObservableSource through source(), declared never to return null.
 */
package reactive.adapter;

import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.annotations.NonNull;

public interface ObservableSourceProvider<T> {

    @NonNull
    ObservableSource<T> source();
}
