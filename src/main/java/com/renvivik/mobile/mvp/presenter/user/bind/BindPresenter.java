/*
 * Binds third-party accounts, a phone number or an email to the signed-in user, reusing the
 * sign-in flow of LoginThirdPresenter. The WeChat, QQ and Google callbacks from that flow each
 * post to an /v2/app-bind endpoint once UserTokenManager.runWithValidToken runs the hook, and on
 * success saveThirdAccount appends the returned account to the stored user and posts it on
 * EventBus. bindPhone and bindEmail build their forms here and hand sending to BindPhoneTask and
 * BindEmailTask. The presenter is the progress observer for every request, and onDestroy cancels
 * pending requests by URL tag.
 */
package com.renvivik.mobile.mvp.presenter.user.bind;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.renvivik.mobile.BuildConfig;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.ThirdAccountMode;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.callback.bind.BindCallBack;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.mvp.presenter.user.login.LoginThirdPresenter;
import com.renvivik.umemg.LoginType;
import com.lzy.okgo.OkGo;

import app.constants2.RequestHeaders;
import app.image.ResourceUtils;
import app.mvp.PresenterView;
import app.user.UserModeManager;
import app.web.HttpHelper;

import progress.BaseProgressPresenter;

import org.greenrobot.eventbus.EventBus;

