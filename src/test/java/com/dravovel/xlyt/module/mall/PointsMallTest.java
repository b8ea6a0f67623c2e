/*
 * Walks the points-mall screens in sequence under Robolectric against the default local server.
 * Each step builds an activity, waits for its data, taps, takes the Intent that screen started and
 * builds the next activity from it. This checks the extras every screen hands on: mall list, goods
 * detail, spec sheet, order check, payment, order detail. Two tests lower the user's points with
 * UserInfo.setScore to reach the not-enough-points states on the detail, spec and payment screens.
 * setUp starts the server before signing in, and tearDown signs out and restarts it.
 */
package com.dravovel.xlyt.module.mall;

import static com.dravovel.xlyt.module.mall.MallTestSupport.nextStarted;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signIn;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signOut;
import static com.dravovel.xlyt.module.mall.MallTestSupport.text;
import static com.dravovel.xlyt.module.mall.MallTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.donkingliang.labels.LabelsView;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.mall.album.MallAlbumActivity;
import com.dravovel.xlyt.module.mall.detail.GoodsDetailActivity;
import com.dravovel.xlyt.module.mall.main.MoreScoreGoodsActivity;
import com.dravovel.xlyt.module.mall.order.CheckOrderActivity;
import com.dravovel.xlyt.module.mall.order.OrderDetailActivity;
import com.dravovel.xlyt.module.mall.pay.PaymentActivity;
import com.dravovel.xlyt.module.mall.score.MallScoreActivity;
import com.dravovel.xlyt.module.mall.spec.SpecActivity;
import com.dravovel.xlyt.module.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The points mall: its sections and all its goods, exchanging goods for points (which the payment
 * stand-in leaves unpaid), the points check, and the points-mall albums.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class PointsMallTest {

    @Before
    public void setUp() throws Exception {
        // useStandInServer first stops any recording server a previous test left running.
        useStandInServer();
        signIn();
    }

    @After
    public void tearDown() throws Exception {
        signOut();
        // Restarting the server here leaves the app pointed at shipped data for whatever test
        // class runs next.
        useStandInServer();
    }

    private static View firstCell(ListView list, int section) {
        // The list has header views, so ListView wraps the adapter in HeaderViewListAdapter.
        // Unwrapping gives section positions starting at 0, with no header offset. The cast fails
        // if the list has no header or footer.
        BaseAdapter sections = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Each call builds a fresh section row and its grid, outside the list on screen.
        View row = sections.getView(section, null, list);
        GridView grid = (GridView) row.findViewById(R.id.grid_view);
        return grid.getAdapter().getView(0, null, grid);
    }

    @Test
    public void exchangesGoodsForPointsAndThePaymentLeavesTheOrderUnpaid() throws Exception {
        MallScoreActivity mall = Robolectric.buildActivity(MallScoreActivity.class).setup().get();
        assertEquals("积分商城", text(mall, R.id.title_txt));
        // 1280 is the score from the signed-in user's account data.
        assertEquals("我的积分：1280", text(mall, R.id.tv_my_score));
        final ListView list = (ListView) mall.findViewById(R.id.list_view);
        // The wrapper's count includes its header rows as well as the sections.
        waitFor(() -> list.getAdapter().getCount() == 3);
        View cell = firstCell(list, 0);
        assertEquals("会员礼包", text(cell.findViewById(R.id.tv_goods_name)));
        assertEquals("500", text(cell.findViewById(R.id.tv_score)));
        cell.performClick();
        // mallType 1 marks the points mall here, as 0 marks the regular mall in OrderTest.
        Intent detailIntent = nextStarted(mall, GoodsDetailActivity.class);
        assertEquals(1, detailIntent.getIntExtra("mallType", -1));

        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> text(detail, R.id.tv_spec).contains("标准装"));
        assertEquals("500积分", text(detail, R.id.tv_score_price));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_exchange).getVisibility());
        assertEquals("2件", text(detail, R.id.tv_limit_num));
        assertEquals("2019-12-31", text(detail, R.id.tv_expire_date));

        // exchanging opens the spec sheet; the dearer spec costs points and coins
        detail.findViewById(R.id.layout_exchange).performClick();
        // The detail starts the spec sheet for a result, so it is read from the for-result queue.
        Intent specIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        SpecActivity spec = Robolectric.buildActivity(SpecActivity.class, specIntent).setup().get();
        assertEquals(View.GONE, spec.findViewById(R.id.layout_num).getVisibility());
        LinearLayout rows = (LinearLayout) spec.findViewById(R.id.spec_container);
        ((LabelsView) rows.getChildAt(0).findViewById(R.id.labels_view)).getChildAt(1).performClick();
        // Picking the second spec updates the price shown on the sheet.
        assertEquals("800积分", text(spec, R.id.tv_score_price));
        ((LabelsView) rows.getChildAt(0).findViewById(R.id.labels_view)).getChildAt(0).performClick();
        // The first spec was picked again before confirming, so sku31 and a 500-point price go on
        // to the order check.
        spec.findViewById(R.id.layout_ok).performClick();
        Intent checkIntent = nextStarted(spec, CheckOrderActivity.class);
        assertEquals(1, checkIntent.getIntExtra("mallType", -1));
        assertEquals("sku31", checkIntent.getStringExtra("skuId"));

        final CheckOrderActivity check = Robolectric.buildActivity(CheckOrderActivity.class, checkIntent).setup().get();
        // The address section is filled by its own request, so the wait covers both it and the
        // price.
        waitFor(() -> "500积分".equals(text(check, R.id.tv_score_price))
                && check.findViewById(R.id.layout_address).getVisibility() == View.VISIBLE);
        check.findViewById(R.id.tv_commit).performClick();
        Intent payIntent = nextStarted(check, PaymentActivity.class);
        // Read with getLongExtra, so the extra must be put as a long. An int extra would come back
        // as the default 0.
        assertEquals(500, payIntent.getLongExtra("orderIntegral", 0));

        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, payIntent).setup().get();
        assertEquals("1280积分", text(pay, R.id.tv_score));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.iv_check_score).getVisibility());
        pay.findViewById(R.id.tv_go_pay).performClick();
        // The order stays unpaid and the screen moves on to the order detail. orderType "2" is the
        // value OrderTest uses for points orders.
        Intent after = nextStarted(pay, OrderDetailActivity.class);
        assertEquals("2", after.getStringExtra("orderType"));
        // The score is unchanged after payment, matching the unpaid order.
        assertEquals(1280, (int) UserInfo.getScore());
    }

    @Test
    public void tooFewPointsDisableTheExchange() throws Exception {
        // 100 is below the 500 the goods cost, which drives every not-enough-points state in this
        // test.
        UserInfo.setScore(100);
        // Opened directly from an intent with mallType and goodsId, without going through the mall
        // list.
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("mallType", 1).putExtra("goodsId", "s201")).setup().get();
        waitFor(() -> text(detail, R.id.tv_spec).contains("标准装"));
        assertEquals("积分不足", text(detail, R.id.tv_exchange));
        assertFalse(detail.findViewById(R.id.layout_exchange).isClickable());

        // orderIntegral is passed as 500L to match the getLongExtra read above.
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class,
                new Intent().putExtra("mallType", 1).putExtra("orderIntegral", 500L).putExtra("orderSn", "IO1")).setup().get();
        assertEquals("100积分  (余额不足)", text(pay, R.id.tv_score));
        // The pay button is checked through isClickable, not isEnabled.
        assertFalse(pay.findViewById(R.id.tv_go_pay).isClickable());
    }

    @Test
    public void tooFewPointsKeepTheSpecSheetsExchangeDisabledAfterPickingASpec() throws Exception {
        UserInfo.setScore(100);
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("mallType", 1).putExtra("goodsId", "s201")).setup().get();
        waitFor(() -> text(detail, R.id.tv_spec).contains("标准装"));
        // Opening the sheet through the spec row shows its exchange button, which must already be
        // unclickable.
        detail.findViewById(R.id.layout_spec).performClick();
        Intent specIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        SpecActivity spec = Robolectric.buildActivity(SpecActivity.class, specIntent).setup().get();
        assertFalse(spec.findViewById(R.id.layout_exchange).isClickable());
        LinearLayout rows = (LinearLayout) spec.findViewById(R.id.spec_container);
        ((LabelsView) rows.getChildAt(0).findViewById(R.id.labels_view)).getChildAt(1).performClick();
        // Picking a spec refreshes the sheet's prices, but it must not turn the exchange back on.
        assertEquals("积分不足", text(spec, R.id.tv_exchange));
        assertFalse(spec.findViewById(R.id.layout_exchange).isClickable());
    }

    @Test
    public void listsAllGoodsAndOpensAnAlbum() throws Exception {
        MallScoreActivity mall = Robolectric.buildActivity(MallScoreActivity.class).setup().get();
        mall.findViewById(R.id.tv_all_goods).performClick();
        Intent allIntent = nextStarted(mall, MoreScoreGoodsActivity.class);
        // 2010 is the section id in the served data that the all-goods list is loaded with.
        assertEquals("2010", allIntent.getStringExtra("sectionId"));
        MoreScoreGoodsActivity all = Robolectric.buildActivity(MoreScoreGoodsActivity.class, allIntent).setup().get();
        assertEquals("全部商品", text(all, R.id.title_txt));
        final GridView grid = (GridView) all.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter().getCount() == 4);
        // the album (goods type 3) opens the album screen
        View album = grid.getAdapter().getView(2, null, grid);
        // Position 2 is the album in the served goods list.
        assertEquals("付费专辑《城市夜归人》", text(album.findViewById(R.id.tv_goods_name)));
        assertEquals(View.VISIBLE, album.findViewById(R.id.tv_virtual_tag).getVisibility());
        album.performClick();
        Intent albumIntent = nextStarted(all, MallAlbumActivity.class);

        final MallAlbumActivity detail = Robolectric.buildActivity(MallAlbumActivity.class, albumIntent).setup().get();
        final ListView songs = (ListView) detail.findViewById(R.id.album_activity_list);
        // Two songs in the served album.
        waitFor(() -> songs.getAdapter().getCount() == 2);
        assertEquals("会员礼包", text(detail, R.id.tv_name));
        assertEquals("立即兑换", text(detail, R.id.tv_add_car));
        detail.findViewById(R.id.tv_instruction).performClick();
        // Showing the instructions hides the song list.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, songs.getVisibility());
        detail.findViewById(R.id.tv_add_car).performClick();
        // Exchanging an album skips the spec sheet and goes straight to the order check.
        Intent checkIntent = nextStarted(detail, CheckOrderActivity.class);
        assertEquals(1, checkIntent.getIntExtra("mallType", -1));

        // a guest is sent to log in instead
        signOut();
        detail.findViewById(R.id.tv_add_car).performClick();
        // The earlier class-filtered wait drained the queue up to the order check. So the next
        // started screen is the one this tap opens.
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }
}
