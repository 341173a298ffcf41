/*
 * Base for login screens that verify an account with a code. initLayoutViews finds the account,
 * code and next views and links the code view to the account's edit field as an email input,
 * onInitViews sends clicks and text changes back to this activity, and onAfterStatusInit registers
 * both input views and the subclass's send-code presenter as lifecycle observers.
 */
package com.renvivik.mobile.ui.user.base;

import android.os.Bundle;
import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.code.SendCodePresenter;
import com.renvivik.mobile.widget.input.CodeEnterView;
import com.renvivik.mobile.widget.input.account.AccountEnterView;

import search.text.TextReadyListener;

public abstract class LoginVerifyBaseCodeActivity extends LoginBaseAct implements View.OnClickListener, TextReadyListener {

    private AccountEnterView accountEnterView;

    private CodeEnterView codeEnterView;

    public View nextButton;


    /**
     * Called once from onAfterStatusInit; the returned presenter is not kept in a field, only
     * registered and linked to codeEnterView.
     */
    public abstract SendCodePresenter createSendCodePresenter();

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();
        addLifecycleObserver(accountEnterView);
        addLifecycleObserver(codeEnterView);
        SendCodePresenter sendCodePresenter = createSendCodePresenter();
        addLifecycleObserver(sendCodePresenter);
        sendCodePresenter.setCodeEnterView(codeEnterView);
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        accountEnterView = findViewById(R.id.accountEnterView);
        codeEnterView = findViewById(R.id.code_enter_view);
        nextButton = findViewById(R.id.bt_next);
        codeEnterView.bindEmailInput(accountEnterView.getAccountEditView());
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        nextButton.setOnClickListener(this);
        codeEnterView.setTextWatcher(this);
        accountEnterView.setTextWatcher(this);
        codeEnterView.getSendCodeButton().setOnClickListener(this);
        codeEnterView.getSendCodeButton().setOnClickListener(this);
    }
}
