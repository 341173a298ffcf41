/*
 * Handles the reply to the sync-done request sent by BackUpDoneTask. Success reports
 * onAutoModeChanged and failure reports onAutoModeRestored, each with the task's mode and backup
 * name and only when the task has a callback.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.backup;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.network.JsonCallBack;

class BackUpDoneCallback extends JsonCallBack<BaseRequestMode> {

    public final BackUpDoneTask doneTask;

    public BackUpDoneCallback(BackUpDoneTask doneTask) {
        this.doneTask = doneTask;
    }

    @Override
    public void onFailure(String errorMsg) {
        super.onFailure(errorMsg);
        if (doneTask.callback != null) {

            doneTask.callback.onAutoModeRestored(doneTask.mode, doneTask.backupName);
        }
    }

    @Override
    public void onData(BaseRequestMode model, Integer integer) {
        if (doneTask.callback != null) {
            doneTask.callback.onAutoModeChanged(doneTask.mode, doneTask.backupName);
        }
    }

}
