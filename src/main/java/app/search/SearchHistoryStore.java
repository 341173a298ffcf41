/*
 * Keeps search history as a JSON string array in SimplePrefs under one key. Each change loads the
 * whole list, edits it and saves it back, so no list is cached between calls. Callers share one
 * lazily created instance.
 */
package app.search;

import storage.prefs.SimplePrefs;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryStore {

    private static SearchHistoryStore instance;

    private static final int MAX_HISTORY_SIZE = 10;

    public static SearchHistoryStore getInstance() {
        if (instance == null) {
            instance = new SearchHistoryStore();
        }
        return instance;
    }

    /**
     * 添加到历史记录
     */
    public void add(String text) {
        List<String> historyList = load();
        // 去重，存在时不处理
        if (historyList.contains(text)) {
            return;
        }
        // Oldest entries, at the front, are removed only while more than MAX_HISTORY_SIZE remain;
        // the new text is then appended at the end. For example, twelve stored entries lose two
        // before the append.
        while (historyList.size() > MAX_HISTORY_SIZE) {
            historyList.remove(0);
        }
        historyList.add(text);
        save(historyList);
    }

    /**
     * 清理所有历史数据
     */
    public void clear() {
        save(new ArrayList<>());
    }

    /**
     * 移除指定记录
     */
    public void remove(String text) {
        List<String> historyList = load();
        // Removes the first equal entry. The list is saved even when the text was absent.
        historyList.remove(text);
        save(historyList);
    }


    public List<String> load() {
        String key = "KEY_SP_SEARCH_HISTORY";
        String listJsonStr = SimplePrefs.getInstance().getString(key, null);
        List<String> histories = JSON.parseArray(listJsonStr, String.class);
        // When parsing gives null, a new empty list is returned so that add and remove can edit it
        // directly.
        return histories == null ? new ArrayList<>() : histories;
    }

    public void save(List<String> history) {
        String key = "KEY_SP_SEARCH_HISTORY";
        String listJsonStr = JSON.toJSONString(history);
        SimplePrefs.getInstance().putString(key, listJsonStr);
    }
}
