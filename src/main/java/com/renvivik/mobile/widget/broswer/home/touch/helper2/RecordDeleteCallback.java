/*
 * Receives the icons matched during removeData. A plain icon is dropped through
 * IconRemoveController, and a folder icon is redrawn or restored depending on how many entries its
 * stored record still holds. Each match sets the helper's busy flag. If the search completes
 * without any match, a pass over the non-empty pages runs to refill the last page of a full pager.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import app.anim.icon.IconAnimationManager;
import app.home.HomeFragment;
import widget.listener.IconItemListener;
import app.menu.MenuDataRecordManager;
import app.home.menu.IconMenuItemView;

import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.touch.TouchCallback;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.remove.IconRemoveController;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.remove.IconRemoveHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import java.util.List;

class RecordDeleteCallback implements IconItemListener {
    public final MenuPageHelper helper;
    public final TouchCallback callback;
    /**
     * Shared with the layout pass, which starts it with callback when no icon matched.
     */
    public final IconAnimationManager animManager;

    public RecordDeleteCallback(MenuPageHelper menuPageHelper, TouchCallback touchCallback, IconAnimationManager animationManager) {
        this.helper = menuPageHelper;
        this.callback = touchCallback;
        this.animManager = animationManager;
    }

    @Override
    public void onStart() {
        // A set flag means at least one icon matched, and that icon's handler was already given
        // the callback.
        if (MenuPageHelper.isBusy(this.helper)) {
            return;
        }
        // The record list and its size are captured here, before the layout pass, and handed to
        // RecordDeleteLayoutCallback.
        List<MenuDataRecord> dataList = MenuDataRecordManager.getInstance().queryAll();
        int dataSize = dataList.size();
        this.helper.findAllPageLayouts(new RecordDeleteLayoutCallback(this, dataSize, dataList));
    }

    @Override
    public void onIconItemDropped(HomeFragment homeFragment, IconLayout group, IconItemBaseView child) {
        if (child instanceof IconItemView) {
            IconRemoveController.getInstance().dropItem(child, homeFragment, this.callback);
        } else if (child instanceof IconMenuItemView) {
            MenuDataRecord record = MenuDataRecordManager.getInstance().findRecord(child.getRecord().id);
            // With more than one entry left, the folder stays and is only redrawn. With one entry
            // or none, it goes to IconRemoveHelper.restoreItem. A record no longer stored just
            // completes the callback.
            if (record != null && record.menuDataList != null && record.menuDataList.size() > 1) {
                this.helper.refreshDirIcon(child);
                if (this.callback != null) {
                    this.callback.onComplete();
                }
            } else if (record != null && (record.menuDataList == null || record.menuDataList.size() <= 1)) {
                IconRemoveHelper.getInstance().restoreItem(child, record, homeFragment, this.callback);
            } else if (this.callback != null) {
                this.callback.onComplete();
            }
        }
        // Set for every delivered icon, whatever its type, so the completion skips the layout
        // pass.
        MenuPageHelper.setBusy(this.helper, true);
    }
}
