/*
 * A clear button whose width, left and right padding and alpha are interpolated by setPercent from
 * start values to end values. The constructor sets equal start and end width and padding, so by
 * default only alpha varies, from 0 at percent 0 to 1 at percent 1. setStartValues changes the
 * start side, and the next setPercent applies it.
 */
package com.renvivik.mobile.widget.broswer.search.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

//搜索删除按钮
//perent=1(删除按钮始终出现)-->perent=0(删除按钮隐藏)
public class BrowserSearchDelImageView extends AppCompatImageView {
    private int widthStart = 0;//开始宽度
    private int paddingStart = 0;//开始左右padding
    private float alphaStart = 0;//状态改变时透明度
    private int widthEnd = 0;//结束宽度
    private int paddingEnd = 0;//结束左右padding
    private float alphaEnd = 1;//状态全部后透明度
    private float percent = 1.0f;//0-1

    public BrowserSearchDelImageView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserSearchDelImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserSearchDelImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.widthStart = this.widthEnd = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
        this.paddingStart = this.paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.dp_7);
        setPercent(1f);
    }

    private void applyAlpha(float percent){
        // Example: with the default alphas of 0 and 1, percent 0.5 gives alpha 0.5.
        setAlpha(this.alphaStart+(this.alphaEnd-this.alphaStart)*percent);
    }

    private void setPadding(float percent) {
        int newPadding = (int) (this.paddingStart + (this.paddingEnd - this.paddingStart) * percent);
        setPadding(newPadding, getPaddingTop(), newPadding, getPaddingBottom());
    }

    public void setStartValues(int startWidth, int startPadding, float startAlpha) {
        this.widthStart = startWidth;
        this.paddingStart = startPadding;
        this.alphaStart = startAlpha;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // A null argument is ignored, as happens when the constructor runs before any params
        // exist.
        if (params == null) return;

        // Every caller's width is overwritten with the width interpolated from the stored percent,
        // so outside layout changes cannot set another width.
        int newWidth = (int) (this.widthStart + (this.widthEnd - this.widthStart) * this.percent);
        params.width = newWidth;
        super.setLayoutParams(params);
    }

    /**
     * 0-1
     * 0代表开始状态，即使用开始的宽度、padding和透明度
     * 1代表结束状态，即使用结束的宽度、padding和透明度
     *
     * @param percent 进度
     */
    public void setPercent(float percent) {
        // The percent is stored before setLayoutParams because the override reads this field.
        this.percent = percent;
        setPadding(percent);
        setLayoutParams(getLayoutParams());
        applyAlpha(percent);
        requestLayout();
    }
}
