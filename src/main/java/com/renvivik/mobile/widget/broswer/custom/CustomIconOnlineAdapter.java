/*
 * A RecyclerView grid adapter for online icons that tracks one selected icon by its source string.
 * loadCutBitmap and applyCutBitmap set selectedSrc and, once a cut bitmap is available, store it
 * with a background color on the matching IconMode and rebind every row. bindItem then draws that
 * item from its cut bitmap and shows its selection mark. The getters and hasSelectedCutBitmap
 * compare the same selectedSrc with the current data, so they report nothing until a cut bitmap
 * has been stored for a listed item.
 */
package com.renvivik.mobile.widget.broswer.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.custom.mode.IconMode;

import app.transform.RoundedCornersTransformation;

import app.image.ResourceUtils;
import app.image.Logger2;

public class CustomIconOnlineAdapter extends BaseRecyclerAdapter<IconMode, BaseHolder> {

    /**
     * Source of the selected icon; it starts empty, so no item matches until a source is set.
     */
    public String selectedSrc = "";

    public CustomIconOnlineAdapter(Context context) {
        super(context);
    }

    /**
     * Taps are forwarded as long clicks, with the position captured when the row was bound.
     */
    private void onItemClicked(IconMode item, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(item, position);
        }
    }

    public int getSelectedBackground() {
        for (IconMode iconMode : getData()) {
            if (iconMode.src.equals(selectedSrc)) {
                return iconMode.background;
            }
        }
        // Fallback when no listed item matches selectedSrc; it is the same color the image view
        // starts with.
        return 16777215;
    }

    public Bitmap getSelectedBitmap() {
        for (IconMode iconMode : getData()) {
            if (iconMode.src.equals(selectedSrc)) {
                return iconMode.cutBitmap;
            }
        }
        // Null when no item matches, or when the matching item has not received a cut bitmap yet.
        return null;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new BaseHolder(inflater.inflate(R.layout.custom_online_item, parent, false));
    }

    public void loadCutBitmap(String src, int background) {
        selectedSrc = src;
        // The download is asynchronous: selectedSrc changes at once, but the item only gets its
        // bitmap when onResourceReady runs, and nothing further happens if the load fails.
        Glide.with(context).asBitmap().load(src).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                applyCutBitmap(src, resource, background);
            }
        });
    }

    public void applyCutBitmap(String src, Bitmap bitmap, int background) {
        selectedSrc = src;
        Logger2.e("===放进去的" + src);
        // Only the first item whose src matches is updated, and entries with a null src are
        // skipped. If none match, only the new selectedSrc and the rebind take effect.
        for (IconMode iconMode : getData()) {
            Logger2.e("====当前背景" + iconMode.src);
            if (iconMode.src != null) {
                if (iconMode.src.equals(src)) {
                    iconMode.cutBitmap = bitmap;
                    iconMode.background = background;
                    Logger2.e("=====成功");
                    break;
                }
            }

        }
        // Rebinds every row so the old selection loses its mark and the new one shows its cut
        // bitmap.
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(BaseHolder holder, IconMode mode, int position) {
        super.bindItem(holder, mode, position);
        int radius = ResourceUtils.getDimen(R.dimen.dp_16);
        // Center-crop, then round the corners with the same radius that is later given to the
        // view, so the corners of the image and the background line up.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius)));
        CustomIconOnlineImageView iconIv = (CustomIconOnlineImageView) holder.getView(R.id.icon_iv);
        // An item counts as selected only when its src matches and a cut bitmap exists. A matching
        // item that is still waiting for its bitmap is drawn unselected from its src.
        if (selectedSrc != null && selectedSrc.equals(mode.src) && mode.cutBitmap != null) {
            holder.getView(R.id.select_iv).setVisibility(View.VISIBLE);
            Glide.with(context).load(mode.cutBitmap).apply(requestOptions).into(iconIv);

        } else {
            Glide.with(context).load(mode.src).apply(requestOptions).into(iconIv);
            holder.getView(R.id.select_iv).setVisibility(View.INVISIBLE);
            iconIv.setBackgroundStyle(16777215, radius);
        }
        // Each row ends up with its own background color behind the image.
        iconIv.setBackgroundStyle(mode.background, radius);
        // The lambda keeps the item and position from this bind.
        holder.itemView.setOnClickListener(v -> onItemClicked(mode, position, v));
    }

    public boolean hasSelectedCutBitmap() {
        boolean result = false;
        for (IconMode iconMode : getData()) {
            // True only for the selected item when it holds a cut bitmap; the online tab treats
            // this as a valid selection.
            if (iconMode.src.equals(selectedSrc) && iconMode.cutBitmap != null) {
                result = true;
                break;
            }
        }
        return result;
    }
}
