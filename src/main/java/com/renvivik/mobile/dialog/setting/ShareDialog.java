/*
 * Bottom share sheet holding a URL set by showWithUrl, plus a static helper that NaviDialog also
 * calls to send text or an image through the system chooser. A tap closes the sheet, then runs the
 * system share, copies a fixed text, or hands the URL to ShareImageDialog to draw as a QR code.
 * The remaining buttons only close it.
 */
package com.renvivik.mobile.dialog.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ClickUtils;
import com.renvivik.mobile.utils.ClipboardUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.constants2.ApiUrls;

import app.image.ResourceUtils;
import app.image.ToastUtils;

public class ShareDialog extends BaseNewBottomDialog implements View.OnClickListener {

    private ShareImageDialog imageDialog;
    private String shareUrl;

    public ShareDialog(@NonNull Context context) {
        super(context);
        imageDialog = new ShareImageDialog(context);
    }

    public static void share(Context context, String url, Uri imagePath) {
        Intent shareIntent1 = new Intent();
        shareIntent1.setAction(Intent.ACTION_SEND);
        if (imagePath != null) {
            shareIntent1.putExtra(Intent.EXTRA_STREAM, imagePath);
            shareIntent1.setType("image/*");
        } else {
            shareIntent1.setType("text/plain");
        }
        shareIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent1.putExtra(Intent.EXTRA_TEXT, url);
        // createChooser shows the app picker titled with share_to_friend rather than sending
        // straight to one app.
        context.startActivity(Intent.createChooser(shareIntent1, ResourceUtils.getString(R.string.share_to_friend)));
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        this.dismiss();
        int id = view.getId();
        if (id == R.id.bt_more) {
            // shareUrl is null unless the sheet was opened with showWithUrl.
            share(getContext(), shareUrl, null);
        } else if (id == R.id.ln_copy) {
            // Copies a fixed handle, not shareUrl.
            ClipboardUtils.copyToClipboard("ExampleHandle");
            ToastUtils.show(getContext(), R.string.copy_success);
        } else if (id == R.id.ln_qrcode) {
            // An empty or null shareUrl falls back to ApiUrls.getAppUrl() before the QR dialog is
            // opened.
            String content = shareUrl;
            if (TextUtils.isEmpty(content)) {
                content = ApiUrls.getAppUrl();
            }
            imageDialog.showQrCode(content);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wechat, friends, qq and cancel views match no branch in onClick, so tapping them
        // only closes the sheet.
        findViewById(R.id.ln_wechat).setOnClickListener(this);
        findViewById(R.id.ln_friends).setOnClickListener(this);
        findViewById(R.id.ln_qq).setOnClickListener(this);
        findViewById(R.id.ln_copy).setOnClickListener(this);
        findViewById(R.id.ln_qrcode).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_more).setOnClickListener(this);
    }


    /**
     * The URL is stored after show; it is read only on later taps.
     */
    public void showWithUrl(String url) {
        super.show();
        this.shareUrl = url;
    }


    @Override
    public int getLayoutId() {
        return R.layout.setting_share_dialog;
    }
}
