/*
 * Opens a social network link through ACTION_VIEW intents. Each public method builds an
 * app-specific URI and a web address, then openInApp tries the app first and falls back to the
 * web. If neither can be started, the call returns silently.
 */
package com.renvivik.mobile.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's pages on social networks: in the network's own app when it is installed,
 * else in whatever handles the web address.
 */
public final class SocialLinkUtils {

    private SocialLinkUtils() {
    }

    /** The Weibo profile of the given user id. */
    public static void openWeibo(Context context, String uid) {
        // The uid is concatenated without escaping, so it must already be safe inside a URI.
        openInApp(context, "com.sina.weibo", "sinaweibo://userinfo?uid=" + uid, "https://weibo.com/u/" + uid);
    }

    public static void openTwitter(Context context, String url) {
        // Twitter gets the same address for the app and the web, so only the package pin differs
        // between the two attempts.
        openInApp(context, "com.twitter.android", url, url);
    }

    public static void openFacebook(Context context, String url) {
        // The web address is encoded into the href parameter so its own query survives inside the
        // fb URI.
        openInApp(context, "com.facebook.katana", "fb://facewebmodal/f?href=" + Uri.encode(url), url);
    }

    private static void openInApp(Context context, String packageName, String appUri, String webUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri));
        // Pinning the package makes startActivity throw ActivityNotFoundException when that app is
        // absent, which is what triggers the web fallback.
        intent.setPackage(packageName);
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException notInstalled) {
            // The fallback has no package pin, so any handler for the web address may open it.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException noBrowser) {
                // Nothing on the device opens web addresses; the tap does nothing.
            }
        }
    }
}
