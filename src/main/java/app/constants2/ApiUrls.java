/*
 * Gathers the URLs the app calls or opens. Most are formed by appending a path to
 * BuildConfig.API_HOST when the class initializes, and they sit alongside fixed external links,
 * two numeric codes and two scheme names. The two methods at the end build homepage links on each
 * call instead, picking a language segment from AppSettings so that a language change shows up in
 * the next link built. Nothing here performs a request; callers read these values and hand them to
 * their own HTTP code.
 */
package app.constants2;

import settings.AppSettings;
import com.renvivik.mobile.BuildConfig;

/**
 * Every endpoint is built on BuildConfig.API_HOST, so moving the server means changing that one
 * setting.
 */
public class ApiUrls {

    public static final String BIND_WECHAT_URL = BuildConfig.API_HOST + "/v2/app-bind/wechat";

    public static final String BIND_QQ_URL = BuildConfig.API_HOST + "/v2/app-bind/qq";

    public static final String BIND_GOOGLE_URL = BuildConfig.API_HOST + "/v2/app-bind/google";

    public static final String UNBIND_PHONE_URL = BuildConfig.API_HOST + "/v2/unbind/phone";

    public static final String UNBIND_EMAIL_URL = BuildConfig.API_HOST + "/v2/unbind/email";

    public static final String UNBIND_QQ_URL = BuildConfig.API_HOST + "/v2/unbind/qq";

    public static final String UNBIND_WECHAT_URL = BuildConfig.API_HOST + "/v2/unbind/wechat";

    public static final String UNBIND_GOOGLE_URL = BuildConfig.API_HOST + "/v2/unbind/google";

    public static final String UNBIND_SINA_URL = BuildConfig.API_HOST + "/v2/unbind/sina";

    public static final String UNBIND_FACEBOOK_URL = BuildConfig.API_HOST + "/v2/unbind/facebook";

    /**
     * Ends with a slash, as do DELETE_USER_URL and MODIFY_PASSWORD_URL, so anything a caller
     * appends lands after that slash.
     */
    public static final String UPDATE_PROFILE_URL = BuildConfig.API_HOST + "/v2/user/update_profile/";

    public static final String VERIFY_PASSWORD_URL = BuildConfig.API_HOST + "/v2//user/verify_password";

    public static final String DELETE_USER_URL = BuildConfig.API_HOST + "/v2/user/delete/";

    public static final String SYNC_LIST_URL = BuildConfig.API_HOST + "/v2/sync/list";

    public static final String SYNC_DOWNLOAD_URL = BuildConfig.API_HOST + "/v2/sync/download_url";

    public static final String SYNC_TOKEN_URL = BuildConfig.API_HOST + "/v2/sync/token";

    public static final String SYNC_DONE_URL = BuildConfig.API_HOST + "/v2/sync/done";

    public static final String ICON_TITLE_URL = BuildConfig.API_HOST + "/v2/icon/title";

    public static final String ICON_LOGO_LIST_URL = BuildConfig.API_HOST + "/v2/icon/get_logo_list";

    public static final String SEARCH_LIST_URL = BuildConfig.API_HOST + "/v2/search/list";

    public static final String WALLPAPER_LIST_URL = BuildConfig.API_HOST + "/v2/get_wallpaper_list";

    public static final String COLLECT_WALLPAPER_URL = BuildConfig.API_HOST + "/v2/collection_wallpaper";

    public static final String GET_COLLECT_WALLPAPER_URL = BuildConfig.API_HOST + "/v2/get_collection_wallpaper";

    public static final String WALLPAPERS_BY_ID_URL = BuildConfig.API_HOST + "/v2/get_wallpapers_by_id";

    public static final String QUERY_COLLECT_WALLPAPER_URL = BuildConfig.API_HOST + "/v2/query_collect_wallpaper";

    public static final String UPLOAD_PUBLIC_PRIVATE_TOKEN_URL = BuildConfig.API_HOST + "/v2/upload/public_private_token";

    /**
     * Held as an int, unlike the string codes in ResponseCodes, so compare it with == against a
     * numeric code rather than with equals.
     */
    public static final int CODE_3010 = 3010;

    public static final String APP_VERSION_URL = BuildConfig.API_HOST + "/v2/app/version";

    public static final int CODE_3012 = 3012;

    public static final String UPLOAD_AVATAR_URL = BuildConfig.API_HOST + "/v2/upload/avatar";

    /**
     * Scheme name alone, with no colon or slashes, as is HTTPS_SCHEME below.
     */
    public static final String HTTP_SCHEME = "http";

    public static final String UPLOAD_TOKEN_URL = BuildConfig.API_HOST + "/v2/upload/token";

    public static final String HTTPS_SCHEME = "https";

    public static final String ICONS_URL = BuildConfig.API_HOST + "/get-icons";

    /**
     * Despite the service name, this path and GOOGLE_SUGGESTION_URL resolve against API_HOST
     * rather than against that service's own host.
     */
    public static final String BAIDU_SUGGESTION_URL = BuildConfig.API_HOST + "/su";

