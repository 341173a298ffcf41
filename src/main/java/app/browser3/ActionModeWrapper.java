/*
 * Declares one hook that receives an ActionMode and returns the ActionMode to use in its place.
 */
package app.browser3;

import android.view.ActionMode;

public interface ActionModeWrapper {
    ActionMode wrapActionMode(ActionMode actionMode);
}
