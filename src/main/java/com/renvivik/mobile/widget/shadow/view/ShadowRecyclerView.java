/*
 * RecyclerView that paints a shadow and arrow through a ShadowArrowDrawer configured from the XML
 * attributes. It takes its padding from the drawer. It has no dispatchDraw override, so list items
 * are drawn without the clipArrow step that the frame, linear and relative layouts apply.
 */
package com.renvivik.mobile.widget.shadow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import shadow.ArrowShadowHelper;

import app.shadow.ArrowParams;
import app.shadow.ShadowArrowDrawer;

public class ShadowRecyclerView extends RecyclerView {

    private ArrowParams shadowBuilder;
    private ShadowArrowDrawer shadowHelper;

    public ShadowRecyclerView(Context context) {
        this(context, null);
    }

    public ShadowRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initShadow creates the drawer, and initialize then runs on it.
        initShadow(attrs);
        shadowHelper.initialize();
    }

    private void initShadow(AttributeSet attrs) {
        shadowBuilder = new ArrowParams(new ArrowShadowHelper(this, attrs));
        shadowHelper = new ShadowArrowDrawer(this, shadowBuilder);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        shadowHelper.drawArrow(canvas);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The requested padding is replaced by the drawer's computed values.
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
