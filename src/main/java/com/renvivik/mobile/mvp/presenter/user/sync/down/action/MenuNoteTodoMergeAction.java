package com.renvivik.mobile.mvp.presenter.user.sync.down.action;

import app.image.Logger2;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import app.note.NoteService;
import com.renvivik.mobile.db.engine.additional.EngineAdditionalMode;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.model.user.sync.down.menu.DownMenuData;
import com.renvivik.mobile.mvp.model.user.sync.down.search.DownSearchEngine;
import search.EngineAdditionalModeManager;
import engine.custom.CustomEngineManager;
import todo.TodoManager;
import sync.DownSyncView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MenuNoteTodoMergeAction extends BaseDownTask {
    public MenuNoteTodoMergeAction(DownSyncView callback) {
        // Passes true as the second flag, where SettingsDownAction passes its own isLocal
        // argument.
        super(callback, true);
    }

    /**
     * Returns null for a null menu and for a menu whose id is "siteId-" plus its uuid and whose
     * update time is zero or less; any other menu comes back unchanged. Example: uuid "a1", id
     * "siteId-a1" and updatetime 0 give null, while updatetime 5 keeps the menu. mergeMenus uses
     * this to drop such entries from records that exist only locally.
     */
    private MenuData filterMenuData(MenuData menuData) {
        if (menuData == null) return null;
        if (menuData.id.equals("siteId-" + menuData.uuid)
                && menuData.updatetime <= 0) {
            return null;
        }
        return menuData;
    }

    /**
     * Finds the local counterpart of a downloaded menu and returns whichever of the two has the
     * larger update time. The downloaded one is returned on a tie or when no counterpart exists.
     * The matched local entry is removed from localMenuDataRecordList, so the caller's list ends
     * up holding only local menus that were never downloaded.
     */
    private MenuData getSameMenu(List<MenuDataRecord> localMenuDataRecordList, MenuData remoteMenuData) {
        for (MenuDataRecord menuDataRecord : localMenuDataRecordList) {
            // Single-icon records are compared through their own menuData; folders and records
            // without their own data fall through to the child search below.
            if (!menuDataRecord.isDir()) {
                MenuData localMenuData = menuDataRecord.menuData;
                if (localMenuData != null) {
                    if (isSameMenu(localMenuData, remoteMenuData)) {
                        MenuData tmp = remoteMenuData;
                        // Local wins only when strictly newer: remote 10 against local 12 returns
                        // local, while 12 against 12 returns remote.
                        if (remoteMenuData.updatetime < localMenuData.updatetime) {
                            tmp = localMenuData;
                        }
                        // The record is removed mid-iteration, but the return follows at once, so
                        // the loop never advances over the changed list.
                        localMenuDataRecordList.remove(menuDataRecord);
                        return tmp;
                    }
                    // A single-icon record that does not match is not searched as a folder.
                    continue;
                }
            }
            // 文件夹，或没有单个图标的记录
            if (menuDataRecord.menuDataList != null) {
                for (MenuData menuData : menuDataRecord.menuDataList) {
                    if (isSameMenu(menuData, remoteMenuData)) {
                        MenuData localMenuData = menuData;
                        if (localMenuData != null && remoteMenuData.updatetime < localMenuData.updatetime) {
                            remoteMenuData = localMenuData;
                        }
                        // Only the child is removed; a folder left empty is dropped from the local
                        // list as a whole. Its ids list is not touched here, and mergeMenus
                        // rebuilds ids for folders that are left over.
                        menuDataRecord.menuDataList.remove(menuData);
                        if (menuDataRecord.menuDataList.size() == 0) {
                            localMenuDataRecordList.remove(menuDataRecord);
                        }
                        return remoteMenuData;
                    }
                }
            }
        }
        // 如果本地没有找到就直接返回远程的
        return remoteMenuData;
    }

    /**
     * Two menus match when both uuid and target are equal, or when their ids are equal; a null on
     * either side never matches.
     */
    private boolean isSameMenu(MenuData oldMenu, MenuData newMenu) {
        if (oldMenu == null || newMenu == null) return false;
        if ((oldMenu.uuid.equals(newMenu.uuid) &&
                oldMenu.target.equals(newMenu.target)) || oldMenu.id.equals(newMenu.id)) {
            return true;
        }
        return false;
    }

    /**
     * Each save helper passes the inherited overwrite flag straight to its manager.
     */
    private void saveAdditionalEngine(List<EngineAdditionalMode> list) {
        // 下载默认+
        EngineAdditionalModeManager.getInstance().save(list, overwrite);
    }

    private void saveCustomEngine(List<EngineCustomMode> customList) {
        // 保存所有
        CustomEngineManager.getInstance().save(customList, overwrite);
    }

    /**
     * replaceAll3 stores only the layout records; the icon data they point to is written earlier
     * by replaceAll2 in mergeMenus.
     */
    private void saveMenus(List<MenuDataRecord> menuDataRecordList) throws Throwable {
        // 图标
        MenuDataRecordManager.getInstance().replaceAll3(menuDataRecordList, overwrite);
    }

    private void saveNotes(List<Note> notes) throws Throwable {
        NoteService.getInstance().save(notes, overwrite);
    }

    private void saveTodos(List<Todo> todos) throws Throwable {
        TodoManager.getInstance().save(todos, overwrite);
    }

    /**
     * Runs on the io thread and builds two lists: menuDataList with every icon's data, and
     * menuDataRecordList with the layout records that refer to icons by id. Downloaded entries
     * come first, in download order, each resolved against local data through getSameMenu; local
     * records never matched are appended afterwards if still valid. The icon data is written here,
     * while the records are emitted for saveMenus.
     */
    private void mergeMenus(List<DownMenuData> downMenuDataList, ObservableEmitter<List<MenuDataRecord>> observer) throws Throwable {
        List<MenuData> menuDataList = new ArrayList<>();
        List<MenuDataRecord> menuDataRecordList = new ArrayList<>();
        List<MenuDataRecord> localMenuDataRecordList = MenuDataRecordManager.getInstance().queryAll();
        // Consumes the caller's list: entry 0 is handled and then removed on each round, so
        // downMenuDataList is empty when the loop ends.
        while (downMenuDataList.size() > 0) {
            DownMenuData downMenu = downMenuDataList.get(0);
            if (!downMenu.isFolder()) {
                MenuData menuData = downMenu.getMenuData();
                // The value read on the line above is replaced by the newer of the remote and
                // local menus.
                menuData = getSameMenu(localMenuDataRecordList, downMenu.getMenuData());
                // refreshWeatherBg may return a replacement; null means the menu is kept as it is.
                MenuData refreshMenuData = MenuDataManager.getInstance().refreshWeatherBg(menuData);
                if (refreshMenuData != null) menuData = refreshMenuData;
                // 不是文件夹的数据
                MenuDataRecord record = new MenuDataRecord();
                record.name = menuData.name;
                record.id = menuData.id;
                // Single-icon records carry no child ids, the same shape the leftover loop gives a
                // folder collapsed to one child.
                record.ids = null;
                record.updateTime = menuData.updatetime;
                menuDataRecordList.add(record);
                menuDataList.add(menuData);

            } else {
                // 文件夹类型
                MenuDataRecord record = new MenuDataRecord();
                record.name = downMenu.name;
                record.id = downMenu.id;
                // 保留下载的文件夹更新时间
                record.updateTime = downMenu.updatetime;
                // 文件夹类型
                List<String> childIds = new ArrayList<>();
                MenuData tmp = null;
                // Child ids come from the downloaded children, while the data added may be the
                // newer local copy.
                for (MenuData menuData : downMenu.children) {
                    childIds.add(menuData.id);
                    tmp = getSameMenu(localMenuDataRecordList, menuData);
                    MenuData refreshMenuData = MenuDataManager.getInstance().refreshWeatherBg(tmp);
                    if (refreshMenuData != null) {
                        tmp = refreshMenuData;
                    }
                    menuDataList.add(tmp);
                }
                record.ids = childIds;
                menuDataRecordList.add(record);
            }
            downMenuDataList.remove(downMenu);
        }
        // Records still in localMenuDataRecordList exist only locally; each one is cleaned and
        // kept only if it is still valid.
        for (MenuDataRecord menuDataRecord : localMenuDataRecordList) {
            if (menuDataRecord.isDir()) {
                if (menuDataRecord.menuDataList != null) {
                    List<MenuData> removeList = new ArrayList<>();
                    for (MenuData menuData : menuDataRecord.menuDataList) {
                        // Children that fail filterMenuData are collected first and removed after
                        // the loop, because removing inside the for-each would throw
                        // ConcurrentModificationException.
                        if (filterMenuData(menuData) == null) {
                            removeList.add(menuData);
                        }
                    }
                    for (MenuData menuData : removeList) {
                        menuDataRecord.menuDataList.remove(menuData);
                        menuDataRecord.ids.remove(menuData.id);
                    }
                    // A folder with one child left becomes a single-icon record that takes the
                    // child's id and name. Example: in a folder of three where two children fail
                    // the filter, the remaining icon replaces the folder.
                    if (menuDataRecord.menuDataList.size() == 1) {
                        MenuData menuData = menuDataRecord.menuDataList.get(0);
                        menuDataRecord.id = menuData.id;
                        menuDataRecord.name = menuData.name;
                        menuDataRecord.menuData = menuData;
                        menuDataRecord.ids = null;
                        menuDataRecord.menuDataList = null;
                    } else {
                        // Otherwise ids are rebuilt from the remaining children; with none left
                        // they stay null, so the folder fails the validity check below.
                        List<String> tmpIds = null;
                        for (MenuData childMenuData : menuDataRecord.menuDataList) {
                            if (tmpIds == null) {
                                tmpIds = new ArrayList<>();
                            }
                            tmpIds.add(childMenuData.id);
                        }
                        menuDataRecord.ids = tmpIds;
                    }
                }
            }
            // A record is kept if its own menu passes the filter, or if it is a folder with both
            // ids and children non-empty; anything else is left out of the saved layout.
            boolean isValid = filterMenuData(menuDataRecord.menuData) != null;
            boolean isFolderValid = menuDataRecord.ids != null && menuDataRecord.ids.size() > 0 && menuDataRecord.menuDataList != null && menuDataRecord.menuDataList.size() > 0;
            if (isValid || isFolderValid) {
                if (!isFolderValid) {
                    MenuData refreshMenuData = menuDataRecord.menuData;
                    MenuData temp = MenuDataManager.getInstance().refreshWeatherBg(menuDataRecord.menuData);
                    if (temp != null) {
                        refreshMenuData = temp;
                    }
                    menuDataList.add(refreshMenuData);
                } else {
                    for (MenuData childMenuData : menuDataRecord.menuDataList) {
                        MenuData refreshMenuData = childMenuData;
                        MenuData temp = MenuDataManager.getInstance().refreshWeatherBg(menuDataRecord.menuData);
                        if (temp != null) {
                            refreshMenuData = temp;
                        }
                        menuDataList.add(refreshMenuData);
                    }
                }
                menuDataRecordList.add(menuDataRecord);
            }
        }
        // Icon data is replaced before the records are emitted, so saveMenus only runs after
        // replaceAll2 has returned.
        MenuDataManager.getInstance().replaceAll2(menuDataList);
        observer.onNext(menuDataRecordList);
        Logger2.log("合并图标完成");
        notifyItemChecked();
    }

    /**
     * Merges the three engine groups. Custom and additional engines are saved through the handler,
     * while the merged all list and the downloaded current engine go to downloadSearchEngines.
     * Nothing is emitted, so the subscriber in handleSearchEngine receives no items.
     */
    private void mergeSearchEngine(DownSearchEngine downSearchEngine, ObservableEmitter<Object> observer) throws Throwable {
        // 搜索引擎 原 全部-  合并为  所有+
        List<EngineAllMode> all = mergeAllEngine(downSearchEngine.all);
        // 自定义 合并
        mergeCustomEngine(downSearchEngine.custom);
        // addList 合并
        mergeAdditionalEngine(downSearchEngine.addList);
        downloadSearchEngines(all, downSearchEngine.current);
        notifyItemChecked();
    }

    /**
     * Pairs notes by id; in each pair the downloaded note wins when its update time is equal or
     * greater, otherwise the local one wins, and the winner is copied. Example: remote t=5 and
     * local t=7 keep a copy of the local note. Notes that were only downloaded are copied in, and
     * notes present only locally are appended uncopied after them.
     */
    private void mergeNotes(List<Note> noteList, ObservableEmitter<List<Note>> observer) throws Throwable {
        List<Note> tmp = new ArrayList<>();
        List<Note> localNoteList = NoteService.getInstance().queryAll();
        for (Note note : noteList) {
            boolean isEmpty = true;
            for (Note localNote : localNoteList) {
                if (note.id.equals(localNote.id)) {
                    isEmpty = false;
                    if (note.updatetime >= localNote.updatetime) {
                        tmp.add(NoteService.getInstance().copyNote(note));
                    } else {
                        tmp.add(NoteService.getInstance().copyNote(localNote));
                    }
                    // The matched local note is removed and the loop breaks at once, so the inner
                    // loop never advances over the changed list, and only unmatched local notes
                    // remain for addAll.
                    localNoteList.remove(localNote);
                    break;
                }
            }
            if (isEmpty) {
                tmp.add(NoteService.getInstance().copyNote(note));
            }
        }
        tmp.addAll(localNoteList);
        observer.onNext(tmp);
        Logger2.log("合并笔记完成");
        notifyItemChecked();
    }

    private void mergeTodos(List<Todo> todoList, ObservableEmitter<List<Todo>> observer) throws Throwable {
        List<Todo> tmp = new ArrayList<>();
        List<Todo> localTodoList = TodoManager.getInstance().queryAll();

        for (Todo todo : todoList) {
            boolean isEmpty = true;
            for (Todo localTodo : localTodoList) {
                if (todo.todoId.equals(localTodo.todoId)) {
                    isEmpty = false;
                    if (todo.updatetime >= localTodo.updatetime) {
                        tmp.add(TodoManager.getInstance().copyTodo(todo));
                    } else {
                        tmp.add(TodoManager.getInstance().copyTodo(localTodo));
                    }
                    localTodoList.remove(localTodo);
                    break;
                }
            }
            if (isEmpty) {
                tmp.add(TodoManager.getInstance().copyTodo(todo));
            }
        }
        tmp.addAll(localTodoList);
        observer.onNext(tmp);
        Logger2.log("合并待办完成");
        notifyItemChecked();
    }

    /**
     * Pairs additional engines by uuid. A local engine wins only when strictly newer, so ties keep
     * the downloaded one, which is added as the same object rather than a copy. Unmatched local
     * engines are copied and appended. Saving is posted to the inherited handler rather than done
     * on this thread.
     */
    private void mergeAdditionalEngine(List<EngineAdditionalMode> addList) {
        List<EngineAdditionalMode> list = new ArrayList<>();
        List<EngineAdditionalMode> localEngineList = EngineAdditionalModeManager.getInstance().queryAll();
        for (EngineAdditionalMode Engine : addList) {
            for (EngineAdditionalMode localEngine : localEngineList) {
                if (localEngine.uuid.equals(Engine.uuid)) {
                    if (localEngine.updatetime > Engine.updatetime) {
                        // Reassigning the loop variable only changes what is added below; the
                        // downloaded list itself is not modified.
                        Engine = EngineAdditionalModeManager.getInstance().copyMode(localEngine);
                    }
                    localEngineList.remove(localEngine);
                    break;
                }
            }
            list.add(Engine);
        }
        for (EngineAdditionalMode EngineAllMode : localEngineList) {
            list.add(EngineAdditionalModeManager.getInstance().copyMode(EngineAllMode));
        }
        handler.post(() -> saveAdditionalEngine(list));
    }

    /**
     * The same uuid merge for the all-engines list, building entries from local engines with
     * create; the list is returned for downloadSearchEngines instead of being saved here.
     */
    private List<EngineAllMode> mergeAllEngine(List<EngineAllMode> all) {
        List<EngineAllMode> list = new ArrayList<>();
        List<EngineAllMode> localEngineList = EngineAllDaoManager.getInstance().queryAll();
        for (EngineAllMode Engine : all) {
            for (EngineAllMode localEngine : localEngineList) {
                if (localEngine.uuid.equals(Engine.uuid)) {
                    if (localEngine.updatetime > Engine.updatetime) {
                        Engine = EngineAllDaoManager.getInstance().create(localEngine);
                    }
                    localEngineList.remove(localEngine);
                    break;
                }
            }
            list.add(Engine);
        }
        for (EngineAllMode localEngine : localEngineList) {
            list.add(EngineAllDaoManager.getInstance().create(localEngine));
        }
        return list;
    }

    /**
     * The same uuid merge for custom engines, copied with copyOf, with saving posted to the
     * handler.
     */
    private void mergeCustomEngine(List<EngineCustomMode> customList) {
        List<EngineCustomMode> list = new ArrayList<>();
        List<EngineCustomMode> localEngineList = CustomEngineManager.getInstance().queryAll();
        for (EngineCustomMode Engine : customList) {
            for (EngineCustomMode localEngine : localEngineList) {
                if (localEngine.uuid.equals(Engine.uuid)) {
                    if (localEngine.updatetime > Engine.updatetime) {
                        Engine = CustomEngineManager.getInstance().copyOf(localEngine);
                    }
                    localEngineList.remove(localEngine);
                    break;
                }
            }
            list.add(Engine);
        }
        for (EngineCustomMode customEngineMode : localEngineList) {
            list.add(CustomEngineManager.getInstance().copyOf(customEngineMode));
        }
        handler.post(() -> saveCustomEngine(list));
    }

    @Override
    public void handleTodos(List<Todo> todos) {
        // The merge runs on the io scheduler; the emitted list is saved on the Android main
        // thread.
        Observable.<List<Todo>>create((observer) ->
                        mergeTodos(todos, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> saveTodos(result));
    }

    @Override
    public void handleNotes(List<Note> notes) {
        Observable.<List<Note>>create((observer) -> mergeNotes(notes, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> saveNotes(result));
    }

    @Override
    public void handleMenus(List<DownMenuData> downMenuDataList) {
        // saveMenus receives the records only after mergeMenus has already written the icon data
        // on the io thread.
        Observable.<List<MenuDataRecord>>create((observer) -> mergeMenus(downMenuDataList, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> saveMenus(result));
        new Thread(() -> {
        }).start();
    }

    @Override
    public void handleSearchEngine(DownSearchEngine downSearchEngine) {
        // The subscription takes no consumer; it only triggers mergeSearchEngine, which saves as
        // it goes.
        Observable.create((observer) ->
                        mergeSearchEngine(downSearchEngine, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void finish() {
        // Reports the end of this sync to the callback with false, where SettingsDownAction
        // reports true.
        if (this.callback != null) {
            this.callback.onSyncFinished(false);
        }
    }
}
