/*
 * Static error-reporting entry taking a script callback and its throwable.
 */
package download.helper;

public final class ErrorReporter {
    public static void reportError(ScriptCallback scriptCallback, Throwable t) {
    }
}
