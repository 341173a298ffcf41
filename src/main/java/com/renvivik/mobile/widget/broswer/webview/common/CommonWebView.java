/*
 * A WebView subclass that sets up its own settings, helpers and clients, and turns long presses,
 * touches and scrolling into browser actions. The constructor applies settings, then builds the
 * SyncLocalStore bridge, a GestureHandler and an ActionModeWrapper over it, and installs download,
 * page and chrome clients; the GestureHandler serves as the BrowserView listener for both clients.
 * Touch positions saved in onInterceptTouchEvent place the long-press menus. onResume settles
 * pending chrome prompts and reapplies settings, so font size, user agent or no-image mode changed
 * elsewhere take effect. Scroll position decides whether the surrounding RefreshView may pull to
 * refresh.
 */
package com.renvivik.mobile.widget.broswer.webview.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.browser3.BrowserView;
import app.browser3.RefreshView;
import app.browser3.WebViewAccess;
import com.renvivik.mobile.widget.broswer.webview.hitresult.HitResultMenu;
import device.AppInfo;
import app.fontsize.FontSizeManager;
import app.image.Logger2;
import permission.ActionModeWrapper;
import permission.GestureHandler;
import permission.SyncLocalStore;
import setting.HomeSettingManager;
import useragent.UserAgentProvider;

