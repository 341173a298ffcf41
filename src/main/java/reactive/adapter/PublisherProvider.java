package reactive.adapter;

import org.reactivestreams.Publisher;

import nullness.NonNull;

public interface PublisherProvider<T> {

    /**
     * Implementations must supply a non-null Reactive Streams Publisher.
     */
    @NonNull
    Publisher<T> source();
}
