/*
 * Shows one mall section's goods in a paged grid with pull-to-refresh and pull-up-to-load-more.
 * The section id and title come from the launching intent. onCreate sets up the grid, its adapter
 * and the refresh frame, then loads page 0. Each gesture adjusts the shared pageIndex before
 * calling initData, whose callback replaces the list on page 0 and appends to it otherwise, then
 * notifies the adapter.
 */
package com.dravovel.xlyt.module.mall.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.dravovel.xlyt.Api.mall.GoodsBean;
import com.dravovel.xlyt.Api.mall.MallApi;
import com.dravovel.xlyt.Api.mall.MallSectionDetailBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.model.AppCallBack;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class MoreGoodsActivity extends AppActivity {

    private Context context = this;
    private GoodsGridAdapter adapter;
    /**
     * Passed to the adapter in onCreate; initData changes this list and then notifies the adapter
     * so the grid redraws.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    private PtrClassicFrameLayout ptrFrameLayout;
    private String sectionId;
    /**
     * Zero-based page number sent with each request; 0 marks the first page and makes the next
     * result replace the list rather than extend it.
     */
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_goods);

        sectionId = getIntent().getStringExtra("sectionId");
        String sectionName = getIntent().getStringExtra("sectionName");
        initHeader(sectionName);

        final GridView gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new GoodsGridAdapter(context, goodsList);
        gridView.setAdapter(adapter);
        View emptyView = findViewById(R.id.empty_common_layout);
        // The grid shows this layout while its adapter reports no items, for example before the
        // first page arrives.
        gridView.setEmptyView(emptyView);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Both gesture checks test the grid itself rather than the frame's content view,
                // so a pull starts only when the grid is scrolled to its bottom or top.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, gridView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Advanced before loading so the request asks for the next page; after pages 0 and
                // 1 have loaded, this asks for page 2.
                pageIndex++;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes onResultOk clear the old items before adding the fresh
                // first page.
                pageIndex = 0;
                initData();
            }
        });
        initData();
    }

    public void initData() {
        new MallApi().getSectionDetail(context, sectionId, pageIndex, new AppCallBack<MallSectionDetailBean>(context) {
            @Override
            public void onResultOk(MallSectionDetailBean bean) {
                super.onResultOk(bean);
                // Ends the header or footer animation for both refresh and load-more, whether or
                // not the response carries items.
                ptrFrameLayout.refreshComplete();
                if (bean.getCon() != null) {
                    // pageIndex is read when the response arrives, not when the request was sent.
                    if (pageIndex == 0) {
                        goodsList.clear();
                    }
                    goodsList.addAll(bean.getCon());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // Ends the pull animation when the response has no data, leaving the items already
                // shown in place.
                ptrFrameLayout.refreshComplete();
            }
        });
    }
}
