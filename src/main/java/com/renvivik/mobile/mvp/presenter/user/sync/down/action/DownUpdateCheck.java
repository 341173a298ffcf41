package com.renvivik.mobile.mvp.presenter.user.sync.down.action;

import android.text.TextUtils;

import app.image.Logger2;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import app.note.NoteService;
import setting.HomeSettingManager;
import todo.TodoManager;
import app.wallpaper.WallPaperManager;
import engine.custom.CustomEngineManager;
import search.EngineAdditionalModeManager;

import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.model.user.sync.down.DownWallPaperMode;
import com.renvivik.mobile.mvp.model.user.sync.down.menu.DownMenuData;
import com.renvivik.mobile.mvp.model.user.sync.down.search.DownSearchEngine;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;

import java.util.List;

public class DownUpdateCheck {

    private static DownUpdateCheck instance;

    public static DownUpdateCheck getInstance() {
        if (instance == null) {
            instance = new DownUpdateCheck();
        }
        return instance;
    }


    /**
     * Returns true only when the local id is non-empty and equals the server id, and the local
     * MenuData found by that id has the same update time. For example, ids both "a" with times 100
     * and 100 give true, and times 100 and 101 give false. An empty local id gives false without
     * any lookup.
     */
    private boolean isMenuUnchanged(String itemId, long itemUpdateTime, String itemUUID) {
        boolean d = false;
        boolean equalsId = !TextUtils.isEmpty(itemUUID) && itemUUID.equals(itemId);
        if (equalsId) {
            // 如果本地也存在相同id的记录
            MenuData dataInData = MenuDataManager.getInstance().findById(itemId);

            boolean equalsTime;
            // A missing local record leaves the result false, so the item counts as changed.
            if (dataInData != null) {
                // 判断是否查到了本地相同id的数据
                equalsTime = dataInData.updatetime == itemUpdateTime;
                d = equalsTime;// 判断更新时间是否一样
            }
        }

        return d;
    }

    public boolean checkNotes(List<Note> notes) {
        List<Note> notesInData = NoteService.getInstance().queryAll();

        // A count mismatch is enough to redownload without looking at any note.
        if (notes.size() != notesInData.size()) {
            Logger2.error("笔记重新下载 ---- 数量不一样");
            return true;
        }

        for (Note note : notes) {
            boolean findSame = false;
            // 在本地重找有没有这个笔记
            for (Note note_data : notesInData) {
                // Matches only when the local id is non-null and equal to the server id.
                if (!(note_data.id == null || !note_data.id.equals(note.id))) {

                    // 继续判断属性  判断更新时间是否一样
                    if (!note_data.updatetime.equals(note.updatetime)) {
                        Logger2.error("=====笔记服务器id:" + note.id + "====本地id:" + note_data.id);
                        Logger2.error("笔记重新下载 ---- 跟新时间不一样");
                        return true;
                    }

                    // 判断置顶状态是否一样
                    if (note_data.sticky != note.sticky) {
                        Logger2.error("=====笔记服务器id:" + note.id + "====本地id:" + note_data.id);
                        Logger2.error("笔记重新下载 ---- 置顶不一样");
                        return true;
                    }

                    // 服务端有的本地有，且前面的信息都一样。就不覆盖  继续下一条判断
                    findSame = true;
                    break;
                }
            }
            // 有一个笔记勾都没找到当前遍历的笔记，则这里需要重新下载一次
            if (!findSame) {
                Logger2.error("笔记重新下载 ---- 本地没有不一样");
                return true;
            }

        }
        Logger2.debug("笔记重新下载 ---- 检查完成");
        return false;
    }

    public boolean checkTodos(List<Todo> todos) {
        int count = todos.size();
        List<Todo> todosInData = TodoManager.getInstance().queryAll();
        if (count != todosInData.size()) {
            Logger2.error("待办重新下载 ---- 数量不一样");
            return true;
        }

        for (Todo todo : todos) {
            boolean findSame = false;
            for (Todo todo_data : todosInData) {
                // 逐条检查属性  如果相同就把状态flag改为true
                if (todo_data.todoId.equals(todo.todoId)) {

                    if (todo_data.done != todo.done) {
                        Logger2.error("待办重新下载 ---- 状态不同");
                        return true;
                    } else if (!todo_data.text.equals(todo.text)) {
                        Logger2.error("待办重新下载 ---- 内容不同");
                        return true;
                    } else if (todo_data.dueTimestamp != todo.dueTimestamp) {
                        Logger2.error("待办重新下载 ---- 时间不同");

                        return true;

                    }

                    findSame = true;
                    break;
                }
            }

            // 没有找到就报告 需要重下
            if (!findSame) {
                Logger2.error("待办重新下载 ---- 本地不存在服务器的东西");
                return true;
            }
        }
        Logger2.debug("待办重新下载 ---- 检查完成");
        return false;
    }

