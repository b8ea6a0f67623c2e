/*
 * Follows the taps a user makes to reach the live screens, and checks the intent each tap starts
 * and the screen it opens. Started intents are read with Robolectric's getNextStartedActivity,
 * then passed to buildActivity or LiveTestSupport.open to check the next screen. The data comes
 * from JSON files on the local backend, named in the comments. setUp and tearDown both clear
 * Constants.curEntity, because opening a room from the interactive list sets it.
 */
package com.dravovel.xlyt.module.live;

import static com.dravovel.xlyt.module.live.LiveTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCInteractiveActivity;
import com.dravovel.xlyt.module.live.chatroom.UgcNewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.content.ColumnContentActivity;
import com.dravovel.xlyt.module.live.rank.RankingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Getting to the live screens the way a user does: from the interactive list into a radio room or a
 * user's live room, and from a room to its content and rankings.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveNavigationTest {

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
        // This clears the entity that interactiveListOpensLiveRoom leaves set to 2001.
        Constants.curEntity = null;
    }

    @Test
    public void interactiveListOpensLiveRoom() throws Exception {
        Intent intent = new Intent(app, FCInteractiveActivity.class).putExtra("title", "互动");
        final FCInteractiveActivity screen = Robolectric.buildActivity(FCInteractiveActivity.class, intent).setup().get();
        // liveInteractive/index.json: three radio live sections and two users' lives after the
        // broadcast and rank headers.
        assertTrue(await(() -> {
            ListView list = screen.findViewById(R.id.listView);
            // Header and footer views are subtracted, so only the five data rows are counted.
            return list != null && list.getAdapter() != null
                    && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 5;
        }));
        ListView list = screen.findViewById(R.id.listView);
        ListAdapter adapter = list.getAdapter();
        // The first data row sits right after the headers, at the index equal to the header count.
        View first = adapter.getView(list.getHeaderViewsCount(), null, list);
        assertEquals("早安四川 直播互动", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        first.performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(XlChatRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("room101", started.getStringExtra("roomId"));
        assertEquals("101", started.getStringExtra("columnId"));
        assertEquals("2", started.getStringExtra("status"));
        // Besides starting the room, the click stores the row's entity, with id 2001, in
        // Constants.curEntity.
        assertEquals("2001", Constants.curEntity.getId());
    }

    @Test
    public void userLiveRowOpensLiveUserRoom() throws Exception {
        // The user's live row asks for its channel's programs (interactive/program/list@broadCastId=u1.json,
        // one program) and opens one live room for it.
        Intent started = LiveTestSupport.tapSection(3);
        assertEquals(UgcNewChatRoomActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ugc601", started.getStringExtra("roomId"));
        assertEquals("2", started.getStringExtra("status"));
        LiveTestSupport.settle();
        // After settling, the application has no further started activity, so the row opens only
        // the one room.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        final UgcNewChatRoomActivity room = LiveTestSupport.open(UgcNewChatRoomActivity.class, started);

        // getProgramColumnInfo.json: the video is on, so the room shows it live with its praise
        // count, and RTC live (getColumnAnchorInfo.json) shows the link-up button and seats.
        assertTrue(await(() -> room.findViewById(R.id.ll_video).getVisibility() == View.VISIBLE));
        assertFalse(room.isFinishing());
        assertEquals("368", ((TextView) room.findViewById(R.id.tv_praise_num)).getText().toString());
        assertTrue(await(() -> room.findViewById(R.id.gv_rtc).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_rtc).getVisibility());
    }

    @Test
    public void roomContentTagListsColumnContent() throws Exception {
        final XlChatRoomActivity room = Robolectric.buildActivity(XlChatRoomActivity.class,
                LiveTestSupport.xlRoomIntent(app)).setup().get();
        // The tag is clicked only once it is enabled, after the room has loaded its column data.
        assertTrue(await(() -> room.findViewById(R.id.tv_tag_content).isEnabled()));

        room.findViewById(R.id.tv_tag_content).performClick();

        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(ColumnContentActivity.class.getName(), started.getComponent().getClassName());
        final ColumnContentActivity content = Robolectric.buildActivity(ColumnContentActivity.class, started).setup().get();
        final ListView list = content.findViewById(R.id.list_view);
        // The content screen lists two items, and the title of the first is checked.
        assertTrue(await(() -> list.getAdapter().getCount() == 2));
        View video = list.getAdapter().getView(0, null, list);
        assertEquals("直播间幕后花絮", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void roomCoinCountOpensCoinRanking() throws Exception {
        final XlChatRoomActivity room = Robolectric.buildActivity(XlChatRoomActivity.class,
                LiveTestSupport.xlRoomIntent(app)).setup().get();
        // The coin count is hidden until the room has loaded, so the test waits before clicking
        // it.
        assertTrue(await(() -> room.findViewById(R.id.ll_rmb).getVisibility() == View.VISIBLE));

        room.findViewById(R.id.ll_rmb).performClick();

        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), started.getComponent().getClassName());
        // Tapping the coin count asks for the XNB ranking board.
        assertEquals("XNB", started.getStringExtra("rankingType"));
    }

    @Test
    public void leavingTheLiveTabsBeforeTheirCategoriesArriveDoesNotCrash() throws Exception {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        NewLiveMainFragment tabs = new NewLiveMainFragment();
        // commitNow adds the fragment at once, so its view and pager exist before the screen is
        // torn down.
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        ViewPager pager = tabs.getView().findViewById(R.id.view_pager);
        // The user goes back before the category list comes; it comes after.
        screen.pause().stop().destroy();
        LiveTestSupport.settle();
        // The category list arrives after destroy, yet the test does not crash and the pager gets
        // no adapter.
        assertNull(pager.getAdapter());
    }
}
