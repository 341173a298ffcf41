/*
 * Bottom dialog listing four follow targets. A tap closes it, then either starts
 * WechatAccountActivity or passes a fixed account ID or profile URL to a SocialLinkUtils helper.
 * Each target has its own helper, so adding one means a new view ID, a listener registration in
 * onCreate and a branch in onClick.
 */
package com.renvivik.mobile.dialog.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.setting.WechatAccountActivity;
import com.renvivik.mobile.utils.ClickUtils;
import com.renvivik.mobile.utils.SocialLinkUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FollowDialog extends BaseNewBottomDialog implements View.OnClickListener {
    public FollowDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are ignored before the dialog is dismissed.
        if (ClickUtils.isFastClick()) {
            return;
        }
        this.dismiss();
        // The Context is read after dismiss and used for the activity start.
        Context context = getContext();
        int id = view.getId();
        if (id == R.id.ln_wechat) {
            Intent intent = new Intent(context, WechatAccountActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.ln_weibo) {
            // This helper gets a bare account ID, while the two below get full profile URLs.
            SocialLinkUtils.openWeibo(getContext(), "1000000001");
        } else if (id == R.id.ln_twitter) {
            SocialLinkUtils.openTwitter(getContext(), "https://twitter.com/examplehandle");
        } else if (id == R.id.ln_facebook) {
            SocialLinkUtils.openFacebook(getContext(), "https://www.facebook.com/profile.php?id=100000000000002");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All four views share this one listener; onClick tells them apart by ID.
        findViewById(R.id.ln_wechat).setOnClickListener(this);
        findViewById(R.id.ln_weibo).setOnClickListener(this);
        findViewById(R.id.ln_twitter).setOnClickListener(this);
        findViewById(R.id.ln_facebook).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_dialog_follow_us;
    }
}
