/*
 * Lists the signed-in user's own questions page by page in a pull-to-refresh list. initData
 * requests page pageIndex and appends the results, advancing pageIndex only when a page returns
 * items. Pull-to-refresh, the empty view's retry and a QAEvent of type "2" all restart from page
 * 0. Scrolling to the end of a list of at least 20 rows fetches the next page. A one-second
 * CountDownTimer redraws the list so expiry countdowns stay current. onDestroyView cancels the
 * timer and unregisters from EventBus.
 */
package com.dravovel.xlyt.module.newqa.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.dravovel.xlyt.Api.qa.model.QAUserQuestionListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.newqa.QANewDetailActivity;
import com.dravovel.xlyt.module.qa.event.QAEvent;
import com.dravovel.xlyt.util.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QANewUserQuestionFragment extends AppFragment {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private QANewUserQuestionAdapter adapter;
    private EmptyViewHelper emptyViewHelper;
    /**
     * Zero-based index of the next page to request; it is reset to 0 for a fresh load.
     */
    private int pageIndex = 0;
    private List<QARecommendBean> dataList = new ArrayList<>();
    /**
     * False while a request is in flight; only the scroll trigger checks it before loading more.
     */
    private boolean loadComplete = true;
    private CountDownTimer timer;

    public static QANewUserQuestionFragment getInstance() {
        final Bundle args = new Bundle();
        final QANewUserQuestionFragment pageFragment = new QANewUserQuestionFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_listview, null);
        ButterKnife.bind(this, view);
        // The fragment is registered here and unregistered in onDestroyView, so QAEvent handling
        // follows the view's lifetime.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initTimer();
        return view;
    }

    private void initView() {
        adapter = new QANewUserQuestionAdapter(getActivity(), dataList, false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), QANewDetailActivity.class);
                intent.putExtra("questionId", adapter.getList().get(position).getQuestionId());
                intent.putExtra("type", "2");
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
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // More is loaded only when the list holds at least 20 rows, no request is pending,
                // and scrolling has stopped with the last row visible.
                if (adapter.getList().size() >= 20 && loadComplete) {
                    if (scrollState == SCROLL_STATE_IDLE && listView.getLastVisiblePosition() >= adapter.getList().size() - 1) {
                        initData();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        emptyViewHelper = new EmptyViewHelper(getActivity(), listView, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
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
        // Captures the page this request asks for. If a refresh resets pageIndex while page 2 is
        // loading, the page 2 reply has requestPage 2 against pageIndex 0 and is dropped.
        final int requestPage = pageIndex;
        QAApi qaApi = new QAApi();
        qaApi.getUserQuestion(getActivity(), UserInfo.getUser().getId(), String.valueOf(pageIndex), new CallBack<QAUserQuestionListBean>(getActivity(), true) {
            @Override
            public void onResultOk(QAUserQuestionListBean result) {
                super.onResultOk(result);

                // swipeLayout becomes null after unbind, so this check keeps a reply that arrives
                // after the view is gone from touching its views.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                    emptyViewHelper.setEmptyView();
                }

                if (result.getCon() != null && requestPage == pageIndex) {
                    if (pageIndex == 0) {
                        // Page 0 replaces the list, and every later page is appended.
                        adapter.getList().clear();
                    }
                    adapter.notifyDataSetChanged();
                    adapter.getList().addAll(result.getCon());
                    adapter.notifyDataSetChanged();

                    // An empty page leaves pageIndex unchanged and shows a no-more-data toast, so
                    // the next scroll to the end asks for the same page again.
                    if (result.getCon().size() > 0) {
                        pageIndex++;
                    } else if (getActivity() != null) {
                        YToast.shortToast(getActivity(), getActivity().getString(R.string.no_more_date_to_load));
                    }
                }
                loadComplete = true;
            }

            @Override
            public void onNull() {
                super.onNull();
                // A null result also clears the pending flag and stops the refresh spinner, so
                // scroll paging can resume.
                loadComplete = true;

                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                    emptyViewHelper.setEmptyView();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(QAEvent event) {
        // Type "2" triggers a full reload from page 0, matching the type the activity uses to
        // close its reply panel.
        if (String.valueOf(2).equals(event.getType())) {
            pageIndex = 0;
            initData();
        }
    }

    private void initTimer() {
        if (timer == null) {
            // A total of Integer.MAX_VALUE ms makes the timer tick every 1000 ms for about 24.8
            // days, which lasts for the view's whole lifetime in practice.
            timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick rebinds the visible rows. This refreshes the countdown text and
                    // draws rows whose status the adapter has just switched to expired.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFinish() {

                }
            };
            timer.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            // Cancelling stops the ticks after the views are unbound, and nulling the field lets
            // initTimer start a new timer when the view is created again.
            timer.cancel();
            timer = null;
        }
    }
}
