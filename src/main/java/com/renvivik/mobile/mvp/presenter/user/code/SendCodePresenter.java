/*
 * Shows a captcha dialog before each verification-code request and sends the request only from the
 * dialog's listener. Each public send method hands a lambda to CodeVerifyDialog.showWithListener
 * and then calls loadCaptchaImage. That method fetches the image, reduces its Set-Cookie headers
 * to name=value pairs and passes the body and cookie string to the dialog. The listener's captcha
 * and cookie become the "code" parameter and the cookie header of the email or phone request. The
 * reply goes to SendCodeCallBack along with codeEnterView and the dialog. onDestroy clears both
 * references, after which the send methods do nothing.
 */
package com.renvivik.mobile.mvp.presenter.user.code;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import app.context.ContextProvider;
import app.constants2.RequestHeaders;
import app.image.ResourceUtils;
import app.web.HttpHelper;
import code.verify.CodeVerifyDialog;

import com.renvivik.mobile.BuildConfig;
import com.renvivik.baselib.mvp.ProgressLifecycleObserver;
import com.renvivik.mobile.R;
import com.renvivik.mobile.mvp.callback.code.SendCodeCallBack;
import com.renvivik.mobile.mvp.presenter.user.info.UserTokenManager;
import com.renvivik.mobile.widget.input.CodeEnterView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;

import progress.BaseProgressPresenter;

//发送验证码
public class SendCodePresenter<T extends ContextProvider> extends ProgressLifecycleObserver<T> {



    /**
     * Sent as the "type" parameter of a phone-code request: the reset value for password reset,
     * the bind value for binding a phone.
     */
    private static final String RESET_PASSWORD_TYPE="reset_password";
    private static final String BIND_TYPE="bind";
    /**
     * Set through setCodeEnterView and handed to every SendCodeCallBack; it is null until set and
     * again after onDestroy.
     */
    private CodeEnterView codeEnterView;
    /**
     * Created in the constructor and shared by all send methods; the null checks on it stop any
     * send or image load from reaching the dialog after onDestroy.
     */
    private CodeVerifyDialog captchaHelper;

    /**
     * Header read from the captcha image reply; cookieKey names the request header that carries
     * those cookies with the code request.
     */
    private String setCookieKey = "set-cookie";
    private String cookieKey = "cookie";

    public SendCodePresenter(T baseView) {
        super(baseView);
        // The dialog is built from the view's context and this presenter, so it exists for the
        // presenter's whole life.
        captchaHelper=new CodeVerifyDialog(baseView.getContext(),this);
    }


    public void setCodeEnterView(CodeEnterView codeEnterView) {
        this.codeEnterView = codeEnterView;
    }


    /**
     * 发送注册验证码
     */
    public void sendRegisterCode(String email) {
        if (captchaHelper != null) {
            // The register request runs only when the dialog calls the listener; the image is
            // requested afterwards and handed to the dialog when it arrives.
            captchaHelper.showWithListener((captcha, cookieLocal) -> sendRegisterEmailCode(email,captcha, cookieLocal));
            loadCaptchaImage();
        }
    }


    /**
     * 发送发送绑定邮箱验证码
     */
    public void sendBindEmail(String email) {
        if (captchaHelper != null) {
            captchaHelper.showWithListener((captcha, cookieLocal) -> sendBindEmailCode(email,captcha, cookieLocal));
            loadCaptchaImage();
        }
    }


    public void sendEmailCodeWithCaptcha(String email){
        if (captchaHelper != null) {
            captchaHelper.showWithListener((captcha, cookieLocal) -> sendEmailCode(email,captcha, cookieLocal));
            loadCaptchaImage();
        }

    }

    /**
     * 绑定手机，发送验证码
     */
    public void sendBindPhoneCode(String phone) {
        requestPhoneCode(phone, BIND_TYPE, true);
    }

    /**
     * 重置密码，发送手机验证码
     */
    public void sendResetPasswordPhoneCode(String phone) {
        requestPhoneCode(phone, RESET_PASSWORD_TYPE, false);
    }

    /**
     * isChina only decides whether country_code "86" is added: sendBindPhoneCode(p) posts
     * phone_number p, type "bind", the captcha and country_code 86, while
     * sendResetPasswordPhoneCode(p) posts no country_code.
     */
    private void requestPhoneCode(String phone, String type, boolean isChina) {
        if (captchaHelper != null) {
            captchaHelper.showWithListener((captcha, cookie) -> sendPhoneCodeRequest(phone, type, isChina, captcha, cookie));
            loadCaptchaImage();
        }
    }


