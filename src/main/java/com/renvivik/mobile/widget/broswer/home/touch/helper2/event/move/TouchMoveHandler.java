/*
 * Owns the shared drag state used by the move handlers and routes each drag event to one of them.
 * dispatchTouch sends events to DirMoveHandler while the folder view is visible, and otherwise to
 * ItemDropHandler while the pager is visible, cancelling the other handler's scheduled step.
 * Events are ignored while the mode is ONANIM. onAnimating sets ONANIM and schedules a reset 600
 * ms later. Each mode change stamps a time that onTouchMove compares against rate × 500 ms.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.event.move;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.renvivik.mobile.widget.broswer.home.touch.type.TouchMoveType;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import app.home.HomeFragmentView;
import widget.listener.ActionCallback;
import widget.listener.TouchMoveListener;

public class TouchMoveHandler extends BaseMoveHandler implements  TouchMoveListener{

    private TouchMoveType moveType = TouchMoveType.NONO;

    /**
     * Main-thread handler; here it only carries the ONANIM reset, so
     * removeCallbacksAndMessages(null) clears just that.
     */
    private Handler handler2 = new Handler(Looper.getMainLooper());

    private final long timeoutMs = 500;

    private long lastMoveTime = 0;

    public static TouchMoveHandler getInstance(HomeFragmentView touchHelper, ActionCallback callback) {
        if (instance == null){
            instance = new TouchMoveHandler(touchHelper, callback);
        }
        instance.setHost(touchHelper, callback);
        return instance;
    }

    private static TouchMoveHandler instance ;


    public TouchMoveHandler(HomeFragmentView homeFragmentView, ActionCallback actionCallback) {
        super(homeFragmentView, actionCallback);
    }


    private void resetMoveType(){
        setTouchMoveType(TouchMoveType.NONO);
    }

    @Override
    public void onAnimating() {
        if (callback != null) callback.onFinished();
        setTouchMoveType(TouchMoveType.ONANIM);
        handler2.removeCallbacksAndMessages(null);
        // Each call restarts the 600 ms window, so back-to-back animations keep input locked.
        handler2.postDelayed(() -> resetMoveType(), timeoutMs+100);
    }

    /** The lockout belongs to the touch handler this move handler reports to. */
    @Override
    public void schedulePress() {
        if (callback != null) callback.schedulePress();
    }

    @Override
    public void onMoveEnd() {
        handler2.removeCallbacksAndMessages(null);
        resetMoveType();
    }

    @Override
    public TouchMoveType getTouchMoveType() {
        return moveType;
    }

    @Override
    public void setTouchMoveType(TouchMoveType type) {
        moveType = type;
        // Every mode change hides the enlarge highlight and restarts the dwell clock.
        touchHelper.getIndexView().enlargeView.hide();
        lastMoveTime = System.currentTimeMillis();
    }

    @Override
    public boolean onTouchMove(float rate) {
        // Example: rate 2.0 returns true once more than 1000 ms have passed since the last mode
        // change.
        return System.currentTimeMillis() - lastMoveTime > (timeoutMs * rate);
    }

    @Override
    public void cancelScheduled() {
        DirMoveHandler.getInstance(touchHelper, callback, this).cancelScheduled();
        ItemDropHandler.getInstance(touchHelper, callback,this).cancelScheduled();
    }

    public void dispatchTouch(MotionEvent event){
        // Events during ONANIM are dropped until the delayed reset or onMoveEnd clears it.
        if (moveType == TouchMoveType.ONANIM) return;

        if (touchHelper == null) return;
        IconItemBaseView iconItemBaseView = touchHelper.getIndexView().moveView.getTouchView();
        if (touchHelper.getIndexView().dirView.getVisibility() == View.VISIBLE){
            ItemDropHandler.getInstance(touchHelper, callback,this).cancelScheduled();
            DirMoveHandler.getInstance(touchHelper, callback,this).begin(iconItemBaseView, event);
        }  else if (touchHelper.getIndexView().viewPager.getVisibility() == View.VISIBLE) {
            DirMoveHandler.getInstance(touchHelper, callback,this).cancelScheduled();
            ItemDropHandler.getInstance(touchHelper, callback,this).begin(iconItemBaseView, event);
        }

    }
}
