/*
 * Settings panel with search-bar and icon corner sliders, both 0–100, seeded from the saved
 * SettingMode so the panel opens at the current radius values.
 */
package com.renvivik.mobile.widget.broswer.navi.home.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.setting.SettingMode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import setting.HomeSettingManager;

import app.image.ResourceUtils;

public class SettingShapeLayout extends SettingBaseLayout {
    private int maxProgress = 100;

    public SettingShapeLayout(@NonNull Context context) {
        this(context, null);
    }

    public SettingShapeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingShapeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstSeekBar.setMax(100);
        secondSeekBar.setMax(maxProgress);
        SettingMode settingBean = HomeSettingManager.getInstance().getSettingMode();
        // Values are set after the maximums so a saved value up to 100 is not clamped by the
        // default range; the first bar takes searchRadius and the second iconRadius.
        setSeekValues(settingBean.searchRadius, settingBean.iconRadius);
        setTitles(ResourceUtils.getString(R.string.searchbar), ResourceUtils.getString(R.string.icon));
    }
}
