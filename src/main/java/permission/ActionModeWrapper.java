/*
 * Tracks the one text-selection action mode that is open and finishes the previous mode whenever
 * the page starts another.
 */
package permission;

import android.view.ActionMode;

/**
 * Keeps the page's text-selection mode, so a new selection ends the bar of the one before it
 * instead of stacking a second bar over the page.
 */
public class ActionModeWrapper implements app.browser3.ActionModeWrapper {

    private final SyncLocalStore bridge;
    private ActionMode current;

    public ActionModeWrapper(SyncLocalStore bridge) {
        this.bridge = bridge;
    }

    public ActionMode wrap(ActionMode mode) {
        return wrapActionMode(mode);
    }

    @Override
    public ActionMode wrapActionMode(ActionMode actionMode) {
        // Handing the same mode in again leaves it running; only a different mode ends it.
        if (current != null && current != actionMode) {
            current.finish();
        }
        current = actionMode;
        return actionMode;
    }
}
