/*
 * Routes taps on recommendation banners, ad slots, video banners and goods banners to the matching
 * screen, web page or playback, choosing the branch from a numeric type code on each bean.
 * onBannerClick first writes tracking state into the static TrackerPath fields and uploads a user
 * action, then dispatches; channel banners without a station screen go on to fetch today's program
 * list and then start live playback or a chat room. The activity given to onBannerClick is stored
 * in the shared singleton, and the program-list callback, playZhibo and startPlayOndemandActivity
 * all read that stored activity, so onBannerClick must run before them. The other three entry
 * points use only the context they receive.
 */
package com.dravovel.xlyt.module.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.mall.GoodsBannerBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.Api.topic.bean.AdBean;
import com.dravovel.xlyt.Api.video.bean.VideoBannerBean;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.components.webinfo.SaBiWebActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AlbumCollection;
import com.dravovel.xlyt.model.VideoBean;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.mall.detail.GoodsDetailActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.radio.RadioStationActivity;
import com.dravovel.xlyt.module.shortAudio.ShortAudioActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.WechatMatrixUtil;

import java.util.Date;

/**
 * Holds no per-click state except the last activity passed to onBannerClick, so every caller
 * shares that one field through the single instance.
 */
public class BannerClickHandler {
    private static BannerClickHandler instance;

