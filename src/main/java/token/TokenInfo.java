/*
 * A token string together with its creation, expiry and refresh times as longs.
 */
package token;

public interface TokenInfo {
    String getToken();

    long getCreateTime();

    long getExpireTime();

    long getRefreshTime();
}
