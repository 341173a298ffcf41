/*
 * Shows a background image that always covers the whole view, and draws a black overlay on top
 * whose opacity follows a 0–100 progress value. The base scale passed to PhotoView is the scale
 * that fits the whole image inside the view, and an extra zoom is then applied so the fitted image
 * fills both dimensions.
 */
package com.renvivik.mobile.widget.broswer.navi.home.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.renvivik.baselib.widget.photoview.PhotoView;
import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ColorUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;

public class BackgroundImageView extends PhotoView {

    private int maskColor = Color.BLACK;
    /**
     * Overlay strength from 0 to 100; onDraw turns it into an alpha fraction, so 40 gives 0.4.
     */
    private float maskProgress = 0;

    public BackgroundImageView(@NonNull Context context) {
        this(context, null);
    }

    public BackgroundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
    }

    @Override
    public void updateBaseScale(int viewWidth, int viewHeight, float scale) {
        // Reset first so the zoom below starts from an unzoomed state rather than stacking on an
        // earlier one.
        scaleListener.currentScale = 1;
        RectF viewportRect = new RectF(0, 0, getWidth(), getHeight());
        float viewportWidth = viewportRect.width();
        float viewportHeight = viewportRect.height();
        Drawable drawable = getDrawable();
        int imageWidth = getDrawableWidth(drawable);
        int imageHeight = getDrawableHeight(drawable);
        if (imageWidth > viewportWidth) {
            scale = viewportWidth / (float) imageWidth;
        } else {
            scale = 1f;
        }
        float viewportScale;
        if (imageHeight > viewportHeight) {
            viewportScale = viewportHeight / (float) imageHeight;
        } else {
            viewportScale = 1f;
        }
        // 图片完整显示时的缩放比例
        float fitScale = Math.min(scale, viewportScale);
        float width = fitScale * imageWidth;
        float height = fitScale * imageHeight;
        if (width < viewportWidth) {
            scale = viewportWidth / width;
        } else {
            scale = 1f;
        }
        if (height < viewportHeight) {
            viewportScale = viewportHeight / height;
        } else {
            viewportScale = 1f;
        }
        // 放大到铺满视图
        scale = Math.max(scale, viewportScale);
        scaleListener.scaleBy(scale, scaleCenter.x, scaleCenter.y);
        super.updateBaseScale(viewWidth, viewHeight, fitScale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorUtils.withAlpha(maskColor, maskProgress * 0.01f));
        // Drawn after super so the mask lies over the image; maskColor is never changed here, so
        // the mask is always black.
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), paint);
    }

    public void setMaskProgress(float maskProgress) {
        this.maskProgress = maskProgress;
        invalidate();
    }
}
