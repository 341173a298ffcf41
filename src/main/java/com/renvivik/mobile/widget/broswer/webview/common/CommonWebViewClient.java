/*
 * Handles page-level WebView events: load start and finish go to the BrowserView listener and the
 * surrounding RefreshView, matching user scripts run after load, URL overrides go to a script
 * runner and then the listener, and SSL errors are decided. SSL errors show an SslErrorDialog that
 * reports the choice back through onSslDecision; accepting proceeds and records the error URL's
 * domain in a static map, while refusing cancels and goes back. Only for URLs that UrlHelper
 * counts as HTTP and that contain the substring "infinity" does a recorded domain skip the dialog.
 */
package com.renvivik.mobile.widget.broswer.webview.common;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import app.browser3.BrowserView;
import app.browser3.RefreshView;
import app.image.Logger2;
import app.script.ScriptModeManager;
import app.storage.FileUtils;
import com.renvivik.mobile.db.script.mode.ScriptMode;
import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.utils.url.UrlHelper;
import com.renvivik.mobile.widget.broswer.webview.script.run.ScriptWebViewClient;

import java.util.HashMap;

import permission.SyncLocalStore;

import ssl.SslErrorCallback;
import ssl.SslErrorDialog;

public class CommonWebViewClient
        extends ScriptWebViewClient
        implements SslErrorCallback {
    private BrowserView listener;
    /**
     * Static, so a domain accepted in one web view counts for all for the life of the process;
     * keys are the prefix plus a domain, and only a non-empty value counts as allowed.
     */
    private static final HashMap<String, String> sslAllowedHosts = new HashMap<>();
    private final String sslKeyPrefix = "SSL_ERROR_URL_KEY";
    private SslErrorDialog sslErrorHelper;

    public CommonWebViewClient(
            BrowserView listener,
            String tag,
            String appInfo,
            SyncLocalStore bridge
    ) {
        super(listener.getContext(), tag, appInfo, bridge);
        this.listener = listener;
        this.sslErrorHelper = new SslErrorDialog(listener.getContext(), this);
        // Each construction seeds one preset domain as allowed; repeated puts overwrite the same
        // key.
        sslAllowedHosts.put(sslKeyPrefix + "qq.com", "true" + "+" + "qq.com");
    }

    @Override
    public void onSslDecision(
            SslErrorHandler handler,
            SslError error,
            boolean allowed
    ) {
        // Without a handler or an error nothing is answered.
        if (null == handler || null == error)
            return;
        if (allowed) {
            handler.proceed();
            // The value holds the full URL, but lookups only check that it is non-empty.
            sslAllowedHosts.put(
                    sslKeyPrefix + UrlHelper.getInstance().getDomain(error.getUrl()),
                    "true" + error.getUrl()
            );
        } else {
            handler.cancel();
            // Refusal leaves the page by pressing back, only when the context is the swipe-back
            // activity.
            if (this.listener.getContext() instanceof ActivityBaseSwipeBack) {
                ((ActivityBaseSwipeBack) listener.getContext()).onBackPressed();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger2.log("onPageFinished   \nurl:" + url + "    \ntime:" + System.currentTimeMillis());
        String title = view.getTitle();
        // Blank pages are skipped entirely: super is not called, no scripts run and the title is
        // not updated.
        if ("about:blank".equals(url)
                || "about:blank".equals(title))
            return;
        super.onPageFinished(view, url);
        // Enabled user scripts whose @match/@include fit the page run once it has loaded.
        for (ScriptMode mode : ScriptModeManager.getInstance().findByUrl(url, true)) {
            view.evaluateJavascript(FileUtils.readFileToString(mode.local), null);
        }
        if (this.listener != null) {
            // The listener gets the URL here, not view.getTitle().
            this.listener.setPageTitle(url);
        }
    }

    /**
     * 开始加载url
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        Logger2.log("onPageStarted   \nurl:" + url + "    \ntime:" + System.currentTimeMillis());
        if (this.listener != null) {
            this.listener.onPageBegin(url, favicon);
        }
        // The cast fails for any WebView that is not a CommonWebView.
        RefreshView layout = ((CommonWebView) webView).getRefreshView();
        if (layout != null) layout.onLoadStarted();
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedSslError(
            WebView webView,
            SslErrorHandler handler,
            SslError error
    ) {
        Logger2.logWithTag("==``onReceivedSslError",
                UrlHelper.getInstance().getDomain(error.getUrl()) + "====" + error.getPrimaryError());
        if (error.getUrl() != null
                && UrlHelper.getInstance().isHttpUrl(error.getUrl())
                && error.getUrl().contains("infinity")) {
            // 该域名已被允许时直接放行
            String allowed = sslAllowedHosts.get(sslKeyPrefix + UrlHelper.getInstance().getDomain(error.getUrl()));
            // A domain accepted before proceeds through onSslDecision, which also rewrites its
            // stored value.
            if (!TextUtils.isEmpty(allowed)) {
                this.onSslDecision(
                        handler,
                        error,
                        true
                );
            } else {
                sslErrorHelper.show(handler, error);
            }
        } else {
            // Every other URL, even one on an accepted domain, shows the dialog each time.
            sslErrorHelper.show(handler, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Called for the page itself only, not for the images or scripts it loads.
        RefreshView layout = ((CommonWebView) view).getRefreshView();
        if (layout != null) layout.onLoadError();
    }

    /**
     * 处理自定义事件的接口
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger2.log("shouldOverrideUrlLoading \nurl: " + url + "  \ntime:" + System.currentTimeMillis());
        // The script runner is asked first; a URL it handles is neither passed to the listener nor
        // loaded by WebView.
        if (scriptRunner != null && scriptRunner.handleUrl(url)) {
            return true;
        }

        //如果都没有进行处理，交给父类处理
        if (this.listener != null
                && this.listener.shouldOverrideUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
