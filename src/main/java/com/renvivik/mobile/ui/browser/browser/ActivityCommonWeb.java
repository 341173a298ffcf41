/*
 * Shows one web page in a fragment and mirrors that page's browser callbacks in the activity's own
 * toolbar, subtitle and bottom progress bar. start and openWebPage pass the URL in the intent
 * extra "key". initLayoutViews reads it back and places a CommonWebFragment in container_layout.
 * Favicon, custom views, URL filtering and the end-of-page step are handed to BrowserViewActions.
 * progressBar is only assigned in initLayoutViews, so every callback that touches it depends on
 * that method having run first.
 */
package com.renvivik.mobile.ui.browser.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.browser.BrowserBaseAct;
import com.renvivik.mobile.widget.broswer.bottom.BottomBrowserProgress;

import ui.fragment.BrowserChildFragment;
import app.browser.CommonWebFragment;
import app.image.ResourceUtils;
import app.browser3.BrowserView;
import app.browser3.BrowserViewActions;

public class ActivityCommonWeb extends BrowserBaseAct implements BrowserView {
    private BrowserChildFragment webFragment;
    public BottomBrowserProgress progressBar;

    /**
     * The URL travels under the extra name "key", the same name initLayoutViews reads and the
     * fragment arguments use. FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an
     * Activity.
     */
    public static final void start(Context context, String url) {
        Intent intent = new Intent(context, ActivityCommonWeb.class);
        intent.putExtra("key", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The launch screen opens the terms and privacy pages through this name. */
    public static void openWebPage(Context context, String url) {
        start(context, url);
    }

    /**
     * Reverses onEnterFullscreen step for step: the status bar padding goes back on the content
     * layout, and the toolbar and progress bar become visible again.
     */
    @Override
    public void onExitFullscreen() {
        ResourceUtils.applyStatusBarPadding(getContentLayout());
        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEnterFullscreen() {
        ResourceUtils.removeStatusBarPadding(getContentLayout());
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setProgressValue(int progress) {
        progressBar.setRealProgress(progress);
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.applyStatusBarPadding(getContentLayout());
        bindBackButton();
        progressBar = findViewById(R.id.pb);
        // When the URL is null or empty, no fragment is created and webFragment stays null, which
        // onBackPressed checks before using it.
        String key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            webFragment = new CommonWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            webFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container_layout, webFragment).commit();
        }
    }

    /**
     * A title arriving is treated as the load being done, so the bar is pushed straight to 100.
     */
    @Override
    public void setPageTitle(String title) {
        progressBar.setRealProgress(100);
    }

    @Override
    public void onPageBegin(String url, Bitmap icon) {
        progressBar.startProgress();
        TextView contentView = findViewById(R.id.middle_title);
        // The URL is used as the subtitle only while middle_title holds nothing but whitespace, so
        // text that is already shown is kept.
        if (TextUtils.isEmpty(contentView.getText().toString().trim())) setSubtitleText(url);
    }

    @Override
    public void onPageEnd() {
        BrowserViewActions.reload(this);
    }

    /**
     * Back leaves the activity only when there is no fragment or the fragment reports it cannot go
     * back. In landscape, the fragment is also told to refresh first.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape() && webFragment != null) {
            webFragment.onRefresh();
        }
        if (webFragment != null && webFragment.canGoBack()) {

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setUrlText(String url) {
        if (!TextUtils.isEmpty(url)) setSubtitleText(url);
    }

    @Override
    public void setFavicon(Bitmap icon) {
        BrowserViewActions.setIcon(this, icon);
    }

    @Override
    public void showCustomView(View view) {
        BrowserViewActions.showView(this, view);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.web_activity;
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        return BrowserViewActions.isUrlAllowed(this, url);
    }
}
