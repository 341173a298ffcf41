/*
 * Removes an icon from inside the open folder and keeps the folder's MenuDataRecord consistent.
 * removeItem drops the item from the record's menuDataList and ids and, if asked, from the menu
 * data. It then either saves the folder and animates its remaining icons closing the gap, or hands
 * off to unwrapSingleRecord when at most one id is left. That method deletes an emptied folder
 * through IconRemoveController or replaces a one-item folder with a plain icon through
 * restoreItem.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.remove;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import com.renvivik.mobile.widget.broswer.home.touch.TouchCallback;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import app.anim.icon.IconAnimationManager;
import app.home.HomeFragmentView;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import menu.seed.MenuInitializer;
import widget.listener.IconItemDragListener;

public class IconRemoveHelper {
    /**
     * Lazily created shared instance; getInstance is synchronized so concurrent first calls still
     * create only one.
     */
    private static IconRemoveHelper instance;

    public static synchronized IconRemoveHelper getInstance() {
        if (instance == null) {
            instance = new IconRemoveHelper();
        }
        return instance;
    }

    /**
     * Update the folder view content and trigger animations.
     *
     * @param item       The item to remove.
     * @param needDelete Whether to delete the item from the menu data.
     * @param fragment   The HomeFragmentView context.
     */
    public void removeItem(IconItemView item, boolean needDelete, boolean animated, HomeFragmentView fragment) {
        DirView dirView = fragment.getIndexView().dirView;
        ViewGroup parentLayout = (ViewGroup) item.getParent();
        // The folder being edited is the DirHelper's current item, so a folder must be open.
        IconItemBaseView folderItem = dirView.getDirHelper().getCurrentInfo();
        MenuDataRecord folderRecord = folderItem.getRecord();
        MenuData removeItem = item.getRecord().menuData;
        folderRecord.menuDataList.remove(removeItem);
        folderRecord.ids.remove(removeItem.id);
        if (needDelete) {
            MenuDataManager.getInstance().del(removeItem);
        }
        folderItem.setOnlyUpdateMode(folderRecord);
        // At most one id left, e.g. a folder of 2 losing one; with 3 items, 2 remain and the
        // folder is saved and animated instead.
        if (folderRecord.ids.size() <= 1) unwrapSingleRecord(fragment);
        else {
            MenuDataRecordManager.getInstance().update(folderRecord);
            MenuPageHelper.getInstance().refreshDirIcon(folderItem);
            // Icons after the removed slot slide back by one, e.g. removing slot 1 of 4 shifts
            // slots 2..3.
            int fromPos = item.position;
            int toPos = fromPos + 1;
            IconAnimationManager.obtain()
                    .removeAnimated(item)
                    .shiftIcons(parentLayout, fromPos, toPos, parentLayout.getChildCount() - 1)
                    .start(null);
        }
        // Runs on both paths, after either the save or the unwrap.
        MenuPageHelper.getInstance().refreshLayout();
    }

    // A folder holding at most one record is removed when empty, or restored to a single menu item
    private void unwrapSingleRecord(HomeFragmentView fragment) {
        // The folder is closed before its view is read again; a missing view or record ends
        // quietly.
        DirView dirView = fragment.getIndexView().dirView;
        dirView.getDirHelper().closeDir(fragment);
        IconItemBaseView folderView = dirView.getDirHelper().getCurrentInfo();
        if (folderView == null) return;

        MenuDataRecord folderRecord = folderView.getRecord();
        if (folderRecord == null) return;

        if (folderRecord.ids.size() == 0) {
            // If nothing remains, remove the folder entirely
            IconRemoveController.getInstance().removeFromLayout(folderView, true, fragment);
        } else if (folderRecord.ids.size() == 1) {
            // If only one item remains, restore it as a normal menu item
            MenuData remaining = folderRecord.menuDataList.get(0);
            // Builds a plain record from the remaining item's name and id and gives it the
            // folder's _mid before it is stored with update.
            MenuDataRecord restored = MenuInitializer.getInstance().createMenuRecord(remaining.name, remaining.id, null);
            restored._mid = folderRecord._mid;
            restored.menuData = remaining;
            MenuDataRecordManager.getInstance().update(restored);
            restoreItem(folderView, restored, fragment, null);
        }
    }

    // Restore the single remaining item in a folder after content reduction or removal.
    public void restoreItem(
            IconItemBaseView item,
            MenuDataRecord restoredRecord,
            HomeFragmentView fragment,
            TouchCallback onFinateCallback) {
        // One animation manager is shared by both callbacks: onStart runs it with the callback,
        // which may be null, as completion.
        IconAnimationManager anim = IconAnimationManager.obtain();
        MenuPageHelper.getInstance().runOnItemPage(item, new IconItemDragListener() {
            @Override
            public void onStart() {
                anim.start(onFinateCallback);
            }

            @Override
            public void onIconItemMoved(IconLayout iconLayout, IconItemBaseView toMoveItem) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toMoveItem.getLayoutParams();
                IconItemBaseView fixedItem = iconLayout.createItemView(restoredRecord, toMoveItem.position);
                // The new view goes in at the old view's position as a child index, reusing its
                // layout params, so the icon keeps its slot while the old view animates out.
                iconLayout.addView(fixedItem, toMoveItem.position, lp);
                anim.removeAnimated(toMoveItem);
                anim.addItemAnimation(fragment, fixedItem);
            }
        });
    }
}
