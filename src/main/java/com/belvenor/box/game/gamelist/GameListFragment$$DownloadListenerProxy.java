/*
 * Forwards Aria download-task events to the matching callbacks on a GameListFragment. setListener
 * must be called with the fragment before any event arrives, because every method uses obj.
 */
package com.belvenor.box.game.gamelist;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class GameListFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private GameListFragment obj;

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onTaskStop(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception exception) {
    // The exception is dropped, because the fragment's onTaskFail takes only the task.
    obj.onTaskFail(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel(task);
  }

  @Override
  public void setListener(Object obj) {
    // The cast is unchecked, so passing anything other than a GameListFragment throws
    // ClassCastException.
    this.obj = (GameListFragment) obj;
  }
}
