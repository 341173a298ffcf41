/*
 * Main home background presenter that drives two image views, the background and a second one with
 * its own loader. It recolors the bottom bar and the status bar to contrast with the picture. It
 * registers itself as its own MenuRefreshView, so every tick of the base retry cycle calls
 * refreshMenu, which resamples pixel colors from a capture of the background on an io thread.
 * applyBackground starts loads, and both success and failure restart that refresh cycle.
 */
package com.renvivik.mobile.mvp.presenter.home.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.loadImager.MoreLoadImagerPresenter;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.bottom.BottomHomeView;
import com.renvivik.mobile.widget.broswer.navi.home.setting.BackgroundImageView;

import io.reactivex.rxjava3.functions.Consumer;

import mvp.view.MenuRefreshView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import app.home.HomeFragment;

import constants.BitmapCache;

import app.image.BitmapUtils;
import app.image.ResourceUtils;

import app.transform.BlurTransformation;

import app.wallpaper.WallPaperManager;

public class HomeBackgroundPresenter extends HomeBackgroundBasePresenter implements MenuRefreshView {
    private MoreLoadImagerPresenter dirImageLoader;
    private BackgroundImageView dirImageView;
    private BottomHomeView bottomView;
    private HomeFragment homeFragment;
    //记录上次图片样式，用于比较样式是否变化
    private int lastStyle;

