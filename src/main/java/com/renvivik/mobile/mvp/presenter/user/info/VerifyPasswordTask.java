/*
 * Sends the password check once UserTokenManager has a valid token: hideProgress posts the hashed
 * password with auth headers, and VerifyPasswordCallback handles the reply.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import app.constants2.RequestHeaders;
import app.web.HttpHelper;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;

import java.util.HashMap;

import progress.BaseProgressPresenter;

import hash.HashUtils;

class VerifyPasswordTask extends BaseProgressPresenter {
    public final VerificationPassPresenter presenter;
    /**
     * Kept in plain form so the callback can return it to the view; only its hash is sent.
     */
    public final String password;

    public VerifyPasswordTask(VerificationPassPresenter presenter, ProgressLifecycleObserver observer, String password) {
        super(observer);
        this.presenter=presenter;
        this.password=password;
    }

    @Override
    public void hideProgress() {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", HashUtils.hash(password));
        HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2//user/verify_password",
        params, RequestHeaders.create(),
        new VerifyPasswordCallback(this));
    }


}
