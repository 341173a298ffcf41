package firebase.datacollection;

import com.google.android.gms.tasks.k_2;

import app.annotation.Nullable2;
import app.auth.token.TokenClaims;
import sdk.annotation.KeepApi;

@KeepApi
public interface TokenProvider {
    /**
     * The refresh flag is passed through to the implementation. getToken may return null.
     */
    @KeepApi
    k_2<TokenClaims> getTokenTask(boolean refresh);

    @KeepApi
    @Nullable2
    String getToken();
}
