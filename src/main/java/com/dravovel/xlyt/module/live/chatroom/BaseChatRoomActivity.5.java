package com.dravovel.xlyt.module.live.chatroom;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.live.mode.AnchorAccountBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.nim.mode.NimAccount;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.comment.CommentAdapter;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.VoteEvent;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.nim.cache.DemoCache;
import com.dravovel.xlyt.module.nim.custom.GuardCardInfo;
import com.dravovel.xlyt.module.nim.custom.MsgGiftInfo;
import com.dravovel.xlyt.module.nim.periscope.PeriscopeLayout;
import com.dravovel.xlyt.module.nim.welcome.WelcomeControl;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.view.ExpandLayout;
import com.dravovel.xlyt.view.TVOffAnimation;
import com.dravovel.xlyt.view.TVOnAnimation;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播聊天室基类：视频与全屏切换、聊天室消息分发、守护与礼物数值更新、退出聊天室与在线人数获取
 */
public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener, TripleOnClickListener {
    protected View loadingView;//直播加载中
    protected Context context;

    protected RelativeLayout llVideo; // 视频布局
    protected TextView tvLoading; // 视频加载中提示布局
    protected ImageView ivFullScreen; // 全屏按钮
    protected RelativeLayout rlVideoBack; // 返回按钮


    protected TVOnAnimation animOn; //打开多媒体进场动画
    protected TVOffAnimation animOff; // 关闭多媒体出场动画
    protected IjkVideoView videoView; //视频播放器
    protected boolean isFullScreen; // 视频是否全屏显示
    protected CountDownTimer showFullScreenTimer; // 全屏图标显示定时器
    protected CountDownTimer showExitFullScreenTimer; // 退出全屏图标显示定时器
    private ImageView ivRtc;                            // 观众连麦图标
    private RTCFragment rtcFragment;                    // 连麦fragment
    private GridView gvRtc;

    protected PeriscopeLayout periscopeLayout;          // 点赞布局
    protected WelcomeControl welcomeControl;

    protected VoteInfoBean voteInfoBean;              // 投票信息对象
    protected PopupWindow voteWindow;                   // 投票弹框

    //主播相关
    protected ExpandLayout expandTop;

    protected LiveChatRoomAnchorInfoAdapter pagerAdapter;
    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<>();
    protected int onLineNum = 0;
    protected LiveChatRoomMsgFragment messageFragment;
    protected int curPagePosition = 0;
    protected String programId;
    protected String columnId;
    protected String roomId;
    protected String ugcRoomId;

    protected String status = "2"; // 直播状态

    //评论
    protected TextView tvEmpty;
    protected View layoutComment;
    protected CommentAdapter commentAdapter;
    protected ListView listView;
    protected List<CommentBean.ConBean> dataList = new ArrayList<>();

    protected TextView tvOnlineNum;    // 在线人数
    protected TextView tvRmbNum;   // XNB数
    protected TextView tvScoreNum; // 积分数
    protected int roomType = 1;
    /**
     * A value of -1 means not loaded yet, and online counts are not shown until it is set.
     */
    protected int roomBaseNum = -1;
    protected boolean incomeSwitch = false;
    private boolean showRTCBtn = false;         // 是否显示连麦按钮
    private boolean clickRedpager = false;
    private boolean clickWelfare = false;
    @Subscribe
    public void onEvent(VoteEvent event) {

        // A logged-out vote event closes the open vote popup.
        if (event.isUnLogin() && voteWindow != null) {
            voteWindow.dismiss();
            voteWindow = null;
        }

        if (event.isRefresh()) {
            // The popup reference is dropped so the next vote display builds a new window from the
            // updated voteInfoBean.
            voteWindow = null;
            voteInfoBean = event.getVoteInfoBean();
        }

        if (event.isVoteCompleted()) {
            voteWindow = null;
            voteInfoBean = event.getVoteInfoBean();

            // The vote is recorded only while status is "2".
            if ("2".equals(status)){
                UserBehaviourHttp.liveRecord(columnId , programId , voteInfoBean.getId(),202);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The red packet and welfare click flags start over for each new intent.
        clickRedpager = false;
        clickWelfare = false;
        initData(intent);
        // Dropping the old instance makes the next initMessageFragment build a fresh fragment for
        // the new room.
        messageFragment = null;
        getAnchorInfo(false);
        checkSubscribeStatus();
        // Tracking carries the column and program only while status is "2"; otherwise both are
        // cleared.
        if (status.equals("2")){
            TrackerPath.columnId = columnId;
            TrackerPath.programId = programId;
        } else {
            TrackerPath.columnId = "";
            TrackerPath.programId = "";
        }

        // The video is hidden at once here instead of waiting for the close animation's end
        // callback, so the new room starts without the old player area.
        if (llVideo.getVisibility() == View.VISIBLE){
             closeVideo();
             videoView.pause();
            llVideo.setVisibility(View.GONE);
        }
        // Status "3" neither rejoins the rooms nor re-registers observers. onIncomingMessage also
        // ignores every message in that state.
        if (!"3".equals(status)) {
            registerObservers(false);
            registerObservers(true);
            enterRoom(true);
            enterUGCRoom();
        }
    }

    //设置适配器
    private void initCommentAdapter() {
        commentAdapter = new CommentAdapter(context, R.layout.item_comment_live, 1, dataList, UserInfo.getAnchorpersonUserId(), UserInfo.isAnchor(getAnchorPersonList()), "8", false);
        listView.setEmptyView(tvEmpty);
        listView.setAdapter(commentAdapter);

        commentAdapter.setiPlayVoice(new CommentAdapter.IPlayVoice() {
            @Override
            public void play(String url) {
                // The adapter plays no audio itself. It posts the url as a VoiceEvent for a
                // subscriber to handle.
                VoiceEvent e = new VoiceEvent();//语音播放交由事件处理
                e.setUrl(url);
                EventBus.getDefault().post(e);
            }
        });
    }

    //初始化聊天消息fragment
    private void initMessageFragment() {
        // No fragment transaction is started once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        if (messageFragment == null) {
            messageFragment = new LiveChatRoomMsgFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("roomType", roomType);
        // Once the fragment is added, its existing arguments are merged in place rather than
        // replaced through setArguments. This way the new roomId and roomType reach the instance
        // that is already showing.
        if (messageFragment.isAdded() && messageFragment.getArguments() != null) {
            messageFragment.getArguments().putAll(bundle);
        } else {
            messageFragment.setArguments(bundle);
        }
        messageFragment.setIncomeSwitch(incomeSwitch);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // commitAllowingStateLoss lets the swap go through even after the activity state was
        // saved. A commit can be lost in that case.
        fragmentTransaction.replace(R.id.frame_layout, messageFragment).commitAllowingStateLoss();
    }


    /**
     * 先注销聊天室在线状态、消息接收、消息状态的观察者，需要时重新注册
     *
     * @param register 是否进行观察者注册
     */
    protected void registerObservers(boolean register) {
        // Every observer is removed first, even when registering. Repeated calls, as in
        // onNewIntent, therefore leave exactly one registration of each, and passing false only
        // unregisters.
        NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus, false);
        NIMClient
                .getService(ChatRoomServiceObserver.class)
                .observeReceiveMessage(incomingChatRoomMsg, false);

        NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(msgStatus, false);
        // --------- =================== 注册 ======================---------
        if (register) {

            NIMClient.getService(ChatRoomServiceObserver.class).observeOnlineStatus(onlineStatus,
                    register);
            NIMClient
                    .getService(ChatRoomServiceObserver.class)
                    .observeReceiveMessage(incomingChatRoomMsg, register);

            NIMClient.getService(ChatRoomServiceObserver.class).observeMsgStatus(msgStatus,
                    register);
        }
    }


    //消息监听回调
    Observer<List<ChatRoomMessage>> incomingChatRoomMsg = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }

            onIncomingMessage(messages);
        }
    };



    public void onIncomingMessage(List<ChatRoomMessage> messages) {
        // Each message is handled inside its own try block, so one malformed attachment does not
        // stop the rest of the batch.
        if (!status.equals("3")){
            for (ChatRoomMessage message : messages) {
                if (isMyMessage(message)) {
                    try {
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
                // In a UGC room this check matches the same roomId as isMyMessage. A custom
                // message there goes to both handleCustomMessage and handleUGCCustomMessage.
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
        if (Constants.switchGuardOpen) {
            // While the video is showing, welcome messages are dropped, except in UGC rooms.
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
                // The extension map is round-tripped through JSON to bind it to NimAccount. Keys
                // without a matching field are dropped.
                NimAccount nimAccount = gson.fromJson(gson.toJson(map), NimAccount.class);
                // The nick list loses its brackets, so [a, b] becomes "a, b".
                nimAccount.setNickName(targets.toString().replace("[", "").replace("]", ""));

                // 仅守护显示欢迎消息
                if ("1".equals(nimAccount.getIsGuard())) {
                    // The user's own entry is always welcomed. Other guards are welcomed only when
                    // incomeSwitch is on and their account status is empty or "0".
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
     * This is synchronized with handleScoreAndMoney, so XNB and score updates to anchorDataList
     * never interleave.
     */
    private synchronized void addGuardXNB(GuardCardInfo customAttachment) {
        int len = anchorDataList.size();
        for (int i = 0; i < len; i++) {

            // The loop has no early exit, so every anchor and every XNB account matching the
            // anchorId is updated.
            if (customAttachment.getAnchorId().equals(anchorDataList.get(i).getAnchorpersonId())) {
                // The anchor is marked as guarded only when the card was bought by the current
                // user.
                if (!TextUtils.isEmpty(customAttachment.getAppUserId()) && customAttachment.getAppUserId().equals(UserInfo.getUser().getId())) {
                    anchorDataList.get(i).setIsGuard("1");// 变为守护
                    pagerAdapter.notifyDataSetChanged();
                }
                if (anchorDataList.get(i).getAnchorAccountPo() != null) {
                    for (int j = 0; j < anchorDataList.get(i).getAnchorAccountPo().size(); j++) {
                        try {
                            if ("XNB".equals(((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).getMoneyType())) { //XNB数
                                // Unlike gift messages, a guard card adds presentNum alone, with
                                // no cost factor. For example, summoney "120" plus presentNum 3
                                // gives "123".
                                int sum = Integer.valueOf(((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).getSummoney());
                                sum += customAttachment.getPresentNum();
                                // Only the page being viewed refreshes the visible counter. Other
                                // pages pick up the change through the adapter.
                                if (i == curPagePosition) tvRmbNum.setText(StringUtils.formatScore(String.valueOf(sum)));
                                ((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).setSummoney(String.valueOf(sum));
                                YLog.i("sum XNB = " + StringUtils.formatScore(String.valueOf(sum)));
                                pagerAdapter.notifyDataSetChanged();
                            }
                        } catch (NumberFormatException e) {
                            // A non-numeric summoney leaves that account unchanged. The loop goes
                            // on to the remaining accounts and anchors.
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
        // The pending open animation is cancelled so it cannot run on after the close animation
        // has started.
        if (animOn != null) {
            animOn.cancel();
        }

        if (videoView.isPlaying()) {
            videoView.pause();
        }
        animOff = new TVOffAnimation();
        animOff.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The container is hidden only when the close animation ends, so the animation
                // stays visible while it plays.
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
        if (!expandTop.isExpand()) {
            expandTop.expand();
        }
        loadingView.setVisibility(View.GONE);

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
        if (animOff != null) {
            animOff.cancel();
        }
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
                // The container becomes visible as the open animation starts, not before it.
                llVideo.setVisibility(View.VISIBLE);
            }
        });
        llVideo.startAnimation(animOn);
        showFullScreenImg(true);
        // The mic-link icon and grid follow showRTCBtn each time the video opens.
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
            ivFullScreen.setVisibility(View.GONE);
        } else {
            if(!isUGCRoom()){
                ivFullScreen.setVisibility(View.VISIBLE);
            }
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
            // The timer is cancelled and restarted so the 5 s hide countdown begins again on every
            // show.
            showFullScreenTimer.cancel();
            showFullScreenTimer.start();
        }
    }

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
            // The timer is cancelled and restarted so the back button hides 5 s after the last
            // show.
            showExitFullScreenTimer.cancel();
            showExitFullScreenTimer.start();
        }
    }

    /**
     * 切换全屏/非全屏播放
     */
    private void switchScreen(boolean isFull) {

        // A null tvLoading means the video views are not set up yet, so nothing is switched.
        if(tvLoading == null) {
            return;
        }
        if (isFull) {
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
            // In full screen the player is rotated 90 degrees and fills the parent.
            videoView.setPlayerRotation(90);

            ivFullScreen.setVisibility(View.GONE); // 隐藏全屏按钮
            rlVideoBack.setVisibility(View.VISIBLE); // 显示返回按钮
            // Likes are disabled while in full screen and re-enabled when leaving it.
            periscopeLayout.setEnable(false); // 播放器全屏后点赞布局不可点击

            // 显示返回按钮，且启动计时器
            showExitFullScreenImg(true);

            gvRtc.setVisibility(View.GONE);
             setRtcVisibleState(true);
        } else {
            isFullScreen = false;
            tvLoading.setVisibility(View.VISIBLE);

            // 播放器退出全屏后，其他布局显示
            expandTop.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.VISIBLE);
            // View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, so this clears the
            // full-screen flag.
            getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp_;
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

            // The mic-link grid comes back after full screen only when the button is enabled.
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
        int len = anchorDataList.size();
        for (int i = 0; i < len; i++) {
            if (customAttachment.getAnchorpersonId().equals(anchorDataList.get(i).getAnchorpersonId()) && anchorDataList.get(i).getAnchorAccountPo() != null) {
                for (int j = 0; j < anchorDataList.get(i).getAnchorAccountPo().size(); j++) {
                    String mType = customAttachment.getPresentType();
                    // The gift's present type picks the account. Types other than "JF" and "XNB"
                    // change nothing.
                    if ("JF".equals(mType)) {
                        try {
                            if ("JF".equals(((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).getMoneyType())) { //积分
                                // Each gift adds cost × count. For example, summoney "500" with
                                // cast 10 and num 3 gives "530".
                                int sum = Integer.valueOf(((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).getSummoney());
                                sum += customAttachment.getPresentCast() * customAttachment.getPresentNum();
                                if (i == curPagePosition) tvScoreNum.setText(StringUtils.formatScore(String.valueOf(sum)));
                                ((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).setSummoney(String.valueOf(sum));
                                YLog.i("sum JF = " + StringUtils.formatScore(String.valueOf(sum)));
                                pagerAdapter.notifyDataSetChanged();
                                // The method returns after the first matching account, so at most
                                // one account of one anchor changes per gift.
                                return;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if ("XNB".equals(mType)) {
                        try {
                            if ("XNB".equals(((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).getMoneyType())) { //XNB数
                                int sum = Integer.valueOf(((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).getSummoney());
                                sum += customAttachment.getPresentCast() * customAttachment.getPresentNum();
                                if (i == curPagePosition) tvRmbNum.setText(StringUtils.formatScore(String.valueOf(sum)));
                                ((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).setSummoney(String.valueOf(sum));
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
        return message.getSessionType() == SessionTypeEnum.ChatRoom
                && message.getSessionId() != null
                && message.getSessionId().equals(roomId);
    }

    public boolean isUGCMessage(IMMessage message) {
        // The room compared against swaps: roomId when this is a UGC room, otherwise the separate
        // ugcRoomId.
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
        NIMClient.getService(
                ChatRoomService.class)
                .exitChatRoom(
                        roomId);
        // The UGC room is exited only when an id was set. The main room is always exited.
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

        NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(new RequestCallbackWrapper<ChatRoomInfo>() {
            @Override
            public void onResult(int i, ChatRoomInfo chatRoomInfo, Throwable throwable) {
                // A roomBaseNum of -1 means the base count is not known yet, and the display is
                // left untouched until it is. For example, 50 online plus a base of 1000 shows
                // 1050.
                if (chatRoomInfo != null && roomBaseNum != -1) {
                    onLineNum = chatRoomInfo.getOnlineUserCount() + roomBaseNum;
                    YLog.d("在线人数：" + chatRoomInfo.getOnlineUserCount() + " + " + roomBaseNum);
                    tvOnlineNum.setText(StringUtils.formatScore(String.valueOf(onLineNum)));
                    // Only room type 21 also pushes the count into the anchor pager.
                    if (21 == roomType) {
                        pagerAdapter.setData(onLineNum);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

}
