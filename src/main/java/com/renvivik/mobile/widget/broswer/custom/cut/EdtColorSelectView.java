/*
 * Adds one extra item to the preset color strip: a checkerboard circle meaning "no color", drawn
 * before the presets. Every preset moves one slot right and the extra item takes position -1.
 * Selecting it by touch or by setSelectPosition(-1) shows a white dot on it and calls the
 * listener's onReset.
 */
package com.renvivik.mobile.widget.broswer.custom.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.renvivik.mobile.widget.colorpicker.ColorSelectView;

import app.tile.CheckerboardGenerator;

/**
 * @description: 首页-菜单编辑页面-切图-颜色选择
 */
public class EdtColorSelectView extends ColorSelectView {

    private boolean showMarker = true;
    private RectF selectRect;

    public EdtColorSelectView(Context context) {
        this(context, null);
    }

    public EdtColorSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EdtColorSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Point getItemCenter(int position) {
        // Shifts every index by one, so presets start at slot 1 and index -1 maps to slot 0, where
        // onDraw places the checkerboard item.
        return super.getItemCenter(position + 1);
    }

    @Override
    public boolean handleTouch(MotionEvent me) {
        // A touch the presets did not take selects the checkerboard item if it lands inside the
        // rectangle last drawn for it. Before the first draw, selectRect is null and nothing
        // happens.
        boolean xc = super.handleTouch(me);
        if (!xc && (selectRect != null) && selectRect.contains(me.getX(), me.getY())) {
            setSelectPosition(-1);
        }
        return xc;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Point center = getItemCenter(-1);

        drawBitmapMarker(canvas, center);
        drawRingMarker(canvas, center);
        drawWhiteDot(canvas, center);
    }

    private void drawWhiteDot(Canvas canvas, Point center) {
        if (showMarker) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(
                    center.x,
                    center.y,
                    this.indicatorSize / 2,
                    paint);
        }
    }

    private void drawBitmapMarker(Canvas canvas, Point center) {
        int markerSize = this.itemSize;
        int left = center.x - markerSize / 2;
        int top = center.y - markerSize / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A fresh itemSize-square checkerboard is made and recycled on every draw. selectRect is
        // rebuilt each time to match where it was drawn.
        Bitmap bitmap = CheckerboardGenerator.createCheckerBitmap(itemSize, itemSize);
        canvas.drawBitmap(bitmap, left, top, paint);
        bitmap.recycle();
        selectRect = new RectF(left, top, left + markerSize, top + markerSize);
    }

    private void drawRingMarker(Canvas canvas, Point center) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);

        int radius = this.itemSize / 2;
        // The black ring runs from the item's radius out past the square's corners, masking the
        // checkerboard into a circle. For itemSize 40 and radius 20, sqrt(800) is about 28.28, so
        // the width is (int)16.57 = 16. The circle of radius 28 then spans 20 to 36, covering
        // corners that sit 28.28 out.
        int strokeWidth = (int) ((Math.sqrt(radius * radius * 2) - radius) * 2);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(center.x, center.y, radius + strokeWidth / 2, paint);

        // 绘制浅灰色圆环
        Paint thinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thinPaint.setStyle(Paint.Style.STROKE);
        thinPaint.setStrokeWidth(2);
        thinPaint.setColor(0xFFEDEDED);
        canvas.drawCircle(center.x, center.y, this.itemSize / 2 - 1, thinPaint);
    }

    @Override
    public void setSelectPosition(int index) {
        super.setSelectPosition(index);
        // Only -1 turns the dot on, redraws and notifies the listener. Any preset index just turns
        // the dot off.
        if (index == -1) {
            showMarker = true;
            invalidate();
            if (listener != null) {
                listener.onReset();
            }
        } else {
            showMarker = false;
        }
    }
}
