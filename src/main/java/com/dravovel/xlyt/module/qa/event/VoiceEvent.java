/*
 * Mutable carrier of a playback request or notice: url and type say what to play and where it
 * comes from, and the flag marks a finished comment clip. Unset, url is null, type is 0 and the
 * flag is false.
 */
package com.dravovel.xlyt.module.qa.event;

/**
 * 语音播放事件：url 为要播放的语音，type 为播放来源；playCommented 为 true 表示一段评论语音播放结束
 */
public class VoiceEvent {
    private String url;
    private int type;
    private boolean playCommented;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPlayCommented() {
        return playCommented;
    }

    public void setPlayCommented(boolean playCommented) {
        this.playCommented = playCommented;
    }
}
