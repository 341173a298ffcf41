/*
 * Static helpers that each take a BrowserView. isUrlAllowed answers false for every view and URL,
 * and the other helpers have empty bodies, so calling them changes nothing.
 */
package app.browser3;

import android.graphics.Bitmap;
import android.view.View;

public final class BrowserViewActions {

    public static boolean isUrlAllowed(BrowserView view, String url) {
        return false;
    }

    public static void showView(BrowserView view, View viewToShow) {
    }

    public static void setTitle(BrowserView view, String title) {
    }

    public static void setIcon(BrowserView view, Bitmap icon) {
    }

    public static void setProgress(BrowserView view, int progress) {
    }

    public static void updatePage(BrowserView view, String title, Bitmap favicon) {
    }

    public static void loadUrl(BrowserView view, String url) {
    }

    public static void reload(BrowserView view) {
    }
}
