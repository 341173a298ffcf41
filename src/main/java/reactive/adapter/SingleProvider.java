/*
 * Exposes a Flowable through getSingle(), declared never to return null.
 */
package reactive.adapter;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.annotations.NonNull;

public interface SingleProvider<T> {

    @NonNull
    Flowable<T> getSingle();
}
