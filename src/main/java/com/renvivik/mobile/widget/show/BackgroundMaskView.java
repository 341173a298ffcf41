/*
 * Paints a black layer whose alpha follows a percentage set through setMaskProgress. Each
 * setMaskProgress call stores the value and redraws, and onDraw fills the whole view with black
 * scaled by that percentage.
 */
package com.renvivik.mobile.widget.show;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvivik.mobile.utils.ColorUtils;

/**
 * The dark layer laid over a wallpaper preview, apart from the image itself, so the wallpaper's
 * opacity setting can be seen while the image is adjusted.
 */
public class BackgroundMaskView extends View {

    /**
     * Starts at 0, so the view draws no mask until a value is set.
     */
    private float maskProgress = 0;

    public BackgroundMaskView(Context context) {
        this(context, null);
    }

    public BackgroundMaskView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** A percentage, as BackgroundImageView takes it: 0 is no mask, 100 fully black. */
    public void setMaskProgress(float maskProgress) {
        this.maskProgress = maskProgress;
        // Redraws right away, so a slider can drive the mask live.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The percentage becomes a fraction for ColorUtils.withAlpha; for example, 40 gives 0.4.
        // No clamp is applied here.
        canvas.drawColor(ColorUtils.withAlpha(Color.BLACK, maskProgress * 0.01f));
    }
}
