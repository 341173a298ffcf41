package reactive.adapter;

import app.functional.Supplier;

@FunctionalInterface
public interface ThrowingSupplier<T> extends Supplier<T> {

    /**
     * get declares no checked exceptions, so only unchecked ones can escape.
     */
    @Override
    T get();
}