public class CommonWebView
        extends WebView
        implements View.OnLongClickListener, WebViewAccess {
    private static final String TAG = "WebViewGM";
    private boolean scrolled = false;
    private float touchX;
    private float touchY;
    private CommonWebViewClient client;
    private CommonWebChromeClient chromeClient;
    private HitResultMenu hitResultListener;
    private String currentUrl;
    private SyncLocalStore bridge;
    private GestureHandler gestureHandler;
    private ActionModeWrapper actionModeWrapper;
    private RefreshView scrollChangedListener;

    public CommonWebView(Context context) {
        this(context, null);
    }

    public CommonWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.webViewStyle);
    }

    public CommonWebView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        // Runs before the helpers and clients below exist, so applySettings must not use them.
        applySettings();
        bridge = new SyncLocalStore(this, AppInfo.getInfo(), TAG);
        gestureHandler = new GestureHandler(context, this, bridge);
        actionModeWrapper = new ActionModeWrapper(bridge);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setWebContentsDebuggingEnabled(false);
        setOnLongClickListener(this);
        setDownloadListener(new CommonDownloadClient(context));
        // CommonWebViewClient calls getContext on its listener while constructing, so
        // gestureHandler must already be set here.
        client = new CommonWebViewClient(gestureHandler, TAG, AppInfo.getInfo(), bridge);
        setWebViewClient(client);
        // This instance is passed twice: as the view supplying the context and as the
        // WebViewAccess whose getUrl goes out with permission requests.
        chromeClient = new CommonWebChromeClient(this, this, gestureHandler);
        setWebChromeClient(chromeClient);
    }

    /**
     * 应用视图配置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void applySettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 启动DOM StorageApi功能
        settings.setDomStorageEnabled(true);
        // 启动地理位置权限选项
        settings.setGeolocationEnabled(true);
        /** 禁用密码填充 */
        settings.setSavePassword(false);
        // 禁用表单填充
        settings.setSaveFormData(false);
        // app存储数据应用
        settings.setAppCacheEnabled(true);
        // 设置 app 存储最大限制
        settings.setAppCacheMaxSize(50 * 1024 * 1024);
        // 页面布局大小设置
        settings.setUseWideViewPort(true);
        // 缩放使能
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 页面布局方式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);


        /**
         * 多窗口使能
         */
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 插件使能
        settings.setPluginState(
                android.webkit.WebSettings.PluginState.ON
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(3);
        }

        // The FontSizeManager progress is used as a text zoom percentage; with progress 120 and a
        // current zoom of 100, text is set to 120%, while an equal value leaves the setting
        // untouched.
        int textZoom = FontSizeManager.getInstance().getProgress();
        if (textZoom != settings.getTextZoom()) {
            settings.setTextZoom(textZoom);
        }

        /**
         * 针对app进行UserAgent 设置
         */
        final String newUa = UserAgentProvider.getUserAgent();
        // The user agent is replaced only when it differs, so the repeated calls from onResume
        // leave an unchanged string alone.
        final String curUa = settings.getUserAgentString();
        if (!TextUtils.equals(newUa, curUa)) {
            Logger2.log("curUa update");
            settings.setUserAgentString(newUa);
        }
        Logger2.log("curUa: " + curUa);

        // Reread on every call, so toggling no-image mode applies at the next resume.
        settings.setBlockNetworkImage(HomeSettingManager.getInstance().isNoImageMode());
    }

    public CommonWebChromeClient getChromeClient() {
        return this.chromeClient;
    }

    public CommonWebViewClient getClient() {
        return this.client;
    }

    @Override
    public WebView getWebView() {
        return this;
    }

    @Override
    public int getContentHeight() {
        // Scaled by the view's vertical scale and truncated, e.g. 2000 content pixels at scaleY
        // 0.5 report 1000.
        return (int) (super.getContentHeight() * getScaleY());
    }

    @Override
    public boolean hasUrl(String urlText) {
        // Reports false for every URL passed in.
        return false;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // currentUrl holds what getUrl returns right after the request, not the url argument.
        currentUrl = getUrl();
        Logger2.log("loadUrl mCurUrl: " + currentUrl + " this: " + this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Each touch saves its position for the long-press menus and closes any open hit-result
        // menu, without consuming the event.
        this.touchX = event.getX();
        this.touchY = event.getY();
        if (this.hitResultListener != null) {
            this.hitResultListener.dismiss();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onLongClick(View view) {
        HitTestResult result = getHitTestResult();
        String extra = result.getExtra();
        // Without a menu listener the long press is left unhandled and the view's default
        // long-press handling runs.
        if (this.hitResultListener == null) return false;
        this.hitResultListener.reset();
        switch (result.getType()) {

            case HitTestResult.UNKNOWN_TYPE:
                break;
            case HitTestResult.PHONE_TYPE:
                this.hitResultListener.reset();
                this.hitResultListener.showPhoneMenu(this.touchX, this.touchY, extra);
                break;
            case HitTestResult.GEO_TYPE:
                this.hitResultListener.reset();
                this.hitResultListener.showGeoMenu(this.touchX, this.touchY, extra);
                break;
            case HitTestResult.EMAIL_TYPE:
                this.hitResultListener.reset();
                this.hitResultListener.showEmailMenu(this.touchX, this.touchY, extra);
                break;
            // Only image hits return true and consume the long press; other menus return false, so
            // the default handling still runs too.
            case HitTestResult.IMAGE_TYPE:
            case HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                this.hitResultListener.reset();
                this.hitResultListener.showImageMenu(this.touchX, this.touchY, extra);
                return true;
            case HitTestResult.SRC_ANCHOR_TYPE:
                this.hitResultListener.reset();
                this.hitResultListener.showLinkMenu(this.touchX, this.touchY, extra);
                break;
            case HitTestResult.EDIT_TEXT_TYPE:
                this.hitResultListener.reset();
                this.hitResultListener.showEditTextMenu(this.touchX, this.touchY, extra);
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onResume() {
        // Pending geolocation and media prompts are settled, and new ones are ignored for 300 ms,
        // before the page resumes.
        if (this.chromeClient != null) this.chromeClient.pausePrompts();
        super.onResume();
        applySettings();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // scrollY 0 gives false and any positive value gives true; pull to refresh is allowed only
        // at scrollY 0.
        scrolled = getScrollY() > 0;
        if (scrollChangedListener != null) {
            scrollChangedListener.setRefreshable(getScrollY() == 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a finger lift marks the gesture handler's tracker as touched; every event still
            // goes on to WebView.
            gestureHandler.getTouchTracker().setTouched(true);
        }
        return super.onTouchEvent(event);
    }

    public void setHitResultListener(HitResultMenu hitResultListener) {
        this.hitResultListener = hitResultListener;
    }

    public void setScroller(boolean scroller) {
        // Overrides the flag onScrollChanged keeps; the next scroll recomputes it.
        this.scrolled = scroller;
    }

    public void setWebScrollChangedListener(RefreshView scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
        // Shared with the gesture handler, so both work with the same RefreshView.
        gestureHandler.setScrollChangedListener(scrollChangedListener);
    }

    /** The layout around this web view, told of loads for its placeholders; null without one. */
    public RefreshView getRefreshView() {
        return scrollChangedListener;
    }

    public void setWebViewActionListener(BrowserView listener) {
        // Stored only in the gesture handler; this view keeps no reference to the listener.
        gestureHandler.setActionListener(listener);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        Logger2.logError(callback.getClass().toString());
        // The platform's action mode, such as text selection, is returned wrapped by
        // ActionModeWrapper over the bridge.
        final ActionMode mode = super.startActionMode(callback, type);
        return actionModeWrapper.wrap(mode);
    }
}
