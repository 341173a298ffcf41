package app.callback;

import com.google.android.gms.tasks.Task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.token.TokenClaims;
import firebase.datacollection.TokenProvider;

/**
 * Provides tokens and lets callbacks be registered for them.
 */
@com.google.android.gms.common.annotation.KeepForSdk
public interface TaskSource extends TokenProvider {
    /**
     * Returns the current token, or null.
     */
    @Override
    @Nullable
    String getToken();

    /**
     * Returns a task for the token claims.
     */
    @Override
    @com.google.android.gms.common.annotation.KeepForSdk
    Task<TokenClaims> getTokenTask(boolean forceRefresh);

    /**
     * Adds a callback.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    void addCallback(@NonNull TaskCallback taskCallback);

    /**
     * Removes a callback.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    void removeCallback(@NonNull TaskCallback taskCallback);
}
