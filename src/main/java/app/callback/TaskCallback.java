package app.callback;

import androidx.annotation.NonNull;
import firebase.datacollection.Token;

/**
 * Callback that receives a {@link Token}.
 */
@com.google.android.gms.common.annotation.KeepForSdk
public interface TaskCallback {
    /**
     * @param token the received token, never null.
     */
    @com.google.android.gms.common.annotation.KeepForSdk
    void onTaskDone(@NonNull Token token);
}
