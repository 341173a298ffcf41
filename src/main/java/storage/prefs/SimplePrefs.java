/*
 * Hands out one lazily created helper bound to the "SPHelperSimple" preferences file; storage
 * logic lives in PrefsBase.
 */
package storage.prefs;

public class SimplePrefs extends PrefsBase {
    private static SimplePrefs instance;

    public static SimplePrefs getInstance() {
        if (instance == null) {
            instance = new SimplePrefs();
        }
        return instance;
    }

    @Override
    public String getPrefsName() {
        return "SPHelperSimple";
    }

}
