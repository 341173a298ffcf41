/*
 * Lazily opens one writable SQLite database and builds two greenDAO sessions on it: one with the
 * default identity scope, which caches entities, and one with IdentityScopeType.None, which does
 * not. initSessions creates both together on the first request for either, and the singleton
 * instance is created with double-checked locking.
 */
package app.converter2;

import android.database.sqlite.SQLiteDatabase;

import com.renvivik.baselib.BaseApplication;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import app.dao.AppDaoMaster;
import app.dao.DaoSession;

import app.dao.AppDaoMaster.DevOpenHelper;

public class DaoManager {
    private static DaoManager instance = null;
    private DaoSession session;
    private DaoSession uncachedSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    private synchronized void initSessions() {
        // The app's start opens it from an io thread while the main thread may ask too: build once.
        if (uncachedSession != null) return;
        // Both sessions wrap the same db handle from a single DevOpenHelper.
        DevOpenHelper devOpenHelper = new DevOpenHelper(BaseApplication.getAppContext(), "browser.db", null);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        session = new AppDaoMaster(db).newSession();
        uncachedSession = new AppDaoMaster(db).newSession(IdentityScopeType.None);
    }

    public DaoSession getUncachedSession() {
        if (uncachedSession == null) {
            initSessions();
        }
        return uncachedSession;
    }

    public DaoSession getSession() {
        if (session == null) {
            initSessions();
        }
        return session;
    }
}
