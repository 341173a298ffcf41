/*
 * Draws a filled circle behind the EngineView content and moves between a start and an end state
 * by one progress value. The constructor loads the end values from resources. setStartState stores
 * the start values. setPercent interpolates size, left margin, padding, fill colour and alpha into
 * the layout params, the padding and the next onDraw.
 */
package com.renvivik.mobile.widget.broswer.search.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ColorUtils;
import com.renvivik.mobile.widget.broswer.engine.EngineView;

import app.image.ResourceUtils;

public class BrowserSearchEngineView extends EngineView {
    private int startColor = Color.WHITE;
    private int endColor;
    private int currentColor;
    private int startSize = 0;
    private int endSize;
    private int startPadding = 0;
    private int endPadding;
    private int startMargin = 0;
    private int endMargin;
    /**
     * The constructor does not reset this, so a percent of 0 gives alpha 0 even when setStartState
     * was never called.
     */
    private float startAlpha = 0f;
    private float endAlpha = 1f;
    private float percent = 1f;

    public BrowserSearchEngineView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserSearchEngineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserSearchEngineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        endColor = ResourceUtils.getColor(R.color.color_gray_f8);
        // Each start value copies its end value, so colour, size, padding and margin stay at their
        // end look for any percent until setStartState supplies real start values.
        startColor = endColor;
        endSize = context.getResources().getDimensionPixelSize(R.dimen.dp_28);
        startSize = endSize;
        endPadding = ResourceUtils.getDimensionPixelSize(R.dimen.dp_0);
        startPadding = endPadding;
        endMargin = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        startMargin = endMargin;
        // No layout params exist yet during construction, so this call sets only padding, colour
        // and alpha.
        setPercent(1.0f);
    }

    private void applyAlpha(float percent) {
        // Linear blend: start 0, end 1 and percent 0.25 give alpha 0.25.
        setAlpha(startAlpha + (endAlpha - startAlpha) * percent);
    }

    private void applyColor(float percent) {
        currentColor = ColorUtils.blendColors(percent, startColor, endColor);
    }

    private void setPadding(float percent) {
        final int resultPadding = (int) (startPadding + (endPadding - startPadding) * percent);
        setPadding(
                resultPadding,
                resultPadding,
                resultPadding,
                resultPadding
        );
    }

    /**
     * Only stores the values reached at percent 0; call setPercent afterwards to apply them.
     */
    public void setStartState(int startColor,
                              int startSize,
                              int startPadding,
                              int startMargin,
                              float startAlpha) {
        this.startColor = startColor;
        this.startSize = startSize;
        this.startPadding = startPadding;
        this.startMargin = startMargin;
        this.startAlpha = startAlpha;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Takes the smaller side, centres the square and uses half of it as the radius, which
        // draws a circle: a 40x30 view gives a 30 px circle at left 5, top 0.
        int size = Math.min(getWidth(), getHeight());
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        RectF rectF = new RectF(left, top, left + size, top + size);
        int radius = size / 2;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currentColor);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        super.onDraw(canvas);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        // Replaces whatever width and height the caller set with the interpolated square size:
        // start 20, end 28 and percent 0.5 give 24 px.
        params.width = params.height = (int) (startSize + (endSize - startSize) * percent);
        int leftMargin = (int) (startMargin + (endMargin - startMargin) * percent);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = leftMargin;
        }
        super.setLayoutParams(params);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        setPadding(percent);
        setLayoutParams(getLayoutParams());
        applyColor(percent);
        applyAlpha(percent);
        invalidate();
        requestLayout();
    }
}
