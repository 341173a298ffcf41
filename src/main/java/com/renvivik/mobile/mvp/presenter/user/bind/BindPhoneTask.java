/*
 * Holds the phone-bind form built by BindPresenter.bindPhone and is passed to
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

class BindPhoneTask extends BaseProgressPresenter {
    public final BindPresenter bindPresenter;
    public final HashMap map;
    public final String phone;

    public BindPhoneTask(BindPresenter bindPresenter, ProgressLifecycleObserver progressLifecycleObserver, HashMap map, String phone) {
        super(progressLifecycleObserver);
        this.bindPresenter = bindPresenter;
        this.map = map;
        this.phone = phone;
    }

    @Override
    public void hideProgress() {
        // This URL is one of the tags BindPresenter.onDestroy cancels.
        HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/bind/phone", map, RequestHeaders.getHeaders()
                , new BindPhoneCallback(this, bindPresenter, bindPresenter.view, BindType.PHONE));
    }
}
