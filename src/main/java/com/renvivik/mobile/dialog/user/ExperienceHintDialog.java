/*
 * Sign-in prompt for a user who has no account and has not started trial mode. On each ON_RESUME
 * of an observed lifecycle it shows itself again, unless trial has started, a user is signed in,
 * or it or its follow-up dialog is already visible. The trial button opens
 * ExperienceAgainHintDialog, and the login button opens LoginActivity.
 */
package com.renvivik.mobile.dialog.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.user.login.LoginActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ResourceUtils;

import app.user.UserModeManager;

public class ExperienceHintDialog extends LoginBaseDialog implements LifecycleObserver {
    private ExperienceAgainHintDialog againHintDialog;
    public ExperienceHintDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public String getHintText() {
        return ResourceUtils.getString(R.string.experience_hint);
    }

    @Override
    public String getLeftButtonText() {
        return ResourceUtils.getString(R.string.experience);
    }

    @Override
    public String getRightButtonText() {
        return ResourceUtils.getString(R.string.login);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The follow-up dialog exists only after the first show has created this one; a button
        // click implies that has happened, so the left-button handler can rely on it being
        // non-null.
        againHintDialog = new ExperienceAgainHintDialog(getContext());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycle) {
        dismiss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner lifecycle) {
        if (!UserModeManager.getInstance().isExperienceStarted() &&
                UserModeManager.getInstance().getCurrentUser() == null &&
                !isShowing()) {
            // Skipping while the follow-up is visible keeps the two prompts from stacking on
            // resume.
            if (againHintDialog == null || !againHintDialog.isShowing()) {
                show();
            }
        }
    }

    @Override
    public void onLeftButtonClick() {
        // The base click handler has already dismissed this dialog, so the follow-up takes its
        // place rather than opening over it.
        againHintDialog.show();
    }

    @Override
    public void onRightButtonClick() {
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
    }
}
