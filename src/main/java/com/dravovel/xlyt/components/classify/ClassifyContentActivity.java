/*
 * Shows the columns of one classification channel in a pull-to-refresh ListView through
 * ClassifyContentAdapter. onCreate reads the channel id and title through readExtras, which
 * CustomClassifyDetailActivity overrides to take the title from another extra. It then builds the
 * adapter over columnList and calls initData, and each swipe refresh runs initData again. The
 * album play callback given to the adapter starts playback with PlayerUtil.fastPlay.
 */
package com.dravovel.xlyt.components.classify;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.classify.ClassificationApi;
import com.dravovel.xlyt.Api.classify.OldClassificationBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类频道内容: the columns of one classification channel ("channelId"), each with its albums;
 * tapping an album opens it, its play button plays it.
 */
public class ClassifyContentActivity extends AppActivity {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private ClassifyContentAdapter adapter;
    /**
     * Shared with the adapter and replaced as a whole on each successful load.
     */
    private List<OldClassificationBean.columnItem> columnList = new ArrayList<>();
    /**
     * These fields are protected so that a subclass's readExtras can fill them.
     */
    protected String channelId;
    protected String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_content);
        // readExtras must run first: initHeader and the adapter use title, and initData uses
        // channelId.
        readExtras();
        initHeader(title);
        // Assigns the inherited playBtnView field from this layout.
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.empty_common_layout));
        adapter = new ClassifyContentAdapter(this, columnList, "1", title);
        adapter.setPlayZhuanJi(new ClassifyContentAdapter.IZhuanJiPlay() {
            @Override
            public void play(OldClassificationBean.columnItem.albumDetailItem dj, View item) {
                // Plays the tapped album by its album id and provider id.
                PlayerUtil.fastPlay(ClassifyContentActivity.this, null, dj.getAlbumId(), dj.getProviderId(), 0, false);
            }
        });
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        initData();
    }

    protected void readExtras() {
        channelId = getIntent().getStringExtra("channelId");
        title = getIntent().getStringExtra("classifyTitle");
    }

    private void initData() {
        new ClassificationApi().getClassifyContent(this, channelId, new CallBack<OldClassificationBean>(this) {
            @Override
            public void onResultOk(OldClassificationBean result) {
                super.onResultOk(result);
                // Each callback overridden here stops the refresh spinner, whether or not data
                // arrived.
                swipeRefreshLayout.setRefreshing(false);
                // When con is null, the old columns stay on screen instead of being cleared.
                if (result.getCon() != null) {
                    columnList.clear();
                    columnList.addAll(result.getCon());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onNetError() {
                super.onNetError();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
}
