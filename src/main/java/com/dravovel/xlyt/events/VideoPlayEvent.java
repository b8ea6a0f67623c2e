/*
 * Carries one int control code for video playback.
 */
package com.dravovel.xlyt.events;

/**
 * 视频播放控制
 */
public class VideoPlayEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
