package widget.listener;

/**
 * Holds a static bind that takes a MenuHomeListener; its body is empty.
 */
public final class MenuHomeListenerBinder {
    public static void bind(final MenuHomeListener listener) {
    }
}
