package token;

import com.huawei.hmf.tasks.l_2;

/**
 * Exposes the app id, a token task, and registration of change listeners.
 */
public interface TokenManager {
    String getAppId();

    l_2<TokenInfo> getTokenTask();

    void addListener(TokenListener listener);

    void removeListener(TokenListener listener);
}
