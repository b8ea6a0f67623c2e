/*
 * Shows a list of news items for the category named in the launching Intent, with one promoted ad
 * row that can be placed at index 2. LoadFram sets up the views and an empty adapter, then calls
 * sendDataReq. The HTTP callback hands the response text to PhotoNewsDataParseUtil. A parsed list
 * goes to initData, which decides whether to show the ad, inserts its placeholder and swaps in a
 * new PhotoNewsAdapter. A failed request or a missing list goes through the handler, which swaps
 * the list for a tappable failure layout that retries the request.
 */
package com.dravovel.scyt.photonews;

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

public class PhotoNewsActivity extends CActivity implements View.OnClickListener {
	private LinearLayout photonews_load_fail_lly;
	private SettingTopView topview;
	private ListView list;
	private PhotoNewsAdapter adapter;
	private ArrayList<PhotoNewsItem> newsItems;
	private String categoryId;
	private String title;
	private JsonResult<PhotoNewsItem> result;
	private Feed feed;
	/**
	 * This slot key is used in two places: it fetches the ad feed in initData, and it is sent in
	 * the ad-click report.
	 */
	private String slotId = Constants.TEXTIMAGE_FEED;
	private FeedsManager mFeedsMgr;
	//控制插入的广告展示位
	private boolean is_feed;
	
	@Override
	protected void InitView() {

	}

	@Override
	protected void LoadFram() {
		setContentView(R.layout.photonews_layout);
		AlimmContext.getAliContext().init(this);
		newsItems=new ArrayList<PhotoNewsItem>();
		categoryId=getIntent().getStringExtra("categoryId");
		title=getIntent().getStringExtra("titleName");
		topview=(SettingTopView)findViewById(R.id.photonews_topview);
		topview.setTitleStr(title);
		topview.setCallBack(new SettingTopView.SetCallBack() {
			
			@Override
			public void onRefresh() {
				
			}
			
			@Override
			public void onBackClick() {
				PhotoNewsActivity.this.finish();
			}
		});
		photonews_load_fail_lly=(LinearLayout)findViewById(R.id.photonews_load_fail_lly);
		photonews_load_fail_lly.setOnClickListener(this);
		list=(ListView)findViewById(R.id.photonews_list);
		// The first adapter is built on the still-empty list with a null feed, so the ListView has
		// an adapter before any data arrives; initData replaces it.
		adapter=new PhotoNewsAdapter(this, newsItems, feed);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				PhotoNewsItem item=newsItems.get(pos);
				// A row is treated as the ad only if its type is "11" and initData has set
				// is_feed. Before data loads, is_feed keeps its default false.
				if(item.getType().equals("11")&&is_feed){
					//广告位
					UploadUserAction.SendAdvertiseAdd(slotId, "");
					// Only the first promoter is clicked, and only when the feed has at least one.
					if(feed.getPromoters()!=null&&!feed.getPromoters().isEmpty()){
						feed.clickOnPromoter(PhotoNewsActivity.this, feed.getPromoters().get(0));
					}
				}else{
					// Type "0" opens the server's news_detail page for the item id, and type "1"
					// opens the item's con text as a URL. Any other type leaves url empty but
					// still starts MusicHtmlActivity.
					String path="/radio/news_detail/"+item.getId();
					String url="";
					if(newsItems.get(pos).getType().equals("0")){
						url=HttpClentLinkNet.BaseAddr+path;
					}else if(newsItems.get(pos).getType().equals("1")){
						url=item.getCon();
					}
					Intent intent=new Intent(PhotoNewsActivity.this,MusicHtmlActivity.class);
					intent.putExtra("htmlurl", url);
					intent.putExtra("htmltitle", title);
					intent.putExtra("providerLogo", "-2");
					intent.putExtra("eventid", item.getId());
					intent.putExtra("imgurl", item.getCover());
					intent.putExtra("time", item.getCreateTime());
					intent.putExtra("type", "1");
					startActivity(intent);
				}
			}
		});
		// The request is sent last, so the list and the failure layout exist before a callback can
		// touch them.
		sendDataReq();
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
		// Reports module event "3" with the shared static module id and name, then clears both.
		UserBehaviourHttp.User_Modules("3",UserBehaviourHttp.modulesId, UserBehaviourHttp.modulesName);
		UserBehaviourHttp.modulesId="";
		UserBehaviourHttp.modulesName="";
		super.onDestroy();
	}


	public void sendDataReq(){
		// The retry path in onClick calls this again, so the check keeps a second wait dialog from
		// being stacked.
		if(!DialogUtils.isShowWaitDialog()){
			DialogUtils.showWaitDialog(this, "加载中", -1);
		}
		String url=HttpClentLinkNet.getInstants().getNewsListUrl(categoryId);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url, new AjaxCallBack<Object>(){

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(Object t) {
				// A null response becomes the empty string, which the parser cannot read, so it
				// ends in the failure branch below.
				String json="";
				if(t!=null){
					json=String.valueOf(t);
				}
				result=PhotoNewsDataParseUtil.parseNewsListData(json);
				// A null list means the parse failed or rt was not 1. The dialog is dismissed here
				// because initData, which normally dismisses it, is skipped.
				if(result.getList()==null){
					if(DialogUtils.isShowWaitDialog()){
						DialogUtils.dismissDialog();
					}
					handler.sendEmptyMessage(101);
					return;
				}
				// The field is pointed at the parsed list rather than filled in place; initData
				// builds its adapter on this new list.
				newsItems=result.getList();
				initData();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}
				handler.sendEmptyMessage(101);
			}
			
		});
	}
	
	/**
	 * Message 101 is the only code handled. It hides the list (INVISIBLE, so the layout keeps its
	 * space) and shows the retry layout.
	 */
	private Handler handler=new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			switch(msg.what){
			case 101:
				list.setVisibility(View.INVISIBLE);
				photonews_load_fail_lly.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
	
	
	public void initData(){
		// The feed comes from a static manager held by ChoicenessFragment and may be null if that
		// manager has no product for the slot.
		feed = ChoicenessFragment.mFeedsMgr.getProduct(slotId);
		// The ad needs a feed and at least three items. For example, with 2 items is_feed stays
		// false and the list is shown unchanged.
		if(null==feed ||newsItems.size()<3){
			is_feed=false;
			adapter = new PhotoNewsAdapter(this,newsItems,feed);
		}else{
			// If index 2 already holds a type "11" item, that item becomes the ad row. Otherwise a
			// blank type "11" placeholder is inserted there, so 5 items become 6 and the old third
			// item moves to index 3.
			if(newsItems.get(2).getType().equals("11")){
				is_feed=true;
				adapter = new PhotoNewsAdapter(this,newsItems,feed);
			}else{
				is_feed=true;
				PhotoNewsItem item=new PhotoNewsItem();
				item.setType("11");
				newsItems.add(2, item);
				adapter = new PhotoNewsAdapter(this,newsItems,feed);
			}
		}
		list.setAdapter(adapter);
		if(DialogUtils.isShowWaitDialog()){
			DialogUtils.dismissDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.photonews_load_fail_lly:
			// Tapping the failure layout restores the list and requests the data again.
			list.setVisibility(View.VISIBLE);
			photonews_load_fail_lly.setVisibility(View.INVISIBLE);
			sendDataReq();
			break;
		}
	}
	
}
