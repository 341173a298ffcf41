/*
 * Starts account deletion: shows the deleting text, then hands a DeleteAccountTask carrying
 * emptyVisible to UserTokenManager, which sends the delete request once the token is valid.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.R;

import app.image.ResourceUtils;
import progress.ProgressViewExtended;

public class AccountPresenter extends ProgressLifecycleObserver<ProgressViewExtended> {
    public AccountPresenter(ProgressViewExtended baseView) {
        super(baseView);
    }

    public void deleteAccount(boolean emptyVisible) {
        setProgressText(ResourceUtils.getString(R.string.deleted_account_processing));
        UserTokenManager.getInstance().runWithValidToken(new DeleteAccountTask(this,emptyVisible));
    }

}
