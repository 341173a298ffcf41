/*
 * Callback for a request that sends a verification code. On success it closes progress, starts the
 * countdown on the code input and dismisses the captcha dialog. On failure it reopens the dialog,
 * loads a new captcha image, closes progress and toasts the message.
 */
package com.renvivik.mobile.mvp.callback.code;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.mvp.presenter.user.code.SendCodePresenter;
import com.renvivik.mobile.network.JsonCallBack;
import com.renvivik.mobile.widget.input.CodeEnterView;

import app.image.ToastUtils;

import code.verify.CodeVerifyDialog;

public class SendCodeCallBack extends JsonCallBack<BaseRequestMode> {
    private SendCodePresenter presenter;
    private CodeEnterView codeView;
    private CodeVerifyDialog dialog;

    public SendCodeCallBack(SendCodePresenter presenter, CodeEnterView codeView, CodeVerifyDialog dialog) {
        this.dialog = dialog;
        this.presenter = presenter;
        this.codeView = codeView;
    }

    /**
     * The dialog is shown again with its own submit listener so the user can retry against the
     * freshly loaded captcha.
     */
    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        if (null != dialog) {
            dialog.showWithListener(dialog.submitListener);
        }
        presenter.loadCaptchaImage();
        if (null != presenter) {
            presenter.dismissProgress();
        }
        if (null != presenter.view) {
            ToastUtils.show(presenter.view.getContext(), msg);
        }
    }

    @Override
    public void onData(BaseRequestMode object, Integer id) {
        if (null != presenter) {
            presenter.dismissProgress();
        }
        if (null != codeView) {
            codeView.startCountDown();
        }
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
