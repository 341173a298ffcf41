/*
 * Shows a dialog that cannot be cancelled, asking how account data should be synced, and passes
 * the choice to the shared SyncPresenter. onCreate binds the radio group and the OK button.
 * onClick is wired only to that button: it reads the checked radio button, applies the matching
 * SyncWay and closes the dialog.
 */
package com.renvivik.mobile.dialog.sync;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvivik.baselib.dialog.BaseCenterDialog;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncWay;
import com.renvivik.mobile.mvp.presenter.user.sync.down.SyncPresenter;

import app.image.ResourceUtils;
import app.image.ToastUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SyncDialog extends BaseCenterDialog implements View.OnClickListener {


    public SyncDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Bound in onCreate, so onClick relies on the dialog having been created before the button can
     * be pressed.
     */
    private RadioGroup radioGroup;

    @Override
    public void onClick(View v) {
        // Scans every child as a RadioButton and lets the first checked one decide, then returns;
        // a checked button with an unmatched id still dismisses the dialog without applying
        // anything.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            if (radioButton.isChecked()) {
                switch (radioButton.getId()) {
                    case R.id.rb_use_local: //使用本地
                        SyncPresenter.getInstance().applySyncWay(SyncWay.local);
                        break;
                    case R.id.rb_use_server: //使用服务器
                        SyncPresenter.getInstance().applySyncWay(SyncWay.service);
                        break;
                    case R.id.rb_combine: //合并
                        SyncPresenter.getInstance().applySyncWay(SyncWay.merge);
                        break;
                    default:
                        break;
                }
                dismiss();
                return;
            }
        }
        // Reached only when no button is checked, and the dialog stays open because it cannot be
        // cancelled.
        ToastUtils.show(getContext(), ResourceUtils.getString(R.string.account_selected_hint));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_data_sync_dialog_hint;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        radioGroup = findViewById(R.id.rg);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        // Together with the outside-touch setting, this leaves the OK button as the only way to
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
