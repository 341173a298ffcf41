/*
 * Gives WebViewBridge access to a page container: its activity, the web view, an optional custom
 * view, the container for fullscreen views, and the current URL and title.
 */
package webview;

import android.view.View;
import android.view.ViewGroup;

import com.renvivik.baselib.act.ActivityBase;

/**
 * WebViewHost是某个持有WebView容器，能访问WebView相关属性的对象。
 */
public interface WebViewHost {
    /**
     * @return 返回具体的容器所在的Activity.
     */
    ActivityBase getBaseActivity();

    /**
     * @return 承载页面的WebView
     */
    View getWebView();

    /**
     * 获取自定义View
     */
    View getCustomView();

    ViewGroup getWebContainer(); // 获取UI容器

    /**
     * WebView的Url
     */
    String getUrl();

    /**
     * web页面的title
     */
    String getTitle();
}