    /**
     * Public so a fresh image can be requested again; the "t" parameter is the current time in
     * milliseconds, so each request URL differs.
     */
    public void loadCaptchaImage(){
        HashMap<String, String> params = new HashMap<>();
        params.put("t", String.valueOf(System.currentTimeMillis()));
        HttpHelper.get(
                BuildConfig.API_HOST + "/v2/verify/get_img",
                params,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringBuffer stringBuffer = new StringBuffer();
                        List<String> setCookieList = response.getRawResponse().headers(setCookieKey);
                        // keep only the name=value part of each cookie
                        for (String value : setCookieList) {
                            String[] cookies = value.split(";");
                            if (cookies.length > 0) {
                                // The separator is added only once the buffer already holds a
                                // pair, so the result never starts with "; ". Example: headers
                                // "sid=a1; Path=/" and "lang=en; HttpOnly" give "sid=a1; lang=en";
                                // with no Set-Cookie header the dialog receives an empty string.
                                if (!TextUtils.isEmpty(stringBuffer.toString())) {
                                    stringBuffer.append("; ");
                                }
                                stringBuffer.append(cookies[0]);
                            }
                        }
                        // The presenter may have been destroyed while the image request was
                        // running, in which case the image is dropped.
                        if (captchaHelper != null) {
                            captchaHelper.loadSvgCode(response.body(), stringBuffer.toString());
                        }
                    }
                });

    }

    private void sendRegisterEmailCode(String email,String captcha, String cookie) {
        setProgressText(ResourceUtils.getString(R.string.verification_code_ing));
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", captcha);
        HashMap<String, String> headers = new HashMap<>();
        // The cookie string captured with the captcha image goes back in this header next to the
        // typed captcha.
        headers.put(cookieKey, cookie);
        HttpHelper.postWithHeaders(
                BuildConfig.API_HOST + "/v2/get_register_code2",
                params,
                headers,
                new SendCodeCallBack(this,
                        codeEnterView,
                        captchaHelper));

    }


    private void sendPhoneCodeRequest(String phone, String type, boolean isChina, String captcha, String cookie) {
        setProgressText(ResourceUtils.getString(R.string.verification_code_ing));
        HashMap<String, String> params = new HashMap<>();
        params.put("phone_number", phone);
        params.put("type", type);
        params.put("code", captcha);
        if (isChina)
            params.put("country_code", "86");
        HashMap<String, String> headers = new HashMap<>();
        headers.put(cookieKey, cookie);
        HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/phone/send_code", params, headers, new SendCodeCallBack(this, codeEnterView, captchaHelper));
    }

    private void sendBindEmailCode(String email,String captcha, String cookie) {
        setProgressText(ResourceUtils.getString(R.string.verification_code_ing));
        // Binding an email is the only send here that needs the user's token. The request is built
        // in hideProgress, which runWithValidToken calls at once when the token is valid or after
        // a successful refresh. Its headers start from RequestHeaders.create() rather than an
        // empty map.
        UserTokenManager.getInstance().runWithValidToken(new BaseProgressPresenter(SendCodePresenter.this) {
                @Override
                public void hideProgress() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("email", email);
                    params.put("code", captcha);
                    HashMap<String, String> headers = RequestHeaders.create();
                    headers.put(cookieKey, cookie);
                    HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/get_email_bind_code", params, headers, new SendCodeCallBack(SendCodePresenter.this, codeEnterView, captchaHelper));
                }
            });

    }

    private void sendEmailCode(String email,String captcha, String cookie) {
        setProgressText(ResourceUtils.getString(R.string.verification_code_ing));
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", captcha);
        HashMap<String, String> headers = new HashMap<>();
        headers.put(cookieKey, cookie);
        // get_code2 takes the same email, code and cookie as the register request and differs only
        // in endpoint.
        HttpHelper.postWithHeaders(BuildConfig.API_HOST + "/v2/get_code2", params, headers, new SendCodeCallBack(this, codeEnterView, captchaHelper));

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // After this, any send method returns without showing the dialog, and a late image reply
        // is ignored.
        this.codeEnterView=null;
        this.captchaHelper=null;
    }
}
