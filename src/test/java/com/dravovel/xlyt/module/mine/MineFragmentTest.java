/*
 * Robolectric tests of the mine tab. Each test hosts MineFragment in a bare FragmentActivity
 * through showTab, clicks rows by id and reads which activity the click started from the host's
 * shadow. setUp and tearDown both sign out and clear the shared RedPointEvent counts, so no test
 * inherits an account or an event count from another. Tests that need an account call signIn
 * before showTab, so the tab is created already signed in. Screens a row opens are built from the
 * Intent the click produced, so they receive the same extras the tab passes.
 */
package com.dravovel.xlyt.module.mine;

import static com.dravovel.xlyt.module.user.UserTestSupport.settle;
import static com.dravovel.xlyt.module.user.UserTestSupport.signIn;
import static com.dravovel.xlyt.module.user.UserTestSupport.signOut;
import static com.dravovel.xlyt.module.user.UserTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.user.UserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewParent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.home.HomeTestSupport;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.mine.favorite.MyFavouriteActivity;
import com.dravovel.xlyt.module.mine.interactive.MyInteractiveActivity;
import com.dravovel.xlyt.module.mine.myevent.MyEventActivity;
import com.dravovel.xlyt.module.mine.mymsg.MyMsgActivity;
import com.dravovel.xlyt.module.mine.setting.about.AboutMeActivity;
import com.dravovel.xlyt.module.mine.setting.about.FeedBackActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The "mine" tab: its header and the screens its rows open, signed in and not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class MineFragmentTest {
    /**
     * The activity the fragment is attached to; its shadow queues the Intents started by row
     * clicks. Replaced on every showTab.
     */
    private FragmentActivity host;
    /**
     * Root view of the fragment, used to find rows and the event dot by id.
     */
    private View view;

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        signOut();
        // RedPointEvent is one shared instance, so a count left by an earlier test would otherwise
        // show as a dot here.
        RedPointEvent.getInstance().clearNum();
    }

    @After
    public void tearDown() {
        // Repeated after each test because signIn and setEventNum change shared state that
        // outlives this test instance.
        signOut();
        RedPointEvent.getInstance().clearNum();
    }

    private void showTab() {
        // setup() takes the activity through create, start and resume, so the fragment added next
        // comes up resumed with it.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow runs the transaction at once, so getView on the next line is non-null; a plain
        // commit would leave view null until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        view = fragment.getView();
    }

    /**
     * Clicks the row, then pops the next started Intent from the host's shadow. Each call consumes
     * one Intent, so a row that starts nothing gives null rather than an earlier row's Intent.
     */
    private Intent started(int rowId) {
        view.findViewById(rowId).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Reduces the started Intent to its target class name, or null when nothing started, so
     * results compare directly with Class.getName().
     */
    private String opens(int rowId) {
        Intent next = started(rowId);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signedInUserOpensEachEntry() throws Exception {
        signIn();
        showTab();
        // The header shows the signed-in account's nickname in place of the sign-in prompt.
        assertEquals("听友小熊", ((TextView) view.findViewById(R.id.mine_name_txt)).getText().toString());
        // With an account, every row opens its own screen; LoginActivity here would mean the tab
        // saw the user as signed out.
        assertEquals(MyMsgActivity.class.getName(), opens(R.id.mine_head_layout));
        assertEquals(MyScoreActivity.class.getName(), opens(R.id.mine_score_rl));
        assertEquals(UserLevelActivity.class.getName(), opens(R.id.mine_level_rl));
        assertEquals(MineInviteActivity.class.getName(), opens(R.id.mine_invite_rl));
        assertEquals(MyFavouriteActivity.class.getName(), opens(R.id.mine_favourite_rl));
        assertEquals(MyInteractiveActivity.class.getName(), opens(R.id.mine_interactive_rl));
        assertEquals(MyEventActivity.class.getName(), opens(R.id.mine_event_rl));
        assertEquals(FeedBackActivity.class.getName(), opens(R.id.mine_feedback_rl));
        assertEquals(AboutMeActivity.class.getName(), opens(R.id.mine_about_rl));
    }

    @Test
    public void signedOutUserIsSentToLogin() {
        showTab();
        assertEquals("点击登录", ((TextView) view.findViewById(R.id.mine_name_txt)).getText().toString());
        // Signed out, the header and the account rows all lead to LoginActivity instead of their
        // own screens.
        assertEquals(LoginActivity.class.getName(), opens(R.id.mine_head_layout));
        assertEquals(LoginActivity.class.getName(), opens(R.id.mine_score_rl));
        assertEquals(LoginActivity.class.getName(), opens(R.id.mine_event_rl));
        // feedback and about need no account
        assertEquals(FeedBackActivity.class.getName(), opens(R.id.mine_feedback_rl));
        assertEquals(AboutMeActivity.class.getName(), opens(R.id.mine_about_rl));
    }

    @Test
    public void newEventsShowADotThatOpeningTheEventsClears() throws Exception {
        signIn();
        showTab();
        // Dot beside the events row; it is hidden while the count is zero.
        View dot = view.findViewById(R.id.mine_event_point);
        assertEquals(View.GONE, dot.getVisibility());
        // The count lives on the shared RedPointEvent. Posting that instance on the default
        // EventBus makes the tab re-read it, and settle lets delivery and the view update finish
        // before visibility is checked.
        RedPointEvent.getInstance().setEventNum(2);
        EventBus.getDefault().post(RedPointEvent.getInstance());
        settle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Opening the events row is expected to reset the count to 0 and hide the dot; settle lets
        // that update land.
        opens(R.id.mine_event_rl);
        settle();
        assertEquals(0, RedPointEvent.getInstance().getEventNum());
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void myEventsListTheStandInsEvents() throws Exception {
        signIn();
        // Built directly rather than from a row click, since only the list contents are checked.
        final MyEventActivity activity = Robolectric.buildActivity(MyEventActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.myevent_list);
        // The list fills from a network reply, so the test waits until both events are in the
        // adapter before reading a row.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView inflates a fresh row, so the row need not be laid out on
        // screen.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("春季音乐会报名", ((TextView) first.findViewById(R.id.event_title_txt)).getText().toString());
    }

    @Test
    public void signedOutTabHasNoEventDot() {
        // The count is set before the tab exists and while signed out; the dot must still stay
        // hidden, and building the tab must start no activity.
        RedPointEvent.getInstance().setEventNum(3);
        showTab();
        assertEquals(View.GONE, view.findViewById(R.id.mine_event_point).getVisibility());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void favouritesListTheStandInsNews() throws Exception {
        signIn();
        final MyFavouriteActivity activity = Robolectric.buildActivity(MyFavouriteActivity.class).setup().get();
        // settle runs main-looper work queued during setup before the list is looked up and
        // polled.
        settle();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("成都地铁新线路开通", ((TextView) first.findViewById(R.id.tv_album_name)).getText().toString());
    }

    @Test
    public void profileSavesTheSexChosenWithAFinger() throws Exception {
        signIn();
        showTab();
        // The profile screen is built from the Intent the header click produced.
        MyMsgActivity profile = Robolectric.buildActivity(MyMsgActivity.class, started(R.id.mine_head_layout)).setup().get();
        // The account starts with sex "0"; picking the woman option and saving is expected to
        // store "1".
        assertEquals("0", UserInfo.getUser().getSex());
        HomeTestSupport.touch(profile.findViewById(R.id.msg_woman));
        // 保存 lies below the screen's end: the form scrolls to it, as a finger would
        View save = profile.findViewById(R.id.complete_btn);
        // Walks up from the save button to its nearest ScrollView ancestor; the loop ends at null
        // when there is none, which the assertion then reports.
        ViewParent form = save.getParent();
        while (form != null && !(form instanceof ScrollView)) {
            form = form.getParent();
        }
        assertTrue("the profile form scrolls", form instanceof ScrollView);
        ((ScrollView) form).scrollTo(0, save.getBottom());
        HomeTestSupport.touch(save);
        // Saving is asynchronous; the screen finishing marks the reply, after which the toast and
        // the stored sex are checked.
        waitFor(() -> profile.isFinishing());
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", UserInfo.getUser().getSex());
    }

    @Test
    public void feedbacksPhotoCellOpensTheGallery() throws Exception {
        showTab();
        // Still signed out here, since feedback needs no account.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, started(R.id.mine_feedback_rl)).setup().get();
        GridView grid = (GridView) feedback.findViewById(R.id.grid_view);
        // The first cell of the photo grid is the add-photo cell.
        View addPhoto = grid.getChildAt(0);
        // the add-photo cell keeps its 80dp, not a strip
        assertEquals(Math.round(80 * feedback.getResources().getDisplayMetrics().density), addPhoto.getHeight());
        HomeTestSupport.touch(addPhoto);
        // the grid hands the tap on once the pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The gallery is started from the feedback screen, so that activity's shadow holds the
        // Intent, not the host's.
        Intent gallery = shadowOf(feedback).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery is asked to allow at most 3 photos; getIntExtra returns the default 0 when
        // the extra is absent, which would fail here.
        assertEquals(3, gallery.getIntExtra(Album.KEY_INPUT_LIMIT_COUNT, 0));
    }
}
