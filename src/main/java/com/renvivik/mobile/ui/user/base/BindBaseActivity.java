/*
 * Shared screen logic for binding an email or phone number to the signed-in account, with an
 * optional unbind button. initLayoutViews finds the account, code and password views, fills both
 * password fields from the "password" intent extra and creates the unbind, bind and send-code
 * presenters. onInitViews then sends clicks and text changes back to this activity. Each text
 * change re-runs onTextReady to enable or disable the toolbar confirm button, and clicks go to the
 * abstract submitBind, sendCode and unbind that subclasses implement for email or phone. A call to
 * showData closes this screen together with both password-entry screens.
 */
package com.renvivik.mobile.ui.user.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.baselib.act.ActivityBaseSwipeBack;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.presenter.user.bind.BindPresenter;
import com.renvivik.mobile.mvp.presenter.user.bind.BindUnPresenter;
import com.renvivik.mobile.mvp.presenter.user.code.SendCodePresenter;
import com.renvivik.mobile.ui.user.bind.email.EnterPassChangeEmailAct;
import com.renvivik.mobile.ui.user.bind.phone.EnterPassChangePhoneAct;
import com.renvivik.mobile.utils.AccountValidator;
import com.renvivik.mobile.widget.input.CodeEnterView;
import com.renvivik.mobile.widget.input.account.AccountEnterView;
import com.renvivik.mobile.widget.input.account.AccountEnumType;

import app.mvp.PresenterBinder;
import app.mvp.PresenterView;
import app.image.ResourceUtils;
import search.text.ClearableTextWatcher;
import search.text.TextReadyListener;
import app.ui.ActivityStack;
import app.user.UserModeManager;

public abstract class BindBaseActivity extends ActivityBaseSwipeBack implements TextReadyListener, View.OnClickListener, PresenterView {

    /**
     * Created in initLayoutViews; subclasses call bindEmail or bindPhone on it from submitBind.
     */
    public BindPresenter bindPresenter;

    public SendCodePresenter sendCodePresenter;

    public CodeEnterView codeEnterView;

    public AccountEnterView accountEnterView;

    public AppCompatEditText passwordEditText;

    public AppCompatEditText passwordReEditText;

    /**
     * Created in initLayoutViews before the bind presenter; subclasses hand it to their unbind
     * dialogs.
     */
    public BindUnPresenter unbindPresenter;

