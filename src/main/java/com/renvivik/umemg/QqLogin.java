/*
 * Runs a QQ login through the Tencent SDK and reports through a LoginCallback. login() sets
 * loggingIn and starts the SDK flow with this object as the listener. onComplete reads the openid,
 * token and expiry from the reply, stores them on the Tencent instance, and asks UnionInfo for the
 * union id, which reaches the callback together with the access token. loggingIn gates the outer
 * onCancel, onComplete and onError, so only replies after login() reach the callback, and each of
 * those three clears it.
 */
package com.renvivik.umemg;

import android.app.Activity;

import com.tencent.connect.UnionInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONObject;

public class QqLogin implements IUiListener {
    private final String appId = "YOUR_QQ_APP_ID";
    private Tencent tencent = null;
    private Activity activity;
    /**
     * Set only by login(); it is cleared by the outer handlers before any union-id reply can
     * arrive, so the inner listener does not check it.
     */
    private boolean loggingIn;
    private LoginCallback callback;
    private String graphUrl = "https://graph.qq.com/oauth2.0/me";

    public QqLogin(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        tencent = Tencent.createInstance(appId, activity);
    }


    public void login() {
        loggingIn = true;
        if (callback != null)
            callback.onStart();
        // Requests the "all" scope, and this object receives the result.
        tencent.login(activity, "all", this);
    }

    @Override
    public void onCancel() {
        if (loggingIn) {
            callback.onCancelled();
        }
        loggingIn = false;
    }

    @Override
    public void onComplete(Object o) {
        // The reply is cast to JSONObject; a missing openid, access_token or expires_in throws
        // before the union-id request is sent.
        if (o != null && loggingIn) {
            JSONObject jsonObject = (JSONObject) o;
            try {
                String openId = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                // The openid and token must be set on the Tencent instance before getQQToken,
                // because the UnionInfo request is built from that token.
                tencent.setOpenId(openId);
                tencent.setAccessToken(accessToken, expires);
                QQToken qqToken = tencent.getQQToken();
                UnionInfo unionInfo = new UnionInfo(activity, qqToken);
                unionInfo.getUnionId(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        if (o != null) {
                            JSONObject jsonObject = (JSONObject) o;
                            try {
                                HashMap<String, String> map = new HashMap<>();
                                String unionId = jsonObject.getString("unionid");
                                map.put("access_token", accessToken);
                                map.put("unionid", unionId);
                                if (callback != null)
                                    callback.onUnionIdReceived(map);
                                // Returning here skips the fallback onError call below.
                                return;
                            } catch (Exception e) {

                            }
                        }
                        // A null reply or a missing unionid ends up here and is reported as a
                        // failure.
                        onError(null);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        callback.onFailure();
                    }

                    @Override
                    public void onWarning(int i) {
                        // Warnings are passed to the outer onWarning, which does nothing.
                        QqLogin.this.onWarning(i);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancelled();
                    }
                });


            } catch (Exception e) {

            }
        }
        // Cleared even when the reply is null or was ignored, so later replies do not reach the
        // callback until login() is called again.
        loggingIn = false;
    }

    @Override
    public void onError(UiError uiError) {
        if (loggingIn) {
            callback.onFailure();
        }
        loggingIn = false;
    }

    @Override
    public void onWarning(int i) {

    }
}
