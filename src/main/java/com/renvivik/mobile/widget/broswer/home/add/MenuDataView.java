package com.renvivik.mobile.widget.broswer.home.add;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.home.MenAddItemAdapter;
import com.renvivik.mobile.anim.ViewAnimHelper;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.db.menu.type.MenuItemData;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.anim.icon.IconAnimationManager;
import app.picker.decor.GridSpacingDecoration;
import app.home.HomeFragment;
import app.keyboard.KeyboardUtils;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;
import app.image.Logger2;
import app.image.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of addable menu items. A click removes an item that is already saved, or adds a
 * new one. busy blocks further clicks until onDropComplete or onAnimationDone resets it, and those
 * are the only places that reset it.
 */
public class MenuDataView extends SwipeRecyclerView implements ItemClickCallback {

    private boolean busy = false;
    //layout type view animator
    private AnimatorSet layoutAnimator = ViewAnimHelper.createDefaultSet();
    private MenAddItemAdapter adapter;
    private View typeClickedView;

    public MenuDataView(Context context) {
        this(context, null);
    }

    public MenuDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * Initializes the RecyclerView with grid layout and UI components.
     * Sets up the adapter and item decoration for proper spacing and dividers.
     *
     * @param context The context for accessing resources and creating components
     */
    private void initView(Context context) {
        // The span count of 2 must match the 2 passed to GridSpacingDecoration below.
        setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new MenAddItemAdapter(context);

        setAdapter(adapter);

        adapter.setItemClickListener(this);

        int dividerColor = ResourceUtils.getColor(R.color.transparent);

        int dividerWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_14);
        int lineHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        addItemDecoration(new GridSpacingDecoration(dividerColor, dividerWidth,
                dividerColor, lineHeight, 2));
    }

    /**
     * Handles menu item click events.
     * Removes the item when it is already saved, otherwise adds it with an animation.
     *
     * @param view The clicked view
     * @param itemData The clicked menu item data
     * @param position The position of clicked item
     * @return always false
     */
    public boolean onMenuItemClicked(View view, MenuItemData itemData, int position) {
        // Clicks that arrive while an add or remove is pending are ignored.
        if (busy) return false;
        busy = true;
        KeyboardUtils.hideKeyboardDelayed(this);
        // Finding a match means the item is already saved, so this click removes it.
        MenuData menuData = MenuDataManager.getInstance().findByUuidAndTarget(itemData.uid, itemData.url);
        if (menuData != null) {
            addMenuDataAsync(menuData);
        } else {
            MenuData data = MenuDataManager.getInstance().fromMenuItem(itemData);
            // A null result keeps the unrefreshed data.
            MenuData refreshData = MenuDataManager.getInstance().refreshWeatherBg(data);

            if (refreshData != null) {
                data = refreshData;
            }
            MenuDataRecord dataRecord = MenuDataManager.getInstance().addWithRecord(data);
            IconAnimationManager manager = IconAnimationManager.obtain();
            // busy is cleared only when the icon animation started from the completion callback
            // finishes.
            MenuPageHelper.getInstance().placeRecordIntoLayout(manager, dataRecord, null, false, null, () -> {
                runWithBusyReset(manager);
            });
            adapter.notifyDataSetChanged();
        }
        // Runs right away in both branches, without waiting for the asynchronous removal.
        MenuPageHelper.getInstance().loadAllFolders(MenuDataView::clearMenuSession);

        return false;
    }

    private void runWithBusyReset(IconAnimationManager manager) {
        manager.start(this::onAnimationDone);
    }

    /**
     * Removes the menu data from storage in a background thread,
     * then updates the pages on the main thread.
     *
     * @param srcData The menu data to process
     */
    private void addMenuDataAsync(MenuData srcData) {
        // The source emits no items, only completion. onDataLoaded therefore never receives data,
        // and applyMenuData runs as the completion step.
        Observable.<MenuData>create(emitter -> {
                    removeFromRecords(srcData, emitter);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MenuDataView::onDataLoaded, throwable -> {
                            onDropComplete();
                            onLoadError(throwable);
                        }, () -> applyMenuData(srcData));
    }

    /**
     * Applies the menu data changes to the UI.
     * Refreshes the pages, removes the data from them and refreshes the adapter.
     *
     * @param data The menu data to apply
     * @throws Throwable if UI update fails
     */
    private void applyMenuData(MenuData data) throws Throwable {
        MenuPageHelper.getInstance().refreshMenus();
        // busy is cleared only once removeData reports completion.
        MenuPageHelper.getInstance().removeData(data, this::onDropComplete);
        adapter.notifyDataSetChanged();
    }

    /**
     * Static callback for emitted data.
     * Empty as the adapter is refreshed on completion.
     *
     * @param type The loaded menu data
     * @throws Throwable if callback processing fails
     */
    private static void onDataLoaded(MenuData type) throws Throwable {
    }

    /**
     * Error handler for menu data removal failures.
     * Currently empty as errors are silently handled.
     *
     * @param throwable The error that occurred
     * @throws Throwable if error handling fails
     */
    private static void onLoadError(Throwable throwable) throws Throwable {
    }

    /**
     * Removes a menu item from its current location if it exists in records.
     * Handles both directory and non-directory items in the record hierarchy.
     *
     * @param srcData The menu data to find and remove
     * @param emitter Observable emitter for reporting result
     * @throws Throwable if database operations fail
     */
    private static void removeFromRecords(MenuData srcData, ObservableEmitter emitter) throws Throwable {
        // Deletes the item's data first, then fixes the first record that refers to it. At most
        // one record is changed.
        boolean isFinish = false;
        List<MenuDataRecord> records = MenuDataRecordManager.getInstance().queryAll();
        MenuData target = srcData;
        MenuDataManager.getInstance().del(target);
        for (MenuDataRecord record : records) {
            // A plain record with the same id is deleted outright.
            if (!record.isDir() && record.id.equals(target.id)) {
                MenuDataRecordManager.getInstance().del(record);
                isFinish = true;
                break;
            }
            if (record.isDir() && record.ids != null) {
                for (String uid : record.ids) {
                    if (uid.equals(target.id)) {
                        // Removing from the list being iterated is safe only because every branch
                        // below breaks out of the loop immediately.
                        record.ids.remove(uid);
                        // A folder that is left empty is deleted.
                        if (record.ids.size() == 0) {
                            //don`t have any record ,so delete record data
                            MenuDataRecordManager.getInstance().del(record);
                            isFinish = true;
                            break;
                        } else if (record.ids.size() == 1) {
                            //find last menu data info
                            MenuData origin = MenuDataManager.getInstance().findById(record.ids.get(0));
                            if (origin == null) {
                                MenuDataRecordManager.getInstance().del(record);
                            } else {
                                record.id = record.ids.get(0);
                                //fresh record name
                                record.name = origin.name;
                                record.ids = null;
                                MenuDataRecordManager.getInstance().update(record);
                            }
                            record.ids = null;
                            isFinish = true;
                            break;
                        } else {
                            // A folder with two or more entries left keeps its shape and is saved
                            // with the shorter list.
                            MenuDataRecordManager.getInstance().update(record);
                            isFinish = true;
                            break;
                        }
                    }
                }
            }
            if (isFinish) {
                break;
            }
        }
        // Completion is signalled even when no record matched.
        emitter.onComplete();
    }

    /**
     * Resets busy state after finishing current operation.
     */
    private void onDropComplete() {
        busy = false;
    }

    /**
     * Resets busy state after animation completion.
     */
    private void onAnimationDone() {
        busy = false;
    }

    /**
     * Clears the menu session in the home fragment.
     *
     * @param homeFragment The home fragment containing the menu
     */
    private static void clearMenuSession(HomeFragment homeFragment) {
        homeFragment.getCollectionView().close();
    }

    /**
     * Sets new filtered data to the adapter.
     * Moves filtering operation to background thread.
     *
     * @param datas The new menu items list
     */
    public void setNewData(List<MenuItemData> datas) {
        // Filtering runs through the Observable, and the filtered list is handed to updateAdapter.
        // Errors are only logged.
        Observable.<List<MenuItemData>>create(emitter -> {
                    filterAndEmit(datas, emitter);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateAdapter, MenuDataView::logError);
    }

    /**
     * Filters and emits the menu items.
     * Drops the items whose uid is in the excluded list.
     *
     * @param datas The full list of menu items
     * @param emitter Observable emitter for reporting result
     * @throws Throwable if filtering fails
     */
    private void filterAndEmit(List<MenuItemData> datas, ObservableEmitter emitter) throws Throwable {
        // Items whose uid equals any of these fixed values are left out of the list shown.
        String[] uids = {"d7a733ba6cf6757e5ca4ae92b0bf6842", "c325d639429279bb1198f012378834e8",
                "5c447f73b44de5dee30dc94541a99827",
                "3f49f5d937cf80496cc9dd232be573df", "8d187b03887fd9769076cb73f228ed24",
                "ede70af20d46f40d6bd11a2efdfd480a", "78088d54ee5fa28538a082c5b05beadb",
                "4f188d7cf020b390f85a527ea010eac0", "4f6b8c673cb4e2d63268741e7253da48",
                "80b4bac73d73008dd74016c6918596b0", "82b5420ba901cfe1ae3f3aa67d039f98",
                "c02d097e793e4403e14ba96d9d1dd408", "65b9ee266e12e7d4dd781186eed9daa7",
                "fb66605fff26200ee6cd16bfbf4ee08e", "27fe4dfb543f06c02abe28a6a4181fcc",
                "dc3123523ecb597d1d069dd680ed2a3f", "b36c61a87b38e83ad0fc2d377cbe17c0",
                "8defdd3c277be5826667eb7ee5fe1251", "9e9a6896bcb17ac03e3f8c76462ef12b",
                "57cdf88b99ca37e63686a51cca42139f", "a80ad84cbfa85fd7ef2356c9c404d1a0",
                "c779d5fe7d88951fadab40fd09817206", "8bcde0e6807c38c10d7b12fe4745cfcc",
                "64883a656335c59d2ac9babbaa91e204", "5fc2de4625c14e72907b79e172f0161b",
                "06db77bda1f2eb4b3313297da263297e", "60e546111669c1d829f962c8831a0926",
                "e04126d00e671fb2fe0f233c4376bc76", "b8f63cb4ec0cca5a141e966935e465d5",
                "451438d0925fac80ff66f53d7c3b8f18", "83ce920da6407630a05ae77f264dcc74",
                "2e1dfe3293ebce8a14e190227eeed21c", "abe054fd7c5d56225f67160330827beb",
                "05efc7e63429cb10c0a2635e04ccc0e9", "c6353e59d3cb23628ce421c792cdda37",
                "c033686d6e82f7fae1b8d6d7956e0e6b", "99f97f4eb43097040014fb4af5782e3d",
                "5176457f37f94bfd21bd1f9547036e51", "2b4bdd1e500f03421dd4b292df0e90b6",
                "20b070e8ff2b85acf72da23c8d9a42d8", "a9032c9b657d64caf3a718677e81898b",
                "b0830823d6d954157563dfa02922bb2d", "38fc2dd24bf907c93267332c69ef90d0",
                "e742e2e3449d4fcaa76cc71aa03d52c7", "bbe89f36156d4eaa30266e6925145cc2",
                "cdf15ed7e1be7c7a3efbc94f4bb3567b", "cec4cc303811b7d34303f282b659bd4a",
                "ba0013461a954cd637b2929acc9568e6", "c4c10e057c111d7c900bcfbeb7c69c39",
                "d1fe9eb00ccef1b69e00f94ae6b6c9f7", "24b1fe3680d1d261974de1c30ee49e38",
                "b1e9d492b36bce97360c1dfbab137cb8", "bb7ac37cc3b28def8e081ff86c515217",
                "3e020fe921df608c3c3b9e33bf24e3c8", "477f0d26313a9eb282108d111f9916e3",
                "38c43a8322022b8fa21ef8e4533eebe1",
                "b5f1aad2f0636ec92064053a6f4250de", "35f36ca4fcb2df0d64557949ce7e8818",
                "eb061fe1b61d9d4813ce73e068fdfccf", "886f9ef3bc00b04df6b6bf7e39969282",
                "edca6edbd97a0d3713ee08751e9f63d8", "9cab615fcc972b020ae3122ea32ac374",
                "bb020efab882dc5bcf0ff981a8a8b5ab", "631e454ad15d284acc120b0ca41b8bed",
                "f52354ba054fc3dc598499fa28044614", "9d8e3c22e6b630ddf05ec058d017c539",
                "f475b666057901009abb58d711bd90dd", "615662eab2ff0521c804bced49f70c20",
                "db7ec6383f70a18f6f670daab9844a49", "8cb0f0739abd7f8141b6bfb52fd8e8a9",};
        List<MenuItemData> newData = filterByUids(datas, uids);
        // Only the filtered list is emitted. There is no completion call.
        emitter.onNext(newData);
    }

    /**
     * Updates the adapter with filtered menu items.
     * Called on main thread after background filtering.
     *
     * @param list The filtered menu items
     * @throws Throwable if adapter update fails
     */
    private void updateAdapter(List<MenuItemData> list) throws Throwable {
        adapter.setData(list);
    }

    /**
     * Logs error during menu data operations.
     *
     * @param throwable The error that occurred
     * @throws Throwable if logging fails
     */
    private static void logError(Throwable throwable) throws Throwable {
        Logger2.log("==``", throwable.toString());
    }

    /**
     * Filters menu items by their unique IDs.
     * Returns only items whose uid is not in the given list.
     *
     * @param datas The full list of menu items
     * @param uids Array of UIDs to leave out
     * @return List of filtered menu items
     */
    private List<MenuItemData> filterByUids(List<MenuItemData> datas, String... uids) {
        // A new list is built and the input is left unchanged. An empty input gives an empty list.
        List<MenuItemData> newData = new ArrayList<>();
        List<MenuItemData> oldMenuData = datas;

        for (MenuItemData menuData : oldMenuData) {
            boolean isExcluded = false;

            // 遍历要筛选的uid列表
            for (String targetUid : uids) {
                // An item with a null uid never matches, so it is kept.
                if (targetUid.equals(menuData.uid)) {
                    isExcluded = true;
                    break; // 找到匹配项后无需继续内层循环
                }
            }

            if (!isExcluded) {
                newData.add(menuData);
            }
        }

        return newData;
    }

    /**
     * Updates currently displayed menu items in adapter.
     *
     * @param items The new items to display
     */
    public void setDisplayedItems(List<MenuItemData> items) {
        adapter.setData(items);
    }

    /**
     * Expands this view with animation.
     * Animates its top margin to dp_20 and the type view's height to dp_0.
     */
    public void expandAnimation() {
        // The running set is cancelled so two sets never animate the margin and height at the same
        // time.
        if (layoutAnimator != null) {
            layoutAnimator.cancel();
        }
        layoutAnimator = ViewAnimHelper.createDefaultSet();
        AnimatorSet.Builder prepare = ViewAnimHelper.playProgress(layoutAnimator);
        ViewAnimHelper.animateMarginTop(prepare, ResourceUtils.getDimension(R.dimen.dp_20), this);
        // Without a type view only the margin animates.
        if (typeClickedView != null) {
            ViewAnimHelper.animateHeight(prepare, ResourceUtils.getDimension(R.dimen.dp_0), typeClickedView);
        }
        layoutAnimator.start();
    }

    /**
     * Collapses this view with animation.
     * Animates its top margin to dp_81 and the type view's height to dp_44.
     */
    public void collapseAnimation() {
        if (layoutAnimator != null) {
            layoutAnimator.cancel();
        }

        layoutAnimator = ViewAnimHelper.createDefaultSet();
        AnimatorSet.Builder prepare = ViewAnimHelper.playProgress(layoutAnimator);
        ViewAnimHelper.animateMarginTop(prepare, ResourceUtils.getDimension(R.dimen.dp_81), this);
        if (typeClickedView != null) {
            ViewAnimHelper.animateHeight(prepare, ResourceUtils.getDimension(R.dimen.dp_44), typeClickedView);
        }
        layoutAnimator.start();
    }

    /**
     * Sets the view for menu type layout operations.
     *
     * @param clickedView The view to use for type layout animations
     */
    public void setTypeClickedView(View clickedView) {
        this.typeClickedView = clickedView;
    }

    @Override
    public boolean onItemClick(View view, Object data, int position) {
        // The adapter must pass MenuItemData here, otherwise the cast throws.
        return onMenuItemClicked(view, (MenuItemData) data, position);
    }

    @Override
    public boolean onItemLongClick(Object data, int position) {
        return ItemClickHelper.handleItemLongClick(this, data, position);
    }
}
