/*
 * A single-method source of an asynchronous Task that yields TokenInfo.
 */
package token;

import com.huawei.hmf.tasks.Task;

public interface TokenTaskProvider {
    Task<TokenInfo> getTokenTask();
}
