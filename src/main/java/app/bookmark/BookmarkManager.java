/*
 * Stores bookmarks through the inherited BaseDao, stamping updateTime on every add and update. It
 * looks bookmarks up by keyword, exact URL, id or parent directory. listByDir builds a list for an
 * adapter: the bookmarks in one directory, then one trailing marker item. listAll passes -1, the
 * id BookmarkDirManager gives its root directory. deleteByUrl depends on findByUrl for the rows it
 * removes.
 */
package app.bookmark;

import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.db.bookmark.Bookmark;
import com.renvivik.mobile.db.gen.BookmarkDao;

import java.util.ArrayList;
import java.util.List;

import app.converter2.BaseDao;
import app.list.ViewTypeItem;
import app.model.list.ListItem;

public class BookmarkManager extends BaseDao<Bookmark, BookmarkDao> {
    public BookmarkManager() {
        super(Bookmark.class);
    }

    private static BookmarkManager instance;

    public final static synchronized BookmarkManager getInstance() {
        if (instance == null) {
            instance = new BookmarkManager();
        }

        return instance;
    }

    @Override
    public boolean update(Bookmark mode) {
        mode.updateTime = System.currentTimeMillis();
        return super.update(mode);
    }

    @Override
    public long add(Bookmark mode) {
        mode.updateTime = System.currentTimeMillis();
        return super.add(mode);
    }

    /**
     * Removes every bookmark whose url equals the argument exactly. When the DAO is unavailable,
     * findByUrl yields null and that null is handed to del as is.
     */
    public void deleteByUrl(String url) {
        List<Bookmark> removeList = findByUrl(url);
        del(removeList);
    }

    public List<Bookmark> searchByKeyword(String keyword) {
        org.greenrobot.greendao.AbstractDao dao = getDao();
        if (dao == null) {
            return null;
        }
        // Matches a bookmark when either its name or its url contains the keyword. The method
        // returns null without a DAO and an empty list when nothing matches.
        List<Bookmark> historyList = dao.queryBuilder()
                .whereOr(BookmarkDao.Properties.name.like("%" + keyword + "%"),

                        BookmarkDao.Properties.url.like("%" + keyword + "%")
                )
                .list();
        if (historyList != null && historyList.size() > 0) {
            return historyList;
        }

        historyList = new ArrayList<>();
        return historyList;

    }

    /**
     * 根据 网址 页面
     */
    public List<Bookmark> findByUrl(String url) {
        org.greenrobot.greendao.AbstractDao dao = getDao();
        if (dao == null) {
            return null;
        }
        // Uses exact equality, unlike the substring match in searchByKeyword. For example,
        // "a.com/x" does not match a stored "a.com/x/".
        List<Bookmark> historyList = dao.queryBuilder()
                .where(BookmarkDao.Properties.url.eq(url))
                .list();
        if (historyList != null && historyList.size() > 0) {
            return historyList;
        }

        historyList = new ArrayList<>();
        return historyList;
    }

    /**
     * 根据 id 标签
     */
    public Bookmark findById(long id) {
        List<Bookmark> list = getDao().queryBuilder().where(
                BookmarkDao.Properties.id.eq(id)
        ).list();
        list = list == null ? new ArrayList<>() : list;
        // Returns null when no row has this id, unlike BookmarkDirManager.findById, which falls
        // back to the root directory.
        if (list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    public List<ListItem> listAll() {
        // Lists only bookmarks whose parent is the root id -1, not every bookmark in every
        // directory.
        return listByDir(-1l);
    }

    public List<ListItem> listByDir(long dirId) {
        List<ListItem> result = new ArrayList<>();

        List<Bookmark> bookmarkList = getDao().queryBuilder().where(
                BookmarkDao.Properties.parent.eq(dirId)
        ).list();

        bookmarkList = bookmarkList == null ? new ArrayList<>() : bookmarkList;
        result.addAll(bookmarkList);

        // The result always holds at least one item. For example, zero bookmarks give
        // [AdapterEmptyMode], and three bookmarks give four items ending with a ViewTypeItem.
        if (result.size() <= 0) {
            result.add(new AdapterEmptyMode());
        } else {
            result.add(new ViewTypeItem());
        }

        return result;
    }
}
