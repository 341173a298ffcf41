/*
 * Decides, for each touch event in home edit mode, whether the gesture that began with a given
 * TouchEventType is still valid. Each tap-style type stays alive only while the finger remains on
 * its element: delete button, item frame, folder title or folder panel. Otherwise the handler is
 * released and false is returned. A long press turns into a MOVE drag once the finger travels past
 * the threshold. Each MOVE event then repositions the move view and goes to TouchMoveHandler.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.event.move;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.home.MoveView;
import com.renvivik.mobile.widget.broswer.home.touch.TouchEventListener;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.event.TouchHitTester;
import com.renvivik.mobile.widget.broswer.home.touch.type.TouchEventType;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import app.home.HomeFragmentView;
import app.home.menu.IconMenuItemView;
import app.image.ResourceUtils;
import iconview.IconItemView2;
import widget.listener.ActionCallback;

public class TouchEventRouter {

    private static TouchEventRouter instance;

    /**
     * Movement slack in pixels; 15 until getInstance replaces it with the dp_5 dimension.
     */
    private static float threshold = 15f;

    /**
     * True only while the folder panel is fully shown (visible with alpha 1) and the finger is
     * still within threshold on both axes, so a small wobble keeps the gesture.
     */
    private boolean canDragPanel(float x, float y, float moveX, float moveY, HomeFragmentView touchHelper) {
        RelativeLayout dirView = touchHelper.getIndexView().dirView;
        return dirView.getVisibility() == View.VISIBLE &&
                dirView.getAlpha() == 1 &&
                !exceedsThreshold(moveX, x) &&
                !exceedsThreshold(y, moveY);
    }

    public static TouchEventRouter getInstance() {
        if (instance == null) {
            instance = new TouchEventRouter();
        }
        threshold = ResourceUtils.getDimension(R.dimen.dp_5);
        return instance;
    }

    /**
     * Strictly greater: a move of exactly threshold counts as not moved.
     */
    private boolean exceedsThreshold(float a, float b) {
        return Math.abs(b - a) > threshold;
    }

    /**
     * Releases the handler and returns false, which is the rejection result of routeEvent.
     */
    private boolean rejectEvent(TouchEventListener handler) {
        handler.onRelease();
        return false;
    }

    public boolean routeEvent(
            TouchEventType touchEventType,
            float startX,
            float startY,
            MotionEvent event,
            HomeFragmentView touchHelper,
            TouchEventListener handler,
            ActionCallback actionCallback
    ) {

        if (touchHelper == null) return false;
        MoveView moveView = touchHelper.getIndexView().moveView;
        IconItemBaseView iconItemBaseView = moveView.getTouchView();
        float eventX = event.getX();
        float eventY = event.getY();

        switch (touchEventType) {
            case REMOVE:
                if (iconItemBaseView instanceof IconItemView) {
                    IconItemView iconItemView = (IconItemView) iconItemBaseView;
                    if (containsPoint(iconItemView.delButton, eventX, eventY)) return true;
                }
                return rejectEvent(handler);

            case DIR:
                if (iconItemBaseView instanceof IconMenuItemView && containsPoint(iconItemBaseView.itemFrame, eventX, eventY))
                    return true;
                return rejectEvent(handler);

            case MORE:
                if (iconItemBaseView instanceof IconItemView2 && containsPoint(iconItemBaseView.itemFrame, eventX, eventY))
                    return true;
                return rejectEvent(handler);

            case ITEM:
                if (iconItemBaseView instanceof IconItemView && containsPoint(iconItemBaseView.itemFrame, eventX, eventY))
                    return true;
                return rejectEvent(handler);

            // Past the threshold, a move outside the folder is still reported via onMove before
            // the gesture is released.
            case DIR_OTHER:
                if (canDragPanel(startX, startY, eventX, eventY, touchHelper)) return true;
                if (TouchHitTester.getInstance().isOutsideDir(eventX, eventY, touchHelper)) {
                    handler.onMove(eventX, eventY);
                }
                return rejectEvent(handler);

            case DIR_TITLE:
                if (TouchHitTester.getInstance().isOnDirTitle(eventX, eventY, touchHelper)) return true;
                return rejectEvent(handler);

            case LONG:
                // containsPoint is consulted only for views that are neither IconItemView nor
                // IconMenuItemView.
                if (iconItemBaseView instanceof IconItemView
                        || iconItemBaseView instanceof IconMenuItemView
                        || containsPoint(iconItemBaseView.itemFrame, eventX, eventY)) {
                    ViewParent parent = iconItemBaseView.getParent();
                    // Example with threshold 10: a start at (100,100) and a current point at
                    // (105,112) moved 12 on y, so the drag starts. The parent must be an
                    // IconLayout for the move view to attach.
                    if ((exceedsThreshold(startX, eventX) || exceedsThreshold(startY, eventY)) && parent instanceof IconLayout) {
                        handler.onEvent(TouchEventType.MOVE);
                        moveView.setParentView((IconLayout) parent);
                        moveView.startDrag();
                    }
                    return true;
                }
                return rejectEvent(handler);

            case MOVE:

                // Every MOVE event is consumed, whatever the move handlers do with it.
                touchHelper.getIndexView().moveView.setPosition(event.getX(), event.getY());

                TouchMoveHandler.getInstance(touchHelper, actionCallback).dispatchTouch(event);
                return true;

            default:
                return false;
        }

    }

    /**
     * Uses the rectangle from ResourceUtils.getViewRect; a null view never contains the point.
     */
    public boolean containsPoint(View view, float x, float y) {
        if (view == null) return false;
        Rect rect = ResourceUtils.getViewRect(view);
        RectF rectF = new RectF(rect);
        return rectF.contains(x, y);
    }
}
