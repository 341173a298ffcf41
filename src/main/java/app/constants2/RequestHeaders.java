/*
 * Builds the header map for the app's server calls. On every call it reads the locale from
 * AppSettings, the version name from the application context and the token from UserModeManager,
 * so a new locale or sign-in shows up in the next request.
 */
package app.constants2;

import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.db.user.UserMode;

import java.util.HashMap;

import app.user.UserModeManager;
import device.AppInfo;
import settings.AppSettings;

/**
 * Headers for calls made on behalf of the signed-in user: the app's i-lang, i-client and
 * i-version, plus the user's token as a bearer Authorization. Each call gets a new mutable map,
 * so a caller can add its own entries (a captcha cookie).
 */
public final class RequestHeaders {

    public static final String AUTHORIZATION = "Authorization";

    private RequestHeaders() {
    }

    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("i-lang", AppSettings.getInstance().getLocale().toLanguageTag());
        headers.put("i-client", "mobile");
        headers.put("i-version", AppInfo.getVersionName(BaseApplication.getAppContext()));
        // Without a signed-in user the call goes out without a token and the server refuses it.
        UserMode user = UserModeManager.getInstance().getCurrentUser();
        // A null or empty token leaves the header out entirely rather than sending "Bearer " with
        // nothing after it.
        if (user != null && user.token != null && !user.token.isEmpty()) {
            headers.put(AUTHORIZATION, "Bearer " + user.token);
        }
        return headers;
    }

    /**
     * Gives the same headers as getHeaders, in a new map on each call.
     */
    public static HashMap<String, String> create() {
        return getHeaders();
    }
}
