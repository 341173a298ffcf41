/*
 * Draws a horizontal rounded track with one evenly spaced dot per FontSizeManager option and a
 * label under each dot. A two-circle thumb marks the option whose size matches the selection.
 * onDraw and onTouchEvent compute the same track rectangle and dot spacing, so drawing and
 * hit-testing agree on each dot's centre. A touch near a dot stores that option's size, notifies
 * the listener and redraws. isDefaultSelected compares the current choice with the size read at
 * construction.
 */
package com.renvivik.mobile.widget.fontsize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvivik.mobile.R;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.fontsize.FontSizeManager;
import app.fontsize.FontSizeOption;

import app.image.ResourceUtils;

import app.fontselect.FontSizeChangeListener;

public class FontSizeSelectView extends View {
    //轨道高度
    private int trackHeight = 10;
    //点尺寸
    private int dotSize = 24;

    //选中尺寸
    private int selectSize = 60;

    private FontSizeChangeListener selectListener;

    private List<FontSizeOption> fontSizes = new ArrayList();

    /**
     * Size current when the view was built; the baseline for isDefaultSelected.
     */
    private float defaultFont;
    /**
     * Matched against each option's size by exact float equality to place the thumb.
     */
    private float selectedFont;

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint thumbInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint thumbOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int labelOffset;

    public FontSizeSelectView(Context context) {
        this(context, null);
    }

    public FontSizeSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int colorPrimary = ResourceUtils.getColor(R.color.color_back_1c1c);
        int colorWhite = ResourceUtils.getColor(R.color.white);
        int colorGray = ResourceUtils.getColor(R.color.color_gray_8e8e);
        int colorOnPrimary = ResourceUtils.getColor(R.color.color_back_1c1c);


        // The initial field values are always overwritten here by dimension resources.
        trackHeight = ResourceUtils.getDimen(R.dimen.dp_12);
        dotSize = ResourceUtils.getDimen(R.dimen.dp_8);
        selectSize = ResourceUtils.getDimen(R.dimen.dp_20);
        labelOffset = ResourceUtils.getDimen(R.dimen.dp_14);
        float sp_12 = ResourceUtils.getDimen(R.dimen.sp_12);

        trackPaint.setStyle(Paint.Style.FILL);
        thumbInnerPaint.setStyle(Paint.Style.FILL);
        thumbOuterPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStyle(Paint.Style.FILL);

        trackPaint.setColor(colorPrimary);
        thumbInnerPaint.setColor(colorWhite);
        thumbOuterPaint.setColor(colorPrimary);
        dotPaint.setColor(colorGray);

        textPaint.setTextSize(sp_12);
        textPaint.setColor(colorOnPrimary);
        textPaint.setTextAlign(Paint.Align.CENTER);


        // Read only here; the view never re-reads the manager afterwards.
        defaultFont = FontSizeManager.getInstance().getCurrentFontSize();
        selectedFont = defaultFont;
        fontSizes = FontSizeManager.getInstance().getFontSizeOptions();

    }

    private void drawTrack(Canvas canvas, RectF backgroundRect) {
        float corner = backgroundRect.height() / 2f;
        //轨道
        canvas.drawRoundRect(backgroundRect, corner, corner, trackPaint);
    }

    private void drawLabel(Canvas canvas, String label, float x, float y) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Turns a centre y into a baseline: with top -14 and bottom 4 the text is 18 high, so the
        // baseline sits 9 - 4 = 5 below y.
        float textY = y + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        canvas.drawText(label, x, textY, textPaint);
    }

    private void drawDots(Canvas canvas, RectF backgroundRect) {
        // Dot diameter is capped at the track height, so dots stay inside it.
        float dotR = Math.min(dotSize, backgroundRect.height());
        // Centres run from left plus half the height to right minus half the height: width 300,
        // height 12 and five options give a spacing of 72, with centres at 6, 78, 150, 222 and 294
        // from the left.
        float trackW = (backgroundRect.width() - backgroundRect.height()) / (fontSizes.size() - 1);
        for (int r = 0; r < fontSizes.size(); r += 1) {
            FontSizeOption fontSize = fontSizes.get(r);
            float centerX = backgroundRect.left + (backgroundRect.height() / 2f) + r * trackW;
            float centerY = backgroundRect.top + (backgroundRect.height() / 2f);
            //轨道点
            canvas.drawCircle(centerX, centerY, dotR / 2f, dotPaint);
            if (fontSize.size == selectedFont) {
                //选中大色块以及凸起
                canvas.drawCircle(centerX, centerY, Math.max(selectSize, backgroundRect.height()) / 2f, thumbOuterPaint);
                canvas.drawCircle(centerX, centerY, backgroundRect.height() / 2f, thumbInnerPaint);
            }
            // Label centre: track bottom plus labelOffset plus half the text size.
            float textY = backgroundRect.bottom + labelOffset + textPaint.getTextSize() / 2f;
            drawLabel(canvas, fontSize.label, centerX, textY);
        }
    }

    private RectF getBackgroundRect() {

        String labelStr = this.fontSizes.get(0).label;
        String labelStr1 = this.fontSizes.get(this.fontSizes.size() - 1).label;
        // Insets the track by half the wider end label, so labels centred under the first and last
        // dots stay inside the view.
        float labelHalfW = Math.max(textPaint.measureText(labelStr), textPaint.measureText(labelStr1)) / 2;
        float right = getWidth() - labelHalfW;
        // Centres the track vertically in a band of height max(trackHeight, selectSize), halving
        // with integer division: 12 and 20 give top 4 and bottom 16.
        float top = (Math.max(trackHeight, selectSize) - trackHeight) / 2;
        float bottom = (Math.max(trackHeight, selectSize) + trackHeight) / 2;

        return new RectF(labelHalfW, top, right, bottom);
    }

    public boolean isDefaultSelected() {
        return selectedFont == defaultFont;
    }

    public float getSelectFont() {
        return selectedFont;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF backgroundRect = getBackgroundRect();
        drawTrack(canvas, backgroundRect);
        drawDots(canvas, backgroundRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float downX = event.getX();
        RectF backgroundRect = getBackgroundRect();
        float trackW = (backgroundRect.width() - backgroundRect.height()) / (fontSizes.size() - 1);
        // The hit radius is the whole selectSize, not half, so each dot accepts touches within
        // selectSize on either side.
        float r = selectSize;
        for (int j = 0; j < fontSizes.size(); j++) {
            FontSizeOption fontSize = fontSizes.get(j);
            float centerX = backgroundRect.left + (backgroundRect.height() / 2f) + j * trackW;
            // Where ranges overlap, each matching option notifies the listener, and the last one
            // in list order stays selected.
            if (centerX - r <= downX && centerX + r >= downX) {
                selectedFont = fontSize.size;
                if (selectListener != null) {
                    selectListener.onFontSizeChanged(selectedFont);
                }
                invalidate();
            }
        }
        // Returning true keeps move events coming, so sliding a finger along the track keeps
        // reselecting.
        return true;
    }

    public void setOnFontSelectListener(FontSizeChangeListener selectListener) {
        this.selectListener = selectListener;
    }
}