import hash.HashUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindPresenter extends LoginThirdPresenter<PresenterView> {

    public BindPresenter(Activity activity1, PresenterView view) {
        super(activity1, view);
    }

    /**
     * The three message overrides swap the login texts for binding texts in the shared progress
     * flow.
     */
    @Override
    public String getLoadingMessage() {
        return ResourceUtils.getString(R.string.binding_ing);
    }

    @Override
    public String getCancelMessage() {
        return ResourceUtils.getString(R.string.binding_cancel);

    }

    @Override
    public String getFailedMessage() {
        return ResourceUtils.getString(R.string.binding_error);
    }

    /**
     * 将绑定的第三方账号保存到当前用户
     *
     * @param mode 绑定的第三方账号
     */
    private void saveThirdAccount(ThirdAccountMode mode) {
        UserMode userMode = UserModeManager.getInstance().getCurrentUser();
        List<ThirdAccountMode> accountModes = userMode.third_account;
        // A user with no linked accounts gets a new list; existing entries stay and the new
        // account is appended with no duplicate check.
        if (accountModes == null) {
            accountModes = new ArrayList<>();
        }
        accountModes.add(mode);
        userMode.third_account = accountModes;
        UserModeManager.getInstance().update(userMode);
        // Posts the updated UserMode on the default EventBus for any subscriber to that type.
        EventBus.getDefault().post(userMode);
    }

    @Override
    public void onUserInfo(Map<String, String> map) {
        // WeChat: the parameters from buildLoginParams are reused as the bind form, with openid
        // set to the wechat_app_id string resource.
        HashMap<String, String> params = buildLoginParams(map);
        params.put("openid", ResourceUtils.getString(R.string.wechat_app_id));
        BindPresenter bindPresenter = this;
        // runWithValidToken receives a BaseProgressPresenter whose hideProgress is the hook that
        // sends the request; the QQ and Google paths use the same pattern.
        UserTokenManager.getInstance().runWithValidToken(new BaseProgressPresenter(bindPresenter) {
            @Override
            public void hideProgress() {
                HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/app-bind/wechat", params, RequestHeaders.getHeaders()
                        , new BindCallBack<BaseRequestMode<ThirdAccountMode>>(bindPresenter, bindPresenter.view, LoginType.WX) {
                            @Override
                            public void onData(BaseRequestMode<ThirdAccountMode> data, Integer code) {
                                // data.data is the bound account; it is stored before super.onData
                                // runs the base bind handling.
                                saveThirdAccount(data.data);
                                super.onData(data, code);
                            }
                        });
            }
        });
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // Each bind request is tagged by its URL, so these calls drop the listed requests still in
        // flight when the owner is destroyed.
        OkGo.getInstance().cancelTag(BuildConfig.API_HOST + "/v2/app-bind/wechat");
        OkGo.getInstance().cancelTag(BuildConfig.API_HOST + "/v2/app-bind/qq");
        OkGo.getInstance().cancelTag(BuildConfig.API_HOST + "/v2/bind/email");
        OkGo.getInstance().cancelTag(BuildConfig.API_HOST + "/v2/bind/phone");
    }

    @Override
    public void onUnionIdReceived(Map<String, String> map) {

        // QQ: unlike WeChat, the buildLoginParams result is sent unchanged.
        BindPresenter bindPresenter = this;
        setProgressText(getLoadingMessage());
        UserTokenManager.getInstance().runWithValidToken(new BaseProgressPresenter(bindPresenter) {
            @Override
            public void hideProgress() {
                HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/app-bind/qq", bindPresenter.buildLoginParams(map), RequestHeaders.getHeaders()
                        , new BindCallBack<BaseRequestMode<ThirdAccountMode>>(bindPresenter, bindPresenter.view, LoginType.QQ) {
                            @Override
                            public void onData(BaseRequestMode<ThirdAccountMode> data, Integer code) {
                                saveThirdAccount(data.data);
                                super.onData(data, code);
                            }
                        });
            }
        });
    }

    @Override
    public void onGoogleSignInSuccess(GoogleSignInAccount account) {
        // Base handling runs first; the bind form then carries the Google account id as unionid
        // and its server auth code as access_token.
        super.onGoogleSignInSuccess(account);
        BindPresenter bindPresenter = this;
        setProgressText(getLoadingMessage());
        UserTokenManager.getInstance().runWithValidToken(new BaseProgressPresenter(bindPresenter) {
            @Override
            public void hideProgress() {
                // The progress text is set again once the hook runs, just before the request is
                // posted.
                bindPresenter.setProgressText(bindPresenter.getLoadingMessage());
                HashMap<String, String> map = new HashMap<>();
                map.put("unionid", account.getId());
                map.put("access_token", account.getServerAuthCode());
                HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/app-bind/google", map, RequestHeaders.getHeaders()
                        , new BindCallBack<BaseRequestMode<ThirdAccountMode>>(bindPresenter, bindPresenter.view, LoginType.GOOGLE) {
                            @Override
                            public void onData(BaseRequestMode<ThirdAccountMode> data, Integer code) {
                                saveThirdAccount(data.data);
                                super.onData(data, code);
                            }
                        });
            }
        });
    }

    public void bindPhone(String phone, String code, String pwd, String rPwd) {
        setProgressText(ResourceUtils.getString(R.string.binding_ing));
        HashMap<String, String> map = new HashMap<>();
        map.put("phone_number", phone);
        map.put("code", code);
        // The country code is always "86", whatever number is entered.
        map.put("country_code", "86");
        // Both password fields, hashed by HashUtils.hash, are sent only when both are non-empty;
        // if either is empty only phone, code and country code go out.
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(rPwd)) {
            map.put("password", HashUtils.hash(pwd));
            map.put("repeatPassword", HashUtils.hash(rPwd));
        }
        // This presenter is both the task's owner and its progress observer; the phone is kept on
        // the task so BindPhoneCallback can store it.
        UserTokenManager.getInstance().runWithValidToken(new BindPhoneTask(this, this, map, phone));
    }


    public void bindEmail(String email, String code, String pwd, String rPwd) {
        setProgressText(getLoadingMessage());
        HashMap<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        // Same rule as bindPhone: hashed passwords are sent only when both are given.
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(rPwd)) {
            map.put("password", HashUtils.hash(pwd));
            map.put("repeatPassword", HashUtils.hash(rPwd));
        }
        // The email is kept on the task so BindEmailCallback can store it on success.
        UserTokenManager.getInstance().runWithValidToken(new BindEmailTask(this, this, map, email));
    }
}
