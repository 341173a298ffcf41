/*
 * Access to a wrapped WebView: its URL, its heights, URL loading and JavaScript interface
 * registration.
 */
package app.browser3;

import android.webkit.WebView;

public interface WebViewAccess {
    WebView getWebView();
    String getUrl();
    boolean hasUrl(String url);
    int getHeight();
    int getContentHeight();
    void loadUrl(String url);
    void addJavascriptInterface(Object object, String name);
}
