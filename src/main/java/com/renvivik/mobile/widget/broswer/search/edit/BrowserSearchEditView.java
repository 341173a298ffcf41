/*
 * The search input field, whose text color, hint color and text size move from start values to end
 * values as setPercent goes from 0 to 1. The end values come from resources, and the constructor
 * sets start equal to end before applying percent 1. setStartValues replaces the start side for
 * the next setPercent. It registers itself as its own TextWatcher, but all three callbacks are
 * empty.
 */
package com.renvivik.mobile.widget.broswer.search.edit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ColorUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;

//搜索输入框
public class BrowserSearchEditView extends AppCompatEditText implements TextWatcher {
    private float textSizeStart = 0.0F;
    private int textColorStart = 16777215;
    private int hintColorStart = 16777215;
    private int textSizeEnd;
    private int hintColorEnd;
    private int textColorEnd;

    public BrowserSearchEditView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserSearchEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes editTextStyle as the default style attribute, so the two-argument constructor
        // keeps the usual EditText styling.
        this(context, attrs, R.attr.editTextStyle);
    }

    public BrowserSearchEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textSizeEnd = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        this.textSizeStart = this.textSizeEnd;
        this.hintColorEnd = this.hintColorStart = ResourceUtils.getColor(R.color.color_gray_aeae);
        this.textColorEnd = this.textColorStart = ResourceUtils.getColor(R.color.color_back_1c1c);
        setPercent(1f);
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void setStartValues(int startTextColor, float startTextSize, int startHintColor) {
        this.textColorStart = startTextColor;
        this.textSizeStart = startTextSize;
        this.hintColorStart = startHintColor;
    }

    /**
     * 0-1
     * 0代表开始状态
     * 1代表结束状态
     *
     * @param percent 进度
     */
    public void setPercent(float percent) {
        int colorText = ColorUtils.blendColors(percent, this.textColorStart, this.textColorEnd);
        int colorHint = ColorUtils.blendColors(percent, this.hintColorStart, this.hintColorEnd);
        // Float math truncated to whole pixels; for example, start 36 and end 42 at 0.5 give 39
        // px.
        int textSize = (int) ((this.textSizeStart + ((this.textSizeEnd - this.textSizeStart) * percent)));
        setTextColor(colorText);
        setHintTextColor(colorHint);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        requestLayout();
    }

}
