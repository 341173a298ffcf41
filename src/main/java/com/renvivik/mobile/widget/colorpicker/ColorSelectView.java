/*
 * Lays out TileSpec items as a grid of colored circles, columns wide, spreading leftover width and
 * height evenly between them, and marks the selected item with a smaller centered circle. setItems
 * replaces the list and allocates a matching bounds array, each onDraw pass records every item's
 * square bounds, and handleTouch hit-tests touches against those bounds, selects the hit item and
 * passes its startFrame to the PageCallback onShowPage method.
 */
package com.renvivik.mobile.widget.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvivik.mobile.R;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.tile.PageCallback;
import app.tile.TileSpec;

/**
 * 颜色选择控件
 */

public class ColorSelectView extends View {


    public int columns = 8;
    public int itemSize;
    public int indicatorSize;
    public PageCallback listener;
    public List<TileSpec> items = new ArrayList<>();
    public int selectedIndex;
    public RectF[] bounds;


    public ColorSelectView(Context context) {
        this(context, null);
    }

    private void drawItem(Canvas canvas, int index) {
        TileSpec item = items.get(index);
        Point center = getItemCenter(index);
        RectF rect =
                new RectF(center.x - itemSize / 2, center.y - itemSize / 2, center.x + itemSize / 2,
                        center.y + itemSize / 2);
        if (bounds != null) {
            bounds[index] = rect;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(item.startFrame);
        canvas.drawCircle(center.x, center.y, itemSize / 2, paint);
        // When hasRange is set, a ring of fillColor with stroke width spacing is drawn inside the
        // edge; the stroke is centered on radius itemSize / 2 - spacing.
        if (item.hasRange) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(item.spacing);
            paint.setColor(item.fillColor);
            canvas.drawCircle(center.x, center.y, itemSize / 2 - item.spacing, paint);
        }


    }

    private void drawIndicator(Canvas canvas, int index) {
        // Out-of-range indices, such as -1 after clearSelection, draw no indicator.
        if (index >= 0 && index < items.size()) {
            TileSpec item = items.get(index);
            Point center = getItemCenter(index);


            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(item.endFrame);
            canvas.drawCircle(center.x, center.y, indicatorSize / 2, paint);
        }
    }


    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ColorSelectView);
            // Defaults apply only when attributes are present; without them itemSize and
            // indicatorSize stay 0 and columns stays 8.
            itemSize = ta.getDimensionPixelOffset(2, 10);
            indicatorSize = ta.getDimensionPixelOffset(1, 10);
            columns = ta.getInteger(0, 8);
        }
    }


    public void clearSelection() {
        selectedIndex = -1;

        invalidate();
    }

    public Point getItemCenter(int index) {
        int w = getWidth();
        int h = getHeight();
        // Gaps split the width left after all circles: width 400, itemSize 40 and 8 columns give
        // (400 - 320) / 7 = 11, so index 10 sits in column 2 at x = 2 * 51 + 20 = 122. Rows are
        // the ceiling of items / columns, and a single row gets no vertical gap.
        int spaceX = (w - itemSize * columns) / (columns - 1);
        int rows = items.size() / columns + (items.size() % columns != 0 ? 1 : 0);
        int spaceY = rows == 1 ? 0 : (h - itemSize * rows) / (rows - 1);
        int x = index % columns * (spaceX + itemSize) + itemSize / 2;
        int y = index / columns * (spaceY + itemSize) + itemSize / 2;

        return new Point(x, y);
    }

    public void setItems(TileSpec... specs) {
        items.clear();
        for (int i = 0; i < specs.length; i++) {
            items.add(specs[i]);
        }
        // Resized to the new list; selectedIndex is left as it was.
        bounds = new RectF[specs.length];
        invalidate();
    }


    public boolean handleTouch(MotionEvent event) {
        if (bounds != null) {
            for (int i = 0; i < bounds.length; i++) {
                RectF r = bounds[i];
                // The first item whose bounds contain the touch wins.
                if (r != null && r.contains(event.getX(), event.getY())) {

                    setSelectPosition(i);
                    if (listener != null) {
                        listener.onShowPage(items.get(i).startFrame);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < items.size(); i++) {
            drawItem(canvas, i);
        }


        drawIndicator(canvas, selectedIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // The hit result is not used; the return value comes from View's default touch handling.
        handleTouch(ev);
        return super.onTouchEvent(ev);
    }


    public void setColorPickerListener(PageCallback l) {
        listener = l;
    }

    public void setSelectColor(int _color) {
        for (int i = 0; i < items.size(); i++) {
            // There is no break, so with duplicate colors the last match is selected; with no
            // match the selection is unchanged, and the listener is never called here.
            if (items.get(i).startFrame == _color) {
                setSelectPosition(i);
            }
        }
    }

    public void setSelectPosition(int position) {
        selectedIndex = position;
        invalidate();
    }


    public ColorSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 means no selection, so no indicator is drawn until one is set.
        selectedIndex = -1;
        readAttributes(attrs);
    }

}
