/*
 * Draws a horizontal strip of count bars in shades of one base color, from brighter on the left to
 * darker on the right, and lets the user tap one. readAttributes sizes the rects array, each
 * onDraw pass fills it with the bar bounds, and onTouchEvent hit-tests against those bounds, so
 * touches can only match after a first draw. Tapping and setSelectColor both report the chosen
 * shade through the PageCallback onSelectPage method.
 */
package com.renvivik.mobile.widget.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvivik.mobile.R;

import androidx.annotation.Nullable;

import app.tile.PageCallback;

/**
 * 灰阶选择控件
 */

public class ColorGrayscaleView extends View {


    private int verticalPadding;
    private int itemSpacing;
    private int cornerRadius;
    private int count;
    private int selectedIndex;
    private PageCallback listener;
    private RectF[] rects;
    private int selectedColor = Color.CYAN;

    public ColorGrayscaleView(Context context) {
        super(context, null);
        selectedIndex = -1;
    }


    /**
     * Keeps the base hue and saturation and replaces only brightness, stepping from 0.8 at index 0
     * down to 0.2 at the last index; with count 5, index 2 gets 0.8 - 0.15 * 2 = 0.5. Any index
     * outside 0..count-1, including -1, returns the base color unchanged.
     */
    private int colorAt(int index) {
        if (index >= 0 && index < count) {
            float[] hsb = new float[3];
            Color.colorToHSV(selectedColor, hsb);
            // 亮度从 0.8 逐级递减到 0.2
            hsb[2] = 0.8f - 0.6f / (count - 1) * index;
            return Color.HSVToColor(hsb);
        }
        return selectedColor;
    }


    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ColorGrayscaleView);
            // Styleable indices 0 to 3 follow the declared attribute order; sizes default to 10 px
            // and count to 5.
            verticalPadding = ta.getDimensionPixelOffset(2, 10);
            itemSpacing = ta.getDimensionPixelOffset(1, 10);
            cornerRadius = ta.getDimensionPixelOffset(3, 10);
            count = ta.getInteger(0, 5);
        }
        selectedIndex = -1;
        rects = new RectF[count];
    }


    private void drawItem(Canvas canvas, int index) {
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(colorAt(index));
        // Bars share the width left after the gaps: width 500, spacing 10 and count 5 give (500 -
        // 40) / 5 = 92, so index 2 starts at x = 2 * 102 = 204.
        int w = (getWidth() - (count - 1) * itemSpacing) / count;
        int x = index * (w + itemSpacing);
        RectF rect = new RectF(x, verticalPadding, x + w, getHeight() - verticalPadding);
        rects[index] = rect;
        if (index == selectedIndex) {
            // The selected bar ignores verticalPadding and spans the full view height.
            rect.top = 0;
            rect.bottom = getHeight();
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fill);
        } else {
            if (index == 0) {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fill);
                // A square rect starting at left + cornerRadius is painted over the rounded one,
                // hiding its right corners so only the strip's outer left edge looks rounded; the
                // last bar mirrors this.
                canvas.drawRoundRect(
                        new RectF(rect.left + cornerRadius, rect.top, rect.right, rect.bottom), 0, 0,
                        fill);
            } else if (index == count - 1) {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fill);
                canvas.drawRoundRect(
                        new RectF(rect.left, rect.top, rect.right - cornerRadius, rect.bottom), 0, 0,
                        fill);
            } else {
                canvas.drawRoundRect(rect, 0, 0, fill);
            }
        }
    }

    /**
     * 重写了 onDraw()
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < count; i++) {
            drawItem(canvas, i);
        }
    }

    /**
     * 重写了 onTouchEvent
     *
     * @param ev
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        // Only the x position matters, because the test point is fixed at the view's vertical
        // middle.
        float y = getHeight() / 2;
        for (int i = 0; rects != null && i < rects.length; i++) {
            RectF rect = rects[i];
            if (rect != null) {
                if (rect.contains(x, y)) {
                    selectedIndex = i;
                    if (listener != null) {
                        listener.onSelectPage(colorAt(i));
                    }
                    invalidate();
                    return true;
                }
            }
        }
        // The event is consumed even on a miss.
        return true;
    }

    /**
     * 回调的公开接口
     */
    public void setColorPickerListener(PageCallback l) {
        listener = l;
    }

    public void setSelectColor(int color) {
        selectedColor = color;
        if (listener != null) {
            // Reports the new base color's shade at the current index, which is the base color
            // itself when nothing is selected.
            listener.onSelectPage(colorAt(selectedIndex));
        }
        invalidate();
    }

    public ColorGrayscaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ColorGrayscaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }
}
