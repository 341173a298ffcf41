/*
 * Refreshes the stored current user from the server profile. Once UserTokenManager has a valid
 * token, it sends a GET to get_user_profile with auth headers. It copies the profile fields onto
 * the current UserMode, saves it and posts it on EventBus.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import app.constants2.RequestHeaders;
import app.user.UserModeManager;
import app.web.HttpHelper;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.network.JsonCallBack;

import org.greenrobot.eventbus.EventBus;

import progress.BaseProgressPresenter;

public class UserProfileFetcher {
    public static final void fetchUserProfile(){
        // BaseProgressPresenter gets null because no view shows progress for this fetch; with no
        // logged-in user, runWithValidToken returns and nothing is fetched.
        UserTokenManager.getInstance().runWithValidToken(new BaseProgressPresenter(null) {
            @Override
            public void hideProgress() {
                HttpHelper.getWithHeaders(BuildConfig.API_HOST + "/v2/user/get_user_profile",
                null,
                RequestHeaders.create(),
                new JsonCallBack<BaseRequestMode<UserMode>>() {
                    @Override
                    public void onData(BaseRequestMode<UserMode> a, Integer requestId) {
                        // Only the listed fields are copied; the uid, tokens and any other local
                        // fields of the current user stay as they were.
                        UserMode currentMode= UserModeManager.getInstance().getCurrentUser();
                        currentMode.email = a.data.email;
                        currentMode.autoBackup = a.data.autoBackup;
                        currentMode.wpColorUpdate = a.data.wpColorUpdate;
                        currentMode.email = a.data.email;
                        currentMode.gender = a.data.gender;
                        currentMode.name = a.data.name;
                        currentMode.third_account = a.data.third_account;
                        currentMode.avatar = a.data.avatar;
                        UserModeManager.getInstance().saveUser(currentMode,false);
                        EventBus.getDefault().post(currentMode);
                    }
                });
            }
        });
    }
}
