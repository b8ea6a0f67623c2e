/*
 * Carries one int code; an event posted without setType has type 0, the list refresh case.
 */
package com.dravovel.xlyt.events;

/**
 * 话题发布成功，type 0 刷新话题列表
 */
public class TopicPublishEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
