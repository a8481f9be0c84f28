/*
 * Immutable event carrying only an int type, fixed when it is constructed.
 */
package com.hw.watch.model;

/**
 * EventBus 消息，type 区分来源
 */
public class MessageEvent {
    private int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
