/*
 * Holds the backup type, the keys and the callback for one token request. The GET is issued from
 * the hideProgress override after BackUpSyncManager hands the task to
 * UserTokenManager.runWithValidToken.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.backup;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;

import java.util.HashMap;
import java.util.Map;

import app.backup.BackUpAutoModeCallback;
import app.constants2.RequestHeaders;
import app.web.HttpHelper;
import progress.BaseProgressPresenter;

class BackUpTokenTask extends BaseProgressPresenter {

    public final BackUpSyncManager syncManager;
    public final String type;
    public final String keys;
    public final BackUpAutoModeCallback callback;

    public BackUpTokenTask(BackUpSyncManager syncManager, ProgressLifecycleObserver lifecycleOwner
            , String type, String keys, BackUpAutoModeCallback callback) {
        super(lifecycleOwner);
        this.syncManager = syncManager;
        this.type = type;
        this.keys = keys;
        this.callback = callback;
    }

    @Override
    public void hideProgress() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("keys", keys);
        // Sends type and keys as query parameters with the standard request headers;
        // BackUpTokenCallback turns the reply into callback events.
        HttpHelper.getWithHeaders(BuildConfig.API_HOST + "/v2/sync/token", params,
                RequestHeaders.getHeaders(),
                new BackUpTokenCallback(this));
    }

}
