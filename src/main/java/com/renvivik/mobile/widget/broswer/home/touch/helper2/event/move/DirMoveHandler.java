/*
 * Handles dragging an icon that sits inside an open folder. Each begin, whether from a move event
 * or from its own delayed re-run, sorts the point into one of three cases. Bands at the top and
 * bottom of the folder's scroll view scroll it, and edge zones next to another folder item reorder
 * the folder. A point outside the scroll view starts a dismiss wait that finally moves the item
 * out onto the last home page. Every action waits through TouchMoveListener: the first check sets
 * a move type and re-checks 50 ms later, and later checks act when onTouchMove returns true.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.event.move;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.anim.icon.IconAnimationManager;
import app.home.HomeFragmentView;
import app.home.menu.IconMenuItemView;
import app.image.ResourceUtils;
import app.menu.MenuDataRecordManager;
import menu.seed.MenuInitializer;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.dir.DirContentView;
import com.renvivik.mobile.widget.broswer.home.dir.DirView;
import com.renvivik.mobile.widget.broswer.home.touch.TouchCallback;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.remove.IconRemoveController;
import com.renvivik.mobile.widget.broswer.home.touch.type.TouchMoveType;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;

import iconview.IconItemView2;

import widget.listener.ActionCallback;
import widget.listener.IconItemDragListener;
import widget.listener.TouchMoveListener;

public class DirMoveHandler extends BaseMoveHandler {
    private static DirMoveHandler instance;

    /**
     * Point where the finger last settled outside the folder; the dismiss wait restarts whenever
     * the finger leaves a square around it.
     */
    private PointF anchor = new PointF();
    /**
     * Half the side of that square, set from dp_5 in the constructor.
     */
    private int dismissSlop = 0;

    /**
     * Listener that times each action; getInstance keeps the one passed on the first call.
     */
    public TouchMoveListener moveState;

    public DirMoveHandler(HomeFragmentView touchHelper, ActionCallback callback, TouchMoveListener moveState) {
        super(touchHelper, callback);
        dismissSlop = ResourceUtils.getDimenPixels(R.dimen.dp_5);
        this.moveState = moveState;
    }

    private void handleDismissDrag(MotionEvent event, IconItemBaseView dragView, TouchMoveListener moveState) {
        float x = event.getX();
        float y = event.getY();
        // Entering the dismiss state records the anchor and re-checks 50 ms later.
        if (moveState.getTouchMoveType() != TouchMoveType.DISMISSDIR) {
            anchor.x = x;
            anchor.y = y;
            moveState.setTouchMoveType(TouchMoveType.DISMISSDIR);
            scheduleNext();
        } else {
            // The square tests x and y separately: with a slop of 10 and an anchor of (200, 300),
            // (208, 305) keeps waiting, while (212, 300) resets the anchor and the wait.
            RectF dirAnchorRect = new RectF(anchor.x - dismissSlop, anchor.y - dismissSlop,
                    anchor.x + dismissSlop, anchor.y + dismissSlop);
            if (!dirAnchorRect.contains(x, y)) {
                anchor.x = x;
                anchor.y = y;
                moveState.setTouchMoveType(TouchMoveType.DISMISSDIR);
                scheduleNext();
            } else {
                // A finger held still long enough moves the item out; otherwise the check repeats
                // every 50 ms.
                if (moveState.onTouchMove(0.5f)) {
                    moveItemOutOfDir(dragView, moveState);
                } else {
                    scheduleNext();
                }
            }
        }
    }

    private void moveItemOutOfDir(IconItemBaseView dragView, TouchMoveListener moveState) {
        DirView dirView = touchHelper.getIndexView().dirView;
        // The folder being shown. Its icon must sit in an IconLayout inside a MenuHomeViewPager,
        // or the casts throw; a detached icon or page ends the move here with nothing changed.
        IconMenuItemView menuItemView = dirView.getDirHelper().getCurrentInfo();
        IconLayout iconLayout = (IconLayout) menuItemView.getParent();
        if (iconLayout == null) return;
        MenuHomeViewPager parent = (MenuHomeViewPager) iconLayout.getParent();
        if (parent == null) return;
        int originalViewListSize = parent.getOriginalViewList().size();
        // The item lands on the last page, after that page's last icon, or before it when the last
        // child is the IconItemView2.
        int position = originalViewListSize - 1;
        IconLayout targetLayout = (IconLayout) parent.getOriginalViewList().get(position);
        IconItemBaseView targetView = (IconItemBaseView) targetLayout.getChildAt(targetLayout.getChildCount() - 1);
        if (targetView instanceof IconItemView2) {
            targetView = (IconItemBaseView) targetLayout.getChildAt(targetLayout.getChildCount() - 2);
        }
        MenuDataRecord originDirRecord = menuItemView.getRecord();
        // The dragged data leaves the folder's list and its ids before a standalone record is
        // built for it.
        originDirRecord.menuDataList.remove(dragView.getRecord().menuData);
        originDirRecord.ids.remove(dragView.getRecord().menuData.id);
        MenuData dragMenudata = dragView.getRecord().menuData;
        MenuDataRecord dragViewRecord = MenuInitializer.getInstance().
                createMenuRecord(dragMenudata.name, dragMenudata.id, null);
        // The id returned by the manager becomes the new record's _mid.
        long dragViewRecordId = MenuDataRecordManager.getInstance().add(dragViewRecord);
        dragViewRecord._mid = dragViewRecordId;
        dragViewRecord.menuData = dragMenudata;
        moveState.onMoveEnd();
        IconAnimationManager iconAnimationManager = IconAnimationManager.obtain();
        // The folder is now empty, so its record is deleted. A drop is scheduled whose finish
        // places the dragged record on the last page, while moveItemToEnd gets a callback that
        // starts the shared animation.
        if (originDirRecord.ids.size() == 0) {
            IconRemoveController.getInstance().deleteRecord(menuItemView, false);
            ItemDropHandler.getInstance(touchHelper, callback, moveState).scheduleDrop(iconAnimationManager, menuItemView, position, targetView, moveState, (fromLayout, fromView, fromIndex, fromX, fromY, toX, toY) -> onMoveFinished(iconAnimationManager, dragViewRecord, targetLayout, fromLayout, fromView, fromIndex, fromX, fromY, toX, toY));
            IconRemoveController.getInstance().moveItemToEnd(iconAnimationManager, touchHelper, menuItemView, () -> startAnimator(iconAnimationManager));
        } else if (originDirRecord.ids.size() > 1) {
            MenuDataRecordManager.getInstance().update(originDirRecord);
            MenuPageHelper.getInstance().refreshDirIcon(menuItemView);
            MenuPageHelper.getInstance().placeRecordIntoLayout(iconAnimationManager, dragViewRecord, targetLayout, false, touchHelper, new TouchCallback() {
                @Override
                public void onComplete() {
                    iconAnimationManager.start(null);
                }
            });
        } else {
            // Exactly one item remains, e.g. after dragging one out of two, so the folder is
            // replaced by a plain record of that last item.
            MenuData menuData = originDirRecord.menuDataList.get(0);
            MenuDataRecord currentViewRecord = MenuInitializer.getInstance().
                    createMenuRecord(menuData.name, menuData.id, null);
            // Reusing the folder's _mid makes the update below target the folder's stored record.
            currentViewRecord._mid = originDirRecord._mid;
            currentViewRecord.menuData = menuData;
            //先更新数据库
            MenuDataRecordManager.getInstance().update(currentViewRecord);
            // After placement, restoreDirItem swaps the folder's view for a view of the remaining
            // item.
            MenuPageHelper.getInstance().placeRecordIntoLayout(iconAnimationManager, dragViewRecord, targetLayout, false, touchHelper, () -> restoreDirItem(menuItemView, currentViewRecord, iconAnimationManager));
        }
        // Runs after whichever branch was taken; the early returns above skip it.
        dirView.getDirHelper().closeDir(touchHelper);
    }


    /**
     * Lazily creates the shared instance; later calls rebind the home view and callback but keep
     * the first TouchMoveListener.
     */
    public static final DirMoveHandler getInstance(HomeFragmentView homeView, ActionCallback callback, TouchMoveListener moveListener) {
        if (instance == null) {
            instance = new DirMoveHandler(homeView, callback, moveListener);
        }
        instance.setHost(homeView, callback);
        return instance;
    }

    private void onMoveFinished(IconAnimationManager iconAnimationManager, MenuDataRecord dragViewRecord, IconLayout targetLayout, IconLayout fromLayout, IconItemBaseView fromView, int fromIndex, int fromX, int fromY, int toX, int toY) {
        // Places the dragged record on the last page once the scheduled drop finishes.
        MenuPageHelper.getInstance().placeRecordIntoLayout(iconAnimationManager, dragViewRecord, targetLayout, true, touchHelper, null);
    }

    private static void startAnimator(IconAnimationManager iconAnimationManager) {
        iconAnimationManager.start(null);
    }

    private void restoreDirItem(IconMenuItemView menuItemView, MenuDataRecord currentViewRecord, IconAnimationManager iconAnimationManager) {
        // Runs on the page that holds the folder icon, and onStart begins the animation.
        MenuPageHelper.getInstance().runOnItemPage(menuItemView, new IconItemDragListener() {
            @Override
            public void onStart() {
                iconAnimationManager.start(null);
            }

            @Override
            public void onIconItemMoved(IconLayout iconLayout, IconItemBaseView delView) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) delView.getLayoutParams();
                // The new item view takes the old view's index and layout params; the old view
                // then leaves the animation set and the new view joins it.
                IconItemBaseView fixItemView = iconLayout.createItemView(currentViewRecord, delView.position);
                iconLayout.addView(fixItemView, delView.position, flp);
                iconAnimationManager.removeAnimated(delView);
                iconAnimationManager.addItemAnimation(touchHelper, fixItemView);
            }
        });
    }

    private boolean handleTurnPage(MotionEvent event, TouchMoveListener moveState) {
        float x = event.getX();
        float y = event.getY();
        DirView dirView = touchHelper.getIndexView().dirView;
        RectF scrollRect = new RectF(ResourceUtils.getViewRect(dirView.getScrollView()));
        // Bands verticalEdge tall at the scroll view's top and bottom, e.g. a top of 400 and an
        // edge of 50 px give 400 to 450.
        RectF topRect = new RectF(scrollRect.left, scrollRect.top, scrollRect.right,
                scrollRect.top + verticalEdge);
        RectF bottomRect = new RectF(scrollRect.left, scrollRect.bottom - verticalEdge,
                scrollRect.right, scrollRect.bottom);
        boolean top = topRect.contains(x, y);
        boolean bottom = bottomRect.contains(x, y);
        if (top || bottom) {
            if (moveState.getTouchMoveType() != TouchMoveType.TURNPAGE) {
                moveState.setTouchMoveType(TouchMoveType.TURNPAGE);
                scheduleNext();
            } else {
                // After the first check, each passing check scrolls 2 px and re-checks 2 ms later,
                // so holding in a band scrolls steadily; if the bands overlap, the top one wins
                // and scrolls up.
                if (moveState.onTouchMove(1f)) {
                    int scrollY = dirView.getScrollView().getScrollY();
                    int scrollTo = scrollY - 2;
                    if (!top) {
                        scrollTo = scrollY + 2;
                    }
                    dirView.getScrollView().scrollTo(0, scrollTo);
                    scheduleDelayed(2);
                }
            }
            // Returns true for any band hit, so begin skips the reorder checks.
            return true;
        }
        return false;
    }

    @Override
    public void begin(IconItemBaseView targetView, MotionEvent event) {
        super.begin(targetView, event);
        // super.begin has already cancelled queued runs, so a null target or host also stops the
        // re-check loop.
        if (targetView == null || touchHelper == null) return;
        // Only icons whose parent is the folder content are handled here.
        if (targetView.getParent() instanceof DirContentView) {
            DirView dirView = touchHelper.getIndexView().dirView;
            ViewGroup contentView = dirView.getContentView();
            Rect scrollRect = ResourceUtils.getViewRect(dirView.getScrollView());
            RectF scrollRectF = new RectF(scrollRect);
            float x = event.getX();
            float y = event.getY();
            if (scrollRectF.contains(x, y)) {
                if (handleTurnPage(event, this.moveState)) return;
                for (int i = 0; i < contentView.getChildCount(); i++) {
                    if (tryMoveIntoNeighbor(i, targetView, contentView, event, this.moveState))
                        return;
                }
                // Missing every zone resets the type, so the next zone entered starts its wait
                // from the beginning.
                moveState.setTouchMoveType(TouchMoveType.NONO);
            } else {
                handleDismissDrag(event, targetView, this.moveState);
            }
        }
    }

    @Override
    public void onDropped(IconItemBaseView dragView, IconItemBaseView neighborTargetView, TouchMoveListener moveListener) {
        super.onDropped(dragView, neighborTargetView, moveListener);
        // The neighbor's index and margins are read before the shift so the dragged icon can take
        // the neighbor's original slot.
        int namedPosition = neighborTargetView.position;
        FrameLayout.LayoutParams neighborParams = ((FrameLayout.LayoutParams) neighborTargetView.getLayoutParams());
        int left = neighborParams.leftMargin;
        int top = neighborParams.topMargin;
        DirView dirView = touchHelper.getIndexView().dirView;
        int currentPosition = dragView.position;
        // Reorders the ids in the folder's record from the drag index to the neighbor's index.
        MenuDataRecordManager.getInstance().moveId(dragView.position, neighborTargetView.position, dirView.getDirHelper().getCurrentInfo().getRecord());
        // Dragging forward, e.g. from 1 to 4, shifts starting at 2 toward 4; dragging backward,
        // e.g. from 4 to 1, starts at 3 toward 1.
        if (currentPosition < neighborTargetView.position) {
            IconAnimationManager.obtain().shiftIcons(dirView.getContentView(), currentPosition, currentPosition + 1, neighborTargetView.position).start(null);
        } else {
            IconAnimationManager.obtain().shiftIcons(dirView.getContentView(), currentPosition, currentPosition - 1, neighborTargetView.position).start(null);
        }
        ViewParent parent = neighborTargetView.getParent();
        if (parent instanceof ViewGroup) {
            neighborParams = ((FrameLayout.LayoutParams) dragView.getLayoutParams());
            neighborParams.leftMargin = left;
            neighborParams.topMargin = top;
            dragView.setPosition(namedPosition);
            // The icon is hidden and re-added at the neighbor's index with the neighbor's old
            // margins, and then the folder icon is redrawn.
            dragView.setVisibility(View.INVISIBLE);
            ViewGroup parent1 = (ViewGroup) parent;
            parent1.removeView(dragView);
            parent1.addView(dragView, namedPosition, neighborParams);
            MenuPageHelper.getInstance().refreshDirIcon(dirView.getDirHelper().getCurrentInfo());
        }
    }
}
