/*
 * Drag listener tied to one fixed position. Each icon move is forwarded to
 * MenuPageHelper.handleIndexedIcon with that position plus the layout and item the move reports.
 * onStart registers the instance with IconItemDragBinder, so each position needs its own instance.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import widget.listener.IconItemDragBinder;
import widget.listener.IconItemDragListener;

public final class IndexedIconCallback implements IconItemDragListener {
    public final int position;

    public IndexedIconCallback(int position) {
        this.position = position;
    }

    @Override
    public final void onIconItemMoved(IconLayout iconLayout, IconItemBaseView iconItemBaseView) {
        MenuPageHelper.handleIndexedIcon(position, iconLayout, iconItemBaseView);
    }

    @Override
    public void onStart() {
        IconItemDragBinder.bind(this);
    }
}
