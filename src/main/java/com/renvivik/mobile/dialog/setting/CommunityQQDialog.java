/*
 * Centred dialog that shows a fixed ID. Tapping the copy button copies that ID to the clipboard
 * and tries to launch another installed app by package name. A toast then reports either the copy
 * or that the app is missing.
 */
package com.renvivik.mobile.dialog.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvivik.baselib.dialog.BaseCenterDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ClickUtils;
import com.renvivik.mobile.utils.ClipboardUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;
import app.image.ToastUtils;

public class CommunityQQDialog extends BaseCenterDialog implements View.OnClickListener {

    public CommunityQQDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are ignored before anything else runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        this.dismiss();
        // The copy happens before the launch attempt, so the ID is on the clipboard even when the
        // launch fails.
        ClipboardUtils.copyToClipboard("100000001");
        try {
            // getLaunchIntentForPackage returns null when the package is not installed, so
            // addFlags then throws and the catch shows the not-installed toast; a failing
            // startActivity lands there too.
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            // NEW_TASK lets the launch work from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            ToastUtils.show(getContext(), R.string.copy_success);
        } catch (Exception e) {
            ToastUtils.showText(getContext(), ResourceUtils.getString(R.string.qq_un_install));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_dialog_community_qq;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("100000001");
        // Only the copy button is wired, so every handled tap copies and attempts the launch.
        findViewById(R.id.bt_copy).setOnClickListener(this);
    }
}
