/*
 * Shows one news page in a WebView, with a comment counter and buttons for back, home and
 * comments. LoadFram reads the item's details from Intent extras and loads BaseAddr plus the
 * weburl extra. A single handler ties loading to the wait dialog: 0 shows it, 1 hides it when
 * progress reaches 100, and 2 hides it and shows a retry layout after a load error. Every load,
 * including link taps, goes through loadurl. Each onResume asks CommentListUtil for the item's
 * comments and shows their count.
 */
package com.dravovel.scyt.photonews;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.comment.CommentActivity;
import com.dravovel.scyt.comment.CommentListUtil;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.topic.TopicCommentObject;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.view.SettingTopView;

import java.util.List;

public class PhotoNewsDisplayActivity extends CActivity implements View.OnClickListener {
	private SettingTopView topview;
	private WebView html;
	private ImageView back;
	private String newsId;
	private String titleName="";
	private RelativeLayout pinglun;
	private String url;
	private String commentNum;
	private TextView pinglunNum;
	private LinearLayout load_fail_lly;
	private ImageView backHome;
	
	private String logoimg;
	private String name;
	private String type="1";
	private String timeStr = "";
	
	@Override
	protected void InitView() {

	}

	@Override
	protected void LoadFram() {
		setContentView(R.layout.photonews_display_layout);
		name = getIntent().getStringExtra("name");
		commentNum = getIntent().getStringExtra("commentnum");
		logoimg = getIntent().getStringExtra("imgurl");
		newsId=getIntent().getStringExtra("eventid");
		titleName=getIntent().getStringExtra("titleName");
		String add = getIntent().getStringExtra("weburl");
		timeStr = getIntent().getStringExtra("time");
		// The weburl extra is treated as a path after the server base address.
		url = HttpClentLinkNet.BaseAddr + add;
		load_fail_lly=(LinearLayout)findViewById(R.id.photonews_summary_load_fail_lly);
		load_fail_lly.setOnClickListener(this);
		topview=(SettingTopView)findViewById(R.id.photonews_display_topview);
		topview.setTitleStr(titleName);
		topview.setCallBack(new SettingTopView.SetCallBack() {
			
			@Override
			public void onRefresh() {
			
			}
			
			@Override
			public void onBackClick() {
				PhotoNewsDisplayActivity.this.finish();
			}
		});
		html=(WebView)findViewById(R.id.photonews_summary_html);
		WebSettings setting = html.getSettings();
        setting.setDefaultTextEncodingName("utf-8");
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        // JavaScript is enabled, and zoom and its on-screen controls are turned off, so the page
        // controls its own layout.
        setting.setJavaScriptEnabled(true);
        setting.setSupportZoom(false);//zoom  
        setting.setBuiltInZoomControls(false);  
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        html.setWebViewClient(new MyWebViewClient());
        html.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Reaching 100 percent is the only signal that closes the wait dialog.
				// onPageFinished does nothing beyond the default.
				if(newProgress == 100){
					handler.sendEmptyMessage(1);
				}
				super.onProgressChanged(view, newProgress);
			}
      });
		// The first load happens before the buttons are wired, so loading starts while the rest of
		// LoadFram runs.
		loadurl(html, url);
		back=(ImageView)findViewById(R.id.photonews_display_summary_back);
		back.setOnClickListener(this);
		backHome=(ImageView)findViewById(R.id.photonews_display_summary_main_but);
		backHome.setOnClickListener(this);
		pinglunNum=(TextView)findViewById(R.id.photonews_display_pinglun_num);
		pinglun=(RelativeLayout)findViewById(R.id.photonews_display_summary_pinglun);
		pinglun.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// The comment count is fetched on every resume, so it is refreshed after returning from
		// CommentActivity.
		getCommentList();
		super.onResume();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (!DialogUtils.isShowWaitDialog()) {
					DialogUtils.showWaitDialog(PhotoNewsDisplayActivity.this, "加载中...", -1);
				}
				break;
			case 1:
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				break;
			case 2:
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				// After an error, the retry layout stays visible until the user taps it.
				load_fail_lly.setVisibility(View.VISIBLE);
				break;
			}
		}
	};
	
	@Override
	protected void setId() {
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.photonews_display_summary_back:
			finish();
			break;
		// 精彩推荐评论
		case R.id.photonews_display_summary_pinglun:
			Intent intent1 = new Intent(PhotoNewsDisplayActivity.this,CommentActivity.class);
			intent1.putExtra("correlateId", newsId);
			// The type sent to CommentActivity is always the field's initial "1"; nothing in this
			// class changes it.
			intent1.putExtra("type", type);
			intent1.putExtra("picUrl", logoimg);
			intent1.putExtra("songNameStr", name);
			intent1.putExtra("time", timeStr);
			startActivity(intent1);
			break;
		case R.id.photonews_display_summary_main_but:
			// 跳转到首页
			Intent intent2 = new Intent(PhotoNewsDisplayActivity.this,MainActivitys.class);
			// CLEAR_TOP removes the activities above an existing MainActivitys instance instead of
			// stacking a new home screen on this page.
			intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			break;
		case R.id.photonews_summary_load_fail_lly:
			// The retry layout is hidden (GONE) and the same base URL is loaded again.
			load_fail_lly.setVisibility(View.GONE);
			loadurl(html, url);
			break;
		}
	}
	
	public class MyWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Reports the error to the handler so the dialog closes and the retry layout appears.
			handler.sendEmptyMessage(2);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the link ourselves keeps navigation inside this WebView
			// and routes it through the wait dialog.
			loadurl(view, url);
			return true;
		}
	}

	/**
	 * Shows the wait dialog and loads the url in the given WebView.
	 */
	public void loadurl(WebView view, String url) {
		// The show-dialog message is sent before loading starts, so it is queued ahead of the
		// progress message that dismisses it.
		handler.sendEmptyMessage(0);
		view.loadUrl(url);// 载入网页
	}
	
	private void getCommentList() {
		// 获取精彩评论
		CommentListUtil commentUtil = new CommentListUtil();
		commentUtil.setDataListener(new CommentListUtil.CommentDataListener() {
			@Override
			public void setCommentList(List<TopicCommentObject> list, String des) {
				// The badge shows the size of the returned list and is hidden when the list is
				// null or empty.
				if(list!=null&&list.size()>0){
					pinglunNum.setVisibility(View.VISIBLE);
					pinglunNum.setText(""+list.size());
				}else{
					pinglunNum.setVisibility(View.GONE);
				}
			}
		});
		// Requests the comments for this news id with the fixed arguments "", "1" and false.
		commentUtil.getCommentList(newsId, "", "1", false);
	}
}
