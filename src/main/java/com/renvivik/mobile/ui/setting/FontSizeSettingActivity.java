/*
 * Font-size page. The FontSizeSelectView reports each new size to onFontSizeChanged, which resizes
 * a preview line and enables the toolbar's complete button only when the choice is not the
 * default. Tapping that button stores the selected size in FontSizeManager and closes the page;
 * leaving any other way stores nothing.
 */
package com.renvivik.mobile.ui.setting;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.fontsize.FontSizeSelectView;

import app.fontselect.FontSizeChangeListener;
import app.fontsize.FontSizeManager;
import app.image.ResourceUtils;

/**
 * 字体设置页面
 *
 */
public class FontSizeSettingActivity extends ActivityBaseSwipeBack implements FontSizeChangeListener, View.OnClickListener {


    private TextView previewText;

    private FontSizeSelectView fontSizeSelectView;

    private TextView confirmButton;


    @Override
    public void onFontSizeChanged(float f) {
        // The reported size is treated as pixels, so the unit is set to PX and the size is not
        // scaled a second time.
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, f);
        // The button is enabled again each time the size changes, following the current selection.
        confirmButton.setEnabled(!fontSizeSelectView.isDefaultSelected());
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.adjustStatusBarPadding(getContentLayout());

        setSubtitleAndTitleRes(R.string.font_size,R.string.complete);
        fontSizeSelectView = findViewById(R.id.font_size_button);
        confirmButton = findViewById(R.id.toolbar_right_button);
        previewText = findViewById(R.id.tv_font_text);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        confirmButton.setOnClickListener(this);
        fontSizeSelectView.setOnFontSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this listener, so any click here commits the
        // selection.
        FontSizeManager.getInstance().setFontSize(fontSizeSelectView.getSelectFont());
        finish();
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.setting_font_size_activity;
    }

}
