/*
 * Works out, for a touch-down, which icon was pressed and what kind of touch it is, and reports
 * both to a TouchEventListener. dispatchTouch first resets the listener through onRelease. It then
 * tests the open folder if it is visible, and otherwise the current pager page. Within a layout,
 * children are scanned in index order and the first hit ends the scan, with a fully opaque delete
 * button winning over its item's frame. A point that hits nothing sends no event, leaving the
 * listener in the state onRelease gave it.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.event;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.home.HomeFragmentView;
import app.home.menu.IconMenuItemView;
import app.image.ResourceUtils;

import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import com.renvivik.mobile.widget.broswer.home.touch.TouchEventListener;
import com.renvivik.mobile.widget.broswer.home.touch.type.TouchEventType;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import iconview.IconItemView2;

public class TouchHitTester {
    private static TouchHitTester instance;

    private void dispatchDir(MotionEvent event, HomeFragmentView homeView, TouchEventListener handler) {
        float x = event.getX(), y = event.getY();
        DirView dv = homeView.getIndexView().dirView;
        RectF scrollRect = new RectF(ResourceUtils.getViewRect(dv.getScrollView()));
        // Checked first. isOutsideDir is false unless the folder is fully opaque, so while it
        // fades, a point outside its parts matches no branch and sends nothing.
        if (isOutsideDir(x, y, homeView)) {
            handler.onEvent(TouchEventType.DIR_OTHER);
        } else if (scrollRect.contains(x, y)) {
            hitTestItems(dv.getContentView(), x, y, handler);
        } else if (isOnDirTitle(x, y, homeView)) {
            handler.onEvent(TouchEventType.DIR_TITLE);
        }
    }

    private void dispatchPageItems(MotionEvent event, HomeFragmentView homeView, TouchEventListener handler) {
        float x = event.getX(), y = event.getY();
        IconLayout layout = homeView.getIndexView().viewPager.getPageItemView();
        hitTestItems(layout, x, y, handler);
    }

    private void hitTestItems(IconLayout layout, float x, float y, TouchEventListener handler) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Every child must be an IconItemBaseView, or this cast throws.
            IconItemBaseView item = (IconItemBaseView) layout.getChildAt(i);
            Rect itemRect = ResourceUtils.getViewRect(item.itemFrame);
            RectF rectF = new RectF(itemRect);
            boolean isIconItem = item instanceof IconItemView;
            if (isIconItem) {
                IconItemView icon = (IconItemView) item;
                Rect delItemRect = ResourceUtils.getViewRect(icon.delButton);
                RectF delF = new RectF(delItemRect);
                // Only a fully opaque delete button counts; at alpha 0.5, for instance, the touch
                // falls through to the frame test and presses the item itself.
                if (delF.contains(x, y) && icon.delButton.getAlpha() == 1f) {
                    handler.onItemPressed(item);
                    handler.onEvent(TouchEventType.REMOVE);
                    return;
                }
            }
            if (rectF.contains(x, y)) {
                handler.onItemPressed(item);
                // IconItemView2 maps to MORE, IconMenuItemView to DIR and any other IconItemView
                // to ITEM; a hit on any other IconItemBaseView records the pressed item but sends
                // no type.
                if (item instanceof IconItemView2) {
                    handler.onEvent(TouchEventType.MORE);
                } else if (item instanceof IconMenuItemView) {
                    handler.onEvent(TouchEventType.DIR);
                } else if (isIconItem) {
                    handler.onEvent(TouchEventType.ITEM);
                }
                return;
            }
        }
    }

    public static synchronized TouchHitTester getInstance() {
        if (instance == null) {
            instance = new TouchHitTester();
        }
        return instance;
    }

    public boolean isOnDirTitle(float x, float y, HomeFragmentView homeView) {
        DirView dv = homeView.getIndexView().dirView;
        // A hidden or partly transparent folder never reports a title hit.
        if (dv.getVisibility() == View.VISIBLE && dv.getAlpha() == 1) {
            Rect titleRect = ResourceUtils.getViewRect(dv.getDirTitleView());
            RectF r = new RectF(titleRect);
            return r.contains(x, y);
        }
        return false;
    }

    public boolean isOutsideDir(float x, float y, HomeFragmentView homeView) {
        DirView dv = homeView.getIndexView().dirView;
        if (dv.getVisibility() == View.VISIBLE && dv.getAlpha() == 1) {
            Rect dirContentRect = ResourceUtils.getViewRect(dv.getScrollView());
            RectF scrollRect = new RectF(dirContentRect);
            Rect titleRect = ResourceUtils.getViewRect(dv.getDirTitleView());
            RectF titleRectF = new RectF(titleRect);
            // True only when the point misses both the scroll area and the title, e.g. a point
            // above the title or below the scroll area.
            return !scrollRect.contains(x, y) && !titleRectF.contains(x, y);
        }
        return false;
    }

    public void dispatchTouch(MotionEvent event, HomeFragmentView homeView, TouchEventListener handler) {
        if (handler == null) return;
        // For TouchEventHandler this clears the previous touch type and cancels a pending long
        // press before the new hit test.
        handler.onRelease();
        // The folder takes precedence: while it is visible, the pager page is never tested.
        if (homeView.getIndexView().dirView.getVisibility() == View.VISIBLE) {
            dispatchDir(event, homeView, handler);
        } else if (homeView.getIndexView().viewPager.getVisibility() == View.VISIBLE) {
            dispatchPageItems(event, homeView, handler);
        }
    }
}
