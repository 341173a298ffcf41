/*
 * Puts a view's animated properties back to their defaults, so a reused view starts with no
 * leftover alpha, scale, translation or rotation.
 */
package com.renvivik.baselib.widget.recyclerview.animators;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewResetUtils {

    public static void resetView(final View view) {
        ViewCompat.setAlpha(view, 1f);
        ViewCompat.setScaleY(view, 1f);
        ViewCompat.setScaleX(view, 1f);
        ViewCompat.setTranslationY(view, 0f);
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setRotation(view, 0f);
        ViewCompat.setRotationY(view, 0f);
        ViewCompat.setRotationX(view, 0f);
        // Pivots go to the centre of the last measured size, using integer division, so a
        // 101-pixel height gives 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0l);
    }
}
