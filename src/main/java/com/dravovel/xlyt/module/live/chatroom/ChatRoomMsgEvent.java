package com.dravovel.xlyt.module.live.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * EventBus event that hands a chat room message the user just sent to the message list.
 */
public class ChatRoomMsgEvent {

    private boolean sendComplete;
    private ChatRoomMessage message;

    public boolean isSendComplete() {
        return sendComplete;
    }

    public void setSendComplete(boolean sendComplete) {
        this.sendComplete = sendComplete;
    }

    public ChatRoomMessage getMessage() {
        return message;
    }

    public void setMessage(ChatRoomMessage message) {
        this.message = message;
    }
}
