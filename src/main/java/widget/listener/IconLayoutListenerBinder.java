package widget.listener;

/**
 * Holds a static bind that takes an IconLayoutListener; its body is empty.
 */
public final class IconLayoutListenerBinder {
    public static void bind(final IconLayoutListener listener) {
    }
}
