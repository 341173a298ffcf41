/*
 * TextView drawn over a shadow and arrow from a ShadowArrowDrawer, configured from the XML
 * attributes through ArrowParams. Its padding comes from the drawer, and getBackgroundColor
 * reports the color held in the params state.
 */
package com.renvivik.mobile.widget.shadow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import shadow.ArrowShadowHelper;

import app.shadow.ShadowArrowDrawer;
import app.shadow.ArrowParams;

public class ShadowTextView extends AppCompatTextView {

    private ArrowParams shadowBuilder;
    private ShadowArrowDrawer shadowHelper;

    public ShadowTextView(Context context) {
        this(context, null);
    }

    public ShadowTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(attrs);
        shadowHelper.initialize();
    }

    private void initShadow(AttributeSet attrs) {
        shadowBuilder = new ArrowParams(new ArrowShadowHelper(this, attrs));
        shadowHelper = new ShadowArrowDrawer(this, shadowBuilder);
        // These are set after the params are built and before initialize runs, replacing whatever
        // the state held for the shadow and border colors at that point.
        shadowBuilder.getState().shadowColor = Color.BLUE;
        shadowBuilder.getState().borderColor = Color.BLUE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The arrow is drawn first so the text paints on top of it.
        shadowHelper.drawArrow(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Any requested padding is replaced by the drawer's values.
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

    /**
     * Reads the params state, not the View background drawable.
     */
    public int getBackgroundColor() {
        return getShadowBuilderImpl().getState().getBackgroundColor();
    }
}
