/*
 * Lists the update description lines in UpdateDialog, with a spacer for entries that are not
 * descriptions.
 */
package com.renvivik.mobile.dialog.update;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.model.list.ListItem;

public class VersionDesAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> {
    public VersionDesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 gets the description row layout; every other type keeps the spacer built
        // from R.dimen.dp_18.
        View itemView = createSpacer(R.dimen.dp_18);
        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.update_des_item, parent, false);
        }
        return new BaseHolder(itemView);
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        super.bindItem(holder, item, position);
        // Only VersionDesItem entries carry text; the leading ViewTypeItem that UpdateDialog adds
        // is bound without any.
        if (item instanceof VersionDesItem) {
            VersionDesItem historyItem = (VersionDesItem) item;
            holder.setText(R.id.des_tv, historyItem.text);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the base adapter's getViewType2 for the entry at this position.
        return getViewType2(position, getData());
    }
}
