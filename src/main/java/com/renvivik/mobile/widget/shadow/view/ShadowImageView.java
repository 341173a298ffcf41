/*
 * ImageView whose drawing is done entirely by a ShadowArrowDrawer built from the XML attributes
 * through ArrowParams. onDraw paints the arrow and then passes the image drawable to the drawer
 * instead of drawing through the ImageView. Padding is also taken from the drawer, and
 * getShadowBuilderImpl exposes the params.
 */
package com.renvivik.mobile.widget.shadow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;

import shadow.ArrowShadowHelper;

import app.shadow.ShadowArrowDrawer;
import app.shadow.ArrowParams;

public class ShadowImageView extends AppCompatImageView {

    private ArrowParams shadowBuilder;
    private ShadowArrowDrawer shadowHelper;

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initShadow must run before initialize, because it creates the drawer that initialize is
        // called on.
        initShadow(attrs);
        shadowHelper.initialize();
    }

    private void initShadow(AttributeSet attrs) {
        shadowBuilder = new ArrowParams(new ArrowShadowHelper(this, attrs));
        shadowHelper = new ShadowArrowDrawer(this, shadowBuilder);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the image appears only through drawBackgroundDrawable,
        // painted after the arrow.
        shadowHelper.drawArrow(canvas);
        shadowHelper.drawBackgroundDrawable(canvas, getDrawable());
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The arguments are discarded, and the padding is the drawer's computed values.
        shadowHelper.calculatePadding();
        left = shadowHelper.getPaddingLeft();
        right = shadowHelper.getPaddingRight();
        top = shadowHelper.getPaddingTop();
        bottom = shadowHelper.getPaddingBottom();
        super.setPadding(left, top, right, bottom);
    }

    public ArrowParams getShadowBuilderImpl() {
        return shadowBuilder;
    }
}
