/*
 * Shared mutable state for the whole app, held in public static fields without locking. It covers
 * screen metrics, device and session identity, login data, server-driven switches and names,
 * current playback, short audio, the sleep timer, the live room and statistics. Values last as
 * long as the process and start from the defaults here, so reads before assignment see empty
 * strings, false, zero or null. Only the bubble arrays and the balance error code are final.
 */
package com.dravovel.xlyt.constant;

import android.os.Environment;

import com.dravovel.xlyt.Api.User.UserLevelBean;
import com.dravovel.xlyt.Api.User.UserMode;
import com.dravovel.xlyt.Api.User.account.UserBean;
import com.dravovel.xlyt.Api.User.bean.LabelBean;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.module.play.reply.GuardBubble;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局常量与运行时状态
 */
public class Constants {

    /*** 屏幕宽高 */
    public static int screenWidth;
    /**
     * Both stay 0 until assigned, so any size computed from them before then is zero.
     */
    public static int screenHeight;
    /*** TabLayout 指示器宽度（px），启动时按 32dp 换算 */
    public static int TAB_INDICATOR_WIDTH;

    /*** 设备mac地址，游客身份 */
    public static String MAC = "";
    /*** 本机ip */
    public static String IP = "";
    public static String LocalUserId = "";
    /*** 定位城市 */
    public static String location = "";
    /*** 本地文件存储路径 */
    public static String filePath = Environment.getExternalStorageDirectory().getPath() + "/xlyt/";

    /*** token */
    public static String accessToken = "";
    public static String refreshToken = "";

    /*** 登录状态 */
    public static boolean isLogin = false;
    /**
     * These objects are null until assigned, so callers need a null check.
     */
    public static UserMode userMode;
    public static UserBean userBean;
    public static UserLevelBean levelBean;
    public static UserLevelBean intimacyLevelBean;
    /**
     * Starts empty rather than null, so it can be iterated at any time.
     */
    public static List<LabelBean.Label> labelList = new ArrayList<>();
    public static long loginTime;

    public static boolean is_ok = false;
    public static boolean is_can = false;

    /*** 系统开关 */
    public static boolean switchGiftOpen = false;
    /**
     * Every switch starts false, so each feature stays off until some code sets its switch.
     */
    public static boolean switchAdViewOpen = false;
    public static boolean switchTagOpen = false;
    public static boolean switchForceUpdate = false;
    public static boolean switchLevelOpen = false;
    public static boolean switchFansOpen = false;
    public static boolean switchGuardOpen = false;
    public static boolean switchMShopOpen = false;
    public static boolean switchSkinCenter = false;
    public static boolean switchQAOpen = false;
    public static boolean switchMall = false;
    public static boolean switchIntegralMall = false;
    public static boolean switchNewRadio = false;

    /*** 后台配置的名称 */
    public static String scoreName = "积分";
    public static String xnbName = "闲币";
    public static String shortAudioName = "短音频";
    public static String guardIcon = "";
    public static String duibaSignUrl = "";
    public static String QA_TAG_NAME = "问答";

    /*** 余额不足 */
    public static final int CODE_ERROR_BALANCE_NOT_ENOUGH = 3;

    /*** 后台运行 */
    public static boolean isBackground = false;
    /**
     * Set once, when the class first loads, not each time it is read. It holds milliseconds, and
     * any later update must be made by assignment.
     */
    public static long curMilliseconds = System.currentTimeMillis();

    /*** 播放状态 */
    public static String curColumnId = "";
    public static AlbumInfoBean curAlbum;
    public static AlbumInfoBean.AlbumSongInfo curSong;
    public static ProgramListModel.ProgramItem.ProgamlistEntity curEntity;
    public static List<AlbumInfoBean.AlbumSongInfo> tvDemandList;
    public static String currentInteractiveType = "";
    public static String modelType;
    public static boolean isStartPaySong = false;
    public static boolean needLoadLastSongProgress = false;
    public static int albumSortType = 1;
    public static boolean clickTab = false;

    /*** 短音频 */
    public static List<ShortAudioBean> shortAudioBeanList = new ArrayList<>();
    public static int shortAudioEnterType = 0;
    public static int shortAudioIndex = 0;
    public static int shortAudioPosition = 0;
    public static boolean shortAudioIsVisible = false;

    /*** 定时关闭 */
    public static boolean is_open_timer = false;
    public static String closeSelfType = "0";
    public static int allTimer = 0;

    /*** 直播间 */
    public static boolean isInChatRoom = false;
    public static boolean initColumnHistory = false;
    /**
     * Captures the moment the class loads; it does not follow the current date as time passes.
     */
    public static Date selectDate = new Date();
    public static String startDate = "";
    public static String endDate = "";
    public static String curToken = "";
    public static String curRedToken = "";
    public static String curAnchorRedbagId = "";
    public static String replyedUserIsAnchor = "";

    /*** 统计 */
    public static String modulesId = "";
    public static String modulesName = "";
    public static String shareDes = "";
    public static String WX_JUZHEN_USERID = "";

    /*** 轮播间隔 */
    public static int bannerDelayTime = 3000;

    /*** 守护气泡 */
    public static final String[] BUBBLE_NAMES = {"默认", "红色", "蓝色", "金色"};
    /**
     * Names, colours and drawables line up by index, four of each. A new bubble must be added to
     * all three arrays at the same position.
     */
    public static final String[] BUBBLE_COLORS = {"#ffffff", "#ff4d4d", "#4d94ff", "#ffcc33"};
    public static final int[] BUBBLE_PICS = {R.drawable.guard_bubble_default, R.drawable.guard_bubble_red,
            R.drawable.guard_bubble_blue, R.drawable.guard_bubble_gold};
    /**
     * Starts empty. The HashMap is not synchronized.
     */
    public static Map<String, GuardBubble> bubbleMap = new HashMap<>();
}
