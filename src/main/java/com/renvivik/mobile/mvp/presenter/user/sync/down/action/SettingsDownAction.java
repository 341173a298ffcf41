package com.renvivik.mobile.mvp.presenter.user.sync.down.action;

import app.image.Logger2;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.db.note.Note;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.mvp.model.user.sync.down.menu.DownMenuData;
import com.renvivik.mobile.mvp.model.user.sync.down.search.DownSearchEngine;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import menu.seed.MenuInitializer;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import app.note.NoteService;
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

public class SettingsDownAction extends BaseDownTask {

    /**
     * The key whose local update time finish records; when it is null, nothing is recorded.
     */
    private String settingKey = null;

    public SettingsDownAction(DownSyncView callback, String settingKey, boolean isLocal) {
        super(callback, isLocal);
        this.settingKey = settingKey;
    }

    /**
     * Emits the downloaded notes unchanged and uncopied, and only when checkNotes reports a
     * change; otherwise handleNotes never reaches saveNotes.
     */
    private void checkNotes(List<Note> noteList, ObservableEmitter<List<Note>> observer) throws Throwable {
        // 检查是否有修改
        if (DownUpdateCheck.getInstance().checkNotes(noteList)) {
            observer.onNext(noteList);
            Logger2.log("更新了数据------- 笔记");
        }
        Logger2.log("下载完笔记");
        notifyItemChecked();
    }

    private void saveNotes(List<Note> notes) throws Throwable {
        NoteService.getInstance().save(notes, overwrite);
    }

    private void saveTodos(List<Todo> todos) throws Throwable {
        TodoManager.getInstance().save(todos, overwrite);
    }

    /**
     * Rebuilds the whole icon layout from the download. Folders become records through
     * createMenuRecord with their children's ids, plain icons become records with null ids, and
     * each record keeps the downloaded update time. Icon data is replaced here on the io thread,
     * and the records are emitted for saveIcons.
     */
    private void mergeIcons(List<DownMenuData> downMenuDataList, ObservableEmitter<List<MenuDataRecord>> observer) throws Throwable {
        if (DownUpdateCheck.getInstance().checkMenus(downMenuDataList)) {
            List<MenuData> menuDataList = new ArrayList<>();
            List<MenuDataRecord> menuDataRecordList = new ArrayList<>();
            for (DownMenuData downMenuData : downMenuDataList) {
                if (downMenuData.isFolder()) {
                    // 文件夹处理
                    // 获取其中的图标
                    List<String> menuIds = new ArrayList<>();
                    MenuData temp = null;
                    for (MenuData menuData : downMenuData.children) {
                        temp = menuData;
                        MenuData refreshMenu = MenuDataManager.getInstance().refreshWeatherBg(menuData);
                        if (refreshMenu != null) temp = refreshMenu;
                        menuDataList.add(temp);
                        // The id is taken after refreshWeatherBg, so the folder refers to the data
                        // that is actually stored.
                        menuIds.add(temp.id);
                    }
                    MenuDataRecord menuDataRecord = MenuInitializer.getInstance().createMenuRecord(downMenuData.name, downMenuData.id, menuIds);
                    menuDataRecord.updateTime = downMenuData.updatetime;
                    menuDataRecordList.add(menuDataRecord);
                } else {
                    // 普通图标 直接更新
                    MenuData temp = downMenuData.getMenuData();
                    MenuData refreshMenu = MenuDataManager.getInstance().refreshWeatherBg(temp);
                    if (refreshMenu != null) temp = refreshMenu;
                    MenuDataRecord menuDataRecord = MenuInitializer.getInstance().createMenuRecord(downMenuData.name, downMenuData.id, null);
                    menuDataRecord.updateTime =downMenuData.updatetime;
                    menuDataList.add(temp);
                    menuDataRecordList.add(menuDataRecord);
                }
            }
            MenuDataManager.getInstance().replaceAll2(menuDataList);
            observer.onNext(menuDataRecordList);
            Logger2.log("更新了数据------- 图标");
        }
        Logger2.log("下载完图标");
        notifyItemChecked();
    }

    private void saveIcons(List<MenuDataRecord> menuDataRecordList) throws Throwable {
        MenuDataRecordManager.getInstance().replaceAll3(menuDataRecordList, overwrite);
    }

    private void mergeSearchEngine(DownSearchEngine downSearchEngine, ObservableEmitter<Object> observer) throws Throwable {
        // Engines are saved directly on this io thread rather than through the handler, and only
        // when a change was found.
        if (DownUpdateCheck.getInstance().checkSearchEngines(downSearchEngine)) {
            //自定义
            CustomEngineManager.getInstance().save(downSearchEngine.custom, overwrite);
            //  下载默认+
            EngineAdditionalModeManager.getInstance().save(downSearchEngine.addList, overwrite);
            //所有+
            downloadSearchEngines(downSearchEngine.all, downSearchEngine.current);
        }
        notifyItemChecked();
    }

    private void mergeTodos(List<Todo> todoList, ObservableEmitter<List<Todo>> observer) throws Throwable {
        if (DownUpdateCheck.getInstance().checkTodos(todoList)) {
            List<Todo> tmp = new ArrayList<>();
            for (Todo todo : todoList) {
                tmp.add(TodoManager.getInstance().copyTodo(todo));
            }
            observer.onNext(tmp);
            Logger2.log("更新了数据------- 待办");
        }
        Logger2.log("下载完待办");
        notifyItemChecked();
    }

    @Override
    public void handleSearchEngine(DownSearchEngine downSearchEngine) {
        Observable.create((observer) ->
                        mergeSearchEngine(downSearchEngine, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void handleMenus(List<DownMenuData> menuDataList) {
        Observable.<List<MenuDataRecord>>create((observer) ->
                        mergeIcons(menuDataList, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> saveIcons(result));
    }

    @Override
    public void finish() {
        // The local update time is recorded before the callback is told; the automatic backup of
        // the mobile settings is scheduled only when a callback exists.
        if (this.settingKey != null) {
            SyncConfig.getInstance().setLocalUpdateTime(this.settingKey);
        }
        if (this.callback != null) {
            BackUpAutoPresenter.getInstance().scheduleBackUp(SyncKeys.MOBILE_SETTINGS.getValue());
            this.callback.onSyncFinished(true);
        }
    }

    @Override
    public void handleNotes(List<Note> notes) {
        Observable.<List<Note>>create((observer) ->
                        checkNotes(notes, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> saveNotes(result));
    }

    @Override
    public void handleTodos(List<Todo> todos) {
        Observable.<List<Todo>>create((observer) ->
                        mergeTodos(todos, observer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> saveTodos(result));
    }
}
