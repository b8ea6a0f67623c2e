/*
 * Shows the orders for one order state, page by page, in an ExpandableListView inside a
 * pull-to-refresh layout. getInstance puts the state into the arguments, and onCreateView must
 * read it before the first request. Pull-down reloads page 0, pull-up requests the current
 * pageIndex, and each non-empty response moves pageIndex to the next page. Clicking a child row
 * opens that order's detail screen, and the adapter's pay callback opens the payment screen with
 * the order's amounts.
 */
package com.dravovel.xlyt.module.mall.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.Api.mall.OrderListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.mall.pay.PaymentActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListFragment extends AppFragment {
    private OrderExListAdapter adapter;
    private Context context;
    @Bind(R.id.ptr_layout)
    PtrClassicFrameLayout ptrLayout;
    @Bind(R.id.recycler_view)
    ExpandableListView recyclerView;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.iv_empty)
    ImageView emptyIv;
    //页码
    private int pageIndex = 0;
    //订单状态
    private String orderState;
    /**
     * Holds the orders of the most recent non-empty response; child clicks look up orders here by
     * group position.
     */
    private List<OrderListBean.ConBean> conBeanList = new ArrayList<>();

    /**
     * Creates the fragment with the state string stored under the key "orderState", which
     * onCreateView reads back.
     */
    public static MyOrderListFragment getInstance(String orderState) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderState", orderState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because onCreateView inflates with this context and every request and intent uses
        // it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.fragment_order_list, null);
        // Binding must come before initView, which uses the bound views right away.
        ButterKnife.bind(this, view);
        // Read before initView because the first initData call sends orderState to the server.
        orderState = getArguments().getString("orderState");
        initView();
        return view;
    }

    /**
     * Sets up refresh handling and the adapter before the first load of page 0, so the response
     * has an adapter to fill and a refresh layout to stop.
     */
    private void initView() {
        initRefresh();
        emptyView.setVisibility(View.GONE);
        adapter = new OrderExListAdapter(context);
        // A null indicator removes the default expand arrow from group rows.
        recyclerView.setGroupIndicator(null);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OrderExListAdapter.ToPayListener() {
            @Override
            public void toPayListener(String orderId, String orderSn, double orderAmount,
                                      long orderIntegral, long orderXnb, int mallType) {
                gotoPayment(orderId, orderSn, orderAmount, orderIntegral, orderXnb, mallType);
            }
        });
        initData(pageIndex);
        initOnclickListener();
    }

    private void initRefresh() {
        // Handles both directions: pull-down refreshes from page 0 and pull-up loads the next
        // page.
        ptrLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Checks the list itself rather than the content view passed in, so scrolling
                // inside the list decides when pulling is allowed.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, recyclerView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Uses the page stored by the last success; after the first load of page 0 this
                // requests "1".
                initData(pageIndex);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets to the first page before reloading; a successful response then sets
                // pageIndex to 1.
                pageIndex = 0;
                initData(pageIndex);
            }
        });
    }

    /**
     * Requests one page and advances pageIndex only on a non-empty result; e.g. page 0 with 10
     * orders sets pageIndex to 1, and an empty page 1 leaves it at 1.
     */
    public void initData(final int page) {
        new MallApi().getOrderList(context, orderState, String.valueOf(page), new AppCallBack<OrderListBean>(context, true) {
            @Override
            public void onResultOk(OrderListBean result) {
                super.onResultOk(result);
                // Each callback ends the refresh or load-more animation, whatever the result.
                ptrLayout.refreshComplete();
                if (null != result.getCon() && result.getCon().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    conBeanList = result.getCon();
                    adapter.setData(result.getCon(), page);
                    // Expands every returned group so each order's goods show without a tap.
                    for (int i = 0; i < conBeanList.size(); i++) {
                        recyclerView.expandGroup(i);
                    }
                    pageIndex = page + 1;
                } else if (page == 0) {
                    conBeanList.clear();
                    adapter.setData(new ArrayList<OrderListBean.ConBean>(), page);
                    emptyView.setVisibility(View.VISIBLE);
                    if ("xl".equals("sc")) {
                        emptyIv.setImageDrawable(getResources().getDrawable(R.drawable.ic_nodata));
                    } else {
                        emptyIv.setImageDrawable(getResources().getDrawable(R.drawable.icon_order_null));
                    }
                }
            }

            @Override
            public void onResultError(OrderListBean result) {
                super.onResultError(result);
                // On error or an empty response only the animation stops; data and pageIndex stay
                // as they were.
                ptrLayout.refreshComplete();
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrLayout.refreshComplete();
            }
        });
    }

    private void initOnclickListener() {
        recyclerView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so the groups expanded in initData cannot
                // be collapsed by tapping.
                return true;
            }
        });

        recyclerView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Passes the tapped order's id and type to the detail screen.
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("orderId", conBeanList.get(groupPosition).getOrderId());
                intent.putExtra("orderType", conBeanList.get(groupPosition).getOrderType());
                startActivity(intent);
                return false;
            }
        });
    }

    /**
     * Always sends orderAmount, orderSn, orderId and mallType; orderXnb and orderIntegral are
     * added only when mallType is not 0.
     */
    private void gotoPayment(String orderId, String orderSn, double orderAmount, long orderIntegral,
                             long orderXnb, int mallType) {
        Intent intent = new Intent(context, PaymentActivity.class);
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
        startActivity(intent);
    }
}
