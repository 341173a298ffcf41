/*
 * Keeps the MenuDataRecord rows that point at MenuData entries, each either a single entry found
 * by id or, for isDir rows, a list of entry ids. queryAll resolves every row through
 * MenuDataManager, refreshes the weather tile and deletes rows whose entries are gone, so reading
 * the list can change the store. Reordering shifts values along the range between two indexes:
 * moveItem hands _mid values between rows and moveId rotates a group's ids. Listeners learn of
 * changes through EventBus posts of a list, sent at once or after a 500 ms main-thread delay that
 * each new request restarts.
 */
package app.menu;

import android.os.Handler;
import android.os.Looper;

import com.renvivik.mobile.db.gen.MenuDataRecordDao;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.converter2.BackUpDao;

public class MenuDataRecordManager extends BackUpDao<MenuDataRecord, MenuDataRecordDao> {
    private static MenuDataRecordManager instance;
    /**
     * Main-thread handler used only to delay change notifications.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public MenuDataRecordManager() {
        super(MenuDataRecord.class);
    }

    public static final synchronized MenuDataRecordManager getInstance() {
        if (instance == null) {
            instance = new MenuDataRecordManager();
        }
        return instance;
    }

    /**
     * Same SITE key as MenuDataManager.
     */
    @Override // app.converter2.BackUpDao
    public String backUpKey() {
        return SyncKeys.SITE.getValue();
    }

