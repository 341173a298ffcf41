/*
 * Bundles the pressed icon view, the layout containing it and the home fragment handling it, so
 * touch code can pass them around as one value with public fields.
 */
package com.renvivik.mobile.widget.broswer.home.touch;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import app.home.HomeFragment;

public class IconTouchInfo {
    public IconItemBaseView itemView;
    public IconLayout layout;
    public HomeFragment presenter;

    public IconTouchInfo(HomeFragment presenter, IconItemBaseView itemView, IconLayout layout) {
        this.presenter = presenter;
        this.itemView = itemView;
        this.layout = layout;
    }
}
