/*
 * Drives the login flows: email or phone with a password, a mobile code, and the Google, wechat
 * and qq callbacks inherited from LoginThirdPresenter. Each flow clears the error shown by the
 * shared callback and shows the loading text. It then builds a small map of form fields and posts
 * it with HttpHelper to an API_HOST endpoint, so all responses land in the one LoginCallBack.
 * setTipView must run before the first getCallBack call, because the callback captures tipView
 * when it is built.
 */
package com.renvivik.mobile.mvp.presenter.user.login;

import android.app.Activity;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.context.ContextProvider;
import hash.HashUtils;
import app.image.ResourceUtils;
import app.web.HttpHelper;
import com.renvivik.mobile.BuildConfig;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.callback.info.LoginCallBack;
import com.renvivik.mobile.mvp.model.user.info.UserContainerMode;
import com.renvivik.mobile.utils.AccountValidator;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends LoginThirdPresenter<ContextProvider> {

    /**
     * Passed into the callback only when getCallBack first builds it; a later setTipView does not
     * reach a callback that already exists.
     */
    private TextView tipView;
    private LoginCallBack callBack;

    public LoginPresenter(Activity activity, ContextProvider view) {
        super(activity, view);
    }

    @Override
    public String getCancelMessage() {
        return ResourceUtils.getString(R.string.login_cancel);
    }

    @Override
    public String getFailedMessage() {
        return ResourceUtils.getString(R.string.login_failed);
    }

    @Override
    public void onGoogleSignInSuccess(GoogleSignInAccount account) {
        // Calls super first so the base logging runs, then posts the account id as unionid and the
        // server auth code as access_token to the google login endpoint.
        super.onGoogleSignInSuccess(account);
        setProgressText(getLoadingMessage());
        HashMap<String, String> params = new HashMap<>();
        params.put("unionid", account.getId());
        params.put("access_token", account.getServerAuthCode());
        HttpHelper.post(BuildConfig.API_HOST + "/v2/app-login/google", params, getCallBack());
    }

    @Override
    public String getLoadingMessage() {
        return ResourceUtils.getString(R.string.login_ing);
    }

    /**
     * Builds one callback lazily and reuses it, so every request and hideError call in this class
     * shares the same instance and tip view.
     */
    public LoginCallBack getCallBack() {
        if (callBack == null) {
            callBack = new LoginCallBack<BaseRequestMode<UserContainerMode>>(this, tipView) {
                @Override
                public void onData(BaseRequestMode<UserContainerMode> data, Integer integerResult) {
                    super.onData(data, integerResult);
                }
            };
        }
        return callBack;
    }

    /**
     * 邮箱登录
     */
    public void loginByEmail(String email, String pwd) {
        getCallBack().hideError();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        // The password goes through HashUtils.hash before it is put in the request, and the phone
        // path does the same.
        params.put("password", HashUtils.hash(pwd));
        setProgressText(getLoadingMessage());
        HttpHelper.post(BuildConfig.API_HOST + "/v2/user/login", params, getCallBack());
    }


    /**
     * 账户登录
     */
    public void login(String account, String pwd) {
        // Chooses the request by the account's form: input that AccountValidator accepts as an
        // email goes to loginByEmail, and anything else, such as 12345, is sent as a phone number.
        if (AccountValidator.isEmail(account)) {
            loginByEmail(account, pwd);
        } else {
            loginByPhone(account, pwd);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        getCallBack().hideError();
        // The superclass already cancels the login tag; this adds the qq and wechat login tags.
        OkGo.getInstance().cancelTag(BuildConfig.API_HOST + "/v2/user/login");
        OkGo.getInstance().cancelTag(BuildConfig.API_HOST + "/v2/app-login/qq");
        OkGo.getInstance().cancelTag(BuildConfig.API_HOST + "/v2/app-login/wechat");
    }

    public void loginByPhone(String account, String pwd) {
        getCallBack().hideError();
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_number", account);
        params.put("password", HashUtils.hash(pwd));
        setProgressText(getLoadingMessage());
        HttpHelper.post(BuildConfig.API_HOST + "/v2/user/login", params, getCallBack());
    }

    /**
     * Posts the code, hashid and type as given to the mobile code login endpoint, with the same
     * error clearing and loading text as the password paths.
     */
    public void loginByCode(String code, String hashId, String type) {
        getCallBack().hideError();
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("hashid", hashId);
        params.put("type", type);
        setProgressText(getLoadingMessage());
        HttpHelper.post(BuildConfig.API_HOST + "/v2/login_code/mobile_login", params, getCallBack());
    }

    public void setTipView(TextView tipView) {
        this.tipView = tipView;
    }

    @Override
    public void onUserInfo(Map<String, String> map) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionid", map.get("unionid"));
        params.put("access_token", map.get("access_token"));
        // Unlike the qq path, the wechat request also carries the app id from resources under the
        // openid key.
        params.put("openid", ResourceUtils.getString(R.string.wechat_app_id));

        HttpHelper.post(BuildConfig.API_HOST + "/v2/app-login/wechat", params, getCallBack());
    }


    @Override
    public void onUnionIdReceived(Map<String, String> unionIdMap) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionid", unionIdMap.get("unionid"));
        params.put("access_token", unionIdMap.get("access_token"));
        HttpHelper.post(BuildConfig.API_HOST + "/v2/app-login/qq", params, getCallBack());
    }

}
