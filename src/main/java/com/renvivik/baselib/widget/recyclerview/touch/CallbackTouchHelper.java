/*
 * An ItemTouchHelper that owns a single DefaultTouchCallback and exposes its settings, so
 * listeners, flag providers and the swipe and drag switches can be set on the helper itself. Every
 * getter and setter forwards to that callback, and the helper keeps no other state. Swipe and
 * long-press drag both start disabled, because the callback's flags default to false.
 */
package com.renvivik.baselib.widget.recyclerview.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * 自定义 Touch 助手
 *
 */
public class CallbackTouchHelper extends ItemTouchHelper {
    private DefaultTouchCallback callback;

    public CallbackTouchHelper() {
        this(new DefaultTouchCallback());
    }

    /**
     * Private so the public constructor creates the callback once; that one instance is handed to
     * ItemTouchHelper and also kept here, which is what lets the setters affect the running
     * helper.
     */
    private CallbackTouchHelper(DefaultTouchCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public SwipeMoveListener getSwipeMoveListener() {
        return callback.getSwipeMoveListener();
    }

    public MovementFlagProvider getMovementFlagProvider() {
        return callback.getMovementFlagProvider();
    }

    public ActionStateListener getActionStateListener() {
        return callback.getActionStateListener();
    }

    public boolean isItemViewSwipeEnabled() {
        return callback.isItemViewSwipeEnabled();
    }

    public boolean isLongPressDragEnabled() {
        return callback.isLongPressDragEnabled();
    }

    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        callback.setItemViewSwipeEnabled(itemViewSwipeEnabled);
    }

    /**
     * default: false
     */
    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        callback.setLongPressDragEnabled(longPressDragEnabled);
    }

    /**
     * 监听移动和滑动，不监听拖动状态
     */
    public void setSwipeMoveListener(SwipeMoveListener listener) {
        this.callback.setSwipeMoveListener(listener);
    }

    /**
     * 设置移动和滑动标签，会覆盖默设置
     */
    public void setMovementFlagProvider(MovementFlagProvider provider) {
        this.callback.setMovementFlagProvider(provider);
    }

    /**
     * 设置移动和滑动监听，监听拖动状态
     */
    public void setActionStateListener(ActionStateListener listener) {
        this.callback.setActionStateListener(listener);
    }
}
