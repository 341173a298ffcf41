/*
 * Runs when a placement pass found no non-empty page. It appends a new page holding the record to
 * the pager of each home fragment, then completes the move's callback once every fragment has been
 * handled.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import app.home.HomeFragment;
import widget.listener.FolderListener;

import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;

class RecordMoveFallbackCallback implements FolderListener {
    public final RecordMoveCallback owner;

    RecordMoveFallbackCallback(RecordMoveCallback recordMoveCallback) {
        this.owner = recordMoveCallback;
    }

    @Override
    public void onStart() {
        FolderListener.super.onStart();
        if (this.owner.callback != null) {
            this.owner.callback.onComplete();
        }
    }

    @Override
    public void onFolderSelected(HomeFragment homeFragment) {
        MenuHomeViewPager viewPager = homeFragment.getIndexView().viewPager;
        MenuPageHelper.addPageRecord(this.owner.helper, viewPager, this.owner.homeView, this.owner.record);
    }
}
