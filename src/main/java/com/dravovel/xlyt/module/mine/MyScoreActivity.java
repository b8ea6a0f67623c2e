/*
 * Screen listing the user's point records in a pull-to-refresh list, with a header showing the
 * current score. Records load in pages by cursor: fId is "0" for the first page and then holds the
 * id of the last record received. Pull-to-refresh, the empty-view retry and reaching the list end
 * all go through initData. requestSeq makes sure only the newest request's reply is applied.
 * loadComplete blocks scroll-triggered loads while a request is in flight.
 */
package com.dravovel.xlyt.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.account.AccountApi;
import com.dravovel.xlyt.Api.User.account.IntegralListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.fans.RuleActivity;
import com.dravovel.xlyt.module.mall.score.MallScoreActivity;
import com.dravovel.xlyt.module.mine.myaccount.IntegralListAdapter;
import com.dravovel.xlyt.util.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MyScoreActivity extends AppActivity implements View.OnClickListener {

    @Bind(R.id.head_layout)
    RelativeLayout headLayout;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private View headerView;

    private IntegralListAdapter adapter;
    /**
     * Paging cursor, where "0" means start from the first page. Resetting it to "0" makes the next
     * reply replace dataList instead of appending.
     */
    private String fId = "0";
    /**
     * Set to false when a request starts and back to true when the current reply arrives. The
     * scroll listener loads more only while it is true.
     */
    private boolean loadComplete = true;
    /** Number of the latest request; replies to older requests are ignored. */
    private int requestSeq = 0;
    /**
     * Backing list shared with the adapter. It is mutated in place and followed by
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    private List<IntegralListBean.Integral> dataList = new ArrayList<>();
    private EmptyViewHelper emptyViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        setKeepStatusBarColor(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_score_layout);
        ButterKnife.bind(this);
        initHeader("我的" + Constants.scoreName, true);
        initView();
        initHeaderView();
        initData();
    }

    private void initView() {
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.icon_question);
        rightImg.setOnClickListener(this);
        headLayout.setBackgroundColor(getResources().getColor(R.color.bg_shape_red));

        adapter = new IntegralListAdapter(this, dataList);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fId = "0";
                initData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when the list is idle (state 0), at least 20 rows are
                // present, no request is pending, and the last row is visible. The header view
                // takes position 0, so the last record sits at position getCount(). For example,
                // with 20 records the last one is at position 20.
                if (adapter.getCount() >= 20 && loadComplete && scrollState == 0 && listView.getLastVisiblePosition() == adapter.getCount()) {
                    initData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        emptyViewHelper = new EmptyViewHelper(this, listView, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                fId = "0";
                initData();
            }
        });
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.mine_score_header, null);
        TextView tvScore = (TextView) headerView.findViewById(R.id.tv_score);
        TextView tvScoreName = (TextView) headerView.findViewById(R.id.tv_score_name);
        TextView tvMall = (TextView) headerView.findViewById(R.id.tv_mall);
        if (Constants.switchIntegralMall) {
            tvMall.setVisibility(View.VISIBLE);
        } else {
            tvMall.setVisibility(View.GONE);
        }
        tvMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyScoreActivity.this, MallScoreActivity.class));
            }
        });

        tvScoreName.setText("我的" + Constants.scoreName);
        // The (int) cast drops any fractional part of the score before display. The value is read
        // once here, so it is not refreshed when the list reloads.
        tvScore.setText(String.valueOf((int) UserInfo.getScore()));
        // Added as a list header, so it scrolls with the records and shifts every record position
        // up by one.
        listView.addHeaderView(headerView);
    }

    private void initData() {
        loadComplete = false;
        // Each call takes a new sequence number. A reply whose number no longer equals requestSeq
        // belongs to an older request and is ignored.
        final int seq = ++requestSeq;
        AccountApi api = new AccountApi();
        api.getIntegralList(this, UserInfo.getUser().getId(), String.valueOf(fId),
                new CallBack<IntegralListBean>(this) {
                    @Override
                    public void onResultOk(IntegralListBean result) {
                        // Stale replies return before touching loadComplete. The flag therefore
                        // stays false until the newest request answers.
                        if (seq != requestSeq)
                            return;
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);

                            emptyViewHelper.setEmptyView();
                        }

                        if (result.getIntegralList() != null) {
                            // On a first-page or refresh reply, the old records are cleared before
                            // the new ones are added. Later pages are appended.
                            if ("0".equals(fId))
                                dataList.clear();
                            dataList.addAll(result.getIntegralList());
                            if (result.getIntegralList().size() > 0) {
                                // Moves the cursor to the last record's id so the next request
                                // continues after it. For example, a page ending with id "57"
                                // makes the next call send "57".
                                fId = result.getIntegralList().get(result.getIntegralList().size() - 1).getId();
                            } else {
                                // An empty page after the first one means the end has been
                                // reached, which shows a toast. An empty first page shows no
                                // toast.
                                if (!"0".equals(fId))
                                    YToast.shortToast(MyScoreActivity.this, getString(R.string.no_more_date_to_load));
                            }
                        }
                        if (dataList != null && dataList.size() != 0) {
                            // Dividers are shown only when there are records, so an empty list
                            // draws none.
                            listView.setDividerHeight(1);
                        } else {
                            listView.setDividerHeight(0);
                        }
                        adapter.notifyDataSetChanged();
                        loadComplete = true;
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        if (seq != requestSeq)
                            return;
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);

                            emptyViewHelper.setEmptyView();
                        }
                        loadComplete = true;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == rightImg) {
            // Opens the rule page with an empty ruleType. UserLevelActivity opens the same page
            // with "1".
            startActivity(new Intent(this, RuleActivity.class).putExtra("ruleType", ""));
        }
    }
}
