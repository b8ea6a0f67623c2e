/*
 * Fetches an anchor's red-packet history and shows it in three tabs (score, money, virtual
 * currency) that share one ListView, one SwipeRefreshLayout and a set of total labels.
 * currentIndex (0, 1 or 2) picks which adapter, row list and page counter is in use. initData asks
 * for the next page of the current tab, using the last shown row's id as cursor, and its callback
 * replaces or extends that tab's rows, writes its total line on a first page and advances its
 * counter. Pull-to-refresh, the empty-view retry and scrolling to the bottom reset or reuse that
 * counter before calling initData. setTab swaps adapters and loads tabs 1 and 2 when they are
 * shown empty.
 */
package com.dravovel.xlyt.module.anchor.redpager;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.redpaper.RedpaperApi;
import com.dravovel.xlyt.Api.redpaper.RedpaperHistoryBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.EmptyViewHelper;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 红包历史
 *
 */
public class RedPacketsHistoryActivity extends AppActivity implements View.OnClickListener {
    @Bind(R.id.score_tab_txt)
    TextView scoreTabTxt;
    @Bind(R.id.money_tab_txt)
    TextView moneyTabTxt;
    @Bind(R.id.score_line_view)
    View scoreLineView;
    @Bind(R.id.money_line_view)
    View moneyLineView;
    @Bind(R.id.total_txt)
    TextView totalTxt;
    @Bind(R.id.total_money_txt)
    TextView totalMoneyTxt;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.virtual_tab_txt)
    TextView virtualTabTxt;
    @Bind(R.id.virtual_line_view)
    View virtualLineView;
    @Bind(R.id.total_virtual_txt)
    TextView totalVirtualTxt;

    /**
     * Read from the launching Intent's "anchorId" extra and sent unchanged with every history
     * request.
     */
    private String anchorId;
    /**
     * One adapter per tab; setTab only swaps which one the ListView shows, so a tab keeps its rows
     * while another tab is active.
     */
    private RedpaperHistoryAdapter adapter;
    private RedpaperHistoryAdapter moneyAdapter;
    private RedpaperHistoryAdapter virtualMoneyAdapter;
    private EmptyViewHelper emptyViewHelper;
    List<RedpaperHistoryBean.ReadpaperHistoryItem> historyList = new ArrayList<RedpaperHistoryBean.ReadpaperHistoryItem>();
    List<RedpaperHistoryBean.ReadpaperHistoryItem> moneyList = new ArrayList<RedpaperHistoryBean.ReadpaperHistoryItem>();
    List<RedpaperHistoryBean.ReadpaperHistoryItem> virtualMoneyList = new ArrayList<RedpaperHistoryBean.ReadpaperHistoryItem>();
    /**
     * Per-tab page counters: 0 means the next request starts over and replaces the rows, and each
     * non-empty reply adds one.
     */
    private int pageIndex = 0;
    private int moneyPageIndex = 0;
    /**
     * Scratch counter shared by all tabs; initData copies the active tab's counter into it and the
     * callback copies the result back.
     */
    private int currentPageIndex = 0;
    private int virtualPageIndex = 0;
    /**
     * Selected tab, 0 score, 1 money, 2 virtual currency; it is also sent to the server as the
     * record type.
     */
    private int currentIndex = 0;
    /**
     * Cleared when initData starts and set again only at the end of onResultOk or onNull.
     */
    private boolean loadComplete = true;//加载完成前不再触发加载更多

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpackets_history);
        ButterKnife.bind(this);
        initHeader("红包历史记录");
        // initView must run first, because initData reads anchorId and the adapters it creates.
        initView();
        initData();
        // currentIndex already starts at 0, so setTab's guard skips its body here: no restyling
        // and no second load; the first tab's rows come from initData above.
        setTab(0);
    }

    private void initView() {
        anchorId = getIntent().getStringExtra("anchorId");
        adapter = new RedpaperHistoryAdapter(this, historyList);
        moneyAdapter = new RedpaperHistoryAdapter(this, moneyList);
        virtualMoneyAdapter = new RedpaperHistoryAdapter(this, virtualMoneyList);
        listView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets only the visible tab's counter, so initData sends cursor 0 and the
                // callback clears that tab's rows before adding the fresh page.
                if (currentIndex==0)
                    pageIndex = 0;
                else if (currentIndex==1)
                    moneyPageIndex = 0;
                else if (currentIndex==2)
                    virtualPageIndex=0;
                initData();
            }
        });
        scoreTabTxt.setText(Constants.scoreName);
        scoreTabTxt.setOnClickListener(this);
        moneyTabTxt.setOnClickListener(this);
        virtualTabTxt.setText(Constants.xnbName);
        virtualTabTxt.setOnClickListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {

                //判断是否滚动到底部
                if (listView.getAdapter().getCount() < 20) {
                    return;
                }
                if (!loadComplete) {
                    return;
                }
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Loads the next page only when scrolling stops with the final row visible;
                    // with 40 rows that means position 39.
                    if (listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1) {
                        //加载更多功能的代码
                        initData();
                    }
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The empty-view retry does the same reset-and-reload as pull-to-refresh.
        emptyViewHelper = new EmptyViewHelper(this, listView, R.layout.layout_emptyview_common,new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                if (currentIndex==0)
                    pageIndex = 0;
                else if (currentIndex==1)
                    moneyPageIndex = 0;
                else if (currentIndex==2)
                    virtualPageIndex=0;
                initData();
            }
        });
    }

    private void initData() {
        loadComplete = false;
        // Paging cursor: the redgiftbagId of the active tab's last row, or 0 for a first page.
        int fId = 0;
        if (currentIndex==0) {
            currentPageIndex = pageIndex;
            if (adapter.getList().size()>0){
                fId = adapter.getList().get(adapter.getList().size()-1).getRedgiftbagId();
            }
            // A zero counter forces cursor 0 even when old rows remain, which is the refresh case.
            if (pageIndex == 0)
                fId = 0;
        }
        else if (currentIndex==1){
            currentPageIndex = moneyPageIndex;
            if (moneyAdapter.getList().size()>0){
                fId = moneyAdapter.getList().get(moneyAdapter.getList().size()-1).getRedgiftbagId();
            }
            if (moneyPageIndex == 0)
                fId = 0;
        }
        else if (currentIndex==2){
            currentPageIndex = virtualPageIndex;
            if (virtualMoneyAdapter.getList().size()>0){
                fId = virtualMoneyAdapter.getList().get(virtualMoneyAdapter.getList().size()-1).getRedgiftbagId();
            }
            if (virtualPageIndex == 0)
                fId = 0;
        }

        // Captured so the callback updates the tab that sent the request even if the user switches
        // tabs before the reply arrives.
        final int requestIndex = currentIndex;
        final int requestPageIndex = currentPageIndex;
        RedpaperApi redpaperApi = new RedpaperApi();
        // currentIndex doubles as the record type, sent as "0", "1" or "2".
        redpaperApi.getRedpaperHistory(this, anchorId, String.valueOf(fId), String.valueOf(currentIndex), new CallBack<RedpaperHistoryBean>(this) {
            @Override
            public void onResultOk(RedpaperHistoryBean result) {
                super.onResultOk(result);
                // Restores this request's counter, since another request may have overwritten the
                // shared currentPageIndex in the meantime.
                currentPageIndex = requestPageIndex;
                // The binder's unbind nulls this field; the check then skips the spinner and
                // empty-view updates.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                    emptyViewHelper.setEmptyView();
                }
                // A first page replaces the tab's rows instead of appending to them.
                if (currentPageIndex == 0) {
                    if (requestIndex==0)
                        adapter.getList().clear();
                    else if (requestIndex==1)
                        moneyAdapter.getList().clear();
                    else if (requestIndex==2)
                        virtualMoneyAdapter.getList().clear();
                }
                if (result.getCon() != null) {
                    if (requestIndex==0){
                        adapter.getList().addAll(result.getCon());
                        // pageIndex has not yet been written back at this point, so it still tells
                        // whether this reply is a first page; the total line is set only then.
                        if(pageIndex == 0)
                            totalTxt.setText("共发出" + FormatUtil.getFormatMoneyWithNoZero(result.getIntegralTotal()) + Constants.scoreName + ",共发出" + result.getCount() + "个红包");
                    }
                    else if (requestIndex==1){
                        moneyAdapter.getList().addAll(result.getCon());
                        if(moneyPageIndex == 0)
                            totalMoneyTxt.setText("共发出" + FormatUtil.getFormatMoney(result.getIntegralTotal()) + "元,共发出" + result.getCount() + "个红包");
                    }
                    else if (requestIndex==2){
                        virtualMoneyAdapter.getList().addAll(result.getCon());
                        if (virtualPageIndex==0)
                            totalVirtualTxt.setText("共发出" + (int) result.getIntegralTotal() + Constants.xnbName + ",共发出" + result.getCount() + "个红包");
                    }

                    // Only non-empty pages advance the counter, so an empty reply leaves the
                    // cursor where it was. The toast needs a counter above 1: pages 0 and 1
                    // loaded, then an empty third reply at counter 2 shows it, while an empty
                    // second reply at counter 1 stays silent.
                    if (result.getCon().size() > 0) {
                        currentPageIndex++;
                    } else {
                        if (currentPageIndex > 1) {
                            YToast.shortToast(RedPacketsHistoryActivity.this, getString(R.string.no_more_date_to_load));
                        }
                    }
                }
                // Stores the counter back into the tab that sent the request.
                if (requestIndex==0){
                    pageIndex = currentPageIndex;
                    adapter.notifyDataSetChanged();
                }
                else if (requestIndex==1){
                    moneyPageIndex = currentPageIndex;
                    moneyAdapter.notifyDataSetChanged();
                }
                else if (requestIndex==2){
                    virtualPageIndex = currentPageIndex;
                    virtualMoneyAdapter.notifyDataSetChanged();
                }
                // Reopens load-more only after the rows and the counter are both updated.
                loadComplete = true;
            }

            @Override
            public void onNull() {
                super.onNull();
                // On a null result the rows and counters stay as they were; only the spinner, the
                // empty view and the load flag are reset.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                    emptyViewHelper.setEmptyView();
                }
                loadComplete = true;
            }
        });
    }

    private void setTab(int index) {

        // Choosing the tab that is already active does nothing, including no reload.
        if (currentIndex != index) {
            // Resets all three tabs to unselected before styling the chosen one.
            scoreTabTxt.setTextColor(getResources().getColor(R.color.font_gray_dark));
            moneyTabTxt.setTextColor(getResources().getColor(R.color.font_gray_dark));
            virtualTabTxt.setTextColor(getResources().getColor(R.color.font_gray_dark));
            scoreLineView.setVisibility(View.INVISIBLE);
            moneyLineView.setVisibility(View.INVISIBLE);
            virtualLineView.setVisibility(View.INVISIBLE);
            totalTxt.setVisibility(View.GONE);
            totalMoneyTxt.setVisibility(View.GONE);
            totalVirtualTxt.setVisibility(View.GONE);
            if (index == 0) {
                // The selected colour is read through SkinCompatResources rather than
                // getResources(), unlike the unselected grey above.
                scoreTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
                scoreLineView.setVisibility(View.VISIBLE);
                totalTxt.setVisibility(View.VISIBLE);
                listView.setAdapter(adapter);
            } else if (index == 1){
                moneyTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
                moneyLineView.setVisibility(View.VISIBLE);
                totalMoneyTxt.setVisibility(View.VISIBLE);
                listView.setAdapter(moneyAdapter);
            }else if (index==2){
                virtualTabTxt.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
                virtualLineView.setVisibility(View.VISIBLE);
                totalVirtualTxt.setVisibility(View.VISIBLE);
                listView.setAdapter(virtualMoneyAdapter);
            }
            // currentIndex must change before initData, which reads it to pick the tab, the cursor
            // and the request type.
            currentIndex = index;
            // Tabs 1 and 2 load whenever they are shown with no rows; tab 0 gets its first page
            // from onCreate.
            if ((index==1&&moneyAdapter.getList().size()==0)||(index==2&&virtualMoneyAdapter.getList().size()==0))
                initData();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view identity against the three tab labels; any other view is
        // ignored.
        if (v == scoreTabTxt) {
            setTab(0);
        } else if (v == moneyTabTxt) {
            setTab(1);
        }else if (v==virtualTabTxt){
            setTab(2);
        }
    }
}
