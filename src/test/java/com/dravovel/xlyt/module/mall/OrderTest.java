/*
 * Drives the order list fragment and the order detail screen under Robolectric against a local
 * HTTP server that records each requested path in asked. Each action test taps a button, answers
 * the confirm dialog, then waits until the expected path has been requested and RefreshListener
 * has heard an OrderRefreshEvent, so later checks see the finished request. The detail tests swap
 * the server's answer for mall/getOrderInfo with edited JSON. They then count how often that path
 * was requested, to prove a reload happens or does not. setUp signs in and registers the listener,
 * and tearDown undoes both and restores the default server.
 */
package com.dravovel.xlyt.module.mall;

import static com.dravovel.xlyt.module.mall.MallTestSupport.asked;
import static com.dravovel.xlyt.module.mall.MallTestSupport.answer;
import static com.dravovel.xlyt.module.mall.MallTestSupport.clickInLatestDialog;
import static com.dravovel.xlyt.module.mall.MallTestSupport.latestDialogTexts;
import static com.dravovel.xlyt.module.mall.MallTestSupport.nextStarted;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signIn;
import static com.dravovel.xlyt.module.mall.MallTestSupport.signOut;
import static com.dravovel.xlyt.module.mall.MallTestSupport.text;
import static com.dravovel.xlyt.module.mall.MallTestSupport.useStandInServer;
import static com.dravovel.xlyt.module.mall.MallTestSupport.useStandInWith;
import static com.dravovel.xlyt.module.mall.MallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.dravovel.xlyt.R;
import com.dravovel.xlyt.events.OrderRefreshEvent;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.mall.order.MyOrderListFragment;
import com.dravovel.xlyt.module.mall.order.OrderDetailActivity;
import com.dravovel.xlyt.module.mall.pay.PaymentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Orders: the order list with each state's actions (cancel and pay an unpaid order, confirm the
 * receipt of a shipped one, delete a finished or closed one), and the same from an order's detail.
 * Each action asks for confirmation, posts to the backend and has the lists refreshed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CntCenteApp.class)
public class OrderTest {

    /** Hears the refresh that the order screens post after an action. */
    public static class RefreshListener {
        /**
         * Filled on the posting thread. Tests clear it between actions so each wait needs a new
         * event rather than one left over from the previous action.
         */
        final List<OrderRefreshEvent> heard = new ArrayList<>();

        /**
         * Without a thread mode EventBus calls this on the thread that posted the event. The
         * method must be public for EventBus to find it on registration.
         */
        @Subscribe
        public void onEvent(OrderRefreshEvent event) {
            heard.add(event);
        }
    }

    /**
     * JUnit builds a new OrderTest for each test method, so each test starts with an empty
     * listener.
     */
    private final RefreshListener refresh = new RefreshListener();

    @Before
    public void setUp() throws Exception {
        signIn();
        // An empty map still starts the recording server, so asked is cleared and filled. Every
        // path falls back to its data file under stubs/data, or to the plain success body when no
        // file exists.
        useStandInWith(new java.util.HashMap<String, String>());
        // Registered after sign-in and server start, so only events from this test's screens are
        // heard.
        EventBus.getDefault().register(refresh);
    }

    @After
    public void tearDown() throws Exception {
        // EventBus.getDefault() is process-wide, so a listener left registered would keep
        // receiving events posted by later tests.
        EventBus.getDefault().unregister(refresh);
        signOut();
        // Stops this test's recording server and points the app back at the default one for the
        // next test class.
        useStandInServer();
    }

    private ExpandableListView showOrders(FragmentActivity host) throws Exception {
        // commitNow adds the fragment synchronously, so getView() is non-null on the next line.
        MyOrderListFragment fragment = MyOrderListFragment.getInstance("");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final ExpandableListView list = (ExpandableListView) fragment.getView().findViewById(R.id.recycler_view);
        // The served order list holds four orders. The wait ends only after all four have arrived,
        // not just when the adapter is set.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 4);
        return list;
    }

    /** The footer row (last goods row) of an order. */
    private static View footer(ExpandableListView list, int group) {
        // getChildView is called with a null convertView, so it builds a fresh row outside the
        // list. Its click listeners still call into the fragment. For a group with 3 children,
        // last is 2.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        int last = adapter.getChildrenCount(group) - 1;
        return adapter.getChildView(group, last, true, null, list);
    }

    private void confirmAndWaitFor(final String path) throws Exception {
        // Fails at once if the dialog's confirm view is missing or has no size yet.
        clickInLatestDialog("确定");
        // Waits for both: the path shows the request was sent, and the event shows the screen
        // handled the answer.
        waitFor(() -> asked.contains(path) && !refresh.heard.isEmpty());
    }

