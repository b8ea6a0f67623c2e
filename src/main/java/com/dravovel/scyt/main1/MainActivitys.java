/*
 * Runs the app's main screen. It builds a four-page ViewPager with a sliding cursor and text tabs,
 * a separate row of top tabs that swap fragments into a container, a top view with a platform
 * chooser, and a bottom playback bar. LoadFram does setup in a fixed order: library check, ad slot
 * registration, device lookup, optional version check, message-count requests, receiver
 * registration, and finally initView. The broadcast receivers only post codes to mHandler, which
 * updates the countdown strip, returns to the first top tab or shuts the app down on the main
 * thread. selectIndex is shared by the top tabs, the handler and the "tabindex" preference.
 */
package com.dravovel.scyt.main1;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzlh.cloudbox.model.SoundBoxState;
import com.dravovel.scyt.CntCenteApp;
import com.dravovel.scyt.R;
import com.dravovel.scyt.advertise.AdvertiseList;
import com.dravovel.scyt.advertise.AdvertiseList.setAdvertiseListListener;
import com.dravovel.scyt.choiceness.ChoicenessFragment;
import com.dravovel.scyt.classify.ClassifyFragment;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.db.CloudBoxDao;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.localhttpserver.WebService;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.main.CatogeryDataParseUtil;
import com.dravovel.scyt.main1.FragmentViewPagerAdapter.OnExtraPageChangeListener;
import com.dravovel.scyt.main1.fragment.Tab2Fragment;
import com.dravovel.scyt.main1.fragment.Tab3Fragment;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.UpdateItem;
import com.dravovel.scyt.mycloudbox.MessagePo;
import com.dravovel.scyt.mycloudbox.MyCloudBoxMainFragment;
import com.dravovel.scyt.mynews.MyNewsItem;
import com.dravovel.scyt.mynews.MyNewsParseDataUtil;
import com.dravovel.scyt.partners.PartnerFragment;
import com.dravovel.scyt.searchhot.SearchHotFragment;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.UpdateService;
import com.dravovel.scyt.service.XlPlayerService;
import com.dravovel.scyt.setting.AboutMeParseUtil;
import com.dravovel.scyt.setting.AppSetActivity;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.user_action.UserBehaviourHttp;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.util.Util;
import com.dravovel.scyt.util.VersionUtil;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.ICallBack;
import com.dravovel.scyt.view.PlayButtomView;
import com.dravovel.scyt.view.PlayButtomView.PlayButtonListener;
import com.dravovel.scyt.view.TopView;
import com.dravovel.scyt.view.TopView.ChangeIamge;
import com.dravovel.scyt.view.TopView.TopCallBack;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主 activity
 * 
 */
