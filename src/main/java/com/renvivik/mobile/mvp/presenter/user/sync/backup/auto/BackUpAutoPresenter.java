/*
 * Batches backups of named data sets and uploads them when auto-update is on and the user is
 * logged in; if either check fails, the queued keys are dropped. scheduleBackUp adds a key to a
 * waiting map and restarts a two-second timer on a main-thread Handler, so a burst of calls
 * collapses into one run. run moves the waiting keys into doingKeys and makes one token request
 * for all of them through BackUpSyncManager, with this presenter as the listener. The callback
 * methods then upload data per key, count finished uploads against the loaded batch, and put
 * cleared or restored keys back into the waiting queue.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.backup.auto;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.renvivik.mobile.mvp.model.user.sync.backup.BackUpAutoMode;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncSocketManager;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.BackUpBasePresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.BackUpDataBuilder;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.BackUpSyncManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.backup.BackupView;
import app.storage.PathUtils;
import app.user.UserModeManager;
import app.image.Logger2;

public class BackUpAutoPresenter extends BackUpBasePresenter implements Runnable {

    /**
     * Shared instance created lazily with no view; a screen attaches itself later through setView.
     */
    private static BackUpAutoPresenter instance;

    /**
     * Keys queued for the next run; key and value are the same string, so the map works as a set
     * without duplicates.
     */
    private HashMap<String, String> waitings = new HashMap<>();
    /**
     * Keys handed to the current token request; onAutoModeCleared copies them back into waitings
     * so they are sent again.
     */
    private HashMap<String, String> doingKeys = new HashMap<>();
    /**
     * The batch set by onAutoModesLoaded; its size is the number of successful uploads needed
     * before devices are told to sync.
     */
    private List<BackUpAutoMode> autoHistories = new ArrayList<>();

    /**
     * Debounce window in milliseconds: 1000 * 2 = 2000, so run fires two seconds after the last
     * schedule or reset.
     */
    private long delay = 1000 * 2;

    /**
     * Bound to the main looper, so run and every other posted callback execute on the main thread.
     */
    private Handler handler;

    /**
     * Uploads finished in the current batch; onAutoModesLoaded sets it back to zero.
     */
    private int successCount = 0;

    public BackUpAutoPresenter(BackupView view) {
        super(view);
        handler = new Handler(Looper.getMainLooper());
    }

    public static synchronized BackUpAutoPresenter getInstance() {
        if (instance == null) {
            instance = new BackUpAutoPresenter(null);
        }
        return instance;
    }

    @Override
    public void backUpEngine(BackUpAutoMode mode, String timstemp) {
        // Builds the search-engine data, writes it to its fixed file path and uploads that file
        // under the given mode and timestamp, with this presenter receiving the result.
        JSONObject obj = BackUpDataBuilder.getInstance().buildSearchEngine();
        File file = BackUpDataBuilder.getInstance().saveObject(obj, PathUtils.getEngineFilePath());
        BackUpSyncManager.getInstance().uploadFile(mode, file, timstemp,this);
    }

    @Override
    public void backUpSite(BackUpAutoMode mode, String timstemp) {
        // Same steps as backUpEngine, using the menu data and the site file path.
        JSONObject obj = BackUpDataBuilder.getInstance().buildMenu();
        File file = BackUpDataBuilder.getInstance().saveObject(obj, PathUtils.getSiteFilePath());
        BackUpSyncManager.getInstance().uploadFile(mode, file, timstemp,this);
    }

    @Override
    public void backUpOthers(BackUpAutoMode mode, String timstemp) {
        // Same steps, using the wallpaper data and the wallpaper file path.
        JSONObject obj = BackUpDataBuilder.getInstance().buildWallpaper();
        File file = BackUpDataBuilder.getInstance().saveObject(obj, PathUtils.getWallPaperFilePath());
        BackUpSyncManager.getInstance().uploadFile(mode, file, timstemp,this);
    }

    public void scheduleBackUp(String key) {
        // Both checks must pass; otherwise the key is not queued and earlier waiting keys are
        // dropped as well.
        boolean isAutoBank = SyncConfig.getInstance().isAutoUpdate();
        if (!isAutoBank) {
            resetWaitings();
            return;
        }
        boolean isLogin = UserModeManager.getInstance().isLoggedIn();
        if (!isLogin) {
            resetWaitings();
            return;
        }
        // A repeated key overwrites itself, so each key goes into a run at most once.
        waitings.put(key, key);
        // Cancelling every pending message before posting restarts the window, so three calls 500
        // ms apart give one run about 2000 ms after the third.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, delay);
    }

    public void resetWaitings() {
        // The queued keys are dropped, but run is still posted, so both checks are made again two
        // seconds later.
        waitings.clear();
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this, delay);
    }

    @Override
    public void onAutoModeChanged(BackUpAutoMode auto, String key) {
        // Marks the key as finished, so a later clear does not put it back into the waiting queue.
        removeMode(auto.key);
        // The stored local update time takes the timestamp of the upload reported by this call.
        SyncConfig.getInstance().setLocalUpdateTime(String.valueOf(auto.timestamp));
        successCount++;
        Logger2.log("自动备份数量" + successCount + "------------------" + autoHistories.size());
        // With a batch of 3, the third success makes successCount 3 and queues a sync for all
        // three keys; with an empty batch the first success already passes.
        if (successCount >= autoHistories.size()) {
            //上传成功
            for (BackUpAutoMode syncmMde : autoHistories) {
                SyncSocketManager.getInstance().queueSync(syncmMde.key);
            }
            if (view != null) {
                view.refreshBackupList();
            }
        }
    }

    /**
     * Removing a key that is not in the map does nothing.
     */
    public void removeMode(String key) {
        doingKeys.remove(key);
    }

    public void setView(BackupView listener) {
        this.view = listener;
    }

    @Override
    public void onAutoModesLoaded(List<BackUpAutoMode> autoHistories) {
        this.autoHistories = autoHistories;
        // Each batch counts its own uploads, so devices are told only once all of its keys are up.
        successCount = 0;
    }

    @Override
    public void onAutoModeCleared() {
        if (view != null) {
            view.setAutoBackupEnabled(true);
        }
        //将已提交的排到提交等待队列
        waitings.putAll(doingKeys);
    }

    @Override
    public void run() {
        // Both checks are repeated because auto-update or login may have changed during the delay.
        boolean isAutoBank = SyncConfig.getInstance().isAutoUpdate();
        if (!isAutoBank) {
            resetWaitings();
            return;
        }
        boolean isLogin = UserModeManager.getInstance().isLoggedIn();
        if (!isLogin) {
            resetWaitings();
            return;
        }

        StringBuffer sb = new StringBuffer();
        // Swapping maps instead of copying gives this request the current keys, while new calls to
        // scheduleBackUp fill a fresh map for the next run.
        doingKeys = waitings;
        waitings = new HashMap<>();
        // Keys are joined in HashMap order, so keys a and b give "a,b" or "b,a"; a comma is added
        // only once the buffer is not empty.
        for (String k : doingKeys.keySet()) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(",");
            }
            sb.append(k);
        }
        // All keys share one token request tagged "auto".
        BackUpSyncManager.getInstance().requestToken(sb.toString(), "auto", this);
    }

    @Override
    public void onAutoModeFailed(BackUpAutoMode history, String key) {
        if (history.key.equals(SyncKeys.MOBILE_SETTINGS.getValue())) {
            JSONObject obj = BackUpDataBuilder.getInstance().buildSetting();
            File file = BackUpDataBuilder.getInstance().saveObject(obj, PathUtils.getMobileSettingFilePath());
            BackUpSyncManager.getInstance().uploadFile(history, file, key,this);
        } else if (history.key.equals(SyncKeys.SEARCHER.getValue())) {
            startEngineBackUp(history, key);
        } else if (history.key.equals(SyncKeys.SITE.getValue())) {
            startMenuBackUp(history, key);
        } else if (history.key.equals(SyncKeys.MOBILE_WALLPAPER.getValue())) {
            startWallpaperBackUp(history, key);
        } else if (history.key.equals(SyncKeys.TODO.getValue())) {
            JSONObject obj = BackUpDataBuilder.getInstance().buildTodo();
            File file = BackUpDataBuilder.getInstance().saveObject(obj, PathUtils.getTodoFilePath());
            BackUpSyncManager.getInstance().uploadFile(history, file, key,this);
        } else if (history.key.equals(SyncKeys.NOTE.getValue())) {
            JSONObject obj = BackUpDataBuilder.getInstance().buildNote();
            File file = BackUpDataBuilder.getInstance().saveObject(obj, PathUtils.getNoteFilePath());
            BackUpSyncManager.getInstance().uploadFile(history, file, key,this);
        }
    }

    @Override
    public void onAutoModeRestored(BackUpAutoMode history, String key) {
        if (view != null) {
            view.setAutoBackupEnabled(true);
        }
        // The key is queued, but no timer is posted here, so it waits until the next schedule or
        // reset starts a run.
        waitings.put(history.key, history.key);
    }
}
