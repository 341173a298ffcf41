/*
 * Exposes an app id, an asynchronous token Task, and adding and removing listeners.
 */
package token;

import com.huawei.hmf.tasks.Task;

public interface TokenManager {
    String getAppId();

    Task<TokenInfo> getTokenTask();

    void addListener(TokenListener listener);

    void removeListener(TokenListener listener);
}
