/*
 * Base for password-setting screens in the login flow, with two password views, a next button and
 * a previous button that closes the screen. initLayoutViews ties the second field to the first as
 * its confirmation and sends text changes to onTextReady, which keeps next enabled only for
 * matching passwords of at least six characters. onAfterStatusInit creates the
 * SetPassWordPresenter that subclasses can reach through passWordPresenter.
 */
package com.renvivik.mobile.ui.user.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.info.SetPassWordPresenter;
import com.renvivik.mobile.widget.input.PassWordEditTextView;

import app.context.ContextProvider;
import search.text.TextReadyListener;

public abstract class SetPasswordBaseActivity extends LoginBaseAct implements View.OnClickListener, TextReadyListener, ContextProvider {

    public PassWordEditTextView passEnterView;
    public PassWordEditTextView passReEnterView;
    private TextView nextButton;
    public SetPassWordPresenter passWordPresenter;


    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();
        passWordPresenter = new SetPassWordPresenter(this, null);
        addLifecycleObserver(passWordPresenter);
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        passEnterView = findViewById(R.id.pass_enter_view);
        passReEnterView = findViewById(R.id.pass_re_enter_view);
        nextButton = findViewById(R.id.bt_next);
        passReEnterView.setConfirmEditText(passEnterView.getPassEditView());

        passEnterView.setTextWatcher(this);
        passReEnterView.setTextWatcher(this);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        nextButton.setOnClickListener(this);
        findViewById(R.id.bt_previous).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only bt_previous is handled here; next-button clicks also arrive at this method and do
        // nothing in this class.
        if (v.getId() == R.id.bt_previous) {
            finish();
        }
    }

    @Override
    public void onTextReady(String s) {
        String pass = passEnterView.getPassWord();
        String passReEnter = passReEnterView.getPassWord();
        // For example, "abc12" in both fields matches but fails this length check, so next stays
        // disabled.
        boolean passLengthPass = pass.length() >= 6;
        boolean passEqual = pass.equals(passReEnter);
        nextButton.setEnabled(passLengthPass && passEqual);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_password_set_activity;
    }
}
