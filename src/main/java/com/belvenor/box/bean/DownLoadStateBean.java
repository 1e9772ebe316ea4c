/*
 * Holds one download's display state: a numeric state code, an integer progress value, a
 * completion time, the download path, and already formatted strings for speed, file size and
 * current progress. It is a plain mutable holder whose getter/setter pairs store and return values
 * unchanged, with no validation or conversion.
 */
package com.belvenor.box.bean;

public class DownLoadStateBean {
    /**
     * Starts at -1 and stays there until setState is called. process starts at 0.
     */
    private int state = -1;
    private int process = 0;
    /**
     * Stays 0 until setCompleteTime is called; the bean never sets it itself.
     */
    private long completeTime;

    private String downLoadPath;
    /**
     * The convert* strings are stored as given. Nothing here formats speed, size or progress from
     * numbers, so callers must pass display-ready text.
     */
    private String convertSpeed;

    private String convertFileSize;
    private String convertCurrentProgress;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }


    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }


    public String getConvertSpeed() {
        return convertSpeed;
    }

    public void setConvertSpeed(String convertSpeed) {
        this.convertSpeed = convertSpeed;
    }


    public String getConvertFileSize() {
        return convertFileSize;
    }

    public void setConvertFileSize(String convertFileSize) {
        this.convertFileSize = convertFileSize;
    }


    public String getConvertCurrentProgress() {
        return convertCurrentProgress;
    }

    public void setConvertCurrentProgress(String convertCurrentProgress) {
        this.convertCurrentProgress = convertCurrentProgress;
    }


    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }
}
