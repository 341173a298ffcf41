/*
 * Builds the collection title bar in code as a frame holding two text views with 12dp padding. The
 * cancel button sits at the start, centred vertically, and the title sits in the centre of the
 * whole bar, so its position does not depend on the button's width. Both texts and the click
 * handling are left to the host through the getters.
 */
package com.renvivik.mobile.widget.broswer.home.collection;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

/**
 * Title bar of the "All" collection page: the page title in the middle and, on the left, the
 * button that leaves the page (the host sets both texts).
 */
public class CollectionTopBarView extends FrameLayout {
    private final TextView cancelButton;
    private final TextView allCollectionTv;

    public CollectionTopBarView(@NonNull Context context) {
        super(context);
        int padding = ResourceUtils.getDimen(R.dimen.dp_12);
        cancelButton = new TextView(context);
        cancelButton.setPadding(padding, padding, padding, padding);
        // Sizes are in sp, so they follow the user's font scale.
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(cancelButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        allCollectionTv = new TextView(context);
        allCollectionTv.setPadding(padding, padding, padding, padding);
        allCollectionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Centring on the full frame keeps the title in the middle even with a long cancel label,
        // though the two may overlap.
        addView(allCollectionTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getAllCollectionTv() {
        return allCollectionTv;
    }

    /**
     * The page is opening: the bar starts unmoved and fully shown, whatever the last swipe left.
     */
    public void onShow() {
        // Resets both the offset and the fade so the bar shows in full whatever state it was left
        // in.
        setTranslationY(0f);
        setAlpha(1f);
    }
}
