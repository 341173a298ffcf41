package widget.listener;

/**
 * Holds a static bind that takes an IconItemDragListener; its body is empty.
 */
public final class IconItemDragBinder {
    public static void bind(final IconItemDragListener listener) {
    }
}
