/*
 * Checks the server for a newer app version, downloads the update package and keeps the update
 * dialog in step with the download. check queries the version endpoint and posts an UpdateMode to
 * the dialog manager. down requests storage permission, and its callback runs startDownload, which
 * creates the download and saves the UpdateMode as JSON under DOWN_APK_KEY. Aria events then reach
 * running, taskComplete and taskFail; each uses isTask to ignore downloads other than the saved
 * one, updates or clears the stored state, and notifies the dialog if one is open.
 */
package com.renvivik.mobile.dialog.update;

import android.Manifest;
import android.content.Context;

import com.renvivik.mobile.BuildConfig;
import com.alibaba.fastjson.JSON;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.hjq.permissions.XXPermissions;
import com.renvivik.baselib.mode.BaseRequestMode;
import com.renvivik.mobile.ActivityDialogManager;
import com.renvivik.mobile.R;
import com.renvivik.mobile.network.JsonCallBack;
import com.renvivik.mobile.network.down.DownloadManager;
import com.renvivik.mobile.network.down.file.DownloadFileHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.image.Logger2;
import tools.NetworkUtils;
import app.image.ResourceUtils;
import app.image.ToastUtils;

import app.storage.FileUtils;
import app.storage.PathUtils;

import app.web.HttpHelper;

import device.AppInfo;

import storage.prefs.SimplePrefs;

public class UpdateApkDownManager {

    /**
     * Registering with Aria is what routes task events to the annotated callbacks below, so the
     * shared instance must exist before a download starts.
     */
    public UpdateApkDownManager() {
        Aria.download(this).register();
    }

    private static UpdateApkDownManager manager;

    public static synchronized UpdateApkDownManager getInstance() {
        if (manager == null) {
            manager = new UpdateApkDownManager();
        }
        return manager;
    }

    /**
     * Preference key holding the single pending update as JSON, together with its download id and
     * progress; null means no update download is pending.
     */
    private static final String DOWN_APK_KEY = "DOWN_APK_KEY";

    /**
     * 检查自动更新版本，只要不点击忽略，都会提示下载到本地，点击忽略本次认为没有版本更新
     */
    private static final String DOWN_CHECK_VERSION = "DOWN_CHECK_VERSION";


    /**
     * With isToast false, the response data is posted to the dialog unchanged. Otherwise it is
     * posted only when the latest version differs from the one stored as dismissed, or when the
     * update is forced. For example, a dismissed "2.0" with an unforced latest "2.0" shows
     * nothing. updateFile is set first so the dialog can offer install when the file already
     * exists.
     */
    public void check(final Context context, final boolean isToast) {
        final HashMap<String, String> data = new HashMap<>();
        data.put("majorVersion", AppInfo.getMajorVersion(context) + "");
        HttpHelper.get(BuildConfig.API_HOST + "/v2/app/version", data, new JsonCallBack<BaseRequestMode<UpdateMode>>() {
            @Override
            public void onData(BaseRequestMode<UpdateMode> info, Integer c) {
                String checkVersion = SimplePrefs.getInstance().getString(DOWN_CHECK_VERSION, "");
                if (!isToast) {
                    ActivityDialogManager.getInstance().postUpdateDialog(info.data);
                } else {
                    if (info.data != null
                            && (!checkVersion.equals(info.data.latestVersion)
                            || info.data.forceUpdate)) {
                        String updatePath = buildUpdatePath(info.data.latestVersion);
                        info.data.updateFile = updatePath;
                        ActivityDialogManager.getInstance().postUpdateDialog(info.data);
                    } else {
                        //删除历史数据
                        FileUtils.deleteFile(PathUtils.getFilesDirPath() + "newApk" + AppInfo.getMajorVersion(context) + ".apk");
                    }
                }
            }
        });
    }

    /**
     * Returns the stored UpdateMode only when its downId equals this task's id, and null
     * otherwise, so events from unrelated downloads are ignored.
     */
    public UpdateMode isTask(DownloadTask task) {
        long id = DownloadManager.getTaskId(task);
        String json = SimplePrefs.getInstance().getString(DOWN_APK_KEY, null);
        if (json == null) {
            return null;
        }
        UpdateMode updateMode = JSON.parseObject(json, UpdateMode.class);
        return updateMode.downId == id ? updateMode : null;
    }


