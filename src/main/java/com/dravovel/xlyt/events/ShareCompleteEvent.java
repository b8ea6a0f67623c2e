/*
 * Carries the shared content type as an int, which is 0 if never set.
 */
package com.dravovel.xlyt.events;

/**
 * 分享完成，type 为分享的内容类型
 */
public class ShareCompleteEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
