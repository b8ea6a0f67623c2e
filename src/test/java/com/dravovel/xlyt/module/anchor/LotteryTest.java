/*
 * Drives the anchor's lottery screens: LotterySendActivity with its timed page
 * (LotteryCountFragment) and rush page (LotteryRushFragment), LotteryHistoryActivity with the
 * detail screens it opens, and LotteryRevokeActivity. setUp signs in as anchor 9001 and creates
 * the RecordingServer for every test, so tearDown closes it without a null check. openSend
 * supplies the extras the send screen is opened with, waits until both the lottery parameters and
 * the present list have been requested, and settles; fragment then finds a page by class, and type
 * fills its fields. Tests check whether the send button is clickable, the form posted to
 * LaunchTime or LaunchTop, and whether the activity is finishing.
 */
package com.dravovel.xlyt.module.anchor;

import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.reset;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.settle;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.signInAsAnchor;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.lottery.anchor.LotteryCountFragment;
import com.dravovel.xlyt.module.lottery.anchor.LotteryHistoryActivity;
import com.dravovel.xlyt.module.lottery.anchor.LotteryHistoryDetailActivity;
import com.dravovel.xlyt.module.lottery.anchor.LotteryRevokeActivity;
import com.dravovel.xlyt.module.lottery.anchor.LotteryRushFailActivity;
import com.dravovel.xlyt.module.lottery.anchor.LotteryRushFragment;
import com.dravovel.xlyt.module.lottery.anchor.LotterySendActivity;
import com.dravovel.xlyt.module.mall.MallTestSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The anchor's lotteries: sending a timed or a rush lottery, the history, and revoking one.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {
    /**
     * Always set in setUp, unlike the other anchor test classes.
     */
    private AnchorTestSupport.RecordingServer server;

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        reset();
        signInAsAnchor("9001");
        // Created before any screen opens, so the send screen's first requests are already
        // recorded when openSend waits for them.
        server = new AnchorTestSupport.RecordingServer();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        settle();
        reset();
    }

    private LotterySendActivity openSend() throws Exception {
        // The screen is opened with the anchor, column, program and broadcast extras, plus
        // switchStatus true and columnType 0.
        Intent intent = new Intent().putExtra("anchorId", "9001").putExtra("anchorName", "主播小王")
                .putExtra("columnId", "c201").putExtra("programId", "p301").putExtra("broadcastId", "101")
                .putExtra("switchStatus", true).putExtra("columnType", "0");
        LotterySendActivity activity = AnchorTestSupport.open(LotterySendActivity.class, intent);
        // Both requests must have gone out, and the settle lets their replies be applied, before
        // any page is read.
        waitFor(() -> server.asked("/lottery/getLotteryParameter") && server.asked("/reward/presentList"));
        settle();
        return activity;
    }

    /**
     * Returns the first fragment of the given class in the activity's manager; throwing
     * AssertionError makes a missing page fail with the class name instead of a later
     * NullPointerException.
     */
    private static <T extends Fragment> T fragment(LotterySendActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Sets a field's text as typing would, so any text watchers the page has run on each call.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void sendsATimedLottery() throws Exception {
        final LotterySendActivity activity = openSend();
        View page = fragment(activity, LotteryCountFragment.class).getView();
        GridView conditions = (GridView) page.findViewById(R.id.gv_condition);
        // The timed page offers four conditions.
        assertEquals(4, conditions.getAdapter().getCount());
        View send = page.findViewById(R.id.tv_send);
        // The send button is gated through its clickable state, which stays false until the
        // required fields are filled.
        assertFalse(send.isClickable());

        type(page, R.id.edt_name, "周末抽奖");
        type(page, R.id.edt_continue_time, "10");
        type(page, R.id.edt_reward_score, "10");
        type(page, R.id.edt_reward_num, "2");
        // Name, duration, reward score and winner count together make the button clickable.
        assertTrue(send.isClickable());
        send.performClick();
        // The activity finishing is the sign the send succeeded.
        waitFor(activity::isFinishing);
        assertEquals("抽奖发起成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> form = server.lastForm("/lottery/LaunchTime");
        assertEquals("周末抽奖", form.get("lotteryName"));
        // With no condition or interaction picked, the defaults are posted as 208 and 203.
        assertEquals("208", form.get("condition"));
        assertEquals("203", form.get("interaction"));
        assertEquals("0", form.get("type"));
        // content carries the reward score typed above and giftsPeopleNum the winner count.
        assertEquals("10", form.get("content"));
        assertEquals("2", form.get("giftsPeopleNum"));
        assertEquals("9001", form.get("anchorId"));
        // No start time was set, so startTime is posted empty.
        assertEquals("", form.get("startTime"));
    }

    @Test
    public void sendsARushLottery() throws Exception {
        final LotterySendActivity activity = openSend();
        ((ViewPager) activity.findViewById(R.id.vp_lottery)).setCurrentItem(1);
        // Settling after the page change lets the pager create the rush page before its fragment
        // is looked up.
        settle();
        View page = fragment(activity, LotteryRushFragment.class).getView();
        type(page, R.id.edt_name, "冲顶抽奖");
        type(page, R.id.edt_num, "50");
        type(page, R.id.edt_reward_score, "5");
        type(page, R.id.edt_reward_num, "3");
        View send = page.findViewById(R.id.tv_send);
        assertTrue(send.isClickable());
        send.performClick();
        waitFor(activity::isFinishing);
        Map<String, String> form = server.lastForm("/lottery/LaunchTop");
        assertEquals("冲顶抽奖", form.get("lotteryName"));
        assertEquals("203", form.get("interaction"));
        // The rush target typed into edt_num is posted as interactCount.
        assertEquals("50", form.get("interactCount"));
        assertEquals("3", form.get("giftsPeopleNum"));
    }

    @Test
    public void aPointPrizeAboveThePointBalanceIsNotSent() throws Exception {
        LotterySendActivity activity = openSend();
        View page = fragment(activity, LotteryCountFragment.class).getView();
        type(page, R.id.edt_name, "大奖");
        type(page, R.id.edt_continue_time, "10");
        type(page, R.id.edt_reward_score, "1000");
        type(page, R.id.edt_reward_num, "2"); // 2000 points, the user has 1280
        page.findViewById(R.id.tv_send).performClick();
        // The toast is read before any settle, so the balance check runs within the click itself.
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(server.asked("/lottery/LaunchTime"));
        // The screen stays open so the anchor can correct the amount.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCashPrizeOfJustAPointIsNotSent() throws Exception {
        LotterySendActivity activity = openSend();
        View page = fragment(activity, LotteryCountFragment.class).getView();
        // The setting link opens a popup list of award kinds, reached through the application's
        // latest popup window.
        page.findViewById(R.id.tv_setting).performClick();
        ListView awards = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        awards.performItemClick(null, 2, 2); // cash
        type(page, R.id.edt_name, "现金奖");
        type(page, R.id.edt_continue_time, "10");
        // A lone dot as the cash amount still makes the button clickable, so the refusal has to
        // come when sending.
        type(page, R.id.edt_reward_score, ".");
        type(page, R.id.edt_reward_num, "2");
        View send = page.findViewById(R.id.tv_send);
        assertTrue(send.isClickable());

        send.performClick();
        settle();

        // Nothing is launched and the screen stays open.
        assertFalse(activity.isFinishing());
        assertFalse(server.asked("/lottery/LaunchTime"));
    }

    @Test
    public void aZeroDurationIsCleared() throws Exception {
        LotterySendActivity activity = openSend();
        View page = fragment(activity, LotteryCountFragment.class).getView();
        type(page, R.id.edt_name, "大奖");
        type(page, R.id.edt_reward_score, "10");
        type(page, R.id.edt_reward_num, "2");
        // The duration is typed last so every other field is already filled; typing 0 clears the
        // field, and that alone keeps the button unclickable.
        type(page, R.id.edt_continue_time, "0");
        assertEquals("", ((EditText) page.findViewById(R.id.edt_continue_time)).getText().toString());
        assertFalse(page.findViewById(R.id.tv_send).isClickable());
    }

    @Test
    public void historyOpensEachKindOfLottery() throws Exception {
        Intent intent = new Intent().putExtra("anchorId", "9001").putExtra("columnId", "c201");
        final LotteryHistoryActivity activity = AnchorTestSupport.open(LotteryHistoryActivity.class, intent);
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        // The history holds three lotteries; the second is shown as revoked.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("已撤回", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.state_txt)).getText().toString());

        // Each click is followed by getNextStartedActivity, which removes the intent it returns,
        // so every check sees only the screen its own click started.
        list.performItemClick(null, 0, 0);
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LotteryHistoryDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final LotteryHistoryDetailActivity detail = AnchorTestSupport.open(LotteryHistoryDetailActivity.class, detailIntent);
        final ListView winners = (ListView) detail.findViewById(R.id.listView);
        // The first lottery's detail lists two winners.
        waitFor(() -> winners.getAdapter().getCount() == 2);
        assertEquals("听友小熊", ((TextView) winners.getAdapter().getView(0, null, winners).findViewById(R.id.content_txt)).getText().toString());

        list.performItemClick(null, 2, 2);
        Intent failIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LotteryRushFailActivity.class.getName(), failIntent.getComponent().getClassName());
        final LotteryRushFailActivity fail = AnchorTestSupport.open(LotteryRushFailActivity.class, failIntent);
        // The third entry opens the rush-failure screen, which is ready once its count text is
        // filled.
        waitFor(() -> ((TextView) fail.findViewById(R.id.tv_num_fail)).getText().length() > 0);

        list.performItemClick(null, 1, 1);
        // The revoked entry opens the revoke screen rather than the detail.
        assertEquals(LotteryRevokeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private LotteryRevokeActivity openRunningLottery(String creator) throws Exception {
        // The creator argument becomes the anchorId extra, letting tests open the same running
        // lottery as its own anchor or as another.
        Intent intent = new Intent().putExtra("lotteryId", "lt9").putExtra("anchorId", creator)
                .putExtra("columnId", "c201").putExtra("isRevoked", false);
        final LotteryRevokeActivity activity = AnchorTestSupport.open(LotteryRevokeActivity.class, intent);
        // The screen is ready once the lottery name has loaded.
        waitFor(() -> "今晚口令抽奖".equals(((TextView) activity.findViewById(R.id.tv_lottery_name)).getText().toString()));
        return activity;
    }

    @Test
    public void theAnchorRevokesItsRunningLottery() throws Exception {
        final LotteryRevokeActivity activity = openRunningLottery("9001");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_timing_lottery).getVisibility());
        activity.findViewById(R.id.btn_revoke).performClick();
        // Revoking asks for confirmation; the dialog's 撤回 button must be pressed before any
        // request.
        MallTestSupport.clickInLatestDialog("撤回");
        // The prize text is awaited as the sign the revoke reply has been applied.
        waitFor(() -> "100积分".equals(((TextView) activity.findViewById(R.id.tv_prize)).getText().toString()));
        assertEquals("lt9", server.lastForm("/lottery/revokeLottery").get("lotteryId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_revoke_success).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_revoke).getVisibility());
        // After revoking, the screen shows the success block, hides the revoke button and keeps
        // the lottery's condition text.
        assertEquals("关注主播/佩戴粉丝徽章", ((TextView) activity.findViewById(R.id.tv_lottery_condition)).getText().toString());
    }

    @Test
    public void aRevokedLotteryStaysOnItsSummaryWhenItsTimeRunsOut() throws Exception {
        final LotteryRevokeActivity activity = openRunningLottery("9001");
        activity.findViewById(R.id.btn_revoke).performClick();
        MallTestSupport.clickInLatestDialog("撤回");
        waitFor(() -> activity.findViewById(R.id.ll_revoke_success).getVisibility() == View.VISIBLE);

        // anchorLotteryInfo.json: 600 seconds were left when the lottery was revoked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(601));

        // After idling 601 seconds the screen neither finishes nor starts another; a null next
        // intent means nothing was started.
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anotherAnchorsLotteryCannotBeRevoked() throws Exception {
        LotteryRevokeActivity activity = openRunningLottery("9002");
        activity.findViewById(R.id.btn_revoke).performClick();
        // The lottery was created by 9002 while the user is signed in as 9001, so the click only
        // toasts.
        assertEquals("非本人发起的抽奖不可撤回哦~", ShadowToast.getTextOfLatestToast());
        settle();
        // Settling first means a queued revoke request would already have been recorded.
        assertFalse(server.asked("/lottery/revokeLottery"));
    }
}
