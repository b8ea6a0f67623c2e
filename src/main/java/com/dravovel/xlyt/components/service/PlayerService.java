/*
 * Plays short voice clips from URLs and two bundled reminder sounds through one lazily created
 * MediaPlayer, driven by EventBus events received between onCreate and onDestroy. voiceMediaState
 * tracks the clip state, which playVoice uses to ignore or toggle repeated requests. type records
 * which event kind started the last sound, so stopVoice(int) can pause only that kind. When a
 * voice clip starts it pauses XlPlayerService, and when the clip finishes or fails a VoiceEvent
 * marked playCommented is posted.
 */
package com.dravovel.xlyt.components.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.hzlh.sdk.util.YLog;
import com.dravovel.xlyt.module.qa.event.PayRemindVoiceEvent;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 音频播放服务
 */

public class PlayerService extends Service {

    /**
     * Set in onCreate. onDestroy clears it only if it still points to this object, so an older
     * instance cannot clear a newer one.
     */
    private static PlayerService instance;

    private MediaPlayer voicePlayer;
    private String currentVoiceUrl;
    private int voiceMediaState = 0; //0为无， 1为voice准备中,2为voice播放中,3为voice暂停播放
    /**
     * 0 when the last sound came from a VoiceEvent, 1 when it came from a PayRemindVoiceEvent. The
     * type parameters of the play methods are separate values.
     */
    private int type = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static PlayerService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(VoiceEvent event) {
        YLog.i("voiceUrl="+event.getUrl());
        type = 0;
        playVoice(event.getUrl(), event.getType());
    }

    @Subscribe
    public void onEvent(PayRemindVoiceEvent event) {
        YLog.i("120秒试听结束...");
        type = 1;
        playRemindVoice(event.getType());
    }

    public void playRemindVoice(int type) {
        AssetFileDescriptor mAssetFile = null;
        try {
            // Type 0 plays the pay reminder asset; any other value plays the end reminder.
            if (type==0){
                mAssetFile = getAssets().openFd("listen_pay_remind.mp3");
            }else {
                mAssetFile = getAssets().openFd("listen_end_remind.mp3");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (voicePlayer == null) {
            voicePlayer = new MediaPlayer();
        }
        try {
            voicePlayer.reset();
            // Clearing the voice listeners keeps a reminder's end or error from posting a
            // VoiceEvent. State 0 means playVoice never treats the reminder as the current clip.
            // The prepared listener set below only starts playback and does not pause
            // XlPlayerService.
            voicePlayer.setOnCompletionListener(null);
            voicePlayer.setOnErrorListener(null);
            voiceMediaState = 0;
            // If openFd failed, mAssetFile is null here and the resulting exception is caught
            // below, so nothing plays.
            voicePlayer.setDataSource(mAssetFile.getFileDescriptor(),
                    mAssetFile.getStartOffset(),mAssetFile.getLength());
            mAssetFile.close();
            voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            voicePlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the same URL: while preparing, the call is ignored; while playing, it pauses unless type
     * is 1, in which case playback continues. When paused (state 3) it falls through and restarts
     * the clip from the beginning. An empty or null URL does nothing.
     */
    public void playVoice(String url, int type) {
        if (!TextUtils.isEmpty(url)) {
            // currentVoiceUrl is non-null here because states 1 and 2 are only reached after it is
            // set below.
            if (voiceMediaState == 1 && currentVoiceUrl.equals(url)) {
                return;
            }
            if (voicePlayer == null) {
                voicePlayer = new MediaPlayer();
            }

            if (voiceMediaState == 2&&currentVoiceUrl.equals(url)) {
                if (type != 1) {
                    voicePlayer.pause();
                    voiceMediaState = 3;
                }
                return;
            }

            try {

                currentVoiceUrl = url;
                voicePlayer.reset();
                voicePlayer.setDataSource(url);
                voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                voicePlayer.prepareAsync();
                voiceMediaState = 1;
                voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        voiceMediaState = 2;
                        //语音开始播放时，暂停电台播放
                        XlPlayerService.instance.mPause();
                    }
                });
                // The posted VoiceEvent also reaches this service's own onEvent(VoiceEvent)
                // subscriber.
                voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        voiceMediaState = 0;
                        VoiceEvent voiceEvent = new VoiceEvent();
                        voiceEvent.setPlayCommented(true);
                        EventBus.getDefault().post(voiceEvent);
                    }
                });
                voicePlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        voiceMediaState = 0;
                        VoiceEvent voiceEvent = new VoiceEvent();
                        voiceEvent.setPlayCommented(true);
                        EventBus.getDefault().post(voiceEvent);
                        // Returning true keeps MediaPlayer from also calling the completion
                        // listener, so the VoiceEvent is posted once after an error.
                        return true;
                    }
                });
            } catch (Exception e) {
                // reset left the player idle, so nothing plays or can be paused.
                voiceMediaState = 0;
                e.printStackTrace();
            }
        }
    }

    /**
     * Pauses whatever is playing, reminders included, and marks state 3, so a later playVoice with
     * the same URL restarts the clip instead of resuming it.
     */
    public void stopVoice() {
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            voicePlayer.pause();
            voiceMediaState = 3;
            YLog.i("中断语音播放...");
        }
    }

    public void stopVoice(int type) {
        if (voicePlayer != null && voicePlayer.isPlaying()) {
            // Pauses only if the last sound was started by the event kind this type names.
            if (this.type == type) {
                voicePlayer.pause();
                voiceMediaState = 3;
                YLog.i("中断语音类型播放...");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (voicePlayer != null) {
            voicePlayer.release();
            voicePlayer = null;
        }
        voiceMediaState = 0;
        if (instance == this) {
            instance = null;
        }
    }
}
