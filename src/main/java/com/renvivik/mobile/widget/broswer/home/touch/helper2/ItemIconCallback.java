/*
 * Drag listener bound to one fixed icon item. Each move passes that item, together with the layout
 * and item the move reports, to MenuPageHelper.handleItemIcon. onStart registers this instance
 * with IconItemDragBinder.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import widget.listener.IconItemDragBinder;
import widget.listener.IconItemDragListener;

public final class ItemIconCallback implements IconItemDragListener {
    public final IconItemBaseView item;

    public ItemIconCallback(IconItemBaseView item) {
        this.item = item;
    }

    @Override
    public final void onIconItemMoved(IconLayout iconLayout, IconItemBaseView iconItemBaseView) {
        MenuPageHelper.handleItemIcon(item, iconLayout, iconItemBaseView);
    }

    @Override
    public void onStart() {
        IconItemDragBinder.bind(this);
    }
}
