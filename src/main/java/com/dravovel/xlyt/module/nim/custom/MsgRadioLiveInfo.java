/*
 * Plain holder for a radio live message; it carries only the video address string.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM消息——电台直播信息
 */
public class MsgRadioLiveInfo {

    private String broadcastVideo;//视频地址

    public String getBroadcastVideo() {
        return broadcastVideo;
    }

    public void setBroadcastVideo(String broadcastVideo) {
        this.broadcastVideo = broadcastVideo;
    }
}
