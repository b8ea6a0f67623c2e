/*
 * Lists point-mall goods for one section in a paged grid with pull-to-refresh and
 * pull-up-to-load-more, using an empty layout injected by ButterKnife. The section id from the
 * intent picks both the title and the endpoint: "2010" gets a fixed title and the all-goods
 * request, and any other id gets its section name and the section request. Gestures set the shared
 * pageIndex and call initData. Either callback clears the adapter's list on page 0, appends the
 * page and notifies the adapter.
 */
package com.dravovel.xlyt.module.mall.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class MoreScoreGoodsActivity extends AppActivity {

    private Context context = this;
    private GoodsScoreGridAdapter adapter;
    private List<GoodsBean> goodsList = new ArrayList<>();
    private PtrClassicFrameLayout ptrFrameLayout;
    private String sectionId;
    private int pageIndex = 0;
    /**
     * Injected view, used as the grid's empty view.
     */
    @Bind(R.id.empty_common_layout)
    LinearLayout emptyCommonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_score_goods);
        // Must follow setContentView, because binding looks up views in the layout just set;
        // before that, emptyCommonLayout would not be found.
        ButterKnife.bind(this);
        sectionId = getIntent().getStringExtra("sectionId");
        String sectionName = getIntent().getStringExtra("sectionName");
        // The literal is the receiver of equals, so a null sectionId falls to the else branch.
        if ("2010".equals(sectionId)) {
            initHeader("全部商品");
        } else {
            initHeader(sectionName);
        }

        final GridView gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new GoodsScoreGridAdapter(context, goodsList);
        gridView.setAdapter(adapter);
        gridView.setEmptyView(emptyCommonLayout);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, gridView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Next page; both endpoints take the page number as a string.
                pageIndex++;
                initData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 0;
                initData();
            }
        });
        initData();
    }

    public void initData() {
        // Same branch test as in onCreate, and sectionId is not reassigned, so the title and the
        // endpoint always agree.
        if ("2010".equals(sectionId)) {
            //全部商品
            new MallApi().getMallScoreAll(context, String.valueOf(pageIndex), new AppCallBack<MallSectionDetailBean>(context) {
                @Override
                public void onNull() {
                    super.onNull();
                    ptrFrameLayout.refreshComplete();
                }

                @Override
                public void onResultOk(MallSectionDetailBean bean) {
                    super.onResultOk(bean);
                    ptrFrameLayout.refreshComplete();
                    if (bean.getCon() != null) {
                        if (pageIndex == 0) {
                            // The list is reached through the adapter and changed before
                            // notifyDataSetChanged. A page 0 response replaces everything shown,
                            // for example after a refresh while at page 3.
                            adapter.getList().clear();
                        }
                        adapter.getList().addAll(bean.getCon());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // The section request takes the page before the section id, the reverse of the
            // argument order used by getSectionDetail in MoreGoodsActivity.
            new MallApi().getMoreScore(context, String.valueOf(pageIndex), sectionId, new AppCallBack<MallSectionDetailBean>(context) {
                @Override
                public void onResultOk(MallSectionDetailBean bean) {
                    super.onResultOk(bean);
                    ptrFrameLayout.refreshComplete();
                    if (bean.getCon() != null) {
                        if (pageIndex == 0) {
                            adapter.getList().clear();
                        }
                        adapter.getList().addAll(bean.getCon());
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onNull() {
                    super.onNull();
                    // Ends the pull animation when the response carries no data, leaving the
                    // current items in place.
                    ptrFrameLayout.refreshComplete();
                }
            });
        }
    }

}
