package com.dravovel.xlyt.module.live.chatroom;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.rtc.RTCApi;
import com.dravovel.xlyt.Api.rtc.RTCRoomTokenBean;
import com.dravovel.xlyt.Api.subscribe.SubscribeApi;
import com.dravovel.xlyt.Api.topic.bean.RedPaperBean;
import com.dravovel.xlyt.Api.topic.bean.TripleBean;
import com.dravovel.xlyt.Api.topic.bean.WelfareInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.NetworkEvent;
import com.dravovel.xlyt.module.guard.BuyGuardEvent;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;
import com.dravovel.xlyt.module.lottery.triple.LotteryFragment;
import com.dravovel.xlyt.module.lottery.triple.RedPackFragment;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.lottery.triple.TriplePagerAdapter;
import com.dravovel.xlyt.module.lottery.triple.WelfareFragment;
import com.dravovel.xlyt.module.mine.subscribe.SubscribeEvent;
import com.dravovel.xlyt.module.nim.periscope.PeriscopeLayout;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.view.InnerViewPager;
import com.dravovel.xlyt.view.indicator.SquareIndicator;
import com.qiniu.droid.rtc.QNRTCManager;
import com.qiniu.droid.rtc.QNRTCSetting;
import com.qiniu.droid.rtc.QNRemoteAudioCallback;
import com.qiniu.droid.rtc.QNRemoteSurfaceView;
import com.qiniu.droid.rtc.QNRoomEventListener;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener,
        GiftFragment.OnGiftSendListener, TripleOnClickListener {

    protected String status = "2";
    protected TripleBean tripleBean = new TripleBean();
    private LinearLayout tripleLl;
    private InnerViewPager tripleViewPager;
    private LinearLayout tripleIndicator;
    private TriplePagerAdapter triplePagerAdapter;
    private int tripleCount;
    private int triplePosition;
    private String lotteryId;
    protected RedPaperBean redPaperBean;
    protected WelfareInfoBean welfareBean;
    private List<Fragment> fragments = new ArrayList<>();
    private int updateLottery = 0;
    private boolean isIMOpenLottery = true;
    private Handler tripleHandler = new Handler();

    private void setTripleData() {
        tripleIndicator.removeAllViews();

        // A full rebuild happens when the lottery is being refreshed (updateLottery == 1) or there
        // is no lottery. Otherwise the lottery page at index 0 is kept and only the red-packet and
        // welfare pages after it are dropped, so they can be re-added below.
        if (updateLottery == 1 || tripleBean.getLotteryInfoBean() == null) {
            fragments.clear();
            tripleViewPager.removeAllViews();
        } else if (tripleBean.getLotteryInfoBean() != null) {
            if (fragments.size() == 2) {
                fragments.remove(1);
            } else if (fragments.size() == 3) {
                // Index 2 is removed before index 1 so the second removal still points at the
                // intended page.
                fragments.remove(2);
                fragments.remove(1);
            }
        }
        // The lottery page is added only while status is "2" or "3" and on a refresh. That keeps
        // it first in the list, ahead of red packet and welfare.
        if (("2".equals(status) || "3".equals(status)) && tripleBean.getLotteryInfoBean() != null && updateLottery == 1) {
            lotteryId = tripleBean.getLotteryInfoBean().getLotteryId();
            LotteryFragment lotteryFragment = new LotteryFragment();
            lotteryFragment.setData(this, tripleBean.getLotteryInfoBean());
            fragments.add(lotteryFragment);
        }

        if (tripleBean.getRedPaperBean() != null) {
            // An anchor (role 1) never gets a page for their own red packet; the packet is cleared
            // from tripleBean instead. The owner is read from the redPaperBean field, not from
            // tripleBean.
            if (UserInfo.getUser().getRole() == 1 && UserInfo.getUser().getAnchorpersonId().equals(redPaperBean.getAnchorpersonId())) {
                tripleBean.setRedPaperBean(null);
            } else {
                RedPackFragment redPackFragment = new RedPackFragment();
                redPackFragment.setData(this, isXLRoom());
                fragments.add(redPackFragment);
            }
        }
        if (tripleBean.getWelfareInfoBean() != null) {
            // Same rule as the red packet: an anchor's own welfare is cleared rather than shown.
            if (UserInfo.getUser().getRole() == 1 && UserInfo.getUser().getAnchorpersonId().equals(welfareBean.getAnchorpersonId())) {
                tripleBean.setWelfareInfoBean(null);
            } else {
                WelfareFragment welfareFragment = new WelfareFragment();
                welfareFragment.setData(this, isXLRoom());
                fragments.add(welfareFragment);
            }
        }
        // The lottery detail opens by itself only for status "2" on a refresh. The lottery status
        // must be "3", or "0" while isIMOpenLottery is set. No layout is passed because no tap
        // started it.
        if ("2".equals(status) && updateLottery == 1
                && tripleBean.getLotteryInfoBean() != null
                && ("3".equals(tripleBean.getLotteryInfoBean().getStatus())
                || ("0".equals(tripleBean.getLotteryInfoBean().getStatus()) && isIMOpenLottery))) {
            showUserLotteryInfo(null, tripleBean.getLotteryInfoBean().getLotteryId(),
                    tripleBean.getLotteryInfoBean().getAnchorId(), tripleBean.getLotteryInfoBean().getAnchorName());
        }
        if (fragments.size() > 0) {
            tripleLl.setVisibility(View.VISIBLE);
            // One page gives the indicator a count of 0, while several pages pass their real
            // count. For example, lottery plus red packet gives 2.
            if (fragments.size() == 1) {
                tripleCount = 0;
            } else {
                tripleCount = fragments.size();
            }
            if (tripleViewPager != null) {
                tripleViewPager.addOnPageChangeListener(new SquareIndicator(this, tripleIndicator,
                        tripleCount, 12, 3));
                // A limit of 3 covers all three page kinds, so none is destroyed while paging.
                tripleViewPager.setOffscreenPageLimit(3);
                // The adapter is built once around the same fragments list, so later calls only
                // notify it of the edited list and jump back to the first page.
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
                // Pending callbacks are cleared first so repeated calls leave only one auto-scroll
                // timer running. The first step fires after 5 s.
                tripleHandler.removeCallbacksAndMessages(null);
            }
            tripleHandler.postDelayed(runnableForViewPager, 5 * 1000);

        } else {
            tripleLl.setVisibility(View.GONE);
        }
    }

    private String ugcAnchorId = "";
    private boolean enterUGCRoomSuccess = false;
    private ImageView redIv = null;
    private ImageView welfareIv = null;
    private boolean clickRedpager = false;
    private boolean clickWelfare = false;

    @Override
    public void tripleOnClick(String tripleType, RelativeLayout lotteryRl, ImageView iv) {
        // Tag "0" is lottery, "1" red packet and "2" welfare; any other value is ignored. The
        // tapped view is kept so it can be re-enabled when the user is sent to log in.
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

    public void redPaperOnClick() {
        // The red-packet token is reset before every attempt.
        Constants.curRedToken = "";
        if (UserInfo.isLogin()) {
            // Only type 1 with ifUserCanRob == 1 opens the packet dialog, which in an XL room
            // carries the anchor's name and icon. Every other case robs directly.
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

    public void welfareOnClick() {
        Constants.curToken = "";
        // Login here is judged by Constants.userMode and Constants.isLogin rather than
        // UserInfo.isLogin().
        if (Constants.userMode != null && Constants.isLogin) {
            // Type 1 with ifUserCanRob == 1 opens the welfare dialog; anything else robs directly.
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

    private QNRTCManager mRTCManager;

    private void initRTCManager() {
        // The RTC session is audio only, with video disabled.
        QNRTCSetting setting = new QNRTCSetting();
        setting.setVideoEnabled(false);
        setting.setAudioEnabled(true);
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
                // Remote streams are subscribed only while this user is in the online queue. The
                // queue view is refreshed in every case.
                if (inOnlineQueue() && mRTCManager != null) {
                    mRTCManager.subscribe(s);
                    mRTCManager.addRemoteAudioCallback(s, new QNRemoteAudioCallback() {
                        @Override
                        public void onRemoteAudioAvailable(String s, ByteBuffer byteBuffer,
                                                           int size, int bitsPerSample,
                                                           int sampleRate, int numberOfChannels) {
                            // The audio callback only logs each buffer's size and format.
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
                // No surface view is supplied, since video is disabled.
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
                // Unsubscribing mirrors the subscribe rule above: it happens only while in the
                // queue.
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
        mRTCManager.initialize(this, setting);

    }

    private RTCFragment rtcFragment;

    /**
     * 初始化连麦组件
     */
    private void initRTCFragment() {
        // The RTC room id defaults to ugcRoomId, but a UGC room uses roomId itself.
        String rtcId = ugcRoomId;
        if (isUGCRoom()) {
            rtcId = roomId;
        }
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

            @Override
            public void exitRTC() {
                // The queue state and its view are reset before publishing stops. Then the
                // anchor's stream is unsubscribed and the normal views are restored.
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

            @Override
            public void onApplyClick() {
                // Applying needs a login first and then a successful UGC room entry; until then
                // the user only gets a toast.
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

    private void joinRTC(String ugcRoomId) {
        // Guests are identified by Constants.MAC, and logged-in users by their user id.
        String userId = Constants.MAC;
        // Source "1" marks a UGC room and "0" any other room.
        String source = "0";
        if (isUGCRoom()) {
            source = "1";
        }
        if (UserInfo.isLogin()) {
            userId = UserInfo.getUser().getId();
        }
        new RTCApi().getRoomToken(this, source, ugcRoomId, userId,
                new CallBack<RTCRoomTokenBean>(this) {
                    @Override
                    public void onNull() {
                        super.onNull();
                    }

                    @Override
                    public void onResultOk(RTCRoomTokenBean bean) {
                        super.onResultOk(bean);
                        // The room is joined only when the response carries an object with a
                        // token.
                        if (bean.getObject() != null) {
                            mRTCManager.joinRoom(bean.getObject().getRoomToken());
                        }
                    }
                });
    }

    private void sendHeart() {
        // A 333 ms timer (1000 / 3 in integer division) whose interval exceeds its length. Each
        // finish adds a heart and starts a new timer, so roughly three hearts a second keep
        // coming.
        CountDownTimer count = new CountDownTimer(1000 / 3, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                periscopeLayout.addHeart();
                sendHeart();
            }
        };
        count.start();
    }

    private void addSubscribe() {
        // Success adds 1 to the cached column count and posts a SubscribeEvent. This activity also
        // receives that event and updates its own button.
        new SubscribeApi().addSubscribe(context, columnId, "8", new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean o) {
                super.onResultOk(o);
                if (o != null) {
                    YToast.shortToast(context, "订阅成功！");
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

    private void removeSubscribe() {
        // Success subtracts 1 from the cached column count and posts a removal SubscribeEvent.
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

    protected void checkSubscribeStatus() {
        new SubscribeApi().columnIsSubscribed(context, columnId, "8", new CallBack<BaseBean>(context) {
            @Override
            public void onResultOk(BaseBean o) {
                super.onResultOk(o);
                // The tag records the state: "1" means subscribed, "0" means not. An error reply
                // is read as not subscribed.
                tvSubscribe.setTag("1");
                tvSubscribe.setText("已订阅");
                if (!isXLRoom()) {
                    // XL rooms keep their own button background; only other rooms switch
                    // drawables.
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

    @Subscribe
    public void onEvent(FollowEvent event) {
        // Following the anchor or buying a guard changes the anchor data, so it is fetched again.
        getAnchorInfo(false);
    }

    @Subscribe
    public void onEvent(BuyGuardEvent event) {
        getAnchorInfo(false);
    }

    protected void initVideoLive() {
        YLog.i("videoUrl = " + videoUrl);
        videoView.setVideoPath(videoUrl);
        loadingView.setVisibility(View.VISIBLE);

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // The audio player is paused once video is ready, so the two never play together.
                MyPlayer.getInstance(context).mPause();
                loadingView.setVisibility(View.GONE);
                videoView.start();
                if (isFullScreen) {
                    // Full screen plays the video rotated by 90 degrees.
                    videoView.setPlayerRotation(90);
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                YLog.e("===onError====code====" + what);
                // The spinner comes back only while the video area is shown. Returning true marks
                // the error as handled.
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
        if (isUGCRoom()) {
            ivFullScreen.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(NetworkEvent event) {
        if (llVideo.getVisibility() == View.VISIBLE) {
            // Type 0 shows the loading view. Any other type reloads the stream from videoUrl and
            // starts it again.
            if (event.getType() == 0) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
                videoView.setVideoPath(videoUrl);
                videoView.start();
            }
        }
    }

    protected IjkVideoView videoView;
    protected ImageView ivFullScreen;
    protected RelativeLayout rlVideoBack;
    protected RelativeLayout llVideo;
    protected boolean isFullScreen;
    protected String videoUrl;

    protected View loadingView;
    protected TextView tvLoading;
    protected TextView tvSubscribe;
    protected PeriscopeLayout periscopeLayout;
    protected Context context;

    protected String columnId;
    protected String roomId;
    protected String ugcRoomId;
}
