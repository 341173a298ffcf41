/*
 * Two-argument boolean test that may throw any Throwable; arguments marked non-null.
 */
package app.functional;

import io.reactivex.rxjava3.annotations.NonNull;

@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2> {
    boolean test(@NonNull T1 t1, @NonNull T2 t2) throws Throwable;
}
