/*
 * Checks the radio live room as a user sees it: its column data, video, anchors, online count and
 * tags on opening; chat messages sent through the reply screen; and the anchor ranking board. Each
 * test starts the local backend, resets IM and signs out first, and signs out again after.
 * messageList and indexOfText are package-level helpers. They find the room's chat list and a text
 * row in it, and ChatRoomRulesTest uses them too.
 */
package com.dravovel.xlyt.module.live;

import static com.dravovel.xlyt.module.live.LiveTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.Api.rank.AnchorRankBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;
import com.dravovel.xlyt.module.live.chatroom.LiveChatRoomMsgFragment;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.live.rank.RankingActivity;
import com.dravovel.xlyt.module.play.reply.ReplyActivity;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The live rooms' jobs: opening a live room, sending a chat message that shows in it, and the
 * rankings.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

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
    }

    @Test
    public void openingLiveRoomShowsColumnAnchorsAndCounts() throws Exception {
        // The video of getProgramColumnInfo.json (a file the stand-in serves) plays 2 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/audio/play_demo2.wav"),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        final XlChatRoomActivity room = Robolectric.buildActivity(XlChatRoomActivity.class,
                LiveTestSupport.xlRoomIntent(app)).setup().get();

        final TextView title = room.findViewById(R.id.tv_top_title);
        // Column title and column name of liveInteractive/getProgramColumnInfo.json.
        assertTrue(await(() -> "周一特别节目（早安四川）".equals(title.getText().toString())));
        assertEquals("368", ((TextView) room.findViewById(R.id.tv_praise_num)).getText().toString());
        // Its videoStatus "1" opens the anchor's video in place of the radio.
        assertTrue(await(() -> ((IjkVideoView) room.findViewById(R.id.video_view)).isPlaying()));
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_video).getVisibility());

        // Two anchors (getColumnAnchorInfo.json) give a looping pager of 2 + 500 pages.
        final ViewPager anchors = room.findViewById(R.id.view_pager);
        // 502 pages come from the two anchors plus 500 pages added for looping.
        assertTrue(await(() -> anchors.getAdapter() != null && anchors.getAdapter().getCount() == 502));

        // The room holds this user once it is entered: base 100 + 1 online.
        final TextView online = room.findViewById(R.id.tv_online_num);
        // The online count of 101 is a base of 100 plus this user.
        assertTrue(await(() -> "101".equals(online.getText().toString())));

        // getColumnResource.json carries a vote and a topic, but no campaign or shop.
        assertTrue(await(() -> room.findViewById(R.id.tv_tag_vote).isEnabled()));
        assertTrue(room.findViewById(R.id.tv_tag_topic).isEnabled());
        assertTrue(room.findViewById(R.id.tv_tag_content).isEnabled());
        assertFalse(room.findViewById(R.id.tv_tag_event).isEnabled());
        assertFalse(room.findViewById(R.id.tv_tag_shop).isEnabled());
    }

    @Test
    public void sentChatMessageShowsInRoom() throws Exception {
        LiveTestSupport.signIn();
        final XlChatRoomActivity room = Robolectric.buildActivity(XlChatRoomActivity.class,
                LiveTestSupport.xlRoomIntent(app)).setup().get();
        assertTrue(await(() -> messageList(room) != null));
        LiveTestSupport.settle();

        // The room's 说点什么 opens the reply screen; its 发布 puts the text in the room's list.
        String[] texts = {"大家早上好", "前排收听"};
        // Each loop opens the reply screen from the room's next started intent, publishes one
        // text, and expects the reply screen to finish.
        for (String words : texts) {
            room.findViewById(R.id.tv_comment).performClick();
            ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class,
                    shadowOf(room).getNextStartedActivity()).setup().get();
            ((EditText) reply.findViewById(R.id.reply_edittext)).setText(words);
            reply.findViewById(R.id.reply_publish).performClick();
            assertTrue(reply.isFinishing());
        }

        ListView list = messageList(room);
        for (String words : texts) {
            // words is a fresh loop variable each time, so the lambda can capture it.
            assertTrue(await(() -> indexOfText(messageList(room), words) >= 0));
            View row = list.getAdapter().getView(indexOfText(list, words), null, list);
            // The name shown comes from the signed-in user, not from the text.
            assertEquals("听友小熊", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
            TextView text = row.findViewById(R.id.text_msg);
            assertEquals(View.VISIBLE, text.getVisibility());
            assertEquals(words, text.getText().toString());
        }
    }

    @Test
    public void rankingShowsAnchorsOfBoard() throws Exception {
        Intent intent = new Intent(app, RankingActivity.class).putExtra("rankingType", "XNB");
        final RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();

        // The title is built from Constants.xnbName, so the check holds whatever that name is set
        // to.
        assertEquals("主播" + Constants.xnbName + "榜",
                ((TextView) ranking.findViewById(R.id.tv_rank_title)).getText().toString());
        // liveInteractive/anchorRanking.json: three anchors, the first one shown on top.
        assertTrue(await(() -> {
            ListView list = ranking.findViewById(R.id.rank_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3;
        }));
        ListView list = ranking.findViewById(R.id.rank_list_view);
        // Item 0 of the adapter is the top entry, and it is checked both as data and as its drawn
        // row.
        AnchorRankBean.AnchorRankItem first = (AnchorRankBean.AnchorRankItem) list.getAdapter().getItem(0);
        assertEquals("小雨", first.getNickName());
        View top = list.getAdapter().getView(0, null, list);
        assertEquals("小雨", ((TextView) top.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("5200", ((TextView) top.findViewById(R.id.tv_score)).getText().toString());
    }

    /**
     * Returns the chat list inside the fragment in frame_layout. It returns null while that slot
     * holds no LiveChatRoomMsgFragment, for example in the replay room, or while the fragment's
     * view is not created yet. Callers poll it with await until it is not null.
     */
    static ListView messageList(android.support.v4.app.FragmentActivity room) {
        Fragment fragment = room.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (!(fragment instanceof LiveChatRoomMsgFragment) || fragment.getView() == null) {
            return null;
        }
        return fragment.getView().findViewById(R.id.msg_list_view);
    }

    /**
     * Returns the position of the first text-type row whose content equals text exactly. It
     * returns -1 when the list or adapter is null or nothing matches, and it skips notification
     * and custom rows even if their content matches. Every item is cast to ChatRoomMessage, so the
     * adapter must hold only those.
     */
    static int indexOfText(ListView list, String text) {
        if (list == null || list.getAdapter() == null) {
            return -1;
        }
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ChatRoomMessage message = (ChatRoomMessage) adapter.getItem(i);
            if (message.getMsgType() == MsgTypeEnum.text && text.equals(message.getContent())) {
                return i;
            }
        }
        return -1;
    }
}
