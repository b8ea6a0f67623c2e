/*
 * Holds only the UGC live status from an IM message, as a string that stays null until set.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM消息——UGC直播信息
 * */
public class MsgUgcLiveInfo {
    private String videoStatus;//直播状态

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }
}
