package com.renvivik.baselib.widget.recyclerview.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import d.e0_2;
import d.x_2;

public class BaseHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    /**
     * Item布局
     *
     * @param itemView 布局View
     */
    public BaseHolder(@e0_2 View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public ImageView getImageView(@x_2 int id) {
        return getView(id);
    }

    public TextView getTextView(@x_2 int id) {
        return getView(id);
    }

    /**
     * Only views that are found get cached, so a missing id is searched again on every call. The
     * cast is unchecked, so a wrong VI fails at the caller with ClassCastException.
     */
    public <VI extends View> VI getView(@x_2 int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
        }
        if(view != null){
            views.put(id, view);
            return (VI)view;
        }
        return null;
    }

    public void setText(@x_2 int id, String text) {
        TextView tv = getTextView(id);
        // A missing id is silently ignored.
        if(tv == null)return;
        tv.setText(text);
    }
}
