/*
 * Holds app-wide state as public static fields next to fixed string and integer codes. The mutable
 * fields (login flag, current user, current song and lists, cached columns, screen size) are read
 * and written directly, with no accessors or locking. A value written from one screen or thread is
 * therefore seen by every other reader. They keep their values only for the life of the process,
 * and each field starts from the initializer shown. The static final fields are compile-time
 * constants, so the compiler copies their values into the code that uses them.
 */
package com.dravovel.scyt.constant;

import com.dravovel.scyt.advertise.Advertise;
import com.dravovel.scyt.common.MianBean;
import com.dravovel.scyt.common.PsBean;
import com.dravovel.scyt.localplay.LocalMusicMode;
import com.dravovel.scyt.mode.MusicItem;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.mode.ZhiBoType;
import com.dravovel.scyt.mycloudbox.UserMode;
import com.dravovel.scyt.topic.TopicCollection;

import java.util.ArrayList;
import java.util.List;

public class Constants {
	
	/**
	 * Not final, so callers may either change this list in place or assign a new one; anyone
	 * holding the old reference would not see the new list.
	 */
	public static List<SingleSong> delList = new ArrayList<SingleSong>();
	/**
	 * 是否登录，默认未登录
	 */
	public static boolean isLogin = false;
	/**
	 * 当前对象用户，登录后赋值
	 */
	public static UserMode userMode = null;
	/**
	 * 本地歌曲数量
	 */
	public static int localMusicCount = 0;
	/**
	 * 收藏歌曲数量
	 */
	public static int favoriteMusicCount = 0;
	/**
	 * 当前播放音乐
	 */
	public static SingleSong curSong = null;
	
	/**
	 * Starts null, as do curSong and curLocalSong, so readers must check for null until playback
	 * code assigns one.
	 */
	public static ZhiBo curZhiBo = null;
	
	public static LocalMusicMode curLocalSong = null;
	
	/**
	 * A separate object from curSongLists despite the near-identical name; adding to one does not
	 * change the other.
	 */
	public static List<SingleSong> curSongList = new ArrayList<>();
	
	/**
	 * These current-item strings start empty rather than null, so equals and length calls on them
	 * work before anything is assigned.
	 */
	public static String curColumnId = "";
	
	public static String curColumnName = "";
	
	public static String curProCode = "";
	
	public static String curProName = "";
	
	public static String curSongUrl = "";
	
	public static String curPlayLogo = "";
	
	public static String curSongName = "";
	
	public static String LocalUserId = "";
	
	public static TopicCollection topicCon = null;
	
	public static List<SingleSong> curSongLists = new ArrayList<SingleSong>();
	
	/**
	 * Independent of curSong; assigning one leaves the other unchanged.
	 */
	public static SingleSong curSongs = null;
	
	public static boolean IS_FIRST_SEARCH_YTB = true;
	
	public static List<Advertise> advertises = new ArrayList<Advertise>();
	
	public static String SEARCH_FEED = "";
	
	public static String IMAGE_FEED = "";
	
	public static String TEXTIMAGE_FEED = "";
	
	public static String INTERACTION_FEED = "";
	
	public static String ALBUM_BANNER = "";
	
	public static String HOME_SPLASH = "";
	public static String HOME_FEED = "";
	public static String HOME_INDEX = "";
	public static String HOME_HEADLINE = "";
	public static String GAME_HEADLINE = "";
	public static String GAME_FEED = "";
	
	public static boolean is_main = true;
	
	public static int screenWidth = 0;
	
	public static int screenHeight = 0;
	
	public static String IP = "";
	
	public static String LOCAL_PLAY_FLAG = "";
	
	/**
	 * The qualified name makes this forward reference legal. Because MODE_LIST_PLAY is a
	 * compile-time constant, its value is inlined, so curMode starts as "repeat" and not null.
	 */
	public static String curMode = Constants.MODE_LIST_PLAY;
	
	public static String curLocalMusic = "";
	
	/**
	 * Column layout codes are strings, so compare them with equals; == on a string built at run
	 * time compares identity and can fail even when the text matches.
	 */
	public static final String COLUMNTYPE_LIST = "1";
	
	public static final String COLUMNTYPE_GRID = "2";
	
	public static final String COLUMNTYPE_XINAGNQING = "3";
	
	public static final String PROVIDER_TYPE_TAB = "-2";
	
	public static final String PROVIDER_TYPE_OTHER = "1";
	
	public static final String PROVIDER_TYPE_SELF = "2";
	
	public static final String PROVIDER_TYPE_ZHI = "3";
	
	public static final String PROVIDER_TYPE_LOCAL = "4";
	
	public static final String FIRST_SET_SHOW_TYPE = "firstset";
	
	public static final String HOME_PAGE_SHOW_TYPE = "showtype";
	
	public static final String MY_NEWS_COUNT = "myNewsCount";
	
	public static final String SYS_NEWS_COUNT = "sysNewsCount";
	
	public static final String PLAY_MSG_TYPE = "scyt_";
	
