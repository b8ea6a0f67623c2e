/*
 * Shows the signed-in user's virtual-coin income and expense records in a list with
 * pull-to-refresh. onCreate inflates the layout, binds views, then initView builds the adapter
 * over virtualList and starts the first load. The load goes through initData, which asks WalletApi
 * for cash records. The callback stops the refresh spinner and replaces or appends the returned
 * VirtualList items depending on pageIndex. The adapter shares virtualList as its backing list, so
 * edits to adapter.getList() change what the list shows.
 */
package com.dravovel.xlyt.module.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.wallet.CashRecordBean;
import com.dravovel.xlyt.Api.wallet.WalletApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class VirtualCoinDetailsActivity extends AppActivity {
    @Bind(R.id.listview_virtual_details)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds virtualList as its data, so clearing or adding through getList() updates the rows.
     */
    private VirtualCoinDetailsAdapter adapter;
    /**
     * Zero means the next result replaces the list; it rises by one after each non-empty result.
     */
    private int  pageIndex = 0;
    /**
     * Cleared when a request starts and set again when the callback ends in onNull or onResultOk.
     */
    private boolean loadComplete =true;
    private List<CashRecordBean.VirtualListBean> virtualList = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_details);
        ButterKnife.bind( this );
        initView();
    }

    private void initView() {
        initHeader("收支明细");
        adapter = new VirtualCoinDetailsAdapter(this,virtualList);
        listView.setAdapter(adapter);

        // Pulling down resets pageIndex so the fresh result replaces, rather than appends to, the
        // current rows.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex =0;
                initData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        initData();
    }

    /**
     * Sends the anchor ID and user ID from UserInfo; the callback runs after the activity may have
     * unbound, hence the null checks.
     */
    private void initData() {
        loadComplete = false;
        new WalletApi().getCashRecord(this, UserInfo.getAnchorId(), UserInfo.getUser().getId()
                ,new CallBack<CashRecordBean>(this){
            @Override
            public void onNull() {
                // An empty response still has to stop the spinner, or it would keep spinning.
                super.onNull();
                if(swipeRefreshLayout != null ){
                    swipeRefreshLayout.setRefreshing(false);
                }
                loadComplete =  true;
            }

            @Override
            public void onResultOk(CashRecordBean result) {
                super.onResultOk(result);
                if(swipeRefreshLayout != null ){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A null VirtualList leaves the rows unchanged but still marks loading done below.
                if(result.getVirtualList() != null){

                    if(pageIndex == 0){
                        adapter.getList().clear();
                    }
                    adapter.getList().addAll(result.getVirtualList());
                    adapter.notifyDataSetChanged();
                    // For example, 10 items at pageIndex 0 replace the list and move pageIndex to
                    // 1, while an empty list at pageIndex 1 only shows the no-more-data toast.
                    if(result.getVirtualList().size()>0){
                        pageIndex++;
                    }else if(pageIndex>0){
                        YToast.shortToast(VirtualCoinDetailsActivity.this,getString(R.string.no_more_date_to_load));

                    }
                }
                loadComplete  = true;
            }
        });
    }
}
