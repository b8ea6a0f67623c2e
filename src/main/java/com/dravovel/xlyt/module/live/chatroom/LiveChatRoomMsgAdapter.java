/*
 * Turns a shared LinkedList of NetEase chat room messages into rows for a live room chat list.
 * getItemViewType sorts each message into one of three row kinds: notification or tip, custom, or
 * user message. getView inflates or reuses that kind's layout through a holder kept in the view
 * tag. It then fills the row from the message's attachment or remote extension, which Gson
 * converts into NimAccount or CustomBaseMode. Guard, level and fan-intimacy badges are turned on
 * per row when the matching Constants switch is set and the data is present. A voice row's click
 * keeps its animation in animPlayVoice so that stopPlayVoiceAnim can reset it later.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.nim.mode.NimAccount;
import com.dravovel.xlyt.Api.topic.bean.RedPaperBean;
import com.dravovel.xlyt.Api.topic.bean.WelfareInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.preview.ComputeBoundsUtil;
import com.dravovel.xlyt.components.preview.PreviewImageUtil;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.nim.custom.CustomBaseMode;
import com.dravovel.xlyt.module.nim.custom.CustomMsgType;
import com.dravovel.xlyt.module.nim.custom.GuardCardInfo;
import com.dravovel.xlyt.module.nim.custom.MsgGiftInfo;
import com.dravovel.xlyt.module.nim.helper.ChatRoomNotificationHelper;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.video.VideoEvent;
import com.dravovel.xlyt.util.ImageUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.CommentMenuDialog;
import com.dravovel.xlyt.view.RichText;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseAdapter over chat room messages with three row layouts; every bind resets the views it may
 * have changed before, because ListView hands back recycled rows.
 */
