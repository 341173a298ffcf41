/*
 * Supplies a boolean and may throw any Throwable while doing so.
 */
package app.functional;

@FunctionalInterface
public interface ThrowingBooleanSupplier {
    boolean getAsBoolean() throws Throwable;
}
