/*
 * Supplies custom drag and swipe direction masks. UP, DOWN, LEFT and RIGHT equal ItemTouchHelper's
 * direction values, so they can be ORed together.
 */
package com.renvivik.baselib.widget.recyclerview.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 移动和滑动标签提供者
 *
 */
public interface MovementFlagProvider {
    // All flags are mask
    int NO_DIRECTION = 0;
    int UP           = 1;
    int DOWN         = 1 << 1;
    int LEFT         = 1 << 2;
    int RIGHT        = 1 << 3;

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
