/*
 * Backup upload result. It succeeds only when both hash and key are non-empty, whatever the
 * inherited code says.
 */
package com.renvivik.mobile.mvp.model.user.sync.backup;

import android.text.TextUtils;

import app.model.list.OperationResult;

public class BackUpUpdateMode extends OperationResult {
    public String hash;
    public String key;

    @Override
    public boolean isSuccess() {
        return !TextUtils.isEmpty(hash)
                && !TextUtils.isEmpty(key);
    }
}
