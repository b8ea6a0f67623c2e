package com.dravovel.xlyt.module.mall;

import static com.dravovel.xlyt.module.mall.MallTestSupport.latestToast;
import static com.dravovel.xlyt.module.mall.MallTestSupport.nextStarted;
import static com.dravovel.xlyt.module.mall.MallTestSupport.settle;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signIn;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signOut;
import static com.dravovel.xlyt.module.mall.MallTestSupport.text;
import static com.dravovel.xlyt.module.mall.MallTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.donkingliang.labels.LabelsView;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.mall.detail.GoodsDetailActivity;
import com.dravovel.xlyt.module.mall.main.MallActivity;
import com.dravovel.xlyt.module.mall.order.CheckOrderActivity;
import com.dravovel.xlyt.module.mall.order.OrderDetailActivity;
import com.dravovel.xlyt.module.mall.pay.PaymentActivity;
import com.dravovel.xlyt.module.mall.shoppingCart.ShoppingCartActivity;
import com.dravovel.xlyt.module.mall.spec.SpecActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Buying in the mall: the mall page, a goods' detail, choosing its spec, the cart, checking out
 * with the default address and paying, which the payment stand-in leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class MallShoppingTest {

    @Before
    public void setUp() throws Exception {
        useStandInServer();
        signIn();
    }

    @After
    public void tearDown() throws Exception {
        signOut();
        useStandInServer();
    }

    /** Opens the goods detail of the first goods of the mall page's first section. */
    private GoodsDetailActivity openFirstGoods() throws Exception {
        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().get();
        final ListView list = (ListView) mall.findViewById(R.id.list_view);
        // the banner header and the two sections of the stand-in
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Unwraps the header adapter to reach the sections. getView with a null convertView
        // inflates a fresh section that is never attached to the list.
        BaseAdapter sections = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View section = sections.getView(0, null, list);
        assertEquals("热卖推荐", text(section.findViewById(R.id.tv_classify_name)));
        GridView grid = (GridView) section.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        // The cell is built straight from the grid's adapter, so performClick reaches only a
        // listener set on the cell view itself, not the grid's item click.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("定制耳机", text(cell.findViewById(R.id.tv_goods_name)));
        assertEquals("¥199.00", text(cell.findViewById(R.id.tv_goods_new_price)));
        cell.performClick();
        Intent intent = nextStarted(mall, GoodsDetailActivity.class);
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // the detail, then its specs, then the default spec's stock
        waitFor(() -> text(detail, R.id.tv_spec).contains("剩余50件"));
        return detail;
    }

    /** The intent the detail started the spec sheet with, to hand the sheet's result back. */
    private Intent specRequest;

    /**
     * Clicks the given button on the detail and reads the next activity it started for a result.
     * It checks that the target is SpecActivity and the request code is 999, and stores the intent
     * for receiveResult. It must run before a test hands a result back, because specRequest is set
     * only here.
     */
    private SpecActivity openSpec(Activity detail, int buttonId) {
        detail.findViewById(buttonId).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SpecActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(999, forResult.requestCode);
        specRequest = forResult.intent;
        return Robolectric.buildActivity(SpecActivity.class, forResult.intent).setup().get();
    }

    /**
     * Row is the spec row in spec_container: row 0 holds colours and row 1 editions, as the test's
     * comments show. Label is the index of the choice within that row's LabelsView.
     */
    private static void pick(SpecActivity spec, int row, int label) {
        LinearLayout container = (LinearLayout) spec.findViewById(R.id.spec_container);
        LabelsView labels = (LabelsView) container.getChildAt(row).findViewById(R.id.labels_view);
        labels.getChildAt(label).performClick();
    }

    @Test
    public void buysAGoodsAndThePaymentLeavesTheOrderUnpaid() throws Exception {
        GoodsDetailActivity detail = openFirstGoods();
        assertEquals("定制耳机", text(detail, R.id.tv_name));
        assertEquals("¥199.00", text(detail, R.id.tv_new_price));
        // The stock follows the spec names after three spaces, inside brackets.
        assertEquals("黑色 标准版   (剩余50件)", text(detail, R.id.tv_spec));

        // "buy now" opens the spec sheet with the OK button, which goes on to checking out
        SpecActivity spec = openSpec(detail, R.id.tv_go_buy);
        assertEquals(View.VISIBLE, spec.findViewById(R.id.layout_ok).getVisibility());
        assertEquals(2, ((LinearLayout) spec.findViewById(R.id.spec_container)).getChildCount());
        spec.findViewById(R.id.layout_ok).performClick();
        Intent checkIntent = nextStarted(spec, CheckOrderActivity.class);
        assertEquals(CheckOrderActivity.class.getName(), checkIntent.getComponent().getClassName());
        // Buying now starts checkout with mallType 0 and the default spec's sku, with no cart ids.
        assertEquals(0, checkIntent.getIntExtra("mallType", -1));
        assertEquals("sku1121", checkIntent.getStringExtra("skuId"));

        // checking out: the default address and the order's total come from the stand-in
        final CheckOrderActivity check = Robolectric.buildActivity(CheckOrderActivity.class, checkIntent).setup().get();
        waitFor(() -> "¥308.80".equals(text(check, R.id.tv_total_price))
                && check.findViewById(R.id.layout_address).getVisibility() == View.VISIBLE);
        assertEquals("熊小听", text(check, R.id.tv_user_name));
        assertEquals("收货地址：四川省成都市武侯区天府大道100号熊猫大厦", text(check, R.id.tv_address));
        assertEquals(2, ((ListView) check.findViewById(R.id.list_view)).getAdapter().getCount());
        check.findViewById(R.id.tv_commit).performClick();
        Intent payIntent = nextStarted(check, PaymentActivity.class);
        assertEquals(PaymentActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals("MO201903010001", payIntent.getStringExtra("orderSn"));
        // The amount passes from checkout to payment as a double, compared here within 0.001.
        assertEquals(308.8, payIntent.getDoubleExtra("orderAmount", 0), 0.001);

        // paying: the cash balance (12.50) is short, so Alipay must be ticked too
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, payIntent).setup().get();
        assertEquals("12.50红包余额  (余额不足)", text(pay, R.id.tv_balance));
        pay.findViewById(R.id.tv_go_pay).performClick();
        // With only the balance ticked, payment refuses and starts nothing.
        assertEquals("余额不足，请选择支付方式", latestToast());
        pay.findViewById(R.id.iv_check_alipay).performClick();
        pay.findViewById(R.id.tv_go_pay).performClick();
        // the Alipay stand-in pays nothing, so the unpaid order's detail opens, not the paid notice
        Intent after = nextStarted(pay, OrderDetailActivity.class);
        assertEquals(OrderDetailActivity.class.getName(), after.getComponent().getClassName());
        assertEquals("o1001", after.getStringExtra("orderId"));
        assertEquals("1", after.getStringExtra("orderType"));
        // Payment finishes itself once it has opened the order detail.
        assertTrue(pay.isFinishing());

        final OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, after).setup().get();
        waitFor(() -> order.findViewById(R.id.tv_state) != null && "等待买家付款".equals(text(order, R.id.tv_state)));
        assertEquals("取消订单", text(order, R.id.tv_gray));
        // An unpaid order offers cancel in the grey button and pay in the red one.
        assertEquals("去支付", text(order, R.id.tv_red));
    }

    @Test
    public void theSpecSheetFollowsEachSkusPriceAndStockAndAddsToTheCart() throws Exception {
        GoodsDetailActivity detail = openFirstGoods();
        SpecActivity spec = openSpec(detail, R.id.layout_spec);
        assertEquals(View.VISIBLE, spec.findViewById(R.id.layout_buy).getVisibility());
        assertEquals("商品编号：XM-G101-BS", text(spec, R.id.tv_code));

        pick(spec, 0, 1); // 白色 + 标准版
        assertEquals("¥199.00", text(spec, R.id.tv_new_price));
        assertEquals("商品编号：XM-G101-WS", text(spec, R.id.tv_code));
        pick(spec, 1, 1); // 白色 + 降噪版: sold out
        assertEquals("¥259.00", text(spec, R.id.tv_new_price));
        assertEquals("仅剩0件", text(spec, R.id.tv_left_num));
        assertFalse(spec.findViewById(R.id.tv_add_car).isClickable());
        // Row 1 still holds 降噪版 from the last pick, so changing only the colour gives black
        // noise-cancelling.
        pick(spec, 0, 0); // 黑色 + 降噪版: six left
        assertTrue(spec.findViewById(R.id.tv_add_car).isClickable());
        // Starting from 1, five taps reach 6, which is the whole stock.
        for (int i = 0; i < 5; i++) {
            spec.findViewById(R.id.plus_txt).performClick();
        }
        assertEquals("6", text(spec, R.id.num_edt));
        spec.findViewById(R.id.plus_txt).performClick();
        assertEquals("库存不足请重新选择", latestToast());
        // The seventh unit is refused with a toast, and the count stays at the stock.
        assertEquals("6", text(spec, R.id.num_edt));

        spec.findViewById(R.id.tv_add_car).performClick();
        waitFor(() -> "已加入购物车".equals(latestToast()));
        // the sheet hands the chosen spec back to the detail
        assertTrue(spec.isFinishing());
        // Robolectric does not deliver results between activities, so the sheet's result intent is
        // handed back to the detail here.
        shadowOf(detail).receiveResult(specRequest, Activity.RESULT_OK, shadowOf(spec).getResultIntent());
        assertEquals("¥259.00", text(detail, R.id.tv_new_price));
        assertEquals("黑色 降噪版   (仅剩6件)", text(detail, R.id.tv_spec));
    }

    @Test
    public void theCartTotalsTheCheckedGoodsWithinStockAndChecksThemOut() throws Exception {
        final ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        final ListView list = (ListView) cart.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("结算(0)", text(cart, R.id.tv_submit));
        cart.findViewById(R.id.tv_submit).performClick();
        assertEquals("您还未选择宝贝哦", latestToast());

        // checking all: the third goods has no stock left, so only 199.00 + 2 x 49.90 count
        cart.findViewById(R.id.iv_all_check).performClick();
        settle();
        // the rows show their prices under the same id, so the bar's total is read from the bar
        View bar = (View) cart.findViewById(R.id.tv_money_label).getParent();
        assertEquals("¥298.80", text(bar.findViewById(R.id.tv_money)));
        assertEquals("结算(2)", text(cart, R.id.tv_submit));
        View soldOut = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_not_enough).getVisibility());

        cart.findViewById(R.id.tv_submit).performClick();
        Intent checkout = nextStarted(cart, CheckOrderActivity.class);
        assertEquals(CheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("c1,c2", checkout.getStringExtra("shoppingCartIds"));
        // 结算(2) counts checked rows, while goodsNum counts units: 1 + 2 = 3.
        assertEquals(3, checkout.getIntExtra("goodsNum", 0));

        // edit mode deletes the checked goods
        cart.findViewById(R.id.right_txt).performClick();
        assertEquals("删除", text(cart, R.id.tv_submit));
        cart.findViewById(R.id.tv_submit).performClick();
        // The toast shows that in edit mode nothing counts as checked, although all rows were
        // checked before.
        assertEquals("您还未选择宝贝哦", latestToast());
    }
}
