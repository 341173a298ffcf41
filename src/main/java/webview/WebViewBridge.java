/*
 * Turns BrowserView callbacks into actions on a WebViewHost. Fullscreen custom views are shown by
 * hiding the web view and the host's custom view and adding the new view to the web container in
 * landscape. onPageEnd undoes those steps. When history is kept, page starts and title updates
 * each save a History record whose icon path is the same file setFavicon writes to on a background
 * thread. Title, progress, URL checks and file choosing are passed to BrowserViewActions and
 * FileChooserHelper.
 */
package webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.renvivik.mobile.db.history.History;
import com.renvivik.mobile.utils.url.UrlHelper;

import app.browser2.TraceSettings;
import app.browser3.BrowserView;
import app.browser3.BrowserViewActions;
import app.browser3.FileChooserHelper;
import app.image.BitmapUtils;
import app.image.Logger2;
import app.storage.PathUtils;

import history.HistoryManager;

import java.io.File;

/**
 * WebViewBridge 是 WebViewHost 和 BrowserView 之间的桥梁。
 */
public class WebViewBridge implements BrowserView {

    /**
     * Every call reads views through this host, so the host must be able to supply its web view
     * and container for as long as the bridge is used.
     */
    private WebViewHost host;

    public WebViewBridge(WebViewHost host) {
        this.host = host;
    }

    @Override
    public Context getContext() {
        return host.getWebView().getContext();
    }

    /**
     * Logs the view, and if it is a FrameLayout, logs its children and then follows the focused
     * child down. The chain ends when there is no focused child or the view is not a FrameLayout.
     */
    private void logViewTree(View view) {
        Logger2.e("=========================================================" + view);
        if (view instanceof FrameLayout) {
            FrameLayout fv = (FrameLayout) view;
            logViewTree(fv.getFocusedChild());
            for (int i = 0; i < fv.getChildCount(); i++) {
                Logger2.e("=======viewChild:" + fv.getChildAt(i));
            }
        }
    }

    @Override
    public void showCustomView(View view) {
        host.getBaseActivity().setLandscape(true);
        host.getWebView().setVisibility(View.GONE);
        if (host.getCustomView() != null) {
            host.getCustomView().setVisibility(View.GONE);
        }
        host.getWebContainer().setVisibility(View.VISIBLE);
        // The view is added on top of whatever the container already holds. onPageEnd clears the
        // container, which removes it again.
        host.getWebContainer().addView(view);
        host.getWebContainer().bringToFront();
        logViewTree(view);
    }

    @Override
    public void setPageTitle(String title) {
        BrowserViewActions.setTitle(this, title);
    }

    @Override
    public void onPageBegin(String url, Bitmap icon) {
        // A history entry is written only while isTraceKept() returns true, that is while private
        // mode is off (it defaults to true; NaviDialog turns private mode on by setting it false).
        if (TraceSettings.isTraceKept()) {
            String title = host.getTitle();
            History history = new History();
            // The icon path is built from the page's host name, so every page on the same site
            // points to one icon file, the one saveIconFile writes.
            history.icon = PathUtils.getIconFilePathForHash(UrlHelper.getInstance().getHost(url));
            history.title = title;
            history.url = url;
            history.time = System.currentTimeMillis();
            HistoryManager.getInstance().saveHistory(history);
        }
    }

    private static void saveIconFile(String url, Bitmap bp) {
        String fp = PathUtils.getIconFilePathForHash(UrlHelper.getInstance().getHost(url));
        BitmapUtils.saveBitmapToFile(new File(fp), bp);
    }

    @Override
    public void setFavicon(Bitmap icon) {
        if (icon != null) {
            // The URL is read on the calling thread before the thread starts, so the file name
            // matches the page that was current when the favicon arrived.
            String url = host.getUrl();
            new Thread(() -> saveIconFile(url, icon)).start();
        }
    }

    @Override
    public void setUrlText(String title) {
        // The argument is stored as the history title, under the same isTraceKept() condition as
        // onPageBegin.
        if (TraceSettings.isTraceKept()) {
            String url = host.getUrl();
            History history = new History();
            history.icon = PathUtils.getIconFilePathForHash(UrlHelper.getInstance().getHost(url));
            history.title = title;
            history.url = url;
            history.time = System.currentTimeMillis();
            // Each call saves a new record. Any merging with the entry from onPageBegin for the
            // same URL happens inside HistoryManager, not here.
            HistoryManager.getInstance().saveHistory(history);
        }
    }

    @Override
    public void onPageEnd() {
        // The order here is the reverse of showCustomView: portrait is restored, the web view and
        // the custom view are shown again, and the container is emptied and hidden.
        host.getBaseActivity().setLandscape(false);
        host.getWebView().setVisibility(View.VISIBLE);
        if (host.getCustomView() != null) {
            host.getCustomView().setVisibility(View.VISIBLE);
        }
        host.getWebContainer().removeAllViews();
        host.getWebContainer().setVisibility(View.GONE);
    }

    @Override
    public void setProgressValue(int newProgress) {
        BrowserViewActions.setProgress(this, newProgress);
    }

    @Override
    public boolean shouldOverrideUrl(String uri) {
        return BrowserViewActions.isUrlAllowed(this, uri);
    }

    @Override
    public void showFileChooser(ValueCallback filePathCallback) {
        FileChooserHelper.openFileChooser(this, filePathCallback);
    }
}
