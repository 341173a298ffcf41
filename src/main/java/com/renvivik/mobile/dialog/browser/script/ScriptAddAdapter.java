/*
 * A list adapter that shows the name of each script source site and turns a tap on a row into the
 * listener's onItemLongClick, which ScriptAddDialog handles by opening that site.
 */
package com.renvivik.mobile.dialog.browser.script;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;

import script.NameValue;

public class ScriptAddAdapter extends BaseRecyclerAdapter<NameValue, BaseHolder> {

    public ScriptAddAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(this.inflater.inflate(R.layout.browser_script_add_content, parent, false));
    }

    @Override
    public void bindItem(BaseHolder holder, NameValue item, int position) {
        super.bindItem(holder, item, position);

        holder.setText(R.id.name_tv, item.name);

        holder.itemView.setOnClickListener(view -> onItemClicked(item, position, view));
    }

    /**
     * A plain tap is sent as onItemLongClick; nothing happens when no listener is set.
     */
    private void onItemClicked(NameValue item, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(item, position);
        }
    }

}
