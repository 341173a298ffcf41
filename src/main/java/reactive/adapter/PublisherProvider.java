/*
 * Exposes a Reactive Streams Publisher through source(), declared never to return null.
 */
package reactive.adapter;

import org.reactivestreams.Publisher;

import io.reactivex.rxjava3.annotations.NonNull;

public interface PublisherProvider<T> {

    @NonNull
    Publisher<T> source();
}
