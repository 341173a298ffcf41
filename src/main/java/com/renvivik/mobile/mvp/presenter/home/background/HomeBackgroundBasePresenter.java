/*
 * Shared base for the home background presenters: loads a bitmap into a BackgroundImageView
 * through a MoreLoadImagerPresenter, applies a mask level, and after each successful load runs a
 * short series of delayed menu refreshes. Subclasses override onLoadSuc, onLoadFail or postRetry
 * to hook into that cycle. onDestroy sets imageView to null, and that stops later mask updates and
 * tick scheduling.
 */
package com.renvivik.mobile.mvp.presenter.home.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.Transformation;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.mvp.presenter.loadImager.MoreLoadImagerPresenter;
import com.renvivik.mobile.widget.broswer.navi.home.setting.BackgroundImageView;

import mvp.view.MenuRefreshView;

import app.loader.ImageLoadView;

public abstract class HomeBackgroundBasePresenter extends BaseLifecycleObserver<MenuRefreshView> implements ImageLoadView {
    private MoreLoadImagerPresenter imageLoader;
    public BackgroundImageView imageView;
    public Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0, so a first updateMaskProgress(0) changes nothing; only a value that differs
     * from the last one reaches the image view.
     */
    public float maskProgress = 0.0f;
    public String imageUrl;
    public int retryCount = 0;
    public int maxRetries = 3;

    public HomeBackgroundBasePresenter(MenuRefreshView view, BackgroundImageView imageView) {
        super(view);
        this.imageView = imageView;
        this.context = imageView.getContext();
        imageLoader = new MoreLoadImagerPresenter(null, imageView);
    }

    @Override
    public Context getContext() {
        // Prefers the attached view's context and falls back to the one taken from the image view
        // at construction.
        if (null != view) {
            return view.getContext();
        }
        return this.context;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        imageView = null;
        imageLoader.onDestroy(owner);
    }

    //把bitmap显示到imageView上
    public void loadImage(Bitmap bitmap, String url, Transformation<Bitmap>... transformations) {
        imageUrl = url;
        imageLoader.loadImage(bitmap, url, this, transformations);
    }

    public void updateMaskProgress(float progress) {
        if (maskProgress != progress && imageView != null) {
            maskProgress = progress;
            imageView.setMaskProgress(progress);
        }
    }

    public void attachView(MenuRefreshView base) {
        this.view = base;
    }

    @Override
    public void onLoadSuc(Bitmap bitmap) {
        retryCount = 0;
        postRetry();

    }

    @Override
    public void onLoadFail() {
    }

    /**
     * After onLoadSuc sets retryCount to 0, ticks run at counts 1, 2, 3 and 4, each calling
     * refreshMenu, and only the first three post another tick, so one success gives four refreshes
     * 300 ms apart.
     */
    private void retry() {
        retryCount++;
        if (null != view) {
            view.refreshMenu();
        }

        if (retryCount <= maxRetries) {
            postRetry();
        }
    }

    public void postRetry() {
        if (null != imageView) {
            // The delay is posted on imageView's queue; once onDestroy sets it to null, no further
            // tick is scheduled.
            imageView.postDelayed(this::retry, 300);
        }
    }
}
