/*
 * Renders a list that mixes text search suggestions and search-engine entries, choosing a layout
 * by view type and filling it by item class. The view type comes from getViewType2 over the
 * current data list: type 1 inflates the suggestion row, type 4 the engine row, and any other type
 * gets a 20dp-high Space spacer. Taps on a suggestion row or an engine row reach itemClickListener
 * through onItemLongClick(item, position), while the suggestion's edit button goes through
 * onItemClick with the tapped view. setTextColor2 swaps the colour used for suggestion titles and
 * the search-icon tint and rebinds every row.
 */
package com.renvivik.mobile.adapter.browser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.core.widget.ImageViewCompat;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.widget.broswer.engine.EngineView;

import androidx.annotation.NonNull;

import app.model.list.ListItem;

import app.suggest.TextSuggestionItem;

public class BrowserSearchSuggestionAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> {
    /**
     * Opaque ARGB colour used for suggestion titles and the search-icon tint; it is read only in
     * bindItem, so a change shows after rows are rebound.
     */
    private int textColor = 0xff1c1c1e;

    public BrowserSearchSuggestionAdapter(Context context) {
        super(context);
    }

    private void onItemClick(ListItem item, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(item, position);
        }
    }

    private void onEditClick(ListItem item, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, item, position);
        }
    }


    private void onEngineClick(ListItem item, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(item, position);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The spacer is built first so that a view type other than 1 or 4 still gets a view: a
        // Space of full width and dp_20 pixels high. The two cases below replace it with an
        // inflated row.
        View view = new Space(context);
        int spaceH = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, spaceH));
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.browser_search_suggestion_item, parent, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.browser_search_suggestion_engine, parent, false);
                break;
        }
        return new BaseHolder(view);
    }

    public void setTextColor2(int textColor) {
        this.textColor = textColor;
        // Already-bound rows keep their old colour until rebound, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        super.bindItem(holder, item, position);
        if (item instanceof TextSuggestionItem) {
            holder.setText(R.id.title_tv, ((TextSuggestionItem) item).text);
            holder.getTextView(R.id.title_tv).setTextColor(textColor);
            ImageViewCompat.setImageTintList(holder.getImageView(R.id.search_iv), ColorStateList.valueOf(textColor));
            // Listeners are attached on every bind because holders are recycled; item and position
            // are captured at bind time.
            holder.itemView.setOnClickListener(view -> onItemClick(item, position, view));
            holder.getView(R.id.set_edt_button).setOnClickListener(view -> onEditClick(item, position, view));
        } else if (item instanceof EngineAdditionalMode) {
            EngineAdditionalMode mode = (EngineAdditionalMode) item;
            holder.setText(R.id.title_tv, mode.name);
            ((EngineView) holder.getView(R.id.search_engine_view)).setCurrentEngine(mode);
            holder.itemView.setOnClickListener(view -> onEngineClick(item, position, view));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value must match a case in onCreateViewHolder, or the row falls back to the
        // spacer.
        return getViewType2(position, getData());
    }
}
