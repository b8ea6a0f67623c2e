/*
 * Drives the live chat rooms under Robolectric and checks what they do with incoming and outgoing
 * messages. setUp starts the local backend, resets IM, signs out and clears Constants.curEntity,
 * so each test starts with no login and no chosen entity. tearDown signs out again and turns off
 * the guard switch, which openUserRoomWelcomingGuards turns on. Messages are built with the NIM
 * builders (textFrom, custom, memberIn) and pushed into the room by receive. Results are read back
 * from the chat ListView through LiveRoomTest's messageList and indexOfText, or from the room's
 * own views. Most checks poll with await, because the room fills in after the messages arrive.
 */
package com.dravovel.xlyt.module.live;

import static com.dravovel.xlyt.module.live.LiveTestSupport.await;
import static com.dravovel.xlyt.module.live.LiveRoomTest.indexOfText;
import static com.dravovel.xlyt.module.live.LiveRoomTest.messageList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.UgcNewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.nim.custom.CustomMsgUtil;
import com.dravovel.xlyt.module.nim.helper.IMHelper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.standin.NimStandIn;

import standin.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Rules of the chat room that the jobs rest on: which incoming messages the chat list keeps,
 * how custom messages change the room, sends that fail, and the replay (status "3") room.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomRulesTest {

    /**
     * Application context, set fresh in each setUp and used to build room intents.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LiveTestSupport.startServer();
        LiveTestSupport.resetIm();
        LiveTestSupport.signOut();
        Constants.curEntity = null;
    }

    @After
    public void tearDown() {
        LiveTestSupport.signOut();
        Constants.switchGuardOpen = false;
    }

    /**
     * Opens an XlChatRoomActivity from the shared room intent, waits until its chat fragment has a
     * list view, then settles. Tests can then receive messages straight into a ready list. The
     * await result is asserted, so a room that never shows its list fails here rather than later.
     */
    private XlChatRoomActivity openRoom() throws Exception {
        final XlChatRoomActivity room = Robolectric.buildActivity(XlChatRoomActivity.class,
                LiveTestSupport.xlRoomIntent(app)).setup().get();
        assertTrue(await(() -> messageList(room) != null));
        LiveTestSupport.settle();
        return room;
    }

    /**
     * Builds a received text marked as sent successfully, with a remote extension holding a
     * nickname and isAnchor "0". These are the sender details that textWithoutSenderDetailsIsShown
     * leaves out.
     */
    private static ChatRoomMessage textFrom(String account, String roomId, String text) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        Map<String, Object> user = new HashMap<>();
        user.put("nickName", "听友" + account);
        user.put("isAnchor", "0");
        message.setRemoteExtension(user);
        message.setFromAccount(account);
        message.setStatus(MsgStatusEnum.success);
        return message;
    }

    /**
     * Builds a custom room message whose remote extension carries msgType, dataType and content,
     * plus actionType when it is not null. The sender is always anchor9001 and the status is
     * success. It is public and static, so other test classes can build room events the same way.
     */
    public static ChatRoomMessage custom(String roomId, String msgType, String actionType, int dataType, String content) {
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, null);
        Map<String, Object> map = new HashMap<>();
        map.put("msgType", msgType);
        // A null actionType leaves the key out altogether, as for the type 9 data message in
        // othersEntryShowsOnlyWhileEntryMessagesAreOn.
        if (actionType != null) {
            map.put("actionType", actionType);
        }
        map.put("dataType", dataType);
        map.put("content", content);
        message.setRemoteExtension(map);
        message.setFromAccount("anchor9001");
        message.setStatus(MsgStatusEnum.success);
        return message;
    }

    /**
     * All given messages go to receiveChatRoomMessages as one list, so several messages arrive in
     * one batch. The two-guard and two-gift tests rely on this.
     */
    private static void receive(ChatRoomMessage... messages) {
        ArrayList<ChatRoomMessage> list = new ArrayList<>();
        Collections.addAll(list, messages);
        NimStandIn.get().receiveChatRoomMessages(list);
    }

    @Test
    public void chatListKeepsOthersTextOfThisRoomOnly() throws Exception {
        IMHelper.imLogin("u1001", "token-u1001", null);
        final XlChatRoomActivity room = openRoom();

        // One batch holds a text for this room and one for room999, and only the first should
        // reach the list.
        receive(textFrom("u2002", LiveTestSupport.ROOM_ID, "前排围观"),
                textFrom("u2003", "room999", "别的直播间"));

        assertTrue(await(() -> indexOfText(messageList(room), "前排围观") >= 0));
        // This is checked only once the first text has shown, since both arrived in the same
        // batch.
        assertEquals(-1, indexOfText(messageList(room), "别的直播间"));
    }

    @Test
    public void textWithoutSenderDetailsIsShown() throws Exception {
        IMHelper.imLogin("u1001", "token-u1001", null);
        final XlChatRoomActivity room = openRoom();
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(LiveTestSupport.ROOM_ID, "没有资料的听友");
        message.setRemoteExtension(null); // a sender that adds no user details
        message.setFromAccount("u2004");
        message.setStatus(MsgStatusEnum.success);

        receive(message);

        assertTrue(await(() -> indexOfText(messageList(room), "没有资料的听友") >= 0));
        ListView list = messageList(room);
        // The row is built through the adapter to show that, with a null extension, the message
        // text still fills text_msg.
        View row = list.getAdapter().getView(indexOfText(list, "没有资料的听友"), null, list);
        assertEquals("没有资料的听友", ((TextView) row.findViewById(R.id.text_msg)).getText().toString());
    }

    @Test
    public void ownTextComingBackIsNotShownTwice() throws Exception {
        IMHelper.imLogin("u1001", "token-u1001", null);
        final XlChatRoomActivity room = openRoom();

        // A null commentsId makes this a plain chat text, unlike
        // commentTextIsLeftToTheReplyScreen, which passes "c1".
        CustomMsgUtil.getInstance().sendTextMessage(null, LiveTestSupport.ROOM_ID, "", "只出现一次", "0");
        assertTrue(await(() -> indexOfText(messageList(room), "只出现一次") >= 0));
        // The server echoing the user's own text to the room adds no second row.
        receive(textFrom("u1001", LiveTestSupport.ROOM_ID, "只出现一次"));
        LiveTestSupport.settle();

        ListView list = messageList(room);
        // Every matching row is counted, because indexOfText would stop at the first match and
        // miss a duplicate after it.
        int count = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ChatRoomMessage message = (ChatRoomMessage) list.getAdapter().getItem(i);
            if ("只出现一次".equals(message.getContent())) {
                count++;
            }
        }
        assertEquals(1, count);
    }

    @Test
    public void sendWithoutImLoginShowsNothing() throws Exception {
        // There is no imLogin call here, unlike the other send tests, so the send happens without
        // an IM login.
        final XlChatRoomActivity room = openRoom();

        CustomMsgUtil.getInstance().sendTextMessage(null, LiveTestSupport.ROOM_ID, "", "没有登录云信", "0");
        // Settling before the negative check keeps it from passing just because a row had not yet
        // had time to appear.
        LiveTestSupport.settle();

        assertEquals(-1, indexOfText(messageList(room), "没有登录云信"));
    }

    @Test
    public void commentTextIsLeftToTheReplyScreen() throws Exception {
        IMHelper.imLogin("u1001", "token-u1001", null);
        final XlChatRoomActivity room = openRoom();

        // A text sent for a comment (commentsId set) carries isCommentText: the reply screen shows
        // it already, so the room does not add it again.
        CustomMsgUtil.getInstance().sendTextMessage("c1", LiveTestSupport.ROOM_ID, "", "评论同步到聊天", "0");
        LiveTestSupport.settle();

        // The settle above matters for the same reason: without it, the absence of the row would
        // prove nothing.
        assertEquals(-1, indexOfText(messageList(room), "评论同步到聊天"));
    }

    @Test
    public void praiseMessageSetsPraiseCount() throws Exception {
        final XlChatRoomActivity room = openRoom();
        final TextView praise = room.findViewById(R.id.tv_praise_num);
        // The praise count first shows the 368 from the server data, so the change that follows
        // can be seen.
        assertTrue(await(() -> "368".equals(praise.getText().toString())));

        // actionType 203 carries a total of "369" in its content, and the count shown should
        // become that total.
        receive(custom(LiveTestSupport.ROOM_ID, "action", "203", 0, "{\"total\":\"369\"}"));

        assertTrue(await(() -> "369".equals(praise.getText().toString())));
    }

    @Test
    public void giftMessageShowsGiftAndAddsToAnchorCoins() throws Exception {
        final XlChatRoomActivity room = openRoom();
        final TextView coins = room.findViewById(R.id.tv_rmb_num);
        // getRewardSwitch.json turns gifts on; the first anchor has 520 coins.
        assertTrue(await(() -> "520".equals(coins.getText().toString())));

        // The gift is 3 of an item costing 10 XNB each, for anchor 9001. The test expects it in
        // the first gift bar, with the cost added to the coin count.
        String gift = "{\"showType\":2,\"presentName\":\"鲜花\",\"presentNum\":3,\"presentIcon\":\"\","
                + "\"presentType\":\"XNB\",\"presentCast\":10,\"userName\":\"听友甲\",\"isPresenter\":\"0\","
                + "\"anchorpersonId\":\"9001\",\"anchorpersonName\":\"小雨\"}";
        // actionType 209 is the gift action, and the same code is used in both gift-bar tests
        // below.
        receive(custom(LiveTestSupport.ROOM_ID, "action", "209", 0, gift));

        // 520 + 10 x 3
        assertTrue(await(() -> "550".equals(coins.getText().toString())));
        // The gift bar shows the sender and the gift.
        TextView sender = room.findViewById(R.id.gift_layout1).findViewById(R.id.tv_gift_user_name);
        assertEquals("听友甲", sender.getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.gift_layout1).getVisibility());
    }

    @Test
    public void othersEntryShowsOnlyWhileEntryMessagesAreOn() throws Exception {
        final XlChatRoomActivity room = openRoom();
        // getColumnAnchorInfo.json has messageSwitch "1": entry messages are on.
        receive(memberIn(LiveTestSupport.ROOM_ID, "u3001", "新来的听友"));
        assertTrue(await(() -> countNotices(messageList(room)) >= 1));
        // The count of notification rows is recorded after the first entry, so the final check
        // compares against it.
        int before = countNotices(messageList(room));

        // A data message of type 9 with messageSwitchType 0 turns them off.
        receive(custom(LiveTestSupport.ROOM_ID, "data", null, 9, "{\"messageSwitchType\":0,\"videoStatus\":0}"));
        LiveTestSupport.settle();
        // A second entry arrives after the switch is off. The settles around it let both messages
        // be handled before the count is compared.
        receive(memberIn(LiveTestSupport.ROOM_ID, "u3002", "又一位听友"));
        LiveTestSupport.settle();

        assertEquals(before, countNotices(messageList(room)));
    }

    @Test
    public void roomShowsNoWelcomeBandUntilAGuardComesIn() throws Exception {
        UgcNewChatRoomActivity room = openUserRoomWelcomingGuards();
        String roomId = room.getIntent().getStringExtra("roomId");
        final View welcome = room.findViewById(R.id.welcome_layout);
        // isShown is false until the band and all its parents are visible, so this checks that the
        // band is hidden on opening.
        assertFalse(welcome.isShown());

        receive(memberIn(roomId, "u3001", "守护小明"));

        // awaitRunning polls until the band is actually on screen.
        assertTrue(LiveTestSupport.awaitRunning(welcome::isShown));
        assertEquals("守护小明", ((TextView) welcome.findViewById(R.id.tv_msg)).getText().toString());
    }

    @Test
    public void welcomeBandShowsTwoGuardsComingInTogetherInTurn() throws Exception {
        UgcNewChatRoomActivity room = openUserRoomWelcomingGuards();
        String roomId = room.getIntent().getStringExtra("roomId");
        final View welcome = room.findViewById(R.id.welcome_layout);
        final TextView name = welcome.findViewById(R.id.tv_msg);
        // Only the first guard gets an icon in its notification extension, and the second has
        // none.
        ChatRoomMessage withHead = memberIn(roomId, "u3001", "守护小明");
        ((ChatRoomNotificationAttachment) withHead.getAttachment()).getExtension().put("icon", "http://127.0.0.1:18080/img/live_anchor1.png");

        receive(withHead, memberIn(roomId, "u3002", "守护小红"));

        assertTrue(LiveTestSupport.awaitRunning(welcome::isShown));
        assertEquals("守护小明", name.getText().toString());
        // The second name replaces the first while the band stays shown, so guards who arrive in
        // one batch are shown in arrival order.
        assertTrue(LiveTestSupport.awaitRunning(() -> welcome.isShown() && "守护小红".equals(name.getText().toString())));
        // The second guard, who has no icon, is shown without the head image.
        assertFalse(welcome.findViewById(R.id.img_guard_head).isShown());
    }

    /** Opens a user's live room (its video does not hold back welcomes) with guards welcomed. */
    private static UgcNewChatRoomActivity openUserRoomWelcomingGuards() throws Exception {
        // This turns on guard welcomes, and tearDown turns them off again.
        Constants.switchGuardOpen = true;
        // tapSection(3) gives the intent for the user's live room ugc601, the same one
        // LiveNavigationTest follows.
        UgcNewChatRoomActivity room = LiveTestSupport.open(UgcNewChatRoomActivity.class, LiveTestSupport.tapSection(3));
        LiveTestSupport.settle();
        return room;
    }

    /** A listener (a guard) coming into the room. */
    private static ChatRoomMessage memberIn(String roomId, String account, String nick) {
        // Builds a ChatRoomMemberIn notification for one account and nickname. Its extension
        // always sets isGuard "1" and accountStatus "0", so every entry built here is a guard
        // coming in.
        ChatRoomNotificationAttachment attachment = new ChatRoomNotificationAttachment();
        attachment.setType(NotificationType.ChatRoomMemberIn);
        attachment.setTargets(new ArrayList<>(Collections.singletonList(account)));
        attachment.setTargetNicks(new ArrayList<>(Collections.singletonList(nick)));
        Map<String, Object> extension = new HashMap<>();
        extension.put("nickName", nick);
        extension.put("accountStatus", "0");
        extension.put("isGuard", "1");
        attachment.setExtension(extension);
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.notification, null, attachment);
        message.setFromAccount(account);
        message.setStatus(MsgStatusEnum.success);
        return message;
    }

    /**
     * Counts the rows whose type is notification, which is the type memberIn builds. Text rows are
     * not counted.
     */
    private static int countNotices(ListView list) {
        int count = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ChatRoomMessage) list.getAdapter().getItem(i)).getMsgType() == MsgTypeEnum.notification) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void replayRoomShowsCommentsInsteadOfChat() throws Exception {
        Intent intent = LiveTestSupport.roomIntent(app, NewChatRoomActivity.class);
        // Status "3" opens the room in its replay form.
        intent.putExtra("status", "3");
        final NewChatRoomActivity room = LiveTestSupport.open(NewChatRoomActivity.class, intent);

        // In the replay room, the comments frame is visible while the chat frame and the online
        // count are gone.
        assertEquals(View.VISIBLE, room.findViewById(R.id.ptr_frame_layout).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.frame_layout).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.ll_online).getVisibility());
        final ListView comments = room.findViewById(R.id.comment_list_view);
        assertTrue(await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0));
    }

    @Test
    public void emptyCommentInReplayRoomIsRefused() throws Exception {
        LiveTestSupport.signIn();
        Intent intent = LiveTestSupport.roomIntent(app, NewChatRoomActivity.class);
        intent.putExtra("status", "3");
        final NewChatRoomActivity room = LiveTestSupport.open(NewChatRoomActivity.class, intent);
        LiveTestSupport.settle();

        TextView send = room.findViewById(R.id.tv_send);
        ((TextView) room.findViewById(R.id.et_input)).setText("   ");
        send.setEnabled(true);
        send.performClick();

        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameGiftFromSameSenderAddsToTheShownBar() throws Exception {
        final XlChatRoomActivity room = openRoom();
        // Two of an item costing 1 JF each, from the same sender each time the message is
        // received.
        String gift = "{\"showType\":2,\"presentName\":\"掌声\",\"presentNum\":2,\"presentIcon\":\"\","
                + "\"presentType\":\"JF\",\"presentCast\":1,\"userName\":\"听友乙\",\"isPresenter\":\"0\","
                + "\"anchorpersonId\":\"9001\",\"anchorpersonName\":\"小雨\"}";
        receive(custom(LiveTestSupport.ROOM_ID, "action", "209", 0, gift));
        final TextView combo = room.findViewById(R.id.gift_layout1).findViewById(R.id.tv_gift_num);
        // The first gift shows its count of 2 in the first bar as "x2".
        assertTrue(await(() -> "x2".equals(combo.getText().toString())));

        receive(custom(LiveTestSupport.ROOM_ID, "action", "209", 0, gift));

        // The repeated gift adds to the same bar, since 2 + 2 gives "x4".
        assertTrue(await(() -> "x4".equals(combo.getText().toString())));
        // The second bar stays free for another sender or gift.
        assertFalse(room.findViewById(R.id.gift_layout2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aScreenGiftWithoutPictureDoesNotHoldUpTheNext() throws Exception {
        final XlChatRoomActivity room = openRoom();
        // showType 3 is a full-screen gift, and %s is filled with its screenGif. The first message
        // gets no picture, and the second gets one from the local backend.
        String gift = "{\"showType\":3,\"presentName\":\"火箭\",\"presentNum\":1,\"screenGif\":\"%s\","
                + "\"presentType\":\"XNB\",\"presentCast\":200,\"userName\":\"听友丙\",\"isPresenter\":\"0\","
                + "\"anchorpersonId\":\"9001\",\"anchorpersonName\":\"小雨\"}";
        receive(custom(LiveTestSupport.ROOM_ID, "action", "209", 0, String.format(gift, "")),
                custom(LiveTestSupport.ROOM_ID, "action", "209", 0, String.format(gift, BackendServer.url() + "img/live_cover1.png")));
        final View screen = room.findViewById(R.id.screen_gift_layout);
        // The screen layout becomes visible, so the pictureless first gift did not stop the second
        // from showing.
        assertTrue(await(() -> screen.getVisibility() == View.VISIBLE));
    }
}
