/*
 * RelativeLayout that hands shadow and arrow drawing to a ShadowArrowDrawer, configured from the
 * XML attributes through ArrowParams. The arrow is painted after the layout's own drawing, the
 * canvas is clipped before children are drawn, and padding comes from the drawer.
 * getShadowBuilderImpl exposes the params so they can be changed later.
 */
package com.renvivik.mobile.widget.shadow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import shadow.ArrowShadowHelper;

import app.shadow.ShadowArrowDrawer;
import app.shadow.ArrowParams;

public class ShadowRelativeLayout extends RelativeLayout {

    private ArrowParams shadowBuilder;
    private ShadowArrowDrawer shadowHelper;

    public ShadowRelativeLayout(Context context) {
        this(context, null);
    }

    public ShadowRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initShadow must run before initialize, since it creates both the params and the drawer.
        initShadow(attrs);
        shadowHelper.initialize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        shadowHelper.drawArrow(canvas);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The clip is applied before super so the children render inside it.
        shadowHelper.clipArrow(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The arguments are overwritten, so only the drawer's padding reaches the view.
        shadowHelper.calculatePadding();
        left = shadowHelper.getPaddingLeft();
        right = shadowHelper.getPaddingRight();
        top = shadowHelper.getPaddingTop();
        bottom = shadowHelper.getPaddingBottom();
        super.setPadding(left, top, right, bottom);
    }

    private void initShadow(AttributeSet attrs) {
        shadowBuilder = new ArrowParams(new ArrowShadowHelper(this, attrs));
        shadowHelper = new ShadowArrowDrawer(this, shadowBuilder);
    }

    public ArrowParams getShadowBuilderImpl() {
        return shadowBuilder;
    }
}
