/*
 * Binds user-created search engines (EngineCustomMode) into the base settings list. Each row shows
 * the engine's logo and name and marks the add button selected when EngineAllDaoManager reports
 * the item's uuid via isEdit. The more button is shown and forwards to
 * itemClickListener.onItemClick, while the base class handles the add-button click. A view type 3
 * row shows the hint for an empty custom list.
 */
package com.renvivik.mobile.adapter.browser.engine;

import android.content.Context;
import android.view.View;

import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.widget.broswer.engine.EngineView;

import app.model.list.ListItem;

import app.image.ResourceUtils;

public class SearchEngineAdapterCustom extends SearchEngineAdapterBase {


    public SearchEngineAdapterCustom(Context context) {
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
        if (item instanceof EngineCustomMode) {
            View addViewButton = holder.getView(R.id.add_iv_button);
            // The selected state is read at bind time, so a change in EngineAllDaoManager shows
            // only after the row is rebound.
            addViewButton.setSelected(EngineAllDaoManager.getInstance().isEdit(((EngineCustomMode) item).uuid));
            EngineView engineView = (EngineView) holder.getView(R.id.engine_logo_view);
            EngineCustomMode mode = (EngineCustomMode) item;
            engineView.setCurrentEngine(mode);
            holder.setText(R.id.engine_title_tv, mode.name);
            // Set on every bind so a recycled row's visibility does not depend on the layout's
            // default.
            holder.getView(R.id.more_iv_button).setVisibility(View.VISIBLE);
            holder.getView(R.id.more_iv_button).setOnClickListener(view -> onAddClick(item, position, view));
        } else if (item.getViewType() == 3) {
            holder.setText(R.id.tv_tips, ResourceUtils.getString(R.string.engine_custom_add_un));
        }
    }
}
