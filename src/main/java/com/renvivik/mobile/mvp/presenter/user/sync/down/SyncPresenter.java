/*
 * Starts and routes downloads of synced data. startSync creates a SyncTask and asks
 * SyncDownPresenter for the latest sync information. applySyncWay then uses that task to merge or
 * load server data through a download action, or to back up local data through BackUpAutoPresenter
 * instead. Single items can also be fetched by id or key. The presenter is a lifecycle observer,
 * and onDestroy detaches the task and action callbacks.
 */
package com.renvivik.mobile.mvp.presenter.user.sync.down;

import androidx.lifecycle.LifecycleOwner;

import com.renvivik.baselib.mvp.BaseLifecycleObserver;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;
import com.renvivik.mobile.mvp.model.user.sync.node.SyncAutoBean;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncConfig;
import com.renvivik.mobile.mvp.presenter.user.sync.SyncWay;
import com.renvivik.mobile.mvp.presenter.user.sync.backup.auto.BackUpAutoPresenter;
import com.renvivik.mobile.mvp.presenter.user.sync.down.action.BaseDownTask;
import com.renvivik.mobile.mvp.presenter.user.sync.down.action.MenuNoteTodoMergeAction;
import com.renvivik.mobile.mvp.presenter.user.sync.down.action.SettingsDownAction;

import app.context.ContextProvider;
import app.user.UserModeManager;

import sync.DownSyncView;

import task.SyncTask;

public class SyncPresenter extends BaseLifecycleObserver<ContextProvider> {

    private static SyncPresenter instance;

    /**
     * Set by startSync and read by applySyncWay, which does nothing while it is null.
     */
    private SyncTask syncTask;
    /**
     * The action created by the last applySyncWay call; it stays null for the local way.
     */
    private BaseDownTask syncAction;

    public SyncPresenter(ContextProvider view) {
        super(view);
    }

    public static synchronized SyncPresenter getInstance() {
        if (instance == null) {
            instance = new SyncPresenter(null);
        }
        return instance;
    }

    public void syncItemWithResult(SyncAutoBean syncAutoBean, DownSyncView view) {
        // The bean id is used both as the download id and for the action, which reports to the
        // given view.
        SyncDownPresenter.getInstance().downloadAutoKeys(syncAutoBean._id, new SettingsDownAction(view, syncAutoBean._id, true));
    }

    public void syncItemService(String key) {
        // No view and no id are given, so the latest data for this key is fetched with an action
        // that has no screen to report to.
        SyncDownPresenter.getInstance().downloadLatestKeys(key, new SettingsDownAction(null, null, false));
    }

    public void syncManualItem(SyncAutoBean syncAutoBean, DownSyncView view) {
        SyncDownPresenter.getInstance().requestDownloadUrl(syncAutoBean._id, "manual", SyncKeys.MANUAL.getValue(), new SettingsDownAction(view, null, true));
    }

    /**
     * Starts only when auto-update is on and the user is logged in, and the sync then runs with no
     * view attached.
     */
    public void syncIfReady() {
        boolean isAutoBank = SyncConfig.getInstance().isAutoUpdate();
        boolean isLogin = UserModeManager.getInstance().isLoggedIn();
        if (isAutoBank && isLogin) {
            startSync(null);
        }
    }

    public void applySyncWay(SyncWay syncWay) {
        if (syncTask == null) {
            return;
        }
        // Cleared first, so a local choice does not reuse an action from an earlier call.
        syncAction = null;
        switch (syncWay) {
            case merge: {
                syncAction = new MenuNoteTodoMergeAction(syncTask.getCallback());
                break;
            }
            case service: {
                syncAction = new SettingsDownAction(syncTask.getCallback(), null, false);
                break;
            }
            case local: {
                // Instead of downloading, each key of the task is scheduled for upload, and the
                // two-second debounce folds them into one auto backup run.
                for (SyncKeys key : syncTask.getKeys()) {
                    BackUpAutoPresenter.getInstance().scheduleBackUp(key.getValue());
                }
                break;
            }
        }
        if (syncAction != null) {
            // The total is the number of keys in the task, for example 3 for three keys, no matter
            // which of the downloads below actually start.
            syncAction.setTotalCount(syncTask.getKeys().size());
            //下载壁纸
            if (syncTask.getWallPaperMode() != null) {
                syncAction.downloadWallPaper(syncTask.getWallPaperMode());
            }
            if (syncTask.getIcons() != null) {
                syncAction.downloadIcons(syncTask.getIcons());
            }
            if (syncTask.getNotes() != null) {
                syncAction.downloadNotes(syncTask.getNotes());
            }
            if (syncTask.getTodos() != null) {
                syncAction.downloadTodos(syncTask.getTodos());
            }
            if (syncTask.getMenus() != null) {
                syncAction.downloadMenus(syncTask.getMenus());
            }
            //下载设置
            if (syncTask.getSettingMode() != null) {
                syncAction.downloadSetting(syncTask.getSettingMode());
            }
        }
    }

    public void startSync(DownSyncView view) {
        // Each call replaces the previous task, so applySyncWay always works on the latest one.
        syncTask = new SyncTask(view);
        //获取下载文件的配置信息和地址
        SyncDownPresenter.getInstance().downloadLatest(syncTask);
    }


    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        super.onDestroy(lifecycleOwner);
        // Clearing the callbacks stops late network results from reaching a destroyed view, while
        // the task and action objects are kept.
        if (syncTask != null) {
            syncTask.setCallback(null);
        }
        if (syncAction != null) {
            syncAction.setCallback(null);
        }
    }
}
