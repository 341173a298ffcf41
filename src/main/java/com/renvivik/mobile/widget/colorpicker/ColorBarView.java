/*
 * Draws a hue bar as a rounded rectangle filled with a horizontal hue gradient, plus a ring at the
 * current hue. onSizeChanged builds the gradient for the current width, and onDraw maps hue onto
 * the bar inset by half the height. onTouchEvent maps the finger back to a hue with the same
 * mapping and reports the pure colour for it. setCurrentColor moves the ring without calling the
 * listener.
 */
package com.renvivik.mobile.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.tile.PageCallback;

/**
 * Hue bar of the colour pickers: the full hue range from left to right with a ring on the current
 * hue. Dragging along it picks the fully saturated, bright colour under the finger and reports it
 * through onHidePage, which the pickers use to move their grayscale strip and presets to that hue.
 */
public class ColorBarView extends View {
    /**
     * Red at both ends makes the gradient wrap, so 0 and 360 degrees look the same.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PageCallback listener;
    /**
     * In degrees, kept within 0 and just under 360.
     */
    private float hue;

    public ColorBarView(Context context) {
        this(context, null);
    }

    public ColorBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        // The ring stroke is 2dp, converted with the display density.
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
    }

    public void setOnColorChangerListener(PageCallback listener) {
        this.listener = listener;
    }

    /**
     * Moves the ring to the colour's hue without reporting it.
     */
    public void setCurrentColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader needs the final width, so it is rebuilt on every size change and stays null
        // before the first one.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, barPaint);
        // The ring centre runs from radius to width minus radius. For example, with width 300 and
        // height 40, the radius is 20, and hue 180 gives x = 20 + 260 * 0.5 = 150.
        float x = radius + (getWidth() - 2 * radius) * hue / 360f;
        // Shrinking by the stroke width keeps the ring inside the bar's height.
        canvas.drawCircle(x, radius, radius - ringPaint.getStrokeWidth(), ringPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getHeight() / 2f;
        // At least 1, so a bar no wider than its height does not divide by zero.
        float span = Math.max(1f, getWidth() - 2 * radius);
        // Touches past either end clamp to 0 or 1, so dragging off the bar pins the ring to that
        // end.
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - radius) / span));
        hue = fraction * 360f;
        // Keeps hue below 360, the same range that Color.colorToHSV returns.
        if (hue >= 360f) {
            hue = 359.9f;
        }
        invalidate();
        // Every touch event, down, moves and up alike, reports a colour, so the listener is called
        // many times per drag.
        if (listener != null) {
            listener.onHidePage(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        }
        // The view consumes every touch, so a drag is never handed to a parent.
        return true;
    }
}
