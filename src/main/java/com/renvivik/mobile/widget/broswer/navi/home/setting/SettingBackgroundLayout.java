/*
 * Settings panel with a mask slider and a blur slider, both ranging 0–100 and starting at 0.
 */
package com.renvivik.mobile.widget.broswer.navi.home.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;

public class SettingBackgroundLayout extends SettingBaseLayout {
    private int maxProgress = 100;

    public SettingBackgroundLayout(@NonNull Context context) {
        this(context, null);
    }

    public SettingBackgroundLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBackgroundLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstSeekBar.setMax(100);
        secondSeekBar.setMax(maxProgress);
        // Called after the maximums are set so the starting values are not clamped to an old
        // range; no value listener is attached yet, so this fires no callback.
        setSeekValues(0, 0);
        setTitles(ResourceUtils.getString(R.string.mask), ResourceUtils.getString(R.string.blur));
    }
}
