/*
 * An image view that paints a rounded, colored square behind its image. setBackgroundStyle stores
 * the color and corner radius and requests a redraw. onDraw fills the largest centered square with
 * them before the normal image drawing runs on top.
 */
package com.renvivik.mobile.widget.broswer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CustomIconOnlineImageView extends AppCompatImageView {

    private int backgroundColor = 16777215;
    private int cornerRadius;

    public CustomIconOnlineImageView(@NonNull Context context) {
        super(context);
    }

    public CustomIconOnlineImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomIconOnlineImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置颜色与圆角
     */
    public void setBackgroundStyle(int backgroundColor, int radius) {
        this.backgroundColor = backgroundColor;
        cornerRadius = radius;
        // invalidate makes onDraw run again with the new values.
        invalidate();
    }

    public float[] getCornerValue(){
        // Eight values, an x and a y radius for each of the four corners, all set to cornerRadius.
        float[] cornerRadii = new float[8];
        cornerRadii[0] = cornerRadius;
        cornerRadii[1] = cornerRadius;
        cornerRadii[2] = cornerRadius;
        cornerRadii[3] = cornerRadius;
        cornerRadii[4] = cornerRadius;
        cornerRadii[5] = cornerRadius;
        cornerRadii[6] = cornerRadius;
        cornerRadii[7] = cornerRadius;
        return cornerRadii;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int cx = getWidth();
        int cy = getHeight();
        // Example: a 200 by 160 view gives a size of 160, so the square spans x 20 to 180 and y 0
        // to 160.
        int size = Math.min(cx, cy);
        int startX = (cx - size) / 2;
        int endX = (cx + size) / 2;
        int startY = (cy - size) / 2;
        int endY = (cy + size) / 2;
        RectF rectF = new RectF(startX, startY, endX, endY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor);
        //绘制背景
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        // Called after the background is painted, so the image lands on top of it.
        super.onDraw(canvas);
    }
}
