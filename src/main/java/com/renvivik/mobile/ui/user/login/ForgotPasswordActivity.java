/*
 * Forgot-password step where the user enters an email or phone number and a verification code.
 * Clicks send a code or verify one through a single VerifyCodePresenter, and the route is chosen
 * from whether the typed account looks like an email. The HomeView callback onRefresh opens
 * ForgetSetPasswordActivity, passing the code and the account under the extras keys that screen
 * reads. The Next button's enabled state is recomputed in onTextReady as text changes.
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
import com.renvivik.mobile.utils.AccountValidator;
import com.renvivik.mobile.widget.input.CodeEnterView;
import com.renvivik.mobile.widget.input.account.AccountEnterView;
import com.renvivik.mobile.widget.input.account.AccountEnumType;
import com.renvivik.mobile.widget.input.account.AccountInputHelper;

import app.base.HomeView;
import settings.AppSettings;

public class ForgotPasswordActivity extends LoginVerifyBaseCodeActivity implements HomeView {
    private VerifyCodePresenter verifyCodePresenter;

    private AccountEnterView accountEnterView2;
    private CodeEnterView codeEnterView2;

    @Override
    public SendCodePresenter createSendCodePresenter() {
        // The presenter handed to the base class is also kept here as its concrete type, so the
        // send and verify calls in onClick go through that same instance.
        verifyCodePresenter = new VerifyCodePresenter(this);
        return verifyCodePresenter;
    }

    @Override
    public int getTitleResId() {
        return R.string.pwd_setting_form_email_tip;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.pwd_forget;
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_forgot_password_activity;
    }


    @Override
    public void onRefresh() {
        // Extras keys must match those read in ForgetSetPasswordActivity. Any account text that
        // fails isEmail is passed as phone_number.
        Intent intent = new Intent(this, ForgetSetPasswordActivity.class);
        intent.putExtra("code", codeEnterView2.getCodeStr());
        if (AccountValidator.isEmail(accountEnterView2.getContentStr())) {
            intent.putExtra("email", accountEnterView2.getContentStr());
        } else {
            intent.putExtra("phone_number", accountEnterView2.getContentStr());
        }
        startActivity(intent);
    }


    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        setStatusBarLight();
        accountEnterView2 = findViewById(R.id.accountEnterView);
        codeEnterView2 = findViewById(R.id.code_enter_view);
        // Both the account field and the code binding start as NONO. The helper below switches the
        // edit field and its icon to EMAIL only when app settings put email first.
        accountEnterView2.setAccountType(AccountEnumType.NONO);
        codeEnterView2.bindInput(accountEnterView2.getAccountEditView(), AccountEnumType.NONO);
        boolean isEmail = AppSettings.getInstance().isEmailFirst();
        AccountInputHelper.getInstance()
                .applyAccountType(accountEnterView2.getAccountEditView(),
                        accountEnterView2.getTypeIconView(),
                        isEmail ? AccountEnumType.EMAIL : AccountEnumType.NONO);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        findViewById(R.id.bt_previous).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Evaluated once per click from the current text. Anything that is not an email, even
        // malformed input, takes the phone branch.
        boolean isEmail = AccountValidator.isEmail(accountEnterView2.getContentStr());
        if (v.getId() == R.id.bt_previous) {
            // Previous simply closes this screen and returns to the one below it.
            finish();
        } else if (v.getId() == R.id.bt_send_code) {
            if (isEmail) {
                verifyCodePresenter.sendEmailCodeWithCaptcha(accountEnterView2.getContentStr());
            } else {
                verifyCodePresenter.sendResetPasswordPhoneCode(accountEnterView2.getContentStr());
            }
        } else if (v.getId() == R.id.bt_next) {
            if (isEmail) {
                verifyCodePresenter.verifyForgetPasswordCode(accountEnterView2.getContentStr(), codeEnterView2.getCodeStr());
            } else {
                verifyCodePresenter.verifyPhoneCode(accountEnterView2.getContentStr(), codeEnterView2.getCodeStr());
            }
        }
    }


    @Override
    public void onTextReady(String s) {

        boolean isEmail = AccountValidator.isEmail(accountEnterView2.getContentStr());
        boolean isPhone = AccountValidator.isPhone(accountEnterView2.getContentStr());
        boolean isCodeEmpty = TextUtils.isEmpty(codeEnterView2.getCodeStr());
        nextButton.setEnabled(!isCodeEmpty && (isEmail || isPhone));
    }
}
