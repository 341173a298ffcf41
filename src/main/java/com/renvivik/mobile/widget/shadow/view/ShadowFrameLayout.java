/*
 * FrameLayout that hands shadow and arrow drawing to a ShadowArrowDrawer, configured from the XML
 * attributes through ArrowParams. The drawer paints after the frame's own drawing, clips the
 * canvas before children are drawn, and decides the padding. getShadowBuilderImpl exposes the
 * params for changes at runtime.
 */
package com.renvivik.mobile.widget.shadow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import shadow.ArrowShadowHelper;

import app.shadow.ArrowDrawable;
import app.shadow.ArrowParams;
import app.shadow.ShadowArrowDrawer;

public class ShadowFrameLayout extends FrameLayout {

    private ArrowParams shadowBuilder;
    private ArrowDrawable shadowHelper;

    public ShadowFrameLayout(Context context) {
        this(context, null);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowBuilder = new ArrowParams(new ArrowShadowHelper(this, attrs));
        // Params come first because the drawer is built from them; initialize runs once both
        // exist.
        shadowHelper = new ShadowArrowDrawer(this, shadowBuilder);
        shadowHelper.initialize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        shadowHelper.drawArrow(canvas);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The clip is set before super so the children are drawn within it.
        shadowHelper.clipArrow(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The arguments are discarded: padding always comes from the drawer's calculation, so
        // padding set from outside has no effect.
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
