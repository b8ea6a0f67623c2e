/*
 * Lists live stations from ClassificationApi.getZhiBoList in a pull-to-refresh ListView. onCreate
 * sets the header from the "title" extra, connects the adapter to the shared list and loads once,
 * and each swipe refresh calls the same initData. Tapping a row plays that station live through
 * PlayerUtil.fastZhiboPlay, using its id, name and stream URL.
 */
package com.dravovel.xlyt.components.classify.zhibo;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.classify.ClassificationApi;
import com.dravovel.xlyt.Api.zhibo.ZhiBoInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播电台: the live radio stations; tapping one plays it live.
 */
public class ZhiBoHomePageActivity extends AppActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private ZhiBoContentAdapter adapter;
    /**
     * Shared with the adapter and the click handler, and replaced as a whole on each successful
     * load.
     */
    private List<ZhiBoInfoBean.ZhiBoInfoItem> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_home_page);
        initHeader(getIntent().getStringExtra("title"));
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.empty_common_layout));
        adapter = new ZhiBoContentAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so the click position indexes list directly.
                ZhiBoInfoBean.ZhiBoInfoItem item = list.get(position);
                // The station's id, name and play URL come from the item. The remaining arguments
                // are the same for every station.
                PlayerUtil.fastZhiboPlay(ZhiBoHomePageActivity.this, item.getId(), item.getName(), item.getPlayUrl(), "-1", "", true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();
    }

    private void initData() {
        new ClassificationApi().getZhiBoList(this, new CallBack<ZhiBoInfoBean>(this) {
            @Override
            public void onResultOk(ZhiBoInfoBean result) {
                super.onResultOk(result);
                // Stops the spinner whether or not any stations came back.
                swipeRefreshLayout.setRefreshing(false);
                // When con is null, the previous stations stay on screen.
                if (result.getCon() != null) {
                    list.clear();
                    list.addAll(result.getCon());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNull() {
                // Also stops the spinner, so an empty response does not leave it spinning.
                super.onNull();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
