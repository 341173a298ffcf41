/*
 * Holds one switcher entry. The constructor sets url and bitmap; pageId is a public field that is
 * assigned separately.
 */
package windowlist;

import android.graphics.Bitmap;

/**
 * One open page in the page switcher: its page tag, the address it shows and its snapshot.
 */
public class WindowItem {
    public String pageId;
    public String url;
    public Bitmap bitmap;

    public WindowItem(String url, Bitmap bitmap) {
        this.url = url;
        this.bitmap = bitmap;
    }
}
