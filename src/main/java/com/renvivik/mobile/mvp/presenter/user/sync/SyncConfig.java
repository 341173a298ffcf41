/*
 * Stores sync settings in SimplePrefs under fixed keys: auto-update is on by default, the grid
 * defaults to 2 rows and 5 columns, and the local update time is kept as a string. The object
 * caches no values, so each getter reads the preference again and each setter writes it straight
 * through.
 */
package com.renvivik.mobile.mvp.presenter.user.sync;

import storage.prefs.SimplePrefs;

public class SyncConfig {

    private static final String KEY_AUTO_UPDATE = "IS_AUTO_UPDATE";
    private static final String KEY_LOCAL_UPDATE_TIME = "LOCAL_UPDATE_TIME";
    private static final String KEY_ROW = "row";
    private static final String KEY_COL = "col";
    private static SyncConfig instance;

    /**
     * Sentinel that may be stored as the update time; getUpdateTimeOrNow swaps it for the current
     * time.
     */
    public static final String LATEST_VALUE = "latest";

    public static final synchronized SyncConfig getInstance() {
        if (instance == null) {
            instance = new SyncConfig();
        }
        return instance;
    }

    public String getLocalUpdateTime() {
        return SimplePrefs.getInstance().getString(KEY_LOCAL_UPDATE_TIME, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Example: a stored "latest" returns the current milliseconds as a string, a stored "12345" is
     * returned unchanged, and a missing key also yields the current time.
     */
    public String getUpdateTimeOrNow() {
        String last = SimplePrefs.getInstance().getString(KEY_LOCAL_UPDATE_TIME, String.valueOf(System.currentTimeMillis()));
        if (last.equals(LATEST_VALUE)) return String.valueOf(System.currentTimeMillis());
        return last;
    }

    public int getColCount() {
        return SimplePrefs.getInstance().getInt(KEY_COL, 5);
    }

    public int getRowCount() {
        return SimplePrefs.getInstance().getInt(KEY_ROW, 2);
    }

    public boolean isAutoUpdate() {
        return SimplePrefs.getInstance().getBoolean(KEY_AUTO_UPDATE, true);
    }

    public void setAutoUpdate(boolean autoUpdate) {
        SimplePrefs.getInstance().putBoolean(KEY_AUTO_UPDATE, autoUpdate);
    }

    public void setLocalUpdateTime(String time) {
        SimplePrefs.getInstance().putString(KEY_LOCAL_UPDATE_TIME, time);
    }

    public void setColCount(int col) {
        SimplePrefs.getInstance().putInt(KEY_COL, col);
    }

    public void setRowCount(int row) {
        SimplePrefs.getInstance().putInt(KEY_ROW, row);
    }
}
