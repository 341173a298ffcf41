/*
 * Persists bookmark directories through the inherited BaseDao and builds lists of them for
 * display. Every add and update stamps updateTime with the current time before delegating. Id
 * lookups that find no row fall back to a root directory with id -1, which is built in memory and
 * never stored. listWithRoot returns that root first, then every stored directory, then one
 * trailing ViewTypeItem.
 */
package app.bookmark;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.bookmark.BookmarkDir;
import com.renvivik.mobile.db.gen.BookmarkDirDao;

import java.util.ArrayList;
import java.util.List;

import app.converter2.BaseDao;
import app.image.ResourceUtils;
import app.list.ViewTypeItem;
import app.model.list.ListItem;

public class BookmarkDirManager extends BaseDao<BookmarkDir, BookmarkDirDao> {

    public BookmarkDirManager() {
        super(BookmarkDir.class);
    }

    private static BookmarkDirManager instance;

    /**
     * Created lazily, and synchronized so that two threads making the first call get the same
     * object.
     */
    public final static synchronized BookmarkDirManager getInstance() {
        if (instance == null) {
            instance = new BookmarkDirManager();
        }

        return instance;
    }

    @Override
    public boolean update(BookmarkDir mode) {
        mode.updateTime = System.currentTimeMillis();
        return super.update(mode);
    }

    @Override
    public long add(BookmarkDir mode) {
        mode.updateTime = System.currentTimeMillis();
        return super.add(mode);
    }

    /**
     * Returns the first row with this id, or the in-memory root when there is none, so this code
     * path never returns null. A caller can tell a missing directory from the real root only by
     * the id -1.
     */
    public BookmarkDir findById(long id) {
        List<BookmarkDir> list = list(
                BookmarkDirDao.Properties.id.eq(id)
        );

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return createRootDir();
    }

    public List<BookmarkDir> findByName(String name) {
        org.greenrobot.greendao.AbstractDao dao = getDao();
        // Returns null when no DAO is available, and an empty list when nothing matches.
        if (dao == null) {
            return null;
        }
        // Matches names that contain the given text anywhere, because the LIKE pattern puts % on
        // both sides. A % or _ inside name also acts as a wildcard.
        List<BookmarkDir> historyList = dao.queryBuilder()
                .where(BookmarkDirDao.Properties.name.like("%" + name + "%"))
                .list();
        if (historyList != null && historyList.size() > 0) {
            return historyList;
        }

        historyList = new ArrayList<>();
        return historyList;
    }

    public List<ListItem> listWithRoot() {
        List<ListItem> result = new ArrayList<>();
        result.add(createRootDir());
        result.addAll(queryAll());
        result.add(new ViewTypeItem());
        return result;
    }

    /**
     * The id -1 is the parent value that BookmarkManager.listAll queries, so the root stands for
     * top-level bookmarks.
     */
    private BookmarkDir createRootDir() {
        BookmarkDir dir = new BookmarkDir();
        dir.name = ResourceUtils.getString(R.string.dir_root);
        dir.id = -1l;
        return dir;
    }
}
