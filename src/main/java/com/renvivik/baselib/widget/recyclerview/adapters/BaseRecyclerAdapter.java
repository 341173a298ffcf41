/*
 * Generic RecyclerView adapter base that keeps a mutable items list and follows each change to it
 * with the matching RecyclerView notify call. Subclasses create the holders and override bindItem,
 * which onBindViewHolder calls for every position except Space spacer views such as those from
 * createSpacer. Mutators like addData, setData, moveItem, removeItem and removeRange change the
 * items list first and then notify, so the list and the displayed rows stay in step. The click
 * listener fields are only stored here, for subclasses to read.
 */
package com.renvivik.baselib.widget.recyclerview.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;

import app.ui.ItemClickCallback;
import app.ui.ItemSelectListener;
import core.R;

import app.model.list.ListItem;

import app.image.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：RecyclerView的适配器
 */
public abstract class BaseRecyclerAdapter<T, V extends BaseHolder> extends RecyclerView.Adapter<V> {

    public Context context;
    public List<T> items;
    public LayoutInflater inflater;

    public ItemClickCallback<T> itemClickListener;
    public ItemSelectListener<T> itemLongClickListener;


    public BaseRecyclerAdapter(Context context) {
        this.items = new ArrayList<T>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addData(List<T> data) {
        if (items == null) {
            // When there is no list yet, the passed list itself becomes the backing list and the
            // whole set is refreshed; otherwise the new items are appended and only that range is
            // announced, e.g. 3 existing plus 2 new notifies range (3, 2).
            items = data;
            notifyDataSetChanged();
        } else {
            final int size = items.size();
            items.addAll(data);
            notifyItemRangeInserted(size, data.size());
        }
    }

    public List<T> getData() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void bindItem(V holder, T item, int position) {
    }

    public View createDefaultSpacer() {
        return createSpacer(R.dimen.default_spacer_height);
    }

    public View createSpacer(@DimenRes int height) {
        Space space = new Space(context);
        // The dimension resource is converted to pixels and used as the spacer's height, with the
        // width matching the parent.
        int px = ResourceUtils.getDimensionPx(height);
        space.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
        return space;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    public boolean isEmpty2() {
        int count = getItemCount();
        if (count > 0) return false;
        return true;
    }

    public int getViewType2(int position, List<ListItem> list) {
        if (position < list.size())
            return list.get(position).viewType;
        // Positions beyond the given list fall back to view type 6.
        return 6;
    }

    public void setData(List<T> list) {
        // A fresh copy is kept, so later changes to the caller's list do not reach the adapter; a
        // null argument just empties it.
        items = new ArrayList<>();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        if (holder.itemView instanceof Space) {
            //是空白 view 就不绑定数据了
            return;
        }
        bindItem(holder, getItem(position), position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final T from = items.remove(fromPosition);
        // After the removal the list is one shorter, so a target at or past the new end appends;
        // with 5 items, moving 0 to 4 leaves 4 items and the item goes last.
        if (toPosition >= getItemCount()) {
            items.add(from);
        } else {
            items.add(toPosition, from);
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public T removeItem(int position) {
        T item = null;
        if (items != null && position < items.size()) {
            item = items.remove(position);
            notifyItemRemoved(position);
            // Rebinds the rows after the removed one so they see their new positions; removing
            // index 1 of 5 refreshes range (1, 3).
            notifyItemRangeChanged(position, items.size() - position);
        }
        return item;
    }

    public void removeRange(int position, int count) {
        if (items != null && position < items.size()) {
            // Removes from the highest index down so earlier removals do not shift the indexes
            // still to be removed.
            for (int i = position + count - 1; i >= position; i--) {
                items.remove(i);
            }
            notifyItemRangeRemoved(position, count);
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    /**
     * 从末尾开始移除脚布局数据，
     * 遇到 viewType 为 1 的条目时停止
     */
    public void removeFooterPlaceholders() {
        // Walks from the end, so removeItem at i shifts only entries already visited and the lower
        // indexes stay valid; entries that are not ListItem are skipped and kept.
        for (int i = getData().size() - 1; i >= 0; i--) {
            T item = getData().get(i);
            if (item instanceof ListItem) {
                if (((ListItem) item).getViewType() == 1) {
                    break;
                } else {
                    removeItem(i);
                }
            }
        }
    }

    public void setItemClickListener(ItemClickCallback<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemSelectListener<T> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

}
