/*
 * Shows a list of events for the category passed in the starting intent, with an optional ad row.
 * sendDataReq fetches the list over HTTP, and EventListDataParseUtil turns the response into
 * EventListItem objects. initData then may insert a type-"11" placeholder at index 2 when
 * ChoicenessFragment's shared FeedsManager has a feed for slotId, and rebuilds the
 * EventListAdapter around the new list. A tapped row opens either the ad promoter or
 * MusicHtmlActivity with a URL built from the item. A failed request posts message 101 to the
 * handler, which swaps the list for a retry layout; tapping that layout requests the list again.
 */
package com.dravovel.scyt.eventlist;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.choiceness.ChoicenessFragment;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.musichtml.MusicHtmlActivity;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.user_action.UserBehaviourHttp;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.view.SettingTopView;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.view.feed.Feed;
import com.taobao.newxp.view.feed.FeedsManager;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

public class EventListActivity extends CActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context;
	private LinearLayout photonews_load_fail_lly;
	private ListView list;
	private ArrayList<EventListItem> newsItems;
	private EventListAdapter adapter;

	private String categoryId;
	private JsonResult<EventListItem> result;
	private SettingTopView topview;
	private String title;

	private String userPhone;
	private FeedsManager mFeedsMgr;
	private Feed feed;
	private String slotId = Constants.IMAGE_FEED;
	/**
	 * Set in initData and read in onItemClick, so a type-"11" row opens the promoter only when a
	 * feed was actually attached.
	 */
	private boolean is_feed;// 用于标记是否是广告位

	private String ids;

	@Override
	protected void LoadFram() {
		setContentView(R.layout.eventlist_layout);
		// The ad SDK context is initialised with this activity before any feed is fetched or
		// clicked.
		AlimmContext.getAliContext().init(this);
		context = this;
		newsItems = new ArrayList<EventListItem>();
		// userPhone stays null for guests; only a logged-in user with a loaded user model fills
		// it.
		if (Constants.isLogin && Constants.userMode != null)
			userPhone = Constants.userMode.getPhone();

		// categoryId chooses the list that getEventListUrl requests and is also reported with
		// clicks; titleName is shown in the top bar.
		categoryId = getIntent().getStringExtra("categoryId");
		title = getIntent().getStringExtra("titleName");
		ids = getIntent().getStringExtra("ids");

		topview = (SettingTopView) findViewById(R.id.eventlist_topview);
		topview.setTitleStr(title);
		topview.setCallBack(new SettingTopView.SetCallBack() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onBackClick() {
				EventListActivity.this.finish();
			}
		});

		photonews_load_fail_lly = (LinearLayout) findViewById(R.id.eventlist_load_fail_lly);
		photonews_load_fail_lly.setOnClickListener(this);
		list = (ListView) findViewById(R.id.eventlist_list);
		// feed is still null here, so this adapter over the empty list only holds until initData
		// replaces it after the response arrives.
		adapter = new EventListAdapter(this, newsItems, feed);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		sendDataReq();
	}

	@Override
	protected void InitView() {

	}

	@Override
	protected void setId() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		UserBehaviourHttp.User_Modules("3", UserBehaviourHttp.modulesId,
				UserBehaviourHttp.modulesName);
		UserBehaviourHttp.modulesId = "";
		UserBehaviourHttp.modulesName = "";
		super.onDestroy();
	}

	public void sendDataReq() {
		// The wait dialog is shown only if none is up already, so a retry does not open a second
		// one.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中", -1L);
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
						// A null body becomes an empty string, which the parser cannot read,
						// giving a result with no list set.
						String json = "";
						if (t != null) {
							json = String.valueOf(t);
						}
						result = EventListDataParseUtil.parseNewsListData(json);
						// newsItems now points to the parsed list, while the current adapter still
						// holds the old empty one, so initData must build a new adapter.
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
						// The failure path only notifies the handler; the handler swaps the
						// visible views.
						handler.sendEmptyMessage(101);
					}
				});

	}

	public void initData() {
		// This depends on ChoicenessFragment.mFeedsMgr already being set up, because the feed is
		// looked up there by slotId.
		feed = ChoicenessFragment.mFeedsMgr.getProduct(slotId);
		// With no feed, or fewer than 3 rows, no ad row is placed; is_feed is false, so any
		// type-"11" row is opened like an ordinary item.
		if (feed == null || newsItems.size() < 3) {
			MyLog.i("server_port", "没有广告》》" + slotId);
			is_feed = false;
			adapter = new EventListAdapter(this, newsItems, feed);
		} else if (newsItems.get(2).getType().equals("11")) {// 若在第2位上就有广告
																// 就不在后加
			is_feed = true;
			// The server already put a type-"11" row at index 2, so that row is reused as the ad
			// slot instead of adding a second one.
			adapter = new EventListAdapter(this, newsItems, feed);
		} else {
			MyLog.i("server_port", "有广告》》" + slotId);
			is_feed = true;
			EventListItem eventListItem = new EventListItem();
			eventListItem.setType("11");
			// A blank type-"11" item is inserted at index 2 and later rows shift down, e.g. 5
			// events become 6 rows with the old third event at index 3.
			newsItems.add(2, eventListItem);
			adapter = new EventListAdapter(this, newsItems, feed);
		}
		// The new adapter replaces the old one, and only then is the wait dialog closed.
		list.setAdapter(adapter);
		if (DialogUtils.isShowWaitDialog()) {
			DialogUtils.dismissDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eventlist_load_fail_lly:
			// Tapping the failure layout reverses what handler message 101 did and requests the
			// list again.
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
		// newsItems includes the inserted placeholder, so list positions map straight onto it; an
		// ad tap is reported and then opens the feed's first promoter.
		if (item.getType().equals("11")
				&& is_feed) {
			UploadUserAction.SendAdvertiseAdd(slotId, "");
			feed.clickOnPromoter(this, feed.getPromoters().get(0));
		} else {
			if (item != null) {
				String url = "";
				// Type "0" opens a site page, with the phone number appended when logged in; type
				// "1" uses the item's own content as the URL; any other type leaves the URL empty.
				if(item.getType().equals("0")){
					url = HttpClentLinkNet.BaseAddr + generateUrl(item.getId());
					if (Constants.isLogin && Constants.userMode != null)
						url = HttpClentLinkNet.BaseAddr + generateUrl(item.getId())
								+ "/" + Constants.userMode.getPhone();
				}else if(item.getType().equals("1")){
					url = item.getConent();
				}
				
				// Two actions are uploaded for each item tap: one with category "0" and code "5",
				// and one with the real categoryId and code "13".
				UploadUserAction.UploadAction("0", item.getId(), "", "5",
						"ZhuanJiActivity_1");
				UploadUserAction.UploadAction(categoryId, item.getId(), "", "13",
						"ZhuanJiActivity_1");
				// MusicHtmlActivity receives the URL, title, event id, cover and creation time,
				// plus the fixed markers "-2" and "2".
				Intent intent = new Intent(this, MusicHtmlActivity.class);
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
		// Gives a path relative to BaseAddr, e.g. id "42" gives "/radio/coampaign_detail/42".
		String url = "/radio/coampaign_detail/" + id;
		return url;
	}

	/**
	 * Message 101 hides the list and shows the failure layout; no other message code is handled.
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
