/*
 * Passes Aria download-task callbacks on to a GameFragment: each callback calls the fragment
 * method with the same name. setListener must be called before any callback arrives, because
 * target starts out null.
 */
package com.belvenor.box.game;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class GameFragment$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  private GameFragment target;

  @Override public void onTaskCancel(DownloadTask task) {
    target.onTaskCancel(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is dropped here, so the fragment only sees the failed task.
    target.onTaskFail(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    target.onTaskRunning(task);
  }

  @Override public void onPre(DownloadTask task) {
    target.onPre(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    target.onTaskStop(task);
  }

  @Override public void onWait(DownloadTask task) {
    target.onWait(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    target.onTaskComplete(task);
  }

  @Override public void setListener(Object obj) {
    // Any object that is not a GameFragment makes this cast throw ClassCastException.
    target = (GameFragment) obj;
  }
}
