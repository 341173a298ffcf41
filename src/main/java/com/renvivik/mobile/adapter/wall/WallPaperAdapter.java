/*
 * Base for the wallpaper grids: it sizes every card from the screen width and loads each wallpaper
 * through Glide with center crop and rounded corners. It also marks the wallpaper currently in use
 * and passes a tap on the image to the click listener. View types come from getViewType2, and only
 * type 1 gets a wallpaper card. Items that are not WallPaperPageMode get the empty layout, which
 * each subclass fills through bindEmptyState.
 */
package com.renvivik.mobile.adapter.wall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.model.browser.home.WallPaperPageMode;
import com.renvivik.mobile.widget.show.MaskImageView;

import androidx.annotation.NonNull;

import app.wallpaper.WallPaperManager;

import app.model.list.ListItem;

import app.transform.RoundedCornersTransformation;

import app.image.ResourceUtils;

public abstract class WallPaperAdapter extends BaseRecyclerAdapter<ListItem, BaseHolder> {


    /**
     * Gap between cards; half of it goes on each side of a card.
     */
    private int itemSpacing = ResourceUtils.getDimen(R.dimen.dp_20);

    private int itemWidth;

    private int itemHeight;

    private int screenWidth = ResourceUtils.getScreenWidth();

    public WallPaperAdapter(Context context, int recyclerPadding) {
        super(context);
        // Each card takes half the screen less the spacing and the list padding. For example, a
        // 1080 screen with spacing 40 and padding 20 gives 540 - 40 - 20 = 480 wide and 480 * 3 /
        // 2 = 720 high, a 2:3 portrait shape, with integer truncation.
        itemWidth = screenWidth / 2 - itemSpacing - recyclerPadding;
        itemHeight = itemWidth * 3 / 2;
    }

    private void onItemClick(WallPaperPageMode mode, int position, View view) {
        if (itemClickListener != null) {
            // A tap is reported through onItemLongClick, with the item and position but no view.
            itemClickListener.onItemLongClick(mode, position);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View emptyView = inflater.inflate(R.layout.empty_wall_pager, parent, false);
        View wallView = viewType == 1 ? inflater.inflate(R.layout.wallpaper_item, parent, false) : emptyView;
        return new BaseHolder(wallView);
    }

    @Override
    public void bindItem(BaseHolder holder, ListItem item, int position) {
        super.bindItem(holder, item, position);
        // Any item that is not a wallpaper is handed to the subclass, and the method returns
        // before the card code runs.
        if (!(item instanceof WallPaperPageMode)) {
            bindEmptyState(holder);
            return;
        }
        WallPaperPageMode pageMode = (WallPaperPageMode) item;
        bindWallpaper(holder, pageMode, position);
        // The tips label shows only on the card whose source WallPaperManager reports as current;
        // INVISIBLE keeps its space on the other cards.
        boolean isCurrent = WallPaperManager.getInstance().isCurrentSrc(pageMode);
        holder.getTextView(R.id.tv_tips).setVisibility(isCurrent ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder treats type 1 as a wallpaper and any other type as the empty view.
        return getViewType2(position, getData());
    }

    // 绑定壁纸
    private void bindWallpaper(BaseHolder holder, WallPaperPageMode pageMode, int position) {
        View rootView = holder.getView(R.id.item_view);
        MaskImageView shadowImage = (MaskImageView) holder.getView(R.id.image);
        // New layout params on each bind give recycled rows the computed size and margins,
        // overriding those from the inflated layout.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, itemHeight);
        layoutParams.leftMargin = itemSpacing / 2;
        layoutParams.rightMargin = itemSpacing / 2;
        layoutParams.topMargin = ResourceUtils.getDimen(R.dimen.dp_8);
        layoutParams.bottomMargin = ResourceUtils.getDimen(R.dimen.dp_8);
        rootView.setLayoutParams(layoutParams);
        int radius = ResourceUtils.getDimen(R.dimen.dp_16);
        // The mask uses the item's color and the same radius as the image corners, so the mask and
        // the picture line up.
        shadowImage.setMask(pageMode.getColor(), radius);

        // Requests a source sized to the card width, so the loaded image fits the cell.
        String src = WallPaperManager.getInstance().getPageSrcSized(pageMode, itemWidth);
        // CenterCrop runs before the rounding, so the corners are cut from the already card-shaped
        // bitmap.
        com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.bitmapTransform(
                new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius)));
        com.bumptech.glide.Glide.with(shadowImage).load(src).apply(options).into(shadowImage);
        shadowImage.setOnClickListener(view -> onItemClick(pageMode, position, view));
    }

    /**
     * Called from bindItem for non-wallpaper items; each subclass sets its own empty tip text.
     */
    public abstract void bindEmptyState(BaseHolder holder);
}
