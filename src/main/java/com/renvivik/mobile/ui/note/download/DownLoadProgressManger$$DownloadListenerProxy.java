/*
 * Keeps the DownLoadProgressManger given to setListener and sends each of the five task events to
 * its matching handler: running goes to running, and the rest go to the task-prefixed methods.
 * setListener has to run first, because every event method calls through the stored manager.
 */
package com.renvivik.mobile.ui.note.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Forwards Aria download task events to DownLoadProgressManger.
 */

public final class DownLoadProgressManger$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  private DownLoadProgressManger manager;

  @Override
  public void setListener(Object targetListener) {
    manager = ((DownLoadProgressManger) targetListener);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    manager.taskCancel(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    manager.taskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    manager.taskFail(task, e);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    manager.running(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    manager.taskStop(task);
  }
}
