/*
 * Binds HitResultItem rows to the webview_hit_item layout, showing each row's title. A tap on a
 * row becomes a call on the adapter's itemClickListener, carrying that row's item and position.
 */
package com.renvivik.mobile.widget.broswer.webview.hitresult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.ui.ItemClickCallback;

public class HitResultAdapter extends BaseRecyclerAdapter<HitResultItem, BaseHolder> {

    public HitResultAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with attachToRoot false because RecyclerView attaches the
        // holder's view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.webview_hit_item, parent, false);
        return new BaseHolder(inflate);
    }


    @Override
    public void bindItem(BaseHolder holder, HitResultItem itemData, int position) {
        super.bindItem(holder, itemData, position);
        holder.setText(R.id.title_tv, itemData.title);
        holder.itemView.setOnClickListener(view -> dispatchItemClick(itemData, position, view));
    }

    /**
     * A plain tap is reported through onItemLongClick, and HitResultView's handler for that call
     * runs the row's action. Nothing happens while no listener is set.
     */
    private void dispatchItemClick(HitResultItem itemData, int position, View view) {
        ItemClickCallback<HitResultItem> listener = itemClickListener;

        if (listener != null) {
            listener.onItemLongClick(itemData, position);
        }
    }
}
