/*
 * Holds a nickname and a reply id for the reply being answered; both are read-only.
 */
package com.belvenor.box.bean;

public class ResultTopicReplyInfo {
    private String toNickname;
    private int toReplyId;

    public String getToNickname() {
        return toNickname;
    }

    public int getToReplyId() {
        return toReplyId;
    }
}
