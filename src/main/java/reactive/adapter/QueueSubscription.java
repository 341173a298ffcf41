/*
 * Combines the fusable queue contract with a Reactive Streams Subscription.
 */
package reactive.adapter;

import org.reactivestreams.Subscription;

public interface QueueSubscription<T> extends QueueFuseable<T>, Subscription {

}
