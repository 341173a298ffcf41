/*
 * Shows which third-party accounts (WeChat, QQ, Google, Facebook, Sina) are linked to the current
 * user. Each row has a name view and a button whose label toggles between bind and unbind.
 * onUserModeChanged rebuilds every row from UserModeManager's current user; it runs from event bus
 * events and on each resume. onClick reads a button's label to choose between showing that
 * platform's unbind dialog and starting a bind flow. Bind results come back to BindPresenter:
 * Google through the ActivityResult callback, QQ through the Tencent SDK in the Intent-based
 * onActivityResult. An account-deletion dialog and an AccountPresenter are set up in
 * onAfterStatusInit.
 */
package com.renvivik.mobile.ui.user.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.Nullable;

import com.renvivik.mobile.AppDataManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.ThirdAccountMode;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.dialog.user.DeletedAccountDialog;
import com.renvivik.mobile.mvp.presenter.user.bind.BindPresenter;
import com.renvivik.mobile.mvp.presenter.user.bind.BindUnPresenter;
import com.renvivik.mobile.mvp.presenter.user.info.AccountPresenter;
import com.renvivik.mobile.ui.user.base.UserInfoUpDateBaseActivity;
import com.renvivik.umemg.QqLogin;
import com.renvivik.umemg.WxAuthHelper;
import com.tencent.tauth.Tencent;

