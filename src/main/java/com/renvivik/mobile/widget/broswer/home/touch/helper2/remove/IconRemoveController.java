/*
 * Removes an icon from a home page grid (an IconLayout) and reflows the icons left behind.
 * Requests enter through removeFromLayout or dropItem. When the icon is its page's only child, the
 * page is removed. Otherwise the request goes to moveItem, which has MenuPageHelper run a drag
 * listener on the item's page; its callbacks reach loadPage and fillLayout, which shift icons back
 * and append the next stored record to keep the page full. One IconAnimationManager per operation
 * collects the remove, shift and add animations and is started when the page layout request
 * begins.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.remove;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.touch.TouchCallback;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import app.anim.icon.IconAnimationManager;
import app.home.HomeFragment;
import app.home.HomeFragmentView;
import icon.IconSizeHelper;
import app.image.ResourceUtils;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import iconview.IconItemView2;
import widget.listener.FolderListener;
import widget.listener.IconItemDragListener;
import widget.listener.IconLayoutListener;
import widget.listener.MenuHomeListener;

import java.util.List;

/**
 * Handles icon removal logic and layout reflow after an icon is removed.
 */
public class IconRemoveController {
    /**
     * Lazily created shared instance; getInstance is synchronized so concurrent first calls still
     * create only one.
     */
    private static IconRemoveController instance;

    public static synchronized IconRemoveController getInstance() {
        if (instance == null) {
            instance = new IconRemoveController();
        }
        return instance;
    }

    /**
     * Adds a view for recordList[needAppend] in the page's last column and animates it in. The
     * item's own position is the last column index minus offset, while the layout params always
     * use the last column. marginOffset pushes the left margin right, but that is undone when the
     * created view is an IconItemView2. After adding, the view's position is reset to its child
     * index.
     */
    private void appendRecord(
            IconAnimationManager anim,
            HomeFragmentView fragment,
            IconLayout iconLayout,
            List<MenuDataRecord> recordList,
            int needAppend,
            int offset,
            int marginOffset) {
        // Out-of-range index means there is no record to pull in, e.g. index 11 with 11 records
        // appends nothing.
        if (needAppend >= recordList.size()) return;

        int to = IconSizeHelper.getColumnCount(iconLayout) - 1;
        int position = to - offset;
        int col = IconSizeHelper.getColumnCount(iconLayout) - 1;
        FrameLayout.LayoutParams layoutParams = iconLayout.createLayoutParams(col);
        layoutParams.leftMargin += marginOffset;
        IconItemBaseView appendView = iconLayout.createItemView(recordList.get(needAppend), position);
        if (appendView instanceof IconItemView2) {
            layoutParams.leftMargin -= marginOffset;
        }
        iconLayout.addView(appendView, layoutParams);
        appendView.setPosition(iconLayout.getChildCount() - 1);
        anim.addItemAnimation(fragment, appendView);
    }

    // If a page becomes empty after removing an icon, delete the entire page.
    public static void removeEmptyPage(MenuHomeViewPager homeViewPager, IconLayout fourLayout) {
        // Child count never goes below zero, so the page is removed exactly when its last child is
        // gone.
        int childCount = fourLayout.getChildCount();
        if (childCount <= 0) {
            homeViewPager.removePage(fourLayout.getPage());
        }
    }

    /**
     * Reached through ParentRefHolder when the last icon of a page was dropped; parent must be an
     * IconLayout or the cast throws, and the page number comes from that layout.
     */
    public static void removePageOf(ViewParent parent, HomeFragment fragment) {
        MenuHomeViewPager homeViewPager = fragment.getIndexView().viewPager;
        IconLayout iconLayout = (IconLayout) parent;
        int page = iconLayout.getPage();
        homeViewPager.removePage(page);
    }

    /**
     * Static bridge that lets the anonymous listeners below reach the private fillPageSlot.
     */
    public static void fillLayout(IconRemoveController controller, IconAnimationManager anim,
                                  HomeFragmentView fragment, IconLayout fourLayout, int targetPosition) {
        controller.fillPageSlot(anim, fragment, fourLayout, targetPosition);
    }

    /**
     * Closes the gap left at targetPosition. If the page holds at least a row's worth of children,
     * the tail is refilled from stored records first. Then icons from targetPosition+1 to the end
     * slide back one slot. A trailing IconItemView2 is left out of the shift: with 8 children, the
     * last being IconItemView2, and targetPosition 2, icons 3..6 move.
     */
    private void fillPageSlot(
            IconAnimationManager anim,
            HomeFragmentView fragment,
            IconLayout page,
            int targetPosition) {
        boolean needRefill = page.getChildCount() >= IconSizeHelper.getColumnCount(page);
        if (needRefill) {
            refillLayout(anim, fragment, page, true);
        }
        // Read after the refill so a view appended there is included in the shift range.
        int lastIndex = page.getChildCount() - 1;
        int to = lastIndex;
        View childAt = page.getChildAt(to);
        if (childAt instanceof IconItemView2) {
            to = lastIndex - 1;
        }
        anim.shiftIcons(page, targetPosition, targetPosition + 1, to);
    }

