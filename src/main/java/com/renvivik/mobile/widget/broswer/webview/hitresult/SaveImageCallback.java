/*
 * Carries a pending image save across the storage-permission request. It holds the menu view, the
 * fetched file, the destination path and the row. When permission is granted it passes them to
 * HitResultView.saveImageFromPermission, which copies and registers the image; a denial uses the
 * interface's default handling.
 */
package com.renvivik.mobile.widget.broswer.webview.hitresult;

import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.util.List;

public final class SaveImageCallback implements OnPermissionCallback {
    public final HitResultView view;
    public final File file;
    public final String path;
    public final HitResultItem item;

    public SaveImageCallback(HitResultView hitResultView, File file, String str, HitResultItem hitResultItem) {
        this.view = hitResultView;
        this.file = file;
        this.path = str;
        this.item = hitResultItem;
    }

    @Override
    public void onDenied(List list, boolean never) {
        OnPermissionCallback.super.onDenied(list, never);
    }

    @Override
    public final void onGranted(List list, boolean all) {
        HitResultView.saveImageFromPermission(this.view, this.file, this.path, this.item, list, all);
    }
}
