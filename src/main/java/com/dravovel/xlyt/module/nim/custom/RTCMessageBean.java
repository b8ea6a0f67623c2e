/*
 * Plain holder for a co-host (连麦) operation message: four string fields with accessors and no
 * logic.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM消息——连麦操作
 */
public class RTCMessageBean {

    private String platform;
    private String source;
    private String userId;
    /**
     * type is a free-form String; no set of allowed values is checked here.
     */
    private String type;//操作类型

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
