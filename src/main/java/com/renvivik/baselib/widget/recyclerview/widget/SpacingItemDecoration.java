/*
 * Gives every row the same fixed offsets from the constructor values, whatever its adapter
 * position or the list state.
 */
package com.renvivik.baselib.widget.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves empty space around list rows: the same inset on the left and right, one above each row
 * and one below it, so a vertical list shows gaps between its rows without a divider.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int top;
    private final int bottom;

    public SpacingItemDecoration(int horizontal, int top, int bottom) {
        this.horizontal = horizontal;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every row gets both a top and a bottom inset, so two neighbouring rows end up bottom +
        // top apart, e.g. 8 + 8 = 16 pixels, while the outer edges of the first and last rows get
        // only one.
        outRect.set(horizontal, top, horizontal, bottom);
    }
}
