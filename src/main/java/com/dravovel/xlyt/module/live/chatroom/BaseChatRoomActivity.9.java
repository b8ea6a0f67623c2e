package com.dravovel.xlyt.module.live.chatroom;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.flower.FlowerApi;
import com.dravovel.xlyt.Api.flower.FlowerBean;
import com.dravovel.xlyt.Api.gift.ReqGiftBean;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceBean;
import com.dravovel.xlyt.Api.live.mode.ColumnResourceListBean;
import com.dravovel.xlyt.Api.topic.bean.AdBean;
import com.dravovel.xlyt.Api.topic.bean.CampaignBean;
import com.dravovel.xlyt.Api.topic.bean.ShopBean;
import com.dravovel.xlyt.Api.topic.bean.TopicBean;
import com.dravovel.xlyt.Api.topic.bean.TripleBean;
import com.dravovel.xlyt.Api.topic.bean.VoteInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.constant.AdHubConstant;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.banner.BannerClickHandler;
import com.dravovel.xlyt.module.banner.BannerImageLoader;
import com.dravovel.xlyt.module.guard.MineGuardDialogXL;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.play.reply.ReplyActivity;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.qiniu.droid.rtc.QNRTCManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.kaelaela.verticalviewpager.VerticalViewPager;

/**
 * Abstract base for chat room screens. It holds the anchors, the resource pager, the tag popups
 * and the banner list that the subclasses fill in.
 */
