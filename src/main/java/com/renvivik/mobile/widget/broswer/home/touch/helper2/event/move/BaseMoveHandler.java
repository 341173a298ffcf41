/*
 * Base for drag handlers that keep re-checking a held finger on the main thread. begin stores the
 * target icon and event and cancels queued runs. Subclasses override begin to inspect the point
 * and call scheduleNext, whose 50 ms post reaches run, which calls begin again with the same
 * stored values. That loop repeats while the finger rests in a zone, and stops once begin
 * schedules nothing. tryMoveIntoNeighbor places hot zones on a neighbor's left and right edges
 * and, on a repeated check there, lets the TouchMoveListener decide whether onDropped runs.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.event.move;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.home.HomeFragmentView;
import app.home.menu.IconMenuItemView;
import app.image.ResourceUtils;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.home.touch.type.TouchMoveType;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import icon.IconSizeHelper;

import iconview.IconItemView2;

import java.util.List;

import widget.listener.ActionCallback;
import widget.listener.TouchMoveListener;

public abstract class BaseMoveHandler implements Runnable {
    public HomeFragmentView touchHelper;
    public IconItemBaseView targetView;
    public MotionEvent event;
    public ActionCallback callback;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Half-width of each side zone around a neighbor's left and right edges.
     */
    public int horizontalEdge = ResourceUtils.getDimenPixels(R.dimen.dp_10);
    /**
     * Height of the edge bands used by subclasses; DirMoveHandler scrolls the folder while the
     * finger is inside them.
     */
    public int verticalEdge = ResourceUtils.getDimenPixels(R.dimen.dp_25);

    public BaseMoveHandler(HomeFragmentView touchHelper, ActionCallback callback) {
        this.touchHelper = touchHelper;
        this.callback = callback;
    }

    public void begin(IconItemBaseView targetView, MotionEvent event) {
        this.event = event;
        this.targetView = targetView;
        // Each begin drops runs queued earlier, so a re-check queued by a previous move is
        // replaced rather than added to.
        cancelScheduled();
    }

    public boolean tryMoveIntoNeighbor(int i, IconItemBaseView dragView, ViewGroup viewGroup, MotionEvent event, TouchMoveListener moveState) {
        float x = event.getX();
        float y = event.getY();
        View targetNeighbor = viewGroup.getChildAt(i);
        IconItemBaseView neighborTargetView = (IconItemBaseView) targetNeighbor;
        // The dragged icon is never treated as its own neighbor.
        if (!(neighborTargetView instanceof IconItemView2) && targetNeighbor != dragView) {//更多图标跳过
            Rect targetNeighborRect = ResourceUtils.getViewRect(neighborTargetView.itemFrame);
            RectF neighborRectF = new RectF(targetNeighborRect);
            // Each zone straddles an edge, e.g. a left edge of 100 with horizontalEdge 10 spans 90
            // to 110 over the frame's full height.
            RectF leftRectF = new RectF(neighborRectF.left - horizontalEdge,
                    neighborRectF.top, neighborRectF.left + horizontalEdge,
                    neighborRectF.bottom);
            RectF rightRectF = new RectF(neighborRectF.right - horizontalEdge,
                    neighborRectF.top, neighborRectF.right + horizontalEdge,
                    neighborRectF.bottom);
            int leftIndex = i - 1;
            int rightIndex = i + 1;
            if (viewGroup instanceof IconLayout) {
                int paddingLeft = viewGroup.getPaddingLeft() + IconSizeHelper.getSpacing();
                int paddingRight = viewGroup.getPaddingRight() + IconSizeHelper.getSpacing();
                Rect rootRect = ResourceUtils.getViewRect(viewGroup);
                RectF rootRectF = new RectF(rootRect);
                // A neighbor starting within the padding plus spacing is treated as first in its
                // row, and its left zone is stretched to 0.
                if (neighborRectF.left <= paddingLeft) {
                    leftRectF.left = 0;
                } else {
                    if (leftIndex >= 0 && leftIndex < viewGroup.getChildCount()) {
                        View lNeighbor = viewGroup.getChildAt(leftIndex);
                        IconItemBaseView leftNeighborView = (IconItemBaseView) lNeighbor;
                        Rect leftNeighborRect = ResourceUtils.getViewRect(leftNeighborView.itemFrame);
                        // Otherwise the zone reaches halfway into the gap to the previous child,
                        // e.g. a neighbor left of 200 and a previous right of 160 give 180; with
                        // no previous child, the zone keeps its width.
                        leftRectF.left = neighborRectF.left - ((neighborRectF.left - leftNeighborRect.right) / 2.0f);
                    }
                }
                // A neighbor ending within the right padding stretches its right zone to the
                // layout's right edge.
                if (rootRectF.right - paddingRight <= neighborRectF.right) {
                    rightRectF.right = rootRectF.right;
                } else {
                    if (rightIndex >= 0 && rightIndex < viewGroup.getChildCount()) {
                        View rNeighbor = viewGroup.getChildAt(rightIndex);
                        IconItemBaseView rightNeighborView = (IconItemBaseView) rNeighbor;
                        Rect rightNeighborRect = ResourceUtils.getViewRect(rightNeighborView.itemFrame);
                        // Halfway into the gap to the next child, e.g. a right of 300 and a next
                        // left of 340 give 320; the last child stretches to the layout edge
                        // instead.
                        rightRectF.right = neighborRectF.right + ((rightNeighborRect.left - neighborRectF.right) / 2.0f);
                    } else {
                        rightRectF.right = rootRectF.right;
                    }
                }
            }
            boolean isLeft = leftRectF.contains(x, y);
            boolean isRight = rightRectF.contains(x, y);
            if (isLeft || isRight) {
                TouchMoveType currentMoveType = moveState.getTouchMoveType();
                // First arrival in a zone only marks ONMIDDLE and re-checks 50 ms later. A later
                // check asks onTouchMove(0.5f) and drops when it returns true; when it returns
                // false, nothing more is scheduled from here.
                if (currentMoveType != TouchMoveType.ONMIDDLE) {
                    moveState.setTouchMoveType(TouchMoveType.ONMIDDLE);
                    scheduleNext();
                } else {
                    if (moveState.onTouchMove(0.5f)) {
                        onDropped(dragView, neighborTargetView, moveState);
                    }
                }
                // True for any zone hit, so callers stop scanning the remaining children.
                return true;
            }
        }
        return false;
    }

    public void cancelScheduled() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the page before the current one, wrapping from the first to the last. With three
     * pages, current 0 gives page 2 and current 2 gives page 1; one page returns itself, and no
     * pages return null.
     */
    public IconLayout getAdjacentLayout() {
        int currentItem = touchHelper.getIndexView().viewPager.getCurrentItem();
        List<IconLayout> originalViewList = touchHelper.getIndexView().viewPager.getOriginalViewList();
        if (originalViewList.size() > 1) {
            if (currentItem == 0) {
                return originalViewList.get(originalViewList.size() - 1);
            } else {
                // An index past the list, e.g. current 5 with three pages, falls back to page 0.
                if (currentItem - 1 < originalViewList.size()) {
                    return originalViewList.get(currentItem - 1);
                } else {
                    return originalViewList.get(0);
                }
            }
        } else if (originalViewList.size() > 0) {
            return originalViewList.get(0);
        }
        return null;
    }

    public boolean isDirItem(IconItemBaseView ibiv) {
        return ibiv instanceof IconMenuItemView;
    }

    public boolean isIconItem(IconItemBaseView ibiv) {
        return ibiv instanceof IconItemView;
    }

    public void scheduleNext() {
        scheduleDelayed(50);
    }

    public void scheduleDelayed(long delayed) {
        if (handler != null) {
            handler.postDelayed(this, delayed);
        }
    }

    public void setHost(HomeFragmentView touchHelper, ActionCallback callback) {
        this.touchHelper = touchHelper;
        this.callback = callback;
    }

    /**
     * The base drop only ends the move; subclasses call it first and then rearrange views.
     */
    public void onDropped(IconItemBaseView dragView, IconItemBaseView targetView, TouchMoveListener moveListener) {
        moveListener.onMoveEnd();
    }

    @Override
    public void run() {
        // Re-runs begin with the stored target and event, so a re-check uses the coordinates of
        // the last move.
        begin(targetView, event);
    }
}
