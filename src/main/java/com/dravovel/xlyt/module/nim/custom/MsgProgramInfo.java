/*
 * Plain data holder for programme information in an IM message: programme id, room id and URL,
 * video status and message switch type kept as ints, and RTC live flag and status kept as strings.
 * It has only paired getters and setters with no checks, so unset ints read as 0 and unset strings
 * as null.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM消息——节目信息
 * */
public class MsgProgramInfo {
    private String programId;
    private int videoStatus;
    private int messageSwitchType;
    private String roomId;
    private String url;
    private String rtcLive;
    private String rtcLiveStatus;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public int getMessageSwitchType() {
        return messageSwitchType;
    }

    public void setMessageSwitchType(int messageSwitchType) {
        this.messageSwitchType = messageSwitchType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRtcLive() {
        return rtcLive;
    }

    public void setRtcLive(String rtcLive) {
        this.rtcLive = rtcLive;
    }

    public String getRtcLiveStatus() {
        return rtcLiveStatus;
    }

    public void setRtcLiveStatus(String rtcLiveStatus) {
        this.rtcLiveStatus = rtcLiveStatus;
    }
}
