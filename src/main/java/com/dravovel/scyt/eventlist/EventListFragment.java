/*
 * Fragment version of the event list screen, which takes its category from the static
 * ChoicenessFragment.categoryId instead of an intent. The list is loaded lazily: onCreateView sets
 * isInit, and showData, called from onResume and from setUserVisibleHint, sends one request only
 * while isInit is still set and the category is not empty. The request, the placement of the ad
 * row at index 2, the click routing and the failure retry work as in EventListActivity, with
 * getActivity() used as the context.
 */
package com.dravovel.scyt.eventlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.choiceness.ChoicenessFragment;
import com.dravovel.scyt.common.CFragment;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.musichtml.MusicHtmlActivity;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.util.DialogUtils;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.view.feed.Feed;
import com.taobao.newxp.view.feed.FeedsManager;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

public class EventListFragment extends CFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * 判断是否需要加载数据，true 尚未加载，false 已加载
	 */
	private boolean isInit;
	private LinearLayout photonews_load_fail_lly;
	private ListView list;
	private ArrayList<EventListItem> newsItems;
	private EventListAdapter adapter;

	private String categoryId;
	private JsonResult<EventListItem> result;

	private String userPhone;
	private FeedsManager mFeedsMgr;
	private Feed feed;
	private String slotId = Constants.IMAGE_FEED;
	/**
	 * Set in initData and read in onItemClick, so a type-"11" row opens the promoter only when a
	 * feed was attached.
	 */
	private boolean is_feed;// 用于标记是否是广告位

	private String ids;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.eventlist_layout_fragment, null);
		// isInit is set here, so any showData call before the view exists sends no request,
		// because the flag is still false then.
		isInit = true;
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The views are bound before super.onViewCreated, so they are ready when onResume or a
		// visibility change triggers showData.
		LoadFram(view);
		super.onViewCreated(view, savedInstanceState);
	}

	protected void LoadFram(View view) {
		AlimmContext.getAliContext().init(getActivity());
		newsItems = new ArrayList<EventListItem>();
		if (Constants.isLogin && Constants.userMode != null)
			userPhone = Constants.userMode.getPhone();

		photonews_load_fail_lly = (LinearLayout) view
				.findViewById(R.id.eventlist_load_fail_lly);
		photonews_load_fail_lly.setOnClickListener(this);
		list = (ListView) view.findViewById(R.id.eventlist_list);
		// feed is still null here, so this empty adapter only holds until initData replaces it.
		adapter = new EventListAdapter(getActivity(), newsItems, feed);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onResume() {
		// categoryId is read again on each resume, and the list loads only when this page is the
		// one shown to the user.
		categoryId = ChoicenessFragment.categoryId;
		if (getUserVisibleHint()) {
			showData();
		}
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Becoming visible to the user tries to load; hiding the page does nothing.
		if (isVisibleToUser) {
			showData();
		}
	}

	public void showData() {
		categoryId = ChoicenessFragment.categoryId;
		// The category is re-read on each call; an empty or null category leaves isInit set, so a
		// later call can still load, and a success clears it to stop repeat requests.
		if (isInit && categoryId != null && !categoryId.equals("")) {
			isInit = false;
			sendDataReq();
		}
	}

	public void sendDataReq() {
		// The dialog is shown only if none is up, so a retry opens no second one.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(getActivity(), "加载中", -1L);
		}
		String url = HttpClentLinkNet.getInstants().getEventListUrl(categoryId);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url,
				new AjaxCallBack<Object>() {
					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onSuccess(Object t) {
						// A null body becomes an empty string, which parses to a result with no
						// list.
						String json = "";
						if (t != null) {
							json = String.valueOf(t);
						}
						result = EventListDataParseUtil.parseNewsListData(json);
						// The old adapter still holds the previous list, so initData must build a
						// new one.
						newsItems = result.getList();
						initData();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						// The handler hides the list and shows the retry layout.
						handler.sendEmptyMessage(101);
					}
				});

	}

	public void initData() {
		// Requires ChoicenessFragment.mFeedsMgr to be set; the feed is looked up there by slotId.
		feed = ChoicenessFragment.mFeedsMgr.getProduct(slotId);
		// No feed, or fewer than 3 rows, means no ad row, and type-"11" taps are then treated as
		// ordinary items.
		if (feed == null || newsItems.size() < 3) {
			MyLog.i("server_port", "没有广告》》" + slotId);
			is_feed = false;
			adapter = new EventListAdapter(getActivity(), newsItems, feed);
		} else if (newsItems.get(2).getType().equals("11")) {// 若在第2位上就有广告
																// 就不在后加
			is_feed = true;
			// A type-"11" row already sits at index 2, so it is reused rather than adding a second
			// one.
			adapter = new EventListAdapter(getActivity(), newsItems, feed);
		} else {
			MyLog.i("server_port", "有广告》》" + slotId);
			is_feed = true;
			EventListItem eventListItem = new EventListItem();
			eventListItem.setType("11");
			// Inserting at index 2 shifts later rows down, e.g. 4 events become 5 rows.
			newsItems.add(2, eventListItem);
			adapter = new EventListAdapter(getActivity(), newsItems, feed);
		}
		// The adapter is swapped first, and then the wait dialog is closed.
		list.setAdapter(adapter);
		if (DialogUtils.isShowWaitDialog()) {
			DialogUtils.dismissDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eventlist_load_fail_lly:
			// A retry restores the list view and sends the request directly, without checking
			// isInit.
			list.setVisibility(View.VISIBLE);
			photonews_load_fail_lly.setVisibility(View.INVISIBLE);
			sendDataReq();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (newsItems == null || newsItems.size() <= 0) {
			return;
		}
		EventListItem item = newsItems.get(position);
		// Positions include the placeholder; an ad tap is reported and then opens the first
		// promoter.
		if (item.getType().equals("11")
				&& is_feed) {
			UploadUserAction.SendAdvertiseAdd(slotId, "");
			feed.clickOnPromoter(getActivity(), feed.getPromoters().get(0));
		} else {
			if (item != null) {
				String url = "";
				// Type "0" builds a site URL, with the phone appended when logged in; type "1"
				// uses the item's content; other types leave it empty.
				if(item.getType().equals("0")){
					url = HttpClentLinkNet.BaseAddr + generateUrl(item.getId());
					if (Constants.isLogin && Constants.userMode != null)
						url = HttpClentLinkNet.BaseAddr + generateUrl(item.getId())
								+ "/" + Constants.userMode.getPhone();
				}else if(item.getType().equals("1")){
					url = item.getConent();
				}
				
				// Each item tap uploads two actions, one with codes "0"/"5" and one with
				// categoryId/"13".
				UploadUserAction.UploadAction("0", item.getId(), "", "5",
						"ZhuanJiActivity_1");
				UploadUserAction.UploadAction(categoryId, item.getId(), "", "13",
						"ZhuanJiActivity_1");
				Intent intent = new Intent(getActivity(), MusicHtmlActivity.class);
				intent.putExtra("htmlurl", url);
				intent.putExtra("htmltitle",
						item.getTitle());
				intent.putExtra("providerLogo", "-2");
				intent.putExtra("eventid", item.getId());
				intent.putExtra("imgurl", item.getCover());
				intent.putExtra("time", item.getCreateTime());
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		}

	}
	
	public String generateUrl(String id){
		// Returns a path relative to BaseAddr, e.g. id "7" gives "/radio/coampaign_detail/7".
		String url = "/radio/coampaign_detail/" + id;
		return url;
	}

	/**
	 * Only message 101 is handled: the list is hidden and the failure layout shown.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 101:
				list.setVisibility(View.INVISIBLE);
				photonews_load_fail_lly.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
}
