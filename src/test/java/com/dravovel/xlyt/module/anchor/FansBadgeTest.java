/*
 * Drives MineFansBadgeActivity and ChooseBadgeFragment under Robolectric and checks both what they
 * show and what wearing or removing a fan badge changes. setUp calls useStandInServer, reset and
 * signIn in that order, then registers this object on the default EventBus so onEvent can capture
 * the ChooseBadgeEvent the screen posts after a choice. Tests that assert on request forms create
 * a RecordingServer, which tearDown closes before letting pending work settle and resetting again.
 * openBadges waits until the pager holds its grid before handing it back, so no assertion reads a
 * page that is still being built.
 */
package com.dravovel.xlyt.module.anchor;

import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.reset;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.settle;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.signIn;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dravovel.xlyt.Api.fans.BadgeListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.ChooseBadgeEvent;
import com.dravovel.xlyt.module.fans.MineFansBadgeActivity;
import com.dravovel.xlyt.module.fans.RuleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Fan badges: the user's badges (six to a page, blanks filling the page), wearing one, and the
 * privileges of the badge levels.
 */
@RunWith(RobolectricTestRunner.class)
public class FansBadgeTest {
    /**
     * Assigned only by tests that inspect requests; the rule and sheet tests leave it null, which
     * is why tearDown checks it before closing.
     */
    private AnchorTestSupport.RecordingServer server;
    /**
     * The last ChooseBadgeEvent seen by onEvent; tests poll it with waitFor instead of reading it
     * straight after the click.
     */
    private ChooseBadgeEvent chosen;

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        reset();
        signIn();
        // The default bus is a process-wide singleton, so this registration must be undone in
        // tearDown or a finished test instance would keep receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering comes first so no event raised while the server closes or during settle
        // reaches this instance.
        EventBus.getDefault().unregister(this);
        if (server != null) {
            server.close();
        }
        // Queued work is allowed to finish before reset clears the shared state, so it does not
        // run against a half-reset app.
        settle();
        reset();
    }

    @Subscribe
    public void onEvent(ChooseBadgeEvent event) {
        chosen = event;
    }

    /**
     * Polls until the pager has an adapter and a grid_view child, then settles so that grid's own
     * adapter is populated; findViewById returns the first grid found under the pager.
     */
    private GridView openBadges(final MineFansBadgeActivity activity) throws Exception {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.findViewById(R.id.grid_view) != null);
        settle();
        return (GridView) pager.findViewById(R.id.grid_view);
    }

    @Test
    public void wearsTheBadgeOfAnotherAnchor() throws Exception {
        server = new AnchorTestSupport.RecordingServer();
        MineFansBadgeActivity activity = AnchorTestSupport.open(MineFansBadgeActivity.class);
        GridView grid = openBadges(activity);
        // two badges and four blanks
        assertEquals(6, grid.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh cell for position 1, the second
        // badge.
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("主播小李的粉丝", ((TextView) second.findViewById(R.id.tv_badge_name)).getText().toString());
        // The wear marker is hidden because this badge is not the worn one; position 0 is, as
        // takingTheWornBadgeOffClearsIt shows.
        assertEquals(View.GONE, second.findViewById(R.id.iv_wear).getVisibility());
        // the privileges of the levels
        assertEquals(3, ((GridView) activity.findViewById(R.id.grid_view_privilege)).getAdapter().getCount());

        // Clicking an unworn badge asks to wear it, so the form must carry that badge's anchorId
        // 9002 and isWear 1.
        second.performClick();
        waitFor(() -> chosen != null);
        assertEquals("9002", server.lastForm("/fans/chooseMyFansBadge").get("anchorId"));
        assertEquals("1", server.lastForm("/fans/chooseMyFansBadge").get("isWear"));
        // After the switch the event's list has flipped: the formerly worn first badge reads 0 and
        // the chosen second reads 1, so one badge is worn at a time.
        BadgeListBean.ConBean first = chosen.getDataList().get(0);
        assertEquals("0", first.getIsWear());
        assertEquals("1", chosen.getDataList().get(1).getIsWear());
        // The level info in UserInfo now names the new badge's anchor and intimacy name.
        assertEquals("9002", UserInfo.getUserLevelInfo().getAnchorId());
        assertEquals("小李粉", UserInfo.getUserLevelInfo().getIntimacyName());
    }

    @Test
    public void takingTheWornBadgeOffClearsIt() throws Exception {
        server = new AnchorTestSupport.RecordingServer();
        MineFansBadgeActivity activity = AnchorTestSupport.open(MineFansBadgeActivity.class);
        GridView grid = openBadges(activity);
        // Position 0 starts out worn, which is why its wear marker is visible.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_wear).getVisibility());
        first.performClick();
        waitFor(() -> chosen != null);
        // Clicking the worn badge sends isWear 0, taking it off, and UserInfo's anchorId becomes
        // null rather than keeping the old anchor.
        assertEquals("0", server.lastForm("/fans/chooseMyFansBadge").get("isWear"));
        assertEquals("0", chosen.getDataList().get(0).getIsWear());
        assertEquals(null, UserInfo.getUserLevelInfo().getAnchorId());
    }

    @Test
    public void aBlankCellOnlyInvitesToBecomeAFan() throws Exception {
        server = new AnchorTestSupport.RecordingServer();
        MineFansBadgeActivity activity = AnchorTestSupport.open(MineFansBadgeActivity.class);
        GridView grid = openBadges(activity);
        // Position 4 is one of the blank cells that pad the page to six; clicking it only toasts.
        grid.getAdapter().getView(4, null, grid).performClick();
        assertEquals("快去成为主播粉丝吧！", ShadowToast.getTextOfLatestToast());
        // Settling first runs anything queued by the click, so the negative check below cannot
        // pass merely because a request had not gone out yet.
        settle();
        assertFalse(server.asked("/fans/chooseMyFansBadge"));
    }

    @Test
    public void withoutBadgesTheHintShows() throws Exception {
        // answer replaces the badge-list reply with an empty con array, which switches the
        // activity to its no-badge layout.
        server = new AnchorTestSupport.RecordingServer().answer("/fans/getFansBadgeList", "{\"rt\":1,\"con\":[]}");
        MineFansBadgeActivity activity = AnchorTestSupport.open(MineFansBadgeActivity.class);
        waitFor(() -> activity.findViewById(R.id.ll_no_badge) != null
                && activity.findViewById(R.id.ll_no_badge).getVisibility() == View.VISIBLE);
        // With no badges the pager is hidden as the hint appears.
        assertEquals(View.GONE, activity.findViewById(R.id.viewpager).getVisibility());
    }

    @Test
    public void theQuestionMarkOpensTheIntimacyRules() throws Exception {
        MineFansBadgeActivity activity = AnchorTestSupport.open(MineFansBadgeActivity.class);
        // The question-mark icon starts RuleActivity with ruleType 2; the intent is then reused to
        // open that screen and check it inflates its html view.
        activity.findViewById(R.id.right_img).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("ruleType"));
        RuleActivity rules = AnchorTestSupport.open(RuleActivity.class, next);
        assertNotNull(rules.findViewById(R.id.html));
    }

    @Test
    public void theBadgeSheetOfALiveRoomLeadsToTheBadgePage() throws Exception {
        // The sheet needs a host activity for its fragment manager, so the badge page is opened
        // only to host it.
        MineFansBadgeActivity host = AnchorTestSupport.open(MineFansBadgeActivity.class);
        settle();
        com.dravovel.xlyt.module.fans.ChooseBadgeFragment sheet = new com.dravovel.xlyt.module.fans.ChooseBadgeFragment();
        // intentAnchorId receives an empty anchor list here; the test only needs the sheet's own
        // layout.
        sheet.intentAnchorId(host, new java.util.ArrayList<com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo.ColumnAnchorBean>());
        sheet.show(host.getSupportFragmentManager(), "ChooseBadgeFragment");
        settle();
        // The view exists only once show's transaction has run, which the settle above ensures.
        final View view = sheet.getView();
        waitFor(() -> view.findViewById(R.id.grid_view) != null);
        view.findViewById(R.id.tv_more_privilege).performClick();
        // The more-privileges link leads back to the badge page.
        assertEquals(MineFansBadgeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
