/*
 * A success carries the bitmap and a failure carries no cause; as a ContextProvider the view also
 * supplies a context.
 */
package app.loader;

import android.graphics.Bitmap;

import app.context.ContextProvider;

/**
 * Told how an image load by MoreLoadImagerPresenter ended, once its retries are used up.
 */
public interface ImageLoadView extends ContextProvider {

    void onLoadSuc(Bitmap bitmap);

    void onLoadFail();
}
