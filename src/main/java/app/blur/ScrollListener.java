/*
 * Reports an integer progress while it changes and when it ends.
 */
package app.blur;

public interface ScrollListener {
    void onProgressChanged(int progress);

    void onProgressEnd(int progress);
}
