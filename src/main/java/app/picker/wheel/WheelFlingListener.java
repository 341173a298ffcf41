/*
 * Gesture listener that turns a fling into a scroll of the WheelView it was given.
 */
package app.picker.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.infinitybroswer.picker.wheel.view.WheelView;

/**
 * 滑动监听器，交给WheelView滑动时滚动
 *
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    private final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only vertical velocity is used and horizontal velocity is ignored; returning true marks
        // the fling as consumed.
        wheelView.scrollBy(velocityY);
        return true;
    }
}
