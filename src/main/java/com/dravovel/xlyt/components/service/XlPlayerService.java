/*
 * Runs the app's audio playback as a Service. Live HLS streams go through an IjkMediaPlayer and
 * on-demand tracks through an Android MediaPlayer, and the choice between them comes from the
 * global Constants state, not from the URL itself. mPlay is the entry point: it either resumes the
 * paused track or calls start, which picks a player, prepares it asynchronously and lets that
 * player's listeners move the shared state code (0 idle, 1 playing, 2 paused, 3 preparing or
 * buffering) through stateChange. stateChange passes every transition on to EventBus, the
 * registered IChange callback, the notification bar and the tracking proxies. One Handler carries
 * the one-second progress ticker, listen-time counting, the offline retry loop, the
 * next-live-program refresh and the self-close countdown.
 */
package com.dravovel.xlyt.components.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.gridsum.videotracker.entity.LiveMetaInfo;
import com.gridsum.videotracker.entity.VodMetaInfo;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.Api.record.RecordBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioListBean;
import com.dravovel.xlyt.Api.song.SongApi;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.screenLock.ScreenLockActivity;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.LivePlayProxy;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.useraction.VodPlayProxy;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.NoticeConstant;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.PlayUpdateEvent;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.mine.record.RecordDBHelper;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.qa.event.PayRemindVoiceEvent;
import com.dravovel.xlyt.module.shortAudio.ShortAudioCompleteEvent;
import com.dravovel.xlyt.module.shortAudio.ShortAudioLoadEvent;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.Util;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 负责播放，音频焦点监听，音频焦点注册，注销
 */
public class XlPlayerService extends Service {
    /**
     * Gates the one-second progress runnable, which reposts itself only while this is true, so
     * clearing it stops the ticker at its next run.
     */
    public Boolean isRun = false;// 标记是否在播放
    /**
     * Never reused: start stops and releases any existing instance before it builds a new one for
     * each live load.
     */
    private IjkMediaPlayer hlsPlayer;// 播放直播
    /**
     * Reused across tracks through stop and reset in playDemandMusic; only the error listener and
     * onDestroy release it and set it to null.
     */
    private MediaPlayer mediaPlayer;// 播放点播
    /**
     * mPlay compares against this to tell a resume of the paused track from a new load; it is
     * cleared when a track finishes with nothing queued after it.
     */
    private String curPlayUrl = ""; // 当前播放的url
    /**
     * Written only inside stateChange, so every change of this value also reaches EventBus, the
     * IChange callback and the proxies.
     */
    private int state = 0;// 当前的播放状态，0初始无播放 1播放 2暂停 3准备
    /**
     * Snapshot of state taken on a focus loss; a later focus gain resumes playback only if this
     * was 1.
     */
    private int stateBeforeFocusLoss = 0;// 失去焦点前的播放状态

    /**
     * Last program list that came back non-empty; onNull walks forward through it with curIndex
     * when a later refresh returns nothing.
     */
    private ProgramListModel oldResult;
    /**
     * Index within oldResult's program list of the entry currently set as Constants.curEntity.
     */
    private int curIndex;

    /**
     * Set in onCreate; the screen-off receiver and other code reach the running service through
     * this static.
     */
    public static XlPlayerService instance;
    public static VodPlayProxy vodPlayProxy = null;
    public static LivePlayProxy livePlayProxy = null;

    /**
     * Seconds of live listening counted by trackerDuration since the last report; reset to 0
     * whenever a record is flushed.
     */
    private long duration;

    /**
     * Handler message code that refreshes the notification bar; it is posted 100 ms after each
     * song change or state change that has an IChange listener.
     */
    private final int UPDATE_NOTICE_PLAY = 9999;

    private AudioManager mAm;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Assigned before any listener is registered, because the screen-off receiver reads state
        // through this static.
        instance = this;

