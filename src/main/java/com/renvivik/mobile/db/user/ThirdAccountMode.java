/*
 * Holds one bound social account as two plain strings with no checks, so a platform outside the
 * listed names is kept exactly as given.
 */
package com.renvivik.mobile.db.user;

/**
 * A social account bound to the user, as the server lists it in third_account: platform is one of
 * qq, wechat, google, facebook or sina.
 */
public class ThirdAccountMode {
    public String platform;
    public String nick_name;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
