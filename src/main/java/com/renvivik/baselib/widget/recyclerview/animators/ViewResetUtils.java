package com.renvivik.baselib.widget.recyclerview.animators;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewResetUtils {

    public static void resetView(final View view) {
        ViewCompat.G1(view, 1f);
        ViewCompat.m2(view, 1f);
        ViewCompat.l2(view, 1f);
        ViewCompat.v2(view, 0f);
        ViewCompat.u2(view, 0f);
        ViewCompat.h2(view, 0f);
        ViewCompat.j2(view, 0f);
        ViewCompat.i2(view, 0f);
        // Halves the measured size, rounding down; before measurement this is 0, and a height of
        // 101 gives 50.
        ViewCompat.f2(view, view.getMeasuredHeight() / 2);
        ViewCompat.e2(view, view.getMeasuredWidth() / 2);
        ViewCompat.g(view).r(null).u(0l);
    }
}
