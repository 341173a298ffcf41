/*
 * Handles a successful phone-bind response: writes the phone number onto the current user,
 * persists it through UserModeManager, runs the BindCallBack base handling, then tells the
 * BindPresenter's view that PHONE was bound.
 */
package com.renvivik.mobile.mvp.presenter.user.bind;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.callback.bind.BindCallBack;

import app.mvp.PresenterView;
import app.user.UserModeManager;

class BindPhoneCallback extends BindCallBack<BaseRequestMode> {
    public final BindPhoneTask bindPhoneTask;

    public BindPhoneCallback(BindPhoneTask bindPhoneTask, ProgressLifecycleObserver progressLifecycleObserver, PresenterView view1, Object type) {
        super(progressLifecycleObserver, view1, type);
        this.bindPhoneTask = bindPhoneTask;
    }

    @Override
    public void onData(BaseRequestMode data, Integer code) {
        UserMode userMode = UserModeManager.getInstance().getCurrentUser();
        // The number comes from the task that sent the request, not from the response body.
        userMode.phone_number = bindPhoneTask.phone;
        UserModeManager.getInstance().update(userMode);
        super.onData(data, code);
        if (bindPhoneTask.bindPresenter.view != null) {
            bindPhoneTask.bindPresenter.view.showData(BindType.PHONE);
        }
    }
}
