/*
 * Exposes a CompletableSource through source(), declared never to return null.
 */
package reactive.adapter;

import io.reactivex.rxjava3.annotations.NonNull;

public interface CompletableProvider {

    @NonNull
    io.reactivex.rxjava3.core.CompletableSource source();
}
