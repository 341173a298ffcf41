/*
 * Adds a swipe-to-leave gesture to the group list by intercepting touches in dispatchTouchEvent.
 * ACTION_DOWN records the start point and clears the gesture flags. ACTION_MOVE decides once
 * whether the gesture is a horizontal swipe; from then on it moves the parent page and hides the
 * gesture from the list. The final event then either sends the page back or springs it back. The
 * fields move, showing and swiping carry this state between events, and setMove must be called
 * after ACTION_DOWN, because ACTION_DOWN clears it.
 */
package com.renvivik.mobile.widget.broswer.home.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragmentView;

/**
 * The group list of the "All" collection page. A sideways swipe on it drags the whole page and,
 * past a quarter of its width, returns to the home index (TransitionListener.onDirectorySwitch
 * true); a shorter one springs back (false). A gesture that began on an icon or its delete badge
 * (setMove) is left to that icon.
 */
public class CollectionRecyclerView extends RecyclerView {
    private HomeFragmentView host;
    private View.OnTouchListener itemTouchListener;
    private boolean move;
    private boolean showing;
    private boolean swiping;
    private float downX;
    private float downY;
    /**
     * The system's scaled touch slop, the distance a finger must travel before a move counts as a
     * swipe.
     */
    private final int touchSlop;

    public CollectionRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CollectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHomeView(HomeFragmentView host) {
        this.host = host;
    }

    /**
     * Sees every touch of the list before it; null removes it.
     */
    public void setItemTouchListener(View.OnTouchListener itemTouchListener) {
        this.itemTouchListener = itemTouchListener;
    }

    /**
     * Marks the current gesture as one on an icon, so it does not swipe the page.
     */
    public void setMove(boolean move) {
        this.move = move;
    }

    /**
     * Only a shown page can be swiped away.
     */
    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (itemTouchListener != null) {
            // Runs before any swipe logic, so it also sees the events the swipe later consumes.
            itemTouchListener.onTouch(this, event);
        }
        // The parent is the page that gets dragged; the cast assumes it is a View.
        View page = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                // Both flags are reset per gesture, so a setMove made during an earlier gesture
                // never carries over.
                move = false;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Needs a horizontal move past the slop that beats the vertical one. For example,
                // with a slop of 16, dx 40 and dy 10 starts a swipe, while dx 40 and dy 50 scrolls
                // the list.
                if (!swiping && showing && !move && host != null && page != null
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    // The list and the icons stop seeing this gesture.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // dx is measured from the down point, so the page follows the finger directly.
                    page.setTranslationX(dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move = false;
                if (swiping) {
                    swiping = false;
                    // For example, on a 1000-pixel page, a translation of 300 is past 250 and goes
                    // back, while 200 springs back.
                    boolean back = Math.abs(page.getTranslationX()) > page.getWidth() / 4f;
                    if (back) {
                        // Once the page is sent back it cannot be swiped again until
                        // setShowing(true).
                        showing = false;
                    }
                    host.getTouchListener().onDirectorySwitch(back);
                    return true;
                }
                break;
        }
        // Everything that is not part of a swipe reaches the list as usual.
        return super.dispatchTouchEvent(event);
    }
}
