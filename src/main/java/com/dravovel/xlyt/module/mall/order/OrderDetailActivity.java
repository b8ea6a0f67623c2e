/*
 * Shows one mall order: it loads the order by the id and type from the launching intent, hands the
 * result to the list adapter and builds the bottom action bar from the order's state. Each bar
 * button disables itself, asks for confirmation in a dialog, then calls a MallApi endpoint chosen
 * by orderType: the regular one for "1", the integral one for "2". After a cancel or a receipt
 * confirmation the order is reloaded so the bar follows the new state, and an OrderRefreshEvent is
 * posted; a delete posts the event and closes the screen. Reloads also happen on a new intent and
 * on an OrderDetailRefreshEvent.
 */
package com.dravovel.xlyt.module.mall.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.Api.mall.OrderInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.events.OrderDetailRefreshEvent;
import com.dravovel.xlyt.events.OrderRefreshEvent;
import com.dravovel.xlyt.model.AppBaseBean;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mall.pay.PaymentActivity;
import com.dravovel.xlyt.view.DialogShow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailActivity extends AppActivity {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ll_bottom)
    LinearLayout bottomLl;
    @Bind(R.id.tv_gray)
    TextView grayTv;
    @Bind(R.id.tv_red)
    TextView redTv;

    private OrderDetailRecyclerAdapter adapter;
    /**
     * Starts as an empty bean and is replaced only when a response carries a non-null object, so a
     * failed reload keeps the last loaded order and the payment button still reads its values.
     */
    private OrderInfoBean.ObjectBean orderInfoBean = new OrderInfoBean.ObjectBean();
    /**
     * orderId and orderType come only from intents and are sent with every load and action
     * request; orderState is taken from each successful load.
     */
    private String orderId;
    private String orderState;
    private String orderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must come before initView, which uses recyclerView right away.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        initView();
    }

    /**
     * init UI
     */
    private void initView() {
        initHeader("订单详情");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new OrderDetailRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
        // Runs last because the load's callback writes into the adapter created just above.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The header's countdown would otherwise run on with this screen until the order's time
        // is up.
        adapter.cancelTimer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance switches it to another order; the adapter and
        // bar are reused and filled again by the reload.
        orderId = intent.getStringExtra("orderId");
        orderType = intent.getStringExtra("orderType");
        initData();
    }

    /**
     * 刷新订单状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDetailRefreshEvent event) {
        // Only a value of 1 triggers a reload; any other value is ignored.
        if (event.getIsRefresh() == 1) {
            initData();
        }
    }

    /**
     * init data
     */
    private void initData() {
        // One request per call; a second call before the first returns starts another, and each
        // response redraws the screen in the order it arrives.
        new MallApi().getOrderInfo(this, orderId, orderType, new AppCallBack<OrderInfoBean>(this, true) {
            @Override
            public void onResultOk(OrderInfoBean result) {
                super.onResultOk(result);
                // A null result or object leaves the adapter, state and bar as they were.
                if (result != null && result.getObject() != null) {
                    orderInfoBean = result.getObject();
                    adapter.setData(orderInfoBean);
                    // The state is read only after the adapter has the new order, and the bar is
                    // rebuilt from it on every load, so it always matches the latest response.
                    orderState = orderInfoBean.getOrderState();
                    setBottomLayout();
                }
            }

            @Override
            public void onNull() {
                super.onNull();
            }
        });
    }

    /**
     * 根据状态设置底部布局
     */
    private void setBottomLayout() {
        // A missing or empty state hides the bar. A non-empty state other than the five listed
        // below changes nothing, so the bar keeps whatever the previous load set.
        if (StringUtils.isEmpty(orderState)) {
            hideBottomLayout();
            return;
        }
        // States "0" and "40" give the same bar: only the gray button, wired to deleteOrder.
        // setOnClickListener replaces the old listener, so repeated loads don't stack handlers.
        if ("0".equals(orderState)) {
            bottomLl.setVisibility(View.VISIBLE);
            redTv.setVisibility(View.GONE);
            grayTv.setVisibility(View.VISIBLE);
            grayTv.setText("删除订单");
            grayTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled before the dialog opens so a second tap can't open another; the
                    // dialog's cancel re-enables it, and on confirm the request callbacks do.
                    grayTv.setEnabled(false);
                    DialogShow.cancelOrderConfirm(OrderDetailActivity.this, "确定删除订单？", new DialogShow.ICallBack() {
                        @Override
                        public void onOkClick() {
                            deleteOrder();
                        }

                        @Override
                        public void onCancel() {
                            grayTv.setEnabled(true);
                        }
                    });
                }
            });
        } else if ("10".equals(orderState)) {
            // State "10" is the only one that shows both buttons: gray cancels the order, red
            // opens payment.
            bottomLl.setVisibility(View.VISIBLE);
            redTv.setVisibility(View.VISIBLE);
            grayTv.setVisibility(View.VISIBLE);
            grayTv.setText("取消订单");
            redTv.setText("去支付");
            grayTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    grayTv.setEnabled(false);
                    DialogShow.cancelOrderConfirm(OrderDetailActivity.this, "确定取消订单？", new DialogShow.ICallBack() {
                        @Override
                        public void onOkClick() {
                            cancelOrder();
                        }

                        @Override
                        public void onCancel() {
                            grayTv.setEnabled(true);
                        }
                    });
                }
            });
            redTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mallType is 0 only for orderType "1"; every other type, including null, maps
                    // to 1. For example, orderType "2" gives 1, so gotoPayment also adds the
                    // currency and points amounts.
                    int mallType = "1".equals(orderType) ? 0 : 1;
                    // The order id comes from the loaded bean here, not from the intent's orderId
                    // field.
                    gotoPayment(orderInfoBean.getOrderId(), orderInfoBean.getOrderSn(), orderInfoBean.getOrderAmount(),
                            orderInfoBean.getGoodsSumIntegral(), orderInfoBean.getGoodsSumXnb(), mallType);
                }
            });
        } else if ("20".equals(orderState)) {
            // State "20" offers no action, so the bar and its reserved space are removed.
            hideBottomLayout();
        } else if ("30".equals(orderState)) {
            // State "30" shows only the red button, which confirms receipt.
            bottomLl.setVisibility(View.VISIBLE);
            grayTv.setVisibility(View.GONE);
            redTv.setVisibility(View.VISIBLE);
            redTv.setText("确认收货");
            redTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same guard as the gray button: re-enabled by the dialog's cancel or by the
                    // request callbacks.
                    redTv.setEnabled(false);
                    DialogShow.cancelOrderConfirm(OrderDetailActivity.this, "是否确认收货？", new DialogShow.ICallBack() {
                        @Override
                        public void onOkClick() {
                            confirmReceive();
                        }

                        @Override
                        public void onCancel() {
                            redTv.setEnabled(true);
                        }
                    });
                }
            });
        } else if ("40".equals(orderState)) {
            bottomLl.setVisibility(View.VISIBLE);
            redTv.setVisibility(View.GONE);
            grayTv.setVisibility(View.VISIBLE);
            grayTv.setText("删除订单");
            grayTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    grayTv.setEnabled(false);
                    DialogShow.cancelOrderConfirm(OrderDetailActivity.this, "确定删除订单？", new DialogShow.ICallBack() {
                        @Override
                        public void onOkClick() {
                            deleteOrder();
                        }

                        @Override
                        public void onCancel() {
                            grayTv.setEnabled(true);
                        }
                    });
                }
            });
        }
    }

    /**
     * 隐藏底部布局
     */
    private void hideBottomLayout() {
        // Besides hiding the bar, the list gets fresh LinearLayout params and zero padding,
        // dropping any weight, margins or padding the layout gave it. The visible branches of
        // setBottomLayout don't restore them.
        bottomLl.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        recyclerView.setPadding(0, 0, 0, 0);
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // Any orderType other than "1" or "2" sends no request, so no callback runs and the gray
        // button stays disabled.
        if ("1".equals(orderType)) {
            new MallApi().cancelOrder(this, orderId, new AppCallBack<AppBaseBean>(this, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    grayTv.setEnabled(true);
                    // The reload redraws the bar for the order's new state; the event lets list
                    // screens refresh too.
                    initData();
                    refreshEvent();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    // onNull re-enables the button so the user can try again.
                    grayTv.setEnabled(true);
                }
            });
        } else if ("2".equals(orderType)) {
            new MallApi().cancelIntegralOrder(this, orderId, new AppCallBack<AppBaseBean>(this, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    grayTv.setEnabled(true);
                    initData();
                    refreshEvent();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    grayTv.setEnabled(true);
                }
            });
        }
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Same endpoint choice by orderType as cancelOrder; any other type sends nothing.
        if ("1".equals(orderType)) {
            new MallApi().deleteOrder(this, orderId, new AppCallBack<AppBaseBean>(this, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    grayTv.setEnabled(true);
                    refreshEvent();
                    // The event is posted before finish so subscribers learn of the deletion even
                    // though this screen closes.
                    finish();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    grayTv.setEnabled(true);
                }
            });
        } else if ("2".equals(orderType)) {
            new MallApi().deleteIntegralOrder(this, orderId, new AppCallBack<AppBaseBean>(this, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    grayTv.setEnabled(true);
                    refreshEvent();
                    finish();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    grayTv.setEnabled(true);
                }
            });
        }
    }

    /**
     * 确认收货
     */
    private void confirmReceive() {
        // Uses redTv rather than grayTv because receipt confirmation is the red button's action in
        // state "30".
        if ("1".equals(orderType)) {
            new MallApi().confirmReceiveOrder(this, orderId, new AppCallBack<AppBaseBean>(this, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    redTv.setEnabled(true);
                    // Reloading redraws the bar for the order's new state.
                    initData();
                    refreshEvent();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    redTv.setEnabled(true);
                }
            });
        } else if ("2".equals(orderType)) {
            new MallApi().confirmReceiveIntegralOrder(this, orderId, new AppCallBack<AppBaseBean>(this, true) {
                @Override
                public void onResultOk(AppBaseBean result) {
                    super.onResultOk(result);
                    redTv.setEnabled(true);
                    initData();
                    refreshEvent();
                }

                @Override
                public void onNull() {
                    super.onNull();
                    redTv.setEnabled(true);
                }
            });
        }
    }

    /**
     * 去支付
     */
    private void gotoPayment(String orderId, String orderSn, double orderAmount, long orderIntegral, long orderXnb, int mallType) {
        Intent intent = new Intent(this, PaymentActivity.class);
        // mallType 0 sends only orderAmount; otherwise orderXnb and orderIntegral are sent as
        // well, all as primitive extras. orderSn, orderId and mallType are always added.
        if (mallType == 0) {
            intent.putExtra("orderAmount", orderAmount);
        } else {
            intent.putExtra("orderAmount", orderAmount);
            intent.putExtra("orderXnb", orderXnb);
            intent.putExtra("orderIntegral", orderIntegral);
        }
        intent.putExtra("orderSn", orderSn);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mallType", mallType);
        // Nothing here reloads the order after payment; a refresh comes only through onNewIntent
        // or an OrderDetailRefreshEvent.
        startActivity(intent);
    }

    /**
     * 刷新订单列表
     */
    private void refreshEvent() {
        // isRefresh is set to 1, the same value that onEvent in this class checks on its own
        // refresh event.
        OrderRefreshEvent event = new OrderRefreshEvent();
        event.setIsRefresh(1);
        // Posted on the default bus, so every subscriber registered there for OrderRefreshEvent
        // receives it.
        EventBus.getDefault().post(event);
    }
}
