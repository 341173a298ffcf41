package com.renvivik.mobile.mvp.presenter.loadImager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;

import androidx.annotation.Nullable;

import app.image.BitmapUtils;

import app.loader.ImageLoadView;

/**
 * 支持占位图的 ImagePresenter
 */
public class MoreLoadImagerPresenter extends BaseLifecycleObserver<ImageLoadView> implements RequestListener<Bitmap> {
    // 重试计数器
    private int retryCount = 0;
    // 最大重试次数
    private int maxRetries = 3;
    private Context context;
    private ImageView imageView;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Object target;
    private Transformation<Bitmap>[] transformations;
    // 占位图
    private Bitmap placeholder;


    /**
     * Uses a limit of 3 retries, so one load makes at most 4 attempts in all.
     */
    public MoreLoadImagerPresenter(ImageLoadView view, ImageView imageView) {
        this(view, 3, imageView);
    }

    /**
     * The context is taken from the ImageView. If imageView is null, context stays null and load()
     * never starts a request.
     */
    public MoreLoadImagerPresenter(ImageLoadView view, int maxRetries, ImageView imageView) {
        super(view);
        this.imageView = imageView;
        this.maxRetries = maxRetries;
        if (imageView != null) {
            this.context = imageView.getContext();
        }
    }

    /**
     * Repeats the last request with the stored target and transformations. The stored placeholder
     * field is used again too.
     */
    private void reload() {
        load(target, transformations);
    }


    /**
     * @param target          要加载的目标对象
     * @param transformations 特殊的处理
     */
    private void load(Object target, Transformation<Bitmap>... transformations) {
        // Drops any pending delayed reload, so a new load is never followed by a late retry of an
        // earlier target.
        handler.removeCallbacksAndMessages(null);
        this.target = target;
        this.transformations = transformations;
        // After onDestroy clears imageView, both new loads and queued retries do nothing.
        if (context != null && imageView != null) {
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(target)
                    .apply(buildRequestOptions(placeholder, transformations))
                    .listener(this)
                    .into(imageView);
        }
    }

    /**
     * Placeholder order: an explicit bitmap that is not recycled comes first. Otherwise a snapshot
     * of the ImageView's current drawable is used. Otherwise there is no placeholder.
     */
    public RequestOptions buildRequestOptions(Bitmap placeholder, Transformation<Bitmap>... transformations) {
        BitmapDrawable placeholderDrawable = null;

        // 显式设置 placeholder
        if (placeholder != null && !placeholder.isRecycled()) {
            placeholderDrawable = new BitmapDrawable(placeholder);
        } else {
            // 使用当前 ImageView 内容作为 placeholder
            if (imageView != null && imageView.getDrawable() != null
                    && imageView.getDrawable().getIntrinsicWidth() > 0
                    && imageView.getDrawable().getIntrinsicHeight() > 0) {
                Bitmap bitmap = BitmapUtils.drawableToBitmap(imageView.getDrawable());
                placeholderDrawable = new BitmapDrawable(bitmap);
            }
        }
        RequestOptions options;

        // A null or empty array falls back to the default transformation. A call with no
        // transformations passes an empty array, not null.
        if (transformations != null && transformations.length > 0) {
            options = RequestOptions.bitmapTransform(new MultiTransformation<>(transformations));
        } else {
            options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop()));
        }
        options = options.dontAnimate();

        if (placeholderDrawable != null) {
            // The same drawable is given to both option calls.
            options = options.placeholder(placeholderDrawable).error(placeholderDrawable);
        }
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. A 1000x1000 image takes
        // about 2 MB instead of 4 MB.
        return options
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * 加载图片(带占位图)
     *
     * @param placeholder     占位图(默认)
     * @param target          要加载的目标对象
     * @param transformations 特殊的处理
     */
    public void loadImage(Bitmap placeholder, Object target, ImageLoadView v, Transformation<Bitmap>... transformations
    ) {
        // Resetting the counter gives every new request the full retry budget. reload() does not
        // reset it.
        this.view = v;
        retryCount = 0;
        this.placeholder = placeholder;
        load(target, transformations);
    }

    public void loadImageWithPlaceholder(Bitmap placeholder, Object target, Transformation<Bitmap>... transformations

    ) {
        // Keeps the current view as the receiver of results.
        loadImage(placeholder, target, view, transformations);
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                                   DataSource dataSource, boolean b) {
        if (view != null) {
            view.onLoadSuc(resource);
        }
        // Returning false lets Glide put the bitmap into the ImageView itself.
        return false;
    }

    /**
     * @param e               The cause of the load failure, or null if the failure was not a result of an
     *                        exception (for example no data was returned for the model)
     * @param model           The model that we were trying to load the image for.
     * @param target          The Target that is receiving the result.
     * @param isFirstResource {@code true} if this is the first resource that we're trying to load for this
     */
    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // With maxRetries 3, failures 1 to 3 each schedule a reload after 100 ms. The 4th failure
        // reaches onImageLoadFailed.
        retryCount++;
        if (retryCount <= maxRetries) {
            if (handler != null) {
                handler.postDelayed(MoreLoadImagerPresenter.this::reload, 100);
                // The view is not told about a failure while a retry is pending.
                return false;
            }
        }
        if (view != null) {
            view.onLoadFail();
        }
        return false;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Cancels queued retries. With imageView set to null, any later load is a no-op.
        handler.removeCallbacksAndMessages(null);
        this.imageView = null;

    }
}