    private BannerClickHandler(){
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BannerClickHandler getInstance(){
        if (instance == null){
            instance = new BannerClickHandler();
        }
        return instance;
    }
    /**
     * Set at the start of onBannerClick and read later by the asynchronous program-list callback
     * and the playback helpers. Because the instance is shared, a newer onBannerClick replaces it,
     * and a callback still pending then uses the newer activity.
     */
    Activity context;


    /**
     * poss maps to TrackerPath.WHERE: 0 gives 1 and 1 gives 2. Any other value leaves the previous
     * WHERE untouched. A uniqueType that matches no branch below does nothing beyond the tracking
     * calls.
     */
    public void onBannerClick(Activity context, RecommendBean.BannerListBean bean,int poss){
        this.context = context;
        // Set before branching so that the tracking calls inside the branches read this position
        // name and WHERE value.
        TrackerPath.POSITION_NAME = "大图推荐";//标题,或者列表,或者详情
        switch (poss){
            case 0:
                TrackerPath.WHERE = 1;
                break;
            case 1:
                TrackerPath.WHERE = 2; //1,现场或者2回听
                break;
            default:
                break;
        }
        int uniqueType = bean.getUniqueType();
        // Runs for every banner, including types that have no branch below.
        UploadUserAction.UploadAction("0",bean.getId(),bean.getPrividerCode(),"4","");
        if (3 == uniqueType) {  //专辑
            getSongListXQ(bean.getColumnId(), bean.getPrividerCode(),0);
            JumpUtil.jumpAlbum(context, bean.getColumnId(), bean.getPrividerCode(), false);

        }else if (20 == uniqueType) {  //文章
            UploadUserAction.appTracker(context,bean.getTitle(), TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");
            // Checks whether the link contains the fixed marker substring. Only in that case, and
            // only when a user is logged in with a non-null user model, is the marker replaced by
            // the user id. Otherwise the link is passed on unchanged.
            boolean isOk = StringUtils.isHave(bean.getLinkUrl(),"linker2583781229caodan001");
            if (isOk){
                Intent intent = new Intent(context, MusicHtmlActivity.class);
                String url = "";
                if (Constants.isLogin && Constants.userMode != null) {
                    url = bean.getLinkUrl().replace("linker2583781229caodan001", Constants.userMode.getId());
                } else {
                    url = bean.getLinkUrl();
                }
                intent.putExtra("htmlurl", url);
                intent.putExtra("htmltitle", bean.getTitle());
                intent.putExtra("providerLogo", "-2");
                // The "ts_type" extra is added only in this marker branch; the else branch below
                // sends the same extras without it.
                intent.putExtra("ts_type", "1");
                intent.putExtra("imgurl", bean.getUrl());
                intent.putExtra("type", "4");
                intent.putExtra("eventid", bean.getId());
                intent.putExtra("tvPlayTime",bean.getCreateTime());
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, MusicHtmlActivity.class);
                intent.putExtra("htmlurl", bean.getLinkUrl());
                intent.putExtra("htmltitle", bean.getTitle());
                intent.putExtra("providerLogo", "-2");
                intent.putExtra("imgurl", bean.getUrl());
                intent.putExtra("type", "4");
                intent.putExtra("eventid", bean.getId());
                intent.putExtra("tvPlayTime",bean.getCreateTime());
                context.startActivity(intent);
            }


        }else if (5 == uniqueType) {  //活动
            UploadUserAction.appTracker(context,bean.getTitle(), TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");

            // Types 5 and 6 carry a relative link, so the base address and a slash are put in
            // front. For example, a linkUrl of "a/b.html" becomes BaseAddr + "/a/b.html". Types -5
            // and -6 pass their link unchanged.
            String url = HttpClentLinkNet.BaseAddr + "/" + bean.getLinkUrl();
            JumpUtil.jumpEvent(context, url, bean.getTitle(), bean.getColumnId(),bean.getUrl(),bean.getCreateTime());
        }else if (6 == uniqueType) {  //图文
            UploadUserAction.appTracker(context,bean.getTitle(), TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");

            String url = HttpClentLinkNet.BaseAddr + "/" + bean.getLinkUrl();
            JumpUtil.jumpImgNews(context, url, bean.getTitle(), bean.getColumnId(),bean.getUrl(),bean.getCreateTime());
        }else if (7 == uniqueType) {  //频道
            UploadUserAction.appTracker(context,bean.getBroadcastingName(), TrackerPath.PAGE_NAME, "-", bean.getBroadcastingFrequency(), "大图推荐", "点击");

            // Channel data travels in the generic banner fields: linkUrl holds the station id,
            // sikpUrl the model type, and columnId the broadcast id.
            String radioStationId = bean.getLinkUrl();
            String radioModelType = bean.getSikpUrl();
            String radioName = bean.getBroadcastingName();
            String playUrl = bean.getBroadcastingPlayUrl();
            String broadcastId = bean.getColumnId();
            String pic = bean.getBroadcastingLogo();
            // Makes sure the shared current entity exists before the program-list callback or
            // other readers use it.
            if (Constants.curEntity == null){
                Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
            }
            UploadUserAction.UploadAction("0",broadcastId,"2010","1","");
            // The station screen opens only when the model type is present and not "3" and the
            // station id is non-empty. For example, a model type of "3", or a null one, falls
            // through to the program-list path.
            if (radioModelType != null && !"3".equals(radioModelType) && !TextUtils.isEmpty(radioStationId)) {
                // The model type is stored globally only on this path, before RadioStationActivity
                // starts.
                Constants.modelType = radioModelType;
                Intent intent = new Intent(context,RadioStationActivity.class);
                intent.putExtra("radioName",radioName);
                intent.putExtra("radioStationId",radioStationId);
                intent.putExtra("broadcastId",broadcastId);
                intent.putExtra("playUrl",playUrl);
                intent.putExtra("pic",pic);
                context.startActivity(intent);
            }else {
                // With no broadcast id there is nothing to query, so a toast is shown instead of a
                // request.
                if (StringUtils.isNotEmpty(broadcastId)) {
                    getProgramList(broadcastId);
                }else {
                    YToast.shortToast(context,"当前没有节目单");
                }
                // Overwrites the WHERE and position name set at the top so the channel-area
                // tracking call below reports the channel name.
                TrackerPath.WHERE = 1;
                TrackerPath.POSITION_NAME = radioName;
                //**************埋点*********************
                UploadUserAction.appTracker(context,radioName, TrackerPath.PAGE_NAME,"-","-","频道专区","点击");
            }
        }else if (8 == uniqueType) {  //商业电台
            UploadUserAction.appTracker(context,bean.getBroadcastingName(), TrackerPath.PAGE_NAME, "-", bean.getBroadcastingFrequency(), "大图推荐", "点击");

            JumpUtil.jumpColumnLive(context, bean.getColumnId());
        }else if (4 == uniqueType) {  //音频
            // The audio path needs the song object, because startPlayOndemandActivity reads the
            // song's id, URL and pay flags without checking for null.
            if(bean.getSong() != null) {
                getSongListXQ(bean.getColumnId(), bean.getPrividerCode(), 0);
                // isFM is false here, so playback goes through startPlayOndemandActivity.
                playZhibo(bean, false);
            }
        }else if (-5 == uniqueType) {  //外链活动
            UploadUserAction.appTracker(context,bean.getTitle(), TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");

            Intent intent = new Intent(context,MusicHtmlActivity.class);
            intent.putExtra("htmlurl", bean.getLinkUrl());
            intent.putExtra("htmltitle", bean.getTitle());
            intent.putExtra("providerLogo", "-2");
            intent.putExtra("eventid", bean.getColumnId());
            intent.putExtra("imgurl",bean.getUrl());
            intent.putExtra("tvPlayTime",bean.getCreateTime());
            intent.putExtra("type", "2");
            context.startActivity(intent);
        }else if (-6 == uniqueType) {  //外链图文
            JumpUtil.jumpImgNews(context, bean.getLinkUrl(), bean.getTitle(), bean.getColumnId(),bean.getUrl(),bean.getCreateTime());
        }else if (14 == uniqueType) {  //微信公众号
            UploadUserAction.appTracker(context,bean.getTitle(), TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");

            String wxUrl = bean.getLinkUrl();
            // The raw link is converted before the jump, and the original link is also passed to
            // jumpEvent next to the converted one.
            String url = WechatMatrixUtil.getWeChatMatrix(wxUrl);
            JumpUtil.jumpEvent(context, url, bean.getTitle(), bean.getColumnId(),bean.getUrl(),"0",wxUrl,"",true);

        } else if (18 == uniqueType) {  //有赞商品
            UploadUserAction.appTracker(context,bean.getTitle(), TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");

            JumpUtil.jumpYouZan(context, bean.getTitle(), bean.getLinkUrl());
        } else if (42 == uniqueType){
            // Type 42 opens SaBiWebActivity, passing the sikpUrl field as the "linkUrl" extra.
            context.startActivity(new Intent(context, SaBiWebActivity.class)
                    .putExtra("url", bean.getLinkUrl())
                    .putExtra("title",bean.getTitle())
                    .putExtra("pic", bean.getUrl())
                    .putExtra("linkUrl",bean.getSikpUrl()));
        }else if (10 == uniqueType) {
            // Live video: the last argument is true only while the current time lies inside the
            // video's start–end window.
            VideoBean videoBean = bean.getVideo();
            if (videoBean!=null){
                //视频直播
                JumpUtil.jumpVideo(context, true, String.valueOf(10),
                        videoBean.getUrl(), videoBean.getAnchorpersonList(), videoBean.getTitle(), videoBean.getId()
                        , videoBean.getIcon(), videoBean.getIntroduce(), TimerUtils.isDuringTime(videoBean.getStartTime(),videoBean.getEndTime()));
            }
        } else if(11 == uniqueType){
            VideoBean videoBean = bean.getVideo();
            if (videoBean!=null){
                //视频点播
                JumpUtil.jumpVideo(context, false, String.valueOf(11),
                        videoBean.getUrl(), videoBean.getAnchorpersonList(), videoBean.getTitle(), videoBean.getId()
                        , videoBean.getIcon(), videoBean.getIntroduce(), false);
            }
        }else if(33 == uniqueType){
            VideoBean videoBean = bean.getVideo();
            if (videoBean!=null){
                //视频直播
                JumpUtil.jumpVideo(context, true,String.valueOf(33),videoBean.getUrl(),videoBean.getAnchorpersonList(),videoBean.getTitle(),Integer.valueOf(bean.getColumnId()),videoBean.getIcon(),videoBean.getIntroduce(),false);
            }
        }else if(34 == uniqueType){
            // The enter-type flag is set before the activity starts so ShortAudioActivity can read
            // it.
            Constants.shortAudioEnterType = 4;
            context.startActivity(new Intent(context, ShortAudioActivity.class).putExtra("id", bean.getColumnId()));
        } else if (41 == uniqueType){
            JumpUtil.jumpQADetail(context,bean.getColumnId(),"1");
        } else if (38 == uniqueType){
            JumpUtil.jumpExpert(context,bean.getColumnId());
        } else if (61 == uniqueType){
            JumpUtil.jumpUGC(context,bean.getBroadcastingId(),bean.getColumnId());
        } else if(62 == uniqueType){
            // An album-collection banner with no collection object shows a toast instead of
            // jumping.
            if (bean.getAlbumCollectionBean()!=null){
                AlbumCollection collectionBean = bean.getAlbumCollectionBean();
                JumpUtil.jumpAlbumCollection(context,collectionBean.getCollectionId(),collectionBean.getCollectionType());
            }else {
                YToast.shortToast(context,"专辑合集为空");
            }

        }
    }


    /**
     * Both the start and end date are today's date, so the request covers a single day. The user
     * id is the logged-in user's id when one is available; otherwise it falls back to the device
     * MAC constant, which is also sent as the first parameter.
     */
    private void getProgramList(String broadcastId){

        //广播频道
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String userId = null;
        if (Constants.userMode != null && Constants.isLogin){
            userId = Constants.userMode.getId();
        }else {
            userId = Constants.MAC;
        }
        new RadioApi().getProgramList(context, Constants.MAC, broadcastId, startdate, enddate, userId, new CallBack<ProgramListModel>(context){
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                // Continues only when the response and its broadcast play URL are both present;
                // otherwise the toast below is shown.
                if (result != null && result.getBroadcastPlayUrl() != null){
                    String interactiveModelType = result.getInteractiveModelType();
                    String playUrl = result.getBroadcastPlayUrl();
                    String broadcastName = result.getBroadcastName();
                    String broadcastLiveImg = result.getBroadcastLiveImg();
                    // Only the first element of con is examined. Its program list must be
                    // non-empty, or the live-only fallback below is used.
                    if (result.getCon() != null && result.getCon().size() > 0
                            && result.getCon().get(0) != null && result.getCon().get(0).getProgamlist() != null && result.getCon().get(0).getProgamlist().size() > 0){
                        // The loop does not stop at the first match, so the steps below run again
                        // for each entry whose type is "1".
                        for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++){
                            if ("1".equals(result.getCon().get(0).getProgamlist().get(i).getType())){
                                ProgramListModel.ProgramItem.ProgamlistEntity info = result.getCon().get(0).getProgamlist().get(i);
                                // The interactive type is stored globally before playback so other
                                // screens can read which mode is active.
                                Constants.currentInteractiveType = interactiveModelType;
                                // Mode "1" plays at once through PlayerUtil. Every other mode
                                // fills the shared current entity, starts MyPlayer and, for modes
                                // "2" and "3" only, opens a chat room.
                                if ("1".equals(interactiveModelType)){
                                    //普通模式, 直接播放
                                    PlayerUtil.fastZhiboPlay(BannerClickHandler.this.context,info.getChannelId(),info.getBroadcastName(),playUrl,info.getId(),info.getName(),true);
                                }else {
                                    if (Constants.curEntity == null){
                                        Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
                                    }
                                    // The shared entity is filled from the matched program, but
                                    // with the response-level play URL and broadcast name and a
                                    // type of "1", so chat-room screens can read the current
                                    // program from it.
                                    Constants.curEntity.setStartTime(info.getStartTime());
                                    Constants.curEntity.setEndTime(info.getEndTime());
                                    Constants.curEntity.setChannelId(info.getChannelId());
                                    Constants.curEntity.setPlayUrl(playUrl);
                                    Constants.curEntity.setType("1");
                                    Constants.curEntity.setId(info.getId());
                                    Constants.curEntity.setLogoList(info.getLogoList());
                                    Constants.curEntity.setBroadcastName(broadcastName);
                                    Constants.curEntity.setName(info.getName());
                                    Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
                                    Constants.curEntity.setColumnId(info.getColumnId());
                                    // Setting the current column id to "-1" takes place before
                                    // playback starts.
                                    Constants.curColumnId = "-1";
                                    MyPlayer.getInstance(BannerClickHandler.this.context).play(playUrl);
                                    Intent intent = null;
                                    if ("2".equals(interactiveModelType)){
                                        intent = new Intent(BannerClickHandler.this.context, XlChatRoomActivity.class);
                                    }else if ("3".equals(interactiveModelType)){
                                        intent = new Intent(BannerClickHandler.this.context, NewChatRoomActivity.class);
                                    }
                                    // Any mode other than "2" or "3" leaves the intent null, so
                                    // audio plays but no screen opens.
                                    if (intent != null) {
                                        intent.putExtra("roomId", info.getColumnRoomId());
                                        intent.putExtra("columnId", info.getColumnId());
                                        intent.putExtra("programId", info.getId());
                                        intent.putExtra("status", "2");
                                        intent.putExtra("broadcastId", info.getChannelId());
                                        BannerClickHandler.this.context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }else {
                        // When there is no usable program list, the play URL and live image go to
                        // NoJumpUntil.LiveNoJump instead.
                        NoJumpUntil.LiveNoJump(BannerClickHandler.this.context,playUrl,broadcastLiveImg);
                    }
                }else {
                    YToast.shortToast(BannerClickHandler.this.context,"频道播放地址为空");
                }
            }
        });
    }

    private void getSongListXQ(String id,String proCode, int opType){
    }

    /**
     * Uses the activity stored by onBannerClick. The isFM path starts live playback from the
     * banner's broadcasting fields, but the only caller in this class passes false.
     */
    private void playZhibo(RecommendBean.BannerListBean mainAd,boolean isFM){
        if(isFM){
            PlayerUtil.fastZhiboPlay(context,
                    mainAd.getBroadcastingId(), mainAd.getBroadcastingName(),
                    mainAd.getBroadcastingPlayUrl(), mainAd.getProgramId(), mainAd.getProgramColumnName(), mainAd.getAnchorpersonList(), true);
        }else{
            startPlayOndemandActivity(mainAd);
        }
    }

    private void startPlayOndemandActivity(RecommendBean.BannerListBean bean) {
        // An empty provider code defaults to "2010".
        String providerCode = "";
        if(TextUtils.isEmpty(bean.getPrividerCode())){
            providerCode = "2010";
        }else{
            providerCode = bean.getPrividerCode();
        }
        String albumName="";
        // An album name is built only when the banner has no column id and has at least one
        // anchor. Non-null anchor names are joined with commas and the trailing comma is cut off,
        // so ["A", "B"] gives "A,B," and then "A,B".
        if (TextUtils.isEmpty(bean.getColumnId()) && bean.getAnchorpersonList() != null && bean.getAnchorpersonList().size()>0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bean.getAnchorpersonList().size(); i++) {
                if (bean.getAnchorpersonList().get(i) != null) {
                    sb.append(bean.getAnchorpersonList().get(i).getAnchorpersonName());
                    sb.append(",");
                }
            }
            albumName = sb.toString().substring(0, sb.length() - 1);
        }
        // Playback restarts when there is no current song, when the player service is playing an
        // HLS URL, when the current song's URL differs from this banner's song, or when the
        // current song is a completed download. Otherwise the song already playing continues.
        if (Constants.curSong == null || (XlPlayerService.instance != null && XlPlayerService.instance.isHls(XlPlayerService.instance.getCurPlayUrl())) ||
                (Constants.curSong != null && !Constants.curSong.getPlayUrl().equals(bean.getSong().getPlayUrl()))
                || (DownloadService.mInstance != null && DownloadService.mInstance.getCompleteTask(Constants.curSong.getId()) != null)){
            PlayerUtil.fastSongPlay(context,"",
                    bean.getSong().getId(), bean.getSong().getPlayUrl(),
                    bean.getSong().getName(), bean.getColumnId(), bean.getSong().getLogoUrl(),"",albumName,
                    providerCode,bean.getSong().getIsExpired(),-1, bean.getSong().getNeedPay(),bean.getSong().getIsAudition(),bean.getListenType());
        }
        // The player screen opens in both cases, whether or not playback was restarted.
        JumpUtil.jumpSong(context);
    }

    /**
     * Ad types arrive as strings and are compared with String.valueOf of each code. A jumpStatus
     * of "2" first records a live ad click with the current tracker column and program ids and
     * code 216.
     */
    public void onAdClick(Activity context,AdBean adBean,String jumpStatus){
        if ("2".equals(jumpStatus)){
            UserBehaviourHttp.liveRecord(TrackerPath.columnId,TrackerPath.programId,adBean.getAdId(),216);
        }
        String type = adBean.getUniqueType();
        if (String.valueOf(20).equals(type)){  //文章
            Intent intent = new Intent(context, MusicHtmlActivity.class);
            intent.putExtra("htmlurl", adBean.getLinkUrl());
            // An empty ad title falls back to a fixed default title for the web page.
            if (TextUtils.isEmpty(adBean.getTitle())){
                intent.putExtra("htmltitle", "广告");
            }else {
                intent.putExtra("htmltitle", adBean.getTitle());
            }
            intent.putExtra("type", String.valueOf(31));
            context.startActivity(intent);
            // The ad-click tracking call is made only when a current program entity exists,
            // because it reports that entity's broadcast name.
            if (Constants.curEntity != null){
                UploadUserAction.appTracker(context,adBean.getLinkUrl(), TrackerPath.PAGE_NAME, "-", Constants.curEntity.getBroadcastName(), "-", "广告");
            }

        }else if (String.valueOf(6).equals(type)){  //图文
            UploadUserAction.appTracker(context,adBean.getTitle(), TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");
            // As with banners, type 6 and type 5 ads get the base address put in front of their
            // relative link, while -6 and -5 use the link as given.
            String url = HttpClentLinkNet.BaseAddr + "/" + adBean.getLinkUrl();
            JumpUtil.jumpImgNews(context, url, adBean.getTitle(), adBean.getResourcesId(),adBean.getAdCover(),"");
        }else if (String.valueOf(-6).equals(type)){  //外链图文
            JumpUtil.jumpImgNews(context, adBean.getLinkUrl(),adBean.getTitle(), adBean.getResourcesId(),adBean.getAdCover(),"");
        }else if (String.valueOf(41).equals(type)){  //问答
            JumpUtil.jumpQADetail(context,adBean.getResourcesId(),"1");
        }else if (String.valueOf(38).equals(type)){  //大咖
            JumpUtil.jumpExpert(context,adBean.getResourcesId());
        }else if (String.valueOf(5).equals(type)){  //活动
            UploadUserAction.appTracker(context,adBean.getTitle(), TrackerPath.PAGE_NAME, "-", "-", "大图推荐", "点击");
            String url = HttpClentLinkNet.BaseAddr + "/" +adBean.getLinkUrl();
            JumpUtil.jumpEvent(context, url, adBean.getTitle(), adBean.getResourcesId(),adBean.getAdCover(),"");
        }else if (String.valueOf(-5).equals(type)){  //外链活动
            JumpUtil.jumpEvent(context, adBean.getLinkUrl(),adBean.getTitle(), adBean.getResourcesId(),adBean.getAdCover(),"");
        }else if (String.valueOf(42).equals(type)){
            // Type 42 ads send the ad cover as "pic" and the skip URL as "linkUrl" to
            // SaBiWebActivity.
            context.startActivity(new Intent(context, SaBiWebActivity.class)
                    .putExtra("url",adBean.getLinkUrl())
                    .putExtra("title",adBean.getTitle())
                    .putExtra("pic",adBean.getAdCover())
                    .putExtra("linkUrl",adBean.getSkipUrl()));
        }

    }

    /**
     * Uses linkType codes: 10 is an article, 11 and 16 are live video, and 12 is a replay. Any
     * other code does nothing.
     */
    public void onVideoBannerClick(Activity context,VideoBannerBean.BannerListBean bean){
        if (bean.getLinkType() == 10){
            //文章
            String url = "";
            // Same marker substitution as banner articles: the user id is put in only for a
            // logged-in user with a user model.
            if (Constants.isLogin && Constants.userMode != null) {
                url = bean.getLinkUrl().replace("linker2583781229caodan001", Constants.userMode.getId());
            } else {
                url = bean.getLinkUrl();
            }
            context.startActivity(new Intent(context, MusicHtmlActivity.class)
                    .putExtra("htmlurl", url)
                    .putExtra("CHANNEL", 12)
                    .putExtra("htmltitle",bean.getTitle())
                    .putExtra("type", "3")
                    .putExtra("imgurl",bean.getUrl())
                    .putExtra("ts_type","1"));

        }else if (bean.getLinkType() == 11  || bean.getLinkType() == 16){
            //直播
            VideoBannerBean.BannerListBean.VideoInfoBean videoInfo = bean.getVideoInfo();
            // Live video needs its video info. The live flag depends on the current time lying
            // within the start–end window, and the view count is sent with "1" as the final
            // argument...
            if (videoInfo!=null){
                //视频直播
                JumpUtil.jumpVideo(context,true,String.valueOf(bean.getLinkType()),videoInfo.getBroadcastUrl(),videoInfo.getAnchorpersonList(),videoInfo.getBroadcastName(),videoInfo.getBroadcastId()
                        ,videoInfo.getBroadcastIcon(),videoInfo.getBroadcastIntroduce(), TimerUtils.isDuringTime(videoInfo.getStartTime(),videoInfo.getEndTime()));
                // The view count for live video is sent with a final argument of "0", while
                // replays use "1".
                UserBehaviourHttp.countVideo(String.valueOf(videoInfo.getBroadcastId()),videoInfo.getBroadcastName(),"2","0");
            }
        }else if (bean.getLinkType() == 12){
            //回放
            VideoBannerBean.BannerListBean.VideoExpandBean replayBean =  bean.getVideoExpand();
            if (replayBean!=null){
                //视频点播
                JumpUtil.jumpVideo(context,false,String.valueOf(bean.getLinkType()),replayBean.getVideoUrl(),replayBean.getAnchorpersonList(),replayBean.getVideoTitle(),replayBean.getId()
                        ,replayBean.getVideoIcon(),replayBean.getVideoIntroduce(),false);
                UserBehaviourHttp.countVideo(String.valueOf(replayBean.getId()),replayBean.getVideoTitle(),"2","1");
            }
        }
    }
    /**
     * The user action is uploaded before branching, so it is recorded even for link types other
     * than 2 and 63.
     */
    public void onGoodsBannerClick(Context context,GoodsBannerBean bean){
        UploadUserAction.UploadAction("0",bean.getId(),"2010","4","");
        // Link type 2 opens a web page titled with the link name. Link type 63 opens goods details
        // with mall type 0, passing the category id as the goods id.
        if (bean.getLinkType() == 2){
            Intent intent = new Intent(context,MusicHtmlActivity.class);
            intent.putExtra("htmlurl", bean.getLinkUrl());
            intent.putExtra("htmltitle", bean.getLinkName());
            context.startActivity(intent);
        }else if (bean.getLinkType() == 63){
            Intent intent = new Intent(context,GoodsDetailActivity.class);
            intent.putExtra("mallType",0);
            intent.putExtra("goodsId",bean.getCategoryId());
            context.startActivity(intent);
        }
    }
}
