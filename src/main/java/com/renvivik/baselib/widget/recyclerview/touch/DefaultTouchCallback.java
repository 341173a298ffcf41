/*
 * Implements the ItemTouchHelper callback behind CallbackTouchHelper. It decides which directions
 * an item may be dragged or swiped, forwards move and swipe events to a SwipeMoveListener, reports
 * action-state changes to an ActionStateListener, and fades items while they are swiped. The three
 * listener fields and the two switches are set from outside and read on each gesture. Any listener
 * may be null; the event is then ignored, or refused in the case of moves. Non-idle states are
 * reported from onSelectedChanged, and the idle state from clearView.
 */
package com.renvivik.baselib.widget.recyclerview.touch;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The default callback for dragging and swiping items.
 */
class DefaultTouchCallback extends ItemTouchHelper.Callback {
    private SwipeMoveListener swipeMoveListener;
    private MovementFlagProvider movementFlagProvider;
    private ActionStateListener actionStateListener;
    /**
     * Both switches default to false, so neither swiping nor long-press dragging starts until it
     * is enabled.
     */
    private boolean itemViewSwipeEnabled;
    private boolean longPressDragEnabled;

    public DefaultTouchCallback(){}

    // Asks the listener whether the source item may move to the target position.
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (swipeMoveListener != null) {
            return swipeMoveListener.onMove(source, target);
        }
        // With no listener every move is refused, so the item stays where it is.
        return false;
    }

    // Reports every non-idle action state to the listener.
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The superclass runs its default handling for the selected view before the listener is
        // told.
        super.onSelectedChanged(viewHolder, actionState);
        // Idle is skipped here because clearView reports it, together with the holder that was
        // released.
        if (actionStateListener != null && actionState != ActionStateListener.ACTION_STATE_IDLE) {
            actionStateListener.onActionStateChanged(viewHolder, actionState);
        }
    }

    // Passes the swiped item to the listener.
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // The swipe direction i is not passed on; the listener receives only the holder.
        if(null != swipeMoveListener)swipeMoveListener.onSwiped(viewHolder);
    }

    public SwipeMoveListener getSwipeMoveListener() {
        return swipeMoveListener;
    }

    public MovementFlagProvider getMovementFlagProvider() {
        return movementFlagProvider;
    }

    public ActionStateListener getActionStateListener() {
        return actionStateListener;
    }

    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    public void setSwipeMoveListener(SwipeMoveListener swipeMoveListener) {
        this.swipeMoveListener = swipeMoveListener;
    }

    public void setMovementFlagProvider(MovementFlagProvider movementFlagProvider) {
        this.movementFlagProvider = movementFlagProvider;
    }

    public void setActionStateListener(ActionStateListener actionStateListener) {
        this.actionStateListener = actionStateListener;
    }

    // Reports the idle state once the item's interaction is over.
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (actionStateListener != null) {
            actionStateListener.onActionStateChanged(viewHolder, ActionStateListener.ACTION_STATE_IDLE);
        }
    }

    // Drag and swipe flags: from the provider if set, else by layout manager and orientation.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (movementFlagProvider != null) {
            return makeMovementFlags(movementFlagProvider.getDragFlags(recyclerView, viewHolder),
                    movementFlagProvider.getSwipeFlags(recyclerView, viewHolder));
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is tested first because it extends LinearLayoutManager and would
        // otherwise take the linear branch.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Grids always drag in all four directions (mask 15); only the swipe axis follows
            // getOrientation().
            if (gridLayoutManager.getOrientation() == 0) {
                // Orientation 0 is horizontal, so swiping runs across the scroll axis: UP|DOWN =
                // 3.
                return makeMovementFlags(MovementFlagProvider.UP | MovementFlagProvider.DOWN |
                                MovementFlagProvider.LEFT | MovementFlagProvider.RIGHT,
                        MovementFlagProvider.UP | MovementFlagProvider.DOWN);
            } else {
                // Vertical grids swipe sideways: LEFT|RIGHT = 12.
                return makeMovementFlags(MovementFlagProvider.UP | MovementFlagProvider.DOWN |
                                MovementFlagProvider.LEFT | MovementFlagProvider.RIGHT,
                        MovementFlagProvider.LEFT | MovementFlagProvider.RIGHT);
            }

        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // Example: getOrientation() of 0 gives drag 4|8 = 12 and swipe 1|2 = 3. Any other value swaps the
            // two axes.
            if (linearLayoutManager.getOrientation() == 0) {
                return makeMovementFlags(MovementFlagProvider.LEFT | MovementFlagProvider.RIGHT,
                        MovementFlagProvider.UP | MovementFlagProvider.DOWN);
            } else {
                return makeMovementFlags(MovementFlagProvider.UP | MovementFlagProvider.DOWN,
                        MovementFlagProvider.LEFT | MovementFlagProvider.RIGHT);
            }

        } else {
            // Other layout managers get no directions, so their items can be neither dragged nor
            // swiped.
            return makeMovementFlags(0, 0);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    // Fades the item out while it is being swiped.
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ActionStateListener.ACTION_STATE_SWIPE) {
            float alpha = 1f;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager also passes this test, so grids fade the same way; other layout
            // managers leave alpha at 1.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int orientation = linearLayoutManager.getOrientation();
                if (orientation == 1) {
                    // Vertical lists swipe sideways, so the fade follows horizontal distance: dX
                    // -100 on a 400 px wide item gives alpha 0.75.
                    alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                } else if (orientation == 0) {
                    // Horizontal lists fade by vertical distance measured against the item height.
                    alpha = 1.0f - Math.abs(dY) / (float) viewHolder.itemView.getHeight();
                }
            }
            // Alpha is rewritten on every draw during a swipe; drag frames skip this block.
            viewHolder.itemView.setAlpha(alpha);
        }
        // The superclass call then applies the dX and dY translation to the item view.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
