/*
 * Provides a play button widget built from the play_btn layout: a round cover logo next to a play
 * or pause icon. A click on ll_play runs Play_Song, which reads shared playback state in Constants
 * and the icon's string tag to decide whether to start playback, resume, pause or open a screen.
 * The tag mirrors player state and is written only by the constructor and onStateChange, so
 * outside code drives this view by calling onStateChange and onSongChange. startActivityByColumId
 * and startPlayActivity choose a screen from the current column id and interaction type.
 */
package com.dravovel.xlyt.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.StringUtils;
import com.dravovel.xlyt.Api.album.AlbumApi;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.MainActivitys;
import com.dravovel.xlyt.module.listen.TVDemandActivity;
import com.dravovel.xlyt.module.listen.TVLiveActivity;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.shortAudio.ShortAudioActivity;
import com.dravovel.xlyt.util.JumpUtil;

/**
 * 全局播放按钮
 */
public class PlayBtnView extends RelativeLayout implements View.OnClickListener {
    /**
     * Used to inflate the layout, start activities, get the player instance and load images; the
     * tracker call casts it to MainActivitys.
     */
    private Context context;
    private ImageView iv_logo, iv_play;
    /**
     * animator plays on the logo while playing; loadingAnimation plays on the play icon while
     * waiting.
     */
    private Animation animator;
    private Animation loadingAnimation;

