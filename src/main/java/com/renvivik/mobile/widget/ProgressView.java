/*
 * Pill-shaped progress bar whose percentage label travels with the leading end of the fill.
 * updateProgress only ever raises the value and caps it at 98. It then starts run() as a
 * self-reposting animation on a main-looper Handler that creeps toward 98, slowing as it goes.
 * setProgress and complete cancel that loop and set a fixed value, with complete setting 100.
 * onDraw paints background, fill and text in that order.
 */
package com.renvivik.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.renvivik.mobile.R;

import androidx.annotation.Nullable;

import app.image.Logger2;

public class ProgressView extends View implements Runnable {
    private int bgColor = 0xFFE5E5EA;
    private int progressColor = 0xFF3653FF;
    private int textColor = 0xFFFFFFFF;
    /**
     * Pixels; replaced by the styled dimension when attributes are given.
     */
    private int textSize = 48;
    private int progress;
    private Handler handler;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.getMainLooper());
        // Views created from code skip attribute reading and keep the defaults above.
        if (attrs == null) return;
        // The indices are positions in R.styleable.ProgressView, so changing that attribute set
        // changes what each index reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        // 按位置读取资源
        bgColor = array.getColor(0, bgColor);
        progressColor = array.getColor(1, progressColor);
        textColor = array.getColor(3, textColor);
        textSize = array.getDimensionPixelSize(4, textSize);
        progress = array.getInt(2, 0);
    }

    /**
     * 重置固定的进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 进度条完成
     */
    public void complete() {
        progress = 100;
        invalidate();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 更新进度
     *
     * @param progress 进度
     */
    public void updateProgress(int progress) {
        Logger2.e("====更新进度" + progress);
        // 进度条进度
        if (progress < 0) progress = 0;
        if (progress > 98) progress = 98;
        if (progress > this.progress) this.progress = progress;
        invalidate();
        // Any pending tick is dropped before rescheduling, so only one animation chain runs at a
        // time.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, 10);
    }

    /**
     * 重写draw方法
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
        drawText(canvas);
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Canvas canvas) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Integer division: a view 41 pixels high gets a radius of 20.
        float radius = Math.min(getWidth(), getHeight()) / 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(bgColor);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    /**
     * 绘制进度
     */
    private void drawProgress(Canvas canvas) {
        RectF rectF = new RectF();
        float radius = Math.min(getWidth(), getHeight()) / 2;
        rectF.top = 0;
        rectF.left = 0;
        rectF.bottom = getHeight();
        // When the view is wider than tall, radius is half the height, so the fill grows from a
        // circle of diameter height at 0 to the full width at 100. With width 300 and height 40,
        // progress 50 gives right = 40 + 260 * 0.5 = 170.
        rectF.right = getHeight() + (getWidth() - 2 * radius) * progress / 100;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(progressColor);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        Logger2.e("===进度：" + progress);
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas) {
        String str = progress + "%";
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;    // 为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;  //为基线到字体下边框的距离
        float baseLineY = getHeight() / 2 + ((bottom - top) / 2 - bottom); //基线中间点的y轴计算公式
        // The x center is height/2 plus the same share of (width - height), which centers the
        // label in the fill's rounded end. In the example above it is 130 + 20 = 150, half a
        // height left of the 170 edge.
        canvas.drawText(str, (int) ((getWidth() - getHeight()) * progress / 100.0F) + getHeight() / 2, baseLineY, paint);
    }

    // 当加载时用此实现序列动画
    @Override
    public void run() {
        // Each tick adds one and redraws. The next delay grows with the value (20, 30, 40, then 50
        // ms), and at 98 no tick is posted, which ends the loop. Starting from 0, reaching 98
        // takes about 3.6 seconds.
        progress += 1;
        if (progress > 98) progress = 98;
        invalidate();
        if (progress >= 0 && progress < 20) {
            handler.postDelayed(this, 20);
        } else if (progress >= 20 && progress < 45) {
            handler.postDelayed(this, 30);
        } else if (progress >= 45 && progress < 60) {
            handler.postDelayed(this, 40);
        } else if (progress >= 60 && progress < 98) {
            handler.postDelayed(this, 50);
        }
    }
}
