/*
 * Stand-in for the wheel of the date-time picker fork com.infinitybroswer.picker (not served by
 * any registry): com.infinitybroswer.picker.wheel.view.WheelView. Its scrolling runs through the
 * app's own wheel helpers (app.picker.fling, app.picker.wheel).
 */
package com.infinitybroswer.picker.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.collection.ItemList;
import app.picker.fling.FlingTask;
import app.picker.fling.ScrollTask;
import app.picker.fling.WheelHandler;
import app.picker.wheel.WheelFlingListener;

/**
 * A vertical wheel of items. totalScrollY is the distance scrolled from initPosition in pixels;
 * the item nearest the centre is the selected one. Flings and snapping run as timer tasks that
 * post redraws and the final selection through the WheelHandler.
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final float LINE_SPACING = 1.6f;
    private static final long FLING_PERIOD_MS = 5;
    private static final long SCROLL_PERIOD_MS = 10;

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final WheelHandler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ScheduledFuture<?> future;
    private ItemList adapter;
    private OnItemSelectedListener listener;
    private String label;
    private boolean centerLabel = true;
    private boolean loop;
    private int initPosition;
    private int selectedItem;
    private float totalScrollY;
    private float itemHeight;
    private int visibleCount = 7;
    private DividerType dividerType = DividerType.FILL;
    private float lastY;
    private long downTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        outerPaint.setColor(0xFFA8A8A8);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(2f);
        setTextSize(18);
    }

    /** Text size in sp, also setting the item height. */
    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        itemHeight = px * LINE_SPACING;
        requestLayout();
    }

    public void setDividerType(DividerType type) {
        this.dividerType = type;
        invalidate();
    }

    public void setAdapter(ItemList adapter) {
        this.adapter = adapter;
        cancelFuture();
        totalScrollY = 0;
        initPosition = clampIndex(initPosition);
        selectedItem = initPosition;
        invalidate();
    }

    public ItemList getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** True draws the label only beside the centre item, false beside every item. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setCyclic(boolean cyclic) {
        this.loop = cyclic;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = clampIndex(index);
        selectedItem = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.size();
    }

    public float getItemHeight() {
        return itemHeight;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Starts a fling with the vertical velocity of the gesture (px/s). */
    public void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, FLING_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * Snaps to the nearest item after a fling or a drag.
     */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        if (itemHeight <= 0) return;
        float mod = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int offset = (int) (mod > itemHeight / 2 ? itemHeight - mod : -mod);
        future = executor.scheduleWithFixedDelay(new ScrollTask(this, offset), 0, SCROLL_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    /** Called when scrolling has stopped: the centre item becomes the selection. */
    public final void onItemSelected() {
        selectedItem = centreIndex();
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selectedItem);
        }
    }

    private int centreIndex() {
        int steps = itemHeight <= 0 ? 0 : Math.round(totalScrollY / itemHeight);
        return clampIndex(initPosition + steps);
    }

    private int clampIndex(int index) {
        int count = getItemsCount();
        if (count == 0) return 0;
        if (loop) return ((index % count) + count) % count;
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight * visibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) return;
        float centerY = getHeight() / 2f;
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float frac = totalScrollY - steps * itemHeight;
        int base = initPosition + steps;
        int half = visibleCount / 2 + 1;
        String centreText = "";
        for (int k = -half; k <= half; k++) {
            int index = base + k;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Items are laid out flat at even steps of itemHeight from the centre. The library's
            // wheel instead draws them on a curved cylinder, so rows are squeezed and spaced ever
            // more tightly towards the top and bottom edges.
            float y = centerY - frac + k * itemHeight;
            boolean centre = Math.abs(y - centerY) < itemHeight / 2;
            String text = String.valueOf(adapter.getItem(index));
            if (label != null && (!centerLabel || centre)) text = text + label;
            if (centre) centreText = text;
            Paint paint = centre ? centerPaint : outerPaint;
            float textX = (getWidth() - paint.measureText(text)) / 2f;
            float textY = y - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, textX, textY, paint);
        }
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        if (dividerType == DividerType.CIRCLE) {
            dividerPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, centerY, itemHeight / 2, dividerPaint);
        } else {
            float left = 0;
            float right = getWidth();
            if (dividerType == DividerType.WRAP) {
                float textWidth = centerPaint.measureText(centreText) + itemHeight / 2;
                left = (getWidth() - textWidth) / 2f;
                right = left + textWidth;
            }
            canvas.drawLine(left, top, right, top, dividerPaint);
            canvas.drawLine(left, bottom, right, bottom, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                cancelFuture();
                lastY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!loop) {
                    float topLimit = -initPosition * itemHeight;
                    float bottomLimit = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(topLimit, Math.min(bottomLimit, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!fling) {
                    if (System.currentTimeMillis() - downTime < 120) {
                        // A tap scrolls the tapped item to the centre.
                        int items = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                        float target = (Math.round(totalScrollY / itemHeight) + items) * itemHeight;
                        cancelFuture();
                        future = executor.scheduleWithFixedDelay(new ScrollTask(this, (int) (target - totalScrollY)),
                                0, SCROLL_PERIOD_MS, TimeUnit.MILLISECONDS);
                    } else {
                        smoothScroll(ACTION.DAGGLE);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
    }
}