    // Query all records and append the following ones to fill the current page.
    public void refillLayout(
            IconAnimationManager anim,
            HomeFragmentView fragment,
            IconLayout page,
            boolean offsetHutMargin) {
        List<MenuDataRecord> recordList = MenuDataRecordManager.getInstance().queryAll();
        int columnSizeOfCurrentPage = IconSizeHelper.getColumnCount(page);
        // Requires at least one child, since the last child is cast and its position read.
        IconItemBaseView currentPageLast = (IconItemBaseView) page.getChildAt(page.getChildCount() - 1);
        int lastIndexOfCurrentPage = currentPageLast.position;

        // Data index of the page's last item, e.g. 4 columns, page 2, last position 3 gives 4*2+3
        // = 11.
        int lastIndexInDataList = (columnSizeOfCurrentPage * page.getPage()) + currentPageLast.position;
        boolean hutItem = currentPageLast instanceof IconItemView2;
        int hutMarginOffset = ResourceUtils.getDimenPx(R.dimen.dp_20);
        if (hutItem) {
            // The IconItemView2 is dropped before appending so the new views take the final slots;
            // it is not re-added here.
            page.removeView(currentPageLast);
            // Index of the grid's last cell, e.g. 4 columns by 3 rows gives 11.
            int lastIndexOfEmptyView = IconSizeHelper.getColumnCount(page)
                    * IconSizeHelper.getRowCount(page) - 1;
            if (offsetHutMargin) {
                // With the margin offset on, the record one before the last cell (10 in the
                // example) is appended first with offset 1, then the last cell's record.
                int needAppendForEmptyView = lastIndexOfEmptyView - 1;
                appendRecord(anim, fragment, page, recordList, needAppendForEmptyView, 1, 0);
            }
            int needAppend = lastIndexOfEmptyView;
            int marginOffset = offsetHutMargin ? hutMarginOffset : 0;
            appendRecord(anim, fragment, page, recordList, needAppend, 0, marginOffset);
        } else {
            // Only pages hosted directly in a MenuHomeViewPager pull a record from the following
            // page.
            ViewParent parent = page.getParent();
            if (!(parent instanceof MenuHomeViewPager)) return;
            MenuHomeViewPager pager = ((MenuHomeViewPager) parent);
            // The last original page has no following page to borrow from, so nothing is appended.
            if (page.getPage() >= pager.getOriginalViewList().size() - 1)
                return;
            if (lastIndexInDataList >= recordList.size()) {
                return;
            }
            MenuDataRecord lastItem = recordList.get(lastIndexInDataList);
            FrameLayout.LayoutParams currentPageLp = page.createLayoutParams(lastIndexOfCurrentPage);
            currentPageLp.leftMargin += hutMarginOffset;
            IconItemBaseView lastItemView = page.addItem(lastItem, currentPageLp, page.getChildCount());
            anim.addItemAnimation(fragment, lastItemView);
        }
    }

    /**
     * Hands the shared PageEmptyListener, whose onChanged removes a page once it has no children,
     * to MenuPageHelper.forEachPageFiltered with false; loadPage calls this after its animations
     * finish.
     */
    public void clearDragState() {
        MenuHomeListener listener = PageEmptyListener.INSTANCE;
        MenuPageHelper.getInstance().forEachPageFiltered(false,
                listener);
    }

    public void moveItem(
            IconAnimationManager anim,
            HomeFragmentView fragment,
            IconItemBaseView iconItemBaseView,
            int pageIndex,
            boolean smoothScroll,
            TouchCallback onFinateCallback) {

        // Captured before any move so onIconItemMoved fills the slot the item left, not wherever
        // it ends up.
        int column = iconItemBaseView.position;
        MenuPageHelper.getInstance().runOnItemPage(iconItemBaseView, new IconItemDragListener() {
            @Override
            public void onStart() {
                IconLayout iconLayout = (IconLayout) iconItemBaseView.getParent();
                // An item already detached from its page does nothing, and the callback is never
                // called.
                if (iconLayout == null) {
                    return;
                }
                ViewParent viewParent = iconLayout.getParent();
                // A negative pageIndex targets the last page in the pager's current view list.
                if (pageIndex < 0 && viewParent instanceof MenuHomeViewPager) {
                    MenuHomeViewPager menuHomeViewPager = (MenuHomeViewPager) viewParent;
                    List<IconLayout> viewList = menuHomeViewPager.getViewList();
                    int toFirstInNextPageIndex = viewList.size() - 1;
                    loadPage(anim, fragment, iconItemBaseView, iconLayout, toFirstInNextPageIndex,
                            onFinateCallback, smoothScroll);
                    return;
                }
                loadPage(anim, fragment, iconItemBaseView, iconLayout, pageIndex,
                        onFinateCallback, smoothScroll);
            }

            @Override
            public void onIconItemMoved(IconLayout page, IconItemBaseView toMoveItem) {
                // Fills the gap at the captured slot, then animates the moved item out.
                fillLayout(IconRemoveController.this, anim, fragment, page, column);
                anim.removeAnimated(toMoveItem);
            }
        });
    }

