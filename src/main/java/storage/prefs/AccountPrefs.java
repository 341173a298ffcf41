/*
 * Hands out one lazily created helper bound to the "SPHelperAccount" preferences file; all storage
 * logic lives in PrefsBase.
 */
package storage.prefs;

public class AccountPrefs extends PrefsBase {
    private static AccountPrefs instance;

    public static AccountPrefs getInstance() {
        if (instance == null) {
            instance = new AccountPrefs();
        }
        return instance;
    }

    @Override
    public String getPrefsName() {
        return "SPHelperAccount";
    }

}
