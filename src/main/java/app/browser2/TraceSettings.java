/*
 * Reads and writes the "ACTION_NO_TRACE" preference (default true); each write also calls
 * PageModeManager's clear.
 */
package app.browser2;

import app.converter.PageModeManager;
import storage.prefs.SimplePrefs;

public class TraceSettings {
    public static boolean isTraceKept() {
        return  SimplePrefs.getInstance().getBoolean("ACTION_NO_TRACE", true);
    }

    public static void setTraceKept(boolean traceKept) {
        SimplePrefs.getInstance().putBoolean("ACTION_NO_TRACE", traceKept);
        PageModeManager.getInstance().clear();
    }
}
