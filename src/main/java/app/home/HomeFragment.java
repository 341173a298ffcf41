/*
 * Home screen fragment of the browser. In bindViews it finds its child views and points the
 * collection and index views back at itself. It also applies the current search engine and
 * wallpaper, and registers the bottom bar and background presenter as lifecycle observers.
 * onViewsReady then attaches the engine selection popup to the search layout. After that,
 * event-bus subscribers for engines, wallpaper, menu records and settings keep the screen current,
 * along with onShow and onResume, which refresh the index, collection, tab count, logo and
 * background.
 */
package app.home;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.dialog.browser.menu.MenuAddDialog;
import com.renvivik.mobile.dialog.browser.menu.MenuEditDialog;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.mvp.presenter.home.background.HomeBackgroundPresenter;
import com.renvivik.mobile.pop.engine.SearchEngineSelectPop;
import com.renvivik.mobile.widget.broswer.bottom.BottomHomeView;
import com.renvivik.mobile.widget.broswer.home.IndexView;
import com.renvivik.mobile.widget.broswer.home.collection.CollectionContentView;
import com.renvivik.mobile.widget.broswer.home.touch.HomeTransitionAnimator;
import com.renvivik.mobile.widget.broswer.home.touch.TransitionListener;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingSearchLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.browser2.PageStack;
import app.image.ResourceUtils;
import app.scan.ScanLauncher;
import setting.HomeSettingManager;
import app.wallpaper.WallPaperManager;

import ui.fragment.BrowserChildFragment;

public class HomeFragment extends BrowserChildFragment implements View.OnClickListener, HomeFragmentView {

    private IndexView indexView;
    private View markView;
    private SettingSearchLayout searchLayout;
    private BottomHomeView bottomLayout;
    private SearchEngineSelectPop searchEnginePop;
    private CollectionContentView collectionView;
    private HomeBackgroundPresenter backgroundPresenter;
    private MenuEditDialog editDialog;
    private MenuAddDialog addDialog;
    /**
     * Created as the last step of bindViews, so getTouchListener returns null before then.
     */
    private TransitionListener touchListener;


    @Override
    public CollectionContentView getCollectionView() {
        return collectionView;
    }


    /**
     * Each call dismisses the dialog created by the previous call and returns a fresh one,
     * registered as a lifecycle observer. Callers must show it themselves, as onClick does.
     */
    @Override
    public MenuAddDialog getAddDialog() {
        if (addDialog != null) {
            addDialog.dismiss();
        }

        addDialog = new MenuAddDialog(getActivity());
        addLifecycleObserver(addDialog);
        return addDialog;
    }

    /**
     * Whenever the fragment is shown again, it refreshes the same index and collection pair that
     * menu-record and setting events refresh.
     */
    @Override
    public void onShow() {
        super.onShow();
        indexView.scheduleRefresh();
        collectionView.refresh();
    }

    /**
     * Rebuilds the bottom navigation dialog and re-reads the cancel and collect-all labels from
     * resources, so text set earlier picks up the current resource values.
     */
    @Override
    public void onDisplayChanged() {
        bottomLayout.resetNaviDialog(getContext());
        collectionView.getTopBarView().getCancelButton().setText(ResourceUtils.getString(R.string.cancel));
        collectionView.getTopBarView().getAllCollectionTv().setText(ResourceUtils.getString(R.string.collect_all));
    }

    @Override
    public IndexView getIndexView() {
        return indexView;
    }

    @Override
    public TransitionListener getTouchListener() {
        return touchListener;
    }

    @Override
    public void bindViews(Bundle savedInstanceState, View rootView) {
        super.bindViews(savedInstanceState, rootView);
        indexView = rootView.findViewById(R.id.home_index);
        markView = rootView.findViewById(R.id.mark_view);
        searchLayout = rootView.findViewById(R.id.searchLayout);
        bottomLayout = rootView.findViewById(R.id.bottomLayout);
        collectionView = rootView.findViewById(R.id.collection_view);
        collectionView.setHomeView(this);
        indexView.setHomeListener2(this);
        ScanLauncher.bindScanClick(getActivity(), searchLayout.getScanButton());
        // Shows the already selected engine before any selection event arrives. This needs
        // searchLayout, which is found above.
        onEngineSelected(SearchEngineManager.getInstance().getCurrentEngine());
        backgroundPresenter = new HomeBackgroundPresenter(this, getRootView());
        // Applies the stored wallpaper at startup. The event argument is ignored, but
        // backgroundPresenter must already exist, so this call has to stay after its construction.
        onWallPaperUpdated(new WallPaperMode());
        addLifecycleObserver(bottomLayout);
        addLifecycleObserver(backgroundPresenter);
        bottomLayout.getMoreButton().setOnClickListener(this);
        touchListener = new HomeTransitionAnimator(this);
    }

    @Override
    public View getMarkView() {
        return markView;
    }

