package com.dravovel.xlyt.module.live.chatroom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YTextWatcher;
import com.dravovel.xlyt.Api.live.mode.AnchorAccountBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.topic.bean.TripleBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.fans.ChooseBadgeFragment;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;
import com.dravovel.xlyt.module.live.chatroom.popupwindow.PopupWindowManager;
import com.dravovel.xlyt.module.lottery.anchor.LotteryHistoryActivity;
import com.dravovel.xlyt.module.lottery.anchor.LotteryRevokeActivity;
import com.dravovel.xlyt.module.lottery.anchor.LotterySendActivity;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.nim.gift.GiftControl;
import com.dravovel.xlyt.module.nim.gift.GiftFrameLayout;
import com.dravovel.xlyt.module.nim.gift.GiftScreenControl;
import com.dravovel.xlyt.module.nim.gift.GiftScreenFrameLayout;
import com.dravovel.xlyt.module.nim.periscope.PeriscopeLayout;
import com.dravovel.xlyt.module.nim.welcome.WelcomeControl;
import com.dravovel.xlyt.module.nim.welcome.WelcomeLayout;
import com.dravovel.xlyt.util.AnimationUtil;
import com.dravovel.xlyt.view.ExpandLayout;
import com.dravovel.xlyt.view.InnerViewPager;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;
import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;
import me.kaelaela.verticalviewpager.transforms.DefaultTransformer;

import skin.support.content.res.SkinCompatResources;

