/*
 * Handles the page side of an icon drag on the home pager. Each move event is tested first against
 * the page edges, which flip the page after a dwell. It is then tested against each icon on the
 * adjacent layout, to merge into a folder after a longer dwell or to move into a neighbor slot. A
 * drop reorders the stored records and then rearranges icon views across pages. Mode and timing
 * live in the shared TouchMoveListener: onTouchMove(rate) gates each stage, and onAnimating pauses
 * input while IconAnimationManager runs the view edits inside MenuPageHelper callbacks.
 */
package com.renvivik.mobile.widget.broswer.home.touch.helper2.event.move;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.MenuPageHelper;
import com.renvivik.mobile.widget.broswer.home.touch.helper2.remove.IconRemoveController;
import com.renvivik.mobile.widget.broswer.home.touch.type.TouchMoveType;
import com.renvivik.mobile.widget.broswer.navi.home.show.IconLayout;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import app.anim.icon.IconAnimationManager;
import app.home.HomeFragmentView;
import app.home.menu.IconMenuItemView;
import app.menu.MenuDataRecordManager;
import app.image.ResourceUtils;
import iconview.IconItemView2;
import icon.IconSizeHelper;
import hash.HashUtils;
import widget.listener.ActionCallback;
import widget.listener.IconItemDragListener;
import widget.listener.IconMoveListener;
import widget.listener.MenuHomeListener;
import widget.listener.MenuHomeListenerBinder;
import widget.listener.TouchMoveListener;

import java.util.ArrayList;
import java.util.List;

public class ItemDropHandler extends BaseMoveHandler implements Runnable{

    /**
     * Single shared handler, built and rebound by getInstance.
     */
    private static ItemDropHandler instance;

    /**
     * Shared drag state: current TouchMoveType, dwell timing via onTouchMove, and the onAnimating
     * input lock. It is set only in the constructor, so later getInstance calls keep the first
     * listener.
     */
    private TouchMoveListener state;

    public ItemDropHandler(HomeFragmentView homeFragmentView, ActionCallback actionCallback, TouchMoveListener listener) {
        super(homeFragmentView, actionCallback);
        this.state = listener ;

    }

    /**
     * Builds a fresh view for the dragged record, looked up again by id, and adds it as GONE at
     * child index position + 1 of toLayout, with the given size and margins. It is then registered
     * for animation. When toLayout is the layout the drag targeted, the move view switches to this
     * new icon so the ongoing drag follows it. Used as the IconMoveListener callback for
     * later-page moves in moveIcon.
     */
    private void insertIconView(IconItemBaseView fromView, IconAnimationManager iconAnimationManager,
                                            IconLayout currentLayout,
                                            IconLayout toLayout,
                                            IconItemBaseView toicon, int position, int viewWidth, int viewHeight, int leftMargin, int topMargin) {
        IconItemBaseView newIcon = toLayout.createItemView(MenuDataRecordManager.getInstance().findRecord(fromView.getRecord().id), position);
        newIcon.setVisibility(View.GONE);
        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        p1.leftMargin = leftMargin;
        p1.topMargin = topMargin;
        toLayout.addView(newIcon, position + 1, p1);
        iconAnimationManager.addItemAnimation(touchHelper, newIcon);
        if (toLayout == currentLayout) {
            touchHelper.getIndexView().moveView.setTouchView(newIcon);
        }
    }

