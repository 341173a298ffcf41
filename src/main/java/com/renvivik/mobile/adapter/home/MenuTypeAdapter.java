/*
 * Shows menu category choices, each with a title and an icon resource, all in one layout. Tapping
 * a row first calls itemClickListener.onItemLongClick(item, position) and then, if set, the
 * MenuDataView listener's bindAdapter(item). Either receiver may be null and is then skipped, so
 * bindAdapter runs only after setListener or a direct assignment of the field.
 */
package com.renvivik.mobile.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import mvp.view.MenuDataView;

import item.MenuTypeItem;

/**
 * describe 选择菜单类型item
 */
public class MenuTypeAdapter extends BaseRecyclerAdapter<MenuTypeItem, BaseHolder> {
    /**
     * Public, so it can be set directly as well as through setListener.
     */
    public MenuDataView listener;

    public MenuTypeAdapter(Context context) {
        super(context);
    }

    private void onItemClick(MenuTypeItem item, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(item, position);
        }
        // Runs after the click listener, independently of whether that listener exists.
        if (listener != null) {
            listener.bindAdapter(item);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_menu_dialog_type_item, parent, false);
        return new BaseHolder(view);
    }

    public void setListener(MenuDataView listener) {
        this.listener = listener;
    }

    @Override
    public void bindItem(BaseHolder holder, MenuTypeItem item, int position) {
        super.bindItem(holder, item, position);
        holder.setText(R.id.type_title_tv, item.title);
        holder.getImageView(R.id.type_image_iv).setImageResource(item.iconRes);
        // Reattached on each bind because holders are recycled; position is the one captured at
        // bind time.
        holder.itemView.setOnClickListener(view -> onItemClick(item, position, view));
    }
}