        /*
         * 请求音频焦点
         */
        mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            // Example: during playback (state 1) a transient loss stores 1 here and mPause sets
            // state 2; on AUDIOFOCUS_GAIN, mPlay(curPlayUrl) sees the same URL with state 2 and
            // takes its resume branch instead of reloading. Focus codes other than these three,
            // such as ducking, are ignored.
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    // 暂时失去 audio focus，并会很快再次获得。
                    // 暂停播放，但不释放 Media 资源
                    stateBeforeFocusLoss = state;
                    if (state == 1) {
                        mPause();
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    // 失去 audio focus 很长时间了。
                    // 暂停播放并放弃音频焦点
                    stateBeforeFocusLoss = state;
                    if (state == 1) {
                        mPause();
                    }
                    if (mAm != null) {
                        // On a permanent loss the request is abandoned here as well; the next
                        // mPlay call requests focus again.
                        mAm.abandonAudioFocus(mAudioFocusChangeListener);
                    }

                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    // 我们重新获得了 audio focus。可以重新开始播放了。
                    if (stateBeforeFocusLoss == 1) {
                        mPlay(curPlayUrl);
                    }
                }

            }
        };

        mAm = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        Util.showNotification(this);
        initNoticePlayReceiver();

        // 当锁屏时
        BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The lock screen opens only when a live entity or a song is selected, the service
                // is in state 1 and the screen_lock preference is true. FLAG_ACTIVITY_NEW_TASK is
                // required to start an activity from a service context.
                if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    YLog.e("收到锁屏广播");
                    if (Constants.curEntity != null || Constants.curSong != null) {
                        if (1 == XlPlayerService.instance.getState()) {
                            boolean screenlockOpen = SharePreferenceDataUtil.getSharedBooleanData(
                                    XlPlayerService.this,
                                    "screen_lock");
                            if (screenlockOpen) {
                                //开启锁屏页面
                                Intent lockscreen = new Intent(XlPlayerService.this, ScreenLockActivity.class);
                                lockscreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(lockscreen);
                            }
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered at runtime because ACTION_SCREEN_OFF is delivered only to receivers
        // registered in code, not to receivers declared in the manifest.
        registerReceiver(mBatInfoReceiver, filter);

        // 监听来电
        listenPhoneState();
    }

    // 播放音频
    public void mPlay(String playUrl) {
        // Consumes the one-shot needLoadLastSongProgress flag: it is copied for the onPrepared
        // listener and cleared at once, so only this load may restore the song's saved position.
        mLoadLastSongProgress = Constants.needLoadLastSongProgress;
        Constants.needLoadLastSongProgress = false;
        // PlayerService's stopVoice runs first, even when the URL then turns out to be unusable
        // below.
        PlayerService.getInstance().stopVoice();
        YLog.p("准备开始播放地址：" + playUrl);
        // Refuses to load when the URL is empty, or when there is no network type and the current
        // song is not downloaded. A playing on-demand track is rewound to 0 and paused instead of
        // being left running; the live player is not touched.
        if (TextUtils.isEmpty(playUrl)
                || (NetWorkUtil.GetNetworkType(this).isEmpty() && !(Constants.curSong != null
                && PlayerUtil.isDownloaded(Constants.curSong.getId())))) {
            // 播放地址为空，或者无网
            YLog.p("播放地址为空或网络异常且没下载...");
            if (isMediaPlaying()) {
                mediaPlayer.seekTo(0);
                mPause();
            }

            return;
        }

        // Focus is requested on every playable call, resumes included, so focus given up by
        // mUserPause or by a permanent loss is regained here.
        if (mAm != null) {
            // 请求音频焦点
            mAm.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager
                    .AUDIOFOCUS_GAIN);
        }

        // The resume path needs the same non-empty URL and state 2. Any other state, for example 3
        // while the track is still preparing, falls through and reloads the URL from scratch.
        if (!TextUtils.isEmpty(curPlayUrl) && curPlayUrl.equals(playUrl)
                && state == 2) {
            YLog.p("即将从暂停状态切换为播放..");
            if (isHls(curPlayUrl) && hlsPlayer != null) {
                // 播放直播
                YLog.p("开始准备直播..");
                hlsPlayer.start();
                // Entity type 2 restarts the progress ticker; type 1 restarts listen-time
                // recording when a room id is present, and otherwise flushes whatever has been
                // counted.
                if (Constants.curEntity != null && "2".equals(Constants.curEntity.getType())) {// 回听
                    isRun = true;
                    handler.postDelayed(runnable, 1000);
                }
                if (Constants.curEntity != null && "1".equals(Constants.curEntity.getType())) {
                    if (!TextUtils.isEmpty(Constants.curEntity.getColumnRoomId())) {
                        recordListenTime();
                    } else {
                        endRecord();
                    }
                }
            } else if (mediaPlayer != null) {
                // 播放点播
                mediaPlayer.start();
                isRun = true;
                handler.postDelayed(runnable, 1000);
            }

            // Type 0 reports "playing" to the proxies without calling their endPreparing.
            stateChange(1, 0);

        } else {
            // Stored before start because start's on-demand branch plays curPlayUrl, not its url
            // argument.
            curPlayUrl = playUrl;
            start(curPlayUrl, true);// 播放在线音频
            YLog.d("切歌后的url:" + curPlayUrl);

            // For a song that PlayerUtil.isNeedPaySong flags, MyPlayer is asked to pause right
            // after loading starts, unless the song is downloaded or the column is -7 or -5.
            if (Constants.curSong != null && Constants.curAlbum != null && PlayerUtil.isNeedPaySong
                    (Constants.curAlbum
                                    .getNeedPay(),
                            Constants.curAlbum
                                    .getIsExpired(),
                            Constants.curSong
                                    .getIsAudition(),
                            Constants.curSong.getListenType())) {
                if (!PlayerUtil.isDownloaded(Constants.curSong.getId()) && !Constants.curColumnId
                        .equals
                                ("-7") && !Constants.curColumnId.equals("-5")) {
                    MyPlayer.getInstance(this).mPause();
                }
            }
            // Runs on every new-URL load, including one paused by the check above, so tracking,
            // history and listeners see the change.
            callSongChange();

        }
    }

    /**
     * 用户手动暂停调用
     */
    public void mUserPause() {
        // 释放音频焦点
        if (mAm != null) {
            // Only this user path gives up focus up front; the transient-loss path calls mPause
            // directly, which keeps the focus listener registered so that a gain can resume
            // playback.
            mAm.abandonAudioFocus(mAudioFocusChangeListener);
        }

        mPause();
    }

    // 暂停播放
    public void mPause() {
        // Pauses both players if they exist, whichever one is active, flushes live listen time,
        // stops the ticker and reports state 2, even when nothing was playing.
        if (hlsPlayer != null) {
            hlsPlayer.pause();
            YLog.p("直播暂停..");
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        endRecord();
        isRun = false;
        stateChange(2, 0);
    }

    /**
     * mesc is in seconds and is converted to milliseconds, so 90 becomes seekTo(90000). The seek
     * is skipped when offline with an undownloaded song, and live streams are never seeked because
     * only mediaPlayer is used.
     */
    public void mSeekTo(int mesc) {
        if (mediaPlayer != null) {
            if (NetWorkUtil.GetNetworkType(this).isEmpty()
                    && !(Constants.curSong != null && PlayerUtil.isDownloaded(Constants.curSong.getId
                    ()))) {
                // 无网且未下载
            } else {
                mediaPlayer.seekTo(mesc * 1000);
            }
        }
    }

    /**
     * With startByUser true (from mPlay), the proxies' current sessions end and the tracker begins
     * afresh; with false (from PlayOrWait after a drop or while offline), the sessions keep
     * running.
     */
    private void start(String url, boolean startByUser) {
        if (livePlayProxy != null && startByUser) {
            livePlayProxy.endPlay(true);
        }
        if (vodPlayProxy != null && startByUser) {
            vodPlayProxy.endPlay(true);
        }
        // The on-demand player is only paused here; playDemandMusic stops and resets it later if
        // it is needed again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        // The live player is torn down even when the next URL is live too, so every live load gets
        // a freshly configured player.
        if (hlsPlayer != null) {
            hlsPlayer.stop();
            hlsPlayer.release();
            hlsPlayer = null;
        }
        isRun = false;

        // isHls decides from the column id and the entity type, not from the URL's form.
        if (isHls(url)) {
            // 播放直播
            if (change != null) {
                // Resets the listener's progress to 0/0 because the ticker reads positions only
                // from mediaPlayer, so live audio never reports one.
                change.onPosChange(0, 0);
            }
            if (hlsPlayer == null) {
                hlsPlayer = new IjkMediaPlayer();
            }
            // The player does not start itself because start-on-prepared is set to 0 below; the
            // explicit start in onPrepare is what begins live audio.
            hlsPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
            hlsPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            hlsPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format",
                    IjkMediaPlayer.SDL_FCC_RV32);
            hlsPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            hlsPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            hlsPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
            hlsPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
            hlsPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            hlsPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);

            // 根据节目类型，来判断是回听还是直播.并上传用户分析
            if (Constants.curEntity != null && "1".equals(Constants.curEntity.getType()) && startByUser) {
                initVideoTracker(1, true);
                if (livePlayProxy != null) {
                    livePlayProxy.beginPreparing();
                }
                if (!TextUtils.isEmpty(Constants.curEntity.getColumnRoomId())) {
                    recordListenTime();
                } else {
                    endRecord();
                }
            } else if (Constants.curEntity != null && "2".equals(Constants.curEntity.getType()) && startByUser) {// 回听
                initVideoTracker(1, false);
                if (vodPlayProxy != null) {
                    vodPlayProxy.beginPreparing();
                }
            }
            hlsPlayer.setOnPreparedListener(onPrepare);
            hlsPlayer.setOnCompletionListener(OnCompletion);
            hlsPlayer.setOnErrorListener(OnError);
            hlsPlayer.setOnInfoListener(onInfo);
            hlsPlayer.setWakeMode(getApplicationContext(),
                    PowerManager.PARTIAL_WAKE_LOCK);
            // State 3 is reported only when setDataSource and prepareAsync both succeed; an
            // exception is only printed, and state keeps its previous value.
            try {
                YLog.i("直播 playUrl =  " + url);
                hlsPlayer.setDataSource(url);
                hlsPlayer.prepareAsync();
                stateChange(3, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 播放点播
            endRecord();
            // Plays curPlayUrl; both callers, mPlay and PlayOrWait, pass that same value as url.
            playDemandMusic(curPlayUrl);
        }
    }

    // 记录播放时长
    private void recordListenTime() {
        // With no recordId, this sends an opening record of 1 with an empty id and starts the
        // per-second counter. With a recordId and a positive count, the count is sent against that
        // id; for a live stream a new record of 1 then opens and counting restarts, so after 45
        // ticks it sends 45 and then 1. With a recordId and a count of 0 it sends nothing.
        if (Constants.curEntity != null) {
            if (!TextUtils.isEmpty(Constants.curEntity.getColumnRoomId())
                    && "1".equals(Constants.curEntity.getType())
                // 仅针对直播频道
                ) {
                if (TrackerPath.recordId == null) {// 无日志记录开始计时
                    UserBehaviourHttp.liveListenTimeRecord(this, Constants.curEntity.getColumnId(),
                            Constants.curEntity.getId(), 1, "");
                    handler.postDelayed(trackerDuration, 1000);
                } else {
                    if (duration > 0) {
                        UserBehaviourHttp.liveListenTimeRecord(this,
                                Constants.curEntity.getColumnId(),
                                Constants.curEntity.getId(), duration,
                                TrackerPath.recordId);

                        if (isHls(curPlayUrl)) {
                            // 播放直播
                            UserBehaviourHttp.liveListenTimeRecord(this,
                                    Constants.curEntity.getColumnId(),
                                    Constants.curEntity.getId(), 1, "");
                            duration = 0;
                            handler.postDelayed(trackerDuration, 1000);
                        }

                    }
                }
            } else {
                endRecord();
            }

        }
    }

    // 结束记录播放时长
    private void endRecord() {
        // Does nothing while the count is 0, so repeated pauses send no empty records; clearing
        // recordId makes the next recordListenTime open a new record.
        if (duration > 0 && Constants.curEntity != null) {
            UserBehaviourHttp.liveListenTimeRecord(this,
                    Constants.curEntity.getColumnId(),
                    Constants.curEntity.getId(), duration,
                    TrackerPath.recordId);
            TrackerPath.recordId = null;
            handler.removeCallbacks(trackerDuration);
            duration = 0;
        }
    }

    /**
     * While offline, message 1066 calls this method again after 3 s, so it polls until a network
     * type appears and then restarts the current URL with startByUser false.
     */
    public void PlayOrWait() {
        if (NetWorkUtil.GetNetworkType(this).isEmpty()) {
            handler.sendEmptyMessageDelayed(1066, 3000);
        } else {
            // 有网则开始播放直播
            start(curPlayUrl, false);
        }
    }

    /**
     * Builds a history record from one of two branches: the album branch, when curAlbum's column
     * id equals curColumnId, and the branch for columns -2 and -6. Both read Constants.curSong
     * without a null check, and callSongChange calls this only when curSong is non-null.
     */
    public void saveToLocal() {
        final RecordBean bean = new RecordBean();
        // The date is stored as epoch milliseconds in a string.
        bean.setDate(String.valueOf(new Date().getTime()));
        if (Constants.curAlbum != null && !TextUtils.isEmpty(Constants.curAlbum.getColumnId()) &&
                Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
            bean.setName(Constants.curSong.getName());
            bean.setRecordId(Constants.curSong.getId());
            bean.setPlayUrl(Constants.curSong.getPlayUrl());
            if (StringUtils.isEmpty(Constants.curSong.getLogoUrl())) {
                // The album logo stands in when the song has no logo of its own.
                bean.setPicUrl(Constants.curAlbum.getLogoUrl());
            } else {
                bean.setPicUrl(Constants.curSong.getLogoUrl());
            }

            bean.setDescribe(Constants.curAlbum.getColumnName());

            bean.setColumnId(Constants.curAlbum.getColumnId());
            bean.setColumnName(Constants.curAlbum.getColumnName());
            bean.setProviderCode(String.valueOf(Constants.curAlbum.getProviderCode()));
        } else if (Constants.curColumnId.equals("-2") || Constants.curColumnId.equals("-6")) {
            bean.setDescribe(Constants.curSong.getAnchorperson());
            bean.setName(Constants.curSong.getName());
            bean.setRecordId(Constants.curSong.getId());

            bean.setColumnId(Constants.curColumnId);
            bean.setColumnName(Constants.curSong.getAnchorperson());
            bean.setProviderCode(Constants.curSong.getProviderName());
            // 记录电台歌曲图片和播放地址
            bean.setPicUrl(Constants.curSong.getLogoUrl());
            bean.setPlayUrl(Constants.curSong.getPlayUrl());
        }
        // The database insert runs on a new thread, off the main thread, and only when one of the
        // branches gave the bean a non-empty name.
        if (!TextUtils.isEmpty(bean.getName())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    RecordDBHelper.getInstance(XlPlayerService.this)
                            .insert(bean);
                }
            }).start();
        }
    }

    // 判定是否为直播，
    public boolean isHls(String url) {
        // Example: with curColumnId "-1" and an entity of type "1" this returns true; the same
        // setup with type "2" returns false, so catch-up audio goes to MediaPlayer. A null entity
        // or an empty URL also returns false.
        return !TextUtils.isEmpty(url) && Constants.curColumnId.equals("-1") &&
                (Constants.curEntity != null && !"2".equals(Constants.curEntity.getType()));
    }

    // 播放点播音频
    private void playDemandMusic(String url) {
        // The first call creates the player; later calls stop and reset it so it returns to the
        // idle state in which a new data source may be set.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        // Listeners are attached on every load because the player may be a new instance after an
        // error released the old one.
        setMediaListener();
        // Looping is decided on each load: catch-up entities with a room id in column -1 loop,
        // column -7 loops when the shortAudioLoop preference is on, and everything else does not.
        // setLoop can change this until the next load.
        if (Constants.curColumnId.equals("-1") && Constants.curEntity != null && "2".equals(Constants
                .curEntity.getType()) && !TextUtils.isEmpty(Constants.curEntity.getColumnRoomId())) {//回听
            mediaPlayer.setLooping(true);// 设置为循环播放
        } else if (Constants.curColumnId.equals("-7") && SPUtils.getInstance(this).getBoolean
                ("shortAudioLoop")) {
            // 开启循环播放模式
            mediaPlayer.setLooping(true);
        } else {
            mediaPlayer.setLooping(false);
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setWakeMode(getApplicationContext(),
                PowerManager.PARTIAL_WAKE_LOCK);
        try {
            if (!url.startsWith("/storage/"))
                url = url.replace(" ", "%20");
            YLog.i("playUrl =  " + url);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            stateChange(3, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects only the current player; the next playDemandMusic call recomputes looping from its
     * own rules.
     */
    public void setLoop(boolean loop) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    /**
     * Precondition: mediaPlayer is non-null, which playDemandMusic ensures before calling this.
     */
    private void setMediaListener() {
        // 由于需要监听播放状态，所以需要对播放器进行监听
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts as soon as preparation ends, then reports state 1 with type 2 so the
                // proxies also get endPreparing, and starts the progress ticker.
                mp.start();
                isRun = true;

                stateChange(1, 2);

                handler.postDelayed(runnable, 1000);

                // Position is restored only for columns other than -1 and -7. play_pos, written by
                // the ticker, wins when play_songid matches this song; otherwise, if
                // mLoadLastSongProgress is set, the per-song "pos/total" value is used, so
                // "95/240" parses to 95 and seeks to 95000 ms. A failed parse leaves 0 and seeks
                // to the start.
                if (!Constants.curColumnId.equals("-1") && !Constants.curColumnId.equals("-7")
                        && Constants.curSong != null) {
                    String songId = SPUtils.getInstance(getApplicationContext()).getString
                            ("play_songid");

                    int playProgress = SPUtils.getInstance(getApplicationContext()).getInt
                            ("play_pos");
                    if (songId != null && songId.equals(Constants.curSong.getId()) && playProgress > 0) {
                        mp.seekTo(playProgress * 1000);
                    } else if (mLoadLastSongProgress) {
                        int progress = 0;
                        String tempProgress = SPUtils.getInstance(XlPlayerService.this).getString
                                (Constants
                                .curSong.getId());
                        try {
                            progress = Integer.parseInt(tempProgress.split
                                    ("/")[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                            YLog.e("播放进度解析异常：tempProgress=" + tempProgress);
                        }
                        mp.seekTo(progress * 1000);
                    }
                    // Total seconds and the song id are saved so that the next load can tell
                    // whether play_pos belongs to it.
                    SPUtils.getInstance(getApplicationContext()).putInt("play_total", mp
                            .getDuration() / 1000);
                    SPUtils.getInstance(getApplicationContext()).putString("play_songid",
                            Constants.
                                    curSong.getId());
                    // Sends the measured length when the song record has no duration or has
                    // "00:00".
                    if (TextUtils.isEmpty(Constants.curSong.getDuration()) || "00:00".equals(Constants.curSong.getDuration())) {
                        if (instance != null) {
                            uploadSongDuration(Constants.curSong.getId());
                        }
                    }
                }

                // Tracking begins only after preparation: column -3 begins the live proxy, and any
                // column other than -1 and -4 begins the on-demand proxy.
                if (Constants.curColumnId.equals("-3")) {// 点播音频
                    initVideoTracker(2, true);
                    if (livePlayProxy != null) {
                        livePlayProxy.beginPreparing();
                    }
                } else if (!Constants.curColumnId.equals("-1") && !Constants.curColumnId.equals("-4")) {// 点播视频
                    initVideoTracker(2, false);
                    if (vodPlayProxy != null) {
                        vodPlayProxy.beginPreparing();
                    }
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clears the saved position so a finished track starts from 0 next time; column -1
                // is excluded.
                if (!Constants.curColumnId.equals("-1")) {
                    SPUtils.getInstance(getApplicationContext()).putInt("play_pos", 0);
                }
                // When MyPlayer's mNextSong(false) returns false and the player is not looping,
                // playback ends: state 0, the URL is cleared so the next mPlay loads fresh, and
                // the listener gets position 0 with the track's total.
                if (!MyPlayer.getInstance(XlPlayerService.this).mNextSong(false) &&
                        !mediaPlayer.isLooping()) {
                    stateChange(0, 0);
                    curPlayUrl = "";

                    if (change != null) {
                        isRun = false;
                        change.onPosChange(0, mediaPlayer.getDuration() / 1000);
                    }
                }

                // Short audio auto-advance when looping is off. Enter type 0 walks shortAudioIndex
                // and loads the next page when the index reaches the second-to-last item. For 10
                // items that is index 8. Both walks stop at the end of the list, so a next page
                // that has not arrived leaves the last item as the last one played.
                if (Constants.curColumnId.equals("-7") && !SPUtils.getInstance
                        (XlPlayerService.this).getBoolean("shortAudioLoop")) {
                    // 判断是全部短音频还是喜欢短音频  如果为喜欢短音频需要分开
                    if (Constants.shortAudioEnterType == 0) {
                        if (Constants.shortAudioIndex + 1 >= Constants.shortAudioBeanList.size()) {
                            return;
                        }
                        Constants.shortAudioIndex++;
                        MyPlayer.getInstance().playShortAudio(Constants.shortAudioBeanList.get(Constants.shortAudioIndex),
                                Constants.shortAudioBeanList, Constants.shortAudioEnterType);
                        // 跳倒倒数第二首之后进行下一页的加载
                        if (Constants.shortAudioIndex == Constants.shortAudioBeanList.size() -
                                2) {
                            getShortAudioList(false);
                        }
                        // Posted only after a successful advance; the early return at the end of
                        // the list skips it.
                        ShortAudioCompleteEvent event = new ShortAudioCompleteEvent();
                        EventBus.getDefault().post(event);
                    } else {
                        // Other enter types walk shortAudioPosition instead of shortAudioIndex and
                        // never request another page.
                        if (Constants.shortAudioPosition + 1 < Constants.shortAudioBeanList
                                .size()) {
                            Constants.shortAudioPosition++;
                            MyPlayer.getInstance().playShortAudio(Constants.shortAudioBeanList
                                            .get(Constants.shortAudioPosition),
                                    Constants.shortAudioBeanList, Constants.shortAudioEnterType);
                            ShortAudioCompleteEvent event = new ShortAudioCompleteEvent();
                            EventBus.getDefault().post(event);
                        }
                    }

                }
            }
        });

        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // Both proxies are told "seeking" once a seek finishes.
                if (livePlayProxy != null) {
                    livePlayProxy.onStateChanged("seeking");
                }
                if (vodPlayProxy != null) {
                    vodPlayProxy.onStateChanged("seeking");
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Releasing and nulling the player makes the next playDemandMusic build a fresh
                // instance. Error -38 with extra 0 reloads curPlayUrl at once unless the song is
                // paid per isNeedPaySong and not downloaded; every other code leaves playback
                // stopped in state 0.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                stateChange(0, 0);
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        break;
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        break;
                    case -38:// 重连
                        if (extra == 0) {
                            if (Constants.curSong == null || Constants.curAlbum == null || !PlayerUtil.isNeedPaySong(
                                    Constants.curAlbum.getNeedPay(), Constants.curAlbum.getIsExpired(),
                                    Constants.curSong.getIsAudition(), Constants.curSong.getListenType()) ||
                                    PlayerUtil.isDownloaded(Constants.curSong.getId())) {
                                playDemandMusic(curPlayUrl);
                            }
                        }
                        break;
                }
                // Returning false tells MediaPlayer the error was not handled, so it goes on to
                // call the completion listener.
                return false;
            }
        });

        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start and end map to states 3 and 1 with type 0, so they change state
                // without touching the proxies' preparing phase.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        stateChange(3, 0);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        stateChange(1, 0);
                        break;
                }
                return false;
            }
        });
    }

    // 获取当前播放时间多少秒
    public long getCurrentPosition() {
        // Whole seconds by integer division, so 2999 ms gives 2; 0 when there is no player, as
        // during live playback after an error.
        return mediaPlayer != null ? (mediaPlayer.getCurrentPosition() / 1000) : 0;
    }

    public boolean isMediaPlaying() {
        return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
    }

    /**
     * 获取短音频列表接口 --播放结束后请求下一页列表时调用（在播放service里调）
     */
    private void getShortAudioList(boolean isRefresh) {
        new ShortAudioApi().getShortAudioList(this, UserInfo.getAnchorId(),
                UserInfo.getUser().getId(),
                new CallBack<ShortAudioListBean>(this) {
                    @Override
                    public void onNull() {
                        super.onNull();
                    }

                    @Override
                    public void onResultOk(ShortAudioListBean result) {
                        super.onResultOk(result);
                        List<ShortAudioBean> list = result.getCon();
                        if (result.getCon() != null && result.getCon().size() > 0) {
                            Constants.shortAudioBeanList.addAll(list);
                        }
                        ShortAudioLoadEvent event = new ShortAudioLoadEvent();
                        event.setType(1);
                        event.setList(result.getCon());
                        EventBus.getDefault().post(event);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases only the player that matches isHls at the time the service is destroyed.
        if (isHls(curPlayUrl)) {
            if (hlsPlayer != null) {
                hlsPlayer.stop();
                hlsPlayer.release();
                hlsPlayer = null;
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }

    /**
     * Precondition: mediaPlayer is non-null and prepared. The local duration is in seconds and
     * shadows the field, which stays unchanged.
     */
    public void uploadSongDuration(String songId) {
        SongApi songApi = new SongApi();
        int duration = mediaPlayer.getDuration() / 1000;
        songApi.uploadSongDuration(TimerUtils.douToTime(duration), songId);
    }

    /**
     * @return 当前的播放url，直播或点播
     */
    public String getCurPlayUrl() {
        return curPlayUrl;
    }

    public void setCurPlayUrl(String playUrl) {
        curPlayUrl = playUrl;
    }

    /**
     * @return 当前的播放状态，播放 暂停 准备 等.
     */
    public int getState() {
        return state;
    }

    /**
     * The single progress, song and state listener; setChange replaces any previous one.
     */
    IChange change;
    /**
     * Built while the service object is constructed on the main thread, so every runnable and
     * message here runs there one at a time and shares fields without locks. It handles four
     * message codes, and returns true for all of them, known or not.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1066:
                    PlayOrWait();
                    break;
                case 1068:
                    callSongChange();
                    break;
                case 1698: // 老的接口获取的下一条item
                    getProgramList(Constants.curEntity.getChannelId());
                    break;
                case UPDATE_NOTICE_PLAY:
                    PlayUpdateEvent event = new PlayUpdateEvent();
                    event.setType(-100);
                    EventBus.getDefault().post(event);
                    NoticePlayBar.getInstance(getApplicationContext()).setNoticeContent();
                    NoticePlayBar.getInstance(getApplicationContext()).showNotification();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Tells listeners about the new item, schedules the next live-program refresh, sends play
     * tracking, saves history, and stores the current column and item for later restoration.
     */
    public void callSongChange() {
        if (change != null) {
            change.onSongChange();
            handler.sendEmptyMessageDelayed(UPDATE_NOTICE_PLAY, 100);

        }
        // Any pending refresh is dropped first so that at most one next-program fetch is ever
        // queued.
        if (handler.hasMessages(1698)) {
            handler.removeMessages(1698);
        }
        // Example: with end time "14:30" and the clock at 14:20, the difference is 10 minutes, so
        // message 1698 fires after 600000 ms. With the clock at 14:45 the difference is negative
        // and is raised to the one-minute floor.
        if (Constants.curColumnId.equals("-1") && Constants.curEntity != null) {
            if ("1".equals(Constants.curEntity.getType()) && !TextUtils.isEmpty(Constants.curEntity
                    .getEndTime())) {
                Date curDate = new Date();
                String[] endTimes = Constants.curEntity.getEndTime()
                        .split(":");
                int endMinites = Integer.parseInt(endTimes[0]) * 60
                        + Integer.parseInt(endTimes[1]);
                int curMinites = curDate.getHours() * 60 + curDate.getMinutes();
                int diffMinites = endMinites - curMinites;
                int secondsLeft = diffMinites * 60;
                if (secondsLeft < 60) {
                    // 至少等待一分钟再获取下一条节目
                    secondsLeft = 60;
                }
                handler.sendEmptyMessageDelayed(1698, secondsLeft * 1000);
            }

            // Live item tracking is sent only when the entity has an id, a column id and a channel
            // id.
            if (!TextUtils.isEmpty(Constants.curEntity.getId()) &&
                    !TextUtils.isEmpty(Constants.curEntity.getColumnId()) &&
                    !TextUtils.isEmpty(Constants.curEntity.getChannelId())
                    ) {// Item
                UploadUserAction.UploadAction("0",
                        Constants.curEntity.getChannelId(),
                        "2010", "1", "4");
                UserBehaviourHttp.User_Program(
                        "5",
                        Constants.curEntity.getChannelId(),
                        Constants.curEntity.getBroadcastName(),
                        Constants.curEntity.getColumnId(),
                        Constants.curEntity.getName());
            }
        }
        if (Constants.curAlbum != null && !TextUtils.isEmpty(Constants.curAlbum.getColumnId()) && Constants
                .curAlbum.getColumnId().equals(Constants
                        .curColumnId)
                && Constants.curSong != null) {
            // The album play is reported unless a download task exists for the song and reports
            // state 4.
            if (DownloadService.mInstance == null || DownloadService.mInstance.getTask(Constants
                    .curSong.getId()) == null ||
                    DownloadService.mInstance.getTask(Constants.curSong.getId()).getState() != 4) {
                UploadUserAction.UploadAction(Constants.curAlbum.getColumnId(),
                        Constants.curSong.getId(), "2010", "2", "5");
            }
            if (String.valueOf(Constants.curAlbum.getProviderCode()).equals("2010")) {
                UserBehaviourHttp.User_Album("2",
                        Constants.curAlbum.getColumnId(),
                        Constants.curAlbum.getColumnName());
                UserBehaviourHttp.User_Single(
                        "2",
                        Constants.curAlbum.getColumnId(),
                        Constants.curAlbum.getColumnName(),
                        Constants.curSong.getId(),
                        Constants.curSong.getName());
            }
        } else {
            if (Constants.curSong != null) {
                if ("-4".equals(Constants.curColumnId)) {// 上报用户行为
                    UploadUserAction.UploadAction("", Constants.curSong.getId(), "2010", "2", "5");
                }
                if (!Constants.curColumnId.equals("-7")) {
                    // 短音频不进行播放记录
                    UserBehaviourHttp.User_Single("2", "",
                            "", Constants.curSong.getId(), Constants.curSong.getName());
                    // 用户操作埋点
                }
                if (Constants.curColumnId.equals("-5")) {
                    // 听电视播放
                    AppUserRecord.record(XlPlayerService.this, "303", AppUserRecord.ActionType
                            .PLAY, Constants.curSong.getStationId(), "",
                            "", AppUserRecord.ObjType.LISTENTV);
                }
            }
        }
        // History is saved for any column except -3 and -5, and only when a song is set.
        if (!Constants.curColumnId.equals("-3") && !Constants.curColumnId.equals("-5")
                && Constants.curSong != null) {
            saveToLocal();
        }// 将当前播放过的音频保存本地
        if (!Constants.curColumnId.equals("-7")) {
            // 将当前播放的栏目id存入本地，短音频不需要保存
            SharePreferenceDataUtil.setSharedStringData(this,
                    "curColumnId", Constants.curColumnId);
        }
        // Saves the live entity for column -1; otherwise saves the current song, except for column
        // -7.
        if (Constants.curColumnId.equals("-1") && Constants.curEntity != null) {// 保存当前广播对象
            Util.saveZhiboToJson();
        } else {
            if (!Constants.curColumnId.equals("-7")) {
                // 短音频不进行保存，其余保存当前播放的Song
                if (Constants.curSong != null) {
                    Util.saveSongToJson();
                }
            }
        }
    }


    /**
     * Positions and totals are in seconds; onStateChange receives the same state codes as the
     * state field.
     */
    public interface IChange {
        void onPosChange(int mPosition, int mTotal);

        void onSongChange();

        void onStateChange(int state);
    }

    public void setChange(IChange change) {
        this.change = change;
    }

    /**
     * Fetches today's program list, with today as both start and end date, using the logged-in
     * user's id or otherwise the MAC value.
     */
    private void getProgramList(String radioId) {
        YLog.p("正在获取节目单..");
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String userId = null;
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        new RadioApi().getProgramList(this, Constants.MAC, radioId,
                startdate, enddate, userId, new CallBack<ProgramListModel>(this) {
                    @Override
                    public void onResultOk(ProgramListModel result) {
                        super.onResultOk(result);
                        // With no play URL nothing happens; with a play URL but no program list,
                        // NoJumpUntil.LiveNoJump gets the URL and the live image.
                        if (result == null || result.getBroadcastPlayUrl() == null) {
                            return;
                        }
                        String playUrl = result.getBroadcastPlayUrl();
                        String broadcastLiveImg = result.getBroadcastLiveImg();
                        if (result.getCon() == null || result.getCon().isEmpty() || result.getCon().get(0) == null ||
                                result.getCon().get(0).getProgamlist() == null) {
                            NoJumpUntil.LiveNoJump(XlPlayerService.this, playUrl, broadcastLiveImg);
                            return;
                        }
                        YLog.p("获取节目单成功..");
                        oldResult = result;
                        List<ProgramListModel.ProgramItem.ProgamlistEntity> programList = result
                                .getCon().get(0)
                                .getProgamlist();

                        // Scans to the first entry of type "1", stamps the broadcast name on every
                        // entry up to and including it, gives that entry the broadcast play URL,
                        // makes it curEntity and sends 1068. If no entry is of type "1", curEntity
                        // stays the same and no message is sent.
                        for (int i = 0; i < programList.size(); i++) {
                            programList.get(i).setBroadcastName(result.getBroadcastName());
                            if ("1".equals(programList.get(i).getType())) {
                                programList.get(i).setPlayUrl(result.getBroadcastPlayUrl());
                                Constants.curEntity = programList.get(i);
                                handler.sendEmptyMessage(1068);
                                curIndex = i;
                                break;
                            }

                        }
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        // When a refresh returns nothing, this advances to the next entry of the
                        // previous list and marks it as type "1", so curIndex 3 of 10 entries
                        // moves to 4. Nothing changes when there is no earlier list or the last
                        // entry has been reached.
                        if (oldResult != null &&
                                curIndex < oldResult.getCon().get(0).getProgamlist().size() - 1) {
                            curIndex++;
                            Constants.curEntity = oldResult.getCon().get(0).getProgamlist().get(curIndex);
                            Constants.curEntity.setType("1");
                            handler.sendEmptyMessage(1068);
                        }
                    }
                });
    }

    // 接收播放状态
    IMediaPlayer.OnPreparedListener onPrepare = new IMediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Needed because start-on-prepared is 0; type 1 also makes stateChange close the
            // proxies' preparing phase.
            hlsPlayer.start();
            stateChange(1, 1);
            YLog.p("直播开始..");
        }
    };

    IMediaPlayer.OnCompletionListener OnCompletion = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Reconnects only when the stream ends during playback (state 1) for a type "1" entity
            // or interactive type "4"; PlayOrWait restarts with startByUser false, or keeps
            // polling while offline.
            if (Constants.curEntity != null && ("1".equals(Constants.curEntity.getType())
                    || "4".equals(Constants.currentInteractiveType))
                    && state == 1) {
                // 直播中断后重连
                stateChange(3, 0);
                PlayOrWait();
                YLog.p("直播断线重连..");
            }

        }
    };

    IMediaPlayer.OnInfoListener onInfo = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    stateChange(3, 1);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    stateChange(1, 1);
                    break;
            }
            return false;
        }
    };

    IMediaPlayer.OnErrorListener OnError = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Returning true marks the error as handled, so IJK does not go on to completion;
            // state keeps its current value.
            Log.e("IJKMEDIA", "IjkMediaPlayer.OnErrorListener errorCode is: " + what);
            YLog.p("直播播放异常..错误码：" + what);
            return true;
        }
    };

    //进度变化
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isRun) {
                long mPosition = 0;
                long mTotal = 0;
                // Reads progress only from mediaPlayer, so during live playback both values stay
                // 0.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mPosition = (mediaPlayer.getCurrentPosition() / 1000);
                    mTotal = mediaPlayer.getDuration() / 1000;
                    // 保存播放进度 当为点播的时候进行缓存，直播不需要
                    if (!Constants.curColumnId.equals("-1") && !Constants.curColumnId.equals("-7")
                            && Constants.curSong != null) {
                        // Saves play_pos and the per-song "pos/total" value, for example "95/240",
                        // which the onPrepared listener reads to restore position.
                        SPUtils.getInstance(getApplicationContext()).putInt("play_pos", (int)
                                mPosition);
                        SPUtils.getInstance(getApplicationContext()).putString(Constants.curSong
                                .getId(), mPosition + "/" + mTotal);
                    }

                    // Short audio is reported as played at second 1 and as finished at total minus
                    // 2, so a 30-second clip reports the end at second 28.
                    if (Constants.curColumnId.equals("-7")) {
                        // 短音频
                        if (mPosition == 1) {
                            AppUserRecord.record(CntCenteApp.getInstance(), "", AppUserRecord
                                    .ActionType.PLAY, Constants.curSong.getId(), "", "",
                                    AppUserRecord.ObjType.SHORTAUDIO);
                        } else if (mPosition == mTotal - 2) {
                            AppUserRecord.record(CntCenteApp.getInstance(), "", AppUserRecord
                                    .ActionType.PLAY_END, Constants.curSong.getId(), "", "",
                                    AppUserRecord.ObjType.SHORTAUDIO);
                        }
                    }
                    // After 120 s, a song with listenType 1 outside column -6 that isNeedPayAlbum
                    // flags and that is not downloaded is paused, a PayRemindVoiceEvent of type 1
                    // is posted, and the reported position is held at 120.
                    if (mPosition >= 120 && mediaPlayer.isPlaying() && !"-6".equals(Constants
                            .curColumnId) && Constants.curSong != null &&
                            Constants.curSong.getListenType() == 1) {
                        if (PlayerUtil.isNeedPayAlbum(Constants.curSong.getNeedPay(), Constants
                                .curSong.getIsExpired())
                                && !PlayerUtil.isDownloaded(Constants.curSong.getId())) {
                            mPause();
                            PayRemindVoiceEvent event = new PayRemindVoiceEvent();
                            event.setType(1);
                            EventBus.getDefault().post(event);
                            mPosition = 120;
                        }
                    }
                }
                // The position is passed on only when it does not exceed the total; with no active
                // player both are 0, so the listener receives 0/0.
                if (change != null && mPosition <= mTotal) {
                    change.onPosChange((int) mPosition, (int) mTotal);
                }

                // The runnable reposts even after mPause in this same tick; the next tick sees
                // isRun false and ends the loop.
                handler.postDelayed(this, 1000);
            }
        }

    };
    //时长变化
    private Runnable trackerDuration = new Runnable() {
        @Override
        public void run() {
            // Reposts itself before counting, so only removeCallbacks in endRecord stops it.
            handler.postDelayed(this, 1000);
            duration++;

        }

    };

    /**
     * mediaPlayerType 0 is a plain state change; 1 comes from the live player and 2 from the
     * on-demand player, and either of those also ends the proxies' preparing phase.
     */
    public void stateChange(int curState, int mediaPlayerType) {
        YLog.i("接收到事件PlayUpdateEvent event："+curState+"       "+this);
        state = curState;
        PlayUpdateEvent event = new PlayUpdateEvent();
        event.setType(curState);
        // The event carries the short-audio index and the current song id, so subscribers can
        // match the state to an item.
        event.setIndex(Constants.shortAudioIndex);
        if (Constants.curSong != null) {
            event.setId(Constants.curSong.getId());
        }
        EventBus.getDefault().post(event);

        if (change != null) {
            change.onStateChange(curState);
            handler.sendEmptyMessageDelayed(UPDATE_NOTICE_PLAY, 100);

        }

        // 播放接口
        if (livePlayProxy != null) {
            livePlayProxy.onStateChanged(getGSVideoState(curState));
            // State 0 also ends the proxies' play sessions.
            if (curState == 0) {
                livePlayProxy.endPlay(true);
            }
        }
        if (vodPlayProxy != null) {
            vodPlayProxy.onStateChanged(getGSVideoState(curState));
            if (curState == 0) {
                vodPlayProxy.endPlay(true);
            }
        }
        if (mediaPlayerType == 1 || mediaPlayerType == 2) {
            if (livePlayProxy != null) {
                livePlayProxy.endPreparing(true, new LiveMetaInfo());
            }
            long duration = 0;
            if (mediaPlayerType == 1 && hlsPlayer != null) {
            } else if (mediaPlayer != null) {
            }
            if (vodPlayProxy != null) {
                VodMetaInfo vodMetaInfo = new VodMetaInfo();
                vodMetaInfo.videoDuration = duration / 1000;
                vodPlayProxy.endPreparing(true, vodMetaInfo);
            }
        }
    }

    /**
     * Static, so the value set by mPlay is what the next onPrepared callback reads.
     */
    private static boolean mLoadLastSongProgress = false;

    private void initVideoTracker(int mediaType, boolean flag) {
        // mediaType 1:直播 2:点播
    }

    /**
     * Maps the state codes to tracker strings; any code outside 0 to 3 also maps to "buffering".
     */
    public String getGSVideoState(int curState) {
        if (curState == 0) {
            return "stopped";
        } else if (curState == 1) {
            return "playing";
        } else if (curState == 2) {
            return "paused";
        } else if (curState == 3) {
            return "buffering";
        } else {
            return "buffering";
        }
    }

    private void initNoticePlayReceiver() {
        // Listens for the notification bar's action broadcasts.
        NoticePlayBroadcastReceiver noticePlayReceiver = new NoticePlayBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NoticeConstant.INTENT_ACTION);
        registerReceiver(noticePlayReceiver, intentFilter);
    }

    //电话侦听
    private void listenPhoneState() {
        TelephonyManager phonyManager = (TelephonyManager) this
                .getSystemService(Service.TELEPHONY_SERVICE);

        // Registers MyPhoneStateListener for call-state changes.
        phonyManager.listen(new MyPhoneStateListener(),
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Called on each countdown tick that does not yet close the app.
     */
    ITimerChange iTimerChange;


    public interface ITimerChange {
        void onChange();
    }

    public ITimerChange getiTimerChange() {
        return iTimerChange;
    }

    public void setiTimerChange(ITimerChange iTimerChange) {
        this.iTimerChange = iTimerChange;
    }

    /**
     * Posts the runnable that matches closeSelfType; values other than "1" to "4" start nothing.
     */
    public void startCloseTimer() {
        if (Constants.closeSelfType.equals("1")) {
            handler.post(closeSelfRunnable1);
        } else if (Constants.closeSelfType.equals("2")) {
            handler.post(closeSelfRunnable2);

        } else if (Constants.closeSelfType.equals("3")) {
            handler.post(closeSelfRunnable3);

        } else if (Constants.closeSelfType.equals("4")) {
            handler.post(closeSelfRunnable4);

        }
    }

    //结束app
    public void closeApp() {
        // Each call takes one step off Constants.allTimer, and at 0 or below it stops both
        // services, pops all activities and kills the process. The runnables call it every 100 ms,
        // so an allTimer of 600 closes the app after about 60 seconds.
        if (Constants.allTimer <= 0) {
            Intent intent4 = new Intent(this, XlPlayerService.class);
            stopService(intent4);
            Intent downloadIntent = new Intent(this, DownloadService.class);
            stopService(downloadIntent);
            ActivityStackManager.getInstance().popAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            // 如果有注册倒计时监听，则回调。
            if (iTimerChange != null) {
                iTimerChange.onChange();
            }
            Constants.allTimer--;
        }
    }

    //app结束循环
    private Runnable closeSelfRunnable1 = new Runnable() {
        @Override
        public void run() {
            // Keeps ticking every 100 ms only while the timer is on and the type is still "1";
            // turning the timer off or changing the type ends the loop at its next run. The other
            // three runnables are the same for their own types.
            if (Constants.is_open_timer && Constants.closeSelfType.equals("1")) {
                closeApp();
                handler.postDelayed(this, 100);
            }
        }
    };

    private Runnable closeSelfRunnable2 = new Runnable() {
        @Override
        public void run() {
            if (Constants.is_open_timer && Constants.closeSelfType.equals("2")) {
                closeApp();
                handler.postDelayed(this, 100);

            }
        }
    };

    private Runnable closeSelfRunnable3 = new Runnable() {
        @Override
        public void run() {
            if (Constants.is_open_timer && Constants.closeSelfType.equals("3")) {
                closeApp();
                handler.postDelayed(this, 100);

            }
        }
    };
    private Runnable closeSelfRunnable4 = new Runnable() {
        @Override
        public void run() {
            if (Constants.is_open_timer && Constants.closeSelfType.equals("4")) {
                closeApp();
                handler.postDelayed(this, 100);

            }
        }
    };
}
