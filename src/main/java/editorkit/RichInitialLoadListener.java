/*
 * Two-step load signals from the editor view.
 */
package editorkit;

/**
 * Told when a page has loaded in the editor view, whether it is the editor page (only then do
 * scripts run), and when the editor page itself is ready.
 */
public interface RichInitialLoadListener {

    void onInitialLoad(boolean loaded);

    void onLoadFinished();
}