    public boolean checkMenus(List<DownMenuData> menuDatas) {
        List<MenuDataRecord> menuRecordInData = MenuDataRecordManager.getInstance().queryAll();
        if (menuDatas.size() != menuRecordInData.size()) {
            Logger2.error("图标重新下载 ---- 数量不一样");
            return true;
        }

        // Compares by index, so the local record at position i must stand for the server item at
        // position i. Two lists with the same items in a different order return true.
        for (int i = 0; i < menuDatas.size(); i++) {
            // 服务端的单个图标数据
            DownMenuData childMenuDataOnServer = menuDatas.get(i);
            // 本地的图标数据
            MenuDataRecord dataRecordInData = menuRecordInData.get(i);

            // 不是同为文件夹
            if (childMenuDataOnServer.isFolder() != dataRecordInData.isDir()) {
                Logger2.error("图标重新下载 ---- 不是同为文件夹");
                return true;
            }

            // 如果是非文件夹
            // 判断id 和updateTime 如果都一样，表示不需要重新下载
            if (!childMenuDataOnServer.isFolder()) {
                boolean unchanged = isMenuUnchanged(childMenuDataOnServer.id, childMenuDataOnServer.updatetime, dataRecordInData.id);
                if (!unchanged) {
                    Logger2.error("图标重新下载 ---- 数据不一样");
                    return true;
                }
            }
            // 检查2/2层的children数据
            else {
                // 如果当前的文件夹里的元数据条数 与本地记录的 条数不一样  肯定要覆盖
                // 更新时间也不一样 肯定也要覆盖
                if (childMenuDataOnServer.children.size() != dataRecordInData.menuDataList.size() || childMenuDataOnServer.updatetime != dataRecordInData.updateTime) {
                    Logger2.error("图标重新下载 ---- 子数据数量不一样 或者更新时间不一样");
                    return true;
                }

                // 接下来逐一判断子数据里的元数据数据 id 和 更新时间是否一致
                for (int j = 0; j < childMenuDataOnServer.children.size(); j++) {
                    MenuData childMenuData = childMenuDataOnServer.children.get(j);
                    MenuData dataInData = dataRecordInData.menuDataList.get(j);
                    boolean unchanged = isMenuUnchanged(childMenuData.id, childMenuData.updatetime, dataInData.id);
                    if (!unchanged) {
                        Logger2.error("图标重新下载 ---- 子数据数据不一样");
                        return true;
                    }
                }
            }
        }

        Logger2.debug("---- 检查完成");
        return false;
    }

    public boolean checkSetting(SettingMode setting) {

        SettingMode settingInData = HomeSettingManager.getInstance().getSetting();

        // Eight display settings are compared, and any single difference returns true.
        boolean openSame = settingInData.openLinkInNewtab == setting.openLinkInNewtab;
        boolean showInNewSame = settingInData.openSearchResultInNewtab == setting.openSearchResultInNewtab;
        boolean modeSame = settingInData.miniMode == setting.miniMode;
        boolean hiddenSame = settingInData.hiddenSearchBar == setting.hiddenSearchBar;
        boolean logoSame = settingInData.appHiddenLogo == setting.appHiddenLogo;
        boolean iconSame = settingInData.appHiddenIcon == setting.appHiddenIcon;
        boolean radiusSame = settingInData.searchRadius == setting.searchRadius;
        boolean iradiusSame = settingInData.iconRadius == setting.iconRadius;
        // 其中一个不一样，就进行更新
        if (!(radiusSame && iconSame && logoSame && hiddenSame && modeSame && showInNewSame && openSame && iradiusSame)) {
            Logger2.error("设置重新下载 ---- 设置和服务器不一样");
            return true;
        } else {
            Logger2.debug("检查完成");
            return false;
        }
    }

