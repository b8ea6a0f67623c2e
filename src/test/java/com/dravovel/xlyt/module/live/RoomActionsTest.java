package com.dravovel.xlyt.module.live;

import static com.dravovel.xlyt.module.live.LiveTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.lottery.LotteryResultBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.UgcNewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.LiveVoteAdapter;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.VoteEvent;
import com.dravovel.xlyt.module.mall.MallTestSupport;
import com.dravovel.xlyt.module.mine.interactive.MyInteractiveActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.view.DialogShow;
import com.netease.nimlib.standin.NimStandIn;
import com.dravovel.xlyt.module.wallet.WalletMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What a listener does in a live room: subscribe to the column, follow an anchor, praise the
 * program and vote; each goes to the server and shows its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActionsTest {

    private Context app;
    /**
     * Every VoteEvent posted while this instance is registered, in order; the vote tests wait on
     * the last one.
     */
    private final List<VoteEvent> voteEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LiveTestSupport.startServer();
        LiveTestSupport.resetIm();
        LiveTestSupport.signOut();
        Constants.curEntity = null;
        // The result dialogs are kept until their room is destroyed; the rooms of earlier tests are not.
        DialogShow.redBagResultDialog = null;
        DialogShow.welfareResultDialog = null;
        // Registered after the statics are reset; tearDown unregisters it so a finished test
        // instance no longer receives events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LiveTestSupport.signOut();
        // Only the guard test turns the switch on; it is turned back off after every test so later
        // rooms do not open with guards enabled.
        Constants.switchGuardOpen = false;
    }

    @Subscribe
    public void onEvent(VoteEvent event) {
        voteEvents.add(event);
    }

    private void signInWithProfile() throws Exception {
        LiveTestSupport.signIn();
        // Besides signing in, loads the full profile, whose extend info holds the column and
        // follow counts compared before and after an action.
        Constants.userBean = new Gson().fromJson(LiveTestSupport.read("stubs/data/appUser/getUserInfo.json"), UserBean.class);
    }

    private XlChatRoomActivity openRoom() throws Exception {
        // Uses the shipped live room's intent: room101, with status "2".
        final XlChatRoomActivity room = Robolectric.buildActivity(XlChatRoomActivity.class,
                LiveTestSupport.xlRoomIntent(app)).setup().get();
        final ViewPager anchors = room.findViewById(R.id.view_pager);
        // The room is ready for taps once the anchor pager's adapter reports 502 pages; settle
        // then lets the remaining first answers arrive.
        assertTrue(await(() -> anchors.getAdapter().getCount() == 502));
        LiveTestSupport.settle();
        return room;
    }

    @Test
    public void subscribingColumnMarksButton() throws Exception {
        signInWithProfile();
        // Read before the room opens, so the final assertion shows that subscribing adds exactly
        // one.
        int columns = Constants.userBean.getCon().getUserExtendInfo().getColumnNum();
        XlChatRoomActivity room = openRoom();
        final TextView subscribe = room.findViewById(R.id.tv_subscribe);
        // appUser/columnIsSubscribed.json answers "not subscribed".
        assertTrue(await(() -> "0".equals(subscribe.getTag())));
        assertEquals("订阅", subscribe.getText().toString());

        subscribe.performClick();

        assertTrue(await(() -> "1".equals(subscribe.getTag())));
        assertEquals("已订阅", subscribe.getText().toString());
        assertEquals("订阅成功！", ShadowToast.getTextOfLatestToast());
        // The room also raises the signed-in user's column count locally, from columns to columns
        // + 1.
        assertEquals(columns + 1, Constants.userBean.getCon().getUserExtendInfo().getColumnNum());
    }

    @Test
    public void grabbingRadioRoomRedPacketLeadsToWallet() throws Exception {
        LiveTestSupport.signIn();
        // getColumnResource.json holds a packet the user can grab; this room opens the round style.
        grabPacketAndOpenDetails(openRoom(), R.id.tv_detail);
    }

    @Test
    public void grabbingNewRoomRedPacketLeadsToWallet() throws Exception {
        LiveTestSupport.signIn();
        // The newer room opens the same packet in the style with a long open button.
        Intent intent = LiveTestSupport.roomIntent(app, NewChatRoomActivity.class);
        // Opened through LiveTestSupport.open, which stops the endless cover spin so the looper
        // can idle; this room's result dialog names its details view red_paper_info.
        grabPacketAndOpenDetails(LiveTestSupport.open(NewChatRoomActivity.class, intent), R.id.red_paper_info);
    }

    @Test
    public void aGrabbedPacketWithNoPictureStillShowsItsResult() throws Exception {
        LiveTestSupport.signIn();
        XlChatRoomActivity room = openRoom();
        // The grab's answer carries an empty picture list.
        MallTestSupport.useStandInWith(MallTestSupport.answer("redgiftbag/getRedGiftBag",
                LiveTestSupport.read("stubs/data/redgiftbag/getRedGiftBag.json").replace("\"adLogoUrl\": \"\"", "\"adLogoUrl\": \"[]\"")));
        try {
            grabPacketAndOpenDetails(room, R.id.tv_detail);
        } finally {
            MallTestSupport.useStandInServer();
        }
    }

    /**
     * Taps the word 开 on the open button of the packet dialog that entering the room shows, waits
     * for the result (redgiftbag/getRedGiftBag.json: points grabbed) and taps its 查看详情.
     */
    private static void grabPacketAndOpenDetails(Activity room, int detailsId) throws Exception {
        // awaitRunning moves the clock 20 ms a step with frames paused, which the packet dialog's
        // endless animations need; the open button is ready once it has a laid-out width.
        assertTrue(LiveTestSupport.awaitRunning(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_rob).getWidth() > 0));
        // tapWord sends a real down and up at the word's place, so the touch reaches whatever
        // control lies under the text instead of calling a listener directly.
        LiveTestSupport.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开");

        // DialogShow keeps the result dialog in a static field, which is why setUp clears it
        // first.
        assertTrue(LiveTestSupport.awaitRunning(() -> DialogShow.redBagResultDialog != null && DialogShow.redBagResultDialog.isShowing()));
        Dialog result = DialogShow.redBagResultDialog;
        TextView details = result.findViewById(detailsId);
        // The result shows after its opening animation.
        assertTrue(LiveTestSupport.awaitRunning(() -> details.isShown() && details.getWidth() > 0));
        assertEquals("已存入我的账户,查看详情>>", details.getText().toString());
        details.performClick();

        // Tapping the details text starts the wallet from the room.
        assertEquals(WalletMainActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestSubscribingGoesToLogin() throws Exception {
        // No sign-in: setUp left the user signed out, so subscribing must redirect to login.
        XlChatRoomActivity room = openRoom();

        room.findViewById(R.id.tv_subscribe).performClick();

        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void followingAnchorCountsFollow() throws Exception {
        signInWithProfile();
        // Follow count before the tap; after the room reloads its anchors it must be one higher.
        final int follows = Constants.userBean.getCon().getUserExtendInfo().getFollowNum();
        XlChatRoomActivity room = openRoom();
        ViewPager pager = room.findViewById(R.id.view_pager);
        // The first anchor of getColumnAnchorInfo.json is not followed yet.
        assertEquals(0, anchor(room, 0).getIsFollow());

        // findPage picks the first anchor's page, the same anchor whose follow state was checked
        // above.
        findPage(pager).findViewById(R.id.img_fans).performClick();

        // interactive/followAnchor.json accepts; the room then reloads its anchors from the server.
        assertTrue(await(() -> Constants.userBean.getCon().getUserExtendInfo().getFollowNum() == follows + 1));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    private static View findPage(ViewPager pager) {
        // The page shown first is the start page, which belongs to the first anchor.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page is matched by a tag starting with "0#" because the pager's children need
            // not be in page order.
            if (child.getTag() != null && child.getTag().toString().startsWith("0#")) {
                return child;
            }
        }
        // Falls back to the first child when no child carries a matching tag.
        return pager.getChildAt(0);
    }

    private static ColumnAnchorInfo.ColumnAnchorBean anchor(XlChatRoomActivity room, int index) {
        // The pager adapter keeps the room's own anchor list.
        try {
            // Reads the non-public anchorDataList field declared on BaseChatRoomActivity by
            // reflection; setAccessible lets the test read it.
            java.lang.reflect.Field field = com.dravovel.xlyt.module.live.chatroom.BaseChatRoomActivity.class
                    .getDeclaredField("anchorDataList");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            List<ColumnAnchorInfo.ColumnAnchorBean> list = (List<ColumnAnchorInfo.ColumnAnchorBean>) field.get(room);
            // Throws IndexOutOfBoundsException if the list is shorter than index + 1.
            return list.get(index);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test with the reflection error as its cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void praisingProgramShowsServerCount() throws Exception {
        LiveTestSupport.signIn();
        XlChatRoomActivity room = openRoom();
        final TextView praise = room.findViewById(R.id.tv_praise_num);
        // Waits for the starting count 368, so the later 369 can only come from the praise's
        // answer, not from the first load.
        assertTrue(await(() -> "368".equals(praise.getText().toString())));

        room.findViewById(R.id.img_praise_flower).performClick();

        // liveInteractive/addAppraise.json answers the new count.
        assertTrue(await(() -> "369".equals(praise.getText().toString())));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    /** A finger's tap: only on a view that is shown and has a size. */
    private static void tap(View view) {
        // Fails instead of clicking when the view is hidden or has no size, so a test cannot press
        // a control a user could not reach.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    @Test
    public void buyingAGuardIsTitledBuy() throws Exception {
        LiveTestSupport.signIn();
        // radio/sysSwitch/list.json turns guards on (KEY_GUARD_CONFIGURATION) when the app starts.
        Constants.switchGuardOpen = true;
        XlChatRoomActivity room = openRoom();
        // The guard icon is on the first anchor's page.
        tap(findPage((ViewPager) room.findViewById(R.id.view_pager)).findViewById(R.id.img_guard_status));
        LiveTestSupport.settle();
        // The first tap opens the fragment tagged MineGuardDialogXL; its buy button opens
        // RenewGuardDialogXL, whose title the test checks.
        tap(((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("MineGuardDialogXL")).getView().findViewById(R.id.btn_buy_guard));
        LiveTestSupport.settle();

        View buy = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RenewGuardDialogXL")).getView();
        assertEquals("购买守护", ((TextView) buy.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void grabbedWelfareShowsTheAnchorsName() throws Exception {
        LiveTestSupport.signIn();
        // The fourth section row opens room ugc601, the room the welfare message below is sent to.
        final UgcNewChatRoomActivity room = LiveTestSupport.open(UgcNewChatRoomActivity.class, LiveTestSupport.tapSection(3));
        LiveTestSupport.settle();
        // The anchor hands out a welfare over IM; the user taps its grab button.
        NimStandIn.get().receiveChatRoomMessages(Collections.singletonList(ChatRoomRulesTest.custom("ugc601", "data", null, 251,
                "{\"welfareId\":1,\"welfareType\":0,\"anchorpersonId\":\"9001\",\"welfareName\":\"电影票两张\"}")));
        // With welfareType 0 the welfare dialog shows at once with its open button.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        LiveTestSupport.tapWord(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开");

        // liveInteractive/robWelfare.json: won, with the anchor's name.
        assertTrue(await(() -> DialogShow.welfareResultDialog != null && DialogShow.welfareResultDialog.isShowing()));
        assertEquals("小雨的福利", ((TextView) DialogShow.welfareResultDialog.findViewById(R.id.tv_name)).getText().toString());

        LiveTestSupport.tapWord(DialogShow.welfareResultDialog.getWindow().getDecorView(), "关闭");
        // Tapping the close word dismisses the result dialog.
        assertFalse(DialogShow.welfareResultDialog.isShowing());
    }

    @Test
    public void tokenWelfareIsGrabbedWithTheTypedWord() throws Exception {
        LiveTestSupport.signIn();
        // Only the shipped room is needed, because the welfare messages are sent to ROOM_ID.
        openRoom();
        // The anchor hands out a welfare with a word (welfareType 1); the user closes its dialog.
        Dialog closed = receiveTokenWelfare(1);
        LiveTestSupport.tapWord(closed.getWindow().getDecorView(), "关闭");
        assertFalse(closed.isShowing());

        // A second one: the user types the word and grabs it.
        Dialog token = receiveTokenWelfare(2);
        ((EditText) token.findViewById(R.id.edt_token)).setText("芝麻开门");
        LiveTestSupport.tapWord(token.getWindow().getDecorView(), "抢福利");

        // liveInteractive/robWelfare.json: won; the room closes the word's dialog and shows the result.
        assertTrue(await(() -> DialogShow.welfareResultDialog != null && DialogShow.welfareResultDialog.isShowing()));
        // The word's dialog is already dismissed by the time the result shows.
        assertFalse(token.isShowing());
        assertEquals("小雨", ((TextView) DialogShow.welfareResultDialog.findViewById(R.id.tv_name)).getText().toString());
        LiveTestSupport.tapWord(DialogShow.welfareResultDialog.getWindow().getDecorView(), "关闭");
        assertFalse(DialogShow.welfareResultDialog.isShowing());
    }

    /** The anchor's welfare with a word, over IM to the shipped room; returns the dialog it opens. */
    private static Dialog receiveTokenWelfare(int welfareId) throws Exception {
        // Keeps the dialog shown before the message, so the wait below passes only on a new one;
        // getLatestDialog would otherwise still return an earlier dialog.
        final Dialog before = ShadowDialog.getLatestDialog();
        // The caller passes distinct ids, 1 and then 2, so the two messages are two separate
        // welfares.
        NimStandIn.get().receiveChatRoomMessages(Collections.singletonList(ChatRoomRulesTest.custom(LiveTestSupport.ROOM_ID, "data", null, 251,
                "{\"welfareId\":" + welfareId + ",\"welfareType\":1,\"anchorpersonId\":\"9001\",\"welfareName\":\"电影票两张\"}")));
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void wonLotteryLeadsToMyLotteries() throws Exception {
        // lottery/userLotteryInfo.json as the room gets it for a lottery that the user has won.
        LotteryResultBean won = new Gson().fromJson(LiveTestSupport.read("stubs/data/lottery/userLotteryInfo.json")
                .replace("\"status\": 2", "\"status\": 1"), LotteryResultBean.class);
        // A plain activity is enough, because showLotteryResult is called directly rather than
        // from a room.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        DialogShow.showLotteryResult(room, null, LiveTestSupport.COLUMN_ID, "9001", "小雨", true, true, true, true, won);

        // clickInLatestDialog clicks the control with that text in the newest dialog.
        MallTestSupport.clickInLatestDialog("查看我的抽奖");

        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(MyInteractiveActivity.class.getName(), started.getComponent().getClassName());
        // A missing extra would also read as the default 0, so this check passes only if selectTab
        // was actually set to 1.
        assertEquals(1, started.getIntExtra("selectTab", 0));
    }

    @Test
    public void guestVotingIsSentToLogin() throws Exception {
        XlChatRoomActivity room = openRoom();
        // The vote tag is enabled only after the room's answers arrive, so clicking earlier would
        // do nothing.
        assertTrue(await(() -> room.findViewById(R.id.tv_tag_vote).isEnabled()));

        room.findViewById(R.id.tv_tag_vote).performClick();
        // The options show in a popup, which is taken from the application shadow's latest popup
        // window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.list_view);
        assertTrue(await(() -> options.getAdapter() instanceof LiveVoteAdapter && options.getAdapter().getCount() == 3));
        // Clicks the first option through the row view that the adapter builds.
        options.getAdapter().getView(0, null, options).performClick();

        // A guest's vote posts a VoteEvent flagged as not logged in, and the room then starts
        // login.
        assertTrue(await(() -> !voteEvents.isEmpty() && voteEvents.get(voteEvents.size() - 1).isUnLogin()));
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signedInVoteShowsCounts() throws Exception {
        LiveTestSupport.signIn();
        XlChatRoomActivity room = openRoom();
        assertTrue(await(() -> room.findViewById(R.id.tv_tag_vote).isEnabled()));

        room.findViewById(R.id.tv_tag_vote).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final ListView options = popup.getContentView().findViewById(R.id.list_view);
        assertTrue(await(() -> options.getAdapter() instanceof LiveVoteAdapter && options.getAdapter().getCount() == 3));
        options.getAdapter().getView(0, null, options).performClick();

        // The signed-in vote ends with a VoteEvent reporting the vote as completed.
        assertTrue(await(() -> !voteEvents.isEmpty() && voteEvents.get(voteEvents.size() - 1).isVoteCompleted()));
        // A row rebuilt after the vote shows the count and the check mark, so the adapter's data
        // changed, not just the clicked view.
        View row = options.getAdapter().getView(0, null, options);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_vote_num).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_vote_check).getVisibility());
    }
}
