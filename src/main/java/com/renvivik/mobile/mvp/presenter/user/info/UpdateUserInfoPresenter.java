/*
 * Updates the logged-in user's name, gender and avatar. updateAvatar and updateNickname each
 * change one field and fill the others from the current UserMode. updateProfile then posts all
 * three to update_profile inside runWithValidToken. On success the reply's values are written into
 * the current user, saved, posted on EventBus, and the nickname screen is closed. Token-refresh
 * failures and request failures both end in the same showError.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import app.ui.ActivityStack;
import app.constants2.RequestHeaders;
import app.context.ContextProvider;
import app.image.ResourceUtils;
import app.image.ToastUtils;
import app.user.UserModeManager;
import app.web.HttpHelper;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.user.UserMode;
import com.renvivik.mobile.mvp.model.user.info.UserContainerMode;
import com.renvivik.mobile.network.JsonCallBack;
import com.renvivik.mobile.ui.user.user.NicknameEditActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import progress.ProgressCallback;

public class UpdateUserInfoPresenter extends ProgressLifecycleObserver<ContextProvider> {


    public UpdateUserInfoPresenter(ContextProvider baseView) {
        super(baseView);
    }

    /**
     * Needs a current user; uid, name and gender are taken from it.
     */
    public void updateAvatar(String avatar){
        UserMode curMode=UserModeManager.getInstance().getCurrentUser();
        updateProfile(
                curMode.uid,
                curMode.getName(),
                curMode.getGender(),
                avatar);
    }

    /**
     * updateNickname("Kai") sends name "Kai" with the stored gender and avatar, so the whole
     * profile is sent each time.
     */
    public void updateNickname(String name){
        UserMode curMode=UserModeManager.getInstance().getCurrentUser();
        updateProfile(
                curMode.uid,
                name,
                curMode.getGender(),
                curMode.getAvatar());
    }

    private void updateProfile(final String uid, final String name, final String gender, final String avatar2) {
        setProgressText(ResourceUtils.getString(R.string.update_user_info_ing));
        UserTokenManager.getInstance().runWithValidToken(new ProgressCallback() {
            @Override
            public void showError(String message) {
                // Called by UserTokenManager when the refresh fails and by the request's
                // onFailure; a null message or a detached view skips the toast, but the progress
                // is dismissed either way.
                if(message!=null && view!=null)
                    ToastUtils.show(view.getContext() ,message);
                dismissProgress();
            }

            @Override
            public void hideProgress() {
                final String url = BuildConfig.API_HOST + "/v2/user/update_profile/" + uid;
                final HashMap<String, String> params = new HashMap<>();
                params.put("name", name);
                params.put("gender", gender);
                params.put("avatar", avatar2);
                HttpHelper.postWithHeaders(url, params, RequestHeaders.create(), new JsonCallBack<BaseRequestMode<UserContainerMode>>() {
                    @Override
                    public void onFailure(String errMsg) {
                        super.onFailure(errMsg);
                        showError(errMsg);
                    }

                    @Override
                    public void onData(BaseRequestMode<UserContainerMode> a, Integer requestId) {
                        dismissProgress();
                        // Only a reply carrying data.user updates the local user; otherwise the
                        // progress is just dismissed and the nickname screen stays open.
                        if(a!=null && a.data!=null && a.data.user!=null) {
                            UserMode user=UserModeManager.getInstance().getCurrentUser();
                            // The reply's values are copied rather than the ones sent, so any
                            // value the server changed replaces the one sent.
                            user.name = a.data.user.name;
                            user.gender = a.data.user.gender;
                            user.avatar = a.data.user.avatar;
                            UserModeManager.getInstance().update(user);
                            EventBus.getDefault().post(user);
                            // This runs after avatar updates as well as name updates.
                            ActivityStack.getInstance().finishActivity(NicknameEditActivity.class);
                        }
                    }
                });
            }
        });

    }


}
