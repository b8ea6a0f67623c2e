/*
 * Exercises the gift panel opened from AnchorInfoDetailActivity: coin gifts, point gifts, the
 * balance checks made before sending, and a refusal from the server. openGiftPanel opens the page
 * for anchor 9001, waits for the anchor's name, and only then creates the RecordingServer and taps
 * the reward icon. selectGift turns the pager to a page and clicks a cell of that page's grid;
 * GiftConstant.point then holds the chosen page and position. Each send is preceded by
 * allowNextClick, and the checks read the request form as well as the balances shown in the dialog
 * and held in UserInfo.
 */
package com.dravovel.xlyt.module.anchor;

import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.allowNextClick;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.reset;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.settle;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.signIn;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.anchor.AnchorTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.gift.GiftConstant;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;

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
 * Sending a gift to an anchor from the anchor's page: gifts cost the app's virtual coins (闲币,
 * "XNB") or points ("JF"), paid through the backend; the panel checks the balance first.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    /**
     * Assigned inside openGiftPanel, so it is still null if a test fails before the panel opens;
     * tearDown guards for that.
     */
    private AnchorTestSupport.RecordingServer server;

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        reset();
        signIn();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
        settle();
        reset();
    }

    /** Opens the anchor's page and its gift panel, once the panel shows the stand-in's gifts. */
    private Dialog openGiftPanel() throws Exception {
        // The anchorId extra picks the anchor page; 9001 is the anchor whose name the wait below
        // expects.
        Intent intent = new Intent().putExtra("anchorId", "9001");
        final AnchorInfoDetailActivity activity = AnchorTestSupport.open(AnchorInfoDetailActivity.class, intent);
        waitFor(() -> "主播小王".equals(((TextView) activity.findViewById(R.id.tv_anchor_name)).getText().toString()));
        // Created after the page has loaded and before the reward tap, so the forms read later
        // come from the panel.
        server = new AnchorTestSupport.RecordingServer();
        activity.findViewById(R.id.iv_reward).performClick();
        settle();
        // The panel is looked up by the tag it is shown under, AnchorDetailActivity, not by its
        // class name.
        final GiftFragment fragment = (GiftFragment) activity.getSupportFragmentManager().findFragmentByTag("AnchorDetailActivity");
        assertNotNull(fragment);
        final Dialog dialog = fragment.getDialog();
        // Waiting for the pager adapter means the gift list is bound before any test selects a
        // gift or sends.
        waitFor(() -> ((ViewPager) dialog.findViewById(R.id.viewpager)).getAdapter() != null);
        return dialog;
    }

    private static void selectGift(Dialog dialog, int page, int position) throws Exception {
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.viewpager);
        // The settle after setCurrentItem lets the pager create that page, without which the tag
        // lookup below could return null.
        pager.setCurrentItem(page);
        settle();
        // Each page's grid is tagged with its page index, so the Integer tag finds the grid of the
        // requested page.
        GridView grid = (GridView) pager.findViewWithTag(page);
        // With a null view the click passes position as both position and id, which is all the
        // listener is given here.
        grid.performItemClick(null, position, position);
    }

    @Test
    public void sendsACoinGiftAndShowsTheNewBalance() throws Exception {
        Dialog dialog = openGiftPanel();
        // the balance and the gifts of the stand-in: 11 gifts on two pages
        assertEquals("200", ((TextView) dialog.findViewById(R.id.tv_coin_num)).getText().toString());
        // The pager adapter counts pages, not gifts.
        assertEquals(2, ((ViewPager) dialog.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(200, UserInfo.getMoney());

        allowNextClick();
        // With nothing selected, the first gift is sent with count 1 through the coin endpoint
        // rewardNew.
        dialog.findViewById(R.id.send_btn).performClick();
        waitFor(() -> "赠送成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Map<String, String> form = server.lastForm("/reward/rewardNew");
        assertEquals("鲜花", form.get("presentName"));
        assertEquals("1", form.get("presentNum"));
        assertEquals("5", form.get("chargeType"));
        assertEquals("3", form.get("objectType"));
        // The balance falls from 200 to 190, so the default gift costs 10 coins; dialog and
        // UserInfo must agree.
        assertEquals("190", ((TextView) dialog.findViewById(R.id.tv_coin_num)).getText().toString());
        assertEquals(190, UserInfo.getMoney());
    }

    @Test
    public void aPointGiftGoesThroughThePointEndpoint() throws Exception {
        Dialog dialog = openGiftPanel();
        selectGift(dialog, 0, 5); // 点赞, 10 points
        // Selecting page 0, position 5 leaves GiftConstant.point at x 0, y 5.
        assertEquals(0, GiftConstant.point.x);
        assertEquals(5, GiftConstant.point.y);
        ((EditText) dialog.findViewById(R.id.num_edt)).setText("2");
        allowNextClick();
        dialog.findViewById(R.id.send_btn).performClick();
        // A point gift goes to /reward/reward rather than rewardNew.
        waitFor(() -> server.asked("/reward/reward"));
        assertEquals("点赞", server.lastForm("/reward/reward").get("presentName"));
        assertEquals("2", server.lastForm("/reward/reward").get("presentNum"));
        // Two gifts at 10 points each take the point balance from 500 to 480.
        waitFor(() -> "480".equals(((TextView) dialog.findViewById(R.id.score_txt)).getText().toString()));
        assertFalse(server.asked("/reward/rewardNew"));
    }

    @Test
    public void tooFewCoinsOffersToBuyCoinsAndSendsNothing() throws Exception {
        Dialog dialog = openGiftPanel();
        // Two rockets at 200 coins come to 400, above the 200 balance, so the panel refuses before
        // any request.
        selectGift(dialog, 1, 0); // 火箭, 200 coins
        ((EditText) dialog.findViewById(R.id.num_edt)).setText("2"); // 400 > 200
        allowNextClick();
        dialog.findViewById(R.id.send_btn).performClick();
        settle();
        assertFalse(server.asked("/reward/rewardNew"));
        // The newest dialog must be a different one from the panel and be showing, proving a new
        // prompt opened.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tooFewPointsShowsTheNotEnoughDialog() throws Exception {
        Dialog dialog = openGiftPanel();
        // Six trophies at 88 points come to 528, above the 500 points held.
        selectGift(dialog, 0, 9); // 奖杯, 88 points
        ((EditText) dialog.findViewById(R.id.num_edt)).setText("6"); // 528 > 500
        allowNextClick();
        dialog.findViewById(R.id.send_btn).performClick();
        settle();
        assertFalse(server.asked("/reward/reward"));
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefusedCoinGiftShowsTheServersWordAndItsBalance() throws Exception {
        Dialog dialog = openGiftPanel();
        // The refusal is installed after the panel has opened, so only the send itself gets rt 3.
        server.answer("/reward/rewardNew", "{\"rt\":3,\"des\":\"余额不足\",\"totalIntegral\":\"0\"}");
        allowNextClick();
        dialog.findViewById(R.id.send_btn).performClick();
        waitFor(() -> "余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // UserInfo takes the reply's totalIntegral of 0, while the dialog's coin label still reads
        // 200.
        assertEquals(0, UserInfo.getMoney());
        assertEquals("200", ((TextView) dialog.findViewById(R.id.tv_coin_num)).getText().toString());
    }

    @Test
    public void anEmptyCountSendsNothing() throws Exception {
        Dialog dialog = openGiftPanel();
        ((EditText) dialog.findViewById(R.id.num_edt)).setText("");
        allowNextClick();
        // An empty count must stop the send on the device; settle lets any queued request go out
        // before the check.
        dialog.findViewById(R.id.send_btn).performClick();
        settle();
        assertFalse(server.asked("/reward/rewardNew"));
    }
}
