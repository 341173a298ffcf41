/*
 * Receives WeChat SDK callbacks and finishes the login over HTTP. onCreate gives the launching
 * intent to the SDK, which calls onResp. The response is handled on the UI thread, where its state
 * is checked against authState, which WxAuthHelper set. The returned code is then exchanged for an
 * access token and openid, and those are used to fetch the user profile. Results and every failure
 * go to the static listener, which WxAuthHelper.login sets before the request.
 */
package com.renvivik.umemg;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.image.Logger2;
import app.web.HttpHelper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity  extends FragmentActivity implements IWXAPIEventHandler {
    private IWXAPI api;
    private final String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private final String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo";
    /**
     * Static, so the activity the SDK launches reaches the callback that WxAuthHelper.login
     * stored; every use checks it for null.
     */
    public static LoginCallback listener;
    /**
     * Volatile because WxAuthHelper writes it on a background thread and handleAuthResponse reads
     * it on the UI thread.
     */
    static volatile String authState;

    /**
     * A static hop that lets the anonymous callback call the instance method on this activity.
     */
    public static void fetchUserInfo(WXEntryActivity activity, String token, String openId) {
        activity.requestUserInfo(token, openId);
    }

    private void requestAccessToken(String code) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("appid", WxAuthHelper.appId);
        maps.put("grant_type", "authorization_code");
        maps.put("secret", WxAuthHelper.appSecret);
        maps.put("code", code);
        HttpHelper.get(accessTokenUrl, maps, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (listener != null)
                    listener.onFailure();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A body without access_token or openid throws here and is reported as
                    // onFailure.
                    JSONObject tokenObject = new JSONObject(response.body());
                    String accessToken = tokenObject.getString("access_token");
                    String openId = tokenObject.getString("openid");
                    WXEntryActivity.fetchUserInfo(WXEntryActivity.this, accessToken, openId);
                } catch (Exception e) {
                    if (listener != null)
                        listener.onFailure();
                }
            }
        });
    }

    private void requestUserInfo(String accessToken, String openId) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("access_token", accessToken);
        maps.put("openid", openId);
        HttpHelper.get(userInfoUrl, maps, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (listener != null)
                    listener.onFailure();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Every profile field is flattened to a string, and the access token is added
                    // so the caller gets it next to the profile.
                    JSONObject userObject = new JSONObject(response.body());
                    HashMap<String, String> map = toMap(userObject);
                    map.put("access_token", accessToken);
                    if (listener != null)
                        listener.onUserInfo(map);
                } catch (Exception e) {
                    if (listener != null)
                        listener.onFailure();
                }
            }
        });
    }

    private void handleAuthResponse(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The volatile field is read once, so the check below and the clear use the same
                // value.
                String expectedState = authState;
                // Responses that are not SendAuth responses, arrive with no pending state, or
                // carry a different state all go to onFailure.
                if (resp instanceof SendAuth.Resp
                        && expectedState != null
                        && expectedState.equals(((SendAuth.Resp) resp).state)) {
                    // Clearing the state makes it valid once, so a repeated response with the same
                    // state fails.
                    authState = null;
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    requestAccessToken(authResp.code);
                } else {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (listener != null) {
                    listener.onCancelled();
                }
                break;
            default:
                if (listener != null) {
                    listener.onFailure();
                }
                break;
        }
    }

    /**
     * Values are turned into strings with toString, so {"a":1,"b":{"c":2}} becomes a="1" and
     * b="{\"c\":2}".
     */
    public HashMap<String, String> toMap(JSONObject object) {
        HashMap<String, String> map = new HashMap<>();
        Iterator<?> keys = object.keys();
        while (keys.hasNext()) {
            String key;
            try {
                key = keys.next().toString();
                String entry = object.get(key).toString();
                map.put(key, entry);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return map;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Signature checking is off here, unlike the instance WxAuthHelper creates.
        api = WXAPIFactory.createWXAPI(this, WxAuthHelper.appId, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger2.e("====" + resp.errCode);
        // The response is queued for the UI thread, and finish() follows at once; the HTTP
        // callbacks use the listener, not the activity's UI.
        runOnUiThread(() -> handleAuthResponse(resp));
        finish();
    }
}
