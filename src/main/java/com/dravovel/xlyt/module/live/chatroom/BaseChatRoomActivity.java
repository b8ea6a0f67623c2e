package com.dravovel.xlyt.module.live.chatroom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceListBean;
import com.dravovel.xlyt.Api.topic.bean.AdBean;
import com.dravovel.xlyt.Api.topic.bean.CampaignBean;
import com.dravovel.xlyt.Api.topic.bean.LotteryInfoBean;
import com.dravovel.xlyt.Api.topic.bean.RedPaperBean;
import com.dravovel.xlyt.Api.topic.bean.ShopBean;
import com.dravovel.xlyt.Api.topic.bean.TopicBean;
import com.dravovel.xlyt.Api.topic.bean.TripleBean;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.Api.topic.bean.WelfareInfoBean;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.module.comment.CommentAdapter;
import com.dravovel.xlyt.module.guard.MineGuardDialogXL;
import com.dravovel.xlyt.module.guard.RenewGuardDialogXL;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.PopupWindowManager;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.lottery.triple.TriplePagerAdapter;
import com.dravovel.xlyt.module.nim.cache.DemoCache;
import com.dravovel.xlyt.module.nim.gift.GiftControl;
import com.dravovel.xlyt.module.nim.gift.GiftScreenControl;
import com.dravovel.xlyt.module.nim.periscope.PeriscopeLayout;
import com.dravovel.xlyt.module.nim.welcome.WelcomeControl;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.view.ExpandLayout;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.RoundProgressBar;
import com.dravovel.xlyt.view.TVOffAnimation;
import com.dravovel.xlyt.view.TVOnAnimation;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiniu.droid.rtc.QNRTCManager;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract base for the live chat room screens. Subclasses supply the layout through
 * getContentViewId() and the room type through getRoomType(). Both are read in onCreate, so they
 * must not depend on state that initView() or initData() sets up.
 */
