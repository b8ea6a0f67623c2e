/*
 * Shows a paged news list for the menu id passed in the intent, inside a pull-to-refresh frame
 * that supports both pull-down refresh and pull-up load more. Both gestures change pageIndex and
 * then call initData. Its callback replaces or appends rows in dataList, which FCNewsAdapter
 * reads, and steps pageIndex back when a request returns nothing.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.recommend.FCNewsListBean;
import com.dravovel.xlyt.Api.recommend.RecommendApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.view.PlayBtnView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态内容列表（新闻列表）
 */

public class FCNewsListActivity extends AppActivity {

    private FCNewsAdapter adapter;
    private PtrClassicFrameLayout ptrFrameLayout;
    private List<FCNewsListBean.ConBean> dataList = new ArrayList<>();
    private ListView listView;
    private Context context;
    private String appMenuId;
    /**
     * Zero-based page sent with the next request; 0 means a fresh load that replaces the list.
     */
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuction_circle_list);
        context = this;
        String title = getIntent().getStringExtra("title");
        initHeader(title);
        appMenuId = getIntent().getStringExtra("appMenuId");
        initView();
        initData();
    }

    private void initView(){
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);
        playBtnView.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new FCNewsAdapter(context, dataList);
        listView.setAdapter(adapter);

        ptrFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The index moves forward first so initData asks for the next page; with pageIndex
                // 2 the request asks for page "3", and a null reply moves it back to 2.
                pageIndex++;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes the callback clear dataList before adding the first page.
                pageIndex = 0;
                initData();
            }
        });
    }

    private void initData(){
        RecommendApi api = new RecommendApi();
        // The page number is sent as a string, and both callbacks end the refresh or load-more
        // animation before they touch the data.
        api.getTurnNewsList(context, appMenuId, String.valueOf(pageIndex), new CallBack<FCNewsListBean>(context) {
            @Override
            public void onResultOk(FCNewsListBean result) {
                super.onResultOk(result);
                ptrFrameLayout.refreshComplete();
                // A null result undoes the load-more increment, so the same page is requested
                // again next time.
                if (result == null && pageIndex > 0) {
                    pageIndex--;
                }
                if (result != null) {
                    if(result.getCon() != null){
                        // Only page 0 replaces the list; later pages are added after the existing
                        // rows.
                        if(pageIndex == 0){
                            dataList.clear();
                        }
                        dataList.addAll(result.getCon());
                        adapter.notifyDataSetChanged();
                    }
                }
                if (result != null) {
                    // An empty or missing list on a later page means the end was reached, so the
                    // user sees a toast; pageIndex is left unchanged in this case.
                    if(pageIndex != 0 && (result.getCon() == null || result.getCon().size() == 0)){
                        YToast.shortToast(context, getResources().getString(R.string.no_more_date_to_load));
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
                // onNull undoes the load-more increment in the same way a null result does.
                if (pageIndex > 0) {
                    pageIndex--;
                }
            }
        });
    }
}
