/*
 * Forwards each download-task callback from the Aria scheduler to the matching method on a
 * HotRecommendFragment. The fragment is supplied through setListener. setListener must run before
 * any callback, because every forwarding method dereferences it.
 */
package com.belvenor.box.info.hotrecommend;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class HotRecommendFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private HotRecommendFragment fragment;

  @Override
  public void onTaskStop(DownloadTask task) {
    fragment.onTaskStop(task) ;
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    // The exception is not passed on, because the fragment's failure handler takes only the task.
    fragment.onTaskFail(task) ;
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    fragment.onTaskRunning(task) ;
  }

  @Override
  public void onPre(DownloadTask task) {
    fragment.onPre(task) ;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    fragment.onTaskComplete(task) ;
  }

  @Override
  public void onWait(DownloadTask task) {
    fragment.onWait(task) ;
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    fragment.onTaskCancel(task) ;
  }

  @Override
  public void setListener(Object obj) {
    this.fragment = (HotRecommendFragment) obj;
  }
}
