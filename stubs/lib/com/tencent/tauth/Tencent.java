/*
 * Stand-in for the QQ SDK's com.tencent.tauth.Tencent (not served by any registry). No QQ client
 * exists here, so a login reports an error to its listener instead of opening QQ.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * Holds the app id and the session (openid, access token) of one QQ app id.
 */
public class Tencent {
    /** Error code reported when no QQ client can take the login. */
    public static final int ERROR_NO_CLIENT = -6;

    private static boolean permissionGranted;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Records the user's consent to the SDK's privacy terms.
     */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /**
     * Reports ERROR_NO_CLIENT on the main thread: the login needs the QQ client, which is absent.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        // Always fails, unlike the QQ SDK, which starts a login through the QQ client or a web
        // page.
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_NO_CLIENT, "QQ client is not installed", scope)));
        return ERROR_NO_CLIENT;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * Results would come from the QQ client's activity; since this stand-in never starts one, no
     * result is ours and false is returned.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // The QQ SDK hands login results to the listener here; this stub ignores its arguments and
        // returns false.
        return false;
    }
}
