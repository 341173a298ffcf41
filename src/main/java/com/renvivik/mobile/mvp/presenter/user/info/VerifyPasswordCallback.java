/*
 * Ends a password check: either reply dismisses the progress; failure shows the message as a
 * toast, and success hands the plain password to the view's onPasswordVerified, which is skipped
 * if the view is gone.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.network.JsonCallBack;

class VerifyPasswordCallback extends JsonCallBack<BaseRequestMode> {
    public final VerifyPasswordTask task;

    public VerifyPasswordCallback(VerifyPasswordTask task){
        this.task=task;
    }
    @Override
    public void onFailure(String errMsg) {
        super.onFailure(errMsg);
        this.task.presenter.dismissProgress();
        this.task.presenter.showToast(errMsg);
    }

    @Override
    public void onData(BaseRequestMode baseRequestModel, Integer integer) {
        task.presenter.dismissProgress();
        if(task.presenter.view!=null){
            task.presenter.view.onPasswordVerified(task.password);
        }
    }
}
