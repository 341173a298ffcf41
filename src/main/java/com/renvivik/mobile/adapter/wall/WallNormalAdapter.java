/*
 * A plain wallpaper grid built on WallPaperAdapter. It keeps the base card binding but hides each
 * card's more area, so no collection menu is offered, and supplies the no-wallpaper tip for the
 * empty-state row.
 */
package com.renvivik.mobile.adapter.wall;

import android.content.Context;
import android.view.View;

import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;

import app.model.list.ListItem;

import app.image.ResourceUtils;

public class WallNormalAdapter extends WallPaperAdapter {

    public WallNormalAdapter(Context context, int recyclerPadding) {
        super(context, recyclerPadding);
    }

    @Override
    public void bindEmptyState(BaseHolder holder) {
        holder.setText(R.id.tv_tips, ResourceUtils.getString(R.string.wallpaper_not));
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        super.bindItem(holder, item, position);
        if (!(item instanceof WallPaperPageMode)) {
            return;
        }
        // INVISIBLE rather than GONE, so the hidden area keeps its space in the card layout.
        holder.getView(R.id.rl_more).setVisibility(View.INVISIBLE);
    }
}
