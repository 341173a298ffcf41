/*
 * Checks a code the user typed. Each method sets the verifying text and posts the identifier and
 * code to one endpoint, without token or cookie. The reply is handled by a VerifyCodeCallBack
 * bound to this presenter and its HomeView. Because the class extends SendCodePresenter, one
 * instance can both send codes through the captcha flow and verify them.
 */
package com.renvivik.mobile.mvp.presenter.user.code;

import app.base.HomeView;
import app.image.ResourceUtils;
import app.web.HttpHelper;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.callback.code.VerifyCodeCallBack;

import java.util.HashMap;

public class VerifyCodePresenter extends SendCodePresenter<HomeView> {
    public VerifyCodePresenter(HomeView baseView) {
        super(baseView);
    }

    /**
     * Posts email and code to inspce_code; the anonymous onData only delegates to
     * VerifyCodeCallBack.
     */
    public void verifyEmailCode(String email, String code) {
        setProgressText(ResourceUtils.getString(R.string.verify_ing));
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        HttpHelper.post(BuildConfig.API_HOST + "/v2/inspce_code",
                params,
                new VerifyCodeCallBack<BaseRequestMode>(VerifyCodePresenter.this, view) {
                    @Override
                    public void onData(BaseRequestMode a, Integer requestId) {
                        super.onData(a, requestId);
                    }
                });
    }

    /**
     * Uses the same email and code parameters as verifyEmailCode, posted to forget_password
     * instead.
     */
    public void verifyForgetPasswordCode(String email, String code) {
        setProgressText(ResourceUtils.getString(R.string.verify_ing));
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        HttpHelper.post(BuildConfig.API_HOST + "/v2/user/forget_password",
        params,
        new VerifyCodeCallBack<BaseRequestMode>(VerifyCodePresenter.this, view) {
            @Override
            public void onData(BaseRequestMode a, Integer requestId) {
                super.onData(a, requestId);
            }
        });
    }

    /**
     * Phone variant: the number goes as phone_number and, unlike the phone send request, no
     * country_code is added.
     */
    public void verifyPhoneCode(String phone, String code) {
        setProgressText(ResourceUtils.getString(R.string.verify_ing));
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_number", phone);
        params.put("code", code);
        HttpHelper.post(BuildConfig.API_HOST + "/v2/phone/verify_code",
                params,
                new VerifyCodeCallBack<BaseRequestMode>(VerifyCodePresenter.this, view) {
                    @Override
                    public void onData(BaseRequestMode a, Integer requestId) {
                        super.onData(a, requestId);
                    }
                });
    }
}
