/*
 * Exposes an Observable through getObservable(), declared never to return null.
 */
package reactive.adapter;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.annotations.NonNull;

public interface ObservableProvider<T> {

    @NonNull
    Observable<T> getObservable();
}
