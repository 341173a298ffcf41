/*
 * Shows a list of group nodes in which each row holds its own nested grid of child items. Binding
 * a row gives its inner RecyclerView a grid layout manager, a fresh CollectionItemAdapter over the
 * group's children and a spacing decoration. It also records that inner view by position, so
 * setEditStatus can reach every bound row. When a child adapter reports that its list has become
 * empty, the whole group row at the position captured at bind time is removed.
 */
package com.renvivik.mobile.widget.broswer.home.collection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import menu.model.MenuNode;

import icon.IconSizeHelper;

import app.home.HomeFragmentView;

import app.picker.decor.GridSpacingDecoration;

import java.util.HashMap;

public class CollectionGroupAdapter extends BaseRecyclerAdapter<MenuNode, BaseHolder> {
    private HomeFragmentView host;
    private CollectionRecyclerView collectionView;
    private int width, paddingLeft, paddingRight;

    public CollectionGroupAdapter(CollectionRecyclerView collectionView, HomeFragmentView host, int width, int paddingLeft, int paddingRight) {
        super(collectionView.getContext());
        this.collectionView = collectionView;
        this.host = host;
        this.width = width;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    /**
     * Reached through the listener lambda built in bindItem; a removal that leaves children behind
     * is ignored, and only an emptied group is dropped from this list.
     */
    private void onChildSelected(int position, MenuNode groupNode, boolean isEmpty) {
        if (isEmpty) {
            removeItem(position);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_menu_collection_item_focus, viewGroup, false);
        return new BaseHolder(view);
    }

    /**
     * Maps each adapter position to the inner RecyclerView last bound there; a rebind at the same
     * position overwrites the entry.
     */
    private HashMap<Integer, RecyclerView> recyclerViews = new HashMap<>();

    /**
     * Walks positions 0 to getItemCount()-1 and forwards the flag to each nested
     * CollectionItemAdapter; rows never bound have no map entry and are skipped.
     */
    public void setEditStatus(boolean isEdit) {
        for (int i = 0; i < getItemCount(); i++) {
            RecyclerView recyclerView = recyclerViews.get(i);
            if (recyclerView != null) {
                CollectionItemAdapter itemAdapter = (CollectionItemAdapter) recyclerView.getAdapter();
                if (itemAdapter != null) {
                    itemAdapter.setEditStatus(isEdit);
                }
            }
        }
    }

    @Override
    public void bindItem(BaseHolder holder, MenuNode data, int position) {
        super.bindItem(holder, data, position);
        holder.setText(R.id.name_tv, data.url);
        RecyclerView recyclerView = holder.getView(R.id.content_recyclerView);

        // The column count comes from the row width less both paddings, so every group uses the
        // same grid width.
        int count = IconSizeHelper.getColumnCount(width, paddingLeft, paddingRight);

        // A new layout manager and adapter are set on every bind, so a recycled row never keeps
        // the previous group's children.
        recyclerView.setLayoutManager(new GridLayoutManager(context, count));
        CollectionItemAdapter adapter = new CollectionItemAdapter(recyclerView, host, (menuNode, isEmpty) -> {
            onChildSelected(position, menuNode, isEmpty);
        });
        recyclerView.setAdapter(adapter);
        adapter.setData(data.children);

        int trans = context.getResources().getColor(R.color.transparent);
        // Leftover width is split among the gaps between columns: width 1000, paddings 40 and 40,
        // icon width 200, 4 columns gives (1000-80-800)/3 = 40 px per gap.
        int spacingWidth = (width - paddingLeft - paddingRight - (IconSizeHelper.getIconWidth() * count)) / (count - 1);

        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(
                trans,
                spacingWidth,
                trans,
                IconSizeHelper.getVerticalSpacing(),
                count);

        // A decoration is added only to a view without one, so rebinding a recycled row does not
        // stack spacing; the decoration built on later binds is dropped.
        if (recyclerView.getItemDecorationCount() <= 0) {
            recyclerView.addItemDecoration(gridSpacingDecoration);
        }
        recyclerViews.put(position, recyclerView);
    }
}
