/*
 * Puts the first child under a ViewDragHelper drag limited horizontally to between zero and the
 * layout width. Touches go to the helper only while swiping is enabled and a child exists;
 * otherwise FrameLayout handles them as usual. On release the page settles either off to the right
 * or back to zero, step by step from computeScroll. onViewPositionChanged calls the listener once
 * the page reaches the width. The callback reads the SwipeBackHelper switches on every touch, so a
 * changed switch applies to the next gesture.
 */
package swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

/**
 * Root of a page that can be closed by dragging it to the right. The content (the first child)
 * follows the finger; released past a third of the width or flung right, it slides out and the
 * listener goes back, else it slides home. Its SwipeBackHelper holds the switches.
 */
public class SwipeBackLayout extends FrameLayout {

    private final SwipeBackHelper helper = new SwipeBackHelper();
    private final ViewDragHelper dragHelper;

    public SwipeBackLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeBackLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Left edge tracking makes ViewDragHelper call onEdgeTouched, which the edge-only switch
        // depends on.
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public SwipeBackHelper getSwipeBackHelper() {
        return helper;
    }

    /** The page that is dragged: the first child. */
    private View content() {
        // Null when the layout is empty; the touch handlers then fall back to FrameLayout.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!helper.enabled || content() == null) return super.onInterceptTouchEvent(ev);
        // ViewDragHelper decides from the touch slop and tryCaptureView whether the gesture
        // becomes a drag, and only then takes it from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!helper.enabled || content() == null) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees the moves
        // and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation by one step; the invalidation schedules the next call
        // until the page comes to rest.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        /**
         * Whether the current gesture began at the left edge; onEdgeTouched sets it and a release
         * clears it.
         */
        private boolean fromEdge;
        /** Set once the page has left, so the listener hears of it once. */
        private boolean closed;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // With edge swipe on, only a drag that began at the left edge captures the page.
            return helper.slidable && child == content() && (!helper.edgeOnly || fromEdge);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            fromEdge = (edgeFlags & ViewDragHelper.EDGE_LEFT) != 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the page between its own place and one width to the right: it cannot be
            // dragged left or past off-screen.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A nonzero range lets ViewDragHelper treat the page as horizontally draggable when it
            // decides whether to intercept.
            return getWidth();
        }

        @Override
        public void onViewReleased(@NonNull View child, float xvel, float yvel) {
            // Example: on a 1080px wide layout the third is 360, so a release at left 400 closes
            // and one at 300 returns. A rightward fling faster than four times the helper's
            // minimum velocity closes from any position.
            boolean close = child.getLeft() > getWidth() / 3 || xvel > dragHelper.getMinVelocity() * 4;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            // Cleared so that the next gesture must touch the edge again to count as an edge drag.
            fromEdge = false;
            invalidate();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Settling to the full width reports the exit; the closed flag stops later position
            // changes at the width from calling back again.
            if (left >= getWidth() && !closed && helper.listener != null) {
                closed = true;
                helper.listener.onBackPressed();
            }
        }
    }

    /**
     * The switches of a SwipeBackLayout: whether swiping back is on at all, whether the page
     * follows the finger, whether only a drag from the left edge counts, and who goes back.
     */
    public static class SwipeBackHelper {

        /**
         * Defaults: swiping is on, the page follows the finger, and a drag may start anywhere.
         */
        private boolean enabled = true;
        private boolean slidable = true;
        private boolean edgeOnly = false;
        private SwipeBackListener listener;

        /**
         * When off, the layout hands every touch to FrameLayout as if it were a plain frame.
         */
        public void setSwipeBackEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * When off, touches are still intercepted but tryCaptureView refuses the page, so nothing
         * moves.
         */
        public void setSwipeBackSlidable(boolean slidable) {
            this.slidable = slidable;
        }

        public void setEdgeSwipeEnabled(boolean edgeOnly) {
            this.edgeOnly = edgeOnly;
        }

        public void setSwipeBackListener(SwipeBackListener listener) {
            this.listener = listener;
        }
    }
}
