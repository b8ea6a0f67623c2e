/*
 * Shows the anchors the current user follows in a paged list with pull-to-refresh and pull-up
 * load-more. The activity shares anchorList with MyFollowAnchorAdapter, so each fetch changes that
 * list in place and then notifies the adapter. fId is the paging cursor: "0" fetches from the
 * start, and after each response it becomes the id of the last loaded item. Refresh, load-more,
 * the first InitView, and a tap on the empty view all go through getAnchorList.
 */
package com.dravovel.xlyt.module.anchor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.anchor.AnchorListApi;
import com.dravovel.xlyt.Api.anchor.bean.AnchorListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

public class MyFollowAnchorActivity extends AppActivity implements AdapterView.OnItemClickListener {

    public MyFollowAnchorAdapter myFollowAnchorAdapter;

    public ListView anchorListView;

    public LinearLayout emptyLayout;

    public String fId = "0";//讲获取的主播列表的最后一条id作为fId赋值给它，如果fId值为0，代表从头开始获取

    public List<AnchorListBean.AnchorBean> anchorList = new ArrayList<>();//全局变量，主播列表数据源

    public String userId;

    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_anchor_list);
    }

    private PtrClassicFrameLayout ptrFrameLayout;

    @Override
    protected void InitView() {
        anchorListView = (ListView) findViewById(R.id.list_view_anchor);
        initHeader("我关注的主播");
        // The adapter receives this same list object, so later clear and addAll calls appear after
        // notifyDataSetChanged without handing over a new list.
        myFollowAnchorAdapter = new MyFollowAnchorAdapter(MyFollowAnchorActivity.this, anchorList);
        anchorListView.setAdapter(myFollowAnchorAdapter);
        anchorListView.setOnItemClickListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.empty_common_layout);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAnchorList();
            }
        });
        // The empty layout is shown while the list has no items; tapping it retries the fetch with
        // the current fId.
        anchorListView.setEmptyView(emptyLayout);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // The check runs against anchorListView itself rather than the content view passed
                // in.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, anchorListView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getAnchorList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, anchorListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the cursor makes the next response replace the list instead of
                // appending to it.
                fId = "0";
                getAnchorList();
            }
        });

        // First load, with fId still at "0".
        getAnchorList();
    }

    public void getAnchorList() {
        new AnchorListApi().myFollowAnchor(MyFollowAnchorActivity.this, fId, UserInfo.getUser().getId(), new CallBack<AnchorListBean>(this) {
            @Override
            public void onResultOk(AnchorListBean result) {
                // Ends the pull animation before the list is touched, whichever gesture started
                // the call.
                ptrFrameLayout.refreshComplete();
                // Only a fetch with cursor "0" clears the list, so a refresh replaces the old rows
                // while load-more appends.
                if (fId.equals("0")) {
                    anchorList.clear();
                }

                if (result.getCon() != null) {
                    anchorList.addAll(result.getCon());
                }

                // For example, after loading items with ids 5, 9 and 12 the cursor becomes "12".
                // If the list stays empty, fId remains "0".
                if (anchorList.size() > 0) {
                    fId = anchorList.get(anchorList.size() - 1).getId();
                }

                myFollowAnchorAdapter.notifyDataSetChanged();

                // fId was just updated, so it differs from "0" only when the list holds items.
                // Together with the empty-page test, the toast fires when a load-more returns
                // nothing.
                if (!fId.equals("0")) {
                    if (result.getCon() == null || result.getCon().size() == 0) {
                        YToast.shortToast(MyFollowAnchorActivity.this, getResources().getString(R.string.no_more_date_to_load));
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(MyFollowAnchorActivity.this, AnchorInfoDetailActivity.class);
        // position indexes anchorList directly, which matches the rows because the adapter shares
        // this list and no header is added.
        intent.putExtra("anchorId", anchorList.get(position).getAnchorpersonId());
        startActivity(intent);
    }
}
