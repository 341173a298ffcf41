/*
 * Links the storage permission request made by UpdateApkDownManager.down to the actual download.
 * On grant it passes the context, the update info and the grant result to startDownload, which
 * goes ahead only if every permission was granted.
 */
package com.renvivik.mobile.dialog.update;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public final class DownloadPermissionCallback implements OnPermissionCallback {
    public final Context context;
    public final UpdateMode mode;

    public DownloadPermissionCallback(Context context, UpdateMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void onGranted(List<String> permissions, boolean all) {
        UpdateApkDownManager.startDownload(context, mode, permissions, all);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        OnPermissionCallback.super.onDenied(permissions, never);
    }
}
