/*
 * Draws a filled rounded rectangle in a fixed resource color under its image, serving as the
 * edit-mode overlay on an icon. The corner radius is a percentage that setRadiusPercentage updates
 * and redraws.
 */
package com.renvivik.mobile.widget.broswer.navi.home.show.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.image.ResourceUtils;

public class IconMaskView extends AppCompatImageView {

    private int radius;

    public IconMaskView(@NonNull Context context, int radius) {
        super(context);
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        this.radius = radius;
    }
    @Override
    public void onDraw(Canvas canvas) {
        // 画背景矩形
        Paint paint = new Paint();
        paint.setColor(ResourceUtils.getColor(R.color.color_back_1c1c_25));
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Integer math on half the shorter side: 50 on a 100x80 view gives 50*80/200 = 20 px, and
        // 100 gives a full pill.
        float r = (radius * Math.min(getWidth(), getHeight()))/200;
        canvas.drawRoundRect(rectF, r, r, paint);
        super.onDraw(canvas);
    }

    public void setRadiusPercentage(int radius) {
        this.radius = radius;
        invalidate();
    }
}