    /**
     * Inserts a view for record id at position and pushes the page's last icon out. The last child
     * is found, skipping a trailing IconItemView2, and removed with animation. shiftIcons then
     * gets the last index, max(endPosition, lastIndex - 1) and endPosition. Example: 12 icons plus
     * a trailing button with endPosition 3 gives lastIndex 11 and shift arguments 11, 10, 3.
     * Returns the new view so callers can hand it to the move view.
     */
    private IconItemBaseView createIconView( IconAnimationManager iconAnimationManager,
                                                        IconLayout currentLayout, int position, String id,int endPosition) {
        int lastIndex = currentLayout.getChildCount() - 1;
        View lastView = currentLayout.getChildAt(lastIndex);
        if (lastView instanceof IconItemView2) { // skip the trailing button view
            lastIndex = lastIndex - 1;
            lastView = currentLayout.getChildAt(lastIndex);
        }
        iconAnimationManager.removeAnimated(lastView);

        iconAnimationManager.shiftIcons(currentLayout,lastIndex, Math.max( endPosition, lastIndex-1), endPosition);

        FrameLayout.LayoutParams p = currentLayout.createLayoutParams(position);
        IconItemBaseView newIcon = currentLayout.createItemView(MenuDataRecordManager.getInstance().findRecord(id), position);
        newIcon.setPosition(position);
        currentLayout.addView(newIcon, position, p);
        iconAnimationManager.addItemAnimation(touchHelper, newIcon);
        return newIcon;
    }

    /**
     * Merges the dragged item into the target item. Nothing happens while a folder view is open,
     * when the dragged view is not an IconItemView, when the target has no parent, or when the
     * dragged record has no id. The dragged record is deleted from the record manager first. Then
     * either a new folder record takes the target's slot, or the record is appended to an existing
     * folder, which is then opened.
     */
    private void dropOnItem(IconItemBaseView dragToItem, IconItemBaseView draggedItem){
        if (touchHelper.getIndexView().dirView.getVisibility() ==  View.VISIBLE){
            return;
        }
        if (!(draggedItem instanceof IconItemView)){
            return;
        }

        IconAnimationManager iconAnimationManager = IconAnimationManager.obtain();

        IconLayout tolayout = (IconLayout) dragToItem.getParent();

        IconLayout fromLayout = (IconLayout) draggedItem.getParent();



        if ( tolayout == null || draggedItem.getRecord() == null || draggedItem.getRecord().id == null) {
            return;
        }



        MenuDataRecord record = null;

        // A dragged view still inside a layout carries its live record; a detached one is looked
        // up again by id.
        if (fromLayout != null) {
            record = draggedItem.getRecord();
        } else {
            record = MenuDataRecordManager.getInstance().findRecord(draggedItem.getRecord().id);
        }

        if (record == null) return;

        // Deleting the record before it joins a folder means it is stored only inside the folder.
        MenuDataRecordManager.getInstance().del(record);

        // An existing folder means an IconMenuItemView whose record has both menuDataList and ids;
        // any other target gets a new folder record combining both items.
        if (!((dragToItem instanceof IconMenuItemView) && dragToItem.getRecord().menuDataList != null
                && dragToItem.getRecord().ids != null)) {
            final MenuDataRecord menuDataRecord =  createFolderRecord(dragToItem, record);

            // Locks input before the page edits start.
            state.onAnimating();
            // On the target's page, onStart first closes the gap left by the dragged view, or
            // refills the last page when the view was detached. onIconItemMoved then replaces the
            // target's view with the folder view at the same slot.
            MenuPageHelper.getInstance().runOnItemPage(dragToItem, new IconItemDragListener() {
                @Override
                public void onStart() {
                    if (fromLayout != null){
                        IconRemoveController.getInstance().moveItemToEnd(iconAnimationManager,touchHelper,draggedItem,null);
                    }else {
                        ItemDropHandler.this.finishDrop(iconAnimationManager,touchHelper);
                    }
                }

                @Override
                public void onIconItemMoved(IconLayout layout, IconItemBaseView iconItemBaseView) {
                    placeRecordView(iconAnimationManager,layout,menuDataRecord,dragToItem,iconItemBaseView,iconItemBaseView.position,state,touchHelper);
                }
            });
        }else {
            // Append the record, redraw the folder icon with its new contents, open it, then close
            // the gap as in the new-folder branch.
            addRecordToFolder(dragToItem, record);
            MenuPageHelper.getInstance().refreshDirIcon(dragToItem);
            openFolder(dragToItem,state);
            if (fromLayout != null) {
                IconRemoveController.getInstance().moveItemToEnd(iconAnimationManager, touchHelper, draggedItem, null);
            } else {
                finishDrop(iconAnimationManager, touchHelper);
            }
        }


    }

