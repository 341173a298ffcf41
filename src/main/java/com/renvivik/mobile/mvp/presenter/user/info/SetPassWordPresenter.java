/*
 * Sends password requests: reset by email or phone, change password and register. Each password
 * goes through HashUtils.hash before it is put into the parameters. Each reply goes to a
 * LoginCallBack bound to this presenter and the given TextView. Only changePassword needs the
 * user's token, so it runs its request inside runWithValidToken, while reset and register post
 * without auth headers.
 */
package com.renvivik.mobile.mvp.presenter.user.info;

import android.widget.TextView;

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
import com.renvivik.mobile.mvp.callback.info.LoginCallBack;
import com.renvivik.mobile.mvp.model.user.info.UserContainerMode;

import java.util.HashMap;

import progress.BaseProgressPresenter;

import hash.HashUtils;

public class SetPassWordPresenter extends ProgressLifecycleObserver<ContextProvider> {

    /**
     * Handed to every LoginCallBack this presenter creates.
     */
    private TextView textView;
    public SetPassWordPresenter(ContextProvider baseView, TextView textView) {
        super(baseView);
        this.textView = textView;
    }

    public void resetPasswordByEmail(String email, String captcha, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email",email);
        resetPassword(captcha,password,params);
    }



    public void resetPasswordByPhone(String phone, String captcha, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_number",phone);
        resetPassword(captcha,password,params);
    }

    /**
     * The caller's map already holds the identifier (email or phone_number); this adds code and
     * the hashed password, so resetPasswordByPhone(p, c, pw) posts phone_number=p, code=c and
     * password=hash(pw) to reset_password.
     */
    private void resetPassword(String captcha, String password, HashMap<String, String> params){
        setProgressText(ResourceUtils.getString(R.string.pwd_reset_ing));
        String md5Password= HashUtils.hash(password);

        params.put("code", captcha);
        params.put("password", md5Password);

        HttpHelper.post(BuildConfig.API_HOST + "/v2/user/reset_password",
                params,
                new LoginCallBack<BaseRequestMode<UserContainerMode>>(this, textView) {

                    @Override
                    public void onData(BaseRequestMode<UserContainerMode> a, Integer requestId) {
                        super.onData(a, requestId);
                    }
                });
    }

    public void changePassword(String originalPassword, String newPassword){
        setProgressText(ResourceUtils.getString(R.string.pwd_change_ing));
        String md5OriginalPassword= HashUtils.hash(originalPassword);
        String md5NewPassword= HashUtils.hash(newPassword);
        // getCurrentUser is called here, before the token check, so changePassword needs a
        // logged-in user; its uid goes in the path.
        String url=BuildConfig.API_HOST + "/v2/user/modify_password/" +
                UserModeManager.getInstance().getCurrentUser().getUid();
        final HashMap<String, String> params = new HashMap<>();
        params.put("originPassword", md5OriginalPassword);
        params.put("newPassword", md5NewPassword);
        // Headers and params are built once, outside the token callback, and reused when
        // hideProgress sends the request.
        HashMap<String, String> headers= RequestHeaders.create();
        UserTokenManager.getInstance().runWithValidToken(new BaseProgressPresenter(SetPassWordPresenter.this) {
            @Override
            public void hideProgress() {
                HttpHelper.postWithHeaders(url,
                params,
                headers,
                new LoginCallBack<BaseRequestMode<UserContainerMode>>(SetPassWordPresenter.this, textView, false) {

                    @Override
                    public void onData(BaseRequestMode<UserContainerMode> a, Integer requestId) {
                        super.onData(a, requestId);
                        // The success toast is skipped if the view was detached while the request
                        // ran.
                        if(SetPassWordPresenter.this.view!=null){
                            ToastUtils.show(SetPassWordPresenter.this.view.getContext(),ResourceUtils.getString(R.string.pwd_change_success));
                        }

                    }
                });
            }
        });

    }

    public void register(String email, String captcha, String password, String repeatPassword) {
        setProgressText(ResourceUtils.getString(R.string.register_ing));
        // Both entries are hashed separately and sent as password and repeatPassword; this method
        // does not compare them.
        String md5Password= HashUtils.hash(password);
        String md5RepeatPassword= HashUtils.hash(repeatPassword);
        HashMap<String, String> params = new HashMap<>();
        params.put("code", captcha);
        params.put("email", email);
        params.put("password", md5Password);
        params.put("repeatPassword", md5RepeatPassword);
        HttpHelper.post(BuildConfig.API_HOST + "/v2/user/register", params, new LoginCallBack<BaseRequestMode<UserContainerMode>>(this,textView) {
            @Override
            public void onData(BaseRequestMode<UserContainerMode> a, Integer requestId) {
                super.onData(a, requestId);
            }
        });
    }

}
