/*
 * Shared helper that maps an AccountEnumType onto an account input's hint, keyboard input type and
 * type icon. applyAccountType calls configureInput for the text settings and then chooses the
 * icon. A null type throws NullPointerException at either switch.
 */
package com.renvivik.mobile.widget.input.account;

import android.text.InputType;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvivik.mobile.R;

import app.image.ResourceUtils;

/**
 * 输入帮助类
 */
public class AccountInputHelper {
    /**
     * Created on the first getInstance call and then reused; the helper holds no other state.
     */
    private static AccountInputHelper instance;


    public static AccountInputHelper getInstance() {
        if (instance == null) {
            instance = new AccountInputHelper();
        }
        return instance;
    }

    /**
     * 封装处理应用输入Type
     *
     * @param input
     * @param iconView
     * @param accountType
     */
    public void applyAccountType(AppCompatEditText input, ImageView iconView, AccountEnumType accountType) {
        configureInput(input, accountType);
        // Only EMAIL gets the email icon; PHONE falls through to default, so PHONE and NONO share
        // the account icon.
        switch (accountType) {
            case EMAIL:
                iconView.setImageResource(R.mipmap.icon_input_email);
                break;
            case PHONE:
            default:
                iconView.setImageResource(R.mipmap.icon_input_account);
        }
    }

    /**
     * 封装处理
     *
     * @param input
     * @param accountType
     */
    public void configureInput(AppCompatEditText input, AccountEnumType accountType) {
        switch (accountType) {
            case EMAIL:
                input.setHint(ResourceUtils.getString(R.string.input_email));
                // Text class with the email-address variation and no suggestions.
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);
                break;
            case PHONE:
                input.setHint(ResourceUtils.getString(R.string.input_phone));
                // Phone-class keyboard; the no-suggestions flag is combined with it.
                input.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_PHONE);
                break;
            // Covers NONO: a plain text keyboard, because the input may be either an email or a
            // phone number.
            default:
                input.setHint(ResourceUtils.getString(R.string.input_email_phone));
                input.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
        }
    }

}
