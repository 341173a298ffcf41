/*
 * Final step of password recovery. It reads the verification code plus a phone number or email
 * from the launching intent, then asks the inherited password presenter to reset the password to
 * the value typed in the password field.
 */
package com.renvivik.mobile.ui.user.login;

import android.text.TextUtils;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.user.base.SetPasswordBaseActivity;

public class ForgetSetPasswordActivity extends SetPasswordBaseActivity {

    @Override
    public void onClick(View v) {
        // The base handler runs first, so shared button behaviour still applies before the reset
        // request is sent.
        super.onClick(v);
        if (v.getId() == R.id.bt_next) {
            String code = getIntent().getStringExtra("code");
            String email = getIntent().getStringExtra("email");
            String phoneNumber = getIntent().getStringExtra("phone_number");
            // A non-empty phone number wins. Only when the phone extra is missing or empty is the
            // email extra used.
            if (!TextUtils.isEmpty(phoneNumber)) {
                passWordPresenter.resetPasswordByPhone(phoneNumber, code, passEnterView.getPassWord());
            } else {
                passWordPresenter.resetPasswordByEmail(email, code, passEnterView.getPassWord());
            }
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.pwd_reset_tip;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.pwd_reset;
    }
}
