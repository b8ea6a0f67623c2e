/*
 * Static helpers that start playback of on-demand tracks, albums, live broadcasts and videos from
 * recommendation or list data. Each entry point builds an AlbumSongInfo or ProgamlistEntity,
 * writes it into static state in Constants (curSong, curAlbum, curEntity, curColumnId) and hands
 * it to MyPlayer. It then requests fuller song, album or programme data, and those callbacks
 * overwrite that state and notify XlPlayerService through callSongChange. The state set before a
 * request can therefore be replaced later, when the response arrives. Paid tracks are gated by
 * isNeedPayAlbum or isNeedPaySong: unless Constants.isStartPaySong is set, playback is paused and
 * a PayRemindVoiceEvent is posted on EventBus.
 */
package com.dravovel.xlyt.module.play;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumApi;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.Api.song.SongApi;
import com.dravovel.xlyt.Api.song.SongInfoBean;
import com.dravovel.xlyt.Api.video.VideoApi;
import com.dravovel.xlyt.Api.video.bean.VideoListBean;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.qa.event.PayRemindVoiceEvent;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state of its own; all coordination goes through static fields in Constants and the
 * MyPlayer, XlPlayerService and DownloadService singletons.
 */
public class PlayerUtil {

    /**
     * 播放热门推荐--->点播类型
     *
     * @param context
     * @param detailListBean
     * @param isShowPlayActivity 是否跳转播放界面
     */
    public static void startPlayOndemandActivity(Context context, RecommendBean.ConBean.DetailListBean detailListBean, boolean isShowPlayActivity) {
        String providercode;
        if (!TextUtils.isEmpty(detailListBean.getProviderCode())) {
            providercode = detailListBean.getProviderCode();
        } else {
            providercode = detailListBean.getProviderCode();
        }

        // The uploader names travel in the albumName slot, which playSingleSong stores as the
        // artist; they are passed only for stand-alone tracks without an album id, otherwise the
        // slot is empty.
        String userName = "";
        if (TextUtils.isEmpty(detailListBean.getAlbumId())) {
            userName = detailListBean.getUserNames();
        }
        // Playback restarts when nothing is current, the service is on an HLS URL, the current URL
        // differs from this item, or the current track is downloaded; otherwise the same track
        // keeps playing untouched. The order matters: curSong.getId() is reached only after
        // curSong == null has been ruled out.
        if (Constants.curSong == null || XlPlayerService.instance != null && XlPlayerService.instance.isHls(XlPlayerService.instance.getCurPlayUrl()) ||
                (Constants.curSong != null && !Constants.curSong.getPlayUrl().equals(detailListBean.getPlayUrl())) || isDownloaded(Constants.curSong.getId())) {
            // isSong -1 selects the branch that applies the pay check and plays the track
            // directly.
            fastSongPlay(context, "", detailListBean.getId(), detailListBean.getPlayUrl(), detailListBean.getName(),
                    detailListBean.getAlbumId(), detailListBean.getLogo(), "",
                    userName, providercode, detailListBean.getIsExpired(), -1, detailListBean.getNeedPay(), detailListBean.getIsAudition(), detailListBean.getListenType());
        }

        // curSong is filled in place before jumping, so the song screen has this item's data
        // before any network callback replaces curSong.
        if (isShowPlayActivity) {
            if (Constants.curSong == null) {
                Constants.curSong = new AlbumInfoBean.AlbumSongInfo();
            }
            Constants.curSong.setId(detailListBean.getId());
            Constants.curSong.setPlayUrl(detailListBean.getPlayUrl());
            Constants.curSong.setName(detailListBean.getName());
            Constants.curSong.setLogoUrl(detailListBean.getLogo());
            Constants.curSong.setProviderName(providercode);
            Constants.curSong.setArtist(detailListBean.getUserNames());
            Constants.curSong.setIsAudition(detailListBean.getIsAudition());
            Constants.curSong.setIsExpired(detailListBean.getIsExpired());
            Constants.curSong.setListenType(detailListBean.getListenType());
            Constants.curSong.setNeedPay(detailListBean.getNeedPay());
            JumpUtil.jumpSong(context);
        }
    }

