/*
 * Stand-in for the QQ SDK's com.tencent.connect.UnionInfo (not served by any registry). The union
 * id is only available through the QQ service, so the request reports an error.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Asks for the union id of the token's user.
 */
public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Without a valid session, or without the QQ service here, the listener gets onError on the
     * main thread.
     */
    public void getUnionId(IUiListener listener) {
        String detail = token.isSessionValid() ? "QQ service is not available" : "no valid QQ session";
        // Unlike the QQ SDK, which fetches the union id from the QQ service, this stub always
        // reports onError.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "union id unavailable", detail)));
    }
}