    public boolean checkSearchEngines(final DownSearchEngine searchEngineResult) {

        // The sizes of all three engine lists are checked before the index loops. That lets those
        // loops read the server list at the local index without going past its end.
        if (searchEngineResult.all.size() != EngineAllDaoManager.getInstance().queryAll().size()) {
            Logger2.error(searchEngineResult.all.size() + "搜索引擎重新下载 ---- 我的数量都不一样" + EngineAllDaoManager.getInstance().queryAll().size());
            return true;
        }
        if (searchEngineResult.custom.size() != CustomEngineManager.getInstance().queryAll().size()) {
            Logger2.error(searchEngineResult.custom.size() + "搜索引擎重新下载 ---- 自定义数量都不一样" + CustomEngineManager.getInstance().queryAll().size());
            return true;
        }
        if (searchEngineResult.addList.size() != EngineAdditionalModeManager.getInstance().queryAll().size()) {
            Logger2.error("搜索引擎重新下载 ---- 附加数量都不一样");
            return true;
        }


        List<EngineAllMode> engineList = EngineAllDaoManager.getInstance().queryAll();
        // Engines are matched by position, and both uuid and update time must agree.
        for (int i = 0; i < engineList.size(); i++) {
            EngineAllMode mode = engineList.get(i);
            EngineAllMode modeOnServer = searchEngineResult.all.get(i);
            if (!mode.uuid.equals(modeOnServer.uuid) || modeOnServer.updatetime != mode.updatetime) {
                Logger2.error("搜索引擎重新下载 ---- 我的数据不一样");
                return true;
            }
        }

        List<EngineCustomMode> customList = CustomEngineManager.getInstance().queryAll();
        for (int i = 0; i < customList.size(); i++) {
            EngineCustomMode mode = customList.get(i);
            EngineCustomMode modeOnServer = searchEngineResult.custom.get(i);
            if (!mode.uuid.equals(modeOnServer.uuid) || modeOnServer.updatetime != mode.updatetime) {
                Logger2.error("搜索引擎重新下载 ---- 自定义数据不一样");
                return true;
            }
        }

        List<EngineAdditionalMode> additionalList = EngineAdditionalModeManager.getInstance().queryAll();
        for (int i = 0; i < additionalList.size(); i++) {
            EngineAdditionalMode mode = additionalList.get(i);
            EngineAdditionalMode modeOnServer = searchEngineResult.addList.get(i);
            if (!mode.uuid.equals(modeOnServer.uuid) || modeOnServer.updatetime != mode.updatetime) {
                Logger2.error("搜索引擎重新下载 ---- 附加数据不一样");
                return true;
            }
        }
        // The selected engine must also match, and a null uuid on either side counts as a
        // difference.
        String currentUUID = SearchEngineManager.getInstance().getCurrentEngine().uuid;
        if (currentUUID == null || searchEngineResult.current == null || !currentUUID.equals(searchEngineResult.current.uuid)) {
            return true;
        }


        Logger2.debug("搜索引擎重新下载 ---- 检查完成");
        return false;
    }


    public boolean checkWallPaper(DownWallPaperMode wallpaperInServer) {

        // No current local wallpaper means there is nothing to compare, so it is treated as
        // changed.
        WallPaperMode local = WallPaperManager.getInstance().getCurrentMode();
        if (local == null) {
            return true;
        }

        // A null local id, type or raw url is treated as matching whatever the server has. For
        // example, a local wallpaper without a uuid passes the id test for any server id. Opacity
        // and blur have no such allowance and must be equal.
        boolean idEquals = local.uuid == null || local.uuid.equals(wallpaperInServer._id);
        boolean typeEquals = local.type == null || local.type.equals(wallpaperInServer.type);

        boolean opacityEquals = (local.opacity == wallpaperInServer.opacity);
        boolean blurEquals = (local.blur == wallpaperInServer.blur);
        boolean rawUrlEquals = local.rawUrl == null || local.rawUrl.equals(wallpaperInServer.rawUrl);

        if (!(idEquals && typeEquals && opacityEquals && blurEquals && rawUrlEquals)) {
            Logger2.error("壁纸重新下载 ---- 数据都不一样");

            return true;
        }

        return false;
    }

}
