/*
 * Builds NetEase chat room messages (text, image, audio and custom RTC content), attaches the
 * current user's profile as a remote extension, and sends them through ChatRoomService with one
 * shared logging callback. The text, image and audio senders follow the same path: build the
 * message, add user info via getUserInfoMap, send, report to the comment API when a topic id is
 * given, then resend once to the UGC room when one is given. One instance is shared through
 * getInstance.
 */
package com.dravovel.xlyt.module.nim.custom;

import com.google.gson.Gson;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.constant.UserInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CustomMsgUtil {
    private static CustomMsgUtil instance;

    private CustomMsgUtil() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static CustomMsgUtil getInstance() {
        if (instance == null) {
            instance = new CustomMsgUtil();
        }
        return instance;
    }

    /**
     * 添加用户信息到远端拓展字段
     */
    public ChatRoomMessage addUserInfo(ChatRoomMessage message, String isGuard) {
        // Replaces any extension the message already had with a fresh user info map.
        message.setRemoteExtension(getUserInfoMap(isGuard));
        return message;
    }

    /**
     * 获取用户信息拓展字段
     */
    public Map<String, Object> getUserInfoMap(String isGuard) {
        // Every value is read from UserInfo when the map is built, so it reflects the logged-in
        // user at send time. isAnchor is the role number as a string, intimacyLevel is computed by
        // UserInfo from the raw intimacy value, and the bubble name and colour come from the
        // bubble chosen for isGuard.
        Map<String, Object> data = new HashMap<>();
        data.put("nickName", UserInfo.getUser().getNickName());
        data.put("icon", UserInfo.getUser().getIcon());
        data.put("levelLogo", UserInfo.getUserLevelInfo().getLevelIcon());
        data.put("isAnchor", String.valueOf(UserInfo.getUser().getRole()));
        data.put("accountStatus", UserInfo.getUser().getAccountStatus());
        data.put("intimacyName", UserInfo.getUserLevelInfo().getIntimacyName());
        data.put("intimacyIcon", UserInfo.getUserLevelInfo().getIntimacyIcon());
        data.put("intimacyLevel", UserInfo.getUserIntimacyLevel(UserInfo.getUserLevelInfo().getIntimacy()));
        data.put("isGuard", isGuard);
        data.put("guardBubbleName", UserInfo.getUserBubble(isGuard).getGuardBubbleName());
        data.put("guardColor", UserInfo.getUserBubble(isGuard).getGuardColor());

        return data;
    }

    /**
     * 发送文本消息
     *
     * @param roomId     直播间id
     * @param ugcRoomId  UGC直播间id
     * @param text       文本内容
     * @param commentsId 话题id
     * @param isGuard    守护标识
     */
    public void sendTextMessage(String commentsId, String roomId, String ugcRoomId, String text, String isGuard) {

        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                roomId,
                text
        );

        message = addUserInfo(message, isGuard);

        /*** 评论标识 ***/
        if (commentsId != null) {
            // addUserInfo has just set the extension, so the comment flag is added to that user
            // info map and written back.
            Map<String, Object> map = message.getRemoteExtension();
            map.put("isCommentText", true);
            message.setRemoteExtension(map);
        }
        // The send outcome only reaches the shared callback, which logs it; nothing is returned to
        // the caller.
        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(callback);

        // This runs as soon as the send is issued, not from the callback, so the comment API is
        // told even if the send later fails; it does nothing when commentsId is null.
        noticeCommentsIM(commentsId, roomId, message.getFromAccount(), String.valueOf(message.getTime()));

        /** 同步发送到UGC直播间 */
        if (StringUtils.isNotEmpty(ugcRoomId)) {
            // The copy for the UGC room is sent with an empty UGC id so it is not forwarded again;
            // because commentsId is passed on, the comment API is notified a second time, with the
            // UGC room id.
            sendTextMessage(commentsId, ugcRoomId, "", text, isGuard);
        }
    }

    /**
     * Shared by every send in this class; it only logs, so callers get no success or failure
     * signal.
     */
    RequestCallback callback = new RequestCallback<Void>() {
        @Override
        public void onSuccess(Void param) {
            YLog.i("==send message onSuccess==");
        }

        @Override
        public void onFailed(int code) {
            YLog.i("==send message onFailed==" + code);
        }

        @Override
        public void onException(Throwable exception) {
            YLog.i("==send message onException==" + exception.toString());
        }
    };

    /**
     * Sends a custom message with no attachment; the RTC details go as a Gson JSON string under
     * "content", and the four type strings sit beside it as separate extension keys. No user info
     * is added.
     */
    public void sendUgcCustomMessage(String ugcRoomId, String userId, String type, String actionType, String msgType,
                                     String noticeType, String dataType) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(
                ugcRoomId,
                null
        );

        RTCMessageBean bean = new RTCMessageBean();
        bean.setPlatform("Android");
        bean.setUserId(userId);
        bean.setSource("1");
        bean.setType(type);

        String json = new Gson().toJson(bean);
        Map<String, Object> map = message.getRemoteExtension();
        // A freshly built message may carry no extension, so an empty map is made before keys are
        // added.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("content", json);
        map.put("actionType", actionType);
        map.put("dataType", dataType);
        map.put("msgType", msgType);
        map.put("noticeType", noticeType);
        message.setRemoteExtension(map);
        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(callback);
    }

    /**
     * 发送图片消息
     *
     * @param roomId     直播间id
     * @param ugcRoomId  UGC直播间id
     * @param file       图片文件
     * @param commentsId 话题id
     * @param isGuard    守护标识
     */
    public void sendImageMessage(String commentsId, String roomId, String ugcRoomId, File file, String isGuard) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomImageMessage(
                roomId,
                file,
                file.getName()
        );

        message = addUserInfo(message, isGuard);

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(callback);

        noticeCommentsIM(commentsId, roomId, message.getFromAccount(), String.valueOf(message.getTime()));

        YLog.d("roomId = " + roomId + ", ugcRoomId = " + ugcRoomId);

        if (StringUtils.isNotEmpty(ugcRoomId)) {
            // Resends the same file to the UGC room; the empty UGC id stops further forwarding.
            sendImageMessage(commentsId, ugcRoomId, "", file, isGuard);
        }
    }

    /**
     * 发送语音消息
     *
     * @param roomId     直播间id
     * @param ugcRoomId  UGC直播间id
     * @param duration   时间
     * @param file       语音文件
     * @param commentsId 话题id
     * @param isGuard    守护标识
     */
    public void sendAudioMessage(String commentsId, String roomId, String ugcRoomId, int duration, File file, String isGuard) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomAudioMessage(
                roomId,
                file,
                duration
        );

        message = addUserInfo(message, isGuard);

        NIMClient
                .getService(ChatRoomService.class)
                .sendMessage(message, false)
                .setCallback(callback);

        noticeCommentsIM(commentsId, roomId, message.getFromAccount(), String.valueOf(message.getTime()));

        if (StringUtils.isNotEmpty(ugcRoomId)) {
            // Same single forward to the UGC room as for text and images, reusing the duration and
            // file.
            sendAudioMessage(commentsId, ugcRoomId, "", duration, file, isGuard);
        }
    }

    /**
     * 通知发送IM消息成功
     *
     * @param commentsId 话题id
     * @param accId      云信accid
     * @param time       消息发送时间戳
     */
    private void noticeCommentsIM(String commentsId, String roomId, String accId, String time) {
        // Only topic comments are reported; the account and time come from the built message, with
        // the time sent as its decimal string.
        if (commentsId != null) {
            new LiveInteractiveApi().noticeIMComments(commentsId, roomId, accId, time);
        }
    }
}
