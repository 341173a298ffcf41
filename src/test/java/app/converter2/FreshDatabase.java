/*
 * Resets static state by reflection before a test touches the database. The base application's
 * context is set to the Robolectric Application, and any earlier DaoManager's database is closed
 * before its singleton is cleared.
 */
package app.converter2;

import com.renvivik.baselib.BaseApplication;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * Points the app at the test's Application and drops the sessions of an earlier test, so the next
 * manager call opens browser.db afresh through DaoManager, as the app does.
 */
public final class FreshDatabase {
    private FreshDatabase() {
    }

    public static void open() throws Exception {
        // BaseApplication sets its context in attachBaseContext, which a plain Application skips.
        Field context = BaseApplication.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        Field instance = DaoManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DaoManager earlier = (DaoManager) instance.get(null);
        if (earlier != null) {
            earlier.getSession().getDatabase().close();
        }
        // This is cleared only after the close, so the earlier connection is shut and not left
        // open with no reference to it.
        instance.set(null, null);
    }
}