public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener , GiftFragment.OnGiftSendListener, TripleOnClickListener {
    private ImageView ivRtc, ivMenu;
    protected static final float FLIP_DISTANCE = 50;
    protected int roomType = 1;
    private static final int TRIPLE_TIME = 5000;
    /**
     * Static and not final, so a change made by one room applies to every instance of this class.
     */
    protected static int autoScrollTime = 5000;

    protected Context context;

    protected ImageView closeIv;
    protected TextView tvCurrentTime;//视频进度
    protected TextView tvTotalTime;//视频总时长
    protected View loadingView;//加载view
    protected ProgressBar progressBar;//加载进度条
    protected TextView tvLoading;//加载ing
    protected String roomId;//房间号
    protected String columnId;//专栏id
    protected String programId;//节目id
    protected String broadcastId;//直播id
    private String resourceId;//直播间资源id
    protected AbortableFuture<EnterChatRoomResultData> enterRequest;
    protected boolean hasEnterSuccess = false;
    protected boolean toLogin;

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

    protected boolean isFullScreen;//是否是全屏
    protected ImageView ivFullScreen;//全屏view
    protected RelativeLayout rlVideoBack;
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
    protected CountDownTimer seekTimer;
    protected CountDownTimer timer;
    protected CountDownTimer showFullScreenTimer;
    protected CountDownTimer showExitFullScreenTimer;
    protected SeekBar seekBar;

    protected AutoScrollHandler autoSkipHandler;//自动滑屏handler
    protected LiveChatRoomAnchorInfoAdapter pagerAdapter;//主播信息轮播adpter

    protected AutoScrollHandler resInfoAutoSkipHandler;
    protected NewChatRoomResInfoAdapter resInfoPagerAdapter;
    protected LinearLayout resInfoLayout;

    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<>();//主播信息列表
    protected List<ColumnResourceListBean.ConBean> resInfoList = new ArrayList<>();//直播间资料列表

    protected int onLineNum = 0;//在线人数
    protected TextView tvOnlineNum;//在线人数view
    protected LinearLayout llOnline;

    /**
     * Static, so all instances share one pager reference; the most recently set room overwrites
     * it.
     */
    protected static VerticalViewPager viewPager;//滑屏view
    protected static VerticalViewPager resInfoViewPager;
    protected GiftFragment giftFragment;//礼物fragment
    protected LiveChatRoomMsgFragment messageFragment;//消息fragment
    protected int scrollDuration = 800;//滑屏时间
    protected int curPagePosition = 0;//当前分页
    protected GiftControl giftControl;
    protected GiftScreenControl giftScreenControl;
    protected WelcomeControl welcomeControl;
    protected String status = "2";//专栏状态

    protected ExpandLayout expandTop;//自动收缩UI
    protected View layoutComment;//聊天区
    protected ImageView imgThree;//是否三连view
    protected ListView listView;
    protected PtrClassicFrameLayout ptrFrameLayout;

    protected CommentAdapter commentAdapter;

    protected TripleBean tripleBean = new TripleBean();

    protected View seekBarLayout;
    protected SimpleDraweeView audioGifIv;
    protected String playUrl;
    protected String videoUrl;//视频url
    protected String contentType;//直播间模式：视频、音频
    protected IjkVideoView videoView;
    protected RelativeLayout llVideo;
    protected FrameLayout frameLayout;
    protected TVOffAnimation animOff;
    protected TVOnAnimation animOn;
    protected Animation rotateAnim;

    private AlertDialog lotteryDialog;
    private String lotteryId;
    protected LotteryInfoBean lotteryBean;
    protected CampaignBean campaignBean;
    protected ShopBean shopBean;
    protected TopicBean topicBean;
    protected VoteInfoBean voteInfoBean;
    protected RedPaperBean redPaperBean;
    protected Dialog redPaperDialog;
    protected boolean redPaperShowed;
    protected WelfareInfoBean welfareBean;
    protected Dialog welfareDialog;
    protected boolean welfareShowed;

    protected int fId = 0;
    protected String lastId = "0";
    protected String lastReplyTime = "";
    protected String replyUserName;
    protected String replyUserId;
    protected List<CommentBean.ConBean> dataList = new ArrayList<>();
    protected RelativeLayout adLayout;
    protected Banner banner;
    protected boolean switchStatus;
    boolean isOpened = false;
    protected boolean bothShow;
    protected String beReplyCommentId;
    protected String replyCommentId;
    protected View layoutSend;//底部发送布局
    protected EditText editText;
    protected PopupWindow eventWindow;
    protected PopupWindow topicWindow;
    protected PopupWindow shopWindow;
    protected PopupWindow voteWindow;
    protected PopupWindowManager popupWindowManager;//popwindow管理器
    private PopupWindowManager.ListPopListener listPopListener;

    protected TextView tvTopTitle;
    protected TextView tvSubscribe;
    protected TextView tvTagContent;
    protected TextView tvTagEvent;
    protected TextView tvTagShop;
    protected TextView tvTagTopic;
    protected TextView tvTagVote;
    protected LinearLayout topLL;

    protected float startX;
    protected float startY;
    protected float endX;
    protected float endY;
    protected float offsetY;

    protected View adhubTag;
    protected int roomBaseNum = -1;//房间基数
    private GridView gvRtc;
    protected boolean ifOpenVideo = false;//是否开启视频动画
    protected List<AdBean> adBeanList = new ArrayList<>();
    protected String columnName = "";
    protected String columnLogo = "";

    protected boolean incomeSwitch = false;

    /******
     * UGC相关
     ********/
    protected String ugcRoomId;
    protected String ugcShareUrl;
    protected ImageView ugcBg;
    private RelativeLayout rootView;

    private RTCFragment rtcFragment;
    private QNRTCManager mRTCManager;
    protected ImageView imgGuardSecond;
    protected ImageView imgGuardFirst;
    protected ImageView imgGuardThird;
    protected ImageView imgGuardEmpty;
    protected RelativeLayout guardRl;
    protected LinearLayout guardLayout;
    protected MineGuardDialogXL guardDialog;
    protected RenewGuardDialogXL renewDialog;
    private List<RTCQueueListBean.RTCQueueBean> rtcUserList = new ArrayList<>();
    private RTCOnlineAdapter rtcOnlineAdapter;
    private FrameLayout rtcLayout;

    private String ugcAnchorId = "";
    private String redPaperAnchorTag = "0";//发红包主播标识
    private boolean showRedpaperAnchorImg = false;//判断显示主播logo
    private String redPaperAnchorUrl = "";
    private int showBadge = 0;//侧边栏badge显示标记
    private boolean isOnline = false;

    private boolean showRTCBtn = false;
    private int videoStatus = 0;
    private String rtcLive = "0";
    private String rtcLiveStatus = "0";

    private boolean enterUGCRoomSuccess = false;
    private String flowOpen = "0";

    private List<Fragment> fragments = new ArrayList<>();
    protected ImageView imgPbCover;
    protected RelativeLayout pbLayout;
    protected RoundProgressBar pbRound;
    private int updateLottery = 0;
    private boolean isIMOpenLottery = true;

    /******
     * UGC 相关end
     ********/

    private int tripleCount;
    private int triplePosition;
    private LinearLayout tripleLl;
    private LinearLayout tripleIndicator;
    private InnerViewPager tripleViewPager;
    private TriplePagerAdapter triplePagerAdapter;
    /**
     * Created during construction, which is on the main thread, so runnableForViewPager runs on
     * the main thread.
     */
    private Handler tripleHandler = new Handler();

    private ImageView redIv = null;
    private ImageView welfareIv = null;
    private boolean isLogoutEvent = false;
    private boolean isNeedRefresh = false;
    private boolean clickRedpager = false;
    private boolean clickWelfare = false;

    /**
     * 拖动进度条结束后跳转播放位置
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens only when the finger is released, not during the drag. The bar's
            // progress is passed to the player as the target position.
            MyPlayer.getInstance(context).mSeekTo(seekBar.getProgress());
            // Restarts the timer after every seek.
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
                // The position is advanced and the next run scheduled before the page is set. If
                // setCurrentItem throws, the carousel still keeps ticking every 5 seconds.
                triplePosition++;
                tripleHandler.postDelayed(this, 5000);
                // The modulo wraps the ever-growing counter onto the pages. For example, with
                // tripleCount 3 the counter values 1, 2, 3, 4 show pages 1, 2, 0, 1. With
                // tripleCount 0 this throws ArithmeticException, which is caught below, and the
                // next run is already queued.
                tripleViewPager.setCurrentItem(triplePosition % tripleCount);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base activity sees the flag during its own creation.
        setKeepStatusBarColor(true);
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Read after setContentView, so the subclass layout is already in place when the room type
        // is taken.
        roomType = getRoomType();
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        popupWindowManager = new PopupWindowManager();
        // The popup manager and context are assigned before initView(), so view setup can use
        // both.
        context = this;
        initView();//初始化view
        //获取IntentData
        Intent intent = getIntent();
        // Runs after initView() because the data loads started here update views that must already
        // exist.
        initData(intent);
        checkSubscribeStatus();

        // The first heartbeat is sent 1 second after creation, on a handler bound to the main
        // thread.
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
        roomId = intent.getStringExtra("roomId");

        YLog.i("旧直播间roomId = " + roomId);
        columnId = intent.getStringExtra("columnId");
        programId = intent.getStringExtra("programId");
        // This overwrites the field's default of "2" with the value from the intent.
        status = intent.getStringExtra("status");
        broadcastId = intent.getStringExtra("broadcastId");
        resourceId = intent.getStringExtra("resourceId");
        // Only status "2" records the column and program ids for tracking. Any other status clears
        // them, so ids from an earlier room are not kept.
        if (status.equals("2")) {
            TrackerPath.columnId = columnId;
            TrackerPath.programId = programId;
        } else {
            TrackerPath.columnId = "";
            TrackerPath.programId = "";
        }
        // These loads start after all intent ids are read, because they use roomId, columnId and
        // programId.
        getProgramColumnInfo();
        //加载专栏节目
        getColumnHistory();
        initStatus();
    }



    ///////////////////////////////NIM///////////////////////////////////////

    Observer<ChatRoomMessage> msgStatus = new Observer<ChatRoomMessage>() {
        @Override
        public void onEvent(ChatRoomMessage message) {
            // Only messages sent by this client are handled here. Messages that are still sending
            // or that failed are ignored.
            if (isMyMessage(message)) {
                if (message.getStatus() == MsgStatusEnum.success) {
                    //过滤自己与服务器互动消息
                    if (DemoCache.getAccount().equals(message.getFromAccount())) {
                        // && binds tighter than ||. A send-complete event is posted for every
                        // non-text message. For a text message, the event is posted only if its
                        // remote extension exists and lacks "isCommentText". A text message with
                        // no extension posts nothing.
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
            // A null or empty batch is dropped, so onIncomingMessage always receives at least one
            // message.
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
            // The observer can receive status changes for any chat room, so changes for other
            // rooms are ignored.
            if (!chatRoomStatusChangeData.roomId.equals(roomId)) {
                return;
            }

            if (chatRoomStatusChangeData.status == StatusCode.CONNECTING) {
                YLog.d("连接中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.LOGINING) {
                YLog.d("登录中...");
            } else if (chatRoomStatusChangeData.status == StatusCode.UNLOGIN) {
                // The enter error code is only logged after the room has been entered successfully
                // once. An UNLOGIN before that is only logged by the line below.
                if (hasEnterSuccess) {
                    int errorCode = NIMClient.getService(ChatRoomService.class).getEnterErrorCode(roomId);
                    YLog.d("chat room enter error code:" + errorCode);
                }
            } else if (chatRoomStatusChangeData.status == StatusCode.NET_BROKEN) {
                // Only a broken network is shown to the user. Connecting and logging-in states are
                // only logged.
                YToast.shortToast(context, "网络中断");
            }

            // Every status change for this room reaches this log, including the ones handled
            // above.
            YLog.d("chat room online status changed to " + chatRoomStatusChangeData.status.name());
        }
    };


}
