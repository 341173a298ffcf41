package token;

import com.huawei.hmf.tasks.l_2;

/**
 * Supplies only the token task, with no app id or listeners.
 */
public interface TokenTaskProvider {
    l_2<TokenInfo> getTokenTask();
}
