/*
 * Draws one dot per page and follows a ViewPager's selection. Pages can arrive through setup,
 * refresh or the pager's listener, and all three go through select. select maps a pager position
 * to a page with toPage and redraws. The count and looping flag from setup or refresh must be set
 * before a position is mapped, because toPage depends on both. onMeasure and onDraw use the same
 * width formula, so the dots sit centred in the measured space.
 */
package com.renvivik.mobile.widget.show;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The row of page dots under a pager: one round dot per page, the selected one drawn wider as a
 * pill in the selected colour. It follows the pager it is bound to. With looping, the pager holds
 * a copy of the last page before the first and of the first after the last, so pager position p
 * is page p - 1 and the copies stand for the pages they copy.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * The number of real pages, not counting the looping copies.
     */
    private int count;
    /**
     * An index of a page, already mapped from the pager position by toPage.
     */
    private int selected;
    private boolean looping;
    /** Whether setup asked for the dots to show; reset restores the visibility from it. */
    private boolean showIndicator = true;

    private int selectColor = 0xCCFFFFFF;
    private int unSelectColor = 0x42FFFFFF;
    /** Dot diameter, which is also the height of the selected pill. */
    private int size;
    private int selectWidth;
    /** Distance between the edges of neighbouring dots. */
    private int space;

    private ViewPager viewPager;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        size = dp(6);
        selectWidth = dp(12);
        space = dp(8);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public void setSelectColor(int color) {
        selectColor = color;
        invalidate();
    }

    public void setUnSelectColor(int color) {
        unSelectColor = color;
        invalidate();
    }

    public void setSelectWidth(int width) {
        selectWidth = width;
        requestLayout();
    }

    public void setSize(int size) {
        this.size = size;
        requestLayout();
    }

    public void setSpace(int space) {
        this.space = space;
        requestLayout();
    }

    /** Follows the pager's selected page from now on. */
    public void bindViewPager(ViewPager pager) {
        this.viewPager = pager;
        // The listener stays on the pager; binding again adds another one.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Sets the page count, whether the dots are to show (non-zero) and whether the pager loops
     * (non-zero), then shows the pager's current page.
     */
    public void setup(int count, int showIndicator, int looping) {
        this.showIndicator = showIndicator != 0;
        // Uses the pager's current item when one is bound, else position 0; reset then selects the
        // pager's item again after the visibility is set.
        refresh(count, viewPager == null ? 0 : viewPager.getCurrentItem(), looping);
        reset();
    }

    /** Sets the page count, the selected pager position and whether the pager loops (non-zero). */
    public void refresh(int count, int position, int looping) {
        this.count = count;
        this.looping = looping != 0;
        // A new count changes the width, so the view is measured again as well as redrawn.
        requestLayout();
        select(position);
    }

    /** Shows the dots again as setup left them, on the pager's current page. */
    public void reset() {
        // A single page shows no dots; INVISIBLE keeps the row's space in the layout, so the
        // content below does not move.
        setVisibility(showIndicator && count > 1 ? VISIBLE : INVISIBLE);
        if (viewPager != null) {
            select(viewPager.getCurrentItem());
        }
    }

    private void select(int position) {
        selected = toPage(position);
        invalidate();
    }

    /** The page a pager position shows. */
    private int toPage(int position) {
        // With no pages every position maps to 0, and onDraw draws nothing.
        if (count <= 0) return 0;
        // Example with looping and 3 pages: pager positions 0..4 map to pages 2,0,1,2,0, because
        // position 0 is the copy of the last page and position 4 the copy of the first.
        int page = looping ? position - 1 : position;
        if (page < 0) return count - 1;
        // Without looping, a position past the end is held at the last page rather than wrapped.
        if (page >= count) return looping ? 0 : count - 1;
        return page;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width holds count-1 round dots, one pill and count-1 gaps: with 3 pages at the
        // default 6/12/8dp that is 12+12+16 = 40dp.
        int width = count <= 0 ? 0 : (count - 1) * size + selectWidth + (count - 1) * space;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 0) return;
        int contentWidth = (count - 1) * size + selectWidth + (count - 1) * space;
        // Centres the dots in the space left inside the padding; a wider view leaves equal room on
        // both sides.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        float radius = size / 2f;
        for (int i = 0; i < count; i++) {
            int width = i == selected ? selectWidth : size;
            paint.setColor(i == selected ? selectColor : unSelectColor);
            rect.set(left, top, left + width, top + size);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // Moves past the dot just drawn, using its own width, so the pill pushes the following
            // dots right by selectWidth-size.
            left += width + space;
        }
    }
}
