/*
 * Fetches the server's sync list for whichever SyncListener is attached. The shared instance is
 * created with no view and gets one later through setView. register hands this object to
 * UserTokenManager as a ProgressCallback. Its hideProgress hook then requests /v2/sync/list with
 * the standard headers.
 */
package com.renvivik.mobile.mvp.presenter.user.sync;

import app.constants2.RequestHeaders;
import app.sync.SyncListener;
import app.web.HttpHelper;
import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.mvp.model.user.sync.node.SyncRequestData;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.network.JsonCallBack;

import progress.ProgressCallback;

public class NodePresenter extends BaseLifecycleObserver<SyncListener> implements ProgressCallback {

    private static NodePresenter instance;

    public NodePresenter(SyncListener view) {
        super(view);
    }

    public static NodePresenter getInstance() {
        if (instance == null) {
            instance = new NodePresenter(null);
        }
        return instance;
    }

    public void register() {
        UserTokenManager.getInstance().runWithValidToken(this);
    }

    public void setView(SyncListener view) {
        this.view = view;
    }

    @Override
    public void hideProgress() {
        HttpHelper.getWithHeaders(BuildConfig.API_HOST + "/v2/sync/list", null, RequestHeaders.getHeaders(),
                new JsonCallBack<SyncRequestData>() {

                    @Override
                    public void onData(SyncRequestData data, Integer result) {
                        // Reads the view when the response arrives, so a listener attached or
                        // cleared while the request is in flight is honored.
                        SyncListener view = NodePresenter.this.view;
                        if (view != null) {
                            view.onSyncData(data);
                        }
                    }
                });
    }

    @Override
    public void showError(String message) {

    }
}
