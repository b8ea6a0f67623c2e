/*
 * Shows TV station groups in a ListenRadioAdapter over tvList. getTVList runs on create, on swipe
 * refresh and on the empty view's retry. Each result clears tvList and refills the same list
 * object, then notifies the adapter. The swipe spinner stops whether or not any data came back.
 * Tapping a station starts TVLiveActivity with its name, logo, id and play address.
 */
package com.dravovel.xlyt.module.listen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.listen.ListenApi;
import com.dravovel.xlyt.Api.listen.ListenRadioBean;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.homepage.choiceness.IFastPlay;
import com.dravovel.xlyt.util.EmptyViewHelper;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视直播: the TV stations in groups; tapping one opens its live page with the schedule.
 */
public class ListenTVActivity extends AppActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private ListenRadioAdapter adapter;
    /**
     * Shared with the adapter; refilled in place.
     */
    private List<RecommendBean.ConBean> tvList = new ArrayList<>();
    private EmptyViewHelper emptyViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_radio);
        // The title comes from the "tittle" extra, the same key this screen uses when opening
        // TVLiveActivity.
        initHeader(getIntent().getStringExtra("tittle"));
        // playBtnView is a field of AppActivity.
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        listView = (ListView) findViewById(R.id.listView);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTVList();
            }
        });
        adapter = new ListenRadioAdapter(this, tvList);
        // The blank header is added before setAdapter; older Android versions accept a header only
        // before an adapter is set.
        listView.addHeaderView(new View(this));
        listView.setAdapter(adapter);
        // Set after setAdapter; this still works because the adapter reads its callback when a
        // station is tapped.
        adapter.setFastPlay(new IFastPlay() {
            @Override
            public void play(RecommendBean.ConBean.DetailListBean station, int position) {
                Intent intent = new Intent(ListenTVActivity.this, TVLiveActivity.class);
                intent.putExtra("tittle", station.getName());
                intent.putExtra("logo", station.getLogo());
                intent.putExtra("resourceId", station.getId());
                intent.putExtra("resourceUrl", station.getPlayUrl());
                startActivity(intent);
            }
        });
        // The empty view's retry runs the same load as a swipe refresh.
        emptyViewHelper = new EmptyViewHelper(this, listView, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                getTVList();
            }
        });
        getTVList();
    }

    /**
     * Groups without stations are left out.
     */
    public void getTVList() {
        new ListenApi().getTVResourceList(this, new CallBack<ListenRadioBean>(this) {
            @Override
            public void onResultOk(ListenRadioBean result) {
                super.onResultOk(result);
                // Stopped first, so the spinner ends even if no groups arrive.
                swipeRefreshLayout.setRefreshing(false);
                // When con is null the previous groups stay. Otherwise, for groups with 3, 0 and
                // null stations, only the first is kept.
                if (result.getCon() != null) {
                    tvList.clear();
                    for (RecommendBean.ConBean group : result.getCon()) {
                        if (group.getDetailList() != null && group.getDetailList().size() > 0) {
                            tvList.add(group);
                        }
                    }
                }
                // The adapter holds this same list object, so a notify is enough to show the
                // refill.
                adapter.notifyDataSetChanged();
                emptyViewHelper.setEmptyView();
            }

            @Override
            public void onNull() {
                super.onNull();
                swipeRefreshLayout.setRefreshing(false);
                // onNull leaves tvList as it was and only updates the spinner and the empty view.
                emptyViewHelper.setEmptyView();
            }
        });
    }
}
