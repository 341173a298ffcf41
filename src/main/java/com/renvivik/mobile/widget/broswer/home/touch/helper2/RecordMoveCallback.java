/*
 * Places a record onto the pages reported by placeRecordIntoLayout's pass over non-empty pages.
 * For each page it chooses whether to fill a free slot, swap out the last icon, pull in another
 * stored record, or append a new page. Each reported page sets rebuildPending. If the pass
 * reported no page, completion falls back to RecordMoveFallbackCallback, which appends a page
 * holding the record to each home fragment.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.anim.icon.IconAnimationManager;
import app.home.HomeFragmentView;
import iconview.IconItemView2;
import widget.listener.MenuHomeListener;
import app.menu.MenuDataRecordManager;
import icon.IconSizeHelper;

import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.touch.TouchCallback;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import java.util.List;

class RecordMoveCallback implements MenuHomeListener {
    public final MenuPageHelper helper;
    public final boolean fromDrag;
    public final IconAnimationManager animManager;
    public final IconLayout sourceLayout;
    public final MenuDataRecord record;
    public final HomeFragmentView homeView;
    public final TouchCallback callback;

    public RecordMoveCallback(MenuPageHelper menuPageHelper, boolean z, IconAnimationManager animationManager, IconLayout iconLayout, MenuDataRecord menuDataRecord, HomeFragmentView homeFragmentView, TouchCallback touchCallback) {
        this.helper = menuPageHelper;
        this.fromDrag = z;
        this.animManager = animationManager;
        this.sourceLayout = iconLayout;
        this.record = menuDataRecord;
        this.homeView = homeFragmentView;
        this.callback = touchCallback;
    }

    @Override
    public void onStart() {

        MenuHomeListener.super.onStart();
        // Still false means no non-empty page was found; the fallback then adds the pages and
        // completes the callback itself.
        if (!MenuPageHelper.isRebuildPending(helper)) {
            helper.loadAllFolders(new RecordMoveFallbackCallback(this));
            return;
        }
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    @Override
    public void onChanged(MenuHomeViewPager viewPager, IconLayout parent) {
        // Marks that the pass reached a page, whatever this page then does.
        MenuPageHelper.setRebuildPending(helper, true);
        IconLayout iconLayout = parent;
        int lastIndex = iconLayout.getChildCount() - 1;
        FrameLayout.LayoutParams layoutParams = iconLayout.createLayoutParams(iconLayout.getChildCount());
        // For a drag, the last child's params are reused, so the new icon takes that slot instead
        // of the next free one.
        if (this.fromDrag && iconLayout.getChildCount() > 0) {
            layoutParams = (FrameLayout.LayoutParams) iconLayout.getChildAt(lastIndex).getLayoutParams();
        }
        if (parent.getChildCount() < IconSizeHelper.getPageCapacity(parent)) {
            MenuPageHelper menuPageHelper2 = this.helper;
            IconAnimationManager animationManager = this.animManager;
            IconLayout iconLayout2 = parent;
            ViewGroup viewGroup = this.sourceLayout;
            FrameLayout.LayoutParams layoutParams2 = layoutParams;
            MenuDataRecord menuDataRecord2 = this.record;
            // Example: 5 icons and room for 20. A drag inserts at index 4 with the last child's
            // params; otherwise the record goes to index 5 with fresh params.
            int n2 = parent.getChildCount() - (this.fromDrag ? 1 : 0);
            MenuPageHelper.addRecordItem(menuPageHelper2, animationManager, iconLayout2, viewGroup, layoutParams2, menuDataRecord2, n2, this.homeView);
            return;
        }
        // A full page only takes the record when it is the last page
        if (parent.getPage() != viewPager.getOriginalViewList().size() - 1)
            return;
        IconItemBaseView child = (IconItemBaseView) parent.getChildAt(lastIndex);
        // A full last page below the page count limit either takes the dragged record into its
        // last slot or gets a new page that holds the record.
        if (parent.getPage() < IconSizeHelper.getPageCount(parent) - 1) {
            if (this.fromDrag) {
                MenuPageHelper.addRecordItem(this.helper, this.animManager, parent, this.sourceLayout, layoutParams, this.record, lastIndex, this.homeView);
                return;
            }
            MenuPageHelper.addPageRecord(this.helper, viewPager, this.homeView, this.record);
            return;
        }
        // At the page limit without a drag, an IconItemView2 in the last slot stops here. With a
        // drag, an IconItemView2 there causes the stored record for the previous slot to be placed
        // instead of the moved record.
        if (this.fromDrag || child instanceof IconItemView2) {
            if (!this.fromDrag)
                return;
            if (child instanceof IconItemView2) {
                IconItemBaseView box = (IconItemBaseView) parent.getChildAt(lastIndex - 1);
                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) box.getLayoutParams();
                List<MenuDataRecord> dataRecords = MenuDataRecordManager.getInstance().queryAll();
                // Example: page 2 with capacity 20 and lastIndex 19 reads stored record 2*20+18 =
                // 58, and stops if fewer than 59 records exist.
                int indexInDB = parent.getPage() * IconSizeHelper.getPageCapacity(parent) + (lastIndex - 1);
                if (dataRecords.size() <= indexInDB)
                    return;
                MenuPageHelper.addRecordItem(this.helper, this.animManager, parent, null, layoutParams3, dataRecords.get(indexInDB), lastIndex - 1, this.homeView);
                return;
            }
            MenuPageHelper.addRecordItem(this.helper, this.animManager, parent, this.sourceLayout, layoutParams, this.record, lastIndex, this.homeView);
            return;
        }
        // Without a drag, the last icon is removed with animation and the record takes its slot
        // and params. The null source means the new icon does not become the touch view.
        FrameLayout.LayoutParams layoutSupport = (FrameLayout.LayoutParams) child.getLayoutParams();
        this.animManager.removeAnimated(child);
        MenuPageHelper.addRecordItem(this.helper, this.animManager, parent, null, layoutSupport, this.record, lastIndex, this.homeView);
    }
}
