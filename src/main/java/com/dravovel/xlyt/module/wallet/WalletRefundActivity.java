/*
 * Lists the user's refund requests, filtered by status through a spinner, with pull-to-refresh and
 * a help icon that shows the refund rules. Choosing a spinner entry maps it to a status code in
 * appType and loads the list. Refreshing reloads with the same code, and each load replaces the
 * adapter's contents. The rule text is fetched once at start and kept in rule for the help dialog.
 */
package com.dravovel.xlyt.module.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.User.DescriptionBean;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.wallet.RefundListBean;
import com.dravovel.xlyt.Api.wallet.WalletApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.view.DialogShow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 申请退款
 */
public class WalletRefundActivity extends AppActivity {

    private List<RefundListBean.ConBean> dataList = new ArrayList<>();
    private WalletRefundAdapter adapter;

    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Spinner labels in display order. onItemSelected translates their positions into server
     * status codes, so this array and that switch must change together.
     */
    private String selectString[] = {"全部", "申请退款", "退款中", "退款成功", "退款失败"};
    private String rule = "";
    private String appType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_refund);
        ButterKnife.bind(this);
        initHeader("申请退款");
        initView();
    }

    private void initView() {
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_question);
        rightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows whatever rule text has arrived; until getRule's response comes back, this
                // is the initial value.
                DialogShow.showRefundDescription(WalletRefundActivity.this, rule);
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRefundList(appType);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Swipe refresh is enabled only while row 0 is the first visible row. A downward
                // drag further down the list therefore scrolls it instead of triggering a reload.
                if (firstVisibleItem == 0) {
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                }
            }
        });

        spinner.setAdapter(new ArrayAdapter(this, R.layout.simple_txt, Arrays.asList(selectString)));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions do not map to codes in order: "全部" sends an empty code, "申请退款" sends
                // "1", "退款中" sends "3", "退款成功" sends "2" and "退款失败" sends "4". Picking position 2
                // therefore requests status "3".
                switch (position) {
                    case 0:
                        appType = "";
                        break;
                    case 1:
                        appType = "1";
                        break;
                    case 2:
                        appType = "3";
                        break;
                    case 3:
                        appType = "2";
                        break;
                    case 4:
                        appType = "4";
                        break;
                }
                getRefundList(appType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        LinearLayout empty_view = (LinearLayout) findViewById(R.id.empty_common_layout);
        // The ListView shows this layout whenever the adapter has no rows, including after a load
        // that returns no entries.
        listView.setEmptyView(empty_view);
        adapter = new WalletRefundAdapter(this, dataList);
        listView.setAdapter(adapter);
        getRule();
    }

    private void getRefundList(String type) {
        // The fourth argument is fixed at "0" for every request. When the call reports no data,
        // the refresh indicator is stopped but the earlier rows stay on screen.
        new WalletApi().getRefundList(this, UserInfo.getUser().getId(), type, "0", new CallBack<RefundListBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onResultOk(RefundListBean result) {
                super.onResultOk(result);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // The list is cleared before adding, so each load replaces rather than appends. A
                // null con leaves the list empty, which brings up the empty view.
                adapter.getList().clear();
                if (result.getCon() != null) {
                    adapter.getList().addAll(result.getCon());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getRule() {
        new UserApi().selectDescription(this, "2", new CallBack<DescriptionBean>(this) {
            @Override
            public void onResultOk(DescriptionBean result) {
                super.onResultOk(result);
                // The rule is overwritten only when the response has a description object;
                // otherwise the previous text is kept.
                if (result != null && result.getObject() != null) {
                    rule = result.getObject().getDescription();
                }
            }
        });
    }
}
