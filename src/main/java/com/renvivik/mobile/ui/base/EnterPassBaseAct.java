/*
 * Base screen for entering the current password. The toolbar's confirm button stays disabled until
 * at least six characters are typed. A tap sends the trimmed text to VerificationPassPresenter,
 * and a verified password is handed to the subclass through onPasswordConfirmed. Subclasses supply
 * the title and decide what happens next.
 */
package com.renvivik.mobile.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.presenter.user.info.VerificationPassPresenter;

import app.image.ResourceUtils;
import progress.ToastView;
import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;

public abstract class EnterPassBaseAct extends ActivityBaseSwipeBack implements TextReadyListener, View.OnClickListener, ToastView {

    public AppCompatEditText passwordEdit;
    private TextView confirmButton;
    private VerificationPassPresenter verificationPresenter;

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();

        addLifecycleObserver(verificationPresenter = new VerificationPassPresenter(this));

    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_eneter_pass_acivity;
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);

        ResourceUtils.applyStatusBarPadding(getContentLayout());

        passwordEdit = findViewById(R.id.edit);
        confirmButton = findViewById(R.id.toolbar_right_button);
        // Starts disabled because nothing has been typed yet.
        confirmButton.setEnabled(false);

        setSubtitleAndTitleRes(getTitleResId(), R.string.confirm);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        // Passing this as the listener makes the watcher's text reports reach onTextReady.
        new ClearableTextWatcher(passwordEdit, this);

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_right_button) {
            // Trimmed, so leading and trailing spaces are never sent.
            verificationPresenter.verifyPassword(passwordEdit.getText().toString().trim());
        }
    }

    @Override
    public void onTextReady(String text) {
        // Based on the length of the text received. For example, 5 characters keep the button
        // disabled and 6 enable it.
        confirmButton.setEnabled(text.length() >= 6);
    }

    /**
     * String resource for the title, shown in the toolbar next to the confirm label.
     */
    public abstract int getTitleResId();

    /**
     * The presenter hands the password back through onPasswordVerified once the server accepted
     * it; the screen then goes on with it.
     */
    @Override
    public void onPasswordVerified(String password) {
        onPasswordConfirmed(password);
    }

    /** Goes on to the change screen with the verified password. */
    public abstract void onPasswordConfirmed(String password);
}
