/*
 * One task record: an id, a name, the coin reward as an int and a finished flag; ResultTask wraps
 * a list of these. No field has a setter.
 */
package com.belvenor.box.bean;

/**
 * 一个E币任务
 */
public class ResultTaskInfo {

    private int id;
    private String name;
    private int coin;
    private boolean finished;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isFinished() {
        return finished;
    }
}
