/*
 * Turns touch events on a MenuCutIconView into edits of its crop rectangle, held as the view's
 * startPoint and endPoint. A down event picks a mode from the handle or inner area hit and
 * snapshots the rectangle. Later events either resize from a corner, keeping the box square with
 * the opposite corner fixed, or drag the whole box. Both are clamped to the view's show rectangle
 * and minimum crop size, and each update replaces both points and invalidates the view.
 */
package cut.touch;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.custom.cut.MenuCutIconView;

import app.image.ResourceUtils;

public class CutTouchHandler {

    private MenuCutIconView cutView;

    /**
     * Modes 1 to 4 match the top-left, bottom-left, top-right and bottom-right handles; mode 5
     * drags the whole box.
     */
    private final int modeNone = 0;
    private final int modeCorner1 = 1;
    private final int modeCorner2 = 2;
    private final int modeCorner3 = 3;
    private final int modeCorner4 = 4;
    private final int modeMove = 5;

    private int activeMode = modeNone;
    /**
     * Distance the finger must travel from the down point before a move drag starts.
     */
    private int touchSlop;

    /**
     * Corners captured at ACTION_DOWN; move mode offsets these rather than the live points, so
     * each event applies the total drag since the down point.
     */
    public PointF startTopLeft = new PointF(-1, -1);
    public PointF startBottomRight = new PointF(-1, -1);

    private float downX, downY;
    private boolean moved;

    public CutTouchHandler(MenuCutIconView cutView) {
        this.cutView = cutView;
        touchSlop = ResourceUtils.getDimension(R.dimen.dp_2);
    }

    /**
     * Keeps a dragged bottom edge between startPoint.y plus minCropSize and the show bottom; the
     * minimum-size check runs last, so it wins if both limits clash.
     */
    private float clampYTest(MotionEvent event, RectF showRectF) {
        float y = event.getY();
        float limitTopY = cutView.startPoint.y;
        float limitBottomY = showRectF.bottom;
        if (y > limitBottomY) y = limitBottomY;
        if (y <= limitTopY + cutView.minCropSize)
            y = limitTopY + cutView.minCropSize;
        return y;
    }

    /**
     * Left edge: at least showRectF.left, at most endPoint.x minus minCropSize.
     */
    private float clampXTest(MotionEvent event, RectF showRectF) {
        float x = event.getX();
        float limitRightX = cutView.endPoint.x;
        float minLeftX = showRectF.left;
        if (x < minLeftX) x = minLeftX;
        if (x >= limitRightX - cutView.minCropSize)
            x = limitRightX - cutView.minCropSize;
        return x;
    }

    /**
     * Right edge: at most showRectF.right, at least startPoint.x plus minCropSize.
     */
    private float clampRightXTest(MotionEvent event, RectF showRectF) {
        float x = event.getX();
        float limitLeftX = cutView.startPoint.x;
        float maxRightX = showRectF.right;
        if (x > maxRightX) x = maxRightX;
        if (x <= limitLeftX + cutView.minCropSize)
            x = limitLeftX + cutView.minCropSize;
        return x;
    }

    /**
     * Top edge: at least showRectF.top, at most endPoint.y minus minCropSize.
     */
    private float clampTopYTest(MotionEvent event, RectF showRectF) {
        float y = event.getY();
        float limitBottomY = cutView.endPoint.y;
        float minTopY = showRectF.top;
        if (y < minTopY) y = minTopY;
        if (y >= limitBottomY - cutView.minCropSize)
            y = limitBottomY - cutView.minCropSize;
        return y;
    }

    /**
     * Returns whichever value has the smaller magnitude, keeping its sign. Ties pick v1. For
     * example, (-3, 5) gives -3 and (4, -6) gives 4.
     */
    private float ratio(float v1, float v2) {
        float o1 = Math.min(Math.abs(v1), Math.abs(v2));
        float current = 0;
        if (o1 == Math.abs(v1)) {
            current = o1 * v1 / Math.abs(v1);
        } else {
            current = o1 * v2 / Math.abs(v2);
        }
        return current;
    }

    /**
     * Horizontal drag since the down point, shortened to keep the snapshot box inside the show
     * rectangle; right edge 280, show right 300 and a 50 px drag give dx 20.
     */
    private float constrainDx(MotionEvent event) {
        RectF showRectF = cutView.getShowRectF();
        float desiredDx = event.getX() - downX;
        if (startBottomRight.x + desiredDx > showRectF.right)
            desiredDx = showRectF.right - startBottomRight.x;
        else if (startTopLeft.x + desiredDx < showRectF.left)
            desiredDx = showRectF.left - startTopLeft.x;
        return desiredDx;
    }

    /**
     * Vertical counterpart of constrainDx, checked against the bottom and top limits.
     */
    private float constrainDy(MotionEvent event) {
        RectF showRectF = cutView.getShowRectF();
        float desiredDy = event.getY() - downY;
        if (startBottomRight.y + desiredDy > showRectF.bottom)
            desiredDy = showRectF.bottom - startBottomRight.y;
        else if (startTopLeft.y + desiredDy < showRectF.top)
            desiredDy = showRectF.top - startTopLeft.y;
        return desiredDy;
    }

