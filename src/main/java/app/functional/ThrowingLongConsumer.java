/*
 * Accepts a single long value and may throw any Throwable.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingLongConsumer {
    void accept(long function) throws Throwable;
}
