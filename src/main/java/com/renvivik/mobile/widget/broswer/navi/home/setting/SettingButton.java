/*
 * Text button with fixed padding, text size and colour whose background is a blurred snapshot
 * clipped to a pill shape, because the corner radius the BlurDrawer reads is half the current
 * height.
 */
package com.renvivik.mobile.widget.broswer.navi.home.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import blur.RadiusProvider;
import app.blur.BlurDrawer;

import app.image.ResourceUtils;

public class SettingButton extends AppCompatTextView implements RadiusProvider {
    private BlurDrawer backgroundHelper;

    public SettingButton(@NonNull Context context) {
        this(context, null);
    }

    public SettingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new BlurDrawer(this, this);
        int verticalPadding = ResourceUtils.getDimen(R.dimen.dp_4);
        int horizontalPadding = ResourceUtils.getDimen(R.dimen.dp_16);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(R.dimen.sp_14));
        setTextColor(ResourceUtils.getColor(R.color.color_back_3a3a));
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
    }

    @Override
    public int getCornerRadius() {
        // Half the height gives fully rounded ends: a 36px tall button gets an 18px radius.
        return getHeight() / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Blur is drawn first so the text from super appears on top of it.
        backgroundHelper.draw(canvas);
        super.onDraw(canvas);
    }

    public void setBackBitmap(Bitmap snapshot) {
        backgroundHelper.setSnapshot(snapshot);
    }
}
