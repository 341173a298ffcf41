/*
 * Hosts a swipe-back screen that shows one wallpaper list page per category in a tabbed pager,
 * with an upload button that opens a photo source picker backed by the load presenter.
 * initLayoutViews builds the tabs and pages, and onAfterStatusInit wires the presenter to the
 * upload button. findViewById2 locks the pager, tabs and upload button while a progress view
 * shows, and refresh unlocks them.
 */
package com.renvivik.mobile.ui.browser.home.wall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.baselib.takephoto.PhotoSourceDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.home.background.WallLoadPresenter;

import java.util.ArrayList;

import app.constants2.WallpaperCategories;
import app.user.UserModeManager;
import app.image.ResourceUtils;
import mvp.view.WidgetView;
import wallpaper.WallCollectionFragment;
import wallpaper.WallPaperListFragment;

public class WallPagerActivity extends ActivityBaseSwipeBack implements WidgetView {

    private WallLoadPresenter presenter;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private View uploadButton;

    public WallLoadPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();
        // The presenter is kept for getPresenter, registered as a lifecycle observer and handed to
        // the photo source dialog as its callback.
        addLifecycleObserver(this.presenter = new WallLoadPresenter(this));
        this.uploadButton = findViewById(R.id.right_iv_button);
        new PhotoSourceDialog(this, this.presenter)
                .setTriggerView(this.uploadButton);
    }

    /**
     * Needs viewPager and tabLayout from initLayoutViews and uploadButton from onAfterStatusInit.
     * It puts resName into the progress text and keeps the three controls off until refresh
     * enables them.
     */
    @Override
    public View findViewById2(String resName) {
        View view = super.findViewById2(resName);
        view.setEnabled(true);
        ((TextView) view.findViewById(R.id.progress_tv)).setText(resName);
        this.viewPager.setEnabled(false);
        this.uploadButton.setEnabled(false);
        this.tabLayout.setEnabled(false);
        return view;
    }

    /**
     * 绑定属性
     */
    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.applyContentStyle(this.getContentLayout());
        this.setSubtitleResAndIcon(R.string.wallpaper_center, R.mipmap.icon_upload_local);
        this.tabLayout = findViewById(R.id.tab_layout);
        this.viewPager = findViewById(R.id.viewpager);
        String[] texts = WallpaperCategories.getCategoryNames();
        String[] keys = WallpaperCategories.getCategoryKeys();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Builds one fragment per key, in key order, so texts[i] labels page i. The collect
        // category gets the collection fragment and every other key gets a list fragment; each one
        // receives its key as the "category_key" argument.
        for (String key : keys) {
            Fragment fragment = new WallPaperListFragment();
            if (WallpaperCategories.isCollectCategory(key)) {
                fragment = new WallCollectionFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putString("category_key", key);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        tabLayout.setViewPager(viewPager, texts, this, fragments);
        // The limit equals the page count, so with 5 categories all 5 pages stay alive while
        // swiping instead of being rebuilt.
        viewPager.setOffscreenPageLimit(keys.length);
        // Logged-in users start on the second tab (index 1); others stay on the first.
        if (UserModeManager.getInstance().isLoggedIn()) {
            tabLayout.setCurrentTab(1);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        this.viewPager.setEnabled(true);
        this.uploadButton.setEnabled(true);
        this.tabLayout.setEnabled(true);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.wallpaper_activity;
    }

    @Override
    public int getDefaultLayoutRes() {
        return R.layout.layout_progress;
    }
}
