/*
 * Handles a login reply carrying a user. A reply with a user closes the login, registration and
 * password screens. It then either shows a repeat-login dialog, or saves the user, posts it on the
 * EventBus and starts a sync. A failure, or a reply without a user, shows the message in an inline
 * error view that hides after 1.5 seconds, or as a toast when no error view was given.
 */
package com.renvivik.mobile.mvp.callback.info;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import storage.prefs.SimplePrefs;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.model.user.info.UserContainerMode;
import com.renvivik.mobile.mvp.presenter.user.sync.down.SyncPresenter;
import com.renvivik.mobile.network.JsonCallBack;
import com.renvivik.mobile.ui.user.login.ForgetSetPasswordActivity;
import com.renvivik.mobile.ui.user.login.ForgotPasswordActivity;
import com.renvivik.mobile.ui.user.login.LoginActivity;
import com.renvivik.mobile.ui.user.login.RegisterActivity;
import com.renvivik.mobile.ui.user.login.RegisterSetPasswordActivity;
import com.renvivik.mobile.ui.user.user.ModifyPasswordActivity;

import app.ui.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import app.image.ToastUtils;

import app.image.ResourceUtils;

import app.user.UserModeManager;

import com.renvivik.mobile.ActivityDialogManager;

public class LoginCallBack<T extends BaseRequestMode<UserContainerMode>> extends JsonCallBack<T> implements Runnable {
    /**
     * Bound to the main looper so the delayed hide in run() touches the error view on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private ProgressLifecycleObserver lifecycleObserver;
    private TextView errorView;
    /**
     * When true and a user is already logged in, a successful reply shows the repeat-login dialog
     * instead of saving; the flag is also passed to saveUser.
     */
    private boolean autoLogin = true;

    public LoginCallBack(ProgressLifecycleObserver lifecycleObserver, TextView erroView) {
        this(lifecycleObserver, erroView, true);
    }

    public LoginCallBack(ProgressLifecycleObserver lifecycleObserver, TextView erroView, boolean isAutoLogin) {
        this.lifecycleObserver = lifecycleObserver;
        this.errorView = erroView;
        this.autoLogin = isAutoLogin;
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        if (null != lifecycleObserver) {
            lifecycleObserver.dismissProgress();
        }
        if (null != errorView) {
            errorView.setText(msg);
            errorView.setVisibility(View.VISIBLE);
            // This object is the Runnable, so run() hides the message after 1500 ms; hideError
            // cancels that pending hide.
            handler.postDelayed(this, 1500);
        } else {
            if (null != lifecycleObserver && null != lifecycleObserver.view) {
                ToastUtils.show(lifecycleObserver.view.getContext(), msg);
            }
        }
    }

    /**
     * Cancels every pending message on this handler, including the delayed hide. It removes the
     * error view from layout with GONE, unlike run(), which uses INVISIBLE and keeps the view's
     * space.
     */
    public void hideError() {
        handler.removeCallbacksAndMessages(null);
        if (null != errorView) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onData(T object, Integer id) {
        if (null != lifecycleObserver) {
            lifecycleObserver.dismissProgress();
        }
        // Each link is checked, so a missing body, data or user falls through to the error_data
        // failure below instead of throwing.
        if (null != object && null != object.data && null != object.data.user) {
            object.data.resetUser();
            SimplePrefs.getInstance().putBoolean("START_EXPERIENCE", true);
            ActivityStack.getInstance().finishActivity(ForgetSetPasswordActivity.class);
            ActivityStack.getInstance().finishActivity(RegisterSetPasswordActivity.class);
            ActivityStack.getInstance().finishActivity(ForgotPasswordActivity.class);
            ActivityStack.getInstance().finishActivity(RegisterActivity.class);
            ActivityStack.getInstance().finishActivity(LoginActivity.class);
            ActivityStack.getInstance().finishActivity(ModifyPasswordActivity.class);
            if (UserModeManager.getInstance().isLoggedIn() && autoLogin) {
                ActivityDialogManager.getInstance().showLoginRepeatDialog(object.data.user);
            } else {
                UserModeManager.getInstance().saveUser(object.data.user, autoLogin);
                EventBus.getDefault().post(object.data.user);
                SyncPresenter.getInstance().startSync(null);
            }
            // Returning here keeps a valid reply from also reaching the failure path.
            return;
        }
        onFailure(ResourceUtils.getString(R.string.error_data));
    }

    @Override
    public void run() {
        if (null != errorView) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }
}
