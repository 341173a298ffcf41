package app.callback;

import com.google.android.gms.tasks.k_2;

import annotation.NonNull;
import annotation.Nullable2;

import app.auth.token.TokenClaims;
import firebase.datacollection.TokenProvider;

/**
 * Provides tokens and lets callbacks be registered for them.
 */
@sdk.SdkApi
public interface TaskSource extends TokenProvider {
    /**
     * Returns the current token, or null.
     */
    @Override
    @Nullable2
    String getToken();

    /**
     * Returns a task for the token claims.
     */
    @Override
    @sdk.SdkApi
    k_2<TokenClaims> getTokenTask(boolean forceRefresh);

    /**
     * Adds a callback.
     */
    @sdk.SdkApi
    void addCallback(@NonNull TaskCallback taskCallback);

    /**
     * Removes a callback.
     */
    @sdk.SdkApi
    void removeCallback(@NonNull TaskCallback taskCallback);
}