public class LiveChatRoomMsgAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read colours and drawables, load images and open the copy dialog.
     */
    private Context context;
    /**
     * Holds the caller's list by reference, so getCount and getItem always read its current
     * contents; the caller must notify the adapter after changing it.
     */
    private LinkedList<ChatRoomMessage> msgList;
    /**
     * Room types 11 and 21 switch user rows to the UGC bubble background; other values use the
     * left message bubble for non-guard senders.
     */
    private int roomType = 0;

    /**
     * The three row kinds must stay in the range 0 to VIEW_TYPE_COUNT - 1, because ListView keeps
     * one recycle pool per value returned by getItemViewType.
     */
    private static final int ITEM_TYPE_NOTICE_MSG = 0;
    private static final int ITEM_TYPE_USER_MSG = 1;
    private static final int ITEM_TYPE_CUSTOM_MSG = 2;
    private static final int VIEW_TYPE_COUNT = 3;

    /**
     * The voice animation started last, shared by all rows, so a new tap can stop the previous
     * row's animation before starting its own.
     */
    private AnimationDrawable animPlayVoice;

    public LiveChatRoomMsgAdapter(Context context, LinkedList<ChatRoomMessage> data, int roomType){
        this.context = context;
        this.msgList = data;
        this.roomType = roomType;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int position) {
        return msgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so inserting a message at the head of the list shifts the
        // id of every row after it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    /**
     * Notification and tip messages share the notice layout, custom messages get the custom
     * layout, and every other type (text, audio, image and the rest) falls to the user layout.
     */
    @Override
    public int getItemViewType(int position) {
        MsgTypeEnum type = msgList.get(position).getMsgType();
        if(type == MsgTypeEnum.notification || type == MsgTypeEnum.tip) {
            return ITEM_TYPE_NOTICE_MSG;
        }
        else if(type == MsgTypeEnum.custom){
            return ITEM_TYPE_CUSTOM_MSG;
        }
        else {
            return ITEM_TYPE_USER_MSG;
        }
    }

    /**
     * Binds one row: it picks the layout from the message type, reuses the holder when ListView
     * passes back a view of the same kind, then fills only that kind's views.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is taken from the same position as the message, so the holder cast below
        // matches the view that ListView recycled for this kind.
        final int type = getItemViewType(position);
        final ChatRoomMessage message = msgList.get(position);
        switch(type) {
            case ITEM_TYPE_NOTICE_MSG:
                NoticeMsgViewHolder noticeMsgViewHolder;
                // A null convertView means a fresh row; its holder is stored in the tag so that
                // later binds skip findViewById.
                if(convertView == null) {
                    convertView = View.inflate(context, R.layout.chat_room_notice_msg_item, null);
                    noticeMsgViewHolder = new NoticeMsgViewHolder(convertView);
                    convertView.setTag(noticeMsgViewHolder);
                } else {
                    noticeMsgViewHolder = (NoticeMsgViewHolder) convertView.getTag();
                }
                // The cast expects a ChatRoomNotificationAttachment; when the attachment is null,
                // the map check below hides all badges.
                ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message.getAttachment();
                String text = ChatRoomNotificationHelper.getNotificationText(context, attachment);

                noticeMsgViewHolder.tvContext.setRichText(text);
                //解析扩展消息 取出等级、勋章等
                Map<String, Object> map = attachment != null ? attachment.getExtension() : null;
                // A null extension map hides all three badges in the else branch, so a reused row
                // does not keep the badges of the message it showed before.
                if (map != null) {
                    // The map is turned into JSON and back so that Gson fills NimAccount fields by
                    // key name; keys NimAccount lacks are dropped and missing ones stay null.
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    NimAccount nimAccount = gson.fromJson(json, NimAccount.class);
                    //守护
                    if (Constants.switchGuardOpen) {
                        // The literal is on the left so that a null isGuard value counts as not a
                        // guard instead of throwing.
                        if("1".equals(nimAccount.getIsGuard())){
                            noticeMsgViewHolder.imgGuard.setVisibility(View.VISIBLE);
                            YPic.with(context).into(noticeMsgViewHolder.imgGuard)
                                    .placeHolder(R.drawable.icon_guard_head_bg)
                                    .resize(20, 20)
                                    .load(Constants.guardIcon);
                        }else{
                            noticeMsgViewHolder.imgGuard.setVisibility(View.GONE);
                        }
                    } else {
                        noticeMsgViewHolder.imgGuard.setVisibility(View.GONE);
                    }

                    //等级
                    if (Constants.switchLevelOpen) {
                        // Each badge sets its visibility in both branches, because a recycled row
                        // may still show the badge of an earlier message.
                        if( !TextUtils.isEmpty(nimAccount.getLevelLogo())){
                            noticeMsgViewHolder.imgLevelLogo.setVisibility(View.VISIBLE);
                            YPic.with(context).into(noticeMsgViewHolder.imgLevelLogo)
                                    .resize(15, 15)
                                    .load(nimAccount.getLevelLogo());
                        }else{
                            noticeMsgViewHolder.imgLevelLogo.setVisibility(View.GONE);
                        }
                    } else {
                        noticeMsgViewHolder.imgLevelLogo.setVisibility(View.GONE);
                    }
                    //粉丝
                    if (Constants.switchFansOpen) {
                        // The intimacy block is shown only when an icon URL exists; name and level
                        // are set as plain text alongside it.
                        if( !TextUtils.isEmpty(nimAccount.getIntimacyIcon())){
                            noticeMsgViewHolder.rlIntimacy.setVisibility(View.VISIBLE);
                            noticeMsgViewHolder.tvIntimacyName.setText(nimAccount.getIntimacyName());
                            noticeMsgViewHolder.tvIntimacyLevel.setText(nimAccount.getIntimacyLevel());

                            if (!TextUtils.isEmpty(nimAccount.getIntimacyIcon())) {
                                YPic.with(context).into(noticeMsgViewHolder.imgIntimacyIcon).resize(50, 15)
                                        .placeHolder(R.drawable.icon_badge_pic)
                                        .load(nimAccount.getIntimacyIcon());

                            }
                        }else{
                            noticeMsgViewHolder.rlIntimacy.setVisibility(View.GONE);
                        }
                    } else {
                        noticeMsgViewHolder.rlIntimacy.setVisibility(View.GONE);
                    }
                } else {
                    noticeMsgViewHolder.imgGuard.setVisibility(View.GONE);
                    noticeMsgViewHolder.imgLevelLogo.setVisibility(View.GONE);
                    noticeMsgViewHolder.rlIntimacy.setVisibility(View.GONE);
                }

                break;
            case ITEM_TYPE_USER_MSG:
                UserMsgViewHolder userMsgViewHolder;
                if(convertView == null) {
                    convertView = View.inflate(context, R.layout.chat_room_user_msg_item, null);
                    userMsgViewHolder = new UserMsgViewHolder(convertView);
                    convertView.setTag(userMsgViewHolder);
                } else {
                    userMsgViewHolder = (UserMsgViewHolder) convertView.getTag();
                }

                // All three content views are hidden first and the handler for this message type
                // makes one visible again, so a recycled row never shows stale text, voice or
                // image content.
                userMsgViewHolder.textMsg.setVisibility(View.GONE);
                userMsgViewHolder.voiceLayout.setVisibility(View.GONE);
                userMsgViewHolder.imgMsg.setVisibility(View.GONE);
                // Types other than text, audio and image get no handler and leave the content area
                // empty, but still show the sender's name and badges.
                final MsgTypeEnum msgTypeEnum = message.getMsgType();
                if (msgTypeEnum == MsgTypeEnum.text) {
                    handleTextMessage(userMsgViewHolder.textMsg, message);
                }else if(msgTypeEnum == MsgTypeEnum.audio) {
                    handleAudioMessage(userMsgViewHolder.voiceLayout,userMsgViewHolder.voiceTxt,userMsgViewHolder.voiceImg, message);
                }else if(msgTypeEnum == MsgTypeEnum.image) {
                    handleImageMessage(userMsgViewHolder.imgMsg, message);
                }
                // Gson writes a null extension as the string "null"; it is replaced with "{}" so
                // that fromJson returns an empty NimAccount, not null, and the getters below stay
                // callable.
                String json = new Gson().toJson(message.getRemoteExtension());
                NimAccount nimAccount = new Gson().fromJson("null".equals(json) ? "{}" : json, NimAccount.class);

                String name;

                // Anchors get the anchor tag colour and everyone else gets yellow; the nickname is
                // HTML-escaped so that characters such as < or & in it are not read as markup by
                // setRichText.
                if("1".equals(nimAccount.getIsAnchor())){
                   name = "<font color='" + context.getResources().getColor(R.color.font_anchor_tag) + "'>" +  escapeHtml(nimAccount.getNickName()) + "</font>";

                }else{
                    name = "<font color='" + context.getResources().getColor(R.color.font_yellow) + "'>" +  escapeHtml(nimAccount.getNickName()) + "</font>";
                }

                // For example, a user named a&b becomes a&amp;b inside a font tag, and RichText
                // shows it as a&b.
                userMsgViewHolder.tvUserName.setRichText(name);
                //守护
                if (Constants.switchGuardOpen) {
                    // A guard sender gets the guard icon, a custom text colour and a bubble picked
                    // by name; other senders are reset to the default bubble and white text.
                    if("1".equals(nimAccount.getIsGuard())){
                        userMsgViewHolder.imgGuard.setVisibility(View.VISIBLE);
                        YPic.with(context).into(userMsgViewHolder.imgGuard).placeHolder(R.drawable.icon_guard_head_bg)
                                .resize(20, 20)
                                .load(Constants.guardIcon);

                        //守护者聊天字体颜色
                        if(!StringUtils.isEmpty(nimAccount.getGuardColor()) && nimAccount.getGuardColor().startsWith("#")){
                            // The "#" prefix check keeps empty or non-colour values away from
                            // Color.parseColor, which accepts forms like #RRGGBB or #AARRGGBB.
                            userMsgViewHolder.textMsg.setTextColor(Color.parseColor(nimAccount.getGuardColor()));
                        }else{
                            userMsgViewHolder.textMsg.setTextColor(context.getResources().getColor
                                    (R.color.white));
                        }
                        //守护者聊天背景
                        //先恢复默认的
                        if(11 == roomType || 21 == roomType){
                            // In room types 11 and 21, the bubble entry named "默认" is given the
                            // UGC bubble drawable before the guard's bubble name is looked up.
                            UserInfo.getBubbleInfo("默认").setBubblePic(R.drawable.icon_ugc_chat_bubble);
                        }
                        // The same bubble drawable goes on the text, voice and image views, so
                        // whichever one is visible for this message matches the guard's style.
                        userMsgViewHolder.textMsg.setBackgroundResource(UserInfo.getBubbleInfo
                                (nimAccount.getGuardBubbleName()).getBubblePic());
                        userMsgViewHolder.voiceLayout.setBackgroundResource(UserInfo.getBubbleInfo
                                (nimAccount.getGuardBubbleName()).getBubblePic());
                        userMsgViewHolder.imgMsg.setBackgroundResource(UserInfo.getBubbleInfo
                                (nimAccount.getGuardBubbleName()).getBubblePic());

                    }else{
                        userMsgViewHolder.imgGuard.setVisibility(View.GONE);
                        // The non-guard branch also resets background and text colour, undoing
                        // guard styling left on a recycled row.
                        if(11 == roomType || 21 == roomType) {
                            userMsgViewHolder.textMsg.setBackgroundResource(R.drawable.icon_ugc_chat_bubble);
                            userMsgViewHolder.voiceLayout.setBackgroundResource(R.drawable.icon_ugc_chat_bubble);
                            userMsgViewHolder.imgMsg.setBackgroundResource(R.drawable.icon_ugc_chat_bubble);
                            userMsgViewHolder.textMsg.setTextColor(context.getResources().getColor
                                    (R.color.white));
                        } else {
                            userMsgViewHolder.textMsg.setBackgroundResource(R.drawable.icon_msg_left_bg);
                            userMsgViewHolder.voiceLayout.setBackgroundResource(R.drawable.icon_msg_left_bg);
                            userMsgViewHolder.imgMsg.setBackgroundResource(R.drawable.icon_msg_left_bg);

                            userMsgViewHolder.textMsg.setTextColor(context.getResources().getColor
                                    (R.color.white));
                        }
                    }
                } else {
                    userMsgViewHolder.imgGuard.setVisibility(View.GONE);
                }

                //粉丝
                if (Constants.switchFansOpen) {
                    if( !TextUtils.isEmpty(nimAccount.getIntimacyIcon())){
                        userMsgViewHolder.rlIntimacy.setVisibility(View.VISIBLE);
                        userMsgViewHolder.tvIntimacyName.setText(nimAccount.getIntimacyName());
                        userMsgViewHolder.tvIntimacyLevel.setText(nimAccount.getIntimacyLevel());

                        if (!TextUtils.isEmpty(nimAccount.getIntimacyIcon())) {
                            YPic.with(context).into(userMsgViewHolder.imgIntimacyIcon).resize(50, 15)
                                    .placeHolder(R.drawable.icon_badge_pic)
                                    .load(nimAccount.getIntimacyIcon());

                        }
                    }else{
                        userMsgViewHolder.rlIntimacy.setVisibility(View.GONE);
                    }
                } else {
                    userMsgViewHolder.rlIntimacy.setVisibility(View.GONE);
                }
                //头像
                YPic.with(context).into(userMsgViewHolder.imgUserIcon).resize(30, 30)
                        .shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no)
                        .load(nimAccount.getIcon());
                //等级
                if (Constants.switchLevelOpen) {
                    // The level logo is loaded at 15x15 only when a logo URL is present; otherwise
                    // it is hidden, so an old logo does not remain on the row.
                    if( !TextUtils.isEmpty(nimAccount.getLevelLogo())){
                        userMsgViewHolder.imgLevelLogo.setVisibility(View.VISIBLE);
                        YPic.with(context).into(userMsgViewHolder.imgLevelLogo).resize(15, 15)
                                .load(nimAccount.getLevelLogo());
                    }else{
                        userMsgViewHolder.imgLevelLogo.setVisibility(View.GONE);
                    }
                } else {
                    userMsgViewHolder.imgLevelLogo.setVisibility(View.GONE);
                }

                break;
            case ITEM_TYPE_CUSTOM_MSG:
                CustomMsgViewHolder customMsgViewHolder;
                if(convertView == null) {
                    convertView = View.inflate(context, R.layout.chat_room_custom_msg_item, null);
                    customMsgViewHolder = new CustomMsgViewHolder(convertView);
                    convertView.setTag(customMsgViewHolder);
                } else {
                    customMsgViewHolder = (CustomMsgViewHolder) convertView.getTag();
                }

                // Both custom layouts start hidden; a message that matches no branch below, such
                // as content "-1" or an unhandled data type, ends up as an empty row.
                customMsgViewHolder.layoutCustom.setVisibility(View.GONE);
                customMsgViewHolder.layoutGuard.setVisibility(View.GONE);
                // The try block covers the parsing and the handlers. A null extension, null
                // content, a null presenter flag or malformed JSON ends in the catch, which hides
                // the row instead of crashing the list.
                try {
                    // The remote extension is turned into JSON and read as CustomBaseMode, which
                    // carries msgType, dataType or actionType, and content as a nested JSON
                    // string.
                    Map<String, Object> customMsgMap=message.getRemoteExtension();
                    String customMsg = new Gson().toJson(customMsgMap);

                    CustomBaseMode customBaseMode = new Gson().fromJson(customMsg,
                            CustomBaseMode.class);
                    if(CustomMsgType.MsgType.data.toString().equals(customBaseMode.getMsgType())) { //数据消息：福利、红包、守护
                        // 内容为 "-1" 的消息不显示
                        if(!customBaseMode.getContent().equals("-1")) {
                          // Data types 251 and 301 share the plain custom layout, and 360 uses the
                          // guard card; any other data type keeps both layouts hidden.
                          if (customBaseMode.getDataType() == 301 || customBaseMode.getDataType() == 251) {  //红包或福利
                              handleCustomMessage(customMsgViewHolder, customBaseMode);
                          } else if (customBaseMode.getDataType() == 360) {
                              handleGuardMessage(customMsgViewHolder, customBaseMode);
                          }
                        }
                    } else if(CustomMsgType.MsgType.action.toString().equals(customBaseMode.getMsgType())) { //行为消息：礼物
                        // getActionType is turned into a string and compared with the name of the
                        // reward constant; other action types keep the row empty.
                        if(!customBaseMode.getContent().equals("-1")
                                && String.valueOf(customBaseMode.getActionType()).equals(CustomMsgType.ActionType.reward.toString())) { //礼物
                            handleCustomMessage(customMsgViewHolder, customBaseMode);
                        }
                    }
                }
                catch (Exception e){
                    // Visibility is reset again because the exception may be thrown after a
                    // handler has already made a layout visible.
                    e.printStackTrace();
                    customMsgViewHolder.layoutCustom.setVisibility(View.GONE);
                    customMsgViewHolder.layoutGuard.setVisibility(View.GONE);
                }

                break;
        }
        return convertView;
    }

    /**
     * Fills the plain custom row for gifts, welfare and red packets from the JSON in content; it
     * must be called after getView has hidden both layouts.
     */
    private void handleCustomMessage(CustomMsgViewHolder customMsgViewHolder, CustomBaseMode customMsgMode) {
        // The shared views are reset before the null check, so even a null mode leaves a cleared,
        // visible layout with no leftover icon or drawable.
        customMsgViewHolder.layoutCustom.setVisibility(View.VISIBLE);//礼物、福利、红包
        customMsgViewHolder.layoutGuard.setVisibility(View.GONE);//守护
        customMsgViewHolder.tvCustomMsg.setCompoundDrawables(null, null, null, null);//清除
        customMsgViewHolder.imgLevel.setVisibility(View.GONE);
        if (null == customMsgMode) {
            return;
        }
        String msgType = customMsgMode.getMsgType();//消息类型

        if (CustomMsgType.MsgType.action.toString().equals(msgType)) {

            if(String.valueOf(customMsgMode.getActionType()).equals(CustomMsgType.ActionType.reward.toString())) { //送礼物
                String text;
                // Content holds the gift as a nested JSON string; Gson maps it onto MsgGiftInfo by
                // field name.
                MsgGiftInfo msgGiftInfo = new Gson().fromJson(customMsgMode.getContent(), MsgGiftInfo.class);
                String userName = msgGiftInfo.getUserName();
                // Names longer than five characters are cut to five plus "...": for example,
                // "ABCDEFGH" becomes "ABCDE...". Null names skip this step.
                if (null != userName && userName.length() > 5) {
                    userName = userName.substring(0, 5) + "...";
                }
                String anchorName = msgGiftInfo.getAnchorpersonName();
                if (null != anchorName && anchorName.length() > 5) {
                    anchorName = anchorName.substring(0, 5) + "...";
                }
                // Escaping runs after truncation, so a cut can never split an entity such as &amp;
                // in half.
                userName = escapeHtml(userName);
                anchorName = escapeHtml(anchorName);
                //主播与其他用户的名字使用不同颜色
                if(msgGiftInfo.getIsPresenter().equals("1")){
                    // A null presenter flag makes this equals call throw; the try block in getView
                    // catches it and hides the row.
                    userName = "<font color='"+context.getResources().getColor(R.color
                            .font_anchor_tag)+"'>"+userName+"</font>";
                }else{
                    userName =  "<font color='"+context.getResources().getColor(R.color
                            .font_yellow)+"'>"+userName+"</font>" ;
                }
                // When a level icon is present it is shown in imgLevel, and the text starts with
                // &nbsp; to leave a gap after the icon.
                if(!TextUtils.isEmpty(msgGiftInfo.getUserLevelIcon())) {
                    customMsgViewHolder.imgLevel.setVisibility(View.VISIBLE);
                    YPic.with(context).into(customMsgViewHolder.imgLevel).resize(15, 15)
                            .load(msgGiftInfo.getUserLevelIcon());
                    // Example result: &nbsp;<font color='c'>ABCDE...</font> 送给 <font
                    // color='c'>XYZ</font> 3个 <img src="url">, where the gift icon is drawn inline
                    // by RichText.
                    text = "&nbsp;" + userName
                            + " 送给 "
                            + "<font color='"
                            + context.getResources().getColor(R.color.font_anchor_tag)
                            + "'>" + anchorName + "</font> "
                            + msgGiftInfo.getPresentNum()
                            + "个 <img src=\"" + msgGiftInfo.getPresentIcon() + "\">";
                }else{
                    customMsgViewHolder.imgLevel.setVisibility(View.GONE);
                    text = userName
                            + " 送给 "
                            + "<font color='"
                            + context.getResources().getColor(R.color.font_anchor_tag)
                            + "'>" + anchorName + "</font> "
                            + msgGiftInfo.getPresentNum()
                            + "个 <img src=\"" + msgGiftInfo.getPresentIcon() + "\">";

                }

                // The two extra arguments are each 15dp converted to pixels by Util.dip2px; the
                // welfare text below passes the same pair.
                customMsgViewHolder.tvCustomMsg.setRichText(text, Util.dip2px(context, 15), Util.dip2px(context, 15));
            }
        } else if (CustomMsgType.MsgType.data.toString().equals(msgType)) {

            // Welfare and red-packet rows follow the same pattern: an optional level icon as an
            // inline image, then the anchor name in the anchor colour, then a fixed phrase.
            if (251 == customMsgMode.getDataType()) { //福利

                String text;
                WelfareInfoBean info = new Gson().fromJson(customMsgMode.getContent(), WelfareInfoBean.class);
                // The icon URL is escaped as well because it sits inside a single-quoted src
                // attribute, where a quote would end the attribute early.
                if (!TextUtils.isEmpty(info.getUserLevelIcon())) {
                    text = "<img src=\'" + escapeHtml(info.getUserLevelIcon()) + "\'/>";
                    text += "<font color='"
                            + context.getResources().getColor(R.color.font_anchor_tag)
                            + "'>&nbsp;" + escapeHtml(info.getAnchorpersonName()) + "</font>"
                            +  "  发福利啦 ";
                } else {
                    text = "<font color='"
                            + context.getResources().getColor(R.color.font_anchor_tag)
                            + "'>" + escapeHtml(info.getAnchorpersonName()) + "</font>"
                            +  "  发福利啦 ";
                }

                customMsgViewHolder.tvCustomMsg.setRichText(text, Util.dip2px(context, 15), Util.dip2px(context, 15));
                Resources res = context.getResources();
                Drawable drawable ;
                if ("sc".equals("xl")) {
                    drawable = res.getDrawable(R.drawable.icon_welfare_xl);
                } else {
                    drawable = res.getDrawable(R.drawable.icon_welfare);
                }
                // setCompoundDrawables uses the bounds already set on the drawable, so they are
                // set first to a square of 16 times Screen.density pixels.
                drawable.setBounds(0, 0,(int)(16* Screen.density),(int)(16* Screen.density));
                // The drawable goes on the right side; handleCustomMessage clears it at the start
                // of each bind, so gift rows do not inherit it.
                customMsgViewHolder.tvCustomMsg.setCompoundDrawables(null, null, drawable, null);

            } else if (301 == customMsgMode.getDataType()) {//红包

                String text;
                RedPaperBean info = new Gson().fromJson(customMsgMode.getContent(), RedPaperBean.class);
                if (!TextUtils.isEmpty(info.getUserLevelIcon())) {
                    text = "<img src=\'" + escapeHtml(info.getUserLevelIcon()) + "\'/>";
                    text += "<font color='"
                            + context.getResources().getColor(R.color.font_anchor_tag)
                            + "'>&nbsp;" + escapeHtml(info.getAnchorpersonName()) + "</font>"
                            +  "  发红包啦 ";
                } else {
                    text = "<font color='"
                            + context.getResources().getColor(R.color.font_anchor_tag)
                            + "'>" + escapeHtml(info.getAnchorpersonName()) + "</font>"
                            +  "  发红包啦 ";
                }

                // The red-packet text uses the plain setRichText overload, without the 15dp size
                // arguments used for the gift and welfare texts.
                customMsgViewHolder.tvCustomMsg.setRichText(text);
                Resources res = context.getResources();
                Drawable drawable;
                if ("sc".equals("xl")) {
                    drawable = res.getDrawable(R.drawable.icon_red_papger_xl);
                } else {
                    drawable = res.getDrawable(R.drawable.icon_red_papger);
                }
                // As with the welfare icon, the bounds must be set before setCompoundDrawables or
                // the drawable has no size.
                drawable.setBounds(0, 0,(int)(16* Screen.density),(int)(16* Screen.density));
                customMsgViewHolder.tvCustomMsg.setCompoundDrawables(null, null, drawable, null);

            }
        }
    }

    /**
     * Null passes through as null; otherwise TextUtils.htmlEncode replaces <, >, &, ' and " with
     * entities, so "a<b" becomes "a&lt;b".
     */
    private static String escapeHtml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    private void openMenuDialog(String content) {
        // Opens a menu whose copy action puts content on the clipboard through
        // CommentMenuDialog.copy; the delete callback does nothing.
        final CommentMenuDialog commentMenuDialog = new CommentMenuDialog(context, true, false,
                new CommentMenuDialog.OptionSelectListener() {
                    @Override
                    public void onCopy() {
                        CommentMenuDialog.copy(context, content);
                    }

                    @Override
                    public void onDelete() {
                    }
                });
        commentMenuDialog.open();
    }

    /**
     * Shows the message text and attaches a long-press menu for copying it.
     */
    private void handleTextMessage(TextView textMsg, ChatRoomMessage message) {
        textMsg.setVisibility(View.VISIBLE);
        textMsg.setText(message.getContent());
        // A new listener is set on every bind, so a recycled row copies its current message rather
        // than the earlier one.
        textMsg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The text is read from the view when the long press happens, so it is the text
                // displayed at that moment.
                String copyTxt = ((TextView) view).getText().toString();
                openMenuDialog(copyTxt);
                // Returning false leaves the long click unconsumed, so other long-click handling
                // further up can still run.
                return false;
            }
        });
    }

    /**
     * Loads the image attachment into the thumbnail and opens a full preview of it on click.
     */
    private void handleImageMessage(final ImageView imageView, ChatRoomMessage message) {
        imageView.setVisibility(View.VISIBLE);
        // The preview expects a list, so the single image is wrapped in a one-item list and always
        // opened at index 0.
        final List<ImgListBean> imgList = new ArrayList<>();
        String imgUrl = ((ImageAttachment) message.getAttachment()).getUrl();
        ImageUtil.setImageView(imgUrl, imageView);
        ImgListBean img = new ImgListBean(imgUrl, "0");
        imgList.add(img);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //imgList图片集合 imageView控件
                ComputeBoundsUtil.computeSingleBoundsBackward(imageView, imgList, 0);
                // The thumbnail bounds are computed first so that the preview screen can start
                // from the thumbnail's position on screen.
                PreviewImageUtil.startActivity(context, imgList, 0);
            }
        });
    }

    private void handleAudioMessage(RelativeLayout voiceLayout,TextView voiceTxt, ImageView voiceImg, ChatRoomMessage message) {
        voiceLayout.setVisibility(View.VISIBLE);
        // Duration comes in milliseconds; anything under one second is raised to 1 so that the
        // label never shows 0.
        double dTime = ((AudioAttachment) message.getAttachment()).getDuration()/1000.0;
        if (dTime < 1) {
            dTime = 1;
        }

        // Rounded to whole seconds with a trailing quote mark: 2600 ms gives 2.6, which rounds to
        // 3, shown as 3"; 300 ms is raised to 1 and shown as 1".
        String duration = (int) Math.round(dTime) + "\"";
        final String audioUrl = ((AudioAttachment) message.getAttachment()).getUrl();
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click posts a VoiceEvent of type 1 carrying the URL, pauses MyPlayer when
                // the player service reports state 1, posts a VideoEvent with event 302, and then
                // switches the voice animation to this row.
                VoiceEvent voiceEvent = new VoiceEvent();
                voiceEvent.setUrl(audioUrl);
                voiceEvent.setType(1);
                EventBus.getDefault().post(voiceEvent);
                //暂停正在播放的
                if(XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1){
                    MyPlayer.getInstance(context).mPause();
                }
                VideoEvent videoEvent = new VideoEvent();
                videoEvent.setEvent(302);
                EventBus.getDefault().post(videoEvent);
                //停止其他语音的动画
                stopPlayVoiceAnim();
                // voiceImg must hold an AnimationDrawable or this cast throws. Stopping first and
                // then replacing the field means only one row animates at a time.
                animPlayVoice = (AnimationDrawable) voiceImg.getDrawable();
                animPlayVoice.start();
            }
        });

        YLog.i("语音消息： "+audioUrl);

        voiceTxt.setText(duration);
    }

    /**
     * Stops the voice animation started last and shows its first frame again; the field is left
     * set, so repeated calls are harmless.
     */
    public void stopPlayVoiceAnim(){
        if (animPlayVoice != null) {
            animPlayVoice.stop();
            animPlayVoice.selectDrawable(0);
        }

    }

    /**
     * Caches the views of the user row layout so that each bind skips findViewById; the field set
     * must match chat_room_user_msg_item.
     */
    private static class UserMsgViewHolder {
        private RichText tvUserName;
        private TextView textMsg;
        private RelativeLayout voiceLayout;
        private TextView voiceTxt;
        private ImageView voiceImg;
        private ImageView imgMsg;
        private ImageView imgLevelLogo;
        private ImageView imgGuard;
        private ImageView imgUserIcon;

        private RelativeLayout rlIntimacy;
        private ImageView imgIntimacyIcon;
        private TextView tvIntimacyName;
        private TextView tvIntimacyLevel;

        /**
         * Each lookup casts to the widget class the layout is expected to use, so changing a
         * widget type in the layout needs the matching change here.
         */
        public UserMsgViewHolder(View itemView) {

            this.tvUserName = (RichText) itemView.findViewById(R.id.tv_user_name);
            this.textMsg = (TextView) itemView.findViewById(R.id.text_msg);
            this.voiceLayout = (RelativeLayout)itemView.findViewById(R.id.voice_layout);
            this.voiceTxt = (TextView)itemView.findViewById(R.id.voice_txt);
            this.voiceImg = (ImageView)itemView.findViewById(R.id.voice_img);
            this.imgMsg = (ImageView) itemView.findViewById(R.id.img_msg);
            this.imgLevelLogo = (ImageView) itemView.findViewById(R.id.img_level_logo);
            this.imgGuard = (ImageView) itemView.findViewById(R.id.img_guard);
            this.imgUserIcon = (ImageView) itemView.findViewById(R.id.img_user_icon);

            rlIntimacy = (RelativeLayout) itemView.findViewById(R.id.rl_intimacy);
            imgIntimacyIcon = (ImageView) itemView.findViewById(R.id.img_intimacy_icon);
            tvIntimacyName = (TextView) itemView.findViewById(R.id.tv_intimacy_name);
            tvIntimacyLevel = (TextView) itemView.findViewById(R.id.tv_intimacy_level);
        }
    }

    /**
     * Caches the views of the notice row layout: the rich text line plus the same guard, level and
     * intimacy badges as user rows.
     */
    private static class NoticeMsgViewHolder{
        private RichText tvContext;
        private ImageView imgLevelLogo;
        private ImageView imgGuard;

        private RelativeLayout rlIntimacy;
        private ImageView imgIntimacyIcon;
        private TextView tvIntimacyName;
        private TextView tvIntimacyLevel;

        public NoticeMsgViewHolder(View itemView) {
            this.tvContext = (RichText) itemView.findViewById(R.id.tv_content);
            this.imgLevelLogo = (ImageView) itemView.findViewById(R.id.img_level_logo);
            this.imgGuard = (ImageView) itemView.findViewById(R.id.img_guard);

            rlIntimacy = (RelativeLayout) itemView.findViewById(R.id.rl_intimacy);
            imgIntimacyIcon = (ImageView) itemView.findViewById(R.id.img_intimacy_icon);
            tvIntimacyName = (TextView) itemView.findViewById(R.id.tv_intimacy_name);
            tvIntimacyLevel = (TextView) itemView.findViewById(R.id.tv_intimacy_level);
        }

    }

    /**
     * Caches the views of the custom row layout. It holds two alternative blocks: the plain gift,
     * welfare and red-packet line, and the guard card, and getView shows at most one of them.
     */
    private static class CustomMsgViewHolder {
        private LinearLayout layoutCustom;
        private ImageView imgLevel;
        private RichText tvCustomMsg;
        private LinearLayout layoutGuard;
        private RelativeLayout rlGuardCard;
        private ImageView imgAnchorHead;
        private ImageView imgAnchorLevel;
        private TextView tvAnchorName;
        private ImageView imgUserHead;
        private TextView tvUserName;
        private TextView tvGuardMsg;
        private RichText tvGuardDay;

        public CustomMsgViewHolder(View itemView) {
            this.layoutCustom = (LinearLayout) itemView.findViewById(R.id.layout_custom);
            this.imgLevel = (ImageView) itemView.findViewById(R.id.img_level);
            this.tvCustomMsg = (RichText) itemView.findViewById(R.id.tv_custom_msg);
            this.layoutGuard = (LinearLayout) itemView.findViewById(R.id.layout_guard);
            this.rlGuardCard = (RelativeLayout) itemView.findViewById(R.id.rl_guard_card);
            this.imgAnchorHead = (ImageView) itemView.findViewById(R.id.img_anchor_head);
            this.imgAnchorLevel = (ImageView) itemView.findViewById(R.id.img_anchor_level);
            this.tvAnchorName = (TextView) itemView.findViewById(R.id.tv_anchor_name);
            this.imgUserHead = (ImageView) itemView.findViewById(R.id.img_user_head);
            this.tvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
            this.tvGuardMsg = (TextView) itemView.findViewById(R.id.tv_guard_msg);
            this.tvGuardDay = (RichText) itemView.findViewById(R.id.tv_guard_day);
        }
    }

    // 处理守护消息
    private void handleGuardMessage(CustomMsgViewHolder customMsgViewHolder, CustomBaseMode customMsgMode) {
        // Shows the guard card in place of the plain custom line, then fills it from GuardCardInfo
        // parsed out of content.
        customMsgViewHolder.layoutCustom.setVisibility(View.GONE);
        customMsgViewHolder.layoutGuard.setVisibility(View.VISIBLE);
        if (360 == customMsgMode.getDataType()
               ) { // 成为守护
            GuardCardInfo info = new Gson().fromJson(customMsgMode.getContent(), GuardCardInfo.class);
            if ("sc".equals("xl")){
                customMsgViewHolder.tvUserName.setTextColor(context.getResources().getColor(R.color.font_guard_name_xl));
                customMsgViewHolder.rlGuardCard.setBackgroundResource(R.drawable.bg_guard_msg_xl);
            } else {
                customMsgViewHolder.tvUserName.setTextColor(context.getResources().getColor(R.color.font_guard_name_all));
                customMsgViewHolder.rlGuardCard.setBackgroundResource(R.drawable.bg_guard_msg_all);
                // The cast expects imgUserHead to sit directly in a RelativeLayout; the top margin
                // of 34dp is converted to pixels before it is applied.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) customMsgViewHolder.imgUserHead.getLayoutParams();
                layoutParams.setMargins(0, Util.dip2px(context, 34), 0, 0);
                customMsgViewHolder.imgUserHead.setLayoutParams(layoutParams);
            }
            customMsgViewHolder.tvGuardMsg.setText("成为 " + info.getAnchorName() + "主播的守护小天使~");
            // The guard period is wrapped in a font tag in the dark red colour and shown through
            // setRichText, so that the number is rendered in colour.
            String str = "守护期限为 " + "<font color='" + context.getResources().getColor(R.color.font_red_dark) + "'>" + info.getGuardDay() + "</font>天哦~";
            customMsgViewHolder.tvGuardDay.setRichText(str);
            customMsgViewHolder.tvAnchorName.setText(info.getAnchorName());
            YPic.with(context).into(customMsgViewHolder.imgAnchorHead).shape(YPic.Shape.CIRCLE).resize(30,30).placeHolder(R.drawable.default_no)
                    .load(info.getAnchorIcon());
            customMsgViewHolder.tvUserName.setText(info.getUserName());
            YPic.with(context).into(customMsgViewHolder.imgUserHead).shape(YPic.Shape.CIRCLE).resize(40,40).placeHolder(R.drawable.default_no)
                    .load(info.getUserIcon());
            // The anchor level icon is loaded only when the level switch is on and a logo URL
            // exists; its visibility is not changed here.
            if (Constants.switchLevelOpen) {
                if (!TextUtils.isEmpty(info.getLevelLogo())) {
                    YPic.with(context).into(customMsgViewHolder.imgAnchorLevel)
                            .resize(15, 15)
                            .load(info.getLevelLogo());
                }
            }
        }
    }

}
