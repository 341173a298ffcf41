/*
 * A text view that, when handed a background tint through Tintable, sets its text colour to the
 * contrast colour ColorUtils derives from that tint.
 */
package com.renvivik.mobile.widget.broswer.tint;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvivik.mobile.utils.ColorUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tint.Tintable;

public class BrowserTintTextView extends AppCompatTextView implements Tintable {
    public BrowserTintTextView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserTintTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserTintTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTint(int tint) {
        // The colour replaces any text colour set before, including one from XML.
        setTextColor(ColorUtils.getContrastTextColor(tint));
    }
}
