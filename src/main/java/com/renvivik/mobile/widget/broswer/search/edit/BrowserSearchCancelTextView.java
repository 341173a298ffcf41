/*
 * A cancel/search button whose left and right padding, text color and text size move linearly from
 * a start state to a target state as setPercent goes from 0 to 1. Targets come from dimension and
 * color resources. The constructor makes the start values equal to those targets and applies
 * percent 1, so the look only changes once setStartState supplies other start values and
 * setPercent runs again.
 */
package com.renvivik.mobile.widget.broswer.search.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ColorUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;

//取消按钮
public class BrowserSearchCancelTextView extends AppCompatTextView {

    private int paddingStart = 0; //开始左padding
    private int paddingEnd = 0; //开始右padding
    private int textColorStart = 16777215;//开始文字颜色
    private int textSize = 0; //开始大小
    private int textColorEnd = ResourceUtils.getColor(R.color.color_back_1c1c);//结束文字颜色
    private int paddingStartTarget;//左padding最终值
    private int paddingEndTarget;//右padding最终值
    private int textSizeTarget;//文字最终大小

    public BrowserSearchCancelTextView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserSearchCancelTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserSearchCancelTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textSize = textColorEnd;
        this.paddingStartTarget = context.getResources().getDimensionPixelSize(R.dimen.dp_11);
        this.paddingStart = paddingStartTarget;

        this.paddingEndTarget = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        this.paddingEnd = paddingEndTarget;

        this.textSizeTarget = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        this.textSize = textSizeTarget;
        setPercent(1f);
    }

    private void updateTextColor(float percent){
        // Blends the start and end colors through ColorUtils.blendColors with the same percent
        // used for padding and size.
        int color = ColorUtils.blendColors(percent,this.textColorStart,this.textColorEnd);
        setTextColor(color);
    }

    private void updateTextSize(float percent){
        // The size is truncated to whole pixels; for example, start 28 and target 42 at 0.5 give
        // 35 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(this.textSize+(this.textSizeTarget-this.textSize)*percent));
    }

    /**
     * Private float overload; the four-int call inside resolves to View.setPadding, not back to
     * this method. Example: start 0 and target 33 at 0.5 give 16 after truncation.
     */
    private void setPadding(float percent){
        int newPaddingStart = (int) (this.paddingStart + (this.paddingStartTarget - this.paddingStart) * percent);
        int newPaddingEnd = (int) (this.paddingEnd + (this.paddingEndTarget - this.paddingEnd) * percent);
        setPadding(newPaddingStart,getPaddingTop(),newPaddingEnd,getPaddingBottom());
    }

    /**
     * Only stores the values; nothing changes on screen until the next setPercent.
     */
    public void setStartState(int startPaddingLeft, int endPaddingRight, int startTextColor, int startTextSize) {
        this.paddingStart = startPaddingLeft;
        this.paddingEnd = endPaddingRight;
        this.textColorStart = startTextColor;
        this.textSize = startTextSize;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    /**
     * 0-1
     * 0代表开始状态
     * 1代表结束状态
     *
     * @param percent 进度
     */
    public void setPercent(float percent) {
        //padding、字体颜色、大小
        setPadding(percent);
        updateTextColor(percent);
        updateTextSize(percent);
        // Padding and size changes alter the measured width, so a new layout pass is requested.
        requestLayout();
    }
}
