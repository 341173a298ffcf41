/*
 * Handles a successful email-bind response: writes the email onto the current user, persists it
 * through UserModeManager, runs the BindCallBack base handling, then tells the BindPresenter's
 * view that EMAIL was bound.
 */
package com.renvivik.mobile.mvp.presenter.user.bind;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.callback.bind.BindCallBack;

import app.mvp.PresenterView;
import app.user.UserModeManager;

class BindEmailCallback extends BindCallBack<BaseRequestMode> {
    public final BindEmailTask bindEmailTask;

    public BindEmailCallback(BindEmailTask bindEmailTask, ProgressLifecycleObserver progressLifecycleObserver, PresenterView view1, Object type) {
        super(progressLifecycleObserver, view1, type);
        this.bindEmailTask = bindEmailTask;
    }

    @Override
    public void onData(BaseRequestMode data, Integer code) {
        UserMode userMode = UserModeManager.getInstance().getCurrentUser();
        // The email comes from the task that sent the request, not from the response body.
        userMode.email = bindEmailTask.email;
        UserModeManager.getInstance().update(userMode);
        super.onData(data, code);
        if (bindEmailTask.bindPresenter.view != null) {
            bindEmailTask.bindPresenter.view.showData(BindType.EMAIL);
        }
    }
}
