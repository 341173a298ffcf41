/*
 * A static helper with no state of its own that reads a finished task's screen and overwrite flag.
 */
package sync;

import com.renvivik.mobile.mvp.presenter.user.sync.down.action.BaseDownTask;

/**
 * What happens when a download task has applied every section: its screen, if it still has one,
 * shows the sync as finished (with the server's data taken as it is when the task overwrites).
 */
public final class SyncHelper {

    private SyncHelper() {
    }

    public static void onTaskFinished(BaseDownTask task) {
        DownSyncView view = task.getCallback();
        // The screen may be gone by the time the task ends, in which case nothing is shown.
        if (view != null) {
            view.onSyncFinished(task.overwrite);
        }
    }
}
