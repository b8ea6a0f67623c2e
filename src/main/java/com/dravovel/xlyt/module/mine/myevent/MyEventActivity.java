/*
 * Shows the signed-in user's activities in a pull-to-refresh list and opens an activity when its
 * row is tapped. LoadFram sets the layout, wires the pull handler and asks for page 0. InitView
 * then binds the adapter to listView, which LoadFram must have assigned first. Pull-down and
 * pull-up both go through sendDataReq, whose callback fills the shared items list that the adapter
 * and the click handler read.
 */
package com.dravovel.xlyt.module.mine.myevent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.activity.MyActivityApi;
import com.dravovel.xlyt.Api.User.activity.MyActivityListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的--我的活动
 */
public class MyEventActivity extends AppActivity implements AdapterView.OnItemClickListener{
	/**
	 * AdapterView
	 */
	private ListView listView;
	private PtrClassicFrameLayout ptrFrameLayout;
	/**
	 * ListView adapter
	 */
	private MyEventAdapter eventAdapter;
	/**
	 * Shared with the adapter, which gets this same list, so it is changed in place and followed
	 * by notifyDataSetChanged rather than replaced.
	 */
	private List<MyActivityListBean.activityListItem> items = new ArrayList<MyActivityListBean.activityListItem>();
	/**
	 * Page index from the last successful response; load-more requests the page after it.
	 */
	private int currentPage = 0;
	private int totalPage = 1;

	@Override
	protected void InitView() {
		eventAdapter = new MyEventAdapter(this, items);
		listView.setAdapter(eventAdapter);
		listView.setOnItemClickListener(this);
	}

	protected void LoadFram() {
		setContentView(R.layout.myevent_layout);
		LinearLayout tvEmpty = (LinearLayout) findViewById(R.id.empty_common_layout);
		listView = (ListView) findViewById(R.id.myevent_list);
		listView.setEmptyView(tvEmpty);
		ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
		ptrFrameLayout.setPtrHandler(new PtrHandler2() {
			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
				// Both checks test listView rather than the content view passed in, so pulls
				// depend only on whether the list is scrolled to an edge.
				return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				onLoadMore();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				onRefresh();
			}
		});

		initHeader("我的活动");

		sendDataReq(0);
	}


	public void sendDataReq(final int pageIndex) {
		new MyActivityApi().getMyActivityList(this, 0, UserInfo.getUser().getId(), pageIndex, new CallBack<MyActivityListBean> (this){
			@Override
			public void onResultOk(MyActivityListBean result) {
				ptrFrameLayout.refreshComplete();
				// Page 0 replaces the list, while any later page is appended to it.
				if (pageIndex == 0)
					items.clear();
				if (result.getCon() != null) {
					items.addAll(result.getCon());
				}
				eventAdapter.notifyDataSetChanged();
				currentPage = result.getCurrentPage();
				totalPage = result.getTotalPage();
				// Caches the total count per user under "event_number" followed by the user id.
				SharePreferenceDataUtil.setSharedIntData(MyEventActivity.this, "event_number" + UserInfo.getUser().getId(), result.getCount());
				// An empty later page means there is nothing more to load, so the user is told; an
				// empty page 0 just leaves the empty view showing.
				if (pageIndex != 0 && (result.getCon() == null || result.getCon().size() == 0)) {
					YToast.shortToast(MyEventActivity.this, getResources().getString(R.string.no_more_date_to_load));
				}
			}

			@Override
			public void onNull() {
				super.onNull();
				// Ends the pull animation even when the response carries no data, so the header or
				// footer does not stay spinning.
				ptrFrameLayout.refreshComplete();
			}
		});
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		MyActivityListBean.activityListItem jci = items.get(position);
		// Builds the target URL from the base address plus the item's link, appending "/" and the
		// user id when logged in. Items of type "1" use their content as the URL instead. For
		// example, link "/x" and user 7 give the base address followed by "/x/7".
		String url = HttpClentLinkNet.BaseAddr + jci.getLinkUrl();
        if (Constants.isLogin && Constants.userMode != null) {
            url = HttpClentLinkNet.BaseAddr + jci.getLinkUrl() + "/" + Constants.userMode.getId();
        }
        if ("1".equals(jci.getType())) {
            url = jci.getContent();
        }
		JumpUtil.jumpEvent(this, url, jci.getTitle(), String.valueOf(jci.getCampaignId()), jci.getCover(),jci.getApplyDate());
	}

	public void onRefresh(){
		sendDataReq(0);
	}
	public void onLoadMore(){
		sendDataReq(currentPage + 1);
	}
}
