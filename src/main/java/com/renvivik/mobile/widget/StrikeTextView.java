/*
 * Text view that, while selected, draws a horizontal line through the vertical middle of each
 * laid-out line, in the current text color with a 1dp stroke. When not selected it draws as a
 * plain text view.
 */
package com.renvivik.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;

/**
 * TextView添加删除线
 */
public class StrikeTextView extends AppCompatTextView {

    private Paint paint = new Paint();
    private Rect bounds = new Rect();

    public StrikeTextView(Context context) {
        this(context, null);
    }

    public StrikeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrikeTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(ResourceUtils.dpToPx(1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getLineCount returns 0 before a layout exists, so in that case the loop draws nothing
        // and layout is never dereferenced.
        if (isSelected()) {
            paint.setColor(getCurrentTextColor());
            int lines = getLineCount();
            Layout layout = getLayout();
            for (int i = 0; i < lines; i++) {
                // The line runs from the line's left edge for its measured width, so it follows
                // text alignment and stops where the text ends rather than at the view edge.
                float lineWidth = layout.getLineWidth(i);
                layout.getLineBounds(i, bounds);
                // Layout bounds exclude padding, drawables and gravity offset, so the total top and
                // left padding are added to reach canvas coordinates.
                int centerY = bounds.centerY() + getTotalPaddingTop();
                float startX = layout.getLineLeft(i) + getTotalPaddingLeft();
                float endX = startX + lineWidth;
                canvas.drawLine(startX, centerY, endX, centerY, paint);
            }
        }
    }
}
