/*
 * Drives the change-password form, which has three fields and a submit button in the toolbar. Each
 * field has a ClearableTextWatcher that calls onTextReady. That method turns the button on only
 * when the current password and the new password each have at least 6 characters after trimming,
 * and the confirmation matches the new one. A tap sends the trimmed current and new passwords to
 * SetPassWordPresenter. The presenter is created in onAfterStatusInit and tied to the activity
 * lifecycle.
 */
package com.renvivik.mobile.ui.user.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import app.image.ResourceUtils;
import app.context.ContextProvider;
import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.info.SetPassWordPresenter;

public class ModifyPasswordActivity extends ActivityBaseSwipeBack implements View.OnClickListener, TextReadyListener, ContextProvider {

    /**
     * 当前密码
     */
    public AppCompatEditText oldPasswordInput;
    /**
     * 新密码
     */
    public AppCompatEditText newPasswordInput;
    /**
     * 确认密码
     */
    public AppCompatEditText confirmPasswordInput;
    public TextView submitButton;

    private SetPassWordPresenter passwordPresenter;

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_modify_password_activity;
    }

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();
        passwordPresenter = new SetPassWordPresenter(this, null);
        addLifecycleObserver(passwordPresenter);
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);

        ResourceUtils.applyStatusBarPadding(getContentLayout());
        setSubtitleAndTitleRes(R.string.pwd_change, R.string.confirm);
        oldPasswordInput = findViewById(R.id.et_input_pwd);
        newPasswordInput = findViewById(R.id.et_input_pwd_new);
        confirmPasswordInput = findViewById(R.id.et_input_pwd_new_re);
        submitButton = findViewById(R.id.toolbar_right_button);
        // The button starts disabled, so an empty form can't be submitted before any text callback
        // runs.
        submitButton.setEnabled(false);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // Each watcher reports to onTextReady. That method re-reads all three fields, so a change
        // to any one of them re-checks the whole form.
        new ClearableTextWatcher(oldPasswordInput, this);
        new ClearableTextWatcher(newPasswordInput, this);
        new ClearableTextWatcher(confirmPasswordInput, this);

        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The confirmation is not sent, because the button is only enabled while it equals the new
        // password.
        String oldPass = oldPasswordInput.getText().toString().trim();
        String passNew = newPasswordInput.getText().toString().trim();

        passwordPresenter.changePassword(oldPass, passNew);
    }

    @Override
    public void onTextReady(String text) {

        String oldP = oldPasswordInput.getText().toString().trim();
        String p1 = newPasswordInput.getText().toString().trim();
        String p2 = confirmPasswordInput.getText().toString().trim();

        // Lengths are counted after trimming. For example "  abcde " has 5 characters and fails.
        // Current "abc123", new "secret1" and confirm "secret1" enable the button, but confirm
        // "secret" keeps it off.
        boolean b1 = oldP.length() >= 6;
        boolean b2 = p1.length() >= 6;
        boolean b3 = p2.equals(p1);

        submitButton.setEnabled(b1 && b2 && b3);
    }
}
