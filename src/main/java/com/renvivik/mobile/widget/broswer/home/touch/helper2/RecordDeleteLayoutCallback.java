/*
 * Handles the page pass that runs when a removal matched no icon. It acts only on the last default
 * page of a pager whose record count exactly fills every default page, putting the last stored
 * record into that page's last slot. Once all pages have been seen, it starts the shared animation
 * with the removal's callback.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import widget.listener.MenuHomeListener;
import icon.IconSizeHelper;

import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import java.util.List;

class RecordDeleteLayoutCallback implements MenuHomeListener {
    public final RecordDeleteCallback owner;
    public final int size;
    public final List records;

    RecordDeleteLayoutCallback(RecordDeleteCallback recordDeleteCallback, int n, List list) {
        this.owner = recordDeleteCallback;
        this.size = n;
        this.records = list;
    }

    @Override
    public void onStart() {
        MenuHomeListener.super.onStart();
        this.owner.animManager.start(this.owner.callback);
    }

    @Override
    public void onChanged(MenuHomeViewPager menuHomeViewPager, IconLayout iconLayout) {
        // Only the last page of a completely filled pager gets the last record again
        if (iconLayout.getPage() != MenuHomeViewPager.defaultPageCount - 1) {
            return;
        }
        // Example: with defaultPageCount 2 and a capacity of 10, only a size of 20 passes this
        // check, and only on page 1.
        if (this.size != MenuHomeViewPager.defaultPageCount * IconSizeHelper.getPageCapacity(iconLayout)) {
            return;
        }
        // On an empty page the record goes to index 0. Otherwise the last icon is removed with
        // animation and the record takes its index; for example, 10 children gives index 9.
        int n = 0;
        if (iconLayout.getChildCount() > 0) {
            n = iconLayout.getChildCount() - 1;
            this.owner.animManager.removeAnimated(iconLayout.getChildAt(iconLayout.getChildCount() - 1));
        }
        IconItemBaseView iconItemBaseView = iconLayout.addRecordAt((MenuDataRecord) this.records.get(this.size - 1), n);
        this.owner.animManager.addItemAnimation(null, iconItemBaseView);
    }
}
