/*
 * Base adapter for the search-engine settings lists, extended by the default, custom and
 * additional adapters. onCreateViewHolder maps view type 1 to the engine setting row, type 3 to
 * the empty-list layout and any other type to createDefaultSpacer. bindItem wires the add button
 * of type-1 rows to itemClickListener.onItemClick; subclasses call super.bindItem first and then
 * fill the row content.
 */
package com.renvivik.mobile.adapter.browser.engine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.model.list.ListItem;

import app.transform.RoundedCornersTransformation;

import app.image.ResourceUtils;

public class SearchEngineAdapterBase extends BaseRecyclerAdapter<ListItem, BaseHolder> {
    /**
     * Glide options that round bitmap corners by half the dp_28 dimension; at a density of 2 that
     * size is 56 px, giving a 28 px radius.
     */
    public RequestOptions requestOptions;

    public SearchEngineAdapterBase(Context context) {
        super(context);
        int round = ResourceUtils.getDimensionPixelSize(R.dimen.dp_28);
        requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(round / 2));
    }


    private void onAddClick(ListItem item, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, item, position);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type without a case below keeps this spacer.
        View view = createDefaultSpacer();
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_engine_setting_item, parent, false);
                break;
            // Being the last label, case 3 leaves the switch without a break.
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_search_engine, parent, false);
        }
        return new BaseHolder(view);
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        super.bindItem(holder, item, position);
        // Only the type-1 layout holds add_iv_button, so empty and spacer rows are skipped.
        if (getData().get(position).getViewType() == 1) {
            holder.getView(R.id.add_iv_button).setOnClickListener(view -> onAddClick(item, position, view));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the cases in onCreateViewHolder.
        return getViewType2(position, getData());
    }
}
