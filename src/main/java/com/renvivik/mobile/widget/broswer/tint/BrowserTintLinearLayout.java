/*
 * A LinearLayout that can stand wherever a Tintable is expected, with the same three constructor
 * forms, each chaining to the next; its setTint leaves the view's look as it is.
 */
package com.renvivik.mobile.widget.broswer.tint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tint.Tintable;

public class BrowserTintLinearLayout extends LinearLayout implements Tintable {
    public BrowserTintLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public BrowserTintLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserTintLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTint(int tint) {

    }
}
