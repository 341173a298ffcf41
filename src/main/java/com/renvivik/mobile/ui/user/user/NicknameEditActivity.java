/*
 * Drives the nickname editor. On start it fills the field with the user's name, or the e-mail when
 * the name is empty, and runs onTextReady once so the save button and the length counter match the
 * prefilled text. A ClearableTextWatcher then calls onTextReady on each edit. That method enables
 * saving only for non-empty text that differs from the stored name. A tap on the toolbar button
 * sends the trimmed text to UpdateUserInfoPresenter, which is created in onAfterStatusInit and
 * tied to the activity lifecycle.
 */
package com.renvivik.mobile.ui.user.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import app.image.ResourceUtils;
import app.context.ContextProvider;
import app.user.UserModeManager;
import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.presenter.user.info.UpdateUserInfoPresenter;

public class NicknameEditActivity extends ActivityBaseSwipeBack implements View.OnClickListener, TextReadyListener, ContextProvider {

    /**
     * 完成按钮
     */
    private TextView saveButton;

    /**
     * 提示文本
     */
    private TextView nicknameHint;

    /**
     * 昵称编辑
     */
    private AppCompatEditText nicknameInput;

    private UpdateUserInfoPresenter userInfoPresenter;

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_nickname_edit_activity;
    }

    /**
     * With no current user the field stays empty and onTextReady is not run, so the button keeps
     * its layout state.
     */
    private void initNickname() {
        UserMode userMode = UserModeManager.getInstance().getCurrentUser();
        if (userMode == null) {
            return;
        }

        if (!TextUtils.isEmpty(userMode.getName())) {
            nicknameInput.setText(userMode.getName());
        } else {
            // When there is no name, the e-mail is offered as a starting value. Since it differs
            // from the empty name, the button is on right away.
            nicknameInput.setText(userMode.getEmail());
        }
        // Called directly so the counter and button reflect the prefilled text without waiting for
        // a text-change callback.
        onTextReady(nicknameInput.getText().toString().trim());
    }

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();
        userInfoPresenter = new UpdateUserInfoPresenter(this);
        addLifecycleObserver(userInfoPresenter);
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.applyStatusBarPadding(getContentLayout());
        setSubtitleAndTitleRes(R.string.change_nickname, R.string.complete);
        nicknameInput = findViewById(R.id.et_input_nickname);
        nicknameHint = findViewById(R.id.tv_hint);
        saveButton = findViewById(R.id.toolbar_right_button);
        initNickname();
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        saveButton.setOnClickListener(this);
        new ClearableTextWatcher(nicknameInput, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the toolbar button is handled. The trimmed text goes to the presenter, and the
        // button state has already ruled out empty or unchanged values.
        if (id == R.id.toolbar_right_button) {
            String value = nicknameInput.getText().toString().trim();
            userInfoPresenter.updateNickname(value);
        }
    }

    @Override
    public void onTextReady(String text) {
        // Enabled only when the text is non-empty, a user exists, and the text differs from the
        // stored name. When the name is null, for example when the email was prefilled, any
        // non-empty text enables the button.
        int length = text.length();

        boolean enable;
        UserMode userMode = UserModeManager.getInstance().getCurrentUser();

        enable = length > 0 && userMode != null && !text.equals(userMode.getName());
        saveButton.setEnabled(enable);
        // The counter shows the trimmed length against 20. For example "abcd" shows "4/20". This
        // method only reports the length and does not limit it.
        nicknameHint.setText(length + "/20");
    }
}