    private void updateCorners(MotionEvent event) {
        if (activeMode == modeNone) return;
        RectF showRectF = cutView.getShowRectF();
        float left = cutView.startPoint.x;
        float top = cutView.startPoint.y;
        float right = cutView.endPoint.x;
        float bottom = cutView.endPoint.y;
        // Example: endPoint (300,300) and clamped touch (100,150) give sides 150 and 200; ratio
        // picks 150, so the new top-left is (150,150).
        if (activeMode == modeCorner1) {
            float y = clampTopYTest(event, showRectF);
            float x = clampXTest(event, showRectF);
            float r = ratio(cutView.endPoint.y - y, cutView.endPoint.x - x);
            left = cutView.endPoint.x - r;
            top = cutView.endPoint.y - r;
        } else if (activeMode == modeCorner2) {
            float x = clampXTest(event, showRectF);
            float y = clampYTest(event, showRectF);
            // Height is measured from startPoint.y and width from endPoint.x, so the top-right
            // corner stays put.
            float r = ratio(y - cutView.startPoint.y, cutView.endPoint.x - x);
            left = cutView.endPoint.x - r;
            bottom = cutView.startPoint.y + r;
        } else if (activeMode == modeCorner3) {
            float x = clampRightXTest(event, showRectF);
            float y = clampTopYTest(event, showRectF);
            float r = ratio(x - cutView.startPoint.x
                    , cutView.endPoint.y - y);
            right = cutView.startPoint.x + r;
            top = cutView.endPoint.y - r;
        } else if (activeMode == modeCorner4) {
            float x = clampRightXTest(event, showRectF);
            float y = clampYTest(event, showRectF);
            float r = ratio(x - cutView.startPoint.x, y - cutView.startPoint.y);
            right = cutView.startPoint.x + r;
            bottom = cutView.startPoint.y + r;
        } else if (activeMode == modeMove) {
            float dx = constrainDx(event);
            float dy = constrainDy(event);
            right = startBottomRight.x + dx;
            bottom = startBottomRight.y + dy;
            left = startTopLeft.x + dx;
            top = startTopLeft.y + dy;
        }
        // Fresh PointF objects replace the view's points; invalidate redraws with the new box.
        cutView.startPoint = new PointF(left, top);
        cutView.endPoint = new PointF(right, bottom);
        cutView.invalidate();
    }

    public boolean handleTouch(MotionEvent event) {
        // Inner rectangle built from the handle rectangles' midpoints; a down inside it but
        // outside every handle starts a move.
        RectF tg = new RectF();
        tg.left = cutView.topLeftHandle.left + cutView.topLeftHandle.width() / 2;
        tg.right = cutView.topRightHandle.left + cutView.topRightHandle.width() / 2;
        tg.top = cutView.topLeftHandle.top + cutView.topLeftHandle.height() / 2;
        tg.bottom = cutView.bottomLeftHandle.top + cutView.topLeftHandle.height() / 2;

        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            startTopLeft.x = cutView.startPoint.x;
            startTopLeft.y = cutView.startPoint.y;
            startBottomRight.x = cutView.endPoint.x;
            startBottomRight.y = cutView.endPoint.y;
            moved = false;

            // Handles are tested in this order, so where handles overlap the earlier one wins.
            if (cutView.topLeftHandle.contains(event.getX(), event.getY())) {
                activeMode = modeCorner1;
            } else if (cutView.bottomLeftHandle.contains(event.getX(), event.getY())) {
                activeMode = modeCorner2;
            } else if (cutView.topRightHandle.contains(event.getX(), event.getY())) {
                activeMode = modeCorner3;
            } else if (cutView.bottomRightHandle.contains(event.getX(), event.getY())) {
                activeMode = modeCorner4;
            } else if (tg.contains(event.getX(), event.getY())) {
                activeMode = modeMove;
            } else {
                activeMode = modeNone;
            }
            // Only corner drags claim the down event; a move returns false here and is claimed
            // later, once it passes touchSlop.
            return activeMode != modeNone && activeMode != modeMove;
        } else if (activeMode == modeNone) {
            return false;
        } else if (activeMode == modeMove && !moved) {
            RectF show = cutView.getShowRectF();
            boolean onLimitLeft = show.left == startTopLeft.x;
            boolean onLimitTop = show.top == startTopLeft.y;
            boolean onLimitRight = show.right == startBottomRight.x;
            boolean onLimitBottom = show.bottom == startBottomRight.y;
            // When the box already fills the show rectangle exactly it cannot move, so the gesture
            // is declined.
            if (onLimitLeft && onLimitTop && onLimitRight && onLimitBottom) {
                return false;
            }
            // The event that crosses the slop only sets moved; the box follows from the next
            // event, still measured from the down point.
            moved = Math.abs(event.getY() - downY) > touchSlop || Math.abs(event.getX() - downX) > touchSlop;
            return moved;
        } else {
            // Runs for every later event in an active mode, including ACTION_UP, since activeMode
            // resets only on the next down.
            updateCorners(event);
            return true;
        }
    }
}
