/*
 * Handles the delete-account reply for a DeleteAccountTask and reaches the presenter and the
 * emptyVisible flag through that task.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import app.ui.ActivityStack;
import app.user.UserModeManager;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncSocketManager;
import com.renvivik.mobile.network.JsonCallBack;
import com.renvivik.mobile.ui.user.user.AuthAccountActivity;
import com.renvivik.mobile.ui.user.user.DataSync2Activity;
import com.renvivik.mobile.ui.user.user.UserProfileActivity;

import org.greenrobot.eventbus.EventBus;

class DeleteAccountCallback extends JsonCallBack<BaseRequestMode> {
    public final DeleteAccountTask task;

    public DeleteAccountCallback(DeleteAccountTask task){
        this.task=task;
    }

    @Override
    public void onFailure(String errMsg) {
        super.onFailure(errMsg);
        // Errors go through the task, which dismisses the progress and shows the message as a
        // toast.
        this.task.showError(errMsg);
    }

    @Override
    public void onData(BaseRequestMode baseRequestModel, Integer integer) {
        // On success it applies emptyVisible if the view still exists, disconnects the sync socket
        // and finishes the three account screens. It then deletes the current user from
        // UserModeManager and posts a new UserMode on EventBus. The user is read for del before
        // anything replaces it, so the logged-in user is the one removed.
        if(this.task.presenter.view!=null){
            this.task.presenter.view.setEmptyVisible(this.task.emptyVisible);
        }
        SyncSocketManager.getInstance().disconnect();
        ActivityStack.getInstance().finishActivity(AuthAccountActivity.class);
        ActivityStack.getInstance().finishActivity(UserProfileActivity.class);
        ActivityStack.getInstance().finishActivity(DataSync2Activity.class);
        UserModeManager.getInstance().del(UserModeManager.getInstance().getCurrentUser());

        EventBus.getDefault().post(new UserMode());
    }
}
