/*
 * State for a topic's menu: an id and the favorited, owner and locked flags. favorited and locked
 * have setters so they can change in place, while id and the owner flag keep the values they were
 * given.
 */
package com.belvenor.box.bean;

public class ResultTopicDetailMenu {
    private int id;
    private boolean favorited;
    private boolean isTopicOwner;
    private boolean locked;

    public int getId() {
        return id;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    /**
     * The getter name repeats the is prefix because the field name itself starts with is.
     */
    public boolean isIsTopicOwner() {
        return isTopicOwner;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
