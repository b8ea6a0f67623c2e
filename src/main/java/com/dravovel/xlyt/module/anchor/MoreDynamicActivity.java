/*
 * Shows one home-page plate's anchor dynamics for a broadcast and pages through them with a
 * cursor. InitView reads broadcastId, plateId and plateName from the Intent, wires up the list,
 * the pull-to-refresh frame and the bottom-scroll trigger, and then asks for the first page. Every
 * request goes through getDynamicList, which shares the fId cursor, the loading flag and the
 * requestSeq counter with its callbacks; a refresh resets fId to "0" before it calls. Tapping a
 * row opens that dynamic's detail, and tapping its anchor part opens the anchor's page.
 */
package com.dravovel.xlyt.module.anchor;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.anchor.AnchorListApi;
import com.dravovel.xlyt.Api.anchor.bean.AnchorDynamicListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.anchor.info.dynamic.AnchorDynamicAdapter;
import com.dravovel.xlyt.module.anchor.info.dynamic.AnchorDynamicDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页动态板块的"更多"：该板块（plateId）的主播动态，下拉刷新，滑到底部加载更多
 */
public class MoreDynamicActivity extends AppActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private PtrClassicFrameLayout ptrFrameLayout;
    private AnchorDynamicAdapter adapter;
    /**
     * Backs the adapter directly, so changes here show only after notifyDataSetChanged.
     */
    private List<AnchorDynamicListBean.ConBean> dynamicList = new ArrayList<>();
    private String broadcastId;
    private String plateId;
    /**
     * 分页游标：最后一条动态的 id，"0" 为从头获取
     */
    private String fId = "0";
    /**
     * True while a request is out; it blocks further scroll-triggered loads but not a
     * pull-to-refresh.
     */
    private boolean loading = false;
    /**
     * Incremented for each request, and a callback applies its result only while its seq still
     * equals this value. Example: a scroll load runs as seq 1, then the user pulls to refresh as
     * seq 2; when the seq 1 page arrives it is ignored instead of being appended to the refreshed
     * list.
     */
    private int requestSeq = 0;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_more_dynamic);
    }

    @Override
    protected void InitView() {
        broadcastId = getIntent().getStringExtra("broadcastId");
        plateId = getIntent().getStringExtra("plateId");
        initHeader(getIntent().getStringExtra("plateName"));
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new AnchorDynamicAdapter(this, dynamicList, false);
        adapter.setGotoAnchor(new AnchorDynamicAdapter.GotoAnchorDetail() {
            @Override
            public void onClickFavoriteSong(int position) {
                Intent intent = new Intent(MoreDynamicActivity.this, AnchorInfoDetailActivity.class);
                // position indexes dynamicList directly, because the adapter is built on that same
                // list.
                intent.putExtra("anchorId", dynamicList.get(position).getAnchorId());
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only once scrolling stops with the last row visible; the
                // size check keeps an empty list from requesting over and over.
                if (scrollState == SCROLL_STATE_IDLE && !loading && dynamicList.size() > 0
                        && listView.getLastVisiblePosition() == listView.getCount() - 1) {
                    getDynamicList();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the cursor makes the callback treat the response as a first page and
                // replace the list.
                fId = "0";
                getDynamicList();
            }
        });
        getDynamicList();
    }

    private void getDynamicList() {
        String userId;
        // Users who are not logged in are identified by Constants.MAC instead of a user id.
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        // Set before the call; each callback path of the latest request clears it again.
        loading = true;
        final int seq = ++requestSeq;
        new AnchorListApi().getBroadcastAnchorDynamicList(this, broadcastId, fId, userId, plateId,
                new CallBack<AnchorDynamicListBean>(this) {
                    @Override
                    public void onResultOk(AnchorDynamicListBean result) {
                        super.onResultOk(result);
                        // A newer request has started, so its callbacks are left to reset loading
                        // and the refresh header.
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        ptrFrameLayout.refreshComplete();
                        // Read before fId moves, so it reflects the cursor this request was sent
                        // with.
                        boolean firstPage = "0".equals(fId);
                        if (firstPage) {
                            dynamicList.clear();
                        }
                        if (result.getCon() != null && result.getCon().size() > 0) {
                            dynamicList.addAll(result.getCon());
                            // Moves the cursor to the last item: if the page ends with ids 30, 29,
                            // 28, the next request sends fId "28".
                            fId = result.getCon().get(result.getCon().size() - 1).getId();
                        } else if (!firstPage) {
                            YToast.shortToast(MoreDynamicActivity.this, getResources().getString(R.string.no_more_date_to_load));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResultError(AnchorDynamicListBean result) {
                        super.onResultError(result);
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        ptrFrameLayout.refreshComplete();
                        // Shows the server's message from the error body.
                        YToast.shortToast(MoreDynamicActivity.this, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        ptrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                        if (seq != requestSeq) {
                            return;
                        }
                        // A network failure only ends the refresh spinner; the list and the cursor
                        // stay as they were, so the next load asks for the same page again.
                        loading = false;
                        ptrFrameLayout.refreshComplete();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight to dynamicList, since the list has no header views.
        Intent intent = new Intent(this, AnchorDynamicDetailActivity.class);
        intent.putExtra("dynamicId", dynamicList.get(position).getId());
        intent.putExtra("anchorId", dynamicList.get(position).getAnchorId());
        startActivity(intent);
    }
}
