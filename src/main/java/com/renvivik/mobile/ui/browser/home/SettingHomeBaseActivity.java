/*
 * Base for home-screen setting screens that show the home page over its wallpaper. initLayoutViews
 * finds the views, shows the current search engine, creates the subclass's background presenter,
 * gives it the stored blur and opacity, then starts loading the image chosen by getSettingKey, and
 * hides icons when the home settings say so. refreshMenu captures the background view on an io
 * thread and passes the bitmap to both buttons and the settings panel on the main thread. onResume
 * rechecks the logo and search layout against the current home settings.
 */
package com.renvivik.mobile.ui.browser.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import setting.HomeSettingManager;
import mvp.view.MenuRefreshView;
import app.blur.ScrollListener;
import app.image.BitmapUtils;
import app.wallpaper.WallPaperManager;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.mvp.presenter.home.background.HomeBackgroundDefaultPresenter;
import com.renvivik.mobile.widget.broswer.navi.home.setting.BackgroundImageView;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingBaseLayout;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingButton;
import com.renvivik.mobile.widget.broswer.navi.home.setting.SettingSearchLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class SettingHomeBaseActivity extends ActivityBaseSwipeBack implements ScrollListener, MenuRefreshView, View.OnClickListener {

    public BackgroundImageView backgroundImageView;
    public SettingBaseLayout settingBaseLayout;
    public SettingButton cancelButton;
    public SettingButton setUpButton;
    public SettingSearchLayout searchLayout;
    public IconLayout iconLayout;
    public HomeBackgroundDefaultPresenter backgroundPresenter;

    /**
     * Passed to loadDefaultImage to choose the background image.
     */
    public abstract String getSettingKey();

    public abstract HomeBackgroundDefaultPresenter createBackgroundPresenter();


    /**
     * Runs on the io scheduler and emits a single capture of the background view.
     */
    private void loadBackgroundBitmap(ObservableEmitter<Bitmap> blurBitmap) throws Throwable {
        Bitmap capturedBitmap = BitmapUtils.captureView(backgroundImageView);
        blurBitmap.onNext(capturedBitmap);
    }

    /**
     * Runs on the main thread because refreshMenu switches with observeOn before subscribe; the
     * bitmap is the plain capture from loadBackgroundBitmap.
     */
    private void applyBackgroundBitmap(Bitmap blurredBitmap) throws Throwable {
        cancelButton.setBackBitmap(blurredBitmap);
        setUpButton.setBackBitmap(blurredBitmap);
        settingBaseLayout.setBackBitmap(blurredBitmap);
    }

    @Override
    public void refreshMenu() {
        Observable.<Bitmap>create(emitter -> loadBackgroundBitmap(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blurredBitmap -> applyBackgroundBitmap(blurredBitmap));

    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        settingBaseLayout = findViewById(R.id.action_view);
        backgroundImageView = findViewById(R.id.background);
        searchLayout = findViewById(R.id.searchLayout);
        iconLayout = findViewById(R.id.icon_view);
        cancelButton = findViewById(R.id.cancel_button);
        setUpButton = findViewById(R.id.set_up_button);
        EngineAllMode engine = SearchEngineManager.getInstance().getCurrentEngine();
        searchLayout.setCurrentEngine(engine);
        backgroundPresenter = createBackgroundPresenter();
        addLifecycleObserver(backgroundPresenter);
        // Blur radius and mask opacity are given to the presenter before the image load is
        // started.
        backgroundPresenter.setBlurRadius(WallPaperManager.getInstance().getBlur());
        backgroundPresenter.updateMaskProgress(WallPaperManager.getInstance().getOpacity());
        backgroundPresenter.loadDefaultImage(getSettingKey());
        boolean isHidden = HomeSettingManager.getInstance().isIconHidden();
        // INVISIBLE, not GONE, so the icon area keeps its space.
        iconLayout.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        cancelButton.setOnClickListener(this);
        setUpButton.setOnClickListener(this);
        // Value changes from the panel reach this activity as its ScrollListener; subclasses
        // supply the progress handlers.
        settingBaseLayout.setValueChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isCustom = HomeSettingManager.getInstance().isCustomMode();
        boolean isHiddenIcon = HomeSettingManager.getInstance().isIconHidden();
        // The logo is removed from the layout in custom mode or when icons are hidden; checked on
        // every resume so settings changed elsewhere take effect.
        findViewById(R.id.logo_iv).setVisibility(isCustom || isHiddenIcon ? View.GONE : View.VISIBLE);
        HomeSettingManager.getInstance().refreshSearchLayout(searchLayout);
    }
}
