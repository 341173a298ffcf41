/*
 * Binds built-in search engines (EngineDefaultMode) into the base settings list: the name, the
 * logo through EngineView, and the add button marked selected when EngineAllDaoManager reports the
 * item's seId via isEdit. No more-button handler is attached here, so the only click comes from
 * the base class's add-button listener. A view type 3 row shows the hint for an empty default
 * list.
 */
package com.renvivik.mobile.adapter.browser.engine;

import android.content.Context;
import android.view.View;

import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.widget.broswer.engine.EngineView;

import app.model.list.ListItem;

import app.image.ResourceUtils;

public class SearchEngineAdapterDefault extends SearchEngineAdapterBase {


    public SearchEngineAdapterDefault(Context context) {
        super(context);
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        super.bindItem(holder, item, position);
        if (item instanceof EngineDefaultMode) {
            View addViewButton = holder.getView(R.id.add_iv_button);
            // Keyed by seId, whereas custom engines are keyed by uuid.
            addViewButton.setSelected(EngineAllDaoManager.getInstance().isEdit(((EngineDefaultMode) item).seId));
            holder.setText(R.id.engine_title_tv, ((EngineDefaultMode) item).name);
            ((EngineView) holder.getView(R.id.engine_logo_view)).setCurrentEngine((EngineDefaultMode) item);
        } else if (item.getViewType() == 3) {
            holder.setText(R.id.tv_tips, ResourceUtils.getString(R.string.engine_default_add_un));
        }
    }
}
