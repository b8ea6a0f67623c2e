/*
 * Runs the launch screen: it reads where the app was opened from, shows an optional splash ad, and
 * then hands off to the guide or main screen. onCreate reads the source first. A web link URI goes
 * to h5LaunchApp, a first-instance launch goes to handleIntent, and a launch while the task
 * already exists goes to handlePush, which navigates at once and finishes. loadFram then builds
 * the views, records first-run state and requests a common access token. A successful token
 * response stores it, fires several config requests, starts services, and reaches jumpToMain
 * either directly or after the init call. Message 102 (a three-second fallback), the countdown
 * runnable, the skip button and the ad callbacks then race to call skip(), and bFinish lets only
 * the first of the guarded paths navigate.
 */
package com.dravovel.xlyt.module.homepage;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gridsum.tracker.GridsumWebDissector;
import com.hubcloud.adhubsdk.AdListener;
import com.hubcloud.adhubsdk.SplashAd;
import com.hubcloud.adhubsdk.internal.AdHubImpl;
import com.hzlh.sdk.constant.YConfig;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YImageView;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.igexin.sdk.PushManager;
import com.dravovel.xlyt.Api.User.UserApi;
import com.dravovel.xlyt.Api.User.bean.LabelBean;
import com.dravovel.xlyt.Api.init.InitApi;
import com.dravovel.xlyt.Api.init.InitBean;
import com.dravovel.xlyt.Api.init.ScoreNameBean;
import com.dravovel.xlyt.Api.init.SystemMenuBean;
import com.dravovel.xlyt.Api.init.SystemSwitchBean;
import com.dravovel.xlyt.Api.init.TokenBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.Api.song.SongApi;
import com.dravovel.xlyt.Api.song.SongInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragmentActivity;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.service.PushIntentService;
import com.dravovel.xlyt.components.service.PushService;
import com.dravovel.xlyt.components.service.RefreshTokenService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.components.webinfo.SaBiWebActivity;
import com.dravovel.xlyt.constant.AdHubConstant;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.anchor.info.AnchorInfoDetailActivity;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.radio.RadioStationActivity;
import com.dravovel.xlyt.module.shortAudio.ShortAudioActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.util.WechatMatrixUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

/**
 * 启动页，初始化sp等相关内容
 *
 */
public class StartActivity extends AppFragmentActivity implements View.OnClickListener {

    /**
     * Window in milliseconds within which a second back press ends the process (see onKeyDown).
     */
    private long waitTime = 2000;
    /**
     * Time of the last back press that showed the exit toast. Because it starts at 0, the first
     * press always falls outside the window.
     */
    private long touchTime = 0;
    /**
     * The three version fields are filled from PackageInfo in initData. version is later forwarded
     * as an extra to the main screen and the web screen.
     */
    private String version;//版本号
    private PackageInfo info;//版本号
    private int versionCode;//版本号

    /**
     * Set in initData when no "isshow" flag exists for the current versionCode. It decides between
     * the guide and the main screen, and whether the init call runs at all.
     */
    private boolean firstLoad = false;
    RelativeLayout advertisement_layout;
    private YImageView advImg;
    /**
     * Skip button. It is made visible only after the image ad loads, and the countdown runnable
     * rewrites its text each second.
     */
    private TextView delet;
    /**
     * Set by whichever guarded path calls skip() first. The timer message, the countdown and the
     * skip button check it so that they navigate only once among them.
     */
    boolean bFinish = false;
    /**
     * Set in onPause. Once true, the countdown stops rescheduling itself, and onResume sends
     * message 102 instead so that the screen still moves on.
     */
    boolean bReadAdv = false;
    /**
     * Becomes true only when the token response carries an object. onResume needs it before it
     * will trigger the exit.
     */
    boolean isTokenSuccess = false;
    private ImageView frame;
    /**
     * The deep-link fields from here down start as null or empty strings. handleIntent,
     * h5LaunchApp or handlePush fill them, and skip() copies them into the main screen's intent
     * extras.
     */
    private String channelId;
    private String columnId;
    private String type;
    private String webUrl = "";
    private String tittle = "";
    private String h5Type;
    private String albumId = "";
    private String songId = "";
    private String videoId = "";
    private String anchorId = "";
    private String questionId = "";
    private String informationId = "";
    private String videoCollectionId = "";
    private String shortAudioId = "";
    private String expertId = "";
    private String radioStationId = "";
    private String radioModelType = "";
    private String radioName = "";
    /**
     * Set from the program-list response in getProgramList and then read by gotoLivePlay into the
     * shared current entity.
     */
    private String broadcastName;
    private String playUrl = "";
    private String imgUrl = "";
    private String shareUrl = "";
    private String activityId = "";
    /**
     * Result of the init call. It stays null on first load or when init returns nothing; then
     * jumpToMain shows no ad and a tap on the ad image does nothing.
     */
    private InitBean initBean;
    private String createTime = "";
    private String resourceId = "";
    private String channelLogo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, and setContentView runs later
        // in initView, so this call has to stay ahead of loadFram.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,//全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Prepares the ad constants that jumpToMain and initAdHub later read (APP_ID and
        // SPLASH_AD_UNIT_ID).
        AdHubConstant.init(this);
        Uri uri = getIntent().getData(); //解析h5跳转的数据
        YLog.i("h5 launch app uri = " + uri);

