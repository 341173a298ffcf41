/*
 * Offers static attach and detach calls that pair a PresenterView with a presenter object.
 */
package app.mvp;

public final class PresenterBinder {
    public static void attach(PresenterView view, Object presenter) {
    }

    public static void detach(PresenterView view, Object presenter) {
    }
}
