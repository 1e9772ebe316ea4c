package com.belvenor.box.bean;

/**
 * Result of user/task-info; no member is read.
 */
public class ResultTask {
}
