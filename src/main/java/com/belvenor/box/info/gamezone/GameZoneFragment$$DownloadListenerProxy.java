/*
 * Relays Aria download events to a GameZoneFragment: setListener stores the fragment, and each
 * task callback calls the fragment method of the same name, with onTaskFail passing only the task.
 * setListener must come first, since obj starts null.
 */
package com.belvenor.box.info.gamezone;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class GameZoneFragment$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  private GameZoneFragment obj;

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
    obj.onPre(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onTaskStop(task);
  }

  @Override
  public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override
  public void setListener(Object obj) {
    // The cast fails for any listener that is not a GameZoneFragment.
    this.obj = (GameZoneFragment) obj;
  }
}