    public static final String WEATHER_LOCATE_URL = BuildConfig.API_HOST + "/city/locate";

    public static final String GOOGLE_SUGGESTION_URL = BuildConfig.API_HOST + "/complete/search";

    public static final String WEATHER_CITY_LIST_URL = BuildConfig.API_HOST + "/city/list";

    public static final String GET_USER_PROFILE_URL = BuildConfig.API_HOST + "/v2/user/get_user_profile";

    public static final String WEATHER_FORECAST_URL = BuildConfig.API_HOST + "/weather/forecast";

    public static final String GET_REGISTER_CODE_URL = BuildConfig.API_HOST + "/v2/get_register_code2";

    /**
     * Only a prefix ending in code_, not a full URL; callers must append the rest of the icon path
     * themselves.
     */
    public static final String WEATHER_CODE_ICON_PREFIX = BuildConfig.API_HOST + "/assets/weather/code_";

    public static final String GET_CODE_URL = BuildConfig.API_HOST + "/v2/get_code2";

    /**
     * This link and the other policy, support and script-site links are absolute and do not follow
     * API_HOST.
     */
    public static final String ABOUT_POLICY_URL = "https://policies.addonhub.example/policies/about.html";

    public static final String SEND_PHONE_CODE_URL = BuildConfig.API_HOST + "/v2/phone/send_code";

    public static final String CONTACT_POLICY_URL = "https://policies.addonhub.example/policies/contact.html";

    public static final String GET_EMAIL_BIND_CODE_URL = BuildConfig.API_HOST + "/v2/get_email_bind_code";

    public static final String TERMS_POLICY_URL = "https://policies.addonhub.example/policies/terms.html";

    public static final String GET_VERIFY_IMAGE_URL = BuildConfig.API_HOST + "/v2/verify/get_img";

    public static final String QQ_SUPPORT_URL = "https://support.qq.com/products/403336";

    public static final String INSPECT_CODE_URL = BuildConfig.API_HOST + "/v2/inspce_code";

    public static final String GREASYFORK_URL = "https://greasyfork.org/";

    public static final String FORGET_PASSWORD_URL = BuildConfig.API_HOST + "/v2/user/forget_password";

    public static final String OPENUSERJS_URL = "https://openuserjs.org/";

    public static final String VERIFY_PHONE_CODE_URL = BuildConfig.API_HOST + "/v2/phone/verify_code";

    public static final String USERSCRIPT_ZONE_URL = "https://www.userscript.zone/";

    public static final String REFRESH_TOKEN_URL = BuildConfig.API_HOST + "/v2/refresh_token";

    public static final String VIA_APP_URL = "http://via-app.cn/";

    public static final String REGISTER_URL = BuildConfig.API_HOST + "/v2/user/register";

    public static final String RESET_PASSWORD_URL = BuildConfig.API_HOST + "/v2/user/reset_password";

    public static final String MODIFY_PASSWORD_URL = BuildConfig.API_HOST + "/v2/user/modify_password/";

    public static final String LOGIN_URL = BuildConfig.API_HOST + "/v2/user/login";

    public static final String MOBILE_LOGIN_URL = BuildConfig.API_HOST + "/v2/login_code/mobile_login";

    public static final String LOGIN_WECHAT_URL = BuildConfig.API_HOST + "/v2/app-login/wechat";

    public static final String LOGIN_QQ_URL = BuildConfig.API_HOST + "/v2/app-login/qq";

    public static final String LOGIN_GOOGLE_URL = BuildConfig.API_HOST + "/v2/app-login/google";

    public static final String BIND_PHONE_URL = BuildConfig.API_HOST + "/v2/bind/phone";

    public static final String BIND_EMAIL_URL = BuildConfig.API_HOST + "/v2/bind/email";

    /**
     * Builds the privacy link at call time from the homepage base. It adds /zh when AppSettings
     * reports Chinese and /en otherwise, then /browser-privacy with a t parameter holding the
     * current epoch milliseconds. For example, English at t=1000 gives base +
     * /en/browser-privacy?t=1000. Because t changes on every call, two calls return different
     * URLs, so a cache keyed on the URL won't reuse an earlier page.
     */
    public static final String getPrivacyUrl() {
        String url = "https://www.homepage.example";
        // The language is read on every call rather than cached, so switching language changes the
        // next URL returned.
        if (AppSettings.getInstance().isChinese()) {
            url += "/zh";
        } else {
            url += "/en";
        }
        url += "/browser-privacy?t=" + System.currentTimeMillis();
        return url;
    }

    /**
     * Unlike getPrivacyUrl, this adds a segment only for Chinese and none for other languages, and
     * appends no timestamp. The result is base + /zh/app/ for Chinese and base + /app/ for any
     * other language.
     */
    public static final String getAppUrl() {
        String url = "https://www.homepage.example";
        if (AppSettings.getInstance().isChinese()) {
            url += "/zh";
        }
        url += "/app/";
        return url;
    }

}
