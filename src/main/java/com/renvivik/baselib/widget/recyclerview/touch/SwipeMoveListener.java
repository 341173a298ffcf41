/*
 * Receives swipe and move events from DefaultTouchCallback; the boolean onMove returns is passed
 * back to ItemTouchHelper as the move result.
 */
package com.renvivik.baselib.widget.recyclerview.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeMoveListener {
    void onSwiped(RecyclerView.ViewHolder holder);
    boolean onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);
}
