/*
 * Exposes a SingleSource through source(), declared never to return null.
 */
package reactive.adapter;

import io.reactivex.rxjava3.core.SingleSource;

import io.reactivex.rxjava3.annotations.NonNull;

public interface ParallelFlowableProvider<T> {

    @NonNull
    SingleSource<T> source();
}
