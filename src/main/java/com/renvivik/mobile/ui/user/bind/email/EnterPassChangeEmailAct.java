/*
 * After the user confirms the current password, opens BindEmailActivity with it in the "password"
 * extra, where it fills and hides the password fields.
 */
package com.renvivik.mobile.ui.user.bind.email;

import android.content.Intent;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.base.EnterPassBaseAct;

public class EnterPassChangeEmailAct extends EnterPassBaseAct {


    @Override
    public void onPasswordConfirmed(String enterPassword) {
        //跳转到BindEmailActivity
        Intent intent = new Intent(this, BindEmailActivity.class);
        //传递密码
        intent.putExtra("password", enterPassword);
        startActivity(intent);
    }

    @Override
    public int getTitleResId() {
        return R.string.email_change;
    }

}
