/*
 * Plain holder pairing an id with a boolean isReplyOwner flag, exposed through getters and
 * setters, with no logic of its own.
 */
package com.belvenor.box.bean;

public class ResultTopicReplyMenu {
    private int id;
    private boolean isReplyOwner;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsReplyOwner() {
        return isReplyOwner;
    }

    public void setIsReplyOwner(boolean isReplyOwner) {
        this.isReplyOwner = isReplyOwner;
    }
}
