/*
 * Drives the red-packet screens under Robolectric against the test server set up through
 * AnchorTestSupport, and checks both what the screens show and the form fields each request
 * carried. Each test signs in as the anchor, signs in as a listener or stays signed out. It then
 * opens one activity with an intent of extras and waits on background work with waitFor and settle
 * before it asserts. The server and sendActivity fields link the helper to the tests:
 * openPointPacket sets both, and tearDown closes the server only if a test created one, then
 * settles and calls reset again.
 */
package com.dravovel.xlyt.module.anchor;

import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.allowNextClick;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.reset;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.settle;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.signIn;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.signInAsAnchor;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.anchor.redpager.RedPacketsHistoryActivity;
import com.dravovel.xlyt.module.anchor.redpager.RedpaperDetailActivity;
import com.dravovel.xlyt.module.anchor.redpager.SendRedPacketFragment;
import com.dravovel.xlyt.module.anchor.redpager.SendRedpaperActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Red packets: the anchor sends one (points, cash or virtual coins), sees who took it, revokes it
 * and looks at the history; a listener on the anchor's page grabs one.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {
    /**
     * Only tests that read request forms or script replies create this, so it stays null in the
     * others; tearDown checks for that before closing it.
     */
    private AnchorTestSupport.RecordingServer server;

    @Before
    public void setUp() throws Exception {
        // The server is switched over before reset, and reset also runs at the end, so each test
        // starts from the same state whatever the previous one left.
        useStandInServer();
        reset();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        // Pending work is settled before the final reset so that late callbacks run while the
        // test's setup is still in place.
        settle();
        reset();
    }

    /**
     * Signs in as anchor 9001, opens the send screen with a 3000 point balance and returns the
     * root view of the first SendRedPacketFragment that is not hidden. It throws AssertionError if
     * every such fragment is hidden.
     */
    private View openPointPacket() throws Exception {
        signInAsAnchor("9001");
        // The server is created after sign-in but before the activity opens, so the requests the
        // screen makes at start-up are recorded.
        server = new AnchorTestSupport.RecordingServer();
        Intent intent = new Intent().putExtra("anchorId", "9001").putExtra("anchorName", "主播小王")
                .putExtra("anchorIcon", "").putExtra("broadcastId", "101").putExtra("moneyName", "积分").putExtra("moneyCount", "3000");
        final SendRedpaperActivity activity = AnchorTestSupport.open(SendRedpaperActivity.class, intent);
        // Fragments are attached after the activity opens; waiting for a non-empty list and then
        // settling lets the page and its balance load before the lookup.
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        settle();
        // Kept so that tests can wait for isFinishing and read the result code after a send.
        sendActivity = activity;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendRedPacketFragment && !f.isHidden()) {
                return f.getView();
            }
        }
        throw new AssertionError("no red packet page shown");
    }

    private SendRedpaperActivity sendActivity;

    /**
     * Sets the amount, the packet count and the packet name on a page returned by openPointPacket.
     */
    private static void fill(View page, String amount, String count, String name) {
        ((EditText) page.findViewById(R.id.money_edt)).setText(amount);
        ((EditText) page.findViewById(R.id.redpaper_edt)).setText(count);
        ((EditText) page.findViewById(R.id.redpapername_edt)).setText(name);
    }

    @Test
    public void sendsAPointRedPacket() throws Exception {
        View page = openPointPacket();
        // the anchor's point balance from the stand-in's reward totals
        assertEquals("3000", ((TextView) page.findViewById(R.id.total_txt)).getText().toString());
        // 30 points in 3 packets is within the 3000 balance, so every check passes.
        fill(page, "30", "3", "新春红包");
        page.findViewById(R.id.sendredpaper_send).performClick();
        // A successful send finishes the activity, so once this wait ends the toast and the result
        // code are set.
        waitFor(sendActivity::isFinishing);
        assertEquals("发红包成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(888, shadowOf(sendActivity).getResultCode());
        // lastForm gives the fields of the latest request to that path; a point packet with the
        // token switch off sends 0 in both type fields.
        Map<String, String> form = server.lastForm("/redgiftbag/send");
        assertEquals("30", form.get("integral"));
        assertEquals("3", form.get("sendNum"));
        assertEquals("新春红包", form.get("redgiftbagName"));
        assertEquals("0", form.get("redgiftbagType"));
        assertEquals("0", form.get("redBagType"));
        // The stored user score is checked after the send, not the 3000 passed in the intent.
        assertEquals(380.0, UserInfo.getScore(), 0.001);
    }

    @Test
    public void aTokenPacketSendsItsToken() throws Exception {
        View page = openPointPacket();
        fill(page, "30", "3", "口令红包");
        ((android.widget.Switch) page.findViewById(R.id.switch_token)).setChecked(true);
        assertEquals(View.VISIBLE, page.findViewById(R.id.edt_token).getVisibility());
        // without a token the button stays off and a tap sends nothing
        page.findViewById(R.id.sendredpaper_send).performClick();
        settle();
        // asked reports whether the path was requested at all, so this shows no send was
        // attempted.
        assertFalse(server.asked("/redgiftbag/send"));
        ((EditText) page.findViewById(R.id.edt_token)).setText("主播好");
        page.findViewById(R.id.sendredpaper_send).performClick();
        waitFor(() -> server.asked("/redgiftbag/send"));
        // With a token set, redBagType becomes 1 and the token text is sent with it.
        assertEquals("1", server.lastForm("/redgiftbag/send").get("redBagType"));
        assertEquals("主播好", server.lastForm("/redgiftbag/send").get("redBagToken"));
    }

    @Test
    public void theSendScreenOpensWhenTheAnchorHasNoBalances() throws Exception {
        signInAsAnchor("9001");
        // answer replaces the reply for one path, here with rt 1 and an empty con list.
        server = new AnchorTestSupport.RecordingServer()
                .answer("/reward/getAnchorAccountSum", "{\"rt\":1,\"des\":\"success\",\"con\":[]}");
        Intent intent = new Intent().putExtra("anchorId", "9001").putExtra("anchorName", "主播小王")
                .putExtra("anchorIcon", "").putExtra("broadcastId", "101").putExtra("moneyName", "积分").putExtra("moneyCount", "3000");
        final SendRedpaperActivity activity = AnchorTestSupport.open(SendRedpaperActivity.class, intent);
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        settle();
        activity.findViewById(R.id.money_tab_txt).performClick();
        settle();
        // Visible pages are counted directly, because openPointPacket returns only the first one
        // it finds.
        int shown = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SendRedPacketFragment && !f.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    /**
     * Each tap breaks one field, and the toast shows which check ran: a zero amount, 5000 over the
     * 3000 balance, a zero count, then 30 points for 50 packets.
     */
    @Test
    public void pointAmountsAreChecked() throws Exception {
        View page = openPointPacket();
        fill(page, "0", "3", "红包");
        page.findViewById(R.id.sendredpaper_send).performClick();
        assertEquals("积分数量不能为0", ShadowToast.getTextOfLatestToast());
        fill(page, "5000", "3", "红包");
        page.findViewById(R.id.sendredpaper_send).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        fill(page, "30", "0", "红包");
        page.findViewById(R.id.sendredpaper_send).performClick();
        assertEquals("红包个数不能为0", ShadowToast.getTextOfLatestToast());
        fill(page, "30", "50", "红包");
        page.findViewById(R.id.sendredpaper_send).performClick();
        assertEquals("积分数应大于红包个数", ShadowToast.getTextOfLatestToast());
        settle();
        // None of the four rejected taps reached the server.
        assertFalse(server.asked("/redgiftbag/send"));
    }

    @Test
    public void theAnchorSeesWhoTookItsPacketAndRevokesIt() throws Exception {
        signInAsAnchor("9001");
        server = new AnchorTestSupport.RecordingServer();
        // No name or balance extras are passed; the detail screen loads the packet and its takers
        // from the server.
        Intent intent = new Intent().putExtra("anchorId", "9001").putExtra("broadcastId", "101");
        final RedpaperDetailActivity activity = AnchorTestSupport.open(RedpaperDetailActivity.class, intent);
        final ListView takers = (ListView) activity.findViewById(R.id.redpaper_detail_list);
        waitFor(() -> takers.getAdapter().getCount() == 2);
        assertEquals("新春红包>>", ((TextView) activity.findViewById(R.id.redpaper_detail_name)).getText().toString());
        // The row is built straight from the adapter; the first taker's amount has the point unit
        // appended.
        assertEquals("18积分", ((TextView) takers.getAdapter().getView(0, null, takers).findViewById(R.id.redpaper_item_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.redpaper_detail_revoke).getVisibility());

        activity.findViewById(R.id.redpaper_detail_revoke).performClick();
        // Revoking asks for confirmation in a dialog, and tv_ok confirms it.
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok);
        ok.performClick();
        waitFor(activity::isFinishing);
        // The revoke request carries the packet id, and a successful revoke finishes the screen
        // with a toast.
        assertEquals("r1", server.lastForm("/redgiftbag/revoke").get("redgiftbagId"));
        assertEquals("撤回红包成功", ShadowToast.getTextOfLatestToast());
        assertEquals(888, shadowOf(activity).getResultCode());
        assertEquals(410.0, UserInfo.getScore(), 0.001);
    }

    @Test
    public void historyHasATabPerCurrency() throws Exception {
        signInAsAnchor("9001");
        server = new AnchorTestSupport.RecordingServer();
        Intent intent = new Intent().putExtra("anchorId", "9001");
        final RedPacketsHistoryActivity activity = AnchorTestSupport.open(RedPacketsHistoryActivity.class, intent);
        final ListView list = (ListView) activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("共发出300积分,共发出3个红包", ((TextView) activity.findViewById(R.id.total_txt)).getText().toString());
        // The points tab loads first and sends type 0; tapping the virtual tab sends type 2.
        assertEquals("0", server.lastForm("/redgiftbag/history").get("redgiftbagType"));
        activity.findViewById(R.id.virtual_tab_txt).performClick();
        // The test waits on the request form rather than on the list, because the list already
        // holds two rows from the first tab.
        waitFor(() -> "2".equals(server.lastForm("/redgiftbag/history").get("redgiftbagType")));
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The virtual tab writes its summary to its own text view, with the virtual currency name
        // in place of points.
        assertEquals("共发出300闲币,共发出3个红包", ((TextView) activity.findViewById(R.id.total_virtual_txt)).getText().toString());
    }

    @Test
    public void aListenerGrabsTheAnchorsRedPacket() throws Exception {
        // Fresco is initialised before this activity inflates its views.
        AnchorTestSupport.initFresco();
        signIn();
        Intent intent = new Intent().putExtra("anchorId", "9001");
        final AnchorInfoDetailActivity activity = AnchorTestSupport.open(AnchorInfoDetailActivity.class, intent);
        final View redPacket = activity.findViewById(R.id.iv_redpaper);
        // The icon's tag and visibility are set once the anchor's packet state has loaded; the
        // test waits for tag "0" and a visible icon.
        waitFor(() -> "0".equals(redPacket.getTag()) && redPacket.getVisibility() == View.VISIBLE);
        // Cleared so that the wait below passes only once this grab sets it.
        Constants.curAnchorRedbagId = null;
        // Called before each tap on the icon; the retry test calls it again before its second tap.
        allowNextClick();
        redPacket.performClick();
        waitFor(() -> "r1".equals(Constants.curAnchorRedbagId));
        // A successful grab opens a dialog titled with the anchor's name.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TextView name = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.anchor_name_txt);
        assertEquals("主播小王主播的红包", name.getText().toString());
    }

    @Test
    public void aFailedGrabLetsTheListenerTryAgain() throws Exception {
        AnchorTestSupport.initFresco();
        signIn();
        // The first grab reply has rt 0, and its des message is shown as a toast.
        server = new AnchorTestSupport.RecordingServer()
                .answer("/redgiftbag/getRedGiftBag", "{\"rt\":0,\"des\":\"网络繁忙\"}");
        Intent intent = new Intent().putExtra("anchorId", "9001");
        final AnchorInfoDetailActivity activity = AnchorTestSupport.open(AnchorInfoDetailActivity.class, intent);
        final View redPacket = activity.findViewById(R.id.iv_redpaper);
        waitFor(() -> "0".equals(redPacket.getTag()) && redPacket.getVisibility() == View.VISIBLE);
        allowNextClick();
        redPacket.performClick();
        waitFor(() -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The reply is switched to the saved success body; the icon must still accept a tap after
        // the failed grab.
        server.answer("/redgiftbag/getRedGiftBag", AnchorTestSupport.read("redgiftbag/getRedGiftBag.json"));
        Constants.curAnchorRedbagId = null;
        allowNextClick();
        redPacket.performClick();
        waitFor(() -> "r1".equals(Constants.curAnchorRedbagId));
    }

    @Test
    public void grabbingNeedsAnAccount() throws Exception {
        // No sign-in happens here, so the tap goes to login instead of requesting a grab.
        Intent intent = new Intent().putExtra("anchorId", "9001");
        final AnchorInfoDetailActivity activity = AnchorTestSupport.open(AnchorInfoDetailActivity.class, intent);
        // The test waits for the anchor's name so the page has loaded before the tap.
        waitFor(() -> "主播小王".equals(((TextView) activity.findViewById(R.id.tv_anchor_name)).getText().toString()));
        activity.findViewById(R.id.iv_redpaper).performClick();
        assertEquals(com.dravovel.xlyt.module.user.login.LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
