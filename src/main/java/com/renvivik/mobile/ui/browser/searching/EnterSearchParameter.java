/*
 * Carries the look of the search entry screen: sizes, margins, colors and alpha values for its
 * cancel button, delete button, input field, engine icon and container, plus a top flag and a
 * keyword. The constructor fills each style value from dimension and color resources, and each
 * setter returns the same object so calls chain. setContainerView derives the container's margins
 * and height from where an existing view sits on screen. It implements Serializable and holds only
 * primitives and one String.
 */
package com.renvivik.mobile.ui.browser.searching;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.renvivik.mobile.R;

import java.io.Serializable;

import app.image.ResourceUtils;

public class EnterSearchParameter implements Serializable {
    //列表是置顶还是底部
    private boolean isTop;
    //取消按钮参数
    private int cancelPaddingLeft = 0;
    private int cancelPaddingRight = 0;
    /**
     * The 0xFFFFFF initializers (white with a zero alpha byte as an Android color int) and the
     * zero sizes are all overwritten by the constructor. Only isTop (false) and keyWord (null)
     * keep their defaults until set.
     */
    private int cancelTextColor = 0xFFFFFF;
    private int cancelTextSize = 0;
    //删除按钮参数
    private int deleteWidth = 0;
    private int deletePaddingHorizontal = 0;
    /**
     * Stays 0 only until the constructor sets it to 1f, fully opaque.
     */
    private float deleteAlpha = 0;
    //输入框参数
    private int editColor = 0xFFFFFF;
    /**
     * A float even though the constructor fills it from a whole pixel size, so setEditTextSize can
     * also take fractional pixels.
     */
    private float editTextSize = 0;
    private int editHintTextColor = 0xFFFFFF;

    //搜索引擎图标参数
    private int engineBackgroundColor = 0xFFFFFF;
    private int engineSize = 0;
    private int enginePadding = 0;
    private int engineMarginLeft = 0;
    private float engineAlpha = 0;

    //容器参数
    private int containerHeight = 0;
    //左侧外边距
    private int containerMarginLeft = 0;
    //右边外边距
    private int containerMarginRight = 0;
    //底部外边距
    private int containerMarginBottom = 0;
    //顶部外边距
    private int containerMarginTop = 0;
    //容器背景颜色
    private int containerBackgroundColor = 0xFFFFFF;
    //容器圆角大小
    private int containerRadius = 0;
    //容器的边框颜色
    private int containerStokeColor = 0xFFFFFF;
    //容器的边框的尺寸
    private int containerStokeWidth = 0;
    /**
     * Null until setKeyWord is called.
     */
    private String keyWord;

    /**
     * Every size is a pixel value from getDimensionPixelSize, which converts the dp or sp
     * dimension for the device's density and rounds it. The colors come through ResourceUtils
     * rather than from the context.
     */
    public EnterSearchParameter(Context context) {
        this.cancelTextColor = ResourceUtils.getColor(R.color.color_back_1c1c);
        this.cancelPaddingLeft = context.getResources().getDimensionPixelSize(R.dimen.dp_11);
        this.cancelPaddingRight = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        // Taken from an sp dimension, so it reflects the font scale in effect when the object is
        // built.
        this.cancelTextSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);

