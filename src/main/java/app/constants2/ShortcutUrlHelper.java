package app.constants2;

import android.text.TextUtils;

/**
 * Turns a home icon's stored target into the address the page stack opens.
 */
public final class ShortcutUrlHelper {

    private ShortcutUrlHelper() {
    }

    /**
     * The app's own pages (infinity://weather and the like) and every target with a scheme open as
     * stored; a bare host such as "example.com" gets "http://" in front, as typed addresses do.
     * The icon's uuid only identifies the icon: the target alone names the page, and an icon
     * without a target opens the empty address.
     */
    public static String buildUrl(String target, String uuid) {
        if (TextUtils.isEmpty(target)) {
            return "";
        }
        String url = target.trim();
        if (url.contains("://") || url.startsWith("about:") || url.startsWith("javascript:")) {
            return url;
        }
        return "http://" + url;
    }
}