public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener, TripleOnClickListener {
    /**
     * Static: all instances share this one reference, and every initView call overwrites it with
     * the pager of the activity that ran last.
     */
    protected static VerticalViewPager viewPager;
    protected RelativeLayout adLayout;
    protected SimpleDraweeView audioGifIv;
    protected AutoScrollHandler autoSkipHandler;
    protected Banner banner;
    protected String broadcastId;
    protected String columnId;
    protected Context context;
    protected EditText editText;
    protected float startX, startY, endX, endY, offsetY;//X轴、Y轴开始位置和结束位置
    protected ExpandLayout expandTop;
    protected FrameLayout frameLayout;
    protected GiftControl giftControl;
    protected GiftScreenControl giftScreenControl;
    private GridView gvRtc;
    protected ImageView imgGift;
    protected ImageView imgPraiseAnim;//鼓掌动画
    protected ImageView imgPraiseFlower;
    protected ImageView imgSignal;
    protected ImageView imgThree;
    protected boolean isFullScreen;
    private ImageView ivMenu;
    private ImageView ivRtc;
    protected View layoutComment;
    protected View layoutSend;
    private PopupWindowManager.ListPopListener listPopListener;
    protected ListView listView;
    protected LinearLayout llOnline;
    protected LinearLayout llRmb;
    protected LinearLayout llScore;
    protected RelativeLayout llVideo;
    protected View loadingView;
    protected LiveChatRoomAnchorInfoAdapter pagerAdapter;
    protected RelativeLayout pbLayout;
    protected PeriscopeLayout periscopeLayout;
    protected RelativeLayout praiseLayout;//鼓掌LAYOUT
    protected String programId;
    protected PtrClassicFrameLayout ptrFrameLayout;
    private RelativeLayout rootView;
    private RTCFragment rtcFragment;
    private FrameLayout rtcLayout;
    private RTCOnlineAdapter rtcOnlineAdapter;
    protected SeekBar seekBar;
    protected View seekBarLayout;
    protected boolean switchStatus;
    private LinearLayout tripleIndicator;
    private LinearLayout tripleLl;
    private InnerViewPager tripleViewPager;
    protected TextView tvCurrentTime;
    protected TextView tvEmpty;
    protected TextView tvOnlineNum;
    protected TextView tvPraiseNum;
    protected TextView tvRmbNum;
    protected TextView tvScoreNum;
    protected TextView tvSend;
    protected TextView tvSubscribe;//订阅专栏按钮
    protected TextView tvTotalTime;
    protected ImageView ugcBg;
    protected IjkVideoView videoView;
    protected WelcomeControl welcomeControl;
    protected int roomType = 1;
    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<>();
    protected int scrollDuration = 800;
    /**
     * This holds an index into anchorDataList (0 to size - 1), not the raw pager position.
     */
    protected int curPagePosition = 0;//复制一个全局 主播位置
    protected String status = "2";
    protected TripleBean tripleBean = new TripleBean();
    /**
     * fId, lastId and lastReplyTime are the comment paging cursors. Their starting values (0, "0",
     * "") are the ones a refresh restores.
     */
    protected int fId = 0;//评论表最后一个评论ID
    protected String lastId = "0";//最后一个评论ID
    protected String lastReplyTime = "";
    private List<RTCQueueListBean.RTCQueueBean> rtcUserList = new ArrayList<>();

    protected void initView() {
        periscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope);
        imgThree = (ImageView) findViewById(R.id.img_list);
        tvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
        tvSubscribe.setOnClickListener(this);
        TextView tvComment = (TextView) findViewById(R.id.tv_comment);
        imgSignal = (ImageView) findViewById(R.id.img_signal);
        // The signal icon keeps a string state in its tag, starting at "0".
        imgSignal.setTag("0");
        praiseLayout = (RelativeLayout) findViewById(R.id.praise_layout);
        imgPraiseFlower = (ImageView) findViewById(R.id.img_praise_flower);
        imgPraiseAnim = (ImageView) findViewById(R.id.img_praise_anim);
        pbLayout = (RelativeLayout) findViewById(R.id.pb_layout);
        pbLayout.setOnClickListener(this);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        seekBarLayout = findViewById(R.id.seek_bar_layout);
        // Returning true marks a long press as handled, so long presses on the seek bar area
        // trigger nothing else.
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
        banner = (com.youth.banner.Banner) findViewById(R.id.banner);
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
        // UGC rooms show online RTC users with a different item layout. Both adapters share
        // rtcUserList, so changes to that list reach the grid.
        if (isUGCRoom()) { //UGC房间
            rtcOnlineAdapter = new RTCOnlineAdapter(BaseChatRoomActivity.this, R.layout.item_rtc_online_ugc, rtcUserList);
        } else {
            rtcOnlineAdapter = new RTCOnlineAdapter(BaseChatRoomActivity.this, R.layout.item_rtc_online, rtcUserList);
        }
        gvRtc.setAdapter(rtcOnlineAdapter);
        gvRtc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping an online user hides the RTC panel, but only once rtcFragment exists.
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
        viewPager = (VerticalViewPager) findViewById(R.id.view_pager);
        viewPager.setPageTransformer(true, new DefaultTransformer());
        // The auto-scroll handler is tied to this activity's pager, and its pause flag is driven
        // by the pager's scroll state below.
        autoSkipHandler = new AutoScrollHandler(BaseChatRoomActivity.this, viewPager);


        listPopListener = new PopupWindowManager.ListPopListener() {

            @Override
            public void onPosSelected(int pos) {
                // Menu positions: 1 is share (no login needed), 2 is red packet, 3 is badge and 4
                // is lottery. Positions 2 to 4 send a logged-out user to login. Any other position
                // does nothing.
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
                        // The lottery screens get "1" for a UGC room and "0" for any other room.
                        String columnType = isUGCRoom() ? "1" : "0";
                        // Status "2" opens either revoke or send, depending on the current
                        // lottery. Status "3" only shows the history. Any other status does
                        // nothing.
                        if ("2".equals(status)) {
                            // A lottery whose own status is "3" is revoked rather than sent again.
                            // The anchor id then comes from that lottery, but the name comes from
                            // the logged-in user.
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

        if (!isUGCRoom()) { //判断UGC房间
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // startY is shared with the UGC listener below. Only one of the two
                            // listeners is installed per room, so they never overwrite each
                            // other's start point.
                            startY = event.getY();
                            if (isFullScreen) {
                                showExitFullScreenImg(false);
                            } else {
                                showFullScreenImg(false);
                            }
                            break;
                        case MotionEvent.ACTION_UP://上滑--隐藏，下滑--显示
                            // A negative offset means the finger moved up. Offsets from -5 to 5
                            // count as a tap and leave the top panel unchanged. In full screen the
                            // swipe is ignored.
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
                    // Returning true from ACTION_DOWN is what makes the view receive the later
                    // ACTION_UP, so this listener consumes every touch on the video.
                    return true;
                }
            });

        }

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

                            // A swipe counts only when it moves more than 50 px and more
                            // horizontally than vertically. For example, from (300,100) to
                            // (200,130): 100 > 50 and 100 > 30, so it is a left swipe and the UGC
                            // background slides in. Vertical swipes are only logged.
                            if ((startX - endX) > 50 && absX > absY) {
                                YLog.d("ACTION_MOVE:  <<<<<<------左滑");
                                //从右边弹出布局
                                ugcBg.setVisibility(View.VISIBLE);
                                audioGifIv.setVisibility(View.VISIBLE);
                                ugcBg.setAnimation(AnimationUtil.moveViewRightToLocation());
                                audioGifIv.setAnimation(AnimationUtil.moveViewRightToLocation());
                                // The "res" scheme with the drawable id as path lets Fresco load
                                // the bundled animated resource and autoplay it.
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

                            if ((startY - endY) > 50 && absX < absY) {
                                YLog.d("ACTION_MOVE:  ------上滑");
                            }

                            if ((endY - startY) > 50 && absX < absY) {
                                YLog.d("ACTION_MOVE:  ------下滑");
                            }

                            break;
                    }
                    return true;
                }
            });

        }

        // The pager scroll time and the delay before refreshing anchor data both use
        // scrollDuration. Changing one without the other changes when the data update lands
        // relative to the animation.
        setViewPagerSpeed(viewPager, scrollDuration);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (1 == roomType) {
            // The room type picks the adapter's type code: 1 gives "2", 11 gives "22", 21 gives
            // "33", and anything else gives "3". The context field must already be set before
            // initView runs, because it is passed here and used for the lottery intents.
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
                    int page = pagerAdapter.getItemIndexForPosition(position);//得到当前位置
                    int newPosition = pagerAdapter.getStartPageIndex() + page;//得到最终的位置
                    viewPager.setCurrentItem(newPosition, true);//切换到指定位置
                }
                // Turns the pager position into an index in anchorDataList. For example, with 3
                // anchors, position 7 gives index 1. anchorDataList must not be empty here,
                // because the modulo divides by its size.
                curPagePosition = position % anchorDataList.size();

                if (autoSkipHandler != null) {
                    // The update waits scrollDuration, the same value given to setViewPagerSpeed.
                    // It reads curPagePosition when it runs, not when the page was chosen, so a
                    // newer selection inside that window decides which anchor is shown.
                    autoSkipHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //每个主播守护信息数据
                            if (!isXLRoom()) {
                                setGuardRankData();
                            }

                            // Only the XNB and JF money types update the counters, and other types
                            // are ignored. Nothing here hides llRmb or llScore, so their
                            // visibility is left as it was before.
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
                switch (state) {
                    // Auto-skipping resumes only when the pager comes to rest. Settling after a
                    // fling does not change the flag.
                    case ViewPager.SCROLL_STATE_IDLE://空闲，如果停止拖动ViewPager将启动自动跳转。
                        if (autoSkipHandler != null) {
                            autoSkipHandler.pause = false;
                        }
                        break;
                    // A user drag pauses the handler so it does not move the page while a finger
                    // is on it.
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
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty field disables sending. Text made only of spaces still enables the
                // button.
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
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Pull checks test listView, not the content view passed in, so load-more and
                // refresh follow how far the comment list has scrolled.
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
                // A refresh resets all three paging cursors before fetching, so the list reloads
                // from the start. Load-more leaves them as they are and continues from the last
                // item.
                fId = 0;
                lastId = "0";
                lastReplyTime ="";
                getCommentList();
            }
        });

        periscopeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds three hearts.
                periscopeLayout.addHeart();//1颗
                periscopeLayout.addHeart();//2颗
                periscopeLayout.addHeart();//3颗
            }
        });
    }
}