    @Test
    public void theOrderListOffersEachStatesActionsAndPostsThem() throws Exception {
        // setup() runs create, start and resume, so the fragment can be added to a live activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExpandableListView list = showOrders(host);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Header order follows the served order list: unpaid, shipped, finished, closed.
        String[] states = {"待付款", "配送中", "已完成", "交易关闭"};
        for (int g = 0; g < 4; g++) {
            View group = adapter.getGroupView(g, true, null, list);
            assertEquals(states[g], text(group.findViewById(R.id.tv_order_state)));
        }

        // an unpaid order: cancel it
        View unpaid = footer(list, 0);
        assertEquals("3", text(unpaid.findViewById(R.id.tv_goods_count)));
        assertEquals("¥ 308.80", text(unpaid.findViewById(R.id.tv_order_price)));
        assertEquals("取消订单", text(unpaid.findViewById(R.id.tv_gray)));
        assertEquals("去支付", text(unpaid.findViewById(R.id.tv_red)));
        unpaid.findViewById(R.id.tv_gray).performClick();
        // The button is disabled as soon as it is tapped, while the dialog is still open. A second
        // tap cannot start a second request.
        assertFalse(unpaid.findViewById(R.id.tv_gray).isEnabled());
        confirmAndWaitFor("mall/cancelShoppingOrder");
        // Re-enabled only once the cancel request and the refresh are done.
        assertTrue(unpaid.findViewById(R.id.tv_gray).isEnabled());

        // ...or pay it
        unpaid.findViewById(R.id.tv_red).performClick();
        // The class filter skips any screens started earlier in this test. mallType 0 marks a
        // regular mall order, unlike 1 for the points mall.
        Intent pay = nextStarted(host, PaymentActivity.class);
        assertEquals("o1001", pay.getStringExtra("orderId"));
        assertEquals(0, pay.getIntExtra("mallType", -1));

        // a shipped order: confirm its receipt
        refresh.heard.clear();
        View shipped = footer(list, 1);
        // A shipped order offers only the red button.
        assertEquals(View.GONE, shipped.findViewById(R.id.tv_gray).getVisibility());
        assertEquals("确认收货", text(shipped.findViewById(R.id.tv_red)));
        shipped.findViewById(R.id.tv_red).performClick();
        confirmAndWaitFor("mall/checkReceiveOrder");

        // a finished points order: delete it through the points mall's path
        refresh.heard.clear();
        View finished = footer(list, 2);
        assertEquals("500", text(finished.findViewById(R.id.tv_integral_num)));
        assertEquals("删除订单", text(finished.findViewById(R.id.tv_gray)));
        finished.findViewById(R.id.tv_gray).performClick();
        // Deleting this points order uses the integralMall path, not the mall path.
        confirmAndWaitFor("integralMall/delShoppingOrder");

        // a closed order: delete, but the user changes their mind
        refresh.heard.clear();
        View closed = footer(list, 3);
        closed.findViewById(R.id.tv_gray).performClick();
        // Choosing the dialog's other answer must send nothing, re-enable the button and post no
        // refresh.
        clickInLatestDialog("取消");
        assertTrue(closed.findViewById(R.id.tv_gray).isEnabled());
        assertFalse(asked.contains("mall/delShoppingOrder"));
        assertTrue(refresh.heard.isEmpty());
    }

