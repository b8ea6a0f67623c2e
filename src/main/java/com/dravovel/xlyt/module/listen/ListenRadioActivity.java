/*
 * Shows a refreshable list of broadcast categories, fetched from ListenApi and drawn by a
 * ListenRadioAdapter. onCreate binds views, sets the title from the "tittle" intent extra, wires
 * swipe-to-refresh and the empty-view retry to getRadiolList, then fetches once. Each successful
 * fetch refills the shared recommendList in place and notifies the adapter. Tapping a play button
 * starts playback through PlayerUtil with a fixed source label.
 */
package com.dravovel.xlyt.module.listen;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.listen.ListenApi;
import com.dravovel.xlyt.Api.listen.ListenRadioBean;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.homepage.choiceness.IFastPlay;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.util.EmptyViewHelper;
import com.dravovel.xlyt.view.PlayBtnView;

import java.util.ArrayList;
import java.util.List;

public class ListenRadioActivity extends AppActivity {
    @Bind(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.listView)
    ListView listview;
    ListenRadioAdapter listenRadioAdapter;
    /**
     * This same list object is given to the adapter, so it must be changed in place, never
     * reassigned.
     */
    List<RecommendBean.ConBean> recommendList = new ArrayList<>();
    private EmptyViewHelper emptyViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_radio);
        ButterKnife.bind(this);
        initView();
        // Runs after initView so the adapter and emptyViewHelper exist before the callback can
        // touch them.
        getRadiolList();
    }
    private void initView() {
        initHeader(getIntent().getStringExtra("tittle"));
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        // A pull-down reloads the whole list; the spinner is stopped in the result callbacks.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRadiolList();
            }
        });
        listenRadioAdapter = new ListenRadioAdapter(this, recommendList);
        // Added before setAdapter, since older platform versions reject headers added later; list
        // positions are then one higher than adapter positions.
        listview.addHeaderView(new View(this));
        listview.setAdapter(listenRadioAdapter);
        // Every play tap goes to PlayerUtil with this activity and the tapped item; the position
        // is not used.
        listenRadioAdapter.setFastPlay(new IFastPlay() {
            @Override
            public void play(RecommendBean.ConBean.DetailListBean album, int position) {
                PlayerUtil.playAlbumOrSong(ListenRadioActivity.this, "听广播", album);
            }
        });

        // Supplies the empty layout and a retry that calls the same loader as swipe-to-refresh.
        emptyViewHelper = new EmptyViewHelper(this, listview, R.layout.layout_emptyview_common, new EmptyViewHelper.RefreshListener() {
            @Override
            public void onRefresh() {
                getRadiolList();
            }
        });

    }
    /**
     * Each call makes a new ListenApi and sends one request, and overlapping calls are not
     * guarded.
     */
    public void getRadiolList() {
        ListenApi airModule = new ListenApi();
        airModule.getAirResourceList(ListenRadioActivity.this, new CallBack<ListenRadioBean>(this) {
            @Override
            public void onResultOk(ListenRadioBean listenRadioBean) {
                super.onResultOk(listenRadioBean);
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    emptyViewHelper.setEmptyView();
                }

                // If the response has no con list, the old entries stay on screen unchanged.
                if (listenRadioBean.getCon() != null) {
                    recommendList.clear();
                    // Keeps only categories with at least one detail entry; three categories where
                    // the second has an empty list leave two rows.
                    for (int i = 0; i < listenRadioBean.getCon().size(); i++) {
                        if (listenRadioBean.getCon().get(i).getDetailList() != null && listenRadioBean.getCon().get(i).getDetailList().size() > 0) {
                            recommendList.add(listenRadioBean.getCon().get(i));
                        }
                    }
                }
                // The adapter reads recommendList directly, so this makes the ListView redraw the
                // refilled rows.
                listenRadioAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }


            @Override
            public void onNull() {
                super.onNull();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    emptyViewHelper.setEmptyView();
                }
            }
        });
    }

}
