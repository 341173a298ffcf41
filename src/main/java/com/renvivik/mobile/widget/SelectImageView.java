/*
 * Image view that flips its selected state on every click and tints its image to match that state.
 * It registers itself as the real click listener and keeps any listener set from outside in
 * clickListener, which onClick calls before flipping the state.
 */
package com.renvivik.mobile.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;

public class SelectImageView extends AppCompatImageView implements View.OnClickListener {
    private OnClickListener clickListener;

    public SelectImageView(@NonNull Context context) {
        super(context);
        super.setOnClickListener(this);
    }

    public SelectImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    public SelectImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(this);
    }

    /**
     * Runs only when the view is inflated from XML. It resets the view to unselected and applies
     * the fixed icon, background and equal padding on all sides.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setSelected(false);
        setImageResource(R.mipmap.icon_added_withle);
        setBackgroundResource(R.drawable.shape_gray_f8f8_alpha_80_radius_8);
        int padding = ResourceUtils.getDimensionPixelSize(R.dimen.dp_7);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ResourceUtils.getColor(selected ? R.color.color_blue_3653 : R.color.transparent)));
    }

    /**
     * Stores the listener instead of registering it, so the view stays its own listener. Passing
     * null stops forwarding but not toggling.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void onClick(View v) {
        // The outer listener runs first, so isSelected() inside it still returns the state from
        // before this click.
        if (this.clickListener != null) {
            clickListener.onClick(v);
        }
        setSelected(!isSelected());
    }
}
