package app.browser2;

import app.converter.PageModeManager;
import storage.prefs.SimplePrefs;

public class TraceSettings {
    public static boolean isNoTrace() {
        // Defaults to true when never set.
        return  SimplePrefs.getInstance().getBoolean("ACTION_NO_TRACE", true);
    }

    public static void setNoTrace(boolean noTrace) {
        SimplePrefs.getInstance().putBoolean("ACTION_NO_TRACE", noTrace);
        // Changing the setting also clears PageModeManager state.
        PageModeManager.getInstance().clear();
    }
}