	public static final String PLAY_MSG = "scyt_android.playmsg.info";
	
	public static final String IS_RECOMMEND = "0";
	
	/**
	 * The two play-mode strings shown; curMode starts as the list-play one.
	 */
	public static final String MODE_LIST_PLAY = "repeat";
	
	public static final String MODE_SINGLE_LOOP = "repeat-single";
	
	public static final String IS_NINE_SPACE_FLAG = "0";
	
	public static final String PLATFORMTYPE = "1";
	
	public static final String BUSINESS_TYPE_1 = "8";
	
	public static final String BUSINESS_TYPE_2 = "9";
	
	/**
	 * Boxed Integer constants: compare them with equals or after unboxing, because == between two
	 * Integer objects compares references.
	 */
	public static final Integer SEX_MAN = 0;
	
	public static final Integer SEX_WOMAN = 1;
	
	/**
	 * 主媒体库类型
	 */
	public static final String SEARCH_ITEM_TYPE_MUSIC = "4";
	/**
	 * 展示库类型
	 */
	public static final String SEARCH_ITEM_TYPE_ZHANJI = "3";
	
	/**
	 * 关联开发者账号
	 */
	public static final boolean RELEVANCE_DEV = false;
	
	public static final String WEIXIN_LOGIN_OPENID = "openId";
	/**
	 * 后台SD卡可分配容量限制30M
	 */
	public static final int SD_SIZE = 30;
	
	public final static String APPID = "YOUR_WECHAT_APP_ID";
	
	public static final String banner_judge = "linker2583781229caodan001";
	
	public static final String INSTALL_PATH = "/kenel";
	
	public static final String XIA_MI = "http://www.xiami.com/web/spark";
	
	public static final int SEND_TIME = 1000;
	
	public static final int SEND_TIME_COUNT = 20;
	
	public static final String PLAY_HINT_STR = "加载中...";
	
	public static final String PLAY_FAIL_STR = "播放失败";
	
	/**
	 * An outer list of inner lists that starts empty, with no inner lists; callers must add an
	 * inner list before indexing into it.
	 */
	public static ArrayList<ArrayList<MusicItem>> cacheMusic = new ArrayList<ArrayList<MusicItem>>();

	public static ArrayList<String> titleList = new ArrayList<String>();
	
	public static ArrayList<String> cacheColumn = new ArrayList<String>();
	
	public static ArrayList<ArrayList<ZhiBoType>> cacheZB = new ArrayList<ArrayList<ZhiBoType>>();

	public static ArrayList<String> titleListZB = new ArrayList<String>();
	
	public static ArrayList<String> cacheTypeIdZB = new ArrayList<String>();
	
	/**
	 * Starts null, as does psBean, until some caller assigns it.
	 */
	public static MianBean mianBean;
	
	public static PsBean psBean;
	
	public static final String SHARE_PREFERENCE_KEY_SEARCH_KEY = "searchkey";
	
	public static final String SHARE_PREFERENCE_KEY_LOCAL_MUSIC = "firstlocal";
	
	public static final String SHARE_PREFERENCE_KEY_PUSH = "push";
	
	public static final String SHARE_PREFERENCE_KEY_WIFI_SET = "wifiset";
	
	public static final String SHARE_PREFERENCE_LOCAL_KEY = "localnumkey";
	
	public static final String SHARE_PREFERENCE_TIPS = "istips";
	
	public static final String SHARE_PREFERENCE_SETTING_TIPS = "issettingtips";
	
	public static final String SHARE_PREFERENCE_NEW_MSG = "isnewmsg";
	
	public static final String SHARE_PREFERENCE_KEY_OFFLINE = "offline";
	
	public static final String SHARE_PREFERENCE_KEY_SETPWD = "setpwd";
	
	public static final String SHARE_PREFERENCE_KEY_DEVPWD = "devpwd";
	
	public static final String SHARE_PREFERENCE_KEY_DEVID = "devid";
	
	/**
	 * The key text begins with a space, so a preference stored under this constant is found only
	 * through this constant, not by retyping the word.
	 */
	public static final String SHARE_PREFERENCE_REMEMBER_PWD_KEY = " keeppassword";

	public static final String SHARE_PREFERENCE_LOGIN_PHONE = "loginphone";
	
	public static final String SHARE_PREFERENCE_LOGIN_PWD = "loginpassword";
	
	public static String beforeDeviceId = "";
	
	public static final String SHARE_PREFERENCE_IS_AUTO_LOGIN = "isautologin";
	
	/**
	 * Not final, so any code may reassign it at run time, as it may APP_type.
	 */
	public static String APP_name = "熊猫听听";
	
	public static final int VOLUME_PER = 5;
	
	public static String APP_type = "2";
	
	public static final String KEY_TELNET = "telnet";
	
	public static final String KEY_PWD = "pwd";
	
	public static String MAC = "";
	
	public static boolean is_clear_cache = true;
	
	public final static int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	
	public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
	
	public static boolean is_open_MobileAppTracker = false;

}
