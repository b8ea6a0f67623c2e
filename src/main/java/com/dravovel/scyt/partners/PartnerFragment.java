/*
 * Shows a category grid with an auto-scrolling ad banner, filled from one GET to the home-page
 * path. Creating the view binds the layout and sends the request behind a wait dialog. A non-empty
 * response goes to setData, which refills the grid's list in place, rebuilds the banner and closes
 * the dialog. A failed request or the dialog's timeout calls loadFail, which swaps the content for
 * a retry panel through a Handler message; tapping that panel restores the content and resends.
 * Tapping a grid item opens a screen chosen from the item's provider code, provider type or column
 * type.
 */
package com.dravovel.scyt.partners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CFragment;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.jincai.JingCaiActivity;
import com.dravovel.scyt.jincai.ScrollViewExtend;
import com.dravovel.scyt.main.CatogeryDataParseUtil;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.mode.CatogeryItem;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.MainAD;
import com.dravovel.scyt.musichtml.MusicHtmlActivity;
import com.dravovel.scyt.musiclist.MusicListActivity;
import com.dravovel.scyt.tiantian.TianTianActivity;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.view.CircleFlowIndicator1;
import com.dravovel.scyt.view.ViewFlow1;
import com.dravovel.scyt.zhuanji.ZhuanJiActivity;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

