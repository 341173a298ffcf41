package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's image viewer popup (the library is not served). Only app/viewer's
 * interfaces name this type, and none of its members is called.
 */
public class ImageViewerPopupView extends FrameLayout {
    /**
     * A bare FrameLayout that shows no popup and no images, unlike XPopup's ImageViewerPopupView,
     * which extends its BasePopupView.
     */
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
