/*
 * Stand-in for the QQ SDK's com.tencent.connect.auth.QQToken (not served by any registry).
 */
package com.tencent.connect.auth;

/**
 * The app id with the openid and access token of the signed-in user; expiry is kept in ms.
 */
public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private long expireTimeMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * expiresIn is a count of seconds from now, as the login result gives it.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds = 0;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException ignored) {
            // an unreadable expiry leaves the token already expired
        }
        this.expireTimeMillis = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expireTimeMillis;
    }
}
