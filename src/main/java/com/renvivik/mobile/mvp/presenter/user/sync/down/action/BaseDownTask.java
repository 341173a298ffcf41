/*
 * Runs the per-item checks of a down sync and stores what the server changed. Each download method
 * compares server data with local data through DownUpdateCheck on an io thread. It saves changed
 * data on the main thread, using the overwrite flag, and reports each check through
 * notifyItemChecked. Those reports are posted to the main looper, where a counter is compared with
 * the total given by setTotalCount. Reaching that total hands the task to SyncHelper as finished.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.down.action;

import android.os.Handler;
import android.os.Looper;

import app.image.Logger2;
import setting.HomeSettingManager;
import sync.DownSyncView;
import app.sync.SyncCallback;
import sync.SyncHelper;
import app.wallpaper.WallPaperManager;

import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.db.paper.WallPaperMode;
import com.renvivik.mobile.db.setting.SettingMode;
import com.renvivik.mobile.mvp.model.user.sync.down.DownWallPaperMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.mvp.presenter.user.sync.down.SyncDownPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public abstract class BaseDownTask implements SyncCallback {
    public DownSyncView callback;
    public boolean overwrite;
    /**
     * Expected number of item checks. setTotalCount must run before the first check is reported:
     * with the default 0, the first report gives 1 >= 0 and finishes the task at once.
     */
    private int totalCount = 0;
    private int finishedCount = 0;
    /**
     * Main-looper handler through which every check report passes, so finishedCount is only
     * changed on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public BaseDownTask(DownSyncView callback, boolean overwrite) {
        this.callback = callback;
        this.overwrite = overwrite;
    }

    // 每完成一项检查计数一次，全部完成后结束
    private void onItemChecked() {
        finishedCount++;
        Logger2.debug("检查进度          " + finishedCount + "------------------" + totalCount);
        // Uses >= rather than ==: with a total of 3, the third report gives 3 >= 3 and ends the
        // task.
        if (finishedCount >= totalCount) {
            finish();
            Logger2.error("检查事情完了           ------------------");
        }
    }

    @Override
    public void cancel() {
        // Stops all pending down work first, then tells the view, if one is attached.
        SyncDownPresenter.getInstance().cancelAll();
        if (null != callback) {
            callback.onCancel();
        }
    }

    @Override
    public void setTotalCount(int total) {
        totalCount = total;
    }

    @Override
    public void downloadWallPaper(DownWallPaperMode wallPaperMode) {
        Observable.<WallPaperMode>create(emitter -> {
            if (DownUpdateCheck.getInstance().checkWallPaper(wallPaperMode)) {
                emitter.onNext(WallPaperManager.getInstance().fromDownMode(wallPaperMode));
            }
            // Reported whether or not the wallpaper differed, so an unchanged item still counts
            // toward totalCount.
            notifyItemChecked();

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveWallPaper);
    }

    private void saveWallPaper(WallPaperMode wallPaperMode) throws Throwable {
        WallPaperManager.getInstance().add(wallPaperMode, overwrite);
    }

    @Override
    public void notifyItemChecked() {
        handler.post(() -> {
            onItemChecked();
        });
    }

    @Override
    public void downloadSetting(SettingMode settingMode) {
        Observable.<SettingMode>create(emitter -> {
            if (DownUpdateCheck.getInstance().checkSetting(settingMode)) {
                emitter.onNext(settingMode);
                Logger2.debug("下载完设置");
            }
            // As with wallpaper, the check is counted even when the setting matched and nothing is
            // emitted.
            notifyItemChecked();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveSetting);
    }

    private void saveSetting(SettingMode settingMode) throws Throwable {
        HomeSettingManager.getInstance().add(settingMode, overwrite);
    }

    public DownSyncView getCallback() {
        return callback;
    }

    public void downloadSearchEngines(List<EngineAllMode> keep, EngineAllMode select) {
        // Saving waits for the manager to deliver results to this listener. Then keep and select
        // are stored with the overwrite flag, and this task unregisters so later results no longer
        // reach it.
        SearchEngineManager.getInstance().register(BaseDownTask.this, results -> {
            saveSearchEngines(keep, select, results);
        }, false);
    }

    private void saveSearchEngines(List keep, EngineAllMode select, List results) {
        EngineAllDaoManager.getInstance().save(keep, overwrite);
        SearchEngineManager.getInstance().selectEngine(select, overwrite);
        SearchEngineManager.getInstance().unregister(BaseDownTask.this);
    }

    public void setCallback(DownSyncView callback) {
        this.callback = callback;
    }

    @Override
    public void finish() {
        SyncHelper.onTaskFinished(this);
    }

}
