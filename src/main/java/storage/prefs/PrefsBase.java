/*
 * Base for preference helpers: each subclass names its SharedPreferences file, and the base opens
 * that file lazily and offers typed getters and setters. Every get and put first calls
 * ensureEditor, which opens the file from the application context, and init does the same from a
 * given context. Both keep the first file opened, so whichever runs first wins.
 */
package storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvivik.baselib.BaseApplication;

public abstract class PrefsBase {
    private SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public synchronized boolean getBoolean(String key, boolean def) {
        ensureEditor();
        prefs.getBoolean(key, def);
        return prefs.getBoolean(key, def);
    }

    public synchronized float getFloat(String key, float def) {
        ensureEditor();
        return prefs.getFloat(key, def);
    }

    public synchronized int getInt(String key, int def) {
        ensureEditor();
        return prefs.getInt(key, def);
    }

    public synchronized long getLong(String key, long def) {
        ensureEditor();
        return prefs.getLong(key, def);
    }

    public synchronized String getString(String key, String def) {
        ensureEditor();
        return prefs.getString(key, def);
    }

    public abstract String getPrefsName();

    /**
     * Needs either BaseApplication.getAppContext() to be non-null or an earlier init call;
     * otherwise prefs stays null and the get or put that follows dereferences null.
     */
    public void ensureEditor() {
        if (prefs == null && BaseApplication.getAppContext() != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            prefs = BaseApplication.getAppContext().getSharedPreferences(getPrefsName(), 0);
            editor = prefs.edit();
        }
    }

    public void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(getPrefsName(), 0);
            editor = prefs.edit();
        }
    }

    public synchronized void putBoolean(String key, boolean def) {
        ensureEditor();
        editor.putBoolean(key, def);
        // commit writes synchronously and blocks the calling thread until the file is saved, so
        // each put is saved on its own.
        editor.commit();
    }

    public synchronized void putFloat(String key, float def) {
        ensureEditor();
        editor.putFloat(key, def);
        editor.commit();
    }

    public synchronized void putInt(String key, int def) {
        ensureEditor();
        editor.putInt(key, def);
        editor.commit();
    }

    public synchronized void putLong(String key, long def) {
        ensureEditor();
        editor.putLong(key, def);
        editor.commit();
    }

    public synchronized void putString(String key, String def) {
        ensureEditor();
        editor.putString(key, def);
        editor.commit();
    }

}
