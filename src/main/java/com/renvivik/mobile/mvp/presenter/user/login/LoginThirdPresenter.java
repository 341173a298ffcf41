/*
 * Base for login presenters that adds Google sign-in and the LoginCallback hooks for third-party
 * logins. The constructor prepares a GoogleSignInClient, and startGoogleSignIn or its fragment
 * variant launches that client's intent. The host passes the returned intent to onSignInResult,
 * and a signed-in account reaches onGoogleSignInSuccess, which subclasses override to send it to
 * the server. The loggingIn flag is raised when a sign-in starts and lowered on failure or cancel.
 * Subclasses supply the cancel, loading and failure texts.
 */
package com.renvivik.mobile.mvp.presenter.user.login;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.Nullable;
import app.context.ContextProvider;
import app.image.Logger2;
import tools.NetworkUtils;
import app.image.ResourceUtils;
import com.renvivik.mobile.BuildConfig;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.renvivik.baselib.act.ActivityBase;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.R;
import com.renvivik.umemg.LoginCallback;
import com.lzy.okgo.OkGo;

import fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class LoginThirdPresenter<T extends ContextProvider> extends ProgressLifecycleObserver<T> implements LoginCallback {
    /**
     * Set true by both start methods; in this class only onFailure and onCancelled reset it.
     */
    private boolean loggingIn = false;
    private Activity activity;
    private GoogleSignInClient signInClient;

    public LoginThirdPresenter(Activity activity, T view) {
        super(view);
        this.activity = activity;
        String serverClientId = ResourceUtils.getString(R.string.google_server_client_id);
        // Requests the app-data Drive scope and the email, plus both an id token and a server auth
        // code for the server client id read from resources.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .requestIdToken(serverClientId)
                .build();

        // Without a view there is no context, so signInClient stays null and the start methods
        // fail inside their try, showing the exception message as a toast.
        if (view != null) {
            signInClient = GoogleSignIn.getClient(view.getContext(), gso);
        }
    }


    public HashMap<String, String> buildLoginParams(Map<String, String> map) {
        HashMap<String, String> params = new HashMap<>();
        params.put("unionid", map.get("unionid"));
        params.put("access_token", map.get("access_token"));
        return params;
    }


    public boolean isLoggingIn() {
        return loggingIn;
    }

    public abstract String getCancelMessage();

    public abstract String getLoadingMessage();

    public abstract String getFailedMessage();

    public void startGoogleSignIn(ActivityBase activity) {
        loggingIn = true;
        try {
            // When offline the failure text is shown, but the intent is still launched and the
            // loading text set.
            if (!NetworkUtils.isConnected()) {
                showToast(getFailedMessage());
            }
            Intent signInIntent = signInClient.getSignInIntent();
            activity.launchIntent(signInIntent);
            setProgressText(getLoadingMessage());
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    public void startGoogleSignInFromFragment(BaseFragment fragment) {
        loggingIn = true;
        try {
            if (!NetworkUtils.isConnected()) {
                showToast(getFailedMessage());
            }
            Intent signInIntent = signInClient.getSignInIntent();
            fragment.launchIntent(signInIntent);
            setProgressText(getLoadingMessage());
        } catch (Exception e) {
            showToast(e.getMessage());
        }
    }

    /**
     * getResult throws ApiException when sign-in did not succeed; that path hides the progress and
     * logs the error, while a null account triggers nothing.
     */
    public void onSignInResult(@Nullable Intent data) {
        try {
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException.class);
            if (account != null) onGoogleSignInSuccess(account);
        } catch (ApiException e) {
            dismissProgress();
            Logger2.error("signInResult:failed code=" + e);
        }

    }

    public void onGoogleSignInSuccess(GoogleSignInAccount account) {
        //登录成功
        Logger2.debug("Google登录成功");
    }

    @Override
    public void onFailure() {
        dismissProgress();
        loggingIn = false;
        // Uses the login_failed string directly rather than getFailedMessage.
        showToast(ResourceUtils.getString(R.string.login_failed));
    }

    @Override
    public void onCancelled() {
        dismissProgress();
        loggingIn = false;
        showToast(getCancelMessage());
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // LoginPresenter calls this first from its own onDestroy, so this tag is cancelled before
        // the subclass cancels its own tags.
        OkGo.getInstance().cancelTag(BuildConfig.API_HOST + "/v2/user/login");
    }

    /**
     * Shows the loading text when a QQ or WeChat login begins (LoginCallback's start).
     */
    @Override
    public void onStart() {
        setProgressText(getLoadingMessage());
    }
}
