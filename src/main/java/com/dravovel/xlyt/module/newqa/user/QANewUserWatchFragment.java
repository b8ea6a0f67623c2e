/*
 * Shows the current user's watched questions as a paged list with pull-to-refresh, load-on-scroll
 * and an empty view. pageIndex and loadComplete are shared by the listeners and initData:
 * pull-to-refresh and the empty-view retry reset pageIndex to 0, and scrolling to the end loads
 * the next page only while no request is running. A response for page 0 replaces the list, later
 * pages are appended, and pageIndex advances only when a page returns items. The adapter works on
 * dataList, and the fragment reads it back through adapter.getList().
 */
package com.dravovel.xlyt.module.newqa.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.Api.qa.model.QAUserWatchListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.newqa.QANewDetailActivity;
import com.dravovel.xlyt.util.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class QANewUserWatchFragment extends AppFragment {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Page number sent with the next request; starts at 0 and goes up by one after each non-empty
     * page.
     */
    private int pageIndex = 0;
    private QANewUserWatchAdapter adapter;
    private List<QARecommendBean> dataList = new ArrayList<>();
    private EmptyViewHelper helper;
    /**
     * False while a request is in flight; only the scroll trigger checks it, while refresh and
     * retry start a request regardless.
     */
    private boolean loadComplete = true;

    public static QANewUserWatchFragment getInstance() {
        Bundle args = new Bundle();
        QANewUserWatchFragment pageFragment = new QANewUserWatchFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    /**
     * 实例化View
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, null);
        // Binding must come before initView and initData, which use listView and swipeLayout.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        adapter = new QANewUserWatchAdapter(getActivity(), dataList, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final Intent intent = new Intent(getActivity(), QANewDetailActivity.class);
                // The tapped row's question id opens the detail screen, with a type extra of "3".
                intent.putExtra("questionId", adapter.getList().get(position).getQuestionId());
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                initData();
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Load-more is considered only once the list holds at least 20 items; with 20
                // items it fires when position 19 is visible, no request is running and scrolling
                // has stopped.
                if (adapter.getList().size() >= 20) {//要加载更多
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    if (lastVisiblePosition >= adapter.getList().size() - 1 && loadComplete
                            && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        initData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The empty view's retry action restarts from page 0, like pull-to-refresh.
        helper = new EmptyViewHelper(getActivity(), listView,R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                initData();
            }
        });
        setFooter(listView);
    }

    private void initData() {
        loadComplete = false;
        // Snapshot of the requested page: if a refresh resets pageIndex to 0 while page 2 is
        // loading, the page 2 response fails the requestPage check below and is dropped.
        final int requestPage = pageIndex;
        new QAApi().getUserWatchQuestion(getActivity() , UserInfo.getUser().getId(),
                String.valueOf(pageIndex), new CallBack<QAUserWatchListBean>(getActivity(), true) {
            @Override
            public void onNull() {
                super.onNull();
                // swipeLayout becomes null after onDestroyView unbinds, so the UI is updated only
                // while the view exists.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                    helper.setEmptyView();
                }
                // A null response also releases the load gate so scrolling can try again.
                loadComplete = true;
            }

            @Override
            public void onResultOk(QAUserWatchListBean result) {
                super.onResultOk(result);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                    helper.setEmptyView();
                }
                if (result.getCon() != null && requestPage == pageIndex) {
                    // Page 0 clears the old items so a refresh replaces the list instead of
                    // appending to it.
                    if (pageIndex == 0) {
                        adapter.getList().clear();
                    }
                    adapter.getList().addAll(result.getCon());
                    adapter.notifyDataSetChanged();
                    // An empty page leaves pageIndex unchanged and shows a "no more data" toast;
                    // getActivity is checked because the fragment may already be detached.
                    if (result.getCon().size() > 0) {
                        pageIndex++;
                    } else if (getActivity() != null) {
                        YToast.shortToast(getActivity(), getActivity().getString(R.string.no_more_date_to_load));
                    }
                }
                // The gate is released even when the response was dropped by the page check.
                loadComplete = true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listView and swipeLayout, which the pending callbacks check before
        // updating the UI.
        ButterKnife.unbind(this);
    }

}
