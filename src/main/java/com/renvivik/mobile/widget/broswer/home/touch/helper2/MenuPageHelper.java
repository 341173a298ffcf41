/*
 * Coordinates icon changes across every home fragment found on the page stack. It walks their
 * pagers, pages and icons on an IO thread through RxJava. Each match is delivered to a listener on
 * the main thread, and the listener's onStart runs only after the walk completes. Edit-mode
 * switching, icon visibility and refreshes, and the removal and placement passes are built on
 * these walks. Removal and placement share the busy and rebuildPending flags with the callback
 * classes: an entry method clears a flag, the per-item callbacks set it, and the completion
 * callback reads it to decide whether a follow-up pass runs.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.anim.icon.IconAnimationManager;
import ui.fragment.BrowserChildFragment;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import app.home.HomeFragment;
import app.home.HomeFragmentView;
import widget.listener.FolderListener;
import widget.listener.IconItemDragListener;
import widget.listener.IconItemListener;
import widget.listener.IconLayoutListener;
import widget.listener.MenuHomeListener;
import app.image.Logger2;
import app.menu.MenuDataRecordManager;
import app.home.menu.IconMenuItemView;
import app.browser2.PageStack;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.touch.IconTouchInfo;
import com.renvivik.mobile.widget.broswer.home.touch.TouchCallback;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MenuPageHelper {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static MenuPageHelper instance;

    /**
     * Posts delayed work onto the main thread; addPageWithRecord uses it to refill a newly added
     * page.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Edit mode shared by all home fragments; setEditMode sets it and newly rebuilt icons read it.
     */
    public static boolean isEditMode;

    public static MenuPageHelper getInstance() {
        if (instance == null) {
            instance = new MenuPageHelper();
        }
        return instance;
    }

    /**
     * Clears the item touch listener of each home fragment's collection recycler view,
     * asynchronously through loadAllFolders.
     */
    public void refreshMenus() {
        this.loadAllFolders(fragment -> MenuPageHelper.hideDir(fragment));
    }

    /**
     * Null data completes the callback at once. Otherwise busy is cleared before the search so
     * that RecordDeleteCallback can tell at completion whether any icon matched: each match sets
     * busy, and only a search with no match goes on to the page-layout pass. The search walks each
     * pager's original page list.
     */
    public void removeData(MenuData menuData, TouchCallback callback) {
        if (menuData == null) {
            callback.onComplete();
            return;
        }
        this.busy = false;
        // One animation manager is shared by every step of this removal, so the later layout pass
        // can start it with the caller's callback.
        IconAnimationManager animationManager = IconAnimationManager.obtain();

        this.locateMenuData(menuData, false, new RecordDeleteCallback(this, callback, animationManager));
    }

    /**
     * Re-reads the record by id so the stored copy is placed. rebuildPending is cleared first:
     * RecordMoveCallback sets it for each non-empty page reported, and if none was reported, its
     * completion appends a new page holding the record in each home fragment.
     */
    public void placeRecordIntoLayout(IconAnimationManager animationManager, MenuDataRecord record, IconLayout parent, boolean drag, HomeFragmentView homeFragment, TouchCallback callback) {
        record = MenuDataRecordManager.getInstance().findRecord(record.id);
        this.rebuildPending = false;
        this.findAllPageLayouts(new RecordMoveCallback(this, drag, animationManager, parent, record, homeFragment, callback));
    }


    /**
     * Passing null removes whatever item touch listener the list had.
     */
    public static void hideDir(HomeFragment fragment) {
        fragment.getCollectionView().getContentRecyclerView().setItemTouchListener(null);
    }


    /**
     * The static flag is set before the asynchronous pass, so icons rebuilt in the meantime
     * already read the new mode. Each home fragment then has its folder view, pager icons and
     * collection view updated on the main thread.
     */
    public void setEditMode(boolean edit) {
        isEditMode = edit;
        MenuPageHelper.getInstance().loadAllFolders(fragment -> this.applyEditStatus(edit, fragment));
    }

    private void applyEditStatus(boolean edit, HomeFragment homeFragment) {
        homeFragment.getIndexView().dirView.setEdtStatus(edit);
        // Pager icons are updated by a separate asynchronous walk, so the collection view below
        // can change before every icon has.
        this.scheduleRebuild(homeFragment.getIndexView().viewPager, edit, null);
        homeFragment.getCollectionView().setEdtStatus(edit);
    }

    /**
     * Sets the edit status of each icon on each page of the pager's view list. The action runs
     * when the walk ends, or after an error is logged; null means nothing extra runs.
     */
    public void scheduleRebuild(MenuHomeViewPager viewPager, boolean edit, Action action) {
        this.forEachIconView(viewPager, item -> MenuPageHelper.setItemEditStatus(edit, item), action);
    }

    private static void setItemEditStatus(boolean edit, IconItemBaseView item) throws Throwable {
        item.setEdtStatus(edit);
    }


    /**
     * Applies the visibility to the matching icon on each page with the same page number in every
     * home fragment, so copies of the icon change together.
     */
    public void setItemVisibility(IconItemBaseView itemView, int visibility) {
        this.runOnItemPage(itemView, (layout, view) -> MenuPageHelper.handleIndexedIcon(visibility, layout, view));
    }

    /**
     * Searches the pagers' view lists, not the original lists, and re-binds each matching icon to
     * its stored record; null data is ignored.
     */
    public void updateMenuData(MenuData menuData) {
        if (menuData == null) {
            return;
        }
        this.locateMenuData(menuData, true, (fragment, layout, view) -> MenuPageHelper.showIcon(fragment, layout, view));
    }

    /**
     * Rebuilds each icon sharing the item's record _mid on pages with the item's page number,
     * using the record stored under the item's record id.
     */
    public void refreshDirIcon(IconItemBaseView itemBaseView) {
        this.runOnItemPage(itemBaseView, (layout, view) -> MenuPageHelper.handleItemIcon(itemBaseView, layout, view));
    }

    /**
     * A record missing from MenuDataRecordManager leaves the icon unchanged.
     */
    static void showIcon(HomeFragment homeFragment, IconLayout layout, IconItemBaseView itemBaseView) {
        MenuDataRecord record = MenuDataRecordManager.getInstance().findRecord(itemBaseView.getRecord().id);
        if (record != null) {
            itemBaseView.setMenuRecordMode(record);
        }
    }

    /**
     * The record is looked up from the first icon's id but applied to the second, which is the
     * icon found on each matching page. Edit status is re-applied from isEditMode after rebuild,
     * so the rebuilt icon ends in the current global mode.
     */
    static void handleItemIcon(IconItemBaseView iconItemBaseView, IconLayout layout, IconItemBaseView itemBaseView) {
        MenuDataRecord record = MenuDataRecordManager.getInstance().findRecord(iconItemBaseView.getRecord().id);
        itemBaseView.setOnlyUpdateMode(record);
        itemBaseView.rebuild();
        itemBaseView.setEdtStatus(isEditMode);
    }

    static void handleIndexedIcon(int i, IconLayout iconLayout, IconItemBaseView iconItemBaseView) {
        iconItemBaseView.setVisibility(i);
    }

    // Replaces the content of the new page with the record while the touch helper is still shown
    private static void refillRecordView(HomeFragmentView homeFragment, IconLayout parent, MenuDataRecord record) {
        // Checked when the delayed call runs, 100 ms after the page was added, not when it was
        // scheduled.
        if (homeFragment == null || homeFragment.getIndexView().moveView.getVisibility() != View.VISIBLE) {
            return;
        }
        parent.removeAllViews();
        IconItemBaseView icon = parent.addRecord(record);
        homeFragment.getIndexView().moveView.setTouchView(icon);
    }

    /**
     * The page index is the current original-page count, so with pages 0 to 2 the new page is
     * created as page 3 and appended after them.
     */
    private void addPageWithRecord(MenuHomeViewPager viewPager, HomeFragmentView homeFragment, MenuDataRecord record) {
        IconLayout page = viewPager.createPageView(viewPager.getOriginalViewList().size());
        viewPager.addIconLayout(page);
        handler.postDelayed(() -> refillRecordView(homeFragment, page, record), 100);
    }

    /**
     * Static bridge that lets RecordMoveCallback reach the private addRecordView.
     */
    public static void addRecordItem(MenuPageHelper menuPageHelper, IconAnimationManager animationManager, IconLayout iconLayout, ViewGroup viewGroup, FrameLayout.LayoutParams layoutParams, MenuDataRecord menuDataRecord, int i, HomeFragmentView homeFragment) {
        menuPageHelper.addRecordView(animationManager, iconLayout, viewGroup, layoutParams, menuDataRecord, i, homeFragment);
    }

    /**
     * Creates the icon for slot i, appends it after the existing children with the given layout
     * params, and queues its add animation. The new icon becomes the move view's touch view only
     * when parent is the target page itself. Callers pass null as parent to skip this.
     */
    private void addRecordView(IconAnimationManager animationManager, IconLayout newIconLayout, ViewGroup parent, FrameLayout.LayoutParams layoutParam, MenuDataRecord record, int i, HomeFragmentView homeFragment) {
        IconItemBaseView itemView = newIconLayout.createItemView(record, i);
        newIconLayout.addView(itemView, newIconLayout.getChildCount(), layoutParam);
        animationManager.addItemAnimation(homeFragment, itemView);
        if (parent == newIconLayout) {
            if (homeFragment != null) {
                homeFragment.getIndexView().moveView.setTouchView(itemView);
            }
        }
    }


    /**
     * Static accessor for ToggleDirCallback, like the ones below.
     */
    static void toggleDir(MenuPageHelper menuPageHelper, boolean edit, HomeFragment homeFragment) {
        menuPageHelper.applyEditStatus(edit, homeFragment);
    }

    /**
     * After an edit whose animation already updated the shown page, every other page of each home
     * fragment (the looping copies included) reloads its slice of the stored records.
     */
    public void refreshLayout() {
        this.loadAllFolders(fragment -> fragment.getIndexView().viewPager.refreshItemStates());
    }

    /**
     * Value of the pass flags (busy, rebuildPending) while no removal or move pass is running.
     */
    public static final boolean DEFAULT_STATE = false;

    /**
     * Sets both pass flags; a closed folder leaves no pass of its own running.
     */
    public void setState(boolean state) {
        this.busy = state;
        this.rebuildPending = state;
    }

    /**
     * Static bridge to addPageWithRecord for the callback classes.
     */
    public static void addPageRecord(MenuPageHelper menuPageHelper, MenuHomeViewPager menuHomeViewPager, HomeFragmentView homeFragmentView, MenuDataRecord menuDataRecord) {
        menuPageHelper.addPageWithRecord(menuHomeViewPager, homeFragmentView, menuDataRecord);
    }

    /**
     * These static accessors let the callback classes read and set the private pass flags; each
     * setter returns the value it assigned.
     */
    public static boolean isRebuildPending(MenuPageHelper menuPageHelper) {
        return menuPageHelper.rebuildPending;
    }

    public static boolean setRebuildPending(MenuPageHelper menuPageHelper, boolean z) {
        return menuPageHelper.rebuildPending = z;
    }

    public static boolean isBusy(MenuPageHelper menuPageHelper) {
        return menuPageHelper.busy;
    }

    public static boolean setBusy(MenuPageHelper menuPageHelper, boolean z) {
        return menuPageHelper.busy = z;
    }

    /**
     * Emits each home fragment in PageStack order, then completes; runs on the IO scheduler.
     */
    private void emitAllPages(ObservableEmitter<? super HomeFragment> emitter) throws Throwable {
        List<HomeFragment> fragmentList = this.getHomeFragments();
        for (HomeFragment fragment : fragmentList) {
            emitter.onNext(fragment);
        }
        emitter.onComplete();
    }

    /**
     * A null fragment or a null listener is skipped silently.
     */
    private static void notifyFolderSelected(FolderListener folderListener, HomeFragment homeFragment) throws Throwable {
        if (homeFragment == null || folderListener == null) {
            return;
        }
        folderListener.onFolderSelected(homeFragment);
    }

    private static void logFindAllPagesError(Throwable th) throws Throwable {
        Logger2.error("findAllPageLayout=====" + th.getLocalizedMessage());
    }

    /**
     * Called from onComplete, so onStart here marks the end of the walk, not its beginning.
     */
    private static void notifyStart(FolderListener folderListener) throws Throwable {
        if (folderListener != null) {
            folderListener.onStart();
        }
    }

    /**
     * Each home fragment goes to onFolderSelected on the main thread, and then onStart runs. If
     * the walk fails, the error is only logged and onStart is not called, because an RxJava stream
     * ends with either an error or completion.
     */
    public void loadAllFolders(FolderListener folderListener) {
        Observable.<HomeFragment>create(e -> emitAllPages(e)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragment -> MenuPageHelper.notifyFolderSelected(folderListener, fragment),
                        e1 -> MenuPageHelper.logFindAllPagesError(e1),
                        () -> MenuPageHelper.notifyStart(folderListener));
    }

    /**
     * Copies the pager's view list before walking it and casts every child to IconItemBaseView. A
     * child of another type throws, which ends the walk through the error path.
     */
    private static void emitIconViews(MenuHomeViewPager menuHomeViewPager, ObservableEmitter<? super IconItemBaseView> emitter) throws Throwable {
        ArrayList<IconLayout> list = new ArrayList<>();
        list.addAll(menuHomeViewPager.getViewList());
        for (IconLayout iconLayout : list) {
            for (int i = 0; i < iconLayout.getChildCount(); i++) {
                emitter.onNext((IconItemBaseView) iconLayout.getChildAt(i));
            }
        }
        emitter.onComplete();
    }

    /**
     * The completion action also runs after the error is logged, so it fires whichever way the
     * walk ends.
     */
    private static void logAndRun(Action action, Throwable th) throws Throwable {
        Logger2.log("==``", th.toString());
        action.run();
    }

    private static void doNothing() throws Throwable {
    }

    /**
     * A null pager returns without running the action. A null action becomes a no-op, so both the
     * completion path and the error path can run it.
     */
    public void forEachIconView(MenuHomeViewPager menuHomeViewPager, Consumer<IconItemBaseView> itemConsumer, Action action) {
        if (menuHomeViewPager == null) {
            return;
        }
        if (action == null) {
            action = () -> doNothing();
        }
        Action finalAction = action;
        Observable.<IconItemBaseView>create(e5 -> emitIconViews(menuHomeViewPager, e5)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(itemConsumer, e1 -> logAndRun(finalAction, e1), action);
    }

    /**
     * Reports only pages that hold at least one icon.
     */
    public void findAllPageLayouts(MenuHomeListener menuHomeListener) {
        this.forEachPageFiltered(true, menuHomeListener);
    }

    /**
     * With flag false, every page of every home fragment's view list is emitted; with flag true,
     * empty pages are skipped.
     */
    private void emitPageLayouts(boolean flag, ObservableEmitter<? super IconLayout> emitter) throws Throwable {
        List<HomeFragment> fragmentList = this.getHomeFragments();
        for (HomeFragment fragment : fragmentList) {
            Iterator<IconLayout> iterator = fragment.getIndexView().viewPager.getViewList().iterator();
            while (iterator.hasNext()) {
                IconLayout iconLayout = iterator.next();
                if (!flag) {
                    emitter.onNext(iconLayout);
                    continue;
                }
                if (iconLayout.getChildCount() <= 0) continue;
                emitter.onNext(iconLayout);
            }
        }
        emitter.onComplete();
    }

    /**
     * A page is reported only while its parent is a MenuHomeViewPager; a page with any other
     * parent is dropped.
     */
    private static void notifyPageChanged(MenuHomeListener menuHomeListener, IconLayout iconLayout) throws Throwable {
        ViewParent viewParent;
        if (iconLayout == null) {
            return;
        }
        if (menuHomeListener != null && (viewParent = iconLayout.getParent()) instanceof MenuHomeViewPager) {
            menuHomeListener.onChanged((MenuHomeViewPager) viewParent, iconLayout);
        }
    }

    private static void logFindPagesError(Throwable th) throws Throwable {
        Logger2.error("findAllPageLayout=====" + th.getLocalizedMessage());
    }

    private static void notifyPageStart(MenuHomeListener menuHomeListener) throws Throwable {
        if (menuHomeListener != null) {
            menuHomeListener.onStart();
        }
    }

    /**
     * Pages reach onChanged on the main thread, and onStart runs once after all of them.
     */
    public void forEachPageFiltered(boolean flag, MenuHomeListener menuHomeListener) {
        Observable
                .<IconLayout>create(e ->
                {
                    emitPageLayouts(flag, e);

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    MenuPageHelper.notifyPageChanged(menuHomeListener, e);
                }, e1 -> MenuPageHelper.logFindPagesError(e1),
                        () -> MenuPageHelper.notifyPageStart(menuHomeListener)
                );
    }

    // Emits the pages whose index lies in (n2, n]
    private void emitPagesInRange(int n, int n2, ObservableEmitter<? super IconLayout> emitter) throws Throwable {
        List<HomeFragment> fragmentList = this.getHomeFragments();
        for (HomeFragment fragment : fragmentList) {
            List<IconLayout> layoutList = fragment.getIndexView().viewPager.getViewList();
            // Every home fragment is scanned, so a page number present in several fragments is
            // reported once per fragment.
            for (int i = 0; i < layoutList.size(); ++i) {
                IconLayout iconLayout = layoutList.get(i);
                if (iconLayout.getPage() > n || iconLayout.getPage() <= n2)
                    continue;
                emitter.onNext(iconLayout);
            }
        }
        emitter.onComplete();
    }

    private static void notifyLayoutFound(IconLayoutListener iconLayoutListener, IconLayout iconLayout) throws Throwable {
        if (iconLayout == null || iconLayoutListener == null) {
            return;
        }
        iconLayoutListener.onIconChanged(iconLayout);
    }

    private static void logBackLayoutError(Throwable th) throws Throwable {
        Logger2.error("findBackLayout=====" + th.getMessage());
    }

    private static void notifyLayoutStart(IconLayoutListener iconLayoutListener) throws Throwable {
        if (iconLayoutListener != null) {
            iconLayoutListener.onStart();
        }
    }

    /**
     * Arguments are swapped on purpose, so this reports pages in (n, n2]; requestPageLayout(1, 3)
     * reports pages 2 and 3.
     */
    public void requestPageLayout(int n, int n2, IconLayoutListener iconLayoutListener) {
        Observable
                .<IconLayout>create(e ->
                {
                    emitPagesInRange(n2, n, e);

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    MenuPageHelper.notifyLayoutFound(iconLayoutListener, e);
                }, e1 -> MenuPageHelper.logBackLayoutError(e1),
                        () -> MenuPageHelper.notifyLayoutStart(iconLayoutListener)
                );
    }

    /**
     * Walks getViewList when includeVisible is true, otherwise getOriginalViewList.
     */
    private void emitMatchingIcons(boolean includeVisible, MenuData menuData, ObservableEmitter<? super IconTouchInfo> emitter) throws Throwable {
        List<HomeFragment> fragmentList = this.getHomeFragments();
        for (HomeFragment fragment : fragmentList) {
            MenuHomeViewPager viewPager = fragment.getIndexView().viewPager;
            List<IconLayout> layouts = includeVisible ? viewPager.getViewList() : viewPager.getOriginalViewList();
            for (IconLayout iconLayout : layouts) {
                for (int i = 0; i < iconLayout.getChildCount(); ++i) {
                    IconItemBaseView item = (IconItemBaseView) iconLayout.getChildAt(i);
                    // A plain icon matches on its record's menuData _mid. After the first match,
                    // the rest of that page is skipped, so each page yields at most one plain
                    // icon.
                    if (item instanceof IconItemView) {
                        if (item.getRecord() == null || item.getRecord().menuData == null || item.getRecord().menuData._mid == null || !menuData._mid.equals(item.getRecord().menuData._mid))
                            continue;
                        emitter.onNext(new IconTouchInfo(fragment, item, iconLayout));
                        break;
                    }
                    // A folder icon matches when any entry in its menuDataList has the same _mid.
                    // The break below leaves only the entry loop, so later icons on the same page
                    // are still checked.
                    if (!(item instanceof IconMenuItemView) || item.getRecord().menuDataList == null)
                        continue;
                    for (MenuData menuData2 : item.getRecord().menuDataList) {
                        if (menuData2 == null || menuData2._mid == null || !menuData._mid.equals(menuData2._mid))
                            continue;
                        emitter.onNext(new IconTouchInfo(fragment, item, iconLayout));
                        break;
                    }
                }
            }
        }
        emitter.onComplete();
    }

    /**
     * Hands on the fragment, page and icon found by emitMatchingIcons.
     */
    private static void notifyIconDropped(IconItemListener iconItemListener, IconTouchInfo iconTouchInfo) throws Throwable {
        if (iconItemListener == null) {
            return;
        }
        iconItemListener.onIconItemDropped(iconTouchInfo.presenter, iconTouchInfo.layout, iconTouchInfo.itemView);
    }

    private static void logMenuError(Throwable th) throws Throwable {
        Logger2.error("findMenu=====" + th.getLocalizedMessage());
    }

    private static void notifyMenuStart(IconItemListener iconItemListener) throws Throwable {
        if (iconItemListener != null) {
            iconItemListener.onStart();
        }
    }

    /**
     * With null data, onStart is called at once on the calling thread and no search runs.
     * Otherwise each matching icon goes to onIconItemDropped on the main thread, and onStart
     * follows the last one.
     */
    public void locateMenuData(MenuData menuData, boolean includeAll, IconItemListener iconItemListener) {
        if (menuData == null) {
            Logger2.error("======数据为null");
            iconItemListener.onStart();
            return;
        }
        Observable.<IconTouchInfo>create(e -> {
                    emitMatchingIcons(includeAll, menuData, e);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ee -> MenuPageHelper.notifyIconDropped(iconItemListener, ee), e -> MenuPageHelper.logMenuError(e), () -> MenuPageHelper.notifyMenuStart(iconItemListener));
    }

    /**
     * Uses the icon's parent at delivery time, so an icon no longer inside an IconLayout by then
     * is skipped.
     */
    private static void notifyIconMoved(IconItemDragListener iconItemDragListener, IconItemBaseView iconItemBaseView) throws Throwable {
        ViewParent viewParent;
        if (iconItemBaseView == null) {
            return;
        }
        if (iconItemDragListener != null && (viewParent = iconItemBaseView.getParent()) instanceof IconLayout) {
            iconItemDragListener.onIconItemMoved((IconLayout) viewParent, iconItemBaseView);
        }
    }

    private static void logViewGroupError(Throwable th) throws Throwable {
        Logger2.error("findViewGroup===" + th.getMessage());
    }

    private static void notifyMoveStart(IconItemDragListener iconItemDragListener) throws Throwable {
        if (iconItemDragListener != null) {
            iconItemDragListener.onStart();
        }
    }

    /**
     * parent was checked to be an IconLayout by runOnItemPage. Pages are matched by page number,
     * and the first icon with the target record's _mid on each is emitted, including the target
     * itself.
     */
    private void emitSameRecordIcons(ViewParent parent, IconItemBaseView targetItem, ObservableEmitter<? super IconItemBaseView> emitter) throws Throwable {
        List<HomeFragment> fragmentList = this.getHomeFragments();
        for (HomeFragment fragment : fragmentList) {
            List<IconLayout> layouts = fragment.getIndexView().viewPager.getViewList();
            for (IconLayout iconLayout : layouts) {
                if (((IconLayout) parent).getPage() != iconLayout.getPage())
                    continue;
                for (int i = 0; i < iconLayout.getChildCount(); ++i) {
                    IconItemBaseView item = (IconItemBaseView) iconLayout.getChildAt(i);
                    if (targetItem.getRecord() == null || targetItem.getRecord()._mid == null || item.getRecord() == null || item.getRecord()._mid == null || !targetItem.getRecord()._mid.equals(item.getRecord()._mid))
                        continue;
                    emitter.onNext(item);
                    break;
                }
            }
        }
        emitter.onComplete();
    }

    /**
     * An item not attached to an IconLayout is ignored, and the listener is never called, not even
     * onStart.
     */
    public void runOnItemPage(IconItemBaseView iconItemBaseView, IconItemDragListener iconItemDragListener) {
        ViewParent viewParent = iconItemBaseView.getParent();
        if (!(viewParent instanceof IconLayout)) {
            return;
        }
        Observable
                .<IconItemBaseView>create(e -> {
                    emitSameRecordIcons(viewParent, iconItemBaseView, e);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    MenuPageHelper.notifyIconMoved(iconItemDragListener, e);
                }, e -> {
                    MenuPageHelper.logViewGroupError(e);
                }, () -> {
                    MenuPageHelper.notifyMoveStart(iconItemDragListener);
                });
    }

    /**
     * Cleared by placeRecordIntoLayout, set by RecordMoveCallback for each page it is handed, and
     * read at that pass's completion to choose between finishing and appending a new page.
     */
    private boolean rebuildPending = false;

    /**
     * Cleared by removeData, set by RecordDeleteCallback after each matched icon, and read at
     * completion; while it is set, the full-pager layout pass is skipped.
     */
    private boolean busy = false;

    /**
     * Builds a fresh list on each call from PageStack's children, keeping only HomeFragment
     * instances, so each walk sees the fragments present when it runs.
     */
    public List<HomeFragment> getHomeFragments() {
        List<HomeFragment> list = new ArrayList<>();
        List<BrowserChildFragment> children = PageStack.getInstance().getAllChildren();
        for (BrowserChildFragment child : children) {
            if (child instanceof HomeFragment) {
                list.add((HomeFragment) child);
            }
        }
        return list;
    }

}
