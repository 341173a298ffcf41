/*
 * Builds, in code, the centred placeholder row shown when a list has nothing to show: a 72dp icon
 * over a grey message, inside 48dp of padding on every side.
 */
package com.renvivik.mobile.widget.show;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

/**
 * The row a list shows in place of its items when it has none (view type 3 of the bookmark and
 * reading-list adapters): the empty icon over a short line of text.
 */
public class ItemEmptyPage extends LinearLayout {
    public ItemEmptyPage(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (getResources().getDisplayMetrics().density * 48);
        setPadding(padding, padding, padding, padding);
        // The row sets its own layout params, so when an adapter adds it, it fills the list's
        // width and is only as tall as its content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.icon_empty_search);
        // The density cast to int truncates: a 72dp icon at density 2.625 is 189px.
        int iconSize = (int) (getResources().getDisplayMetrics().density * 72);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        TextView descView = new TextView(context);
        // The text size is taken in sp, so it follows the user's font scale.
        descView.setTextSize(14);
        descView.setTextColor(ResourceUtils.getColor(R.color.color_gray_8e8e));
        // A quarter of the outer padding, 12dp, separates the message from the icon.
        descView.setPadding(0, padding / 4, 0, 0);
        descView.setText(R.string.x_recycler_data_empty);
        addView(descView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
