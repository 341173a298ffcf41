/*
 * Stores browsing history as one shared instance over the BaseDao helpers. saveHistory trims the
 * oldest rows to stay within maxCount, then inserts a new URL or refreshes the row already holding
 * it. getGroupedHistory runs searchHistory and then groupByDay to build a flat list of date titles
 * followed by their rows, the shape HistoryAdapter shows, and isGroupEmpty inspects that same
 * list.
 */
package history;

import android.text.TextUtils;

import com.renvivik.baselib.widget.recyclerview.mode.AdapterTitleMode;
import com.renvivik.mobile.db.gen.HistoryDao;
import com.renvivik.mobile.db.history.History;
import com.renvivik.mobile.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.converter2.BaseDao;
import app.model.list.ListItem;
import settings.AppSettings;

public class HistoryManager extends BaseDao<History, HistoryDao> {
    private static HistoryManager instance = null;
    private int maxCount = 50;

    public HistoryManager() {
        super(History.class);
    }

    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        return instance;
    }

    public boolean saveHistory(History history) {
        long count = count();
        // Trimming runs before the URL lookup, so it happens even when the save ends as an update.
        // With maxCount 50 and count 50, one row (50 - 50 + 1) is requested from listOrderAsc on
        // time and deleted; with count 53, four are.
        if (count >= maxCount) {
            del(listOrderAsc(HistoryDao.Properties.time, (int) count - maxCount + 1));
        }
        List<History> historyList = list(HistoryDao.Properties.url.eq(history.url));
        if (historyList == null || historyList.isEmpty()) {
            long id = add(history);
            // An id of zero or less from add counts as a failed save.
            if (id <= 0) {
                return false;
            }
        } else {
            // A known URL keeps its first stored row's id and gets the current time, so update
            // rewrites that row instead of adding a duplicate.
            history.id = historyList.get(0).id;
            history.time = System.currentTimeMillis(); // 更新时间
            return update(history);
        }
        return true;
    }

    /**
     * 判断该条目是否为所在分组中唯一的一条
     */
    public boolean isGroupEmpty(List<ListItem> historyList, int position) {
        if (historyList == null || historyList.isEmpty()) {
            return false;
        }
        if (position < 0 || position >= historyList.size()) {
            return false;
        }
        int size = historyList.size();
        // Position 0 has no row above it that could be a title, so it is never reported alone.
        if (position - 1 < 0) {
            return false;
        }
        ListItem item = historyList.get(position - 1);
        if (item == null) {
            return false;
        }
        // viewType 8 为分组标题
        if (item.viewType != 8) {
            return false;
        }

        // The row counts as alone when a title is above it and either nothing or another title is
        // below it. For [title, A, title, B] positions 1 and 3 give true; for [title, A, B]
        // position 1 gives false.
        if (position != size - 1) {
            if (position + 1 < size) {
                // 不是最后一条
                ListItem nextItem = historyList.get(position + 1);
                if (nextItem == null) {
                    return false;
                }

                if (nextItem.viewType != 8) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public List<History> searchHistory(String filterStr) {
        if (TextUtils.isEmpty(filterStr)) {
            // 暂无搜索，全量查询
            return listOrderDesc(HistoryDao.Properties.time);
        }
        // Matches rows whose title or url contains filterStr anywhere; a % or _ in filterStr acts
        // as a LIKE wildcard.
        return listWhereOr(HistoryDao.Properties.time,
                HistoryDao.Properties.title.like("%" + filterStr + "%"), // 模糊查询
                HistoryDao.Properties.url.like("%" + filterStr + "%")); // 模糊查询
    }

    public List<ListItem> getGroupedHistory(String filterStr) {
        List<History> historyList = searchHistory(filterStr);
        return groupByDay(historyList);
    }

    /**
     * 按照日期分组
     */
    private List<ListItem> groupByDay(List<History> histories) {
        if (histories == null || histories.isEmpty()) {
            return new ArrayList<>();
        }
        boolean isRelative = AppSettings.getInstance().isRelativeDate();
        // Sorting uses History's own ordering and changes the passed list in place; the
        // LinkedHashMap then keeps day groups in the order their first row appears.
        Collections.sort(histories);
        Map<String, List<History>> map = new LinkedHashMap<>();
        int size = histories.size();
        for (int i = 0; i < size; i++) {
            History history = histories.get(i);
            if (history == null) {
                continue;
            }

            String key = DateUtils.formatDate(history.time);
            List<History> mapList = map.get(key);
            if (mapList == null) {
                mapList = new ArrayList<>();
                map.put(key, mapList);
            }
            mapList.add(history);
        }

        List<ListItem> historyList = new ArrayList<>();
        for (Map.Entry<String, List<History>> entry : map.entrySet()) {
            List<History> mHistories = entry.getValue();
            if (mHistories == null || mHistories.size() <= 0) {
                continue;
            }

            History history = mHistories.get(0);
            // Each group's title comes from its first row's time, shown relative or absolute per
            // the isRelativeDate setting.
            ListItem titleItem = new AdapterTitleMode(DateUtils.formatRelativeDate(history.time, isRelative));
            historyList.add(titleItem);
            historyList.addAll(mHistories);
        }

        return historyList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
