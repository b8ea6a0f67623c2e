/*
 * Shows the full list behind a recommended section's "more" entry, choosing a list, two-column
 * grid or three-column grid from the "layout" intent extra and an adapter from the "type" extra.
 * Pages are fetched from RecommendApi.getClickMore into dataList, the list the adapters were built
 * on. Page 0 replaces the contents and later pages append. Pull-down resets to page 0, pull-up
 * advances pageIndex while it stays below the server's totalPage, and tapping the failure view
 * also restarts at page 0. Item taps are routed by each item's own type to an album, player,
 * article or anchor screen, while the adapters' quick-play buttons call back into play.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.recommend.ClickMoreBean;
import com.dravovel.xlyt.Api.recommend.RecommendApi;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.anchor.RadioAnchorGridAdapter;
import com.dravovel.xlyt.module.anchor.RadioAnchorSquareGridAdapter;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.util.DialogUtils;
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
 * 精选中的“更多”
 */
public class ClickMoreActivity extends AppActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IFastPlay {

    private GridView gridView;
    private ListView listView;
    private LinearLayout loadFailLly;
    private RelativeLayout rlLayout;
    private ChoicenessGridViewAdapter gridViewAdapter;
    private ChoicenessListViewAdapter listViewAdapter;
    private ChoicenessDoubleGridAdapter doubleGridAdapter;
    private PtrClassicFrameLayout ptrFrameLayout;

    private String categoryId;
    private String sectionId;
    private String type;
    /**
     * Layout code from the intent: 1 is a list, 3 is a two-column grid, and any other value is a
     * three-column grid; with type "10", 0 and 4 also choose between the two anchor adapters.
     */
    private int layout = 0;
    /**
     * Zero-based page to request next; refresh and retry reset it to 0, and load-more advances it.
     */
    private int pageIndex = 0;
    /**
     * Page count from the last successful response; load-more stops once pageIndex reaches it.
     */
    private int totalPage;

