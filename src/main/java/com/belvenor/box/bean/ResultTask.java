package com.belvenor.box.bean;

import java.util.List;

/**
 * Result of user/task-info: the e-coin tasks of the signed-in user.
 */
public class ResultTask extends ResultContent<List<ResultTaskInfo>> {
}
