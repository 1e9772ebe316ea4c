/*
 * Relays Aria task events for the download screen to a DownLoadFragment. setListener stores the
 * fragment, and each callback then calls the matching fragment method with the same task, so
 * setListener must run before the first event. onPre and onWait go to onTaskPre and onTaskWait,
 * and onTaskFail passes on the task without the exception.
 */
package com.belvenor.box.common.download;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

/**
 * 任务独立观察者
 */
public final class DownLoadFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private DownLoadFragment obj;

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onTaskFail(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    obj.onTaskPre(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onTaskStop(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    obj.onTaskWait(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (DownLoadFragment) obj;
  }
}
