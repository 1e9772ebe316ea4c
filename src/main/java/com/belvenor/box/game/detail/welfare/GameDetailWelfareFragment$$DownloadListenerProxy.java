/*
 * Relays Aria download-task events for one GameDetailWelfareFragment to its annotated handlers,
 * mapping each listener callback to the matching fragment method, with onPre going to onTaskPre
 * and onWait to onTaskWait. setListener must run before any event, since every callback calls
 * through obj. onTaskFail passes on only the task, not the exception.
 */
package com.belvenor.box.game.detail.welfare;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class GameDetailWelfareFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private GameDetailWelfareFragment obj;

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
    this.obj = (GameDetailWelfareFragment) obj;
  }
}
