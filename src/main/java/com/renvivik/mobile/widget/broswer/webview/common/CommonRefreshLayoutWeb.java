/*
 * A pull-to-refresh browser panel. applyBuilder creates a CommonWebView and a HitResultView
 * anchored over it inside one container, and a pull on refreshLayout reloads the page. Load status
 * flows in through onLoadStarted, onLoadError and setRefresh: an error shows the error placeholder
 * with a retry, and only the end of a load that did not fail hides the placeholders. Most methods
 * guard for a null webView, which stays null until applyBuilder has run. Pausing takes transient
 * audio focus and resuming gives it back.
 */
package com.renvivik.mobile.widget.broswer.webview.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.renvivik.mobile.widget.broswer.webview.hitresult.HitResultView;
import com.renvivik.mobile.widget.broswer.webview.overall.OverallRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.browser3.BrowserView;
import app.browser3.BrowserViewActions;
import app.browser3.FileChooserHelper;
import app.browser3.RefreshView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.image.Logger2;

public class CommonRefreshLayoutWeb extends OverallRefreshLayout implements BrowserView, RefreshView {

    public CommonWebView webView;
    private FrameLayout container;

    private HitResultView hitResultView;
    /** Whether the load under way failed, so its end leaves the error placeholder up. */
    private boolean loadFailed;

    public CommonRefreshLayoutWeb(@NonNull Context context) {
        this(context, null);
    }

    public CommonRefreshLayoutWeb(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadPage();
    }

    /**
     * Only logs focus changes; it is also the key that releaseAudioFocus gives up.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> onAudioFocusChanged(focusChange);

    private static void onAudioFocusChanged(int focusChange) {
        Logger2.logTagged("web2", "onAudioFocusChange: " + focusChange);
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Tries up to ten times: each failure increments the count, and after the tenth it reaches
        // 10, which is above 9, so the loop stops without focus.
        int requestCount = 0;
        while (true) {
            // A transient gain from this app tells the current focus holder that it has lost focus
            // for a while.
            int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger2.logTagged("web2", "I get Audio right: ");
                break;
            }
            requestCount++;
            if (requestCount > 9) {
                break;
            }
        }
    }

    private void releaseAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null)
            audioManager.abandonAudioFocus(audioFocusListener);
    }

    @Override
    public void setRefreshable(boolean refreshable) {
        refreshLayout.setEnableRefresh(refreshable);
        // setScroller gets false whatever refreshable is.
        webView.setScroller(false);
    }

    @Override
    public void applyBuilder(Builder builder) {
        // The hit-result view is added after the WebView, so it draws above it within the same
        // container.
        container = new FrameLayout(getContext());
        container.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        ));

        hitResultView = new HitResultView(getContext());
        hitResultView.setAnchorView(container);
        hitResultView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        webView = new CommonWebView(getContext());
        webView.setWebViewActionListener(this);
        webView.setHitResultListener(hitResultView);

        container.addView(webView);
        container.addView(hitResultView);

        // The container is handed to the builder before super.applyBuilder runs, and refreshLayout
        // and the scroll listener are set up only after it, with refreshLayout guarded for null.
        builder.setContentView(container);

        super.applyBuilder(builder);

        webView.setWebScrollChangedListener(this);

        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    public String getUrl() {
        return webView != null ? webView.getUrl() : "";
    }

    public CommonWebView getWebview() {
        return this.webView;
    }

    public boolean handleBackPress() {
        // The hit-result view is hidden on every back press, even when there is no history to go
        // back through.
        hitResultView.animateVisibility(0f, 0f, View.GONE);
        // Returns true only when the WebView went back a page; false leaves the back press to the
        // caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void loadPage(String url) {
        if (webView != null) {
            if (url != null && url.startsWith("http://")) {
                url = url.replace("http://", "https://");
            }
            webView.loadUrl(url);
        }
    }

    public void destroyWebView() {
        if (webView != null) {
            webView.destroy();
        }
        Logger2.logInfo("====onDestroy");
    }

    public void pauseWeb() {
        if (webView != null) {
            webView.onPause();
        }
        // Requesting focus here and abandoning it in resumeWeb means this view holds audio focus
        // only while paused.
        requestAudioFocus();
        Logger2.logInfo("====onPause");
    }

    public void resumeWeb() {
        if (webView != null) {
            webView.onResume();
        }
        Logger2.logInfo("====onResume");
        releaseAudioFocus();
    }

    @Override
    public void setRefresh(boolean isRefresh) {
        if (refreshLayout != null) {
            if (isRefresh)
                refreshLayout.autoRefresh();
            else
                refreshLayout.finishRefresh();
        }
        // The end of a load that went well takes the error or loading placeholder away.
        if (!isRefresh && !loadFailed) hideStatus();
    }

    @Override
    public void onLoadStarted() {
        // A reload after an error clears the flag, so that load's end can hide the placeholder
        // again.
        loadFailed = false;
    }

    @Override
    public void onLoadError() {
        loadFailed = true;
        // The retry hook is set on each error before the error placeholder is shown.
        setNetErrorCallback(this::retryLoad);
        showError();
    }

    /** The error placeholder's retry: the loading placeholder shows while the page loads again. */
    private void retryLoad() {
        showLoading();
        reloadPage();
    }

    public void setWebViewActionListener(BrowserView listener) {
        // Replaces this layout as the WebView's action listener, so the BrowserView methods below
        // stop getting those calls.
        webView.setWebViewActionListener(listener);
    }

    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void scrollToTop() {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }

    @Override
    public void setProgressValue(int newProgress) {
        BrowserViewActions.setProgress(this, newProgress);
    }

    @Override
    public void showFileChooser(ValueCallback filePathCallback) {
        FileChooserHelper.openFileChooser(this, filePathCallback);
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // The result comes straight from BrowserViewActions, which decides whether the WebView is
        // stopped from loading the url.
        return BrowserViewActions.isUrlAllowed(this, url);
    }

    @Override
    public void setPageTitle(String url) {
        BrowserViewActions.loadUrl(this, url);
    }

    @Override
    public void onPageBegin(String url, Bitmap bitmap) {
        BrowserViewActions.updatePage(this, url, bitmap);
    }

    @Override
    public void showCustomView(View view) {
        BrowserViewActions.showView(this, view);
    }

    @Override
    public void setFavicon(Bitmap icon) {
        BrowserViewActions.setIcon(this, icon);
    }

    @Override
    public void setUrlText(String url) {
        BrowserViewActions.setTitle(this, url);
    }

    @Override
    public void onPageEnd() {
        BrowserViewActions.reload(this);
    }
}
