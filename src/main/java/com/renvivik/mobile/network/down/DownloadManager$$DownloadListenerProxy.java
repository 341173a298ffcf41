/*
 * Forwards each Aria task event for a DownloadTask to the matching annotated handler on a
 * DownloadManager, e.g. onTaskCancel to onTaskCancelled.
 */
package com.renvivik.mobile.network.down;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Apt注解管理类
 */

public final class DownloadManager$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  /**
   * Set by setListener; every forward dereferences it, so setListener must run before the first
   * task event.
   */
  private DownloadManager obj;

  @Override
  public void setListener(Object targetObj) {
    this.obj = (DownloadManager) targetObj;
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancelled(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskCompleted(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onTaskFailed(task, e);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onTaskStopped(task);
  }
}
