/*
 * Contract that offers the token two ways: as an asynchronous Task of TokenClaims, given a refresh
 * flag, and as a nullable string.
 */
package firebase.datacollection;

import com.google.android.gms.tasks.Task;

import androidx.annotation.Nullable;
import app.auth.token.TokenClaims;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface TokenProvider {
    @KeepForSdk
    Task<TokenClaims> getTokenTask(boolean refresh);

    @KeepForSdk
    @Nullable
    String getToken();
}
