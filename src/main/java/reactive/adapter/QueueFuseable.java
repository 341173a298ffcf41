/*
 * A SimpleQueue negotiating fusion through bit flags, where ANY equals SYNC | ASYNC, which is 3.
 */
package reactive.adapter;

public interface QueueFuseable<T> extends SimpleQueue<T> {

    int NONE = 0;

    int SYNC = 1;

    int ASYNC = 2;

    int ANY = SYNC | ASYNC;

    int BOUNDARY = 4;

    int requestFusion(int requestedMode);
}
