/*
 * Drives the shared activity behind live chat rooms. It reads the room, column, program and status
 * extras, loads program, anchor, resource and comment data from the server, and joins a NIM chat
 * room plus an optional linked room. Incoming traffic flows from the observers through
 * onIncomingMessage into handleCustomMessage or handleUGCCustomMessage, which update
 * anchorDataList, tripleBean and the popup beans, then redraw pagers and counters. Status "3"
 * swaps the live message fragment for a paged comment list. Mic linking uses a QNRTCManager that
 * initRTC builds before any publish or subscribe, and finish tears down rooms, observers, timers,
 * handlers and RTC.
 */
package com.dravovel.xlyt.module.live.chatroom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.flower.FlowerApi;
import com.dravovel.xlyt.Api.flower.FlowerBean;
import com.dravovel.xlyt.Api.gift.GiftApi;
import com.dravovel.xlyt.Api.gift.ReqGiftBean;
import com.dravovel.xlyt.Api.gift.RewardSwitchBean;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.AnchorAccountBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceBean;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceListBean;
import com.dravovel.xlyt.Api.live.mode.ProgramColumnInfo;
import com.dravovel.xlyt.Api.live.mode.WelfareResultBean;
import com.dravovel.xlyt.Api.lottery.LotteryApi;
import com.dravovel.xlyt.Api.lottery.LotteryResultBean;
import com.dravovel.xlyt.Api.nim.NimApi;
import com.dravovel.xlyt.Api.nim.mode.NimAccount;
import com.dravovel.xlyt.Api.nim.mode.NimUserBean;
import com.dravovel.xlyt.Api.redpaper.GetRedpaperBean;
import com.dravovel.xlyt.Api.redpaper.RedpaperApi;
import com.dravovel.xlyt.Api.rtc.RTCApi;
import com.dravovel.xlyt.Api.rtc.RTCRoomTokenBean;
import com.dravovel.xlyt.Api.subscribe.SubscribeApi;
import com.dravovel.xlyt.Api.topic.bean.AdBean;
import com.dravovel.xlyt.Api.topic.bean.CampaignBean;
import com.dravovel.xlyt.Api.topic.bean.LotteryInfoBean;
import com.dravovel.xlyt.Api.topic.bean.RedPaperBean;
import com.dravovel.xlyt.Api.topic.bean.ShopBean;
import com.dravovel.xlyt.Api.topic.bean.TopicBean;
import com.dravovel.xlyt.Api.topic.bean.TripleBean;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.Api.topic.bean.WelfareInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.TrackerBean;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.AdHubConstant;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.NetworkEvent;
import com.dravovel.xlyt.events.RefreshEvent;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.UserLevelInfo;
import com.dravovel.xlyt.module.anchor.redpager.RedpaperDetailActivity;
import com.dravovel.xlyt.module.anchor.redpager.SendRedpaperActivity;
import com.dravovel.xlyt.module.banner.BannerClickHandler;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.dravovel.xlyt.module.comment.CommentAdapter;
import com.dravovel.xlyt.module.fans.ChooseBadgeFragment;
import com.dravovel.xlyt.module.guard.BuyGuardEvent;
import com.dravovel.xlyt.module.guard.MineGuardDialog;
import com.dravovel.xlyt.module.guard.MineGuardDialogXL;
import com.dravovel.xlyt.module.guard.RenewGuardDialogXL;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;
import com.dravovel.xlyt.module.live.chatroom.content.ColumnContentActivity;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.PopupWindowManager;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.VoteEvent;
import com.dravovel.xlyt.module.live.history.ColumnHistoryActivity;
import com.dravovel.xlyt.module.live.rank.RankingActivity;
import com.dravovel.xlyt.module.lottery.anchor.LotteryHistoryActivity;
import com.dravovel.xlyt.module.lottery.anchor.LotteryRevokeActivity;
import com.dravovel.xlyt.module.lottery.anchor.LotterySendActivity;
import com.dravovel.xlyt.module.lottery.triple.LotteryFragment;
import com.dravovel.xlyt.module.lottery.triple.RedPackFragment;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.lottery.triple.TriplePagerAdapter;
import com.dravovel.xlyt.module.lottery.triple.WelfareFragment;
import com.dravovel.xlyt.module.mine.subscribe.SubscribeEvent;
import com.dravovel.xlyt.module.nim.cache.DemoCache;
import com.dravovel.xlyt.module.nim.custom.CustomBaseMode;
import com.dravovel.xlyt.module.nim.custom.CustomMsgType;
import com.dravovel.xlyt.module.nim.custom.CustomMsgUtil;
import com.dravovel.xlyt.module.nim.custom.GuardCardInfo;
import com.dravovel.xlyt.module.nim.custom.MsgColumnLiveInfo;
import com.dravovel.xlyt.module.nim.custom.MsgFollowInfo;
import com.dravovel.xlyt.module.nim.custom.MsgGiftInfo;
import com.dravovel.xlyt.module.nim.custom.MsgPraiseInfo;
import com.dravovel.xlyt.module.nim.custom.MsgProgramInfo;
import com.dravovel.xlyt.module.nim.custom.MsgRadioLiveInfo;
import com.dravovel.xlyt.module.nim.custom.MsgUgcLiveInfo;
import com.dravovel.xlyt.module.nim.custom.RTCIMUserMessageBean;
import com.dravovel.xlyt.module.nim.custom.RTCMessageBean;
import com.dravovel.xlyt.module.nim.gift.GiftControl;
import com.dravovel.xlyt.module.nim.gift.GiftFrameLayout;
import com.dravovel.xlyt.module.nim.gift.GiftModel;
import com.dravovel.xlyt.module.nim.gift.GiftScreenControl;
import com.dravovel.xlyt.module.nim.gift.GiftScreenFrameLayout;
import com.dravovel.xlyt.module.nim.helper.IMHelper;
import com.dravovel.xlyt.module.nim.periscope.PeriscopeLayout;
import com.dravovel.xlyt.module.nim.welcome.WelcomeControl;
import com.dravovel.xlyt.module.nim.welcome.WelcomeLayout;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.reply.ReplyActivity;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.util.AnimationUtil;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.ExpandLayout;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.RoundProgressBar;
import com.dravovel.xlyt.view.TVOffAnimation;
import com.dravovel.xlyt.view.TVOnAnimation;
import com.dravovel.xlyt.view.indicator.SquareIndicator;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qiniu.droid.rtc.QNRTCManager;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteAudioCallback;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.QNRoomEventListener;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.kaelaela.verticalviewpager.VerticalViewPager;
import me.kaelaela.verticalviewpager.transforms.DefaultTransformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.Api.gift.ReqGiftSend;
import com.dravovel.xlyt.Api.live.mode.ColumnHistoryBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.events.ChooseBadgeEvent;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.events.CommentGetSecondEvent;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.module.radio.FixedSpeedScroller;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.video.VideoEvent;
import com.dravovel.xlyt.util.DialogUtils;
import com.hzlh.sdk.util.ActivityStackManager;
import java.lang.reflect.Field;
import java.util.Date;

/**
 * Abstract base for the live chat room screens. Subclasses supply the layout through
 * getContentViewId() and the room type through getRoomType(). Both are read in onCreate, so they
 * must not depend on state that initView() or initData() sets up.
 *
 * 直播聊天室基类：视频与全屏切换、聊天室消息分发、守护与礼物数值更新、退出聊天室与在线人数获取
 *
 * Shared base for live chat room screens. It holds the column's anchor list and, from it, drives
 * the gift switch and balances, the anchor red paper entry, the guard ranking, the fans badge
 * state, red paper or welfare popups and mic linking (RTC).
 *
 * Base for chat room screens: lottery result dialogs, the height of the expandable top area, and
 * co-hosting state driven by custom chat room messages.
 *
 * Abstract base for chat room screens. It holds the anchors, the resource pager, the tag popups
 * and the banner list that the subclasses fill in.
 */
