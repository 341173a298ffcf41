/*
 * Exposes a Maybe through getMaybe(), declared never to return null.
 */
package reactive.adapter;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.annotations.NonNull;

public interface MaybeProvider<T> {

    @NonNull
    Maybe<T> getMaybe();
}
