/*
 * Stateless shared listener that binds itself when started and, on each page change, removes that
 * page from the pager once its IconLayout has no children; clearDragState passes it to
 * MenuPageHelper.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.remove;

import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;

import widget.listener.MenuHomeListener;
import widget.listener.MenuHomeListenerBinder;

public final class PageEmptyListener implements MenuHomeListener {
    public static final PageEmptyListener INSTANCE = new PageEmptyListener();

    @Override
    public void onStart() {
        MenuHomeListenerBinder.bind(this);
    }

    @Override
    public final void onChanged(MenuHomeViewPager menuHomeViewPager, IconLayout layout) {
        IconRemoveController.removeEmptyPage(menuHomeViewPager, layout);
    }
}
