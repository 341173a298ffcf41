/*
 * Defines the callbacks by which the page switcher grid reports a tapped page, a closed page, or
 * all pages cleared.
 */
package com.renvivik.mobile.widget.window;

import android.view.View;

import windowlist.WindowItem;

/**
 * Events of the page switcher grid: a page tapped, a page closed, or every page cleared.
 */
public interface WindowItemListener {
    void onItemClick(WindowItem item, int position, View holderView);

    void onItemClosed(WindowItem item, int position);

    void clear();
}
