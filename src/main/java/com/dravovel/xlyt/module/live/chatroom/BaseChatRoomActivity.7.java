package com.dravovel.xlyt.module.live.chatroom;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.gson.Gson;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.lottery.LotteryApi;
import com.dravovel.xlyt.Api.lottery.LotteryResultBean;
import com.dravovel.xlyt.Api.rtc.RTCApi;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.nim.custom.CustomBaseMode;
import com.dravovel.xlyt.module.nim.custom.CustomMsgType;
import com.dravovel.xlyt.module.nim.custom.RTCIMUserMessageBean;
import com.dravovel.xlyt.module.nim.custom.RTCMessageBean;
import com.dravovel.xlyt.util.Util;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.ExpandLayout;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.qiniu.droid.rtc.QNRTCManager;

/**
 * Base for chat room screens: lottery result dialogs, the height of the expandable top area, and
 * co-hosting state driven by custom chat room messages.
 */
public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener,TripleOnClickListener {
    protected String columnId;
    protected String roomId;
    protected String ugcRoomId;
    protected Context context;
    protected ExpandLayout expandTop;//高度可变的控件

    protected LinearLayout resInfoLayout;

    private AlertDialog lotteryDialog;




    /**
     * 显示个人中奖信息
     */
    private void showUserLotteryInfo(final RelativeLayout lotteryRl, String lotteryId, final String roomId, final String anchorName) {
        // Asks for this user's result for one lottery. Any result dialog already open is closed
        // before the new one replaces it, so at most one is tracked in lotteryDialog.
        new LotteryApi().getUserLotteryInfo(this, lotteryId, roomId, columnId, UserInfo.getUser().getId(),
                new CallBack<LotteryResultBean>(this) {
                    @Override
                    public void onResultOk(LotteryResultBean result) {
                        if (lotteryDialog != null && lotteryDialog.isShowing()) {
                            lotteryDialog.dismiss();
                        }
                        // XL rooms and other rooms use different dialog layouts but get the same
                        // follow, subscribe, guard and badge state.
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
                        // On error or an empty reply, the lottery view is enabled again so it can
                        // be tapped again.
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

        // One info row is 32dp, converted to pixels for this screen; at density 2.0 that is 64px.
        int resHeight = Util.dip2px(context, 32.0F);
        // Only visible RelativeLayout children are counted; this sets which branch below runs.
        int count = getVisibilityCount(resInfoLayout);
        YLog.i("count height = " + count);
        //收到IM消息
        if (isIM) {
            //msgTag为1且count=1，则把高度加上32
            if ("1".equals(msgTag) && count == 1) {
                expandTop.setViewHeight(expandTop.getViewHeight() + resHeight, true);
            }
            //如果count=0，直接减去32
            if (count == 0) {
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
        // Counts only direct children that are RelativeLayouts and VISIBLE. INVISIBLE, GONE,
        // nested or other view types are not counted.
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




    private String ugcAnchorId = "";
    private QNRTCManager mRTCManager;
    private ImageView ivRtc;
    private GridView gvRtc;
    private RTCFragment rtcFragment;
    private RTCOnlineAdapter rtcOnlineAdapter;
    private boolean isOnline = false;
    private boolean showRTCBtn = false;
    private String rtcLiveStatus = "0";


    /**
     * ugc聊天室 解析自定义消息
     */
    private void handleUGCCustomMessage(ChatRoomMessage message) {
        // The remote extension is turned back into JSON so Gson can read it as a CustomBaseMode.
        String json = new Gson().toJson(message.getRemoteExtension());
        YLog.i("UGCChatRoom数据变化自定义消息： " + json);
        CustomBaseMode customMsgMode = new Gson().fromJson(json, CustomBaseMode.class);
        String msgType = customMsgMode.getMsgType();
        if (CustomMsgType.MsgType.data.toString().equals(msgType)) {
            // The data type is compared as text, so this matches 63 whether it arrives as a number
            // or a string.
            if (String.valueOf(customMsgMode.getDataType()).equals(String.valueOf(63))) { //在线用户队列，上麦用户队列发生变化
                RTCIMUserMessageBean imUserBean = new Gson().fromJson(customMsgMode.getContent(), RTCIMUserMessageBean.class);
                if (imUserBean != null) {
                    //在线用户数据更新
                    rtcOnlineAdapter.getList().clear();
                    if (imUserBean.getOnlineQueue() != null) {
                        rtcOnlineAdapter.getList().addAll(imUserBean.getOnlineQueue());
                    }
                    rtcOnlineAdapter.notifyDataSetChanged(imUserBean.getFullControlType());
                    //申请列表数据更新
                    rtcFragment.refreshData(imUserBean.getApplyQueue());
                }
            }
        } else if (CustomMsgType.MsgType.action.toString().equals(msgType)) {
            if (String.valueOf(customMsgMode.getActionType()).equals(CustomMsgType.ActionType.rtc.toString())) {
                RTCMessageBean rtcMessageBean = new Gson().fromJson(customMsgMode.getContent(), RTCMessageBean.class);
                // Anchor went offline: RTC is left only by users on the online list, but every
                // user leaves the apply queue.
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
                    rtcLiveStatus = "1";
                    if (isRTCAvailable("1")) {
                        showRTCBtn = true;
                        ivRtc.setVisibility(View.VISIBLE);
                        gvRtc.setVisibility(View.VISIBLE);
                        initRTC();
                    }
                } else if ("2".equals(rtcMessageBean.getType())) { //主播把人抱上麦序
                    // Only the user named in the message publishes and subscribes to the anchor.
                    // If they are still muted or under full control, their audio is muted again
                    // right away. Other users already on mic only subscribe to the new user.
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        mRTCManager.publish();
                        mRTCManager.subscribe(ugcAnchorId);
                        rtcFragment.setIsInQueue(true);
                        rtcFragment.showInQueue();
                        YToast.shortToast(this, "主播已抱您上麦");
                        if (isMuted()) {
                            mRTCManager.muteLocalAudio(true);
                        }
                    } else if (inOnlineQueue()) {
                        mRTCManager.subscribe(rtcMessageBean.getUserId());
                    }
                } else if ("3".equals(rtcMessageBean.getType())) { //主播把人控麦
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        mRTCManager.muteLocalAudio(true);
                        YToast.shortToast(this, "您已被主播控麦");
                    }
                    YLog.i("userId=" + rtcMessageBean.getUserId() + "的用户被控麦了");
                } else if ("4".equals(rtcMessageBean.getType())) { //主播踢人下麦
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
                        // Control is lifted only if isMuted() no longer holds for this user; a
                        // personal mute or full control keeps audio off.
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
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        mRTCManager.unpublish();
                        mRTCManager.unsubscribe(ugcAnchorId);
                        rtcFragment.exitRTC();
                    } else if (inOnlineQueue()) {
                        mRTCManager.unsubscribe(rtcMessageBean.getUserId());
                    }
                    // After someone leaves the mic, the online queue is reloaded from the server
                    // rather than edited here.
                    updateRTCOnlineQueue();
                } else if ("9".equals(rtcMessageBean.getType())) {  //主播全员控麦
                    rtcOnlineAdapter.notifyDataSetChanged("1");
                    if (inOnlineQueue()) {
                        mRTCManager.muteLocalAudio(true);
                    }
                } else if ("10".equals(rtcMessageBean.getType())) { //主播取消全员控麦
                    rtcOnlineAdapter.notifyDataSetChanged("0");
                    if (inOnlineQueue()) {
                        // Same rule as type "5": audio is unmuted only if this user is not still
                        // muted.
                        if (!isMuted()) {
                            mRTCManager.muteLocalAudio(false);
                        }
                    }
                } else if ("11".equals(rtcMessageBean.getType())) { //主播踢人下麦序，playqueue的移除.
                    if (UserInfo.isLogin() && UserInfo.getUser().getId().equals(rtcMessageBean.getUserId())) {
                        rtcFragment.leaveQueue();
                        YToast.shortToast(this, "你已被主播踢出麦序");
                    }
                }
            }
        }

    }

    private String getFormatVideoUrl(String videoUrl) {
        if (StringUtils.isNotEmpty(videoUrl) && videoUrl.contains("stream.example/live")) {
            videoUrl = videoUrl.replace("https://", "rtmp://").replace("http://", "rtmp://").replace(".m3u8", "");
        }
        YLog.i("getFormatVideoUrl = " + videoUrl);
        return videoUrl;
    }

    private boolean inOnlineQueue() {
        for (RTCQueueListBean.RTCQueueBean rtcQueueBean : rtcOnlineAdapter.getList()) {
            if (rtcQueueBean.getUserId().equals(UserInfo.getUser().getId())) {
                return true;
            }
        }
        return false;
    }

    private boolean isMuted() {
        for (RTCQueueListBean.RTCQueueBean rtcQueueBean : rtcOnlineAdapter.getList()) {
            // && binds tighter than ||. So full control type "1" makes this true whenever the list
            // has at least one entry, whoever that entry is. An empty list always gives false.
            if (rtcQueueBean.getUserId().equals(UserInfo.getUser().getId())
                    && ("1".equals(rtcQueueBean.getMuteType()) || "2".equals(rtcQueueBean.getMuteType()))
                    || "1".equals(rtcOnlineAdapter.getFullControlType())) {
                return true;
            }
        }
        return false;
    }

    private boolean inPublishingQueue() {
        // True only if the RTC manager lists this user's id among the users who are publishing.
        if (mRTCManager != null && mRTCManager.getPublishingUserList() != null && mRTCManager.getPublishingUserList().size() > 0) {
            for (int i = 0; i < mRTCManager.getPublishingUserList().size(); i++) {
                if (mRTCManager.getPublishingUserList().get(i).equals(UserInfo.getUser().getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateRTCOnlineQueue() {
        // For UGC rooms the RTC queue is keyed by roomId; otherwise ugcRoomId is used.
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
                // An empty or missing queue leaves the adapter list and fullControlType as they
                // were.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    rtcOnlineAdapter.getList().clear();
                    rtcOnlineAdapter.getList().addAll(result.getCon());
                    // Reset before the scan so a user no longer on the list is not still marked
                    // online.
                    isOnline = false;
                    for (RTCQueueListBean.RTCQueueBean rtcQueueBean : result.getCon()) {
                        if (rtcQueueBean.getUserId().equals(UserInfo.getUser().getId())) {
                            isOnline = true;
                        }
                    }
                    if (isOnline && rtcFragment != null) {
                        rtcFragment.setIsInQueue(true);
                        // Publishes only when the RTC button is shown and this user is not already
                        // publishing. This stops a queue refresh from publishing twice.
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



}
