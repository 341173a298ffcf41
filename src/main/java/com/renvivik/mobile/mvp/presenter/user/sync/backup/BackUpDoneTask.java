/*
 * Carries one finished backup's mode, name and callback into a request that tells the server the
 * backup is done. BackUpSyncManager hands the task to UserTokenManager.runWithValidToken, passing
 * a null lifecycle owner. The request itself is issued from the hideProgress override, and
 * BackUpDoneCallback reports the result.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.backup;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;

import java.util.HashMap;
import java.util.Map;

import app.backup.BackUpAutoModeCallback;
import app.constants2.RequestHeaders;
import app.web.HttpHelper;
import progress.BaseProgressPresenter;

class BackUpDoneTask extends BaseProgressPresenter {

    public final BackUpSyncManager syncManager;
    public final BackUpAutoMode mode;

    public final String backupName;
    public final BackUpAutoModeCallback callback;

    public BackUpDoneTask(BackUpSyncManager syncManager, ProgressLifecycleObserver lifecycleOwner
            , BackUpAutoMode mode, String backupName, BackUpAutoModeCallback callback) {
        super(lifecycleOwner);
        this.syncManager = syncManager;
        this.mode = mode;
        this.backupName = backupName;
        this.callback = callback;
    }

    @Override
    public void hideProgress() {
        // The form sends the mode's key, a fixed "mobile" platform, the mode's timestamp as text
        // and the backup name as the type. The request tag is the URL followed by the key, so each
        // key gets its own tag.
        String url = BuildConfig.API_HOST + "/v2/sync/done";
        HashMap<String, String> params = new HashMap<>();
        params.put("keys", mode.key);
        params.put("platform", "mobile");
        params.put("record_time", String.valueOf(mode.timestamp));
        params.put("type", backupName);
        HttpHelper.postTaggedWithHeaders(url,
                url + mode.key, params,
                RequestHeaders.getHeaders(),
                new BackUpDoneCallback(this));
    }

}
