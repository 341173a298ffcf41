/*
 * A Supplier whose get() is redeclared without the checked Throwable, usable as a lambda.
 */
package reactive.adapter;

import io.reactivex.rxjava3.functions.Supplier;

@FunctionalInterface
public interface ThrowingSupplier<T> extends Supplier<T> {

    @Override
    T get();
}
