/*
 * Lists the user's paid albums page by page in a ShoppingCarAdapter. Every load goes through
 * initData, which requests the page given by pageIndex. Page 0 replaces the list and later pages
 * are appended; pageIndex advances only when the returned page holds items. Pull-to-refresh and
 * the empty view's retry both reset pageIndex to 0 before loading, and scrolling to the last row
 * loads the next page.
 */
package com.dravovel.xlyt.module.mine.shoppingCar;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumApi;
import com.dravovel.xlyt.Api.album.AlbumPayedListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.EmptyViewHelper;

import java.util.ArrayList;

public class ShoppingCarMainActivity extends AppActivity {
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.listView)
    ListView listView;

    private ShoppingCarAdapter adapter;
    private EmptyViewHelper emptyViewHelper;
    /**
     * Index of the next page to request; it starts at 0 and grows by one for each non-empty page.
     */
    private int pageIndex = 0;
    /**
     * False while a request is in flight; only the scroll trigger checks it.
     */
    private boolean loadComplete = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_shoppingcar);
        ButterKnife.bind(this);

        initHeader("我的付费专辑");
        initView();
        initData();
    }

    private void initView(){
        adapter = new ShoppingCarAdapter(this, new ArrayList<AlbumPayedListBean.ConBean>());
        listView.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                initData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts only when at least 20 items are loaded and no request is pending.
                // For example, after a first page of 20 items pageIndex is 1, and stopping the
                // scroll with row 19 as the last visible row requests page 1.
                if (adapter.getList().size() >= 20 && loadComplete) {
                    if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() == adapter.getList().size() - 1) {
                        initData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        emptyViewHelper = new EmptyViewHelper(this, listView, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                initData();
            }
        });
    }

    private void initData(){
        // Cleared before the request so that further scrolling cannot start a second load until
        // this one answers.
        loadComplete = false;
        new AlbumApi().getPayedAlbumList(this, UserInfo.getUser().getId(), String.valueOf(pageIndex), new CallBack<AlbumPayedListBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
                // onDestroy unbinds the views, so an answer that arrives afterwards finds
                // swipeLayout null and skips the UI work. loadComplete is still reset.
                if(swipeLayout != null){
                    swipeLayout.setRefreshing(false);
                    emptyViewHelper.setEmptyView();
                }
                loadComplete = true;
            }

            @Override
            public void onResultOk(AlbumPayedListBean result) {
                super.onResultOk(result);
                if(swipeLayout != null){
                    swipeLayout.setRefreshing(false);
                    emptyViewHelper.setEmptyView();
                }
                // A page-0 result replaces the list, so a refresh drops the old rows; later pages
                // append to it.
                if(pageIndex == 0){
                    adapter.getList().clear();
                }
                if(result.getCon() != null) {
                    adapter.getList().addAll(result.getCon());
                    // An empty later page leaves pageIndex unchanged and shows the no-more-data
                    // toast, so the next qualifying scroll asks for the same page again.
                    if (result.getCon().size() > 0) {
                        pageIndex++;
                    } else {
                        if (pageIndex > 0) {
                            YToast.shortToast(ShoppingCarMainActivity.this, getString(R.string.no_more_date_to_load));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                loadComplete = true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
