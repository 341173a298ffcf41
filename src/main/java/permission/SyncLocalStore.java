/*
 * Exposes one object to the page's JavaScript under a name chosen by the caller. Through it, user
 * scripts read the product token and get, set or delete values that ScriptTmpValueManager keys by
 * script name, namespace and key. handleUrl is called separately, from link handling, to send
 * userscript files to the download client.
 */
package permission;

import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renvivik.mobile.db.script.mode.ScriptTmpValueMode;
import com.renvivik.mobile.widget.broswer.webview.common.CommonDownloadClient;

import app.script.ScriptTmpValueManager;
import useragent.UserAgentProvider;

/**
 * The page-side store of the user scripts: added to the web view under the tag name, it answers
 * a script's value reads at once (synchronously) from the stored script values, and takes a
 * userscript link out of the page so it is installed instead of shown.
 */
public class SyncLocalStore {

    private final WebView webView;
    private final String appInfo;

    public SyncLocalStore(WebView webView, String appInfo, String tag) {
        this.webView = webView;
        this.appInfo = appInfo;
        // Registered in the constructor, so pages loaded from then on can see it. Its
        // JavascriptInterface methods run on the web view's background thread, not on the main
        // thread.
        webView.addJavascriptInterface(this, tag);
    }

    /** The script handler's product token, as scripts read it from their info object. */
    @JavascriptInterface
    public String getInfo() {
        return appInfo;
    }

    /** The value a script stored under key, or defaultValue when it stored none. */
    @JavascriptInterface
    public String getValue(String name, String namespace, String key, String defaultValue) {
        ScriptTmpValueMode mode = ScriptTmpValueManager.getInstance().findValue(name, namespace, key);
        // A script that never stored the key gets its own default back, so a read never needs a
        // separate check that the key exists.
        return mode != null ? mode.value : defaultValue;
    }

    @JavascriptInterface
    public void setValue(String name, String namespace, String key, String value) {
        ScriptTmpValueManager.getInstance().saveValue(name, namespace, key, value);
    }

    @JavascriptInterface
    public void deleteValue(String name, String namespace, String key) {
        ScriptTmpValueManager.getInstance().deleteValue(name, namespace, key);
    }

    /**
     * A link to a .user.js file goes to the download client, which reads and installs the script;
     * every other URL is left to the page.
     */
    public boolean handleUrl(String url) {
        // Only the path is tested, so a query string after the file name does not prevent a match;
        // a null URL is left to the page.
        String path = url == null ? null : Uri.parse(url).getPath();
        if (path == null || !path.endsWith(".user.js")) {
            return false;
        }
        new CommonDownloadClient(webView.getContext())
                .onDownloadStart(url, UserAgentProvider.getUserAgent(), null, "text/javascript", 0);
        return true;
    }
}
