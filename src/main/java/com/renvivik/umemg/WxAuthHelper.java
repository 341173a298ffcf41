/*
 * Starts a WeChat login. login stores the callback on WXEntryActivity, calls onStart, and then, on
 * a new thread, registers the app and sends a snsapi_userinfo auth request that carries a fresh
 * random state. That state is recorded in WXEntryActivity.authState before the request is sent, so
 * the returning response can be matched to it. getApi creates one shared IWXAPI on first use.
 */
package com.renvivik.umemg;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

public class WxAuthHelper {
    public static String appId = "YOUR_WECHAT_APP_ID";
    public static String appSecret = "YOUR_WECHAT_APP_SECRET";
    private static IWXAPI api;

    public static IWXAPI getApi(Context context) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, appId, true);
        }
        return api;
    }

    private static void registerAndSendAuth(Context context) {
        getApi(context).registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = newState();
        // The state is recorded before sendReq so that even a fast response finds it.
        WXEntryActivity.authState = req.state;
        // Uses the field directly; getApi above has already filled it in.
        api.sendReq(req);
    }

    private static String newState() {
        // 16 random bytes formatted as 32 lowercase hex characters; a byte of -1 formats as "ff".
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }


    public static void login(Context context, LoginCallback listener) {
        WXEntryActivity.listener = listener;
        if (listener != null) {
            listener.onStart();
        }
        // Registering and sending run off the caller's thread; onStart has already been called on
        // the caller's thread.
        new Thread(() -> registerAndSendAuth(context)).start();
    }
}
