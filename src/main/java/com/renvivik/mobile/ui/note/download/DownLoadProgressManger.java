/*
 * Keeps the download rows of a BaseDownloadAdapter in step with Aria task events. The constructor
 * registers this object with Aria, and the annotated methods then find the row holder for a task
 * and update it. Running and stop report progress, fail reports progress, complete marks success,
 * and cancel removes the record from the adapter. unRegister must be called to stop receiving
 * events.
 */
package com.renvivik.mobile.ui.note.download;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.renvivik.mobile.adapter.node.download.DownloadContentHolder;
import com.renvivik.mobile.db.download.Download;
import com.renvivik.mobile.network.down.DownloadManager;

import app.ui.download.BaseDownloadAdapter;
import app.image.Logger2;

public class DownLoadProgressManger {

    private BaseDownloadAdapter downloadAdapter;

    public DownLoadProgressManger(BaseDownloadAdapter downloadAdapter) {
        this.downloadAdapter = downloadAdapter;
        // Registration happens in the constructor, so events can arrive as soon as the object
        // exists.
        Aria.download(this).register();
    }

    @com.arialyy.annotations.Download.onTaskRunning
    public void running(DownloadTask task) {
        Logger2.debug("DownLoadProgressManger-----------running------"
                + DownloadManager.getTaskId(task));
        DownloadContentHolder holder = downloadAdapter.getHolderByTask(task);
        // Events for tasks that have no holder in the adapter are dropped.
        if (holder != null) {
            float progress = DownloadManager.getTaskProgress(task);
            holder.progressChange(progress, task.getFileSize());
        }
    }

    @com.arialyy.annotations.Download.onTaskCancel
    public void taskCancel(DownloadTask task) {
        Logger2.debug("DownLoadProgressManger-----------taskCancel------");
        Download download =
                downloadAdapter.getDownloadById(DownloadManager.getTaskId(task));
        downloadAdapter.removeDownload(download);
    }

    @com.arialyy.annotations.Download.onTaskComplete
    public void taskComplete(DownloadTask task) {
        Logger2.debug("DownLoadProgressManger-----------taskComplete------");
        Download download =
                downloadAdapter.getDownloadById(DownloadManager.getTaskId(task));
        // A completed task with no matching record is ignored.
        if (download == null) {
            return;
        }
        // This holder is looked up by the record, while the other events look it up by the task.
        DownloadContentHolder holder = downloadAdapter.findHolder(download);
        if (holder != null) {
            long fileSize = task.getFileSize();
            holder.success(download, fileSize);
        }
    }

    @com.arialyy.annotations.Download.onTaskFail
    public void taskFail(DownloadTask task, Exception exception) {
        Logger2.error("DownLoadProgressManger-----------taskFail------");
        DownloadContentHolder holder = downloadAdapter.getHolderByTask(task);
        if (holder != null) {
            float progress = DownloadManager.getTaskProgress(task);
            holder.fail(progress);
        }
    }

    @com.arialyy.annotations.Download.onTaskStop
    public void taskStop(DownloadTask task) {
        Logger2.debug("DownLoadProgressManger-----------taskStop------");
        DownloadContentHolder holder = downloadAdapter.getHolderByTask(task);
        if (holder != null) {
            float progress = DownloadManager.getTaskProgress(task);
            // Unlike fail, stop also passes the file size to the holder.
            long fileSize = task.getFileSize();
            holder.pause(progress, fileSize);
        }
    }

    /**
     * Pairs with the register call in the constructor.
     */
    public void unRegister() {
        Aria.download(this).unRegister();
    }
}
