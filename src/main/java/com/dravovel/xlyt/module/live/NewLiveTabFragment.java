/*
 * Shows a pull-to-refresh list of live-interactive sections from LiveInteractiveApi, fetched by
 * menu id or by category id and type, depending on the fragment's arguments. getInstance packs
 * those values into the argument bundle, and onCreateView builds the views, reads the values back
 * and starts the first load. Both load paths share the same success handling: stop the spinner,
 * refill the shared sectionList in place, and, when the server gives a positive next change time,
 * schedule a reload. The swipe gesture, the empty view's retry and that timer all go through
 * refreshData.
 */
package com.dravovel.xlyt.module.live;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.util.EmptyViewHelper;

import java.util.ArrayList;
import java.util.List;

public class NewLiveTabFragment extends AppFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private NewLiveTabAdapter newLiveTabAdapter;
    private ListView listView;
    private EmptyViewHelper helper;
    /**
     * Holds at most one pending reload countdown, because each successful response cancels the
     * previous one before scheduling another, so repeated refreshes do not stack reloads.
     */
    private CountDownTimer timer;
    /**
     * The adapter is built over this same list object, so the list is cleared and refilled rather
     * than replaced; assigning a new list would leave the adapter showing old rows.
     */
    private List<LiveInteractiveBean.SectionListBean> sectionList = new ArrayList<>();
    private String categoryId, menuId;
    private int categoryType;
    /**
     * Set in onAttach, which runs before onCreateView, so it is available when initView builds the
     * empty-view helper.
     */
    private Context context;

    /**
     * These bundle keys must match the ones read back in onCreateView.
     */
    public static NewLiveTabFragment getInstance(String categoryId, int categoryType, String menuId) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", categoryId);
        bundle.putInt("categoryType", categoryType);
        bundle.putString("menuId", menuId);
        NewLiveTabFragment calendarTabFragment = new NewLiveTabFragment();
        calendarTabFragment.setArguments(bundle);
        return calendarTabFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, null);
        initView(view);
        // Without arguments no request is made, and the list keeps only the empty view that
        // initView set up.
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
            categoryType = getArguments().getInt("categoryType");
            menuId = getArguments().getString("menuId");
            // This runs after initView, so the swipe layout, list and helper exist by the time a
            // callback uses them.
            refreshData();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps onFinish from calling refreshData after the view is destroyed,
        // which would otherwise update views that no longer exist.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    private void initView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        listView = (ListView) view.findViewById(R.id.listView);
        // The fragment keeps its adapter when its view is recreated, so it is reattached to the
        // new ListView; on the first creation the load callback sets it.
        if (newLiveTabAdapter != null) {
            listView.setAdapter(newLiveTabAdapter);
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        helper = new EmptyViewHelper(context, listView, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        helper.setEmptyView();
    }

    // Loads by menu when no category was given, otherwise by category.
    private void refreshData() {
        // TextUtils.isEmpty treats both null and an empty string as no category.
        if (TextUtils.isEmpty(categoryId)) {
            initData();
        } else {
            initDataX(categoryId, categoryType);
        }
    }

    private void initData() {
        LiveInteractiveApi liveInteractiveApi = new LiveInteractiveApi();
        liveInteractiveApi.getLiveInteractive(context, menuId, new CallBack<LiveInteractiveBean>(context) {
            @Override
            public void onResultOk(LiveInteractiveBean liveInteractiveBean) {
                super.onResultOk(liveInteractiveBean);
                swipeRefreshLayout.setRefreshing(false);
                // The timer is reset before the section check, so a reload is rescheduled even
                // when the response has no sections.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                initTimer(liveInteractiveBean.getNextChangeTime());
                // When the section list is null, the previous rows stay in sectionList and only
                // helper.setEmptyView is called.
                if (liveInteractiveBean.getSectionList() != null) {
                    sectionList.clear();
                    sectionList.addAll(liveInteractiveBean.getSectionList());
                    if (newLiveTabAdapter == null) {
                        newLiveTabAdapter = new NewLiveTabAdapter(context, sectionList);
                        listView.setAdapter(newLiveTabAdapter);
                    } else {
                        newLiveTabAdapter.notifyDataSetChanged();
                    }
                } else {
                    helper.setEmptyView();
                }
            }

            @Override
            public void onResultError(LiveInteractiveBean liveInteractiveBean) {
                super.onResultError(liveInteractiveBean);
                // Errors and null results only stop the spinner; the list and any running timer
                // are left as they were.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNull() {
                super.onNull();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The success handling matches initData, and only the request differs, sending category id and
     * type instead of menu id. A change to one success path usually has to be copied to the other.
     */
    private void initDataX(String categoryId1, int categoryType1) {
        LiveInteractiveApi liveInteractiveApi = new LiveInteractiveApi();
        liveInteractiveApi.getLiveInteractiveX(context, categoryId1, categoryType1, new CallBack<LiveInteractiveBean>(context) {
            @Override
            public void onResultOk(LiveInteractiveBean liveInteractiveBean) {
                super.onResultOk(liveInteractiveBean);
                swipeRefreshLayout.setRefreshing(false);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                initTimer(liveInteractiveBean.getNextChangeTime());
                if (liveInteractiveBean.getSectionList() != null) {
                    sectionList.clear();
                    sectionList.addAll(liveInteractiveBean.getSectionList());
                    if (newLiveTabAdapter == null) {
                        newLiveTabAdapter = new NewLiveTabAdapter(context, sectionList);
                        listView.setAdapter(newLiveTabAdapter);
                    } else {
                        newLiveTabAdapter.notifyDataSetChanged();
                    }
                } else {
                    helper.setEmptyView();
                }
            }

            @Override
            public void onResultError(LiveInteractiveBean liveInteractiveBean) {
                super.onResultError(liveInteractiveBean);
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNull() {
                super.onNull();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    // Reloads the list once the next change time (in seconds) has passed.
    private void initTimer(long nextChangeTime) {
        if (nextChangeTime > 0) {
            // The seconds are converted to milliseconds for the total, with one-second ticks. For
            // example, a nextChangeTime of 90 gives a 90000 ms countdown that reloads after 90 s.
            // Zero or a negative value schedules nothing, so the list then updates only on a
            // manual refresh.
            timer = new CountDownTimer(nextChangeTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The reload's own success callback schedules the next timer, so reloads keep
                    // chaining while the server returns positive times.
                    refreshData();
                }
            }.start();
        }
    }

}
