package widget.listener;

import com.renvivik.mobile.widget.broswer.home.touch.type.TouchMoveType;

/**
 * Touch move callback that also stores a TouchMoveType which callers can set and read back.
 */
public interface TouchMoveListener extends ActionCallback {

    /**
     * 当移动时的回调
     *
     * @param distance 距离
     */
    boolean onTouchMove(float distance);

    void setTouchMoveType(TouchMoveType type);

    TouchMoveType getTouchMoveType();

    /** A drop started its icon animation: no further move is handled until it settles. */
    void onAnimating();

    /** The drag ended without an animation of its own: the move type returns to none. */
    void onMoveEnd();

}
