/*
 * Relays Aria's running, complete and failed events for download tasks to the UpdateApkDownManager
 * passed to setListener, which then matches each task against its pending update. setListener has
 * to be called before any event arrives.
 */
package com.renvivik.mobile.dialog.update;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class UpdateApkDownManager$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private UpdateApkDownManager obj;

  @Override
  public void setListener(Object targetObject) {
    obj = (UpdateApkDownManager) targetObject;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task, e);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }
}
