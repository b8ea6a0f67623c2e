/*
 * Shows one classification's recommended questions as a paged list. A stored page-zero result for
 * the classify id fills the list at once, then getRecommendList asks QAApi for page pageIndex. A
 * page-zero answer replaces both the list and the stored copy, and later pages are appended.
 * Pull-to-refresh and the empty view's retry reset pageIndex to 0, while stopping on the last row
 * of a list of at least 20 loads the next page. loadComplete holds back scroll loads while a
 * request is pending, and WatchEvents from EventBus update the matching rows in place.
 */
package com.dravovel.xlyt.module.newqa.main;

import android.app.Activity;
import android.content.Context;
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
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.QARecommendBean;
import com.dravovel.xlyt.Api.qa.model.QARecommendListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.newqa.QANewDetailActivity;
import com.dravovel.xlyt.module.qa.event.WatchEvent;
import com.dravovel.xlyt.util.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QAMainListFragment extends AppFragment implements View.OnClickListener {

    private static final String TAG = "QAMainListFragment";
    private static final String TAG_CLASSIFY_ID = "classifyId";
    private Activity activity;
    private QANewMainListAdapter adapter;
    private EmptyViewHelper emptyViewHelper;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * This is the initial list handed to the adapter, and initView swaps in the stored page's list
     * when one exists.
     */
    List<QARecommendBean> dataList = new ArrayList<>();
    /**
     * This is the next page to request; 0 is the first page, whose result replaces the list and
     * the stored copy.
     */
    private int pageIndex = 0;
    /**
     * False while a request is pending; only the scroll listener checks it, so refresh and retry
     * can still start a request.
     */
    private boolean loadComplete = true;


    /**
     * initView and getRecommendList read the classify id back from the arguments, which a fragment
     * built with the plain constructor would not have.
     */
    public static QAMainListFragment getInstance(String classifyId) {
        Bundle args = new Bundle();
        args.putString(TAG_CLASSIFY_ID, classifyId);
        QAMainListFragment pageFragment = new QAMainListFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is kept as the context for SPUtils, the detail intent and the request callback.
        activity = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, null);
        ButterKnife.bind(this, view);
        // initView runs before initData so the adapter, listeners and empty view helper exist
        // before the first request is sent.
        initView();
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }


    @Subscribe
    public void onEvent(WatchEvent event) {
        // The loop does not stop at the first match, so every row with this question id is
        // updated. In each, enableView and isFee are set to 1 and the watch count goes up by one,
        // e.g. from 4 to 5.
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i).getQuestionId().equals(event.getQuestionId())) {
                adapter.getList().get(i).setEnableView(1);
                adapter.getList().get(i).setIsFee(1);
                int num = adapter.getList().get(i).getWatchNum();
                adapter.getList().get(i).setWatchNum(++num);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        // Reads the last stored page-zero result for this classify id. If it is null or has a null
        // con, the list starts from the empty dataList.
        QARecommendListBean qaRecommendListBean = SPUtils.getInstance(activity, TAG).getObj(getArguments().getString(TAG_CLASSIFY_ID), QARecommendListBean.class);
        if (qaRecommendListBean != null && qaRecommendListBean.getCon() != null) {
            dataList = qaRecommendListBean.getCon();
        }
        adapter = new QANewMainListAdapter(getActivity(), dataList, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, QANewDetailActivity.class);
                // The row is read from the adapter's list at the clicked position, and the detail
                // screen gets the question id and type "1".
                intent.putExtra("questionId", adapter.getList().get(position).getQuestionId());
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        //设置刷新事件
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, so its result replaces the whole list.
                pageIndex = 0;
                initData();
            }
        });
        //设置列表滚动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当滚动到底部时请求
                if (adapter.getList().size() >= 20 && loadComplete && scrollState == SCROLL_STATE_IDLE
                        && listView.getLastVisiblePosition() == adapter.getList().size() - 1) {
                    initData();
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        // The empty view's retry also restarts from page 0.
        emptyViewHelper = new EmptyViewHelper(getActivity(), listView, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                initData();
            }
        });
    }

    private void initData() {
        getRecommendList();
    }


    private void getRecommendList() {
        // Cleared here and set again in onNull and onResultOk, so scroll loads wait for the
        // answer.
        loadComplete = false;
        final String classifyId = getArguments().getString(TAG_CLASSIFY_ID);
        YLog.i("userId=" + UserInfo.getUser().getId());
        new QAApi().getRecommendList(getActivity(), UserInfo.getUser().getId(), classifyId,
                UserInfo.getExpertId(), String.valueOf(pageIndex), new CallBack<QARecommendListBean>(activity, true) {
                    @Override
                    public void onNull() {
                        super.onNull();
                        // onDestroyView's unbind nulls swipeLayout, so a response that arrives
                        // after the view is gone skips these view calls.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                            emptyViewHelper.setEmptyView();
                        }
                        loadComplete = true;
                    }

                    @Override
                    public void onResultOk(QARecommendListBean result) {
                        super.onResultOk(result);
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                            emptyViewHelper.setEmptyView();
                        }
                        // On page zero the result is stored under this classify id and the list is
                        // cleared before the new rows are added.
                        if (pageIndex == 0) {
                            SPUtils.getInstance(activity, QAMainListFragment.TAG).putObj(classifyId, result);
                            adapter.getList().clear();
                        }
                        if (result.getCon() != null) {
                            adapter.getList().addAll(result.getCon());
                            // pageIndex moves on only for a non-empty page. For example, after
                            // pages 0 and 1 load, an empty page 2 leaves pageIndex at 2 and shows
                            // the no-more-data toast instead.
                            if (result.getCon().size() > 0) {
                                pageIndex++;
                            } else if (pageIndex > 0 && getActivity() != null) {
                                YToast.shortToast(getActivity(), getActivity().getString(R.string.no_more_date_to_load));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        loadComplete = true;
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listView and swipeLayout before the EventBus registration is dropped.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
