/*
 * Sync response with data and meta. Success depends only on the inherited code being zero, even
 * when data is null.
 */
package com.renvivik.mobile.mvp.model.user.sync.node;

import java.io.Serializable;

import app.model.list.OperationResult;

public class SyncRequestData extends OperationResult implements Serializable {
    public long timestamp;
    public String message;
    public SyncDataMode data;
    public SyncMetaMode meta;

    @Override
    public boolean isSuccess() {
        return code == 0;
    }
}
