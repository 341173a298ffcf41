/*
 * Carries the delete request through UserTokenManager: hideProgress, called once the token is
 * valid, sends the request, and showError ends the progress with a toast.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import app.constants2.RequestHeaders;
import app.user.UserModeManager;
import app.web.HttpHelper;

import progress.ProgressCallback;
import com.renvivik.mobile.BuildConfig;

class DeleteAccountTask implements ProgressCallback {
    public final AccountPresenter presenter;
    public final boolean emptyVisible;

    public DeleteAccountTask(AccountPresenter presenter, boolean emptyVisible){
        this.presenter=presenter;
        this.emptyVisible=emptyVisible;
    }
    @Override
    public void showError(String error) {
        presenter.dismissProgress();
        presenter.showToast(error);
    }

    @Override
    public void hideProgress() {
        // When reached through runWithValidToken, which returns early without a user, the current
        // user is non-null here; its uid goes in the path and no body parameters are sent.
        HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/user/delete/" + UserModeManager.getInstance().getCurrentUser().getUid(),
        null,
        RequestHeaders.create(),
        new DeleteAccountCallback(this));
    }
}
