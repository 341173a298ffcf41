/*
 * Bridges WebView chrome events to the browser UI and to a permission helper. Progress, favicon,
 * title and full-screen custom views are forwarded to the BrowserView listener. Geolocation
 * prompts and media PermissionRequests are kept in fields and handed to WebPermissionHandler,
 * which answers later through onNavigate and onResult; each answer clears its stored callback, so
 * a second one finds nothing. pausePrompts, called from CommonWebView.onResume, settles pending
 * requests through the helper and then drops new prompts for 300 ms. File choosing first asks for
 * storage and camera runtime permissions.
 */
package com.renvivik.mobile.widget.broswer.webview.common;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import app.browser3.BrowserView;
import app.browser3.ResultReporter;
import app.browser3.WebViewAccess;
import app.image.Logger2;
import permission.WebPermissionHandler;

public class CommonWebChromeClient extends WebChromeClient implements ResultReporter {
    private WebViewAccess webView;
    private Context context;
    private BrowserView listener;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Built on the looper of the constructing thread, so the delayed clearPaused runs on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * True for 300 ms after pausePrompts; while set, geolocation and media prompts return early
     * without being stored, so this class never answers them.
     */
    private boolean paused;
    private WebPermissionHandler permissionHelper;
    private String geolocationOrigin;
    private GeolocationPermissions.Callback geolocationCallback;
    private PermissionRequest permissionRequest;

    public CommonWebChromeClient(WebView view, WebViewAccess webView, BrowserView listener) {
        this.listener = listener;
        this.webView = webView;
        this.context = view.getContext();
        this.permissionHelper = new WebPermissionHandler(context, this);
    }



    private void clearPaused() {
        paused = false;
    }

    @Override
    public void onResult(boolean isGPS, String... permissions) {
        if (permissionRequest != null) {
            // Grants every resource the page asked for, or denies all, then clears the request so
            // a later result is ignored.
            if (isGPS) permissionRequest.grant(permissionRequest.getResources()); else permissionRequest.deny();
            permissionRequest = null;
        }
    }

    @Override
    public void onNavigate(String url, boolean allow, boolean remember) {
        if (this.geolocationCallback != null) {
            // The given url is passed to WebView as the origin of the stored prompt.
            this.geolocationCallback.invoke(url, allow, remember);
            this.geolocationCallback = null;
        }
    }

    public void pausePrompts() {
        paused = true;
        // Removing the earlier pending reset makes repeated calls restart the 300 ms window
        // instead of ending it early.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::clearPaused, 300);
        // A pending geolocation prompt is reported to the helper for its origin; its WebView
        // callback is dropped below, not invoked.
        if (geolocationOrigin != null && geolocationCallback != null) {
            permissionHelper.notifyLocationGranted(geolocationOrigin);
        }
        if (permissionRequest != null) {
            permissionHelper.requestAudioPermission(
                    permissionRequest.getResources()
            );
        }
        // Cleared after the helper calls, so a later onResult or onNavigate has nothing to answer.
        geolocationCallback = null;
        geolocationOrigin = null;
        permissionRequest = null;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (paused) return;
        this.geolocationOrigin = origin;
        this.geolocationCallback = callback;
        // The page URL and the requesting origin go to the helper; the answer comes back through
        // onNavigate.
        permissionHelper.requestLocationPermission(webView.getUrl(), origin);
    }

    @Override
    public void onHideCustomView() {
        Logger2.log("WebView onHideCustomView onHideCustomView");
        super.onHideCustomView();
        if (this.listener != null) {
            this.listener.onPageEnd();
        }
        if (this.customViewCallback != null) {
            // Uses the callback kept by onShowCustomView to tell WebView the full-screen view is
            // gone.
            this.customViewCallback.onCustomViewHidden();
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (paused) return;
        this.permissionRequest = request;
        permissionHelper.requestMediaPermission(
                webView.getUrl(), request.getResources()
        );
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.listener != null) {
            this.listener.setProgressValue(newProgress);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if (this.listener != null) {
            this.listener.setFavicon(icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A blank page's title is not passed on, so the listener keeps its previous text.
        if ("about:blank".equals(title))
            return;
        super.onReceivedTitle(view, title);
        if (this.listener != null) {
            this.listener.setUrlText(title);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        Logger2.log("WebView onShowCustomView onShowCustomView view: ");
        super.onShowCustomView(view, callback);
        if (this.listener != null) {
            this.listener.showCustomView(view);
        }
        this.customViewCallback = callback;
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView,
            ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams
    ) {
        // On denial the callback gets null, which lets WebView open a chooser again; a permanent
        // denial also opens the permission settings screen. The chooser itself opens only when
        // both permissions are granted.
        XXPermissions.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        filePathCallback.onReceiveValue(null);
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all && listener != null) {
                            listener.showFileChooser(filePathCallback);
                        }
                    }
                });
        // True tells WebView this client owns filePathCallback and will answer it.
        return true;
    }
}
