/*
 * Builds the JSON content of a backup from local data and writes it to files. Each build method
 * reads one store through its manager singleton and fills a transfer object. It then round-trips
 * that object through fastjson (toJSONString, then parseObject) to get a JSONObject that callers
 * can edit or pass to saveObject. saveObject and saveArray serialise their input and defer to
 * saveJson, which replaces any file at the path. readLayoutSetting prefers the saved setting file
 * and falls back to a layout built from SyncConfig's row and column counts.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.backup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.model.user.sync.down.DownNote;
import com.renvivik.mobile.mvp.model.user.sync.down.DownToDo;
import com.renvivik.mobile.mvp.model.user.sync.down.menu.DownMenu;
import com.renvivik.mobile.mvp.model.user.sync.down.menu.DownMenuData;
import com.renvivik.mobile.mvp.model.user.sync.down.search.DownSearchEngine;
import com.renvivik.mobile.mvp.model.user.sync.down.search.DownSearchEngineContainer;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;

import engine.custom.CustomEngineManager;
import app.menu.MenuDataRecordManager;
import app.note.NoteService;
import search.EngineAdditionalModeManager;
import setting.HomeSettingManager;
import app.storage.FileUtils;
import app.storage.PathUtils;
import todo.TodoManager;
import hash.HashUtils;
import app.wallpaper.WallPaperManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 备份数据处理类
 */
public class BackUpDataBuilder {
    private static BackUpDataBuilder instance = null;

    /**
     * Lazily created singleton; synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized BackUpDataBuilder getInstance() {
        if (instance == null) {
            instance = new BackUpDataBuilder();
        }
        return instance;
    }

    public File saveArray(JSONArray object, String filePath) {
        String json = object.toJSONString();
        return this.saveJson(json, filePath);
    }

    public File saveObject(JSONObject object, String filePath) {
        String json = object.toJSONString();
        return this.saveJson(json, filePath);
    }

    /**
     * 将JSON写入文件
     */
    public File saveJson(String json, String filePath) {
        // Any file already at the path is deleted before the new text is written.
        FileUtils.deleteFile(filePath);
        // Parsing and re-serialising means the text written is fastjson's own rendering of the
        // value; text that is not JSON throws here, after the old file has already been removed.
        json = JSON.parse(json).toString();
        FileUtils.writeStringToFile(json, filePath);
        return new File(filePath);
    }

    /**
     * 生成备份设置数据
     */
    public JSONObject buildSetting() {
        // Goes through the manager's setting map, so the keys in the result are whatever
        // toSettingMap produces rather than the SettingMode fields themselves.
        SettingMode mode = HomeSettingManager.getInstance().getCurrentSetting();
        String json = JSON.toJSONString(HomeSettingManager.getInstance().toSettingMap(mode));
        return JSON.parseObject(json);
    }

    /**
     * 生成便签备份数据
     */
    public JSONObject buildNote() {
        List<Note> nodeList = NoteService.getInstance().queryAll();
        DownNote downNote = new DownNote();
        // The id is "note-" plus the hash of the current epoch milliseconds written as decimal
        // digits.
        downNote.checkedId = "note-" + HashUtils.hash(String.valueOf(System.currentTimeMillis()));
        downNote.list = nodeList;
        return JSON.parseObject(JSON.toJSONString(downNote));
    }

    /**
     * 构建搜索引擎数据
     */
    public JSONObject buildSearchEngine() {
        List<EngineCustomMode> customEngine = CustomEngineManager.getInstance().queryAll();
        List<EngineAdditionalMode> addEngine = EngineAdditionalModeManager.getInstance().queryAll();
        List<EngineAllMode> allEngine = EngineAllDaoManager.getInstance().queryAll();
        // The engine in current use is stored next to the three full lists, and the whole thing is
        // wrapped in a container under searchEngine.
        EngineAllMode current = SearchEngineManager.getInstance().getCurrentEngine();
        DownSearchEngine downSearchEngine = new DownSearchEngine();
        downSearchEngine.all = allEngine;
        downSearchEngine.custom = customEngine;
        downSearchEngine.addList = addEngine;
        downSearchEngine.current = current;
        DownSearchEngineContainer container = new DownSearchEngineContainer();
        container.searchEngine = downSearchEngine;
        return JSON.parseObject(JSON.toJSONString(container));
    }

