/*
 * Base fragment for a swipe-menu list whose rows can be toggled into a selection while editMode is
 * on. initRecyclerView must run before any selection method, since every one of them reads
 * adapter; it registers this fragment as swipe menu creator, menu click listener and item click
 * listener. In edit mode a click flips the row's isSelected and pushes the new delete and
 * select-all states to the host when it is a SelectViewPagerAct; outside edit mode clicks go to
 * onItemTapped. Removing rows keeps the host buttons in step and swaps in one AdapterEmptyMode row
 * once at most one row remains.
 */
package com.renvivik.mobile.ui.base.select;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.list.ViewTypeItem;
import app.model.list.ListItem;
import app.image.ResourceUtils;
import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.base.SelectableAdapter;
import fragment.StatefulFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SelectListFragment extends StatefulFragment implements SwipeMenuCreator, OnItemMenuClickListener, ItemClickCallback, Selectable {
    public boolean editMode;

    public SwipeRecyclerView recyclerView;
    public SelectableAdapter adapter;

    @Override
    public boolean isAllSelected() {
        // The count is compared with size minus one, so the data is taken to hold one row that is
        // never selected; e.g. 5 rows with 4 selected gives true. The size > 1 test stops a
        // one-row list with nothing selected (0 == 0) from counting as all selected.
        boolean isAll = getSelectedItems().size() == (adapter.getData().size() - 1);
        return isAll && adapter.getData().size() > 1;
    }

    @Override
    public void setAllSelected(boolean boo) {
        // Flags every row, non-data rows included, then redraws the whole list; getSelectedItems
        // filters the non-data rows out again.
        Iterator<ListItem> iterator = adapter.getData().iterator();
        while (iterator.hasNext()) {
            iterator.next().isSelected = boo;
        }
        adapter.notifyDataSetChanged();
        FragmentActivity act = getActivity();
        if (act instanceof SelectViewPagerAct)
            ((SelectViewPagerAct) act).setDeleteEnabled(hasSelection());
    }

    @Override
    public boolean hasSelection() {
        return getSelectedItems().size() > 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads through onRetry on every resume.
        onRetry();
    }

    public abstract boolean isListEmpty();

    public void initRecyclerView(SwipeRecyclerView recyclerView) {

        this.recyclerView = recyclerView;
        this.recyclerView.setSwipeMenuCreator(this);
        this.recyclerView.setOnItemMenuClickListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = createAdapter();
        this.recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    public abstract SelectableAdapter createAdapter();

    /**
     * Icon-and-text swipe action; it shares the white text, size 13, dp_70 width and -1 height
     * with createMenuItem.
     */
    public SwipeMenuItem createSwipeMenuItem(int icon, int textValue1) {
        return new SwipeMenuItem(getContext())
                .setText(textValue1)
                .setImage(icon)
                .setTextColor(Color.WHITE)
                .setTextSize(13)
                .setWidth(ResourceUtils.getDimensionPx(R.dimen.dp_70))
                .setHeight(-1);
    }


    /** A text-only swipe action, as SelectBaseAct.createSwipeMenuItem: white text on the given background. */
    public SwipeMenuItem createMenuItem(int text, int background) {
        return new SwipeMenuItem(getContext()).setBackground(background)
                .setText(text).setTextColor(Color.WHITE).setTextSize(13)
                .setWidth(ResourceUtils.getDimensionPx(R.dimen.dp_70)).setHeight(-1);
    }

    /**
     * Builds a new list on each call, so callers can remove from it without touching adapter data;
     * ViewTypeItem rows and the AdapterEmptyMode placeholder never count, even when flagged.
     */
    public List<ListItem> getSelectedItems() {
        List<ListItem> list = adapter.getData();
        List<ListItem> listSelected = new ArrayList<ListItem>();
        for (ListItem item : list) {
            if (item.isSelected && !(item instanceof ViewTypeItem) && !(item instanceof AdapterEmptyMode)) {
                listSelected.add(item);
            }
        }
        return listSelected;
    }

    public boolean onItemClick(ListItem baseModel, int position) {
        if (editMode) {
            // Only the clicked row is redrawn, but the host's delete and select-all states are
            // recomputed from the whole list.
            baseModel.isSelected = !baseModel.isSelected;
            adapter.notifyItemChanged(position);
            FragmentActivity act = getActivity();
            if (act instanceof SelectViewPagerAct) {
                SelectViewPagerAct selectVPAct = (SelectViewPagerAct) act;
                selectVPAct.setDeleteEnabled(hasSelection());
                selectVPAct.setSelectAllEnabled(isAllSelected());
            }
        } else
            onItemTapped(baseModel, position);
        // Returns false in both branches.
        return false;
    }

    public abstract void onItemTapped(ListItem baseModel, int position);

    public void removeItem(int pos) {
        adapter.removeItem(pos);
        FragmentActivity act = getActivity();
        if (act instanceof SelectViewPagerAct) {
            SelectViewPagerAct selectVPAct = (SelectViewPagerAct) act;
            selectVPAct.setDeleteEnabled(hasSelection());
            selectVPAct.setSelectAllEnabled(isAllSelected());
        }

        // At most one row left counts as empty: the data becomes a single AdapterEmptyMode
        // placeholder and the host hides its more and top buttons. Host button states are updated
        // before this swap, from the list as it was just after the removal.
        if (adapter.getData().size() <= 1) {
            List<ListItem> list = new ArrayList<>();
            AdapterEmptyMode emptyMode = new AdapterEmptyMode();
            list.add(emptyMode);
            adapter.setData(list);
            if (act instanceof SelectViewPagerAct) {
                SelectViewPagerAct selectVPAct = (SelectViewPagerAct) act;
                selectVPAct.animController.animateMoreButton(false);
                selectVPAct.animController.animateTopButtons(false);
            }
        }
    }

    public void removeSelectedItems() {
        List<ListItem> models = getSelectedItems();
        // Each selected item is found by identity (==) in the current data, because indices shift
        // after every removal; an item not found is simply dropped. Once removeItem swaps in the
        // placeholder, the remaining items are no longer found.
        while (models.size() > 0) {
            ListItem baseModel = models.get(0);
            for (int index = 0; index < adapter.getData().size(); index++) {
                if (adapter.getData().get(index) == baseModel) {
                    removeItem(index);
                    break;
                }
            }
            models.remove(0);
        }
    }

    @Override
    public abstract void deleteSelected();

    @Override
    public boolean onItemClick(View itemView, Object itemObject, int position) {
        return ItemClickHelper.handleItemClick(this, itemView, itemObject, position);
    }

    @Override
    public boolean onItemLongClick(Object baseModel, int position) {
        // A long click is handled exactly like a click: a toggle in edit mode, onItemTapped
        // otherwise.
        return onItemClick((ListItem) baseModel, position);
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The field drives click handling, while the adapter gets the same flag for its own
        // display.
        adapter.setSelectionMode(editMode);
    }

    @Override
    public int getItemCount() {
        // Counts every adapter row, placeholder and non-data rows included; SelectViewPagerAct
        // compares it with 1 to decide whether its buttons show.
        return adapter.getData().size();
    }
}
