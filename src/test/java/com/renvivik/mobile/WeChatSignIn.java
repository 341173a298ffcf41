/*
 * Signs a user in the way the WeChat SDK would answer. It opens the login screen, drains the
 * looper, taps the WeChat button, then hands the SDK listener a user-info map whose union id, open
 * id, nickname and access token all derive from the name, so the same name always yields the same
 * ids. It returns once a current user is stored.
 */
package com.renvivik.mobile;

import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.umemg.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.user.UserModeManager;

/** Signs in as WeChat's SDK answers the login screen's WeChat button, for jobs that need a user. */
public final class WeChatSignIn {
    private WeChatSignIn() {
    }

    public static void as(String name) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.bt_wechat).performClick();
        Map<String, String> info = new HashMap<>();
        info.put("unionid", "wx-union-" + name);
        info.put("openid", "wx-open-" + name);
        info.put("nickname", name);
        info.put("access_token", "wx-access-" + name);
        WXEntryActivity.listener.onUserInfo(info);
        Await.until(() -> UserModeManager.getInstance().getCurrentUser() != null);
    }
}
