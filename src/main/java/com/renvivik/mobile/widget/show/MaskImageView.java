/*
 * Paints a rounded block of colour under an image view's picture. setMask sets the block's colour
 * and corner radius. The block starts fully transparent, so nothing shows until setMask is called.
 */
package com.renvivik.mobile.widget.show;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Wallpaper card image. Under the picture it paints a rounded block in the wallpaper's main
 * colour, so a card shows that colour while its image loads.
 */
public class MaskImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF maskRect = new RectF();
    private int radius;

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Colour 0 is fully transparent, so the block is invisible until setMask.
        maskPaint.setColor(0);
    }

    /** The radius matches the image's rounded corners, so the block does not show past them. */
    public void setMask(@ColorInt int color, int radius) {
        maskPaint.setColor(color);
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The block covers the whole view bounds, not just the drawn image, and a radius of 0
        // gives square corners.
        maskRect.set(0, 0, getWidth(), getHeight());
        // It is drawn before super.onDraw, so the picture is painted over it and the block shows
        // only where the picture is missing or transparent.
        canvas.drawRoundRect(maskRect, radius, radius, maskPaint);
        super.onDraw(canvas);
    }
}
