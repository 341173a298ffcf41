/*
 * Stores and looks up the server's default search engines. Saving replaces the whole table with a
 * new list, and lookups match an engine's uuid against the seId column. A lazily created shared
 * instance is available, though the public constructor also allows separate ones.
 */
package defaultengine;

import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;
import com.renvivik.mobile.db.gen.EngineDefaultModeDao;

import java.util.List;

import app.converter2.BaseDao;

/**
 * The default search engines the server offers. An engine's uuid elsewhere is its seId here.
 */
public class DefaultEngineDaoManager extends BaseDao<EngineDefaultMode, EngineDefaultModeDao> {
    private static DefaultEngineDaoManager instance;

    public DefaultEngineDaoManager() {
        super(EngineDefaultMode.class);
    }

    /**
     * Synchronized, so two threads asking at once get the same instance.
     */
    public static synchronized DefaultEngineDaoManager getInstance() {
        if (instance == null) {
            instance = new DefaultEngineDaoManager();
        }
        return instance;
    }

    /**
     * Replaces every stored default engine with the list the server sent.
     */
    public boolean saveAll(List<EngineDefaultMode> modes) {
        return replaceAll(modes);
    }

    public EngineDefaultMode findByUuid(String uuid) {
        // A match on seId, taking only the first row if several share it.
        return listFirst(EngineDefaultModeDao.Properties.seId.eq(uuid));
    }

    public EngineDefaultMode getModeFormUUid(String uuid) {
        return findByUuid(uuid);
    }
}