    public View unbindButton;

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_bind_activity;
    }

    //判断是否为单一登录方式
    public boolean isSingleLoginMethod() {
        UserMode userMode = UserModeManager.getInstance().getCurrentUser();
        //判断是否为单一登录方式
        int loginMethodsCount = 0;
        if (!TextUtils.isEmpty(userMode.email)) {
            loginMethodsCount++;
        }
        if (!TextUtils.isEmpty(userMode.phone_number)) {
            loginMethodsCount++;
        }
        // Each entry in third_account counts as one more login method; with an email set, no phone
        // and one entry, the count is 2 and the method returns false.
        loginMethodsCount = loginMethodsCount + userMode.third_account.size();
        // A count of 0 or 1 counts as a single login method, and subclasses then hide the unbind
        // button.
        if (loginMethodsCount <= 1) {
            return true;
        }
        return false;
    }

    /**
     * The data argument is not read; any call here closes the password-entry screens of both flows
     * and then this screen.
     */
    @Override
    public void showData(Object data) {
        // 关闭EnterPassChangeAct和当前Activity
        ActivityStack.getInstance().finishActivity(EnterPassChangeEmailAct.class);
        ActivityStack.getInstance().finishActivity(EnterPassChangePhoneAct.class);
        finish();
    }

    @Override
    public void showError(Object error) {
        // Errors are only handed to PresenterBinder.detach together with this view; nothing else
        // is shown here.
        PresenterBinder.detach(this, error);
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        ResourceUtils.applyContentLayout(getContentLayout());
        codeEnterView = findViewById(R.id.code_enter_view);
        accountEnterView = findViewById(R.id.accountEnterView);
        passwordEditText = findViewById(R.id.password);
        passwordReEditText = findViewById(R.id.password_re);
        unbindButton = findViewById(R.id.un_bind_button);
        // The type icon is hidden and the edit field gets a 10dp left padding while keeping the
        // container's right padding.
        accountEnterView.getTypeIconView().setVisibility(View.GONE);
        accountEnterView.getAccountEditView().setPadding(ResourceUtils.getDimen(R.dimen.dp_10),
                0, accountEnterView.getPaddingRight(), 0);
        // isEmailMode is answered by the subclass during super.initLayoutViews, so it must not
        // rely on fields the subclass sets after that call returns.
        if (isEmailMode()) {
            accountEnterView.setAccountType(AccountEnumType.EMAIL);
            codeEnterView.bindEmailInput(accountEnterView.getAccountEditView());
        } else {
            accountEnterView.setAccountType(AccountEnumType.PHONE);
            codeEnterView.bindPhoneInput(accountEnterView.getAccountEditView());
        }

        //获取Intent中的密码
        String password = getIntent().getStringExtra("password");
        // Both fields get the same value so that, when hidden, submitBind still reads the
        // confirmed password and onTextReady sees them as equal; a missing extra leaves both
        // fields empty.
        passwordEditText.setText(password);
        passwordReEditText.setText(password);

        // An empty or missing extra means no password came from the previous screen, so the user
        // must type one here; otherwise the fields stay hidden.
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setVisibility(View.VISIBLE);
            passwordReEditText.setVisibility(View.VISIBLE);
        } else {
            passwordEditText.setVisibility(View.GONE);
            passwordReEditText.setVisibility(View.GONE);
        }

        //初始化解绑presenter
        unbindPresenter = new BindUnPresenter(this);
        addLifecycleObserver(unbindPresenter);

        //Presenter initialization
        bindPresenter = new BindPresenter(this, this);
        addLifecycleObserver(bindPresenter);
        sendCodePresenter = new SendCodePresenter<>(this);
        addLifecycleObserver(sendCodePresenter);
        sendCodePresenter.setCodeEnterView(codeEnterView);

    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // These listeners use views found in initLayoutViews, so that method must have run first.
        findViewById(R.id.toolbar_right_button).setOnClickListener(this);
        codeEnterView.getSendCodeButton().setOnClickListener(this);
        codeEnterView.setTextWatcher(this);
        // The watchers are not kept in fields; each is given its edit field and this listener when
        // constructed.
        new ClearableTextWatcher(accountEnterView.getAccountEditView(), this);
        new ClearableTextWatcher(passwordEditText, this);
        new ClearableTextWatcher(passwordReEditText, this);
        unbindButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only these three ids are handled; a click from any other view that reaches here is
        // ignored.
        if (id == R.id.toolbar_right_button) {
            //绑定操作
            submitBind();
        } else if (id == R.id.bt_send_code) {
            sendCode();
        } else if (id == R.id.un_bind_button) {
            //解绑操作
            unbind();
        }
    }

    @Override
    public void onTextReady(String w) {
        // The argument w is not read; every call re-checks all fields from scratch.
        String account = accountEnterView.getContentStr();
        String password = passwordEditText.getText().toString().trim();
        String password1 = passwordReEditText.getText().toString().trim();
        boolean checkCodeNoEmpty = !TextUtils.isEmpty(codeEnterView.getCodeStr());
        boolean formatRight;
        if (isEmailMode()) {
            formatRight = AccountValidator.isEmailValid(account);
        } else {
            formatRight = AccountValidator.isPhoneValid(account);
        }
        //密码输入框可见时长度至少6位,且两个密码相等
        boolean passwordRight = true;
        if (passwordEditText.getVisibility() == View.VISIBLE) {
            // With the fields visible, "abc12" (5 characters) fails and "abc123" passes; when
            // hidden, the prefilled password skips the length check.
            passwordRight = password.length() >= 6;
        }
        boolean passwordEqual = password.equals(password1);
        // The button stays disabled until a code is entered, the account matches the format chosen
        // by isEmailMode, and both password checks pass.
        findViewById(R.id.toolbar_right_button).setEnabled(checkCodeNoEmpty && formatRight && passwordRight && passwordEqual);
    }

    /**
     * True selects email type, email code binding and email validation in initLayoutViews and
     * onTextReady; false selects phone.
     */
    public abstract boolean isEmailMode();

    /**
     * Called from onClick for the send-code button; subclasses read the account field and ask
     * sendCodePresenter for a code.
     */
    public abstract void sendCode();

    /**
     * Called from onClick for un_bind_button, which subclasses show or hide in their own
     * initLayoutViews.
     */
    public abstract void unbind();

    /**
     * Called from onClick for the toolbar right button, which onTextReady enables only when its
     * checks pass.
     */
    public abstract void submitBind();
}
