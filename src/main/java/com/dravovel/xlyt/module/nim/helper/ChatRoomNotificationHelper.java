/*
 * Builds the display text for a chat room notification attachment, which may contain HTML. Target
 * nicknames are HTML-escaped and joined with commas. When the attachment has an extension, they
 * are wrapped in a font tag whose color depends on the isAnchor value found there. A phrase chosen
 * by the notification type is then added through the buildText overloads. A null attachment gives
 * an empty string, and types not listed fall back to attachment.toString().
 */
package com.dravovel.xlyt.module.nim.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.nim.mode.NimAccount;
import com.dravovel.xlyt.R;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;

import java.util.List;
import java.util.Map;

/**
 * 聊天室通知消息帮助类。
 */
public class ChatRoomNotificationHelper {

    /**
     * 根据通知消息内容构造显示的文案
     */
    public static String getNotificationText(Context context, ChatRoomNotificationAttachment attachment) {
        // The empty default is returned unchanged for a null attachment.
        String text = "";
        if (attachment == null) {
            return text;
        }
        String targets = getTargetNicks(attachment);
        Map<String, Object> extension = attachment.getExtension();
        if (extension != null) {
            //主播与普通观众使用不同颜色标记
            Gson gson = new Gson();
            String json = gson.toJson(extension);
            NimAccount bean = gson.fromJson(json, NimAccount.class);
            if ("1".equals(bean.getIsAnchor())) {
                //主播
                targets = "<font color='" + context.getResources().getColor(R.color.font_anchor_tag) + "'>" + targets + "</font>";
            } else {
                //观众
                targets = "<font color='" + context.getResources().getColor(R.color.font_yellow) + "'>" + targets + "</font>";
            }
        }
        switch (attachment.getType()) {
            case ChatRoomMemberIn:
                // The empty prefix is skipped by buildText, so the result is the targets followed
                // by the arrival phrase.
                text = buildText("", targets, "  来了");
                break;
            case ChatRoomMemberExit:
                text = buildText(targets, "  走了");
                break;
            case ChatRoomMemberBlackAdd:
                // 聊天室成员(被管理员拉入黑名单)
                text = buildText(targets, "被管理员拉入黑名单");
                break;
            case ChatRoomMemberBlackRemove:
                // 聊天室成员(被管理员解除拉黑)
                text = buildText(targets, "被管理员解除拉黑");
                break;
            case ChatRoomMemberMuteAdd:
                // 聊天室成员(被管理员禁言)
                text = buildText(targets, "被管理员禁言");
                break;
            case ChatRoomMemberMuteRemove:
                // 聊天室成员(被管理员解除禁言)
                text = buildText(targets, "被管理员解除禁言");
                break;
            case ChatRoomManagerAdd:
                // 被任命管理员身份
                text = buildText(targets, "被任命管理员身份");
                break;
            case ChatRoomManagerRemove:
                // 被解除管理员身份
                text = buildText(targets, "被解除管理员身份");
                break;
            case ChatRoomCommonAdd:
                // 被设为普通成员
                text = buildText(targets, "被设为普通成员");
                break;
            case ChatRoomCommonRemove:
                // 被取消普通成员
                text = buildText(targets, "被取消普通成员");
                break;
            case ChatRoomClose:
                // 直播间被关闭
                text = buildText("直播间被关闭");
                break;
            case ChatRoomInfoUpdated:
                // 直播间信息已更新
                text = buildText("直播间信息已更新");
                break;
            case ChatRoomMemberKicked:
                // 成员被踢出直播间
                text = buildText(targets, "被踢出直播间");
                break;
            case ChatRoomMemberTempMuteAdd:
                // 成员被临时禁言
                text = buildText(targets, "被临时禁言");
                break;
            case ChatRoomMemberTempMuteRemove:
                // 成员被解除临时禁言
                text = buildText(targets, "被解除临时禁言");
                break;
            case ChatRoomMyRoomRoleUpdated:
                // 更新自己的角色信息
                text = buildText(targets, "更新了自己的角色信息");
                break;
            case ChatRoomQueueChange:
                // 麦序队列中有变更
                text = buildText(targets, "麦序队列中有变更");
                break;
            case ChatRoomRoomMuted:
                // 全员禁言
                text = buildText("全体禁言，管理员可发言");
                break;
            case ChatRoomRoomDeMuted:
                // 解除全体禁言
                text = buildText("解除全体禁言");
                break;
            default:
                // Types not handled above show the attachment's own toString output.
                text = attachment.toString();
                break;
        }
        return text;
    }

    /**
     * Joins the target nicknames with commas, so ["A","B"] becomes "A,B". The trailing comma is
     * removed. An empty or null list gives "". Each nickname is HTML-escaped because the text may
     * be placed inside a font tag. A null entry is appended as the text "null" by StringBuilder.
     */
    private static String getTargetNicks(ChatRoomNotificationAttachment attachment) {
        StringBuilder sb = new StringBuilder();
        attachment.getTargets();
        List<String> nicks = attachment.getTargetNicks();
        if (attachment.getTargetNicks() != null) {
            // 昵称之间以逗号分隔
            for (int i = 0; i < nicks.size(); i++) {
                String nick = nicks.get(i);
                sb.append(nick == null ? null : TextUtils.htmlEncode(nick));
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

        }
        return sb.toString();
    }

    /**
     * Concatenates the parts that are not empty, with no separators. Null or empty parts are left
     * out, so buildText(null, "A", " x") gives "A x".
     */
    private static String buildText(String pre, String targets, String operate) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(pre)) {
            sb.append(pre);
        }
        if (!TextUtils.isEmpty(targets)) {
            sb.append(targets);
        }
        if (!TextUtils.isEmpty(operate)) {
            sb.append(operate);
        }
        return sb.toString();
    }

    /**
     * Overload with no prefix; it passes null, which the three-part version skips.
     */
    private static String buildText(String targets, String operate) {
        return buildText(null, targets, operate);
    }

    /**
     * Overload for messages without targets; only the operation text is used.
     */
    private static String buildText(String operate) {
        return buildText(null, operate);
    }
}
