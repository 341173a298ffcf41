/*
 * Makes sure the current user's token is valid before an authenticated request runs.
 * runWithValidToken either calls the callback's hideProgress at once or queues the callback and
 * posts the refresh token. The refresh reply then runs hideProgress on each queued callback, or
 * showError on each if it fails. Callers therefore put their real request in hideProgress and
 * their error handling in showError.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import app.image.ResourceUtils;
import app.user.UserModeManager;
import app.web.HttpHelper;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.network.JsonCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import progress.ProgressCallback;

import com.renvivik.mobile.mvp.model.user.info.UserContainerMode;

import org.jetbrains.annotations.NotNull;

public class UserTokenManager {
    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot build two
     * instances.
     */
    private static UserTokenManager instance;

    /**
     * Static and shared by all refreshes; each reply, success or failure, drains and clears the
     * whole list.
     */
    private static final List<ProgressCallback> pendingCallbacks = new ArrayList<>();

    public synchronized static UserTokenManager getInstance(){
        if(instance==null){
            instance=new UserTokenManager();
        }
        return instance;
    }

    public void runWithValidToken(@NotNull ProgressCallback baseProgressPresenter){
        UserMode userMode=UserModeManager.getInstance().getCurrentUser();
        // With no logged-in user the callback gets neither hideProgress nor showError, so any
        // progress it started is left as it is.
        if(userMode==null)
            return;
        if(!userMode.verifyToken()){
            refreshToken(baseProgressPresenter);
        }
        else{
            baseProgressPresenter.hideProgress();
        }
    }

    // Queued callbacks are all run (or failed) once the refresh request returns
    private void refreshToken(ProgressCallback baseProgressPresenter){
        // The contains check keeps one callback from being queued twice, but each call still posts
        // its own refresh request; the first reply to return runs and clears everything queued so
        // far.
        if(!pendingCallbacks.contains(baseProgressPresenter))
            pendingCallbacks.add(baseProgressPresenter);
        UserMode userMode=UserModeManager.getInstance().getCurrentUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("refresh_token", userMode.getRefreshToken());

        HttpHelper.post(BuildConfig.API_HOST + "/v2/refresh_token",
        params,
        new JsonCallBack<BaseRequestMode<UserContainerMode>>() {
            @Override
            public void onFailure(String errMsg) {
                super.onFailure(errMsg);
                for(ProgressCallback baseProgressPresenter : pendingCallbacks){
                    baseProgressPresenter.showError(errMsg);
                }
                pendingCallbacks.clear();
            }

            @Override
            public void onData(BaseRequestMode<UserContainerMode> a, Integer requestId) {
                // A reply without data is treated as an invalid login and fails every queued
                // callback.
                if(a.data==null){
                    this.onFailure(ResourceUtils.getString(R.string.login_invalid));
                }
                else{
                    UserMode modeLocal=UserModeManager.getInstance().getCurrentUser();
                    // resetUser stores both tokens on the user and recomputes iat/exp from the
                    // new token, so the next verifyToken does not refresh again.
                    a.data.user = modeLocal;
                    a.data.resetUser();
                    UserModeManager.getInstance().update(modeLocal);
                    for(ProgressCallback baseProgressPresenter : pendingCallbacks){
                        baseProgressPresenter.hideProgress();
                    }
                    pendingCallbacks.clear();
                }
            }
        });
    }

    /**
     * Returns the live list, not a copy.
     */
    public static List getPendingCallbacks() {
        return pendingCallbacks;
    }

}
