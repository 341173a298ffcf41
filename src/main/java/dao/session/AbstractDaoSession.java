/*
 * Holds a database, a schema version and a map from DAO classes to DaoConfig objects built on that
 * database. Subclasses supply newSession and newSessionWithScope, which return greenDAO sessions.
 */
package dao.session;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public abstract class AbstractDaoSession {

    public final org.greenrobot.greendao.database.Database database;
    public final int schemaVersion;

    /**
     * Starts empty in the constructor and is filled only by registerDao.
     */
    public final Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> entityDaos;

    public AbstractDaoSession(org.greenrobot.greendao.database.Database db, int schemaVersion) {
        this.database = db;
        this.schemaVersion = schemaVersion;
        entityDaos = new HashMap<>();
    }

    public org.greenrobot.greendao.database.Database getDatabase() {
        return database;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * Builds a new DaoConfig from the shared database and the class; registering the same class
     * again replaces the earlier config.
     */
    public void registerDao(Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>> entityClass) {
        org.greenrobot.greendao.internal.DaoConfig entityDao = new org.greenrobot.greendao.internal.DaoConfig(database, entityClass);
        entityDaos.put(entityClass, entityDao);
    }

    public abstract org.greenrobot.greendao.AbstractDaoSession newSession();

    public abstract org.greenrobot.greendao.AbstractDaoSession newSessionWithScope(IdentityScopeType type);
}
