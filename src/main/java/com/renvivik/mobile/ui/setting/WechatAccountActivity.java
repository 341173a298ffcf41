/*
 * Shows an account QR image with a save button. Save requests storage write permission through
 * XXPermissions. The permission callback clears directories through PathUtils, renders the image
 * view to a bitmap and saves it to the gallery. A toast reports whether the save succeeded or
 * failed.
 */
package com.renvivik.mobile.ui.setting;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.hjq.permissions.XXPermissions;
import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;

import java.util.List;

import app.image.BitmapUtils;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import app.storage.FileUtils;
import app.storage.PathUtils;

public class WechatAccountActivity extends ActivityBaseSwipeBack
        implements View.OnClickListener {

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);


        setSubtitleRes(R.string.wechat_account);
        ResourceUtils.adjustStatusBarPadding(getContentLayout());
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        findViewById(R.id.bt_save).setOnClickListener(this);
    }

    private void  prepareSave(List permissions,boolean isAllGranted) {
        PathUtils.clearAllDirs();
        saveQrCode();
    }

    private void saveQrCode(){
        // This captures what the view currently draws, so the saved image matches the screen.
        Bitmap bitmap = BitmapUtils.captureView(findViewById(R.id.iv_wechat));
        // Each outcome of the gallery save shows its own toast string.
        FileUtils.saveBitmapToGallery(this, bitmap, new FileUtils.GalleryCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(WechatAccountActivity.this, R.string.save_success);
            }

            @Override
            public void onFailure() {
                ToastUtils.show(WechatAccountActivity.this, R.string.save_failed);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Saving starts only from inside the permission callback, after the request completes.
        XXPermissions.with(getContext()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request((permissions, allGranted) -> prepareSave(permissions, allGranted));
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.activity_wechat;
    }

}
