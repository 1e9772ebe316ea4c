/*
 * Keeps one status field that each show method sets together with the button text, and the click
 * handler dispatches on that field to one listener method: start, stop, resume, install or open.
 * setState maps a download library's numeric entity state onto those show methods. setProgress
 * stores a percent that the downloading text reuses.
 */
package com.belvenor.box.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download button: shows the download state as text and passes a click to the listener method
 * that fits that state.
 */
public class DownloadProgressButton extends AppCompatButton {
    /**
     * Button statuses; only show writes status after construction, so text and status change
     * together.
     */
    private static final int DOWNLOAD = 0;
    private static final int WAITING = 1;
    private static final int DOWNLOADING = 2;
    private static final int PAUSED = 3;
    private static final int FAILED = 4;
    private static final int INSTALL = 5;
    private static final int OPEN = 6;

    private int status = DOWNLOAD;
    /**
     * The last percent given to setProgress; showDownloading and setState(4) display it, so it
     * reads 0% until the first setProgress.
     */
    private int progress;
    private DownloadButtonListener listener;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts as DOWNLOAD with the text 下载, before any state arrives.
        showDownload();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before the first click, as it is not null-checked.
                // Waiting and running both stop, and paused and failed both resume.
                switch (status) {
                    case DOWNLOAD:
                        listener.onStartClick();
                        break;
                    case WAITING:
                    case DOWNLOADING:
                        listener.onStopClick();
                        break;
                    case PAUSED:
                    case FAILED:
                        listener.onResumeClick();
                        break;
                    case INSTALL:
                        listener.onInstallClick();
                        break;
                    case OPEN:
                        listener.onOpenClick();
                        break;
                }
            }
        });
    }

    public void setOnDownLoadClickListener(DownloadButtonListener listener) {
        this.listener = listener;
    }

    public void showDownload() {
        show(DOWNLOAD, "下载");
    }

    public void showWaiting() {
        show(WAITING, "等待中");
    }

    public void showDownloading() {
        show(DOWNLOADING, progress + "%");
    }

    public void showPaused() {
        show(PAUSED, "继续");
    }

    public void showFailed() {
        show(FAILED, "重试");
    }

    public void showInstall() {
        show(INSTALL, "安装");
    }

    public void showOpen() {
        show(OPEN, "打开");
    }

    /**
     * Shows the download as running at progress percent (0..100).
     */
    public void setProgress(int progress) {
        // Example: setProgress(42) shows 42% and sets DOWNLOADING, so the next click calls
        // onStopClick.
        this.progress = progress;
        showDownloading();
    }

    /**
     * Takes an Aria entity state: 0 fail, 1 complete, 2 stop, 3 wait, 4 running, 5 pre, 6 post-pre;
     * anything else (-1, 7 cancel) shows download.
     */
    public void setState(int state) {
        // A completed download (1) shows 安装 and never 打开; only showOpen reaches OPEN.
        switch (state) {
            case 0:
                showFailed();
                break;
            case 1:
                showInstall();
                break;
            case 2:
                showPaused();
                break;
            case 3:
            case 5:
            case 6:
                showWaiting();
                break;
            case 4:
                showDownloading();
                break;
            default:
                showDownload();
                break;
        }
    }

    private void show(int status, String text) {
        this.status = status;
        setText(text);
    }

    public interface DownloadButtonListener {
        void onStartClick();

        void onStopClick();

        void onResumeClick();

        void onInstallClick();

        void onOpenClick();
    }
}
