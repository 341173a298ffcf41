/*
 * Default background presenter that keeps the last loaded bitmap and shows it either as is or
 * blurred by blurRadius. A load success stores the bitmap and enters the base retry cycle. The
 * overridden postRetry re-applies the current blur on each tick by scheduling run on the
 * main-thread handler after 100 ms. run either shows the plain bitmap, reloads when the bitmap was
 * recycled, or blurs it off the main thread.
 */
package com.renvivik.mobile.mvp.presenter.home.background;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renvivik.mobile.widget.broswer.navi.home.setting.BackgroundImageView;

import mvp.view.MenuRefreshView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import app.image.BitmapUtils;
import app.image.Logger2;

public class HomeBackgroundDefaultPresenter extends HomeBackgroundBasePresenter implements Runnable {
    private Bitmap bitmap;
    private int blurRadius = 0;


    public HomeBackgroundDefaultPresenter(MenuRefreshView view, BackgroundImageView imageView) {
        super(view, imageView);
        this.context = imageView.getContext();
    }

    @Override
    public void onLoadSuc(Bitmap bitmap) {
        this.bitmap = bitmap;
        Logger2.e("=====onLoadSuc" + this.bitmap);
        super.onLoadSuc(bitmap);
    }

    @Override
    public void onLoadFail() {
        super.onLoadFail();
        // Falls back to the previously stored bitmap so the retry cycle still runs; if none was
        // stored, run later returns early on the null bitmap.
        onLoadSuc(this.bitmap);
    }

    public void loadDefaultImage(String url) {
        super.loadImage(null, url, new CenterCrop());
    }


    public void setBlurRadius(int radius) {
        // Equal values are ignored; otherwise every pending task on this handler is dropped, so
        // only the latest radius gets drawn.
        if (this.blurRadius == radius) return;
        this.blurRadius = radius;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, 100);
    }


    @Override
    public void postRetry() {
        super.postRetry();

        // Zeroing the field first makes the following setBlurRadius see a change and reschedule
        // run; with a radius of 0 that call returns early, which keeps run's own onLoadSuc call
        // from looping.
        int tempRadius = this.blurRadius;
        this.blurRadius = 0;
        setBlurRadius(tempRadius);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void run() {
        if (null == bitmap || null == imageView) {
            return;
        }
        if (bitmap.isRecycled()) {
            // 图片被回收掉了
            loadDefaultImage(imageUrl);
            return;
        }
        // 图片没被回收
        if (blurRadius <= 0) {
            imageView.setImageBitmap(bitmap);
            onLoadSuc(bitmap);
        } else {
            Observable.create(this::createBlurredBitmap)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::showBitmap, this::onBlurError);
        }
    }

    private void createBlurredBitmap(ObservableEmitter<Bitmap> emitter) throws Throwable {
        Bitmap copyBitmap = Bitmap.createBitmap(bitmap);
        // 执行模糊算法
        Bitmap bmp = BitmapUtils.fastBlur(copyBitmap, (int) (blurRadius * 0.4), true);
        if (null != bmp) {
            emitter.onNext(bmp);
        } else {
            emitter.onError(new Throwable(""));
        }
    }

    private void showBitmap(Bitmap bmp) throws Throwable {
        if (null != imageView) {
            imageView.setImageBitmap(bmp);
        }
    }

    private void onBlurError(Throwable e) throws Throwable {
        // A blur failure schedules run again after 100 ms with the same bitmap and radius.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, 100);
    }
}
