/*
 * Checks the user's password: sets the verifying text, then gives UserTokenManager a
 * VerifyPasswordTask, passing this presenter both as result target and as progress observer.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.R;

import app.image.ResourceUtils;
import progress.ToastView;

public class VerificationPassPresenter extends ProgressLifecycleObserver<ToastView> {

    public VerificationPassPresenter(ToastView baseView) {
        super(baseView);
    }

    public void verifyPassword(String password){
        setProgressText(ResourceUtils.getString(R.string.pwd_verification_ing));
        UserTokenManager.getInstance().runWithValidToken(new VerifyPasswordTask(this,this,password));
    }

}
