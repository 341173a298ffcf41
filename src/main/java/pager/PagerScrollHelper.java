/*
 * Reports the laid-out size of one view, falling back to a default from the caller while its width
 * or height is still zero, and the part of that size that lies inside the paddings.
 */
package pager;

import android.view.View;

/**
 * Works out the size a home page or the home pager has to lay its icons out in: the view's own
 * size once it has been laid out, else the given default (the screen's), and that size less the
 * view's paddings for the room the grid has.
 */
public class PagerScrollHelper {

    private final View view;

    public PagerScrollHelper(View view) {
        this.view = view;
    }

    /** The view's width, or defaultWidth while it has none. */
    public int scaleWidth(int defaultWidth) {
        // The width is zero until the first layout pass, so the default stands in until then.
        return view.getWidth() > 0 ? view.getWidth() : defaultWidth;
    }

    /** The view's height, or defaultHeight while it has none. */
    public int scaleHeight(int defaultHeight) {
        return view.getHeight() > 0 ? view.getHeight() : defaultHeight;
    }

    /** The width left for the grid inside the paddings. */
    public int getAvailableWidth(int defaultWidth) {
        // Clamped at zero, so paddings wider than the view give no room instead of a negative
        // width.
        return Math.max(0, scaleWidth(defaultWidth) - view.getPaddingLeft() - view.getPaddingRight());
    }

    /** The height left for the grid inside the paddings. */
    public int getAvailableHeight(int defaultHeight) {
        return Math.max(0, scaleHeight(defaultHeight) - view.getPaddingTop() - view.getPaddingBottom());
    }
}
