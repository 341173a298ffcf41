/*
 * Keeps one record per page tag through the generic BaseDao, each record holding a list of child
 * entries. Creating records and adding children happen only while TraceSettings.isTraceKept() is
 * true, while queries, child removal and record deletion ignore that setting. Any change to a
 * child list is saved by writing the whole record back with update.
 */
package app.converter;

import app.browser2.TraceSettings;
import app.converter2.BaseDao;

import com.renvivik.mobile.db.gen.PageModeDao;
import com.renvivik.mobile.db.page.PageChildMode;
import com.renvivik.mobile.db.page.PageMode;

public class PageModeManager extends BaseDao<PageMode, PageModeDao> {

    private static PageModeManager instance;

    /**
     * Creates the shared instance on first call; synchronized so concurrent first calls see a
     * single instance.
     */
    public static final synchronized PageModeManager getInstance() {
        if (instance == null) {
            instance = new PageModeManager();
        }

        return instance;
    }

    public PageModeManager() {
        super(PageMode.class);
    }

    public PageMode getOrCreatePageMode(String pageUUid) {
        // Nothing is read or created unless TraceSettings.isTraceKept() is true; in every other case
        // null is returned.
        if (!TraceSettings.isTraceKept()) {
            return null;
        }
        if (pageUUid == null) {
            return null;
        }
        PageMode pageMode = queryPageMode(pageUUid);
        if (pageMode != null) {
            return pageMode;
        }
        pageMode = new PageMode(pageUUid);
        // The value returned by add is stored in _id before returning, so the caller gets the new
        // record with its id already set.
        pageMode._id = add(pageMode);
        return pageMode;
    }


    public void addPageChildMode(String pageUUid, String desc, String uuid, String state) {
        if (!TraceSettings.isTraceKept()) {
            return;
        }
        if (desc == null) {
            return;
        }
        PageMode pageMode = queryPageMode(pageUUid);
        if (pageMode == null) {
            pageMode = getOrCreatePageMode(pageUUid);
        }

        // getOrCreatePageMode also returns null for a null pageUUid, so this check stops before
        // the child list is touched.
        if (pageMode == null) {
            return;
        }


        // Children are deduplicated by tag: if any entry already has tag equal to desc, nothing is
        // added and its uuid and state stay as they were.
        for (PageChildMode childMode : pageMode.pageChildModeList) {
            if (childMode.tag.equals(desc)) {
                return;
            }
        }
        pageMode.pageChildModeList.add(new PageChildMode(desc, uuid, state));
        update(pageMode);
    }

    public void removePageChildMode(String pageUUid, String desc) {
        PageMode pageMode = queryPageMode(pageUUid);
        if (pageMode == null) {
            return;
        }

        for (PageChildMode childMode : pageMode.pageChildModeList) {
            if (childMode.tag.equals(desc)) {
                // The loop breaks right after removing, so the for-each iterator never advances
                // over the changed list; only the first entry with a matching tag is removed.
                pageMode.pageChildModeList.remove(childMode);
                update(pageMode);
                break;
            }

        }

    }

    public PageMode queryPageMode(String pageUUid) {
        // Returns the first record whose tag equals pageUUid, or whatever listFirst yields when
        // none match.
        return listFirst(PageModeDao.Properties.tag.eq(pageUUid));
    }

    public void deletePageMode(String pageUUid){
        PageMode pageMode = queryPageMode(pageUUid);
        del(pageMode);
    }
}
