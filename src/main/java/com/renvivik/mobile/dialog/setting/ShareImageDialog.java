package com.renvivik.mobile.dialog.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ToastUtils;

import app.storage.FileUtils;

public class ShareImageDialog extends BaseNewBottomDialog implements View.OnClickListener {

    /**
     * Static, so every instance shares one bitmap.
     */
    private static Bitmap qrBitmap;
    private String qrContent;
    public ShareImageDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        this.dismiss();
        int id = view.getId();
        // Saving needs a bitmap. When qrBitmap is null, the tap only closes the dialog.
        if (id == R.id.bt_save_to_album) {
            if (qrBitmap != null) {
                FileUtils.saveBitmapToGallery(getContext(), qrBitmap, new FileUtils.GalleryCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.show(getContext(), R.string.save_success);
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.show(getContext(), R.string.save_failed);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_save_to_album).setOnClickListener(this);
    }


    /**
     * Null content leaves the previous image in place. Content equal to the last call is not
     * redrawn.
     */
    public void showQrCode(String content) {
        super.show();
        if(content != null) {
            if(qrContent == null || !qrContent.equals(content)){

                BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher);
                ImageView ivQrCode = findViewById(R.id.iv_qrcode);
                ivQrCode.setImageBitmap(qrBitmap);
                qrContent = content;
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.setting_share_qrcode_dialog;
    }


}
