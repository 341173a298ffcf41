/*
 * Inflates a shared frame with four containers (header, content, error and empty) and switches
 * between the content, error and empty states by changing their visibility. onCreate sets the
 * frame as the content view and fills the header and content containers from the subclass's layout
 * resources. It then calls onInitViews, onInitData and onAfterStatusInit in that order, and binds
 * keyboard closing to the header and content. The ViewLocator methods can inflate a layout into
 * the error or empty container and show it. refresh returns to the content state on the UI thread.
 */
package com.renvivik.baselib.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import app.keyboard.KeyboardUtils;
import com.renvivik.mobile.R;
import app.web.ViewLocator;

public abstract class ActivityBaseStatus extends ActivityBase implements ViewLocator {

    private FrameLayout contentLayout;
    private FrameLayout emptyLayout;
    private FrameLayout errorLayout;
    private FrameLayout headerLayout;
    private ViewGroup rootView;
    
    /**
     * -1 is the marker for "no layout"; getNoLayoutRes, getDefaultLayoutRes and getHeaderLayoutRes
     * all return it unless overridden.
     */
    private int noLayoutRes = -1;

    @LayoutRes
    public abstract int getContentLayoutRes();

    public int getNoLayoutRes(){
        return noLayoutRes;
    }

    public FrameLayout getContentLayout(){
        return contentLayout;
    }

    public FrameLayout getEmptyLayout() {
        return emptyLayout;
    }

    public FrameLayout getErrorLayout() {
        return errorLayout;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /* 对象获取完成后初始化视图 */
    public void onInitViews() {

    }

    /* 视图初始化完成后，使用视图装载数据 */
    public void onInitData() {

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only a ViewGroup root is recorded; ActivityBaseSwipeBack reads it through getRootView.
        if (view instanceof ViewGroup) {
            rootView = (ViewGroup) view;
        }
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    @LayoutRes
    public int getDefaultLayoutRes() {
        return noLayoutRes;
    }

    @LayoutRes
    public int getHeaderLayoutRes() {
        return noLayoutRes;
    }

    public void initLayoutViews(Bundle savedInstanceState) {
        // ui_frame_status_basic must contain these four ids, otherwise the fields stay null and
        // the state methods below throw.
        headerLayout = findViewById(R.id.header_layout);
        contentLayout = findViewById(R.id.content_layout);
        errorLayout = findViewById(R.id.error_layout);
        emptyLayout = findViewById(R.id.empty_layout);

        @LayoutRes int headerLayoutRes = getHeaderLayoutRes();
        @LayoutRes int contentLayoutRes = getContentLayoutRes();

        // The header is inflated only when a subclass overrides getHeaderLayoutRes, but content is
        // always inflated, so getContentLayoutRes must return a real layout.
        if (headerLayoutRes != noLayoutRes){
            View headerView = LayoutInflater.from(this)
                    .inflate(headerLayoutRes, null);
            headerLayout.addView(headerView);
        }

        // Inflating with a null parent drops the layout_* attributes of the inflated root, and the
        // container's default parameters apply instead.
        View contentView = LayoutInflater.from(this)
                .inflate(contentLayoutRes, null);
        contentLayout.addView(contentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.ui_frame_status_basic, null);
        setContentView(rootView);
        initLayoutViews(savedInstanceState);
        onInitViews();
        onInitData();
        onAfterStatusInit();
        // Bound after the init hooks, so it covers the views they have added.
        KeyboardUtils.bindCloseClick(headerLayout);
        KeyboardUtils.bindCloseClick(contentLayout);
    }

    @Override
    public View findBottomView(boolean controlVisibility) {
        // Uses an empty message with the default layout resource.
        return findViewWithTag("", controlVisibility);
    }

    @Override
    public View findViewWithTag(String tag, boolean controlVisibility){
        return findViewByLayout(tag, getDefaultLayoutRes(), controlVisibility);
    }

    @Override
    public View findViewByLayout(String message, @LayoutRes int layoutId, boolean controlVisibility) {
        View abnormalRootView = null;
        // With the -1 marker nothing is inflated and the method returns null, but the error
        // container is still shown with whatever children it already holds.
        if (layoutId != noLayoutRes) {
            abnormalRootView = LayoutInflater.from(this).inflate(layoutId, null);
            errorLayout.removeAllViews();
            errorLayout.addView(abnormalRootView);

            // find message tv
            TextView messageTv = abnormalRootView.findViewById(R.id.error_message_tv);
            if (null != messageTv) {
                messageTv.setText(message);
            }
        }
        // Making the container clickable lets it consume taps instead of passing them to views
        // beneath it.
        errorLayout.setClickable(true);

        errorLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        // When controlVisibility is false, the content stays visible beneath the error container;
        // findViewById2 always passes false.
        if (controlVisibility) {
            contentLayout.setVisibility(View.GONE);
        }

        if (abnormalRootView != null) {
            abnormalRootView.setEnabled(true);
            abnormalRootView.setClickable(true);
        }
        return abnormalRootView;
    }

    @Override
    public View getContentView() {
        // By default getNoLayoutRes returns the marker, so the empty container is shown unchanged
        // and null is returned.
        @LayoutRes int layoutId = getNoLayoutRes();
        View emptyRootView = null;
        if (layoutId != noLayoutRes) {
            emptyRootView = LayoutInflater.from(this).inflate(layoutId, null);
            emptyLayout.removeAllViews();
            emptyLayout.addView(emptyRootView);
        }

        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        return emptyRootView;
    }

    @Override
    public View findViewById2(String tag){
        return findViewWithTag(tag, false);
    }

    @Override
    public void refresh() {
        // Posted to the UI thread, so refresh can be called from a background thread.
        runOnUiThread(this::showContentLayout);
    }

    private void showContentLayout(){
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }
}
