/*
 * Callback handing over two bitmaps plus the page index they start at.
 */
package cut.touch;

import android.graphics.Bitmap;

public interface BitmapsReadyListener {

    void onBitmapsReady(int startPageIndex, Bitmap firstBitmap, Bitmap secondBitmap);
}
