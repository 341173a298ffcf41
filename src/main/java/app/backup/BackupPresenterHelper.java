package app.backup;

import java.util.List;

public final class BackupPresenterHelper {

    public static void attach(
            BackUpAutoModeCallback callback,
            List modes
    ) {
    }
}
