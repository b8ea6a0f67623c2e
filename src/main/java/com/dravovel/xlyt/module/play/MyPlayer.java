/*
 * Front end for app-wide audio playback: starts, pauses, seeks and steps tracks, and hands the
 * playing itself to XlPlayerService.instance, skipping that call whenever the service is not
 * running. The album, live, song and local play methods first call saveUserBehaviour, so the span
 * just heard is reported under the old Constants state. They then overwrite the shared Constants
 * fields (curColumnId, curAlbum, curSong, curEntity) that describe the current item. curColumnId
 * selects the source, either an album's column id or a marker set here, and mPreSong, mNextSong
 * and saveUserBehaviour branch on it; playSong prefers a completed download over the stream.
 */
package com.dravovel.xlyt.module.play;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.util.FileUtils;
import com.dravovel.xlyt.util.JumpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyPlayer {

    /**
     * Set only by the public constructor and the context overload of getInstance; the no-argument
     * path leaves it null.
     */
    private Context context;

    private MyPlayer() {
    }

    private static MyPlayer instance = null;

    /**
     * Builds an object separate from the shared instance; getInstance never returns objects made
     * here.
     */
    public MyPlayer(Context context) {
        this.context = context;
    }

    /**
     * Start stamp of the current listening span; empty until the first saveUserBehaviour call,
     * which then only records a stamp without reporting.
     */
    private String curStartTime = "";

    /**
     * Whichever getInstance overload runs first creates the shared object, and later calls ignore
     * their argument.
     */
    public static MyPlayer getInstance() {
        if (instance == null) {
            instance = new MyPlayer();
        }
        return instance;
    }

    /**
     * Stores the application context so the shared object does not keep a caller's Activity alive.
     */
    public static MyPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new MyPlayer(context.getApplicationContext());
        }
        return instance;
    }

    //播放专辑
    public void mPlayAlbum(AlbumInfoBean albumInfo, int pos) {
        // A missing or empty song list changes nothing, so the previous item keeps playing and no
        // duration is reported.
        if (albumInfo == null || albumInfo.getCon() == null || albumInfo.getCon().size() == 0) {
            return;
        }
        //保存上一个位置的时长
        saveUserBehaviour();

        // These overwrites must follow saveUserBehaviour, which reads the same fields to decide
        // what the finished span belongs to.
        Constants.curColumnId = albumInfo.getColumnId();
        Constants.curAlbum = albumInfo;
        Constants.curSong = albumInfo.getCon().get(pos);
        playSong(albumInfo.getCon().get(pos));
        // Playback is started first and then paused, so a paid, expired song with no download
        // stays loaded but silent.
        if (PlayerUtil.isNeedPaySong(albumInfo.getNeedPay(), albumInfo.getIsExpired()
                , Constants.curSong.getIsAudition(), Constants.curSong.getListenType())) {// 此歌曲是收费的,并且已过试听期，不允许播放,除非已经下载
            if (!PlayerUtil.isDownloaded(Constants.curSong.getId())) {
                mPause();
            }
        }
    }

    //播放直播  bStartActivity 直播是否打开播放页面
    public void mPlayZhibo(Context context, boolean bStartActivity,
                           ProgramListModel.ProgramItem.ProgamlistEntity zhiboInfo) {
        //保存上一个位置的时长
        saveUserBehaviour();

        Constants.curColumnId = "-1";//table_id
        // A live item without a cover borrows the URL of its first logo, so the play page has an
        // image to show.
        if (TextUtils.isEmpty(zhiboInfo.getCover()) && zhiboInfo.getLogoList() != null
                && zhiboInfo.getLogoList().size() > 0) {
            zhiboInfo.setCover(zhiboInfo.getLogoList().get(0).getUrl());
        }
        Constants.curEntity = zhiboInfo;
        // Live streams go straight to the service; no download lookup applies to them.
        play(zhiboInfo.getPlayUrl());
        if (bStartActivity) {
            Intent intent = new Intent(context, PlayActivity.class);
            context.startActivity(intent);
        }
    }

    //播放等于操作setData + play
    public void mPlay(Context context, AlbumInfoBean.AlbumSongInfo nowSong, boolean bStartActivity) {
        //保存上一个位置的时长
        saveUserBehaviour();

        Constants.curSong = nowSong;
        // curColumnId and curAlbum are not changed here, so stepping and duration reports still
        // follow the previous source.
        if (PlayerUtil.isNeedPaySong(nowSong.getNeedPay(), nowSong.getIsExpired()
                , nowSong.getIsAudition(), nowSong.getListenType())) {// 此歌曲是收费的,并且已过试听期，不允许播放，除非已下载
            playSong(Constants.curSong);
            MyPlayer.getInstance(context).mPause();
            //虽然在线音频不能播放，但是下载音频却是可以播放的
            if (XlPlayerService.instance != null && PlayerUtil.isDownloaded(nowSong.getId())) {
                // The completed download is found by song id, and its file path is played directly
                // after the pause above.
                XlPlayerService.instance.mPlay(FileUtils.getTaskPath(DownloadService.mInstance.
                        getCompleteTask(nowSong.getId())));
            }
        } else {// 其他歌曲的状况
            playSong(Constants.curSong);
        }

        // A song that needs payment always opens the song page, even when bStartActivity is false.
        if (bStartActivity || PlayerUtil.isNeedPaySong(nowSong.getNeedPay(), nowSong.getIsExpired()
                , nowSong.getIsAudition(), nowSong.getListenType())) {// 要支付的歌曲始终要打开页警告用户
            JumpUtil.jumpSong(context);
        }
    }

    public void mPlayLocal(Context context, int pos) {
        // Without the download service there is no completed-task list to read, so the call does
        // nothing.
        if (DownloadService.mInstance == null) {
            return;
        }
        saveUserBehaviour();
        // The "-4" marker makes mPreSong and mNextSong walk the completed downloads and makes
        // saveUserBehaviour report only the song id.
        Constants.curColumnId = "-4";

        // pos indexes the completed-task list as DownloadService returns it.
        DownloadTask curTask = DownloadService.mInstance.getCompleteTasks().get(pos);
        Constants.curSong = new AlbumInfoBean.AlbumSongInfo();
        Constants.curSong.setId(curTask.getSongId());
        Constants.curSong.setName(curTask.getName());
        Constants.curSong.setLogoUrl(curTask.getPicUrl());
        Constants.curSong.setPlayUrl(curTask.getPlayUrl());
        Constants.curSong.setArtist(curTask.getColumnName());
        Constants.curSong.setProviderName("2010");
        Constants.curSong.setAnchorperson(curTask.getDescribe());
        // The task is known to be complete, so its local path is played without checking the
        // download state again.
        play(FileUtils.getTaskPath(curTask));
        JumpUtil.jumpSong(context);
    }

    /**
     * Goes through the service's user-pause call; nothing happens when the service is not running.
     */
    public void mPause() {
        if (XlPlayerService.instance != null) {
            XlPlayerService.instance.mUserPause();
        }
    }

    public void mSeekTo(int mesc) {
        if (XlPlayerService.instance != null) {
            XlPlayerService.instance.mSeekTo(mesc);
        }
    }

    /**
     * The album branch runs only when the stored album is the current source, meaning its column
     * id equals curColumnId.
     */
    public void mPreSong() {
        if (Constants.curAlbum != null && !TextUtils.isEmpty(Constants.curAlbum.getColumnId())
                && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
            int index = 0;
            for (int i = 0; i < Constants.curAlbum.getCon().size(); i++) {
                if (Constants.curAlbum.getCon().get(i).getPlayUrl() != null
                        && Constants.curAlbum.getCon().get(i).getPlayUrl().equals(Constants.curSong.getPlayUrl())) {
                    index = i;
                    break;
                }
            }
            // Steps back with wrap-around: in a 5-song album, index 3 goes to 2 and index 0 goes
            // to 4; a URL that matches nothing leaves index 0 and also wraps to 4.
            if (index > 0) {
                index--;
            } else {
                index = Constants.curAlbum.getCon().size() - 1;
            }
            saveUserBehaviour();
            Constants.curSong = Constants.curAlbum.getCon().get(index);
            playSong(Constants.curSong);
        } else if (Constants.curColumnId.equals("-4") && DownloadService.mInstance != null
                && DownloadService.mInstance.getCompleteTasks().size() != 0) {
            // The current download is located by comparing play URLs, in the same way as the album
            // branch.
            int index = 0;
            for (int i = 0; i < DownloadService.mInstance.getCompleteTasks().size(); i++) {
                if (DownloadService.mInstance.getCompleteTasks().get(i).getPlayUrl() != null
                        && DownloadService.mInstance.getCompleteTasks().get(i).getPlayUrl().
                        equals(Constants.curSong.getPlayUrl())) {
                    index = i;
                    break;
                }
            }
            if (index > 0) {
                index--;
            } else {
                index = DownloadService.mInstance.getCompleteTasks().size() - 1;
            }
            saveUserBehaviour();
            // The existing curSong object is updated in place, so fields not copied here, such as
            // provider name and anchorperson, keep their old values.
            Constants.curSong.setId(DownloadService.mInstance.getCompleteTasks().get(index).getSongId());
            Constants.curSong.setName(DownloadService.mInstance.getCompleteTasks().get(index).getName());
            Constants.curSong.setLogoUrl(DownloadService.mInstance.getCompleteTasks().get(index).getPicUrl());
            Constants.curSong.setPlayUrl(DownloadService.mInstance.getCompleteTasks().get(index).getPlayUrl());

            Constants.curSong.setArtist(DownloadService.mInstance.getCompleteTasks().get(index).getColumnName());

            play(FileUtils.getTaskPath(DownloadService.mInstance.getCompleteTasks().get(index)));
        }
    }

    /**
     * Delegates with showPayRemind set to true.
     */
    public boolean mNextSong() {
        return mNextSong(true);
    }

    /**
     * Returns true only when one of the three branches started a new item, and false when no
     * source matches or its list is empty.
     */
    public boolean mNextSong(boolean showPayRemind) {
        boolean success = false;
        if (Constants.curAlbum != null && Constants.curAlbum.getCon() != null
                && Constants.curAlbum.getCon().size() > 0
                && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
            int index = 0;
            for (int i = 0; i < Constants.curAlbum.getCon().size(); i++) {
                if (Constants.curAlbum.getCon().get(i).getPlayUrl() != null
                        && Constants.curAlbum.getCon().get(i).getPlayUrl().equals(Constants.curSong.getPlayUrl())) {
                    index = i;
                    break;
                }
            }
            // Steps forward with wrap-around: in a 5-song album, index 4 goes to 0; an unmatched
            // URL leaves index 0 and so plays item 1.
            if (index < Constants.curAlbum.getCon().size() - 1) {
                index++;
            } else {
                index = 0;
            }
            saveUserBehaviour();
            Constants.curSong = Constants.curAlbum.getCon().get(index);

            playSong(Constants.curSong);
            success = true;
        } else if (Constants.curColumnId.equals("-4") && DownloadService.mInstance != null) {
            // An empty download list leaves success false and touches nothing.
            if (DownloadService.mInstance.getCompleteTasks().size() != 0) {
                int index = 0;
                for (int i = 0; i < DownloadService.mInstance.getCompleteTasks().size(); i++) {
                    if (DownloadService.mInstance.getCompleteTasks().get(i).getPlayUrl() != null
                            && DownloadService.mInstance.getCompleteTasks().get(i).getPlayUrl().
                            equals(Constants.curSong.getPlayUrl())) {
                        index = i;
                        break;
                    }
                }
                if (index < DownloadService.mInstance.getCompleteTasks().size() - 1) {
                    index++;
                } else {
                    index = 0;
                }
                saveUserBehaviour();
                Constants.curSong.setId(DownloadService.mInstance.getCompleteTasks().get(index).getSongId());
                Constants.curSong.setName(DownloadService.mInstance.getCompleteTasks().get(index).getName());
                Constants.curSong.setLogoUrl(DownloadService.mInstance.getCompleteTasks().get(index).getPicUrl());
                Constants.curSong.setPlayUrl(DownloadService.mInstance.getCompleteTasks().get(index).getPlayUrl());

                Constants.curSong.setArtist(DownloadService.mInstance.getCompleteTasks().get(index).getColumnName());

                play(FileUtils.getTaskPath(DownloadService.mInstance.getCompleteTasks().get(index)));
                YLog.e("走走走：" + FileUtils.getTaskPath(DownloadService.mInstance.getCompleteTasks().get(index)));
                success = true;
            }
        } else if (Constants.curColumnId.equals("-6") && Constants.tvDemandList != null && Constants.tvDemandList.size() > 0) {
            // This branch applies when curColumnId is "-6" and walks Constants.tvDemandList in the
            // same forward, wrapping way.
            int index = 0;
            for (int i = 0; i < Constants.tvDemandList.size(); i++) {
                if (Constants.tvDemandList.get(i).getPlayUrl() != null
                        && Constants.tvDemandList.get(i).getPlayUrl().equals(Constants.curSong.getPlayUrl())) {
                    index = i;
                    break;
                }
            }
            if (index < Constants.tvDemandList.size() - 1) {
                index++;
            } else {
                index = 0;
            }
            // Only id, name, logo and play URL are copied, and playSong then still prefers a
            // downloaded copy with that id.
            Constants.curSong.setId(Constants.tvDemandList.get(index).getId());
            Constants.curSong.setName(Constants.tvDemandList.get(index).getName());
            Constants.curSong.setLogoUrl(Constants.tvDemandList.get(index).getLogoUrl());
            Constants.curSong.setPlayUrl(Constants.tvDemandList.get(index).getPlayUrl());
            playSong(Constants.curSong);
            success = true;
        }
        return success;
    }

    /**
     * 执行播放
     *
     * @param curPlayUrl
     */
    public void play(String curPlayUrl) {
        // Accepts either a remote URL or a local file path, passing it through unchanged.
        if (XlPlayerService.instance != null) {
            XlPlayerService.instance.mPlay(curPlayUrl);
        }
    }

    /**
     * Checks the song id against completed downloads and plays the local file if one exists,
     * otherwise the song's remote URL.
     */
    private void playSong(AlbumInfoBean.AlbumSongInfo songInfo) {
        if (XlPlayerService.instance != null) {
            if (PlayerUtil.isDownloaded(songInfo.getId())) {
                XlPlayerService.instance.mPlay(FileUtils.getTaskPath(DownloadService.mInstance.
                        getCompleteTask(songInfo.getId())));
            } else {
                XlPlayerService.instance.mPlay(songInfo.getPlayUrl());
            }
        }
    }

    /**
     * Keeps the list and enter type in Constants for other code to read, and sets curColumnId to
     * "-7", which no stepping or reporting branch here handles.
     */
    public void playShortAudio(ShortAudioBean bean, List<ShortAudioBean> list, int enterType) {
        Constants.shortAudioBeanList = list;
        Constants.shortAudioEnterType = enterType;
        Constants.curColumnId = "-7";
        Constants.curSong = new AlbumInfoBean.AlbumSongInfo();
        Constants.curSong.setPlayUrl(bean.getBroadcastAddress());
        Constants.curSong.setName(bean.getShortAudioName());
        Constants.curSong.setArtist(Constants.shortAudioName);
        Constants.curSong.setId(bean.getId());
        Constants.curSong.setLogoUrl(bean.getShortAudioLogo());

        // Restarts only when the URL differs from the service's current one or the service state
        // is anything other than 1; with a null URL, only the state check applies.
        if (XlPlayerService.instance != null) {
            // 换了音频或者当前不在播放时才重新播放
            if ((Constants.curSong.getPlayUrl() != null && !Constants.curSong.getPlayUrl().equals(XlPlayerService.instance.getCurPlayUrl()))
                    || XlPlayerService.instance.getState() != 1) {
                playSong(Constants.curSong);
            }
        }
    }

    /**
     * Replays whatever URL the service already holds.
     */
    public void play() {
        if (XlPlayerService.instance != null) {
            XlPlayerService.instance.mPlay(XlPlayerService.instance.getCurPlayUrl());
        }
    }

    /**
     * Closes the current listening span at the present time, reports it for the current source,
     * and starts a new span.
     */
    public void saveUserBehaviour() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = sdf.format(new Date());
        // A span that began at 08:00:00 and is closed at 08:05:30 reports those two stamps,
        // formatted in the device's default time zone.
        if (!curStartTime.isEmpty()) {// 假设不是第一次
            // Live items report twice, under codes "3" and "4", for column id and channel id;
            // album songs report "5" and "6"; local downloads report "6" only; any other source
            // reports nothing.
            if (Constants.curEntity != null && Constants.curColumnId.equals("-1")) {
                UserBehaviourHttp.User_Duration("3", Constants.curEntity.getColumnId(), curStartTime, nowTime);
                UserBehaviourHttp.User_Duration("4", Constants.curEntity.getChannelId(), curStartTime, nowTime);
            } else if (Constants.curAlbum != null && Constants.curColumnId.equals(Constants.curAlbum.getColumnId())) {
                UserBehaviourHttp.User_Duration("5", Constants.curAlbum.getColumnId(), curStartTime, nowTime);
                UserBehaviourHttp.User_Duration("6", Constants.curSong.getId(), curStartTime, nowTime);
            } else if (Constants.curSong != null && Constants.curColumnId.equals("-4")) {//本地下载专辑
                UserBehaviourHttp.User_Duration("6", Constants.curSong.getId(), curStartTime, nowTime);
            }
        }
        // Runs on every call, including the first and unreported ones, so each span starts at the
        // previous call.
        curStartTime = nowTime;// 此函数运行后,计数归零,不必再在此函数中进行归零操作
    }
}
