/*
 * Wraps the Aria library for app downloads and mirrors task state into two stores. The constructor
 * initialises Aria, registers this object for its annotated callbacks and resumes every task
 * listed in DownloadDao2. createDownload starts a task and records its ID, URL and path in
 * DownloadDao2; the callbacks then write progress and status codes into DownloadRepository.
 * DownloadDao2 rows are deleted on completion or cancellation but kept on failure or stop, so
 * those tasks are resumed by the next constructor run.
 */
package com.renvivik.mobile.network.down;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.task.DownloadTask;
import com.renvivik.baselib.BaseApplication;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.download.DownTaskLocalMode;
import com.renvivik.mobile.db.download.Download;
import com.renvivik.mobile.utils.FileOpener;
import com.renvivik.mobile.utils.FileUtils;

import java.util.HashMap;
import java.util.List;

import app.image.Logger2;
import app.image.ToastUtils;

import app.storage.FileTypes;

import records.DownloadDao2;
import records.DownloadRepository;

public class DownloadManager {

    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_STOPPED = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_COMPLETE = 5;

    private static DownloadManager instance;
    private Context context;

    /**
     * Returned for a null task or entity and for an empty or rejected request; it equals the -1
     * that Aria's create returns on failure.
     */
    public static long INVALID_ID = -1;

    public DownloadManager(Context context) {
        this.context = context;
        Aria.init(context);
        // Registration lets Aria deliver the annotated onTask methods below; resume then restarts
        // each stored task by its Aria ID.
        Aria.download(this).register();
        List<DownTaskLocalMode> localDownTasks = DownloadDao2.getInstance().queryAll();
        for (DownTaskLocalMode localDownTask : localDownTasks) {
            Aria.download(this).load(localDownTask.did).resume();
        }
    }

    public static long getTaskId(DownloadTask task) {
        if (task == null || task.getDownloadEntity() == null) {
            return INVALID_ID;
        }
        return task.getDownloadEntity().getId();
    }

    public static float getTaskProgress(DownloadTask task){
        // Aria reports percent as 0 to 100; e.g. 45 becomes 0.45.
        return task.getPercent()*1.0f/100;
    }

    /**
     * Synchronised lazy singleton: the context from the first call is kept and later contexts are
     * ignored.
     */
    public synchronized static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void cancelTask(long did) {
        Aria.download(context)
                .load(did)
                .cancel();
    }

    public void deleteRecord(String targetPath, long did) {
        deleteRecordAndFile(targetPath, did, true);
    }

    //删除指定任务
    public void deleteRecordAndFile(String targetPath, long did, boolean deleteFile) {
        // Removes Aria's record for targetPath, deleting the file too when deleteFile is true,
        // then drops the DownloadDao2 row for did; DownloadRepository is not touched.
        Aria.get(context)
                .delRecord(1, targetPath, deleteFile);
        DownloadDao2.getInstance().delete(did);
    }


    public long createDownload(Context context, String url, String filePath, HashMap<String, String> headers) {

        // An empty URL or path returns INVALID_ID without a toast; only a failed Aria create shows
        // download_add_fail.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)) {
            HttpOption httpOption = new HttpOption();
            if (headers != null) {
                httpOption.addHeaders(headers);
            }
            long downLoadId = Aria.download(this)
                    .load(url)     //读取下载地址
                    .option(httpOption)
                    .setFilePath(filePath, true) //设置文件保存的完整路径
                    .create();   //启动下载

            if (downLoadId == -1L) {
                Logger2.error("=====downloadId:" + downLoadId);
                ToastUtils.show(context, R.string.download_add_fail);
                return INVALID_ID;
            }

            // Stored only after Aria accepted the task, so the constructor never tries to resume
            // an ID Aria rejected.
            DownloadDao2.getInstance().insert(downLoadId, url, filePath);


            return downLoadId;
        }

        return INVALID_ID;

    }

    @com.arialyy.annotations.Download.onTaskRunning
    public void onTaskRunning(DownloadTask task) {
        Logger2.debug("DownLoadManager-----------running------");
        long did = getTaskId(task);

        Download download = DownloadRepository.getInstance().find(did);
        // Events for IDs with no DownloadRepository record write neither progress nor status.
        if (download == null) {
            return;
        }

        long fileSize = task.getFileSize();
        float progress = task.getPercent() * 1.0f / 100;

        DownloadRepository.getInstance().updateProgress(did, progress, fileSize);
        Logger2.error("====" + task.getFileSize());
        DownloadRepository.getInstance().updateStatus(getTaskId(task), STATUS_RUNNING);
    }

    @com.arialyy.annotations.Download.onTaskCancel
    public void onTaskCancelled(DownloadTask task) {
        Logger2.debug("DownLoadManager-----------taskCancel------");
        long did = getTaskId(task);
        // The DownloadDao2 row goes first, so the task is not resumed later even when
        // DownloadRepository has no record for it.
        DownloadDao2.getInstance().delete(did);
        Download download = DownloadRepository.getInstance().find(did);

        if (download == null) {
            return;
        }
        DownloadRepository.getInstance().delete(download, true);
    }

    @com.arialyy.annotations.Download.onTaskComplete
    public void onTaskCompleted(DownloadTask task) {
        long did = getTaskId(task);
        Logger2.debug("DownLoadManager-----------taskComplete------");
        // The path is read before the row is deleted, since the query would find nothing
        // afterwards.
        DownTaskLocalMode downTaskLocalMode = DownloadDao2.getInstance().query(did);
        DownloadDao2.getInstance().delete(did);
        // Progress is forced to 1, i.e. 100 percent, whatever the last running event reported.
        DownloadRepository.getInstance().updateProgress(did, 1, task.getFileSize());
        DownloadRepository.getInstance().updateStatus(did, STATUS_COMPLETE);
        if (downTaskLocalMode != null) {
            String path = downTaskLocalMode.path;

            if (TextUtils.isEmpty(path)) {
                return;
            }

            if (!app.storage.FileUtils.exists(path)) {
                return;
            }

            // The type is decided by the icon resource returned for the path: an APK icon opens
            // the file, a JPG or GIF icon triggers a media scan, any other type does nothing more.
            int fileType = FileUtils.getFileIconRes(path);

            if (fileType == FileTypes.APK_ICON) {
                FileOpener.openFile(context, path);
            } else if (fileType == FileTypes.JPG_ICON || fileType == FileTypes.GIF_ICON) {
                //插入到媒体库里面去
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri2 = Uri.parse("file://" + path);
                scanIntent.setData(uri2);
                BaseApplication.getAppContext().sendBroadcast(scanIntent);
            }
        }

    }

    @com.arialyy.annotations.Download.onTaskFail
    public void onTaskFailed(DownloadTask task, Exception e) {
        if (e != null) {
            Logger2.error("DownLoadManager-----------taskFail------" + e.toString());
        } else {
            Logger2.error("DownLoadManager-----------taskFail------");
        }
        // Only the status changes; the DownloadDao2 row stays, so the task is resumed when
        // DownloadManager is next constructed.
        DownloadRepository.getInstance().updateStatus(getTaskId(task), STATUS_FAILED);
    }

    @com.arialyy.annotations.Download.onTaskStop
    public void onTaskStopped(DownloadTask task) {
        Logger2.logWithTag("==``", "DownLoadManager-----------taskStop------");
        DownloadRepository.getInstance().updateStatus(getTaskId(task), STATUS_STOPPED);
    }

}
