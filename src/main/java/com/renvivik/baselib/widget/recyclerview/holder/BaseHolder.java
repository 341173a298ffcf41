/*
 * Wraps an item view and caches its child views by id in a SparseArray, so a lookup after the
 * first one skips findViewById. The typed getters and setText all go through getView.
 */
package com.renvivik.baselib.widget.recyclerview.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.IdRes;

public class BaseHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    /**
     * Item布局
     *
     * @param itemView 布局View
     */
    public BaseHolder(@NonNull View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public ImageView getImageView(@IdRes int id) {
        return getView(id);
    }

    public TextView getTextView(@IdRes int id) {
        return getView(id);
    }

    public <VI extends View> VI getView(@IdRes int id) {
        View view = views.get(id);
        // Ids that are not found are never cached, so each call searches them again and getView
        // returns null.
        if (view == null) {
            view = itemView.findViewById(id);
        }
        if(view != null){
            views.put(id, view);
            // This is an unchecked cast: asking for the wrong view type fails with
            // ClassCastException in the caller.
            return (VI)view;
        }
        return null;
    }

    public void setText(@IdRes int id, String text) {
        TextView tv = getTextView(id);
        if(tv == null)return;
        tv.setText(text);
    }
}
