/*
 * Shows one level of a ZhiBo category tree and lets the user drill down through it. Entries come
 * from one GET keyed by typeId and are appended to types, the list shared with the adapter. Before
 * any child screen opens, addToCache pushes a snapshot of the current list, title and typeId onto
 * three static lists in Constants, which are kept index-aligned. Back, from either the hardware
 * key or the bottom bar, pops the newest snapshot into this screen, and when the stack is empty it
 * clears all three lists and finishes. Home also clears them before returning to MainActivitys.
 */
package com.dravovel.scyt.zhibo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovel.scyt.R;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.mode.ZhiBoType;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.view.BottomView;
import com.dravovel.scyt.view.PlayButtomView;
import com.dravovel.scyt.view.TopView;
import com.dravovel.scyt.view.pull.XListView1;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

public class ZhiBoTypeActivity extends CActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, DialogUtils.LoadingTimeOut {
	private XListView1 listview;
	private ZhiBoTypeAdapter typeAdapter;
	/**
	 * Shared with the adapter; snapshots pushed by addToCache are clones of it, so clearing it
	 * leaves the cached levels intact.
	 */
	private ArrayList<ZhiBoType> types = new ArrayList<ZhiBoType>();
	private TopView topView;
	private BottomView botView;
	/**
	 * Path argument for the request, replaced with the cached value when a level is restored.
	 */
	private String typeId;
	private TextView biaoTi;
	private String title;
	private LinearLayout loadFailLly;
	private ImageView musichtml_back_html;
	private PlayButtomView buttomView;
	private String providerCode;
	private boolean isFirst;
	/**
	 * Only toggles the list's visibility; loadFailLly keeps the state the layout gives it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1002:
				if(types == null || types.size()<=0){
					listview.setVisibility(View.GONE);
				}else{
					listview.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};
	@Override
	protected void LoadFram() {
		setContentView(R.layout.zhibo_types_layout);
		// These extra keys are the ones put by ZhiBoHomePageActivity and by this class's
		// onItemClick.
		providerCode = getIntent().getStringExtra("providerCode");
		isFirst=true;
		typeId = getIntent().getStringExtra("zb_type");
		title = getIntent().getStringExtra("zb_title");
		listview = (XListView1) findViewById(R.id.zhibo_type_list);
		listview.setPullLoadEnable(false);
		listview.setPullRefreshEnable(false);
		topView = (TopView)findViewById(R.id.zhibo_type_top_view);
		botView  = (BottomView)findViewById(R.id.zhibo_type_single_bottom_view);
		biaoTi = (TextView)findViewById(R.id.zhibo_type_biaoti);
		biaoTi.setText(title);
		loadFailLly = (LinearLayout)findViewById(R.id.zhibo_type_load_fail_lly);
		loadFailLly.setOnClickListener(this);
		typeAdapter = new ZhiBoTypeAdapter(this,types);
		listview.setAdapter(typeAdapter);
		listview.setOnItemClickListener(this);
		topView.setCallBack(new TopView.TopCallBack(){
			@Override
			public void onMenueClick() {
			}
		});
		topView.setProCode(providerCode);
		botView.setFlag(1003);
		botView.setCallback(new BottomView.BottomCallBack(){
			@Override
			public void onShareClick() {
			}
			@Override
			public void onSearchClick() {
			}
			@Override
			public void onHomeClick() {
				// Emptying the stack here means a later visit starts with no cached levels to pop.
				Constants.cacheZB.clear();
				Constants.titleListZB.clear();
				Constants.cacheTypeIdZB.clear();
				Intent i = new Intent(ZhiBoTypeActivity.this,MainActivitys.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
			@Override
			public void onBackClick() {
				// Same steps as the back branch of onKeyDown. Removing the last index from all
				// three lists keeps them aligned: the restored list, title and typeId belong to
				// the same level.
				if(Constants.cacheZB.size()>0){
					botView.setFlag(1003);
					List<ZhiBoType> zb_type = Constants.cacheZB.remove(Constants.cacheZB.size()-1);
					String tit = Constants.titleListZB.remove(Constants.titleListZB.size()-1);
					String type_id = Constants.cacheTypeIdZB.remove(Constants.cacheTypeIdZB.size()-1);
					// Clears and refills the adapter's list so the restored level replaces the
					// current one on screen.
					types.clear();
					types.addAll(zb_type);
					title=tit;
					biaoTi.setText(title);
					typeId=type_id;
					typeAdapter.notifyDataSetChanged();
				}else{
					Constants.cacheZB.clear();
					Constants.titleListZB.clear();
					Constants.cacheTypeIdZB.clear();
					finish();
				}
				
			}
		});
		// Shown before the request so the success and failure callbacks find a dialog to dismiss;
		// setting ltt to this routes a timeout to loadTimeout.
		if(!DialogUtils.isShowWaitDialog()){
			DialogUtils.showWaitDialog(this, "加载中...", 10*1000);
			DialogUtils.ltt = this;
		}
		sendZhiBoTypeReq();
        musichtml_back_html = (ImageView) findViewById(R.id.musichtml_back_html);
        musichtml_back_html.setOnClickListener(this);
        buttomView = (PlayButtomView)findViewById(R.id.bottom_play);
	}

	public void sendZhiBoTypeReq() {
		// The request path is typeId alone, with no IP lookup as on the home page.
		String url = HttpClentLinkNet.getInstants().getNewZhiBoPath(typeId);
		HttpClentLinkNet ankn = HttpClentLinkNet.getInstants();
		ankn.sendReqFinalHttp_Get(url, new AjaxCallBack(){
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}
			@Override
			public void onSuccess(Object t) {
				setNewZhiBoListData(ZhiBoType_ParseUtil.getZhiBoTypesList(String.valueOf(t)));
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// On failure only the dialog is closed; the handler is not notified from here.
				if(DialogUtils.isShowWaitDialog()){
					DialogUtils.dismissDialog();
				}
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	public void setNewZhiBoListData(ArrayList<ZhiBoType> zb_types){
		// Appends to types without clearing it; on the first load the list is still empty.
		types.addAll(zb_types);
		typeAdapter.notifyDataSetChanged();
		if(DialogUtils.isShowWaitDialog()){
			DialogUtils.dismissDialog();
		}
	}
	@Override
	protected void InitView() {
	}

	@Override
	protected void setId() {
	}

	/**
	 * item 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Same header offset as the home list: position 1 maps to types.get(0).
		int pos = position - 1;
		// The current level is cached before the child screen starts, so back can return to it.
		addToCache();
		Intent intent = null;
		if("Channel".equals(types.get(pos).getType())){
		intent = new Intent(this, ZhiBoContentActivity.class);
		intent.putExtra("zb_type", types.get(pos).getId());
		intent.putExtra("zb_title", types.get(pos).getName());
		intent.putExtra("providerCode", providerCode);
		}else if("Category".equals(types.get(pos).getType())){
			intent = new Intent(this, ZhiBoTypeActivity.class);
			intent.putExtra("zb_type", types.get(pos).getId());
			intent.putExtra("zb_title", types.get(pos).getName());
			intent.putExtra("providerCode", providerCode);
		}
		// intent stays null for types other than "Channel" and "Category", and then nothing is
		// started.
		if(intent != null){
			startActivity(intent);
		}
	}
	
	// remembers the current list, title and type id so the back key can restore them
	public void addToCache(){
		// ArrayList.clone makes a new list holding the same ZhiBoType objects, so a later
		// types.clear() cannot empty the snapshot.
		ArrayList<ZhiBoType> copyTypes = (ArrayList<ZhiBoType>) types.clone();
		// indexOf compares lists element by element. An equal snapshot is moved to the end
		// instead of being stored twice; the title and typeId at the same position move with it.
		int idx = Constants.cacheZB.indexOf(copyTypes);
		// Example: cacheZB is [A, B], titles are [tA, tB] and ids are [iA, iB]; a copy equal to A
		// gives idx 0, so the lists become [B, A], [tB, tA] and [iB, iA].
		if(idx>=0){
			Constants.cacheZB.remove(idx);
			Constants.cacheZB.add(copyTypes);
		}else{
			Constants.cacheZB.add(copyTypes);
		}
		// All three branches test the same idx; the title and typeId lists must have the same
		// length as cacheZB for that index to reach the matching entries.
		if(idx>=0){
			Constants.titleListZB.remove(idx);
			Constants.titleListZB.add(title);
		}else{
			Constants.titleListZB.add(title);
		}
		if(idx>=0){
			Constants.cacheTypeIdZB.remove(idx);
			Constants.cacheTypeIdZB.add(typeId);
		}else{
			Constants.cacheTypeIdZB.add(typeId);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A cached level is restored in place; only an empty stack clears the lists and finishes
		// the activity.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(Constants.cacheZB.size()>0){
				botView.setFlag(1003);
				List<ZhiBoType> zb_type = Constants.cacheZB.remove(Constants.cacheZB.size()-1);
				String tit = Constants.titleListZB.remove(Constants.titleListZB.size()-1);
				String type_id = Constants.cacheTypeIdZB.remove(Constants.cacheTypeIdZB.size()-1);
				types.clear();
				types.addAll(zb_type);
				title=tit;
				biaoTi.setText(title);
				typeId=type_id;
				typeAdapter.notifyDataSetChanged();
			}else{
				Constants.cacheZB.clear();
				Constants.titleListZB.clear();
				Constants.cacheTypeIdZB.clear();
				finish();
			}
		}else if(keyCode==KeyEvent.KEYCODE_MENU){
			// Consumes the menu key so it does nothing on this screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.musichtml_back_html:
			finish();
			break;
		case R.id.zhibo_type_load_fail_lly:
			if(!DialogUtils.isShowWaitDialog()){
				DialogUtils.showWaitDialog(this, "加载中...", 10*1000);
				DialogUtils.ltt = this;
			}
			sendZhiBoTypeReq();
			break;
		}
	}
	
	@Override
	public void loadTimeout() {
		// Timeout from the wait dialog; re-checks types and shows or hides the list.
		loadFail();
	}
	public void loadFail(){
		// Posted to the handler so the visibility change runs on the UI thread.
		Message msg = new Message();
		msg.what=1002;
		handler.sendMessage(msg);
	}
	@Override
	protected void onResume() {
		// Receivers registered here are released in onPause.
		if(topView != null){
			topView.registerReceiverTopView();
			topView.isShowRedDot();
			topView.setSpecial(title);
		}
        if(buttomView != null){
        	buttomView.registBrocast();
        }
		super.onResume();
	}

	@Override
	protected void onPause() {
		if(topView != null){
			topView.unregisterReceiverTopView();
		}
        if(buttomView != null){
        	buttomView.CancalReceiver();
        }
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Paired with the setSpecial(title) call in onResume.
		topView.setSpecialCancel();
		super.onDestroy();
	}

}
