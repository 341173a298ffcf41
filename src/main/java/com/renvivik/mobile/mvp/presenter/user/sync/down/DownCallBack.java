/*
 * Base callback for sync downloads that sends failed requests and null payloads down one failure
 * path, notifying the optional SyncCallback, and passes non-null data to the subclass without the
 * response code.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.down;

import com.renvivik.mobile.R;
import com.renvivik.mobile.network.JsonCallBack;

import app.model.list.OperationResult;

import app.sync.SyncCallback;

import app.image.ResourceUtils;

/**
 * 文件下载回调
 */
public abstract class DownCallBack<T extends OperationResult> extends JsonCallBack<T> {

    private SyncCallback callback;

    public DownCallBack(SyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String s) {
        super.onFailure(s);
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onData(T data, Integer code) {
        if (data == null) {
            onDataMissing();
            return;
        }
        onData(data);
    }

    public abstract void onData(T data);

    /**
     * Subclasses can override this; by default a null payload fails with the generic data error
     * text.
     */
    public void onDataMissing() {
        onFailure(ResourceUtils.getString(R.string.error_data));
    }
}
