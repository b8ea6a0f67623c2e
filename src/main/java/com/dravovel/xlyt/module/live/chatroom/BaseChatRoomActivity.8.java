package com.dravovel.xlyt.module.live.chatroom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.topic.bean.AdBean;
import com.dravovel.xlyt.Api.topic.bean.CampaignBean;
import com.dravovel.xlyt.Api.topic.bean.LotteryInfoBean;
import com.dravovel.xlyt.Api.topic.bean.RedPaperBean;
import com.dravovel.xlyt.Api.topic.bean.TripleBean;
import com.dravovel.xlyt.Api.topic.bean.WelfareInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.nim.custom.CustomBaseMode;
import com.dravovel.xlyt.module.nim.custom.CustomMsgType;
import com.dravovel.xlyt.module.nim.custom.GuardCardInfo;
import com.dravovel.xlyt.module.nim.custom.MsgColumnLiveInfo;
import com.dravovel.xlyt.module.nim.custom.MsgFollowInfo;
import com.dravovel.xlyt.module.nim.custom.MsgGiftInfo;
import com.dravovel.xlyt.module.nim.custom.MsgPraiseInfo;
import com.dravovel.xlyt.module.nim.custom.MsgProgramInfo;
import com.dravovel.xlyt.module.nim.custom.MsgRadioLiveInfo;
import com.dravovel.xlyt.module.nim.custom.MsgUgcLiveInfo;
import com.dravovel.xlyt.module.nim.gift.GiftControl;
import com.dravovel.xlyt.module.nim.gift.GiftModel;
import com.dravovel.xlyt.module.nim.gift.GiftScreenControl;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener, GiftFragment.OnGiftSendListener, TripleOnClickListener {

    protected String roomId;                                //聊天室ID
    protected int roomType = 1;                             //聊天室类型

    protected GiftControl giftControl;                      //礼物添加器
    protected GiftScreenControl giftScreenControl;          //礼物添加器

    protected LiveChatRoomMsgFragment messageFragment;      //消息列表界面
    protected LiveChatRoomAnchorInfoAdapter pagerAdapter;   //主播信息适配器

    protected Context context;
    protected TextView tvPraiseNum;                         //点赞数量

    protected PopupWindow eventWindow;                      //活动窗口
    protected CampaignBean campaignBean;                    //活动数据
    protected WelfareInfoBean welfareBean;                  //福利数据
    protected Dialog welfareDialog;                         //福利弹窗
    protected LotteryInfoBean lotteryBean;                  //抽奖数据
    protected RedPaperBean redPaperBean;                    //红包数据
    protected Dialog redPaperDialog;                        //红包对话框

    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<ColumnAnchorInfo.ColumnAnchorBean>(); //主播信息数据
    protected TripleBean tripleBean = new TripleBean();

    protected String broadcastId;
    protected String programId;                         //节目Id

    protected boolean ifOpenVideo = false;

    protected IjkVideoView videoView;
    protected RelativeLayout llVideo;
    protected ImageView imgSignal;
    protected String videoUrl;

    protected List<AdBean> adBeanList = new ArrayList<AdBean>();
    protected Banner banner;
    protected RelativeLayout adLayout;

    protected boolean incomeSwitch = false;                   //进出消息权限

    private boolean showRTCBtn = false;

    protected String ugcRoomId;                                //UGC直播房间ID
    private int videoStatus = 0;
    private String rtcLive = "0";
    private String rtcLiveStatus = "0";

    private int updateLottery = 0;                          // 0代表福利或者红包  1代表  抽奖

    private AlertDialog lotteryDialog;                      //抽奖对话框
    private boolean isIMOpenLottery = true;                 //IM是否开启抽奖


    /**
     * Handles a chat room custom message. The remote extension is turned back into JSON and read
     * as CustomBaseMode. msgType "action" carries viewer interactions such as reward, follow and
     * praise. msgType "data" carries resource changes, chosen by dataType. For data messages, a
     * content of "-1" means a removal and any other content is the new payload.
     */
    private void handleCustomMessage(ChatRoomMessage message) {
        Object object = message.getRemoteExtension();
        // Serialising the extension with Gson and parsing it again turns whatever object the SDK
        // returns into the typed bean below.
        String remoteMessage = new Gson().toJson(object);
        YLog.i("BaseChatRoom数据变化自定义消息： " + remoteMessage);

        CustomBaseMode customMsgMode = new Gson().fromJson(remoteMessage, CustomBaseMode.class);
        String msgType = customMsgMode.getMsgType();

        // Action types are compared through String.valueOf, so a missing action type becomes the
        // text "null" and matches no branch.
        if (CustomMsgType.MsgType.action.toString().equals(msgType)) {
            //互动消息
            if (String.valueOf(customMsgMode.getActionType()).equals(CustomMsgType.ActionType.reward.toString())) {
                //打赏
                MsgGiftInfo msgGiftInfo = new Gson().fromJson(customMsgMode.getContent(), MsgGiftInfo.class);
                // Show type 2 goes to the side gift queue with the gift icon. Show type 3 goes to
                // the full-screen queue with the screen GIF. Any other show type displays nothing
                // but still reaches the score and money update.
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
                handleScoreAndMoney(msgGiftInfo);

            } else if (String.valueOf(customMsgMode.getActionType()).equals(CustomMsgType.ActionType.follow.toString())) {
                //关注
                MsgFollowInfo msgFollowInfo = new Gson().fromJson(customMsgMode.getContent(), MsgFollowInfo.class);
                // Every anchor whose id matches gets the new fan total, and the adapter is
                // refreshed once per match. If nothing matches, nothing changes.
                for (int i = 0; i < anchorDataList.size(); i++) {
                    if (msgFollowInfo.getAnchorId().equals(anchorDataList.get(i).getAnchorpersonId())) {
                        anchorDataList.get(i).setFansNum(Integer.valueOf(msgFollowInfo.getTotal()));
                        pagerAdapter.notifyDataSetChanged();
                    }
                }

            } else if (String.valueOf(customMsgMode.getActionType()).equals(CustomMsgType.ActionType.praise.toString())) {
                //点赞
                MsgPraiseInfo msgPraiseInfo = new Gson().fromJson(customMsgMode.getContent(), MsgPraiseInfo.class);
                tvPraiseNum.setText(msgPraiseInfo.getTotal());

            }
        } else if (CustomMsgType.MsgType.data.toString().equals(msgType)) {
            //数据变化消息
            if (customMsgMode.getContent().equals("-1")) {
                // In XL rooms the changed slot is updated in place: 0 vote, 1 content, 2 topic, 3
                // campaign, 4 shopping. Removals pass "-1" as the payload. Other rooms reload the
                // whole resource state instead.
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
                    tripleBean.setWelfareInfoBean(null);
                    // updateLottery is set before setTripleData so the flag is current when it
                    // runs. 0 marks the welfare or red paper part and 1 marks the lottery part.
                    updateLottery = 0;
                    setTripleData();
                    YLog.i("IM消息_删除福利");
                } else if (customMsgMode.getDataType() == 301) {
                    //删除发放红包
                    if (redPaperDialog != null && redPaperDialog.isShowing()) redPaperDialog.dismiss();
                    tripleBean.setRedPaperBean(null);
                    updateLottery = 0;
                    setTripleData();
                    YLog.i("IM消息_撤销红包");
                } else if (customMsgMode.getDataType() == 31 || customMsgMode.getDataType() == 3111) {
                    //删除广告
                    banner.stopAutoPlay();
                    // Auto play is stopped before the layout is hidden, so the banner does not
                    // keep turning while out of sight.
                    adLayout.setVisibility(View.GONE);
                    YLog.i("IM消息_删除广告位");
                } else if (customMsgMode.getDataType() == 64) {
                    //撤销抽奖
                    if (lotteryDialog != null)
                        lotteryDialog.dismiss();
                    YToast.shortToast(this, "本次抽奖已撤回");
                    tripleBean.setLotteryInfoBean(null);
                    updateLottery = 1;
                    setTripleData();
                    YLog.i("IM消息_撤回抽奖");
                }
            } else {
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
                    if (isXLRoom()) {
                        updateResourceStatus(true, 3, customMsgMode.getContent(), true);
                    } else {
                        updateResourceStatus();
                    }
                    // Drops the popup built for the previous campaign.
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
                    List<AdBean> adList = new Gson().fromJson(customMsgMode.getContent(), new TypeToken<List<AdBean>>() {
                    }.getType());
                    // A null list, for example from the JSON text "null", hides the bar. An empty
                    // array still shows the bar, with no items.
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
                    // A newly issued welfare is always marked as grabbable by this user, whatever
                    // the payload says.
                    welfareBean.setIfUserCanRob(1);

                    tripleBean.setWelfareInfoBean(welfareBean);
                    updateLottery = 0;
                    setTripleData();

                    showWelfare();
                    YLog.i("IM消息_发福利了");
                } else if (customMsgMode.getDataType() == 301) {
                    //发放红包
                    redPaperBean = new Gson().fromJson(customMsgMode.getContent(), RedPaperBean.class);
                    // A newly issued red paper is always marked as grabbable, as with welfare.
                    redPaperBean.setIfUserCanRob(1);

                    tripleBean.setRedPaperBean(redPaperBean);
                    updateLottery = 0;
                    setTripleData();

                    // XL rooms show the red paper with the anchor's name and icon from the
                    // payload.
                    if (isXLRoom()) {
                        showRedPager(redPaperBean.getAnchorpersonName(), redPaperBean.getAnchorpersonIcon());
                    } else {
                        showRedPager();
                    }
                    YLog.i("IM消息_发红包了");
                } else if (customMsgMode.getDataType() == 64) {
                    //发起抽奖
                    tripleBean.setLotteryInfoBean(null);

                    lotteryBean = new Gson().fromJson(customMsgMode.getContent(), LotteryInfoBean.class);
                    tripleBean.setLotteryInfoBean(lotteryBean);
                    isIMOpenLottery = true;
                    updateLottery = 1;
                    setTripleData();
                    YLog.i("IM消息_发起抽奖了");
                } else if (customMsgMode.getDataType() == 9) {
                    //开启或关闭消息权限
                    MsgProgramInfo msgProgramInfo = new Gson().fromJson(customMsgMode.getContent(), MsgProgramInfo.class);
                    // Switch type 1 opens entry messages and 0 closes them. Any other value leaves
                    // incomeSwitch and the fragment unchanged.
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
                    // Video state is handled here only for rooms that are not UGC rooms. In UGC
                    // rooms only the message switch above applies.
                    if (!isUGCRoom()) {
                        videoStatus = msgProgramInfo.getVideoStatus();
                        if (msgProgramInfo.getVideoStatus() == 1) {
                            //开启视频
                            if (isUGCRoom()) {
                                roomId = msgProgramInfo.getRoomId(); //UGC状态下视频开启的房间
                            } else {
                                ugcRoomId = msgProgramInfo.getRoomId();
                                rtcLive = msgProgramInfo.getRtcLive();
                                rtcLiveStatus = msgProgramInfo.getRtcLiveStatus();
                            }
                            enterUGCRoom();
                            // If a video is already on screen when a new start arrives, it is
                            // closed and paused. The radio stream resumes and the user has to
                            // reopen the video.
                            if ((llVideo.getVisibility() == View.VISIBLE)) {
                                closeVideo();

                                videoView.pause();
                                if (Constants.curEntity != null && Constants.curEntity.getPlayUrl() != null) {
                                    MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
                                }

                                YToast.shortToast(this, "主播视频切换，请重新打开！");
                                YLog.i("IM消息_开启视频，绑定UGC-切换绑定");
                            }

                            // The tag follows the signal icon. "0" goes with the video-on icon,
                            // and "1" is set once the video has actually been opened.
                            imgSignal.setTag("0");
                            imgSignal.setVisibility(View.VISIBLE);
                            // Room type 1 uses the older icon set. Every other room type uses the
                            // new chat room icons.
                            if (1 == roomType) {
                                imgSignal.setImageResource(R.drawable.icon_chat_video);
                            } else {
                                imgSignal.setImageResource(R.drawable.icon_new_chat_room_video_on);
                            }
                            videoUrl = getFormatVideoUrl(msgProgramInfo.getUrl());
                            // Only the first start message opens the video by itself. Voice and
                            // the radio player are stopped first so audio does not play over the
                            // video, and a play action is recorded.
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
                            // Set after the check, so later start messages update the URL and icon
                            // without opening the video again.
                            ifOpenVideo = true;
                            // The RTC button follows isRTCAvailable on every start message. When
                            // RTC is not available it is torn down, and showRTCBtn remembers the
                            // choice for the stop branch.
                            if (isRTCAvailable("1")) {
                                showRTCBtn = true;
                                initRTC();
                            } else {
                                showRTCBtn = false;
                                destroyRTC();
                            }
                            switchScreen(false);

                        } else {
                            // The room id is kept even when video stops.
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
                            // The radio stream resumes whether or not the video was on screen,
                            // provided a current entity with a play URL exists.
                            if (Constants.curEntity != null && Constants.curEntity.getPlayUrl() != null) {
                                MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
                            }
                            // RTC is destroyed only if it was set up by a start message.
                            if (showRTCBtn && !isUGCRoom()) destroyRTC();
                            YLog.i("IM消息_关闭视频");
                        }
                    }
                } else if (customMsgMode.getDataType() == 7) {
                    //修改视频地址
                    final MsgRadioLiveInfo msgRadioLiveInfo = new Gson().fromJson(customMsgMode.getContent(), MsgRadioLiveInfo.class);
                    // A visible video is fully stopped rather than paused, because its URL is
                    // changing. The toast appears only if a new URL exists.
                    if ((llVideo.getVisibility() == View.VISIBLE)) {
                        closeVideo();
                        videoView.stopPlayback();
                        if (StringUtils.isNotEmpty(msgRadioLiveInfo.getBroadcastVideo()))
                            YToast.shortToast(this, "主播视频切换，请重新打开！");
                    }
                    imgSignal.setTag("0");

                    videoUrl = getFormatVideoUrl(msgRadioLiveInfo.getBroadcastVideo());
                    // An empty address hides the signal and resumes the radio. A new address with
                    // video already open shows the video-on icon again. Otherwise only videoUrl
                    // changes.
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
                    // Type 61 matters only in UGC rooms. A video status of "0", compared as text,
                    // ends the live and moves to the end page.
                    if (isUGCRoom()) {
                        MsgUgcLiveInfo msgUgcLiveInfo = new Gson().fromJson(customMsgMode.getContent(), MsgUgcLiveInfo.class);
                        if ("0".equals(msgUgcLiveInfo.getVideoStatus())) {
                            //直播结束
                            YLog.i("IM消息_51直播结束状态");
                            gotoUgcEnd();
                        }
                    }
                } else if (customMsgMode.getDataType() == 8) {
                    //更改栏目标题
                    if (1 == roomType) {
                        MsgColumnLiveInfo msgColumnLiveInfo = new Gson().fromJson(customMsgMode.getContent(), MsgColumnLiveInfo.class);
                        setTopTitle(msgColumnLiveInfo.getColumnTitle());
                    } else {
                        updateResourceStatus();
                    }
                    YLog.i("IM消息_栏目标题变化");
                } else if (customMsgMode.getDataType() == 121) {
                    //主播信息变化
                    JsonParser parser = new JsonParser();
                    // The content must be a JSON array. Gson's getAsJsonArray throws on an object
                    // or a primitive.
                    JsonArray jsonArray = parser.parse(customMsgMode.getContent()).getAsJsonArray();
                    Gson gson = new Gson();
                    ArrayList<ColumnAnchorInfo.ColumnAnchorBean> beanLists = new ArrayList<>();
                    for (JsonElement bean : jsonArray) {
                        ColumnAnchorInfo.ColumnAnchorBean columnAnchorBean = gson.fromJson(bean, ColumnAnchorInfo.ColumnAnchorBean.class);
                        beanLists.add(columnAnchorBean);
                    }
                    // Anchors are merged by position, and only when both lists have the same
                    // length. The list object is kept, so the adapter still holds it, and fields
                    // not copied keep their old values. If the lengths differ nothing is merged,
                    // but the adapter is still refreshed.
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
                    // The guard card payload is passed on as parsed, with no checks here.
                    addGuardXNB(bean);
                }

            }
        }
    }

}
