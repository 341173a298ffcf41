/*
 * Email-only registration step. The user sends a register code to an email, then verifies the
 * email and code through a VerifyCodePresenter. The HomeView callback onRefresh launches
 * RegisterSetPasswordActivity with the email and code under the extras keys that screen reads.
 * Next is enabled only while the email is valid and a code has been typed.
 */
package com.renvivik.mobile.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.code.SendCodePresenter;
import com.renvivik.mobile.mvp.presenter.user.code.VerifyCodePresenter;
import com.renvivik.mobile.ui.user.base.LoginVerifyBaseCodeActivity;
import com.renvivik.mobile.widget.input.CodeEnterView;
import com.renvivik.mobile.widget.input.account.AccountEnterView;
import com.renvivik.mobile.widget.input.account.AccountEnumType;

import app.base.HomeView;

public class RegisterActivity extends LoginVerifyBaseCodeActivity implements HomeView {
    private VerifyCodePresenter verifyCodePresenter;
    private AccountEnterView accountEnterView3;
    private CodeEnterView codeEnterView3;

    @Override
    public SendCodePresenter createSendCodePresenter() {
        // The instance returned to the base class is kept as its concrete type, so onClick can
        // call the register-specific send and verify methods on it.
        verifyCodePresenter = new VerifyCodePresenter(this);
        return verifyCodePresenter;
    }

    @Override
    public int getTitleResId() {
        return R.string.login_now_tip;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.register_account;
    }


    @Override
    public void onRefresh() {
        // Extras keys "email" and "code" must match those read in RegisterSetPasswordActivity.
        Intent intent = new Intent(this, RegisterSetPasswordActivity.class);
        intent.putExtra("email", accountEnterView3.getContentStr());
        intent.putExtra("code", codeEnterView3.getCodeStr());
        launchIntent(intent);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_register_activity;
    }


    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        accountEnterView3 = findViewById(R.id.accountEnterView);
        // The account field is fixed to EMAIL, and the code input is bound as an email input to
        // match.
        accountEnterView3.setAccountType(AccountEnumType.EMAIL);
        codeEnterView3 = findViewById(R.id.code_enter_view);
        codeEnterView3.bindEmailInput(accountEnterView3.getAccountEditView());
    }

    @Override
    public void onClick(View v) {
        // Only Next and Send Code are handled. The base class onClick is not called, so other ids
        // do nothing here.
        if (v.getId() == R.id.bt_next) {
            verifyCodePresenter.verifyEmailCode(accountEnterView3.getContentStr(), codeEnterView3.getCodeStr());
        } else if (v.getId() == R.id.bt_send_code) {
            verifyCodePresenter.sendRegisterCode(accountEnterView3.getContentStr());
        }
    }

    @Override
    public void onTextReady(String s) {
        // Example: a valid email with code "1234" enables Next, while an invalid email with any
        // code leaves it disabled.
        boolean isMailed = accountEnterView3.isEmailValid();
        boolean isCodeEmpty = TextUtils.isEmpty(codeEnterView3.getCodeStr());
        nextButton.setEnabled(isMailed && !isCodeEmpty);
    }
}
