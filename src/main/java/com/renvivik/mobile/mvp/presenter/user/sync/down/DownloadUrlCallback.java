/*
 * Handles the server's list of download urls. It stores the list in SyncDownPresenter's shared
 * downModes, records the task id as the local update time and reports the file count. It then
 * dispatches each entry by its fileKey to the matching fetch method of the task's presenter. Every
 * fetch is given the task's callback, so all per-file results reach the same SyncCallback.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.down;

import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.mvp.model.user.sync.down.DownMode;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;

import java.util.List;

import app.sync.SyncCallback;

class DownloadUrlCallback extends DownCallBack<BaseRequestMode<List<DownMode>>> {
    /**
     * Supplies the id saved as update time, the presenter whose fetch methods are called, and the
     * callback passed to each fetch.
     */
    public final DownloadUrlTask task;

    public DownloadUrlCallback(DownloadUrlTask task, SyncCallback callback) {
        super(callback);
        this.task = task;
    }

    @Override
    public void onData(BaseRequestMode<List<DownMode>> result) {
        // A response without data goes to onDataMissing and stops here, so downModes and the
        // stored update time keep their previous values.
        if (result.data == null) {
            onDataMissing();
            return;
        }
        // Kept in a static field so that cancelAll on a later request can use these urls as cancel
        // tags.
        SyncDownPresenter.downModes = result.data;
        SyncConfig.getInstance().setLocalUpdateTime(task.id);

        // The count is the whole list size, including entries whose key matches none of the
        // branches below and so never produce a callback.
        if (task.callback != null) {
            task.callback.onFileCount(SyncDownPresenter.downModes.size());
        }
        for (DownMode downMode : result.data) {
            if (downMode.fileKey.equals(SyncKeys.MOBILE_SETTINGS.getValue())) {
                task.presenter.fetchSettingMode(downMode.url, task.callback);
                continue;
            }
            if (downMode.fileKey.equals(SyncKeys.MOBILE_WALLPAPER.getValue())) {
                task.presenter.fetchWallPaper(downMode.url, task.callback);
                continue;
            }
            if (downMode.fileKey.equals(SyncKeys.SETTING.getValue())) {
                task.presenter.fetchSetting(downMode.url, task.callback);
                continue;
            }
            if (downMode.fileKey.equals(SyncKeys.SITE.getValue())) {
                task.presenter.fetchMenu(downMode.url, task.callback);
                continue;
            }
            if (downMode.fileKey.equals(SyncKeys.SEARCHER.getValue())) {
                task.presenter.fetchSearchEngine(downMode.url, task.callback);
                continue;
            }
            if (downMode.fileKey.equals(SyncKeys.TODO.getValue())) {
                task.presenter.fetchToDo(downMode.url, task.callback);
                continue;
            }
            if (downMode.fileKey.equals(SyncKeys.NOTE.getValue())) {
                task.presenter.fetchNote(downMode.url, task.callback);
                continue;
            }
            if (downMode.fileKey.equals(SyncKeys.MANUAL.getValue())) {
                task.presenter.fetchManual(downMode.url, task.callback);
            }
        }
    }
}
