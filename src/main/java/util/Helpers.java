/*
 * Holds nothing; the private constructor only prevents instances.
 */
package util;

public final class Helpers {
    private Helpers() { }
}
