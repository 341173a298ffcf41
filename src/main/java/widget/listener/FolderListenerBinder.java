package widget.listener;

/**
 * Holds a static bind that takes a FolderListener; its body is empty.
 */
public final class FolderListenerBinder {
    public static void bind(final FolderListener listener) {
    }
}