        // Without a data URI, the launch came from the launcher or a push notification.
        if (uri == null) {
            // When another activity already roots this task, the push extras are dispatched
            // straight to their target screen. This instance then finishes without showing an ad
            // or fetching a token, and the return skips loadFram.
            if (!isTaskRoot()) {//防止多次在桌面启动app(进入第二个Start)
                handlePush(getIntent());
                finish();
                return;
            } else {
                // For a fresh task, handleIntent only records the ids. Navigation waits until
                // skip() forwards them to the main screen.
                handleIntent();
            }
        } else {
            // A web link stores its ids in fields that skip() forwards.
            h5LaunchApp(uri);
        }
        GridsumWebDissector.getInstance().enableActivityTracking(getApplication());
        // Runs after the launch source is parsed, so that the fields skip() forwards are already
        // set when any exit path fires.
        loadFram();
        Util.locate(this);
    }

    private void loadFram() {
        // Views and flags must exist before the token callback runs. jumpToMain uses advImg and
        // delet, and the callback reads firstLoad set by initData.
        initView();
        initData();
        getCommonToken();
    }

    private void initView() {
        frame = new ImageView(this);
        frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frame.setImageResource(R.drawable.start);
        frame.setScaleType(ImageView.ScaleType.FIT_XY);
        // The layout supplies advertisement_img, delet and the adhub_frame_layout container that
        // initAdHub fills with the third-party splash ad.
        setContentView(R.layout.advertisement_activity);
        advImg = (YImageView) findViewById(R.id.advertisement_img);
        advImg.setOnClickListener(this);
        advertisement_layout = (RelativeLayout) findViewById(R.id.advertisement_layout);

        delet = (TextView) findViewById(R.id.delet);
        delet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the timer or countdown has already navigated, a late tap does nothing.
                if (!bFinish) {
                    skip();
                    bFinish = true;
                }
            }
        });
    }

    private void initData() {
        try {
            // Package info supplies versionName and versionCode. The code below reads info without
            // checking the outcome of this call.
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The flag key includes the versionCode; for example, code 57 gives "isshow57". An empty
        // value means this version has never started, so the flag is set to "yes", and on each
        // such first start the current time is stored under firstInstallTime.
        if (StringUtils.isEmpty(SharePreferenceDataUtil.getSharedStringData(this, "isshow" + info.versionCode))) {
            firstLoad = true;
            SharePreferenceDataUtil.setSharedStringData(this, "isshow" + info.versionCode, "yes");
            String installTime = DateUtil.getNowDateStr("yyyy-MM-dd HH:mm:ss");
            YLog.i("====installTime==== " + installTime);
            SPUtils.getInstance(this).putString("firstInstallTime", installTime);
        }

        // A new value is derived from the current clock on every launch.
        Constants.LocalUserId = String.valueOf(System.currentTimeMillis());
        // The "version" pref is empty only until it is first stored. That first time also sets
        // firstset and turns push on by default; later launches only refresh the fields from
        // PackageInfo and do not rewrite the pref.
        if (StringUtils.isEmpty(SharePreferenceDataUtil.getSharedStringData(this, "version").trim())) {
            SharePreferenceDataUtil.setSharedBooleanData(this, "firstset", true);
            try {
                version = info.versionName;
                versionCode = info.versionCode;
                SharePreferenceDataUtil.setSharedStringData(this, "version", version);
                SharePreferenceDataUtil.setSharedIntData(this, "versioncode", versionCode);
                SharePreferenceDataUtil.setSharedBooleanData(this, "push", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            version = info.versionName;
            versionCode = info.versionCode;
        }
        SharePreferenceDataUtil.setSharedBooleanData(this, "versionFlag", true);
        Constants.is_ok = true;
        Constants.is_can = true;
        // Clears the cached radio list at every launch.
        SPUtils.getInstance(this).putObj("radiolist", null);
    }

    /**
     * 获取通用accessToken
     */
    private void getCommonToken() {
        // Starts the chain that every later network call depends on. Nothing moves the screen on
        // until this returns a result with an object.
        new InitApi().getCommonToken(this, new AppCallBack<TokenBean>(this, true) {
            @Override
            public void onResultOk(TokenBean result) {
                super.onResultOk(result);
                if (result != null && result.getObject() != null) {
                    isTokenSuccess = true;
                    Constants.refreshToken = result.getObject().getRefreshToken();
                    Constants.accessToken = result.getObject().getAccessToken();
                    // The token goes into the shared header map before the config requests below
                    // are sent, so that those requests carry it.
                    YConfig.headerMap.put("accessToken", Constants.accessToken);
                    // Schedules the token refresh from the expiry value in the response.
                    RefreshTokenService.getInstence().setCountDownTimer(result.getObject().getExpires());
                    initSystemSwitch();
                    getSystemMenu();
                    getScoreName();
                    // Fetches two level rule sets, one for the argument "2" and one for "1".
                    UserInfo.getLevelRule(StartActivity.this,"2");
                    UserInfo.getLevelRule(StartActivity.this,"1");
                    RefreshTokenService.getInstence().autoLogin();
                    //初始化init接口
                    if (firstLoad) {
                        jumpToMain();
                    } else {
                        initApp();
                    }
                    UploadUserAction.IphoneOnline();
                    // Services and push registration start only after a token exists.
                    initService();
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // On a null response, waits two seconds and asks again, repeating until a result
                // arrives. Meanwhile no exit timer has been scheduled, so the splash stays up.
                SystemClock.sleep(2000);
                getCommonToken();
            }
        });

    }

    private void initApp() {
        // Both outcomes call jumpToMain, so the exit timer is always armed. On success initBean is
        // stored first because jumpToMain reads it.
        new InitApi().init(this, new CallBack<InitBean>(this) {
            @Override
            public void onResultOk(InitBean result) {
                super.onResultOk(result);
                initBean = result;
                jumpToMain();
            }

            @Override
            public void onNull() {
                super.onNull();
                jumpToMain();
            }
        });
    }

    /**
     * 是否开启礼物打赏，直播广告
     */
    private void initSystemSwitch() {
        new InitApi().getSystemSwitch(this, new CallBack<SystemSwitchBean>(this) {
            @Override
            public void onResultOk(SystemSwitchBean result) {
                super.onResultOk(result);
                // A switch is only ever turned on here, and only when its value is exactly "1".
                // For example, key KEY_GIFTBOX with value "1" sets switchGiftOpen, while value "0"
                // leaves it as it was.
                List<SystemSwitchBean.ConBean> switchList = result.getCon();
                for (SystemSwitchBean.ConBean conBean : switchList) {
                    String key = conBean.getKey();
                    String value = conBean.getValue();
                    if ("KEY_GIFTBOX".equals(key) && "1".equals(value)) {
                        Constants.switchGiftOpen = true;
                    }
                    if ("KEY_ADVIEW".equals(key) && "1".equals(value)) {
                        Constants.switchAdViewOpen = true;
                    }
                    if ("USER_LABEL".equals(key) && "1".equals(value)) {
                        Constants.switchTagOpen = true;
                    }
                    if ("KEY_FORCE_UPLEVEL".equals(key) && "1".equals(value)) {
                        Constants.switchForceUpdate = true;
                    }
                    if ("KEY_LEVEL_CONFIGURATION".equals(key) && "1".equals(value)) {
                        Constants.switchLevelOpen = true;
                    }
                    if ("KEY_FANS_CONFIGURATION".equals(key) && "1".equals(value)) {
                        Constants.switchFansOpen = true;
                    }
                    if ("KEY_GUARD_CONFIGURATION".equals(key) && "1".equals(value)) {
                        Constants.switchGuardOpen = true;
                    }
                    if ("KEY_GOODS_CONFIGURATION".equals(key) && "1".equals(value)) {
                        Constants.switchMShopOpen = true;
                    }

                    if ("KEY_SKIN_CONFIGURATION".equals(key) && "1".equals(value)) {
                        Constants.switchSkinCenter = true;
                    }

                    if ("KEY_MY_QUESTION".equals(key) && "1".equals(value)) {
                        Constants.switchQAOpen = true;
                    }
                    if ("KEY_MY_MALL".equals(key)&&"1".equals(value)) {
                        Constants.switchMall = true;
                    }
                    if ("KEY_MY_INTEGRALMALL".equals(key)&&"1".equals(value)) {
                        Constants.switchIntegralMall = true;
                    }

                    if ("CHINA_RADIO_STATION".equals(key) && "1".equals(value)) {
                        Constants.switchNewRadio = true;
                    }
                }
                // The tag list is fetched only on the first start of a version, and only when the
                // USER_LABEL switch was turned on above.
                if (firstLoad && Constants.switchTagOpen) {
                    getTagList();
                }
            }
        });
    }

    private void getScoreName() {
        // Cached names are applied first so the labels are available before the network replies.
        // Each non-empty value in the response then overwrites both the constant and its cache
        // entry.
        String guardIcon = SPUtils.getInstance(this).getString("guardIcon");
        String sName = SPUtils.getInstance(this).getString("scoreName");
        String shortName = SPUtils.getInstance(this).getString("shortAudioName");
        String vName = SPUtils.getInstance(this).getString("xnbName");
        if (!TextUtils.isEmpty(guardIcon)) {
            Constants.guardIcon = guardIcon;
        }
        if (!TextUtils.isEmpty(sName)) {
            Constants.scoreName = sName;
        }
        if (!TextUtils.isEmpty(vName)) {
            Constants.xnbName = vName;
        }
        if (!TextUtils.isEmpty(shortName)) {
            Constants.shortAudioName = shortName;
        }
        new InitApi().getScoreName(this, new CallBack<ScoreNameBean>(this) {
            @Override
            public void onResultOk(ScoreNameBean result) {
                super.onResultOk(result);
                if (result.getObject() != null && !TextUtils.isEmpty(result.getObject().getGuardIcon())) {
                    Constants.guardIcon = result.getObject().getGuardIcon();
                    SPUtils.getInstance(StartActivity.this).putString("guardIcon", Constants.guardIcon);
                }
                if (result.getObject() != null && !TextUtils.isEmpty(result.getObject().getIntegralAlias())) {
                    Constants.scoreName = result.getObject().getIntegralAlias();
                    SPUtils.getInstance(StartActivity.this).putString("scoreName", Constants.scoreName);
                }
                if (result.getObject() != null && !TextUtils.isEmpty(result.getObject().getShortAudioPlateName())) {
                    Constants.shortAudioName = result.getObject().getShortAudioPlateName();
                    SPUtils.getInstance(StartActivity.this).putString("shortAudioName", Constants.shortAudioName);
                }
                if (result.getObject() != null && !TextUtils.isEmpty(result.getObject().getVirtualCurrencyAlias())) {
                    Constants.xnbName = result.getObject().getVirtualCurrencyAlias();
                    SPUtils.getInstance(StartActivity.this).putString("xnbName", Constants.xnbName);
                }

                // The sign address arrives URL-encoded and is decoded as UTF-8, so "%2F" becomes
                // "/". It is kept only in memory, not cached.
                if (result.getObject() != null && !TextUtils.isEmpty(result.getObject().getSignAddress())) {
                    try {
                        Constants.duibaSignUrl = URLDecoder.decode(result.getObject().getSignAddress(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void getSystemMenu() {
        new InitApi().getSystemMenu(this, new CallBack<SystemMenuBean>(this) {
            @Override
            public void onResultOk(SystemMenuBean result) {
                super.onResultOk(result);
                // The menu is cached only when it has at least four entries. A null or shorter
                // list leaves any earlier cached menu in place.
                if (result != null && result.getCon() != null && result.getCon().size() >= 4) {
                    SPUtils.getInstance(CntCenteApp.getInstance()).putObj("SystemMenu", result);
                }
            }
        });
    }

    private void jumpToMain() {
        // Fallback exit: message 102 calls skip() after three seconds unless an ad path removes it
        // and starts the countdown instead.
        mHandler.sendEmptyMessageDelayed(102, 3000);
        // A null or "0" adView means no ad. "1" loads the image ad from picAddress, "4" uses the
        // third-party SDK when an APP_ID is set, and any other value only waits for the fallback
        // timer.
        if (initBean != null && initBean.getAdView() != null && !initBean.getAdView().equals("0")) {
            if (initBean.getAdView().equals("1")) {
                // The picture is loaded at screen size. Only a successful load shows the skip
                // button, cancels the fallback and starts the countdown; on error nothing happens,
                // so the fallback timer still exits.
                YPic.with(this).into(advImg).resize(YPic.screenWidth, YPic.screenHeight).listener(new YPic.listener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        delet.setVisibility(View.VISIBLE);
                        if (mHandler.hasMessages(102)) {
                            mHandler.removeMessages(102);
                        }
                        mHandler.post(runnable);
                    }

                    @Override
                    public void onError() {

                    }
                }).load(initBean.getPicAddress());
            } else if (initBean.getAdView().equals("4")) {
                if (!TextUtils.isEmpty(AdHubConstant.APP_ID)) {
                    AdHubConstant.showAdHub = true;
                    initAdHub();
                }
            }
        }
    }

    private void handleIntent() {
        getIntent().setPackage(getPackageName());
        // An empty uniqueType, "1" or "2" leaves every field unset. Otherwise resourceId is stored
        // in the field matching the type code, for example "4" into songId, and codes 5/-5 and
        // 6/-6 share branches.
        type = getIntent().getStringExtra("uniqueType");
        if (!TextUtils.isEmpty(type)&&!type.equals("1")&&!type.equals("2")) {
            if (type.equals(String.valueOf(3))) {
                albumId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(4))) {
                songId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(5))||type.equals(String.valueOf(-5))) {
                tittle = getIntent().getStringExtra("resourceName");
                activityId = getIntent().getStringExtra("resourceId");
                imgUrl = getIntent().getStringExtra("resourceLogo");
                webUrl = getIntent().getStringExtra("resourceUrl");
                createTime = getIntent().getStringExtra("createTime");
            } else if (type.equals(String.valueOf(6)) || type.equals(String.valueOf(-6))) {
                informationId = getIntent().getStringExtra("resourceId");
                webUrl = getIntent().getStringExtra("resourceUrl");
                tittle = getIntent().getStringExtra("resourceName");
                imgUrl = getIntent().getStringExtra("resourceLogo");
                createTime = getIntent().getStringExtra("createTime");
            } else if (type.equals(String.valueOf(7))) {
                channelId = getIntent().getStringExtra("resourceId");
                radioStationId = getIntent().getStringExtra("subResourceId");
                radioModelType = getIntent().getStringExtra("templateType");
                radioName = getIntent().getStringExtra("title");
                playUrl = getIntent().getStringExtra("playUrl");
                channelLogo = getIntent().getStringExtra("channelLogo");
            } else if (type.equals(String.valueOf(8)) || type.equals(String.valueOf(9))) {
                // Types 8 and 9 take the channel from a separate channelId extra; the resourceId
                // extra becomes columnId.
                channelId = getIntent().getStringExtra("channelId");
                columnId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(10)) || type.equals(String.valueOf(11))) {
                videoId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(12))) {
                anchorId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(33))) {
                videoCollectionId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(34))) {
                shortAudioId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(38))) {
                expertId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(39))) {
                // Types 39 and 42 use the "url", "tittle" and "logo" extra keys instead of the
                // resource* keys.
                webUrl = getIntent().getStringExtra("url");
                tittle = getIntent().getStringExtra("tittle");
            } else if (type.equals(String.valueOf(41))) {
                questionId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(42))) {
                webUrl = getIntent().getStringExtra("url");
                tittle = getIntent().getStringExtra("tittle");
                imgUrl = getIntent().getStringExtra("logo");
                shareUrl = getIntent().getStringExtra("url");
            } else if (type.equals(String.valueOf(61))) {
                channelId = getIntent().getStringExtra("channelId");
                resourceId = getIntent().getStringExtra("resourceId");
            } else if (type.equals(String.valueOf(62))) {
                resourceId = getIntent().getStringExtra("resourceId");
            }
        }
    }

    private void handlePush(Intent intent) {
        // Uses the same type codes as handleIntent but opens the target screen immediately, since
        // onCreate finishes this instance right after.
        type = intent.getStringExtra("uniqueType");
        if (!TextUtils.isEmpty(type)&&!type.equals("1")&&!type.equals("2")) {
            if (type.equals(String.valueOf(3))) {
                albumId = intent.getStringExtra("resourceId");
                JumpUtil.jumpAlbum(this, albumId, "2010", false);
            } else if (type.equals(String.valueOf(4))) {
                songId = intent.getStringExtra("resourceId");
                getSongInfo();
            } else if (type.equals(String.valueOf(5))) {
                tittle = intent.getStringExtra("resourceName");
                activityId = intent.getStringExtra("resourceId");
                imgUrl = intent.getStringExtra("resourceLogo");
                webUrl = intent.getStringExtra("resourceUrl");
                UploadUserAction.appTracker(this, tittle, TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");
                // Types 5 and 6 prefix the relative resourceUrl with BaseAddr, so "a/b.html"
                // becomes BaseAddr + "/a/b.html". Types -5 and -6 use resourceUrl as it is.
                String url = HttpClentLinkNet.BaseAddr + "/" + webUrl;
                JumpUtil.jumpEvent(this, url, tittle, activityId, imgUrl, "");
            } else if (type.equals(String.valueOf(-5))) {
                tittle = intent.getStringExtra("resourceName");
                activityId = intent.getStringExtra("resourceId");
                imgUrl = intent.getStringExtra("resourceLogo");
                webUrl = intent.getStringExtra("resourceUrl");
                // The publish time is shown with a label prefixed to it.
                createTime = "发布时间：" + intent.getStringExtra("createTime");
                UploadUserAction.appTracker(this, tittle, TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");
                Intent intentHtml = new Intent(this, MusicHtmlActivity.class);
                intentHtml.putExtra("htmlurl", webUrl);
                intentHtml.putExtra("htmltitle", tittle);
                intentHtml.putExtra("providerLogo", "-2");
                intentHtml.putExtra("eventid", activityId);
                intentHtml.putExtra("imgurl", imgUrl);
                intentHtml.putExtra("tvPlayTime", createTime);
                intentHtml.putExtra("type", "2");
                startActivity(intentHtml);
            } else if (type.equals(String.valueOf(-6))) {
                informationId = intent.getStringExtra("resourceId");
                webUrl = intent.getStringExtra("resourceUrl");
                tittle = intent.getStringExtra("resourceName");
                imgUrl = intent.getStringExtra("resourceLogo");
                createTime = intent.getStringExtra("createTime");
                JumpUtil.jumpImgNews(this, webUrl, tittle, informationId, imgUrl, createTime);
            } else if (type.equals(String.valueOf(6))) {
                informationId = intent.getStringExtra("resourceId");
                webUrl = intent.getStringExtra("resourceUrl");
                tittle = intent.getStringExtra("resourceName");
                imgUrl = intent.getStringExtra("resourceLogo");
                createTime = intent.getStringExtra("createTime");
                UploadUserAction.appTracker(this, tittle, TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");
                String url = HttpClentLinkNet.BaseAddr + "/" + webUrl;
                JumpUtil.jumpImgNews(this, url, tittle, informationId, imgUrl, createTime);
            } else if (type.equals(String.valueOf(7))) {
                channelId = intent.getStringExtra("resourceId");
                radioStationId = intent.getStringExtra("subResourceId");
                radioModelType = intent.getStringExtra("templateType");
                radioName = intent.getStringExtra("title");
                playUrl = intent.getStringExtra("playUrl");
                channelLogo = intent.getStringExtra("channelLogo");
                UploadUserAction.appTracker(this, radioName, TrackerPath.PAGE_NAME, "-", channelId, "大图推荐", "点击");
                // Ensures the shared current-program entity exists before any radio screen reads
                // it.
                if (Constants.curEntity == null) {
                    Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                }
                UploadUserAction.UploadAction("0", channelId, "2010", "1", "");
                // A station id whose template type is not "3" opens the station page. Otherwise
                // the channel's program list decides between live play and a plain broadcast jump.
                if (!"3".equals(radioModelType) && !android.text.TextUtils.isEmpty(radioStationId)) {
                    Constants.modelType = radioModelType;
                    Intent intentRadio = new Intent(this, RadioStationActivity.class);
                    intentRadio.putExtra("radioName", radioName);
                    intentRadio.putExtra("radioStationId",radioStationId);
                    intentRadio.putExtra("broadcastId",channelId);
                    intentRadio.putExtra("playUrl",playUrl);
                    intentRadio.putExtra("pic",channelLogo);
                    startActivity(intentRadio);
                } else {
                    if (StringUtils.isNotEmpty(channelId)) {
                        getProgramList(channelId);
                    } else {
                        YToast.shortToast(this, "当前没有节目单");
                    }
                    TrackerPath.WHERE = 1;
                    TrackerPath.POSITION_NAME = radioName;
                    UploadUserAction.appTracker(this, radioName, TrackerPath.PAGE_NAME, "-", "-", "频道专区", "点击");
                }
            } else if (type.equals(String.valueOf(8))) {
                // Reads from getIntent(); on the only call shown, that is the same intent passed
                // in as the parameter.
                columnId = getIntent().getStringExtra("resourceId");
                JumpUtil.jumpColumnLive(this, columnId);
            } else if (type.equals(String.valueOf(10)) || type.equals(String.valueOf(11))) {
                videoId = intent.getStringExtra("resourceId");
                getVideoInfo(videoId);
            } else if (type.equals(String.valueOf(12))) {
                // This local anchorId shadows the field, so the field keeps its previous value.
                String anchorId = intent.getStringExtra("resourceId");
                // Asks the stack manager to pop any existing anchor detail screen before a new one
                // is started.
                ActivityStackManager.getInstance().popSingleActivity(AnchorInfoDetailActivity.class);
                Intent intentAnchor = new Intent(this, AnchorInfoDetailActivity.class);
                intentAnchor.putExtra("anchorId", anchorId);
                startActivity(intentAnchor);
            } else if (type.equals(String.valueOf(33))) {
                videoCollectionId = intent.getStringExtra("resourceId");
                getVideoInfo(videoCollectionId);
                // tittle is not read from this push, so it holds whatever the field already
                // contained, by default an empty string.
                UploadUserAction.appTracker(this, tittle, TrackerPath.PAGE_NAME, "-", "", "", "点击");
                UploadUserAction.UploadAction("0", videoCollectionId, HttpClentLinkNet.providerCode, "19", "");
                UserBehaviourHttp.countVideo(videoCollectionId, tittle, "2", "1");
            } else if (type.equals(String.valueOf(34))) {
                shortAudioId = intent.getStringExtra("resourceId");
                // Marks the entry source as 5; the ad-click path uses 4.
                Constants.shortAudioEnterType = 5;
                startActivity(new Intent(this, ShortAudioActivity.class).putExtra("id", shortAudioId));
            } else if (type.equals(String.valueOf(38))) {
                //专家直达
                expertId = intent.getStringExtra("resourceId");
                JumpUtil.jumpExpert(this, expertId);
            } else if (type.equals(String.valueOf(39))) {
                webUrl = intent.getStringExtra("url");
                tittle = intent.getStringExtra("tittle");
                Intent outbound = new Intent(this, MusicHtmlActivity.class);
                outbound.putExtra("htmlurl", webUrl);
                outbound.putExtra("htmltitle", tittle);
                startActivity(outbound);
            } else if (type.equals(String.valueOf(41))) {
                questionId = getIntent().getStringExtra("resourceId");
                JumpUtil.jumpQADetail(this, questionId, "1");
            } else if (type.equals(String.valueOf(42))) {
                //萨比直达
                webUrl = intent.getStringExtra("url");
                tittle = intent.getStringExtra("tittle");
                imgUrl = intent.getStringExtra("logo");
                shareUrl = intent.getStringExtra("url");
                startActivity(new Intent(this, SaBiWebActivity.class).putExtra("url", webUrl)
                        .putExtra("title",tittle)
                        .putExtra("pic", imgUrl)
                        .putExtra("linkUrl", shareUrl));
            } else if (type.equals(String.valueOf(61))) {
                //发现直达
                channelId = intent.getStringExtra("channelId");
                String resourceId = intent.getStringExtra("resourceId");
                JumpUtil.jumpUGC(this, channelId, resourceId);
            } else if (type.equals(String.valueOf(62))) {
                String resourceId = intent.getStringExtra("resourceId");
                // collectionType defaults to 0 when the extra is missing.
                int collectionType = intent.getIntExtra("collectionType",0);
                JumpUtil.jumpAlbumCollection(this,resourceId,collectionType);
            }
        }
    }

    private void initService() {
        // Starts three services, then initializes the push SDK and binds the current user's id as
        // the push alias.
        Intent playService = new Intent(this, XlPlayerService.class);
        startService(playService);
        Intent downloadService = new Intent(this, DownloadService.class);
        startService(downloadService);
        Intent playServiceIntent = new Intent(this, PlayerService.class);
        startService(playServiceIntent);
//        初始化个推
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);
        PushManager.getInstance().bindAlias(this.getApplicationContext(), UserInfo.getUser().getId());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit, traced: a press at 10000 ms shows the toast and records the time. A
        // press at 11500 ms (difference 1500, under 2000) ends the process; a press at 12500 ms
        // (difference 2500) shows the toast again.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                long currentTime = System.currentTimeMillis();
                if ((currentTime - touchTime) >= waitTime) {
                    Toast.makeText(this, "再按一次 退出程序", Toast.LENGTH_SHORT).show();
                    touchTime = currentTime;
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
                // The back key is consumed either way, so the default back handling never finishes
                // this screen.
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onResume() {
        // On returning from a pause, the countdown has already stopped, so message 102 is sent at
        // once. This happens only when the token chain had succeeded; otherwise nothing here moves
        // the screen on.
        if (bReadAdv && isTokenSuccess) {
            mHandler.sendEmptyMessage(102);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bReadAdv = true;
    }

    public void skip() {
        // On the first start of a version the guide opens, and none of the deep-link fields are
        // forwarded.
        if (firstLoad) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Extra keys mirror the field names, and type is sent under both "type" and
            // "uniqueType".
            Intent intent = new Intent(this, MainActivitys.class);
            intent.putExtra("version", version);
            intent.putExtra("webUrl", webUrl);
            intent.putExtra("tittle", tittle);
            intent.putExtra("channelId", channelId);
            intent.putExtra("columnId", columnId);
            intent.putExtra("type", type);
            intent.putExtra("songId", songId);
            intent.putExtra("albumId", albumId);
            intent.putExtra("videoId", videoId);
            intent.putExtra("anchorId", anchorId);
            intent.putExtra("uniqueType", type);
            intent.putExtra("resourceId", resourceId);
            intent.putExtra("expertId", expertId);
            intent.putExtra("questionId", questionId);
            intent.putExtra("informationId", informationId);
            intent.putExtra("videoCollectionId", videoCollectionId);
            intent.putExtra("shortAudioId", shortAudioId);
            intent.putExtra("radioStationId", radioStationId);
            intent.putExtra("radioModelType", radioModelType);
            intent.putExtra("radioName", radioName);
            intent.putExtra("playUrl", playUrl);
            intent.putExtra("imgUrl", imgUrl);
            intent.putExtra("shareUrl", shareUrl);
            intent.putExtra("activityId", activityId);
            intent.putExtra("h5Type", h5Type);
            intent.putExtra("channelLogo", channelLogo);
            intent.putExtra("playUrl", playUrl);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started for request 100 returns result 101, the ad views are hidden and
        // the screen moves on.
        if (requestCode == 100 && resultCode == 101) {
            advImg.setVisibility(View.GONE);
            delet.setVisibility(View.GONE);
            skip();
        }
    }

    /**
     * 进入长视频（点播和直播）详情接口
     */
    private void getVideoInfo(String id) {
        // Maps the push type to a player video type: the default is "11", push type "11" gives
        // "12", and "33" gives "16" (so push type 10 gives "11"). type is already known to be
        // non-empty here because handlePush is the only caller.
        String videoType = "11";
        if (type.equals("11")) {
            videoType = "12";
        }
        if (type.equals("33")) {
            videoType = "16";
        }
        PlayerUtil.startVideoPlayActivity(this, id, videoType);
    }

    /**
     * 试听单曲
     */
    private void getSongInfo() {
        // Plays the song and opens the song screen only when the response carries song info. A
        // null response does nothing beyond the base callback.
        new SongApi().getSongInfo(this, songId, "2010", new CallBack<SongInfoBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(SongInfoBean result) {
                super.onResultOk(result);
                final SongInfoBean.SongInfo songBean = result.getSongInfo();
                if (songBean != null) {
                    PlayerUtil.fastSongPlay(StartActivity.this, "", songBean.getId(), songBean.getPlayUrl(),
                            songBean.getName(), songBean.getColumnId(), songBean.getLogoUrl(), "", songBean.getColumnName(),
                            "2010", songBean.getIsExpired(), -1, songBean.getNeedPay(), songBean.getIsAudition(),
                            songBean.getListenType());
                    JumpUtil.jumpSong(StartActivity.this);
                }
            }
        });

    }

    /**
     * 获取标签列表
     */
    private void getTagList() {
        new UserApi().gettagList(this, new CallBack<LabelBean>(this) {
            @Override
            public void onResultOk(LabelBean result) {
                super.onResultOk(result);
                // Stores the labels only when the response and its list are non-null.
                if (result != null && result.getCon() != null) {
                    Constants.labelList = result.getCon();
                }
            }
        });
    }

    /**
     * The countdown shows the skip text with the current count, decrements it and reposts after
     * one second. Starting at 3, it shows 3, 2 and 1 over two seconds and calls skip() on the
     * fourth run. A pause stops it without reposting.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!bReadAdv) {
                if (countDowndTimes == 0) {
                    if (!bFinish) {
                        skip();
                        bFinish = true;
                    }
                } else {
                    delet.setText("跳过 " + countDowndTimes);
                    countDowndTimes--;
                    mHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Shared by every posting of the runnable. It is not reset, so each decrement is permanent.
     */
    private int countDowndTimes = 3;
    /**
     * Created with the current thread's looper during field initialization, so messages are
     * handled where the activity was constructed. Only code 102 acts, and it calls skip() once,
     * guarded by bFinish.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    if (!bFinish) {
                        skip();
                        bFinish = true;
                    }
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 102 message and any queued countdown posts, so neither can call skip()
        // after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Acts only on taps on the ad image, and only when an init result with a picture and a
        // non-"0" adView exists.
        if (v == advImg) {
            if (initBean != null && !StringUtils.isEmpty(initBean.getPicAddress())
                    && initBean.getAdView() != null && !initBean.getAdView().equals("0")) {
                // skip() starts the main or guide screen first; the target screen chosen below
                // then opens on top of it.
                skip();
                // Numeric getType() codes are checked first; after them the branches compare the
                // uniqueType string.
                if (initBean.getType() == 12) {
                    // 有赞商城
                    JumpUtil.jumpYouZan(this, initBean.getUrlName(), initBean.getUrlInfo());
                    AppUserRecord.record(this, "", AppUserRecord.ActionType.LOOK, initBean.getRelationId(), "", "", AppUserRecord.ObjType.MARKET);
                } else if (initBean.getType() == 2) {
                    JumpUtil.jumpSong(this);
                    Constants.isStartPaySong = true;
                    PlayerUtil.fastSongPlay(this, "", initBean.getRelationId(), initBean.getUrl(), initBean.getDes(), initBean.getPageId(),
                            initBean.getPopPic(), "", "", "2010", initBean.getIsExpired(), -1,
                            initBean.getNeedPay(), initBean.getIsAudition(), initBean.getListenType());
                } else if (initBean.getType() == 0) {
                    if (initBean.getCampaing() != null && initBean.getCampaing().size() > 0) {
                        if (initBean.getCampaing().get(0) != null) {
                            String url;
                            // Campaign type 1 uses the content as the URL. Otherwise the detail
                            // URL is built from the id, with the user id appended when logged in;
                            // id 15 and user "u9" give BaseAddr + "/radio/coampaign_detail/15/u9".
                            if (initBean.getCampaing().get(0).getType() == 1) {
                                url = initBean.getCampaing().get(0).getConent();
                            } else {
                                url = HttpClentLinkNet.BaseAddr + "/radio/coampaign_detail/" + initBean.getCampaing().get(0).getId();
                                if (Constants.isLogin && Constants.userMode != null) {
                                    url = url + "/" + Constants.userMode.getId();
                                }
                            }
                            JumpUtil.jumpEvent(this, url, initBean.getCampaing().get(0).getTitle(),
                                    String.valueOf(initBean.getCampaing().get(0).getId()), initBean.getCampaing().get(0).getCover(), initBean.getCampaing().get(0).getCreateTime());
                        }
                    }
                } else if (initBean.getType() == 1) {
                    Intent intent = new Intent(this, MusicHtmlActivity.class);
                    intent.putExtra("htmlurl", initBean.getUrlInfo());
                    intent.putExtra("htmltitle", initBean.getUrlName());
                    intent.putExtra("type", "3");
                    intent.putExtra("version", version);
                    startActivity(intent);
                    AppUserRecord.record(this, "", AppUserRecord.ActionType.LOOK, initBean.getRelationId(), "", "", AppUserRecord.ObjType.WEB);
                } else if (initBean.getType() == 3) {
                    JumpUtil.jumpAlbum(this, initBean.getRelationId(), "2010", false);
                } else if (initBean.getType() == 6) {
                    JumpUtil.jumpImgNews(this, initBean.getUrlInfo(), initBean.getUrlName(),
                            initBean.getRelationId(), initBean.getPicAddress(), initBean.getCreateTime());
                } else if (initBean.getType() == 11 && initBean.getVideoInfo() != null) {
                    InitBean.VideoInfo bean = initBean.getVideoInfo();
                    // Integer.valueOf throws NumberFormatException when the video id is not
                    // numeric.
                    JumpUtil.jumpVideo(this, false, String.valueOf(initBean.getType()), bean.getPlayUrl(), bean.getAnchorpersonList(), bean.getVideoTitle(),
                            Integer.valueOf(bean.getVideoId()), bean.getVideoIcon(), bean.getVideoIntroduce(), false);
                    AppUserRecord.record(this, "", AppUserRecord.ActionType.LOOK, initBean.getRelationId(), "", "", AppUserRecord.ObjType.VIDEO_MEDIA);
                } else if (initBean.getType() == 8 && initBean.getColumnPo() != null) {
                    UploadUserAction.appTracker(this, initBean.getColumnPo().getColumnName(), TrackerPath.PAGE_NAME, "-",
                            initBean.getColumnPo().getChannelId(), "大图推荐", "点击");
                    JumpUtil.jumpColumnLive(this, initBean.getRelationId());
                } else if ((initBean.getType() == 16 || initBean.getType() == 10)
                        && initBean.getVideoInfo() != null) {
                    // Type 16 keeps 16 and type 10 maps to 11. The live flag comes from whether
                    // the current time lies between the video's start and end times.
                    int videoType = 11;
                    if (initBean.getType() == 16) {
                        videoType = 16;
                    }
                    InitBean.VideoInfo bean = initBean.getVideoInfo();
                    JumpUtil.jumpVideo(this, true, String.valueOf(videoType),
                            bean.getPlayUrl(), bean.getAnchorpersonList(), bean.getVideoTitle(),
                            Integer.valueOf(bean.getVideoId()), bean.getVideoIcon(),
                            bean.getVideoIntroduce(), TimerUtils.isDuringTime(initBean.getVideoInfo().getStartTime(),
                                    initBean.getVideoInfo().getEndTime()));
                    AppUserRecord.record(this, "", AppUserRecord.ActionType.LOOK, initBean.getRelationId(), "", "", AppUserRecord.ObjType.VIDEO_LIVE);
                } else if (initBean.getType() == 17) {
                    startActivity(new Intent(this, SaBiWebActivity.class).putExtra("url", initBean.getUrl())
                            .putExtra("title", initBean.getUrlName())
                            .putExtra("pic", initBean.getPicAddress())
                            .putExtra("linkUrl", initBean.getUrlInfo()));
                } else if (String.valueOf(33).equals(initBean.getUniqueType())) {
                    InitBean.VideoInfo videoBean = initBean.getVideoInfo();
                    if (videoBean != null) {
                        JumpUtil.jumpVideo(this, false, String.valueOf(33), videoBean.getPlayUrl(), videoBean.getAnchorpersonList(), videoBean.getVideoTitle(),
                                Integer.valueOf(initBean.getRelationId()), videoBean.getVideoIcon(), videoBean.getVideoIntroduce(), false);
                    }
                } else if (String.valueOf(34).equals(initBean.getUniqueType())) {
                    Constants.shortAudioEnterType = 4;
                    startActivity(new Intent(this, ShortAudioActivity.class).putExtra("id", initBean.getRelationId()));
                } else if (String.valueOf(41).equals(initBean.getUniqueType())) {
                    JumpUtil.jumpQADetail(this, initBean.getRelationId(), "1");
                } else if (String.valueOf(38).equals(initBean.getUniqueType())) {
                    //专家直达
                    JumpUtil.jumpExpert(this, initBean.getRelationId());
                } else if (String.valueOf(8).equals(initBean.getUniqueType())) {
                    UploadUserAction.appTracker(this, initBean.getColumnPo().getColumnName(), TrackerPath.PAGE_NAME, "-",
                            initBean.getColumnPo().getChannelId(), "大图推荐", "点击");
                    JumpUtil.jumpColumnLive(this, initBean.getRelationId());
                } else if (String.valueOf(7).equals(initBean.getUniqueType())) {
                    // Uses the same radio routing as handlePush type 7, but takes its data from
                    // the init result's radio object.
                    InitBean.RadioPo bean = initBean.getRadioPo();
                    UploadUserAction.appTracker(this, bean.getFrequencyName(), TrackerPath.PAGE_NAME, "-",
                            bean.getFrequencyId(), "大图推荐", "点击");
                    String radioStationId = bean.getRadioId();
                    String radioModelType = bean.getRadioTemplateType();
                    String radioName = bean.getFrequencyName();
                    String playUrl = bean.getPlayUrl();
                    String broadcastId = bean.getFrequencyId();
                    String pic = bean.getFrequencyLogo();
                    if (Constants.curEntity == null) {
                        Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                    }
                    UploadUserAction.UploadAction("0", broadcastId, "2010", "1", "");
                    if (radioModelType != null && !"3".equals(radioModelType) && !android.text.TextUtils.isEmpty(radioStationId)) {
                        Constants.modelType = radioModelType;
                        Intent intent = new Intent(this, RadioStationActivity.class);
                        intent.putExtra("radioName", radioName);
                        intent.putExtra("radioStationId", radioStationId);
                        intent.putExtra("broadcastId", broadcastId);
                        intent.putExtra("playUrl", playUrl);
                        intent.putExtra("pic", pic);
                        startActivity(intent);
                    } else {
                        if (StringUtils.isNotEmpty(broadcastId)) {
                            getProgramList(broadcastId);
                        } else {
                            YToast.shortToast(this, "当前没有节目单");
                        }
                        TrackerPath.WHERE = 1;
                        TrackerPath.POSITION_NAME = radioName;
                        UploadUserAction.appTracker(this, radioName, TrackerPath.PAGE_NAME, "-", "-", "频道专区", "点击");
                    }
                } else if (String.valueOf(14).equals(initBean.getUniqueType())) {
                    String wxUrl = initBean.getUrlInfo();
                    // The stored URL is converted by WechatMatrixUtil before the event page opens;
                    // the original URL is passed along as well.
                    String url = WechatMatrixUtil.getWeChatMatrix(wxUrl);
                    JumpUtil.jumpEvent(this, url, initBean.getUrlName(),
                            initBean.getRelationId(), initBean.getPicAddress(), "0", wxUrl, "", true);
                } else if (String.valueOf(61).equals(initBean.getUniqueType())) {
                    //发现直达
                    JumpUtil.jumpUGC(this, initBean.getBroadcastingId(), initBean.getRelationId());
                } else if (String.valueOf(62).equals(initBean.getUniqueType())) {
                    if (initBean.getAlbumCollectionBean() != null) {
                        JumpUtil.jumpAlbumCollection(this, initBean.getAlbumCollectionBean().getCollectionId(),initBean.getAlbumCollectionBean().getCollectionType());
                    }
                }
                // After any branch, this screen closes. bFinish stops the timer and countdown from
                // calling skip() a second time.
                finish();
                bFinish = true;
            }

        }
    }

    /**
     * 调用节目单接口
     */
    private void getProgramList(String broadcastId) {
        // Start and end dates are both today, so only today's schedule is requested.
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String userId;
        // Logged-in users send their id; everyone else sends the MAC value.
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }

        new RadioApi().getProgramList(this, Constants.MAC, broadcastId, startdate, enddate,
                userId, new CallBack<ProgramListModel>(this) {
                    @Override
                    public void onResultOk(ProgramListModel result) {
                        super.onResultOk(result);
                        if (result != null && result.getBroadcastPlayUrl() != null) {
                            String interactiveModelType = result.getInteractiveModelType();
                            String playUrl = result.getBroadcastPlayUrl();
                            broadcastName = result.getBroadcastName();
                            String broadcastLiveImg = result.getBroadcastLiveImg();
                            int isLiving = 0;
                            ProgramListModel.ProgramItem.ProgamlistEntity info = null;
                            // Scans the first day's program list for the first entry of type "1".
                            // For example, types "2", "1", "0" pick index 1 and go to live play.
                            // No match or an empty list falls back to LiveNoJump with the
                            // broadcast URL and image.
                            if (result.getCon() != null && result.getCon().size() > 0
                                    && result.getCon().get(0) != null && result.getCon().get(0).getProgamlist() != null
                                    && result.getCon().get(0).getProgamlist().size() > 0) {
                                for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                                    info = result.getCon().get(0).getProgamlist().get(i);
                                    if ("1".equals(info.getType())) {
                                        isLiving = 1;
                                        break;
                                    }
                                }
                                if (isLiving == 1) {
                                    gotoLivePlay(info, interactiveModelType, playUrl);
                                } else {
                                    NoJumpUntil.LiveNoJump(StartActivity.this, playUrl, broadcastLiveImg);
                                }
                            } else {
                                NoJumpUntil.LiveNoJump(StartActivity.this, playUrl, broadcastLiveImg);
                            }
                        } else {
                            // A response without a broadcast play URL only shows a toast.
                            YToast.shortToast(StartActivity.this, "频道播放地址为空");
                        }

                    }

                }
        );
    }

    private void gotoLivePlay(ProgramListModel.ProgramItem.ProgamlistEntity info, final String interactiveModelType, String playUrl) {
        Constants.curColumnId = "-1";
        if (Constants.curEntity == null) {
            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        }
        // Derives the status from the entry type: "1" gives "2", "2" gives "3", and anything else
        // keeps "2". getProgramList passes only type-"1" entries, so it arrives here as "2".
        String status = "2";
        if ("1".equals(info.getType())) {
            status = "2";
        } else if ("2".equals(info.getType())) {
            status = "3";
        }
        // Copies the entry into the global current-program entity before any screen opens, using
        // the broadcast name saved by getProgramList.
        Constants.curEntity.setStartTime(info.getStartTime());
        Constants.curEntity.setEndTime(info.getEndTime());
        Constants.curEntity.setId(info.getId());
        Constants.curEntity.setAnchorpersonList(info.getAnchorpersonList());
        Constants.curEntity.setLogoList(info.getLogoList());
        Constants.curEntity.setBroadcastName(broadcastName);
        Constants.curEntity.setName(info.getName());
        Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
        Constants.curEntity.setColumnId(info.getColumnId());
        Constants.curColumnId = "-1";
        Constants.curEntity.setChannelId(info.getChannelId());
        Constants.curEntity.setPlayUrl(playUrl);
        Constants.currentInteractiveType = interactiveModelType;
        // Interactive model "1" opens PlayActivity, "2" opens XlChatRoomActivity and "3" opens
        // NewChatRoomActivity. Any other value opens nothing, but playback below still starts.
        if ("1".equals(interactiveModelType)) {
            Intent intent = new Intent(this, PlayActivity.class);
            startActivity(intent);
        } else {
            Intent intent = null;
            if ("2".equals(interactiveModelType)) {
                intent = new Intent(this, XlChatRoomActivity.class);
            } else if ("3".equals(interactiveModelType)) {
                intent = new Intent(this, NewChatRoomActivity.class);
            }
            if (intent != null) {
                intent.putExtra("roomId", info.getColumnRoomId());
                intent.putExtra("columnId", info.getColumnId());
                intent.putExtra("programId", info.getId());
                intent.putExtra("status", status);
                intent.putExtra("broadcastId", info.getChannelId());
                startActivity(intent);
            }
        }
        // Status "2" marks the entity as type "1" and plays the broadcast URL. Status "3" plays
        // the entry's own URL when it has one; otherwise it pauses and shows a toast.
        if ("1".equals(status)) {
            MyPlayer.getInstance(this).mPause();
            Constants.curEntity.setType("3");
        } else if ("2".equals(status)) {
            Constants.curEntity.setType("1");
            MyPlayer.getInstance(this).play(playUrl);
        } else if ("3".equals(status)) {
            if (!android.text.TextUtils.isEmpty(info.getPlayUrl())) {
                Constants.curEntity.setType("2");
                MyPlayer.getInstance(this).play(info.getPlayUrl());
            } else {
                YToast.shortToast(this, "精彩内容正在生成，请稍后");
                MyPlayer.getInstance(this).mPause();
                Constants.curEntity.setType("2");
            }
        }
    }

    private void h5LaunchApp(Uri uri) {
        // The "type" query parameter selects which ids to read. For example, a query of
        // type=2&albumId=88 sets albumId to "88". A missing type reads nothing, and h5Type is
        // forwarded by skip().
        h5Type = uri.getQueryParameter("type");
        if (h5Type != null) {
            if (h5Type.equals("1")) {//单曲
                songId = uri.getQueryParameter("songId");
            } else if (h5Type.equals("2")) {//专辑
                albumId = uri.getQueryParameter("albumId");
            } else if (h5Type.equals("3")) {//频道
                channelId = uri.getQueryParameter("channelId");
                columnId = uri.getQueryParameter("columnId");
            }
        }
    }

    /**
     * 初始化开屏广告
     */
    private void initAdHub() {
        // Initializes the third-party ad SDK with APP_ID, then places a splash ad into the
        // container from the ad layout.
        AdHubImpl.getInstance().initialize(this, AdHubConstant.APP_ID);
        FrameLayout adsParent;
        adsParent = (FrameLayout) findViewById(R.id.adhub_frame_layout);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                YLog.i("AdHub -> onAdLoaded");
                // Loaded, failed and closed all behave alike: they cancel the fallback and start
                // the countdown. A failed ad therefore still waits about three seconds before
                // skip().
                if (mHandler.hasMessages(102)) {
                    mHandler.removeMessages(102);
                }
                mHandler.post(runnable);

            }

            @Override
            public void onAdShown() {
                YLog.i("AdHub -> onAdShown");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                YLog.e("AdHub -> onAdFailedToLoad = " + errorCode);
                if (mHandler.hasMessages(102)) {
                    mHandler.removeMessages(102);
                }
                mHandler.post(runnable);
            }

            @Override
            public void onAdClosed() {
                YLog.i("AdHub -> onAdClosed");
                if (mHandler.hasMessages(102)) {
                    mHandler.removeMessages(102);
                }
                mHandler.post(runnable);
            }

            @Override
            public void onAdClicked() {
                YLog.i("AdHub -> onAdClicked");
            }
        };
        // Passing the container and listener to the constructor is what starts the ad request.
        new SplashAd(this, adsParent, adListener, AdHubConstant.SPLASH_AD_UNIT_ID);
    }
}
