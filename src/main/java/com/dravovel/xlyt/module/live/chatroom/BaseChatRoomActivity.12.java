package com.dravovel.xlyt.module.live.chatroom;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.topic.bean.CampaignBean;
import com.dravovel.xlyt.Api.topic.bean.RedPaperBean;
import com.dravovel.xlyt.Api.topic.bean.ShopBean;
import com.dravovel.xlyt.Api.topic.bean.TopicBean;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.TrackerBean;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.guard.MineGuardDialog;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;
import com.dravovel.xlyt.module.live.chatroom.content.ColumnContentActivity;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.PopupWindowManager;
import com.dravovel.xlyt.module.live.history.ColumnHistoryActivity;
import com.dravovel.xlyt.module.live.rank.RankingActivity;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.nim.gift.GiftControl;
import com.dravovel.xlyt.module.nim.gift.GiftScreenControl;
import com.dravovel.xlyt.module.nim.welcome.WelcomeControl;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.view.DialogShow;
import com.qiniu.droid.rtc.QNRTCManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;

public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener,TripleOnClickListener {

    //竖向viewpager
    protected static VerticalViewPager viewPager;
    //自动换台时间
    protected static int autoScrollTime = 5000;
    //是否跳转了登录页
    protected boolean toLogin;
    private QNRTCManager mRTCManager;
    //自动换台
    protected AutoScrollHandler autoSkipHandler;
    protected AutoScrollHandler resInfoAutoSkipHandler;
    //房间类型
    protected int roomType = 1;
    //上下文
    protected Context context;
    protected IjkVideoView videoView;
    //进度条布局
    protected View seekBarLayout;
    //封面旋转动画
    protected Animation rotateAnim;
    //封面
    protected ImageView imgPbCover;
    //视频按钮
    protected ImageView imgSignal;
    //列表信息
    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<>();
    //禮物
    protected GiftControl giftControl;
    protected GiftScreenControl giftScreenControl;
    protected WelcomeControl welcomeControl;
    protected GiftFragment giftFragment;
    protected String columnId;
    //当前频道状态
    protected String status = "2";
    protected String columnName = "";
    protected String broadcastId;
    protected String programId;
    protected EditText editText;
    //话题package
    protected TopicBean topicBean;
    //投票package
    protected VoteInfoBean voteInfoBean;
    //商品package
    protected ShopBean shopBean;
    //活动package
    protected CampaignBean campaignBean;
    protected PopupWindow topicWindow;
    protected PopupWindow voteWindow;
    protected PopupWindow shopWindow;
    protected PopupWindow eventWindow;
    protected PopupWindowManager popupWindowManager;
    //倒计时
    protected CountDownTimer timer;
    //红包按钮上的标签表示
    private String redPaperAnchorTag = "0";
    private boolean showRedpaperAnchorImg = false;
    private String redPaperAnchorUrl = "";
    private int showBadge = 0;
    private boolean showRTCBtn = false;
    private PopupWindowManager.ListPopListener listPopListener;
    protected RelativeLayout llVideo;
    protected View layoutComment;
    protected LiveChatRoomMsgFragment messageFragment;
    protected ImageView ivTri1, ivTri3, ivTri4, ivTri5;
    private Handler tripleHandler = new Handler();
    private RTCFragment rtcFragment;
    protected Dialog redPaperDialog;
    protected Dialog welfareDialog;
    protected TextView tvSubscribe;
    protected TextView tvTagEvent;
    protected TextView tvTagShop;
    protected TextView tvTagTopic;
    protected TextView tvTagVote;
    protected RedPaperBean redPaperBean;
    private ImageView redIv = null;
    private boolean isLogoutEvent = false;
    /**
     * This flag is set after the first onResume to gate refreshes on later resumes.
     */
    private boolean isNeedRefresh = false;

    /**
     * 显示红包窗
     */
    private void showRedPager(final String anchorName, String anchorUrl) {
        if (DialogShow.redBagResultDialog != null) {
            DialogShow.redBagResultDialog.dismiss();
        }
        if (redIv != null) {
            redIv.setEnabled(true);
        }

        if (Constants.userMode != null && Constants.isLogin) {
            // Logged-in users see the dialog if they have role 0 or are a different anchorperson
            // than the packet's owner, so the owning anchor gets no dialog. When role is not 0,
            // getAnchorpersonId must be non-null.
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
            // Guests see the same dialog, but choosing in it leads to login instead of robbing.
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
     * This is the same flow as the overload above, using mode 1 and without anchor name or image.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_list:
                Intent intent = new Intent(context, ColumnHistoryActivity.class);
                // XL rooms open the history list as type "2", all others as type "3".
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
                // The tag must be non-null. "0" means the audio stream is playing: it is stopped
                // and video is opened.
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
                    // Without this break, the tag just set to "1" would satisfy the next check and
                    // switch straight back to audio.
                    break;
                }
                // "1" means video is on: video is closed and paused, and the current entity's
                // audio URL is played again if one is set.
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
                // Showing the seek bar starts the timer that hides it again. Hiding it needs no
                // timer.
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
            case R.id.iv_menu:
                popupWindowManager.chatRoomMenuWindow(this, layoutComment, isAnchor(),
                        showRedpaperAnchorImg, redPaperAnchorTag, redPaperAnchorUrl, showBadge, status, listPopListener);
                break;
            case R.id.iv_rtc:
                // RTC can only be toggled while the video layout is visible.
                if (llVideo.getVisibility() != View.VISIBLE) {
                    YToast.shortToast(this, "请打开视频直播");
                    return;
                }
                setRtcVisibleState(false);
                break;
            case R.id.root_view:
                setRtcVisibleState(true);
                break;
            case R.id.tv_comment:
                // The tracking source is set before the login check, so it is also set when the
                // user is sent to login.
                TrackerPath.WHERE = 4;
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

            case R.id.tv_tag_topic:
                final TrackerBean trackerTopic = new TrackerBean();
                trackerTopic.setStatus(status);
                trackerTopic.setColumnId(columnId);
                trackerTopic.setProgramId(programId);
                trackerTopic.setTopicId(String.valueOf(topicBean.getId()));
                // The topic popup is created on the first tap and reused on later taps. The arrow
                // under the tag is shown and is hidden again when the popup is dismissed.
                // topicBean must be non-null.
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
                // Unlike topic, shop and event, the vote popup is rebuilt on every tap.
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
                    // A null tag means the subscription state is not yet known, so the tap is
                    // ignored and nothing is tracked. "0" means not subscribed and "1" means
                    // subscribed.
                    if (tvSubscribe.getTag() == null) {
                        return;
                    }
                    if (tvSubscribe.getTag().equals("0")) {
                        addSubscribe();
                    } else if (tvSubscribe.getTag().equals("1")) {
                        removeSubscribe();
                    }
                } else {
                    gotoLogin();
                }
                // The subscribe tap is tracked even when the user was sent to login instead.
                if (null != Constants.curEntity) {
                    UploadUserAction.appTracker(this, columnName, TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "订阅");
                }
                break;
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
            case R.id.ll_score: //积分
                intent = new Intent(context, RankingActivity.class);
                // Ranking types: "JF" for points, "XNB" for coin and "3" for praise count.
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
     * true always hides the RTC fragment. false toggles it, re-attaching it into fl_rtc when
     * showing. commitAllowingStateLoss lets this run after state is saved without throwing, at the
     * cost of losing the transaction on restore.
     */
    private void setRtcVisibleState(boolean forceHide) {
        if (forceHide) {
            if (rtcFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(rtcFragment).commitAllowingStateLoss();
            }
        } else {
            if (rtcFragment != null) {
                if (rtcFragment.isVisible()) {
                    getSupportFragmentManager().beginTransaction().hide(rtcFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_rtc, rtcFragment).show(rtcFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constants.isInChatRoom = true;
        if (llVideo.getVisibility() == View.VISIBLE) {//判断videoView状态
            videoView.start();
        }
        if (Constants.isLogin && Constants.userMode != null) {
            // This is the return from the login page. Anchor info is skipped when status is "3",
            // while resources and subscription state are always reloaded.
            if (toLogin) {//登录返回后重新刷新
                if (!"3".equals(status)) {
                    getAnchorInfo(true);
                }
                getColumnResource(false);
                checkSubscribeStatus();
                toLogin = false;
            } else {
                // This undoes the mute applied in onPause. It applies only when the user is still
                // in the online queue and has not muted themselves.
                if (showRTCBtn && inOnlineQueue() && !isMuted() && mRTCManager != null) {
                    mRTCManager.muteLocalAudio(false);
                }
            }
            if (isNeedRefresh) {
                getAnchorInfo(false);
            }
            // An anchor of this room should not see the welfare or red paper dialogs, so any that
            // are open are closed.
            if (UserInfo.isAnchor(getAnchorPersonList())) {
                if (welfareDialog != null && welfareDialog.isShowing()) {
                    welfareDialog.dismiss();
                }
                if (redPaperDialog != null && redPaperDialog.isShowing()) {
                    redPaperDialog.dismiss();
                }

            }
        } else if (isLogoutEvent) {
            this.enterRoom(true);
            this.getColumnResource(true);
            checkSubscribeStatus();
            if (isNeedRefresh) {
                getAnchorInfo(false);
            }
        }
        // This is false on the first resume and true from the second one on. As a result,
        // getAnchorInfo(false) is never run on the initial entry.
        isNeedRefresh = true;
        //判断当前抢红包是否已被抢
        if (redPaperBean != null && Constants.curAnchorRedbagId.equals(String.valueOf(redPaperBean.getRedgiftbagId()))) {
            redPaperBean.setIfUserCanRob(0);
        }
    }

    /**
     * All teardown runs here rather than in onDestroy, so it happens only on paths that call
     * finish(). videoView must be non-null by then, because stopPlayback is called without a
     * check.
     */
    @Override
    public void finish() {
        super.finish();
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

        this.videoView.stopPlayback();
        if (giftFragment != null) {
            giftFragment.unBindFragment();
        }
        //停掉加载圖動畫
        if (rotateAnim != null) {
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
            // pause is set before the queue is cleared and the field dropped, so no later tick can
            // move the pager.
            autoSkipHandler.pause = true;
            autoSkipHandler.removeCallbacksAndMessages(null);
            autoSkipHandler = null;
        }
        // The resource handler is stopped here only for non-XL rooms. In an XL room its messages
        // stay queued.
        if (resInfoAutoSkipHandler != null && !isXLRoom()) {
            resInfoAutoSkipHandler.pause = true;
            resInfoAutoSkipHandler.removeCallbacksAndMessages(null);
            resInfoAutoSkipHandler = null;
        }
        if (tripleHandler != null) {
            tripleHandler.removeCallbacksAndMessages(null);
        }

        // These static dialog references are cleared so they do not point at this activity after
        // it closes.
        DialogShow.redBagResultDialog = null;
        DialogShow.welfareResultDialog = null;
        TrackerPath.isFromLiveRoom = false;
        TrackerPath.programId = "";
        this.destroyRTC();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The local microphone is muted while the room is in the background. onResume unmutes it
        // again.
        if (showRTCBtn && inOnlineQueue() && mRTCManager != null) {
            mRTCManager.muteLocalAudio(true);
        }
    }


    protected static class AutoScrollHandler extends Handler {
        // 弱引用
        WeakReference<BaseChatRoomActivity> mActivityReference;
        ViewPager mViewPager;
        //是否暂停跳页
        boolean pause = false;

        AutoScrollHandler(BaseChatRoomActivity activity, ViewPager viewPager) {
            this.mActivityReference = new WeakReference<>(activity);
            this.mViewPager = viewPager;
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is held weakly so that queued messages do not keep a finished activity
            // alive. Once it is collected, no further message is posted and the loop dies out.
            BaseChatRoomActivity activity = mActivityReference.get();
            if (activity != null) {
                if (!pause) {
                    this.mViewPager.setCurrentItem(this.mViewPager.getCurrentItem() + 1);
                }
                // The next tick is posted even while pause is true, so pausing only skips the page
                // advance and the loop keeps running. It ends only when the queue is cleared or
                // the activity has been collected. The delay reads the static autoScrollTime on
                // every tick, so a change takes effect from the next message.
                this.sendEmptyMessageDelayed(msg.what, autoScrollTime);
            }
        }

        void startLoop() {
            this.pause = false;
            // Pending messages are dropped first, so calling startLoop twice does not run two
            // loops that would each advance the page.
            this.removeCallbacksAndMessages(null);
            this.sendEmptyMessageDelayed(1, autoScrollTime);
        }

        /**
         * This leaves pause unchanged, so a later startLoop is needed to resume advancing pages.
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
