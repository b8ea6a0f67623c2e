/*
 * onCreate reads the menu id, resource kind and title from the intent, then wires the list and
 * pull handlers before the first fetch. Both pull handlers only move pageIndex and call initData,
 * so every load goes through the same callback. That callback updates dataList in place and
 * notifies the adapter. Taps either open an album or play an item, and the adapter's play button
 * comes back through play().
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.recommend.FCAlbumSongListBean;
import com.dravovel.xlyt.Api.recommend.RecommendApi;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.module.homepage.choiceness.ChoicenessListViewAdapter;
import com.dravovel.xlyt.module.homepage.choiceness.IFastPlay;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.view.PlayBtnView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源转换音频列表（专辑/音频）
 */
public class FCAlbumSongListActivity extends AppActivity implements IFastPlay {

    /**
     * Paged resource list for one menu, of the kind given by the "resType" extra ("3" albums,
     * "4" audio): pull down reloads page 0, pull up appends the next page.
     */
    private ChoicenessListViewAdapter adapter;
    private PtrClassicFrameLayout ptrFrameLayout;
    /**
     * The list handed to the adapter. initData changes it in place and then calls
     * notifyDataSetChanged, so it must not be replaced by a new list.
     */
    private List<RecommendBean.ConBean.DetailListBean> dataList = new ArrayList<>();
    private ListView listView;
    private Context context;
    private String appMenuId;
    private String resType;
    /**
     * Index of the page last requested, sent as a string. It starts at 0 and is reset to 0 by a
     * pull-down.
     */
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuction_circle_list);
        context = this;
        initHeader(getIntent().getStringExtra("title"));
        appMenuId = getIntent().getStringExtra("appMenuId");
        resType = getIntent().getStringExtra("resType");
        initView();
        initData();
    }

    private void initView() {
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        listView = (ListView) findViewById(R.id.list_view);
        // The adapter receives resType and appMenuId as well as the data, and this activity as its
        // quick-play target.
        adapter = new ChoicenessListViewAdapter(context, dataList, resType, appMenuId);
        adapter.setFastPlay(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the end of dataList are ignored.
                if (position >= dataList.size()) {
                    return;
                }
                RecommendBean.ConBean.DetailListBean bean = dataList.get(position);
                // An entry of the album list opens the album; an audio is played.
                if ("3".equals(resType) && !TextUtils.isEmpty(bean.getAlbumId())) {
                    JumpUtil.jumpAlbum(context, bean.getAlbumId(), bean.getProviderCode(), false);
                } else {
                    PlayerUtil.playAlbumOrSong(context, "", bean);
                }
            }
        });

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull-up is only allowed when the list itself can be pulled up, judged on
                // listView rather than the given content view.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Moves to the next page before fetching. onNull undoes this if the request fails.
                pageIndex++;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                initData();
            }
        });
    }

    /**
     * Fetches page pageIndex. Page 0 replaces the list and later pages append to it.
     */
    private void initData() {
        new RecommendApi().getTurnResourceList(context, appMenuId, String.valueOf(pageIndex), resType,
                new CallBack<FCAlbumSongListBean>(context) {
                    @Override
                    public void onResultOk(FCAlbumSongListBean result) {
                        super.onResultOk(result);
                        // Stops the pull animation, whatever the result holds.
                        ptrFrameLayout.refreshComplete();
                        if (result != null && result.getCon() != null) {
                            // Page 0 replaces the contents. For example, a refresh after three
                            // pages loaded leaves only the new first page.
                            if (pageIndex == 0) {
                                dataList.clear();
                            }
                            dataList.addAll(result.getCon());
                            adapter.notifyDataSetChanged();
                        }
                        // A later page that comes back empty only shows a toast. pageIndex stays
                        // advanced, so the next pull-up asks for the page after it.
                        if (result != null && pageIndex != 0 && (result.getCon() == null || result.getCon().size() == 0)) {
                            YToast.shortToast(context, getResources().getString(R.string.no_more_date_to_load));
                        }
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        ptrFrameLayout.refreshComplete();
                        // Steps back one page so the next pull-up requests the same page again.
                        // For example, a failure on page 2 returns pageIndex to 1. Page 0 is not
                        // decremented.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    public void play(RecommendBean.ConBean.DetailListBean album, int position) {
        // Implements IFastPlay. It plays the tapped item like a row tap does for audio; the
        // position is not used.
        PlayerUtil.playAlbumOrSong(this, "", album);
    }
}
