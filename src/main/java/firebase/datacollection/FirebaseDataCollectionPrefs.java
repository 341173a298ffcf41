/*
 * Holds a data-collection flag for one app id in an AtomicBoolean. The flag is seeded once at
 * construction: first from stored preferences, then from manifest meta-data, and otherwise true.
 * setEnabled is the only writer; it changes the flag, persists it and publishes a
 * DataCollectionDefaultChange event, and does all three only when the value actually flips.
 */
package firebase.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;

import java.util.concurrent.atomic.AtomicBoolean;

public class FirebaseDataCollectionPrefs {
    @VisibleForTesting
    public static final String DEFAULT_ENABLED_KEY = "firebase_data_collection_default_enabled";
    private static final String PREFS_NAME_PREFIX = "com.google.firebase.common.prefs:";

    private final Context appContext;
    private final Publisher publisher;

    private final SharedPreferences preferences;
    private final AtomicBoolean enabled;

    public FirebaseDataCollectionPrefs(Context context, String appId, Publisher publisher) {
        this.appContext = getSafeContext(context);
        // Preferences are opened on the context passed in, not on appContext; appContext is used
        // only for the package lookup.
        this.preferences = context.getSharedPreferences(PREFS_NAME_PREFIX + appId, 0);
        this.publisher = publisher;
        this.enabled = new AtomicBoolean(readPersistedDefault());
    }

    /**
     * A context that already uses device-protected storage is returned as it is.
     */
    private static Context getSafeContext(Context context) {
        // From SDK 24 the context may be swapped through ContextCompat. Below 24 it is used unchanged.
        return (Build.VERSION.SDK_INT < 24 || ContextCompat.isDeviceProtectedStorage(context)) ? context : ContextCompat.createDeviceProtectedStorageContext(context);
    }

    /**
     * A stored value wins over manifest meta-data. A missing package, null metaData or an absent
     * key all fall back to true.
     */
    private boolean readPersistedDefault() {
        if (preferences.contains(DEFAULT_ENABLED_KEY)) {
            return preferences.getBoolean(DEFAULT_ENABLED_KEY, true);
        }
        try {
            PackageManager packageManager = appContext.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo ai = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                if (ai != null) {
                    Bundle metaData = ai.metaData;
                    if (metaData != null && metaData.containsKey(DEFAULT_ENABLED_KEY)) {
                        return ai.metaData.getBoolean(DEFAULT_ENABLED_KEY);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return true;
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    public void setEnabled(boolean isEnabled) {
        // compareAndSet(!isEnabled, isEnabled) succeeds only if the flag differs. With the flag
        // true, setEnabled(true) does nothing, while setEnabled(false) writes false and publishes
        // exactly once, even when two threads call it together.
        if (enabled.compareAndSet(!isEnabled, isEnabled)) {

            preferences.edit().putBoolean(DEFAULT_ENABLED_KEY, isEnabled).apply();

            publisher.publish(new Event<>(com.google.firebase.DataCollectionDefaultChange.class, new com.google.firebase.DataCollectionDefaultChange(isEnabled)));
        }
    }
}
