/*
 * Runs the launch screen. It restores login from saved preferences, copies ad slot ids and startup
 * settings into the shared static Constants, and starts the background services. With no home
 * splash slot, a delay thread waits waitTime; otherwise the welcome-ad SDK counts down. Each path
 * ends either by showing the server's promo image (message 103, then 102 after 3 s) or by calling
 * skip, which opens the guide on a version's first launch and the main screen otherwise. The isCan
 * and isStart flags are shared by the handler, click listeners and threads; they gate taps and
 * guard the paths that check them against navigating a second time.
 */
package com.dravovel.scyt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzlh.cloudbox.model.SoundBoxState;
import com.dravovel.scyt.LoaderImage.GetImageLoaderUitl;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.common.DigitalClocks;
import com.dravovel.scyt.common.GetPsBean;
import com.dravovel.scyt.common.MianBean;
import com.dravovel.scyt.common.PsBean;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.db.CloudBoxDao;
import com.dravovel.scyt.face.FaceConversionUtil;
import com.dravovel.scyt.guid.GuideActivity;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.localhttpserver.WebService;
import com.dravovel.scyt.main1.MainActivitys;
import com.dravovel.scyt.musichtml.MusicHtmlActivity;
import com.dravovel.scyt.mycloudbox.UserMode;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.NotificationService;
import com.dravovel.scyt.service.XlPlayerService;
import com.dravovel.scyt.setting.AppSetActivity;
import com.dravovel.scyt.user_action.UploadUserAction;
import com.dravovel.scyt.user_action.UserBehaviourHttp;
import com.dravovel.scyt.util.CollectionUtil;
import com.dravovel.scyt.util.NetWorkUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.common.ExchangeConstants;
import com.taobao.newxp.controller.XpListenersCenter;
import com.taobao.newxp.view.ExchangeViewManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity{
	
	/**
	 * Has two uses: the splash delay in gotoHome and the back-key double-press window. onCreate
	 * raises it from 100 to 3000 ms on both splash branches.
	 */
	private long waitTime = 100;
	/**
	 * Time of the last back press that showed the exit toast. Because it starts at 0, the first
	 * press always shows the toast.
	 */
	private long touchTime = 0;
	private ImageView frame;
	private String url = "";
	private boolean isLoginSuc = false;
	private String slotId = "54366";
	private PackageInfo info;
	private boolean firstLoad;
	private String version;
	private int versionCode;
	private CntCenteApp centeApp;
	
	private ImageView advImg;private View delet;
	private ImageLoader imageLoader;
	/**
	 * Set only once a splash path has finished (promo shown, countdown reached 1, or finish
	 * reached). Until then, taps on the ad image and the skip button do nothing.
	 */
	private boolean isCan=false;
	/**
	 * The ad click, the skip button, message 102 and the gotoHome thread all check and set this,
	 * so the first of them to run navigates and the others do nothing.
	 */
	private boolean isStart = false;//如果没有点击广告直接跳入
	/**
	 * Saved login phone, set only when auto-login has saved credentials. It replaces a marker
	 * inside the promo URL.
	 */
	private String phone;
	
	
	/**
	 * Cache path with a trailing separator, filled by getDiskCacheDir and then read by IsClear, so
	 * the size check must run before the delete.
	 */
	private String save_image_Path;
	private long countTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoadFram();
		setId();
		InitView();
	}
	
	private void LoadFram(){
		// The no-title feature must be requested before setContentView below, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN);
		frame = new ImageView(this);
		frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		frame.setImageResource(R.drawable.start);
		frame.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(R.layout.advertisement_activity);
		
		/*获取乐播广告*/
		autoLogin();
		imageLoader = GetImageLoaderUitl.getImageLoader(this);
		// The callback publishes a successful bean in Constants.psBean and sets the clock's begin
		// and end times. If no bean is there when a splash path checks, that path skips the promo.
		GetPsBean getPsBean = new GetPsBean();
	    getPsBean.setPsBeanListener(new GetPsBean.GetPsBeanListener() {
			@Override
			public void setPsBean(PsBean psBean,boolean isSucceed) {
				if(isSucceed){
					Constants.psBean = psBean;
					DigitalClocks.strDateBegin = psBean.getBeginTime();
					DigitalClocks.strDateEnd = psBean.getEndTime();
				}
			}
		});
	    String pkName = this.getPackageName();  
	    try {
	    	// On NameNotFoundException no request is sent and Constants.psBean keeps its previous
	    	// value.
	    	getPsBean.sendGetPsBean(this.getPackageManager().getPackageInfo(pkName, 0).versionName+"");
		} catch (PackageManager.NameNotFoundException e3) {
			MyLog.i("server_port", "shartAvticty获取版本号异常");
			e3.printStackTrace();
		}
	    
	    /*记录启动的用户行为*/
	    UploadUserAction.IphoneStart();
	    UploadUserAction.IphoneOnline();
		// Slot ids are read from the application's stored values into static Constants for other
		// screens. HOME_SPLASH also chooses the splash path below.
		centeApp=(CntCenteApp)this.getApplication();
		Constants.SEARCH_FEED = centeApp.GetSlotId("SEARCH_FEED");
		Constants.IMAGE_FEED = centeApp.GetSlotId("IMAGE_FEED");
		Constants.TEXTIMAGE_FEED = centeApp.GetSlotId("TEXTIMAGE_FEED");
		Constants.INTERACTION_FEED = centeApp.GetSlotId("INTERACTION_FEED");
		Constants.ALBUM_BANNER = centeApp.GetSlotId("ALBUM_BANNER");
		Constants.HOME_SPLASH = centeApp.GetSlotId("HOME_SPLASH");
		Constants.HOME_FEED = centeApp.GetSlotId("HOME_FEED");
		Constants.HOME_INDEX = centeApp.GetSlotId("HOME_INDEX");
		Constants.HOME_HEADLINE = centeApp.GetSlotId("HOME_HEADLINE");
		Constants.GAME_HEADLINE = centeApp.GetSlotId("GAME_HEADLINE");
		Constants.GAME_FEED = centeApp.GetSlotId("GAME_FEED");
		
		/*首页定时设置*/
		AppSetActivity.is_open_network = centeApp.GetIsOK("IS_OPEN_NETWORK_SET", false);//定时的开关false关闭为默认情况
		AppSetActivity.type = centeApp.GetStrings("TIMER_TYPE_SET", "1");
		
		//------------初始化表情----------
		new Thread(new Runnable() {
			public void run() {
				FaceConversionUtil.getInstace().getFileText(
						StartActivity.this.getApplication());
			}
		}).start();
		
		/*初始化测试接口地址*/
		initSettingIP();
		
		advImg = (ImageView) findViewById(R.id.advertisement_img);
		// The promo opens in the HTML screen only after isCan is set and a promo URL exists. The
		// main-screen arguments are stored in Constants.mianBean rather than passed as extras.
		advImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(isCan && !isStart){
					if(Constants.psBean!=null&&!StringUtils.isEmpty(Constants.psBean.getUrlInfo())){
						
						isStart = true;
						//跳入主界面
						MianBean mainBean = new MianBean();
						mainBean.setVersion(version);
						mainBean.setShowHint(true);
						mainBean.setFirstLogin(false);
						mainBean.setIsLoginSuc(isLoginSuc);
						mainBean.setDevlist(true);
						Constants.mianBean = mainBean;
						Constants.is_main = false;

					    String url = null;
				        // With a saved phone, the URL's fixed marker substring is replaced by that
				        // phone; otherwise the URL is used as given.
				        if(phone != null && !phone.equals("")){
				        	url = Constants.psBean.getUrlInfo().replace("linker2583781229caodan001",phone);
				        }else{
				        	url = Constants.psBean.getUrlInfo();
				        }
				       
				        Intent intent = new Intent(StartActivity.this,MusicHtmlActivity.class);
				        intent.putExtra("htmlurl", url);
				        intent.putExtra("htmltitle", Constants.psBean.getName());
				        intent.putExtra("type", "3");
				        startActivity(intent);
						finish();
					}
				}
			}
		});

		// Hidden until message 103 shows the promo, and it acts only once isCan is set.
		delet = findViewById(R.id.delet);
		delet.setVisibility(View.GONE);
		delet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isCan){
					if(!isStart){
						isStart = true;
						skip();
					}
				}
			}
		});
	
		/*微信登录的Id*/ 
		api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",false);
		api.registerApp("YOUR_WECHAT_APP_ID");
		
		/*获取设备的唯一标识*/
		PackageManager pm = this.getPackageManager();
		// If the named package is not installed, this stays 0, so LocalUserId becomes "0" and the
		// play flag ends in @0.
		long firstInstallTime = 0;
		try {
			firstInstallTime = pm.getPackageInfo("com.dravovel.xxyt",
					0).firstInstallTime;
		} catch (PackageManager.NameNotFoundException e2) {
			e2.printStackTrace();
		}
		Constants.LocalUserId = firstInstallTime+"";
		Constants.LOCAL_PLAY_FLAG = "localplayerzjh@"+firstInstallTime;
		
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// firstLoad is true only on the first launch of each versionCode. The isshow<versionCode>
		// key is empty then and is set to yes at once, so upgrading from code 5 to code 6 shows
		// the guide again.
		firstLoad = false;
		if(StringUtils.isEmpty(SharePreferenceDataUtil.getSharedStringData(this, "isshow"+info.versionCode))){
			firstLoad = true;
			SharePreferenceDataUtil.setSharedStringData(this, "isshow"+info.versionCode, "yes");
		}
		
		// The version stored on the very first launch is kept. Later launches read the saved name
		// and code rather than the installed ones.
		if(StringUtils.isEmpty(SharePreferenceDataUtil
				.getSharedStringData(this, "version").trim())){
			SharePreferenceDataUtil.setSharedBooleanData(this, "firstset", true);
			try {
				version = info.versionName;
				versionCode = info.versionCode;
				SharePreferenceDataUtil.setSharedStringData(this, "version",
						version);
				SharePreferenceDataUtil.setSharedIntData(this, "versioncode",
						versionCode);
				SharePreferenceDataUtil.setSharedBooleanData(this, "push", true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			version = SharePreferenceDataUtil.getSharedStringData(this, "version");
			versionCode = SharePreferenceDataUtil.getSharedIntData(this, "versioncode");
			Log.i("startlog", "老版本："+version+" 版本号： "+versionCode);
		}
		SharePreferenceDataUtil.setSharedStringData(this, "devid", "");
		SharePreferenceDataUtil
				.setSharedBooleanData(this, "versionFlag", true);
		
		// An empty HOME_SPLASH slot bypasses the ad SDK and uses the delay thread. Otherwise the
		// SDK context is initialised before the welcome ad is set up. Both branches set waitTime
		// to 3000 ms, which also widens the back-key window.
		slotId = Constants.HOME_SPLASH;
		if(slotId.equals("")){
			waitTime = 3000;
			gotoHome();
		}else{
			waitTime = 3000;
			AlimmContext.getAliContext().init(this);
			ExchangeConstants.WELCOME_COUNTDOWN = true;
			setupAlimama(this, slotId);
		}
		
		/*清除缓存*/
		IsClear();
		
		CActivity.is_ok = true;
		CActivity.is_can = true;
	}
	
	/**
	 * Clears the cache once each time Constants.is_clear_cache differs from the value stored under
	 * is_clear_cache (default false). Example: stored false, constant true, 2.5 MB cached → the
	 * directory is deleted and true is stored, so later launches do nothing until the constant
	 * changes. An empty cache stores nothing, so the check repeats on the next launch.
	 */
	public void IsClear() {

		SharedPreferences mySharedPreferences = getSharedPreferences(
				getPackageName(), Activity.MODE_PRIVATE);
		boolean save_time = mySharedPreferences.getBoolean("is_clear_cache",
				false);

		if (save_time != Constants.is_clear_cache) {

			// Besides returning the size, this sets save_image_Path, which the delete below needs.
			double size = getDiskCacheDir(this);// 获取缓存总量
			if (size > 0) {
				save_time = Constants.is_clear_cache;// 保存状态

				// 清除全部文件
				deleteDir(new File(save_image_Path));

				SharedPreferences.Editor editor = mySharedPreferences.edit();
				editor.putBoolean("is_clear_cache", save_time);
				editor.commit();
			}
		}
	}
	
	
	/**
	 * Starts the state service and queues each box from the local database into FrameService's
	 * list. It then starts the web server and the player service.
	 */
	private void InitView() {
		/*启动操作状态的service*/
		Intent service = new Intent(this, FrameService.class);
		this.startService(service);
		
		/*启动本地所有的盒子*/
		ArrayList<SoundBoxState> boxs = CloudBoxDao.queryAllBox(this);
		for (int i = 0; i < boxs.size(); i++)
			FrameService.addSoundStateInList(boxs.get(i), true);
		
		/*启动本地web服务器*/
		Intent intent = new Intent(this, WebService.class);
		// Checked by service name, so a running server gets no second start request.
		if (!NetWorkUtil.isServiceRunning(this, "WebService")) {
			this.startService(intent);
		}

		Intent playService = new Intent(this, XlPlayerService.class);
		this.startService(playService);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * Back must be pressed twice within waitTime to quit. Example with waitTime 3000: presses at
	 * 10,000 and 12,000 ms differ by 2,000, which is under 3,000, so the process is killed. A
	 * press at 14,000 after one at 10,000 only shows the toast again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isDone = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				long currentTime = System.currentTimeMillis();// 获取当前时间
				if ((currentTime - touchTime) >= waitTime) {
					Toast.makeText(StartActivity.this,
							"再按一次 退出程序", Toast.LENGTH_SHORT).show();
					touchTime = currentTime;
				} else {
					android.os.Process.killProcess(android.os.Process.myPid());
				}
				isDone = true;
				break;
			}
		}

		// Back is always consumed; other keys fall through to default handling.
		return isDone || super.onKeyDown(keyCode, event);
	}
	
	private IWXAPI api;
	private void setId() {
		
	}
	
	@Override
	protected void onResume() {
		//本地自己的统计
		String type = centeApp.GetSlotId("user_behaviour_type");
		MyLog.i("server_port", "onResume>>>type>>>"+type);
		if(type!=null&&!type.equals("")){
			UserBehaviourHttp.User_Duration(type,centeApp.GetSlotId("user_behaviour_id"),centeApp.GetSlotId("user_behaviour_starttime"),centeApp.GetSlotId("user_behaviour_stoptime"));
			centeApp.SaveSlotId("user_behaviour_type", "");
			centeApp.SaveSlotId("user_behaviour_id", "");
			centeApp.SaveSlotId("user_behaviour_starttime", "");
			centeApp.SaveSlotId("user_behaviour_stoptime", "");
		}
	    super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void init() {
		JPushInterface.init(this);
	}
	
	/**
	 * 去首页
	 */
	private void gotoHome(){
		
		// Waits waitTime on a background thread. Then it either posts 103 so the main thread shows
		// the promo, or, with no promo URL, starts the guide or main screen directly under the
		// isStart guard.
		new Thread(new Runnable() {
			@Override
			public void run() {
				
				try {
					// An interrupt ends the wait early, and the thread continues as if the wait
					// had ended.
					Thread.sleep(waitTime);
				} catch (InterruptedException e1) {
				}
				
				if(Constants.psBean!=null &&!StringUtils.isEmpty(Constants.psBean.getUrlInfo())){	
					mHandler.sendEmptyMessage(103);
				}else{
					if(!isStart){
						isStart = true;
						if(firstLoad){
							Intent intent = new Intent(StartActivity.this,GuideActivity.class);
							startActivity(intent);
							StartActivity.this.finish();
						}else{
							Intent intent = new Intent(StartActivity.this, MainActivitys.class);
							intent.putExtra("version", version);
							intent.putExtra("showHint", true);
							intent.putExtra("isFirstLogin", false);
							intent.putExtra("isLoginSuc", isLoginSuc);
							intent.putExtra("devlist", true);
							startActivity(intent);
							StartActivity.this.finish();
						}
					}
				}
			}
		}).start();

	}
	
	/**
	 * 
	 * 启动一个Activity 根据条件
	 * @param clazz
	 *            所要启动的Activity.class
	 * 
	 */
	public void startActivity(Class<?> clazz) {
		startActivity(clazz, null);
	}

	/**
	 * 
	 * 根据条件启动一个Activity
	 * @param clazz
	 *            所要启动的Activity.class
	 */
	public void startActivity(Class<?> clazz, Map<String, String> extraMap) {
		// The intent is built against the activity from CActivity.GetInstance, not this one.
		// Extras are copied as strings only when the map is non-empty.
		Intent intent = new Intent();
		intent.setClass(CActivity.GetInstance(), clazz);
		if(CollectionUtil.isNotEmptyMap(extraMap)) {
			Set<Map.Entry<String, String>> set = extraMap.entrySet();
			for(Map.Entry<String, String> entry : set) {
				intent.putExtra(entry.getKey(), entry.getValue());
			}
		}
		startActivity(intent);
	}
	
	/*自动登录*/
	private void autoLogin() {
		// With remember-password on and both phone and password saved, a password login is sent.
		// In every other case a saved openId triggers the WeChat login, and isLoginSuc is set true
		// at once, before any reply.
		boolean keepPwd = SharePreferenceDataUtil.getSharedBooleanData(this,"isautologin");
		String phone = SharePreferenceDataUtil.getSharedStringData(this, "loginphone");
		String password = SharePreferenceDataUtil.getSharedStringData(this, "loginpassword");
		if (keepPwd) {
			if (StringUtils.isNotEmpty(phone) && StringUtils.isNotEmpty(password)) {
				this.phone = phone;
				login(phone,password);
			} else {
				String openId = SharePreferenceDataUtil.getSharedStringData(this, "openId");
				if(openId!=null && !openId.equals("")){
					weixin_login(openId);
				}
				isLoginSuc = true;
			}
		} else {
			String openId = SharePreferenceDataUtil.getSharedStringData(this, "openId");
			if(openId!=null && !openId.equals("")){
				weixin_login(openId);
			}
			isLoginSuc = true;
		}
	}
	
	/**微信登录*/
	private void weixin_login(String openId)
	{
		// Missing rt or des default to empty. Only rt "1" with a con field logs in: the first user
		// becomes Constants.userMode and isLogin is set. A malformed body is caught and ignored.
		String vsUrl = HttpClentLinkNet.getInstants().getWeChatBean();
		AjaxParams  params = new AjaxParams();
    	params.put("weixinId",openId);
    	HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(vsUrl, params,new AjaxCallBack() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
			@Override
			public void onSuccess(Object t) {
				if(t==null)
					return;
				String result = t.toString();
				MyLog.i("server_port", "微信自动登录结果>>>"+result);
				try {
					JSONObject jso = new JSONObject(result);
					String wcRt = "";
					String wcDes = "";
					if (jso.has("rt")) {
						wcRt = jso.getString("rt");
					}
					if (jso.has("des")) {
						wcDes = jso.getString("des");
					}
					if("1".equals(wcRt)&&jso.has("con")){
						JSONArray cplist = jso.getJSONArray("con");
						if(cplist!=null&&cplist.length()>0){
							for(int i=0;i<cplist.length();i++){
								JSONObject cp = cplist.getJSONObject(i);
							}
						}
						List<UserMode> list = new Gson().fromJson(
								jso.getString("con"),
								new TypeToken<List<UserMode>>() {
								}.getType());
						
						if(list!=null&&list.size()>0){
							Constants.userMode = list.get(0);
							Constants.isLogin = true;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/* 登录的数据初始化 */
	private void login(final String phone,final String password) {
		// Only an 11-character phone is sent; any other length makes no request.
		if(!StringUtils.isEmpty(phone)&&phone.length()==11){
			String url = HttpClentLinkNet.getInstants().getLoginUrl();
			AjaxParams  params = new AjaxParams();
	    	params.put("phone",phone);
	    	params.put("password", password);
	    	HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, params,new AjaxCallBack() {

				@Override
				public void onLoading(long count, long current) {
					super.onLoading(count, current);
				}

				@Override
				public void onSuccess(Object t) {
					if(t==null||StringUtils.isEmpty(t.toString()))
					return;
					String js=t.toString();
					MyLog.i("server_port", "自动登录用户返回结果>>>"+js);
					try {
						// getString throws if rt, con or des is missing, which ends in the catch
						// with no login. On rt "1", the first user is stored, the returned phone
						// and the password are saved for the next launch, and isLoginSuc is set.
						JSONObject cp = new JSONObject(js);
						String ret = cp.getString("rt");
						String msgStr = cp.getString("con");
						String des=cp.getString("des");
						if ("1".equals(ret)) {
							List<UserMode> list = new Gson().fromJson(
									msgStr,
									new TypeToken<List<UserMode>>() {
									}.getType());
							if(list!=null&&list.size()>0){
								Constants.userMode = list.get(0);
								Constants.isLogin = true;
								SharePreferenceDataUtil.setSharedStringData(StartActivity.this, "loginphone", Constants.userMode.getPhone());
								SharePreferenceDataUtil.setSharedStringData(StartActivity.this, "loginpassword", password);
								isLoginSuc = true;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}
				});
		}
	}
	
	/**初始化测试接口地址*/
	public void initSettingIP(){
		// The interface, WeChat and base addresses are replaced only with the test switch on and
		// all three saved values non-empty; a partial set changes nothing.
		if(HttpClentLinkNet.isOpenTestSetting){
			String interfaceIp = SharePreferenceDataUtil.getSharedStringData(this, "interfaceIp");
			String weixinIp = SharePreferenceDataUtil.getSharedStringData(this, "weixinIp");
			String baseAddress = SharePreferenceDataUtil.getSharedStringData(this, "baseAddress");
			if(StringUtils.isNotEmpty(interfaceIp) && StringUtils.isNotEmpty(weixinIp) && StringUtils.isNotEmpty(baseAddress)){
				HttpClentLinkNet.ip = interfaceIp;
				HttpClentLinkNet.wx_ip = weixinIp;
				HttpClentLinkNet.BaseAddr = baseAddress;
			}
		}
	}
	
	/**
	 * Deletes depth first, children before their directory, so the cache folder itself is removed
	 * last. It returns false at the first entry that cannot be deleted, leaving the rest in place.
	 */
	private static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		// 目录此时为空，可以删除
		return dir.delete();
	}
	
	/**
	 * Returns megabytes: each file's length is divided by 1024 twice and summed over the tree.
	 * Directories add nothing themselves, and a missing path gives 0. Example: a 3,145,728-byte
	 * file counts as 3.0.
	 */
	public static double getDirSize(File file) {
		// 判断文件是否存在
		if (file.exists()) {
			// 如果是目录则递归计算其内容的总大小
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				double size = 0;
				for (File f : children)
					size += getDirSize(f);
				return size;
			} else {// 如果是文件则直接返回其大小,以“兆”为单位
				double size = (double) file.length() / 1024 / 1024;
				return size;
			}
		} else {
			return 0.0;
		}
	}
	
	/**
	 * Uses the external cache when storage is mounted, else the internal one, and records the path
	 * in save_image_Path before measuring it.
	 */
	public double getDiskCacheDir(Context context) {
		String cachePath;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cachePath = context.getExternalCacheDir().getPath();

		} else {
			cachePath = context.getCacheDir().getPath();
		}
		save_image_Path = cachePath + File.separator;
		return getDirSize(new File(save_image_Path));
	}
	
	/**
	 * The listener ends the splash at countdown 1 or at finish. With a promo URL it posts 103 (500
	 * ms later from the countdown); otherwise it sets isCan and calls skip. onFinish acts only
	 * while isCan is still false.
	 */
	private void setupAlimama(Context context, String slotId) {
		ExchangeViewManager manager = new ExchangeViewManager(this);
		manager.addWelcomeAds(slotId,
				new XpListenersCenter.WelcomeAdsListener() {

					@Override
					public void onError(String msg) {
					}

					@Override
					public void onFinish() {
						if(!isCan){
							if(Constants.psBean!=null&&!StringUtils.isEmpty(Constants.psBean.getUrlInfo())){
								mHandler.sendEmptyMessage(103);
							}else{
								isCan = true;
								skip();
							}
						}
					}

					@Override
					public void onShow(View view) {
					}

					@Override
					public void onDataReviced(Promoter data) {
					}

					@Override
					public void onCountdown(int count) {
						if(count==1){
							if(Constants.psBean!=null&&!StringUtils.isEmpty(Constants.psBean.getUrlInfo())){
								mHandler.sendEmptyMessageDelayed(103, 500);
							}else{
								isCan = true;
								skip();
							}
						}
					}
				}, 1000, 3000);
	}
	
	private Bitmap bitmap;
	/**
	 * Created on the main thread, so the delay thread and the ad callbacks post here to touch
	 * views. 101 sets bitmap as the ad background, 102 calls skip unless navigation has started,
	 * 103 shows the promo, and 109 stops the notification service.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				BitmapDrawable draw = new BitmapDrawable(bitmap);
				advImg.setBackgroundDrawable(draw);
				break;
			case 102:
				if(!isStart){
					isStart = true;
					skip();
				}
				break;
			case 103:
				 
				// Loads the promo into the ad view and reveals the skip button. The 102 posted
				// below leaves after 3 s unless the promo is tapped or skipped first.
				imageLoader.displayImage(Constants.psBean.getPicAddress(), advImg,GetImageLoaderUitl.getOptions(false, true, -1));
				delet.setVisibility(View.VISIBLE);
				
				isCan = true;
				mHandler.sendEmptyMessageDelayed(102, 3000);
				break;
			case 109:
				Intent intent4 = new Intent(StartActivity.this,NotificationService.class);
				stopService(intent4);
				break;
			}
		}
	};
	
	/**
	 * Opens the guide on the first launch of this version, otherwise the main screen with the
	 * stored version, the login result and fixed flags, then finishes. It neither checks nor sets
	 * isStart; callers handle that.
	 */
	public void skip(){
		MyLog.i("server_port", "shartAvticty");
		
		if(firstLoad){
			Intent intent = new Intent(StartActivity.this,GuideActivity.class);
			startActivity(intent);
			StartActivity.this.finish();
		}else{
			Intent intent = new Intent(StartActivity.this, MainActivitys.class);
			intent.putExtra("version", version);
			intent.putExtra("showHint", true);
			intent.putExtra("isFirstLogin", false);
			intent.putExtra("isLoginSuc", isLoginSuc);
			intent.putExtra("devlist", true);
			startActivity(intent);
			StartActivity.this.finish();
		}
	}
}
