/*
 * Bottom dialog that confirms signing out. The remove toggle flips its selected state without
 * closing, and cancel just closes. Exit logs the user out, wipes app data only if the toggle is
 * selected, then finishes the profile and sync screens. The dialog also closes itself when an
 * observed lifecycle reaches ON_DESTROY.
 */
package com.renvivik.mobile.dialog.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.baselib.dialog.BaseNewBottomDialog;
import com.renvivik.mobile.AppDataManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.user.user.DataSync2Activity;
import com.renvivik.mobile.ui.user.user.UserProfileActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ActivityStack;

import app.user.UserModeManager;

public class ExitUserDialog extends BaseNewBottomDialog implements View.OnClickListener, LifecycleObserver {
    private View removeFileSelect;

    public ExitUserDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_logout_dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.remove_button) {
            removeFileSelect.setSelected(!removeFileSelect.isSelected());
            return;
        }
        dismiss();
        if (view.getId() == R.id.bt_exit) {
            // Logout runs before the optional data wipe, and the two screens are finished last,
            // after the account state has already changed.
            UserModeManager.getInstance().logout();
            if (removeFileSelect.isSelected()) {
                AppDataManager.clearAllData();
            }
            ActivityStack.getInstance().finishActivity(DataSync2Activity.class);
            ActivityStack.getInstance().finishActivity(UserProfileActivity.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeFileSelect = findViewById(R.id.remove_file_select);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_exit).setOnClickListener(this);
        findViewById(R.id.remove_button).setOnClickListener(this);
    }

    /**
     * This runs only while the dialog is registered as an observer of a lifecycle owner, and it
     * keeps the dialog from outliving that owner.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycle) {
        dismiss();
    }
}