    /**
     * Only folder items open. The move view is reparented to the folder content view before
     * opening, so the drag continues inside it, and input is locked while the folder animates.
     * Icon sizes are refreshed whether or not a folder opened.
     */
    private void openFolder(IconItemBaseView dirItem, TouchMoveListener touchMoveListener) {
        if (isDirItem(dirItem)){
            touchHelper.getIndexView().moveView.setParentView(touchHelper.getIndexView().dirView.getContentView());
            touchHelper.getIndexView().dirView.getDirHelper().openDir((IconMenuItemView) dirItem, touchHelper);
            touchMoveListener.onAnimating();
        }
        IconSizeHelper.refresh();
    }

    /**
     * Adds a view for record at position in fromItemLayout and moves the animation from dragItem,
     * the old view at that slot, to the new one. When that layout also holds dirItem, the new
     * folder view is opened straight away.
     */
    private void placeRecordView(IconAnimationManager iconAnimationManager, IconLayout fromItemLayout,
                                 MenuDataRecord record,
                                 IconItemBaseView dirItem,
                                 IconItemBaseView dragItem,
                                 int position,
                                 TouchMoveListener touchMoveListener,
                                 HomeFragmentView homeFragmentView) {
        IconItemBaseView backIcon = fromItemLayout.addRecordAt(record, position);
        if (fromItemLayout == dirItem.getParent()) {
            openFolder(backIcon, touchMoveListener);
        }
        iconAnimationManager.removeAnimated(dragItem);
        iconAnimationManager.addItemAnimation(homeFragmentView, backIcon);
    }

