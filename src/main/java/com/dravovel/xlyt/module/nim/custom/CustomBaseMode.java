/*
 * Plain holder for the extension fields of a custom IM message, with four fields and matching
 * getters and setters and no logic. content is kept as a raw string, so decoding it into one of
 * the message beans happens elsewhere.
 */
package com.dravovel.xlyt.module.nim.custom;

/**
 * IM自定义消息的远端拓展字段：消息类型、行为类型、数据类型和消息内容（JSON）
 */
public class CustomBaseMode {

    private String msgType;//消息类型 notice/data/action
    private String actionType;//行为类型
    /**
     * dataType is a primitive int, so it reads as 0 when never set, unlike the String fields,
     * which read as null.
     */
    private int dataType;//数据类型
    private String content;//消息内容

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
