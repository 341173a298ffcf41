/*
 * Shared IconItemListener with no state of its own. When an icon is dropped, it passes the
 * fragment, layout and dropped item to MenuPageHelper.showIcon. onStart registers it with
 * IconItemListenerBinder, so drops are routed through this shared instance.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import app.home.HomeFragment;

import widget.listener.IconItemListener;
import widget.listener.IconItemListenerBinder;

public final class ShowIconCallback implements IconItemListener {

    public static final ShowIconCallback instance = new ShowIconCallback();

    @Override
    public final void onIconItemDropped(HomeFragment presenter, IconLayout iconLayout, IconItemBaseView iconItemBaseView) {
        MenuPageHelper.showIcon(presenter, iconLayout, iconItemBaseView);
    }

    @Override
    public void onStart() {
        IconItemListenerBinder.bind(this);
    }
}