@SuppressLint("NewApi")
public class MainActivitys extends CActivity implements OnClickListener {
	/**
	 * Set to this instance in LoadFram after the library check; DeviceOffLineReceiver uses it as
	 * the context for DeviceUtil.
	 */
	private MainActivitys activity;
	/**
	 * Left empty because view setup happens in LoadFram, which calls the lowercase initView as its
	 * last step.
	 */
	@Override
	protected void InitView() { }
	private CntCenteApp centeApp;
	private TopView topView;
	private ImageView subscribe;
	/**
	 * Selected top tab: 0 is local recommendations, 1 is category and 3 is search, as set in
	 * onClick; it is saved and restored under the "tabindex" preference.
	 */
	private int selectIndex;
	private DeviceChangeReceiver devChangeReceiver;
	private CutDownTimeReceiver cutdownReceiver = null;
	private DeviceOffLineReceiver deviceofflineReceiver = null;
	private DeviceDisplay device;
	private TextView cutdownTimeTxt;
	private LinearLayout cutdownLly;
	private PlayButtomView buttomView;
	private int curTime = 0; // 剩余时间（秒）
	/**
	 * Holds the broadcast's totalTime divided by 60; handler case 101 only tests it against zero,
	 * so a timer shorter than 60 seconds counts as no timer.
	 */
	private int totalTime = 0;
	/**
	 * Device id from the latest countdown broadcast; it is compared with the saved "devid" to
	 * decide whether the countdown belongs to the selected device.
	 */
	private String timeDeviceId = "";
	private boolean isFirst;
	private MyBroadcastReciver broadcastReciver;
	private MainReceiver mainReceiver;
	/**
	 * Time of the last countdown update; handler case 102 hides the strip only when more than 5000
	 * ms have passed since this value.
	 */
	private long time = 0;
	/**
	 * Counts consecutive 101 messages that arrive with no timer; the strip is hidden once this
	 * passes 10.
	 */
	private int count = 0;
	/**
	 * Filled only when logged in with a user model; otherwise it stays null and the message
	 * requests send it as their userId unchanged.
	 */
	private String userPhone;
	/**
	 * Sets or clears the translucent-status bit in the window flags; the edited attributes take
	 * effect only once they are written back with setAttributes.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	/**
	 * setContentView must come first, because every findViewById below depends on it. If the
	 * Vitamio check fails, the method returns before any field is set, which is why onPause and
	 * onResume check topView and buttomView for null.
	 */
	@Override
	protected void LoadFram() {
		setContentView(R.layout.mains);
		// Sent before the library check, so this usage event is reported even when setup stops
		// early.
		UserBehaviourHttp.User_App("2", this);
		if (!LibsChecker.checkVitamioLibs(this)) {
			return;
		}
		activity = this;
		isFirst = true;
		centeApp = (CntCenteApp) this.getApplication();
		// The listener is attached before sendAdvertiseList is called, so it is in place for
		// whatever that request triggers; it stores each ad slot key with its constant in the
		// application object.
		AdvertiseList advertiseList = new AdvertiseList();
		advertiseList
				.setAdvertiseListListener(new setAdvertiseListListener() {
					@Override
					public void setAdvertiseList() {
						centeApp.SaveSlotId(
								"SEARCH_FEED",
								Constants.SEARCH_FEED);
						centeApp.SaveSlotId(
								"IMAGE_FEED",
								Constants.IMAGE_FEED);
						centeApp.SaveSlotId(
								"TEXTIMAGE_FEED",
								Constants.TEXTIMAGE_FEED);
						centeApp.SaveSlotId(
								"INTERACTION_FEED",
								Constants.INTERACTION_FEED);
						centeApp.SaveSlotId(
								"ALBUM_BANNER",
								Constants.ALBUM_BANNER);
						centeApp.SaveSlotId(
								"HOME_SPLASH",
								Constants.HOME_SPLASH);
						centeApp.SaveSlotId(
								"HOME_FEED",
								Constants.HOME_FEED);
						centeApp.SaveSlotId(
								"HOME_INDEX",
								Constants.HOME_INDEX);
						centeApp.SaveSlotId(
								"HOME_HEADLINE",
								Constants.HOME_HEADLINE);
						centeApp.SaveSlotId(
								"GAME_HEADLINE",
								Constants.GAME_HEADLINE);
						centeApp.SaveSlotId(
								"GAME_FEED",
								Constants.GAME_FEED);
					}
				});
		advertiseList.sendAdvertiseList("","","1");
		// userPhone is read only when both the login flag and the user model are present.
		if(Constants.isLogin) {
			if(Constants.userMode != null) {
				userPhone = Constants.userMode.getPhone();
			}
		}
		
		version = getIntent().getStringExtra("version");
		// The stored preference replaces the intent extra; compareToVersion later overwrites this
		// with the installed versionName.
		version = SharePreferenceDataUtil.getSharedStringData(MainActivitys.this, "version");
		// 自定义顶部view
		topView = (TopView) super.findViewById(R.id.scyt_top_view_cutom);
		topView.setFlag(CntCenteApp.getApplication().getActivityId("MainActivitys"));
		topView.setCallBack(new TopCallBack() {
			@Override
			public void onMenueClick() {
				
			}
		});
		// The type decides the icon of tab_5 and is kept in tab_5_tag. The null check matters
		// because tab_5 is assigned in InitTextView, which runs only at the end of LoadFram, after
		// this callback is registered.
		topView.setChangeIamge(new ChangeIamge() {
			
			@Override
			public void setType(int type) {
				if(tab_5 !=null) {
					tab_5_tag = type; 
					switch (type) {
					case 1:
						tab_5.setImageResource(R.drawable.phones);	
						// The "scyt_change" broadcast goes out only on the switch from non-phone
						// to phone playback; repeated type 1 calls just reset the icon.
						if(!PlayButtomView.isPhonePlaye) {
							MyLog.i("server_port", "隐藏底部播放》》");
							PlayButtomView.isPhonePlaye = true;
							Intent intents = new Intent();
							intents.setAction("scyt_change");
							sendBroadcast(intents);
						}
						
						break;
					case 2:
						// Types 2 to 4 differ only in icon; each turns phone playback off and
						// clears the settings screen's network and timer flags. Type 5 changes
						// only the icon.
						tab_5.setImageResource(R.drawable.yuntb);
						AppSetActivity.is_open_network = false;
						AppSetActivity.is_open_timer = false;
						PlayButtomView.isPhonePlaye = false;
						break;
					case 3:
						tab_5.setImageResource(R.drawable.yuntb_y);
						AppSetActivity.is_open_network = false;
						AppSetActivity.is_open_timer = false;
						PlayButtomView.isPhonePlaye = false;
						break;
					case 4:
						tab_5.setImageResource(R.drawable.yuntb_l);
						AppSetActivity.is_open_network = false;
						AppSetActivity.is_open_timer = false;
						PlayButtomView.isPhonePlaye = false;
						break;
					case 5:
						tab_5.setImageResource(R.drawable.phones_no);
						break;
					default:
						break;
					}
					
				}
			}
		});
		subscribe =  (ImageView)findViewById(R.id.user_subscribe);
		subscribe.setOnClickListener(this);
		// Looks up and wires the three top-tab layouts; they must exist before any initTopTab
		// call.
		getViews();
		cutdownLly = (LinearLayout) findViewById(R.id.scyt_cutdown_time_lly);
		cutdownTimeTxt = (TextView) findViewById(R.id.scyt_cutdown_time_txt);
		String deviceId = SharePreferenceDataUtil.getSharedStringData(
				MainActivitys.this, "devid");
		device = FrameService.getCurrentDevice(
				deviceId, false);
		if (device != null) {
			String name = device.getDevice().getDeviceName();
			String devid = device.getDevice().getDeviceid();
			// The telnet flag is stored per device under the key formed by the device id followed
			// by "telnet".
			boolean isTelnet = SharePreferenceDataUtil
					.getSharedBooleanData(MainActivitys.this, devid
							+ "telnet");
			if (isTelnet) {
				ArrayList<SoundBoxState> boxs = CloudBoxDao
						.queryAllBox(MainActivitys.this);
				// The device is inserted into the local box table only if no stored box has its id
				// and it is not the local-play id, so repeated launches do not add duplicates.
				if (!havaDevInDB(boxs, device.getDevice().getDeviceid())
						&& !Constants.LOCAL_PLAY_FLAG.equals(device
								.getDevice().getDeviceid())) {
					CloudBoxDao.insertBox(MainActivitys.this,
							device.getDevice().getDeviceid(), name);
				}
			}
		} else {
			Log.i("mainlog", "---> CatogeryMusicActivity 音箱为null...");
		}
		selectIndex = SharePreferenceDataUtil.getSharedIntData(this, "tabindex");
		buttomView = (PlayButtomView) findViewById(R.id.bottom_play);
		// The play URL is forwarded to element 0 of fragmentss, which InitViewPager fills with a
		// Tab1Fragment at the end of this method; the cast relies on that order.
		buttomView.setPlayButtonListener(new PlayButtonListener() {

			@Override
			public void setPlayUrl(String playUrl,int playType,String deviceid) {
				((Tab1Fragment)fragmentss.get(0)).setPlayState(playUrl, playType, deviceid);
			}

			@Override
			public void closeList() {
			}
			
		});
		
		// 自动登录失败的提示
		boolean isFirstLogin = getIntent().getBooleanExtra(
				"isFirstLogin", false);
		boolean isLoginSuc = getIntent().getBooleanExtra(
				"isLoginSuc", false);
		String password = SharePreferenceDataUtil.getSharedStringData(this,
				"loginpassword");
		// The toast appears only when this is the first login, it did not succeed, and a saved
		// password exists, meaning an automatic login was tried and failed.
		if (isFirstLogin && !isLoginSuc) {
			if (StringUtils.isNotEmpty(password)) {
				Toast.makeText(this, "自动登录失败，请重新登录！",
						Toast.LENGTH_LONG).show();
			}
		}
		// sendVersionReq clears this flag before sending, so the version check runs once for each
		// time the flag is set to true.
		if(SharePreferenceDataUtil.getSharedBooleanData(MainActivitys.this, "versionFlag")) {
			sendVersionReq();//发送请求获取版本号
		}
		
		sendDeviceIntent("");
		registBroadcast();
		
		getMyMsgInfo();//获取我的消息
		getSysMsgInfo();//获取系统消息
		
		//wifi 未配置
		boolean isDevlist = getIntent().getBooleanExtra("devlist", false);
		if(isDevlist){
			wifiSetRemind();
		}
		
		//剩余时间广播
		cutdownReceiver = new CutDownTimeReceiver();
		IntentFilter infoFilter = new IntentFilter("android.cutdowntime.info");
		registerReceiver(cutdownReceiver, infoFilter);
		
		//设备离线广播
		deviceofflineReceiver = new DeviceOffLineReceiver();
		infoFilter = new IntentFilter("android.offlinemsg.info");
		registerReceiver(deviceofflineReceiver, infoFilter);
		//注册切回首页的广播
		mainReceiver = new MainReceiver();
		infoFilter = new IntentFilter("android.mainReceiver.info");
		registerReceiver(mainReceiver, infoFilter);
		//注册广播关闭程序
		broadcastReciver = new MyBroadcastReciver();
		infoFilter = new IntentFilter("scyt_CLOSE");
		registerReceiver(broadcastReciver, infoFilter);
		
		// Runs last; until then tab_5 and fragmentss are unset, so the callbacks registered above
		// must not depend on them earlier.
		initView();
	}
	