    @Test
    public void anOrdersDetailCancelsTheUnpaidOrderAndReloadsIt() throws Exception {
        Intent intent = new Intent().putExtra("orderId", "o1001").putExtra("orderType", "1");
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The state view is looked up until it exists, because it is only shown once the detail's
        // data has been bound.
        waitFor(() -> detail.findViewById(R.id.tv_state) != null && "等待买家付款".equals(text(detail, R.id.tv_state)));
        assertEquals("熊小听", text(detail, R.id.tv_real_name));
        // the footer lies below the goods: scroll down to it
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recycler_view);
        assertEquals(4, rows.getAdapter().getItemCount());
        // The fourth row is the footer. It is only bound after scrolling it into view, which is
        // why the next line waits for it.
        rows.scrollToPosition(3);
        waitFor(() -> detail.findViewById(R.id.tv_order_info) != null);
        assertEquals("MO201903010001", text(detail, R.id.tv_order_info));
        assertEquals("¥ 308.80", text(detail, R.id.tv_pay_order_price));
        // Clearing here drops the first load, so the later reload check only counts requests made
        // from this point on.
        asked.clear();
        detail.findViewById(R.id.tv_gray).performClick();
        // the question over its two answers
        assertEquals(Arrays.asList("确定取消订单？", "取消", "确定"), latestDialogTexts());
        confirmAndWaitFor("mall/cancelShoppingOrder");
        // the detail is asked for again after the cancel
        waitFor(() -> asked.lastIndexOf("mall/getOrderInfo") > asked.indexOf("mall/cancelShoppingOrder"));
    }

    @Test
    public void aShippedOrdersDetailConfirmsTheReceiptAndAClosedOneIsDeleted() throws Exception {
        // The server keys answers on the path alone, not the order id. Without this override,
        // o1002 would get the same getOrderInfo.json as o1001.
        useStandInWith(answer("mall/getOrderInfo", MallTestSupport.read("mall/getOrderInfo@orderId=o1002.json")));
        Intent intent = new Intent().putExtra("orderId", "o1002").putExtra("orderType", "2");
        final OrderDetailActivity shipped = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> shipped.findViewById(R.id.tv_state) != null && "等待收货".equals(text(shipped, R.id.tv_state)));
        // the shipped left time counts down, and the detail is asked for once
        assertTrue(text(shipped, R.id.tv_timer).matches("剩余：16[78]:\\d\\d:\\d\\d"));
        MallTestSupport.settle();
        // Exactly one request after settling shows the running countdown does not trigger reloads.
        assertEquals(1, Collections.frequency(asked, "mall/getOrderInfo"));
        assertEquals(View.GONE, shipped.findViewById(R.id.tv_gray).getVisibility());
        assertEquals("确认收货", text(shipped, R.id.tv_red));
        shipped.findViewById(R.id.tv_red).performClick();
        // orderType "2" makes the confirm go through the integralMall path.
        confirmAndWaitFor("integralMall/checkReceiveOrder");

        refresh.heard.clear();
        // Starting a new server also clears asked. The search text must match the file exactly,
        // including the space after the colon. Otherwise nothing is replaced and the wait for the
        // closed state times out.
        useStandInWith(answer("mall/getOrderInfo",
                MallTestSupport.read("mall/getOrderInfo.json").replace("\"orderState\": \"10\"", "\"orderState\": \"0\"")));
        Intent closedIntent = new Intent().putExtra("orderId", "o1004").putExtra("orderType", "1");
        final OrderDetailActivity closed = Robolectric.buildActivity(OrderDetailActivity.class, closedIntent).setup().get();
        waitFor(() -> closed.findViewById(R.id.tv_state) != null && "交易关闭".equals(text(closed, R.id.tv_state)));
        assertEquals("删除订单", text(closed, R.id.tv_gray));
        closed.findViewById(R.id.tv_gray).performClick();
        confirmAndWaitFor("mall/delShoppingOrder");
        // After a successful delete the detail screen closes itself.
        assertTrue(closed.isFinishing());
    }

    @Test
    public void aCancelledOrdersDetailIsNotReloadedWhenItsPaymentTimeRunsOut() throws Exception {
        // an unpaid order with three seconds left to pay
        String unpaid = MallTestSupport.read("mall/getOrderInfo.json").replace("\"payLeftTime\": 1800000", "\"payLeftTime\": 3000");
        // The replacement shortens payLeftTime. It only takes effect if the search text matches
        // the file byte for byte.
        useStandInWith(answer("mall/getOrderInfo", unpaid));
        Intent intent = new Intent().putExtra("orderId", "o1001").putExtra("orderType", "1");
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.tv_state) != null && "等待买家付款".equals(text(detail, R.id.tv_state)));
        // the user cancels it, and from then on the order comes back closed
        useStandInWith(answer("mall/getOrderInfo", unpaid.replace("\"orderState\": \"10\"", "\"orderState\": \"0\"")));
        // The server is swapped before the tap, so the reload after cancelling returns orderState
        // 0. The swap also clears asked, so counting starts from the cancel.
        detail.findViewById(R.id.tv_gray).performClick();
        confirmAndWaitFor("mall/cancelShoppingOrder");
        waitFor(() -> "交易关闭".equals(text(detail, R.id.tv_state)));
        // The one request is the reload that followed the cancel.
        assertEquals(1, Collections.frequency(asked, "mall/getOrderInfo"));
        // the three seconds pass: the closed order is not asked for again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // idleFor moves the main looper clock past the shortened pay time, and settle then lets
        // any request it set off be answered.
        MallTestSupport.settle();
        assertEquals(1, Collections.frequency(asked, "mall/getOrderInfo"));
    }
}