    /**
     * With isSong -1 the track plays at once and, if albumId is empty, song details are fetched
     * and the method returns; with an albumId the album is fetched as well. Any other isSong opens
     * the album screen and then fetches the album. Example: isSong -1, albumId "" gives
     * playSingleSong then getSongInfo only; isSong -1, albumId "a1" gives playSingleSong then
     * getAlbumInfo.
     */
    public static void fastSongPlay(Context context, final String tag, final String songId, final String playUrl,
                                    final String songName, final String albumId, final String songPic, final String albumPic,
                                    final String albumName, final String providerCode, final int isExpire, final int isSong,
                                    final int needPay, final int isAudition, final int listenType) {
        if (isSong == -1) {//专辑播放前判断
            // Example: needPay 1, isExpire 0, listenType 0, isAudition 0 and not downloaded enters
            // this branch. The track is handed to the player with an empty URL so its details
            // show, then paused, and the pay reminder event is posted; nothing is fetched
            // afterwards.
            if (!Constants.isStartPaySong && isNeedPayAlbum(needPay, isExpire) && listenType == 0 && isAudition == 0
                    && !isDownloaded(songId)) {
                //单曲作为试听
                playSingleSong(context, songId, "", songName, songPic, albumPic, albumName, providerCode, isExpire, isSong, needPay, isAudition, listenType);
                //停播，弹支付提示音
                MyPlayer.getInstance().mPause();
                EventBus.getDefault().post(new PayRemindVoiceEvent());
                return;
            }
            // Also rejects the literal text "null" as an album id.
            if (!TextUtils.isEmpty(albumId) && !"null".equals(albumId)) {
                // playSingleSong below resets curColumnId to "-2", so this value stays only when
                // songId is empty; the album callback later sets it from the response.
                Constants.curColumnId = albumId;
            }
            // An empty songId only shows a toast; the song or album request below is still made.
            if (StringUtils.isEmpty(songId)) {
                YToast.shortToast(context, "播放地址为空");
            } else {
                playSingleSong(context, songId, playUrl, songName, songPic, albumPic, albumName, providerCode, isExpire, isSong, needPay, isAudition, listenType);
            }
            if (TextUtils.isEmpty(albumId)) {
                // For tracks with no album, the returned details replace curSong with a converted
                // bean and the service is told of the change.
                new SongApi().getSongInfo(context, songId, providerCode, new CallBack<SongInfoBean>(context) {
                    @Override
                    public void onResultOk(SongInfoBean result) {
                        super.onResultOk(result);
                        SongInfoBean.SongInfo songInfo = result.getSongInfo();
                        if (songInfo != null) {
                            Constants.curSong = getConvertedSong(songInfo);
                            XlPlayerService.instance.callSongChange();
                            UploadUserAction.UploadAction("0", songInfo.getId(), "2010", "2",
                                    "5");
                        }
                    }
                });
                // Skips the album request, since there is no album id to ask for.
                return;
            }
        } else {
            // Opens the album screen; the album request below still runs and selects the entry
            // matching songId.
            JumpUtil.jumpAlbum(context, albumId, providerCode, false);
        }
        // A null songId picks the first entry and plays the album from index 0. Otherwise the
        // matching entry becomes curSong. The service is told of the change, or the album starts
        // from that entry if the service is not running. If no entry matches, nothing changes.
        new AlbumApi().getAlbumInfo(context, -1, albumId, providerCode, 1, new CallBack<AlbumInfoBean>(context) {
            @Override
            public void onResultOk(AlbumInfoBean result) {
                super.onResultOk(result);
                if (!TextUtils.isEmpty(tag)) {


                }
                // An empty album leaves curSong, curAlbum and curColumnId as they were.
                if (result == null || result.getCon().size() <= 0) {
                    return;
                }
                for (int i = 0; i < result.getCon().size(); i++) {
                    if (songId == null || result.getCon().get(i).getId().equals(songId)) {
                        Constants.curColumnId = result.getColumnId();
                        Constants.curAlbum = result;
                        Constants.curSong = result.getCon().get(i);
                        if (XlPlayerService.instance != null && songId != null) {
                            XlPlayerService.instance.callSongChange();
                        } else {
                            MyPlayer.getInstance(context).mPlayAlbum(result, i);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Copies the listed fields into a new AlbumSongInfo; a null songInfo yields an empty bean.
     * Provider code and artist are not copied, and the anchorperson field stays unset when the
     * source list is null.
     */
    public static AlbumInfoBean.AlbumSongInfo getConvertedSong(SongInfoBean.SongInfo songInfo) {
        AlbumInfoBean.AlbumSongInfo bean = new AlbumInfoBean.AlbumSongInfo();
        if (songInfo != null) {
            bean.setName(songInfo.getName());
            bean.setReplyNum(songInfo.getReplyNum());
            bean.setListenNum(songInfo.getListenNum());
            bean.setDuration(songInfo.getDuration());
            bean.setIfDownload(songInfo.getIfDownload());
            bean.setIsAudition(songInfo.getIsAudition());
            bean.setIsExpired(songInfo.getIsExpired());
            bean.setNeedPay(songInfo.getNeedPay());
            bean.setPlayUrl(songInfo.getPlayUrl());
            bean.setLogoUrl(songInfo.getLogoUrl());
            bean.setListenType(songInfo.getListenType());
            bean.setId(songInfo.getId());
            if (songInfo.getAnchorpersonList() != null) {
                // Null entries are skipped, so anchors ["A", null, "B"] build "A,B," and become
                // "A,B"; an empty list gives "".
                StringBuffer sb = new StringBuffer();
                for(int i = 0; i < songInfo.getAnchorpersonList().size(); i++){
                    if(songInfo.getAnchorpersonList().get(i) != null){
                        sb.append(songInfo.getAnchorpersonList().get(i).getAnchorpersonName());
                        sb.append(",");
                    }
                }
                // 去掉末尾的逗号
                bean.setAnchorperson(sb.length() > 0 ? sb.toString().substring(0, sb.length() - 1) : "");
            }

        }
        return bean;
    }



    /**
     * Defaults are isExpire 1, isSong -1, needPay 0, isAudition 1, listenType 1. With needPay 0,
     * isNeedPayAlbum is false, so this overload never takes the pay-reminder branch and always
     * plays the track directly.
     */
    public static void fastSongPlay(Context context, String tag, final String songId, String playUrl,
                                    final String songName, final String albumId, final String songPic,
                                    String albumPic, String AlbumName, String providerCode) {
        fastSongPlay(context, tag, songId, playUrl, songName, albumId, songPic, albumPic,
                AlbumName, providerCode, 1, -1, 0, 1, 1);
    }

    /**
     * Builds a fresh AlbumSongInfo and passes it straight to MyPlayer without assigning
     * Constants.curSong. The song picture falls back to the album picture when empty. curColumnId
     * is set to "-2", unlike the album id set by the album callback or the "-1" set by
     * fastZhiboPlay.
     */
    private static void playSingleSong(Context context, String songId, String playUrl, String songName,
                                       String songPic, String albumPic, String AlbumName, String providerCode,
                                       int isExpire, int isSong, int needPay, int isAudition, int listenType) {
        AlbumInfoBean.AlbumSongInfo nowSong = new AlbumInfoBean.AlbumSongInfo();
        nowSong.setPlayUrl(playUrl);
        nowSong.setName(songName);

        if (TextUtils.isEmpty(songPic)) {
            nowSong.setLogoUrl(albumPic);
        } else {
            nowSong.setLogoUrl(songPic);
        }

        nowSong.setId(songId);
        nowSong.setArtist(AlbumName);
        nowSong.setProviderName(providerCode);
        nowSong.setIsExpired(isExpire);
        nowSong.setNeedPay(needPay);
        nowSong.setIsAudition(isAudition);
        nowSong.setListenType(listenType);
        Constants.curColumnId = "-2";
        MyPlayer.getInstance(context).mPlay(context, nowSong, false);
    }

    /**
     * Same as the overload below, then the given anchors are attached to curEntity. When the
     * programme list arrives, curEntity may be replaced by the server's entry, which carries its
     * own anchor list.
     */
    public static void fastZhiboPlay(final Context context, final String broadcastId,
                                     final String broadcastName,final String playurl, final String programId,
                                     final String programName, List<AnchorpersonListEntity> anchorList, final boolean bStartActivity)
    {
        fastZhiboPlay(context, broadcastId, broadcastName, playurl, programId, programName, bStartActivity);
        // The overload replaces curEntity only when playurl is non-empty, so the anchor list is
        // set only then.
        if (!TextUtils.isEmpty(playurl)) {
            Constants.curEntity.setAnchorpersonList(anchorList);
        }
    }


    /**
     * 快速播放收听直播
     */
    public static void fastZhiboPlay(final Context context, final String broadcastId, final String broadcastName,final String playurl,final String programId, final String programName, final boolean bStartActivity)
    {
        // bPLay records whether a stream was started here; the callback uses it to choose between
        // updating state and starting playback itself.
        boolean bPLay = false;
        if(!TextUtils.isEmpty(playurl))
        {
            // With a URL in hand, a placeholder entity of type "1" is made current and played at
            // once, before the programme list is known.
            ProgramListModel.ProgramItem.ProgamlistEntity tempEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
            tempEntity.setChannelId(broadcastId);
            tempEntity.setPlayUrl(playurl);
            tempEntity.setBroadcastName(broadcastName);
            tempEntity.setType("1");
            tempEntity.setId("");
            tempEntity.setName(programName);
            Constants.curEntity = tempEntity;
            Constants.curColumnId = "-1";
            MyPlayer.getInstance(context).play(playurl);
            bPLay = true;
        }

        // Both bounds come from the same current Date, so a single day's schedule is requested.
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());

        //获取节目列表
        String userId;
        // The user id is used only when both a user model exists and isLogin is set; otherwise the
        // device MAC stands in. The MAC is also passed as the first argument in every case.
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        // A final copy so the anonymous callback can read it.
        final boolean bHavePLay = bPLay;
        new RadioApi().getProgramList(context, Constants.MAC, broadcastId, startdate, enddate, userId, new CallBack<ProgramListModel>(context) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);

                // Nothing is played or opened unless the response carries a broadcast play URL.
                if(result!= null && result.getBroadcastPlayUrl() != null)
                {
                    String playUrl = result.getBroadcastPlayUrl();
                    String broadcastLiveImg = result.getBroadcastLiveImg();
                    if(result.getCon() == null || result.getCon().isEmpty() || result.getCon().get(0) == null|| result.getCon().get(0).getProgamlist() == null)
                    {
                        // With no usable programme list, NoJumpUntil.LiveNoJump is given the
                        // broadcast URL and live image instead.
                        NoJumpUntil.LiveNoJump(context, playUrl, broadcastLiveImg);
                    }
                    else
                    {
                        // Every programme gets the broadcast name; entries of type "1" also get
                        // the broadcast URL. The loop has no break, so with several type "1"
                        // entries each is handled in turn and the last one ends up as curEntity.
                        for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                            result.getCon().get(0).getProgamlist().get(i).setBroadcastName(result.getBroadcastName());
                            if ("1".equals(result.getCon().get(0).getProgamlist().get(i).getType()))
                            {
                                result.getCon().get(0).getProgamlist().get(i).setPlayUrl(result.getBroadcastPlayUrl());

                                // If playback already started, the server's entry replaces the
                                // placeholder and the service is notified; otherwise mPlayZhibo
                                // starts this entry.
                                if(bHavePLay)
                                {
                                    Constants.curEntity = result.getCon().get(0).getProgamlist().get(i);
                                    if (XlPlayerService.instance != null)
                                    {
                                        XlPlayerService.instance.callSongChange();
                                    }

                                    Constants.currentInteractiveType = result.getInteractiveModelType();
                                    // Interactive type "1" opens PlayActivity, "2"
                                    // XlChatRoomActivity and "3" NewChatRoomActivity; any other
                                    // value opens nothing. Screens open only when bStartActivity
                                    // is true.
                                    if("1".equals(result.getInteractiveModelType()))
                                    {
                                        if(bStartActivity)
                                        {
                                            Intent intent = new Intent(context, PlayActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }
                                    else
                                    {
                                        Constants.curEntity.setColumnRoomId(result.getCon().get(0).getProgamlist().get(i).getColumnRoomId());
                                        if(bStartActivity)
                                        {
                                            Intent intent = null;
                                            if("2".equals(result.getInteractiveModelType()))
                                            {
                                                intent = new Intent(context, XlChatRoomActivity.class);
                                            }
                                            else if("3".equals(result.getInteractiveModelType()))
                                            {
                                                intent = new Intent(context, NewChatRoomActivity.class);
                                            }
                                            if(intent != null)
                                            {
                                                // The chat screens read the room, column, programme
                                                // and broadcast ids from curEntity, which at this
                                                // point is the server's entry.
                                                intent.putExtra("roomId", Constants.curEntity.getColumnRoomId());
                                                intent.putExtra("columnId", Constants.curEntity.getColumnId());
                                                intent.putExtra("programId", Constants.curEntity.getId());
                                                intent.putExtra("status", "2");// 0回放 2广播
                                                intent.putExtra("broadcastId", Constants.curEntity.getChannelId());
                                                context.startActivity(intent);
                                            }
                                        }
                                    }
                                }
                                else
                                {
                                    MyPlayer.getInstance(context).mPlayZhibo(context, bStartActivity, result.getCon().get(0).getProgamlist().get(i));
                                }

                            }
                        }
                    }
                }

                // Runs only when playback started here and there was a response. When curEntity
                // has no end time, it is set to now plus getNextLiveTime() in milliseconds, as
                // unpadded hours and minutes: at 13:50 with 600000 it becomes "14:0".
                if(result != null && bHavePLay)
                {
                    if(TextUtils.isEmpty(Constants.curEntity.getEndTime()))
                    {
                        Date date = new Date(System.currentTimeMillis() + result.getNextLiveTime());
                        Constants.curEntity.setEndTime(date.getHours() + ":" + date.getMinutes());

                    }
                }
            }
        });
    }



    /**
     * 快速播放专辑
     *
     * @param recommendDetailList
     */
    public static void playAlbumOrSong(final Context context, final String tag, final RecommendBean.ConBean.DetailListBean recommendDetailList) {
        // Type "12" goes to startPlayOndemandActivity without opening the play screen. Other types
        // need a play URL and are mapped as follows: radioId becomes songId, descriptions the
        // name, linkUrl the song picture and logo the album picture.
        if (recommendDetailList == null) {
            return;
        }
        //点播类型
        if ("12".equals(recommendDetailList.getType())) {
            startPlayOndemandActivity(context, recommendDetailList, false);
        } else {
            String userName = "";
            if (TextUtils.isEmpty(recommendDetailList.getAlbumId())) {
                userName = recommendDetailList.getUserNames();
            }
            if (!TextUtils.isEmpty(recommendDetailList.getPlayUrl())) {
                fastSongPlay(context, tag, recommendDetailList.getRadioId(), recommendDetailList.getPlayUrl(),
                        recommendDetailList.getDescriptions(), recommendDetailList.getAlbumId(),
                        recommendDetailList.getLinkUrl(), recommendDetailList.getLogo(),
                        userName, recommendDetailList.getProviderCode(), recommendDetailList.getIsExpired(), -1,
                        recommendDetailList.getNeedPay(), recommendDetailList.getIsAudition(), recommendDetailList.getListenType());
            } else {
                YToast.shortToast(context, "播放地址为空");
            }
        }
    }


    /**
     * Fetches the video details and opens the video screen. The first flag is true only for
     * videoType "11"; the last is the TimerUtils.isDuringTime result for the video's start and end
     * times.
     */
    public static void startVideoPlayActivity(final Context context, final String videoId, final String videoType) {
        new VideoApi().getVideoList(context, videoType, videoId, "", new CallBack<VideoListBean>(context) {
            @Override
            public void onResultOk(VideoListBean result) {
                super.onResultOk(result);
                VideoListBean.VideoInfoBean bean = result.getVideoInfo();
                JumpUtil.jumpVideo(context, String.valueOf(11).equals(videoType), videoType,
                        bean.getVideoUrl(), bean.getAnchorpersonList(), bean.getVideoTitle(), bean.getId(), bean.getVideoIcon(),
                        bean.getVideoIntroduce(), TimerUtils.isDuringTime(result.getVideoInfo().getStartTime(), result.getVideoInfo().getEndTime()));
            }
        });
    }

    /**
     * 是否需要购买
     *
     * @param needPay
     * @param isExpired
     * @return
     */
    public static boolean isNeedPayAlbum(final int needPay, final int isExpired) {
        // Example: (needPay 1, isExpired 0) gives true; (1, 1) or (0, 0) gives false.
        return needPay == 1 && isExpired != 1;
    }

    /**
     * Adds isAudition 0 and listenType 0 to the album rule: (1, 0, 0, 0) gives true, while (1, 0,
     * 1, 0) gives false.
     */
    public static boolean isNeedPaySong(final int needPay, final int isExpired, final int isAudition, final int listenType) {
        return needPay == 1 && isExpired != 1 && isAudition == 0 && listenType == 0;
    }

    public static boolean isDownloaded(String id) {
        // Returns false whenever DownloadService is not running or curSong is null, even though
        // the id checked need not be curSong's.
        return DownloadService.mInstance != null && Constants.curSong != null && DownloadService.mInstance.getCompleteTask(id) != null;
    }

    /**
     * 播放音乐或者专辑
     *
     * @param context
     * @param songId
     * @param albumId
     * @param provideCode
     * @param type
     * @param isJump
     */
    public static void fastPlay(final Context context, final String songId, final String albumId, String provideCode, final int type, boolean isJump) {
        // The fallback provider code reaches only the song request; the album request below always
        // uses HttpClentLinkNet.providerCode.
        String pCode = provideCode;
        if (TextUtils.isEmpty(provideCode)) {
            pCode = HttpClentLinkNet.providerCode;
        }
        //单曲高清
        if (type == 1002) {
            // Only type 1002 fetches song details; the album request below runs for every type, so
            // both can update curSong.
            new SongApi().getSongInfo(context, songId, pCode, new CallBack<SongInfoBean>(context) {
                @Override
                public void onResultOk(SongInfoBean result) {
                    super.onResultOk(result);
                    SongInfoBean.SongInfo songInfo = result.getSongInfo();
                    if (songInfo != null) {
                        // Plays when pay mode is on or no payment is required. Example: needPay 1,
                        // isExpired 0, isAudition 0, listenType 0 with pay mode off pauses the
                        // player and posts the reminder.
                        if (Constants.isStartPaySong || !isNeedPaySong(songInfo.getNeedPay(), songInfo.getIsExpired(), songInfo.getIsAudition(), songInfo.getListenType())) {
                            Constants.curSong = getConvertedSong(songInfo);
                            MyPlayer.getInstance(context).mPlay(context, Constants.curSong, isJump);
                        } else {
                            //停播，弹支付提示音
                            MyPlayer.getInstance().mPause();
                            EventBus.getDefault().post(new PayRemindVoiceEvent());
                        }

                        UploadUserAction.UploadAction("0", songInfo.getId(), "2010", "2",
                                "5");
                    }
                }
            });
        }
        new AlbumApi().getAlbumInfo(context, -1, albumId, HttpClentLinkNet.providerCode, 1, new CallBack<AlbumInfoBean>(context) {
            @Override
            public void onResultOk(AlbumInfoBean result) {
                super.onResultOk(result);
                if (result == null || result.getCon().size() <= 0) {
                    return;
                }
                for (int i = 0; i < result.getCon().size(); i++) {
                    if (songId == null || result.getCon().get(i).getId().equals(songId)) {
                        Constants.curColumnId = result.getColumnId();
                        Constants.curAlbum = result;
                        Constants.curSong = result.getCon().get(i);
                        if (XlPlayerService.instance != null && songId != null) {
                            XlPlayerService.instance.callSongChange();
                        } else {
                            MyPlayer.getInstance(context).mPlayAlbum(result, i);
                        }
                        break;
                    }
                }
            }
        });


        switch (type) {
            default:
                break;
        }
    }

}
