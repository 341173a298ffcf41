/*
 * Singleton access to the stored rows of unfinished downloads, each linking an Aria task id to its
 * URL and target path. Rows are added by insert and found or removed by that id.
 */
package records;

import com.renvivik.mobile.db.download.DownTaskLocalMode;
import com.renvivik.mobile.db.gen.DownTaskLocalModeDao;

import app.converter2.BaseDao;

/**
 * The download tasks not finished yet, by Aria task id, so DownloadManager can resume them on the
 * next start and find a finished task's path.
 */
public class DownloadDao2 extends BaseDao<DownTaskLocalMode, DownTaskLocalModeDao> {
    private static DownloadDao2 instance;

    public DownloadDao2() {
        super(DownTaskLocalMode.class);
    }

    public static synchronized DownloadDao2 getInstance() {
        if (instance == null) {
            instance = new DownloadDao2();
        }
        return instance;
    }

    /**
     * Nothing checks for an existing row with the same id, so inserting twice stores two rows.
     */
    public long insert(long did, String url, String path) {
        DownTaskLocalMode mode = new DownTaskLocalMode();
        mode.did = did;
        mode.url = url;
        mode.path = path;
        return add(mode);
    }

    /**
     * Null when no unfinished task has this id.
     */
    public DownTaskLocalMode query(long did) {
        return listFirst(DownTaskLocalModeDao.Properties.Did.eq(did));
    }

    public void delete(long did) {
        // Removes every row with this id, duplicates included, while query returns only the first.
        del(list(DownTaskLocalModeDao.Properties.Did.eq(did)));
    }
}
