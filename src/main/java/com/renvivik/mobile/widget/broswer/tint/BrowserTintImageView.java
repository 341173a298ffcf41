/*
 * An image view that, when handed a background tint through Tintable, recolours its drawable to
 * the contrast colour that ColorUtils derives from that tint. The colour goes in as a
 * single-colour list, so every drawable state shows the same colour.
 */
package com.renvivik.mobile.widget.broswer.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.renvivik.mobile.utils.ColorUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tint.Tintable;

public class BrowserTintImageView extends AppCompatImageView implements Tintable {
    public BrowserTintImageView(@NonNull Context context) {
        this(context, null);
    }

    public BrowserTintImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowserTintImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTint(int tint) {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ColorUtils.getContrastTextColor(tint)));
    }
}
