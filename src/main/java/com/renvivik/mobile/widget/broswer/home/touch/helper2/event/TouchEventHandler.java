/*
 * Holds the state of one touch gesture on the home view and routes its phases. dispatchDown saves
 * the down point and lets TouchHitTester report the pressed icon and a TouchEventType back through
 * onItemPressed and onEvent. handleMove then passes that type and point to TouchEventRouter, and
 * handleUp passes the type to TouchActionHandler. A type of ITEM or DIR arms the long-press timer,
 * and any other type cancels it.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.event;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.home.HomeFragmentView;
import app.home.drag.HomeViewHolder;

import com.renvivik.mobile.widget.broswer.home.touch.helper2.event.move.TouchEventRouter;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.event.move.TouchMoveHandler;
import com.renvivik.mobile.widget.broswer.home.touch.type.TouchEventType;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import widget.listener.ActionCallback;

public class TouchEventHandler extends HomeViewHolder implements com.renvivik.mobile.widget.broswer.home.touch.TouchEventListener, ActionCallback {
    private float downX;
    private float downY;

    private TouchEventType touchType = TouchEventType.NONO;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True for 400 ms after schedulePress, and reset only by the posted resetPending.
     */
    private boolean pressPending = false;

    private LongPressTimer longPressTimer;

    public TouchEventHandler(HomeFragmentView homeFragmentView) {
        super(homeFragmentView);
        this.longPressTimer = new LongPressTimer(this);
    }

    private void resetPending() {
        pressPending = false;
    }

    @Override
    public void schedulePress() {
        pressPending = true;
        // Clearing earlier posts restarts the window: calls at 0 ms and 300 ms leave pressPending
        // true until 700 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::resetPending, 400);
    }

    @Override
    public void onMove(float x, float y) {
        this.downY = y;
        this.downX = x;
    }

    @Override
    public void onRelease() {
        // While the move view is shown, the touch view is kept, so an icon being dragged is not
        // cleared.
        if (moveView.getVisibility() != View.VISIBLE) {
            moveView.setTouchView(null);
        }
        onEvent(TouchEventType.NONO);
    }

    @Override
    public void onEvent(TouchEventType t) {
        this.touchType = t;
        switch (t) {
            case ITEM:
            case DIR:
                longPressTimer.start();
                break;
            default:
                longPressTimer.cancel();
                break;
        }
    }

    @Override
    public void onItemPressed(IconItemBaseView icon) {
        moveView.setTouchView(icon);
    }

    public void dispatchDown(MotionEvent event) {
        // A down inside the pending window is dropped before hit testing, so touchType and the
        // down point keep their earlier values.
        if (pressPending) return;
        onMove(event.getX(), event.getY());
        TouchHitTester.getInstance().dispatchTouch(event, this.host, this);
    }

    public boolean handleMove(MotionEvent event) {
        return TouchEventRouter.getInstance().routeEvent(touchType, downX, downY, event, host, this, this);
    }

    public boolean handleUp(MotionEvent event) {
        TouchMoveHandler touchMoveHandler = TouchMoveHandler.getInstance(host, this);
        // Cancels the move handler's scheduled work before the release action runs.
        touchMoveHandler.cancelScheduled();
        return TouchActionHandler.getInstance().performAction(touchType, longPressTimer, host, pressPending, this);
    }
}
