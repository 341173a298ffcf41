/*
 * Phone variant of the bind screen: it selects phone mode, requests a bind-phone code for the
 * entered number, binds with the number, code and both password fields, and its unbind button
 * opens a dialog built on the shared unbind presenter.
 */
package com.renvivik.mobile.ui.user.bind.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.user.base.BindBaseActivity;

import app.unbind.UnbindPhoneDialog;
import app.user.UserModeManager;

public class BindPhoneActivity extends BindBaseActivity {
    private UnbindPhoneDialog bindDialog;


    @Override
    public boolean isEmailMode() {
        return false;
    }

    @Override
    public void submitBind() {
        //绑定手机
        String phone = accountEnterView.getContentStr();
        String verifyCode = codeEnterView.getCodeStr();
        String password = passwordEditText.getText().toString().trim();
        String password1 = passwordReEditText.getText().toString().trim();

        bindPresenter.bindPhone(phone, verifyCode, password, password1);
    }

    @Override
    public void sendCode() {
        //发送验证码-绑定手机号
        String phone = accountEnterView.getContentStr();
        sendCodePresenter.sendBindPhoneCode(phone);
    }

    @Override
    public void unbind() {
        //解绑操作
        bindDialog.show();

    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        // Runs after the base setup, so unbindPresenter and unbindButton already exist when the
        // dialog is built and the button's visibility is set.
        setSubtitleAndTitleRes(R.string.bind_phone, R.string.confirm);

        bindDialog = new UnbindPhoneDialog(this, unbindPresenter);

        //检查当前账户在db中是否拥有phone
        if (TextUtils.isEmpty(UserModeManager.getInstance().getCurrentUser().phone_number)) {
            //如果不存在phone，则不显示解绑按钮
            unbindButton.setVisibility(View.GONE);
        } else {

            // The button shows only when the account has a phone number and at least one other
            // login method.
            if (isSingleLoginMethod()) {
                unbindButton.setVisibility(View.GONE);
            } else {
                unbindButton.setVisibility(View.VISIBLE);
            }

        }
    }
}