    /**
     * Returns raw rows whose ids list is non-empty, without resolving or deleting anything, unlike
     * queryAll.
     */
    public List<MenuDataRecord> listDirs() {
        List<MenuDataRecord> listAllRaw = listAllRaw();
        ArrayList arrayList = new ArrayList();
        Iterator<MenuDataRecord> it = listAllRaw.iterator();
        while (it.hasNext()) {
            MenuDataRecord next = it.next();
            List<String> list = next.ids;
            if (list != null && list.size() > 0) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /**
     * Takes the first row with this id and attaches its content: one entry via findById, or for
     * isDir rows the entries of its ids that still exist, skipping missing ones. Returns null when
     * no row matches.
     */
    public MenuDataRecord findRecord(String id) {
        List<MenuDataRecord> list = list(MenuDataRecordDao.Properties.Id.eq(id));
        if (list.size() > 0) {
            MenuDataRecord menuDataRecord = list.get(0);
            if (!menuDataRecord.isDir()) {
                menuDataRecord.menuData = MenuDataManager.getInstance().findById(menuDataRecord.id);
            } else {
                ArrayList arrayList = new ArrayList();
                Iterator<String> it = menuDataRecord.ids.iterator();
                while (it.hasNext()) {
                    MenuData findById = MenuDataManager.getInstance().findById(it.next());
                    if (findById != null) {
                        arrayList.add(findById);
                    }
                }
                menuDataRecord.menuDataList = arrayList;
            }
            return menuDataRecord;
        }
        return null;
    }

    public void scheduleNotify() {
        // Removing every pending callback first means a burst of calls yields one post, 500 ms
        // after the last call.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(() -> notifyChanged(), 500L);
    }

    public List<MenuDataRecord> listAllRaw() {
        // Calls the base queryAll, bypassing the override below, so nothing is resolved or
        // deleted.
        return super.queryAll();
    }

    public int count2() {
        // Counts through the overriding queryAll, so it can delete orphaned rows as a side effect.
        return queryAll().size();
    }

    // Stores a copy of the record under the given _mid and returns a copy of the next record.
    public MenuDataRecord updateMid(MenuDataRecord menuDataRecord, long mid, MenuDataRecord next) {
        // copyRecord carries id, ids, name and updateTime only, so the stored copy holds the new
        // _mid and no resolved menuData.
        MenuDataRecord copyRecord = copyRecord(menuDataRecord);
        copyRecord._mid = mid;
        update(copyRecord);
        // The returned copy of next has no _mid yet; the caller stores it in the next step with
        // its neighbour's _mid.
        return copyRecord(next);
    }

    /**
     * Moves a row between two indexes of queryAll by handing _mid values along the range. Example,
     * from 0 to 2: row0 takes row2's _mid, row2 takes row1's, row1 takes row0's, so ordered by
     * _mid the rows become row1, row2, row0. Invalid indexes change nothing.
     */
    public void moveItem(int from, int to) {
        List<MenuDataRecord> records = getInstance().queryAll();
        if (isValidIndex(records, from) && isValidIndex(records, to)) {
            boolean moveDown = from < to;
            MenuDataRecord target = records.get(to);
            MenuDataRecord pending = updateMid(records.get(from), target._mid, target);
            // Walks from the slot beside to back toward from, inclusive, so from's own _mid is
            // handed out last.
            int i = moveDown ? to - 1 : to + 1;
            while (moveDown ? i >= from : i <= from) {
                MenuDataRecord current = records.get(i);
                pending = updateMid(pending, current._mid, current);
                i += moveDown ? -1 : 1;
            }
        }
    }

    /**
     * Does nothing for a null record, null or empty ids, or out-of-range indexes.
     */
    public void moveId(int from, int to, MenuDataRecord menuDataRecord) {
        List<String> list;
        if (menuDataRecord == null || (list = menuDataRecord.ids) == null || list.size() <= 0) {
            return;
        }
        List<String> list2 = menuDataRecord.ids;
        List<String> arrayList = new ArrayList<>();
        // Writes go to this copy while reads use the original list, so each read sees the old
        // order. Example, [a,b,c] from 0 to 2: a goes to index 2 ([a,b,a]), c to 1 ([a,c,a]), b to
        // 0 ([b,c,a]).
        arrayList.addAll(menuDataRecord.ids);
        if (isValidIndex(list2, from) && isValidIndex(list2, to)) {
            boolean moveDown = from < to;
            String pending = replaceAt(arrayList, to, list2.get(from), list2.get(to));
            int i = moveDown ? to - 1 : to + 1;
            while (moveDown ? i >= from : i <= from) {
                pending = replaceAt(arrayList, i, pending, list2.get(i));
                i += moveDown ? -1 : 1;
            }
            // The row is saved only once, after the whole rotation.
            menuDataRecord.ids = arrayList;
            update(menuDataRecord);
        }
    }

    private boolean isValidIndex(List<?> list, int index) {
        return list != null && index >= 0 && index < list.size();
    }

    /**
     * Replaces all rows with copies of the non-null given ones; the copies omit _mid and resolved
     * content. An empty store beforehand gets an immediate post, otherwise the delayed queryAll
     * post.
     */
    public void replaceAll3(List<MenuDataRecord> list, boolean sync) {
        int size = queryAll().size();
        clear(sync);
        for (MenuDataRecord menuDataRecord : list) {
            if (menuDataRecord != null) {
                super.add(copyRecord(menuDataRecord), sync);
            }
        }
        if (size <= 0) {
            // Posts the incoming list itself, not the stored copies.
            org.greenrobot.eventbus.EventBus.getDefault().post(list);
        } else {
            scheduleNotify();
        }
    }

    private MenuDataRecord copyRecord(MenuDataRecord menuDataRecord) {
        MenuDataRecord menuDataRecord2 = new MenuDataRecord();
        menuDataRecord2.id = menuDataRecord.id;
        menuDataRecord2.ids = menuDataRecord.ids;
        menuDataRecord2.name = menuDataRecord.name;
        menuDataRecord2.updateTime = menuDataRecord.updateTime;
        return menuDataRecord2;
    }

    private void notifyChanged() {
        // Posts the resolved list from queryAll, which may also prune rows.
        org.greenrobot.eventbus.EventBus.getDefault().post(queryAll());
    }

    @Override // app.converter2.BackUpDao
    public List<MenuDataRecord> queryAll() {
        ArrayList arrayList = new ArrayList();
        List<MenuDataRecord> listAllRaw = listAllRaw();
        Iterator<MenuDataRecord> it = listAllRaw.iterator();
        while (it.hasNext()) {
            MenuDataRecord next = it.next();
            if (!next.isDir()) {
                next.menuData = MenuDataManager.getInstance().findById(next.id);
                // refreshWeatherBg returns null for any non-weather entry, so the looked-up entry
                // is kept in that case.
                MenuData refreshed = MenuDataManager.getInstance().refreshWeatherBg(next.menuData);
                if (refreshed == null) {
                    refreshed = next.menuData;
                }
                next.menuData = refreshed;
                if (refreshed != null) {
                    arrayList.add(next);
                } else {
                    del(next);
                }
            } else {
                ArrayList arrayList2 = new ArrayList();
                Iterator<String> it2 = next.ids.iterator();
                while (it2.hasNext()) {
                    MenuData data = MenuDataManager.getInstance().findById(it2.next());
                    MenuData refreshed = MenuDataManager.getInstance().refreshWeatherBg(data);
                    if (refreshed != null) {
                        data = refreshed;
                    }
                    if (data != null) {
                        arrayList2.add(data);
                    }
                }
                next.menuDataList = arrayList2;
                if (arrayList2.size() > 0) {
                    arrayList.add(next);
                } else {
                    del(next);
                }
            }
        }
        return arrayList;
    }

    // Puts value at index and returns the displaced value passed in by the caller.
    public String replaceAt(List<String> list, int index, String value, String displaced) {
        // Removing then inserting at the same index acts like a set; at the last slot the value is
        // appended instead, e.g. [a,b] at 1 gives [a,value]. Returning displaced lets moveId carry
        // that value to the next slot.
        list.remove(index);
        if (index >= list.size()) {
            list.add(value);
        } else {
            list.add(index, value);
        }
        return displaced;
    }
}
