/*
 * A NestedScrollView that adds no behaviour of its own; each constructor passes its arguments
 * straight to the parent.
 */
package com.renvivik.mobile.widget.broswer.home.dir;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DirScrollerView extends NestedScrollView {
    public DirScrollerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Layout inflation uses the two-argument constructor.
     */
    public DirScrollerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DirScrollerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
