/*
 * Holds the email-bind form built by BindPresenter.bindEmail and is passed to
 * UserTokenManager.runWithValidToken; its hideProgress override is the hook that posts the form
 * with the current headers.
 */
package com.renvivik.mobile.mvp.presenter.user.bind;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;

import java.util.HashMap;

import progress.BaseProgressPresenter;

import app.constants2.RequestHeaders;
import app.web.HttpHelper;

class BindEmailTask extends BaseProgressPresenter {
    public final BindPresenter bindPresenter;
    public final HashMap map;
    public final String email;

    public BindEmailTask(BindPresenter bindPresenter, ProgressLifecycleObserver progressLifecycleObserver, HashMap map, String email) {
        super(progressLifecycleObserver);
        this.bindPresenter = bindPresenter;
        this.map = map;
        this.email = email;
    }

    @Override
    public void hideProgress() {
        // This URL is one of the tags BindPresenter.onDestroy cancels.
        HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/bind/email", map, RequestHeaders.getHeaders()
                , new BindEmailCallback(this, bindPresenter, bindPresenter.view, BindType.EMAIL));
    }
}
