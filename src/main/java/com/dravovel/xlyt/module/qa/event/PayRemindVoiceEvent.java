/*
 * Carries a single int play state; left unset, it reads 0.
 */
package com.dravovel.xlyt.module.qa.event;

/**
 * 付费提醒语音的播放状态
 */
public class PayRemindVoiceEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
