/*
 * Holds one collection-state change (wallpaper id, wanted state, list position) and sends it as a
 * POST when hideProgress is invoked. WallCollectionPresenter hands it to
 * UserTokenManager.runWithValidToken, and CollectionStateCallback reads its fields back to update
 * the view.
 */
package com.renvivik.mobile.mvp.presenter.home.background;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;

import java.util.HashMap;

import progress.BaseProgressPresenter;

import app.constants2.RequestHeaders;

import app.web.HttpHelper;

class CollectionStateTask extends BaseProgressPresenter {
    public final WallCollectionPresenter presenter;
    public final String wallpaperId;
    public final boolean collected;
    public final int position;

    public CollectionStateTask(WallCollectionPresenter presenter, ProgressLifecycleObserver presenter1, String id, boolean isState, int index) {
        super(presenter1);
        this.presenter = presenter;
        this.wallpaperId = id;
        this.collected = isState;
        this.position = index;
    }

    @Override
    public void hideProgress() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", wallpaperId);
        // The state is sent as "1" for collected and "0" otherwise; the view is later updated with
        // this requested value, not with one read from the response.
        params.put("state", collected ? "1" : "0");
        HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/collection_wallpaper", params, RequestHeaders.getHeaders(), new CollectionStateCallback(this));
    }
}
