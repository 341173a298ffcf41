package com.lxj.xpopup.photoview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for XPopup's zoomable image view (the library is not served). Only app/viewer's
 * interfaces name this type, and none of its members is called.
 */
public class PhotoView extends ImageView {
    /**
     * A plain ImageView with no pinch-zoom or drag handling, unlike XPopup's PhotoView, which
     * scales and pans its image by touch.
     */
    public PhotoView(Context context) {
        super(context);
    }
}
