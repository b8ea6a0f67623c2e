package com.dravovel.xlyt.module.live;

import static com.dravovel.xlyt.module.live.LiveTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.Api.live.mode.ColumnHistoryBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.rank.ColumnRankBean;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.CommonCommentActivity;
import com.dravovel.xlyt.module.live.chatroom.UgcEndLiveActivity;
import com.dravovel.xlyt.module.live.chatroom.UgcNewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.live.history.ColumnHistoryActivity;
import com.dravovel.xlyt.module.live.rank.RankingActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.netease.nimlib.standin.NimStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The screens reached from a live room: column history, topic/vote comments, ranking boards and the
 * end page of a user's live room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {

    /**
     * Robolectric's application context, used only to build the intents that open each screen.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LiveTestSupport.startServer();
        LiveTestSupport.resetIm();
        LiveTestSupport.signOut();
        // Constants keeps the current program and column as statics, so both are cleared to keep
        // one test from reading the choice another test made.
        Constants.curEntity = null;
        Constants.curColumnId = "";
    }

    @After
    public void tearDown() {
        LiveTestSupport.signOut();
        // Only curEntity is cleared here; curColumnId is reset in setUp before the next test.
        Constants.curEntity = null;
    }

    @Test
    public void historyListsProgramsAndOpensLiveOneAsLive() throws Exception {
        // A fresh program object is given to the shared field so the last assertion reads what the
        // row tap wrote into it, not a value left from earlier.
        Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        Intent intent = new Intent(app, ColumnHistoryActivity.class)
                .putExtra("interactiveModelType", "2").putExtra("columnId", "101")
                .putExtra("columnName", "早安四川").putExtra("programId", "2001").putExtra("broadcastId", "31");
        // setup() takes the activity through create, start, resume and visible; the list fills
        // only after the server's answer is processed on the main looper, hence the await below.
        final ColumnHistoryActivity history = Robolectric.buildActivity(ColumnHistoryActivity.class, intent).setup().get();
        assertEquals("早安四川", ((TextView) history.findViewById(R.id.tv_name)).getText().toString());
        final ListView list = history.findViewById(R.id.list_view);
        // await idles the main looper up to 400 times with 25 ms pauses and returns false if the
        // list never reaches three rows, which fails the test instead of hanging it.
        assertTrue(await(() -> list.getAdapter().getCount() == 3));
        // Passing no recycled view makes the adapter build a fresh row for position 0, exactly as
        // the list would show it, without scrolling.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("早安四川", ((TextView) row.findViewById(R.id.tv_program_name)).getText().toString());
        assertEquals("直播中", ((TextView) row.findViewById(R.id.tv_program_status)).getText().toString());
        assertEquals("07:00 - 09:00", ((TextView) row.findViewById(R.id.tv_program_time)).getText().toString());

        // Calls the list's item click listener as a tap on row 0 would.
        list.performItemClick(row, 0, 0);

        // getNextStartedActivity pops the oldest intent the activity started and returns null when
        // there is none.
        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals(XlChatRoomActivity.class.getName(), started.getComponent().getClassName());
        // Status "2" matches the live status that LiveTestSupport.roomIntent sends for the shipped
        // live room.
        assertEquals("2", started.getStringExtra("status"));
        assertEquals("room101", started.getStringExtra("roomId"));
        // Besides starting the room, the tap copies the chosen program's id, 2001, into the shared
        // current program.
        assertEquals("2001", Constants.curEntity.getId());
    }

    @Test
    public void aLiveColumnLinkOpensItsLiveProgramAndPlaysIt() throws Exception {
        // banners, hot searches and recommendations open a live column this way; the player
        // service is the one StartActivity starts
        Robolectric.buildService(com.dravovel.xlyt.components.service.XlPlayerService.class).create();
        // The jump is given a bare activity and only the column id 101; the room starts after
        // asynchronous work, so the intent is polled for below.
        com.dravovel.xlyt.util.JumpUtil.jumpColumnLive(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "101");
        // A one-element array lets the lambda hand back the intent it found, since a lambda may
        // capture only effectively final locals.
        final Intent[] started = new Intent[1];
        // Each poll pops at most one started intent; the first non-null one is kept and checked.
        assertTrue(await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(XlChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("2", started[0].getStringExtra("status"));
        // the live program plays, and the player schedules its refresh from the program's end time
        assertEquals("1", Constants.curEntity.getType());
        // The stored end time, 09:00:00, matches the 07:00 - 09:00 slot the history screen shows
        // for the same live program.
        assertEquals("09:00:00", Constants.curEntity.getEndTime());
    }

    @Test
    public void historyOpensForecastAsPreview() throws Exception {
        Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        Intent intent = new Intent(app, ColumnHistoryActivity.class)
                .putExtra("interactiveModelType", "3").putExtra("columnId", "101").putExtra("programId", "2001");
        final ColumnHistoryActivity history = Robolectric.buildActivity(ColumnHistoryActivity.class, intent).setup().get();
        final ListView list = history.findViewById(R.id.list_view);
        assertTrue(await(() -> list.getAdapter().getCount() == 3));
        // The third row's bean reports programType 3; tapping it must open the room with status
        // "1" and store type "3" in the current program.
        ColumnHistoryBean.ColumnBean forecast = (ColumnHistoryBean.ColumnBean) list.getAdapter().getItem(2);
        assertEquals(3, forecast.getProgramType());

        // Position and id are both 2, matching the row view built for position 2.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals("1", started.getStringExtra("status"));
        assertEquals("3", Constants.curEntity.getType());
    }

    @Test
    public void topicCommentsListAndRefuseBlankComment() throws Exception {
        // Signed in, so sending reaches the blank check rather than the login redirect that the
        // guest test below expects.
        LiveTestSupport.signIn();
        Intent intent = new Intent(app, CommonCommentActivity.class)
                .putExtra("correlateId", "t1").putExtra("type", 19).putExtra("isAnchor", false);
        final CommonCommentActivity comments = Robolectric.buildActivity(CommonCommentActivity.class, intent).setup().get();
        final ListView list = comments.findViewById(R.id.comment_list_view);
        // Waits for at least one comment row, so the screen has loaded its answer before the send
        // is tried.
        assertTrue(await(() -> list.getAdapter().getCount() > 0));

        ((TextView) comments.findViewById(R.id.et_input)).setText("  ");
        // The input holds two spaces, so the check treats whitespace-only text as blank, not only
        // an empty field.
        comments.findViewById(R.id.tv_send).performClick();

        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestSendingCommentGoesToLogin() throws Exception {
        // No signIn: setUp left the user signed out.
        Intent intent = new Intent(app, CommonCommentActivity.class).putExtra("correlateId", "v1").putExtra("type", 24);
        final CommonCommentActivity comments = Robolectric.buildActivity(CommonCommentActivity.class, intent).setup().get();
        // settle idles the looper 21 times over about half a second, so the screen's first answers
        // arrive before the input is typed.
        LiveTestSupport.settle();

        ((TextView) comments.findViewById(R.id.et_input)).setText("我投地铁");
        // With non-blank text and no user, sending starts the login screen instead of posting.
        comments.findViewById(R.id.tv_send).performClick();

        Intent started = shadowOf(comments).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void rankingBoardSwitchesToColumnPraise() throws Exception {
        // rankingType "XNB" picks the board the screen opens with.
        Intent intent = new Intent(app, RankingActivity.class).putExtra("rankingType", "XNB");
        final RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        LiveTestSupport.settle();

        // createPopupWindow is called directly with the title view as its anchor, giving the board
        // picker without tapping the title.
        PopupWindow popup = ranking.createPopupWindow(ranking, ranking.findViewById(R.id.tv_rank_title));
        ListView names = popup.getContentView().findViewById(R.id.list_view);
        // The picker lists three boards.
        assertEquals(3, names.getAdapter().getCount());
        // Row 1 is the second board name, the column praise board.
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 1);

        // The title changes at once, but the list refills only after the new board's answer
        // arrives.
        assertEquals("栏目点赞榜", ((TextView) ranking.findViewById(R.id.tv_rank_title)).getText().toString());
        // liveInteractive/columnRanking.json: three columns.
        assertTrue(await(() -> {
            // The list is looked up again on every poll and may briefly be null or lack an adapter
            // while the board switches.
            ListView list = ranking.findViewById(R.id.rank_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 3
                    && list.getAdapter().getItem(0) instanceof ColumnRankBean.ColumnRankItem;
        }));
    }

    @Test
    public void userRoomWhoseLiveEndsGoesToEndPage() throws Exception {
        // Every user's live row opens its room as live ("2"); the anchor ends it over IM (type 61).
        final UgcNewChatRoomActivity room = LiveTestSupport.open(UgcNewChatRoomActivity.class, LiveTestSupport.tapSection(3));
        // tapSection(3) taps the fourth section row of the interactive list and returns the intent
        // it started; the room counts as open once its video area is visible.
        assertTrue(await(() -> room.findViewById(R.id.ll_video).getVisibility() == View.VISIBLE));

        NimStandIn.get().receiveChatRoomMessages(Collections.singletonList(
                ChatRoomRulesTest.custom("ugc601", "data", null, 61, "{\"videoStatus\":\"0\"}")));

        // The room finishes itself and starts the end page, passing its column, col601.
        assertTrue(await(room::isFinishing));
        Intent started = shadowOf(room).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UgcEndLiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("col601", started.getStringExtra("columnId"));
    }

    @Test
    public void endedUserLiveRowOpensTheEndPage() throws Exception {
        // the row's channel has one program, whose column info says the video is off
        Intent intent = LiveTestSupport.tapSection(4);
        // The fifth section row starts program p602, the ended user live the room below is opened
        // for.
        assertEquals("p602", intent.getStringExtra("programId"));
        final UgcNewChatRoomActivity room = LiveTestSupport.open(UgcNewChatRoomActivity.class, intent);
        // No IM message is sent here: the room finishes on its own after loading the program's
        // data.
        assertTrue(await(room::isFinishing));
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(UgcEndLiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("col602", started.getStringExtra("columnId"));
    }
}
