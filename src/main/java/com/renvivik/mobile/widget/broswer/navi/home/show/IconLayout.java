/*
 * Lays out one page of home-screen icons from the records held by MenuDataRecordManager, placing
 * each icon at an absolute position computed from IconSizeHelper sizes and the current width and
 * height. A page index selects which slice of the full record list is shown. A size change or
 * setLocal posts reloadPage, which rebuilds every child through addRecord, createLayoutParams and
 * createItemView, and asks a MenuHomeViewPager parent to drop the page if it ends up empty.
 * addView also hides any icon that matches the one currently being dragged.
 */
package com.renvivik.mobile.widget.broswer.navi.home.show;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.home.HomeFragmentView;
import app.home.menu.IconMenuItemView;
import app.image.ResourceUtils;
import app.menu.MenuDataRecordManager;

import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.home.MenuHomeViewPager;
import com.renvivik.mobile.widget.broswer.home.MoveView;
import com.renvivik.mobile.widget.broswer.navi.home.show.base.IconItemBaseView;
import com.renvivik.mobile.widget.broswer.navi.home.show.icon.IconItemView;

import icon.IconSizeHelper;

import iconview.IconItemView2;

import java.util.ArrayList;
import java.util.List;

import pager.PagerScrollHelper;
import pager.ScalablePage;

public class IconLayout extends FrameLayout implements ScalablePage {
    private PagerScrollHelper scaler; //页面滑动缩放辅助类
    private int page = 0; //当前页
    public HomeFragmentView homeListener; //布局事件监听

    /**
     * Passed as the fourth constructor argument to IconMenuItemView and IconItemView when items
     * are created.
     */
    private boolean local = false; //本地模式标记，传给各图标

    public IconLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The page must be set before the first reload, because reloadPage and createItemView both
     * derive absolute record indexes from it.
     */
    public IconLayout(Context context, int page) {
        this(context, null);
        this.page = page;
    }

