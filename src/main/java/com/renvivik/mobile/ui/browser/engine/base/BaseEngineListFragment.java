/*
 * Sets up a vertically scrolling list for engine screens. bindViews finds the RecyclerView in the
 * parent view, gives it a linear layout manager, installs the adapter a subclass builds in
 * createAdapter, adds a spacing decoration and registers the fragment as the adapter's item click
 * callback. Plain and long clicks go on to ItemClickHelper with the fragment itself.
 */
package com.renvivik.mobile.ui.browser.engine.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.picker.decor.GridSpacingDecoration;
import fragment.StatefulFragment;
import app.ui.ItemClickCallback;
import app.ui.ItemClickHelper;
import app.image.ResourceUtils;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.mobile.R;

public abstract class BaseEngineListFragment<T> extends StatefulFragment implements ItemClickCallback<T> {

    public RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;

    @Override
    public void bindViews(Bundle savedInstanceState, View parent) {
        super.bindViews(savedInstanceState, parent);

        // Horizontal gap for the decoration, read in pixels from an 8dp dimension.
        int iconFavoritesHGap = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_8);
        // The transparent color's int value is passed as the decoration's first and third
        // arguments.
        int gap = ResourceUtils.getColor(R.color.transparent);

        recyclerView = parent.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter must exist before setItemClickListener below, so createAdapter runs here,
        // once per view binding.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        GridSpacingDecoration decoration = new GridSpacingDecoration(gap, 0,
                gap, iconFavoritesHGap, 1);
        recyclerView.addItemDecoration(decoration);

        adapter.setItemClickListener(this);
    }

    public abstract BaseRecyclerAdapter createAdapter();

    @Override
    public int getContentLayoutId() {
        return R.layout.search_engine_setting_fragment;
    }

    @Override
    public boolean onItemLongClick(T data, int position) {
        return ItemClickHelper.handleItemLongClick(this, data, position);
    }

    @Override
    public boolean onItemClick(View view, T data, int position) {
        return ItemClickHelper.handleItemClick(this, view, data, position);
    }
}
