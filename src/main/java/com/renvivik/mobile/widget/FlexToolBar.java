/*
 * Toolbar that sets text on a child TextView with id middle_title, looked up again on each call.
 * The toolbar must contain that view, or the lookup returns null and setText throws.
 */
package com.renvivik.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.renvivik.mobile.R;

import androidx.annotation.Nullable;

public class FlexToolBar extends Toolbar {

    public FlexToolBar(Context context) {
        super(context);
    }

    public FlexToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMiddleTitle(String title) {
        TextView middleTitle = (TextView) findViewById(R.id.middle_title);
        middleTitle.setText(title);
    }

    /**
     * Resolves the string resource, then delegates to the String overload.
     */
    public void setMiddleTitle(int resId) {
        setMiddleTitle(getResources().getString(resId));
    }
}
