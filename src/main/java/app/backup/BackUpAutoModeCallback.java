/*
 * Callback for backup auto-mode events: the list of modes once loaded, a mode changed, restored or
 * failed with an error message, or a cleared run.
 */
package app.backup;

import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;

import java.util.List;

public interface BackUpAutoModeCallback {

    void onAutoModesLoaded(List<BackUpAutoMode> modes);

    void onAutoModeChanged(BackUpAutoMode mode, String errorMessage);

    void onAutoModeCleared();

    void onAutoModeRestored(BackUpAutoMode mode, String errorMessage);

    void onAutoModeFailed(BackUpAutoMode mode, String errorMessage);
}
