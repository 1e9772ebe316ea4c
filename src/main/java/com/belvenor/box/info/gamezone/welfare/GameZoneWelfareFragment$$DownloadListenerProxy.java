package com.belvenor.box.info.gamezone.welfare;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

public final class GameZoneWelfareFragment$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
    private GameZoneWelfareFragment obj;

    @Override
    public void onTaskCancel(DownloadTask task) {
        this.obj.onTaskCancel(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The exception is dropped; the fragment records only the failed state.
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
