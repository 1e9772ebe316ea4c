/*
 * Forwards each Aria download-task event for a GameDetailFragment to that fragment's matching
 * handler. Aria hands over the fragment through setListener, which stores it in obj and must run
 * before any event arrives. onTaskFail passes on only the task; the exception is not forwarded.
 */
package com.belvenor.box.game.detail;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

/**
 * 任务链观察者代理器
 */
final public class GameDetailFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    /**
     * The fragment that receives every forwarded event; it stays null until setListener runs.
     */
    private GameDetailFragment obj;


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

    /**
     * 将需要替换的实例对象设置给代理器
     *
     * @param obj 该参数可以强转成{@code GameDetailFragment}
     */
    @Override
    public void setListener(Object obj) {
        // The cast fails with ClassCastException for any object that is not a GameDetailFragment.
        this.obj = (GameDetailFragment) obj;
    }
}
