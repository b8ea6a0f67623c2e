/*
 * Plays one video URL in an IjkVideoView, either as a live stream or as a replay, and drives the
 * cover, loading, reload and not-started overlays around it. getInstance packs the URL and flags
 * into arguments. onAttach caches the host as VideoPlayActivity and registers on EventBus.
 * onCreateView then binds views, reads the arguments, configures the media controller and wires
 * the player callbacks. Those callbacks and the public start, stop, pause and reload methods share
 * the saved playback position, the bPreparing flag and audio focus. Controller visibility and
 * orientation changes are published as numeric codes on one shared VideoEvent.
 */
package com.dravovel.xlyt.module.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gridsum.videotracker.VideoTracker;
import com.gridsum.videotracker.entity.LiveMetaInfo;
import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.entity.VodMetaInfo;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.video.bean.VideoListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.useraction.LivePlayProxy;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.VodPlayProxy;
import com.dravovel.xlyt.events.VideoPlayEvent;
import com.dravovel.xlyt.events.VideoRefreshEvent;
import com.dravovel.xlyt.module.homepage.CntCenteApp;
import com.dravovel.xlyt.module.ijk.widget.IjkVideoView;
import com.dravovel.xlyt.util.DeviceUtil;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NetWorkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoFragment extends AppFragment implements View.OnClickListener {

    /**
     * url, isLive and isBroadcasting come from the arguments in initData. A type-3
     * VideoRefreshEvent can later overwrite isLive, and showNotStart can later overwrite
     * isBroadcasting.
     */
    private String url;
    private boolean isLive;
    private boolean isBroadcasting = false;

    @Bind(R.id.videoview)
    IjkVideoView videoview;

    @Bind(R.id.loadingView)
    LinearLayout loadingView;

    @Bind(R.id.media_controller)
    MediaControl mediaController;

    @Bind(R.id.control_area_view)
    View controlAreaView;

    @Bind(R.id.cover_img)
    ImageView coverImg;

    @Bind(R.id.not_start_txt)
    TextView notStartTxt;

    @Bind(R.id.reload_txt)
    TextView reloadTxt;

    @Bind(R.id.reload_layout)
    LinearLayout reloadLayout;

    @Bind(R.id.reload_img)
    ImageView reloadImg;

    @Bind(R.id.playback_btn)
    Button playbackBtn;

    @Bind(R.id.not_start_layout)
    LinearLayout notStartLayout;

    private View view;
    /**
     * Set in onAttach, which must run before onCreateView because initData calls
     * activity.setBean() and initView loads the cover through it.
     */
    private VideoPlayActivity activity;
    /**
     * One instance is reused for every post. Its code is changed just before each post, so a
     * subscriber that keeps the object will see later changes.
     */
    private VideoEvent event = new VideoEvent();

    /**
     * Filled from getCurrentPosition on error, pause and destroy. start and both reload paths pass
     * it to seekTo after casting it to int.
     */
    private long progress;//记录播放位置

    /**
     * destroy() sets this to true and stop() sets it to false. restart() only reloads while it is
     * true.
     */
    private boolean needsRestart = false;//记录是否需要重新播放
    private VideoListBean.VideosBean videosBean;
    public VodPlayProxy vodPlayProxy = null;//用户轨迹点播管理器
    public LivePlayProxy livePlayProxy = null;//用户轨迹直播管理器
    /**
     * Set only when pauseByReply actually paused a playing video. This lets resumePlay leave a
     * video that the user paused alone.
     */
    private boolean bPauseByReply = false;//暂停播放控制
    /**
     * Lets the onPrepared work run only once per load. Every path that sets a new video path sets
     * it back to true first.
     */
    private boolean bPreparing = false;//首次加载视频
    /**
     * Timestamp of the last showReload call, used for its 10-second window.
     */
    private long currentTime = System.currentTimeMillis();

    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = null;

    private AudioManager mAudioMgr;

    /**
     * Binding must come before initData and initView, because initView uses the bound views and
     * the isLive and url values that initData reads. The layout is inflated with a null parent, so
     * its root layout params are not resolved against the container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video, null);
        ButterKnife.bind(this, view);
        initData();
        initView();
        initAudioManager();
        return view;
    }

    /**
     * The Bundle is sized for the three keys that initData reads back by the same names.
     */
    public static final VideoFragment getInstance(String url, boolean isLive, boolean isBroadcasting) {
        VideoFragment f = new VideoFragment();
        Bundle bundle = new Bundle(3);
        bundle.putString("url", url);
        bundle.putBoolean("isLive", isLive);
        bundle.putBoolean("isBroadcasting", isBroadcasting);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        this.activity = (VideoPlayActivity) activity;
        // Registers here. The matching unregister happens in onDestroyView.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        url = getArguments().getString("url");
        isLive = getArguments().getBoolean("isLive");
        isBroadcasting = getArguments().getBoolean("isBroadcasting");
        // The bean feeds initVideoInfo, which calls getId on it, so a null bean here makes
        // initVideoView throw.
        videosBean = activity.setBean();
    }

    private void initView() {
        initMediaController(isLive);
        playbackBtn.setOnClickListener(this);

        // A live stream that has not started yet gets an empty path and is paused, so nothing
        // plays. The controller is locked so it cannot be shown, and code 202 is posted, the same
        // code onShown posts.
        if (isLive && !isBroadcasting) {//预约直播
            videoview.setVideoPath("");
            videoview.pause();
            loadingView.setVisibility(View.GONE);
            event.setEvent(202);
            mediaController.setShowHideAble(false);
            EventBus.getDefault().post(event);
        } else {
            // A live stream in progress or a replay begins loading at once. Only this branch
            // registers the player callbacks and click listeners.
            initVideoView(isLive, url);
        }

        if (isLive && isBroadcasting)
            mediaController.setLiveStateLable("正在直播");

        // The cover is loaded in every case. It stays visible until onPrepared, a resume or a seek
        // hides it.
        YPic.with(activity).into(coverImg).resize(YPic.screenWidth, 200).load(activity.getCoverUrl());
    }

    /**
     * When broadcasting, hides the not-started UI and unlocks and shows the controller. Otherwise
     * it acts only if time is non-empty: it locks the controller hidden, shows "starts at" text
     * built by DateUtil.getHourMinute, and shows the playback button only if the activity has at
     * least one playback video. If time is empty and the stream is not broadcasting, only the
     * field changes.
     */
    public void showNotStart(String time, boolean isBroadcasting) {
        this.isBroadcasting = isBroadcasting;
        if (isBroadcasting) {
            notStartTxt.setVisibility(View.GONE);
            playbackBtn.setVisibility(View.GONE);
            mediaController.setLiveStateLable("正在直播");
            coverImg.setVisibility(View.GONE);
            mediaController.setShowHideAble(true);
            mediaController.show();
            notStartLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(time)) {
            event.setEvent(202);
            mediaController.hide();
            mediaController.setShowHideAble(false);
            EventBus.getDefault().post(event);
            notStartTxt.setVisibility(View.VISIBLE);
            mediaController.setLiveStateLable("");
            coverImg.setVisibility(View.VISIBLE);
            notStartLayout.setVisibility(View.VISIBLE);
            notStartTxt.setText("本次直播将于" + DateUtil.getHourMinute(time) + "开始");
            if (activity.getPlaybackVideos() != null && activity.getPlaybackVideos().size() > 0) {
                playbackBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ends any earlier tracking session before starting a new one, so each load gets its own
     * session. Building the VideoInfo also sets VideoTracker's static device fields.
     */
    private void initVideoView(boolean isLive, String url) {
        //用户轨迹
        if (vodPlayProxy != null)
            vodPlayProxy.endPlay(true);
        if (livePlayProxy != null)
            livePlayProxy.endPlay(true);

        initVideoTracker(initVideoInfo(videosBean), isLive);

        if (vodPlayProxy != null) {
            vodPlayProxy.beginPreparing();
        }
        if (livePlayProxy != null) {
            livePlayProxy.beginPreparing();
        }

        // These three views only receive clicks after this method has run.
        controlAreaView.setOnClickListener(this);
        reloadImg.setOnClickListener(this);
        reloadTxt.setOnClickListener(this);

        videoview.setVideoPath(url);

        // The loading view stays up until MEDIA_INFO_VIDEO_RENDERING_START hides it.
        loadingView.setVisibility(View.VISIBLE);
        bPreparing = true;
        videoview.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // onPrepared fires again after each later setVideoPath. Start-up work (audio
                // focus, start, hiding the overlays, showing the controller) runs only when a load
                // path has set bPreparing back to true.
                if (bPreparing) {
                    bPreparing = false;
                    // videoview is null after ButterKnife.unbind, so a late callback only does the
                    // tracking part.
                    if (videoview != null) {
                        requestAudioFocus();
                        videoview.start();
                        reloadLayout.setVisibility(View.GONE);
                        reloadImg.setVisibility(View.GONE);
                        coverImg.setVisibility(View.GONE);
                        mediaController.show();
                    }

                    //用户轨迹
                    if (vodPlayProxy != null) {
                        VodMetaInfo metaInfo = new VodMetaInfo();
                        // Integer division drops the remainder, so a duration of 125900 is
                        // reported as 125.
                        metaInfo.videoDuration = videoview.getDuration() / 1000;
                        vodPlayProxy.endPreparing(true, metaInfo);
                        vodPlayProxy.onStateChanged("playing");
                    }
                    if (livePlayProxy != null) {
                        livePlayProxy.endPreparing(true, new LiveMetaInfo());
                        livePlayProxy.onStateChanged("playing");
                    }
                }
            }
        });

        videoview.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                YLog.d("onInfo: what= " + what + ", extra= " + extra);
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        YLog.d("MEDIA_INFO_VIDEO_RENDERING_START:");
                        if (loadingView != null)
                            loadingView.setVisibility(View.GONE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        YLog.d("MEDIA_INFO_BUFFERING_START:");
                        if (loadingView != null)
                            loadingView.setVisibility(View.VISIBLE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        YLog.d("MEDIA_INFO_BUFFERING_END:");
                        //缓冲结束后，关闭loading
                        if (loadingView != null)
                            loadingView.setVisibility(View.GONE);
                        break;
                }
                // Returning true marks every info code as handled. Codes other than the three above
                // are only logged.
                return true;
            }
        });

        videoview.setOnErrorListener(new IMediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                YLog.e("===onError====code====" + what);
                // Saves the position so a later reload can seek back to it.
                setProgress(mp.getCurrentPosition());
                //网络中断提醒缓冲
                if (what == -10000 && !isLive) {
                    coverImg.setVisibility(View.VISIBLE);
                    reloadImg.setVisibility(View.VISIBLE);
                    if (!NetWorkUtil.hasNet(activity))
                        YToast.shortToast(activity, "请检查网络状态！");
                } else if (what == -10000) {
                    if (!NetWorkUtil.hasNet(activity))
                        YToast.shortToast(activity, "请检查网络状态！");
                }
                if (vodPlayProxy != null)
                    vodPlayProxy.onStateChanged("buffering");
                if (livePlayProxy != null)
                    livePlayProxy.onStateChanged("buffering");
                return true;
            }
        });

        videoview.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (vodPlayProxy != null) {
                    vodPlayProxy.endPlay(true);
                    vodPlayProxy.onStateChanged("stopped");
                }
                if (livePlayProxy != null) {
                    livePlayProxy.endPlay(true);
                    livePlayProxy.onStateChanged("stopped");
                }
                // A replay shows the cover and reload image so the user can tap to play again. A
                // live stream shows the reload layout only when the network is gone, and passes
                // true so the 10-second window in showReload is bypassed. A VideoPlayEvent of type
                // 0 is posted on every completion.
                if (!isLive) {
                    coverImg.setVisibility(View.VISIBLE);
                    reloadImg.setVisibility(View.VISIBLE);
                }
                if (!NetWorkUtil.hasNet(activity) && isLive)
                    showReload(true);
                VideoPlayEvent event = new VideoPlayEvent();
                event.setType(0);
                EventBus.getDefault().post(event);
            }
        });

        //seek完成的回调函数
        videoview.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer iMediaPlayer) {
                // Seek completion is what starts playback after seekTo in start and the reload
                // paths, so a replay resumes only once the seek lands.
                if (videoview != null) {
                    coverImg.setVisibility(View.GONE);
                    reloadImg.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.GONE);
                    if (vodPlayProxy != null)
                        vodPlayProxy.onStateChanged("seeking");
                    if (livePlayProxy != null)
                        livePlayProxy.onStateChanged("seeking");
                    videoview.start();
                }
            }
        });
    }

    /**
     * Shows the reload layout if show is true or more than 10000 ms have passed since the last
     * call, and hides it otherwise. Each call resets the timestamp. Example: last call at 5 s and
     * this call at 12 s with show false gives 7000 ms, so the layout is hidden and the timestamp
     * moves to 12 s.
     */
    private boolean showReload(boolean show) {
        if (System.currentTimeMillis() - currentTime > 10000 || show) {
            currentTime = System.currentTimeMillis();
            reloadLayout.setVisibility(View.VISIBLE);
            return true;
        } else {
            currentTime = System.currentTimeMillis();
            reloadLayout.setVisibility(View.GONE);
            return false;
        }
    }

    private void initMediaController(boolean isLive) {
        mediaController.setScreenListener(new MediaControl.ScreenListener() {
            @Override
            public void onFullScreenChanged() {
                // Any orientation other than landscape, including unspecified, switches to full
                // screen.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    toNormalScreen();
                } else {
                    toFullScreen();
                }
            }
        });

        // Posts 202 when the controller is shown and 201 when it is hidden. onClick posts the same
        // pair.
        mediaController.setOnShownHideListener(new MediaControl.OnShownHideListener() {
            @Override
            public void onShown() {
                event.setEvent(202);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onHidden() {
                event.setEvent(201);
                EventBus.getDefault().post(event);
            }
        });

        mediaController.setHideListener(new MediaControl.HideListener() {
            @Override
            public void onhide() {

            }
        });

        // Live streams get a disabled progress bar, so they cannot be seeked from the controller.
        if (isLive) {
            mediaController.setDisableProgress(true);
            mediaController.setType(MediaControl.PlayType.LIVE);
        } else {
            mediaController.setType(MediaControl.PlayType.REPLAY);
        }

        // Resume takes audio focus back and hides the cover. Pause gives up focus and saves the
        // position so a later start can seek back to it.
        mediaController.setListener(new MediaControl.PlayListener() {
            @Override
            public void onResume() {
                requestAudioFocus();
                if (vodPlayProxy != null)
                    vodPlayProxy.onStateChanged("playing");
                if (livePlayProxy != null)
                    livePlayProxy.onStateChanged("playing");
                coverImg.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {
                abandonAudioFocus();
                if (vodPlayProxy != null)
                    vodPlayProxy.onStateChanged("paused");
                if (livePlayProxy != null)
                    livePlayProxy.onStateChanged("paused");
                setProgress(videoview.getCurrentPosition());
            }
        });
        // Attached after the controller is fully configured.
        videoview.setMediaController(mediaController);
    }

    public void toFullScreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换横屏
        event.setEvent(102);//全屏
        EventBus.getDefault().post(event);
    }

    public void toNormalScreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
        event.setEvent(101);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onClick(View v) {
        // Toggles the controller and posts the code that matches its new state.
        if (v == controlAreaView) {
            if (mediaController.isShowing()) {
                mediaController.hide();
                event.setEvent(201);
                EventBus.getDefault().post(event);
            } else {
                mediaController.show();
                event.setEvent(202);
                EventBus.getDefault().post(event);
            }
        } else if (v == reloadImg) {
            if (!NetWorkUtil.hasNet(activity)) {
                YToast.shortToast(activity, "请检查网络状态！");
            } else {
                bPreparing = true;
                reloadImg.setVisibility(View.GONE);
                reloadLayout.setVisibility(View.GONE);
                if (videoview != null) {
                    videoview.setVideoPath(url);
                    requestAudioFocus();
                    bPreparing = true;
                    if (!isLive) {
                        videoview.seekTo((int) progress);
                    } else {
                        videoview.start();
                    }
                }
            }
        } else if (v == reloadTxt) {
            bPreparing = true;
            if (videoview != null) {
                videoview.setVideoPath(url);
                if (isBroadcasting) {
                    requestAudioFocus();
                    bPreparing = true;
                    videoview.start();
                }
                if (!isLive)
                    videoview.seekTo((int) progress);
            }
        } else if (v == playbackBtn) {
            if (activity.getPlaybackVideos() != null && activity.getPlaybackVideos().size() > 0) {
                String id = String.valueOf(12);
                VideoListBean.VideosBean bean = activity.getPlaybackVideos().get(0);
                JumpUtil.jumpVideo(activity, false, id, bean.getVideoUrl(), bean.getAnchorpersonList(), bean.getVideoTitle(), bean.getId(), bean.getVideoIcon(), bean.getVideoIntroduce(),false);
            }
        }
    }

    /**
     * Clears needsRestart so a following restart() does nothing, and shows the cover over the
     * paused frame.
     */
    public void stop() {
        if (videoview != null) {
            needsRestart = false;
            videoview.pause();
            coverImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the views to be bound, since videoview is used without a null check. It saves the
     * position before stopping and sets needsRestart so restart() reloads.
     */
    public void destroy() {
        needsRestart = true;
        setProgress(videoview.getCurrentPosition());
        videoview.stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setProgress(long progress) {
        this.progress = progress;
    }

    public void setNeedsRestart(boolean needsRestart) {
        this.needsRestart = needsRestart;
    }

    /**
     * Reloads only after destroy() has set needsRestart and while views are still bound.
     */
    public void restart() {//重新加载直播流；不用检查网络
        if (videoview != null && needsRestart) {
            start();
        }
    }

    /**
     * Reloads the URL every time and sets bPreparing before start so the next onPrepared runs its
     * start-up work. A replay also seeks to the saved position. videoview must be bound.
     */
    public void start() {
        videoview.setVideoPath(url);
        requestAudioFocus();
        bPreparing = true;
        videoview.start();
        coverImg.setVisibility(View.GONE);
        if (!isLive) {
            videoview.seekTo((int) progress);
        }
    }

    public void pause() {
        if (videoview != null)
            videoview.pause();
    }

    /**
     * Pairs with resumePlay. The flag is set only if something was actually playing.
     */
    public void pauseByReply() {
        if (videoview != null && videoview.isPlaying()) {
            videoview.pause();
            bPauseByReply = true;
        }
    }

    /**
     * Resumes only a pause made by pauseByReply, then clears the flag so a second call does
     * nothing.
     */
    public void resumePlay() {
        if (videoview != null && bPauseByReply) {
            requestAudioFocus();
            videoview.start();
            coverImg.setVisibility(View.GONE);
            bPauseByReply = false;
        }
    }

    /**
     * Playback is stopped before ButterKnife.unbind because unbind nulls videoview. Tracking
     * sessions are then closed as "stopped", and audio focus is released before both audio
     * references are dropped.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoview != null)
            videoview.stopPlayback();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (vodPlayProxy != null) {
            vodPlayProxy.endPlay(true);
            vodPlayProxy.onStateChanged("stopped");
        }
        if (livePlayProxy != null) {
            livePlayProxy.endPlay(true);
            livePlayProxy.onStateChanged("stopped");
        }

        abandonAudioFocus();
        if (null != mAudioFocusChangeListener) {
            mAudioFocusChangeListener = null;
        }
        if (null != mAudioMgr) {
            mAudioMgr = null;
        }
    }

    /************************************************************************************************
     * 数据收集
     ************************************************************************************************/

    private void initVideoTracker(VideoInfo videoInfo, boolean isLive) {
    }

    /**
     * Builds tracker metadata from the bean. The ID is concatenated into a String, so any ID type
     * becomes text, and each "null" inside the web channel becomes "-", so "home/null" becomes
     * "home/-".
     */
    private VideoInfo initVideoInfo(VideoListBean.VideosBean bean) {
        VideoInfo videoInfo = new VideoInfo("123456");
        videoInfo.VideoID = "" + bean.getId();
        videoInfo.VideoName = bean.getVideoTitle();
        videoInfo.VideoUrl = bean.getVideoUrl();
        videoInfo.VideoTVChannel = "-";
        videoInfo.VideoOriginalName = "-";
        videoInfo.Cdn = "ali";
        videoInfo.VideoWebChannel = TrackerPath.videoWebChannel.replace("null", "-");
        videoInfo.extendProperty1 = "熊猫听听APP_Android";//产品ID
        videoInfo.extendProperty2 = "熊猫听听APP_Android_" + CntCenteApp.getAppVersionName();
        videoInfo.extendProperty3 = DeviceUtil.getNetworkType(CntCenteApp.getInstance());

        VideoTracker.setMfrs(DeviceUtil.getPhoneModel());
        VideoTracker.setDevice("Android");
        VideoTracker.setChip("Android_" + DeviceUtil.getBuildVersion());
        return videoInfo;
    }

    /**
     * Handles only type 3. A bean of type 0 makes the fragment live and any other type makes it a
     * replay. The player is not reloaded; only later reads of isLive and videosBean see the
     * change.
     */
    @Subscribe
    public void onEvent(VideoRefreshEvent event) {
        if (event.getType() == 3) {
            VideoListBean.VideosBean bean = event.getBean();
            isLive = bean.getType() == 0 ? true : false;
            videosBean = bean;
        }
    }

    /**
     * Only a permanent focus loss pauses playback. Transient losses and focus gains are ignored.
     */
    private void initAudioManager() {
        mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    pause();
                }
            }
        };
    }

    /**
     * 音频管理器请求播放音频
     */
    private void requestAudioFocus() {
        // The AudioManager is fetched lazily because abandonAudioFocus clears it. The request asks
        // for full focus on the music stream.
        if (mAudioMgr == null)
            mAudioMgr = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioMgr != null)
            mAudioMgr.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * 音频管理器抛弃音频
     */
    private void abandonAudioFocus() {
        // Releases focus and drops the manager, so the next requestAudioFocus fetches it again.
        // Calling it with no manager held does nothing.
        if (mAudioMgr != null){
            mAudioMgr.abandonAudioFocus(mAudioFocusChangeListener);
            mAudioMgr = null;
        }
    }
}
