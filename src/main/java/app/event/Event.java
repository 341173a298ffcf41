/*
 * Pairs a payload with its Class; both are required at construction, and
 * Preconditions.checkNotNull throws NullPointerException on either being null, so the getters
 * never return null.
 */
package app.event;

import com.google.firebase.components.Preconditions;

public class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = Preconditions.checkNotNull(type);
        this.payload = Preconditions.checkNotNull(payload);
    }

    public Class<T> getType() {
        return type;
    }

    public T getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }
}
