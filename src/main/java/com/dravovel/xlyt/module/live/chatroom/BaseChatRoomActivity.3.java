package com.dravovel.xlyt.module.live.chatroom;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.nim.NimApi;
import com.dravovel.xlyt.Api.nim.mode.NimUserBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.nim.custom.CustomMsgUtil;
import com.dravovel.xlyt.module.nim.helper.IMHelper;
import com.dravovel.xlyt.view.RoundProgressBar;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;
import me.kaelaela.verticalviewpager.transforms.DefaultTransformer;

public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener,
        GiftFragment.OnGiftSendListener, TripleOnClickListener {
    protected RoundProgressBar pbRound;
    protected TextView tvTopTitle;
    protected ProgressBar progressBar;
    protected View adhubTag;
    protected LinearLayout llRmb;
    protected LinearLayout llScore;
    protected RelativeLayout praiseLayout;
    protected ImageView imgGuardFirst;
    protected ImageView imgGuardSecond;
    protected ImageView imgGuardThird;
    protected ImageView imgGuardEmpty;
    protected RelativeLayout guardRl;
    protected RelativeLayout pbLayout;
    protected ImageView imgPbCover;
    protected Animation rotateAnim;
    protected TextView tvTagVote;
    protected TextView tvTagContent;
    protected TextView tvTagTopic;
    protected TextView tvTagEvent;
    protected TextView tvTagShop;
    protected RelativeLayout rltri1;
    protected ImageView ivTri1;
    protected RelativeLayout rltri2;
    protected ImageView ivTri2;
    protected RelativeLayout rltri3;
    protected ImageView ivTri3;
    protected RelativeLayout rltri4;
    protected ImageView ivTri4;
    protected RelativeLayout rltri5;
    protected ImageView ivTri5;
    protected LinearLayout guardLayout;
    protected PtrClassicFrameLayout ptrFrameLayout;
    protected LinearLayout llOnline;
    protected ImageView imgSignal;
    protected FrameLayout frameLayout;
    protected View seekBarLayout;
    /**
     * This field is static, so every instance of this class shares one reference, and the last
     * initNewView call sets it.
     */
    protected static VerticalViewPager resInfoViewPager;
    protected NewChatRoomResInfoAdapter resInfoPagerAdapter;
    protected LinearLayout resInfoLayout;
    protected String roomId;
    protected String ugcRoomId;
    protected AbortableFuture<EnterChatRoomResultData> enterRequest;
    /**
     * The default 1 makes a room XL-only until the value is changed.
     */
    protected int roomType = 1;
    protected boolean hasEnterSuccess = false;
    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<>();
    protected AutoScrollHandler resInfoAutoSkipHandler;
    protected int scrollDuration = 800;
    protected Context context;
    /**
     * The default "2" shows the live layout in initStatus. The praise bar is added unless the room
     * is UGC.
     */
    protected String status = "2";
    protected int fId = 0;
    protected String lastId = "0";
    protected String lastReplyTime = "";
    protected ImageView ugcBg;
    protected ImageView closeIv;
    protected LinearLayout topLL;
    protected SimpleDraweeView audioGifIv;
    protected CountDownTimer seekTimer;
    private boolean enterUGCRoomSuccess = false;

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
        // The tag buttons start disabled. Clicks are delivered only after they are enabled.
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

    protected void initNewView() {
        ImageView imgExit = (ImageView) findViewById(R.id.img_exit);
        imgExit.setOnClickListener(this);
        rotateAnim = AnimationUtils.loadAnimation(context, R.anim.tips);
        imgPbCover = (ImageView) findViewById(R.id.img_pb_cover);
        imgPbCover.startAnimation(rotateAnim);
        // Each step of the chain is checked, so a missing entity, an empty logo list or a null
        // first logo leaves the cover without a loaded image.
        if (Constants.curEntity != null && Constants.curEntity.getLogoList() != null &&
                !Constants.curEntity.getLogoList().isEmpty() &&
                Constants.curEntity.getLogoList().get(0) != null)
            YPic.with(this)
                    .into(imgPbCover)
                    .resize(24, 24)
                    .placeHolder(R.drawable.default_no)
                    .shape(YPic.Shape.CIRCLE)
                    .load(((ImgListBean) Constants.curEntity.getLogoList().get(0)).getUrl());
        pbRound = (RoundProgressBar) findViewById(R.id.pb_round);
        llRmb = (LinearLayout) findViewById(R.id.ll_rmb);
        llScore = (LinearLayout) findViewById(R.id.ll_score);
        LinearLayout llPraise = (LinearLayout) findViewById(R.id.ll_praise);
        llRmb.setOnClickListener(this);
        llScore.setOnClickListener(this);
        llPraise.setOnClickListener(this);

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
                    int beforeCount = resInfoPagerAdapter.getItemIndexForPosition(i);
                    int startIndex = resInfoPagerAdapter.getStartPageIndex();
                    i = startIndex + beforeCount;
                    resInfoViewPager.setCurrentItem(i, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // 0 is idle, 1 is dragging and 2 is settling. Auto-scroll pauses while the user
                // drags and resumes once the pager is idle. Settling leaves the flag unchanged.
                switch (i) {
                    case 0:
                        // The listener is registered before resInfoAutoSkipHandler is created, so
                        // the null checks cover callbacks that arrive before then.
                        if (resInfoAutoSkipHandler != null)
                            resInfoAutoSkipHandler.pause = false;
                        break;
                    case 1:
                        if (resInfoAutoSkipHandler != null)
                            resInfoAutoSkipHandler.pause = true;
                        break;
                    case 2:
                        break;
                }
            }
        });
        // The scroll duration is applied before the auto-scroll handler starts driving the pager,
        // so automatic page changes also take scrollDuration (800 ms by default).
        setViewPagerSpeed(resInfoViewPager, scrollDuration);
        resInfoAutoSkipHandler = new AutoScrollHandler(this, resInfoViewPager);

        imgGuardEmpty = (ImageView) findViewById(R.id.img_guard_empty);
        guardLayout = (LinearLayout) findViewById(R.id.guard_layout);
        guardRl = (RelativeLayout) findViewById(R.id.rl_guard);
        imgGuardFirst = (ImageView) findViewById(R.id.img_guard_first);
        imgGuardSecond = (ImageView) findViewById(R.id.img_guard_second);
        imgGuardThird = (ImageView) findViewById(R.id.img_guard_third);
    }

    protected void initUgcView() {
        audioGifIv = (SimpleDraweeView) findViewById(R.id.iv_audio_gif);
        ugcBg = (ImageView) findViewById(R.id.iv_ugc_bg);
        topLL = (LinearLayout) findViewById(R.id.ll_top);
        topLL.setBackgroundResource(R.drawable.bg_ugc_top_gradient_trans);
        // This is the same img_exit view that initNewView binds, here kept in closeIv.
        closeIv = (ImageView) findViewById(R.id.img_exit);
        closeIv.setOnClickListener(this);
    }

    /**
     * Room type 11 is both a UGC room and an XL room. Type 1 is XL only and type 21 is UGC only.
     */
    private boolean isUGCRoom() {
        return roomType == 11 || roomType == 21;
    }

    private boolean isXLRoom() {
        return roomType == 11 || roomType == 1;
    }

    /**
     * Guests use Constants.MAC as the IM account id. Logged-in users use their own id. A
     * successful create logs in to IM, which enters both rooms again. onNull only logs and does
     * not retry.
     */
    private void createImUser() {
        String accid = Constants.MAC;
        if (Constants.isLogin && Constants.userMode != null)
            accid = Constants.userMode.getId();
        // 创建App上的用户
        new NimApi().createUser(this, accid, new CallBack<NimUserBean>(this) {
            @Override
            public void onResultOk(NimUserBean entity) {
                super.onResultOk(entity);
                YLog.i("==IM 生成新的token成功===");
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
        IMHelper.imLogin(id, token, new IMHelper.LoginCallBack() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Every successful IM login re-creates the message fragment and then tries the UGC
                // room as well.
                enterRoom(true);
                enterUGCRoom();
            }

            // Login failures and exceptions are ignored, so no room is entered on that path.
            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Any running timer is cancelled first, so only one timer can hide the seek bar. The 1000 ms
     * ticks do nothing. Only the finish after 5000 ms matters.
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
     * Status "3" shows the comment list in place of the live views. The paging cursors are reset
     * before the first page is fetched.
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
            // These are the same starting values the fields are declared with, so the list always
            // restarts from the first page.
            fId = 0;
            lastId = "0";
            lastReplyTime = "";
            getCommentList();
        } else {
            llOnline.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            ptrFrameLayout.setVisibility(View.GONE);
            pbLayout.setVisibility(View.GONE);

            // The praise bar is shown only for status "2" outside UGC rooms. In that case
            // imgSignal keeps whatever visibility it already had.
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
        if (needInitFragment)
            initMessageFragment();
        hasEnterSuccess = false;    // 每次进入房间前标记恢复默认false
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        if (Constants.userMode != null && Constants.isLogin) {
            data.setNick(Constants.userMode.getNickName());//设置昵称
        } else {
            data.setNick("游客");
        }
        data.setNotifyExtension(CustomMsgUtil.getInstance().getUserInfoMap(UserInfo.isGuardAnchor(anchorDataList)));//通知字段
        enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 3);
        enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // onLoginDone runs in all three callbacks, so loading ends whatever the outcome.
                onLoginDone();
                getChatRoomOnlineNumber();
                hasEnterSuccess = true;
                // For room type 11 the main room counts as the UGC room too, so entering it also
                // sets enterUGCRoomSuccess.
                if (isUGCRoom())
                    enterUGCRoomSuccess = true;
                YLog.i("chat room 进入聊天室成功 ");
            }

            @Override
            public void onFailed(int code) {
                YLog.i("enter chat room failed, callback code=" + code);
                onLoginDone();
                YToast.shortToast(context, "进入聊天室失败，正在重试...");
                // Only codes 1000 and 302 start the recovery path. It creates a new IM user and
                // logs in again, which re-enters both rooms. Other codes only show the toast.
                if (code == 1000 || code == 302) {
                    createImUser();
                }
            }

            @Override
            public void onException(Throwable exception) {
                onLoginDone();
                // A null roomId gets a different message. Either way the activity finishes.
                if (roomId == null)
                    YToast.shortToast(context, "进入详情页失败!");
                else
                    YToast.shortToast(context, "进入聊天室异常!");
                YLog.i("onException = " + exception.getMessage());
                finish();
            }
        });
    }

    // 进入UGC聊天室
    private void enterUGCRoom() {
        // A null or empty ugcRoomId skips the UGC room entirely.
        if (!StringUtils.isEmpty(ugcRoomId)) {
            EnterChatRoomData data = new EnterChatRoomData(ugcRoomId);
            if (Constants.userMode != null && Constants.isLogin) {
                data.setNick(Constants.userMode.getNickName());//设置昵称
            } else {
                data.setNick("游客");
            }
            data.setNotifyExtension(CustomMsgUtil.getInstance().getUserInfoMap(UserInfo.isGuardAnchor(anchorDataList)));//通知字段
            // enterRequest now holds the UGC request, replacing the main-room request stored by
            // enterRoom.
            enterRequest = NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 3);
            enterRequest.setCallback(new RequestCallback<EnterChatRoomResultData>() {
                @Override
                public void onSuccess(EnterChatRoomResultData result) {
                    YLog.i("ugc chat room 进入聊天室成功 ");
                    enterUGCRoomSuccess = true;
                }

                @Override
                public void onFailed(int code) {
                    YLog.i("ugc enter chat room failed, callback code=" + code);
                    // The recovery goes through imLogin, so the main room is entered again as
                    // well, along with a new message fragment.
                    if (code == 1000 || code == 302) {
                        createImUser();
                    }
                }

                @Override
                public void onException(Throwable exception) {
                    // Unlike the main room, a UGC exception is only logged and the activity stays
                    // open.
                    YLog.i("ugc onException = " + exception.getMessage());
                }
            });
        }
    }

}