    /**
     * Requests a layout from the item's current page to pageIndex. On start, the animated path
     * runs the collected animations and passes finish as their completion, which clears empty
     * pages before the callback. The non-animated path calls the callback at once and skips
     * clearDragState. onIconChanged animates out the first child of a page and reflows from slot
     * 0.
     */
    private void loadPage(
            IconAnimationManager anim,
            HomeFragmentView fragment,
            IconItemBaseView iconItemBaseView,
            IconLayout iconLayout,
            int pageIndex,
            TouchCallback onFinateCallback,
            boolean animated) {
        if (iconItemBaseView == null || iconLayout == null) return;

        MenuPageHelper.getInstance().requestPageLayout(
                iconLayout.getPage(), pageIndex, new IconLayoutListener() {
                    @Override
                    public void onStart() {
                        if (animated) anim.start(this::finish);
                        else if (onFinateCallback != null)
                            onFinateCallback.onComplete();
                    }

                    private void finish() {
                        clearDragState();
                        if (onFinateCallback != null)
                            onFinateCallback.onComplete();
                    }

                    @Override
                    public void onIconChanged(IconLayout page) {
                        if (page.getChildCount() < 0) return;

                        anim.removeAnimated(page.getChildAt(0));
                        fillLayout(IconRemoveController.this, anim, fragment, page, 0);
                    }
                });
    }

    /**
     * Shorthand for moveItem with pageIndex -1 (last page) and smooth scrolling.
     */
    public void moveItemToEnd(IconAnimationManager anim, HomeFragmentView fragment,
                              IconItemBaseView iconItemBaseView,
                              TouchCallback onFinateCallback) {
        moveItem(anim, fragment, iconItemBaseView, -1, true, onFinateCallback);
    }

    /**
     * A sole child gets no animation: a ParentRefHolder is given to loadAllFolders, and its
     * onFolderSelected later removes the page. Unlike removeFromLayout, no record is deleted here.
     */
    public void dropItem(IconItemBaseView iconItemBaseView, HomeFragmentView fragment,
                         TouchCallback finateCallback) {
        ViewParent viewParent = iconItemBaseView.getParent();
        if (!(viewParent instanceof IconLayout)) return;

        IconLayout iconLayout = (IconLayout) viewParent;
        if (iconLayout.getChildCount() == 1) {
            FolderListener listener = new ParentRefHolder(viewParent);
            MenuPageHelper.getInstance().loadAllFolders(listener);
            return;
        }

        IconAnimationManager anim = IconAnimationManager.obtain();
        moveItem(anim, fragment,
                iconItemBaseView, -1, true, finateCallback);
    }

    /**
     * The record is deleted first on both paths. A sole child removes its page directly without
     * animation; otherwise moveItem targets the last page and the layout is refreshed.
     */
    public void removeFromLayout(IconItemBaseView toRemoveItem, boolean needDelete, HomeFragmentView fragment) {
        ViewParent viewParent = toRemoveItem.getParent();
        if (!(viewParent instanceof IconLayout)) return;
        deleteRecord(toRemoveItem, needDelete);

        IconLayout iconLayout = (IconLayout) viewParent;
        int childCount = iconLayout.getChildCount();
        if (childCount == 1) {
            int page = iconLayout.getPage();
            fragment.getIndexView().viewPager.removePage(page);
        } else {
            IconAnimationManager anim = IconAnimationManager.obtain();
            moveItem(anim, fragment, toRemoveItem, -1, true, null);
            MenuPageHelper.getInstance().refreshLayout();
        }
    }

    /**
     * With needDelete, a single menuData is deleted if present, else every entry of menuDataList;
     * when both are null only the record row goes.
     */
    public void deleteRecord(IconItemBaseView toRemoveItem, boolean needDelete) {
        // 这里是很简单的，只是从数据库 记录表删除，所以外部不用关心
        // 删除后，原数据删不删，看外部
        MenuDataRecord record = toRemoveItem.getRecord();
        MenuDataRecordManager.getInstance().del(record);
        if (needDelete) {
            if (record.menuData != null) {
                MenuDataManager.getInstance().del(record.menuData);
            } else if (record.menuDataList != null) {
                List<MenuData> menuDataList = record.menuDataList;
                for (MenuData menuData : menuDataList) {
                    MenuDataManager.getInstance().del(menuData);
                }
            }
        }
    }
}
