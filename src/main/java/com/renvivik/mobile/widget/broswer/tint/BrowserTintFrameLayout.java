/*
 * A FrameLayout that can stand wherever a Tintable is expected, with the same three constructor
 * forms, each chaining to the next; its setTint leaves the view's look as it is.
 */
package com.renvivik.mobile.widget.broswer.tint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tint.Tintable;

public class BrowserTintFrameLayout extends FrameLayout implements Tintable {
    public BrowserTintFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public BrowserTintFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserTintFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTint(int tint) {
    }
}
