// Stand-in for the NetEase IM SDK (com.netease.nimlib): ChatRoomMessage, a message in a chat room.
// Made by ChatRoomMessageBuilder; the stand-in service fills sender, time and status when sending.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChatRoomMessage implements IMMessage {
    private final String uuid = UUID.randomUUID().toString();
    private String sessionId;
    private MsgTypeEnum msgType = MsgTypeEnum.text;
    private String content;
    private String fromAccount;
    private long time = System.currentTimeMillis();
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgAttachment attachment;
    // Starts as an empty map, so a caller can add keys to a fresh message.
    private Map<String, Object> remoteExtension = new HashMap<>();

    public ChatRoomMessage() {
    }

    public ChatRoomMessage(String roomId, MsgTypeEnum msgType, String content, MsgAttachment attachment) {
        this.sessionId = roomId;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.ChatRoom;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}
