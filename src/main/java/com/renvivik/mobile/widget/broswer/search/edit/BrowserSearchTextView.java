/*
 * Text view that blends its text colour, hint colour and pixel text size from a start state to end
 * values read from resources in the constructor. setStartState stores the start state and
 * setPercent applies the blend.
 */
package com.renvivik.mobile.widget.broswer.search.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ColorUtils;

import app.image.ResourceUtils;

public class BrowserSearchTextView extends AppCompatTextView {
    private int startTextColor = 0xFFFFFF;
    private int endTextColor;
    private float startTextSize = 0f;
    private int endTextSize;
    private int startHintColor = 0xFFFFFF;
    private int endHintColor;

    public BrowserSearchTextView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserSearchTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserSearchTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        endTextSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        // Start values copy the end values, so the constructor's setPercent(1.0f) and any later
        // percent keep the end look until setStartState is called.
        startTextSize = endTextSize;
        endHintColor = ResourceUtils.getColor(R.color.color_gray_aeae);
        startHintColor = endHintColor;
        endTextColor = ResourceUtils.getColor(R.color.color_back_1c1c);
        startTextColor = endTextColor;
        setPercent(1.0f);
    }

    /**
     * Only stores the values; they take effect on the next setPercent.
     */
    public void setStartState(int startColor, float startSize, int startColorHint) {
        this.startTextColor = startColor;
        this.startTextSize = startSize;
        this.startHintColor = startColorHint;
    }

    public void setPercent(float percent) {
        int textColor = ColorUtils.blendColors(percent, startTextColor, endTextColor);
        int hintColor = ColorUtils.blendColors(percent, startHintColor, endHintColor);
        // Truncated to whole pixels: start 21, end 14 and percent 0.5 give 17.5, which is set as
        // 17.
        int textSize = (int) (startTextSize + (endTextSize - startTextSize) * percent);
        setTextColor(textColor);
        setHintTextColor(hintColor);
        // PX unit because both sizes are already pixels; the default unit would scale them again
        // as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        requestLayout();
    }
}
