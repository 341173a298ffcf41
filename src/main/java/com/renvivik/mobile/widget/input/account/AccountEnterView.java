/*
 * Concrete account field that checks its content as an email or a phone number, depending on
 * accountType. The default NONO accepts either kind. setAccountType also restyles the input
 * through AccountInputHelper. run() is the delayed step posted by the base class: it sets the
 * verify icon and hint, forwards the text and refreshes the padding.
 */
package com.renvivik.mobile.widget.input.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renvivik.mobile.R;
import com.renvivik.mobile.utils.AccountValidator;

public class AccountEnterView extends AccountEnterBaseView {
    /**
     * NONO makes both supportsEmail and supportsPhone true, so either a valid email or a valid
     * phone passes.
     */
    private AccountEnumType accountType = AccountEnumType.NONO;

    public AccountEnterView(Context context) {
        this(context, null);
    }

    public AccountEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean supportsEmail() {
        return accountType == AccountEnumType.EMAIL || accountType == AccountEnumType.NONO;
    }

    private boolean supportsPhone() {
        return accountType == AccountEnumType.PHONE || accountType == AccountEnumType.NONO;
    }

    /**
     * 封装设置输入类型
     *
     * @param accountType 输入类型
     */
    public void setAccountType(AccountEnumType accountType) {
        this.accountType = accountType;
        // Applies the hint, keyboard input type and type icon for the new type; the check in run()
        // uses the stored field.
        AccountInputHelper.getInstance().applyAccountType(accountEditText, typeIconView, accountType);
    }

    /**
     * 封装检测是否是电子邮箱
     */
    public boolean isEmailValid() {
        // A type that excludes email makes this false without calling the validator.
        if (!supportsEmail()) {
            return false;
        }
        return AccountValidator.isValidEmail(getContentStr());
    }

    /**
     * 封装检测是否是手机号
     */
    public boolean isPhoneValid() {
        // A type that excludes phone makes this false without calling the validator.
        if (!supportsPhone()) {
            return false;
        }
        return AccountValidator.isValidPhone(getContentStr());
    }

    /**
     * 检测输入内容并更新校验状态
     */
    @Override
    public void run() {
        // The icon is shown only for content that is checked. Empty content leaves the icon and
        // the hint as onTextReady hid them.
        String contentStr = getContentStr();
        if (!TextUtils.isEmpty(contentStr)) {
            verifyIconView.setVisibility(VISIBLE);
            // With EMAIL set, a valid phone number still shows the warning and hint; with PHONE
            // set, a valid email does the same.
            if ((supportsEmail() && isEmailValid())
                    || supportsPhone() && isPhoneValid()) {
                verifyIconView.setImageResource(R.mipmap.icon_verify_ok);
                hintTextView.setVisibility(INVISIBLE);
            } else {
                verifyIconView.setImageResource(R.mipmap.icon_verify_warning);
                hintTextView.setVisibility(VISIBLE);
            }
        }
        if (textReadyListener != null) {
            // Forwarded even when the content is empty, after the icon and hint are updated.
            textReadyListener.onTextReady(accountEditText.getText().toString().trim());
        }
        // Icon and hint visibility may have changed above, so the right padding is recomputed.
        applyAccountPadding();
    }

}
