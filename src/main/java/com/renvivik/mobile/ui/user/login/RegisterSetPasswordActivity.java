/*
 * Last registration step. It takes the email and code passed from RegisterActivity and calls
 * register with the typed password and its re-entry.
 */
package com.renvivik.mobile.ui.user.login;

import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.user.base.SetPasswordBaseActivity;

public class RegisterSetPasswordActivity extends SetPasswordBaseActivity {

    @Override
    public void onClick(View v) {
        // The base handler runs before the register request on every click.
        super.onClick(v);
        if (v.getId() == R.id.bt_next) {
            String code = getIntent().getStringExtra("code");
            String email = getIntent().getStringExtra("email");
            passWordPresenter.register(email, code, passEnterView.getPassWord(), passReEnterView.getPassWord());
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.pwd_set_new;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.pwd_setting;
    }

}
