/*
 * Wraps one view so that its layout width and height, its four margins and its four paddings can
 * each be read and written as a plain int. Size and margin setters change the layout params object
 * in place and then call requestLayout so the new value gets measured. Padding setters go through
 * setPadding and carry the other three sides over unchanged. Margin getters fall back to 0 when
 * the params hold no margins.
 */
package com.renvivik.mobile.anim;

import android.view.View;
import android.view.ViewGroup;

/**
 * Animation target that gives a view's layout size, margins and paddings the getter and setter
 * pairs ObjectAnimator looks up by property name. Margins change only when the view has margin
 * layout params.
 */
public class WrapperView {

    private View view;

    public WrapperView(View target) {
        this.view = target;
    }

    public int getHeight() {
        // Returns the layout param, not the measured size, so MATCH_PARENT and WRAP_CONTENT come
        // back as their negative constants; the size accessors expect the view to already have
        // layout params.
        return view.getLayoutParams().height;
    }

    public void setHeight(int height) {
        // Changing the params object alone does not trigger a new layout pass, hence the
        // requestLayout call after it.
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    public int getWidth() {
        return view.getLayoutParams().width;
    }

    public void setWidth(int width) {
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    private ViewGroup.MarginLayoutParams margins() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Returns null instead of throwing when the params are not MarginLayoutParams; each
        // accessor calls this again on every use and checks the result for null.
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }

    public int getMarginBottom() {
        return margins() == null ? 0 : margins().bottomMargin;
    }

    public void setMarginBottom(int margin) {
        if (margins() == null) return;
        margins().bottomMargin = margin;
        view.requestLayout();
    }

    public int getMarginLeft() {
        return margins() == null ? 0 : margins().leftMargin;
    }

    public void setMarginLeft(int margin) {
        if (margins() == null) return;
        margins().leftMargin = margin;
        view.requestLayout();
    }

    public int getMarginRight() {
        return margins() == null ? 0 : margins().rightMargin;
    }

    public void setMarginRight(int margin) {
        if (margins() == null) return;
        margins().rightMargin = margin;
        view.requestLayout();
    }

    public int getMarginTop() {
        return margins() == null ? 0 : margins().topMargin;
    }

    public void setMarginTop(int margin) {
        if (margins() == null) return;
        margins().topMargin = margin;
        view.requestLayout();
    }

    public int getPaddingBottom() {
        return view.getPaddingBottom();
    }

    public void setPaddingBottom(int padding) {
        // setPadding takes all four sides at once, so the other three are read back first to keep
        // them as they are.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    public int getPaddingLeft() {
        return view.getPaddingLeft();
    }

    public void setPaddingLeft(int padding) {
        view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public int getPaddingRight() {
        return view.getPaddingRight();
    }

    public void setPaddingRight(int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), padding, view.getPaddingBottom());
    }

    public int getPaddingTop() {
        return view.getPaddingTop();
    }

    public void setPaddingTop(int padding) {
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }
}