    /**
     * Rearranges views after onDropped has moved the records, choosing a path by comparing source
     * and target page. Same page: the dragged view is reinserted at the target slot with the
     * target's margins, and the icons between are shifted. Later page: scheduleDrop is given
     * targetPage - 1. Earlier page: every page layout is visited so icons ripple forward one slot
     * across pages.
     */
    private void moveIcon(IconItemBaseView iconItemBaseView, IconItemBaseView targetItem, TouchMoveListener touchMoveListener) {
        IconLayout targetLayout = (IconLayout) targetItem.getParent();
        IconLayout fromLayout = (IconLayout) iconItemBaseView.getParent();
        int oldPage = fromLayout.getPage();
        int position = targetItem.position;
        int fromPosition = iconItemBaseView.position;

        IconAnimationManager iconAnimationManager = IconAnimationManager.obtain();

        // Target geometry is read before any shifting, so the inserted view can take over the
        // target's slot.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) targetItem.getLayoutParams();
        int leftMargin = p.leftMargin;
        int topMargin = p.topMargin;

        int width = p.width;
        int height = p.height;

        if (fromLayout.getPage() == targetLayout.getPage()) {
            MenuPageHelper.getInstance().runOnItemPage(iconItemBaseView, new IconItemDragListener() {
                @Override
                public void onStart() {
                    touchMoveListener.onAnimating();
                    iconAnimationManager.start(null);
                }

                @Override
                public void onIconItemMoved(IconLayout layout, IconItemBaseView iconItemBaseView) {
                    // The shift direction depends on which side of the target the dragged view
                    // sits. Example: moving from slot 2 to 5 calls shiftIcons(layout, 2, 3, 5);
                    // moving from 5 to 2 calls shiftIcons(layout, 5, 4, 2).
                    if (iconItemBaseView.position < position) {
                        iconAnimationManager.shiftIcons(layout, iconItemBaseView.position, iconItemBaseView.position + 1, position);
                    } else {
                        iconAnimationManager.shiftIcons(layout, iconItemBaseView.position, iconItemBaseView.position - 1, position);
                    }
                    FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) iconItemBaseView.getLayoutParams();
                    p.leftMargin = leftMargin;
                    p.topMargin = topMargin;
                    iconItemBaseView.setPosition(position);
                    // Remove, then add at position, so child order matches the new slot index.
                    layout.removeView(iconItemBaseView);
                    layout.addView(iconItemBaseView, position, p);
                    touchMoveListener.onAnimating();
                }
            });
        } else if(fromLayout.getPage() < targetLayout.getPage()){
            scheduleDrop(iconAnimationManager, iconItemBaseView, targetLayout.getPage() - 1, targetItem, touchMoveListener,
                    (layout, toicon, position1, viewWidth, viewHeight, leftMargin1, topMargin1) ->
                            insertIconView(iconItemBaseView, iconAnimationManager, targetLayout, layout, toicon, position1, viewWidth, viewHeight, leftMargin1, topMargin1));

        } else {
            // onChanged runs once per page layout.
            MenuPageHelper.getInstance().findAllPageLayouts(new MenuHomeListener() {
                @Override
                public void onStart() {
                    touchMoveListener.onAnimating();
                    MenuHomeListenerBinder.bind(this);
                    iconAnimationManager.start(null);
                }

                @Override
                public void onChanged(MenuHomeViewPager viewPager, IconLayout layout) {
                    touchMoveListener.onAnimating();
                    int currentPage = layout.getPage();
                    IconItemBaseView lastIcon  = (IconItemBaseView) layout.getChildAt(layout.getChildCount()-1);
                    IconItemBaseView firstIconView  = (IconItemBaseView) layout.getChildAt(0);
                    FrameLayout nextLayout = null;
                    if (currentPage > 0){
                        nextLayout = (IconLayout) viewPager.getOriginalViewList().get(currentPage - 1 );
                    }
                    int lastPosition = lastIcon.position;
                    MenuDataRecord dragItemRecord = MenuDataRecordManager.getInstance().findRecord(iconItemBaseView.getRecord().id);
                    // On the target page, the dragged record gets a new view at the target slot
                    // with the target's geometry. This page's last icon is dropped so the page
                    // keeps its count; the branch below adds it at slot 0 of the following page.
                    if (currentPage == targetLayout.getPage()) {
                        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, height);
                        p.leftMargin = leftMargin;
                        p.topMargin = topMargin;
                        int position1 = position;
                        // Example: lastPosition 11 and slot 4 give 10; slot 11 gives 11.
                        int moveToPosition = Math.max(lastPosition - 1, position1);
                        iconAnimationManager.shiftIcons(layout, lastPosition, position1, moveToPosition);
                        iconAnimationManager.removeAnimated(lastIcon);
                        IconItemBaseView newIcon = layout.createItemView(dragItemRecord, position1);
                        layout.addView(newIcon, position1, p);
                        iconAnimationManager.addItemAnimation(touchHelper, newIcon);
                        if (layout == targetLayout) {
                            touchHelper.getIndexView().moveView.setTouchView(newIcon);
                        }
                    }else if(currentPage > targetLayout.getPage() && (currentPage <= oldPage)){
                        if (nextLayout == null) {
                            return;
                        }
                        IconItemBaseView nextIcon = (IconItemBaseView) nextLayout.getChildAt(nextLayout.getChildCount() - 1);
                        FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) firstIconView.getLayoutParams();
                        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(iconLayoutParams.width, iconLayoutParams.height);
                        p1.leftMargin = iconLayoutParams.leftMargin;
                        p1.topMargin = iconLayoutParams.topMargin;

                        int copyFromPosition = currentPage >=oldPage?fromPosition: lastPosition;
                        iconAnimationManager.removeAnimated(layout.getChildAt(copyFromPosition));
                        iconAnimationManager.shiftIcons(layout, copyFromPosition, 0, copyFromPosition-1);

                        // The carried record is looked up by id from the previous page's last
                        // view.
                        MenuDataRecord menuDataRecord = MenuDataRecordManager.getInstance().findRecord(nextIcon.getRecord().id);
                        IconItemBaseView newIcon1 = layout.createItemView(menuDataRecord, 0);

                        layout.addView(newIcon1, 0, p1);
                        iconAnimationManager.addItemAnimation(touchHelper, newIcon1);
                    }
                }
            });
        }
    }

    /**
     * Inserts a dragged view that has no parent layout into the pages. The target page gets a new
     * view of the dragged record at the target slot. Every later page gets its predecessor's last
     * record at slot 0. Each insertion goes through createIconView, which pushes that page's last
     * icon out. Skipped when the dragged view, its record or its id is missing.
     */
    private void moveIconToPage(IconItemBaseView iconItemBaseView,IconItemBaseView targetItem, TouchMoveListener touchMoveListener) {
        if (iconItemBaseView == null || iconItemBaseView.getRecord() == null || TextUtils.isEmpty(iconItemBaseView.getRecord().id)){
            return;
        }
        IconLayout targetLayout = (IconLayout) targetItem.getParent();

        final int currentPage = targetLayout.getPage();

        IconAnimationManager iconAnimationManager = IconAnimationManager.obtain();

        final int position = targetItem.position;


        MenuPageHelper.getInstance().findAllPageLayouts(new MenuHomeListener() {
            @Override
            public void onStart() {
                touchMoveListener.onAnimating();
                iconAnimationManager.start(null);
            }

            @Override
            public void onChanged(MenuHomeViewPager viewPager, IconLayout layout) {
                touchMoveListener.onAnimating();
                int page =layout.getPage();
                IconItemBaseView targetView = null;
                if (page == currentPage){
                    targetView  = createIconView(iconAnimationManager,layout,position,iconItemBaseView.getRecord().id,position);
                }else  if (page > currentPage){
                    final int index = page - 1;
                    if (index >=0 && index < viewPager.getOriginalViewList().size()) {
                        FrameLayout oldLayout = (FrameLayout) viewPager.getOriginalViewList().get(index);
                        IconItemBaseView oldLastIcon = (IconItemBaseView) oldLayout.getChildAt(oldLayout.getChildCount() - 1);
                        targetView  = createIconView(iconAnimationManager,layout,0,oldLastIcon.getRecord().id,0);
                    }
                }

                // The move view follows the new view only when it shows the dragged record on the
                // target layout.
                if (targetView!=null&&
                        (targetView.getRecord().id.equals(iconItemBaseView.getRecord().id))
                        && layout == targetLayout){
                    touchHelper.getIndexView().moveView.setTouchView(targetView);
                }

            }
        });
    }

    /**
     * A touch in the left strip (0 to verticalEdge) or the right strip (layout width minus
     * verticalEdge, up to screen width), at any height, counts as a page-turn request. The first
     * hit switches to TURNPAGE and schedules the next step. Once state.onTouchMove(1.0f) reports
     * enough dwell, the pager moves one page with wraparound. Returns true while inside a strip so
     * begin stops there; with one page or fewer it never turns.
     */
    private boolean handleEdgeTurn(MotionEvent motionEvent, IconLayout targetIconLayout) {

        MenuHomeViewPager menuHomeViewPager = touchHelper.getIndexView().viewPager;

        int currentPage = menuHomeViewPager.getCurrentItem();

        int allPages = menuHomeViewPager.getOriginalViewList().size();

        if (allPages <= 1) return false ;

        float x = motionEvent.getX();

        float y = motionEvent.getY();

        float leftAction = verticalEdge;

        float rightAction = targetIconLayout.getViewWidth() - verticalEdge;

        float bottomAction = ResourceUtils.getScreenWidth();

        float heightAction = ResourceUtils.getScreenHeight();

        RectF left = new RectF(0 , 0, leftAction, heightAction);

        RectF right = new RectF(rightAction, 0, bottomAction, heightAction);

        boolean contains = left.contains(x, y);

        boolean containsRight = right.contains(x, y);

        if (contains || containsRight){
            if (state.getTouchMoveType() != TouchMoveType.TURNPAGE){
                state.setTouchMoveType(TouchMoveType.TURNPAGE);
                scheduleNext();
            }else {
                if (state.onTouchMove(1.0f)){
                    // Wrap example with 3 pages: right from 3 gives 4, which wraps to 1; left from
                    // 1 gives 0, which wraps to 3.
                    int targetPage = 0;
                    if (containsRight){
                        targetPage = currentPage + 1;
                        if (targetPage > allPages){
                            targetPage = 1;
                        }
                    }else {
                        targetPage = currentPage - 1;
                        if (targetPage == 0){
                            targetPage = allPages;
                        }
                    }
                    //转页
                    menuHomeViewPager.setCurrentItem(targetPage);
                    // Locks input so the page change finishes before more moves are tested.
                    state.onAnimating();
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Per-move entry from TouchMoveHandler. Edge turns take priority. Then each child of the
     * adjacent layout is tested in order, first as a merge target and then as a neighbor slot, and
     * the first match ends the scan. With no match the mode is set to NONO.
     */
    @Override
    public void begin(IconItemBaseView iconItemBaseView, MotionEvent motionEvent) {
        super.begin(iconItemBaseView, motionEvent);

        IconLayout targetIconLayout  = getAdjacentLayout();

        if (iconItemBaseView == null || touchHelper == null || targetIconLayout == null) {
            return;
        }
        if (handleEdgeTurn(motionEvent, targetIconLayout)) return;

        for (int i = 0 ; i < targetIconLayout.getChildCount(); i ++){
            IconItemBaseView targetIconView = (IconItemBaseView) targetIconLayout.getChildAt(i);
            if (hitTestItem(iconItemBaseView  , targetIconView, motionEvent)){
                return;
            }
            if (tryMoveIntoNeighbor(i , iconItemBaseView, targetIconLayout, motionEvent,state)) return;
        }

        //未找到 终止动作
        state.setTouchMoveType(TouchMoveType.NONO);

    }

    /**
     * Moves the record in the flat record list first, then rearranges the views. The flat index is
     * page × items per page + slot: with 20 per page, page 1 slot 3 gives 23. A dragged view with
     * no parent counts as the last record, and its views are built by moveIconToPage instead of
     * moveIcon.
     */
    @Override
    public void onDropped(IconItemBaseView dragIconItemBaseView, IconItemBaseView iconItemBaseView, TouchMoveListener touchMoveListener) {
        super.onDropped(dragIconItemBaseView, iconItemBaseView,touchMoveListener);
        IconLayout targetLayout = (IconLayout) iconItemBaseView.getParent();
        IconLayout start = (IconLayout) dragIconItemBaseView.getParent();
        if (targetLayout == null) return ;
        int buttonPerPage = IconSizeHelper.getItemsPerPage(targetLayout);

        int start_loc = dragIconItemBaseView.getParent() == null?MenuDataRecordManager.getInstance().queryAll().size() - 1 : start.getPage() * buttonPerPage + dragIconItemBaseView.position;

        int target_loc = targetLayout.getPage() * buttonPerPage + iconItemBaseView.position;

        MenuDataRecordManager.getInstance().moveItem(start_loc, target_loc);

        if (start != null) {
            moveIcon(dragIconItemBaseView, iconItemBaseView,touchMoveListener);
        } else {
            moveIconToPage(dragIconItemBaseView, iconItemBaseView, touchMoveListener);
        }
    }

    /**
     * Static bridges that give other classes access to this handler's state and private helpers.
     */
    public static TouchMoveListener getState(ItemDropHandler itemDropHandler) {
        return itemDropHandler.state;
    }

    public static void placeRecordFrom(ItemDropHandler itemDropHandler, IconAnimationManager iconAnimationManager, IconLayout layout, MenuDataRecord menuDataRecord, IconItemBaseView dirItem, IconItemBaseView iconItemBaseView, int position, TouchMoveListener state, HomeFragmentView touchHelper) {
        itemDropHandler.placeRecordView(iconAnimationManager,layout,menuDataRecord,dirItem,iconItemBaseView,position,state,touchHelper);
    }

    public static void finishDropFor(ItemDropHandler itemDropHandler, IconAnimationManager animationManager, HomeFragmentView touchHelper) {
        itemDropHandler.finishDrop(animationManager,touchHelper);
    }

    public static IconItemBaseView createIconFor(ItemDropHandler itemDropHandler, IconAnimationManager animationManager, IconLayout layout2, int position, String id, int position1) {
        return itemDropHandler.createIconView(animationManager,layout2,position,id,position1);
    }

    /**
     * In dropOnItem this runs when the dragged view had no parent, so there is no gap to close. It
     * visits page layouts, filtered with false, and refills only the one whose page equals the
     * page count minus one.
     */
    private void finishDrop(IconAnimationManager iconAnimationManager, HomeFragmentView touchHelper) {
        MenuPageHelper.getInstance().forEachPageFiltered(false, new MenuHomeListener() {
            @Override
            public void onStart() {
                MenuHomeListenerBinder.bind(this);
                iconAnimationManager.start(null);
            }

            @Override
            public void onChanged(MenuHomeViewPager viewPager, IconLayout layout) {
                if (layout.getPage() == IconSizeHelper.getPageCount(layout) - 1) {
                    IconRemoveController.getInstance().refillLayout(iconAnimationManager, touchHelper, layout, false);
                }
            }
        });
    }

    /**
     * Appends the data and the id in matching order, then persists the folder record. Both lists
     * must be non-null, which dropOnItem checks before calling.
     */
    private void addRecordToFolder(IconItemBaseView targetItem, MenuDataRecord record) {
        targetItem.getRecord().menuDataList.add(record.menuData);
        targetItem.getRecord().ids.add(record.menuData.id);
        MenuDataRecordManager.getInstance().update(targetItem.getRecord());
    }

    /**
     * Returns true when the touch lies inside the target's itemFrame narrowed by horizontalEdge on
     * each side; edge touches fall through to the neighbor test in begin. A dragged folder never
     * merges, the dragged view never targets itself, and only icon or folder targets count. Dwell
     * stages within ONITEM: past 1.0 × the timeout the target is highlighted, and past 2.0 × the
     * highlight is hidden and dropOnItem merges.
     */
    private boolean hitTestItem(IconItemBaseView tagert ,IconItemBaseView targetIconItemView, MotionEvent motionEvent) {
        if (isDirItem(tagert) || targetIconItemView == tagert){
            return false;
        }

        if (!(isIconItem(targetIconItemView) || isDirItem(targetIconItemView))){
            return false;
        }

        float x = motionEvent.getX();
        float y = motionEvent.getY();
        Rect rect = ResourceUtils.getViewRect(targetIconItemView.itemFrame);
        RectF targetIconBox = new RectF(rect);
        targetIconBox.left = targetIconBox.left + horizontalEdge;
        targetIconBox.right = targetIconBox.right - horizontalEdge;

        if (targetIconBox.contains(x, y)) {
            // Entering the item sets ONITEM, which restarts dwell timing, and schedules the next
            // step.
            if (state.getTouchMoveType() != TouchMoveType.ONITEM){
                state.setTouchMoveType(TouchMoveType.ONITEM);
                scheduleNext();
            }else {
                if (state.onTouchMove(1.0f)){
                    touchHelper.getIndexView().enlargeView.show(targetIconItemView);
                    if (state.onTouchMove(2.0f)){
                        //清除高亮
                        touchHelper.getIndexView().enlargeView.hide();
                        dropOnItem(targetIconItemView, tagert);
                    }
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Builds and stores a folder record on the target's _mid, holding the target first and the
     * dragged item second in both ids and menuDataList. The id is "folder-" followed by a hash of
     * the current time in milliseconds.
     */
    private MenuDataRecord createFolderRecord(IconItemBaseView targetitem, MenuDataRecord currentRecord) {
        MenuDataRecord record = new MenuDataRecord();
        record._mid = targetitem.getRecord()._mid;
        record.name = ResourceUtils.getString(R.string.folder);
        record.id = "folder-" + HashUtils.hash(String.valueOf(System.currentTimeMillis()));

        List<String> idList = new ArrayList<>();
        idList.add(targetitem.getRecord().menuData.id);
        idList.add(currentRecord.menuData.id);
        record.ids = idList;

        List<MenuData> menuDataList = new ArrayList<>();
        menuDataList.add(targetitem.getRecord().menuData);
        menuDataList.add(currentRecord.menuData);
        record.menuDataList = menuDataList;

        MenuDataRecordManager.getInstance().update(record, true);
        return record;
    }

    /**
     * Lazily creates the shared handler. Every call rebinds host and callback, but the listener is
     * taken only on first creation.
     */
    public static final ItemDropHandler getInstance(HomeFragmentView homeFragmentView, ActionCallback actionCallback, TouchMoveListener listener ){
        if (instance == null){
            instance = new ItemDropHandler(homeFragmentView, actionCallback,listener);
        }
        instance.setHost(homeFragmentView, actionCallback);
        return instance;
    }


    /**
     * Runs on the target item's page. It removes the first icon with animation and shifts icons
     * from 0 toward position, starting at 1 unless position is 0. It then hands position, the
     * target's size and its margins to the callback that inserts the dragged view. Nothing happens
     * on an empty layout.
     */
    private void dropAfterLayout(IconItemBaseView dragview, TouchMoveListener touchMoveListener, IconAnimationManager iconAnimationManager, IconMoveListener iconLayoutAnimCallBack) {
        MenuPageHelper.getInstance().runOnItemPage(dragview, new IconItemDragListener() {
            @Override
            public void onStart() {
                touchMoveListener.onAnimating();
                iconAnimationManager.start(null);
            }

            @Override
            public void onIconItemMoved(IconLayout layout, IconItemBaseView iconItemBaseView) {
                touchMoveListener.onAnimating();
                int position = iconItemBaseView.position;
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) iconItemBaseView.getLayoutParams();
                int leftMargin = p.leftMargin;
                int topMargin = p.topMargin;
                if (layout.getChildCount() > 0) {
                    iconAnimationManager.removeAnimated(layout.getChildAt(0));
                    int moveFrom = position < 1 ? 0 : 1;
                    iconAnimationManager.shiftIcons(layout, 0, moveFrom, position);
                    iconLayoutAnimCallBack.onIconMoved(layout, iconItemBaseView, position, p.width, p.height, leftMargin, topMargin);
                }
            }
        });
    }

    /**
     * Passes dropAfterLayout as the callback of IconRemoveController.moveItem for the dragged view
     * and toPage, so the insertion follows that move.
     */
    public void scheduleDrop(IconAnimationManager iconAnimationManager, IconItemBaseView iconItemBaseView, int toPage, IconItemBaseView targetitem, TouchMoveListener touchMoveListener, IconMoveListener iconMoveListener) {
        IconRemoveController.getInstance().moveItem(iconAnimationManager, touchHelper, iconItemBaseView, toPage, false, () -> {
            dropAfterLayout(targetitem, touchMoveListener, iconAnimationManager, iconMoveListener);
        });
    }


}
