/*
 * Carries a pending image share across the storage-permission request, holding the menu view and
 * the fetched file. When permission is granted they go to HitResultView.shareImageFromPermission;
 * a denial uses the interface's default handling.
 */
package com.renvivik.mobile.widget.broswer.webview.hitresult;

import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.util.List;

public final class ShareImageCallback implements OnPermissionCallback {
    public final HitResultView view;
    public final File file;

    public ShareImageCallback(HitResultView hitResultView, File file) {
        this.view = hitResultView;
        this.file = file;
    }

    @Override
    public void onDenied(List list, boolean never) {
        OnPermissionCallback.super.onDenied(list, never);
    }

    @Override
    public final void onGranted(List list, boolean all) {
        HitResultView.shareImageFromPermission(this.view, this.file, list, all);
    }
}
