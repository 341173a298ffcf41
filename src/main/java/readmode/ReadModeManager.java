/*
 * Keeps ReadMode records through the BaseDao layer behind a lazily created, synchronized
 * singleton. add and updateMode stamp each record with TYPE_ADD or TYPE_UPDATE and the current
 * time before writing, so queryByType can later separate added from updated records. The remaining
 * methods query or delete by exact url match.
 */
package readmode;

import com.renvivik.mobile.db.gen.ReadModeDao;
import com.renvivik.mobile.db.read.ReadMode;

import java.util.List;

import app.converter2.BaseDao;

public class ReadModeManager extends BaseDao<ReadMode, ReadModeDao> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_UPDATE = 2;

    /**
     * Synchronized so concurrent first callers share one instance; the constructor is public, so
     * separate instances can still be made.
     */
    public static final synchronized ReadModeManager getInstance() {
        if (instance == null) {
            instance = new ReadModeManager();
        }
        return instance;
    }

    public ReadModeManager() {
        super(ReadMode.class);
    }

    private static ReadModeManager instance;

    @Override
    public long add(ReadMode info) {
        info.type = TYPE_ADD;
        info.updateTime = System.currentTimeMillis();
        return super.add(info);
    }

    /**
     * Deletes every record whose url equals the argument, as found by queryByUrl.
     */
    public void deleteByUrl(String url) {
        del(queryByUrl(url));
    }

    public List<ReadMode> queryByUrl(String url) {
        return list(ReadModeDao.Properties.url.eq(url));
    }

    public List<ReadMode> queryByType(int type) {
        return list(ReadModeDao.Properties.type.eq(type));
    }

    public void updateMode(ReadMode readMode) {
        readMode.type = TYPE_UPDATE;
        readMode.updateTime = System.currentTimeMillis();
        update(readMode);
    }

}