import app.user.UserModeManager;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import app.mvp.PresenterBinder;
import app.mvp.PresenterView;
import app.unbind.UnbindDialog;
import app.unbind.UnbindFacebookDialog;
import app.unbind.UnbindGoogleDialog;
import app.unbind.UnbindQqDialog;
import app.unbind.UnbindSinaDialog;
import app.unbind.UnbindWechatDialog;
import progress.ProgressViewExtended;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AuthAccountActivity extends UserInfoUpDateBaseActivity implements View.OnClickListener, ProgressViewExtended, PresenterView {

    private TextView wechatNameView;
    private TextView qqNameView;
    private TextView googleNameView;
    private TextView facebookNameView;
    private TextView sinaNameView;

    private TextView wechatUnboundButton;
    private TextView qqUnboundButton;
    private TextView googleUnboundButton;
    private TextView facebookUnboundButton;
    private TextView sinaUnboundButton;

    /**
     * One dialog per platform, created once in initLayoutViews and sharing bindUnPresenter.
     */
    private UnbindDialog qqUnbindDialog;
    private UnbindDialog wechatUnbindDialog;
    private UnbindDialog googleUnbindDialog;
    private UnbindDialog sinaUnbindDialog;
    private UnbindDialog facebookUnbindDialog;

    private BindUnPresenter bindUnPresenter;
    private AccountPresenter accountPresenter;

    @Override
    public void setLoadingEnabled(boolean enabled) {
        accountPresenter.deleteAccount(enabled);
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.user_auth_account_activity;
    }

    @Override
    @Subscribe
    public void onUserModeChanged(UserMode userMode) {
        // The event payload is ignored; the current user is always read again
        userMode = UserModeManager.getInstance().getCurrentUser();
        // With no current user the rows keep whatever they last showed.
        if (userMode == null) {
            return;
        }
        List<ThirdAccountMode> modeListUse = userMode.third_account;
        if (modeListUse == null) {
            modeListUse = new ArrayList<>();
        }
        // Every row is first reset to the unbound state, so a platform that has left the list no
        // longer appears bound.
        wechatNameView.setText("");
        qqNameView.setText("");
        googleNameView.setText("");
        facebookNameView.setText("");
        sinaNameView.setText("");

        wechatUnboundButton.setText(ResourceUtils.getString(R.string.bind));
        qqUnboundButton.setText(ResourceUtils.getString(R.string.bind));
        googleUnboundButton.setText(ResourceUtils.getString(R.string.bind));
        facebookUnboundButton.setText(ResourceUtils.getString(R.string.bind));
        sinaUnboundButton.setText(ResourceUtils.getString(R.string.bind));

        wechatUnboundButton.setEnabled(true);
        qqUnboundButton.setEnabled(true);
        googleUnboundButton.setEnabled(true);
        facebookUnboundButton.setEnabled(true);
        sinaUnboundButton.setEnabled(true);
        boolean haveAccount = UserModeManager.getInstance().hasAccount();

        // Each linked platform flips its row to unbind. Unknown platform strings are skipped, and
        // if a platform appears twice the later entry wins. Unbind stays enabled only if the user
        // has an account or more than one link. Example: no account and only WeChat linked gives
        // size 1, so the WeChat button is disabled.
        for (ThirdAccountMode mode : modeListUse) {
            switch (mode.platform) {
                case "wechat":
                    wechatNameView.setText(mode.nick_name);
                    wechatUnboundButton.setText(ResourceUtils.getString(R.string.un_bind));
                    wechatUnboundButton.setEnabled(haveAccount || modeListUse.size() > 1);
                    break;
                case "qq":
                    qqNameView.setText(mode.nick_name);
                    qqUnboundButton.setText(ResourceUtils.getString(R.string.un_bind));
                    qqUnboundButton.setEnabled(haveAccount || modeListUse.size() > 1);
                    break;
                case "google":
                    googleNameView.setText(mode.nick_name);
                    googleUnboundButton.setText(ResourceUtils.getString(R.string.un_bind));
                    googleUnboundButton.setEnabled(haveAccount || modeListUse.size() > 1);
                    break;
                case "facebook":
                    facebookNameView.setText(mode.nick_name);
                    facebookUnboundButton.setText(ResourceUtils.getString(R.string.un_bind));
                    facebookUnboundButton.setEnabled(haveAccount || modeListUse.size() > 1);
                    break;
                case "sina":
                    sinaNameView.setText(mode.nick_name);
                    sinaUnboundButton.setText(ResourceUtils.getString(R.string.un_bind));
                    sinaUnboundButton.setEnabled(haveAccount || modeListUse.size() > 1);
                    break;
            }
        }
    }

    @Override
    public void onAfterStatusInit() {
        super.onAfterStatusInit();
        // Clicking bt_delete opens the deletion dialog. It is registered as a lifecycle observer
        // alongside AccountPresenter.
        DeletedAccountDialog deletedAccountDialog = new DeletedAccountDialog(this, this);
        deletedAccountDialog.setTriggerView(findViewById(R.id.bt_delete));
        addLifecycleObserver(deletedAccountDialog);
        accountPresenter = new AccountPresenter(this);
        addLifecycleObserver(accountPresenter);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        super.onActivityResult(result);
        // Relies on bindPresenter having already been created in initLayoutViews.
        bindPresenter.onSignInResult(result.getData());
    }

    @Override
    public void initLayoutViews(Bundle savedInstanceState) {
        super.initLayoutViews(savedInstanceState);
        setSubtitleRes(R.string.account_auth);
        wechatNameView = findViewById(R.id.wechat_name_tv);
        qqNameView = findViewById(R.id.qq_name_tv);
        googleNameView = findViewById(R.id.google_name_tv);
        facebookNameView = findViewById(R.id.facebook_name_tv);
        sinaNameView = findViewById(R.id.sina_name_tv);

        wechatUnboundButton = findViewById(R.id.wechat_unbound_button);
        qqUnboundButton = findViewById(R.id.qq_unbound_button);
        googleUnboundButton = findViewById(R.id.google_unbound_button);
        facebookUnboundButton = findViewById(R.id.facebook_unbound_button);
        sinaUnboundButton = findViewById(R.id.sina_unbound_button);

        // The presenters are assigned inside these calls and must exist before the dialogs and
        // QqLogin below receive them.
        addLifecycleObserver(bindUnPresenter = new BindUnPresenter(this));
        addLifecycleObserver(bindPresenter = new BindPresenter(this, this));
        qqUnbindDialog = new UnbindQqDialog(this, bindUnPresenter);
        wechatUnbindDialog = new UnbindWechatDialog(this, bindUnPresenter);
        googleUnbindDialog = new UnbindGoogleDialog(this, bindUnPresenter);
        sinaUnbindDialog = new UnbindSinaDialog(this, bindUnPresenter);
        facebookUnbindDialog = new UnbindFacebookDialog(this, bindUnPresenter);

        wechatUnboundButton.setOnClickListener(this);
        qqUnboundButton.setOnClickListener(this);
        googleUnboundButton.setOnClickListener(this);
        facebookUnboundButton.setOnClickListener(this);
        sinaUnboundButton.setOnClickListener(this);

        // QqLogin reports to bindPresenter. The QQ button and the Intent-based onActivityResult
        // both use it.
        tencentListener = new QqLogin(this, bindPresenter);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // true clears all app data through AppDataManager, and false does nothing.
        if (visible) {
            AppDataManager.clearAllData();
        }
    }

    /**
     * Assigned in initLayoutViews.
     */
    private QqLogin tencentListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK with the QQ listener, which is how a QQ bind
        // reaches bindPresenter.
        Tencent.onActivityResultData(requestCode, resultCode, data, tencentListener);
    }

    @Override
    public void onClick(View v) {
        // All registered buttons are TextViews; this check guards the cast below.
        if (!(v instanceof TextView)) {
            return;
        }
        // The button label is the bound state. The label set in onUserModeChanged decides the
        // action: "unbind" text means the row is bound and shows its dialog, anything else starts
        // binding.
        boolean bindFlag = ResourceUtils.getString(R.string.un_bind).equals(((TextView) v).getText().toString());

        switch (v.getId()) {
            case R.id.wechat_unbound_button:
                if (bindFlag) {
                    wechatUnbindDialog.show();
                } else {
                    WxAuthHelper.login(this, bindPresenter);
                }
                break;
            case R.id.qq_unbound_button:
                if (bindFlag) {
                    qqUnbindDialog.show();
                } else {
                    tencentListener.login();
                }
                break;
            case R.id.google_unbound_button:
                if (bindFlag) {
                    googleUnbindDialog.show();
                } else {
                    bindPresenter.startGoogleSignIn(this);
                }
                break;
            // Sina and Facebook can only be unbound here. Tapping to bind just shows the
            // bind_go_web toast.
            case R.id.sina_unbound_button:
                if (bindFlag) {
                    sinaUnbindDialog.show();
                } else {
                    ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.bind_go_web));
                }
                break;
            case R.id.facebook_unbound_button:
                if (bindFlag) {
                    facebookUnbindDialog.show();
                } else {
                    ToastUtils.showToast(getContext(), ResourceUtils.getString(R.string.bind_go_web));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null is passed because the handler ignores its argument and reads the current user
        // itself. A progress indicator left showing while bindPresenter reports a login in
        // progress is dismissed.
        this.onUserModeChanged(null);
        if (null != bindPresenter && bindPresenter.isLoggingIn()) {
            bindPresenter.dismissProgress();
        }
    }

    private BindPresenter bindPresenter;

    @Override
    public void showData(Object data) {
        // Presenter data and errors are handed to PresenterBinder, which attaches on data and
        // detaches on error.
        PresenterBinder.attach(this, data);
    }

    @Override
    public void showError(Object error) {
        PresenterBinder.detach(this, error);
    }
}