    /**
     * Passed by reference to the adapters built in initLayout, so adding to it and notifying the
     * adapter updates the screen.
     */
    private List<RecommendBean.ConBean.DetailListBean> dataList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_click_more);
        loadFailLly = (LinearLayout) findViewById(R.id.load_fail_lly);
        loadFailLly.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.grid_view);
        listView = (ListView) findViewById(R.id.list_view);
        rlLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        playBtnView = (PlayBtnView) findViewById(R.id.play_btn);

        // All four extras are read before initLayout and getMoreList, which depend on them; a
        // missing layout extra falls back to 0, the three-column grid.
        layout = getIntent().getIntExtra("layout", 0);
        categoryId = getIntent().getStringExtra("categoryId");//合辑所属某类
        sectionId = getIntent().getStringExtra("sectionId");
        type = getIntent().getStringExtra("type");

        String titleName = getIntent().getStringExtra("titleName");
        initHeader(titleName);

        initLayout();


        setFooter(listView);

        initRefreshLoadMore();

        // Either callback of getMoreList, success or null, dismisses this dialog.
        DialogUtils.showWaitDialog(this, "正在加载...");

        getMoreList();
    }

    private RadioAnchorSquareGridAdapter anchorSquareGridAdapter;
    private RadioAnchorGridAdapter anchorGradAdapter;

    private void initLayout() {
        if (layout == 1) {
            gridView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listViewAdapter = new ChoicenessListViewAdapter(this, dataList, type,sectionId);
            listViewAdapter.setFastPlay(this);
            listView.setAdapter(listViewAdapter);

            listView.setOnItemClickListener(this);
        } else if (layout == 3) {
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            gridView.setNumColumns(2);
            //重播/轮播2个一行
            doubleGridAdapter = new ChoicenessDoubleGridAdapter(this, dataList, sectionId);
            doubleGridAdapter.setFastPlay(this);
            gridView.setAdapter(doubleGridAdapter);
            gridView.setOnItemClickListener(this);
        } else {
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            gridView.setNumColumns(3);
            // For type "10" only layouts 0 and 4 attach an adapter, square anchor cells or the
            // anchor grid respectively.
            if ("10".equals(type)) {//正方形三行主播
                if(layout == 0){
                    anchorSquareGridAdapter = new RadioAnchorSquareGridAdapter(this, dataList);
                    gridView.setAdapter(anchorSquareGridAdapter);
                }else if(4 == layout){
                    anchorGradAdapter = new RadioAnchorGridAdapter(this, dataList);
                    gridView.setAdapter(anchorGradAdapter);
                }

            } else {//一行3个层叠封面，一二三元素，四五元素
                gridViewAdapter = new ChoicenessGridViewAdapter(this, dataList, type, sectionId);
                gridViewAdapter.setFastPlay(this);
                gridView.setAdapter(gridViewAdapter);
            }
            gridView.setOnItemClickListener(this);
        }
    }

    /**
     * 获取点击更多的列表
     */
    private void getMoreList() {
        // Sends the current pageIndex along with the screen's category, section and type and the
        // signed-in user's id.
        new RecommendApi().getClickMore(this, categoryId, pageIndex, sectionId, type, UserInfo.getUser().getId(), new CallBack<ClickMoreBean>(this) {
            @Override
            public void onResultOk(ClickMoreBean result) {
                super.onResultOk(result);

                DialogUtils.dismissDialog();
                // Ends any pull gesture in progress and swaps the failure view back for the
                // content, whether or not the result carries data.
                ptrFrameLayout.refreshComplete();
                ptrFrameLayout.setVisibility(View.VISIBLE);
                loadFailLly.setVisibility(View.GONE);
                if (result != null && result.getCon() != null) {
                    totalPage = result.getTotalPage();

                    // Page 0 means a first load, a refresh or a retry, so old rows are dropped
                    // before the new ones are added.
                    if (pageIndex == 0) {
                        dataList.clear();
                        // The double-grid and square anchor adapters are also cleared and filled
                        // through their own getList(), not only through dataList.
                        if(doubleGridAdapter != null){
                            doubleGridAdapter.getList().clear();
                        }
                        if(anchorSquareGridAdapter != null){
                            anchorSquareGridAdapter.getList().clear();
                        }
                    }
                    dataList.addAll(result.getCon());
                    if(doubleGridAdapter != null){
                        doubleGridAdapter.getList().addAll(result.getCon());
                    }
                    if(anchorSquareGridAdapter != null){
                        anchorSquareGridAdapter.getList().addAll(result.getCon());
                    }

                    // Only the adapter created for the current layout is notified; in the
                    // three-column case gridViewAdapter is checked first, then the two anchor
                    // adapters.
                    if (layout == 1 && listViewAdapter != null) {
                        listViewAdapter.notifyDataSetChanged();
                    }else if(layout == 3 && doubleGridAdapter != null){
                        doubleGridAdapter.notifyDataSetChanged();
                    } else {
                        if (gridViewAdapter != null) {
                            gridViewAdapter.notifyDataSetChanged();
                        } else if(anchorGradAdapter != null){
                            anchorGradAdapter.notifyDataSetChanged();
                        }else if(anchorSquareGridAdapter != null){
                            anchorSquareGridAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // An empty later page tells the user there is nothing more to load; an empty first
                // page just leaves the view empty.
                if (result != null && pageIndex != 0) {
                    if (result.getCon() == null || result.getCon().size() == 0) {
                        YToast.shortToast(ClickMoreActivity.this, getResources().getString(R.string.no_more_date_to_load));
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
                ptrFrameLayout.refreshComplete();
                ptrFrameLayout.setVisibility(View.GONE);
                loadFailLly.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initRefreshLoadMore() {
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, final View content, View footer) {
                // The pull checks use whichever of listView or gridView initLayout made visible,
                // not the content view passed in.
                return layout == 1
                        ? PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer)
                        : PtrDefaultHandler2.checkContentCanBePulledUp(frame, gridView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pages are zero-based: with totalPage 3, pulls request pages 1 and 2, and the
                // third pull raises pageIndex to 3 and only shows the no-more toast.
                pageIndex++;
                if (pageIndex < totalPage) {
                    getMoreList();
                } else {
                    ptrFrameLayout.refreshComplete();
                    YToast.shortToast(ClickMoreActivity.this, getResources().getString(R.string.no_more_date_to_load));
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, final View content, View header) {
                return layout == 1
                        ? PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header)
                        : PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Reloading from page 0 makes onResultOk replace the list instead of appending to
                // it.
                pageIndex = 0;
                getMoreList();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is looked up directly in dataList.
        handleOnItemClick(dataList, position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.load_fail_lly://点击加载失败重新加载
                pageIndex = 0;
                getMoreList();
                break;
        }
    }


    @Override
    public void play(RecommendBean.ConBean.DetailListBean bean, int clickPos) {

        // Called by the adapters that were given this activity through setFastPlay; clickPos is
        // not used.
        PlayerUtil.playAlbumOrSong(this, "", bean);

    }

    /**
     * 处理item点击事件跳转
     */
    private void handleOnItemClick(List<RecommendBean.ConBean.DetailListBean> list, int pos) {
        // This local type is the tapped item's type and shadows the screen-level type field.
        String id = list.get(pos).getId();
        String type = String.valueOf(list.get(pos).getType());
        String albumId = list.get(pos).getAlbumId();
        String providerCode = list.get(pos).getProviderCode();
        String name = list.get(pos).getName();
        String linkUrl = list.get(pos).getLinkUrl();
        String logo = list.get(pos).getLogo();
        String createTime = list.get(pos).getCreateTime();
        String url = list.get(pos).getLinkUrl();

        // Types 1, 2, 5 and 6 open the album page; a type not matched by any branch does nothing.
        if ("1".equals(type) || "2".equals(type) || "5".equals(type) || "6".equals(type)) {//专辑
            JumpUtil.jumpAlbum(this, albumId, providerCode, false);
        } else if ("12".equals(type)) {//听书,新闻有声
            PlayerUtil.startPlayOndemandActivity(this, list.get(pos), true);
        } else if ("3".equals(type) || "-3".equals(type)) {//H5
            // Type 3 builds the article address from the base address and the item id, so id 42
            // gives BaseAddr + "/radio/news_detail/42", while type -3 uses the item's own link.
            if (type.equals("3")) {
                url = HttpClentLinkNet.BaseAddr + "/radio/news_detail/" + id;
            } else if (type.equals("-3")) {
                url = linkUrl;
            }
            JumpUtil.jumpImgNews(this, url, name, id, logo, createTime);
        } else if (type.equals("10")) {
            Intent i = new Intent(ClickMoreActivity.this, AnchorInfoDetailActivity.class);
            i.putExtra("anchorId", id);
            startActivity(i);
        }
    }

}
