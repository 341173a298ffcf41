/*
 * Provides a static dispatchHeight entry point that takes a keyboard listener and a height.
 */
package app.keyboard;

public final class KeyboardDispatcher {

    public static void dispatchHeight(KeyboardListener listener, int height) {
    }
}