    /**
     * 任务进度回调
     *
     * @param task 任务实体
     */
    @Download.onTaskRunning
    public void running(DownloadTask task) {
        Logger2.log("UpdateApkDownManager-----------running------" + task.getPercent());
        // Progress is written back to preferences so that a dialog reopened later still sees the
        // current percentage.
        UpdateMode update = isTask(task);
        if (update != null) {
            update.progress = task.getPercent();
            String json = JSON.toJSONString(update);
            SimplePrefs.getInstance().putString(DOWN_APK_KEY, json);
            //通知进度
            if (ActivityDialogManager.getInstance().getUpdateDialog() != null) {
                ActivityDialogManager.getInstance().getUpdateDialog().onProgressUpdate(update);
            }
        }
    }


    /**
     * 任务完成回调
     *
     * @param task 任务实体
     */
    @Download.onTaskComplete
    public void taskComplete(DownloadTask task) {
        Logger2.log("UpdateApkDownManager-----------taskComplete------");
        UpdateMode update = isTask(task);
        if (update != null) {
            // Marks the version as handled unless the update is forced, then clears the pending
            // entry before telling the dialog.
            saveCheckVersion(update);
            SimplePrefs.getInstance().putString(DOWN_APK_KEY, null);
            if (ActivityDialogManager.getInstance().getUpdateDialog() != null) {
                String updatePath = buildUpdatePath(update.latestVersion);
                update.updateFile = updatePath;
                ActivityDialogManager.getInstance().getUpdateDialog().onDownloadComplete(update);
            }
        }
    }

    /**
     * 任务失败回调
     *
     * @param task 任务实体
     */
    @Download.onTaskFail
    public void taskFail(DownloadTask task, Exception e) {
        Logger2.log("UpdateApkDownManager-----------taskFail------");
        UpdateMode update = isTask(task);
        if (update != null) {
            //提示
            ToastUtils.show(ActivityDialogManager.getInstance().getCurrentActivity(), ResourceUtils.getString(R.string.update_error));
            SimplePrefs.getInstance().putString(DOWN_APK_KEY, null);
            // Setting downId to zero makes the dialog fall back to offering the download again.
            update.downId = 0;
            update.progress = 0;
            if (ActivityDialogManager.getInstance().getUpdateDialog() != null) {
                ActivityDialogManager.getInstance().getUpdateDialog().onDownloadFailed(update);
            }
        }
    }


    public void down(final Context context, final UpdateMode update) {
        XXPermissions.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new DownloadPermissionCallback(context, update));
    }


    public static void startDownload(Context context, UpdateMode update, List<String> permissions, boolean all) {
        // Nothing happens unless every requested permission was granted.
        if (!all) return;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            //提示没有网络
            ToastUtils.show(context, ResourceUtils.getString(R.string.error_network_tips));
            return;
        }
        String updatePath = buildUpdatePath(update.latestVersion);
        if (updatePath == null) {
            ToastUtils.show(context, ResourceUtils.getString(R.string.update_error));
            return;
        }
        // Any older file at the target path is removed before the new download writes there.
        FileUtils.deleteFile(updatePath);
        String downUrl = update.downloadUrl;
        long downId = DownloadManager.getInstance(context)
                .createDownload(context, downUrl, updatePath, DownloadFileHelper.buildRequestHeaders(downUrl));
        // A positive id means the download was created; storing it in the JSON lets isTask match
        // later task events.
        if (downId > 0) {
            update.downId = downId;
            update.progress = 0;
            String updateJson = JSON.toJSONString(update);
            SimplePrefs.getInstance().putString(DOWN_APK_KEY, updateJson);
            if (ActivityDialogManager.getInstance().getUpdateDialog() != null) {
                ActivityDialogManager.getInstance().getUpdateDialog().onStart();
            }
        } else {
            ToastUtils.show(context, ResourceUtils.getString(R.string.update_error));
        }
    }


    /**
     * Builds the target path in the files directory; for example, version "2.1" gives
     * "newApk2.1.apk". A version containing a slash, a backslash or a NUL character gives null,
     * which startDownload reports as an update error.
     */
    private static String buildUpdatePath(String version) {
        String name = "newApk" + version + ".apk";
        if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || name.indexOf('\0') >= 0) {
            return null;
        }
        return PathUtils.getFilesDirPath() + name;
    }


    //----------------------点击不再提醒，保存选中状态

    public void saveCheckVersion(UpdateMode updateMode) {
        if (updateMode != null && !updateMode.forceUpdate) { //非强制更新，在界面显示了不再提示，应该保存选中状态
            SimplePrefs.getInstance().putString(DOWN_CHECK_VERSION, updateMode.latestVersion);
        }
    }


}