    public PlayBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.play_btn, this);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_play.setTag("-1");//-1:默认 0：暂停 1：播放 2:等待
        findViewById(R.id.ll_play).setOnClickListener(this);
        animator = AnimationUtils.loadAnimation(context, R.anim.tips);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_faster);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_play:
                // The tracking event is sent only when the top activity is MainActivitys.
                if (ActivityStackManager.getInstance().getCurrentActivity() instanceof MainActivitys) {
                    UploadUserAction.appTracker((MainActivitys) context, "播放", "导航", "-", "-", "-", "点击");
                }
                Play_Song();
                break;

        }

    }

    public void Play_Song() {
        // A live entity of type "3" or "4" in column "-1" skips the tag check and always goes to
        // startPlayActivity, whatever the play state.
        if (Constants.curColumnId.equals("-1") && Constants.curEntity != null && Constants.curEntity.getType() != null && (Constants.curEntity.getType().equals("3") || Constants.curEntity.getType().equals("4"))) {
            startPlayActivity();
        } else if (iv_play.getTag().equals("-1")) {
            if (Constants.curColumnId.equals("-1") && Constants.curEntity != null) {
                if ("4".equals(Constants.currentInteractiveType)) {
                    MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
                } else if ("1".equals(Constants.currentInteractiveType)) {
                    //极速直播
                    PlayerUtil.fastZhiboPlay(context, Constants.curEntity.getChannelId(), Constants.curEntity.getBroadcastName(),
                            Constants.curEntity.getPlayUrl(), Constants.curEntity.getId(), Constants.curEntity.getName(), true);
                } else {
                    JumpUtil.jumpColumnLive(context, Constants.curEntity.getColumnId());
                }
            } else if (Constants.curSong != null) {
                // Playback starts only when the song needs no payment, but the song screen is
                // opened in either case.
                if (!PlayerUtil.isNeedPaySong(Constants.curSong.getNeedPay(), Constants.curSong.getIsExpired(), Constants.curSong.getIsAudition(), Constants.curSong.getListenType())) {
                    MyPlayer.getInstance(context).mPlay(context, Constants.curSong,false);
                }
                startActivityByColumId();
            }
        } else if (iv_play.getTag().equals("0")) {
            if (Constants.curColumnId.equals("-1") && Constants.curEntity != null) {
                MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
            } else if (Constants.curSong != null && PlayerUtil.isNeedPayAlbum(Constants.curSong.getNeedPay(), Constants.curSong.getIsExpired()) && Constants.curSong.getIsAudition() == 0) {
                // A song whose album needs payment and whose audition value is 0, with listen type
                // 1 and a position of 120 or more, restarts from 0 instead of resuming.
                if (Constants.curSong.getListenType() == 1 && XlPlayerService.instance != null && XlPlayerService.instance.getCurrentPosition() >= 120) {
                    MyPlayer.getInstance(context).mSeekTo(0);
                    MyPlayer.getInstance(context).play();
                } else {
                    MyPlayer.getInstance(context).play();
                }
            } else {
                MyPlayer.getInstance(context).play();
            }
            startActivityByColumId();
        } else if (iv_play.getTag().equals("1")) {
            MyPlayer.getInstance(context).mPause();
        }
    }

    /**
     * Routes by the special column ids "-1", "-5", "-6" and "-7"; any other column with a current
     * song goes to the generic song screen.
     */
    public void startActivityByColumId() {
        if (Constants.curColumnId.equals("-1") && Constants.curEntity != null) {//直播
            startPlayActivity();
        } else if (Constants.curColumnId.equals("-5") && Constants.curSong != null) {//闪听-电视直播
            Intent intent = new Intent(context, TVLiveActivity.class);
            intent.putExtra("tittle", Constants.curSong.getArtist());
            intent.putExtra("logo", Constants.curSong.getLogoUrl());
            // resourceId is filled from the provider name, not the song id.
            intent.putExtra("resourceId", Constants.curSong.getProviderName());
            intent.putExtra("resourceUrl", Constants.curSong.getPlayUrl());
            context.startActivity(intent);
        } else if (Constants.curColumnId.equals("-6") && Constants.curSong != null) {//闪听-点播
            Intent intent = new Intent(context, TVDemandActivity.class);
            intent.putExtra("tittle", Constants.curSong.getArtist());
            intent.putExtra("resourceId", Constants.curSong.getProviderName());
            intent.putExtra("resourceUrl", Constants.curSong.getPlayUrl());
            context.startActivity(intent);
        } else if (Constants.curColumnId.equals("-7") && Constants.curSong != null) {//闪听-短音频
            Intent intent = new Intent(context, ShortAudioActivity.class);
            intent.putExtra("id", Constants.curSong.getId());
            // The short audio screen also receives the shared list position kept in
            // Constants.shortAudioPosition.
            intent.putExtra("position", Constants.shortAudioPosition);
            context.startActivity(intent);
        } else if (Constants.curSong != null) {
            JumpUtil.jumpSong(context);
        }
    }

    /**
     * Play_Song and startActivityByColumId call this only after checking that curEntity is
     * non-null, since the "2", "3" and "4" branches read it.
     */
    public void startPlayActivity() {
        // Type "4" plays the entity's URL directly and opens no screen.
        if ("4".equals(Constants.currentInteractiveType)) {
            MyPlayer.getInstance(context).play(Constants.curEntity.getPlayUrl());
        } else if ("1".equals(Constants.currentInteractiveType)) {
            Intent intent = new Intent(context, PlayActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = null;
            if ("2".equals(Constants.currentInteractiveType)) {
                intent = new Intent(context, XlChatRoomActivity.class);
            } else if ("3".equals(Constants.currentInteractiveType)) {
                intent = new Intent(context, NewChatRoomActivity.class);
            }
            // An interaction type other than "1" to "4" leaves intent null, so nothing is started.
            if (intent != null) {
                intent.putExtra("roomId", Constants.curEntity.getColumnRoomId());
                intent.putExtra("columnId", Constants.curEntity.getColumnId());
                intent.putExtra("programId", Constants.curEntity.getId());
                String status;
                // Maps entity type to the status extra: "1" gives "2", "2" gives "3", and any
                // other type gives "1".
                if ("1".equals(Constants.curEntity.getType())) {
                    status = "2";
                } else if ("2".equals(Constants.curEntity.getType())) {
                    status = "3";
                } else {
                    status = "1";
                }
                intent.putExtra("status", status);
                intent.putExtra("broadcastId", Constants.curEntity.getChannelId());
                context.startActivity(intent);
            }
        }
    }

    public void getColumInfo() {
        AlbumApi albumApi = new AlbumApi();
        // Fetches album info for the current column. The -1, "2010" and 1 arguments are passed
        // through as given.
        albumApi.getAlbumInfo(context, -1, Constants.curColumnId, "2010", 1, new CallBack<AlbumInfoBean>(context) {
            @Override
            public void onResultOk(AlbumInfoBean result) {
                super.onResultOk(result);
                // curAlbum is replaced only when the returned content contains the current song's
                // id; otherwise it keeps its old value.
                for (int i = 0; i < result.getCon().size(); i++) {
                    if (result.getCon().get(i).getId().equals(Constants.curSong.getId())) {
                        Constants.curAlbum = result;
                        break;
                    }
                }
            }
        });
    }

    /**
     * Picks the logo in priority order: for live column "-1", the entity's first logo; for an
     * album matching the current column, the song logo, then the album logo; otherwise the song
     * logo. If none is found, a default drawable is shown.
     */
    public void onSongChange() {
        String curLogo = "";
        if (Constants.curEntity != null && Constants.curColumnId.equals("-1")) {
            if (Constants.curEntity.getLogoList() != null && Constants.curEntity.getLogoList().size() > 0) {
                curLogo = Constants.curEntity.getLogoList().get(0).getUrl();
            }
        } else if (Constants.curAlbum != null && !TextUtils.isEmpty(Constants.curColumnId) && !TextUtils.isEmpty(Constants.curAlbum.getColumnId()) && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
            if (StringUtils.isNotEmpty(Constants.curSong.getLogoUrl())) {
                curLogo = Constants.curSong.getLogoUrl();
            } else if (StringUtils.isNotEmpty(Constants.curAlbum.getLogoUrl())) {
                curLogo = Constants.curAlbum.getLogoUrl();
            }
        } else if (Constants.curSong != null && Constants.curSong.getLogoUrl() != null) {
            curLogo = Constants.curSong.getLogoUrl();
        }
        if (!curLogo.isEmpty()) {
            YPic.with(context).into(iv_logo).resize(48, 48).shape(YPic.Shape.CIRCLE).listener(new YPic.listener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The Handler binds to the calling thread's looper. After 500 ms the rotation
                    // restarts only if the service still reports state 1, so a paused player does
                    // not spin the new logo.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
                                iv_logo.startAnimation(animator);
                            }
                        }
                    }, 500);
                }

                @Override
                public void onError() {

                }
            }).load(curLogo);
        } else {
            YPic.with(context).into(iv_logo).resize(48, 48).shape(YPic.Shape.CIRCLE).loadRes(R.drawable.default_no);
        }
    }

    /**
     * Keeps the icon, animations and tag in step with the player, using the tag values "1"
     * playing, "2" waiting, "0" paused and "-1" default.
     */
    public void onStateChange(int state) {//0: 初始化状态，1：开始播放，2：暂停播放，3：等待
        if (state == 1) {
            iv_logo.startAnimation(animator);
            iv_play.setImageResource(R.drawable.pause);
            iv_play.clearAnimation();
            iv_play.setTag("1");
        } else if (state == 3 && !iv_play.getTag().equals("2")) {
            iv_logo.clearAnimation();
            iv_play.setImageResource(R.drawable.play_loading);
            iv_play.startAnimation(loadingAnimation);
            iv_play.setTag("2");
        } else if (state != 3) {
            iv_logo.clearAnimation();
            iv_play.setImageResource(R.drawable.play);
            iv_play.clearAnimation();
            // Only state 2 records a pause and allows resume; state 0 or any other value resets to
            // "-1", so the next click starts playback afresh.
            if (state == 2) {
                iv_play.setTag("0");
            } else {
                iv_play.setTag("-1");
            }
        }
    }

}
