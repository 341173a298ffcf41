/*
 * Notice that the saved sign-in is no longer valid. Showing it logs the user out at once, so the
 * session is gone whatever is chosen. Either button then finishes the account-related screens, and
 * the login button also opens LoginActivity first.
 */
package com.renvivik.mobile.dialog.user;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleObserver;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.user.bind.email.BindEmailActivity;
import com.renvivik.mobile.ui.user.bind.email.EnterPassChangeEmailAct;
import com.renvivik.mobile.ui.user.bind.phone.BindPhoneActivity;
import com.renvivik.mobile.ui.user.bind.phone.EnterPassChangePhoneAct;
import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.mobile.ui.user.user.AuthAccountActivity;
import com.renvivik.mobile.ui.user.user.DataSync2Activity;
import com.renvivik.mobile.ui.user.user.ModifyPasswordActivity;
import com.renvivik.mobile.ui.user.user.NicknameEditActivity;
import com.renvivik.mobile.ui.user.user.UserProfileActivity;

import androidx.annotation.NonNull;

import app.ui.ActivityStack;

import app.image.ResourceUtils;

import app.user.UserModeManager;

public class LoginInvalidDialog extends LoginBaseDialog implements LifecycleObserver {

    public LoginInvalidDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public String getHintText() {
        return ResourceUtils.getString(R.string.login_invalid_hint);
    }

    @Override
    public String getLeftButtonText() {
        return ResourceUtils.getString(R.string.logout_dialog);
    }

    @Override
    public String getRightButtonText() {
        return ResourceUtils.getString(R.string.login);
    }

    @Override
    public void show() {
        super.show();
        UserModeManager.getInstance().logout();
    }

    @Override
    public void onLeftButtonClick() {
        dismiss();
        finishUserActivities();
    }

    @Override
    public void onRightButtonClick() {
        // The login screen is started before any account screen is closed; the closing then goes
        // through the same path as the logout button, so both buttons tear down the same set of
        // screens.
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        onLeftButtonClick();
    }

    /**
     * Finishes, one class at a time, the nine screens that depend on a signed-in account. Any new
     * account screen must be added to this list to be closed when the sign-in becomes invalid.
     */
    private void finishUserActivities() {
        ActivityStack.getInstance().finishActivity(DataSync2Activity.class);
        ActivityStack.getInstance().finishActivity(UserProfileActivity.class);
        ActivityStack.getInstance().finishActivity(AuthAccountActivity.class);
        ActivityStack.getInstance().finishActivity(ModifyPasswordActivity.class);
        ActivityStack.getInstance().finishActivity(NicknameEditActivity.class);
        ActivityStack.getInstance().finishActivity(BindEmailActivity.class);
        ActivityStack.getInstance().finishActivity(BindPhoneActivity.class);
        ActivityStack.getInstance().finishActivity(EnterPassChangeEmailAct.class);
        ActivityStack.getInstance().finishActivity(EnterPassChangePhoneAct.class);
    }
}