    /**
     * 构建备份菜单数据
     */
    public JSONObject buildMenu() {
        List<List<DownMenuData>> sites = new ArrayList<>();
        List<MenuDataRecord> found = MenuDataRecordManager.getInstance().queryAll();

        List<DownMenuData> downMenuDataList = null;
        // Records are split into pages of col × row entries in query order. With 4 columns and 5
        // rows a page holds 20, so 45 records give pages of 20, 20 and 5, and no records give an
        // empty sites list.
        int maxRowData =
                SyncConfig.getInstance().getColCount() * SyncConfig.getInstance().getRowCount();
        for (int i = 0; i < found.size(); i++) {
            MenuDataRecord dataRecord = found.get(i);
            // A new page starts on the first record and whenever the current one is full. If col ×
            // row is 0, the size test never matches after the first add, so every record lands on
            // one page.
            if (downMenuDataList == null || downMenuDataList.size() == maxRowData) {
                downMenuDataList = new ArrayList<>();
                sites.add(downMenuDataList);
            }

            DownMenuData menuData = new DownMenuData();
            // Plain entries copy the display fields from their menuData; folder entries carry
            // name, id, update time and their child list instead.
            if (!dataRecord.isDir()) {
                menuData.bgImage = dataRecord.menuData.bgImage;
                menuData.uuid = dataRecord.menuData.uuid;
                menuData.updatetime = dataRecord.menuData.updatetime;
                menuData.type = dataRecord.menuData.type;
                menuData.target = dataRecord.menuData.target;
                menuData.name = dataRecord.menuData.name;
                menuData.id = dataRecord.menuData.id;
                menuData.bgType = dataRecord.menuData.bgType;
                menuData.bgColor = dataRecord.menuData.bgColor;
                menuData.bgColorImage = dataRecord.menuData.bgColorImage;
                menuData.bgFont = dataRecord.menuData.bgFont;
                menuData.bgText = dataRecord.menuData.bgText;
            } else {
                menuData.updatetime = dataRecord.updateTime;
                menuData.name = dataRecord.name;
                menuData.children = dataRecord.menuDataList;
                menuData.id = dataRecord.id;
                menuData.updatetime = dataRecord.updateTime;
            }
            downMenuDataList.add(menuData);
        }

        DownMenu downMenu = new DownMenu();
        downMenu.sites = sites;
        return JSON.parseObject(JSON.toJSONString(downMenu));
    }

    /**
     * 构建同步的任务
     */
    public JSONObject buildTodo() {
        List<Todo> todoList = TodoManager.getInstance().queryAll();
        DownToDo dtd = new DownToDo();
        dtd.todoList = todoList;
        return JSON.parseObject(JSON.toJSONString(dtd));
    }

    /**
     * 构建壁纸数据
     */
    public JSONObject buildWallpaper() {
        WallPaperMode mode = WallPaperManager.getInstance().getCurrentMode();
        Object downMode = WallPaperManager.getInstance().toDownMode(mode);
        String json = JSON.toJSONString(downMode);
        return JSON.parseObject(json);
    }

    /**
     * 构建布局数据
     */
    public JSONObject readLayoutSetting() {
        File file = new File(PathUtils.getSettingFilePath());
        // The saved file wins only when it exists, parses to a non-null object and holds a
        // "setting" object; otherwise the code falls through to the default.
        if (file.exists()) {
            String resultStr = FileUtils.readFileToString(file.getAbsolutePath());
            JSONObject object = JSON.parseObject(resultStr);
            JSONObject setting = object == null ? null : object.getJSONObject("setting");
            if (setting != null) {
                return setting;
            }
        }
        // 构建默认配置
        JSONObject layout = new JSONObject();
        // The default has the shape {"layout":{"row":r,"col":c}}, e.g.
        // {"layout":{"row":5,"col":4}} for 5 rows and 4 columns.
        layout.put("row", SyncConfig.getInstance().getRowCount());
        layout.put("col", SyncConfig.getInstance().getColCount());

        JSONObject othersSetting = new JSONObject();
        othersSetting.put("layout", layout);
        return othersSetting;
    }

}
