/*
 * Mutable event object with no logic of its own: senders fill the two flags and the radio station,
 * broadcast, stream, picture and program fields through the setters before posting, and
 * subscribers read them back through the getters, which return exactly what was last set.
 */
package com.dravovel.xlyt.events;

/**
 * 电台页在定制电台与电台列表之间切换
 */
public class DingEvent {
    /**
     * Both flags default to false and every string field to null, so a subscriber sees false or
     * null for anything the sender did not set; check the strings before using them.
     */
    private boolean ding;
    private boolean fromChoicness;
    private String radioStationId;
    private String radioName;
    private String broadcastId;
    private String playurl;
    private String pic;
    private String programId;
    private String programName;

    public boolean isDing() {
        return ding;
    }

    public void setDing(boolean ding) {
        this.ding = ding;
    }

    public boolean isFromChoicness() {
        return fromChoicness;
    }

    public void setFromChoicness(boolean fromChoicness) {
        this.fromChoicness = fromChoicness;
    }

    public String getRadioStationId() {
        return radioStationId;
    }

    public void setRadioStationId(String radioStationId) {
        this.radioStationId = radioStationId;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String radioName) {
        this.radioName = radioName;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }
}