public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener, TripleOnClickListener {

    protected View adhubTag;
    protected Banner banner;

    protected Context context;
    protected int roomType = 1;

    protected TextView tvPraiseNum;
    protected ImageView imgPraiseAnim;

    protected RelativeLayout rltri1, rltri2, rltri3, rltri4, rltri5;
    protected TextView tvTagVote, tvTagContent, tvTagTopic, tvTagEvent, tvTagShop;

    //广播id
    protected String broadcastId;
    //栏目id
    protected String columnId;
    //节目id
    protected String programId;

    /**
     * Builds new entities holding only id, name and picture. Each call returns a new list, which
     * is empty when there are no anchors.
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

    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<>();

    protected List<ColumnResourceListBean.ConBean> resInfoList = new ArrayList<>();

    protected NewChatRoomResInfoAdapter resInfoPagerAdapter;

    private String lotteryId;

    protected TextView tvTopTitle;

    protected static VerticalViewPager resInfoViewPager;
    protected int curPagePosition = 0;

    //循环滚动的消息Handler
    protected AutoScrollHandler resInfoAutoSkipHandler;

    private ImageView ivRtc;
    private QNRTCManager mRTCManager;
    private RTCFragment rtcFragment;
    private boolean showRTCBtn = false;
    private int updateLottery = 0;
    private boolean isIMOpenLottery = true;

    /**
     * When both parts are present the result is "title（name）" with full-width parentheses and the
     * title trimmed, e.g. " Morning " and "News" give "Morning（News）". An empty title shows
     * columnName alone, which may itself be empty.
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

    //节目直播状态
    protected String status = "2";

    protected TripleBean tripleBean = new TripleBean();

    private void updateResourceStatus() {
        getColumnResourceList();
    }

    /**
     * Tear-down order is: exit the fragment, drop the remote stream, stop publishing, leave the
     * room, then destroy. The manager is nulled, so a second call only hides the button.
     * rtcFragment must be set whenever mRTCManager is.
     */
    private void destroyRTC() {

        showRTCBtn = false;
        if (ivRtc != null) {
            ivRtc.setVisibility(View.GONE);
        }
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
     * Each reply replaces resInfoList and builds a new adapter. A null result or null con list
     * hides the pager and keeps the old items. An empty list still leaves the pager visible with
     * no pages.
     */
    protected void getColumnResourceList() {
        new LiveInteractiveApi().getColumnResourceList(context, broadcastId, columnId, programId,
                UserInfo.getUser().getId(), status, new CallBack<ColumnResourceListBean>(context) {
                    @Override
                    public void onResultOk(ColumnResourceListBean result) {
                        super.onResultOk(result);
                        if (result != null && result.getCon() != null) {
                            resInfoList.clear();
                            resInfoList.addAll(result.getCon());
                            resInfoPagerAdapter = new NewChatRoomResInfoAdapter(BaseChatRoomActivity.this.context,
                                    resInfoList, programId, columnId, BaseChatRoomActivity.this.status);
                            resInfoViewPager.setAdapter(resInfoPagerAdapter);
                            // The loop is stopped before the new adapter is used, so it does not
                            // keep advancing the old pages. It restarts only with two or more
                            // items, from the adapter's start index.
                            if (resInfoAutoSkipHandler != null) {
                                resInfoAutoSkipHandler.stopLoop();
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
     * Maps resType 0 to 4 onto the vote, content, topic, event and shop tags. Any other value
     * changes no tag but can still trigger resetHeight below. Clickable tags turn white and show
     * their marker view; others turn gray and hide it.
     */
    protected void updateResourceStatus(boolean clickable, int resType, String actionType, boolean isIM) {
        int color;
        if (clickable) {
            color = getResources().getColor(R.color.white);
        } else {
            color = getResources().getColor(R.color.font_gray);
        }
        switch (resType) {
            case 0:
                tvTagVote.setEnabled(clickable);
                tvTagVote.setTextColor(color);
                if (clickable) {
                    rltri1.setVisibility(View.VISIBLE);
                } else {
                    rltri1.setVisibility(View.GONE);
                }
                // An actionType of "-1" only closes an open vote popup. Any other non-empty value
                // is parsed as JSON into voteInfoBean, and the popup is dropped so the next one is
                // built from the new data. Null or empty leaves both untouched, and malformed JSON
                // makes Gson throw here.
                if ("-1".equals(actionType)) {//弹框里要去掉
                    if (voteWindow != null && voteWindow.isShowing()) {
                        voteWindow.dismiss();
                    }
                } else if (StringUtils.isNotEmpty(actionType)) {
                    voteInfoBean  = new Gson().fromJson(actionType, VoteInfoBean.class);
                    voteWindow = null;
                }
                break;
            case 1:
                // The content tag has no popup, so actionType is ignored for it.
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
        // Only IM-driven updates in roomType 1 resize, passing "1" when the tag became clickable
        // and "0" otherwise.
        if (isIM && roomType == 1) {
            String msgTag = "0";
            if (clickable) {
                msgTag = "1";
            }
            resetHeight(true, msgTag);
        }
    }

    /**
     * The scale (1 to 1.4 around the center) and the fade both run 600 ms and start at once,
     * before the server answers, so the animation plays even when the request fails.
     */
    private void sendAppraise() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.4f, 1, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(600);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(600);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        imgPraiseAnim.startAnimation(animationSet);

        String userId = Constants.userMode.getId();
        new FlowerApi().addLiveAppraise(context, UserInfo.isGuardAnchor(anchorDataList),
                programId, "2", "1", userId, new AppCallBack<FlowerBean>(context) {
                    @Override
                    public void onResultOk(FlowerBean result) {
                        super.onResultOk(result);
                        YToast.shortToast(BaseChatRoomActivity.this.context, result.getDes());
                        // The count shown is whatever the server returns in object.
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
     * Empty by default; isFirst is passed through unchanged from getColumnResource.
     */
    protected void onGetColumnResource(boolean isFirst, ColumnResourceBean result) {

    }


    //获取栏目资源状态
    protected void getColumnResource(final boolean isFirst) {

        // The subclass hook runs first, then the red packet or welfare display, then the triple
        // panel.
        new LiveInteractiveApi().getColumnResource(context, broadcastId, columnId, programId,
                UserInfo.getUser().getId(), status, "-1",
                new CallBack<ColumnResourceBean>(context) {
                    @Override
                    public void onResultOk(ColumnResourceBean result) {
                        super.onResultOk(result);
                        if (result != null) {
                            onGetColumnResource(isFirst, result);
                            showRedPagerOrWelfare(result);

                            // lotteryId is only overwritten when lottery info is present, so a
                            // reply without it keeps the previous id for the reply screen.
                            if (result.getLotteryInfo() != null) {
                                lotteryId = result.getLotteryInfo().getLotteryId();
                            }

                            // All three beans are set even when null, clearing what an earlier
                            // reply stored.
                            tripleBean.setLotteryInfoBean(result.getLotteryInfo());
                            tripleBean.setRedPaperBean(result.getRedGiftBagInfo());
                            tripleBean.setWelfareInfoBean(result.getWelfareInfo());
                            // Both flags are set before setTripleData so it sees them for this
                            // reply.
                            isIMOpenLottery = false;
                            updateLottery = 1;
                            setTripleData();

                        }
                    }
                });
    }


    protected CampaignBean campaignBean;
    protected TopicBean topicBean;
    protected PopupWindow topicWindow;
    protected ShopBean shopBean;
    protected PopupWindow shopWindow;
    protected PopupWindow eventWindow;
    protected PopupWindow voteWindow;
    protected VoteInfoBean voteInfoBean;


    protected List<AdBean> adBeanList = new ArrayList<>();

    //给banner集合添加假数据
    protected void setAdData() {
        // Each call inserts one more ad placeholder, so calling twice adds two. With more than two
        // banners it goes at index 2, so five banners become b0, b1, ad, b2, b3, b4. With two or
        // fewer it is appended.
        if (AdHubConstant.showAdHub && !TextUtils.isEmpty(AdHubConstant.LIVE_AD_UNIT_ID)) {
            AdBean adBean = new AdBean();
            adBean.setAdHub(true);
            if (adBeanList.size() > 2) {
                adBeanList.add(2, adBean);
            } else {
                adBeanList.add(adBeanList.size(), adBean);
            }
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Assumes the banner's page position indexes adBeanList directly, placeholder
                    // included.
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
        banner.setImageLoader(new BannerImageLoader())
                .setImages(adBeanList)
                .setDelayTime(Constants.bannerDelayTime)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Reads the list at click time, so the placeholder reaches the click
                        // handler like any banner.
                        BannerClickHandler.getInstance().onAdClick(BaseChatRoomActivity.this, adBeanList.get(position), status);
                    }
                }).start();
    }

    protected GiftFragment giftFragment;

    private void sendGift() {
        // Needs a logged-in user. With no anchors loaded the tap does nothing.
        if (Constants.userMode != null && Constants.isLogin) {
            if (anchorDataList.size() > 0) {
                ReqGiftBean rgb = new ReqGiftBean();
                rgb.setCorrelateId(programId);
                rgb.setObjectType("1");
                rgb.setRewardObjectId(columnId);
                rgb.setRewardObjectName(columnName);
                // The user's own anchor id is sent only when present.
                if (!TextUtils.isEmpty(Constants.userMode.getAnchorpersonId())) {
                    rgb.setUserAnchorId(Constants.userMode.getAnchorpersonId());
                }
                rgb.setUserId(Constants.userMode.getId());
                rgb.setUserName(Constants.userMode.getNickName());
                rgb.setUserLevelIcon(UserInfo.getUserLevelInfo().getLevelIcon());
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
     * Returns silently with no anchors. The shared anchor is the one at curPagePosition, which
     * must stay below the list size.
     */
    private synchronized void onClickShare() {
        if (anchorDataList.size() == 0) {
            return;
        }
        TrackerPath.WHERE = 4;
        // Any status other than "2" is recorded as not coming from the live room.
        if ("2".equals(status)) {//直播中
            TrackerPath.isFromLiveRoom = true;
        } else {//回听状态
            TrackerPath.isFromLiveRoom = false;
        }

        final String anchorId = anchorDataList.get(curPagePosition).getAnchorpersonId();
        // UGC rooms share ugcShareUrl with the column logo and share type 61. Other rooms need
        // Constants.curEntity.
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
                // Share type is 9, or 27 when the current entity's type is "2". The image is the
                // first logo's URL, or empty.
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
                // Without a current entity only a toast is shown.
                YToast.shortToast(context, "暂不支持分享");
            }
        }
    }

    private boolean isAnchor() {
        return UserInfo.isAnchor(getAnchorPersonList());
    }

    //打开回复页面
    public void startReplyActivity(int startType, boolean bPrivateReply) {
        // No anchors means no reply screen. The reply target is the anchor at curPagePosition.
        if (anchorDataList == null || anchorDataList.size() <= 0) {
            return;
        }

        String anchorId = anchorDataList.get(curPagePosition).getAnchorpersonId();

        Intent intent = new Intent(this, ReplyActivity.class);
        String mRoomId = roomId;
        // In status "3" no roomId is passed and the isGuard extra is left out.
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

        // The cast selects the Serializable overload of putExtra; the list built there is an
        // ArrayList.
        intent.putExtra("anchorpersonList", (Serializable) getAnchorPersonList());

        if (Constants.curEntity != null) {
            intent.putExtra("albumName", Constants.curEntity.getBroadcastName());
        }
        startActivity(intent);
    }

    protected MineGuardDialogXL guardDialog;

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
        // A new dialog is made on every call, and guardDialog keeps only the latest.
        guardDialog = new MineGuardDialogXL();
        guardDialog.intentRenewAnchor(this, anchorId, anchorName, anchorIcon, shRankedLists);
        guardDialog.show(getSupportFragmentManager(), "MineGuardDialogXL");
    }

    protected String columnLogo = "";

    /**
     * Empty defaults keep the title and share text free of "null" until a name is set.
     */
    protected String columnName = "";
    protected String ugcShareUrl;
    protected String roomId;
    protected String ugcRoomId;
    private String ugcAnchorId = "";

}
