/*
 * Reply to a sync check. It succeeds only on status 200 with the need-sync flag set and a
 * non-empty keys string.
 */
package com.renvivik.mobile.mvp.model.user.sync;

import android.text.TextUtils;

import app.model.list.OperationResult;

public class SocketMode extends OperationResult {
    public int status;
    public String keys;
    public boolean isNeedSync;

    public String desc;

    @Override
    public boolean isSuccess() {
        return status == 200 && isNeedSync && !TextUtils.isEmpty(keys);
    }
}
