/*
 * Relays Aria download-task start and completion to MainActivity's onDownloadStart and
 * onDownloadComplete. setListener stores the activity and must run before any event arrives,
 * because obj is null until then.
 */
package com.belvenor.box.main;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

/**
 * 下载监听器代理类
 */
public final class MainActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MainActivity obj;

  @Override public void onTaskStart(DownloadTask task) {
    obj.onDownloadStart(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onDownloadComplete(task);
  }


  @Override public void setListener(Object o) {
    obj = (MainActivity) o;
  }
}
