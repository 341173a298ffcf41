/*
 * Lets the user set corner rounding, as a percentage, for the home search box and the icons. The
 * settings panel's progress callbacks update the view: icons on every change, the search box only
 * when progress ends, each through its own main-thread handler that first drops any pending
 * update. The set-up button stores both progress values and posts the home settings change event
 * before closing; any other click only closes.
 */
package com.renvivik.mobile.ui.browser.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import setting.HomeSettingManager;
import app.wallpaper.WallPaperManager;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.home.background.HomeBackgroundDefaultPresenter;

import org.greenrobot.eventbus.EventBus;

public class ShapeSettingActivity extends SettingHomeBaseActivity {

    /**
     * Separate handlers, so clearing one kind of pending update never drops the other.
     */
    private Handler searchHandler = new Handler(Looper.getMainLooper());
    private Handler iconHandler = new Handler(Looper.getMainLooper());

    private void applySearchRadius(int progress) {
        searchLayout.setRadiusPercentage(progress);
    }

    private void applyIconRadius() {
        iconLayout.setRadiusPercentage(radiusProgress);
    }

    @Override
    public String getSettingKey() {
        return WallPaperManager.getInstance().getWallPaperUrl();
    }

    @Override
    public HomeBackgroundDefaultPresenter createBackgroundPresenter() {
        return new HomeBackgroundDefaultPresenter(this, backgroundImageView);
    }

    /**
     * Latest value from onProgressChanged, read when the posted icon update runs, so a burst of
     * changes applies the newest one.
     */
    private int radiusProgress;//百分比

    @Override
    public void onProgressChanged(int progress) {
        radiusProgress = progress;
        // Clears queued icon updates so at most one is pending.
        iconHandler.removeCallbacksAndMessages(null);
        iconHandler.post(() -> applyIconRadius());
    }

    @Override
    public void onProgressEnd(int progress) {
        searchHandler.removeCallbacksAndMessages(null);
        searchHandler.post(() -> applySearchRadius(progress));
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        backgroundImageView.setEnabled(false);
        iconLayout.setLocal(true);
    }

    @Override
    public void onClick(View v) {
        // The first progress (the search bar slider) sets the search box shape and the second sets
        // the icons. Any other button closes the screen without saving.
        if (v.getId() == R.id.set_up_button) {//应用设置
            HomeSettingManager.getInstance().setSearchBoxShape(settingBaseLayout.getFirstProgress());
            HomeSettingManager.getInstance().setIconShape(settingBaseLayout.getSecondProgress());
            EventBus.getDefault().post(HomeSettingManager.getInstance().getChangeEvent());
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending posts touch this activity's views; removing them stops updates from running
        // after destroy.
        searchHandler.removeCallbacksAndMessages(null);
        iconHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.setting_graphic_shape_activity;
    }
}
