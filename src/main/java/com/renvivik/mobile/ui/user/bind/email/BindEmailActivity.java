/*
 * Email variant of the bind screen: it selects email mode, requests a bind-email code for the
 * entered address, binds with the address, code and both password fields, and its unbind button
 * opens a dialog built on the shared unbind presenter.
 */
package com.renvivik.mobile.ui.user.bind.email;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.ui.user.base.BindBaseActivity;

import app.unbind.UnbindEmailDialog;
import app.user.UserModeManager;

public class BindEmailActivity extends BindBaseActivity {
    private UnbindEmailDialog bindDialog;

    @Override
    public boolean isEmailMode() {
        return true;
    }


    @Override
    public void submitBind() {
        String email = accountEnterView.getContentStr();
        String code = codeEnterView.getCodeStr();
        String passWord = passwordEditText.getText().toString().trim();
        String passWord1 = passwordReEditText.getText().toString().trim();
        //绑定邮箱
        bindPresenter.bindEmail(email, code, passWord, passWord1);
    }

    @Override
    public void sendCode() {
        String email = accountEnterView.getContentStr();
        sendCodePresenter.sendBindEmail(email);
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
        setSubtitleAndTitleRes(R.string.bind_email, R.string.confirm);
        //初始化弹窗
        bindDialog = new UnbindEmailDialog(this, unbindPresenter);
        //检查当前账户在db中是否拥有email
        if (TextUtils.isEmpty(UserModeManager.getInstance().getCurrentUser().email)) {
            //如果不存在email，则不显示解绑按钮
            unbindButton.setVisibility(View.GONE);
        } else {

            // The button shows only when the account has an email and at least one other login
            // method.
            if (isSingleLoginMethod()) {
                unbindButton.setVisibility(View.GONE);
            } else {
                unbindButton.setVisibility(View.VISIBLE);
            }

        }
    }


}