        this.deleteWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_30);
        this.deletePaddingHorizontal = context.getResources().getDimensionPixelSize(R.dimen.dp_7);
        this.deleteAlpha = 1f;

        // Uses the same sp dimension as the cancel text, widened to float.
        this.editTextSize = context.getResources().getDimensionPixelSize(R.dimen.sp_14);
        this.editHintTextColor = ResourceUtils.getColor(R.color.color_gray_aeae);
        this.editColor = ResourceUtils.getColor(R.color.color_back_1c1c);

        this.engineBackgroundColor = ResourceUtils.getColor(R.color.color_back_4242);
        this.engineSize = context.getResources().getDimensionPixelSize(R.dimen.dp_28);
        this.enginePadding = context.getResources().getDimensionPixelSize(R.dimen.dp_6);
        this.engineMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        // Like deleteAlpha, starts fully opaque.
        this.engineAlpha = 1f;

        this.containerHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        this.containerMarginLeft = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        this.containerMarginRight = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
        this.containerMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        this.containerMarginTop = context.getResources().getDimensionPixelSize(R.dimen.dp_10);
        // The container border, the cancel text and the input text share one color resource.
        this.containerStokeColor = ResourceUtils.getColor(R.color.color_back_1c1c);
        this.containerBackgroundColor = ResourceUtils.getColor(R.color.white);
        this.containerStokeWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_2);
        // The radius and border width are only set here or through their setters; setContainerView
        // leaves them alone.
        this.containerRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
    }

    public int getCancelPaddingLeft() {
        return cancelPaddingLeft;
    }

    public int getCancelPaddingRight() {
        return cancelPaddingRight;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public int getContainerBackgroundColor() {
        return containerBackgroundColor;
    }

    public int getContainerHeight() {
        return containerHeight;
    }

    public int getContainerMarginBottom() {
        return containerMarginBottom;
    }

    public int getContainerMarginLeft() {
        return containerMarginLeft;
    }

    public int getContainerMarginRight() {
        return containerMarginRight;
    }

    public int getContainerMarginTop() {
        return containerMarginTop;
    }

    public int getContainerRadius() {
        return containerRadius;
    }

    public int getContainerStokeColor() {
        return containerStokeColor;
    }

    public int getContainerStokeWidth() {
        return containerStokeWidth;
    }

    public float getDeleteAlpha() {
        return deleteAlpha;
    }

    public int getDeletePaddingHorizontal() {
        return deletePaddingHorizontal;
    }

    public int getDeleteWidth() {
        return deleteWidth;
    }

    public int getEditColor() {
        return editColor;
    }

    public int getEditHintTextColor() {
        return editHintTextColor;
    }

    /**
     * In pixels when left at the constructor value.
     */
    public float getEditTextSize() {
        return editTextSize;
    }

    /**
     * Returned as stored; no range is enforced on set.
     */
    public float getEngineAlpha() {
        return engineAlpha;
    }

    public int getEngineBackgroundColor() {
        return engineBackgroundColor;
    }

    public int getEngineMarginLeft() {
        return engineMarginLeft;
    }

    public int getEnginePadding() {
        return enginePadding;
    }

    public int getEngineSize() {
        return engineSize;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Each setter writes one field and returns this, for example new
     * EnterSearchParameter(ctx).setTop(true).setKeyWord(word).
     */
    public EnterSearchParameter setCancelPaddingLeft(int cancelPaddingLeft) {
        this.cancelPaddingLeft = cancelPaddingLeft;
        return this;
    }

    public EnterSearchParameter setCancelPaddingRight(int cancelPaddingRight) {
        this.cancelPaddingRight = cancelPaddingRight;
        return this;
    }

    public EnterSearchParameter setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public EnterSearchParameter setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
        return this;
    }

    public EnterSearchParameter setContainerBackgroundColor(int containerBackgroundColor) {
        this.containerBackgroundColor = containerBackgroundColor;
        return this;
    }

    public EnterSearchParameter setContainerHeight(int containerHeight) {
        this.containerHeight = containerHeight;
        return this;
    }

    public EnterSearchParameter setContainerMarginBottom(int containerMarginBottom) {
        this.containerMarginBottom = containerMarginBottom;
        return this;
    }

    public EnterSearchParameter setContainerMarginLeft(int containerMarginLeft) {
        this.containerMarginLeft = containerMarginLeft;
        return this;
    }

    public EnterSearchParameter setContainerMarginRight(int containerMarginRight) {
        this.containerMarginRight = containerMarginRight;
        return this;
    }

    public EnterSearchParameter setContainerMarginTop(int containerMarginTop) {
        this.containerMarginTop = containerMarginTop;
        return this;
    }

    public EnterSearchParameter setContainerRadius(int containerRadius) {
        this.containerRadius = containerRadius;
        return this;
    }

    public EnterSearchParameter setContainerStokeColor(int containerStokeColor) {
        this.containerStokeColor = containerStokeColor;
        return this;
    }

    public EnterSearchParameter setContainerStokeWidth(int containerStokeWidth) {
        this.containerStokeWidth = containerStokeWidth;
        return this;
    }

    /**
     * Overwrites the top, bottom, left and right margins and the height from the view's on-screen
     * rect; the colors, radius and border width are untouched.
     */
    public EnterSearchParameter setContainerView(View containerView) {
        Rect rec = ResourceUtils.getViewRect(containerView);
        // The distance from the view's bottom edge to the screen's bottom, e.g. a screen height of
        // 2000 with top 300 and height 100 gives 1600.
        int bottomMargin = ResourceUtils.getScreenHeight() - rec.top - rec.height();
        // Measured below the status bar: a rect top of 300 with a 60-pixel status bar gives 240.
        int topMargin = rec.top - ResourceUtils.getStatusBarHeight();
        int height = rec.height();
        int left = rec.left;
        // With a screen width of 1080 and a rect running from left 20 to right 1060, both side
        // margins come out as 20.
        int right = ResourceUtils.getScreenWidth() - rec.right;
        this.setContainerMarginTop(topMargin);
        this.setContainerMarginBottom(bottomMargin);
        this.setContainerHeight(height);
        this.setContainerMarginLeft(left);
        this.setContainerMarginRight(right);
        return this;
    }

    public EnterSearchParameter setDeleteAlpha(float deleteAlpha) {
        this.deleteAlpha = deleteAlpha;
        return this;
    }

    public EnterSearchParameter setDeletePaddingHorizontal(int deletePaddingHorizontal) {
        this.deletePaddingHorizontal = deletePaddingHorizontal;
        return this;
    }

    public EnterSearchParameter setDeleteWidth(int deleteWidth) {
        this.deleteWidth = deleteWidth;
        return this;
    }

    public EnterSearchParameter setEditColor(int editColor) {
        this.editColor = editColor;
        return this;
    }

    public EnterSearchParameter setEditHintTextColor(int editHintTextColor) {
        this.editHintTextColor = editHintTextColor;
        return this;
    }

    /**
     * Accepts any float; unlike the constructor's value, it need not be a whole pixel count.
     */
    public EnterSearchParameter setEditTextSize(float editTextSize) {
        this.editTextSize = editTextSize;
        return this;
    }

    /**
     * No clamping: values outside 0 to 1 are stored as given.
     */
    public EnterSearchParameter setEngineAlpha(float engineAlpha) {
        this.engineAlpha = engineAlpha;
        return this;
    }

    public EnterSearchParameter setEngineBackgroundColor(int engineBackgroundColor) {
        this.engineBackgroundColor = engineBackgroundColor;
        return this;
    }

    public EnterSearchParameter setEngineMarginLeft(int engineMarginLeft) {
        this.engineMarginLeft = engineMarginLeft;
        return this;
    }

    public EnterSearchParameter setEnginePadding(int enginePadding) {
        this.enginePadding = enginePadding;
        return this;
    }

    public EnterSearchParameter setEngineSize(int engineSize) {
        this.engineSize = engineSize;
        return this;
    }

    /**
     * Stored as given, null included.
     */
    public EnterSearchParameter setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    /**
     * Sets the flag that isTop returns.
     */
    public EnterSearchParameter setTop(boolean top) {
        isTop = top;
        return this;
    }
}
