/*
 * Searches a view tree depth first, in child order, for the first TextView whose text equals the
 * label. From that label it climbs parent by parent to the nearest view that has a click listener,
 * because the cells are built in code and take the tap around the label. Returns null when no
 * TextView matches.
 */
package com.renvivik.mobile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds what a user taps by its label, as menus and dialogs build their cells in code. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The shown view whose text is text, or the clickable cell around it; null if none. */
    public static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // the menu item is the cell around the label that takes the tap
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
