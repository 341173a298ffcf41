/*
 * A process-wide holder for one bitmap. Access is synchronized so a bitmap set on one thread is
 * seen by a get on another.
 */
package constants;

import android.graphics.Bitmap;

/**
 * Holds the last wallpaper the user set up, as it was shown while adjusting it, so the home page
 * can show it at once as a placeholder while the saved wallpaper loads.
 */
public enum BitmapCache {
    INSTANCE;

    private Bitmap bitmap;

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void setBitmap(Bitmap bitmap) {
        // Stores the reference it is given without copying; passing null clears it.
        this.bitmap = bitmap;
    }
}
