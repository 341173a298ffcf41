/*
 * Handles the token request's reply, a list of auto modes. With data, it first passes the whole
 * list to onAutoModesLoaded, then calls onAutoModeFailed once per mode with the task's type. A
 * missing model or list is routed through onFailure, which ends in onAutoModeCleared.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.backup;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;
import com.renvivik.mobile.network.JsonCallBack;

import java.util.List;

import app.image.ResourceUtils;

class BackUpTokenCallback extends JsonCallBack<BaseRequestMode<List<BackUpAutoMode>>> {

    public final BackUpTokenTask tokenTask;

    public BackUpTokenCallback(BackUpTokenTask tokenTask) {
        this.tokenTask = tokenTask;
    }

    @Override
    public void onFailure(String errorMsg) {
        super.onFailure(errorMsg);
        if (tokenTask.callback != null) {
            tokenTask.callback.onAutoModeCleared();
        }
    }

    @Override
    public void onData(BaseRequestMode<List<BackUpAutoMode>> model, Integer integer) {
        if (model != null && model.data != null) {
            if (tokenTask.callback != null) {
                tokenTask.callback.onAutoModesLoaded(model.data);
            }

            // An empty list still triggers onAutoModesLoaded but makes no per-mode calls.
            for (BackUpAutoMode autoMode : model.data) {
                if (tokenTask.callback != null) {
                    tokenTask.callback.onAutoModeFailed(autoMode, tokenTask.type);
                }
            }

            return;
        }
        // Reuses the failure path so that a null reply and a network error end the same way.
        onFailure(ResourceUtils.getString(R.string.error_data));
    }

}