public class PartnerFragment extends CFragment implements
		AdapterView.OnItemClickListener,android.view.View.OnClickListener {
	private PartnertGridView gv;
	private PartnerAdapter adapter;
	/**
	 * Set in onAttach by casting the host, so this fragment must be attached to a MainActivitys.
	 */
	private MainActivitys activity;
	private JsonResult<CatogeryItem> jsonResult;
	/**
	 * Handed to the grid adapter once; setData clears and refills this same instance instead of
	 * assigning a new list, then notifies the adapter.
	 */
	private ArrayList<CatogeryItem> catoAlls = new ArrayList<CatogeryItem>();
	private ArrayList<MainAD> partnerAD;
	/**
	 * Ad count from the last parse; zero makes setAdData skip the banner setup.
	 */
	private int num;
	private ViewFlow1 vflow;
	private ScrollViewExtend scrollview;
	private View view;
	private LinearLayout partner_rl,partner_ll;

	@Override
	public void onAttach(Activity activity) {
		this.activity = (MainActivitys) activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.partner_layout,
				null);
		// Views are bound before initView sends the request, because the request's callbacks write
		// into them.
		LoadFram(view);
		initView();
		return view;
	}

	@Override
	public void onResume() {
		// Coming back to the fragment resets the scroll position to the top.
		if (scrollview != null) {
			scrollview.scrollTo(0, 0);
		}
		super.onResume();
	}

	public void LoadFram(View view) {
		//主框架
		partner_rl = (LinearLayout) view.findViewById(R.id.partner_content);
		//加载失败
		partner_ll = (LinearLayout) view.findViewById(R.id.partner_load_fail_lly);
		partner_ll.setOnClickListener(this);
		
		scrollview = (ScrollViewExtend) view
				.findViewById(R.id.partner_jincai_scrollview);
		gv = (PartnertGridView) view.findViewById(R.id.partner_grid);
		adapter = new PartnerAdapter(catoAlls, activity);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(this);
	}

	public void initView() {
		sendMsgReq();
	}

	public void sendMsgReq() {
		// The dialog and its timeout hook are set up only when no wait dialog is showing, so a
		// retry during an open dialog keeps the existing one. Registering LoadingTimeOutImpl in
		// DialogUtils.ltt makes a dialog timeout end in loadFail, just like a network failure.
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(activity, "加载中...", 10000);
			DialogUtils.ltt = new LoadingTimeOutImpl();
		}
		String url = HttpClentLinkNet.getInstants().getHomePagePath(null);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url,
				new AjaxCallBack() {

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onSuccess(Object t) {
						String js = String.valueOf(t);
						// An empty body is skipped here, so it neither fills the page nor closes
						// the dialog.
						if (!StringUtils.isEmpty(js)) {
							setData(js);
						}
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						loadFail();
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	public void setData(String jsstr) {
		// A null parse result leaves grid and banner as they were, but the dialog is still closed
		// and the view still scrolled to the top.
		jsonResult = CatogeryDataParseUtil.getCatogeryData(jsstr);
		if (jsonResult != null) {
			// The old ad list is emptied only when new ads replace it, since a banner adapter
			// may still be holding it.
			if (partnerAD != null && !jsonResult.getMainAdList().isEmpty()) {
				partnerAD.clear();
			}
			partnerAD = jsonResult.getMainAdList();
			// An empty new ad list still replaces the old reference, giving num 0, so setAdData
			// leaves the banner alone.
			num = partnerAD.size();
			if (catoAlls != null) {
				catoAlls.clear();
			}
			// Only items whose NineSpaceFlag is "0" enter the grid; every other item is dropped.
			for (int i = 0; i < jsonResult.getList().size(); i++) {
				if ("0".equals(jsonResult.getList().get(i)
						.getNineSpaceFlag())) {
					catoAlls.add(jsonResult.getList().get(i));

				}
			}
			setAdData();
			adapter.notifyDataSetChanged();
		}
		if (DialogUtils.isShowWaitDialog()) {
			DialogUtils.dismissDialog();
		}
		 if(scrollview!=null){
		 scrollview.smoothScrollTo(0, 0);   }
	}

	/**
	 * The banner adapter reports Integer.MAX_VALUE items and maps positions by remainder over the
	 * ad count. Selecting num * 1000 therefore starts on the first ad with room to scroll both
	 * ways: with 3 ads, position 3000 maps to 3000 % 3 = 0.
	 */
	public void setAdData() {
		if (num != 0) 
		{
			vflow = (ViewFlow1) view.findViewById(R.id.partner_ad);
			CircleFlowIndicator1 flowIndicator = (CircleFlowIndicator1) view
					.findViewById(R.id.partner_cfi);
			vflow.setAdapter(new PartnertADAdapter(activity, partnerAD));
			vflow.setmSideBuffer(num);
			vflow.setFlowIndicator(flowIndicator);
			vflow.setTimeSpan(4500);      
			vflow.setSelection(num * 1000);
			vflow.startAutoFlowTimer();
			vflow.setFocusable(true);
	        vflow.setFocusableInTouchMode(true);
	        vflow.requestFocus();
		}
	}

	public class LoadingTimeOutImpl implements DialogUtils.LoadingTimeOut {

		@Override
		public void loadTimeout() {
			loadFail();
		}

	}
	  /**
	   * Message 1001 hides the content and shows the retry panel; other codes do nothing.
	   */
	  private Handler handler = new Handler() {
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	                case 1001:
	                	partner_rl.setVisibility(View.GONE);
	                	partner_ll.setVisibility(View.VISIBLE);
	                    break;
	            }
	        }
	    };
	
	/**
	 * Posted as a message so the visibility change runs on the Handler's thread, whichever thread
	 * the failure or timeout callback arrives on.
	 */
	private void loadFail(){
    	Message msg = new Message();
        msg.what = 1001;
        handler.sendMessage(msg);
    }
	/**
	 * 根据分类的提供方和类型打开对应页面
	 * */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		// Three provider codes have fixed targets. Otherwise provider type "3" or column type "1"
		// opens MusicListActivity and column type "2" opens ZhuanJiActivity; anything else returns
		// without navigating.
		if ("200".equals(catoAlls.get(position).getProviderCode())) {
			intent = new Intent(activity, JingCaiActivity.class);
		} else if ("210".equals(catoAlls.get(position).getProviderCode())) {
			intent = new Intent(activity, MusicHtmlActivity.class);
			intent.putExtra("htmlurl", "http://www.xiami.com/web/spark");
		} else if ("260".equals(catoAlls.get(position).getProviderCode())) {
			intent = new Intent(activity, TianTianActivity.class);
		} else {
			if ("3".equals(catoAlls.get(position).getProviderType())) {
				intent = new Intent(activity, MusicListActivity.class);
			} else if ("1".equals(catoAlls.get(position).getColumnType())) {
				intent = new Intent(activity, MusicListActivity.class);
			} else if ("2".equals(catoAlls.get(position).getColumnType())) {
				intent = new Intent(activity, ZhuanJiActivity.class);
			}
		}
		if (intent == null) {
			return;
		}
		intent.putExtra("providerCode", catoAlls.get(position)
				.getProviderCode());
		intent.putExtra("columnId", catoAlls.get(position).getProviderColumnId());
		// These three provider codes get firstin false; every other code gets true.
		if (("270".equals(catoAlls.get(position).getProviderCode()))
				|| ("1403765395".equals(catoAlls.get(position).getProviderCode()))
				|| ("240".equals(catoAlls.get(position).getProviderCode()))) {
			intent.putExtra("firstin", false);
		} else {
			intent.putExtra("firstin", true);
		}

		intent.putExtra("columnType", catoAlls.get(position).getColumnType());
		intent.putExtra("titleName", catoAlls.get(position).getProviderName());
		intent.putExtra("providerType", catoAlls.get(position)
				.getProviderType());
		intent.putExtra("providerLogo", catoAlls.get(position)
				.getAndroidLogoMaxUrl());
		// The provider name and code are also saved to shared preferences under these keys before
		// the screen starts.
		SharePreferenceDataUtil.setSharedStringData(activity, "providername",
				catoAlls.get(position).getProviderName());
		SharePreferenceDataUtil.setSharedStringData(activity, "proviercode",
				catoAlls.get(position).getProviderCode());
		startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry: show the content again, hide the failure panel and resend the request.
		case R.id.partner_load_fail_lly:
			partner_rl.setVisibility(View.VISIBLE);
        	partner_ll.setVisibility(View.GONE);
			sendMsgReq();
			break;
		default:
			break;
		}
		
	}
}
