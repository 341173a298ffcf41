/*
 * A FlowableSubscriber that also offers tryOnNext, reporting through a boolean whether it accepted
 * a value.
 */
package reactive.adapter;

import io.reactivex.rxjava3.core.FlowableSubscriber;

import io.reactivex.rxjava3.annotations.NonNull;

public interface ConditionalSubscriber<T> extends FlowableSubscriber<T> {

    boolean tryOnNext(@NonNull T value);
}
