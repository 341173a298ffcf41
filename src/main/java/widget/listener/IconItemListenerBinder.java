package widget.listener;

/**
 * Holds a static bind that takes an IconItemListener; its body is empty.
 */
public final class IconItemListenerBinder {
    public static void bind(final IconItemListener listener) {
    }
}
