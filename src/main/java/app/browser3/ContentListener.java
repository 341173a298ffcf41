/*
 * Listener told when a page starts, when it finishes, and when a URL loads.
 */
package app.browser3;

public interface ContentListener {
    void onPageStarted();
    void onPageFinished();
    void onUrlLoaded(String url);
}
