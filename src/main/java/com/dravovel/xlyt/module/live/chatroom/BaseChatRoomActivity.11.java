package com.dravovel.xlyt.module.live.chatroom;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.live.LiveInteractiveApi;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.Api.live.mode.ProgramColumnInfo;
import com.dravovel.xlyt.Api.live.mode.WelfareResultBean;
import com.dravovel.xlyt.Api.redpaper.GetRedpaperBean;
import com.dravovel.xlyt.Api.redpaper.RedpaperApi;
import com.dravovel.xlyt.Api.topic.bean.RedPaperBean;
import com.dravovel.xlyt.Api.topic.bean.WelfareInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.gift.GiftFragment;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.RefreshEvent;
import com.dravovel.xlyt.module.lottery.triple.TripleOnClickListener;
import com.dravovel.xlyt.module.nim.custom.CustomMsgUtil;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.util.FormatUtil;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.view.DialogShow;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseChatRoomActivity extends AppActivity implements View.OnClickListener ,GiftFragment.OnGiftSendListener,TripleOnClickListener {
    protected Context context;
    protected String columnId;
    protected String programId;
    protected int roomType=1;
    protected String broadcastId;
    protected String roomId;
    protected String ugcRoomId;
    protected List<ColumnAnchorInfo.ColumnAnchorBean> anchorDataList = new ArrayList<>();


    protected String status ="2";
    protected String videoUrl;
    protected String playUrl;

    protected int roomBaseNum = -1;
    protected ImageView imgSignal;
    protected boolean ifOpenVideo = false;

    protected TextView tvPraiseNum;
    protected String columnName = "";
    protected String columnLogo="";

    private String resourceId;
    protected CountDownTimer timer;

    //直播全屏
    protected boolean isFullScreen;

    private boolean showRTCBtn = false;
    private int videoStatus = 0;
    private String flowOpen = "0";
    private ImageView redIv = null;
    private ImageView welfareIv = null;
    private boolean clickRedpager = false;
    private boolean clickWelfare = false;

    /**
     * Only status "1" (preview) and "2" (live) start a countdown; any other status leaves the
     * existing timer running. Returns early when there is no current entity, because both branches
     * log its name.
     */
    private void initTimer(int nextChangeTime) {
        if(null==Constants.curEntity){
            return;
        }

        if("1".equals(status)){
            YLog.p("NewChat_"+Constants.curEntity.getName()+"_预告状态_直播即将开始倒计时 = "+nextChangeTime+"秒");
            // Cancel the previous timer so that repeated fetches never leave two countdowns that
            // fire twice.
            if (null != timer) {
                timer.cancel();
            }
            // nextChangeTime is in seconds and the timer takes milliseconds, so 90 becomes 90000
            // ms. Ticks are ignored; only onFinish acts.
            timer = new CountDownTimer(nextChangeTime*1000,1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The countdown can outlive the screen, so no dialog is shown on a finishing
                    // activity.
                    if(!isFinishing()){
                        DialogShow.showLiveEndDialog(BaseChatRoomActivity.this, "直播开始","收听精彩", new DialogShow.ICallBack() {
                            @Override
                            public void onOkClick() {
                                Intent intent = new Intent();
                                // Re-enters this activity with status "2", so the data reloads in
                                // the live state instead of the preview state.
                                intent.putExtra("status", "2");
                                intent.putExtra("programId", programId);
                                intent.putExtra("broadcastId", broadcastId);
                                intent.putExtra("columnId", columnId);
                                intent.putExtra("roomId", roomId);

                                // 重新initdata
                                BaseChatRoomActivity.this.onNewIntent(intent);
                                // The entity fields change before play() so that the current
                                // entity describes the live stream when playback starts.
                                Constants.curColumnId="-1";
                                //取消收听并播放直播
                                if(null!=Constants.curEntity){
                                    Constants.curEntity.setType("1");
                                    Constants.curEntity.setPlayUrl(playUrl);
                                    Constants.curEntity.setColumnRoomId(roomId);
                                }
                                MyPlayer.getInstance(context).play(playUrl);
                            }

                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });

                        // The refresh is posted as soon as the dialog is shown, whichever button
                        // is later chosen.
                        RefreshEvent event = new RefreshEvent();
                        event.setRefresh(true);
                        EventBus.getDefault().post(event);
                    }
                }
            };
            timer.start();
        }else if("2".equals(status)){
            YLog.p("NewChat_"+Constants.curEntity.getName()+"_直播状态_直播结束倒计时 = "+nextChangeTime+"秒");
            // Same replacement rule as the preview branch: only one countdown at a time.
            if (null != timer) {
                timer.cancel();
            }
            timer = new CountDownTimer(nextChangeTime*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Playback is paused even when the activity is finishing, so audio never runs
                    // past the end of the broadcast. Only the UI teardown is skipped.
                    MyPlayer.getInstance(context).mPause();
                    if(!isFinishing()){
                        onLiveEnd();
                        RefreshEvent event = new RefreshEvent();
                        event.setRefresh(true);
                        EventBus.getDefault().post(event);
                    }
                }
            };
            timer.start();
        }
    }
    /**
     * Subclasses may override this. Non-UGC rooms leave full screen before the video view is
     * closed. UGC rooms tear down RTC instead.
     */
    protected void onLiveEnd(){

        if(!isUGCRoom()){
            if (isFullScreen){
                switchScreen(false);
            }
            closeVideo();

        }else{
            destroyRTC();
        }
    }


    /**
     * UGC rooms send the unique type "61". Other rooms send an empty string.
     */
    public void getProgramColumnInfo() {
        String uniqueType ="";
        if(isUGCRoom()){
            uniqueType = String.valueOf(61);
        }
        new LiveInteractiveApi()
                .getProgramColumnInfo(context,uniqueType, resourceId, columnId, programId, status, UserInfo.getUser().getId(), new CallBack<ProgramColumnInfo>(context) {

                    @Override
                    public void onResultOk(ProgramColumnInfo result) {
                        super.onResultOk(result);
                        // A response with no object changes nothing, including the timer and the
                        // video state.
                        if (null != result.getObject()) {
                            tvPraiseNum.setText(String.valueOf(result.getObject().getPraiseNum()));
                            // Name and logo are overwritten only by non-empty values, so the ""
                            // defaults or earlier values stay otherwise.
                            if(!TextUtils.isEmpty(result.getObject().getColumnName())){
                                columnName = result.getObject().getColumnName().trim();
                            }
                            if(!StringUtils.isEmpty(result.getObject().getColumnLogo())){
                                columnLogo=result.getObject().getColumnLogo();
                            }
                            // Each fetch restarts the countdown from the server's nextChangeTime.
                            initTimer(result.getObject().getNextChangeTime());
                            if(1==roomType){
                                setTopTitle(result.getObject().getColumnTitle());
                            }
                            videoUrl = getFormatVideoUrl(result.getObject().getVideoUrl());
                            playUrl = result.getObject().getPlayUrl();
                            // roomBaseNum must be set before the online count is requested. It
                            // stays -1 until loaded and becomes 0 on an empty response.
                            roomBaseNum = result.getObject().getRoomBaseNum();
                            getChatRoomOnlineNumber();
                            // Video opens only when the anchor's video is on and the room is live
                            // ("2"). A preview room always takes the closing branch.
                            if ("1".equals(result.getObject().getVideoStatus()) && status.equals("2")) {
                                // 打开视频
                                if(isUGCRoom()){
                                    initVideoLive();
                                    // Voice and player are stopped before openVideo so that audio
                                    // and video do not play together.
                                    PlayerService.getInstance().stopVoice();
                                    MyPlayer.getInstance(context).mPause();
                                    openVideo();
                                }else{
                                    videoStatus=1;
                                    imgSignal.setVisibility(View.VISIBLE);
                                    YToast.shortToast(BaseChatRoomActivity.this,"主播正在视频直播");
                                    initVideoLive();
                                    PlayerService.getInstance().stopVoice();
                                    MyPlayer.getInstance(context).mPause();
                                    openVideo();
                                    if(1==roomType){
                                        imgSignal.setImageResource(R.drawable.icon_chat_signal);
                                    }else{
                                        imgSignal.setImageResource(R.drawable.icon_new_chat_room_video_off);
                                    }
                                    // The tag "1" records that the signal icon is in the video-on
                                    // state.
                                    imgSignal.setTag("1");
                                    AppUserRecord.record(context, "", AppUserRecord.ActionType.PLAY, programId, broadcastId, UserInfo.getAnchorIds(anchorDataList), AppUserRecord.ObjType.QMD);

                                    flowOpen = result.getObject().getFlowOpen();
                                    // The RTC button and RTC setup depend on the server's flowOpen
                                    // flag.
                                    if(isRTCAvailable(flowOpen)){
                                        showRTCBtn=true;
                                        initRTC();
                                    }
                                }
                                ifOpenVideo = true;
                            } else {
                                // 关闭视频
                                videoStatus=0;
                                // A UGC room without live video goes straight to its end screen.
                                if(isUGCRoom()){
                                    gotoUgcEnd();
                                }
                                imgSignal.setVisibility(View.GONE);

                                ifOpenVideo = false;
                            }
                        }
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        roomBaseNum = 0;
                    }
                });
    }

    protected boolean bothShow;
    protected boolean redPaperShowed;
    protected RedPaperBean redPaperBean;
    protected Dialog redPaperDialog;
    /**
     * Requires redPaperBean to be set, and Constants.userMode as well.
     */
    protected void userRobRedPaper() {
        new RedpaperApi()
                .getRedpaper(this, redPaperBean.getAnchorpersonId(),Constants.userMode.getId(), new CallBack<GetRedpaperBean>(this) {
                    @Override
                    public void onNull() {
                        super.onNull();
                        // An empty response re-enables the icon so the user can try again.
                        if(null != redIv){
                            redIv.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResultOk(GetRedpaperBean result) {
                        super.onResultOk(result);
                        // 0 marks this red packet as already grabbed by this user.
                        redPaperBean.setIfUserCanRob(0);
                        // Type 1 packets have their own input dialog. The keyboard is hidden
                        // before the dialog is cancelled so it does not stay on screen.
                        if (redPaperBean.getRedBagType() == 1 && null != redPaperDialog) {
                            InputMethodUtils.hideDialogKeyboard(BaseChatRoomActivity.this, redPaperDialog);
                            redPaperDialog.cancel();
                        }
                        if(isXLRoom()){
                            DialogShow.getRedPaperDialogXl(BaseChatRoomActivity.this, true,
                                    result.getAnchorIcon(), result.getAnchorName(), result.getAdLinkUrl(),
                                    result.getAdLogoUrl(), result.getRedgiftbagName(), result.getStatus(),
                                    result.getIntegral(), result.getIntegralAlias(), result.getRedgiftbagType(),
                                    new DialogShow.IBackCallBack() {
                                        @Override
                                        public void OnChoose(boolean bFinish) {
                                            // Red packet and welfare can be pending together
                                            // (bothShow). Closing this result offers the welfare
                                            // only if it has not been shown or clicked yet.
                                            redPaperShowed = true;
                                            if(bothShow && !welfareShowed && !clickWelfare){
                                                showWelfare();
                                            }
                                        }
                                    });
                        }else{
                            DialogShow.getRedPaperDialog(BaseChatRoomActivity.this, true,
                                    result.getAnchorIcon(), result.getAnchorName(), result.getAdLinkUrl(),
                                    result.getAdLogoUrl(), result.getRedgiftbagName(), result.getStatus(),
                                    result.getIntegral(), result.getIntegralAlias(), result.getRedgiftbagType(),
                                    new DialogShow.IBackCallBack() {
                                        @Override
                                        public void OnChoose(boolean bFinish) {
                                            redPaperShowed = true;
                                            if(bothShow && !welfareShowed && !clickWelfare){
                                                showWelfare();
                                            }
                                        }
                                    });
                        }
                        if(null != redIv){
                            redIv.setEnabled(true);
                        }
                        // Only a successful grab (status 1) is announced in the chat.
                        if (result.getStatus() == 1) {
                            if(result.getRedgiftbagType()==0 || result.getRedgiftbagType()==2){
                                CustomMsgUtil.getInstance().sendTextMessage(null, roomId, ugcRoomId, "我在主播红包中抢到了" + result.getIntegral() + result.getIntegralAlias(), UserInfo.isGuardAnchor(anchorDataList));
                            }else if(result.getRedgiftbagType()==1){
                                // For type 1 the integral is in hundredths: 150 becomes 1.5 before
                                // formatting.
                                CustomMsgUtil.getInstance().sendTextMessage(null, roomId, ugcRoomId, "我在主播红包中抢到了" + FormatUtil.getFormatMoney(result.getIntegral()/100.0)+result.getIntegralAlias(), UserInfo.isGuardAnchor(anchorDataList));
                            }
                        }
                        // The action is recorded only while live and when the result status is not
                        // 2.
                        if (status.equals("2")) {
                            if (result.getStatus() != 2) {
                                UserBehaviourHttp.liveRecord(columnId, programId, String.valueOf(redPaperBean.getRedgiftbagId()), 214);
                            }
                        }
                    }

                    @Override
                    public void onResultError(GetRedpaperBean result) {
                        super.onResultError(result);
                        YToast.shortToast(BaseChatRoomActivity.this, result.getDes());
                    }
                });
    }

    protected WelfareInfoBean welfareBean;
    protected Dialog welfareDialog;
    protected boolean welfareShowed;
    /**
     * Requires welfareBean to be set. The flow mirrors userRobRedPaper, with action code 215
     * instead of 214.
     */
    protected void userRobWelfare() {
        new LiveInteractiveApi()
                .robWelfare(context,welfareBean.getAnchorpersonId(), UserInfo.getUser().getId(), UserInfo.getUser().getNickName(), UserInfo.getUser().getPhone(), String.valueOf(welfareBean.getWelfareId()), new CallBack<WelfareResultBean>(context) {
                    @Override
                    public void onNull() {
                        super.onNull();
                        // An empty response re-enables the icon so the user can try again.
                        if(null != welfareIv){
                            welfareIv.setEnabled(true);
                        }
                    }

                    @Override
                    public void onResultOk(WelfareResultBean result) {
                        super.onResultOk(result);
                        // 0 marks this welfare as already grabbed by this user.
                        welfareBean.setIfUserCanRob(0);
                        // Type 1 welfare has its own input dialog. The keyboard is hidden before
                        // it is cancelled.
                        if (welfareBean.getWelfareType() == 1 && null != welfareDialog) {
                            InputMethodUtils.hideDialogKeyboard(BaseChatRoomActivity.this, welfareDialog);
                            welfareDialog.cancel();
                        }
                        if(isXLRoom()){
                            DialogShow.getRobWelfareDialog(context, result, new DialogShow.IBackCallBack() {
                                @Override
                                public void OnChoose(boolean bFinish) {
                                    welfareShowed = true;
                                    // bFinish true closes the result and may chain to the red
                                    // packet. False opens the welfare link page instead.
                                    if(bFinish){
                                        if(bothShow && !redPaperShowed && !clickRedpager){
                                            // XL rooms pass the anchor name and icon to the red
                                            // packet dialog.
                                            showRedPager(welfareBean.getAnchorpersonName(),welfareBean.getAnchorpersonIcon());
                                        }
                                    }else{
                                        Intent intent = new Intent(context, MusicHtmlActivity.class);
                                        intent.putExtra("htmlurl", welfareBean.getLinkUrl());
                                        intent.putExtra("htmltitle", welfareBean.getWelfareName());
                                        intent.putExtra("eventid", String.valueOf(welfareBean.getWelfareId()));
                                        // Page type "25" is sent as a string extra, as are the
                                        // other extras.
                                        intent.putExtra("type", String.valueOf(25));
                                        context.startActivity(intent);
                                    }

                                }
                            });
                        }else{
                            DialogShow.getRobWelfareDialog(context,1, result, new DialogShow.IBackCallBack() {
                                @Override
                                public void OnChoose(boolean bFinish) {
                                    welfareShowed = true;
                                    if(bFinish){
                                        if(bothShow && !redPaperShowed && !clickRedpager){
                                            showRedPager();
                                        }
                                    }else{
                                        Intent intent = new Intent(context, MusicHtmlActivity.class);
                                        intent.putExtra("htmlurl", welfareBean.getLinkUrl());
                                        intent.putExtra("htmltitle", welfareBean.getWelfareName());
                                        intent.putExtra("eventid", String.valueOf(welfareBean.getWelfareId()));
                                        intent.putExtra("type", String.valueOf(25));
                                        context.startActivity(intent);
                                    }

                                }
                            });
                        }

                        if(null != welfareIv){
                            welfareIv.setEnabled(true);
                        }
                        // An announcement needs both a successful status and welfare details to
                        // name.
                        if (result.getStatus() == 1 && null != result.getWelfareInfo()) {
                            CustomMsgUtil.getInstance().sendTextMessage(null, roomId, ugcRoomId, "我在主播福利中抢到了" + result.getWelfareInfo().getWelfareName(), UserInfo.isGuardAnchor(anchorDataList));
                        }
                        if (status.equals("2")) {
                            if (result.getStatus() != 2) {
                                UserBehaviourHttp.liveRecord(columnId, programId, String.valueOf(welfareBean.getWelfareId()), 215);
                            }
                        }
                    }

                    @Override
                    public void onResultError(WelfareResultBean result) {
                        super.onResultError(result);
                        YToast.shortToast(BaseChatRoomActivity.this, result.getDes());
                    }
                });
    }

    /**
     * Hook for subclasses. The default does nothing. isLogin tells whether a logged-in user was
     * found.
     */
    protected void onShowWelfare(boolean isLogin){
    }
    /**
     * Reached from the red packet result when both rewards are pending. Any previous welfare
     * result dialog is dismissed first so that two are not stacked.
     */
    private void showWelfare() {
        if(null != DialogShow.welfareResultDialog){
            DialogShow.welfareResultDialog.dismiss();
        }
        if(null != welfareIv){
            welfareIv.setEnabled(true);
        }
        // Counts as logged in only when both the user model exists and the login flag is set.
        if (null != Constants.userMode && Constants.isLogin) {
            onShowWelfare(true);
        } else {
            onShowWelfare(false);
        }
    }
}
