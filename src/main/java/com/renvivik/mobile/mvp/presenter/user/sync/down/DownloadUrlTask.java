/*
 * Carries the parameters of one download-url request and sends it as a GET to the sync
 * download_url endpoint with the app's request headers. The response is wired to a
 * DownloadUrlCallback that reads this task's fields. SyncDownPresenter passes the task to
 * UserTokenManager.runWithValidToken, and the request goes out when hideProgress is invoked on
 * this object.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.down;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;

import java.util.HashMap;

import app.constants2.RequestHeaders;
import app.sync.SyncCallback;
import app.web.HttpHelper;
import progress.BaseProgressPresenter;

class DownloadUrlTask extends BaseProgressPresenter {
    public final SyncDownPresenter presenter;
    public final String id;
    public final String type;
    public final String keys;
    public final SyncCallback callback;

    public DownloadUrlTask(SyncDownPresenter presenter, ProgressLifecycleObserver observer, String id, String type, String keys, SyncCallback callback) {
        super(observer);
        this.presenter = presenter;
        this.id = id;
        this.type = type;
        this.keys = keys;
        this.callback = callback;
    }

    @Override
    public void hideProgress() {
        // The presenter's download methods always send type "auto"; id is "latest" or a
        // caller-given id, and platform is fixed to mobile.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        map.put("platform", "mobile");
        map.put("keys", keys);

        HttpHelper.getWithHeaders(
                BuildConfig.API_HOST + "/v2/sync/download_url",
                map,
                RequestHeaders.getHeaders(),
                new DownloadUrlCallback(this, callback)
        );
    }
}
