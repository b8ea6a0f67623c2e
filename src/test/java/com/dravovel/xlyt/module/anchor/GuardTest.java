/*
 * Covers the guard screens: MineGuardActivity and MineGuardActivityXL listing the anchors the user
 * guards, the renew dialogs that buy a guard package, and the MineGuardDialog sheet of top guards
 * and privileges. openMineGuard waits for two anchors in the list; openRenew then creates the
 * RecordingServer, taps renew and waits for the package grid, so request assertions cover the
 * purchase flow. A successful purchase is checked three ways: the toast, the buyAnchorGuard form,
 * and the BuyGuardEvent that onEvent stores after setUp registers on the default EventBus. Tests
 * that need a different reply build their own RecordingServer with answer before the request is
 * triggered.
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

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.guard.BuyGuardEvent;
import com.dravovel.xlyt.module.guard.MineGuardActivity;
import com.dravovel.xlyt.module.guard.MineGuardActivityXL;
import com.dravovel.xlyt.module.guard.RenewGuardDialog;
import com.dravovel.xlyt.module.wallet.VirtualCoinRechargeActivity;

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
 * Guards: the anchors the user guards, and buying / renewing a guard package with virtual coins.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardTest {
    /**
     * Set by openRenew or by a test that installs its own replies; it stays null in tests that do
     * neither, which tearDown allows for.
     */
    private AnchorTestSupport.RecordingServer server;
    /**
     * Filled by onEvent when a purchase succeeds; renewsTheGuardOfTheSelectedAnchor requires it to
     * be non-null.
     */
    private BuyGuardEvent bought;

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        reset();
        signIn();
        // EventBus.register throws unless the class has a public @Subscribe method, which onEvent
        // supplies.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistered first, so no event raised during close, settle or reset reaches a finished
        // test.
        EventBus.getDefault().unregister(this);
        if (server != null) {
            server.close();
        }
        settle();
        reset();
    }

    @Subscribe
    public void onEvent(BuyGuardEvent event) {
        bought = event;
    }

    /**
     * Two rows match the two guarded anchors: 9001, still guarded, and 9002, whose guard has
     * expired.
     */
    private MineGuardActivity openMineGuard() throws Exception {
        final MineGuardActivity activity = AnchorTestSupport.open(MineGuardActivity.class);
        final LinearLayout anchors = (LinearLayout) activity.findViewById(R.id.ll_guard_anchor);
        waitFor(() -> anchors.getChildCount() == 2);
        return activity;
    }

    private RenewGuardDialog openRenew(MineGuardActivity activity) throws Exception {
        // A fresh RecordingServer per dialog means forms read afterwards belong to this renewal.
        server = new AnchorTestSupport.RecordingServer();
        activity.findViewById(R.id.tv_renew_guard).performClick();
        settle();
        // The dialog is found by its fragment tag; it exists only once the click's transaction has
        // run, hence the settle above.
        final RenewGuardDialog dialog = (RenewGuardDialog) activity.getSupportFragmentManager().findFragmentByTag("RenewGuardDialog");
        assertNotNull(dialog);
        // getView is read inside the lambda so the wait keeps polling until the package adapter is
        // set.
        waitFor(() -> ((GridView) dialog.getView().findViewById(R.id.grid_view_guard_package)).getAdapter() != null);
        return dialog;
    }

    @Test
    public void renewsTheGuardOfTheSelectedAnchor() throws Exception {
        MineGuardActivity activity = openMineGuard();
        // the first anchor is selected and guarded for 25 more days
        assertEquals("主播小王", ((TextView) ((android.view.ViewGroup) ((LinearLayout) activity.findViewById(R.id.ll_guard_anchor)).getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("25", ((TextView) activity.findViewById(R.id.tv_overage_time)).getText().toString());

        RenewGuardDialog dialog = openRenew(activity);
        View view = dialog.getView();
        // The first package is preselected: 100 coins against a 200 balance, so the button offers
        // payment rather than recharge.
        assertEquals("续约守护", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("余额：200闲币", ((TextView) view.findViewById(R.id.tv_virtual_coin_num)).getText().toString());
        assertEquals("确认支付 100闲币", ((Button) view.findViewById(R.id.btn_buy_guard)).getText().toString());

        view.findViewById(R.id.btn_buy_guard).performClick();
        waitFor(() -> "守护成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("9001", server.lastForm("/guard/buyAnchorGuard").get("anchorId"));
        // k1 is the id of the preselected package.
        assertEquals("k1", server.lastForm("/guard/buyAnchorGuard").get("packageId"));
        // 25 days left plus the 30 bought
        assertEquals("55", ((TextView) activity.findViewById(R.id.tv_overage_time)).getText().toString());
        // 200 minus the 100-coin package leaves 100 in UserInfo.
        assertEquals(100, UserInfo.getMoney());
        assertNotNull(bought);
    }

    @Test
    public void renewingAnExpiredGuardStartsFromTheBoughtDays() throws Exception {
        MineGuardActivity activity = openMineGuard();
        ((LinearLayout) activity.findViewById(R.id.ll_guard_anchor)).getChildAt(1).performClick();
        // Selecting the expired anchor shows the expired notice and hides the badge area.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_expired).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_guard_badge).getVisibility());

        RenewGuardDialog dialog = openRenew(activity);
        dialog.getView().findViewById(R.id.btn_buy_guard).performClick();
        waitFor(() -> server.asked("/guard/buyAnchorGuard"));
        // The purchase goes to the selected anchor 9002, not the first one.
        assertEquals("9002", server.lastForm("/guard/buyAnchorGuard").get("anchorId"));
        // With no days left, the remaining time is just the 30 bought, and the badge area returns.
        waitFor(() -> "30".equals(((TextView) activity.findViewById(R.id.tv_overage_time)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_guard_badge).getVisibility());
    }

    @Test
    public void aPackageDearerThanTheBalanceLeadsToRecharge() throws Exception {
        MineGuardActivity activity = openMineGuard();
        RenewGuardDialog dialog = openRenew(activity);
        GridView grid = (GridView) dialog.getView().findViewById(R.id.grid_view_guard_package);
        // Position 2 is the 1000-coin package; above the 200 balance, the button turns into a
        // recharge button.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.ll_renew_root).performClick(); // 1000 coins
        Button buy = (Button) dialog.getView().findViewById(R.id.btn_buy_guard);
        assertEquals("充值", buy.getText().toString());
        // The click opens the coin recharge screen instead of buying; settle lets any queued
        // request go out before the check.
        buy.performClick();
        assertEquals(VirtualCoinRechargeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settle();
        assertFalse(server.asked("/guard/buyAnchorGuard"));
    }

    @Test
    public void aRefusedPurchaseShowsTheServersWord() throws Exception {
        MineGuardActivity activity = openMineGuard();
        RenewGuardDialog dialog = openRenew(activity);
        // The refusal is installed after the dialog has loaded its packages, so only the purchase
        // gets rt 0.
        server.answer("/guard/buyAnchorGuard", "{\"rt\":0,\"des\":\"守护购买失败\"}");
        dialog.getView().findViewById(R.id.btn_buy_guard).performClick();
        waitFor(() -> "守护购买失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A refused purchase leaves the 25 remaining days as they were.
        assertEquals("25", ((TextView) activity.findViewById(R.id.tv_overage_time)).getText().toString());
    }

    @Test
    public void withoutPackagesTheRenewDialogShowsTheBalanceAndBuysNothing() throws Exception {
        MineGuardActivity activity = openMineGuard();
        // The empty package list must be installed before the tap, since the dialog asks for it
        // when opened.
        server = new AnchorTestSupport.RecordingServer().answer("/guard/getGuardPackageList", "{\"rt\":1,\"balance\":200,\"con\":[]}");
        activity.findViewById(R.id.tv_renew_guard).performClick();
        // This test waits for the request, not for the grid adapter that openRenew waits on.
        waitFor(() -> server.asked("/guard/getGuardPackageList"));
        settle();
        RenewGuardDialog dialog = (RenewGuardDialog) activity.getSupportFragmentManager().findFragmentByTag("RenewGuardDialog");
        assertNotNull(dialog);
        assertEquals("余额：200闲币", ((TextView) dialog.getView().findViewById(R.id.tv_virtual_coin_num)).getText().toString());
        // With no package to choose, pressing buy sends nothing.
        dialog.getView().findViewById(R.id.btn_buy_guard).performClick();
        settle();
        assertFalse(server.asked("/guard/buyAnchorGuard"));
    }

    @Test
    public void withoutGuardsTheEmptyHintShows() throws Exception {
        // An empty anchor list makes the XL screen show its empty hint and hide the renew link.
        server = new AnchorTestSupport.RecordingServer().answer("/guard/getGuardAnchorList", "{\"rt\":1,\"con\":[]}");
        MineGuardActivityXL activity = AnchorTestSupport.open(MineGuardActivityXL.class);
        waitFor(() -> server.asked("/guard/getGuardAnchorList"));
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_renew_guard).getVisibility());
    }

    /**
     * Builds two ranking entries, named but with empty icons, as the top guards passed to the
     * sheet.
     */
    private static java.util.List<com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> twoGuards() {
        java.util.List<com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> list = new java.util.ArrayList<>();
        for (String name : new String[]{"听友小熊", "听友小鹿"}) {
            com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean bean =
                    new com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean();
            bean.setName(name);
            bean.setIcon("");
            list.add(bean);
        }
        return list;
    }

    @Test
    public void theAnchorsGuardSheetShowsItsTopGuardsAndPrivileges() throws Exception {
        MineGuardActivity host = openMineGuard();
        com.dravovel.xlyt.module.guard.MineGuardDialog sheet = new com.dravovel.xlyt.module.guard.MineGuardDialog();
        // The sheet gets the anchor id, its name, an empty third argument and the two guards
        // before show.
        sheet.intentRenewAnchor(host, "9001", "主播小王", "", twoGuards());
        sheet.show(host.getSupportFragmentManager(), "MineGuardDialog");
        settle();
        View view = sheet.getView();
        assertEquals("守护 主播小王", ((TextView) view.findViewById(R.id.tv_guard_name)).getText().toString());
        assertEquals("听友小熊", ((TextView) view.findViewById(R.id.tv_anchor_name_first)).getText().toString());
        // Two guards fill the first two slots; the third is INVISIBLE rather than GONE, so it
        // still takes its space in the layout.
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_anchor_icon_second).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.rl_anchor_icon_third).getVisibility());
        final android.support.v7.widget.RecyclerView privileges =
                (android.support.v7.widget.RecyclerView) view.findViewById(R.id.recycler_view_privilege);
        // The privilege list loads its three entries after the sheet opens, so it is awaited
        // rather than asserted at once.
        waitFor(() -> privileges.getAdapter() != null && privileges.getAdapter().getItemCount() == 3);
        view.findViewById(R.id.tv_guard_ranking).performClick();
        android.content.Intent next = shadowOf(host).getNextStartedActivity();
        // The ranking link starts a screen with rankingType SH for this anchor.
        assertEquals("SH", next.getStringExtra("rankingType"));
        assertEquals("9001", next.getStringExtra("anchorId"));
    }

    @Test
    public void theXlRenewDialogBuysWithItsOwnButtons() throws Exception {
        // The XL screen shows its renew dialog under its own tag and with a separate submit
        // button.
        final MineGuardActivityXL host = AnchorTestSupport.open(MineGuardActivityXL.class);
        waitFor(() -> ((LinearLayout) host.findViewById(R.id.ll_guard_anchor)).getChildCount() == 2);
        server = new AnchorTestSupport.RecordingServer();
        host.findViewById(R.id.tv_renew_guard).performClick();
        settle();
        final com.dravovel.xlyt.module.guard.RenewGuardDialogXL dialog =
                (com.dravovel.xlyt.module.guard.RenewGuardDialogXL) host.getSupportFragmentManager().findFragmentByTag("RenewGuardDialogXL");
        waitFor(() -> ((GridView) dialog.getView().findViewById(R.id.grid_view_guard_package)).getAdapter() != null);
        // The XL submit button reads 确认支付 with no amount appended.
        assertEquals("确认支付", ((Button) dialog.getView().findViewById(R.id.btn_buy_guard_submit)).getText().toString());
        dialog.getView().findViewById(R.id.btn_buy_guard_submit).performClick();
        // 25 days left plus the 30 bought gives 55, as on the other screen.
        waitFor(() -> "55".equals(((TextView) host.findViewById(R.id.tv_overage_time)).getText().toString()));
        assertEquals("9001", server.lastForm("/guard/buyAnchorGuard").get("anchorId"));
    }
}
