package com.dravovel.xlyt.module.live.chatroom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.Api.gift.GiftApi;
import com.dravovel.xlyt.Api.gift.RewardSwitchBean;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.AnchorAccountBean;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceBean;
import com.dravovel.xlyt.Api.topic.bean.RedPaperBean;
import com.dravovel.xlyt.Api.topic.bean.TripleBean;
import com.dravovel.xlyt.Api.topic.bean.WelfareInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.UserLevelInfo;
import com.dravovel.xlyt.module.anchor.redpager.RedpaperDetailActivity;
import com.dravovel.xlyt.module.anchor.redpager.SendRedpaperActivity;
import com.dravovel.xlyt.module.guard.MineGuardDialog;
import com.dravovel.xlyt.module.guard.MineGuardDialogXL;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;

/**
 * Shared base for live chat room screens. It holds the column's anchor list and, from it, drives
 * the gift switch and balances, the anchor red paper entry, the guard ranking, the fans badge
 * state, red paper or welfare popups and mic linking (RTC).
 */
public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener, TripleOnClickListener {


    protected String roomId; //云信Id
    protected String columnId; //专栏Id
    protected String broadcastId; //直播Id

    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<>();  //专栏主播列表数据

    protected RelativeLayout guardRl;
    protected LinearLayout guardLayout;
    protected ImageView imgGuardFirst;
    protected ImageView imgGuardSecond;
    protected ImageView imgGuardThird;
    protected ImageView imgGuardEmpty;

    protected TextView tvSubscribe;

    protected LinearLayout llRmb; //人民币
    protected LinearLayout llScore; //积分
    protected TextView tvRmbNum; //人民币金额
    protected TextView tvScoreNum; //积分金额
    protected ImageView imgGift;

    /**
     * Wherever status is "3", the anchor red paper image, red paper and welfare popups are
     * suppressed and showBadge is forced to 0.
     */
    protected String status = "2";

    protected String ugcShareUrl; //ugc链接

    protected boolean bothShow;   // 红包和福利同时存在

    protected TripleBean tripleBean = new TripleBean(); //数据
    protected RedPaperBean redPaperBean; //红包
    protected WelfareInfoBean welfareBean;//福利

    protected boolean switchStatus;//礼物开关是否打开
    protected boolean incomeSwitch = false; //消息开关

    protected Context context;
    private String ugcAnchorId = ""; //参与连麦主播id

    /**
     * Set by getRewardSwitch: "1" opens the send screen, "2" opens the detail screen. While it
     * stays "0", anchorSendRedPaper starts nothing.
     */
    private String redPaperAnchorTag = "0";
    private boolean showRedpaperAnchorImg = false;
    // 发送红包
    private void anchorSendRedPaper() {
        // Acts only when the logged-in anchor's id is in anchorDataList. With no "JF" account,
        // moneyName and moneyCount are sent as empty strings.
        if (anchorDataList.size() > 0) {

            String moneyCount = "";
            String moneyName = "";

            for (int i = 0; i < anchorDataList.size(); i++) {
                if (anchorDataList.get(i).getAnchorpersonId().equals(Constants.userMode.getAnchorpersonId())) {

                    for (int j = 0; j < anchorDataList.get(i).getAnchorAccountPo().size(); j++) {
                        // If several "JF" accounts exist, the last one in the list wins.
                        if (((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).getMoneyType().equals("JF")) {
                            moneyCount = ((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).getBalance();
                            moneyName = ((AnchorAccountBean) anchorDataList.get(i).getAnchorAccountPo().get(j)).getMoneyName();
                        }
                    }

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
     * Only a switch status of "1" turns gifts on. Any other value hides the gift icon and both
     * balance rows. The red paper tag and image are only updated when the current user is an
     * anchor of this column.
     */
    private void getRewardSwitch() {

        GiftApi api = new GiftApi();
        api.getRewardSwitch(this, broadcastId, UserInfo.getUser().getAnchorpersonId(), new CallBack<RewardSwitchBean>(this) {

            @Override
            public void onResultOk(RewardSwitchBean result) {
                super.onResultOk(result);
                if ("1".equals(result.getSwitchStatus())) {
                    switchStatus = true;
                    imgGift.setVisibility(View.VISIBLE);

                    if (isXLRoom()) {
                    }

                    if (UserInfo.isAnchor(getAnchorPersonList())) { // 主播-主播辅助端
                        if (!status.equals("3")) {
                            showRedpaperAnchorImg = true;
                        } else {
                            showRedpaperAnchorImg = false;
                        }

                        // A getRedGiftBag of "1" means the anchor moves to viewing the red paper
                        // ("2"). Anything else, including empty, means sending ("1").
                        if (!TextUtils.isEmpty(result.getGetRedGiftBag()) && result.getGetRedGiftBag().equals("1")) {
                            redPaperAnchorTag = "2";
                        } else {
                            redPaperAnchorTag = "1";
                        }
                    }

                } else {
                    switchStatus = false;
                    showRedpaperAnchorImg = false;
                    imgGift.setVisibility(View.GONE);
                    llRmb.setVisibility(View.GONE);
                    llScore.setVisibility(View.GONE);
                }

                // Balances come from the anchor at curPagePosition: "XNB" fills the RMB row and
                // "JF" fills the score row. This path only shows rows and never hides them.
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

                // Auto-scroll needs more than one anchor. The page is never placed before the
                // adapter's start index. For example, current item 0 with start index 500 moves to
                // 500.
                if (autoSkipHandler != null && anchorDataList.size() > 1) {
                    int position = viewPager.getCurrentItem() > pagerAdapter.getStartPageIndex() ?
                            viewPager.getCurrentItem() : pagerAdapter.getStartPageIndex();

                    viewPager.setCurrentItem(position);
                    viewPager.setVisibility(View.VISIBLE);
                    autoSkipHandler.startLoop();
                }
            }
        });

    }

    protected static VerticalViewPager viewPager;
    protected LiveChatRoomAnchorInfoAdapter pagerAdapter;
    protected AutoScrollHandler autoSkipHandler;
    protected int curPagePosition = 0;
    /**
     * Pass enterRoom as true only for the first load. It re-registers observers, enters the chat
     * and UGC rooms and may start RTC. When the response has no anchors, the previous list and UI
     * are kept unchanged.
     */
    public void getAnchorInfo(final boolean enterRoom) {

        LiveInteractiveApi api = new LiveInteractiveApi();
        api.getColumnAnchorInfo(context, columnId, UserInfo.getUser().getId(), new CallBack<ColumnAnchorInfo>(context) {

            @Override
            public void onResultOk(ColumnAnchorInfo result) {
                super.onResultOk(result);
                ugcShareUrl = result.getUgcShareUrl();

                // A UGC room keeps its own id. Only other rooms pick up the linked UGC room id.
                if (!isUGCRoom() && StringUtils.isNotEmpty(result.getUgcRoomId())) {
                    ugcRoomId = result.getUgcRoomId();
                }

                // This only ever sets the flag to true, so a later "0" does not turn messages off.
                if ("1".equals(result.getMessageSwitch())) {
                    incomeSwitch = true;
                }

                if (result.getCon() != null && result.getCon().size() > 0) {
                    // The list must be replaced before getRewardSwitch and setGuardRankData run,
                    // because both index it by curPagePosition.
                    anchorDataList.clear();
                    anchorDataList.addAll(result.getCon());
                    pagerAdapter.notifyDataSetChanged();

                    getRewardSwitch();
                    if (!isXLRoom()) {
                        setGuardRankData();
                    }

                    if (enterRoom) {
                        // Unregistering first keeps repeated calls from registering the same
                        // observers twice.
                        registerObservers(false);
                        registerObservers(true);

                        enterRoom(true);
                        enterUGCRoom();

                        // These must be set before isRTCAvailable, which reads rtcLive and
                        // rtcLiveStatus.
                        ugcAnchorId = result.getUgcAnchorId();
                        rtcLive = result.getRtcLive();
                        rtcLiveStatus = result.getRtcLiveStatus();

                        if (isRTCAvailable(flowOpen)) {
                            showRTCBtn = true;
                            initRTC();
                        }
                    }

                    setFansBadgeImg();
                }
            }
        });
    }

    //专栏是否关注过的主播
    private boolean isFollowLotteryAnchor() {
        // Both helpers return false when there are no anchors or no lottery info. They match the
        // lottery's anchor by anchorperson id.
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
        // Only the tag "1" counts as subscribed. A null or other tag means not subscribed.
        if ("1".equals(tvSubscribe.getTag()))
            return true;
        else
            return false;
    }

    //佩戴徽章是否在专栏下
    private boolean isWareBadgeLotteryAnchor() {
        UserLevelInfo userLevelInfo = UserInfo.getUserLevelInfo();
        // An empty badge anchor id always returns false.
        String anchorBadgeId = userLevelInfo.getAnchorId();
        if (StringUtils.isNotEmpty(anchorBadgeId)
                && anchorBadgeId.equals(tripleBean.getLotteryInfoBean().getAnchorId()))
            return true;

        return false;
    }


    /********
     * 连麦：
     ********/
    private String rtcLive = "0"; // 是否开通连麦功能 0：未开通 ，1：开通
    private String rtcLiveStatus = "0"; //连麦开关 0：关闭 ，1：打开
    private String flowOpen = "0";//是否要求手机流量打开 0：未打开，，1：打开

    /**
     * A UGC room only needs rtcLive and rtcLiveStatus both set to "1". Other rooms also need
     * videoStatus 1, a non-empty ugcRoomId, flowOpen "1" and a ugcRoomId that differs from roomId.
     */
    private boolean isRTCAvailable(String flowOpen) {
        if (isUGCRoom()) {
            if ("1".equals(rtcLive) && "1".equals(rtcLiveStatus))
                return true;
        } else {
            if (videoStatus == 1 && "1".equals(rtcLive) && "1".equals(rtcLiveStatus)
                    && StringUtils.isNotEmpty(ugcRoomId) && "1".equals(flowOpen) && !roomId.equals(ugcRoomId))
                return true;
        }

        return false;
    }


    private GridView gvRtc;
    private ImageView ivRtc;

    /**
     * The fragment and manager are set up before the views are shown and before joinRTC. A UGC
     * room joins its own roomId; other rooms join the linked ugcRoomId.
     */
    private void initRTC() {
        initRTCFragment();
        initRTCManager();

        ivRtc.setVisibility(View.VISIBLE);
        if (isUGCRoom() && showRTCBtn)
            gvRtc.setVisibility(View.VISIBLE);

        updateRTCOnlineQueue();

        if (isUGCRoom()) { //如果是UGC
            joinRTC(roomId);
        } else {
            joinRTC(ugcRoomId);
        }
    }

    protected boolean isFullScreen;//是否是全屏状态
    /**
     * In full screen, Back only leaves full screen and keeps the activity open.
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
     * Shows up to three top guard icons for the anchor at curPagePosition and clears unused slots.
     * Only the first slot has a placeholder.
     */
    private void setGuardRankData() {
        if (Constants.switchGuardOpen) { //打开守护开关

            if (anchorDataList.size() > 0 && anchorDataList.get(curPagePosition).getShRankingList() != null
                    && anchorDataList.get(curPagePosition).getShRankingList().size() > 0) {

                guardLayout.setVisibility(View.VISIBLE);
                imgGuardEmpty.setVisibility(View.GONE);

                if (anchorDataList.get(curPagePosition).getShRankingList().size() > 0) {
                    String icon = ((ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean) anchorDataList.get(curPagePosition).getShRankingList().get(0)).getIcon();
                    YPic.with(context)
                            .into(imgGuardFirst)
                            .placeHolder(R.drawable.default_no)
                            .shape(YPic.Shape.CIRCLE)
                            .load(icon);
                } else {
                    imgGuardFirst.setImageDrawable(null);
                }

                if (anchorDataList.get(curPagePosition).getShRankingList().size() > 1) {
                    String icon = ((ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean) anchorDataList.get(curPagePosition).getShRankingList().get(1)).getIcon();
                    YPic.with(context)
                            .into(imgGuardSecond)
                            .shape(YPic.Shape.CIRCLE)
                            .load(icon);
                } else {
                    imgGuardSecond.setImageDrawable(null);
                }

                if (anchorDataList.get(curPagePosition).getShRankingList().size() > 2) {
                    String icon = ((ColumnAnchorInfo.ColumnAnchorBean.RewardRankingListBean) anchorDataList.get(curPagePosition).getShRankingList().get(2)).getIcon();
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


            // The listener reads curPagePosition when clicked, so the dialog follows whichever
            // anchor is current at that moment.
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
     * Recomputed on every getAnchorInfo call that returns anchors.
     */
    private int showBadge = 0; //0:不显示徽章  1：购买徽章 2:佩戴徽章 3:续费徽章
    private void setFansBadgeImg() {
        if (status.equals("3")) {
            showBadge = 0;//0:不显示徽章
        } else {
            if (Constants.switchFansOpen) {//打开粉丝开关
                if (anchorDataList != null && anchorDataList.size() > 0) {
                    UserLevelInfo userLevelInfo = UserInfo.getUserLevelInfo();
                    String anchorBadgeId = userLevelInfo.getAnchorId();
                    // Any worn badge gives 2. It becomes 3 when the badge's anchor is one of this
                    // column's anchors.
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
     * When a red paper and a welfare are both present, a logged-in user sees only items they can
     * still grab. The item whose createTime compareTime favours is shown, and ties between the two
     * are decided by that call. A user who is not logged in sees one of the two by createTime,
     * regardless of ifUserCanRob.
     */
    private void showRedPagerOrWelfare(ColumnResourceBean result) {
        if (result.getRedGiftBagInfo() != null && result.getWelfareInfo() != null) { //redPager 和 welfare 同时存在
            redPaperBean = result.getRedGiftBagInfo();
            welfareBean = result.getWelfareInfo();

            if (Constants.userMode != null && Constants.isLogin) { //已登录
                if (!status.equals("3")) {
                    if (redPaperBean.getIfUserCanRob() == 1 && welfareBean.getIfUserCanRob() == 1) {
                        bothShow = true; //红包和福利同时显示
                        //根据创建时间判断显示哪个
                        boolean isRedPaperNew = DateUtil.compareTime(redPaperBean.getCreateTime(), welfareBean.getCreateTime(), "yy-MM-dd HH:mm:ss");
                        if (isRedPaperNew) {
                            // The popup for this room type also needs the anchor's name and icon
                            // from the red paper.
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
            // With at most one of the two present, each one is shown independently when the user
            // can grab it.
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
        // Clears the pending chat room entry once login has finished.
        enterRequest = null;
    }


    private boolean showRTCBtn = false;
    private int videoStatus = 0;
    protected String ugcRoomId; //UGC roomId
    protected AbortableFuture<EnterChatRoomResultData> enterRequest;
    protected MineGuardDialogXL guardDialog;
}
