/*
 * Builds the notes list's add bar in code: a frame with 12dp padding holding one 48dp plus icon in
 * the centre. Both sizes are converted from dp with the display density. The frame itself is made
 * clickable, so taps anywhere on the bar reach the listener the host sets on it.
 */
package com.renvivik.mobile.widget.show;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.renvivik.mobile.R;

/**
 * The "add" bar at the bottom of the notes list: one round plus button, centred. The host sets
 * the click listener on this view.
 */
public class AddBottomView extends FrameLayout {

    public AddBottomView(Context context) {
        this(context, null);
    }

    public AddBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Converts 12dp to pixels, truncated; for example, a density of 2.75 gives 33 pixels.
        int padding = (int) (density * 12);
        setPadding(padding, padding, padding, padding);
        ImageView addIcon = new ImageView(context);
        addIcon.setImageResource(R.mipmap.icon_add_withle_2);
        int size = (int) (density * 48);
        addView(addIcon, new LayoutParams(size, size, Gravity.CENTER));
        // Makes the whole bar take taps, not just the icon.
        setClickable(true);
    }
}
