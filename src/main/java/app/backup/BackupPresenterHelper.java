package app.backup;

import java.util.List;

public final class BackupPresenterHelper {

    /**
     * What a backup presenter does by default with the modes of a token reply: each mode is then
     * uploaded on its own, so only a reply without modes needs handling here. It leaves nothing to
     * upload and no upload will end the run, so the run ends as a cleared one.
     */
    public static void attach(
            BackUpAutoModeCallback callback,
            List modes
    ) {
        if (modes == null || modes.isEmpty()) {
            callback.onAutoModeCleared();
        }
    }
}