	/**viewpager*/
	private int selectedColor, unSelectedColor;
	
	/**
	 * Order matters: colors are read before InitTextView applies them, and InitImageView must set
	 * offset and bmpW before InitViewPager creates MyOnPageChangeListener, which reads both when
	 * it is constructed.
	 */
	private void initView()
	{
		selectedColor = getResources().getColor(R.color.top_title_yes);
		unSelectedColor = getResources().getColor(R.color.top_title_no);

		InitImageView();
		InitTextView();
		InitViewPager();
	}

	private ImageView imageView;// 动画图片
	private TextView tab1, tab2, tab3,tab4;// 页卡头标
	private ImageView tab_5;// 页卡头标
	private LinearLayout title_lines;
	private ViewPager viewPager;// 页卡内容
	/**
	 * The widened screen width is split into this many equal slots to place the cursor.
	 */
	private static final int pageSize = 5;// 一屏显示几个tab
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	/**
	 * Public and static, and replaced with a new list each time InitViewPager runs; the bottom bar
	 * callback reads element 0 from it.
	 */
	public static List<Fragment> fragmentss;
	private int bmpW;// 动画图片宽度


	/**
	 * 初始化动画图片
	 */
	private void InitImageView()
	{
		// Centres the cursor in the first slot. For example, widthPixels 1080 is widened by 5% to
		// 1134; 1134 / 5 = 226 with integer division; with bmpW 100 the offset is (226 - 100) / 2
		// = 63.
		imageView = (ImageView) findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tabbar)
				.getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		screenW = screenW + (int) (dm.widthPixels * 0.05);
		offset = (screenW / pageSize - bmpW) / 2;// 计算偏移量

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		imageView.setImageMatrix(matrix);// 设置动画初始位置
	}

	/**
	 * 初始化头标 
	 */
	private void InitTextView()
	{
		tab1 = (TextView) findViewById(R.id.tab_1);
		tab2 = (TextView) findViewById(R.id.tab_2);
		tab3 = (TextView) findViewById(R.id.tab_3);
		tab4 = (TextView) findViewById(R.id.tab_4);
		tab_5 = (ImageView) findViewById(R.id.tab_5);
		// Opens the top view's platform chooser; the chosen type comes back through
		// ChangeIamge.setType, which updates this icon.
		tab_5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//弹出平台类型
				if(topView !=null) {
					topView.Open();
				}
			}
		});
		

		// tab1 starts highlighted, matching the initial currIndex of 0 used for the cursor.
		tab1.setTextColor(selectedColor);
		tab2.setTextColor(unSelectedColor);
		tab3.setTextColor(unSelectedColor);
		tab4.setTextColor(unSelectedColor);
		tab1.setText("首页");
		tab2.setText("电台");
		tab3.setText("发现");
		tab4.setText("我的");

		// Each listener keeps its page index and both recolors the tabs and moves the pager.
		tab1.setOnClickListener(new MyOnClickListener(0));
		tab2.setOnClickListener(new MyOnClickListener(1));
		tab3.setOnClickListener(new MyOnClickListener(2));
		tab4.setOnClickListener(new MyOnClickListener(3));
	}

	/**
	 * 初始化ViewPager 
	 */
	private void InitViewPager()
	{
		// The four pages are, in order, Tab1Fragment, Tab2Fragment, Tab3Fragment and
		// MyCloudBoxMainFragment; the tab indexes 0 to 3 in the listeners map onto this order.
		viewPager = (ViewPager) findViewById(R.id.vPager);

		fragmentss = new ArrayList<Fragment>();
		fragmentss.add(new Tab1Fragment());
		fragmentss.add(new Tab2Fragment());
		fragmentss.add(new  Tab3Fragment());
		fragmentss.add(new MyCloudBoxMainFragment());
		// 将数据提供器和页卡内容绑定在一起
		FragmentViewPagerAdapter myViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragmentss);
		myViewPagerAdapter.setOnExtraPageChangeListener(new OnExtraPageChangeListener() {

			@Override
			public void onExtraPageSelected(int pos) {
			}
			
		});

		// MyOnPageChangeListener computes its step width when it is created, so offset and bmpW
		// must already be set.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Serves pages straight from the given list: getItem returns null when the list is null or
	 * empty, getCount returns 0 for a null list, and no page has a title.
	 */
	class myPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        
        public myPagerAdapter(FragmentManager fm, List<Fragment> fragmentList){
            super(fm);
            this.fragmentList=fragmentList;
        }


		@Override
        public Fragment getItem(int position){
            if(fragmentList==null || fragmentList.size()==0) return null;
            else return fragmentList.get(position);
        }

		@Override
		public CharSequence getPageTitle(int position)
		{
			return null;
		}

		@Override
        public int getCount(){
            return fragmentList==null ? 0 : fragmentList.size();
        }
 
    }
	
	/**
	 * Recolors the tabs so the clicked one is selected, then switches the pager to the matching
	 * page.
	 */
	private class MyOnClickListener implements OnClickListener
	{
		private int index = 0;

		public MyOnClickListener(int i)
		{
			index = i;
		}

		@Override
		public void onClick(View v)
		{
			switch (index)
			{
			case 0:
				tab1.setTextColor(selectedColor);
				tab2.setTextColor(unSelectedColor);
				tab3.setTextColor(unSelectedColor);
				tab4.setTextColor(unSelectedColor);
				break;
			case 1:
				tab2.setTextColor(selectedColor);
				tab1.setTextColor(unSelectedColor);
				tab3.setTextColor(unSelectedColor);
				tab4.setTextColor(unSelectedColor);
				break;
			case 2:
				tab3.setTextColor(selectedColor);
				tab2.setTextColor(unSelectedColor);
				tab1.setTextColor(unSelectedColor);
				tab4.setTextColor(unSelectedColor);
				break;
			case 3:
				tab4.setTextColor(selectedColor);
				tab2.setTextColor(unSelectedColor);
				tab3.setTextColor(unSelectedColor);
				tab1.setTextColor(unSelectedColor);
				break;

			}
			viewPager.setCurrentItem(index);
		}
	};

	/**
	 * one is the distance between neighbouring cursor positions, 2 * offset + bmpW. With offset 63
	 * and bmpW 100, that is 226, the same as the slot width in InitImageView.
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener
	{
		/**
		 * 动画
		 */
		int one = offset * 2 + bmpW;
		int two = one * 2;

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageSelected(int index)
		{
			// Slides the cursor from the old page's slot to the new one; going from page 0 to page
			// 2 with one = 226 moves it from x = 0 to x = 452.
			Animation animation = new TranslateAnimation(one*currIndex, one*index, 0, 0);
			// currIndex is updated only after the animation is built, because the start position
			// needs the old index.
			currIndex = index;

			// fillAfter keeps the cursor at its end position instead of snapping back after 300
			// ms.
			animation.setFillAfter(true);
			animation.setDuration(300);
			imageView.startAnimation(animation);
			switch (index)
			{
			case 0:
				tab1.setTextColor(selectedColor);
				tab2.setTextColor(unSelectedColor);
				tab3.setTextColor(unSelectedColor);
				tab4.setTextColor(unSelectedColor);
				break;
			case 1:
				tab2.setTextColor(selectedColor);
				tab1.setTextColor(unSelectedColor);
				tab3.setTextColor(unSelectedColor);
				tab4.setTextColor(unSelectedColor);
				break;
			case 2:
				tab3.setTextColor(selectedColor);
				tab2.setTextColor(unSelectedColor);
				tab1.setTextColor(unSelectedColor);
				tab4.setTextColor(unSelectedColor);
				break;
			case 3:
				tab4.setTextColor(selectedColor);
				tab2.setTextColor(unSelectedColor);
				tab3.setTextColor(unSelectedColor);
				tab1.setTextColor(unSelectedColor);
				break;

			}

		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}
	}

	private RelativeLayout tabRly1, tabRly2, tabRly4;
	private ImageView tabImg1, tabImg2, tabImg4;
	private TextView tabTxt1, tabTxt2, tabTxt4;
	/**
	 * Scans the boxes in order and stops at the first id that matches; an empty list gives false.
	 */
	public boolean havaDevInDB(ArrayList<SoundBoxState> boxs, String id) {
		boolean isHaveDev = false;
		for (SoundBoxState d : boxs) {
			if (d.getDeviceid().equals(id)) {
				isHaveDev = true;
				break;
			}
		}
		return isHaveDev;
	}
	/**
	 * This activity is the click listener for all three layouts, and onClick tells them apart by
	 * view id.
	 */
	public void getViews() {
		tabRly1 = (RelativeLayout) findViewById(R.id.scyt_top_tab_rly_1);
		tabRly2 = (RelativeLayout) findViewById(R.id.scyt_top_tab_rly_2);
		tabRly4 = (RelativeLayout) findViewById(R.id.scyt_top_tab_rly_4);
		tabImg1 = (ImageView) findViewById(R.id.scyt_top_tab_img_1);
		tabImg2 = (ImageView) findViewById(R.id.scyt_top_tab_img_2);
		tabImg4 = (ImageView) findViewById(R.id.scyt_top_tab_img_4);
		tabTxt1 = (TextView) findViewById(R.id.scyt_top_tab_txt_1);
		tabTxt2 = (TextView) findViewById(R.id.scyt_top_tab_txt_2);
		tabTxt4 = (TextView) findViewById(R.id.scyt_top_tab_txt_4);
		tabRly1.setOnClickListener(this);
		tabRly2.setOnClickListener(this);
		tabRly4.setOnClickListener(this);
		
		
	}
	/**
	 * Public entry point that redraws the top tabs and reloads the fragment for the current
	 * selectIndex.
	 */
	public void setChangeView() {
		initTopTab();
	}	

	/**
	 * The top and bottom views' receivers are unregistered while paused and registered again in
	 * onResume, so they only run while the screen is in front.
	 */
	@Override
	protected void onPause() {
		if (topView != null) {
			topView.unregisterReceiverTopView();
		}
		if(buttomView != null) {
			buttomView.CancalReceiver();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (buttomView != null) {
			buttomView.registBrocast();
		}
		isFirst = false;
		if (topView != null) {
			topView.registerReceiverTopView();
			topView.isShowRedDot();
		}
		selectIndex = SharePreferenceDataUtil.getSharedIntData(this, "tabindex");
		String deviceid = DeviceUtil.getInstance(this).getCurDeviceId();
		if(deviceid.equals(Constants.LOCAL_PLAY_FLAG)) {
			// Moving time back by 18000 ms makes case 102's "more than 5000 ms" test true, so the
			// countdown strip is hidden at once when the local-play device is selected.
			time = System.currentTimeMillis()-18000;
			mHandler.sendEmptyMessage(102);
		}
		super.onResume();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	/**
	 * A second back press within this many milliseconds of the first one exits the app.
	 */
	private long waitTime = 2000;
	private long touchTime = 0;
	/**
	 * The first back press shows a toast and records its time. For example, a press at 10000
	 * followed by one at 11500 (1500 < 2000) exits, while a second press at 12500 (2500 ≥ 2000)
	 * just shows the toast again. The menu key is consumed and returns true; other keys go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
		{
			long currentTime = System.currentTimeMillis();
			if ((currentTime - touchTime) >= waitTime)
			{
				Toast.makeText(MainActivitys.this, "再按一次 退出程序", Toast.LENGTH_LONG).show();
				touchTime = currentTime;
			} else
			{
				UploadUserAction.IphoneClose();
				// While playing, the current behaviour type, id and start time are stored with the
				// present date as the stop time; otherwise all four keys are cleared to empty
				// strings.
				if(FrameService.playState == "PLAYING"){
					centeApp.SaveSlotId("user_behaviour_type",UserBehaviourHttp.type);
					centeApp.SaveSlotId("user_behaviour_id",UserBehaviourHttp.id);
					centeApp.SaveSlotId("user_behaviour_starttime",UserBehaviourHttp.startTime);
					centeApp.SaveSlotId("user_behaviour_stoptime",Util.getDate());
				}else{
					centeApp.SaveSlotId("user_behaviour_type","");
					centeApp.SaveSlotId("user_behaviour_id","");
					centeApp.SaveSlotId("user_behaviour_starttime","");
					centeApp.SaveSlotId("user_behaviour_stoptime","");
				}
				// Saves the selected tab so the next launch restores it in LoadFram.
				SharePreferenceDataUtil.setSharedIntData(MainActivitys.this, "tabindex", selectIndex);
				// 关闭服务
				Intent intent = new Intent(this, FrameService.class);
				stopService(intent);
				Intent intent2 = new Intent(this, com.dravovel.scyt.service.UpdateService.class);
				stopService(intent2);
				Intent intent3 = new Intent(this, com.dravovel.scyt.localhttpserver.WebService.class);
				stopService(intent3);
				Intent intent4 = new Intent(this, com.dravovel.scyt.service.XlPlayerService.class);
				stopService(intent4);

				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				android.os.Process.killProcess(android.os.Process.myPid());
				am.restartPackage(getPackageName());
			}

		} else if (keyCode == KeyEvent.KEYCODE_MENU)
		{

		} else
		{
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
	private String version="";
	private ArrayList<UpdateItem> update = null;
	@Override
	protected void setId() {
		id = CntCenteApp.getApplication().getActivityId("MainActivitys");
	}
	/**
	 * Rebuilt from scratch on each initFragmentData call.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * The index is 1-based (1 to 4) and chooses which new fragment replaces the container's
	 * content; any other value commits an empty transaction. commitAllowingStateLoss lets the
	 * commit go through even after the activity state has been saved.
	 */
	public void initFragmentData(int index) {//首页，电台，发现，搜索
		fragments.clear();
		ChoicenessFragment mfragment = new ChoicenessFragment();
		fragments.add(0, mfragment);
		ClassifyFragment classifyFragment = new ClassifyFragment();
		fragments.add(1, classifyFragment);
		PartnerFragment partnerfragment = new PartnerFragment();
		fragments.add(2, partnerfragment);
		SearchHotFragment searchFragment = new SearchHotFragment(this);
		fragments.add(3, searchFragment);
		
		
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch (index) {
			case 1:
				transaction.replace(R.id.scyt_mainFragment, mfragment);
				break;
			case 2:
				transaction.replace(R.id.scyt_mainFragment, classifyFragment);
				break;
			case 3:
				transaction.replace(R.id.scyt_mainFragment, partnerfragment);
				break;
			case 4:
				transaction.replace(R.id.scyt_mainFragment, searchFragment);
				break;
			default:
				break;
		}
		transaction.commitAllowingStateLoss();
	}
	/**检查版本升级*/
	public void sendVersionReq() {
		SharePreferenceDataUtil.setSharedBooleanData(MainActivitys.this, "versionFlag", false);
		String url = HttpClentLinkNet.getInstants().getUpdateUrlPath();
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url, new AjaxCallBack() {
			@Override
			public void onLoading(long count, long current) {

				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(Object t) {
				String jsv = "";
				if(t!=null){
					jsv = String.valueOf(t);
				}
				compareToVersion(AboutMeParseUtil.getAboutMeData(jsv));
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if(DialogUtils.isShowWaitDialog()) {
		            DialogUtils.dismissDialog();
		        }
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	
	/**
	 * Takes the first update item as the server's version. The installed versionName comes from
	 * PackageManager; if that lookup throws, the earlier version value is kept. On confirmation,
	 * UpdateService gets the download URL when VersionUtil allows a download, and a
	 * not-enough-space notice is shown otherwise.
	 */
	private void compareToVersion(JsonResult<UpdateItem> updateR) {
		PackageInfo info = null;
		update = updateR.getList();
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		if(info!=null) {
			
			version = info.versionName;
		}
		
		Log.i("mainlog", "--->现版本："+version);
		// With a null or empty list, no comparison is made and the wait dialog is left as it is.
		if(update!=null&&update.size()!=0) {
			Log.i("mainlog", "--->服务器版本："+update.get(0).getVersionNo());
			if(DialogUtils.isShowWaitDialog()) {
	            DialogUtils.dismissDialog();
	        }
			boolean isUpdate = CatogeryDataParseUtil.isUpdate(version, update.get(0).getVersionNo());
			if(isUpdate) {
				DialogShow.dialogShow(MainActivitys.this, "提示", "\n发现新版本，是否升级？\n", new ICallBack() {
					@Override
					public boolean OnCallBackDispath(boolean bSucceed, Object obj) {
						
						if(VersionUtil.isCanDown()) {
							Intent intent = new Intent();
							intent.setClass(MainActivitys.this, UpdateService.class);
							intent.putExtra("url", update.get(0).getDownUrl());
							startService(intent);
						}else{
							DialogShow.dialogShow3(MainActivitys.this,"提示", "空间不足，无法安装", null);
						}
						return false;
					}
				});
			}
			
		}
	}
	/**
	 * Top-tab clicks set selectIndex to 0, 1 or 3 and redraw through initTopTab; the subscribe
	 * button is visible only on tab 0. The subscribe button opens the settings screen for result
	 * 100 when logged in, or the login screen otherwise. selectIndex is saved after every click.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scyt_top_tab_rly_1://本地推荐
			selectIndex = 0;
			initTopTab();
			subscribe.setVisibility(View.VISIBLE);
			MobclickAgent.onEvent(this, "user_action_local");
			UploadUserAction.MobileAppTracker("本地推荐点击", "home_interface", "visitLocal", MainActivitys.this);
			break;
			
		case R.id.scyt_top_tab_rly_2://分类
			selectIndex = 1;
			initTopTab();
			subscribe.setVisibility(View.INVISIBLE);
			MobclickAgent.onEvent(this, "user_action_category");
			UploadUserAction.MobileAppTracker("分类页面", "category_interface", "visitCategory", MainActivitys.this);
			break;
		case R.id.scyt_top_tab_rly_4://搜索
			selectIndex = 3;
			initTopTab();
			subscribe.setVisibility(View.INVISIBLE);
			MobclickAgent.onEvent(this, "user_action_search");
			UploadUserAction.MobileAppTracker("搜索页面点击", "search_interface", "visitSearch", MainActivitys.this);
			break;
			
		case R.id.user_subscribe:// 编辑订阅
			MobclickAgent.onEvent(this, "user_action_localEdit");
			UploadUserAction.MobileAppTracker("本地推荐编辑页面", "home_interface", "localEdit", MainActivitys.this);
			if(Constants.isLogin && Constants.userMode != null){
				Intent intent = new Intent();
				intent.setClass(MainActivitys.this, MainSettingActivity.class);
				startActivityForResult(intent,100);
			}else{
				Intent intent = new Intent(MainActivitys.this,LoginsActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_open, 0);
			}
			break;
		default:
			break;
		}
		SharePreferenceDataUtil.setSharedIntData(this, "tabindex", selectIndex);
	}

	/**
	 * Request 100 with result 101 comes back from the settings screen and reloads tab 0 if it is
	 * still selected; request 200 with result 201 comes from WifiSetDialog and re-runs the Wi-Fi
	 * prompt when "devlist" is true.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//本地推荐编辑返回，刷新界面
		if(resultCode ==  101 && requestCode == 100) {
			if(selectIndex == 0) {
				initTopTab();
			}
		}else if(resultCode == 201 && requestCode == 200){//wifi配置
			boolean isDevlist = data.getBooleanExtra("devlist", false);
			if(isDevlist){
				wifiSetRemind();
			}
			
		}
	}

	/**
	 * All three tabs are reset before one is highlighted. selectIndex maps to the 1-based fragment
	 * index as 0 to 1, 1 to 2 and 3 to 4; any other value leaves no tab highlighted and the
	 * fragment unchanged. The top view gets pro code "-1" for tab 0 and "-2" for the rest.
	 */
	private void initTopTab() {
		if (selectIndex == 0) {
			topView.setProCode("-1");
		} else {
			topView.setProCode("-2");
		}

		tabImg1.setVisibility(View.GONE);
		tabImg2.setVisibility(View.GONE);
		tabImg4.setVisibility(View.GONE);
		tabTxt1.setTextColor(getResources().getColor(R.color.c_535353));
		tabTxt2.setTextColor(getResources().getColor(R.color.c_535353));
		tabTxt4.setTextColor(getResources().getColor(R.color.c_535353));
		switch (selectIndex) {
			case 0:
				tabImg1.setVisibility(View.VISIBLE);
				tabTxt1.setTextColor(getResources().getColor(R.color.c_ea5504));
				initFragmentData(1);
				break;
			case 1:
				tabImg2.setVisibility(View.VISIBLE);
				tabTxt2.setTextColor(getResources().getColor(R.color.c_ea5504));
				initFragmentData(2);
				break;
			case 3:
				tabImg4.setVisibility(View.VISIBLE);
				tabTxt4.setTextColor(getResources().getColor(R.color.c_ea5504));
				initFragmentData(4);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Broadcasts the device-state action with the given firmware URL; the calls here pass an empty
	 * string.
	 */
	private void sendDeviceIntent(String url) {
		Intent infoIntent = new Intent("android.device.state");
		infoIntent.putExtra("firmwareUrl", url);
		sendBroadcast(infoIntent);
	}
	
	/**
	 * Broadcasts the cloud-box action so receivers can pick up the message flag set just before.
	 */
	private void sendMyCloudBoxIntent() {
		Intent infoIntent = new Intent("cloundbox.play.mycloudbox");
		sendBroadcast(infoIntent);
	}
	
	/**
	 * Prompts only for a current device that is online and reports a non-empty wifi value.
	 * Boolean.valueOf is true only for "true", ignoring case, so a value such as "1" counts as not
	 * configured and opens WifiSetDialog for request 200.
	 */
	private void wifiSetRemind(){
		String deviceId = SharePreferenceDataUtil.getSharedStringData(this,
						"devid");						
		device =FrameService.getCurrentDevice(deviceId, false);
		if(device !=null && !device.isOffLine()) {
			String wifi = device.getDevice().getWifi();
			if(StringUtils.isNotEmpty(wifi)){
				boolean wifibool = Boolean.valueOf(wifi);
				SharePreferenceDataUtil.getSharedStringData(this, deviceId+"wifiset");
				if(!wifibool){
					Intent intent = new Intent(MainActivitys.this,WifiSetDialog.class);
					startActivityForResult(intent,200);
				}
			}
			
	}
	}

	/**
	 * Turns the "android.mainReceiver.info" broadcast into message 103, which switches back to the
	 * first top tab on the handler's thread.
	 */
	public class MainReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			Message msg = new Message();
			msg.what = 103;
			mHandler.sendMessage(msg);
		}
		
	}
	/**
	 * Created when the activity is constructed, so it is tied to the main thread's looper and its
	 * UI changes run there. Codes: 1004 shuts down, 101 updates the countdown, 102 hides a stale
	 * countdown, 103 returns to tab 0.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1004:
				MyLog.i("server_port", "主页面退出程序>>>");
				UploadUserAction.IphoneClose();
				// This does the same state saving and service shutdown as the double back press in
				// onKeyDown.
				if(FrameService.playState == "PLAYING"){
					centeApp.SaveSlotId("user_behaviour_type",UserBehaviourHttp.type);
					centeApp.SaveSlotId("user_behaviour_id",UserBehaviourHttp.id);
					centeApp.SaveSlotId("user_behaviour_starttime",UserBehaviourHttp.startTime);
					centeApp.SaveSlotId("user_behaviour_stoptime",Util.getDate());
				}else{
					centeApp.SaveSlotId("user_behaviour_type","");
					centeApp.SaveSlotId("user_behaviour_id","");
					centeApp.SaveSlotId("user_behaviour_starttime","");
					centeApp.SaveSlotId("user_behaviour_stoptime","");
				}
				SharePreferenceDataUtil.setSharedIntData(MainActivitys.this, "tabindex", selectIndex);
				Intent intent = new Intent(MainActivitys.this, FrameService.class);
				stopService(intent);
				Intent intent2 = new Intent(MainActivitys.this, UpdateService.class);
				stopService(intent2);
				Intent intent3 = new Intent(MainActivitys.this, WebService.class);
				stopService(intent3);
				Intent intent4 = new Intent(MainActivitys.this, XlPlayerService.class);
				stopService(intent4);
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				android.os.Process.killProcess(android.os.Process.myPid());
				am.restartPackage(getPackageName());
				break;
			case 101:
				// Recording the time on every 101 message keeps case 102 from hiding the strip
				// within 5 s of the last update.
				time = System.currentTimeMillis();
				if (totalTime > 0) {
					count = 0;
					if (curTime > 0) {
						String deviceId = SharePreferenceDataUtil.getSharedStringData(
								MainActivitys.this, "devid");
						// The strip is shown only when the countdown's device is the selected one.
						if (timeDeviceId.equals(deviceId)) {
							cutdownLly.setVisibility(View.VISIBLE);
							// Formats the seconds as mm:ss with zero padding; curTime 125 gives
							// "02:05". Minutes are not capped, so 6000 gives "100:00".
							int m = curTime/60;
							int s = curTime%60;
							String mStr = m+"";
							if (m<10) {
								mStr = "0"+mStr;
							}
							String sStr = s+"";
							if (s <10) {
								sStr = "0"+sStr;
							}
							String timeStr = mStr+":"+sStr;
							cutdownTimeTxt.setText(timeStr);
						} else {
							cutdownTimeTxt.setText("");
							cutdownLly.setVisibility(View.GONE);
						}
					} else {
						cutdownTimeTxt.setText("");
						cutdownLly.setVisibility(View.GONE);
					}
				} else {
					// count is reset only by a 101 message that has a timer, so the strip hides on
					// the 11th no-timer message in a row.
					count++;
					if (count > 10) {
						cutdownTimeTxt.setText("");
						cutdownLly.setVisibility(View.GONE);
					}
				}
				break;
			case 102:
				if((System.currentTimeMillis() - time)>5000){//大于5秒隐藏
					cutdownLly.setVisibility(View.GONE);
				}
				break;
			case 103:
				selectIndex = 0;
				initTopTab();
				subscribe.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Closes a showing wait dialog first so it does not outlive this window.
	 */
	@Override
	public void finish() {
		if(DialogUtils.isShowWaitDialog()) {
            DialogUtils.dismissDialog();
        }
		super.finish();
	}

	@Override
	protected void onDestroy()
	{
		if (DialogUtils.isShowWaitDialog())
		{
			DialogUtils.dismissDialog();
		}
		// Receivers are released before the superclass is destroyed, while the context is still
		// valid.
		unregistBroacast();
		super.onDestroy();
	}
	private void registBroadcast() {
		devChangeReceiver = new DeviceChangeReceiver();
		IntentFilter infoFilter = new IntentFilter("android.device.devchange");
		registerReceiver(devChangeReceiver, infoFilter);
	}
	
	/**
	 * Each receiver is unregistered only if non-null and then set to null, so receivers never
	 * registered, because LoadFram returned early, are skipped, and a second call does nothing.
	 */
	private void unregistBroacast() {
		if(devChangeReceiver !=null) {
			unregisterReceiver(devChangeReceiver);
			devChangeReceiver =null;
		}
		if(cutdownReceiver !=null) {
			unregisterReceiver(cutdownReceiver);
			cutdownReceiver =null;
		}
		if(deviceofflineReceiver !=null) {
			unregisterReceiver(deviceofflineReceiver);
			deviceofflineReceiver =null;
		}
		if(mainReceiver !=null) {
			unregisterReceiver(mainReceiver);
			mainReceiver =null;
		}
		if(broadcastReciver !=null) {
			unregisterReceiver(broadcastReciver);
			broadcastReciver =null;
		}
	}
	
	/**
	 * Registered for the device-change action, but onReceive has no body, so these broadcasts
	 * cause no action.
	 */
	private class DeviceChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}
	
	/**
	 * Asks for messages newer than the last stored message id, or passes an empty id when none is
	 * stored. When rt is "1", con is parsed with Gson into MessagePo items, each is inserted, the
	 * new-message flag is set, and both broadcasts are sent. A missing key ends up in the
	 * JSONException catch.
	 */
	private void getMyMessageInfo() {//我的消息
		MessagePo message = CloudBoxDao.getLastMessage(MainActivitys.this);
		 String lastId = "";
		 if (message !=null) {
			 lastId = message.getId();
		 }
		 String url = HttpClentLinkNet.getInstants().getMyMessageUrl(lastId);
		 HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url, new AjaxCallBack<Object>() {
			 @Override			
			public void onLoading(long count, long current) {
				 super.onLoading(count, current);
			 }
			 @Override			
			public void onSuccess(Object t) {
				 if(t !=null && StringUtils.isNotEmpty(t.toString())) {
					 String js = t.toString();
					 try {
							JSONObject cp = new JSONObject(js);
							String ret = cp.getString("rt");
							String integralRuleStr = cp.getString("con");
							if("1".equals(ret)) {
								Gson gson = new Gson();
								 List<MessagePo> list = gson.fromJson(integralRuleStr,
										 new TypeToken<List<MessagePo>>() {
										}.getType());
								 // Flagging and broadcasting happen only when at least one message
								 // arrived.
								 if(list !=null && list.size()>0) {
									 for (int i = 0; i < list.size(); i++) {
										 CloudBoxDao.insert_message(list.get(i),MainActivitys.this);
									 }
									 SharePreferenceDataUtil.setSharedBooleanData(MainActivitys.this,"isnewmsg", true);
									 sendDeviceIntent("");
									 sendMyCloudBoxIntent();
								 }
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
				 }
				 super.onSuccess(t);
			 }
			 @Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
			 
		});
	}
	
	/**
	 * Posts type 1, page 0 for this user. The server's count is compared with the stored
	 * "myNewsCount": a count of "5" against a stored 3 sets the new-message flag. The stored count
	 * is not updated here, and the cloud-box broadcast goes out whenever a response body arrives.
	 */
	private void getMyMsgInfo() {//我的消息
		
		String url = HttpClentLinkNet.getInstants().getMyMessageUrl(null);
		AjaxParams params = new AjaxParams();
		params.put("type", "1");
		params.put("userId", userPhone);
		params.put("pageIndex", "0");
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			 @Override			
			public void onLoading(long count, long current) {
				 super.onLoading(count, current);
			 }
			 @Override			
			public void onSuccess(Object t) {
				 if(t !=null) {
					 String js = String.valueOf(t);
					 JsonResult<MyNewsItem> items = MyNewsParseDataUtil.parseNewsData(js);
					 HashMap<String, String> retMap = items.getRetMap();
					 int myNewCount = 0;
					 // An empty or missing count is treated as 0, so it never sets the flag.
					 if (!StringUtils.isEmpty(retMap.get("count"))) {
						myNewCount = Integer.parseInt(retMap.get("count"));
					}
					 int oldNewsCount = SharePreferenceDataUtil.getSharedIntData(MainActivitys.this, "myNewsCount");
					 if (myNewCount > oldNewsCount) {
						 SharePreferenceDataUtil.setSharedBooleanData(MainActivitys.this,"isnewmsg", true);
					}
					 sendMyCloudBoxIntent();
				 }
			 }
			 @Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
		});
	}
	
	/**
	 * Same flow as getMyMsgInfo, but with type 0 and the stored "sysNewsCount", so system and
	 * personal messages are counted separately.
	 */
	private void getSysMsgInfo() {//系统消息
		String url = HttpClentLinkNet.getInstants().getMyMessageUrl(null);
		AjaxParams params = new AjaxParams();
		params.put("type", "0");
		params.put("userId", userPhone);
		params.put("pageIndex", "0");
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params, new AjaxCallBack<Object>() {
			 @Override			
			public void onLoading(long count, long current) {
				 super.onLoading(count, current);
			 }
			 @Override			
			public void onSuccess(Object t) {
				 if(t !=null) {
					 String js = String.valueOf(t);
					 JsonResult<MyNewsItem> items = MyNewsParseDataUtil.parseNewsData(js);
					 HashMap<String, String> retMap = items.getRetMap();
					 int sysNewCount = 0;
					 if (!StringUtils.isEmpty(retMap.get("count"))) {
						sysNewCount = Integer.parseInt(retMap.get("count"));
					}
					 int oldNewsCount = SharePreferenceDataUtil.getSharedIntData(MainActivitys.this, "sysNewsCount");
					 if (sysNewCount > oldNewsCount) {
						 SharePreferenceDataUtil.setSharedBooleanData(MainActivitys.this,"isnewmsg", true);
					}
					 sendMyCloudBoxIntent();
				 }
			 }
			 @Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
		});
	}
	
	/**剩余时间广播*/
	private class CutDownTimeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The local-play device sends 102, which only hides a stale strip; any other device
			// sends 101 only if it matches the saved "devid", so countdowns from other devices are
			// ignored.
			curTime = intent.getIntExtra("curTime", 0);
			// Converted to whole minutes: 3600 seconds gives 60, while 30 seconds gives 0, which
			// case 101 treats as no timer.
			totalTime = intent.getIntExtra("totalTime", 0) / 60;
			timeDeviceId = intent.getStringExtra("deviceId");
			if(timeDeviceId.equals(Constants.LOCAL_PLAY_FLAG)) {
				mHandler.sendEmptyMessage(102);
			}else{
				String deviceId =SharePreferenceDataUtil.getSharedStringData(
						MainActivitys.this, "devid");
				if(timeDeviceId.equals(deviceId)){
					mHandler.sendEmptyMessage(101);
				}
				
			}

		}

	}
	/**离线广播*/
	public class DeviceOffLineReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			
			// When the current device is offline and is the device the countdown came from, 102
			// hides the strip, but only if the last update is more than 5 s old.
			DeviceDisplay device = FrameService.getCurrentDevice(
					DeviceUtil.getInstance(activity).getCurDeviceId(), false);
			if (device != null && device.offLine) {
				if(timeDeviceId.equals(device.getDevice().getDeviceid())){
					mHandler.sendEmptyMessage(102);//大于一段时间，本地离线，隐藏剩余时间
				}
				
			}
		}
		
	}
	
	/**
	 * Last platform type chosen through the top view; it starts at 1, the phone icon type.
	 */
	private int tab_5_tag=1;
	
	private class MyBroadcastReciver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// The filter admits only "scyt_CLOSE". Sending 1004 makes the shutdown run on the
			// handler's main thread instead of inside onReceive.
			if(arg1.getAction().equals("scyt_CLOSE")) {
				mHandler.sendEmptyMessage(1004);
			}
		}
		
	}
	
}
