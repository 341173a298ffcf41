/*
 * Builds the User-Agent lazily on first use by appending AppInfo's string to the WebView default,
 * then returns the cached value on every later call.
 */
package useragent;

import android.webkit.WebSettings;

import com.renvivik.baselib.BaseApplication;

import device.AppInfo;

/**
 * The User-Agent the app browses with: the system WebView's default one followed by the app's
 * product token, so pages, downloads and image saves all present the same agent.
 */
public final class UserAgentProvider {

    private static String userAgent;

    private UserAgentProvider() {
    }

    /**
     * Synchronized so that two first callers on different threads build and store a single value.
     */
    public static synchronized String getUserAgent() {
        if (userAgent == null) {
            userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getAppContext()) + " " + AppInfo.getInfo();
        }
        return userAgent;
    }
}
