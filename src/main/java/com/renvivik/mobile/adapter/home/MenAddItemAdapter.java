/*
 * Lists menu site entries a user can choose to add, each with a Glide-loaded image, a trimmed name
 * and a status mark. bindItem loads data.src with a centre crop and rounded corners, strips
 * leading newlines and spaces from the name and writes the result back into the item. It then
 * marks status_iv selected when MenuDataManager already contains the site and sends row taps to
 * itemClickListener.onItemClick. Every view type uses the same layout.
 */
package com.renvivik.mobile.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.holder.BaseHolder;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.type.MenuItemData;
import com.renvivik.mobile.utils.FileUtils;

import androidx.annotation.NonNull;

import app.menu.MenuDataManager;

import app.transform.RoundedCornersTransformation;

import app.image.ResourceUtils;

/**
 * describe 选择添加类型item
 */
public class MenAddItemAdapter extends BaseRecyclerAdapter<MenuItemData, BaseHolder> {
    /**
     * Centre-crops first and then rounds the cropped bitmap by half the dp_44 size; at a density
     * of 2 that is 88 px, giving a 44 px radius.
     */
    private RequestOptions requestOptions;

    public MenAddItemAdapter(Context context) {
        super(context);
        int roundSize = ResourceUtils.getDimensionPixelSize(R.dimen.dp_44);
        requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(roundSize / 2)));
    }

    private void onItemClick(MenuItemData data, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, data, position);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_menu_dialog_add_item, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void bindItem(BaseHolder holder, MenuItemData data, int position) {
        super.bindItem(holder, data, position);
        Glide.with(context).load(data.src).apply(requestOptions).into(holder.getImageView(R.id.item_image_iv));
        String name = data.name;
        // Runs while the name starts with a newline or a space, each pass replacing the name with
        // FileUtils.substringAfter of that character. It stops only when the first character is
        // neither. data.name must be non-null, because startsWith on null throws.
        while (true) {
            if (name.startsWith("\n") || name.startsWith(" ")) {
                if (name.startsWith("\n")) {
                    name = FileUtils.substringAfter(name, "\n");
                } else if (name.startsWith(" ")) {
                    name = FileUtils.substringAfter(name, " ");
                }
            } else {
                break;
            }
        }
        // The trimmed name is stored back, so the item in the data list itself changes and later
        // readers see the trimmed form.
        data.name = name;
        holder.setText(R.id.item_title_tv, name);
        // Computed on each bind, so it reflects MenuDataManager's contents at the time the row is
        // drawn.
        holder.getView(R.id.status_iv).setSelected(MenuDataManager.getInstance().containsSite(data));
        holder.itemView.setOnClickListener(view -> onItemClick(data, position, view));
    }

}
