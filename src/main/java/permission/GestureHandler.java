/*
 * Implements BrowserView so it can be installed as the web view's listener, running its own
 * handling first and then forwarding each event to a replaceable actionListener. Page start clears
 * the touch flag, and page finish stops the refresh indicator through scrollChangedListener. A
 * link is offered first to a self-listening web view, then to AppWebViewClient along with the
 * touch flag, and then to the action listener. Either listener may be null: events meant for a
 * missing listener are dropped, and a file request is then answered with null.
 */
package permission;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.renvivik.mobile.widget.broswer.webview.AppWebViewClient;

import app.browser3.BrowserView;
import app.browser3.RefreshView;

/**
 * Sits between a web view's clients and the page that shows it: every page event is passed on to
 * the action listener, a link to another app is first handed to the AppWebViewClient (which asks
 * before leaving the browser), and a finished load ends the pull-to-refresh indicator.
 * bridge is the page's script store, which the clients share with it.
 */
public class GestureHandler implements BrowserView {

    /**
     * Whether the user has touched the page since it began loading. A touch that ends with the
     * page at its top turns pull-to-refresh back on, which scrolling down turned off.
     */
    public class TouchTracker {
        private boolean touched;

        public void setTouched(boolean touched) {
            this.touched = touched;
            // Only setting the flag can turn refresh back on; clearing it leaves the refresh state
            // as it is.
            if (touched && scrollChangedListener != null && webView.getScrollY() == 0) {
                scrollChangedListener.setRefreshable(true);
            }
        }

        public boolean isTouched() {
            return touched;
        }
    }

    private final Context context;
    private final WebView webView;
    private final SyncLocalStore bridge;
    private final TouchTracker touchTracker = new TouchTracker();
    private final AppWebViewClient appLinks;
    private BrowserView actionListener;
    private RefreshView scrollChangedListener;

    public GestureHandler(Context context, WebView webView, SyncLocalStore bridge) {
        this.context = context;
        this.webView = webView;
        this.bridge = bridge;
        // Each handler has its own AppWebViewClient, fed every page start and finish below, so it
        // sees the same sequence of pages as this web view.
        this.appLinks = new AppWebViewClient(context);
    }

    public TouchTracker getTouchTracker() {
        return touchTracker;
    }

    public void setActionListener(BrowserView actionListener) {
        this.actionListener = actionListener;
    }

    public void setScrollChangedListener(RefreshView scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onPageBegin(String url, Bitmap favIcon) {
        // Cleared on every page start, so a link fired by the new page before any touch is not
        // counted as coming from the user.
        touchTracker.setTouched(false);
        appLinks.onPageBegin(url, favIcon);
        if (actionListener != null) actionListener.onPageBegin(url, favIcon);
    }

    /** Called when the page has finished loading, with its URL. */
    @Override
    public void setPageTitle(String url) {
        appLinks.setPageTitle(url);
        // The load is over, so any pull-to-refresh indicator is stopped here.
        if (scrollChangedListener != null) scrollChangedListener.setRefresh(false);
        if (actionListener != null) actionListener.setPageTitle(url);
    }

    /**
     * A link the user opened by touching the page counts as coming from it, so AppWebViewClient
     * may ask about it; it also keeps every non-http link out of the web view.
     */
    @Override
    public boolean shouldOverrideUrl(String url) {
        // A web view that listens to itself (the rich editor) reads its page's messages, sent as
        // links of its own schemes, before they could count as links to other apps.
        if (actionListener == webView && actionListener.shouldOverrideUrl(url)) return true;
        // Tells AppWebViewClient, before it decides on the link, whether the user has touched the
        // page since it began loading.
        appLinks.setFromSearchPage(touchTracker.isTouched());
        if (appLinks.shouldOverrideUrl(url)) return true;
        // Links that AppWebViewClient lets through go to the action listener; with no listener
        // set, the answer is false and the link is not taken over.
        return actionListener != null && actionListener.shouldOverrideUrl(url);
    }

    @Override
    public void setUrlText(String title) {
        if (actionListener != null) actionListener.setUrlText(title);
    }

    @Override
    public void setProgressValue(int progress) {
        if (actionListener != null) actionListener.setProgressValue(progress);
    }

    @Override
    public void setFavicon(Bitmap icon) {
        if (actionListener != null) actionListener.setFavicon(icon);
    }

    @Override
    public void onPageEnd() {
        if (actionListener != null) actionListener.onPageEnd();
    }

    @Override
    public void showCustomView(View view) {
        if (actionListener != null) actionListener.showCustomView(view);
    }

    @Override
    public void showFileChooser(ValueCallback<android.net.Uri[]> filePathCallback) {
        if (actionListener != null) {
            actionListener.showFileChooser(filePathCallback);
        } else {
            // Without a listener, the request is answered at once with null, so the page's file
            // input does not wait on a callback that nobody holds.
            filePathCallback.onReceiveValue(null);
        }
    }
}
