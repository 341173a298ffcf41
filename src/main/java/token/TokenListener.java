/*
 * A callback that receives a TokenSnapshot through onTokenChanged.
 */
package token;

import com.huawei.agconnect.core.service.auth.TokenSnapshot;

public interface TokenListener {
    void onTokenChanged(TokenSnapshot tokenInfo);
}
