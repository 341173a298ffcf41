/*
 * Stores weather cities through the BaseDao helpers and keeps at most one row per cid by clearing
 * that cid before every add.
 */
package city;

import com.renvivik.mobile.db.city.CityMode;
import com.renvivik.mobile.db.gen.CityModeDao;

import app.converter2.BaseDao;

/**
 * The cities the weather page shows, one row per cid.
 */
public class CityManager extends BaseDao<CityMode, CityModeDao> {
    private static CityManager instance;

    public CityManager() {
        super(CityMode.class);
    }

    /**
     * Created on the first call under the class lock; later calls return the same instance.
     */
    public static synchronized CityManager getInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    /**
     * A city already stored under the same cid is replaced, so it is never listed twice.
     */
    @Override
    public long add(CityMode city) {
        delete(city.cid);
        return super.add(city);
    }

    public CityMode queryByCid(String cid) {
        return listFirst(CityModeDao.Properties.Cid.eq(cid));
    }

    /**
     * Null when the city is not stored.
     */
    public CityMode getCity(String cid) {
        return queryByCid(cid);
    }

    public void delete(String cid) {
        // Every row with this cid is listed and handed to del, not just the first one.
        del(list(CityModeDao.Properties.Cid.eq(cid)));
    }
}