    @Override
    public void onViewsReady() {
        super.onViewsReady();
        // The popup is built here, after bindViews has found the search layout it binds to.
        searchEnginePop = new SearchEngineSelectPop(getContext());
        searchEnginePop.bindTrigger(searchLayout.getEngineView(), searchLayout);
        // Tapping the search bar reaches the searchLayout case in onClick, which opens the search
        // form.
        searchLayout.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses onHide to set the tab counter to the current page count. refreshLogoVisibility
        // ignores its argument, so passing null is fine.
        onHide();
        refreshLogoVisibility(null);
        backgroundPresenter.postRetry();
    }

    /**
     * Also runs on every SettingMode event, alongside onSearchRadiusChanged. The logo shows only
     * when neither the logo nor the menu is hidden; for example, logo on with menu hidden gives
     * GONE. The pager becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    @Subscribe
    public void refreshLogoVisibility(SettingMode mode) {
        boolean logoVisible = !HomeSettingManager.getInstance().isLogoHidden();
        boolean viewVisible = !HomeSettingManager.getInstance().isMenuHidden();
        // Settings are read first, but no view is touched while the fragment has no root view.
        if (getRootView() == null) {
            return;
        }
        if (logoVisible && viewVisible) {
            getRootView().findViewById(R.id.logo_iv).setVisibility(View.VISIBLE);
        } else {
            getRootView().findViewById(R.id.logo_iv).setVisibility(View.GONE);
        }
        if (indexView != null) {
            if (indexView.viewPager != null) {
                indexView.viewPager.setVisibility(viewVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        HomeSettingManager.getInstance().applySearchLayout(searchLayout);
    }

    @Override
    public void onHide() {
        // bottomLayout is null until bindViews runs, so an earlier call simply skips the counter
        // update.
        if (bottomLayout != null) {
            bottomLayout.getWindowButton().setNum(PageStack.getInstance().getPageCount());
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.home_fragment;
    }

    public BottomHomeView getBottomHomeView() {
        return bottomLayout;
    }

    public SettingSearchLayout getSearchLayout() {
        return searchLayout;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    /**
     * The event list is only type-checked, never read. The popup is refilled from a fresh query of
     * every stored engine.
     */
    @Subscribe
    public void onEnginesUpdated(List<EngineAllMode> data) {
        // List events are type-erased: ignore lists whose first element is not an engine
        if (data != null) {
            // Only the first element is tested, because the loop breaks after it. A null or empty
            // list passes the check and still triggers the refresh.
            for (Object p : data) {
                if (!(p instanceof EngineAllMode)) {
                    return;
                }
                break;
            }
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {

        }
        searchEnginePop.updateEngineList(EngineAllDaoManager.getInstance().queryAll());

    }

    /**
     * The payload can be any WallPaperMode, even the empty one bindViews passes. The URL always
     * comes from the current stored mode, resized to the screen width.
     */
    @Subscribe
    public void onWallPaperUpdated(WallPaperMode data) {

        backgroundPresenter.applyBackground(WallPaperManager.getInstance().getWallPaperUrl());
    }

    @Subscribe
    public void onEngineSelected(EngineAllMode mode) {
        searchLayout.setCurrentEngine(mode);
    }

    /**
     * Any menu-record list refreshes both the index and the collection views.
     */
    @Subscribe
    public void onMenuRecordsUpdated(List<MenuDataRecord> data) {
        // List events are type-erased: ignore lists whose first element is not a menu record
        if (data != null) {
            // As in onEnginesUpdated, only the first element is tested, so null or empty lists
            // still refresh.
            for (Object p : data) {
                if (!(p instanceof MenuDataRecord)) {
                    return;
                }
                break;
            }
        }
        indexView.scheduleRefresh();
        collectionView.refresh();

    }


    /**
     * Same pattern as getAddDialog: every call dismisses the previous edit dialog and returns a
     * new observed one.
     */
    @Override
    public MenuEditDialog getEditDialog() {
        if (editDialog != null) {
            editDialog.dismiss();
        }
        editDialog = new MenuEditDialog(getActivity());
        addLifecycleObserver(editDialog);
        return editDialog;
    }

    /**
     * Handles the same SettingMode events as refreshLogoVisibility, but it reads searchRadius from
     * the payload, so it needs a non-null event.
     */
    @Subscribe
    public void onSearchRadiusChanged(SettingMode data) {
        indexView.scheduleRefresh();
        collectionView.refresh();
        indexView.searchLayout.setRadiusPercentage(data.searchRadius);
    }

    @Override
    public void onClick(View v) {
        // Only the more button and the search bar use this fragment as click listener. Any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.more_button:
                getAddDialog().show();
                break;
            case R.id.searchLayout:
                getBrowser().getSearchController().showSearchFormHome(this);
                break;
        }
    }

    @Override
    public BrowserChildFragment getBaseFragment() {
        return this;
    }
}
