package com.dravovel.xlyt.module.video;

/**
 * Player screen events: 101 normal size, 102 full screen, 201 controls hidden, 202 controls
 * shown, 301 pause, 302 pause for a comment voice, 303 stop the comment voice, 401 praise.
 */
public class VideoEvent {
    private int event;

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }
}
