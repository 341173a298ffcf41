package app.callback;

import annotation.NonNull;
import firebase.datacollection.Token;

/**
 * Callback that receives a {@link Token}.
 */
@sdk.SdkApi
public interface TaskCallback {
    /**
     * @param token the received token, never null.
     */
    @sdk.SdkApi
    void onTaskDone(@NonNull Token token);
}
