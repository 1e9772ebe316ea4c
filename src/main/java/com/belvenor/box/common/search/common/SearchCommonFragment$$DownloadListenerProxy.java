/*
 * Forwards Aria download callbacks to a SearchCommonFragment. setListener stores the fragment, and
 * each callback override then calls the fragment's handler of the same name with the same task.
 * Because obj starts as null, setListener has to run before any callback arrives.
 */
package com.belvenor.box.common.search.common;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class SearchCommonFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private SearchCommonFragment obj;

  @Override public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is dropped here, so the fragment's failure handler sees only the task.
    obj.onTaskFail(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.onTaskStop(task);
  }

  @Override public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override public void setListener(Object obj) {
    this.obj = (SearchCommonFragment) obj;
  }
}
