/*
 * Holds the backend server addresses and turns them into full request URLs, and it also sends HTTP
 * requests, either through the FinalHttp helper or through an Apache HttpClient it builds itself.
 * Base prefixes such as BaseAddr, rongyun, wx_ip and User_Behavior are derived from ip when the
 * class is initialized. Each URL getter joins one of those prefixes with a path constant and any
 * segments the caller supplies. A caller gets the shared object from getInstants and builds a URL
 * with a getter. It then passes the URL either to a sendReqFinalHttp method, which reports through
 * an AjaxCallBack, or to onLinkNet, which posts form fields, waits for the reply and returns the
 * body as a string. The getters keep no per-instance state, so their output depends only on the
 * static prefix fields at the moment of the call.
 */
package com.dravovel.scyt.http;

import android.util.Log;

import com.dravovel.scyt.mode.RequestParam;
import com.dravovel.scyt.util.StringUtils;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpClentLinkNet {
	
	public static final boolean isTestVersion = false;
	public static final int DATABASE_VERSION = 201;
	public static final String SHAREPREFERENCE_FILENAME = "framekelmssp_scyt_200";
	public static final String SAVE_USER_PASSWORD = "";
	
	public static final String software_url = "http://www.vendor.example/download_test/cloudsoundplayer.apk";
	public static final String software_version = "2.3.0";
	
	public static final String firmware_url = "http://www.vendor.example/download_test/cloudsoundplayer.gz";
	public static final String firmware_version = "2014-11-21 12:05";
	
	//帮助手册
	public static final String connectDevUrl = "http://www.vendor.example/help/device/";
	public static final String helpUrl = "http://www.vendor.example/help/scyt/andr/";
	
	//内购
	public static final String gonAndSeeUrl1 = "https://store.example/shop/shop_auction_search.htm?spm=a320p.7692171.0.0&suid=2146149628&sort=default";
	public static final String gonAndSeeUrl2 = "http://h5.m.taobao.com/awp/core/detail.htm?id=520305451137";
	public static final String gonAndSeeUrl3 = "http://h5.m.taobao.com/awp/core/detail.htm?id=520304549060";
	
	
	
	/**
	 * Filled lazily by getInstants on its first call, then returned on every later call.
	 */
	private static HttpClentLinkNet instance = null;
    

    /** -------------------------定义URL地址-------------------------------- */
	public static  String BusinessmanID = "13769617961070";
	/**
	 * Root of every derived address below. It is read from the system property backend.url and
	 * falls back to the local default when that property is absent. The other prefixes are built
	 * from it by string concatenation during class initialization, so assigning a new value to ip
	 * later does not change rongyun, wx_ip, WX_Share_ip, User_Behavior or BaseAddr; those would
	 * have to be reassigned as well. The suffixes are appended without a separator, so the value
	 * must end with a slash.
	 */
	public static  String ip = System.getProperty("backend.url", "http://127.0.0.1:18080/");     //服务器地址   
	public static  String rongyun = ip+"rongcloud/srv/";
	public static String wx_ip = ip+"cloudSound/cloudtb/";
	public static  String WX_Share_ip = ip; 
	/**
	 * Prefix for the behaviour statistics paths read by the getBEHAVIOUR_ getters. Unlike wx_ip it
	 * has no trailing slash, so each path appended to it begins with one.
	 */
	public static  String User_Behavior =  ip+"businessAnalysis/srv" ; 
    public static  String BaseAddr =  ip+"sclhsrv/srv";   
    
    public static   boolean isOpenTestSetting = true;
    /**
     * Declared final, but not a compile-time constant, because wx_ip is a variable. Its text is
     * fixed once, at class initialization, from whatever wx_ip held at that moment.
     */
    public static  final String WEI_XING_ONLINE = wx_ip + "playerMusicWeiXin.action";
    
    public static  String WX_Share_Http = WX_Share_ip + "xjActivity/srv/";
    /**
     * Ends with a question mark so that getWeiXingWebUrl can append query parameters directly.
     * WEI_XING_SINGLE_WEB_SHARE below follows the same rule.
     */
    public static final String WEI_XING_WEB_SHARE = wx_ip + "control.action?";            //分享微信、微博网页
    public static final String WEI_XING_SINGLE_WEB_SHARE = wx_ip + "albumDetail.action?";          //单曲分享微信、微博网页
    
	/** ----------------公共数据接口-------------------- */
	public static final String CHOICE_URL = "/radio/index";                              //精选界面数据
	public static final String ADD_PERSONAL_RADIO = "/bespoke/save";         //保存预约节目
	public static final String CREATE_TIMING_PLAY_LIST = "/bespoke/recommend/list";        //定时预约节目
	public static final String PERSONAL_RADIO_LIST = "/bespoke/list/";               //获取预约节目
	public static final String DELETE_PERSONAL_RADIO = "/bespoke/delete/";            //删除已预约的节目
	public static final String ADD_FAVORITE_SONG = "/collect/add";           //添加收藏
	public static final String ADD_FAVORITE_ZHIBO = "/collect/addBroadcasting";           //添加广播台收藏
	public static final String REMOVE_FAVORITE_ZHIBO = "/collect/remove";           //取消广播台收藏
	public static final String COLLECT_ZHIBO_LIST = "/collect/broadcastingList";           //广播台收藏列表
	public static final String COLLECT_EDIT_ZHIBO_LIST = "/collect/editBroadcasting";           //编辑广播台收藏
	public static final String ACTIVATION_CMD = "/activation/command";				//设置密码
	public static final String ACTIVATION_CANCEL = "/activation/empty";				//密码取消
	public static final String REMOVE_FAVORITE_SONG = "/collect/remove";           //取消收藏
	public static final String IS_FAVORITE = "/collect/isCollect";						//是否已收藏
	public static final String FAVORITE_LIST_SONG = "/collect/songList/";							//我的收藏列表
	public static final String FAVORITE_LIST_ALBUM = "/collect/albumList/";							//我的收藏列表
	public static final String SORT_FAVORITE_LIST = "/collect/sort";							//对收藏进行排序
	public static final String POINTS_LIMIT = "/integral/upLimit";
	public static final String CHECK_FAVORITE = "/collect/check";
	public static final String SONG_LRC = "/wifimusicbox/song/lrc";
	public static final String SubscribeList = "/radio/userSubscribeList";
	public static final String AddUserSubscribe = "/radio/addUserSubscribe";
	public static final String LIVE_PROGRAM_LIST = "/radio/program/list";
	public static final String LIVE_LIST = "/radio/live/list";
	public static final String CHECK_COMMENT_NUMBER = "/commentary/vsPraise";
	public static final String SEND_OR_REPLY = "/commentary/speak";
	public static final String PRAISE_COMMENT = "/commentary/praise";
	public static final String COMMEND_HEAD_PORTRAIT = "/radio/praise_user";
	public static final String ZHIBO_LIST = "/radio/live/list";
	public static final String NEWS_LIST = "/radio/news_list/";
	public static final String PHOTONEWS_ADDRESS = "/radio/news_detail/";
	public static final String  EVENT_LIST= "/radio/coampaign_list/";
	public static final String EVENT_ADDRESS = "/radio/coampaign_detail/";
	public static final String MY_EVENT_LIST= "/campaign/user/list";
	public static final String	TOPIC_COMMENT= "/radio/topic";
	public static final String	TOPIC_LIST = "/radio/topic_list";
	public static final String	COMMENT_LIST = "/radio/comment_list";
	public static final String PLAY_ALBUM_TIME = "/choice/album/";
	public static final String LOCAL_CLOUMN_URL = "/radio/channelAlbumDetail/list/";
	public static final String UPLOAD_IMG = "/phoneUser/icon";
	public static final String ALBUM_FAVORITE = "/collect/addAlbum";
	public static final String CANCEL_ALBUM_FAVORITE = "/collect/deleteAlbum";
	public static final String CANCEL_ALBUM_FAVORITE_LIST = "/collect/editList";
	public static final String TAG_MENU_CONTENT = "/cloudtb/channel/channelType";
	public static final String TAG_TAB_HOMEPAGE = "/cloudtb/channel/channelIndex/";
	public static final String TAG_TAB_SECOND_COLUMN_LIST = "/cloudtb/channel/channelAlbum/list/";
	public static final String TAB_TAB_ZHANJI_LIST = "/cloudtb/channel/channelAlbumDetail/list/";
	public static final String PHONE_USER_ACTION = "/phoneUser/record";
	
    /** 第三方平台 */
    public final static String WEI_XING_TEXT = "http://203.0.113.231:9000/admin/cloudtb/playerMusicWeiXin.action?providerCode=109&columnId=13929469456470&musicId=13929470806640";
    
	/** --------------------同步多屏态接口------------------ */
	public static final String SMART_URL = "/smartKey/plist";
	public static final String TAG_LIST_URL = "/tag/list";
	public static final String TAG_ADD_URL = "/tag/add";
	public static final String TAG_REMOVE_URL = "/tag/remove";
	public static final String HISTORY_URL = "/play/hotAblum/";
	public static final String PLAY_HISTORY = "/play/playHisAblum";
	public static final String CONTENT_CLASSIFY = "/classification/channelType";
	public static final String CLASSIFY_CONTENT_URL = "/classification/channelIndex/";
	public static final String CLASSIFY_ZHUANJI_LIST = "/classification/channelAlbumDetail/list/";
	/** --------------------APP端相关接口------------------ */
	public static final String PINGDAO_QUERY = "/subscribe/list";
	public static final String PINGDAO_ADD = "/subscribe/add";
	public static final String PINGDAO_CANCEL = "/subscribe/remove/";
	public static final String PINGDAO_EDIT = "/subscribe/sort";
	/** --------------------用户认证接口------------------ */
	public static final String ACTIVATION = "/activation/message";				//激活
	public static final String ACTIVATION_CHECK = "/activation/verification";	//鉴权
	public static final String CHECK_PHONE = "/phoneUser/sendSMS";
	public static final String CHECK_NUM = "/phoneUser/valiCode";
	public static final String REG_USER_INFO = "/phoneUser/register";
	public static final String MY_MSG_INFO = "/phoneUser/login";
	public static final String MY_MSG_INFO_COMMIT = "/phoneUser/updateInfo";
	public static final String WECHAT_YES_INFO = "/phoneUser/vsWechat";
	public static final String RESET_PASSWORD = "/phoneUser/resetPassword";
	public static final String WECHAT_NO_INFO = "/phoneUser/reWechat";
	//消息列表
	public static final String MY_MESSAGE = "/message/list/";
	public static final String MY_POINTS = "/integral/totalScore/";
	 /** 直播分类接口    */
	public static final String QingTingZhiBo = "/qt/radio/category";
	public static final String QingTingZhiBoList = "/qt/radio/item";
	/** 音箱相关接口 */
	public static final String UPDATE_DEVICE = "/wifimusicbox/box/version/";
	public static final String BoxCurZhiBoInfo = "/qt/radio/live/current";
	public static final String SHOW_DEMO = "/wifimusicbox/show_index";
	public static final String RandomPlay = "/wifimusicbox/random";
	public static final String FEEDBACK = "/wifimusicbox/proposal/add";
	public static final String UPDATE = "/wifimusicbox/demand/version";
	public static final String ContentSear = "/wifimusicbox/search";
	public static final String ContentSearch = "/wifimusicbox/search";
	public static final String  DianBoXiangQing = "/wifimusicbox/demand/detail";
	public static final String ZhiBoPinDao = "/wifimusicbox/live/list";
	public static final String  BroadInfoAddr = "/wifimusicbox/live/current";
	public static final String DianBoList1 = "/wifimusicbox/demand/list";
	public static final String WIFI_PLAY_LIST = "/wifimusicbox/demand/playlist";
	public static final String  BoxInfoADD = "/wifimusicbox/demand/current";
	public static final String  BoxCurDianBoInfo = "/wifimusicbox/demand/current";
	public static final String  ADVERTISEMENT = "/wifimusicbox/getAllTrans";
	public static final String HOT_KEY = "/wifimusicbox/search/hotkey";
	
	public static final String PS_BEAN = "/radio/init/loadPage";
	public static final String GET_RADIO_BEAN = "/radio/live_djstudio/list/0";
	
	/** 预约接口    */
	public static final String BESPOKE_PAGE = "/radio/bespokePage/info";		//宝典菜单页
	public static final String BESPOKE_ADD = "/radio/bespoke/add";				//添加宝典
	public static final String BESPOKE_REMOVE = "/radio/bespoke/remove";		//删除宝典
	public static final String BESPOKE_SORT = "/radio/bespoke/sort";			//宝典排序
	
	public static final String DJ_STUDIO = "/djStudio/list";
	public static final String DJ_DETAILS = "/djStudio/details";
	public static final String DJ_CLICKMORE = "/djStudio/clickMore";
	
	public static final String IPHONE_START = "/phoneUser/iphoneStart";
	public static final String IPHONE_ONLINE = "/phoneUser/iphoneOnline";
	public static final String IPHONE_CLOSE = "/phoneUser/iphoneClose";
	
	public static final String ADVERTISE_LIST = "/advertise/list";  // 根据用户Id获取消息
	public static final String ADVERTISE_ADD = "/advertise/add"; // 添加消息
	
	/** 点赞接口    */
	public static final String APP_RAISE = "/radio/appraise";				//查询主播节目点赞数量
	public static final String ADD_APP_RAISE = "/radio/addAppraise";				//主播节目点赞
	public static final String SEND_APP_RAISE = "/radio/sendAppraise";				//用户节目点赞
	
	/** 订阅参数接口 */
	public static final String SUBSCRIBE_PARAM_ADD = "/subscribe/param/add";
	public static final String SUBSCRIBE_PARAM_REMOVE = "/subscribe/param/remove";
	public static final String SUBSCRIBE_PARAM_LIST = "/subscribe/param/list";
	
	/** 天天电台接口    */    
	public static final String	TT_REQ = "/ttdt/index";
	/**
	 * These four search paths already end with fixed segments and a slash, so the getTianTian
	 * getters only add the page number.
	 */
	public static final String	TT_HOTSONG = "/wifimusicbox/demand/search/26001/1/";
	public static final String	TT_HOTRANK = "/wifimusicbox/demand/search/26003/1/";
	public static final String	TT_SINGER = "/wifimusicbox/demand/search/26005/-1/";
	public static final String	TT_CLASSIFY = "/wifimusicbox/demand/search/26004/-1/";
	
	/**晶采接口    */    
	public static String	MAIN_DATA = "/wifimusicbox/sparkling_index";
	public static final String	JINGCAI = "/sparkling/list";
	public static final String	JINGCAITYPE = "/sparkling/category/";
	
	/** 表情和游戏接口 */
	public static final String GAME_LIST = "/game/list";			//游戏列表
	public static final String GAME_PLAY = "/game/play";			//游戏详情url
	public static final String RADIO_SONG_GAME = "/radio/song_game/";		//主播点歌
	
	public static final String GAME_DETAIL = "radio/game_detail";			//广播剧
	public static final String VOTE_DETAIL = "radio/vote_detail";			//投票
	
	public static final String BEHAVIOUR_APP = "/behaviour/app";			//CS统计
	public static final String BEHAVIOUR_FREQ = "/behaviour/freq";			//CS统计
	public static final String BEHAVIOUR_ALBUM = "/behaviour/album";			//CS统计
	public static final String BEHAVIOUR_news = "/behaviour/news";			//CS统计
	public static final String BEHAVIOUR_MODULES = "/behaviour/modules";			//CS统计
	public static final String BEHAVIOUR_DURATION = "/behaviour/duration";			//CS统计
	
	public static final String RADIO_LIVE_LIST = "/radio/live_list";
	public static final String RADIO_LIVE_LIST_NEW = "/radio/liveList_new";
	public static final String RADIO_PROGRAM_LIST = "/radio/program/list";
	
	 public static  String  _curColumnId = "2010";
	 public static final boolean isXJZhiBo = false;  // 是否切换成星晶电台接口标识
	 
	 /**
	  * Has no leading slash because it is joined to rongyun, which already ends in one.
	  */
	 public static final String RONGCLOUD_GETTOKEN = "rongcloud/getToken";	 //获取token
	
	 
	 

	
	/**
	 * Private, so instances come only from getInstants.
	 */
	private HttpClentLinkNet(){ }
	/**
	 * Returns the shared instance, creating it on the first call. The class has no instance
	 * fields, so the URL getters and senders behave the same whichever instance is used.
	 */
	public static HttpClentLinkNet getInstants(){
		if(instance == null){
			instance = new HttpClentLinkNet();
		}
		return instance;
	}
	/**
	 * Charset name used in three places: to encode the form body in onLinkNet, to decode the reply
	 * there, and as the content charset in getHttpClient.
	 */
	private static String UTF = "UTF-8";

	
	/**
	 * FinalHttp框架的 Get 请求(AjaxCallBack)--->默认请求时间 30000
	 * @param absolutePath  (URL)
	 * @param callBack
	 */
	public void sendReqFinalHttp_Get(String absolutePath,AjaxCallBack callBack) {
		// A new FinalHttp is built for each request. The timeout set here therefore applies only
		// to this call's client, and no settings are shared between calls. The outcome reaches the
		// caller through callBack, not through a return value.
		FinalHttp fh = new FinalHttp();
		// 设置超时时间
		fh.configTimeout(30000);
		fh.get(absolutePath, callBack);
	}
	
	/**
	 * FinalHttp框架的  Post 请求(AjaxCallBack)--->默认请求时间 30000
	 * @param absolutePath (URL)
	 * @param params       (参数)
	 * @param callBack
	 */
	public void sendReqFinalHttp_Post(String absolutePath,AjaxParams params,AjaxCallBack callBack) {
		// Same pattern as the GET sender: one fresh FinalHttp per call, so params and callBack
		// belong to this request alone.
		FinalHttp fh = new FinalHttp();
		// 设置超时时间
		fh.configTimeout(30000);
		fh.post(absolutePath, params, callBack);
	}
	
	/**
	 * FinalHttp框架的  	自定义 超时时间__Get 请求(AjaxCallBack)
	 * @param absolutePath
	 * @param callBack
	 * @param configTimeout
	 */
	public void sendReqFinalHttp_Get1(String absolutePath,AjaxCallBack callBack,int configTimeout) {
		// The caller's timeout is passed straight to FinalHttp with no range check.
		FinalHttp fh = new FinalHttp();
		// 设置超时时间
		fh.configTimeout(configTimeout);
		fh.get(absolutePath, callBack);
	}
	
	/**
	 * FinalHttp框架的	自定义 超时时间__Post 请求(AjaxCallBack)
	 * @param absolutePath
	 * @param params
	 * @param callBack
	 * @param configTimeout
	 */
	public void sendReqFinalHttp_Post1(String absolutePath,AjaxParams params,AjaxCallBack callBack,int configTimeout) {
		// POST counterpart of sendReqFinalHttp_Get1. It uses a fresh client per call and a
		// caller-chosen timeout that is not validated here.
		FinalHttp fh = new FinalHttp();
		// 设置超时时间
		fh.configTimeout(configTimeout);
		fh.post(absolutePath, params, callBack);
	}

	public String getOnWifiDian(){
		String onWifiDianPath = BaseAddr+HttpClentLinkNet.BoxCurDianBoInfo;
		return onWifiDianPath;
	}	
	
	/**
	 * Built the same way but with the live path, giving .../sclhsrv/srv/qt/radio/live/current.
	 */
	public String getOnWifiZhiPath(){
		String onWifiZhiPath = BaseAddr+HttpClentLinkNet.BoxCurZhiBoInfo;
		return onWifiZhiPath;
	}	
	
	public String getAddPingDaoPath(){
		String addPingdaoPath = BaseAddr+HttpClentLinkNet.PINGDAO_ADD;
		return addPingdaoPath;
	}
	/**
	 * Appends a slash and the device id taken from rp. For example, device id 42 gives
	 * .../sclhsrv/srv/subscribe/list/42. rp must be non-null, since getDevId is called on it.
	 */
	public String getQueryPingDaoPath(RequestParam rp){
		String queryPingdaoPath = BaseAddr+HttpClentLinkNet.PINGDAO_QUERY+"/"+rp.getDevId();
		return queryPingdaoPath;
	}
	
	public String getHomePagePath(String devId){
		String homepagePath = "";
		// When StringUtils.isNotEmpty rejects devId, the literal text devId takes its place, so
		// the URL always has a final segment. For example, abc gives
		// .../wifimusicbox/sparkling_index/abc, while an empty id gives
		// .../wifimusicbox/sparkling_index/devId.
		if(StringUtils.isNotEmpty(devId)){
			homepagePath = BaseAddr+HttpClentLinkNet.MAIN_DATA+"/"+devId;
		}else{
			homepagePath = BaseAddr+HttpClentLinkNet.MAIN_DATA+"/"+"devId";
		}
		return homepagePath;
	}
	
	public String getCheckActivationPath(){
		String checkActivationPath = BaseAddr+HttpClentLinkNet.ACTIVATION_CHECK;
		return checkActivationPath;
	}
	public String getSettingPwdUrl(){
		String settingPwdPath = BaseAddr+HttpClentLinkNet.ACTIVATION_CMD;
		return settingPwdPath;
	}
	public String getPwdCancelUrl(){
		String pwdCancelPath = BaseAddr+HttpClentLinkNet.ACTIVATION_CANCEL;
		return pwdCancelPath;
	}
	public String getJingCaiTypePath(String clumnId,String page){
		// JINGCAITYPE ends in a slash, so the column id follows it directly and the page comes
		// after one more slash. Column 7 and page 1 give .../sparkling/category/7/1.
		String jingCaiTypePath = BaseAddr+HttpClentLinkNet.JINGCAITYPE+clumnId+"/"+page;
		return jingCaiTypePath;
	}
	public String getJingCaiPath(){
		String jingCaiPath = BaseAddr+HttpClentLinkNet.JINGCAI;
		return jingCaiPath; 
	}
	
	public String getTabMenuContentPath(){
		String tabMenuPath = BaseAddr+HttpClentLinkNet.TAG_MENU_CONTENT;
		return tabMenuPath;
	}
	
	public String getTabHomepagePath(String channelid){
		// The channel id is appended straight after the trailing slash of TAG_TAB_HOMEPAGE.
		// Channel 4 gives .../cloudtb/channel/channelIndex/4.
		String tabHomepagePath = BaseAddr+HttpClentLinkNet.TAG_TAB_HOMEPAGE+channelid;
		return tabHomepagePath;
	}
	
	public String getTabSecondColumnListPath(String columnId,String pageIndex){
		// Column id and page are joined by one slash. Column 12 and page 3 give
		// .../cloudtb/channel/channelAlbum/list/12/3.
		String tabSecondColumnListPath = BaseAddr+HttpClentLinkNet.TAG_TAB_SECOND_COLUMN_LIST+columnId+"/"+pageIndex;
		return tabSecondColumnListPath;
	}
	
	public String getTabZhanjiList(String atypeId,String pageIndex){
		String tabZhanjiListPath = BaseAddr+HttpClentLinkNet.TAB_TAB_ZHANJI_LIST+atypeId+"/"+pageIndex;
		return tabZhanjiListPath;
	}
	
	public String getClassifyPath(){
		String ClassifyPath = BaseAddr+HttpClentLinkNet.CONTENT_CLASSIFY;
		return ClassifyPath;
	}
	
	public String getMusicListPath(String providerCode,String columnid,String page){
		// Each of the three segments is preceded by a slash. Provider p1, column 5 and page 2 give
		// .../wifimusicbox/demand/list/p1/5/2. getZhuanJiPath builds the identical URL from the
		// same inputs.
		String musicListPath = BaseAddr+HttpClentLinkNet.DianBoList1+"/"+providerCode+"/"+columnid+"/"+page;
		return musicListPath;
	}

	public String getZhiBoPath(String page){
		String zhiboPath = BaseAddr+HttpClentLinkNet.ZhiBoPinDao+"/"+page;
		return zhiboPath;
	}
	
	public String getNewZhiBoPath(String id) {
		// The id follows a single slash. Id 9 gives .../qt/radio/category/9.
		String zhiboPath = BaseAddr + HttpClentLinkNet.QingTingZhiBo + "/" + id;
		return zhiboPath;
	}
	
	public String getZhiBoListPath(String deviceId, String id, int page) {
		String zhiboPath = "";
		// An empty deviceId is replaced by the literal word deviceId, so the number of segments
		// stays fixed. An empty id, id 9 and page 1 give .../qt/radio/item/deviceId/9/1. page is
		// an int and is written in decimal.
		if (StringUtils.isEmpty(deviceId)) {
			zhiboPath = BaseAddr + HttpClentLinkNet.QingTingZhiBoList + "/"
					+ "deviceId" + "/" + id + "/" + page;
		} else {
			zhiboPath = BaseAddr + HttpClentLinkNet.QingTingZhiBoList + "/"
					+ deviceId + "/" + id + "/" + page;
		}
		return zhiboPath;
	}
	
	public String getRandomZhuanjiPath(String providerCode,String listId,String devId){
		// devId is concatenated as given, with no emptiness check. Under Java string
		// concatenation, a null value becomes the text null.
		String randomPath = BaseAddr+HttpClentLinkNet.RandomPlay+"/"+providerCode+"/"+listId+"/"+devId;
		return randomPath;
	}
	
	public String getPingDaoPath(String devid){
		// Produces the same URL as getQueryPingDaoPath for the same device id, because both add a
		// slash and the id after PINGDAO_QUERY.
		String pingdaoPath = BaseAddr+HttpClentLinkNet.PINGDAO_QUERY+"/"+devid;
		return pingdaoPath;
	}
	public String getCancelPingDaoPath(){
		// The returned URL ends with a slash because PINGDAO_CANCEL does.
		String cancelPingdaoPath = BaseAddr+HttpClentLinkNet.PINGDAO_CANCEL;
		return cancelPingdaoPath;
	}
	public String getEditPintDaoPath(){
		String editPingdaoPath = BaseAddr+HttpClentLinkNet.PINGDAO_EDIT;
		return editPingdaoPath;
	}
	public String getOnSearchKeyPath(String providerCode,String page){
		String onSearchKeyPath = BaseAddr+HttpClentLinkNet.ContentSearch+"/"+providerCode+"/"+page;
		return onSearchKeyPath;
	}
	public String getOnXiangqingPath(RequestParam rp){
		String onXiangqingPath = BaseAddr+HttpClentLinkNet.DianBoXiangQing;
		return onXiangqingPath;
	}
	public String getActivationPath(){
		String activationPath = BaseAddr+HttpClentLinkNet.ACTIVATION;
		return activationPath;
	}
	public String getZhuanJiPath(String provicderCode,String columnid,String page){
		String zhuanjiPath = BaseAddr+HttpClentLinkNet.DianBoList1+"/"+provicderCode+"/"+columnid+"/"+page;
		return zhuanjiPath;
	}
	public String getUpdateUrlPath(){
		// The result has no trailing slash, whereas getUpdateDevicePath below ends with one
		// inherited from UPDATE_DEVICE.
		String updateUrlPath = BaseAddr+HttpClentLinkNet.UPDATE;
		return updateUrlPath;
	}
	public String getUpdateDevicePath() {
		String updateUrlPath = BaseAddr+HttpClentLinkNet.UPDATE_DEVICE;
		return updateUrlPath;
	}
	
	public String getFeedBackPath(){
		String feedBackPath = BaseAddr+HttpClentLinkNet.FEEDBACK;
		return feedBackPath;
	}
	public String getTianTianReqPath(){
		String feedBackPath = BaseAddr+HttpClentLinkNet.TT_REQ;
		return feedBackPath;
	}
	/** 获取天天热歌 */
	public String getTianTianHotSong(int page){
		// Only the page is added. Page 3 gives .../wifimusicbox/demand/search/26001/1/3.
		String feedBackPath = BaseAddr+HttpClentLinkNet.TT_HOTSONG+""+page;
		return feedBackPath;
	}
	public String getTianTianHotRank(int page){
		String feedBackPath = BaseAddr+HttpClentLinkNet.TT_HOTRANK+""+page;
		return feedBackPath;
	}
	public String getTianTianSinger(int page){
		// Same shape with a different fixed prefix. Page 0 gives
		// .../wifimusicbox/demand/search/26005/-1/0.
		String feedBackPath = BaseAddr+HttpClentLinkNet.TT_SINGER+""+page;
		return feedBackPath;
	}
	public String getTianTianClassify(int page){
		String feedBackPath = BaseAddr+HttpClentLinkNet.TT_CLASSIFY+""+page;
		return feedBackPath;
	}
	
	/**
	 * HttpClient --- 发送URL   ---url 链接地址 和 参数集合
	 */
	public String onLinkNet(String url, List<NameValuePair> formparams) {
		// Starts as the empty string, which the caller receives on every early exit: a null url or
		// params, an empty params list, a non-200 status, or an exception thrown before a body is
		// read.
		String result = "";
		try {
			// These guards sit inside the try block, so both return the empty result rather than
			// throwing.
			if (null == formparams || url == null)	return result;
			// An empty list sends nothing. This method therefore never makes a POST that has no
			// form fields.
			if (formparams.size() > 0) {
				HttpPost request = new HttpPost(url);
				// Encodes the pairs as an application/x-www-form-urlencoded body in UTF-8. Any
				// encoding error lands in the catch block below.
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, UTF);
				request.setEntity(entity);

				// A new client and connection manager are built for each call, using the 2000 ms
				// timeouts from getHttpClient.
				HttpClient client = getHttpClient();
				try {
					HttpResponse execute = client.execute(request);

					// Only status 200 counts as success. Any other code, including other 2xx codes
					// such as 204, returns the empty result without reading the body. The finally
					// block still shuts the client down.
					if (execute.getStatusLine().getStatusCode() != 200)	return result;
					HttpEntity entity2 = execute.getEntity();
					// A response with no entity leaves null here. The next line then replaces any
					// value that StringUtils.isEmpty reports as empty with the empty string.
					result = (null == entity2) ? null : EntityUtils.toString(entity2, UTF);
					result = (StringUtils.isEmpty(result)?"":result);
				} finally {
					// Shuts down the per-call connection manager and releases its connections.
					// Each call makes a new client, so without this step a manager and its sockets
					// would remain after every request.
					client.getConnectionManager().shutdown();
				}
			}
		} catch (Exception e) {
			// Exceptions are logged under the tag error and swallowed. The caller receives result
			// as it stood when the exception occurred, so a network failure and an empty reply can
			// look the same to it.
			Log.e("error", "---> onLinkNet1() 发送错误 : " + e.getMessage());
		}
		return result;
	}

	/** 获取Httpclient */
	public static HttpClient getHttpClient() {
		// Builds a fresh client on every call. The method is static and reads only UTF, so it
		// needs no instance.
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);// 设置http协议版本
		HttpProtocolParams.setContentCharset(params, UTF);// 编码
		// With Expect: 100-continue, the client sends the request headers first and waits for the
		// server's go-ahead before it sends the form body.
		HttpProtocolParams.setUseExpectContinue(params, true);// 设置使用Expect - Continue握手

		// All three limits are 2000 ms: waiting for a pooled connection, opening the socket, and
		// waiting between reads. A server that stays silent for longer than two seconds causes a
		// timeout exception, which onLinkNet logs before returning the empty result.
		ConnManagerParams.setTimeout(params, 2000);// 从连接池获取链接的超时时间
		HttpConnectionParams.setConnectionTimeout(params, 2000);// 连接超时
		HttpConnectionParams.setSoTimeout(params, 2000);// 请求超时

		SchemeRegistry schReg = new SchemeRegistry();// 设置http/https支持
		// Registers both schemes on their default ports, so one client can reach both http and
		// https URLs built from ip.
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		// A thread-safe pooled manager. onLinkNet uses it for a single request and then shuts it
		// down.
		ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg); // 使用线程安全的连接管理来创建HttpClient
		return new DefaultHttpClient(conMgr, params);
	}
	
    /** 微信分享网页 */
    public String getWeiXingWebUrl(String providerCode,String pid) {
    	String webUrl = WEI_XING_WEB_SHARE+"providerCode="+providerCode+"&pid="+pid;
    	return webUrl;
    }
    /** 单歌曲微信分享网页 */
    public String getWeiXingSingleWebUrl(String providerCode,String pid) {
    	// Same query shape as getWeiXingWebUrl, placed after albumDetail.action? instead of
    	// control.action?.
    	String webUrl = WEI_XING_SINGLE_WEB_SHARE+"providerCode="+providerCode+"&pid="+pid;
    	return webUrl;
    }
    /** 获取广告消息 */
    public String getAdvertisementUrl(){
    	String url = BaseAddr+HttpClentLinkNet.ADVERTISEMENT;
    	return url;
    }
    /**
     * 获取样机演示信息
     * @return
     */
    public String getShowDemo(){
    	String url = BaseAddr+HttpClentLinkNet.SHOW_DEMO;
    	return url;
    }
    /**
     * 获取播放记录
     * @return
     */
    public String getPlayHistoryUrl(String deviceId){
    	// PLAY_HISTORY has no trailing slash, so one is added before deviceId. getHotAlbum
    	// differs, because HISTORY_URL already ends in a slash.
    	String url = BaseAddr+HttpClentLinkNet.PLAY_HISTORY+"/"+deviceId;
    	
    	return url;
    }
    /**
     * 获取同步多屏态列表
     * @return
     */
    public String getSmartUrl(String deviceId){
    	String url = BaseAddr+HttpClentLinkNet.SMART_URL+"/"+deviceId;
    	return url;
    }
    /**
     * 获取标签列表
     * @return
     */
    public String getTagList(String deviceId){
    	String url = BaseAddr+HttpClentLinkNet.TAG_LIST_URL+"/"+deviceId;
    	return url;
    }
    /** 添加标签 */
    public String getAddTagUrl() {
		String url = BaseAddr+HttpClentLinkNet.TAG_ADD_URL;
		return url;
	} 
    /** 删除标签 */
    public String getRemoveTagUrl() {
		String url = BaseAddr+HttpClentLinkNet.TAG_REMOVE_URL;
		return url;
	}
    public String getHotKeyUrl(){
    	String url = BaseAddr+HttpClentLinkNet.HOT_KEY;
    	return url;
    }
    
    public String getClassifyContentUrl(String channelId){
    	// CLASSIFY_CONTENT_URL ends in a slash, so channelId follows it directly. Channel 8 gives
    	// .../classification/channelIndex/8.
    	String url = BaseAddr+HttpClentLinkNet.CLASSIFY_CONTENT_URL+channelId;
    	return url;
    }
    
    /** 获取精选界面数据  */
    public String getChoicenessDataUrl(){
    	String url = BaseAddr+HttpClentLinkNet.CHOICE_URL;
    	return url;
    }
    
    public String getHotAlbum(String devid){
    	String url = "";
    	// An empty devid is replaced by the literal segment devid. The value abc gives
    	// .../play/hotAblum/abc, and an empty value gives .../play/hotAblum/devid.
    	if(StringUtils.isNotEmpty(devid)){
    		url = BaseAddr+HttpClentLinkNet.HISTORY_URL+devid;
    	}else{
    		url = BaseAddr+HttpClentLinkNet.HISTORY_URL+"devid";
    	} 
    	return url;
    }
    public String getClassifyZhuanjiList(String atypeId,String pageIndex ){
    	// The type id and page are separated by one slash. Type 3 and page 1 give
    	// .../classification/channelAlbumDetail/list/3/1.
    	String url = BaseAddr+HttpClentLinkNet.CLASSIFY_ZHUANJI_LIST+atypeId+"/"+pageIndex;
    	return url;
    }
    public String getMyMsgInfo(){
    	String url = BaseAddr+HttpClentLinkNet.MY_MSG_INFO;
    	return url;
    }
    public String getMyMsgInfoCommitURL(){
    	String url = BaseAddr+HttpClentLinkNet.MY_MSG_INFO_COMMIT;
    	return url;
    }
    public String getCheckPhoneURL(){
    	String url = BaseAddr+HttpClentLinkNet.CHECK_PHONE;
    	return url;
    }
    public String getCheckNumURL(){
    	String url = BaseAddr+HttpClentLinkNet.CHECK_NUM;
    	return url;
    }
    public String getRegUserInfoURL(){
    	String url = BaseAddr+HttpClentLinkNet.REG_USER_INFO;
    	return url;
    }
    public String getWeChatBean(){
    	String url = BaseAddr+HttpClentLinkNet.WECHAT_YES_INFO;
    	return url;
    }
    
    public String getWeChatNoInfo(){
    	String url = BaseAddr+HttpClentLinkNet.WECHAT_NO_INFO;
    	return url;
    }
    public String getSaveUserPasswordURL(){
    	String url = ""+BaseAddr;
    	return url;
    }
    public String getResetPasswordURL(){
    	String url = BaseAddr+HttpClentLinkNet.RESET_PASSWORD;
    	return url;
    }
    public String getMyMessageUrl(String lastId){
    	String url = "";
    	// With a lastId, the id follows the trailing slash of MY_MESSAGE, so 15 gives
    	// .../message/list/15. Without one, the URL ends at .../message/list/ with the slash kept.
    	if(StringUtils.isNotEmpty(lastId)){
    		url = BaseAddr+HttpClentLinkNet.MY_MESSAGE+lastId;
    	}else{
    		url = BaseAddr+HttpClentLinkNet.MY_MESSAGE;
    	}
    	return url;
    }
    public String getMyEventListUrl(){
    	String url = BaseAddr+HttpClentLinkNet.MY_EVENT_LIST;
    	return url;
    }
    public String getMyPoints(String phone){
    	String url = "";
    	// Same branching as getMyMessageUrl. A non-empty phone is appended after the trailing
    	// slash of MY_POINTS; otherwise the URL ends with that slash.
    	if(StringUtils.isNotEmpty(phone)){
    		url = BaseAddr+HttpClentLinkNet.MY_POINTS+phone;
    	}else{
    		url = BaseAddr+HttpClentLinkNet.MY_POINTS;
    	}
    	return url;
    }
    public String getLoginUrl(){ 
    	// Both this getter and getMyMsgInfo read MY_MSG_INFO, so they return the same URL.
    	String url = BaseAddr+HttpClentLinkNet.MY_MSG_INFO;
    	return url;
    }
    // 服务器地址/choice/album/栏目ID/专辑ID/设备ID
    public String getAlbumTimePlay(String columnId,String albumId,String deviceId){
    	// None of the segments is checked for emptiness. Column 1, album 2 and device 3 give
    	// .../choice/album/1/2/3.
    	String url = BaseAddr+HttpClentLinkNet.PLAY_ALBUM_TIME+columnId+"/"+albumId+"/"+deviceId;
    	return url;
    }
    public String getPersonalRadioListUrl(String devid){
    	// PERSONAL_RADIO_LIST ends in a slash, so devid is appended directly with no separator of
    	// its own.
    	String url = BaseAddr+HttpClentLinkNet.PERSONAL_RADIO_LIST + devid;
    	return url;
    }
    public String getCreateTimingPlayListUrl(){
    	String url = BaseAddr+HttpClentLinkNet.CREATE_TIMING_PLAY_LIST;
    	return url;
    }
    public String getAddPersonalRadioUrl (){
    	String url = BaseAddr+HttpClentLinkNet.ADD_PERSONAL_RADIO;
    	return url;
    }
    public String getDeletePersonalRadioUrl(String ids){
    	// ids is appended as a single segment after the trailing slash. Any separator the caller
    	// puts between several ids is kept as it is.
    	String url = BaseAddr+HttpClentLinkNet.DELETE_PERSONAL_RADIO+ids;
    	return url;
    }
    public String getAddFavoriteUrl (){
    	String url = BaseAddr+HttpClentLinkNet.ADD_FAVORITE_SONG;
    	return url;
    }
    public String getFavoriteZhiBoUrl (){
    	String url = BaseAddr+HttpClentLinkNet.ADD_FAVORITE_ZHIBO;
    	return url;
    }
    public String getCancelFavoriteUrl(){
    	String url = BaseAddr+HttpClentLinkNet.REMOVE_FAVORITE_SONG;
    	return url;
    }
    public String getIsFavoriteUrl(){
    	String url = BaseAddr+HttpClentLinkNet.IS_FAVORITE;
    	return url;
    }

    public String getCancelZhiBoFavoriteUrl(){
    	// REMOVE_FAVORITE_ZHIBO and REMOVE_FAVORITE_SONG hold the same path, so this returns the
    	// same URL as getCancelFavoriteUrl.
    	String url = BaseAddr+HttpClentLinkNet.REMOVE_FAVORITE_ZHIBO;
    	return url;
    }
    public String getFavoriteListUrl(){
    	// The URL ends with the slash carried by FAVORITE_LIST_SONG. getFavoriteAlbumListUrl does
    	// the same with FAVORITE_LIST_ALBUM.
    	String url = BaseAddr+HttpClentLinkNet.FAVORITE_LIST_SONG;
    	return url;
    }
    public String getFavoriteAlbumListUrl(){
    	String url = BaseAddr+HttpClentLinkNet.FAVORITE_LIST_ALBUM;
    	return url;
    }
    public String getSortFavoriteUrl(){
    	String url = BaseAddr+HttpClentLinkNet.SORT_FAVORITE_LIST;
    	return url;
    }
    public String getPointsLimitUrl(){
    	String url = BaseAddr+HttpClentLinkNet.POINTS_LIMIT;
    	return url;
    }
    public String getCheckFavoriteUrl(){
    	String url = BaseAddr+HttpClentLinkNet.CHECK_FAVORITE;
    	return url;
    }
    public String getSongLrcUrl(String providerCode,String songId){
    	// Provider p1 and song 10 give .../wifimusicbox/song/lrc/p1/10.
    	String url = BaseAddr+HttpClentLinkNet.SONG_LRC+"/"+providerCode+"/"+songId;
    	return url;
    }
    
    public String getSubscribeList(){
    	String url = BaseAddr+HttpClentLinkNet.SubscribeList;
    	return url;
    }
    
    public String getAddUserSubscribePath(){
    	String url = BaseAddr + HttpClentLinkNet.AddUserSubscribe;
    	return url;
    }
    
    public String getLiveProgramList(String programId){
    	// Adds a slash and programId after the program list path. getRADIO_PROGRAM_LIST uses the
    	// same path but adds no id.
    	String url = BaseAddr+HttpClentLinkNet.LIVE_PROGRAM_LIST+"/"+programId;
    	return url;
    }
    
    public String getLiveList(int pageIndex){
    	// LIVE_LIST and ZHIBO_LIST share one path, so this and getZhiBoListUrl return the same URL
    	// for the same page.
    	String url = BaseAddr+HttpClentLinkNet.LIVE_LIST+"/"+pageIndex;
    	return url;
    }
    

    public String sendOrReplyCommentURL(){
    	String url = BaseAddr+HttpClentLinkNet.SEND_OR_REPLY;
    	return url;
    }
    
    public String praiseCommentURL(){
    	String url = BaseAddr+HttpClentLinkNet.PRAISE_COMMENT;
    	return url;
    }
    
    public String getCheckCommentNumURL(){
    	String url = BaseAddr+HttpClentLinkNet.CHECK_COMMENT_NUMBER;
    	return url;
    }
    
    public String getCommendHeadPortraitURL(){
    	String url = BaseAddr+HttpClentLinkNet.COMMEND_HEAD_PORTRAIT;
    	return url;
    }
    
    public String getNewsListUrl(String categoryId){
    	// NEWS_LIST ends in a slash, so categoryId is appended directly. getEventListUrl follows
    	// the same rule with EVENT_LIST.
    	String url = BaseAddr + HttpClentLinkNet.NEWS_LIST+categoryId;
    	return url;
    }
    public String getEventListUrl(String categoryId){
    	String url = BaseAddr + HttpClentLinkNet.EVENT_LIST+categoryId;
    	return url;
    }

    public String getTopicUrl(){
    	String url = BaseAddr + HttpClentLinkNet.TOPIC_COMMENT;
    	return url;
    }
    public String getTopicListUrl(String channelId,int pageIndex,int sum){
    	// Channel c1, page 2 and sum 20 give .../radio/topic_list/c1/2/20.
    	String url = BaseAddr + HttpClentLinkNet.TOPIC_LIST +"/"+channelId+"/"+ pageIndex+"/"+ sum;
    	return url;
    }
    public String getLiveListUrl(String channelId ,int sum,String type){
    	// The segments are channel, then sum, then type. Channel c1, sum 10 and type a give
    	// .../radio/liveList_new/c1/10/a.
    	String url = BaseAddr + HttpClentLinkNet.RADIO_LIVE_LIST_NEW +"/"+channelId+ "/"+sum+ "/"+type;
    	return url;
    }
    public String getCommentListUrl(){
    	String url = BaseAddr + HttpClentLinkNet.COMMENT_LIST ;
    	return url;
    }
    public String getZhiBoListUrl(int pageIndex){
    	String url = BaseAddr + HttpClentLinkNet.ZHIBO_LIST +"/"+pageIndex;
    	return url;
    }
    //获取本地电台栏目列表 
   public String getLocalCloumnURL(String atypeId,String pageIndex){
	   // The type id follows the trailing slash of LOCAL_CLOUMN_URL, and the page comes after one
	   // more slash. Type 6 and page 2 give .../radio/channelAlbumDetail/list/6/2.
	   String url = BaseAddr + HttpClentLinkNet.LOCAL_CLOUMN_URL+atypeId+"/"+pageIndex;	   
	   return url;
   }	
   
   public String getAlbumFavoriteUrl(){
	   String url = BaseAddr+HttpClentLinkNet.ALBUM_FAVORITE;
	   return url;
   }
   public String getCancelAlbumFavoriteUrl(){
	   String url = BaseAddr+HttpClentLinkNet.CANCEL_ALBUM_FAVORITE;
	   return url; 
   }
   public String getCancelAlbumFavoriteListUrl(){
	   String url = BaseAddr+HttpClentLinkNet.CANCEL_ALBUM_FAVORITE_LIST;
	   return url; 
   }
   
   public String getUploadImg(){
	   String url = BaseAddr+HttpClentLinkNet.UPLOAD_IMG;
	   return url;
   }
   public String getPhoneUserActionUrl(){
	   String url = BaseAddr+HttpClentLinkNet.PHONE_USER_ACTION;
	   return url;
   }
	public String getCollectZhiBoListUrl() {
		String url = BaseAddr+HttpClentLinkNet.COLLECT_ZHIBO_LIST;
		return url;
	}
	public String getCOLLECT_EDIT_ZHIBO_LIST() {
		String url = BaseAddr+HttpClentLinkNet.COLLECT_EDIT_ZHIBO_LIST;
		return url;
	}
	
	
	public String getAPP_RAISE() {
		String url = BaseAddr+HttpClentLinkNet.APP_RAISE;
		return url;
	}
	
	public String getADD_APP_RAISE() {
		String url = BaseAddr+HttpClentLinkNet.ADD_APP_RAISE;
		return url;
	}
	
	public String getSEND_APP_RAISE(String id) {
		// Unlike its neighbours, this getter appends a slash and an id. Id 5 gives
		// .../radio/sendAppraise/5.
		String url = BaseAddr+HttpClentLinkNet.SEND_APP_RAISE+"/"+id;
		return url;
	}
	
	public String getADVERTISE_LIST() {
		String url = BaseAddr+HttpClentLinkNet.ADVERTISE_LIST;
		return url;
	}
	
	public String getADVERTISE_ADD() {
		String url = BaseAddr+HttpClentLinkNet.ADVERTISE_ADD;
		return url;
	}
	
	public String getIPHONE_START() {
		String url = BaseAddr+HttpClentLinkNet.IPHONE_START;
		return url;
	}
	
	public String getIPHONE_ONLINE() {
		String url = BaseAddr+HttpClentLinkNet.IPHONE_ONLINE;
		return url;
	}
	
	public String getIPHONE_CLOSE() {
		String url = BaseAddr+HttpClentLinkNet.IPHONE_CLOSE;
		return url;
	}
	
	public String getDJ_STUDIO() {
		String url = BaseAddr+HttpClentLinkNet.DJ_STUDIO;
		return url;
	}
	
	public String getDJ_DETAILS() {
		String url = BaseAddr+HttpClentLinkNet.DJ_DETAILS;
		return url;
	}

	public String getDJ_CLICKMORE() {
		String url = BaseAddr+HttpClentLinkNet.DJ_CLICKMORE;
		return url;
	}
	
	public String getPS_BEAN() {
		String url = BaseAddr+HttpClentLinkNet.PS_BEAN;
		return url;
	}
	
	public String getGET_RADIO_BEAN() {
		String url = BaseAddr+HttpClentLinkNet.GET_RADIO_BEAN;
		return url;
	}
	
	public String getBESPOKE_PAGE() {
		String url = BaseAddr+HttpClentLinkNet.BESPOKE_PAGE;
		return url;
	}
	
	public String getBESPOKE_ADD() {
		String url = BaseAddr+HttpClentLinkNet.BESPOKE_ADD;
		return url;
	}
	
	public String getBESPOKE_REMOVE() {
		String url = BaseAddr+HttpClentLinkNet.BESPOKE_REMOVE;
		return url;
	}

	public String getBESPOKE_SORT() {
		String url = BaseAddr+HttpClentLinkNet.BESPOKE_SORT;
		return url;
	}
	
	public String getRONGCLOUD_GETTOKEN() {
		String url = rongyun+HttpClentLinkNet.RONGCLOUD_GETTOKEN;
		return url;
	}
	public String getRADIO_PROGRAM_LIST() {
		String url = BaseAddr+HttpClentLinkNet.RADIO_PROGRAM_LIST;
		return url;
	}
	public String getSUBSCRIBE_PARAM_ADD() {
		String url = BaseAddr+HttpClentLinkNet.SUBSCRIBE_PARAM_ADD;
		return url;
	}
	public String getSUBSCRIBE_PARAM_REMOVE() {
		String url = BaseAddr+HttpClentLinkNet.SUBSCRIBE_PARAM_REMOVE;
		return url;
	}
	public String getSUBSCRIBE_PARAM_LIST() {
		String url = BaseAddr+HttpClentLinkNet.SUBSCRIBE_PARAM_LIST;
		return url;
	}
	public String getGAME_LIST() {
		String url = BaseAddr+HttpClentLinkNet.GAME_LIST;
		return url;
	}
	
	public String getGAME_PLAY() {
		String url = BaseAddr+HttpClentLinkNet.GAME_PLAY;
		return url;
	}
	
	public String getBEHAVIOUR_APP() {
		String url = User_Behavior+HttpClentLinkNet.BEHAVIOUR_APP;
		return url;
	}
	public String getBEHAVIOUR_FREQ() {
		String url = User_Behavior+HttpClentLinkNet.BEHAVIOUR_FREQ;
		return url;
	}
	public String getBEHAVIOUR_ALBUM() {
		String url = User_Behavior+HttpClentLinkNet.BEHAVIOUR_ALBUM;
		return url;
	}
	public String getBEHAVIOUR_news() {
		String url = User_Behavior+HttpClentLinkNet.BEHAVIOUR_news;
		return url;
	}
	public String getBEHAVIOUR_MODULES() {
		String url = User_Behavior+HttpClentLinkNet.BEHAVIOUR_MODULES;
		return url;
	}
	public String getBEHAVIOUR_DURATION() {
		// Like the other behaviour getters, this reads User_Behavior at call time. Reassigning
		// that field takes effect here, but a later change to ip alone does not.
		String url = User_Behavior+HttpClentLinkNet.BEHAVIOUR_DURATION;
		return url;
	}
}
