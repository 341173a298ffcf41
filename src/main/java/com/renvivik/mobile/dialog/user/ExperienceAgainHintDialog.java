/*
 * Follow-up prompt whose cancel button exits the whole app; its other button marks trial mode as
 * started.
 */
package com.renvivik.mobile.dialog.user;

import android.content.Context;

import com.renvivik.mobile.R;

import androidx.annotation.NonNull;

import app.ui.ActivityStack;

import app.image.ResourceUtils;

import app.user.UserModeManager;

public class ExperienceAgainHintDialog extends LoginBaseDialog {
    public ExperienceAgainHintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public String getHintText() {
        return ResourceUtils.getString(R.string.experience_again_hint);
    }

    @Override
    public String getLeftButtonText() {
        return ResourceUtils.getString(R.string.cancel);
    }

    @Override
    public String getRightButtonText() {
        return ResourceUtils.getString(R.string.experience);
    }

    @Override
    public void onLeftButtonClick() {
        ActivityStack.getInstance().exitApp();
    }

    @Override
    public void onRightButtonClick() {
        // Once this flag is set, ExperienceHintDialog's resume check stops showing its sign-in
        // prompt again.
        UserModeManager.getInstance().markExperienceStarted();
    }
}
