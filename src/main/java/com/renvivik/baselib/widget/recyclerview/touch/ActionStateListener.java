/*
 * Callback for drag and swipe state changes. The three state values equal ItemTouchHelper's
 * ACTION_STATE constants 0, 1 and 2.
 */
package com.renvivik.baselib.widget.recyclerview.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖动和滑动行为监听者
 *
 */
public interface ActionStateListener {
    int ACTION_STATE_IDLE  = 0;
    int ACTION_STATE_SWIPE = 1;
    int ACTION_STATE_DRAG  = 2;

    void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
