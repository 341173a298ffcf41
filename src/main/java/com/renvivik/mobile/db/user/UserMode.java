/*
 * Holds the signed-in account as public fields with accessors, on top of OperationResult. Besides
 * the profile fields it keeps the token pair and the times that decide whether the token is still
 * usable. getDisplayName picks the first non-empty contact field, and verifyToken compares the
 * stored expiry with the device clock. Every field starts empty, null, 0 or false until it is set.
 */
package com.renvivik.mobile.db.user;

import android.text.TextUtils;
import java.util.List;

import app.model.list.OperationResult;

/**
 * The signed-in account as the server returns it (field names follow its JSON), plus the tokens
 * and the local expiry that UserContainerMode.resetUser works out.
 */
public class UserMode extends OperationResult {
    /**
     * Boxed, so it can be null; the no-argument constructor leaves it null.
     */
    public Long _id;
    public String uid;
    public String name;
    public String gender;
    public String avatar;
    public String email;
    public String phone_number;
    public String token;
    public String refreshToken;
    /** Device time (ms) when the token was stored. */
    public long iat;
    /** Device time (ms) when the token expires: iat plus the token's lifetime. */
    public long exp;
    /**
     * A long, 0 until set; nothing in this class reads it.
     */
    public long expiateDuration;
    public boolean isLogin;
    public boolean autoBackup;
    public boolean wpColorUpdate;
    /**
     * May be null when no list was set; callers must check before iterating.
     */
    public List<ThirdAccountMode> third_account;
    /** Sent with uid to the sync socket to identify this account. */
    public String secret;

    public UserMode() {
    }

    /**
     * Sets every field except secret, which stays null until setSecret is called.
     */
    public UserMode(Long _id, String uid, String name, String gender, String avatar, String email, String phone_number, String token, String refreshToken, long iat, long exp, long expiateDuration, boolean isLogin, boolean autoBackup, boolean wpColorUpdate, List<ThirdAccountMode> third_account) {
        this._id = _id;
        this.uid = uid;
        this.name = name;
        this.gender = gender;
        this.avatar = avatar;
        this.email = email;
        this.phone_number = phone_number;
        this.token = token;
        this.refreshToken = refreshToken;
        this.iat = iat;
        this.exp = exp;
        this.expiateDuration = expiateDuration;
        this.isLogin = isLogin;
        this.autoBackup = autoBackup;
        this.wpColorUpdate = wpColorUpdate;
        this.third_account = third_account;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getIat() {
        return iat;
    }

    public void setIat(long iat) {
        this.iat = iat;
    }

    public long getExp() {
        return exp;
    }

    public void setExp(long exp) {
        this.exp = exp;
    }

    public long getExpiateDuration() {
        return expiateDuration;
    }

    public void setExpiateDuration(long expiateDuration) {
        this.expiateDuration = expiateDuration;
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean getAutoBackup() {
        return autoBackup;
    }

    public void setAutoBackup(boolean autoBackup) {
        this.autoBackup = autoBackup;
    }

    public boolean getWpColorUpdate() {
        return wpColorUpdate;
    }

    public void setWpColorUpdate(boolean wpColorUpdate) {
        this.wpColorUpdate = wpColorUpdate;
    }

    public List<ThirdAccountMode> getThird_account() {
        return third_account;
    }

    public void setThird_account(List<ThirdAccountMode> third_account) {
        this.third_account = third_account;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * The name shown for the account: the nickname, else the phone number, else the email.
     */
    public String getDisplayName() {
        // TextUtils.isEmpty treats null and "" alike. For example, with name "" and phone_number
        // "13812345678", the phone number is returned.
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (!TextUtils.isEmpty(phone_number)) {
            return phone_number;
        }
        // When all three are empty, this returns email as it is, which may be null or "".
        return email;
    }

    /**
     * True while the stored token has not expired by the device clock; false means it must be
     * refreshed first.
     */
    public boolean verifyToken() {
        // A null or empty token always gives false. With the default exp of 0 the result is false
        // on any real clock. For example, exp 3601000 stays valid until currentTimeMillis reaches
        // 3601000, and moving the device clock moves that point.
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < exp;
    }

}
