/*
 * Binds extra search-engine entries on top of SearchEngineAdapterBase, which supplies the layouts
 * and wires the add button of type-1 rows. For EngineAdditionalMode rows it shows the logo and
 * name, hides the add button and shows the more button, whose click goes to
 * itemClickListener.onItemClick. A row of view type 3 shows the hint text for an empty list of
 * extra engines.
 */
package com.renvivik.mobile.adapter.browser.engine;

import android.content.Context;
import android.view.View;

import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.widget.broswer.engine.EngineView;

import app.model.list.ListItem;

import app.image.ResourceUtils;

public class SearchEngineAdapterAdditional extends SearchEngineAdapterBase {


    public SearchEngineAdapterAdditional(Context context) {
        super(context);
    }

    private void onAddClick(ListItem item, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, item, position);
        }
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        super.bindItem(holder, item, position);
        if (item instanceof EngineAdditionalMode) {
            EngineView engineView = (EngineView) holder.getView(R.id.engine_logo_view);
            EngineAdditionalMode mode = (EngineAdditionalMode) item;
            engineView.setCurrentEngine(mode);
            holder.setText(R.id.engine_title_tv, mode.name);
            // The base bindItem still attaches a click listener to this button; hiding it leaves
            // the more button as the only action on these rows.
            holder.getView(R.id.add_iv_button).setVisibility(View.GONE);
            holder.getView(R.id.more_iv_button).setVisibility(View.VISIBLE);
            holder.getView(R.id.more_iv_button).setOnClickListener(view -> onAddClick(item, position, view));
        } else if (item.getViewType() == 3) {
            // Type 3 rows use the empty layout, whose tv_tips field takes this hint.
            holder.setText(R.id.tv_tips, ResourceUtils.getString(R.string.engine_additional_add_un));
        }
    }
}
