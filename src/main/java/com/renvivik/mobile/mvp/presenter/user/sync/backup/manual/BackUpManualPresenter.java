/*
 * Runs a manual backup of all user data. startManualBackUp disables the sync control, resets three
 * completion flags and starts the wallpaper, engine and menu backups on a new thread. The
 * overridden backUpEngine, backUpSite and backUpOthers only set their flag, and once all three are
 * set a token request tagged "manual" is made. onAutoModeFailed builds and uploads one combined
 * file on another thread, and onAutoModeChanged refreshes the backup list.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.backup.manual;

import com.alibaba.fastjson.JSONObject;
import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.BackUpBasePresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.BackUpDataBuilder;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.BackUpSyncManager;

import java.io.File;

import app.backup.BackupView;
import app.storage.PathUtils;

public class BackUpManualPresenter extends BackUpBasePresenter {

    private static BackUpManualPresenter instance;
    /**
     * One flag per group; uploadIfAllDone needs all three to be true, so the order in which they
     * finish does not matter.
     */
    private boolean siteDone;
    private boolean searcherDone;
    private boolean wallpaperDone;

    public BackUpManualPresenter(BackupView view) {
        super(view);
    }

    /**
     * Created lazily with no view; setView attaches the screen.
     */
    public static BackUpManualPresenter getInstance() {
        if (instance == null) {
            instance = new BackUpManualPresenter(null);
        }
        return instance;
    }


    @Override
    public void backUpEngine(BackUpAutoMode mode, String timstemp) {
        searcherDone = true;
        uploadIfAllDone();
    }


    @Override
    public void backUpSite(BackUpAutoMode mode, String timstemp) {
        siteDone = true;
        uploadIfAllDone();
    }


    @Override
    public void backUpOthers(BackUpAutoMode mode, String timstemp) {
        wallpaperDone = true;
        uploadIfAllDone();
    }

    @Override
    public void onAutoModeChanged(BackUpAutoMode history, String key) {
        if (view != null) {
            view.refreshBackupList();
        }
    }

    public void startManualBackUp() {
        if (view != null) {
            view.setSyncEnabled(false);
        }
        // The flags must be reset before the thread starts, or a second backup would see true
        // values from the previous run and request the token too early.
        siteDone = false;
        searcherDone = false;
        wallpaperDone = false;
        new Thread(() -> backUpGroups()).start();
    }

    @Override
    public void onAutoModeCleared() {
        if (view != null) {
            view.setAutoBackupEnabled(false);
        }
    }

    public void setView(BackupView listener) {
        this.view = listener;
    }

    @Override
    public void onAutoModeFailed(BackUpAutoMode history, String key) {
        new Thread(() -> backUpAllData(history, key)).start();
    }

    /**
     * For example, after the site and engine backups finish, wallpaperDone is still false and
     * nothing happens; the wallpaper callback then makes the request.
     */
    private void uploadIfAllDone() {
        if (siteDone && searcherDone && wallpaperDone) {
            //上传备份
            BackUpSyncManager.getInstance().requestToken(SyncKeys.MANUAL.getValue(), "manual",this);
        }
    }

    /**
     * Runs on the thread started by startManualBackUp; each start call gets no mode and no key.
     */
    private void backUpGroups() {
        startWallpaperBackUp(null, null);
        startEngineBackUp(null, null);
        startMenuBackUp(null, null);
    }

    /**
     * Each section goes into one JSON object under its SyncKeys value, is saved to the manual file
     * path and is uploaded with the mode and key passed to onAutoModeFailed.
     */
    private void backUpAllData(BackUpAutoMode mode, String key) {
        JSONObject obj = new JSONObject();
        obj.put(SyncKeys.MOBILE_SETTINGS.getValue(), BackUpDataBuilder.getInstance().buildSetting());
        obj.put(SyncKeys.TODO.getValue(), BackUpDataBuilder.getInstance().buildTodo());
        obj.put(SyncKeys.MOBILE_WALLPAPER.getValue(), BackUpDataBuilder.getInstance().buildWallpaper());
        obj.put(SyncKeys.SITE.getValue(), BackUpDataBuilder.getInstance().buildMenu());
        obj.put(SyncKeys.SEARCHER.getValue(), BackUpDataBuilder.getInstance().buildSearchEngine());
        obj.put(SyncKeys.SETTING.getValue(), BackUpDataBuilder.getInstance().readLayoutSetting());
        obj.put(SyncKeys.NOTE.getValue(), BackUpDataBuilder.getInstance().buildNote());
        File file = BackUpDataBuilder.getInstance().saveObject(obj, PathUtils.getManualFilePath());
        BackUpSyncManager.getInstance().uploadFile(mode, file, key,this);
    }

    @Override
    public void onAutoModeRestored(BackUpAutoMode history, String key) {
        // Restoring has the same effect on the view as clearing: the auto backup toggle is turned
        // off.
        onAutoModeCleared();
    }
}
