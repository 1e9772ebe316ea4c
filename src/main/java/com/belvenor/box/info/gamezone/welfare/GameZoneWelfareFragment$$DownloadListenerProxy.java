/*
 * Relays Aria download events to a GameZoneWelfareFragment. setListener stores the fragment, and
 * each task callback passes the task to the fragment's method of the same name. obj starts null,
 * so setListener must run before any event arrives. onTaskFail forwards only the task, so the
 * exception stops here.
 */
package com.belvenor.box.info.gamezone.welfare;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

public final class GameZoneWelfareFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private GameZoneWelfareFragment obj;

    @Override
    public void onTaskCancel(DownloadTask task) {
        this.obj.onTaskCancel(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        this.obj.onTaskFail(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        this.obj.onTaskRunning(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        this.obj.onPre(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        this.obj.onTaskStop(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        this.obj.onWait(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        this.obj.onTaskComplete(task);
    }

    @Override
    public void setListener(Object listener) {
        this.obj = (GameZoneWelfareFragment) listener;
    }
}
