/*
 * Combines the fusable queue contract with the RxJava Disposable interface.
 */
package reactive.adapter;

import io.reactivex.rxjava3.disposables.Disposable;

public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable {
}