    public IconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The padding getters are overridden to return IconSizeHelper values, so this copies those
        // values into the view's real padding fields.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        this.scaler = new PagerScrollHelper(this);
    }

    @Override
    public int getDefaultHeight() {
        return ResourceUtils.getScreenHeight();
    }

    @Override
    public int getDefaultWidth() {
        return ResourceUtils.getScreenWidth();
    }

    @Override
    public int getPaddingBottom() {
        return IconSizeHelper.getPagePaddingBottom();
    }

    @Override
    public int getPaddingLeft() {
        return IconSizeHelper.getPagePaddingLeft();
    }

    @Override
    public int getPaddingRight() {
        return IconSizeHelper.getPagePaddingRight();
    }

    @Override
    public int getPaddingTop() {
        return IconSizeHelper.getPagePaddingTop();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getViewHeight() {
        // The screen height from getDefaultHeight is scaled by the pager helper, so the reported
        // size follows the current page scale.
        return scaler.scaleHeight(getDefaultHeight());
    }

    @Override
    public int getViewWidth() {
        return scaler.scaleWidth(getDefaultWidth());
    }

    //内部方法：重新加载页面
    private void reloadPage() {
        // The full list is re-queried on every reload, so changes made elsewhere through the
        // manager show up here.
        List<MenuDataRecord> data = MenuDataRecordManager.getInstance().queryAll();
        List<MenuDataRecord> res = new ArrayList<>();
        int currSize = IconSizeHelper.getPageCapacity(this);

        // Slices records [page*capacity, (page+1)*capacity). For example, capacity 20 on page 2
        // takes indexes 40..59 and stops early if the list is shorter.
        for (int idx = page * currSize; idx < (page + 1) * currSize; idx++) {
            if (idx < data.size()) {
                res.add(data.get(idx));
            } else {
                break;
            }
        }

        // Returns before removeAllViews, so the existing icons stay when there is no width yet;
        // createLayoutParams needs a real width to count columns.
        if (getWidth() <= 0) {
            return;
        }

        removeAllViews();

        for (MenuDataRecord item : res) {
            addRecord(item);
        }

        //如果这个页面已经没东西则尝试关闭
        if (getChildCount() <= 0) {
            ViewParent viewParent = getParent();

            if (viewParent instanceof MenuHomeViewPager) {
                ((MenuHomeViewPager) viewParent).removePage(page);
            }
        }
    }

    //请求重新加载页面
    public void requestReload() {
        // Posting defers the reload until after the current layout pass, when getWidth and
        // getHeight hold the new size.
        post(IconLayout.this::reloadPage);
    }

    //处理尺寸变化，宽高都改变时才重新加载
    public synchronized void checkSizeChange(int w, int h, int oldw, int oldh) {
        // A zero width or height means the view is not laid out yet, so there is nothing to place.
        if (w == 0 || h == 0) {
            return;
        }

        // This reloads only when both width and height differ from the old values. setLocal passes
        // 0,0 as the old size, which forces a reload whenever the view has a nonzero size.
        if (w != oldw && oldh != h) {
            requestReload();
            return;
        }
    }

    //添加记录
    public IconItemBaseView addRecord(MenuDataRecord menuDataRecord) {
        // Appends at the next free slot, so the layout slot and the child index are the same.
        return addRecordAt(menuDataRecord, getChildCount());
    }

    public IconItemBaseView addRecordAt(MenuDataRecord menuDataRecord, int idx) {
        ViewGroup.LayoutParams layoutParams;
        layoutParams = createLayoutParams(idx);
        return addItem(menuDataRecord, layoutParams, idx);
    }

    //占位显示记录 layoutIdx时放到哪个位置，childIdx最终item插入的序号
    public IconItemBaseView placeRecord(MenuDataRecord menuDataRecord, int layoutIdx, int childIdx) {
        ViewGroup.LayoutParams layoutParams;
        layoutParams = createLayoutParams(layoutIdx);
        return addItem(menuDataRecord, layoutParams, childIdx);
    }

    public IconItemBaseView addItem(MenuDataRecord menuDataRecord, ViewGroup.LayoutParams layoutParams, int idx) {
        //创建图标并添加到布局
        IconItemBaseView itemBaseView;
        itemBaseView = createItemView(menuDataRecord, idx);
        itemBaseView.setLayoutParams(layoutParams);
        // Any index at or past the child count appends instead of inserting, which avoids an
        // out-of-range index in addView.
        if (idx >= getChildCount()) {
            addView(itemBaseView);
        } else {
            addView(itemBaseView, idx);
        }
        return itemBaseView;
    }

    private static void refreshItemView(View itemView) {
        ((IconItemBaseView) itemView).rebuild();
    }

    /**
     * Attaches an already built item view, so nothing is created from a record and no mini-folder
     * collapse happens.
     */
    public IconItemBaseView addItemView(IconItemBaseView itemBaseView, ViewGroup.LayoutParams layoutParams, int idx) {
        itemBaseView.setLayoutParams(layoutParams);
        if (idx >= getChildCount()) {
            addView(itemBaseView);
        } else {
            addView(itemBaseView, idx);
        }
        return itemBaseView;
    }

    public IconItemBaseView createItemView(MenuDataRecord menuDataRecord, int idx) {
        IconItemBaseView itemBaseView;
        int currSize = IconSizeHelper.getPageCapacity(this);
        // Absolute position across all pages. For example, capacity 20, page 1, idx 3 gives 23.
        int index = page * currSize + idx;

        //判断是否为迷你目录,如果为迷你目录则转换
        if (null != menuDataRecord.menuDataList && menuDataRecord.menuDataList.size() == 1) {
            menuDataRecord.menuData = menuDataRecord.menuDataList.get(0); //只有一个将直接变成菜单
            menuDataRecord.id = menuDataRecord.menuData.id;
            menuDataRecord.menuDataList = null;
            menuDataRecord.ids = null;
            MenuDataRecordManager.getInstance().update(menuDataRecord);
        }
        int total = MenuDataRecordManager.getInstance().listAllRaw().size();
        //判断是否会占位（+号位置）
        if (idx == currSize - 1 && page == MenuHomeViewPager.defaultPageCount - 1 && index < total - 1) {
            itemBaseView = new IconItemView2(getContext(), idx, menuDataRecord); //最后一页最后一格用于占位
        } else {

            //不是占位，可能是目录、菜单或者单个元素，需要加以区分
            if (menuDataRecord.ids != null && menuDataRecord.ids.size() > 0) {
                itemBaseView = new IconMenuItemView(getContext(), idx, menuDataRecord, local);
            } else {
                itemBaseView = new IconItemView(getContext(), idx, menuDataRecord, local);
            }
        }
        return itemBaseView;
    }

    /*计算第idx个图标的布局参数*/
    public LayoutParams createLayoutParams(int idx) {
        int itemW, itemH; //图标的宽高
        int column, row; //列数，行数
        int horizontalGap, verticalGap; // 图标行间和列间距
        int topMargin, leftMargin; //图标距离布局 顶部的距离 和 左部的距离

        itemW = IconSizeHelper.getItemWidth();
        itemH = IconSizeHelper.getItemHeight();

        //根据可用空间计算行列数
        column = IconSizeHelper.getColumnCount(getWidth(), getPaddingLeft(), getPaddingRight());
        row = IconSizeHelper.getRowCount(getHeight(), getPaddingTop(), getPaddingBottom());

        topMargin = IconSizeHelper.getTopMargin();
        leftMargin = IconSizeHelper.getLeftMargin();

        if (column != 1) {
            // The free width left after the padding, the left margin and all item widths is split
            // between the columns. For example, width 1080, no padding, margin 40, 4 columns of
            // 200 gives (1080-40-800)/3 = 80.
            horizontalGap = (getWidth() - getPaddingLeft() - getPaddingRight() - leftMargin - column * itemW) / (column - 1);
        } else {
            horizontalGap = 0;
        }

        if (row != 1) {
            verticalGap = (getHeight() - getPaddingTop() - getPaddingBottom() - topMargin - row * itemH) / (row - 1);
        } else {
            verticalGap = 0;
        }

        // Slots are filled row by row. With 4 columns, idx 5 is column 1, row 1.
        int columnIdx = idx % column;
        int rowIdx = idx / column;

        LayoutParams layoutParams = new LayoutParams(itemW, itemH);
        // Continuing the example, idx 5 gets a left margin of 40 + 1*(80+200) = 320. The right and
        // bottom margins stay 0 because only the top-left corner positions the icon.
        layoutParams.setMargins(leftMargin + columnIdx * (horizontalGap + itemW), topMargin + rowIdx * (verticalGap + itemH), 0, 0);
        return layoutParams;
    }

    public void updateMenuData(MenuData menuData) {
        // Stops at the first child whose record, or one of its folder entries, has the same id,
        // updates it in place and posts a rebuild of that child only.
        for (int idx = 0; idx < getChildCount(); idx++) {
            View view = getChildAt(idx);

            if (view instanceof IconItemBaseView) {

                MenuDataRecord record = ((IconItemBaseView) view).getRecord();
                if (null != menuData && null != record) {
                    if (!record.isDir()) {
                        if (record.id.equals(menuData.id)) {
                            record.menuData = menuData;
                            post(() -> refreshItemView(view));
                            return;
                        }
                    } else {
                        // The new entry is inserted at the old one's index before the old object
                        // is removed, so the entry keeps its place in the folder.
                        for (int iconIdx = 0; iconIdx < record.menuDataList.size(); iconIdx++) {
                            MenuData miniData = record.menuDataList.get(iconIdx);

                            if (miniData.id.equals(menuData.id)) {
                                record.menuDataList.add(iconIdx, menuData);
                                record.menuDataList.remove(miniData);
                                post(() -> refreshItemIcon(view));
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    private static void refreshItemIcon(View itemView) {
        ((IconItemBaseView) itemView).rebuild();
    }

    //设置编辑状态
    public void setEdtStatus(boolean edt) {
        // Every child is cast without a check, so this requires all children to be
        // IconItemBaseView.
        for (int i = 0; i < getChildCount(); i++) {
            IconItemBaseView child = (IconItemBaseView) getChildAt(i);
            child.setEdtStatus(edt);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        checkSizeChange(w, h, oldW, oldH);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // This runs for every insertion, including the ones made by reloadPage, so a dragged icon
        // stays hidden after the page rebuilds. The placeholder IconItemView2 is never hidden.
        super.addView(child, index, params);

        /*判断图标是否正被拖动，是的话，隐藏掉被拖动的图标*/
        if (homeListener != null && homeListener.getIndexView() != null && homeListener.getIndexView().moveView != null) {
            if (!(child instanceof IconItemView2)) {
                MoveView moveView = homeListener.getIndexView().moveView;
                String touchId = getTouchId(moveView);

                if (child instanceof IconItemBaseView) {
                    IconItemBaseView itemBaseView = (IconItemBaseView) child;

                    if (touchId.equals(itemBaseView.getRecord().id)) {
                        hideView(moveView, itemBaseView);
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string when nothing is being touched or the touched record has no id, so
     * the caller's equals check never sees null.
     */
    public String getTouchId(MoveView moveView) {
        IconItemBaseView touchView = moveView.getTouchView();

        if (touchView == null) {
            return "";
        } else {
            if (touchView.getRecord() != null && touchView.getRecord().id != null) {
                return touchView.getRecord().id;
            }
        }
        return "";
    }

    //隐藏正在被拖动的图标
    public void hideView(MoveView moveView, IconItemBaseView itemBaseView) {
        // INVISIBLE keeps the icon's slot in the layout while the dragged copy is shown elsewhere.
        itemBaseView.setVisibility(INVISIBLE);
    }

    /**
     * Unlike setEdtStatus, this skips any child that is not an IconItemBaseView.
     */
    public void setRadiusPercentage(float percentage) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (child instanceof IconItemBaseView) {
                ((IconItemBaseView) child).setRadiusPercentage(percentage);
            }
        }
    }

    public void setHomeListener(HomeFragmentView homeListener) {
        this.homeListener = homeListener;
    }

    public void setLocal(boolean local) {
        this.local = local;
        // Rebuilds the icons with the new flag by faking an old size of 0,0, which checkSizeChange
        // treats as a change.
        checkSizeChange(getWidth(), getHeight(), 0, 0);
    }
}