    public HomeBackgroundPresenter(HomeFragment fragment, @NonNull View rootView) {
        super(null, (BackgroundImageView) rootView.findViewById(R.id.background));
        this.homeFragment = fragment;
        this.dirImageView = (BackgroundImageView) rootView.findViewById(R.id.background_dir);
        this.bottomView = (BottomHomeView) rootView.findViewById(R.id.bottomLayout);
        imageView.setEnabled(false);
        dirImageView.setEnabled(false);
        this.dirImageLoader = new MoreLoadImagerPresenter(null, dirImageView);
        attachView(this);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @SuppressLint("CheckResult")
    private void sampleColorFromView(ImageView v, Consumer<Integer> consumer) {
        if (v == null) {
            return;
        }
        Rect rect = ResourceUtils.getViewRect(v);
        // The sample centre is the rect's midpoint shifted by one pixel, and the spread is a
        // quarter of its width; for a rect at left 100 with width 80 the samples sit at x 121, 141
        // and 161.
        int centerX = rect.left + (rect.width() / 2) + 1;
        int centerY = rect.top + (rect.height() / 2) + 1;
        int radius = (rect.width() / 4);
        sampleColorAt(centerX, centerY, radius, consumer);
    }

    @SuppressLint("CheckResult")
    private void sampleColorAt(int centerX, int centerY, int radius, Consumer<Integer> consumer) {
        Observable.create((ObservableEmitter<Integer> emitter) ->
        {
            // Pixels come from a capture of the main background view, not from the sampled button;
            // a null or empty capture emits nothing, so the consumer is never called.
            Bitmap bitmap = BitmapUtils.captureView(imageView);
            if (null != bitmap && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                int x = clampCoordinate(centerX, bitmap.getWidth());
                int x1 = clampCoordinate(centerX - radius, bitmap.getWidth());
                int x2 = clampCoordinate(centerX + radius, bitmap.getWidth());
                int y = clampCoordinate(centerY, bitmap.getHeight());
                int color1 = bitmap.getPixel(x, y);
                int color2 = bitmap.getPixel(x1, y);
                int color3 = bitmap.getPixel(x2, y);
                // Three pixels on one row are compared; if the centre matches either side the
                // centre is used, otherwise the left one is, and the contrast color of that pixel
                // is emitted.
                if (color1 == color2 || color1 == color3) {
                    emitter.onNext(ColorUtils.getContrastTextColor(color1));
                } else {
                    emitter.onNext(ColorUtils.getContrastTextColor(color2));
                }
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    @SuppressLint("CheckResult")
    private void sampleScreenColor() {
        int screenWidth = ResourceUtils.getScreenWidth();
        int screenHeight = ResourceUtils.getScreenHeight();
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        int radius = centerX / 2;
        sampleColorAt(centerX, centerY, radius, this::applyDarkIcons);
    }

    private void applyDarkIcons(Integer color) throws Throwable {
        if (homeFragment != null && homeFragment.getBrowser() != null) {
            // Passes true only when the contrast color sampled at the screen centre is exactly
            // black.
            homeFragment.getBrowser().applyStatusBarFromConfig(color == Color.BLACK);
        }
    }

    // 把坐标限制在图片范围内
    private int clampCoordinate(int value, int maxValue) {
        if (value < 0) {
            value = 0;
        }
        // Negative values become 0, and values at or past the limit become maxValue - 1, so with a
        // width of 1080 both 1080 and 1200 map to 1079.
        return value < maxValue ? value : maxValue - 1;
    }

    private void applyIconTint(Integer backgroundColor, Integer windowColor, Integer settingColor) throws Throwable {
        // The sample under the window button is used unless it differs from both other samples, in
        // which case the sample from under the more button is used; for black, white, white the
        // result is white, and for black, white, black it is black.
        int selectedColor = !backgroundColor.equals(windowColor) && !backgroundColor.equals(settingColor)
                ? windowColor
                : backgroundColor;
        bottomView.getWindowButton().setImageTintList(ColorStateList.valueOf(selectedColor));
        bottomView.getSettingButton().setImageTintList(ColorStateList.valueOf(selectedColor));
        bottomView.getMoreButton().setImageTintList(ColorStateList.valueOf(selectedColor));
        bottomView.getWindowButton().setNumColor(selectedColor);
        // The buttons are made visible only after a tint is applied, so an empty capture leaves
        // their visibility unchanged.
        bottomView.getSettingButton().setVisibility(View.VISIBLE);
        bottomView.getMoreButton().setVisibility(View.VISIBLE);
        bottomView.getWindowButton().setVisibility(View.VISIBLE);
    }

    private void applySettingTint(Integer backgroundColor, Integer windowColor) throws Throwable {
        sampleColorFromView(bottomView.getSettingButton(), settingColor -> applyIconTint(backgroundColor, windowColor, settingColor));
    }

    private void applyWindowTint(Integer backgroundColor) throws Throwable {
        sampleColorFromView(bottomView.getMoreButton(), windowColor -> applySettingTint(backgroundColor, windowColor));
    }

    @Override
    public void refreshMenu() {
        updateMaskProgress(WallPaperManager.getInstance().getOpacity());
        // The three samples are chained: under the window button, then under the more button, then
        // under the setting button; each callback starts the next, and only the last applies the
        // tint.
        sampleColorFromView(bottomView.getWindowButton(), this::applyWindowTint);
        sampleScreenColor();
    }

    @Override
    public void onLoadFail() {
        super.onLoadFail();
        // A failed load still restarts the refresh cycle, so the bar colors are resampled.
        onLoadSuc(null);

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        dirImageLoader.onDestroy(owner);
    }

    public void applyBackground(String url) {
        int style = WallPaperManager.getInstance().getBlur();
        updateMaskProgress(WallPaperManager.getInstance().getOpacity());
        dirImageView.setMaskProgress(0);
        //图片地址和样式都没变时，不重新加载
        if (imageUrl != null && imageUrl.equals(url) && lastStyle == style) {
            // Nothing is reloaded, but onLoadSuc(null) still restarts the menu refresh cycle so
            // the bar colors are resampled.
            onLoadSuc(null);
            return;
        }
        lastStyle = style;

        // The cached bitmap is the starting image for both loads; both views get the same crop and
        // the blur level read from WallPaperManager.
        Bitmap bitmap = BitmapCache.INSTANCE.getBitmap();
        super.loadImage(bitmap, url, new CenterCrop(), new BlurTransformation(style));
        dirImageLoader.loadImageWithPlaceholder(bitmap, url, new CenterCrop(), new BlurTransformation(style));
    }

}