public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener , GiftFragment.OnGiftSendListener, TripleOnClickListener {
    /**
     * ivRtc toggles the mic link panel through setRtcVisibleState, but only while the video
     * container is visible. ivMenu opens the chat room menu popup, and its picks come back through
     * listPopListener.
     */
    private ImageView ivRtc, ivMenu;
    protected static final float FLIP_DISTANCE = 50;
    /**
     * Replaced in onCreate by getRoomType() before initView runs. Types 11 and 21 count as UGC
     * rooms and types 1 and 11 as XL rooms, so type 11 is both. initView also maps 1, 11 and 21 to
     * distinct anchor adapter modes and any other type to mode "3".
     */
    protected int roomType = 1;//聊天室类型，房间类型
    private static final int TRIPLE_TIME = 5000;
    /**
     * Static, so every AutoScrollHandler in every instance reads this same value as its delay in
     * milliseconds between page advances. Changing it changes the pace of both the anchor pager
     * and the resource info pager.
     */
    protected static int autoScrollTime = 5000;//自动换台时间

    /**
     * Assigned in onCreate before initView, because initView builds adapters and controls with it
     * and many anonymous callbacks below read it.
     */
    protected Context context;//上下文

    protected ImageView closeIv;
    protected TextView tvCurrentTime;//视频进度
    protected TextView tvTotalTime;//视频总时长
    protected View loadingView;//加载view
    protected ProgressBar progressBar;//加载进度条
    protected TextView tvLoading;//加载ing
    /**
     * roomId, columnId, programId and broadcastId come from the launching intent in initData and
     * are overwritten in place by onNewIntent. Callbacks therefore read whichever room is current
     * when they run, not the one that started the request.
     */
    protected String roomId;//房间号
    protected String columnId;//专栏id
    protected String programId;//节目id
    protected String broadcastId;//直播id
    /**
     * Only forwarded to getProgramColumnInfo. Like the ids above, it is read from the intent
     * extras.
     */
    private String resourceId;//直播间资源id
    /**
     * Holds the most recent enter request. enterUGCRoom overwrites it with the linked room's
     * request, and onLoginDone clears it in every outcome of the main room entry.
     */
    protected AbortableFuture<EnterChatRoomResultData> enterRequest;
    /**
     * Cleared before each entry attempt and set once the main room entry succeeds. The online
     * status observer asks the SDK for the enter error code on UNLOGIN only while this is true.
     */
    protected boolean hasEnterSuccess = false;
    /**
     * Set by gotoLogin. onResume treats it as a return from the login screen: if the user is now
     * logged in it reloads anchors (re-entering the room outside replay), resources and
     * subscription state, then clears it.
     */
    protected boolean toLogin;//是否跳转了登录页

    protected PeriscopeLayout periscopeLayout;//动画跳动view
    protected LinearLayout llScore;//积分view
    protected TextView tvScoreNum;//积分

    protected TextView tvSend;//发送view

    protected ImageView imgGift;
    protected LinearLayout llRmb;//人民币view
    protected TextView tvRmbNum;//人民币
    protected RelativeLayout praiseLayout;//赞view
    protected TextView tvPraiseNum;//赞数
    protected ImageView imgPraiseFlower;//鲜花放大缩小动画view
    protected ImageView imgPraiseAnim;//点赞动画
    protected ImageView imgSignal;//信号view

    protected TextView tvEmpty;

    /**
     * Written only by switchScreen. It decides which icon a tap on the video toggles, adds a 90
     * degree rotation when the player prepares, and makes the back key leave full screen instead
     * of closing the screen.
     */
    protected boolean isFullScreen;//是否是全屏
    protected ImageView ivFullScreen;//全屏view
    protected RelativeLayout rlVideoBack;//返回按钮
    protected ImageView ivTri1;
    protected RelativeLayout rltri1;
    protected RelativeLayout rltri2;
    protected ImageView ivTri2;
    protected RelativeLayout rltri3;
    protected ImageView ivTri3;
    protected RelativeLayout rltri4;
    protected ImageView ivTri4;
    protected RelativeLayout rltri5;
    protected ImageView ivTri5;
    /**
     * Hides the seek bar layout five seconds after the last seek or after the progress layout is
     * tapped. initCloserSeekTimer cancels the previous one first, so at most one is pending.
     */
    protected CountDownTimer seekTimer;
    /**
     * Countdown built by initTimer toward the live start or the live end. finish cancels and
     * clears it so no start dialog or end handling fires after the screen closes.
     */
    protected CountDownTimer timer;//倒计时
    protected CountDownTimer showFullScreenTimer;//全屏图标显示定时器
    protected CountDownTimer showExitFullScreenTimer;//退出全屏图标显示定时器
    protected SeekBar seekBar;

    /**
     * 自动滚动
     */
    protected AutoScrollHandler autoSkipHandler;//自动滑屏handler
    /**
     * Looping adapter over anchorDataList. The page listener uses its getStartPageIndex and
     * getItemIndexForPosition to jump back toward the middle. anchorDataList is only changed in
     * place (clear, addAll, setters) and then this adapter is notified.
     */
    protected LiveChatRoomAnchorInfoAdapter pagerAdapter;//主播信息轮播adpter

    /**
     * 课程简介自动滚动
     */
    protected AutoScrollHandler resInfoAutoSkipHandler;//循环滚动的消息Handler
    /**
     * Rebuilt on every successful getColumnResourceList call instead of being notified, so the
     * resource pager always gets a fresh adapter and starts from its start index.
     */
    protected NewChatRoomResInfoAdapter resInfoPagerAdapter;
    protected LinearLayout resInfoLayout;

    /**
     * Anchors of the column. getAnchorInfo replaces the contents; follow, gift, guard card and
     * anchor-change messages patch single entries. curPagePosition indexes it, and the pager,
     * balance labels, guard row, badge state, gifts and share text all read from it.
     */
    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<>();//主播信息列表
    /**
     * 课程简介信息
     */
    protected List<ColumnResourceListBean.ConBean> resInfoList = new ArrayList<>();//直播间资料列表

    /**
     * Displayed count: the SDK's online user count plus roomBaseNum. Example: 37 users online with
     * a base of 500 shows 537.
     */
    protected int onLineNum = 0;//在线人数
    protected TextView tvOnlineNum;//在线人数view
    protected LinearLayout llOnline;

    /**
     * Static, so all instances share one pager reference; the most recently set room overwrites
     * it.
     *
     * Static: all instances share this one reference, and every initView call overwrites it with
     * the pager of the activity that ran last.
     */
    protected static VerticalViewPager viewPager;//滑屏view
    /**
     * Static like viewPager, so it is shared by all instances. Only initNewView binds it and its
     * auto scroll handler.
     */
    protected static VerticalViewPager resInfoViewPager;
    /**
     * Created by sendGift for each gift tap; finish unbinds it.
     */
    protected GiftFragment giftFragment;//礼物fragment
    /**
     * Added into frame_layout by initMessageFragment. onNewIntent and finish drop the reference so
     * the next room entry builds a new fragment.
     */
    protected LiveChatRoomMsgFragment messageFragment;//消息fragment
    /**
     * Milliseconds per page slide. It is used both for the custom scroller and as the delay before
     * refreshing balances after a page change, so the numbers change after the slide has finished.
     */
    protected int scrollDuration = 800;//滑屏时间
    /**
     * Index into anchorDataList of the anchor on screen, taken as pager position modulo the list
     * size. Gift and guard card updates only rewrite the balance labels when they touch this
     * index.
     */
    protected int curPagePosition = 0;//当前分页
    /**
     * giftControl animates showType 2 gifts in two lanes and giftScreenControl animates showType 3
     * gifts across the screen; both are cleared in finish.
     */
    protected GiftControl giftControl;//礼物添加器，禮物
    protected GiftScreenControl giftScreenControl;//礼物添加器
    /**
     * Shows arrival banners for guard members; handleWelcomeData is its only feeder.
     */
    protected WelcomeControl welcomeControl;
    /**
     * The default "2" shows the live layout in initStatus. The praise bar is added unless the room
     * is UGC.
     *
     * Wherever status is "3", the anchor red paper image, red paper and welfare popups are
     * suppressed and showBadge is forced to 0.
     *
     * Status starts as "2". Comment refresh and some toasts depend on it being "3".
     */
    protected String status = "2";//专栏状态

    /**
     * Collapsible top area. Vertical swipes on the video collapse or expand it, closing the video
     * expands it, full screen hides it, and resetHeight grows or shrinks it by one resource row.
     */
    protected ExpandLayout expandTop;//自动收缩UI
    /**
     * 底部导航根目录
     */
    protected View layoutComment;//聊天区
    /**
     * Entry to the column history screen. getColumnHistory shows it only when the server returns
     * history with ifShow equal to 1.
     */
    protected ImageView imgThree;//是否三连view
    protected ListView listView;
    /**
     * 下拉刷新
     */
    protected PtrClassicFrameLayout ptrFrameLayout;

    /**
     * 适配器
     */
    protected CommentAdapter commentAdapter;

    /**
     * Current lottery, red paper and welfare shown in the triple pager. A server fetch replaces
     * all three at once; chat room messages set or clear one at a time before setTripleData
     * rebuilds the pages.
     */
    protected TripleBean tripleBean = new TripleBean();//数据

    /**
     * Hidden by the seek timer and by the keyboard opening, and toggled by tapping the progress
     * layout.
     */
    protected View seekBarLayout;//进度条布局
    protected SimpleDraweeView audioGifIv;
    /**
     * Live audio stream address from program info. It is played when the user confirms the start
     * dialog that initTimer shows.
     */
    protected String playUrl;
    /**
     * Video stream address after getFormatVideoUrl rewriting. initVideoLive and the network
     * reconnect handler load it into videoView.
     */
    protected String videoUrl;//视频url
    /**
     * 评论的类别
     */
    protected String contentType;//直播间模式：视频、音频
    protected IjkVideoView videoView;//视频播放器
    /**
     * Video container. Its visibility is the test used throughout for whether video is open: many
     * handlers pause, resume or skip work based on it. closeVideo hides it only when the off
     * animation ends.
     */
    protected RelativeLayout llVideo;//视频布局
    protected FrameLayout frameLayout;
    /**
     * animOn and animOff cancel each other, so a quick open after a close, or the reverse, does
     * not let the older animation's listener flip visibility afterwards.
     */
    protected TVOffAnimation animOff;//关闭多媒体出场动画
    protected TVOnAnimation animOn;//打开多媒体进场动画
    /**
     * Loaded in initNewView to spin the cover; finish stops it only for non-XL rooms.
     */
    protected Animation rotateAnim;//封面旋转动画

    /**
     * Kept so a new lottery result dialog dismisses the previous one and a revoke message can
     * close the open one.
     */
    private AlertDialog lotteryDialog;//抽奖对话框
    /**
     * Last lottery id seen from the server or from a lottery message; passed on to the reply
     * screen.
     */
    private String lotteryId;
    protected LotteryInfoBean lotteryBean;//抽奖数据
    protected CampaignBean campaignBean;//活动数据，活动package
    protected ShopBean shopBean;//商品package
    protected TopicBean topicBean;//话题package
    protected VoteInfoBean voteInfoBean;//投票信息对象，投票package
    protected RedPaperBean redPaperBean;//红包，红包数据
    /**
     * Input dialog for robbing a red paper. It is cancelled after a successful rob of red bag type
     * 1 and dismissed when the red paper is revoked or the user turns out to be an anchor of the
     * column.
     */
    protected Dialog redPaperDialog;//红包对话框
    /**
     * Set once the user has dealt with a red paper result dialog; with bothShow it stops the
     * welfare result from reopening the red paper popup.
     */
    protected boolean redPaperShowed;
    protected WelfareInfoBean welfareBean;//福利，福利数据
    protected Dialog welfareDialog;//福利弹窗
    /**
     * Set once the user has dealt with a welfare result dialog; with bothShow it stops the red
     * paper result from reopening the welfare popup.
     */
    protected boolean welfareShowed;

    /**
     * fId, lastId and lastReplyTime are the comment paging cursors. Their starting values (0, "0",
     * "") are the ones a refresh restores.
     *
     * 评论分页位置
     */
    protected int fId = 0;//评论表最后一个评论ID
    /**
     * Id of the last comment of the latest page, sent back as a paging cursor.
     */
    protected String lastId = "0";//最后一个评论ID
    /**
     * Create time of the last comment of the latest page, sent with lastId as the second paging
     * cursor.
     */
    protected String lastReplyTime = "";
    /**
     * 回复人姓名
     */
    protected String replyUserName;
    /**
     * 回复人的ID
     */
    protected String replyUserId;
    /**
     * 评论列表
     */
    protected List<CommentBean.ConBean> dataList = new ArrayList<>();
    /**
     * Hidden when an ad delete message arrives or an ad push carries no list, shown when a list
     * arrives.
     */
    protected RelativeLayout adLayout;
    /**
     * 主持开播信息
     */
    protected Banner banner;
    /**
     * Gift switch from getRewardSwitch. While false the gift button and both balance rows stay
     * hidden and page changes do not fill balances.
     */
    protected boolean switchStatus;//礼物开关是否打开
    /**
     * 键盘是否打开
     */
    boolean isOpened = false;
    /**
     * Set by showRedPagerOrWelfare when a logged-in user may rob both a red paper and a welfare at
     * once. The result dialog of whichever shows first then opens the other, unless the user
     * already handled or tapped it.
     */
    protected boolean bothShow;//红包和福利同时存在
    /**
     * Id of the second-level comment being replied to; set to null for a reply to a first-level
     * comment.
     */
    protected String beReplyCommentId;
    /**
     * 回复的上下文
     */
    protected String replyCommentId;
    /**
     * 评论根目录
     */
    protected View layoutSend;//底部发送布局
    /**
     * 输入框
     */
    protected EditText editText;
    /**
     * Each tag popup is created on first tap and reused. Setting it to null when new data arrives
     * forces the next tap to rebuild it with the new bean.
     */
    protected PopupWindow eventWindow;//活动窗口
    protected PopupWindow topicWindow;
    protected PopupWindow shopWindow;
    protected PopupWindow voteWindow;//投票弹框
    /**
     * Builds the menu and tag popups; created in onCreate before initView.
     */
    protected PopupWindowManager popupWindowManager;//popwindow管理器
    /**
     * Handles menu picks: 1 share, 2 anchor red paper, 3 badge chooser, 4 lottery publish, revoke
     * or history. Picks 2, 3 and 4 send a guest to login instead.
     */
    private PopupWindowManager.ListPopListener listPopListener;

    protected TextView tvTopTitle;
    protected TextView tvSubscribe;//订阅专栏按钮
    protected TextView tvTagContent;
    protected TextView tvTagEvent;
    protected TextView tvTagShop;
    protected TextView tvTagTopic;
    protected TextView tvTagVote;
    protected LinearLayout topLL;

    /**
     * Touch coordinates shared by the two video touch handlers; initView attaches only one of
     * them, chosen by room type.
     */
    protected float startX;
    protected float startY;
    protected float endX;
    protected float endY;
    protected float offsetY;

    protected View adhubTag;
    /**
     * Added to the SDK online count. It stays -1 until program info arrives, and
     * getChatRoomOnlineNumber shows nothing while it is -1; an empty program info response sets it
     * to 0 so the raw count is shown.
     */
    protected int roomBaseNum = -1;//房间基数
    private GridView gvRtc;
    /**
     * True while the channel's video is live. It stops a repeated video-on message from
     * reinitializing the player and toasting again.
     */
    protected boolean ifOpenVideo = false;//是否开启视频动画
    /**
     * Banner items. setAdData may insert an extra placeholder item, so indices here match banner
     * pages rather than server order.
     */
    protected List<AdBean> adBeanList = new ArrayList<>();
    protected String columnName = "";
    protected String columnLogo = "";

    /**
     * Turned on when anchor info reports message switch "1" and toggled by data type 9 messages.
     * It is passed to the message fragment, and welcome banners for other users show only while it
     * is true.
     */
    protected boolean incomeSwitch = false;//消息开关，进出消息权限

    /******
     * UGC相关
     ********/
    protected String ugcRoomId;//UGC roomId，UGC直播房间ID
    /**
     * ugcRoomId above is, for normal rooms, the linked room used for the second chat room and the
     * mic link; UGC rooms use roomId for both. This field is the share link from anchor info that
     * UGC sharing uses.
     */
    protected String ugcShareUrl;//ugc链接
    protected ImageView ugcBg;
    /**
     * Tapping the root view hides the mic link panel.
     */
    private RelativeLayout rootView;

    /**
     * Mic link panel, created by initRTCFragment and shown or hidden inside fl_rtc by
     * setRtcVisibleState.
     */
    private RTCFragment rtcFragment;//连麦fragment
    /**
     * Audio-only RTC session. initRTCManager replaces it and destroyRTC destroys and nulls it,
     * which is why callbacks check it for null.
     */
    private QNRTCManager mRTCManager;
    protected ImageView imgGuardSecond;
    protected ImageView imgGuardFirst;
    protected ImageView imgGuardThird;
    protected ImageView imgGuardEmpty;
    protected RelativeLayout guardRl;
    protected LinearLayout guardLayout;
    protected MineGuardDialogXL guardDialog;
    protected RenewGuardDialogXL renewDialog;
    /**
     * Backing list of rtcOnlineAdapter. Updates clear and refill the adapter's list in place and
     * then notify it with the full control type.
     */
    private List<RTCQueueListBean.RTCQueueBean> rtcUserList = new ArrayList<>();
    private RTCOnlineAdapter rtcOnlineAdapter;
    private FrameLayout rtcLayout;

    /**
     * Anchor on the mic link; subscribed to when this user goes on mic and unsubscribed when
     * leaving.
     */
    private String ugcAnchorId = "";//参与连麦主播id
    /**
     * Chooses the anchor's red paper menu action: "1" opens the send screen, "2" the detail
     * screen, and the default "0" opens nothing. getRewardSwitch sets it from getRedGiftBag.
     */
    private String redPaperAnchorTag = "0";//发红包主播标识
    /**
     * Whether the menu shows the anchor red paper entry; getRewardSwitch sets it true only for an
     * anchor of this column while the gift switch is on and status is not "3".
     */
    private boolean showRedpaperAnchorImg = false;//判断显示主播logo
    private String redPaperAnchorUrl = "";
    /**
     * Badge state passed to the menu: 0 hidden, 1 no badge worn, 2 badge of an anchor outside this
     * column, 3 badge of an anchor in this column.
     */
    private int showBadge = 0;//侧边栏badge显示标记
    /**
     * Recomputed by updateRTCOnlineQueue: whether the current user appears in the fetched online
     * queue.
     */
    private boolean isOnline = false;

    /**
     * Whether mic link controls are offered. It is set where isRTCAvailable passes and cleared by
     * destroyRTC or an anchor-off rtc message.
     */
    private boolean showRTCBtn = false;//是否显示连麦按钮
    /**
     * 1 while program info or a data type 9 message says video is live; isRTCAvailable requires it
     * for non-UGC rooms.
     */
    private int videoStatus = 0;
    private String rtcLive = "0";//是否开通连麦功能 0：未开通 ，1：开通
    private String rtcLiveStatus = "0";//连麦开关 0：关闭 ，1：打开

    /**
     * Set when the linked room, or in a UGC room the main room, has been entered. Applying for the
     * mic is refused until then.
     */
    private boolean enterUGCRoomSuccess = false;
    private String flowOpen = "0";//是否要求手机流量打开 0：未打开，，1：打开

    /**
     * Pages of the triple pager, shared with triplePagerAdapter. setTripleData edits it in place
     * and then notifies the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    protected ImageView imgPbCover;//封面
    protected RelativeLayout pbLayout;
    protected RoundProgressBar pbRound;
    /**
     * setTripleData rebuilds the lottery page only when this is 1. With 0 the first existing page
     * is kept and only the red paper and welfare pages are rebuilt after it.
     */
    private int updateLottery = 0;//0代表福利或者红包  1代表  抽奖
    /**
     * True when the current lottery came from a chat room message, false after a server fetch. A
     * lottery whose status is "0" pops up its result automatically only when true.
     */
    private boolean isIMOpenLottery = true;//IM是否开启抽奖

    /******
     * UGC 相关end
     ********/

    private int tripleCount;
    /**
     * tripleCount is the number of pages the rotation cycles through and the indicator shows, set
     * to 0 when there is a single page. triplePosition grows by one each tick and the page shown
     * is triplePosition modulo tripleCount.
     */
    private int triplePosition;
    private LinearLayout tripleLl;
    private LinearLayout tripleIndicator;
    private InnerViewPager tripleViewPager;
    private TriplePagerAdapter triplePagerAdapter;
    /**
     * Indicator listener kept so the next rebuild can detach it before attaching a new one.
     */
    private SquareIndicator tripleIndicatorListener;
    /**
     * Latest heart timer. Each one starts the next, so cancelling the one stored here ends the
     * chain.
     */
    private CountDownTimer heartTimer;
    /**
     * Drives the triple page rotation; its callbacks are removed before each restart and in
     * finish.
     */
    private Handler tripleHandler = new Handler();

    /**
     * Triple pager views tapped for red paper and welfare. They are re-enabled when the popup
     * opens or the request ends so they can be tapped again.
     */
    private ImageView redIv = null;
    private ImageView welfareIv = null;
    /**
     * onResume re-enters the room and reloads resources for a logged-out user only when this is
     * true.
     */
    private boolean isLogoutEvent = false;
    /**
     * False until the end of the first onResume, so anchor info is reloaded on later resumes but
     * not on the first.
     */
    private boolean isNeedRefresh = false;
    /**
     * Set when the user tapped the red paper or welfare entry; a result dialog then does not open
     * that popup a second time. onNewIntent resets both flags.
     */
    private boolean clickRedpager = false;
    private boolean clickWelfare = false;

    /**
     * 拖动进度条结束后跳转播放位置
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens only once the drag ends, using the bar's progress as the position
            // for the shared MyPlayer. The hide timer then restarts so the bar stays five seconds
            // after use.
            MyPlayer.getInstance(context).mSeekTo(seekBar.getProgress());
            initCloserSeekTimer();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    /**
     * 三连轮播，每5秒切换一页
     */
    Runnable runnableForViewPager = new Runnable() {
        @Override
        public void run() {
            try {
                triplePosition++;
                // Rescheduled before switching pages, so an exception from the switch is caught
                // and the rotation keeps going. Example: with 3 pages, triplePosition 4 shows page
                // 1, then 5 shows page 2, then 6 shows page 0.
                tripleHandler.postDelayed(this, 5000);
                tripleViewPager.setCurrentItem(triplePosition % tripleCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Order matters here. The layout is set before the room type is read and before initView,
     * because initView looks views up and picks adapters and touch handlers by room type. initData
     * runs after initView since initStatus writes into those views. Hearts start one second later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setKeepStatusBarColor(true);
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Read once here; initView and everything after it rely on this value being in place.
        roomType = getRoomType();
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        popupWindowManager = new PopupWindowManager();
        // Must be assigned before initView, which passes it to adapters and controls.
        context = this;
        initView();//初始化view
        //获取IntentData
        Intent intent = getIntent();
        // Uses views bound by initView, so it cannot run earlier.
        initData(intent);
        // Sets tvSubscribe's tag, which the subscribe button and lottery dialogs read as the
        // subscription state.
        checkSubscribeStatus();

        // One second delay before the endless heart chain starts.
        new Handler().postDelayed((new Runnable() {
            public void run() {
                sendHeart();
            }
        }), 1000);
    }


    /**
     * 初始化数据
     *
     * @param intent
     */
    protected void initData(Intent intent) {
        // Reads the room extras and kicks off program info and history requests, then lays the
        // screen out for the status. onNewIntent also calls this, so every field here is
        // overwritten in place when another room is opened.
        roomId = intent.getStringExtra("roomId");

        YLog.i("旧直播间roomId = " + roomId);
        columnId = intent.getStringExtra("columnId");
        programId = intent.getStringExtra("programId");
        status = intent.getStringExtra("status");
        broadcastId = intent.getStringExtra("broadcastId");
        resourceId = intent.getStringExtra("resourceId");
        // Only a live room (status "2") records its column and program into TrackerPath; any other
        // status clears them.
        if (status.equals("2")) {
            TrackerPath.columnId = columnId;
            TrackerPath.programId = programId;
        } else {
            TrackerPath.columnId = "";
            TrackerPath.programId = "";
        }
        // Its response sets video, countdown timer, title and online base for this program.
        getProgramColumnInfo();
        //加载专栏节目
        getColumnHistory();
        // Uses the status just read to pick the live or replay layout.
        initStatus();
    }



    ///////////////////////////////NIM///////////////////////////////////////

    Observer<ChatRoomMessage> msgStatus = new Observer<ChatRoomMessage>() {
        // Reports this account's own messages in this room once the server confirms them, by
        // posting a ChatRoomMsgEvent marked send-complete. Messages from other accounts, other
        // rooms or with any other status are ignored.
        @Override
        public void onEvent(ChatRoomMessage message) {
            if (isMyMessage(message)) {
                if (message.getStatus() == MsgStatusEnum.success) {
                    //过滤自己与服务器互动消息
                    if (DemoCache.getAccount().equals(message.getFromAccount())) {
                        // && binds tighter than ||, so this passes every non-text message and a
                        // text message only when it has a remote extension without the
                        // isCommentText key. A text message with no extension at all is not
                        // posted.
                        if (message.getMsgType() != MsgTypeEnum.text || message.getRemoteExtension() != null && !message.getRemoteExtension().containsKey("isCommentText")) {
                            ChatRoomMsgEvent event = new ChatRoomMsgEvent();
                            event.setSendComplete(true);
                            event.setMessage(message);
                            EventBus.getDefault().post(event);
                        }

                    }
                }


            }
        }
    };

    /**
     * 接收聊天室消息
     */
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            // The SDK batch can be empty; nothing is forwarded then.
            if (messages == null || messages.isEmpty()) {
                return;
            }

            onIncomingMessage(messages);

        }
    };


    /**
     * 聊天室状态变化通知
     */
    Observer<ChatRoomStatusChangeData> onlineStatus = new Observer<ChatRoomStatusChangeData>() {
        @Override
        public void onEvent(ChatRoomStatusChangeData chatRoomStatusChangeData) {
            // The observer receives status changes for every room the client is in, so those for
            // other rooms are dropped.
            if (!chatRoomStatusChangeData.roomId.equals(roomId)) {
                return;
            }

            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                YLog.d("连接中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                YLog.d("登录中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
                // The enter error code is fetched only after a successful entry, when a later
                // logout means the room dropped the client; it is logged, not acted on.
                if (hasEnterSuccess) {
                    int errorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
                    YLog.d("chat room enter error code:" + errorCode);
                }
            } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
                // Only a network break is surfaced to the user; other states are logged.
                YToast.shortToast(context, "网络中断");
            }

            YLog.d("chat room online status changed to " + chatRoomStatusChangeData.status.name());
        }
    };

    /**
     * Binds the views every layout shares and wires their listeners. It reads roomType through
     * isUGCRoom to pick the RTC item layout and the touch handler, so getRoomType must already be
     * applied. It also builds the menu listener and the comment pull-to-refresh handler;
     * layout-specific views are bound in initXlView, initNewView and initUgcView.
     */
    protected void initView() {
        periscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope);
        imgThree = (ImageView) findViewById(R.id.img_list);
        tvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
        tvSubscribe.setOnClickListener(this);
        TextView tvComment = (TextView) findViewById(R.id.tv_comment);
        imgSignal = (ImageView) findViewById(R.id.img_signal);
        // Tag "0" means video is closed and "1" open; the img_signal click flips between them.
        imgSignal.setTag("0");
        praiseLayout = (RelativeLayout) findViewById(R.id.praise_layout);
        imgPraiseFlower = (ImageView) findViewById(R.id.img_praise_flower);
        imgPraiseAnim = (ImageView) findViewById(R.id.img_praise_anim);
        pbLayout = (RelativeLayout) findViewById(R.id.pb_layout);
        pbLayout.setOnClickListener(this);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        seekBarLayout = findViewById(R.id.seek_bar_layout);
        // The long click is consumed so it goes no further.
        seekBarLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvCurrentTime = (TextView) findViewById(R.id.tv_current_time);
        tvTotalTime = (TextView) findViewById(R.id.tv_total_time);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(seekListener);
        imgGift = (ImageView) findViewById(R.id.img_gift);
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        banner = (Banner) findViewById(R.id.banner);
        GiftFrameLayout giftFrameLayout1 = (GiftFrameLayout) findViewById(R.id.gift_layout1);
        GiftFrameLayout giftFrameLayout2 = (GiftFrameLayout) findViewById(R.id.gift_layout2);
        GiftScreenFrameLayout screenGiftLayout = (GiftScreenFrameLayout) findViewById(R.id.screen_gift_layout);
        WelcomeLayout welcomeLayout = (WelcomeLayout) findViewById(R.id.welcome_layout);
        giftControl = new GiftControl(giftFrameLayout1, giftFrameLayout2);
        giftScreenControl = new GiftScreenControl(screenGiftLayout);
        welcomeControl = new WelcomeControl(welcomeLayout);

        rtcLayout = (FrameLayout) findViewById(R.id.fl_rtc);
        ivRtc = (ImageView) findViewById(R.id.iv_rtc);
        gvRtc = (GridView) findViewById(R.id.gv_rtc);
        // UGC rooms use a different grid item layout; both adapters are built on rtcUserList.
        if (isUGCRoom()) { //UGC房间
            rtcOnlineAdapter = new RTCOnlineAdapter(BaseChatRoomActivity.this, R.layout.item_rtc_online_ugc, rtcUserList);
        } else {
            rtcOnlineAdapter = new RTCOnlineAdapter(BaseChatRoomActivity.this, R.layout.item_rtc_online, rtcUserList);
        }
        gvRtc.setAdapter(rtcOnlineAdapter);
        // setRtcVisibleState(false) toggles, so tapping any online user opens the mic link panel
        // when hidden and hides it when shown.
        gvRtc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (rtcFragment != null) {
                    setRtcVisibleState(false);
                }
            }
        });

        rootView = (RelativeLayout) findViewById(R.id.root_view);
        imgThree.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        imgSignal.setOnClickListener(this);
        imgGift.setOnClickListener(this);
        imgPraiseFlower.setOnClickListener(this);
        ivRtc.setOnClickListener(this);
        rootView.setOnClickListener(this);

        tripleViewPager = (InnerViewPager) findViewById(R.id.view_pager_lottery);
        tripleIndicator = (LinearLayout) findViewById(R.id.dot_horizontal_square);
        tripleLl = (LinearLayout) findViewById(R.id.ll_triple);
        tvRmbNum = (TextView) findViewById(R.id.tv_rmb_num);
        tvScoreNum = (TextView) findViewById(R.id.tv_score_num);
        tvPraiseNum = (TextView) findViewById(R.id.tv_praise_num);
        tvOnlineNum = (TextView) findViewById(R.id.tv_online_num);
        llOnline = (LinearLayout) findViewById(R.id.ll_online);
        llVideo = (RelativeLayout) findViewById(R.id.ll_video);
        videoView = (IjkVideoView) findViewById(R.id.video_view);
        loadingView = findViewById(R.id.loading_view);
        expandTop = (ExpandLayout) findViewById(R.id.expand_top);
        // Overwrites the static pager, so the last activity to run initView owns it.
        viewPager = (VerticalViewPager) findViewById(R.id.view_pager);
        viewPager.setPageTransformer(true, new DefaultTransformer());
        // The handler holds the activity weakly and advances this pager.
        autoSkipHandler = new AutoScrollHandler(BaseChatRoomActivity.this, viewPager);


        // Menu picks arrive here by position; 1 is share, 2 red paper, 3 badge chooser and 4
        // lottery.
        listPopListener = new PopupWindowManager.ListPopListener() {

            @Override
            public void onPosSelected(int pos) {
                if (pos == 2) {
                    if (Constants.userMode == null || !Constants.isLogin) {//未登录情况
                        gotoLogin();
                    } else {
                        anchorSendRedPaper();
                    }
                } else if (pos == 3) {
                    if (Constants.isLogin && Constants.userMode != null) {
                        ChooseBadgeFragment chooseBadgeFragment = new ChooseBadgeFragment();
                        chooseBadgeFragment.intentAnchorId(BaseChatRoomActivity.this, anchorDataList);
                        chooseBadgeFragment.show(getSupportFragmentManager(), "ChooseBadgeFragment");
                    } else {
                        gotoLogin();
                    }
                } else if (pos == 4) { //发布抽奖
                    if (Constants.isLogin && Constants.userMode != null) {
                        // "1" for a UGC room and "0" otherwise, passed on as columnType to the
                        // lottery screens.
                        String columnType = isUGCRoom() ? "1" : "0";
                        if ("2".equals(status)) {
                            // In a live room, an existing lottery with status "3" opens the revoke
                            // screen with its ids; any other lottery status, or no lottery, opens
                            // the send screen. Replay (status "3") opens lottery history instead.
                            if (tripleBean != null && tripleBean.getLotteryInfoBean() != null && "3".equals(tripleBean.getLotteryInfoBean().getStatus())) {
                                Intent intent = new Intent(BaseChatRoomActivity.this, LotteryRevokeActivity.class);
                                intent.putExtra("lotteryId", tripleBean.getLotteryInfoBean().getLotteryId());
                                intent.putExtra("anchorId", tripleBean.getLotteryInfoBean().getAnchorId());
                                intent.putExtra("anchorName", UserInfo.getUser().getNickName());
                                intent.putExtra("columnId", columnId);
                                intent.putExtra("switchStatus", switchStatus);
                                intent.putExtra("broadcastId", broadcastId);
                                intent.putExtra("programId", programId);
                                intent.putExtra("columnType", columnType);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, LotterySendActivity.class);
                                intent.putExtra("anchorId", UserInfo.getAnchorId());
                                intent.putExtra("columnId", columnId);
                                intent.putExtra("broadcastId", broadcastId);
                                intent.putExtra("programId", programId);
                                intent.putExtra("switchStatus", switchStatus);
                                intent.putExtra("columnType", columnType);
                                startActivity(intent);
                            }
                        } else if ("3".equals(status)) {
                            Intent intent2 = new Intent(context, LotteryHistoryActivity.class);
                            intent2.putExtra("anchorId", UserInfo.getAnchorId());
                            intent2.putExtra("columnId", columnId);
                            startActivity(intent2);
                        }
                    } else {
                        gotoLogin();
                    }
                } else if (pos == 1) {
                    onClickShare();
                }

            }
        };

        // Non-UGC rooms: a tap toggles the full screen or exit icon, and a vertical release more
        // than 5 px from the press collapses (upward) or expands (downward) the top area outside
        // full screen. Example: press at y 400, release at y 380 gives offsetY -20, so the top
        // collapses.
        if (!isUGCRoom()) { //判断UGC房间
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startY = event.getY();
                            if (isFullScreen) {
                                showExitFullScreenImg(false);
                            } else {
                                showFullScreenImg(false);
                            }
                            break;
                        case MotionEvent.ACTION_UP://上滑--隐藏，下滑--显示
                            // Only the press and release points matter; movement in between is
                            // ignored.
                            offsetY = event.getY() - startY;//偏移量用于判断向上滑动，向下滑动的手势判断
                            if (!isFullScreen) {
                                if (offsetY < -5) {//手势上滑
                                    if (expandTop.isExpand()) {//隐藏
                                        expandTop.collapse();
                                    }
                                } else if (offsetY > 5) {//手势下滑
                                    if (!expandTop.isExpand()) {
                                        expandTop.expand();//显示
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });

        }

        // UGC rooms: a release more than 50 px left of the press, and more horizontal than
        // vertical, shows the background and animated gif; the same distance to the right hides
        // them. Example: press at (300, 500), release at (200, 520) gives 100 px left against 20
        // px vertical, so they show.
        if (isUGCRoom()) { //判断UGC房间
            llVideo.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            YLog.d("ACTION_MOVE按下 = " + motionEvent.getX());
                            startX = motionEvent.getX();
                            startY = motionEvent.getY();

                            break;
                        case MotionEvent.ACTION_MOVE:
                            YLog.d("ACTION_MOVE移动");
                            break;
                        case MotionEvent.ACTION_UP:
                            YLog.d("ACTION_MOVE抬起 = " + motionEvent.getX());
                            endX = motionEvent.getX();
                            endY = motionEvent.getY();

                            //获取偏移量的绝对值
                            float absX = Math.abs(startX - endX);
                            float absY = Math.abs(startY - endY);

                            if ((startX - endX) > 50 && absX > absY) {
                                YLog.d("ACTION_MOVE:  <<<<<<------左滑");
                                //从右边弹出布局
                                ugcBg.setVisibility(View.VISIBLE);
                                audioGifIv.setVisibility(View.VISIBLE);
                                ugcBg.setAnimation(AnimationUtil.moveViewRightToLocation());
                                audioGifIv.setAnimation(AnimationUtil.moveViewRightToLocation());
                                // A res scheme URI built from the drawable id lets Fresco load the
                                // local animated image, and auto play starts the animation.
                                Uri uri = new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.ugc_audio_gif)).build();
                                DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                                audioGifIv.setController(controller);
                            }
                            if ((endX - startX) > 50 && absX > absY) {
                                YLog.d("ACTION_MOVE:  右滑------>>>>>>");
                                //隐藏布局
                                audioGifIv.setVisibility(View.GONE);
                                ugcBg.setVisibility(View.GONE);
                                audioGifIv.setAnimation(AnimationUtil.moveViewLocationToRight());
                                ugcBg.setAnimation(AnimationUtil.moveViewLocationToRight());
                            }

                            // Vertical swipes in UGC rooms are only logged.
                            if ((startY - endY) > 50 && absX < absY) {
                                YLog.d("ACTION_MOVE:  ------上滑");
                            }

                            if ((endY - startY) > 50 && absX < absY) {
                                YLog.d("ACTION_MOVE:  ------下滑");
                            }

                            break;
                    }
                    // Returning true consumes every event, so the container receives no click of
                    // its own.
                    return true;
                }
            });

        }

        // Installs a scroller so each page change takes scrollDuration milliseconds.
        setViewPagerSpeed(viewPager, scrollDuration);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Adapter mode by room type: 1 gives "2", 11 gives "22", 21 gives "33", and any other type
        // "3".
        if (1 == roomType) {
            pagerAdapter = new LiveChatRoomAnchorInfoAdapter(context, anchorDataList, "2");
        } else if (11 == roomType) {
            pagerAdapter = new LiveChatRoomAnchorInfoAdapter(context, anchorDataList, "22");
        } else if (21 == roomType) {
            pagerAdapter = new LiveChatRoomAnchorInfoAdapter(context, anchorDataList, "33");
        } else {
            pagerAdapter = new LiveChatRoomAnchorInfoAdapter(context, anchorDataList, "3");
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //切换到靠近首尾的item时，跳回对应的中间位置，以保证循环滚动
                if ((position <= 2) || (position >= pagerAdapter.getCount() - 3)) {
                    // Near either end of the looping range, jump to start index plus the logical
                    // index so the pager never reaches an edge. This setCurrentItem fires
                    // onPageSelected again with the new position.
                    int page = pagerAdapter.getItemIndexForPosition(position);//得到当前位置
                    int newPosition = pagerAdapter.getStartPageIndex() + page;//得到最终的位置
                    viewPager.setCurrentItem(newPosition, true);//切换到指定位置
                }
                // Logical anchor index from the raw position. Example: 3 anchors and position 52
                // give index 1.
                curPagePosition = position % anchorDataList.size();

                if (autoSkipHandler != null) {
                    // Runs after scrollDuration so the guard row and balances switch once the
                    // slide has ended.
                    autoSkipHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //每个主播守护信息数据
                            if (!isXLRoom()) {
                                setGuardRankData();
                            }

                            // Balances are filled only while the gift switch is on; each anchor's
                            // XNB account feeds the rmb row and its JF account the score row.
                            if (switchStatus && anchorDataList.size() > 0) {
                                List<AnchorAccountBean> accountList = anchorDataList.get(curPagePosition).getAnchorAccountPo();
                                for (int i = 0; i < accountList.size(); i++) {
                                    if ("XNB".equals(accountList.get(i).getMoneyType())) {
                                        tvRmbNum.setText(StringUtils.formatScore(accountList.get(i).getSummoney()));
                                        llRmb.setVisibility(View.VISIBLE);
                                    } else if ("JF".equals(accountList.get(i).getMoneyType())) {
                                        tvScoreNum.setText(StringUtils.formatScore(accountList.get(i).getSummoney()));
                                        llScore.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }, scrollDuration);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging pauses auto scroll and idle resumes it; settling leaves the flag as it
                // was. The handler keeps rescheduling while paused.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE://空闲，如果停止拖动ViewPager将启动自动跳转。
                        if (autoSkipHandler != null) {
                            autoSkipHandler.pause = false;
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING://"拖动时"
                        if (autoSkipHandler != null) {
                            autoSkipHandler.pause = true;
                        }
                        break;
                    default:

                        break;
                }
            }
        });
        /******************评论********************/
        editText = (EditText) findViewById(R.id.et_input);
        tvSend = (TextView) findViewById(R.id.tv_send);
        // The send button is enabled and colored only while the input holds text.
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(getResources().getColor(R.color.font_gray));//动态修改View字体颜色
                } else {
                    tvSend.setEnabled(true);
                    tvSend.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));//动态修改View字体颜色
                }
            }
        });
        tvSend.setOnClickListener(this);

        layoutComment = findViewById(R.id.layout_comment);
        layoutSend = findViewById(R.id.layout_send);
        listView = (ListView) findViewById(R.id.comment_list_view);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        // Load more calls getCommentList with the current cursors; refresh resets them to 0, "0"
        // and "" first so the next page replaces the list.
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                getCommentList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // fId 0 makes getCommentList clear both lists before adding.
                fId = 0;
                lastId = "0";
                lastReplyTime ="";
                getCommentList();
            }
        });

        // A tap adds three hearts at once.
        periscopeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                periscopeLayout.addHeart();//1颗
                periscopeLayout.addHeart();//2颗
                periscopeLayout.addHeart();//3颗
            }
        });
    }

    /**
     * Binds the top bar, balance rows and five resource tags for layouts that contain these ids.
     * Each tag starts disabled until updateResourceStatus(true, ...) enables the matching one.
     */
    protected void initXlView() {
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        tvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        tvTopTitle.requestFocus();
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        adhubTag = findViewById(R.id.adhub_tag);
        llRmb = (LinearLayout) findViewById(R.id.ll_rmb);
        llScore = (LinearLayout) findViewById(R.id.ll_score);
        LinearLayout llPraise = (LinearLayout) findViewById(R.id.ll_praise);
        llRmb.setOnClickListener(this);
        llScore.setOnClickListener(this);
        llPraise.setOnClickListener(this);

        tvTagVote = (TextView) findViewById(R.id.tv_tag_vote);
        tvTagContent = (TextView) findViewById(R.id.tv_tag_content);
        tvTagTopic = (TextView) findViewById(R.id.tv_tag_topic);
        tvTagEvent = (TextView) findViewById(R.id.tv_tag_event);
        tvTagShop = (TextView) findViewById(R.id.tv_tag_shop);

        ivTri1 = (ImageView) findViewById(R.id.iv_tri1);
        ivTri2 = (ImageView) findViewById(R.id.iv_tri2);
        ivTri3 = (ImageView) findViewById(R.id.iv_tri3);
        ivTri4 = (ImageView) findViewById(R.id.iv_tri4);
        ivTri5 = (ImageView) findViewById(R.id.iv_tri5);
        resInfoLayout = (LinearLayout) findViewById(R.id.res_info_layout);
        rltri1 = (RelativeLayout) findViewById(R.id.rl_tri1);
        rltri2 = (RelativeLayout) findViewById(R.id.rl_tri2);
        rltri3 = (RelativeLayout) findViewById(R.id.rl_tri3);
        rltri4 = (RelativeLayout) findViewById(R.id.rl_tri4);
        rltri5 = (RelativeLayout) findViewById(R.id.rl_tri5);
        // All tags start disabled and gray until resources arrive.
        tvTagVote.setEnabled(false);
        tvTagContent.setEnabled(false);
        tvTagTopic.setEnabled(false);
        tvTagEvent.setEnabled(false);
        tvTagShop.setEnabled(false);

        tvTagVote.setOnClickListener(this);
        tvTagContent.setOnClickListener(this);
        tvTagTopic.setOnClickListener(this);
        tvTagEvent.setOnClickListener(this);
        tvTagShop.setOnClickListener(this);
    }

    /**
     * Binds the spinning cover, balance rows, resource info pager and guard row of the newer
     * layout. resInfoAutoSkipHandler exists only after this runs, which is why the other code
     * checks it for null.
     */
    protected void initNewView() {
        ImageView imgExit = (ImageView) findViewById(R.id.img_exit);
        imgExit.setOnClickListener(this);
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.tips);
        imgPbCover = (ImageView) findViewById(R.id.img_pb_cover);
        imgPbCover.startAnimation(rotateAnim);
        // The cover loads only when the current program has a first logo; otherwise the view keeps
        // its default image.
        if (Constants.curEntity != null && Constants.curEntity.getLogoList() != null &&
                !Constants.curEntity.getLogoList().isEmpty() &&
                Constants.curEntity.getLogoList().get(0) != null)
            YPic.with(this)
                    .into(imgPbCover)
                    .resize(24, 24)
                    .placeHolder(R.drawable.default_no)
                    .shape(YPic.Shape.CIRCLE)
                    .load(Constants.curEntity.getLogoList().get(0).getUrl());
        pbRound = (RoundProgressBar) findViewById(R.id.pb_round);
        llRmb = (LinearLayout) findViewById(R.id.ll_rmb);
        llScore = (LinearLayout) findViewById(R.id.ll_score);
        LinearLayout llPraise = (LinearLayout) findViewById(R.id.ll_praise);
        llRmb.setOnClickListener(this);
        llScore.setOnClickListener(this);
        llPraise.setOnClickListener(this);

        // Shared static pager; bound here and filled by getColumnResourceList.
        resInfoViewPager = (VerticalViewPager) findViewById(R.id.res_info_view_pager);
        resInfoViewPager.setPageTransformer(true, new DefaultTransformer());
        resInfoViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        resInfoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // 靠近两端时跳回中间对应页，实现循环滚动
                if (null != resInfoPagerAdapter && (i <= 2 ||
                        i >= resInfoPagerAdapter.getCount() - 3)) {
                    // Same looping jump as the anchor pager: map to the logical index and move to
                    // the same index in the middle range.
                    int beforeCount = resInfoPagerAdapter.getItemIndexForPosition(i);
                    int startIndex = resInfoPagerAdapter.getStartPageIndex();
                    i = startIndex + beforeCount;
                    resInfoViewPager.setCurrentItem(i, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Auto-scroll pauses while the user drags and resumes once the pager is idle.
                // Settling leaves the flag unchanged.
                switch (i) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (resInfoAutoSkipHandler != null)
                            resInfoAutoSkipHandler.pause = false;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        if (resInfoAutoSkipHandler != null)
                            resInfoAutoSkipHandler.pause = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        // Same slide duration as the anchor pager.
        setViewPagerSpeed(resInfoViewPager, scrollDuration);
        // The resource handler starts looping only when getColumnResourceList finds more than one
        // item.
        resInfoAutoSkipHandler = new AutoScrollHandler(this, resInfoViewPager);

        imgGuardEmpty = (ImageView) findViewById(R.id.img_guard_empty);
        guardLayout = (LinearLayout) findViewById(R.id.guard_layout);
        guardRl = (RelativeLayout) findViewById(R.id.rl_guard);
        imgGuardFirst = (ImageView) findViewById(R.id.img_guard_first);
        imgGuardSecond = (ImageView) findViewById(R.id.img_guard_second);
        imgGuardThird = (ImageView) findViewById(R.id.img_guard_third);
    }

    /**
     * Binds the UGC views: the gif and background that horizontal swipes show or hide, and the
     * close button.
     */
    protected void initUgcView() {
        audioGifIv = (SimpleDraweeView) findViewById(R.id.iv_audio_gif);
        ugcBg = (ImageView) findViewById(R.id.iv_ugc_bg);
        topLL = (LinearLayout) findViewById(R.id.ll_top);
        // Gradient background for the UGC top bar.
        topLL.setBackgroundResource(R.drawable.bg_ugc_top_gradient_trans);
        closeIv = (ImageView) findViewById(R.id.img_exit);
        closeIv.setOnClickListener(this);
    }

    /**
     * True for room types 11 and 21.
     */
    private boolean isUGCRoom() {
        return roomType == 11 || roomType == 21;
    }

    /**
     * True for room types 1 and 11, so type 11 is both UGC and XL.
     */
    private boolean isXLRoom() {
        return roomType == 11 || roomType == 1;
    }

    /**
     * Creates or refreshes the IM user on the app server and logs in with the returned token,
     * which re-enters both rooms. Entry failures with codes 1000 or 302 call this.
     */
    private void createImUser() {
        String accid = Constants.MAC;
        // A logged-in user's id is the IM account; guests use Constants.MAC.
        if (Constants.isLogin && Constants.userMode != null)
            accid = Constants.userMode.getId();
        // 创建App上的用户
        new NimApi().createUser(this, accid, new CallBack<NimUserBean>(this) {
            @Override
            public void onResultOk(NimUserBean entity) {
                super.onResultOk(entity);
                YLog.i("==IM 生成新的token成功===");
                // The token comes back from the app server and is used straight away for the IM
                // login.
                imLogin(entity.getEntity().getAccid(), entity.getEntity().getToken());
            }

            @Override
            public void onNull() {
                super.onNull();
                YLog.i("==IM 生成新的token失败===");
            }
        });

    }

    // im 登录
    private void imLogin(String id, String token) {
        // On success enters the main room, rebuilding the message fragment, and then the linked
        // room; failures and exceptions are ignored.
        IMHelper.imLogin(id, token, new IMHelper.LoginCallBack() {
            @Override
            public void onSuccess(LoginInfo param) {
                enterRoom(true);
                enterUGCRoom();
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Cancels any running timer and starts a new 5 second one, so the seek bar hides five seconds
     * after the latest interaction.
     */
    private void initCloserSeekTimer() {
        if (seekTimer != null)
            seekTimer.cancel();

        long seekCloseDuration = 5000;
        seekTimer = new CountDownTimer(seekCloseDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                seekBarLayout.setVisibility(View.GONE);
            }
        };
        seekTimer.start();
    }

    /**
     * Status "3" is replay: live widgets hide, the comment list shows, the progress layout shows
     * only when the current program has a play URL, the keyboard listener is attached and the
     * first comment page loads. Any other status shows the message area, with the praise bar only
     * for a live non-UGC room.
     */
    private void initStatus() {
        if (status.equals("3")) {
            praiseLayout.setVisibility(View.GONE);
            imgSignal.setVisibility(View.GONE);
            llOnline.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            ptrFrameLayout.setVisibility(View.VISIBLE);
            if (Constants.curEntity != null && Constants.curEntity.getPlayUrl() != null)
                pbLayout.setVisibility(View.VISIBLE);
            else
                pbLayout.setVisibility(View.GONE);
            setListenerToRootView();
            initCommentAdapter();
            // Reset so getCommentList treats the request as a first page and clears the list.
            fId = 0;
            lastId = "0";
            lastReplyTime = "";
            getCommentList();
        } else {
            llOnline.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            ptrFrameLayout.setVisibility(View.GONE);
            pbLayout.setVisibility(View.GONE);

            // Status "1" and UGC rooms get neither praise bar nor video icon.
            if (status.equals("2") && !isUGCRoom())
                praiseLayout.setVisibility(View.VISIBLE);
            else {
                imgSignal.setVisibility(View.GONE);
                praiseLayout.setVisibility(View.GONE);
            }
        }
    }

    // 进入聊天室
    private void enterRoom(boolean needInitFragment) {
        // Passing true rebuilds the message fragment for the current roomId before the request, so
        // it is in place when messages start arriving.
        if (needInitFragment)
            initMessageFragment();
        hasEnterSuccess = false;    // 每次进入房间前标记恢复默认false
        // Guests enter as "游客"; logged-in users use their nickname.
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        if (Constants.userMode != null && Constants.isLogin) {
            data.setNick(Constants.userMode.getNickName());//设置昵称
        } else {
            data.setNick("游客");
        }
        // The notify extension carries user info including guard status from anchorDataList, which
        // is why entry waits for anchor info. Other clients read it in handleWelcomeData.
        data.setNotifyExtension(CustomMsgUtil.getInstance().getUserInfoMap(UserInfo.isGuardAnchor(anchorDataList)));//通知字段
        // The second argument asks the SDK to retry the entry up to 3 times.
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 3);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // onLoginDone clears the pending future in success, failure and exception alike.
                onLoginDone();
                getChatRoomOnlineNumber();
                hasEnterSuccess = true;
                if (isUGCRoom())
                    enterUGCRoomSuccess = true;
                YLog.i("chat room 进入聊天室成功 ");
            }

            @Override
            public void onFailed(int code) {
                YLog.i("enter chat room failed, callback code=" + code);
                onLoginDone();
                YToast.shortToast(context, "进入聊天室失败，正在重试...");
                // Codes 1000 and 302 trigger a fresh IM user and login, which calls enterRoom
                // again; other codes only toast.
                if (code == 1000 || code == 302) {
                    createImUser();
                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                if (roomId == null)
                    YToast.shortToast(context, "进入详情页失败!");
                else
                    YToast.shortToast(context, "进入聊天室异常!");
                YLog.i("onException = " + exception.getMessage());
                // An entry exception closes the screen; finish also exits the rooms and
                // unregisters observers.
                finish();
            }
        });
    }

    // 进入UGC聊天室
    private void enterUGCRoom() {
        // Skipped until a linked room id is known from anchor info or a data type 9 message.
        if (!StringUtils.isEmpty(ugcRoomId)) {
            EnterChatRoomData data = new EnterChatRoomData(ugcRoomId);
            if (Constants.userMode != null && Constants.isLogin) {
                data.setNick(Constants.userMode.getNickName());//设置昵称
            } else {
                data.setNick("游客");
            }
            data.setNotifyExtension(CustomMsgUtil.getInstance().getUserInfoMap(UserInfo.isGuardAnchor(anchorDataList)));//通知字段
            // Replaces enterRequest, so after this call it holds the linked room's request.
            enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 3);
            enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
                @Override
                public void onSuccess(EnterChatRoomResultData result) {
                    YLog.i("ugc chat room 进入聊天室成功 ");
                    // Unblocks mic applications in onApplyClick.
                    enterUGCRoomSuccess = true;
                }

                @Override
                public void onFailed(int code) {
                    YLog.i("ugc enter chat room failed, callback code=" + code);
                    if (code == 1000 || code == 302) {
                        createImUser();
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    YLog.i("ugc onException = " + exception.getMessage());
                }
            });
        }
    }

    /**
     * Rebuilds the triple pager pages from tripleBean: lottery, then red paper, then welfare. With
     * updateLottery 1 or no lottery all pages go and the lottery page is recreated; otherwise the
     * first page is kept. Red paper and welfare pages are skipped for an anchor whose anchor id
     * matches the sender, and that bean is cleared. The indicator and rotation then restart from
     * page 0.
     */
    private void setTripleData() {
        tripleIndicator.removeAllViews();

        // With updateLottery 1 or no lottery, every page goes and is rebuilt below.
        if (updateLottery == 1 || tripleBean.getLotteryInfoBean() == null) {
            fragments.clear();
            tripleViewPager.removeAllViews();
        } else if (tripleBean.getLotteryInfoBean() != null) {
            // Keeps only the first page. Example: three pages lose index 2 and then index 1,
            // removed from the end so the indexes do not shift.
            if (fragments.size() == 2) {
                fragments.remove(1);
            } else if (fragments.size() == 3) {
                fragments.remove(2);
                fragments.remove(1);
            }
        }
        // The lottery page is built only in live or replay status and only on a lottery rebuild.
        if (("2".equals(status) || "3".equals(status)) && tripleBean.getLotteryInfoBean() != null && updateLottery == 1) {
            lotteryId = tripleBean.getLotteryInfoBean().getLotteryId();
            LotteryFragment lotteryFragment = new LotteryFragment();
            lotteryFragment.setData(this, tripleBean.getLotteryInfoBean());
            fragments.add(lotteryFragment);
        }

        // Red paper and welfare pages are built after the lottery page, in that order.
        if (tripleBean.getRedPaperBean() != null) {
            if (UserInfo.getUser().getRole() == 1 && UserInfo.getUser().getAnchorpersonId().equals(redPaperBean.getAnchorpersonId())) {
                tripleBean.setRedPaperBean(null);
            } else {
                RedPackFragment redPackFragment = new RedPackFragment();
                redPackFragment.setData(this, isXLRoom());
                fragments.add(redPackFragment);
            }
        }
        if (tripleBean.getWelfareInfoBean() != null) {
            if (UserInfo.getUser().getRole() == 1 && UserInfo.getUser().getAnchorpersonId().equals(welfareBean.getAnchorpersonId())) {
                tripleBean.setWelfareInfoBean(null);
            } else {
                WelfareFragment welfareFragment = new WelfareFragment();
                welfareFragment.setData(this, isXLRoom());
                fragments.add(welfareFragment);
            }
        }
        // Auto-shows the user's lottery result in a live room after a lottery rebuild when the
        // lottery status is "3", or "0" when the lottery arrived by chat room message.
        if ("2".equals(status) && updateLottery == 1
                && tripleBean.getLotteryInfoBean() != null
                && ("3".equals(tripleBean.getLotteryInfoBean().getStatus())
                || ("0".equals(tripleBean.getLotteryInfoBean().getStatus()) && isIMOpenLottery))) {
            showUserLotteryInfo(null, tripleBean.getLotteryInfoBean().getLotteryId(),
                    tripleBean.getLotteryInfoBean().getAnchorId(), tripleBean.getLotteryInfoBean().getAnchorName());
        }
        if (fragments.size() > 0) {
            tripleLl.setVisibility(View.VISIBLE);
            // One page means no rotation and no indicator dots.
            if (fragments.size() == 1) {
                tripleCount = 0;
            } else {
                tripleCount = fragments.size();
            }
            if (tripleViewPager != null) {
                if (tripleIndicatorListener != null) {
                    // The old indicator listener is detached so listeners do not pile up across
                    // rebuilds.
                    tripleViewPager.removeOnPageChangeListener(tripleIndicatorListener);
                }
                tripleIndicatorListener = new SquareIndicator(this, tripleIndicator,
                        tripleCount, 12, 3);
                tripleViewPager.addOnPageChangeListener(tripleIndicatorListener);
                tripleViewPager.setOffscreenPageLimit(3);
                // The adapter is made once; later rebuilds notify it and move back to page 0.
                if (null == triplePagerAdapter) {
                    triplePagerAdapter = new TriplePagerAdapter(getSupportFragmentManager(),
                            this, fragments);
                    tripleViewPager.setAdapter(triplePagerAdapter);
                } else {
                    triplePagerAdapter.notifyDataSetChanged();
                    tripleViewPager.setCurrentItem(0);
                }
            }
            triplePosition = 0;

            if (tripleHandler != null) {
                // Pending rotations are dropped so only one loop runs, and the new one starts
                // after 5 seconds.
                tripleHandler.removeCallbacksAndMessages(null);
            }
            tripleHandler.postDelayed(runnableForViewPager, 5 * 1000);

        } else {
            tripleLl.setVisibility(View.GONE);
        }
    }

    /**
     * Type "0" is the lottery, "1" red paper and "2" welfare. The tapped view is kept so it can be
     * re-enabled later, and the click flag stops a result dialog from reopening that popup.
     */
    @Override
    public void tripleOnClick(String tripleType, RelativeLayout lotteryRl, ImageView iv) {
        if ("0".equals(tripleType)) {
            lotteryOnClick(lotteryRl);
        } else if ("1".equals(tripleType)) {
            redIv = iv;
            clickRedpager = true;
            redPaperOnClick();
        } else if ("2".equals(tripleType)) {
            welfareIv = iv;
            clickWelfare = true;
            welfareOnClick();
        }
    }

    /**
     * Clears Constants.curRedToken first. For a logged-in user, red bag type 1 that can still be
     * robbed opens the rob dialog, and any other case robs at once; a guest goes to login and the
     * tapped view is re-enabled.
     */
    public void redPaperOnClick() {
        Constants.curRedToken = "";
        if (UserInfo.isLogin()) {
            // Only type 1 with rob permission shows the dialog first; XL rooms pass the anchor
            // name and icon.
            if (redPaperBean.getRedBagType() == 1 && redPaperBean.getIfUserCanRob() == 1) {
                if (!isXLRoom()) {
                    showRedPager();
                } else {
                    showRedPager(redPaperBean.getAnchorpersonName(), redPaperBean.getAnchorpersonIcon());
                }
            } else {
                userRobRedPaper();
            }
        } else {
            gotoLogin();
            redIv.setEnabled(true);
        }
    }

    /**
     * Same flow as redPaperOnClick for welfare: Constants.curToken is cleared, welfare type 1 that
     * can be robbed shows the popup, anything else robs directly, and guests go to login.
     */
    public void welfareOnClick() {
        Constants.curToken = "";
        if (Constants.userMode != null && Constants.isLogin) {
            if (welfareBean.getWelfareType() == 1 && welfareBean.getIfUserCanRob() == 1) {
                showWelfare();
            } else {
                userRobWelfare();
            }
        } else {
            gotoLogin();
            welfareIv.setEnabled(true);
        }
    }

    /**
     * Logged-in users get their result for the current lottery, or a toast when none exists;
     * guests go to login and the tapped row is re-enabled.
     */
    public void lotteryOnClick(RelativeLayout lotteryRl) {
        if (UserInfo.isLogin()) {
            if (tripleBean.getLotteryInfoBean() != null) {
                showUserLotteryInfo(lotteryRl, tripleBean.getLotteryInfoBean().getLotteryId(), tripleBean.getLotteryInfoBean().getAnchorId(), tripleBean.getLotteryInfoBean().getAnchorName());
            } else {
                YToast.shortToast(this, "抽奖不存在");
            }
        } else {
            gotoLogin();
            lotteryRl.setEnabled(true);
        }
    }

    /**
     * Audio-only settings. Any earlier manager is unpublished, taken out of its room and destroyed
     * before a new one is made, so rerunning initRTC does not leave two sessions. The listener
     * refreshes the online queue on join and on remote publish or unpublish.
     */
    private void initRTCManager() {
        QNRTCSetting setting = new QNRTCSetting();
        setting.setVideoEnabled(false);
        setting.setAudioEnabled(true);
        // Tears down the previous session before replacing it.
        if (mRTCManager != null) {
            mRTCManager.unpublish();
            mRTCManager.leaveRoom();
            mRTCManager.destroy();
        }
        mRTCManager = new QNRTCManager();
        mRTCManager.setRoomEventListener(new QNRoomEventListener() {
            @Override
            public void onJoinedRoom() {
                YLog.e("joinRoom success!");
                updateRTCOnlineQueue();
            }

            @Override
            public void onLocalPublished() {
                YLog.e("onLocalPublished");
            }

            @Override
            public void onSubscribed(String s) {
                YLog.e("onSubscribed:" + s);
            }

            @Override
            public void onRemotePublished(final String s, boolean b, boolean b1) {
                // Remote streams are subscribed only while this user is in the online queue; the
                // audio callback just logs frame details.
                if (inOnlineQueue() && mRTCManager != null) {
                    mRTCManager.subscribe(s);
                    mRTCManager.addRemoteAudioCallback(s, new QNRemoteAudioCallback() {
                        @Override
                        public void onRemoteAudioAvailable(String s, ByteBuffer byteBuffer,
                                                           int size, int bitsPerSample,
                                                           int sampleRate, int numberOfChannels) {
                            YLog.e("id为" + s + "的用户：长度" + byteBuffer.array().length + "   size=" + size +
                                    "   bitsPerSample=" + bitsPerSample + "   sampleRate=" + sampleRate +
                                    "numberOfChannels=" + numberOfChannels);
                        }
                    });
                }

                updateRTCOnlineQueue();
            }

            @Override
            public QNRemoteSurfaceView onRemoteStreamAdded(String s, boolean b, boolean b1, boolean b2, boolean b3) {
                return null;
            }

            @Override
            public void onRemoteStreamRemoved(String s) {
            }

            @Override
            public void onRemoteUserJoined(String s) {
            }

            @Override
            public void onRemoteUserLeaved(String s) {
            }

            @Override
            public void onRemoteUnpublished(String s) {
                // Leaves a stream only if this user was listening as part of the online queue.
                if (inOnlineQueue() && mRTCManager != null) {
                    mRTCManager.unsubscribe(s);
                }

                updateRTCOnlineQueue();
            }

            @Override
            public void onRemoteMute(String s, boolean b, boolean b1) {
            }

            @Override
            public void onStateChanged(QNRoomState qnRoomState) {
            }

            @Override
            public void onError(final int errorCode, final String s) {
                YLog.e("rtc error:  code=" + errorCode + "   msg=" + s);
            }

            @Override
            public void onStatisticsUpdated(QNStatisticsReport qnStatisticsReport) {
            }

            @Override
            public void onUserKickedOut(String s) {
            }

            @Override
            public void onAudioRouteChanged(QNAudioDevice qnAudioDevice) {

            }

            @Override
            public void onCreateMergeJobSuccess(String s) {

            }
        });
        // Initialized after the listener is attached so early room events reach it.
        mRTCManager.initialize(this, setting);

    }

    /**
     * 初始化连麦组件
     */
    private void initRTCFragment() {
        // The RTC room id is the linked ugcRoomId for normal rooms and roomId for UGC rooms, the
        // same choice updateRTCOnlineQueue makes.
        String rtcId = ugcRoomId;
        if (isUGCRoom()) {
            rtcId = roomId;
        }
        // The fragment receives the current manager reference and reports user actions through
        // this listener.
        rtcFragment = RTCFragment.getInstance(mRTCManager, new RTCListener() {
            @Override
            public void applyRTC(boolean b) {
                if (rtcFragment.llQueue != null) {
                    rtcFragment.llQueue.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void cancelRTCQueue(boolean b) {
            }

            @Override
            public void switchMuteState(boolean b) {
                mRTCManager.muteLocalAudio(b);
                YLog.e("用户静音：" + b);
            }

            // Leaving the mic resets the queue state, hides the queue view, stops publishing,
            // stops listening to the anchor and hides the panel.
            @Override
            public void exitRTC() {
                rtcFragment.setIsInQueue(false);
                rtcFragment.showInQueue();
                if (rtcFragment.llQueue != null) {
                    rtcFragment.llQueue.setVisibility(View.GONE);
                }

                if (mRTCManager != null) {
                    mRTCManager.unpublish();
                    mRTCManager.unsubscribe(ugcAnchorId);
                }

                setRtcVisibleState(true);
            }

            @Override
            public void closeRTCWindow() {
                setRtcVisibleState(true);
            }

            // Applying needs login and an entered linked room; a guest goes to login and the panel
            // hides.
            @Override
            public void onApplyClick() {
                if (!UserInfo.isLogin()) {
                    gotoLogin();
                    setRtcVisibleState(true);
                } else if (!enterUGCRoomSuccess) {
                    YToast.shortToast(BaseChatRoomActivity.this, "正在初始化连麦直播间，请稍后重试！");
                } else {
                    if (rtcFragment != null) {
                        rtcFragment.applyRTC();
                    }
                }
            }
        }, rtcId);
    }

    /**
     * source "1" for a UGC room and "0" otherwise, with the user id or Constants.MAC for guests.
     * The server returns a room token that mRTCManager joins with; onJoinedRoom then refreshes the
     * queue.
     */
    private void joinRTC(String ugcRoomId) {
        String userId = Constants.MAC;
        String source = "0";
        if (isUGCRoom()) {
            source = "1";
        }
        if (UserInfo.isLogin()) {
            userId = UserInfo.getUser().getId();
        }
        // The token request uses the id the caller chose: roomId for UGC rooms, ugcRoomId for
        // others.
        new RTCApi().getRoomToken(this, source, ugcRoomId, userId,
                new CallBack<RTCRoomTokenBean>(this) {
                    @Override
                    public void onNull() {
                        super.onNull();
                    }

                    @Override
                    public void onResultOk(RTCRoomTokenBean bean) {
                        super.onResultOk(bean);
                        if (bean.getObject() != null) {
                            mRTCManager.joinRoom(bean.getObject().getRoomToken());
                        }
                    }
                });
    }

    /**
     * Each CountDownTimer lasts 1000 / 3 = 333 ms, shorter than its 1000 ms tick, so only onFinish
     * runs: it adds a heart and starts the next timer. The result is about three hearts per second
     * until onDestroy cancels the latest timer.
     */
    private void sendHeart() {
        // Integer division gives 333 ms.
        heartTimer = new CountDownTimer(1000 / 3, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                periscopeLayout.addHeart();
                sendHeart();
            }
        };
        heartTimer.start();
    }

    /**
     * Subscribes to the column. On success the cached subscribed column count goes up by one and a
     * SubscribeEvent is posted, which onEvent(SubscribeEvent) uses to redraw the button; errors
     * toast the server's message.
     */
    private void addSubscribe() {
        new SubscribeApi().addSubscribe(context, columnId, "8", new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean o) {
                super.onResultOk(o);
                if (o != null) {
                    YToast.shortToast(context, "订阅成功！");
                    // Keeps the cached profile count in step without refetching.
                    Constants.userBean.getCon().getUserExtendInfo().setColumnNum(
                            Constants.userBean.getCon().getUserExtendInfo().getColumnNum() + 1);
                    SubscribeEvent event = new SubscribeEvent();
                    event.setAddColumn(true);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onResultError(BaseBean baseBean) {
                super.onResultError(baseBean);
                YToast.shortToast(context, baseBean.getDes());
            }
        });
    }

    /**
     * Reverse of addSubscribe: the cached count goes down by one and a remove event redraws the
     * button.
     */
    private void removeSubscribe() {
        new SubscribeApi().removeSubscribe(context, columnId, "8", new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean o) {
                super.onResultOk(o);
                if (o != null) {
                    YToast.shortToast(context, "取消订阅成功！");
                    Constants.userBean.getCon().getUserExtendInfo().setColumnNum(
                            Constants.userBean.getCon().getUserExtendInfo().getColumnNum() - 1);
                    SubscribeEvent event = new SubscribeEvent();
                    event.setRemoveColumn(true);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onResultError(BaseBean baseBean) {
                super.onResultError(baseBean);
                YToast.shortToast(context, baseBean.getDes());
            }
        });
    }

    /**
     * A success response means subscribed and sets tag "1"; an error response means not subscribed
     * and sets tag "0". The tag is the state the subscribe button and isSubscribeCloumn read; XL
     * rooms keep their own button background.
     */
    protected void checkSubscribeStatus() {
        new SubscribeApi().columnIsSubscribed(context, columnId, "8", new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean o) {
                super.onResultOk(o);
                tvSubscribe.setTag("1");
                tvSubscribe.setText("已订阅");
                if (!isXLRoom()) {
                    tvSubscribe.setBackgroundResource(R.drawable.shape_corner_round_gray_dark);
                }
            }

            @Override
            public void onResultError(BaseBean baseBean) {
                super.onResultError(baseBean);
                tvSubscribe.setTag("0");
                tvSubscribe.setText("订阅");
                if (!isXLRoom()) {
                    tvSubscribe.setBackgroundResource(R.drawable.shape_round_btn_red);
                }
            }
        });
    }

    /**
     * Keeps the button in step when subscription changes here or elsewhere.
     */
    @Subscribe
    public void onEvent(SubscribeEvent event) {
        if (event.isRemoveColumn()) {
            tvSubscribe.setTag("0");
            tvSubscribe.setText("订阅");
            if (!isXLRoom()) {
                tvSubscribe.setBackgroundResource(R.drawable.shape_round_btn_red);
            }
        } else if (event.isAddColumn()) {
            tvSubscribe.setTag("1");
            tvSubscribe.setText("已订阅");
            YToast.shortToast(context, "订阅成功！");
            if (!isXLRoom()) {
                tvSubscribe.setBackgroundResource(R.drawable.shape_corner_round_gray_dark);
            }
        }
    }

    /**
     * Follow counts live in anchorDataList, so anchors are reloaded without re-entering the room.
     */
    @Subscribe
    public void onEvent(FollowEvent event) {
        getAnchorInfo(false);
    }

    /**
     * Guard status and rankings live in anchorDataList, so anchors are reloaded without
     * re-entering the room.
     */
    @Subscribe
    public void onEvent(BuyGuardEvent event) {
        getAnchorInfo(false);
    }

    /**
     * Loads videoUrl and shows the loading view until the player prepares. The full screen and
     * back controls are bound here, so switchScreen does nothing before this has run.
     */
    protected void initVideoLive() {
        YLog.i("videoUrl = " + videoUrl);
        videoView.setVideoPath(videoUrl);
        loadingView.setVisibility(View.VISIBLE);

        // Once prepared, the shared audio player pauses and video starts, rotated 90 degrees if
        // already in full screen.
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                MyPlayer.getInstance(context).mPause();
                loadingView.setVisibility(View.GONE);
                videoView.start();
                if (isFullScreen) {
                    videoView.setPlayerRotation(90);
                }
            }
        });
        // Returning true marks the error handled; the loading view shows again while the container
        // is visible.
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                YLog.e("===onError====code====" + what);
                if (llVideo.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        ivFullScreen = (ImageView) findViewById(R.id.iv_fullscreen);
        ivFullScreen.setOnClickListener(this);
        rlVideoBack = (RelativeLayout) findViewById(R.id.rl_video_back);
        rlVideoBack.setOnClickListener(this);
        tvLoading = (TextView) findViewById(R.id.loading_txt);
        // UGC rooms never offer full screen.
        if (isUGCRoom()) {
            ivFullScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Type 0 shows loading; any other type reloads the stream and starts it. Nothing happens while
     * video is closed.
     */
    @Subscribe
    public void onEvent(NetworkEvent event) {
        if (llVideo.getVisibility() == View.VISIBLE) {
            if (event.getType() == 0) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                videoView.setVideoPath(videoUrl);
                videoView.start();
            }
        }
    }
    @Subscribe
    public void onEvent(VoteEvent event) {

        // A logged-out vote dismisses the popup; refresh and completion replace the bean and drop
        // the popup so the next tap rebuilds it.
        if (event.isUnLogin() && voteWindow != null) {
            voteWindow.dismiss();
            voteWindow = null;
        }

        if (event.isRefresh()) {
            voteWindow = null;
            voteInfoBean = event.getVoteInfoBean();
        }

        if (event.isVoteCompleted()) {
            voteWindow = null;
            voteInfoBean = event.getVoteInfoBean();

            // Vote completions are reported only in live rooms.
            if ("2".equals(status)){
                UserBehaviourHttp.liveRecord(columnId , programId , voteInfoBean.getId(),202);
            }
        }
    }

    /**
     * Reuses this activity for another program or room. Flags are reset, data reloaded, the
     * message fragment reference dropped so entry builds a new one, any open video closed, and
     * outside replay observers are re-registered and both rooms entered.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        clickRedpager = false;
        clickWelfare = false;
        initData(intent);
        // Dropped so enterRoom builds a fresh fragment for the new roomId.
        messageFragment = null;
        getAnchorInfo(false);
        checkSubscribeStatus();
        if (status.equals("2")){
            TrackerPath.columnId = columnId;
            TrackerPath.programId = programId;
        } else {
            TrackerPath.columnId = "";
            TrackerPath.programId = "";
        }

        // Open video belongs to the previous program, so it is closed.
        if (llVideo.getVisibility() == View.VISIBLE){
             closeVideo();
             videoView.pause();
            llVideo.setVisibility(View.GONE);
        }
        // Unregistering before registering keeps each observer registered once.
        if (!"3".equals(status)) {
            registerObservers(false);
            registerObservers(true);
            enterRoom(true);
            enterUGCRoom();
        }
    }

    //设置适配器
    private void initCommentAdapter() {
        // The adapter is built on dataList; voice playback is handed to a VoiceEvent rather than
        // played here.
        commentAdapter = new CommentAdapter(context, R.layout.item_comment_live, 1, dataList, UserInfo.getAnchorpersonUserId(), UserInfo.isAnchor(getAnchorPersonList()), "8", false);
        listView.setEmptyView(tvEmpty);
        listView.setAdapter(commentAdapter);

        // The VoiceEvent handlers elsewhere decide what to pause while the voice plays.
        commentAdapter.setiPlayVoice(new CommentAdapter.IPlayVoice() {
            @Override
            public void play(String url) {
                VoiceEvent e = new VoiceEvent();//语音播放交由事件处理
                e.setUrl(url);
                EventBus.getDefault().post(e);
            }
        });
    }

    //初始化聊天消息fragment
    private void initMessageFragment() {
        // A finishing activity must not commit fragment transactions.
        if (isFinishing()) {
            return;
        }

        // The existing fragment is reused when present, so it keeps its state across re-entry.
        if (messageFragment == null) {
            messageFragment = new LiveChatRoomMsgFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("roomType", roomType);
        // Arguments of an added fragment are merged into its existing bundle, because setting new
        // arguments on an active fragment is not allowed.
        if (messageFragment.isAdded() && messageFragment.getArguments() != null) {
            messageFragment.getArguments().putAll(bundle);
        } else {
            messageFragment.setArguments(bundle);
        }
        messageFragment.setIncomeSwitch(incomeSwitch);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // commitAllowingStateLoss lets this run from network callbacks after the state is saved.
        fragmentTransaction.replace(R.id.frame_layout, messageFragment).commitAllowingStateLoss();
    }


    /**
     * 先注销聊天室在线状态、消息接收、消息状态的观察者，需要时重新注册
     *
     * @param register 是否进行观察者注册
     */
    protected void registerObservers(boolean register) {
        // Always unregisters first, so calling with true twice still leaves one registration of
        // each observer.
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, false);
        NIMClient
                .getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(incomingChatRoomMsg, false);

        NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(msgStatus, false);
        // --------- =================== 注册 ======================---------
        if (register) {

            // The same three observers are registered again: online status, incoming messages and
            // message status.
            NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus,
                    register);
            NIMClient
                    .getService(ChatRoomServiceObserver.class)
                    .observeReceiveMessage(incomingChatRoomMsg, register);

            NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(msgStatus,
                    register);
        }
    }



    /**
     * Ignored in replay. Main room notifications refresh the online count and may show a welcome;
     * main room custom messages go to handleCustomMessage. Custom messages of the linked room, or
     * in a UGC room of the main room itself, go to handleUGCCustomMessage, so in a UGC room both
     * handlers see each custom message.
     */
    public void onIncomingMessage(List<ChatRoomMessage> messages) {
        if (!status.equals("3")){
            for (ChatRoomMessage message : messages) {
                if (isMyMessage(message)) {
                    try {
                        // Each message is handled in its own try block, so one malformed message
                        // does not stop the rest of the batch.
                        if (message.getMsgType() == MsgTypeEnum.notification) {
                            // 显示在线人数
                            getChatRoomOnlineNumber();

                            handleWelcomeData(message);
                        } else if (message.getMsgType() == MsgTypeEnum.custom) {
                            handleCustomMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Checked separately from isMyMessage, since in UGC rooms both tests match the
                // same room.
                if (isUGCMessage(message)) {
                    if (message.getMsgType() == MsgTypeEnum.custom) {
                        try {
                            handleUGCCustomMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    /**
     * 处理欢迎消息
     *
     * @param message
     */
    private void handleWelcomeData(ChatRoomMessage message) {
        // Welcomes need the guard switch and are skipped while video is open in a non-UGC room.
        if (Constants.switchGuardOpen) {
            // The video check comes first so nothing is parsed while it would not be shown.
            if (llVideo.getVisibility() == View.VISIBLE && !isUGCRoom()) {
                return;
            }
            ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) message
                    .getAttachment();
            if (attachment == null
                    || attachment.getType() != NotificationType.ChatRoomMemberIn) {
                return;
            }

            List<String> targets = attachment.getTargetNicks();
            Map<String, Object> map = attachment.getExtension();
            if (map != null) {
                Gson gson = new Gson();
                // The extension map is converted to NimAccount by serializing it back to JSON and
                // parsing it.
                NimAccount nimAccount = gson.fromJson(gson.toJson(map), NimAccount.class);
                // The target nicknames become one name by dropping the list brackets. Example:
                // [Ann, Bo] becomes "Ann, Bo".
                nimAccount.setNickName(targets.toString().replace("[", "").replace("]", ""));

                // 仅守护显示欢迎消息
                if ("1".equals(nimAccount.getIsGuard())) {
                    // Only guard arrivals are shown. The user's own arrival always shows; others
                    // need incomeSwitch and an empty or "0" account status.
                    if (DemoCache.getAccount().equals(message.getFromAccount())) {
                        // 消息来自自己
                        welcomeControl.loadMsgData(nimAccount);
                    } else if (incomeSwitch) {
                        if (StringUtils.isEmpty(nimAccount.getAccountStatus()) || "0".equals(nimAccount.getAccountStatus())) {
                            welcomeControl.loadMsgData(nimAccount);
                        }
                    }

                }
            }
        }
    }

    /**
     * For the anchor named on the guard card, marks the anchor as guarded when the card's user is
     * the current user, and adds presentNum to its XNB sum. Example: sum "120" and presentNum 30
     * give "150". Only the current page's label is rewritten; a non-numeric sum is skipped.
     */
    private synchronized void addGuardXNB(GuardCardInfo customAttachment) {
        int len = anchorDataList.size();
        for (int i = 0; i < len; i++) {

            if (customAttachment.getAnchorId().equals(anchorDataList.get(i).getAnchorpersonId())) {
                // Only the buyer's own client flips the guard flag.
                if (!TextUtils.isEmpty(customAttachment.getAppUserId()) && customAttachment.getAppUserId().equals(UserInfo.getUser().getId())) {
                    anchorDataList.get(i).setIsGuard("1");// 变为守护
                    pagerAdapter.notifyDataSetChanged();
                }
                if (anchorDataList.get(i).getAnchorAccountPo() != null) {
                    for (int j = 0; j < anchorDataList.get(i).getAnchorAccountPo().size(); j++) {
                        try {
                            if ("XNB".equals(anchorDataList.get(i).getAnchorAccountPo().get(j).getMoneyType())) { //XNB数
                                // Unlike gift messages, the card adds presentNum alone, without
                                // multiplying by a cast.
                                int sum = Integer.valueOf(anchorDataList.get(i).getAnchorAccountPo().get(j).getSummoney());
                                sum += customAttachment.getPresentNum();
                                if (i == curPagePosition) tvRmbNum.setText(StringUtils.formatScore(String.valueOf(sum)));
                                anchorDataList.get(i).getAnchorAccountPo().get(j).setSummoney(String.valueOf(sum));
                                YLog.i("sum XNB = " + StringUtils.formatScore(String.valueOf(sum)));
                                pagerAdapter.notifyDataSetChanged();
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * 关闭多媒体
     */
    private void closeVideo() {
        // The open animation is cancelled first so its start listener cannot show the container
        // again.
        if (animOn != null) {
            animOn.cancel();
        }

        if (videoView.isPlaying()) {
            videoView.pause();
        }
        // The container hides when the off animation ends, so it is still VISIBLE right after this
        // call.
        animOff = new TVOffAnimation();
        animOff.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                llVideo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        llVideo.startAnimation(animOff);
        // Closing video brings the top area back.
        if (!expandTop.isExpand()) {
            expandTop.expand();
        }
        loadingView.setVisibility(View.GONE);

        // The mic link panel and grid hide, and the user leaves the queue and the mic.
        setRtcVisibleState(true);
        gvRtc.setVisibility(View.GONE);

        // 视频关闭时连麦相关退出
        if (rtcFragment != null) {
            rtcFragment.leaveQueue();
            rtcFragment.exitRTC();
        }
    }

    /**
     * 开启多媒体
     */
    protected void openVideo() {
        // The off animation is cancelled first so its end listener cannot hide the container
        // again.
        if (animOff != null) {
            animOff.cancel();
        }
        // The container becomes visible when this animation starts.
        animOn = new TVOnAnimation();
        animOn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                llVideo.setVisibility(View.VISIBLE);
            }
        });
        llVideo.startAnimation(animOn);
        showFullScreenImg(true);
        // Mic link controls follow showRTCBtn.
        if (showRTCBtn) {
            ivRtc.setVisibility(View.VISIBLE);
            gvRtc.setVisibility(View.VISIBLE);
        } else {
            ivRtc.setVisibility(View.GONE);
            gvRtc.setVisibility(View.GONE);
        }
    }

    /**
     * 全屏按钮的显示隐藏计时器
     */
    private void showFullScreenImg(boolean forceToShow) {
        // 图标已显示且非强制显示时隐藏图标，否则显示图标并重置计时器
        if (ivFullScreen.getVisibility() != View.GONE && !forceToShow) {
            // A plain tap while the icon is shown hides it at once.
            ivFullScreen.setVisibility(View.GONE);
        } else {
            // UGC rooms never show the icon, though the timer still restarts.
            if(!isUGCRoom()){
                ivFullScreen.setVisibility(View.VISIBLE);
            }
            // One timer is made and restarted on each show, so the icon hides five seconds after
            // the latest show.
            if (showFullScreenTimer == null) {
                showFullScreenTimer = new CountDownTimer(5000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        ivFullScreen.setVisibility(View.GONE);
                    }
                };
            }
            // Cancel then start restarts the full five seconds.
            showFullScreenTimer.cancel();
            showFullScreenTimer.start();
        }
    }

    /**
     * Same show or hide toggle as showFullScreenImg, for the back control shown in full screen.
     */
    private void showExitFullScreenImg(boolean forceToShow) {
        // 图标已显示且非强制显示时隐藏图标，否则显示图标并重置计时器
        if (rlVideoBack.getVisibility() != View.GONE && !forceToShow) {
            rlVideoBack.setVisibility(View.GONE);
        } else {
            rlVideoBack.setVisibility(View.VISIBLE);
            if (showExitFullScreenTimer == null) {
                showExitFullScreenTimer = new CountDownTimer(5000L, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        rlVideoBack.setVisibility(View.GONE);
                    }
                };
            }
            showExitFullScreenTimer.cancel();
            showExitFullScreenTimer.start();
        }
    }

    /**
     * 切换全屏/非全屏播放
     */
    private void switchScreen(boolean isFull) {

        // tvLoading is bound by initVideoLive, so switching does nothing until video has been set
        // up once.
        if(tvLoading == null) {
            return;
        }
        if (isFull) {
            // Full screen fills the parent, hides the top area, comment bar and status bar, and
            // rotates the player 90 degrees instead of turning the activity.
            isFullScreen = true;
            tvLoading.setVisibility(View.GONE); // 隐藏加载中布局

            // 播放器全屏后，其他布局隐藏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            expandTop.setVisibility(View.GONE);
            layoutComment.setVisibility(View.GONE);

            RelativeLayout.LayoutParams lp;
            lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            llVideo.setLayoutParams(lp);
            // Rotation happens inside the player; the activity orientation does not change.
            videoView.setPlayerRotation(90);

            ivFullScreen.setVisibility(View.GONE); // 隐藏全屏按钮
            rlVideoBack.setVisibility(View.VISIBLE); // 显示返回按钮
            // Heart taps are disabled in full screen.
            periscopeLayout.setEnable(false); // 播放器全屏后点赞布局不可点击

            // 显示返回按钮，且启动计时器
            showExitFullScreenImg(true);

            // The mic link panel and grid hide in full screen.
            gvRtc.setVisibility(View.GONE);
             setRtcVisibleState(true);
        } else {
            isFullScreen = false;
            tvLoading.setVisibility(View.VISIBLE);

            // 播放器退出全屏后，其他布局显示
            expandTop.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.VISIBLE);
            // View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, so this clears the full
            // screen flag.
            getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp_;
            // Normal height is 180 dp. Example: density 3 gives 540 px.
            lp_ = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) (180.0F * Screen.density)
            );
            llVideo.setLayoutParams(lp_);
            videoView.setPlayerRotation(0);
            rlVideoBack.setVisibility(View.GONE);
            periscopeLayout.setEnable(true);

            // 显示全屏按钮，且启动计时器
            showFullScreenImg(true);

            // The grid returns only when mic link is offered.
            if (showRTCBtn) {
                gvRtc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 根据礼物消息更新主播积分/XNB数
     *
     * @param customAttachment
     */
    protected synchronized void handleScoreAndMoney(MsgGiftInfo customAttachment) {
        // Adds presentCast times presentNum to the matching anchor's JF or XNB sum, chosen by the
        // gift's present type. Example: sum "500", cast 10, num 3 gives 530. It returns after the
        // first matching account, so one message updates one account.
        int len = anchorDataList.size();
        for (int i = 0; i < len; i++) {
            if (customAttachment.getAnchorpersonId().equals(anchorDataList.get(i).getAnchorpersonId()) && anchorDataList.get(i).getAnchorAccountPo() != null) {
                for (int j = 0; j < anchorDataList.get(i).getAnchorAccountPo().size(); j++) {
                    String mType = customAttachment.getPresentType();
                    // The present type picks which account is updated; accounts of the other type
                    // are passed over.
                    if ("JF".equals(mType)) {
                        try {
                            if ("JF".equals(anchorDataList.get(i).getAnchorAccountPo().get(j).getMoneyType())) { //积分
                                int sum = Integer.valueOf(anchorDataList.get(i).getAnchorAccountPo().get(j).getSummoney());
                                // A non-numeric stored sum throws and is skipped, leaving the
                                // value as it was.
                                sum += customAttachment.getPresentCast() * customAttachment.getPresentNum();
                                if (i == curPagePosition) tvScoreNum.setText(StringUtils.formatScore(String.valueOf(sum)));
                                anchorDataList.get(i).getAnchorAccountPo().get(j).setSummoney(String.valueOf(sum));
                                YLog.i("sum JF = " + StringUtils.formatScore(String.valueOf(sum)));
                                pagerAdapter.notifyDataSetChanged();
                                // Returns after the first update so one gift is never counted
                                // twice.
                                return;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if ("XNB".equals(mType)) {
                        try {
                            if ("XNB".equals(anchorDataList.get(i).getAnchorAccountPo().get(j).getMoneyType())) { //XNB数
                                int sum = Integer.valueOf(anchorDataList.get(i).getAnchorAccountPo().get(j).getSummoney());
                                sum += customAttachment.getPresentCast() * customAttachment.getPresentNum();
                                if (i == curPagePosition) tvRmbNum.setText(StringUtils.formatScore(String.valueOf(sum)));
                                anchorDataList.get(i).getAnchorAccountPo().get(j).setSummoney(String.valueOf(sum));
                                YLog.i("sum XNB = " + StringUtils.formatScore(String.valueOf(sum)));
                                pagerAdapter.notifyDataSetChanged();
                                return;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    /**
     * 判断是否是该直播间的聊天消息
     *
     * @param message
     * @return
     */
    public boolean isMyMessage(IMMessage message) {
        // Only chat room messages whose session is the current roomId count as this room's
        // messages.
        return message.getSessionType() == SessionTypeEnum.ChatRoom
                && message.getSessionId() != null
                && message.getSessionId().equals(roomId);
    }

    /**
     * In a UGC room the main room is the mic link room; otherwise the linked ugcRoomId is. A null
     * id never matches, since equals with null is false.
     */
    public boolean isUGCMessage(IMMessage message) {
        if (isUGCRoom()) {
            return message.getSessionType() == SessionTypeEnum.ChatRoom
                    && message.getSessionId() != null
                    && message.getSessionId().equals(roomId);
        } else {
            return message.getSessionType() == SessionTypeEnum.ChatRoom
                    && message.getSessionId() != null
                    && message.getSessionId().equals(ugcRoomId);
        }
    }

    /**
     * 退出聊天室
     */
    protected void logoutChatRoom() {
        // Leaves the main room and, when one is set, the linked room.
        NIMClient.getService(
                ChatRoomService.class)
                .exitChatRoom(
                        roomId);
        if (StringUtils.isNotEmpty(ugcRoomId)) {
            NIMClient.getService(
                    ChatRoomService.class)
                    .exitChatRoom(
                            ugcRoomId);
        }
    }

    /**
     * 获取在线人数
     */
    public void getChatRoomOnlineNumber() {

        // Reads the room's online count; the label is written only once roomBaseNum is known.
        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallbackWrapper<ChatRoomInfo>() {
            @Override
            public void onResult(int i, ChatRoomInfo chatRoomInfo, Throwable throwable) {
                // Skipped while roomBaseNum is -1, that is before program info has arrived.
                if (chatRoomInfo != null && roomBaseNum != -1) {
                    onLineNum = chatRoomInfo.getOnlineUserCount() + roomBaseNum;
                    YLog.d("在线人数：" + chatRoomInfo.getOnlineUserCount() + " + " + roomBaseNum);
                    tvOnlineNum.setText(StringUtils.formatScore(String.valueOf(onLineNum)));
                    // Room type 21 also shows the count in the anchor pager.
                    if (21 == roomType) {
                        pagerAdapter.setData(onLineNum);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }
    // 发送红包
    private void anchorSendRedPaper() {
        // Finds the anchor entry for the user's own anchor id and takes its JF balance and money
        // name; when several JF accounts exist the last one wins. Tag "1" opens the send screen
        // and "2" the detail screen; any other tag opens nothing.
        if (anchorDataList.size() > 0) {

            String moneyCount = "";
            String moneyName = "";

            for (int i = 0; i < anchorDataList.size(); i++) {
                // The user's own anchor entry supplies the balance passed to the red paper
                // screens.
                if (anchorDataList.get(i).getAnchorpersonId().equals(Constants.userMode.getAnchorpersonId())) {

                    for (int j = 0; j < anchorDataList.get(i).getAnchorAccountPo().size(); j++) {
                        if (anchorDataList.get(i).getAnchorAccountPo().get(j).getMoneyType().equals("JF")) {
                            moneyCount = anchorDataList.get(i).getAnchorAccountPo().get(j).getBalance();
                            moneyName = anchorDataList.get(i).getAnchorAccountPo().get(j).getMoneyName();
                        }
                    }

                    // Only tags "1" and "2" lead anywhere.
                    if (redPaperAnchorTag.equals("1")) { // 1 发送红包
                        Intent intent = new Intent(BaseChatRoomActivity.this, SendRedpaperActivity.class);
                        intent.putExtra("anchorId", Constants.userMode.getAnchorpersonId());
                        intent.putExtra("anchorIcon", Constants.userMode.getIcon());
                        intent.putExtra("anchorName", Constants.userMode.getNickName());
                        intent.putExtra("broadcastId", broadcastId);
                        intent.putExtra("moneyName", moneyName);
                        intent.putExtra("moneyCount", moneyCount);
                        startActivity(intent);

                    } else if (redPaperAnchorTag.equals("2")) { // 2 查看红包
                        Intent intent = new Intent(BaseChatRoomActivity.this, RedpaperDetailActivity.class);
                        intent.putExtra("anchorId", Constants.userMode.getAnchorpersonId());
                        intent.putExtra("broadcastId", broadcastId);
                        intent.putExtra("moneyName", moneyName);
                        intent.putExtra("moneyCount", moneyCount);
                        startActivity(intent);

                    }
                }
            }
        }
    }

    /**
     * Reads the gift switch for this broadcast. "1" shows the gift button and, for an anchor of
     * the column, offers the red paper entry outside replay, tagged "2" when getRedGiftBag is "1"
     * and "1" otherwise. Anything else hides gift and balances. With several anchors it then
     * starts the pager loop.
     */
    private void getRewardSwitch() {

        GiftApi api = new GiftApi();
        api.getRewardSwitch(this, broadcastId, UserInfo.getUser().getAnchorpersonId(), new CallBack<RewardSwitchBean>(this) {

            @Override
            public void onResultOk(RewardSwitchBean result) {
                super.onResultOk(result);
                // Only "1" turns gifting on.
                if ("1".equals(result.getSwitchStatus())) {
                    switchStatus = true;
                    imgGift.setVisibility(View.VISIBLE);

                    if (isXLRoom()) {
                    }

                    // Only the column's anchors get the red paper menu entry.
                    if (UserInfo.isAnchor(getAnchorPersonList())) { // 主播-主播辅助端
                        if (!status.equals("3")) {
                            showRedpaperAnchorImg = true;
                        } else {
                            showRedpaperAnchorImg = false;
                        }

                        // "1" from getRedGiftBag makes the entry open the detail screen; otherwise
                        // it opens the send screen.
                        if (!TextUtils.isEmpty(result.getGetRedGiftBag()) && result.getGetRedGiftBag().equals("1")) {
                            redPaperAnchorTag = "2";
                        } else {
                            redPaperAnchorTag = "1";
                        }
                    }

                } else {
                    // With gifting off the red paper entry and both balance rows go away.
                    switchStatus = false;
                    showRedpaperAnchorImg = false;
                    imgGift.setVisibility(View.GONE);
                    llRmb.setVisibility(View.GONE);
                    llScore.setVisibility(View.GONE);
                }

                // Fills the balances for the anchor on screen, as a page change does.
                if (switchStatus) {
                    if (anchorDataList.size() > 0) {
                        List<AnchorAccountBean> accountList = anchorDataList.get(curPagePosition).getAnchorAccountPo();

                        for (int i = 0; i < accountList.size(); i++) {
                            if ("XNB".equals(accountList.get(i).getMoneyType())) {
                                tvRmbNum.setText(StringUtils.formatScore(accountList.get(i).getSummoney()));
                                llRmb.setVisibility(View.VISIBLE);
                            } else if ("JF".equals(accountList.get(i).getMoneyType())) {
                                tvScoreNum.setText(StringUtils.formatScore(accountList.get(i).getSummoney()));
                                llScore.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // A single anchor does not auto scroll.
                if (autoSkipHandler != null && anchorDataList.size() > 1) {
                    // Never starts below the start index. Example: start index 50 and current item
                    // 0 gives 50; current 53 stays 53.
                    int position = viewPager.getCurrentItem() > pagerAdapter.getStartPageIndex() ?
                            viewPager.getCurrentItem() : pagerAdapter.getStartPageIndex();

                    viewPager.setCurrentItem(position);
                    viewPager.setVisibility(View.VISIBLE);
                    autoSkipHandler.startLoop();
                }
            }
        });

    }
    /**
     * Loads anchors, message switch and linked room ids. An empty list keeps the previous anchors.
     * With enterRoom true it also re-registers observers, enters both rooms, reads the RTC flags
     * and may start mic linking; entry waits for this because enterRoom's notify extension is
     * built from the anchor list.
     */
    public void getAnchorInfo(final boolean enterRoom) {

        LiveInteractiveApi api = new LiveInteractiveApi();
        // Sent with the current user's id so follow and guard flags are per user.
        api.getColumnAnchorInfo(context, columnId, UserInfo.getUser().getId(), new CallBack<ColumnAnchorInfo>(context) {

            @Override
            public void onResultOk(ColumnAnchorInfo result) {
                super.onResultOk(result);
                ugcShareUrl = result.getUgcShareUrl();

                // UGC rooms keep ugcRoomId untouched; others take the linked id only when one is
                // given.
                if (!isUGCRoom() && StringUtils.isNotEmpty(result.getUgcRoomId())) {
                    ugcRoomId = result.getUgcRoomId();
                }

                // Only turns the switch on; a later response without "1" leaves an earlier true as
                // it is.
                if ("1".equals(result.getMessageSwitch())) {
                    incomeSwitch = true;
                }

                // Everything that depends on anchors runs only when at least one anchor comes
                // back.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    anchorDataList.clear();
                    anchorDataList.addAll(result.getCon());
                    pagerAdapter.notifyDataSetChanged();

                    // The gift switch request is made after the list is filled, so its balance
                    // fill reads the new anchors.
                    getRewardSwitch();
                    if (!isXLRoom()) {
                        setGuardRankData();
                    }

                    // Room entry happens only on the first load and after login, not on refreshes.
                    if (enterRoom) {
                        registerObservers(false);
                        registerObservers(true);

                        enterRoom(true);
                        enterUGCRoom();

                        // RTC fields are read only when entering, together with the room entry.
                        ugcAnchorId = result.getUgcAnchorId();
                        rtcLive = result.getRtcLive();
                        rtcLiveStatus = result.getRtcLiveStatus();

                        // flowOpen comes from program info, which may not have arrived yet, and
                        // then this check fails.
                        if (isRTCAvailable(flowOpen)) {
                            showRTCBtn = true;
                            initRTC();
                        }
                    }

                    // Badge state is recomputed from the new anchors.
                    setFansBadgeImg();
                }
            }
        });
    }

    //专栏是否关注过的主播
    private boolean isFollowLotteryAnchor() {
        // True when the user follows the lottery's anchor among this column's anchors.
        if (anchorDataList.size() > 0 && tripleBean.getLotteryInfoBean() != null) {
            for (ColumnAnchorInfo.ColumnAnchorBean anchorBean : anchorDataList) {
                if (anchorBean.getIsFollow() == 1
                        && anchorBean.getAnchorpersonId().equals(tripleBean.getLotteryInfoBean().getAnchorId()))
                    return true;
            }
        }

        return false;
    }

    //专栏是否守护过的主播
    private boolean isGuardLotteryAnchor() {
        // True when the user guards the lottery's anchor among this column's anchors.
        if (anchorDataList.size() > 0 && tripleBean.getLotteryInfoBean() != null) {
            for (ColumnAnchorInfo.ColumnAnchorBean anchorBean : anchorDataList) {
                if ("1".equals(anchorBean.getIsGuard())
                        && anchorBean.getAnchorpersonId().equals(tripleBean.getLotteryInfoBean().getAnchorId()))
                    return true;
            }
        }

        return false;
    }

    //判断是否订阅过专栏
    public boolean isSubscribeCloumn() {
        // Tag "1" is set only after a subscribed response or a subscribe event.
        if ("1".equals(tvSubscribe.getTag()))
            return true;
        else
            return false;
    }

    //佩戴徽章是否在专栏下
    private boolean isWareBadgeLotteryAnchor() {
        // True when the badge the user wears belongs to the lottery's anchor.
        UserLevelInfo userLevelInfo = UserInfo.getUserLevelInfo();
        String anchorBadgeId = userLevelInfo.getAnchorId();
        if (StringUtils.isNotEmpty(anchorBadgeId)
                && anchorBadgeId.equals(tripleBean.getLotteryInfoBean().getAnchorId()))
            return true;

        return false;
    }

    /**
     * UGC rooms need rtcLive and rtcLiveStatus both "1". Other rooms also need live video, a
     * linked room, flowOpen "1" and a linked id that differs from roomId. Callers reacting to chat
     * room messages pass "1" for flowOpen.
     */
    private boolean isRTCAvailable(String flowOpen) {
        // In UGC rooms only the two RTC flags count.
        if (isUGCRoom()) {
            if ("1".equals(rtcLive) && "1".equals(rtcLiveStatus))
                return true;
        } else {
            // Every condition must hold; for example a linked room equal to roomId disables mic
            // linking.
            if (videoStatus == 1 && "1".equals(rtcLive) && "1".equals(rtcLiveStatus)
                    && StringUtils.isNotEmpty(ugcRoomId) && "1".equals(flowOpen) && !roomId.equals(ugcRoomId))
                return true;
        }

        return false;
    }

    /**
     * Builds the fragment and the manager, shows the button, shows the grid only in UGC rooms,
     * refreshes the queue and joins the RTC room that matches the room kind.
     */
    private void initRTC() {
        initRTCFragment();
        initRTCManager();

        ivRtc.setVisibility(View.VISIBLE);
        // Only UGC rooms show the grid here; openVideo shows it for others.
        if (isUGCRoom() && showRTCBtn)
            gvRtc.setVisibility(View.VISIBLE);

        updateRTCOnlineQueue();

        // UGC rooms join their own room id; others join the linked one.
        if (isUGCRoom()) { //如果是UGC
            joinRTC(roomId);
        } else {
            joinRTC(ugcRoomId);
        }
    }
    /**
     * Back leaves full screen first and closes the screen only from normal size.
     */
    @Override
    public void onBackPressed() {
        if (isFullScreen) { //全屏
            switchScreen(false);
            return;
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Needs the guard switch. Shows up to three guard avatars for the anchor on screen and clears
     * unused slots; an empty ranking shows the placeholder. The click listener is set again on
     * every call and reads curPagePosition at click time.
     */
    private void setGuardRankData() {
        if (Constants.switchGuardOpen) { //打开守护开关

            // Ranking comes from the current anchor only.
            if (anchorDataList.size() > 0 && anchorDataList.get(curPagePosition).getShRankingList() != null
                    && anchorDataList.get(curPagePosition).getShRankingList().size() > 0) {

                guardLayout.setVisibility(View.VISIBLE);
                imgGuardEmpty.setVisibility(View.GONE);

                // The outer check already ensured one entry, so the first slot always loads here.
                if (anchorDataList.get(curPagePosition).getShRankingList().size() > 0) {
                    String icon = anchorDataList.get(curPagePosition).getShRankingList().get(0).getIcon();
                    YPic.with(context)
                            .into(imgGuardFirst)
                            .placeHolder(R.drawable.default_no)
                            .shape(YPic.Shape.CIRCLE)
                            .load(icon);
                } else {
                    imgGuardFirst.setImageDrawable(null);
                }

                if (anchorDataList.get(curPagePosition).getShRankingList().size() > 1) {
                    String icon = anchorDataList.get(curPagePosition).getShRankingList().get(1).getIcon();
                    YPic.with(context)
                            .into(imgGuardSecond)
                            .shape(YPic.Shape.CIRCLE)
                            .load(icon);
                } else {
                    imgGuardSecond.setImageDrawable(null);
                }

                if (anchorDataList.get(curPagePosition).getShRankingList().size() > 2) {
                    String icon = anchorDataList.get(curPagePosition).getShRankingList().get(2).getIcon();
                    YPic.with(context)
                            .into(imgGuardThird)
                            .shape(YPic.Shape.CIRCLE)
                            .load(icon);
                } else {
                    imgGuardThird.setImageDrawable(null);
                }
            } else {
                imgGuardEmpty.setVisibility(View.VISIBLE);
                guardLayout.setVisibility(View.GONE);
            }


            // Opens the guard dialog for whichever anchor is on screen when tapped, with its
            // ranking.
            guardRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String anchorId = anchorDataList.get(curPagePosition).getAnchorpersonId();
                    String anchorName = anchorDataList.get(curPagePosition).getAnchorpersonName();
                    String anchorIcon = anchorDataList.get(curPagePosition).getAnchorpersonPic();

                    List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> shRankList = new ArrayList<>();
                    shRankList = anchorDataList.get(curPagePosition).getShRankingList();

                    MineGuardDialog dialog = new MineGuardDialog();
                    dialog.intentRenewAnchor(context, anchorId, anchorName, anchorIcon, shRankList);
                    dialog.show(getSupportFragmentManager(), "MineGuardDialog");
                }
            });

        } else {
            imgGuardEmpty.setVisibility(View.GONE);
            guardLayout.setVisibility(View.GONE);
        }
    }
    /**
     * The result only feeds the menu popup; ChooseBadgeEvent can change it later.
     */
    private void setFansBadgeImg() {
        // Replay never shows badges.
        if (status.equals("3")) {
            showBadge = 0;//0:不显示徽章
        } else {
            if (Constants.switchFansOpen) {//打开粉丝开关
                // An empty anchor list counts as no badge worn.
                if (anchorDataList != null && anchorDataList.size() > 0) {
                    UserLevelInfo userLevelInfo = UserInfo.getUserLevelInfo();
                    String anchorBadgeId = userLevelInfo.getAnchorId();
                    if (!StringUtils.isEmpty(anchorBadgeId)) { //徽章存在，显示徽章
                        showBadge = 2;
                        for (int i = 0; i < anchorDataList.size(); i++) {
                            if (anchorDataList.get(i).getAnchorpersonId().equals(anchorBadgeId)) {
                                showBadge = 3; //徽章是本专栏内的，显示“续费徽章”
                            }
                        }
                    } else { //徽章不存在
                        showBadge = 1;
                    }
                } else {
                    showBadge = 1;
                }
            } else { //不显示徽章
                showBadge = 0;
            }
        }
    }


    /**
     * When both a red paper and a welfare exist: a logged-in user who may rob both gets bothShow
     * and the newer one first, with the other chained from its result dialog; otherwise whichever
     * can be robbed shows. Guests see the newer one without a rob check. Replay shows nothing but
     * still stores the beans.
     */
    private void showRedPagerOrWelfare(ColumnResourceBean result) {
        // Both beans are stored before deciding, so the chained popup later has its data.
        if (result.getRedGiftBagInfo() != null && result.getWelfareInfo() != null) { //redPager 和 welfare 同时存在
            redPaperBean = result.getRedGiftBagInfo();
            welfareBean = result.getWelfareInfo();

            if (Constants.userMode != null && Constants.isLogin) { //已登录
                if (!status.equals("3")) {
                    // Both robbable is the only case that sets bothShow.
                    if (redPaperBean.getIfUserCanRob() == 1 && welfareBean.getIfUserCanRob() == 1) {
                        bothShow = true; //红包和福利同时显示
                        //根据创建时间判断显示哪个
                        boolean isRedPaperNew = DateUtil.compareTime(redPaperBean.getCreateTime(), welfareBean.getCreateTime(), "yy-MM-dd HH:mm:ss");
                        // compareTime true shows the red paper first; false shows the welfare.
                        if (isRedPaperNew) {
                            if (isXLRoom()) {//新理声
                                showRedPager(redPaperBean.getAnchorpersonName(), redPaperBean.getAnchorpersonIcon());
                            } else {
                                showRedPager();
                            }
                        } else {
                            showWelfare();
                        }
                    } else if (redPaperBean.getIfUserCanRob() == 1) { //红包显示
                        if (isXLRoom()) {
                            showRedPager(redPaperBean.getAnchorpersonName(), redPaperBean.getAnchorpersonIcon());
                        } else {
                            showRedPager();
                        }
                    } else if (welfareBean.getIfUserCanRob() == 1) { //福利显示
                        showWelfare();
                    }
                }
            } else { //未登录
                if (!status.equals("3")) {
                    // Guests get the same newer-first choice without rob checks; the popup's
                    // button sends them to login.
                    boolean isRedPaperNew = DateUtil.compareTime(redPaperBean.getCreateTime(), welfareBean.getCreateTime(), "yy-MM-dd HH:mm:ss");
                    if (isRedPaperNew) {
                        if (isXLRoom()) {
                            showRedPager(redPaperBean.getAnchorpersonName(), redPaperBean.getAnchorpersonIcon());
                        } else {
                            showRedPager();
                        }
                    } else
                        showWelfare();
                }
            }
        } else {
            // With at most one present, no chaining is needed.
            bothShow = false;

            if (result.getRedGiftBagInfo() != null) {
                redPaperBean = result.getRedGiftBagInfo();
                if (!status.equals("3")) {
                    if (redPaperBean.getIfUserCanRob() == 1) {
                        if (isXLRoom()) {
                            showRedPager(redPaperBean.getAnchorpersonName(), redPaperBean.getAnchorpersonIcon());
                        } else {
                            showRedPager();
                        }
                    }
                }
            }

            if (result.getWelfareInfo() != null) {
                welfareBean = result.getWelfareInfo();
                if (!status.equals("3")) {
                    if (welfareBean.getIfUserCanRob() == 1) {
                        showWelfare();
                    }
                }
            }
        }
    }




    //登录成功回调函数
    private void onLoginDone() {
        // Clears the pending entry request.
        enterRequest = null;
    }




    /**
     * 显示个人中奖信息
     */
    private void showUserLotteryInfo(final RelativeLayout lotteryRl, String lotteryId, final String roomId, final String anchorName) {
        // The roomId parameter here receives an anchor id from every caller and shadows the field.
        // The previous result dialog is dismissed first; lotteryRl is null for automatic popups
        // and is re-enabled on error or empty response.
        new LotteryApi().getUserLotteryInfo(this, lotteryId, roomId, columnId, UserInfo.getUser().getId(),
                new CallBack<LotteryResultBean>(this) {
                    @Override
                    public void onResultOk(LotteryResultBean result) {
                        // Keeps at most one result dialog open.
                        if (lotteryDialog != null && lotteryDialog.isShowing()) {
                            lotteryDialog.dismiss();
                        }
                        // Follow, subscribe, guard and badge state are computed now, when the
                        // result arrives.
                        if (isXLRoom()) {
                            lotteryDialog = DialogShow.showLotteryResultXL(BaseChatRoomActivity.this, lotteryRl, columnId, roomId, anchorName, isFollowLotteryAnchor(),
                                    isSubscribeCloumn(), isGuardLotteryAnchor(), isWareBadgeLotteryAnchor(), result);
                        } else {
                            lotteryDialog = DialogShow.showLotteryResult(BaseChatRoomActivity.this, lotteryRl, columnId, roomId, anchorName, isFollowLotteryAnchor(),
                                    isSubscribeCloumn(), isGuardLotteryAnchor(), isWareBadgeLotteryAnchor(), result);
                        }
                    }

                    @Override
                    public void onResultError(LotteryResultBean result) {
                        super.onResultError(result);
                        // Re-enables the row so the user can try again.
                        if (lotteryRl != null) {
                            lotteryRl.setEnabled(true);
                        }
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        if (lotteryRl != null) {
                            lotteryRl.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 摇动锁屏净化信息显示
     */
    protected void resetHeight(boolean isIM, String msgTag) {

        // One resource row is 32 dp. Example: density 2 gives 64 px.
        int resHeight = Util.dip2px(context, 32.0F);
        // Counts the RelativeLayout children of resInfoLayout that are currently visible.
        int count = getVisibilityCount(resInfoLayout);
        YLog.i("count height = " + count);
        //收到IM消息
        if (isIM) {
            //msgTag为1且count=1，则把高度加上32
            if ("1".equals(msgTag) && count == 1) {
                // A new resource adds a row only when it is the first visible one.
                expandTop.setViewHeight(expandTop.getViewHeight() + resHeight, true);
            }
            //如果count=0，直接减去32
            if (count == 0) {
                // With nothing visible left, one row is removed.
                expandTop.setViewHeight(expandTop.getViewHeight() - resHeight, true);
            }
        } else { //不是IM消息
            //有可见的提示时，动态的增加高度
            if (count > 0) {
                expandTop.setViewHeight(expandTop.getViewHeight() + resHeight, true);
            }
        }
    }

    /**
     * 统计可见的RelativeLayout子控件数量
     */
    private int getVisibilityCount(ViewGroup v) {
        // Only RelativeLayout children count, so other child views never affect the height.
        int ret = 0;
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i) instanceof RelativeLayout) {
                if (v.getChildAt(i).getVisibility() == View.VISIBLE) {
                    ret++;
                }
            }
        }
        return ret;
    }


    /**
     * ugc聊天室 解析自定义消息
     */
    private void handleUGCCustomMessage(ChatRoomMessage message) {
        // The remote extension is turned into CustomBaseMode by a JSON round trip. Data type 63
        // replaces the online list and apply queue; action rtc messages carry types "0" to "11"
        // that change this user's mic state, or, while this user is in the online queue, subscribe
        // to or drop the named user's stream.
        String json = new Gson().toJson(message.getRemoteExtension());
        YLog.i("UGCChatRoom数据变化自定义消息： " + json);
        // A malformed extension throws here; onIncomingMessage catches it.
        CustomBaseMode customMsgMode = new Gson().fromJson(json, CustomBaseMode.class);
        String msgType = customMsgMode.getMsgType();
        if (CustomMsgType.MsgType.data.toString().equals(msgType)) {
            // Compared as strings, which for a number matches data type 63.
            if (String.valueOf(customMsgMode.getDataType()).equals(String.valueOf(63))) { //在线用户队列，上麦用户队列发生变化
                // Content is itself JSON for the queue bean.
                RTCIMUserMessageBean imUserBean = new Gson().fromJson(customMsgMode.getContent(), RTCIMUserMessageBean.class);
                if (imUserBean != null) {
                    //在线用户数据更新
                    rtcOnlineAdapter.getList().clear();
                    // A missing online queue leaves the list empty.
                    if (imUserBean.getOnlineQueue() != null) {
                        rtcOnlineAdapter.getList().addAll(imUserBean.getOnlineQueue());
                    }
                    // The adapter draws mute state with the full control type.
                    rtcOnlineAdapter.notifyDataSetChanged(imUserBean.getFullControlType());
                    //申请列表数据更新
                    rtcFragment.refreshData(imUserBean.getApplyQueue());
                }
            }
        } else if (CustomMsgType.MsgType.action.toString().equals(msgType)) {
            // Only rtc actions are handled in this room.
            if (String.valueOf(customMsgMode.getActionType()).equals(CustomMsgType.ActionType.rtc.toString())) {
                RTCMessageBean rtcMessageBean = new Gson().fromJson(customMsgMode.getContent(), RTCMessageBean.class);
                // "0": the anchor turned mic linking off, so the controls hide and this user
                // leaves the mic and queue.
                if ("0".equals(rtcMessageBean.getType())) {  //主播下线
                    rtcLiveStatus = "0";
                    showRTCBtn = false;
                    ivRtc.setVisibility(View.GONE);
                    gvRtc.setVisibility(View.GONE);
                    if (inOnlineQueue()) {
                        rtcFragment.exitRTC();
                    }
                    rtcFragment.leaveQueue();
                    setRtcVisibleState(true);
                } else if ("1".equals(rtcMessageBean.getType())) { //主播开启连麦
                    // "1": the anchor turned mic linking on; controls appear only if
                    // isRTCAvailable passes.
                    rtcLiveStatus = "1";
                    if (isRTCAvailable("1")) {
                        showRTCBtn = true;
                        ivRtc.setVisibility(View.VISIBLE);
                        gvRtc.setVisibility(View.VISIBLE);
                        initRTC();
                    }
                } else if ("2".equals(rtcMessageBean.getType())) { //主播把人抱上麦序
                    // "2": the named user starts publishing, listens to the anchor and keeps a
                    // mute set by the queue.
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        mRTCManager.publish();
                        mRTCManager.subscribe(ugcAnchorId);
                        rtcFragment.setIsInQueue(true);
                        rtcFragment.showInQueue();
                        YToast.shortToast(this, "主播已抱您上麦");
                        // A mute already recorded for this user is applied again after publishing.
                        if (isMuted()) {
                            mRTCManager.muteLocalAudio(true);
                        }
                    } else if (inOnlineQueue()) {
                        // Others in the online queue start listening to the new speaker.
                        mRTCManager.subscribe(rtcMessageBean.getUserId());
                    }
                } else if ("3".equals(rtcMessageBean.getType())) { //主播把人控麦
                    // "3": the named user is muted by the anchor.
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        mRTCManager.muteLocalAudio(true);
                        YToast.shortToast(this, "您已被主播控麦");
                    }
                    YLog.i("userId=" + rtcMessageBean.getUserId() + "的用户被控麦了");
                } else if ("4".equals(rtcMessageBean.getType())) { //主播踢人下麦
                    // "4": the named user is removed from the mic and its panel closes.
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        mRTCManager.unpublish();
                        mRTCManager.unsubscribe(ugcAnchorId);
                        rtcFragment.setIsInQueue(false);
                        rtcFragment.showInQueue();
                        YToast.shortToast(this, "你已被主播踢出麦序");
                        rtcFragment.exitRTC();
                        setRtcVisibleState(true);
                    } else if (inOnlineQueue()) {
                        mRTCManager.unsubscribe(rtcMessageBean.getUserId());
                    }
                } else if ("5".equals(rtcMessageBean.getType())) { //主播取消用户的控麦
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        // "5": unmute happens only if no other mute still applies.
                        if (!isMuted()) {
                            mRTCManager.muteLocalAudio(false);
                            YToast.shortToast(this, "主播已取消控麦");
                        }
                    }
                } else if ("6".equals(rtcMessageBean.getType())) { //主播把用户禁音
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        mRTCManager.muteLocalAudio(true);
                    }
                } else if ("7".equals(rtcMessageBean.getType())) { //主播取消用户禁音
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        mRTCManager.muteLocalAudio(false);
                    }
                } else if ("8".equals(rtcMessageBean.getType())) { //主播将用户移出麦序(自己主动下麦)
                    // "8": the named user stops publishing; the queue is refetched afterwards for
                    // everyone.
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        mRTCManager.unpublish();
                        mRTCManager.unsubscribe(ugcAnchorId);
                        rtcFragment.exitRTC();
                    } else if (inOnlineQueue()) {
                        mRTCManager.unsubscribe(rtcMessageBean.getUserId());
                    }
                    updateRTCOnlineQueue();
                } else if ("9".equals(rtcMessageBean.getType())) {  //主播全员控麦
                    // "9" and "10" switch full control on with "1" and off with "0".
                    rtcOnlineAdapter.notifyDataSetChanged("1");
                    if (inOnlineQueue()) {
                        mRTCManager.muteLocalAudio(true);
                    }
                } else if ("10".equals(rtcMessageBean.getType())) { //主播取消全员控麦
                    rtcOnlineAdapter.notifyDataSetChanged("0");
                    if (inOnlineQueue()) {
                        // Releasing full control unmutes only users with no personal mute.
                        if (!isMuted()) {
                            mRTCManager.muteLocalAudio(false);
                        }
                    }
                } else if ("11".equals(rtcMessageBean.getType())) { //主播踢人下麦序，playqueue的移除.
                    // "11": the named user leaves the queue.
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        rtcFragment.leaveQueue();
                        YToast.shortToast(this, "你已被主播踢出麦序");
                    }
                }
            }
        }

    }

    /**
     * Addresses containing a particular live host path are turned into rtmp addresses: the http or
     * https scheme becomes rtmp and ".m3u8" is removed. Other addresses come back unchanged, and
     * an empty value is returned as it is.
     */
    private String getFormatVideoUrl(String videoUrl) {
        if (StringUtils.isNotEmpty(videoUrl) && videoUrl.contains("stream.example/live")) {
            // Example: an https address on that host ending in .m3u8 becomes the same address with
            // the rtmp scheme and no .m3u8 suffix.
            videoUrl = videoUrl.replace("https://", "rtmp://").replace("http://", "rtmp://").replace(".m3u8", "");
        }
        YLog.i("getFormatVideoUrl = " + videoUrl);
        return videoUrl;
    }

    /**
     * True when the current user's id appears in the online list.
     */
    private boolean inOnlineQueue() {
        for (RTCQueueListBean.RTCQueueBean rtcQueueBean : rtcOnlineAdapter.getList()) {
            if (rtcQueueBean.getUserId().equals(UserInfo.getUser().getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the user's own entry has mute type "1" or "2", or when any entry is visited while
     * the adapter's full control is "1". An empty online list gives false even under full control.
     */
    private boolean isMuted() {
        for (RTCQueueListBean.RTCQueueBean rtcQueueBean : rtcOnlineAdapter.getList()) {
            // && binds tighter than ||, so full control alone makes the result true.
            if (rtcQueueBean.getUserId().equals(UserInfo.getUser().getId())
                    && ("1".equals(rtcQueueBean.getMuteType()) || "2".equals(rtcQueueBean.getMuteType()))
                    || "1".equals(rtcOnlineAdapter.getFullControlType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the manager lists the current user among those publishing.
     */
    private boolean inPublishingQueue() {
        if (mRTCManager != null && mRTCManager.getPublishingUserList() != null && mRTCManager.getPublishingUserList().size() > 0) {
            for (int i = 0; i < mRTCManager.getPublishingUserList().size(); i++) {
                if (mRTCManager.getPublishingUserList().get(i).equals(UserInfo.getUser().getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fetches the online queue for the RTC room id. An empty or missing queue keeps the previous
     * list. If the user is in the queue and the panel exists, it is marked in queue and, with mic
     * link offered and not already publishing, publishing starts with any mute reapplied.
     */
    private void updateRTCOnlineQueue() {
        String rtcId = ugcRoomId;
        if (isUGCRoom()) {
            rtcId = roomId;
        }
        new RTCApi().getOnlineQueue(this, rtcId, new CallBack<RTCQueueListBean>(this) {
            @Override
            public void onNull() {
                super.onNull();
            }

            @Override
            public void onResultOk(RTCQueueListBean result) {
                super.onResultOk(result);
                // Empty responses keep the previous list and state.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    rtcOnlineAdapter.getList().clear();
                    rtcOnlineAdapter.getList().addAll(result.getCon());
                    // Reset before scanning so a user who left is no longer marked online.
                    isOnline = false;
                    for (RTCQueueListBean.RTCQueueBean rtcQueueBean : result.getCon()) {
                        if (rtcQueueBean.getUserId().equals(UserInfo.getUser().getId())) {
                            isOnline = true;
                        }
                    }
                    // Restores the on-mic state after a rejoin or a missed message.
                    if (isOnline && rtcFragment != null) {
                        rtcFragment.setIsInQueue(true);
                        // Avoids publishing twice when already in the publishing list.
                        if (showRTCBtn && !inPublishingQueue() && mRTCManager != null) {
                            mRTCManager.publish();
                            mRTCManager.subscribe(ugcAnchorId);
                            if (isMuted()) {
                                mRTCManager.muteLocalAudio(true);
                            }
                        }
                    }
                    rtcOnlineAdapter.notifyDataSetChanged(result.getFullControlType());
                }
            }
        });
    }


    /**
     * Parses the extension into CustomBaseMode. Action messages cover reward, follow and praise.
     * Data messages use content "-1" to remove the item of that data type and any other content to
     * add or update it; XL rooms update single tags, others reload the resource list.
     */
    private void handleCustomMessage(ChatRoomMessage message) {
        Object object = message.getRemoteExtension();
        String remoteMessage = new Gson().toJson(object);
        YLog.i("BaseChatRoom数据变化自定义消息： " + remoteMessage);

        // A malformed extension throws here; onIncomingMessage catches it.
        CustomBaseMode customMsgMode = new Gson().fromJson(remoteMessage, CustomBaseMode.class);
        String msgType = customMsgMode.getMsgType();

        // Action messages change counters and gifts; data messages change room content.
        if (CustomMsgType.MsgType.action.toString().equals(msgType)) {
            //互动消息
            if (String.valueOf(customMsgMode.getActionType()).equals(CustomMsgType.ActionType.reward.toString())) {
                //打赏
                MsgGiftInfo msgGiftInfo = new Gson().fromJson(customMsgMode.getContent(), MsgGiftInfo.class);
                // showType 2 uses the two-lane animation with the present icon, 3 the full-screen
                // animation with screenGif; the balance updates for any show type.
                if (msgGiftInfo.getShowType() == 2) {
                    GiftModel giftModel = new GiftModel(msgGiftInfo.getShowType(),
                            msgGiftInfo.getPresentName(), msgGiftInfo.getPresentName(),
                            msgGiftInfo.getPresentNum(), msgGiftInfo.getPresentIcon(),
                            msgGiftInfo.getUserName(), msgGiftInfo.getUserName(),
                            System.currentTimeMillis());
                    giftControl.loadGift(giftModel);
                } else if (msgGiftInfo.getShowType() == 3) {
                    GiftModel giftModel = new GiftModel(msgGiftInfo.getShowType(),
                            msgGiftInfo.getPresentName(), msgGiftInfo.getPresentName(),
                            msgGiftInfo.getPresentNum(), msgGiftInfo.getScreenGif(),
                            msgGiftInfo.getUserName(), msgGiftInfo.getUserName(),
                            System.currentTimeMillis());
                    giftScreenControl.loadScreenGift(giftModel);
                }
                // Balances change after the animation is queued.
                handleScoreAndMoney(msgGiftInfo);

            } else if (String.valueOf(customMsgMode.getActionType()).equals(CustomMsgType.ActionType.follow.toString())) {
                //关注
                MsgFollowInfo msgFollowInfo = new Gson().fromJson(customMsgMode.getContent(), MsgFollowInfo.class);
                // Updates the follow total of the named anchor.
                for (int i = 0; i < anchorDataList.size(); i++) {
                    if (msgFollowInfo.getAnchorId().equals(anchorDataList.get(i).getAnchorpersonId())) {
                        // The total arrives as text and is parsed to a number.
                        anchorDataList.get(i).setFansNum(Integer.valueOf(msgFollowInfo.getTotal()));
                        pagerAdapter.notifyDataSetChanged();
                    }
                }

            } else if (String.valueOf(customMsgMode.getActionType()).equals(CustomMsgType.ActionType.praise.toString())) {
                //点赞
                MsgPraiseInfo msgPraiseInfo = new Gson().fromJson(customMsgMode.getContent(), MsgPraiseInfo.class);
                // Praise total is shown as sent.
                tvPraiseNum.setText(msgPraiseInfo.getTotal());

            }
        } else if (CustomMsgType.MsgType.data.toString().equals(msgType)) {
            //数据变化消息
            if (customMsgMode.getContent().equals("-1")) {
                // Data types 24, 11 or 6, 19, 5 and 26 map to resource types 0 to 4: vote,
                // content, topic, event and shop.
                if (customMsgMode.getDataType() == 24) {
                    //删除投票
                    if (isXLRoom()) {
                        updateResourceStatus(false, 0, "-1", true);
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_删除投票");
                } else if (customMsgMode.getDataType() == 11 || customMsgMode.getDataType() == 6) {
                    //删除资源
                    if (isXLRoom()) {
                        updateResourceStatus(false, 1, "-1", true);
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_删除内容");
                } else if (customMsgMode.getDataType() == 19) {
                    //删除话题
                    if (isXLRoom()) {
                        updateResourceStatus(false, 2, "-1", true);
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_删除话题");
                } else if (customMsgMode.getDataType() == 5) {
                    //删除活动
                    if (isXLRoom()) {
                        updateResourceStatus(false, 3, "-1", true);
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_删除活动");
                } else if (customMsgMode.getDataType() == 26) {
                    //删除购物
                    if (isXLRoom()) {
                        updateResourceStatus(false, 4, "-1", true);
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_删除购物");
                } else if (customMsgMode.getDataType() == 251) {
                    //删除发放福利
                    if (welfareDialog != null && welfareDialog.isShowing()) welfareDialog.dismiss();
                    // With updateLottery 0 the lottery page stays and only the red paper and
                    // welfare pages are rebuilt.
                    tripleBean.setWelfareInfoBean(null);
                    updateLottery = 0;
                    setTripleData();
                    YLog.i("IM消息_删除福利");
                } else if (customMsgMode.getDataType() == 301) {
                    //删除发放红包
                    if (redPaperDialog != null && redPaperDialog.isShowing()) redPaperDialog.dismiss();
                    tripleBean.setRedPaperBean(null);
                    // Same as a welfare removal: the lottery page stays.
                    updateLottery = 0;
                    setTripleData();
                    YLog.i("IM消息_撤销红包");
                } else if (customMsgMode.getDataType() == 31 || customMsgMode.getDataType() == 3111) {
                    //删除广告
                    banner.stopAutoPlay();
                    // Ad removal stops autoplay and hides the banner.
                    adLayout.setVisibility(View.GONE);
                    YLog.i("IM消息_删除广告位");
                } else if (customMsgMode.getDataType() == 64) {
                    //撤销抽奖
                    if (lotteryDialog != null)
                        lotteryDialog.dismiss();
                    // A revoke closes the result dialog and notifies the user.
                    YToast.shortToast(this, "本次抽奖已撤回");
                    tripleBean.setLotteryInfoBean(null);
                    // With the lottery cleared, 1 makes setTripleData drop every page and rebuild
                    // without a lottery.
                    updateLottery = 1;
                    setTripleData();
                    YLog.i("IM消息_撤回抽奖");
                }
            } else {
                // Non-"-1" content carries the new item as JSON for the XL tag update.
                if (customMsgMode.getDataType() == 24) {
                    //发起投票
                    if (isXLRoom()) {
                        updateResourceStatus(true, 0, customMsgMode.getContent(), true);
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_新增投票");
                } else if (customMsgMode.getDataType() == 11 || customMsgMode.getDataType() == 6) {
                    //发布语音、视频、文章
                    if (isXLRoom()) {
                        updateResourceStatus(true, 1, customMsgMode.getContent(), true);
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_新增内容");
                } else if (customMsgMode.getDataType() == 19) {
                    //发布话题
                    if (isXLRoom()) {
                        updateResourceStatus(true, 2, customMsgMode.getContent(), true);
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_新增话题");
                } else if (customMsgMode.getDataType() == 5) {
                    //发布活动
                    campaignBean = new Gson().fromJson(customMsgMode.getContent(), CampaignBean.class);
                    // The campaign is parsed above in all rooms; the event popup is dropped so the
                    // next tap shows it.
                    if (isXLRoom()) {
                        updateResourceStatus(true, 3, customMsgMode.getContent(), true);
                    } else {
                        updateResourceStatus();
                    }
                    // Forces the event popup to rebuild with the new campaign.
                    eventWindow = null;
                    YLog.i("IM消息_新增活动");
                } else if (customMsgMode.getDataType() == 26) {
                    //发布购物
                    if (isXLRoom()) {
                        updateResourceStatus(true, 4, customMsgMode.getContent(), true);
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_新增购物");
                } else if (customMsgMode.getDataType() == 3111) {
                    //发布广告
                    banner.stopAutoPlay();
                    // A TypeToken is needed for Gson to build a list of AdBean.
                    List<AdBean> adList = new Gson().fromJson(customMsgMode.getContent(), new TypeToken<List<AdBean>>() {
                    }.getType());
                    // A null list hides the banner instead of showing stale ads.
                    if (adList != null) {
                        adLayout.setVisibility(View.VISIBLE);
                        adBeanList.clear();
                        adBeanList.addAll(adList);
                        setAdData();
                        YLog.i("IM消息_新增广告位 size = " + adList.size());
                    } else {
                        adLayout.setVisibility(View.GONE);
                        YLog.i("IM消息_广告位没有了");
                    }
                } else if (customMsgMode.getDataType() == 251) {
                    //发放福利
                    welfareBean = new Gson().fromJson(customMsgMode.getContent(), WelfareInfoBean.class);
                    // A pushed welfare can be robbed right away.
                    welfareBean.setIfUserCanRob(1);

                    // Stored before the popup so the chained red paper flow sees it.
                    tripleBean.setWelfareInfoBean(welfareBean);
                    updateLottery = 0;
                    setTripleData();

                    // The popup itself comes only from an override of onShowWelfare.
                    showWelfare();
                    YLog.i("IM消息_发福利了");
                } else if (customMsgMode.getDataType() == 301) {
                    //发放红包
                    redPaperBean = new Gson().fromJson(customMsgMode.getContent(), RedPaperBean.class);
                    // A pushed red paper can be robbed right away.
                    redPaperBean.setIfUserCanRob(1);

                    tripleBean.setRedPaperBean(redPaperBean);
                    updateLottery = 0;
                    setTripleData();

                    if (isXLRoom()) {
                        showRedPager(redPaperBean.getAnchorpersonName(), redPaperBean.getAnchorpersonIcon());
                    } else {
                        showRedPager();
                    }
                    YLog.i("IM消息_发红包了");
                } else if (customMsgMode.getDataType() == 64) {
                    //发起抽奖
                    tripleBean.setLotteryInfoBean(null);

                    // The old lottery is cleared first and then the new one is set.
                    lotteryBean = new Gson().fromJson(customMsgMode.getContent(), LotteryInfoBean.class);
                    tripleBean.setLotteryInfoBean(lotteryBean);
                    // Marks the lottery as pushed so a status "0" result pops up, and forces the
                    // lottery page rebuild.
                    isIMOpenLottery = true;
                    updateLottery = 1;
                    setTripleData();
                    YLog.i("IM消息_发起抽奖了");
                } else if (customMsgMode.getDataType() == 9) {
                    //开启或关闭消息权限
                    MsgProgramInfo msgProgramInfo = new Gson().fromJson(customMsgMode.getContent(), MsgProgramInfo.class);
                    // Type 1 opens and 0 closes arrival messages; other values leave them as they
                    // were.
                    if (msgProgramInfo.getMessageSwitchType() == 1) {
                        //开启
                        messageFragment.setIncomeSwitch(true);
                        incomeSwitch = true;
                        YLog.i("IM消息_开启进入消息");
                    } else if (msgProgramInfo.getMessageSwitchType() == 0) {
                        //关闭
                        messageFragment.setIncomeSwitch(false);
                        incomeSwitch = false;
                        YLog.i("IM消息_关闭进入消息");
                    }
                    // Video state comes from this message only in non-UGC rooms.
                    if (!isUGCRoom()) {
                        // Kept for isRTCAvailable.
                        videoStatus = msgProgramInfo.getVideoStatus();
                        if (msgProgramInfo.getVideoStatus() == 1) {
                            //开启视频
                            if (isUGCRoom()) {
                                roomId = msgProgramInfo.getRoomId(); //UGC状态下视频开启的房间
                            } else {
                                // The linked room and its RTC flags come with the video-on
                                // message.
                                ugcRoomId = msgProgramInfo.getRoomId();
                                rtcLive = msgProgramInfo.getRtcLive();
                                rtcLiveStatus = msgProgramInfo.getRtcLiveStatus();
                            }
                            // Enters the newly linked room.
                            enterUGCRoom();
                            // A stream switch while video is open closes it and goes back to
                            // program audio until the user reopens.
                            if ((llVideo.getVisibility() == View.VISIBLE)) {
                                closeVideo();

                                videoView.pause();
                                if (Constants.curEntity != null && Constants.curEntity.getPlayUrl() != null) {
                                    MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
                                }

                                YToast.shortToast(this, "主播视频切换，请重新打开！");
                                YLog.i("IM消息_开启视频，绑定UGC-切换绑定");
                            }

                            // Tag "0" plus a visible icon offers the video; the branch below opens
                            // it at once the first time.
                            imgSignal.setTag("0");
                            imgSignal.setVisibility(View.VISIBLE);
                            if (1 == roomType) {
                                imgSignal.setImageResource(R.drawable.icon_chat_video);
                            } else {
                                imgSignal.setImageResource(R.drawable.icon_new_chat_room_video_on);
                            }
                            // Rewritten for the rtmp host when it matches.
                            videoUrl = getFormatVideoUrl(msgProgramInfo.getUrl());
                            // Only the first video-on message opens the player and records the
                            // play.
                            if (!ifOpenVideo) {
                                YLog.i("IM消息_开启视频");
                                YToast.shortToast(this, "主播正在视频直播");
                                initVideoLive();
                                PlayerService.getInstance().stopVoice();
                                MyPlayer.getInstance(context).mPause();
                                openVideo();
                                if (1 == roomType) {
                                    imgSignal.setImageResource(R.drawable.icon_chat_signal);
                                } else {
                                    imgSignal.setImageResource(R.drawable.icon_new_chat_room_video_off);
                                }
                                imgSignal.setTag("1");
                                AppUserRecord.record(context, "", AppUserRecord.ActionType.PLAY, programId, broadcastId, UserInfo.getAnchorIds(anchorDataList), AppUserRecord.ObjType.QMD);

                            }
                            // Marks video live so later messages do not reopen it.
                            ifOpenVideo = true;
                            // flowOpen is taken as "1" here; failing the other checks tears mic
                            // linking down.
                            if (isRTCAvailable("1")) {
                                showRTCBtn = true;
                                initRTC();
                            } else {
                                showRTCBtn = false;
                                destroyRTC();
                            }
                            // Always resets to normal size after a change.
                            switchScreen(false);

                        } else {
                            // The linked room id still updates when video stops.
                            ugcRoomId = msgProgramInfo.getRoomId();
                            //关闭视频
                            ifOpenVideo = false;
                            imgSignal.setVisibility(View.GONE);
                            switchScreen(false);
                            if ((llVideo.getVisibility() == View.VISIBLE)) {
                                closeVideo();
                                YToast.shortToast(context, "视频直播已结束");
                                videoView.pause();
                            }
                            if (Constants.curEntity != null && Constants.curEntity.getPlayUrl() != null) {
                                MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
                            }
                            // Mic linking stops with the video in non-UGC rooms.
                            if (showRTCBtn && !isUGCRoom()) destroyRTC();
                            YLog.i("IM消息_关闭视频");
                        }
                    }
                } else if (customMsgMode.getDataType() == 7) {
                    //修改视频地址
                    final MsgRadioLiveInfo msgRadioLiveInfo = new Gson().fromJson(customMsgMode.getContent(), MsgRadioLiveInfo.class);
                    // Data type 7 changes the video address; open video closes and the user must
                    // reopen.
                    if ((llVideo.getVisibility() == View.VISIBLE)) {
                        closeVideo();
                        videoView.stopPlayback();
                        if (StringUtils.isNotEmpty(msgRadioLiveInfo.getBroadcastVideo()))
                            YToast.shortToast(this, "主播视频切换，请重新打开！");
                    }
                    // Reset so the icon opens the new stream.
                    imgSignal.setTag("0");

                    // Rewritten for the rtmp host when it matches.
                    videoUrl = getFormatVideoUrl(msgRadioLiveInfo.getBroadcastVideo());
                    // An empty address hides the icon and plays program audio; a new address shows
                    // the icon only while video is live.
                    if (TextUtils.isEmpty(msgRadioLiveInfo.getBroadcastVideo())) {
                        //关闭视频，显示电台和底部控制条
                        YLog.i("IM消息_视频地址清空了");
                        imgSignal.setVisibility(View.GONE);
                        if (Constants.curEntity != null && Constants.curEntity.getPlayUrl() != null) {
                            MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
                        }
                    } else if (ifOpenVideo) {
                        //展示视频，隐藏电台和底部控制条
                        YLog.i("IM消息_视频地址变化,频道已开启视频直播");
                        imgSignal.setVisibility(View.VISIBLE);
                        if (1 == roomType) {
                            imgSignal.setImageResource(R.drawable.icon_chat_video);
                        } else {
                            imgSignal.setImageResource(R.drawable.icon_new_chat_room_video_on);
                        }
                    } else {
                        //关闭视频，显示电台和底部控制条
                        YLog.i("IM消息_视频地址变化,频道没有开启视频直播");
                    }

                } else if (customMsgMode.getDataType() == 61) {
                    // Data type 61 applies to UGC rooms: video status "0" opens the end screen.
                    if (isUGCRoom()) {
                        MsgUgcLiveInfo msgUgcLiveInfo = new Gson().fromJson(customMsgMode.getContent(), MsgUgcLiveInfo.class);
                        // Any other status is ignored.
                        if ("0".equals(msgUgcLiveInfo.getVideoStatus())) {
                            //直播结束
                            YLog.i("IM消息_51直播结束状态");
                            gotoUgcEnd();
                        }
                    }
                } else if (customMsgMode.getDataType() == 8) {
                    //更改栏目标题
                    if (1 == roomType) {
                        // Only room type 1 shows the title here; other rooms reload resources.
                        MsgColumnLiveInfo msgColumnLiveInfo = new Gson().fromJson(customMsgMode.getContent(), MsgColumnLiveInfo.class);
                        setTopTitle(msgColumnLiveInfo.getColumnTitle());
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_栏目标题变化");
                } else if (customMsgMode.getDataType() == 121) {
                    //主播信息变化
                    JsonParser parser = new JsonParser();
                    // Content is a JSON array of anchors.
                    JsonArray jsonArray = parser.parse(customMsgMode.getContent()).getAsJsonArray();
                    Gson gson = new Gson();
                    ArrayList<ColumnAnchorInfo.ColumnAnchorBean> beanLists = new ArrayList<>();
                    for (JsonElement bean : jsonArray) {
                        ColumnAnchorInfo.ColumnAnchorBean columnAnchorBean = gson.fromJson(bean, ColumnAnchorInfo.ColumnAnchorBean.class);
                        beanLists.add(columnAnchorBean);
                    }
                    // Fields are copied by index only when both lists have the same size, so the
                    // server is expected to keep the order; otherwise nothing changes before the
                    // adapter is notified.
                    if (anchorDataList.size() == beanLists.size()) {
                        for (int i = 0; i < anchorDataList.size(); i++) {
                            anchorDataList.get(i).setAnchorpersonId(beanLists.get(i).getAnchorpersonId());
                            anchorDataList.get(i).setAnchorpersonName(beanLists.get(i).getAnchorpersonName());
                            anchorDataList.get(i).setAnchorpersonPic(beanLists.get(i).getAnchorpersonPic());
                            anchorDataList.get(i).setAnchorAccountPo(beanLists.get(i).getAnchorAccountPo());
                            anchorDataList.get(i).setRewardRankingList(beanLists.get(i).getRewardRankingList());
                            anchorDataList.get(i).setFansNum(beanLists.get(i).getFansNum());
                            anchorDataList.get(i).setFansNickName(beanLists.get(i).getFansNickName());
                            anchorDataList.get(i).setShRankingList(beanLists.get(i).getShRankingList());
                        }
                    }
                    pagerAdapter.notifyDataSetChanged();
                } else if (customMsgMode.getDataType() == 360) {
                    //守护卡变化
                    GuardCardInfo bean = new Gson().fromJson(customMsgMode.getContent(), GuardCardInfo.class);
                    // Data type 360 is a guard card purchase.
                    addGuardXNB(bean);
                }

            }
        }
    }

    /**
     * Builds a new list with id, name and picture of each anchor on every call, so callers may
     * keep it.
     */
    protected List<AnchorpersonListEntity> getAnchorPersonList() {
        List<AnchorpersonListEntity> anchorpersonList = new ArrayList<>();
        for (int i = 0; i < anchorDataList.size(); i++) {
            AnchorpersonListEntity entity = new AnchorpersonListEntity();
            entity.setAnchorpersonId(anchorDataList.get(i).getAnchorpersonId());
            entity.setAnchorpersonName(anchorDataList.get(i).getAnchorpersonName());
            entity.setAnchorpersonPic(anchorDataList.get(i).getAnchorpersonPic());
            anchorpersonList.add(entity);
        }
        return anchorpersonList;
    }

    /**
     * Example: title "Morning" and column name "Radio" give "Morning（Radio）"; an empty title shows
     * the column name alone.
     */
    private void setTopTitle(String columnTitle) {
        if (!TextUtils.isEmpty(columnTitle) && !TextUtils.isEmpty(columnName)) {
            tvTopTitle.setText(columnTitle.trim() + "（" + columnName + "）");
        } else if (TextUtils.isEmpty(columnTitle)) {
            tvTopTitle.setText(columnName);
        } else {
            tvTopTitle.setText(columnTitle.trim());
        }
    }

    /**
     * Non-XL rooms reload the full resource list instead of patching one tag.
     */
    private void updateResourceStatus() {
        getColumnResourceList();
    }

    /**
     * Hides the mic link button. When a manager exists it also closes the panel, stops listening
     * and publishing, leaves the room, destroys the manager and nulls it; a second call only
     * clears the flag and icon.
     */
    private void destroyRTC() {

        showRTCBtn = false;
        if (ivRtc != null) {
            ivRtc.setVisibility(View.GONE);
        }
        // The null check ties the teardown to an existing session.
        if (mRTCManager != null) {
            rtcFragment.exitRTC();
            mRTCManager.unsubscribe(ugcAnchorId);
            mRTCManager.unpublish();
            mRTCManager.leaveRoom();
            mRTCManager.destroy();
            mRTCManager = null;
        }
    }

    /**
     * Fetches the resource info list for the program and status.
     */
    protected void getColumnResourceList() {
        new LiveInteractiveApi().getColumnResourceList(context, broadcastId, columnId, programId,
                UserInfo.getUser().getId(), status, new CallBack<ColumnResourceListBean>(context) {
                    @Override
                    public void onResultOk(ColumnResourceListBean result) {
                        super.onResultOk(result);
                        // A null list hides the pager.
                        if (result != null && result.getCon() != null) {
                            resInfoList.clear();
                            resInfoList.addAll(result.getCon());
                            // A new adapter each time.
                            resInfoPagerAdapter = new NewChatRoomResInfoAdapter(BaseChatRoomActivity.this.context,
                                    resInfoList, programId, columnId, BaseChatRoomActivity.this.status);
                            resInfoViewPager.setAdapter(resInfoPagerAdapter);
                            // The loop restarts only with more than one item, from the start index
                            // of the new adapter.
                            if (resInfoAutoSkipHandler != null) {
                                resInfoAutoSkipHandler.stopLoop();
                                // A single item does not scroll.
                                if (resInfoList.size() > 1) {//多于一个时，实现循环滚动。
                                    resInfoViewPager.setCurrentItem(resInfoPagerAdapter.getStartPageIndex());
                                    resInfoAutoSkipHandler.startLoop();
                                }
                            }
                            resInfoViewPager.setVisibility(View.VISIBLE);
                        } else {
                            resInfoViewPager.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * resType 0 vote, 1 content, 2 topic, 3 event, 4 shop. clickable enables the tag in white and
     * shows its arrow; otherwise gray and hidden. actionType "-1" dismisses an open popup, and any
     * other non-empty value is parsed into that bean and drops the popup so the next tap rebuilds
     * it; content ignores actionType.
     */
    protected void updateResourceStatus(boolean clickable, int resType, String actionType, boolean isIM) {
        int color;
        if (clickable) {
            color = getResources().getColor(R.color.white);
        } else {
            color = getResources().getColor(R.color.font_gray);
        }
        // Resource types outside 0 to 4 change nothing here.
        switch (resType) {
            case 0:
                tvTagVote.setEnabled(clickable);
                tvTagVote.setTextColor(color);
                if (clickable) {
                    rltri1.setVisibility(View.VISIBLE);
                } else {
                    rltri1.setVisibility(View.GONE);
                }
                // "-1" removes the item, so its open popup closes.
                if ("-1".equals(actionType)) {//弹框里要去掉
                    if (voteWindow != null && voteWindow.isShowing()) {
                        voteWindow.dismiss();
                    }
                } else if (StringUtils.isNotEmpty(actionType)) {
                    // Content is the new bean as JSON.
                    voteInfoBean  = new Gson().fromJson(actionType, VoteInfoBean.class);
                    voteWindow = null;
                }
                break;
            case 1:
                tvTagContent.setEnabled(clickable);
                tvTagContent.setTextColor(color);
                if (clickable) {
                    rltri2.setVisibility(View.VISIBLE);
                } else {
                    rltri2.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvTagTopic.setEnabled(clickable);
                tvTagTopic.setTextColor(color);
                if (clickable) {
                    rltri3.setVisibility(View.VISIBLE);
                } else {
                    rltri3.setVisibility(View.GONE);
                }

                if ("-1".equals(actionType)) {
                    if (topicWindow != null && topicWindow.isShowing()) {
                        topicWindow.dismiss();
                    }
                } else if (StringUtils.isNotEmpty(actionType)) {
                    topicBean  = new Gson().fromJson(actionType, TopicBean.class);
                    topicWindow = null;
                }
                break;
            case 3:
                tvTagEvent.setEnabled(clickable);
                tvTagEvent.setTextColor(color);
                if (clickable) {
                    rltri4.setVisibility(View.VISIBLE);
                } else {
                    rltri4.setVisibility(View.GONE);
                }
                if ("-1".equals(actionType)) {
                    if (eventWindow != null && eventWindow.isShowing()) {
                        eventWindow.dismiss();
                    }
                } else if (StringUtils.isNotEmpty(actionType)) {
                    campaignBean = new Gson().fromJson(actionType, CampaignBean.class);
                    eventWindow = null;
                }
                break;
            case 4:
                tvTagShop.setEnabled(clickable);
                tvTagShop.setTextColor(color);
                if (clickable) {
                    rltri5.setVisibility(View.VISIBLE);
                } else {
                    rltri5.setVisibility(View.GONE);
                }
                if ("-1".equals(actionType)) {
                    if (shopWindow != null && shopWindow.isShowing()) {
                        shopWindow.dismiss();
                    }
                } else if (StringUtils.isNotEmpty(actionType)) {
                    shopBean = new Gson().fromJson(actionType, ShopBean.class);
                    shopWindow = null;
                }
                break;
        }
        // Only chat room updates in room type 1 resize the top area.
        if (isIM && roomType == 1) {
            String msgTag = "0";
            if (clickable) {
                msgTag = "1";
            }
            resetHeight(true, msgTag);
        }
    }

    /**
     * Plays a 600 ms fade and grow to 1.4 times on the praise image, then posts the praise; the
     * server's reply sets the new total.
     */
    private void sendAppraise() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales around the image's center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.4f, 1, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(600);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(600);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        imgPraiseAnim.startAnimation(animationSet);

        // The tap handler already requires login before calling this.
        String userId = Constants.userMode.getId();
        // Guard status goes with the praise.
        new FlowerApi().addLiveAppraise(context, UserInfo.isGuardAnchor(anchorDataList),
                programId, "2", "1", userId, new AppCallBack<FlowerBean>(context) {
                    @Override
                    public void onResultOk(FlowerBean result) {
                        super.onResultOk(result);
                        YToast.shortToast(BaseChatRoomActivity.this.context, result.getDes());
                        tvPraiseNum.setText(String.valueOf(result.getObject()));
                    }

                    @Override
                    public void onResultError(FlowerBean result) {
                        super.onResultError(result);
                        YToast.shortToast(BaseChatRoomActivity.this.context, result.getDes());
                    }
                });
    }


    /**
     * Empty in this class; subclasses receive each resource result here before red paper and
     * welfare handling.
     */
    protected void onGetColumnResource(boolean isFirst, ColumnResourceBean result) {

    }


    //获取栏目资源状态
    protected void getColumnResource(final boolean isFirst) {

        // Hands the result to the hook and the red paper and welfare flow, stores the lottery id,
        // copies the three beans into tripleBean, marks the lottery as not pushed and forces a
        // lottery rebuild.
        new LiveInteractiveApi().getColumnResource(context, broadcastId, columnId, programId,
                UserInfo.getUser().getId(), status, "-1",
                new CallBack<ColumnResourceBean>(context) {
                    @Override
                    public void onResultOk(ColumnResourceBean result) {
                        super.onResultOk(result);
                        if (result != null) {
                            // The subclass hook sees the result first.
                            onGetColumnResource(isFirst, result);
                            showRedPagerOrWelfare(result);

                            if (result.getLotteryInfo() != null) {
                                lotteryId = result.getLotteryInfo().getLotteryId();
                            }

                            tripleBean.setLotteryInfoBean(result.getLotteryInfo());
                            tripleBean.setRedPaperBean(result.getRedGiftBagInfo());
                            tripleBean.setWelfareInfoBean(result.getWelfareInfo());
                            // A fetched lottery does not pop up for status "0"; only statuses "3"
                            // do.
                            isIMOpenLottery = false;
                            updateLottery = 1;
                            setTripleData();

                        }
                    }
                });
    }

    //给banner集合添加假数据
    protected void setAdData() {
        // With ad hub enabled an extra AdBean marked as ad hub is inserted at index 2, or at the
        // end when there are two items or fewer. Example: five items put it third; one item puts
        // it second.
        if (AdHubConstant.showAdHub && !TextUtils.isEmpty(AdHubConstant.LIVE_AD_UNIT_ID)) {
            AdBean adBean = new AdBean();
            adBean.setAdHub(true);
            // At most one placeholder is added per call.
            if (adBeanList.size() > 2) {
                adBeanList.add(2, adBean);
            } else {
                adBeanList.add(adBeanList.size(), adBean);
            }
            // The ad hub tag shows only on the placeholder page.
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (adBeanList.get(position).isAdHub()) {
                        adhubTag.setVisibility(View.VISIBLE);
                    } else {
                        adhubTag.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // The listener passes the bean at the clicked position, so it must line up with
        // adBeanList.
        banner.setImageLoader(new BannerImageLoader())
                .setImages(adBeanList)
                .setDelayTime(Constants.bannerDelayTime)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        BannerClickHandler.getInstance().onAdClick(BaseChatRoomActivity.this, adBeanList.get(position), status);
                    }
                }).start();
    }

    /**
     * Guests go to login. With anchors present, it builds the gift request from the program,
     * column and user, then opens the gift sheet with this activity as listener.
     */
    private void sendGift() {
        if (Constants.userMode != null && Constants.isLogin) {
            if (anchorDataList.size() > 0) {
                ReqGiftBean rgb = new ReqGiftBean();
                // The program id links the gift to this program.
                rgb.setCorrelateId(programId);
                rgb.setObjectType("1");
                rgb.setRewardObjectId(columnId);
                rgb.setRewardObjectName(columnName);
                if (!TextUtils.isEmpty(Constants.userMode.getAnchorpersonId())) {
                    rgb.setUserAnchorId(Constants.userMode.getAnchorpersonId());
                }
                rgb.setUserId(Constants.userMode.getId());
                rgb.setUserName(Constants.userMode.getNickName());
                rgb.setUserLevelIcon(UserInfo.getUserLevelInfo().getLevelIcon());
                // Receives the anchor list so the sheet offers every anchor of the column.
                giftFragment = GiftFragment.getInstance(rgb,
                        broadcastId, getAnchorPersonList());
                giftFragment.setOnGiftSendListener(BaseChatRoomActivity.this);
                giftFragment.show(getSupportFragmentManager(), "BaseChatRoomActivity");
            }

        } else {
            gotoLogin();
        }
    }

    /**
     * Needs anchors. UGC rooms share ugcShareUrl with the column logo and share type 61. Others
     * build a link from the share host and the broadcast, column and program ids, with share type
     * 9, or 27 when the current program's type is "2"; without a current program a toast says
     * sharing is not supported.
     */
    private synchronized void onClickShare() {
        if (anchorDataList.size() == 0) {
            return;
        }
        // Tracks the share origin as live or replay.
        TrackerPath.WHERE = 4;
        if ("2".equals(status)) {//直播中
            TrackerPath.isFromLiveRoom = true;
        } else {//回听状态
            TrackerPath.isFromLiveRoom = false;
        }

        final String anchorId = anchorDataList.get(curPagePosition).getAnchorpersonId();
        // UGC text names the anchor on screen.
        if (isUGCRoom()) {
            String curUrl = ugcShareUrl;
            int curShareType = 61;
            String imageUrl = columnLogo;
            String content = "#" + anchorDataList.get(curPagePosition).getAnchorpersonName() + "#正在“熊猫听听”直播，快来围观吧。";
            PlayWxShareUtil.getInstance(this)
                    .share(true, curUrl, imageUrl, columnName, content, anchorId, programId, curShareType, new ShareUtil.OnPlatformClickListener() {
                        @Override
                        public void onPlatformClick() {
                            AppUserRecord.record(BaseChatRoomActivity.this, "", AppUserRecord.ActionType.SHARE, programId,
                                    columnId, UserInfo.getAnchorIds(anchorDataList), AppUserRecord.ObjType.UGC);
                        }
                    });
        } else {
            // Built from broadcast, column and program ids.
            String curUrl = HttpClentLinkNet.UMENG_SHARE_IP +
                    "/audio?channelId=" + broadcastId + "&providerCode=2010&version=4.0.0&appCode=2010&columnId="
                    + columnId + "&programId=" + programId;
            String imageUrl = "";
            if (Constants.curEntity != null) {
                if (Constants.curEntity.getLogoList() != null && Constants.curEntity.getLogoList().size() > 0) {
                    if (Constants.curEntity.getLogoList().get(0).getUrl() != null) {
                        imageUrl = Constants.curEntity.getLogoList().get(0).getUrl();
                    }
                }
                // Share type 9 by default.
                int curShareType = 9;
                if ("2".equals(Constants.curEntity.getType())) {
                    curShareType = 27;
                }
                if (anchorDataList.size() > 0) {
                    String content = "#" + columnName + "#正在“熊猫听听”直播，四川本地FM 收听 要得";
                    PlayWxShareUtil.getInstance(this)
                            .share(true, curUrl, imageUrl, "熊猫听听", content, anchorId, programId, curShareType, new ShareUtil.OnPlatformClickListener() {
                                @Override
                                public void onPlatformClick() {
                                    AppUserRecord.record(BaseChatRoomActivity.this, "", AppUserRecord.ActionType.SHARE, programId,
                                            columnId, UserInfo.getAnchorIds(anchorDataList), AppUserRecord.ObjType.LIVE_COLUMN);
                                }
                            });
                }
            } else {
                YToast.shortToast(context, "暂不支持分享");
            }
        }
    }

    /**
     * True when the current user is one of this column's anchors.
     */
    private boolean isAnchor() {
        return UserInfo.isAnchor(getAnchorPersonList());
    }

    //打开回复页面
    public void startReplyActivity(int startType, boolean bPrivateReply) {
        // Needs anchors; the anchor on screen becomes the reply target.
        if (anchorDataList == null || anchorDataList.size() <= 0) {
            return;
        }

        String anchorId = anchorDataList.get(curPagePosition).getAnchorpersonId();

        Intent intent = new Intent(this, ReplyActivity.class);
        String mRoomId = roomId;
        // Replay passes no room id and no guard flag.
        if (status.equals("3")) {
            mRoomId = null;
        } else {
            intent.putExtra("isGuard", UserInfo.isGuardAnchor(anchorDataList));
        }
        intent.putExtra("ugcRoomId", ugcRoomId);
        intent.putExtra("roomId", mRoomId);
        intent.putExtra("lotteryId", lotteryId);
        intent.putExtra("qmdAnchorId", UserInfo.getAnchorIds(anchorDataList));
        intent.putExtra("replyUserId", anchorId);
        intent.putExtra("bPrivateReply", bPrivateReply);
        intent.putExtra("startType", startType);
        intent.putExtra("correlateId", programId);
        intent.putExtra("type", "8");

        intent.putExtra("anchorpersonList", (Serializable) getAnchorPersonList());

        if (Constants.curEntity != null) {
            intent.putExtra("albumName", Constants.curEntity.getBroadcastName());
        }
        startActivity(intent);
    }

    /**
     * 显示守护弹框
     *
     * @param anchorId      被守护主播id
     * @param anchorName    被守护主播昵称
     * @param anchorIcon    被守护主播头像
     * @param shRankedLists 主播用户排行数据集合
     */
    public void showGuardDialog(String anchorId, String anchorName, String anchorIcon,
                                List<ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean> shRankedLists) {
        // Shows the XL guard dialog for the given anchor and ranking.
        guardDialog = new MineGuardDialogXL();
        guardDialog.intentRenewAnchor(this, anchorId, anchorName, anchorIcon, shRankedLists);
        guardDialog.show(getSupportFragmentManager(), "MineGuardDialogXL");
    }

    /**
     * @description 存档页面
     */
    private void getColumnHistory(){
        // Shows the history entry only when the server returns history with ifShow 1.
        new LiveInteractiveApi().getColumnHistory(this,columnId,new CallBack<ColumnHistoryBean>(context) {
            @Override
            public void onResultOk(ColumnHistoryBean result) {
                super.onResultOk(result);
                // Both conditions must hold.
                if (result.getCon() != null&&result.getIfShow() == 1) {
                    imgThree.setVisibility((View.VISIBLE));
                } else {
                    imgThree.setVisibility((View.GONE));
                }
            }
        });
    }

    /**
     * 跳转到结束页面
     *
     */
    protected void gotoUgcEnd() {
        /**
         * 进入结束页面
         */
        Intent endIntent = new Intent(this, UgcEndLiveActivity.class);
        // The end screen gets the column and room type.
        endIntent.putExtra("columnId", columnId);
        endIntent.putExtra("roomType", roomType);
        // finish runs before the start, and it exits the rooms and RTC.
        this.finish();
        startActivity(endIntent);
    }

    /**
     * 跳转到登录页面
     */
    protected void gotoLogin() {
        // Marks the trip so onResume reloads once login returns.
        Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
        toLogin = true;
    }

    @Override
    public void onSend(ReqGiftSend giftSend) {
        // Reports the gift only when a current program exists.
        if (Constants.curEntity != null) {
            UploadUserAction.appTracker(this, giftSend.getGiftInfo().getPresentName(), TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "礼物");
        }
    }

    @Subscribe
    public void onEvent(VoiceEvent event) {
        // After a comment voice ends, video resumes when open and this chat room is foreground,
        // otherwise program audio resumes; voice animations stop in both lists.
        if (event.isPlayCommented()) {
            if (llVideo.getVisibility() == View.VISIBLE) {
                // Only the foreground chat room resumes its video.
                if (ActivityStackManager.getInstance().getCurrentActivity() instanceof BaseChatRoomActivity) {
                    videoView.start();
                }
            } else {
                if (Constants.curEntity != null && Constants.curEntity.getPlayUrl() != null) {
                    MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
                }
            }
            if (commentAdapter != null) {
                commentAdapter.setbPauseByCommentListern(false);
                commentAdapter.stopPlayVoiceAnim();
            }
            if (messageFragment != null) {
                messageFragment.getMsgAdapter().stopPlayVoiceAnim();
            }
        }
    }

    @Subscribe
    public void onEvent(VideoEvent event) {
        // Events 302 and 301 pause open video; 304 resumes it only when this chat room is in
        // front.
        if (event.getEvent() == 302) {
            if (llVideo.getVisibility() == View.VISIBLE) {
                videoView.pause();
            }
        } else if (event.getEvent() == 304) {
            if (ActivityStackManager.getInstance().getCurrentActivity() instanceof BaseChatRoomActivity) {
                if (llVideo.getVisibility() == View.VISIBLE) {
                    videoView.start();
                }
            }
        } else if (event.getEvent() == 301) {
            if (llVideo.getVisibility() == View.VISIBLE) {
                videoView.pause();
            }
        }
    }

    @Subscribe
    public void onEvent(CommentRefreshEvent event) {
        // Handled only in replay.
        if (status.equals("3")) {
            // Type 2 ends the pull animation; type 0 reloads from the first page and refreshes
            // anchors.
            if (event.getType() == 2) {
                if (ptrFrameLayout != null)
                    ptrFrameLayout.refreshComplete();
            } else if (event.getType() == 0) {
                fId = 0;
                lastId = "0";
                lastReplyTime = "";
                getCommentList();
                getAnchorInfo(false);
            }
        }
    }

    @Subscribe
    public void onEvent(ChooseBadgeEvent event) {
        // Badge status 0 gives 1, 1 gives 3 and 2 gives 2, unless badges are off (showBadge 0).
        // The menu is then rebuilt with the new state.
        if (showBadge != 0) {
            if (event.getBadgeStatus() == 0) {
                showBadge = 1;
            } else if (event.getBadgeStatus() == 1) {
                showBadge = 3;
            } else if (event.getBadgeStatus() == 2) {
                showBadge = 2;
            }
        }
        /**
         * 刷新弹窗
         */
        popupWindowManager.chatRoomMenuWindow(this, layoutComment, isAnchor(), showRedpaperAnchorImg, redPaperAnchorTag, redPaperAnchorUrl, showBadge, status, listPopListener);
    }

    @Subscribe
    public void onEvent(CommentGetFirstEvent event) {
        // Replying to a first-level comment targets it directly and clears beReplyCommentId.
        contentType = event.getComment().getContentType();
        String name = event.getComment().getDiscussantName();
        showInputLayout(name);
        replyCommentId = event.getComment().getId();
        replyUserId = event.getComment().getReplyUserId();
        replyUserName = event.getComment().getReplyUserName();
        beReplyCommentId = null;
    }

    @Subscribe
    public void onEvent(CommentGetSecondEvent event) {
        // Replying to a second-level comment keeps its parent as the reply context and targets its
        // author.
        String name = event.getSecondComment().getDiscussantName();
        contentType = event.getSecondComment().getContentType();
        showInputLayout(name);
        replyCommentId = event.getSecondComment().getReplyCommentId();
        replyUserId = event.getSecondComment().getDiscussantId();
        replyUserName = event.getSecondComment().getDiscussantName();
        beReplyCommentId = event.getSecondComment().getId();
    }

    private void showInputLayout(String name) {
        // The hint shows the name, or a default for anonymous comments.
        if (StringUtils.isNotEmpty(name)) {
            editText.setHint(("" + "回复  ") + name + ":");
        } else {
            editText.setHint(("" + "回复  ") + "匿名用户" + ":");
        }
        // Focus and the keyboard open for typing.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodUtils.show(this, editText);
    }

    /**
     * 原理其实就是利用反射，反射到ViewPager类中的mScroller这个变量，
     * 再创建一个新的Scroller对象赋值给mScroller 这样既可以改变Viewpager的滑动速度
     */
    private void setViewPagerSpeed(ViewPager viewpager, int duration) {
        // On failure the exception is printed and the pager keeps its default speed.
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(context, new AccelerateInterpolator());
            mScroller.set(viewpager, scroller);
            // The duration is set on the scroller after it is installed.
            scroller.setmDuration(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发表评论
     */
    private void publishToServer(String content) {
        // Empty or whitespace-only text toasts instead of sending. The send button is disabled
        // during the request and re-enabled on success or empty response.
        if (TextUtils.isEmpty(content.trim())) {
            YToast.shortToast(context, "评论不能为空");
        } else {
            // Disabled to stop double sends while the request is in flight.
            tvSend.setEnabled(false);
            CommentApi api = new CommentApi();
            api.sendComment(
                    this,
                    "",
                    "",
                    contentType,
                    content,
                    Constants.curEntity.getId(),
                    null,
                    replyCommentId,
                    replyUserId,
                    replyUserName,
                    Constants.curEntity.getName(),
                    "2010",
                    "8",
                    beReplyCommentId,
                    "",
                    "",
                    "",
                    "",
                    new AppCallBack<SendCommentBean>(this) {
                        @Override
                        public void onResultOk(SendCommentBean result) {
                            super.onResultOk(result);
                            // Toasts the reply in replay, or elsewhere when the text contains the
                            // success phrase.
                            if ("3".equals(BaseChatRoomActivity.this.status) || result.getDes().contains("评论成功，")) {
                                YToast.shortToast(BaseChatRoomActivity.this.context, result.getDes());
                            }
                            // Type 0 reloads comments in replay.
                            CommentRefreshEvent event = new CommentRefreshEvent();
                            event.setType(0);
                            EventBus.getDefault().post(event);
                            editText.setText("");
                            InputMethodUtils.hide(BaseChatRoomActivity.this.context);
                            // 评论->事件统计->节目
                            UserBehaviourHttp.User_Program("8", Constants.curEntity.getChannelId(),
                                    Constants.curEntity.getBroadcastName(), Constants.curEntity.getColumnId(),
                                    Constants.curEntity.getName());
                            tvSend.setEnabled(true);
                        }

                        @Override
                        public void onNull() {
                            super.onNull();
                            // Closes any progress dialog.
                            DialogUtils.dismissDialog();
                            tvSend.setEnabled(true);
                        }
                    }
            );
        }
    }

    /**
     * 为设备绑定键盘监听
     *
     */
    public void setListenerToRootView() {
        // Compares the window's root height with the content height; a difference over 350 px is
        // taken as the keyboard being open. Example: root 2000 px and content 1200 px give 800, so
        // the input bar shows.
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 根视图与内容视图的高度差，超过阈值视为键盘弹出
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                // Open: the input bar replaces the comment bar and the seek bar hides.
                if (heightDiff > 350) {
                    isOpened = true;
                    layoutSend.setVisibility(View.VISIBLE);
                    layoutComment.setVisibility(View.GONE);
                    seekBarLayout.setVisibility(View.GONE);
                    editText.setEnabled(true);
                    tvSend.setEnabled(true);
                } else if (isOpened == true) {
                    editText.setEnabled(false);
                    tvSend.setEnabled(false);
                    layoutComment.setVisibility(View.VISIBLE);
                    layoutSend.setVisibility(View.GONE);
                    editText.setHint("");
                    isOpened = false;
                }
            }
        });
    }

    /**
     * 获取节目列表
     */
    protected void getProgramList(String id) {
        // Start and end are both today, so only today's schedule is fetched.
        final String start = DateUtil.getYMD(new Date());
        final String end = DateUtil.getYMD(new Date());
        String userId;
        // Guests use Constants.MAC.
        if (Constants.userMode == null || !Constants.isLogin)
            userId = Constants.MAC;
        else
            userId = Constants.userMode.getId();
        // The response fills the current program when programId matches.
        new RadioApi().getProgramList(context, Constants.MAC, id, start, end, userId
                , new CallBack<ProgramListModel>(context) {
                    @Override
                    public void onResultOk(ProgramListModel result) {
                        super.onResultOk(result);
                        if (result != null && result.getCon() != null && !result.getCon().isEmpty() && result.getCon().get(0) != null && result.getCon().get(0).getProgamlist() != null) {
                            for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                                result.getCon().get(0).getProgamlist().get(i).setBroadcastName(result.getBroadcastName());
                                // The matching program becomes Constants.curEntity and plays its
                                // URL, or shows a toast when the URL is empty.
                                if (result.getCon().get(0).getProgamlist().get(i).getId().equals(programId)) {
                                    Constants.curEntity = result.getCon().get(0).getProgamlist().get(i);
                                    if (!TextUtils.isEmpty(result.getCon().get(0).getProgamlist().get(i).getPlayUrl())) {
                                        pbLayout.setVisibility(View.VISIBLE);
                                        MyPlayer.getInstance(BaseChatRoomActivity.this.context).play(result.getCon().get(0).getProgamlist().get(i).getPlayUrl());
                                    } else {
                                        YToast.shortToast(BaseChatRoomActivity.this.context, "精彩内容正在生成，请稍后");
                                        pbLayout.setVisibility(View.GONE);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks the app as outside the chat room, pauses video and stops banner and anchor
        // scrolling.
        Constants.isInChatRoom = false;
        if (llVideo.getVisibility() == View.VISIBLE) {
            videoView.pause();
        }
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (autoSkipHandler != null) {
            autoSkipHandler.stopLoop();
        }
    }

    /**
     * Restores the chat room flag.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Constants.isInChatRoom = true;
    }

    /**
     * 自己加载评论
     */
    private void getCommentList() {
        // Requests the next page with the cursors. fId 0 clears both lists first; fId then takes
        // the server's curcount and the cursors take the last comment. A later empty page toasts
        // that there is no more data.
        CommentApi commentApi = new CommentApi();
        commentApi.getSpecialCommentList(context,
                "",
                "",
                programId,
                String.valueOf(fId),
                lastId,
                lastReplyTime,
                "8",
                UserInfo.getAnchorpersonUserId(),
                new CallBack<CommentBean>(context) {
                    @Override
                    public void onResultOk(CommentBean result) {
                        super.onResultOk(result);
                        CommentRefreshEvent event = new CommentRefreshEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                        // fId 0 marks a first page.
                        if (fId == 0) {
                            commentAdapter.getList().clear();
                            dataList.clear();
                        }
                        // curcount becomes the cursor for the next page.
                        fId = result.getCurcount();
                        if (result.getCon() != null && result.getCon().size() > 0) {
                            commentAdapter.getList().addAll(result.getCon());
                            dataList.addAll(result.getCon());
                            // The last comment supplies both cursors.
                            lastId = result.getCon().get(result.getCon().size() - 1).getId();
                            lastReplyTime = result.getCon().get(result.getCon().size() - 1).getCreateTime();
                        }
                        commentAdapter.notifyDataSetChanged();
                        // 没有更多数据时提示
                        if (fId != 0 && (result.getCon() == null || result.getCon().size() == 0)) {
                            YToast.shortToast(BaseChatRoomActivity.this.context, BaseChatRoomActivity.this.getResources().getString(R.string.no_more_date_to_load));
                        }
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        // 结束下拉刷新
                        CommentRefreshEvent event = new CommentRefreshEvent();
                        event.setType(2);
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * Pauses audio and video, restarts banner autoplay and, with more than one anchor, the anchor
     * loop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Open video stays paused until onResume starts it.
        if (llVideo.getVisibility() == View.VISIBLE) {
            MyPlayer.getInstance(context).mPause();
            videoView.pause();
        }
        if (banner != null) {
            banner.startAutoPlay();
        }
        if (autoSkipHandler != null) {
            if (anchorDataList.size() > 1)
                autoSkipHandler.startLoop();
        }
        // Only room type 2 restarts the resource loop here.
        if (2 == roomType) {
            if (resInfoAutoSkipHandler != null) {
                if (resInfoList.size() > 1)
                    resInfoAutoSkipHandler.startLoop();
            }
        }
    }

    /**
     * nextChangeTime is in seconds. Status "1" counts down to the start and offers a dialog whose
     * OK reloads as live through onNewIntent and plays playUrl, while cancel closes. Status "2"
     * counts down to the end, pauses audio and calls onLiveEnd. Example: 90 becomes 90000 ms.
     */
    private void initTimer(int nextChangeTime) {
        if(null==Constants.curEntity){
            return;
        }

        // Only statuses "1" and "2" start a timer.
        if("1".equals(status)){
            YLog.p("NewChat_"+Constants.curEntity.getName()+"_预告状态_直播即将开始倒计时 = "+nextChangeTime+"秒");
            if (null != timer) {
                timer.cancel();
            }
            // Ticks do nothing; only onFinish matters.
            timer = new CountDownTimer(nextChangeTime*1000,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if(!isFinishing()){
                        DialogShow.showLiveEndDialog(BaseChatRoomActivity.this, "直播开始","收听精彩", new DialogShow.ICallBack() {
                            @Override
                            public void onOkClick() {
                                Intent intent = new Intent();
                                intent.putExtra("status", "2");
                                intent.putExtra("programId", programId);
                                intent.putExtra("broadcastId", broadcastId);
                                intent.putExtra("columnId", columnId);
                                intent.putExtra("roomId", roomId);

                                // 重新initdata
                                BaseChatRoomActivity.this.onNewIntent(intent);
                                // Set to "-1" before the current program is switched to play the
                                // live stream.
                                Constants.curColumnId="-1";
                                //取消收听并播放直播
                                if(null!=Constants.curEntity){
                                    Constants.curEntity.setType("1");
                                    Constants.curEntity.setPlayUrl(playUrl);
                                    Constants.curEntity.setColumnRoomId(roomId);
                                }
                                MyPlayer.getInstance(context).play(playUrl);
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });

                        RefreshEvent event = new RefreshEvent();
                        event.setRefresh(true);
                        EventBus.getDefault().post(event);
                    }
                }
            };
            timer.start();
        }else if("2".equals(status)){
            YLog.p("NewChat_"+Constants.curEntity.getName()+"_直播状态_直播结束倒计时 = "+nextChangeTime+"秒");
            if (null != timer) {
                timer.cancel();
            }
            // The live end timer replaces any earlier one.
            timer = new CountDownTimer(nextChangeTime*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    MyPlayer.getInstance(context).mPause();
                    if(!isFinishing()){
                        onLiveEnd();
                        RefreshEvent event = new RefreshEvent();
                        event.setRefresh(true);
                        EventBus.getDefault().post(event);
                    }
                }
            };
            timer.start();
        }
    }
    /**
     * Non-UGC rooms leave full screen and close the video; UGC rooms tear down mic linking.
     */
    protected void onLiveEnd(){

        // Full screen is left first so closing returns to normal layout.
        if(!isUGCRoom()){
            if (isFullScreen){
                switchScreen(false);
            }
            closeVideo();

        }else{
            destroyRTC();
        }
    }


    /**
     * Loads program and column info. UGC rooms send unique type 61. The result sets praise, column
     * name and logo, timer, title for type 1, video and audio URLs and the online base; live video
     * opens the player, and no live video sends a UGC room to the end screen.
     */
    public void getProgramColumnInfo() {
        String uniqueType ="";
        // Non-UGC rooms send an empty unique type.
        if(isUGCRoom()){
            uniqueType = String.valueOf(61);
        }
        new LiveInteractiveApi()
                .getProgramColumnInfo(context,uniqueType, resourceId, columnId, programId, status, UserInfo.getUser().getId(), new CallBack<ProgramColumnInfo>(context) {

                    @Override
                    public void onResultOk(ProgramColumnInfo result) {
                        super.onResultOk(result);
                        // Nothing changes without an object.
                        if (null != result.getObject()) {
                            tvPraiseNum.setText(String.valueOf(result.getObject().getPraiseNum()));
                            if(!TextUtils.isEmpty(result.getObject().getColumnName())){
                                columnName = result.getObject().getColumnName().trim();
                            }
                            if(!StringUtils.isEmpty(result.getObject().getColumnLogo())){
                                columnLogo=result.getObject().getColumnLogo();
                            }
                            // Starts the start or end countdown.
                            initTimer(result.getObject().getNextChangeTime());
                            if(1==roomType){
                                setTopTitle(result.getObject().getColumnTitle());
                            }
                            // Rewritten for the rtmp host when it matches.
                            videoUrl = getFormatVideoUrl(result.getObject().getVideoUrl());
                            playUrl = result.getObject().getPlayUrl();
                            // Once the base is known the online count can show.
                            roomBaseNum = result.getObject().getRoomBaseNum();
                            getChatRoomOnlineNumber();
                            // Video opens only in live status; UGC rooms skip the icon and RTC
                            // setup.
                            if ("1".equals(result.getObject().getVideoStatus()) && status.equals("2")) {
                                // 打开视频
                                if(isUGCRoom()){
                                    initVideoLive();
                                    PlayerService.getInstance().stopVoice();
                                    MyPlayer.getInstance(context).mPause();
                                    openVideo();
                                }else{
                                    videoStatus=1;
                                    imgSignal.setVisibility(View.VISIBLE);
                                    YToast.shortToast(BaseChatRoomActivity.this,"主播正在视频直播");
                                    initVideoLive();
                                    PlayerService.getInstance().stopVoice();
                                    MyPlayer.getInstance(context).mPause();
                                    openVideo();
                                    if(1==roomType){
                                        imgSignal.setImageResource(R.drawable.icon_chat_signal);
                                    }else{
                                        imgSignal.setImageResource(R.drawable.icon_new_chat_room_video_off);
                                    }
                                    imgSignal.setTag("1");
                                    AppUserRecord.record(context, "", AppUserRecord.ActionType.PLAY, programId, broadcastId, UserInfo.getAnchorIds(anchorDataList), AppUserRecord.ObjType.QMD);

                                    // flowOpen is stored here and reused by getAnchorInfo.
                                    flowOpen = result.getObject().getFlowOpen();
                                    if(isRTCAvailable(flowOpen)){
                                        showRTCBtn=true;
                                        initRTC();
                                    }
                                }
                                ifOpenVideo = true;
                            } else {
                                // 关闭视频
                                videoStatus=0;
                                // No live video in a UGC room means the live has ended.
                                if(isUGCRoom()){
                                    gotoUgcEnd();
                                }
                                imgSignal.setVisibility(View.GONE);

                                ifOpenVideo = false;
                            }
                        }
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        // With no object the base is 0 so the raw online count shows.
                        roomBaseNum = 0;
                    }
                });
    }
    /**
     * Robs the red paper. On success it is marked as no longer robbable, a type 1 input dialog
     * closes, and a result dialog shows; its choice marks the red paper as handled and, with
     * bothShow, opens the welfare if not already handled or tapped. The tapped view is re-enabled.
     */
    protected void userRobRedPaper() {
        new RedpaperApi()
                .getRedpaper(this, redPaperBean.getAnchorpersonId(),Constants.userMode.getId(), new CallBack<GetRedpaperBean>(this) {
                    @Override
                    public void onNull() {
                        super.onNull();
                        if(null != redIv){
                            redIv.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResultOk(GetRedpaperBean result) {
                        super.onResultOk(result);
                        // Blocks another rob from this screen.
                        redPaperBean.setIfUserCanRob(0);
                        // Type 1 collects input in a dialog, so it closes with its keyboard.
                        if (redPaperBean.getRedBagType() == 1 && null != redPaperDialog) {
                            InputMethodUtils.hideDialogKeyboard(BaseChatRoomActivity.this, redPaperDialog);
                            redPaperDialog.cancel();
                        }
                        if(isXLRoom()){
                            DialogShow.getRedPaperDialogXl(BaseChatRoomActivity.this, true,
                                    result.getAnchorIcon(), result.getAnchorName(), result.getAdLinkUrl(),
                                    result.getAdLogoUrl(), result.getRedgiftbagName(), result.getStatus(),
                                    result.getIntegral(), result.getIntegralAlias(), result.getRedgiftbagType(),
                                    new DialogShow.IBackCallBack() {
                                        @Override
                                        public void OnChoose(boolean bFinish) {
                                            redPaperShowed = true;
                                            if(bothShow && !welfareShowed && !clickWelfare){
                                                showWelfare();
                                            }
                                        }
                                    });
                        }else{
                            DialogShow.getRedPaperDialog(BaseChatRoomActivity.this, true,
                                    result.getAnchorIcon(), result.getAnchorName(), result.getAdLinkUrl(),
                                    result.getAdLogoUrl(), result.getRedgiftbagName(), result.getStatus(),
                                    result.getIntegral(), result.getIntegralAlias(), result.getRedgiftbagType(),
                                    new DialogShow.IBackCallBack() {
                                        @Override
                                        public void OnChoose(boolean bFinish) {
                                            redPaperShowed = true;
                                            if(bothShow && !welfareShowed && !clickWelfare){
                                                showWelfare();
                                            }
                                        }
                                    });
                        }
                        if(null != redIv){
                            redIv.setEnabled(true);
                        }
                        // Status 1 posts the amount to the chat room. Types 0 and 2 use the
                        // integral as is; type 1 divides by 100, so 250 becomes 2.5 before
                        // FormatUtil formats it.
                        if (result.getStatus() == 1) {
                            if(result.getRedgiftbagType()==0 || result.getRedgiftbagType()==2){
                                CustomMsgUtil.getInstance().sendTextMessage(null, roomId, ugcRoomId, "我在主播红包中抢到了" + result.getIntegral() + result.getIntegralAlias(), UserInfo.isGuardAnchor(anchorDataList));
                            }else if(result.getRedgiftbagType()==1){
                                CustomMsgUtil.getInstance().sendTextMessage(null, roomId, ugcRoomId, "我在主播红包中抢到了" + FormatUtil.getFormatMoney(result.getIntegral()/100.0)+result.getIntegralAlias(), UserInfo.isGuardAnchor(anchorDataList));
                            }
                        }
                        // Live rooms report the rob unless the result status is 2.
                        if (status.equals("2")) {
                            if (result.getStatus() != 2) {
                                UserBehaviourHttp.liveRecord(columnId, programId, String.valueOf(redPaperBean.getRedgiftbagId()), 214);
                            }
                        }
                    }

                    @Override
                    public void onResultError(GetRedpaperBean result) {
                        super.onResultError(result);
                        YToast.shortToast(BaseChatRoomActivity.this, result.getDes());
                    }
                });
    }
    /**
     * Robs the welfare with the user's id, nickname and phone. On success it is marked as no
     * longer robbable, a type 1 dialog closes and a result dialog shows. The tapped view is
     * re-enabled.
     */
    protected void userRobWelfare() {
        new LiveInteractiveApi()
                .robWelfare(context,welfareBean.getAnchorpersonId(), UserInfo.getUser().getId(), UserInfo.getUser().getNickName(), UserInfo.getUser().getPhone(), String.valueOf(welfareBean.getWelfareId()), new CallBack<WelfareResultBean>(context) {
                    @Override
                    public void onNull() {
                        super.onNull();
                        if(null != welfareIv){
                            welfareIv.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResultOk(WelfareResultBean result) {
                        super.onResultOk(result);
                        // Blocks another rob from this screen.
                        welfareBean.setIfUserCanRob(0);
                        if (welfareBean.getWelfareType() == 1 && null != welfareDialog) {
                            InputMethodUtils.hideDialogKeyboard(BaseChatRoomActivity.this, welfareDialog);
                            welfareDialog.cancel();
                        }
                        if(isXLRoom()){
                            DialogShow.getRobWelfareDialog(context, result, new DialogShow.IBackCallBack() {
                                @Override
                                public void OnChoose(boolean bFinish) {
                                    welfareShowed = true;
                                    // Finishing the dialog may chain the red paper under bothShow;
                                    // the other choice opens the welfare link page.
                                    if(bFinish){
                                        if(bothShow && !redPaperShowed && !clickRedpager){
                                            showRedPager(redPaperBean.getAnchorpersonName(),redPaperBean.getAnchorpersonIcon());
                                        }
                                    }else{
                                        Intent intent = new Intent(context, MusicHtmlActivity.class);
                                        intent.putExtra("htmlurl", welfareBean.getLinkUrl());
                                        intent.putExtra("htmltitle", welfareBean.getWelfareName());
                                        intent.putExtra("eventid", String.valueOf(welfareBean.getWelfareId()));
                                        intent.putExtra("type", String.valueOf(25));
                                        context.startActivity(intent);
                                    }

                                }
                            });
                        }else{
                            DialogShow.getRobWelfareDialog(context,1, result, new DialogShow.IBackCallBack() {
                                @Override
                                public void OnChoose(boolean bFinish) {
                                    welfareShowed = true;
                                    if(bFinish){
                                        if(bothShow && !redPaperShowed && !clickRedpager){
                                            showRedPager();
                                        }
                                    }else{
                                        Intent intent = new Intent(context, MusicHtmlActivity.class);
                                        intent.putExtra("htmlurl", welfareBean.getLinkUrl());
                                        intent.putExtra("htmltitle", welfareBean.getWelfareName());
                                        intent.putExtra("eventid", String.valueOf(welfareBean.getWelfareId()));
                                        intent.putExtra("type", String.valueOf(25));
                                        context.startActivity(intent);
                                    }

                                }
                            });
                        }

                        if(null != welfareIv){
                            welfareIv.setEnabled(true);
                        }
                        // Status 1 with welfare info posts the prize name to the chat room.
                        if (result.getStatus() == 1 && null != result.getWelfareInfo()) {
                            CustomMsgUtil.getInstance().sendTextMessage(null, roomId, ugcRoomId, "我在主播福利中抢到了" + result.getWelfareInfo().getWelfareName(), UserInfo.isGuardAnchor(anchorDataList));
                        }
                        if (status.equals("2")) {
                            if (result.getStatus() != 2) {
                                UserBehaviourHttp.liveRecord(columnId, programId, String.valueOf(welfareBean.getWelfareId()), 215);
                            }
                        }
                    }

                    @Override
                    public void onResultError(WelfareResultBean result) {
                        super.onResultError(result);
                        YToast.shortToast(BaseChatRoomActivity.this, result.getDes());
                    }
                });
    }

    /**
     * Empty here; subclasses show the welfare popup and receive whether the user is logged in.
     */
    protected void onShowWelfare(boolean isLogin){
    }
    /**
     * Dismisses the previous welfare result dialog, re-enables the tapped view and passes the
     * login state to onShowWelfare.
     */
    private void showWelfare() {
        if(null != DialogShow.welfareResultDialog){
            DialogShow.welfareResultDialog.dismiss();
        }
        if(null != welfareIv){
            welfareIv.setEnabled(true);
        }
        // Login state decides the popup variant the subclass shows.
        if (null != Constants.userMode && Constants.isLogin) {
            onShowWelfare(true);
        } else {
            onShowWelfare(false);
        }
    }

    /**
     * 显示红包窗
     */
    private void showRedPager(final String anchorName, String anchorUrl) {
        // Dismisses the previous result dialog and re-enables the tapped view. A logged-in user
        // who is not the sending anchor sees the rob dialog and the choice robs; a guest's choice
        // goes to login. Passes mode 0 where the no-name variant passes 1.
        if (DialogShow.redBagResultDialog != null) {
            DialogShow.redBagResultDialog.dismiss();
        }
        if (redIv != null) {
            redIv.setEnabled(true);
        }

        if (Constants.userMode != null && Constants.isLogin) {
            // Ordinary users, or anchors other than the sender, may rob.
            if (Constants.userMode.getRole() == 0 || !Constants.userMode.getAnchorpersonId().equals(redPaperBean.getAnchorpersonId())) {
                redPaperDialog = DialogShow.showRobRedpaperDialog(this, 0, redPaperBean.getRedBagType(),anchorName,anchorUrl,
                        new DialogShow.IBackCallBack() {
                            @Override
                            public void OnChoose(boolean bFinish) {
                                userRobRedPaper();
                            }
                        });
            }
        } else {
            // Guests see the dialog but its button leads to login.
            redPaperDialog = DialogShow.showRobRedpaperDialog(this, 0, redPaperBean.getRedBagType(),anchorName,anchorUrl,
                    new DialogShow.IBackCallBack() {
                        @Override
                        public void OnChoose(boolean bFinish) {
                            gotoLogin();
                        }
                    });
        }
    }

    /**
     * Same flow as the named variant, without anchor name or icon and with mode 1.
     */
    private void showRedPager() {
        if (DialogShow.redBagResultDialog != null) {
            DialogShow.redBagResultDialog.dismiss();
        }
        if (redIv != null) {
            redIv.setEnabled(true);
        }

        if (Constants.userMode != null && Constants.isLogin) {
            if (Constants.userMode.getRole() == 0 || !Constants.userMode.getAnchorpersonId().equals(redPaperBean.getAnchorpersonId())) {
                // Ordinary users, or anchors other than the sender, may rob.
                redPaperDialog = DialogShow.showRobRedpaperDialog(this, 1, redPaperBean.getRedBagType(),
                        new DialogShow.IBackCallBack() {
                            @Override
                            public void OnChoose(boolean bFinish) {
                                userRobRedPaper();
                            }
                        });
            }
        } else {
            redPaperDialog = DialogShow.showRobRedpaperDialog(this, 1, redPaperBean.getRedBagType(),
                    new DialogShow.IBackCallBack() {
                        @Override
                        public void OnChoose(boolean bFinish) {
                            gotoLogin();
                        }
                    });
        }
    }


    /**
     * Dispatches every tap this activity listens to; login-only actions send guests to login.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_list:
                Intent intent = new Intent(context, ColumnHistoryActivity.class);
                // History opens in interactive model "2" for XL rooms and "3" otherwise.
                if (isXLRoom()) {
                    intent.putExtra("interactiveModelType", "2");
                } else {
                    intent.putExtra("interactiveModelType", "3");
                }
                intent.putExtra("columnId", columnId);
                intent.putExtra("columnName", columnName);
                intent.putExtra("broadcastId", broadcastId);
                intent.putExtra("programId", programId);
                startActivity(intent);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_exit:
                finish();
                break;

            case R.id.img_praise_flower://赞花
                //判断是否登录
                if (!Constants.isLogin || Constants.userMode == null) {
                    // Praise needs login.
                    gotoLogin();
                    return;
                }
                this.sendAppraise();
                if (Constants.curEntity != null) {
                    UploadUserAction.appTracker(this, columnName, TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "点赞");
                }
                break;

            case R.id.img_gift:
                //打赏礼物
                this.sendGift();
                break;
            case R.id.iv_fullscreen:
                switchScreen(true);
                break;
            case R.id.rl_video_back:
                switchScreen(false);
                break;

            case R.id.img_signal: //视频按钮
                // Tag "0" opens the video, pausing audio and recording the play; "1" closes it and
                // resumes program audio. The break after opening stops the close branch running on
                // the same tap.
                if (imgSignal.getTag().equals("0")) {
                    //初始化视频播放view
                    initVideoLive();
                    //停止原声响起
                    PlayerService.getInstance().stopVoice();
                    MyPlayer.getInstance(context).mPause();
                    openVideo();
                    //背景图标转换
                    if (1 == roomType) {
                        imgSignal.setImageResource(R.drawable.icon_chat_signal);
                    } else {
                        imgSignal.setImageResource(R.drawable.icon_new_chat_room_video_off);
                    }
                    imgSignal.setTag("1");
                    //用户行为记录
                    AppUserRecord.record(context, "", AppUserRecord.ActionType.PLAY, programId, broadcastId, UserInfo.getAnchorIds(anchorDataList), AppUserRecord.ObjType.QMD);
                    break;
                }
                // Reached only when video was already open.
                if (imgSignal.getTag().equals("1")) {
                    if (1 == roomType) {
                        imgSignal.setImageResource(R.drawable.icon_chat_video);
                    } else {
                        imgSignal.setImageResource(R.drawable.icon_new_chat_room_video_on);
                    }
                    imgSignal.setTag("0");
                    closeVideo();
                    videoView.pause();
                    if (null != Constants.curEntity && Constants.curEntity.getPlayUrl() != null) {
                        MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
                    }
                }
                break;
            case R.id.pb_layout://点进度条
                // The seek bar toggles, and showing it starts the 5 second hide timer.
                if (seekBarLayout.getVisibility() == View.VISIBLE) {
                    seekBarLayout.setVisibility(View.GONE);
                } else {
                    seekBarLayout.setVisibility(View.VISIBLE);
                    initCloserSeekTimer();
                }
                break;
            case R.id.img_guard_empty:
                MineGuardDialog dialog = new MineGuardDialog();
                dialog.show(getSupportFragmentManager(), "MineGuardDialog");
                break;
            // The menu is rebuilt with the current anchor, red paper and badge state each time.
            case R.id.iv_menu:
                popupWindowManager.chatRoomMenuWindow(this, layoutComment, isAnchor(),
                        showRedpaperAnchorImg, redPaperAnchorTag, redPaperAnchorUrl, showBadge, status, listPopListener);
                break;
            case R.id.iv_rtc:
                // Mic link needs open video.
                if (llVideo.getVisibility() != View.VISIBLE) {
                    YToast.shortToast(this, "请打开视频直播");
                    return;
                }
                setRtcVisibleState(false);
                break;
            case R.id.root_view:
                // A tap outside hides the mic link panel.
                setRtcVisibleState(true);
                break;
            case R.id.tv_comment:
                TrackerPath.WHERE = 4;
                // Comments need login; the reply screen opens with the anchor on screen.
                if (Constants.isLogin && Constants.userMode != null) {
                    Constants.isInChatRoom = true;
                    startReplyActivity(0, false);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.tv_send:
                if (Constants.userMode != null && Constants.isLogin) {
                    publishToServer(editText.getText().toString());
                } else {
                    gotoLogin();
                }
                break;

            // The topic popup is created once and reshown later; each tap builds a fresh tracker
            // with status, column, program and topic id.
            case R.id.tv_tag_topic:
                final TrackerBean trackerTopic = new TrackerBean();
                trackerTopic.setStatus(status);
                trackerTopic.setColumnId(columnId);
                trackerTopic.setProgramId(programId);
                trackerTopic.setTopicId(String.valueOf(topicBean.getId()));
                // Created on first tap, or after new topic data cleared it.
                if (topicWindow == null) {
                    topicWindow = popupWindowManager.createTopicPopupWindow(context, tvTagTopic, topicBean, programId, trackerTopic, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ivTri3.setVisibility(View.GONE);
                        }
                    });
                    ivTri3.setVisibility(View.VISIBLE);
                } else {
                    topicWindow.showAsDropDown(tvTagTopic);
                    ivTri3.setVisibility(View.VISIBLE);
                }
                if (null != Constants.curEntity) {
                    UploadUserAction.appTracker(this, topicBean.getTitle(), TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "话题");
                }
                break;
            case R.id.tv_tag_vote:
                // The vote popup is rebuilt on every tap.
                voteWindow = popupWindowManager.createVotePopupWindow(context, tvTagVote, voteInfoBean, programId, new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivTri1.setVisibility(View.GONE);
                    }
                });
                ivTri1.setVisibility(View.VISIBLE);
                if (null != Constants.curEntity) {
                    UploadUserAction.appTracker(this, voteInfoBean.getTitle(), TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "投票");
                }
                break;
            case R.id.tv_tag_shop: {
                final TrackerBean trackerShop = new TrackerBean();
                trackerShop.setStatus(status);
                trackerShop.setColumnId(columnId);
                trackerShop.setProgramId(programId);
                trackerShop.setShoppingId(String.valueOf(shopBean.getShoppingId()));
                // Same reuse as the topic popup.
                if (shopWindow == null) {
                    shopWindow = popupWindowManager.createShopPopupWindow(context, tvTagShop, shopBean, trackerShop, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ivTri5.setVisibility(View.GONE);
                        }
                    });
                    ivTri5.setVisibility(View.VISIBLE);
                } else {
                    shopWindow.showAsDropDown(tvTagShop);
                    ivTri5.setVisibility(View.VISIBLE);
                }
                if (null != Constants.curEntity) {
                    UploadUserAction.appTracker(this, shopBean.getLinkUrl(), TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "购物");
                }
            }
            break;
            case R.id.tv_tag_event:
                final TrackerBean trackerEvent = new TrackerBean();
                trackerEvent.setStatus(status);
                trackerEvent.setColumnId(columnId);
                trackerEvent.setProgramId(programId);
                // The tracker carries the campaign id.
                trackerEvent.setEventId(campaignBean.getId());
                if (eventWindow == null) {
                    eventWindow = popupWindowManager.createEventPopupWindow(context, tvTagEvent, campaignBean, trackerEvent, new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            ivTri4.setVisibility(View.GONE);
                        }
                    });
                    ivTri4.setVisibility(View.VISIBLE);
                } else {
                    eventWindow.showAsDropDown(tvTagEvent);
                    ivTri4.setVisibility(View.VISIBLE);
                }
                if (null != Constants.curEntity) {
                    UploadUserAction.appTracker(this, campaignBean.getTitle(), TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "活动");
                }
                break;
            case R.id.tv_subscribe:
                if (Constants.isLogin && Constants.userMode != null) {
                    // A null tag means the subscription check has not answered yet, so the tap is
                    // ignored.
                    if (tvSubscribe.getTag() == null) {
                        return;
                    }
                    // Tag "0" subscribes and "1" unsubscribes.
                    if (tvSubscribe.getTag().equals("0")) {
                        addSubscribe();
                    } else if (tvSubscribe.getTag().equals("1")) {
                        removeSubscribe();
                    }
                } else {
                    gotoLogin();
                }
                if (null != Constants.curEntity) {
                    UploadUserAction.appTracker(this, columnName, TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "订阅");
                }
                break;
            // Opens the column content list for this program and status.
            case R.id.tv_tag_content://内容
                intent = new Intent(context, ColumnContentActivity.class);
                intent.putExtra("columnId", columnId);
                intent.putExtra("programId", programId);
                intent.putExtra("status", status);
                context.startActivity(intent);
                if (null != Constants.curEntity) {
                    UploadUserAction.appTracker(this, "内容", TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "内容");
                }
                break;
            // Ranking types are "JF", "XNB" and "3" for praise.
            case R.id.ll_score: //积分
                intent = new Intent(context, RankingActivity.class);
                intent.putExtra("rankingType", "JF");
                startActivity(intent);
                break;
            case R.id.ll_rmb:
                intent = new Intent(context, RankingActivity.class);
                intent.putExtra("rankingType", "XNB");
                startActivity(intent);
                break;
            case R.id.ll_praise: //点赞数
                intent = new Intent(context, RankingActivity.class);
                intent.putExtra("rankingType", "3");
                startActivity(intent);
                break;
        }
    }

    /**
     * forceHide hides the panel. Otherwise the call toggles: a visible panel hides, and a hidden
     * one is placed into fl_rtc and shown. Nothing happens before the panel exists.
     */
    private void setRtcVisibleState(boolean forceHide) {
        if (forceHide) {
            if (rtcFragment != null) {
                // commitAllowingStateLoss lets this run from callbacks after state saving.
                getSupportFragmentManager().beginTransaction().hide(rtcFragment).commitAllowingStateLoss();
            }
        } else {
            if (rtcFragment != null) {
                if (rtcFragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().hide(rtcFragment).commitAllowingStateLoss();
                } else {
                    // replace puts the panel in fl_rtc the first time it shows.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_rtc, rtcFragment).show(rtcFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Restarts open video. After login it reloads anchors (re-entering outside replay), resources
     * and subscription; otherwise it unmutes a queued user with no mute set. Later resumes refresh
     * anchors, anchors of the column get their rob popups dismissed, and an already robbed red
     * paper is blocked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Constants.isInChatRoom = true;
        // Video resumes only when open.
        if (llVideo.getVisibility() == View.VISIBLE) {//判断videoView状态
            videoView.start();
        }
        if (Constants.isLogin && Constants.userMode != null) {
            // toLogin means the user has just returned from the login screen.
            if (toLogin) {//登录返回后重新刷新
                if (!"3".equals(status)) {
                    getAnchorInfo(true);
                }
                getColumnResource(false);
                checkSubscribeStatus();
                toLogin = false;
            } else {
                // Restores audio muted in onPause unless a mute applies.
                if (showRTCBtn && inOnlineQueue() && !isMuted() && mRTCManager != null) {
                    mRTCManager.muteLocalAudio(false);
                }
            }
            // Refreshes anchors on every resume after the first.
            if (isNeedRefresh) {
                getAnchorInfo(false);
            }
            // Anchors of the column do not rob their own red papers or welfare.
            if (UserInfo.isAnchor(getAnchorPersonList())) {
                if (welfareDialog != null && welfareDialog.isShowing()) {
                    welfareDialog.dismiss();
                }
                if (redPaperDialog != null && redPaperDialog.isShowing()) {
                    redPaperDialog.dismiss();
                }

            }
        } else if (isLogoutEvent) {
            // Re-enters and reloads for a logged-out user.
            this.enterRoom(true);
            this.getColumnResource(true);
            checkSubscribeStatus();
            if (isNeedRefresh) {
                getAnchorInfo(false);
            }
        }
        // Every later resume refreshes anchors.
        isNeedRefresh = true;
        //判断当前抢红包是否已被抢
        if (redPaperBean != null && Constants.curAnchorRedbagId.equals(String.valueOf(redPaperBean.getRedgiftbagId()))) {
            // The red paper with the recorded robbed id can no longer be robbed here.
            redPaperBean.setIfUserCanRob(0);
        }
    }

    /**
     * Teardown runs in finish rather than onDestroy: rooms are left, observers unregistered, voice
     * stopped, gift and welcome lanes cleared, playback stopped, timers, handlers and static
     * dialogs cleared, and RTC destroyed.
     */
    @Override
    public void finish() {
        super.finish();
        // Leaving both rooms and unregistering stops further message callbacks.
        this.logoutChatRoom();
        this.registerObservers(false);

        PlayerService service = PlayerService.getInstance();
        if (service != null) {
            service.stopVoice();
        }
        //清空礼物控制器
        if (null != this.giftControl) {
            this.giftControl.cleanAll();
        }
        if (null != this.giftScreenControl) {
            this.giftScreenControl.cleanAll();
        }
        if (null != this.welcomeControl) {
            this.welcomeControl.cleanAll();
        }

        // Stops the video player.
        this.videoView.stopPlayback();
        if (giftFragment != null) {
            giftFragment.unBindFragment();
        }
        //停掉加载圖動畫
        if (rotateAnim != null) {
            // Only non-XL rooms stop the cover animation.
            if (!isXLRoom()) {
                imgPbCover.clearAnimation();
                rotateAnim.cancel();
            }
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (messageFragment != null) {
            messageFragment = null;
        }
        if (autoSkipHandler != null) {
            autoSkipHandler.pause = true;
            autoSkipHandler.removeCallbacksAndMessages(null);
            autoSkipHandler = null;
        }
        // The resource handler is cleared only for non-XL rooms.
        if (resInfoAutoSkipHandler != null && !isXLRoom()) {
            resInfoAutoSkipHandler.pause = true;
            resInfoAutoSkipHandler.removeCallbacksAndMessages(null);
            resInfoAutoSkipHandler = null;
        }
        if (tripleHandler != null) {
            tripleHandler.removeCallbacksAndMessages(null);
        }

        // Cleared static dialogs are not dismissed by a later screen.
        DialogShow.redBagResultDialog = null;
        DialogShow.welfareResultDialog = null;
        TrackerPath.isFromLiveRoom = false;
        TrackerPath.programId = "";
        this.destroyRTC();
    }

    /**
     * Mutes a queued user while the screen is in the background; onResume unmutes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (showRTCBtn && inOnlineQueue() && mRTCManager != null) {
            mRTCManager.muteLocalAudio(true);
        }
    }

    /**
     * Ends the heart chain, which otherwise keeps starting timers.
     */
    @Override
    protected void onDestroy() {
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Advances its pager by one page every autoScrollTime milliseconds while not paused. It holds
     * the activity weakly, and the loop ends once the activity has been collected.
     */
    protected static class AutoScrollHandler extends Handler {
        // 弱引用
        WeakReference<BaseChatRoomActivity> mActivityReference;
        ViewPager mViewPager;
        //是否暂停跳页
        boolean pause = false;

        AutoScrollHandler(BaseChatRoomActivity activity, ViewPager viewPager) {
            // A weak reference, so pending messages do not keep a closed activity alive.
            this.mActivityReference = new WeakReference<>(activity);
            this.mViewPager = viewPager;
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected activity stops the loop, since nothing is rescheduled.
            BaseChatRoomActivity activity = mActivityReference.get();
            if (activity != null) {
                if (!pause) {
                    // When paused, nothing moves but the message is sent again, so the loop
                    // resumes when the pause flag clears.
                    this.mViewPager.setCurrentItem(this.mViewPager.getCurrentItem() + 1);
                }
                // The same message code is reused for each step.
                this.sendEmptyMessageDelayed(msg.what, autoScrollTime);
            }
        }

        /**
         * Clears the pause flag and pending messages, so repeated calls never run two loops at
         * double speed.
         */
        void startLoop() {
            this.pause = false;
            // Pending steps are removed before the single new one is sent.
            this.removeCallbacksAndMessages(null);
            this.sendEmptyMessageDelayed(1, autoScrollTime);
        }

        /**
         * Drops pending steps; the pause flag is left as it was.
         */
        void stopLoop() {
            this.removeCallbacksAndMessages(null);
        }
    }


    //布局id
    protected abstract int getContentViewId();

    //房间类型
    protected abstract int getRoomType();
}
