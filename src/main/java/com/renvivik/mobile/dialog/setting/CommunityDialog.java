/*
 * Bottom dialog with two entries. Each entry closes it and opens one of two centred dialogs that
 * are built in the constructor with the same Context.
 */
package com.renvivik.mobile.dialog.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.ClickUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommunityDialog extends BaseNewBottomDialog implements View.OnClickListener {
    private CommunityQQDialog qqDialog;
    private CommunityTwitterDialog twitterDialog;

    public CommunityDialog(@NonNull Context context) {
        super(context);
        // Both child dialogs are created once here and reused on every tap.
        qqDialog = new CommunityQQDialog(context);
        twitterDialog = new CommunityTwitterDialog(context);
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are ignored; otherwise this dialog closes before the chosen one
        // opens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        this.dismiss();
        int id = view.getId();
        if (id == R.id.ln_qq) {
            qqDialog.show();
        } else if (id == R.id.ln_facebook) {
            twitterDialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only these two views get the listener, so every click that reaches onClick opens one of
        // the child dialogs.
        findViewById(R.id.ln_qq).setOnClickListener(this);
        findViewById(R.id.ln_facebook).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_dialog_community;
    }
}
