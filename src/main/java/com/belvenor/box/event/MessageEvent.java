package com.belvenor.box.event;

/**
 * Forum events on EventBus: type 2 = a topic was deleted (id = topic id), 3 = a reply was deleted.
 */
public class MessageEvent {

    private int type;
    private int id;

    public MessageEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }
}
