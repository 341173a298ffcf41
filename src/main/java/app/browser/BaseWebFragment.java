/*
 * Base fragment that hosts a refreshable web view. onCreate reads the start URL from the "key"
 * argument. bindViews builds the refresh layout, takes its web view, loads that URL and registers
 * the fragment for web view callbacks. Custom view, favicon, URL text and page begin and end
 * callbacks are forwarded to a WebViewBridge built around this fragment, while progress, file
 * choosing, URL checks and titles go to static helpers. Lifecycle calls pause, resume and destroy
 * the web content through the refresh layout. currentUrl tracks the last page begun.
 */
package app.browser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.renvivik.mobile.R;
import com.renvivik.mobile.widget.broswer.webview.common.CommonRefreshLayoutWeb;
import com.renvivik.mobile.widget.broswer.webview.common.CommonWebView;
import com.renvivik.mobile.widget.broswer.webview.overall.OverallRefreshLayout;

import app.browser2.PageStack;
import app.browser3.BrowserView;
import app.browser3.BrowserViewActions;
import app.browser3.FileChooserHelper;
import app.converter.PageModeManager;
import app.image.ResourceUtils;
import webview.BaseWebViewHandler;
import webview.WebViewBridge;
import webview.WebViewHost;

public abstract class BaseWebFragment extends BaseWebViewHandler implements WebViewHost, BrowserView {
    public CommonRefreshLayoutWeb refreshLayout;
    public CommonWebView webView;
    public FrameLayout videoContainer;
    public String initialUrl;
    public String currentUrl;
    /**
     * Receives the forwarded page callbacks. It is null until bindViews runs, so the forwarding
     * methods below need bindViews to have run first.
     */
    private BrowserView listener;


    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh can arrive before bindViews has set the layout, hence the null check.
        if (refreshLayout != null)
            refreshLayout.reloadPage();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle2 = getArguments();
        // With no arguments, initialUrl and currentUrl both stay null.
        if (bundle2 != null) {
            initialUrl = bundle2.getString("key");
            currentUrl = initialUrl;
        }
    }


    @Override
    public ViewGroup getWebContainer() {
        return videoContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null)
            refreshLayout.destroyWebView();
    }


    @Override
    public void bindViews(Bundle bundle, View view) {
        super.bindViews(bundle, view);
        listener = new WebViewBridge(this);
        refreshLayout = (CommonRefreshLayoutWeb) view.findViewById(R.id.overallLayout);
        videoContainer = (FrameLayout) view.findViewById(R.id.flVideoContainer);
        // A clickable container consumes touches, so taps on a video shown here do not reach the
        // views beneath it.
        videoContainer.setClickable(true);
        ResourceUtils.applyContainerStyle(getLoadingContainer());
        OverallRefreshLayout.Builder builder = new OverallRefreshLayout.Builder(getActivity())
                .setRefreshEnabled(true)
                .setLoadMoreEnabled(false);
        refreshLayout.applyBuilder(builder);
        webView = refreshLayout.getWebview();
        refreshLayout.loadPage(initialUrl);
        refreshLayout.setWebViewActionListener(this);
    }

    @Override
    public boolean canGoBack() {
        // Drops the child mode stored for the top page and the current URL before back handling,
        // whether or not the web view can go back.
        PageModeManager.getInstance().removePageChildMode(PageStack.getInstance().getTopPage().pageId, getUrl());
        return refreshLayout.handleBackPress();
    }

    @Override
    public void onHide() {
        super.onHide();
        // Needs bindViews to have set webView. Hiding the fragment also closes any custom view
        // shown by the chrome client.
        webView.getChromeClient().onHideCustomView();
    }

    @Override
    public CommonWebView getWebView() {
        return webView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both pause the web content, and only onResume resumes it.
        if (refreshLayout != null)
            refreshLayout.pauseWeb();
    }

    @Override
    public String getTitle() {
        return refreshLayout.getWebview().getTitle();
    }

    @Override
    public String getUrl() {
        String temp = refreshLayout.getWebview().getUrl();
        // Before the first page reports a URL, for example right after loadPage, the web view's
        // URL is empty, so the last URL seen in onPageBegin, or the start URL, is returned.
        if (TextUtils.isEmpty(temp))
            return currentUrl;
        else
            return temp;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshLayout != null)
            refreshLayout.resumeWeb();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (refreshLayout != null)
            refreshLayout.pauseWeb();
    }

    @Override
    public View getCustomView() {
        // No extra view by default. BrowserFragment returns its bottom bar here.
        return null;
    }

    @Override
    public void showCustomView(View view) {
        listener.showCustomView(view);
    }

    @Override
    public void setFavicon(Bitmap bitmap) {
        listener.setFavicon(bitmap);
    }

    @Override
    public void setUrlText(String url) {
        listener.setUrlText(url);
    }

    @Override
    public void onPageBegin(String url, Bitmap favicon) {
        listener.onPageBegin(url, favicon);
        // Stores the URL after forwarding, so getUrl can fall back to it while the web view has
        // none.
        currentUrl = url;
    }

    @Override
    public void onPageEnd() {
        listener.onPageEnd();
    }

    @Override
    public void setProgressValue(int p0) {
        BrowserViewActions.setProgress(this, p0);
    }

    @Override
    public void showFileChooser(ValueCallback filePathCallback) {
        FileChooserHelper.openFileChooser(this, filePathCallback);
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        return BrowserViewActions.isUrlAllowed(this, url);
    }

    @Override
    public void setPageTitle(String title) {
        BrowserViewActions.loadUrl(this, title);
    }
}
