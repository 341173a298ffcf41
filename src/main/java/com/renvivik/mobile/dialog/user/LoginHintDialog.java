/*
 * Optional sign-in prompt that, unlike its base, can be cancelled with back or an outside tap.
 * Cancel only closes it, and login opens LoginActivity. It closes itself on ON_DESTROY of any
 * lifecycle it observes.
 */
package com.renvivik.mobile.dialog.user;

import android.content.Context;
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

public class LoginHintDialog extends LoginBaseDialog implements LifecycleObserver {
    public LoginHintDialog(@NonNull Context context) {
        super(context);
    }
    @Override
    public String getHintText() {
        return ResourceUtils.getString(R.string.login_hint);
    }

    @Override
    public String getLeftButtonText() {
        return ResourceUtils.getString(R.string.cancel);
    }

    @Override
    public String getRightButtonText() {
        return ResourceUtils.getString(R.string.login);
    }

    @Override
    public void onLeftButtonClick() {
        dismiss();
    }

    @Override
    public void onRightButtonClick() {
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls must follow super.onCreate, which sets both flags to false; placed before
        // it, they would be overwritten.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * This fires only once the dialog is registered as a lifecycle observer, so the dialog closes
     * together with its host screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycle) {
        dismiss();
    }
}
