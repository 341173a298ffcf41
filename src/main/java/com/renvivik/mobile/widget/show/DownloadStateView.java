/*
 * Draws a download's progress ring and its pause or play sign from the state and rate kept by
 * setState. Each setState call stores both values and asks for a redraw. onDraw works out the ring
 * bounds and the sign's size from the view's current size every time, so a resize needs no extra
 * step.
 */
package com.renvivik.mobile.widget.show;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

/**
 * The round control of a download row: a ring filled to the download's rate, with a pause sign
 * while it runs (state 2) and a play sign while it is paused (state 3). Failed (4) and finished
 * (5) rows hide it; it then just keeps the rate.
 */
public class DownloadStateView extends View {
    /**
     * The grey full circle drawn under the progress arc.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final Path sign = new Path();
    private int state;
    private float rate;

    public DownloadStateView(Context context) {
        this(context, null);
    }

    public DownloadStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 2dp wide, converted with the screen density, so on a density-3 screen
        // they are 6px.
        float stroke = getResources().getDisplayMetrics().density * 2;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(ResourceUtils.getColor(R.color.color_gray_c7c7));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // The round cap gives the arc's ends rounded tips.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ResourceUtils.getColor(R.color.color_back_1c1c));
        signPaint.setColor(ResourceUtils.getColor(R.color.color_back_1c1c));
    }

    /** state as in Download.state (2 running, 3 paused, 4 failed, 5 finished); rate from 0 to 1. */
    public void setState(int state, float rate) {
        this.state = state;
        // Clamps the rate to 0..1, so 1.3 draws a full ring and -0.2 draws an empty one.
        this.rate = Math.max(0f, Math.min(1f, rate));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting the oval by a full stroke width
        // keeps the whole line inside the view.
        float inset = trackPaint.getStrokeWidth();
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(ring, trackPaint);
        // The arc starts at the top (-90 degrees) and sweeps clockwise, so a rate of 0.25 draws 90
        // degrees, a quarter ring ending at the right.
        canvas.drawArc(ring, -90, 360 * rate, false, progressPaint);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The sign scales with the smaller side: in a 48px view size is 8, so the pause bars are
        // 16px tall.
        float size = Math.min(getWidth(), getHeight()) / 6f;
        if (state == 2) {
            // With size 8 each bar is 3.2px wide, and the bars stand from cx-6.4 to cx-3.2 and
            // from cx+3.2 to cx+6.4.
            float bar = size / 2.5f;
            canvas.drawRect(cx - size * 0.8f, cy - size, cx - size * 0.8f + bar, cy + size, signPaint);
            canvas.drawRect(cx + size * 0.8f - bar, cy - size, cx + size * 0.8f, cy + size, signPaint);
        } else if (state == 3) {
            // The one Path is cleared and refilled on each draw rather than created anew; states
            // other than 2 and 3 draw only the ring.
            sign.reset();
            sign.moveTo(cx - size * 0.7f, cy - size);
            sign.lineTo(cx + size, cy);
            sign.lineTo(cx - size * 0.7f, cy + size);
            sign.close();
            canvas.drawPath(sign, signPaint);
        }
    }
}
