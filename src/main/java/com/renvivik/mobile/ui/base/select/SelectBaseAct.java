/*
 * Base for list screens with swipe menus and a select mode. It wires up a SwipeRecyclerView, a
 * SelectableAdapter and a SelectAllAnimController, with the adapter and controller built by the
 * subclass. While select mode is on, a tap toggles an item's selection; otherwise it goes to
 * onItemNormalClick. A long tap enters select mode. The adapter data is treated as holding one
 * extra row that is not an item, so a size of one or less counts as empty, and an empty list is
 * replaced by a single AdapterEmptyMode row. onInitData runs on every resume.
 */
package com.renvivik.mobile.ui.base.select;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.base.SelectableAdapter;

import app.image.ResourceUtils;
import app.list.ViewTypeItem;
import app.model.list.ListItem;
import app.ui.ItemClickCallback;
import app.ui.ItemSelectListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectBaseAct extends ActivityBaseSwipeBack implements SwipeMenuCreator, OnItemMenuClickListener, ItemClickCallback<ListItem>, ItemSelectListener<ListItem>, Selectable, View.OnClickListener {

    public SwipeRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public SelectableAdapter adapter;
    public SelectAllAnimController selectAllAnimController;

    public boolean selectModeOn;

    public void setupRecyclerView(SwipeRecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        // 创建滑动菜单
        recyclerView.setSwipeMenuCreator(this);
        recyclerView.setOnItemMenuClickListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // Both the adapter's click and long-click callbacks land on this activity.
        adapter.setItemClickListener(this);
        adapter.setItemLongClickListener(this);
    }

    @Override
    public boolean isAllSelected() {
        // The data holds one row that is never counted as selected, so all means size minus one.
        // For example, 4 rows with 3 selected counts as all, but a lone row (size 1) never does.
        boolean isAllSelected = getSelectedItems().size() == adapter.getData().size() - 1;
        return isAllSelected && adapter.getData().size() > 1;
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
    }

    public SwipeMenuItem createSwipeMenuItem(int text, int background) {
        // As a text colour, -1 is opaque white; as a height, -1 equals the value of MATCH_PARENT.
        return new SwipeMenuItem(getContext()).setBackground(background)
                .setText(text).setTextColor(-1).setTextSize(13)
                .setWidth(ResourceUtils.getDimenPx(R.dimen.dp_70)).setHeight(-1);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int position) {
    }

    public void showDelButton(boolean isShow) {
        selectAllAnimController.animateDelButtons(isShow);
    }

    public List<ListItem> getSelectedItems() {
        List<ListItem> allItems = adapter.getData();
        List<ListItem> selectedItems = new ArrayList<>();
        for (ListItem item : allItems) {
            // Placeholder and view-type rows are skipped even when flagged, because setAllSelected
            // flags every row.
            if (item.isSelected && !(item instanceof AdapterEmptyMode) && !(item instanceof ViewTypeItem)) {
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    @Override
    public boolean hasSelection() {
        return getSelectedItems().size() > 0;
    }

    @Override
    public void setAllSelected(boolean isSelected) {
        for (ListItem data : adapter.getData()) {
            data.isSelected = isSelected;
        }
        adapter.notifyDataSetChanged();
        // The delete bar follows whether any real item ended up selected.
        showDelButton(hasSelection());
    }

    @Override
    public abstract void deleteSelected();

    public boolean onItemClick(ListItem item, int position) {
        if (selectModeOn) {
            // In select mode a tap toggles the row, redraws only that position, and brings the
            // delete bar and the select-all icon back in line.
            item.isSelected = !item.isSelected;
            adapter.notifyItemChanged(position);
            showDelButton(hasSelection());
            updateSelectAllIcon(isAllSelected());
        } else {
            onItemNormalClick(item, position);
        }
        return false;
    }

    public abstract void onItemNormalClick(ListItem item, int position);

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    /** A row's click from the adapter is handled as a tap on its item. */
    @Override
    public boolean onItemClick(View view, ListItem item, int position) {
        return onItemClick(item, position);
    }

    @Override
    public boolean onItemLongClick(ListItem item, int position) {
        // 进入编辑模式
        if (!selectAllAnimController.selectMode) {
            // Guarded so that a long tap during select mode does not restart the animations.
            selectAllAnimController.setSelectMode(true);
        }
        return false;
    }

    public void updateItems(List<ListItem> updates) {
        adapter.setData(updates);
        // One row or fewer counts as empty, which matches the single placeholder that removeItem
        // inserts.
        final boolean isEmpty = updates.size() <= 1;

        // In select mode, the top bar keeps its select-mode look only while items remain. With no
        // items it fades back to the normal look while selectMode stays true.
        if (selectAllAnimController.selectMode) {
            selectAllAnimController.animateMoreButton(false);
            selectAllAnimController.animateTopButtons(!isEmpty);
        } else if (isEmpty) {
            // 原本为非编辑模式 但是没数据了
            selectAllAnimController.animateMoreButton(false);
        }
        // New data starts with nothing selected, the delete bar collapsed and the select-all icon
        // cleared.
        setAllSelected(false);
        showDelButton(false);
        updateSelectAllIcon(false);
    }

    public void updateSelectAllIcon(boolean isAllSelected) {
        selectAllAnimController.setSelectAllChecked(isAllSelected);
    }

    public abstract SelectAllAnimController createSelectAllAnimController();

    public abstract SelectableAdapter createAdapter();

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);

        ResourceUtils.applyStatusBarPadding(getContentLayout());

        // 顶部按钮
        addLifecycleObserver(selectAllAnimController = createSelectAllAnimController());

        // 删除按钮
        findViewById(R.id.del_button_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the delete bar is registered with this listener, so any click here deletes the
        // selected rows.
        deleteSelected();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the data init runs again each time the screen comes back to the
        // front.
        onInitData();
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        this.selectModeOn = isEditMode;
        // Called by the controller when select mode changes, which keeps this flag and the adapter
        // in step.
        adapter.setSelectionMode(isEditMode);
    }

    public void removeItem(int position) {
        adapter.removeItem(position);

        // If one row or fewer is left after removal, there are no real items, and the list becomes
        // a single AdapterEmptyMode row.
        if (adapter.getData().size() <= 1) {
            List<ListItem> datas = new ArrayList<>();
            datas.add(new AdapterEmptyMode());
            updateItems(datas);
        }


    }

    public void removeSelectedItems() {
        List<ListItem> selectAll = getSelectedItems();
        // Rows are matched by identity, and the first entry is dropped on each pass. The loop
        // therefore ends even when a row is no longer in the adapter, as happens after removeItem
        // swaps in the placeholder.
        while (selectAll.size() > 0) {

            ListItem seItem = selectAll.get(0);
            for (int i = 0; i < adapter.getData().size(); i++) {
                ListItem itemP = adapter.getData().get(i);
                if (itemP == seItem) {
                    removeItem(i);
                    break;
                }
            }
            // 移除并且找下一个
            selectAll.remove(0);
        }
    }
}
