/*
 * Loads a category's activity list from ActivityApi and shows it in a pull-to-refresh list, or
 * shows a tappable failure view when no items are held. LoadFram reads categoryId and the title
 * from the intent and wires the views. It then shows a wait dialog and sends the first request.
 * Pulling down or tapping the failure view sends the same request again. Each response refills the
 * shared newsItems list in place, notifies the adapter, ends the refresh and lets setData pick
 * which view is visible. Tapping a row opens a shop page, an in-app detail page or the item's own
 * link, depending on the item type.
 */
package com.dravovel.xlyt.components.eventlist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.activity.ActivityApi;
import com.dravovel.xlyt.Api.activity.ActivityListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.JumpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class EventListActivity extends AppActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private String categoryId;//传过来的列表ID
    private String title;
    private String ids;
    private ListView list;
    private EventListAdapter adapter;
    /**
     * The adapter is built on this list, and each response refills it in place rather than
     * replacing it.
     */
    private List<ActivityListBean.activityListItem> newsItems = new ArrayList<>();
    private PtrClassicFrameLayout ptrFrameLayout;
    private LinearLayout photonews_load_fail_lly;

    @Override
    protected void InitView() {

    }

    @Override
    protected void LoadFram() {
        setContentView(R.layout.eventlist_layout);
        newsItems = new ArrayList<>();
        categoryId = getIntent().getStringExtra("categoryId");
        title = getIntent().getStringExtra("titleName");
        ids = getIntent().getStringExtra("ids");
        initHeader(title);
        photonews_load_fail_lly = (LinearLayout) findViewById(R.id.eventlist_load_fail_lly);
        photonews_load_fail_lly.setOnClickListener(this);
        list = (ListView) findViewById(R.id.eventlist_list);
        adapter = new EventListAdapter(this, newsItems);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh starts only when the list itself cannot scroll further up, so a pull
                // in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sendDataReq();
            }
        });
        DialogUtils.showWaitDialog(this,"加载中",-1L);
        sendDataReq();
    }

    public void sendDataReq() {
        ActivityApi api = new ActivityApi();
        api.getActivityList(this, categoryId, new CallBack<ActivityListBean>(this) {
            @Override
            public void onResultOk(ActivityListBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                // Clearing before adding makes a refresh replace the items rather than append to
                // them. A null content list leaves the list empty, which setData turns into the
                // failure view.
                newsItems.clear();
                if (result.getCon() != null) {
                    newsItems.addAll(result.getCon());
                }
                adapter.notifyDataSetChanged();
                ptrFrameLayout.refreshComplete();
                setData();
            }

            @Override
            public void onNetError() {
                super.onNetError();
                DialogUtils.dismissDialog();
                // On a network error the previous items stay, so an earlier successful load keeps
                // the list visible; only an empty list shows the failure view.
                ptrFrameLayout.refreshComplete();
                setData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eventlist_load_fail_lly:
                // Shows the list and hides the failure view before retrying; setData sets the
                // final visibility when the response arrives.
                list.setVisibility(View.VISIBLE);
                photonews_load_fail_lly.setVisibility(View.INVISIBLE);
                sendDataReq();
                break;
        }
    }
    public void setData() {
        if (newsItems.size() > 0) {
            list.setVisibility(View.VISIBLE);
            photonews_load_fail_lly.setVisibility(View.GONE);
        } else {
            list.setVisibility(View.GONE);
            photonews_load_fail_lly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (newsItems == null || newsItems.size() <= 0) {
            return;
        }
        ActivityListBean.activityListItem resultsBean = newsItems.get(position);
        String jumpUrl = "";
        // Type 2 opens a shop page with the title and content and stops here. Type 0 builds an
        // in-app detail URL, and type 1 uses the item's content as the link. Any other type passes
        // an empty URL on.
        if(resultsBean.getType() == 2){
            JumpUtil.jumpYouZan(this,resultsBean.getTitle(),resultsBean.getConent());
            return;
        }else if(resultsBean.getType() == 0){
            jumpUrl = HttpClentLinkNet.BaseAddr + generateUrl(String.valueOf(resultsBean.getId()));
            // When logged in, the user's id is added as one more path segment; for example, item
            // 42 and user 7 give BaseAddr + "/radio/coampaign_detail/42/7".
            if(Constants.isLogin && Constants.userMode != null) {
                jumpUrl = HttpClentLinkNet.BaseAddr + generateUrl(String.valueOf(resultsBean.getId())) + "/" + Constants.userMode.getId();
            }
        }else if(resultsBean.getType() == 1){
            jumpUrl = resultsBean.getConent();
        }
        JumpUtil.jumpEvent(this,jumpUrl,resultsBean.getTitle(), String.valueOf(resultsBean.getId()),resultsBean.getCover(),resultsBean.getCreateTime());

    }

    /**
     * Builds the detail path for an id, for example "15" gives "/radio/coampaign_detail/15"; the
     * caller adds the base address in front.
     */
    public String generateUrl(String id){
        return "/radio/coampaign_detail"+"/"+id;
    }

}
