/*
 * Unbinds one kind of account from the signed-in user. Each public method pairs an /v2/unbind
 * endpoint with its BindType and calls unbind. unbind sets the progress text, waits for a valid
 * token through UserTokenManager.runWithValidToken, then posts with no form and the standard
 * headers, and BindUnCallBack gets this presenter, its view and the type to handle the response.
 */
package com.renvivik.mobile.mvp.presenter.user.bind;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.callback.bind.BindUnCallBack;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;

import app.constants2.RequestHeaders;
import app.image.ResourceUtils;
import app.mvp.PresenterView;
import app.web.HttpHelper;

import progress.BaseProgressPresenter;

public class BindUnPresenter extends ProgressLifecycleObserver<PresenterView> {
    public BindUnPresenter(PresenterView v) {
        super(v);
    }

    public void unbindEmail() {
        unbind(BuildConfig.API_HOST + "/v2/unbind/email", BindType.EMAIL);
    }

    public void unbindWechat() {
        unbind(BuildConfig.API_HOST + "/v2/unbind/wechat", BindType.WECHAT);
    }

    public void unbindPhone() {
        unbind(BuildConfig.API_HOST + "/v2/unbind/phone", BindType.PHONE);
    }

    public void unbindQq() {
        unbind(BuildConfig.API_HOST + "/v2/unbind/qq", BindType.QQ);
    }

    public void unbindGoogle() {
        unbind(BuildConfig.API_HOST + "/v2/unbind/google", BindType.GOOGLE);
    }

    public void unbindFacebook() {
        unbind(BuildConfig.API_HOST + "/v2/unbind/facebook", BindType.FACEBOOK);
    }

    public void unbindSina() {
        unbind(BuildConfig.API_HOST + "/v2/unbind/sina", BindType.SINA);
    }

    private void unbind(final String url, BindType bindType) {
        setProgressText(ResourceUtils.getString(R.string.un_bind_ing));
        UserTokenManager.getInstance().runWithValidToken(new BaseProgressPresenter(this) {
            @Override
            public void hideProgress() {
                // No form fields are sent: the URL alone picks the account kind, and bindType goes
                // only to the callback.
                HttpHelper.postWithHeaders(url, null, RequestHeaders.getHeaders(), new BindUnCallBack(BindUnPresenter.this, BindUnPresenter.this.view, bindType));
            }
        });
    }
}
