/*
 * Drives a full-screen song player page shared by subclasses, which supply the layout, icons and
 * adapter type through the abstract hooks at the end. The pager's song list comes from the current
 * album, from completed downloads, or from the current song alone, and selecting a page starts
 * that song after a 500 ms delay. The callbacks onSongChange, onStateChange and onPosChange,
 * inherited from AppActivity, refresh the title, play button, seek bar and background, and fetch
 * song and album details from the server. Trial songs that still need paying and are not
 * downloaded are held at position 120 and then meet the pay dialog. Favourite, praise, download,
 * share and comment actions read and update the globals Constants.curSong, Constants.curAlbum and
 * Constants.curColumnId together with this screen's curSongBean.
 */
package com.dravovel.xlyt.module.play;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumApi;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.PraiseBean;
import com.dravovel.xlyt.Api.favourite.FavouriteApi;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.Api.song.SongApi;
import com.dravovel.xlyt.Api.song.SongInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.components.download.TaskChangeEvent;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.AppUserRecord;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.comment.WebCommentActivity;
import com.dravovel.xlyt.module.mine.favorite.FavouriteEvent;
import com.dravovel.xlyt.module.qa.event.PayRemindVoiceEvent;
import com.dravovel.xlyt.module.radio.ZoomOutPageTransformer;
import com.dravovel.xlyt.module.radio.ZoomViewPager;
import com.dravovel.xlyt.module.single.AlbumMoreActivity;
import com.dravovel.xlyt.module.single.AlbumPayDialog;
import com.dravovel.xlyt.module.single.test.AlbumRefreshEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.PlayUtil;
import com.dravovel.xlyt.util.PlayWxShareUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.ShareUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.FlowRemindDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class SongBaseActivity extends AppActivity {
    /**
     * What-code for the delayed play request that page selection sends to mHandler; arg1 carries
     * the page index.
     */
    private static final int MSG_PLAY_SONG = 1001;

    @Bind(R.id.song_bg_img)
    ImageView songBgImg;

    /**
     * 歌曲名称
     */
    @Bind(R.id.play_song_name)
    TextView songNameTxt;
    /**
     * 主播
     */
    @Bind(R.id.play_song_anchor)
    TextView songAnchorTxt;
    /**
     * Also receives the touches of playSongContainer, so a swipe anywhere on the container turns
     * pages.
     */
    @Bind(R.id.play_song_viewpager)
    ZoomViewPager viewpager;
    @Bind(R.id.play_song_container)
    RelativeLayout playSongContainer;
    /**
     * Shown by showRemindTxt only for songs that still need paying; tapping it opens the pay
     * dialog through onClick.
     */
    @Bind(R.id.remind_txt)
    TextView remindTxt;
    /**
     * 当前时间
     */
    @Bind(R.id.play_song_currenttime)
    TextView songCurrentTimeTxt;
    /**
     * 总时长
     */
    @Bind(R.id.play_song_duration)
    TextView songDurationTxt;
    /**
     * 进度条
     */
    @Bind(R.id.play_song_seekbar)
    SeekBar playSongSeekbar;
    /**
     * 点赞
     */
    @Bind(R.id.play_song_parse)
    ImageView songPraiseImg;
    /**
     * 点赞数
     */
    @Bind(R.id.play_song_parsecount)
    TextView praiseCountTxt;
    /***
     * 播放/暂停按钮
     */
    @Bind(R.id.play_img)
    ImageView playImg;
    /***
     * 收藏/取消收藏按钮
     */
    @Bind(R.id.play_song_favourite)
    ImageView favouriteImg;
    /**
     * Its tag drives downloadSong. "0" means a tap may start a download or ask for payment, and
     * "-1" means a tap does nothing. handleTaskChangeEvent and getSongInfo set the tag together
     * with the icon.
     */
    @Bind(R.id.play_song_download)
    ImageView downloadImg;
    /**
     * Shown in place of downloadImg while the song's download task is in state 1, 2 or 3.
     */
    @Bind(R.id.play_song_download_progress)
    ProgressBar downloadProgressBar;
    /**
     * Filled from the song's reply count in getSongInfo, then overwritten with the count the
     * comment screen returns in onActivityResult.
     */
    @Bind(R.id.play_song_commentcount)
    TextView commentCountTxt;
    /**
     * Pages over songList. It is built once in initScrollPager and told to redraw from
     * onSongChange.
     */
    PlaySongAdapter playSongAdapter;
    AlbumPayDialog dialog;

    /**
     * Play URL of the song last shown by onSongChange. It starts empty and is only given a play
     * URL already checked for null, and onResume closes the screen if it is null.
     */
    private String curSongUrl = "";
    /**
     * Login state captured in initData (old) and on each resume (new); a difference makes onResume
     * refetch the song info.
     */
    private boolean newLoginStatus, oldLoginStatus;
    private boolean isToLogin = false;
    /**
     * 播放单曲的厂商code
     */
    private String providerCode = "";
    /**
     * 播放单曲所属专辑，若无置空
     */
    private String albumName = "";
    /**
     * getSongInfo fills it with every anchor id of the song joined by commas, and the share call
     * passes it on.
     */
    private String anchorpersonId = "";//单曲对应主播id
    /**
     * Starts as an empty object whose pay fields initData copies from Constants.curSong, so the
     * trial checks work before the server answers. getSongInfo then replaces it with the fetched
     * info. Pay, praise and download checks read this object.
     */
    private SongInfoBean.SongInfo curSongBean = new SongInfoBean.SongInfo();//当前播放歌曲对象

    /**
     * Page index of the song most recently started from the pager by mHandler.
     */
    private int lastIndex = 0;


    /**
     * Data behind the pager. It is changed in place with clear and addAll, after which
     * onSongChange calls notifyDataSetChanged. Page indexes and mHandler's arg1 both index into
     * it.
     */
    List<AlbumInfoBean.AlbumSongInfo> songList = new ArrayList<AlbumInfoBean.AlbumSongInfo>();

    /**
     * Plays the song at the page index in arg1 unless it is already the current song by id.
     * onPageSelected removes any pending request before posting a new one. Example: quick swipes
     * from page 2 through 3 to 4 start only page 4, 500 ms after the last selection. The
     * postDelayed runnables of this class use the same handler.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY_SONG:
                    // The id check stops a programmatic setCurrentItem to the song already
                    // playing, as onSongChange does, from restarting it.
                    if (!Constants.curSong.getId().equals(songList.get(msg.arg1).getId())) {
                        Constants.curSong = songList.get(msg.arg1);
                        lastIndex = msg.arg1;
                        MyPlayer.getInstance(SongBaseActivity.this).mPlay(SongBaseActivity.this, Constants.curSong, false);
                    }
                    break;
            }

            return true;
        }
    });

    /**
     * While the user drags, a trial song is held at 120. On release the player seeks to the bar's
     * value, and at 120 or beyond playback is paused and payment requested.
     */
    private SeekBar.OnSeekBarChangeListener songSeekListener = new SeekBar.OnSeekBarChangeListener() {
        private boolean isFromUser = false;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek comes before the pay check, so a drag clamped by onProgressChanged still
            // lands the player at 120 before it is paused.
            MyPlayer.getInstance(SongBaseActivity.this).mSeekTo(seekBar.getProgress());
            YLog.i("progress===" + seekBar.getProgress());
            if (seekBar.getProgress() >= 120 && curSongBean != null) {
                // These are the same three conditions as the other trial checks. The song still
                // needs paying, its listen type is 1 (the mode whose remind text names a
                // 120-second trial), and it is not downloaded.
                if (PlayerUtil.isNeedPayAlbum(curSongBean.getNeedPay(), curSongBean.getIsExpired()) && curSongBean.getListenType() == 1 && !PlayerUtil.isDownloaded(curSongBean.getId())) {
                    // The pause, the PayRemindVoiceEvent of type 1 and the dialog follow only when
                    // the service exists and its state is not 1. A missing service skips all
                    // three.
                    if (XlPlayerService.instance != null && XlPlayerService.instance.getState() != 1) {
                        MyPlayer.getInstance().mPause();
                        PayRemindVoiceEvent event = new PayRemindVoiceEvent();
                        event.setType(1);
                        EventBus.getDefault().post(event);
                        showPayDialog();
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates on every change, including those onPosChange makes during playback, so the
            // label follows both drags and playback.
            songCurrentTimeTxt.setText(TimerUtils.intToTime(progress));
            // Only user drags are clamped. Example: dragging a trial song to 300 snaps the bar
            // back to 120, and onStopTrackingTouch then seeks to 120 and shows the pay dialog.
            if (fromUser) {
                if (progress >= 120 && curSongBean != null) {
                    if (PlayerUtil.isNeedPayAlbum(curSongBean.getNeedPay(), curSongBean.getIsExpired()) && curSongBean.getListenType() == 1 && !PlayerUtil.isDownloaded(curSongBean.getId())) {
                        seekBar.setProgress(120);
                    }
                }
            }

        }
    };

    /**
     * Order matters here. The layout must be set before ButterKnife.bind finds the views, and the
     * views must be bound before the tags, the seek listener and the pager are set up. initData
     * runs first so curSongBean has pay fields before the restored position reaches the trial
     * check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        //初始化各按钮的tag
        favouriteImg.setTag("-1");
        // The "-1" tag makes favouriteSong and downloadSong ignore taps until getSongInfo or
        // handleTaskChangeEvent set "0" or "1". playImg starts at "0", which onClick answers by
        // playing.
        songPraiseImg.setTag("-1");
        downloadImg.setTag("-1");
        playImg.setTag("0");

        playSongSeekbar.setOnSeekBarChangeListener(songSeekListener);
        initScrollPager();
        // Restores the last saved position and total only when they were stored for the current
        // song id, so the bar does not sit at zero until the player's next update. A saved id of
        // another song leaves the bar untouched.
        String songId = SPUtils.getInstance(this).getString("play_songid");
        if (Constants.curSong != null && songId != null && songId.equals(Constants.curSong.getId())) {
            onPosChange(SPUtils.getInstance(this).getInt("play_pos", 0), SPUtils.getInstance(this).getInt("play_total", 0));
        }

        // Shows the current song's download state right away instead of waiting for the next
        // TaskChangeEvent.
        if (DownloadService.mInstance != null && Constants.curSong != null && !TextUtils.isEmpty(Constants.curSong.getId())) {
            handleTaskChangeEvent(DownloadService.mInstance.getTask(Constants.curSong.getId()));
        }
        //isStartPaySong时延迟刷新单曲信息
        if (Constants.isStartPaySong) {
            // Clearing the flag makes the delayed refresh happen for this one creation only.
            Constants.isStartPaySong = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSongInfo();
                }
            }, 2 * 1000);
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Only the pay-related fields are copied here; the rest of curSongBean stays empty until
        // getSongInfo answers.
        if (Constants.curSong != null) {
            curSongBean.setNeedPay(Constants.curSong.getNeedPay());
            curSongBean.setListenType(Constants.curSong.getListenType());
            curSongBean.setListenType(Constants.curSong.getListenType());
            curSongBean.setIsExpired(Constants.curSong.getIsExpired());
        }
        // Logged in means both the flag is set and a user model exists; onResume compares against
        // this snapshot.
        oldLoginStatus = Constants.isLogin && Constants.userMode != null;
    }

    protected void onResume() {
        super.onResume();
        // Without a current song there is nothing to show, so the screen closes.
        if (Constants.curSong == null || curSongUrl == null) {
            finish();
        } else {
            // Example: the user taps favourite while logged out, logs in and comes back. false
            // turns into true, so the song info is fetched again to refresh the favourite and
            // praise state.
            newLoginStatus = Constants.isLogin && Constants.userMode != null;

            //当初始状态与之后状态不一致的才重新请求
            if (oldLoginStatus != newLoginStatus) {
                // The new state is kept, so a later resume refetches only when it changes again.
                getSongInfo();
                oldLoginStatus = newLoginStatus;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 显示付费弹框
     */
    private void showPayDialog() {
        // The dialog needs the album's price, name, logo and expire time, so with no album only a
        // toast appears.
        if (Constants.curAlbum == null) {
            YToast.shortToast(this, "获取专辑信息失败");
        } else {
            // Price and expire time are passed as strings. Confirming calls buyAlbum, which also
            // reads Constants.curAlbum, and cancelling does nothing.
            DialogShow.virtualCoinBuyDialog(this, 1, String.valueOf(Constants.curAlbum.getDiscountedPrice()),
                    Constants.curAlbum.getColumnName(), Constants.curAlbum.getLogoUrl(), "1",
                    String.valueOf(Constants.curAlbum.getExpireTime()), new DialogShow.ICallBack() {
                        @Override
                        public void onOkClick() {
                            buyAlbum();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    /**
     * Needs Constants.curAlbum and UserInfo.getUser() to be non-null. The wait dialog is dismissed
     * in each of the three callbacks, and both the success and error paths store the balance the
     * server returns.
     */
    private void buyAlbum() {
        DialogUtils.showWaitDialog(this, "正在努力加载中");
        new AlbumApi().payAlbum(SongBaseActivity.this, String.valueOf(Constants.curAlbum.getDiscountedPrice()), UserInfo.getUser().getId(), Constants.curAlbum.getColumnId(), String.valueOf(Constants.curAlbum.getExpireTime()), new CallBack<ReplyResultBean>(SongBaseActivity.this, true) {
            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
            }

            @Override
            public void onResultError(ReplyResultBean result) {
                super.onResultError(result);
                DialogUtils.dismissDialog();
                UserInfo.setMoney(result.getBalance());
                YToast.shortToast(SongBaseActivity.this, result.getDes());
            }

            @Override
            public void onResultOk(ReplyResultBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                YToast.shortToast(SongBaseActivity.this, R.string.pay_success);
                UserInfo.setMoney(result.getBalance());
                // After paying, the album is reloaded with sort type 1 and the song info is
                // fetched again, so curSongBean's pay flags and the remind text are read anew from
                // the server. AlbumRefreshEvent tells other subscribers to reload.
                getSongListXQ(Constants.curAlbum.getColumnId(), providerCode, 1);
                getSongInfo();

                AlbumRefreshEvent event = new AlbumRefreshEvent();
                EventBus.getDefault().post(event);
            }
        });
    }


    /**
     * 显示提醒文字
     */

    private void showRemindTxt() {
        // Hidden for songs that need no payment or are downloaded. Otherwise isAudition 1 picks
        // the full-song text, listen type 1 the 120-second trial text, and anything else the plain
        // pay text.
        if (curSongBean != null && PlayerUtil.isNeedPayAlbum(curSongBean.getNeedPay(), curSongBean.getIsExpired()) && !PlayerUtil.isDownloaded(curSongBean.getId())) {
            remindTxt.setVisibility(View.VISIBLE);
            if (curSongBean.getIsAudition() == 1) { // 全收听
                remindTxt.setText("免费试听整首单曲，付费购买收听更多精彩");
            } else {
                if (curSongBean.getListenType() == 1) { //试听
                    remindTxt.setText("免费试听120秒，付费购买收听更多精彩");
                } else {
                    remindTxt.setText("付费购买收听更多精彩");
                }
            }
        } else {
            remindTxt.setVisibility(View.GONE);
        }
    }


    /**
     * Fills songList once from one of three sources. If the current album is the current column,
     * the whole album is used. For the column id "-4", each completed download task becomes a song
     * entry. Otherwise the current song is used alone, and with none of these the list stays
     * empty.
     */
    private void initScrollPager() {


        // Forwarding the container's touches lets swipes outside the visible page still turn
        // pages; the pager's answer decides whether the touch is consumed.
        playSongContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewpager.dispatchTouchEvent(event);
            }
        });

        if (Constants.curAlbum != null && !TextUtils.isEmpty(Constants.curAlbum.getColumnId()) && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
            // Keeps up to five pages on each side of the current one alive, used only for the
            // album source.
            viewpager.setOffscreenPageLimit(5);
            // providerCode and albumName are both set only in this branch. The single-song branch
            // sets providerCode from the song's provider name, and the download branch sets
            // neither.
            this.providerCode = String.valueOf(Constants.curAlbum.getProviderCode());
            this.albumName = Constants.curAlbum.getColumnName();
            this.songList.addAll(Constants.curAlbum.getCon());
        } else if (Constants.curColumnId.equals("-4")) {
            if (DownloadService.mInstance != null && DownloadService.mInstance.getCompleteTasks() != null) {
                for (int i = 0; i < DownloadService.mInstance.getCompleteTasks().size(); i++) {
                    DownloadTask curTask = DownloadService.mInstance.getCompleteTasks().get(i);
                    // Each entry is built from the task's stored fields: the column name becomes
                    // the artist, the task description the anchor, and the provider name is always
                    // "2010".
                    AlbumInfoBean.AlbumSongInfo tempSong = new AlbumInfoBean.AlbumSongInfo();
                    tempSong.setId(curTask.getSongId());
                    tempSong.setName(curTask.getName());
                    tempSong.setLogoUrl(curTask.getPicUrl());
                    tempSong.setPlayUrl(curTask.getPlayUrl());
                    tempSong.setArtist(curTask.getColumnName());
                    tempSong.setProviderName("2010");
                    tempSong.setAnchorperson(curTask.getDescribe());
                    songList.add(tempSong);
                }
            }

        } else if (Constants.curSong != null) {
            this.providerCode = Constants.curSong.getProviderName();//目前使用当单曲设置厂商信息
            songList.add(Constants.curSong);
        }

        // getType comes from the subclass and is passed to the adapter unchanged.
        playSongAdapter = new PlaySongAdapter(this, songList, getType());
        viewpager.setAdapter(playSongAdapter);
        viewpager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mHandler.hasMessages(MSG_PLAY_SONG)) {
                    mHandler.removeMessages(MSG_PLAY_SONG);
                }
                Message msg = new Message();
                msg.what = MSG_PLAY_SONG;
                msg.arg1 = position;
                mHandler.sendMessageDelayed(msg, 500);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Ignored while the screen is inactive or the song has no play URL. Otherwise it redraws the
     * background, title, anchor and download state, brings the pager data and page in line with
     * the new song, and refetches its details through getSongInfo.
     */
    @Override
    public void onSongChange() {
        if (isActive && Constants.curSong != null && Constants.curSong.getPlayUrl() != null) {

            // The cover is loaded into a throwaway ImageView only to get the bitmap, which is
            // blurred onto songBgImg 500 ms later. The target size is the screen size with 50
            // extra pixels of height, and a failed load keeps the old background.
            YPic.with(this).into(new ImageView(this)).resize(YPic.screenWidth, YPic.screenHeight + 50).scaleType(YPic.Scale.CENTER_CROP).listener(new YPic.listener() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PlayUtil.blur(SongBaseActivity.this, bitmap, songBgImg);
                        }
                    }, 500);

                }

                @Override
                public void onError() {
                }
            }).load(Constants.curSong.getLogoUrl());
            curSongUrl = Constants.curSong.getPlayUrl();
            songNameTxt.setText(Constants.curSong.getName());
            if (!TextUtils.isEmpty(Constants.curSong.getAnchorperson())) {
                songAnchorTxt.setText(Constants.curSong.getAnchorperson());
            }
            if (DownloadService.mInstance != null && Constants.curSong != null)
                handleTaskChangeEvent(DownloadService.mInstance.getTask(Constants.curSong.getId()));

            boolean bDataChange = false;
            // The album list is copied again only if the album is the current column and either
            // its first song id or its size differs from songList. Example: [A,B,C] is replaced by
            // [D,E] or by [A,B,C,D], but kept against [A,X,C], since the first id and size match.
            if (Constants.curAlbum != null && Constants.curAlbum.getCon() != null && !TextUtils.isEmpty(Constants.curAlbum.getColumnId()) && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
                if (this.songList.size() > 0 && this.songList.get(0).getId() != null
                        && (!this.songList.get(0).getId().equals(Constants.curAlbum.getCon().get(0).getId()) || this.songList.size() != Constants.curAlbum.getCon().size())) {
                    this.songList.clear();
                    this.songList.addAll(Constants.curAlbum.getCon());
                    bDataChange = true;
                }
            } else if (Constants.curSong != null) {
                // Outside an album the list stays as it is, but the adapter is still told to
                // redraw.
                bDataChange = true;
            }

            if (bDataChange) {
                playSongAdapter.notifyDataSetChanged();
                // A data change also asks setViewPagerItem for the delayed fake drag.
                setViewPagerItem(true);
            } else {
                setViewPagerItem(false);
            }

            // Pages are matched by play URL, not id, and if several entries share the URL the last
            // one wins. A page change here sends the same delayed play request as a swipe, which
            // mHandler drops when that entry's id is the current song's.
            for (int i = 0; i < songList.size(); i++) {
                if (Constants.curSong.getPlayUrl().equals(songList.get(i).getPlayUrl())) {
                    if (viewpager.getCurrentItem() != i) {
                        viewpager.setCurrentItem(i);
                    }
                }
            }
            getSongInfo();
        }
    }

    /**
     * State 1 shows the subclass's pause icon with tag "1", state 3 a spinning loading icon with
     * tag "2", and any other state the play icon with tag "0". onClick reads these tags. The
     * animation is cleared first so the spinner stops on every change.
     */
    @Override
    public void onStateChange(int state) {
        if (isActive) {
            playImg.clearAnimation();
            if (state == 1) {
                playImg.setTag("1");
                playImg.setImageResource(getPauseResId());
            } else if (state == 3) {
                playImg.setTag("2");
                playImg.setImageResource(R.drawable.play_loading);
                Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_faster);
                playImg.startAnimation(loadingAnimation);
            } else {
                playImg.setTag("0");
                playImg.setImageResource(getPlayResId());
            }
        }
    }

    /**
     * The maximum changes only for a positive total that differs from the current one, so a total
     * of 0 keeps the old maximum. Every update at or past 120 for a trial song that still needs
     * paying and is not downloaded calls showPayDialog.
     */
    @Override
    public void onPosChange(int position, int total) {
        if (isActive) {
            if (total > 0 && playSongSeekbar.getMax() != total) {
                playSongSeekbar.setMax(total);
                songDurationTxt.setText(TimerUtils.intToTime(total));
            }
            playSongSeekbar.setProgress(position);
            songCurrentTimeTxt.setText(TimerUtils.intToTime(position));
            if (position >= 120 && curSongBean != null) {
                if (PlayerUtil.isNeedPayAlbum(curSongBean.getNeedPay(), curSongBean.getIsExpired()) && curSongBean.getListenType() == 1 && !PlayerUtil.isDownloaded(curSongBean.getId())) {
                    showPayDialog();
                }
            }
        }
    }

    /**
     * Acts only when the current album is the current column. It searches the album's own song
     * list, not songList, by play URL and stops at the first match. With bFadeDrag, a one-pixel
     * fake drag 800 ms later scrolls the pager so the page transformer runs over the pages again.
     * If a drag is under way, beginFakeDrag returns false and nothing happens.
     */
    public void setViewPagerItem(final boolean bFadeDrag) {
        if (Constants.curAlbum == null || TextUtils.isEmpty(Constants.curAlbum.getColumnId()) || !Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
            return;
        }
        if (Constants.curSong != null) {
            for (int i = 0; i < Constants.curAlbum.getCon().size(); i++) {
                if (Constants.curSong.getPlayUrl().equals(Constants.curAlbum.getCon().get(i).getPlayUrl())) {
                    if (viewpager.getCurrentItem() != i)
                        viewpager.setCurrentItem(i);
                    if (bFadeDrag) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (viewpager.beginFakeDrag()) {
                                    viewpager.fakeDragBy(1.0f);
                                    viewpager.endFakeDrag();
                                }
                            }
                        }, 800);
                    }
                    return;
                }
            }
        }
    }

    /**
     * 获取单曲信息
     */
    private void getSongInfo() {
        new SongApi().getSongInfo(SongBaseActivity.this, Constants.curSong.getId(), providerCode, new CallBack<SongInfoBean>(SongBaseActivity.this) {
            @Override
            public void onResultOk(SongInfoBean result) {
                super.onResultOk(result);
                SongInfoBean.SongInfo songInfo = result.getSongInfo();
                if (songInfo != null) {
                    curSongBean = songInfo;
                    Constants.curSong = PlayerUtil.getConvertedSong(songInfo);

                    // A song with no column id clears Constants.curAlbum, so album-based checks no
                    // longer see the previous album.
                    if (TextUtils.isEmpty(songInfo.getColumnId())) {
                        Constants.curAlbum = null;
                    }
                    // The album request runs even for an empty column id; getSongListXQ then
                    // stores its answer but skips the membership check.
                    getSongListXQ(songInfo.getColumnId(), providerCode, Constants.albumSortType);
                    showRemindTxt();
                    // Songs the server does not mark as downloadable get tag "-1" and the
                    // clear_search icon, so taps on the download button do nothing.
                    if (songInfo.getIfDownload() == 1 && DownloadService.mInstance != null) {
                        handleTaskChangeEvent(DownloadService.mInstance.getTask(Constants.curSong.getId()));
                    } else {
                        downloadImg.setTag("-1");
                        downloadImg.setImageResource(R.drawable.clear_search);
                    }

                    if (songInfo.getIsCollect() == 1) {
                        favouriteImg.setImageResource(getCollectResId());
                        favouriteImg.setTag("1");
                    } else {
                        favouriteImg.setImageResource(getCollectEmptyResId());
                        favouriteImg.setTag("0");
                    }
                    if (songInfo.getIsPraise() == 1) {
                        songPraiseImg.setImageResource(getPraiseResId());
                        songPraiseImg.setTag("1");
                    } else {
                        songPraiseImg.setImageResource(getPraiseEmptyResId());
                        songPraiseImg.setTag("0");
                    }
                    praiseCountTxt.setText(String.valueOf(songInfo.getPraiseCount()));
                    commentCountTxt.setText(String.valueOf(songInfo.getReplyNum()));
                    // Names and ids are each joined with commas, then the trailing comma is cut
                    // off; null entries are skipped. Example: anchors with ids 7 and 9 give "7,9,"
                    // and then "7,9".
                    if (songInfo.getAnchorpersonList() != null && songInfo.getAnchorpersonList().size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        StringBuffer sbids = new StringBuffer();
                        for (int i = 0; i < songInfo.getAnchorpersonList().size(); i++) {
                            if (songInfo.getAnchorpersonList().get(i) != null) {
                                sb.append(songInfo.getAnchorpersonList().get(i).getAnchorpersonName());
                                sb.append(",");
                                sbids.append(songInfo.getAnchorpersonList().get(i).getAnchorpersonId());
                                sbids.append(",");
                            }
                        }
                        anchorpersonId = sbids.toString().substring(0, sbids.length() - 1);
                        songAnchorTxt.setText(sb.toString().substring(0, sb.length() - 1));
                    }
                    // A song that needs paying and is not a full audition is paused, and the time
                    // and bar reset to zero, whatever its listen type.
                    if (PlayerUtil.isNeedPayAlbum(songInfo.getNeedPay(), songInfo.getIsExpired()) && songInfo.getIsAudition() != 1) {
                        MyPlayer.getInstance(SongBaseActivity.this).mPause();
                        songCurrentTimeTxt.setText("00:00");
                        playSongSeekbar.setProgress(0);
                    }
                }
            }
        });
    }

    /**
     * 专辑详情
     */
    private void getSongListXQ(final String columnId, final String providerCode, int sortType) {
        new AlbumApi().getAlbumInfo(this, -1, columnId, providerCode, sortType, new CallBack<AlbumInfoBean>(this) {
            @Override
            public void onResultOk(AlbumInfoBean result) {
                super.onResultOk(result);
                if (result != null) {
                    Constants.curAlbum = result;
                    if (StringUtils.isNotEmpty(columnId)) {
                        if (result.getCon() != null && result.getCon().size() > 0) {
                            boolean hasSong = false;
                            for (AlbumInfoBean.AlbumSongInfo albumSongInfo : result.getCon()) {
                                // The loop has no break, so it scans every song but ends with the
                                // same answer.
                                if (curSongBean.getId().equals(albumSongInfo.getId())) {
                                    hasSong = true;
                                }
                            }
                            if (!hasSong) {
                                YToast.shortToast(SongBaseActivity.this, "资源不存在");
                                Constants.curSong = new AlbumInfoBean.AlbumSongInfo();
                                MyPlayer.getInstance().mPause();
                                if (XlPlayerService.instance != null)
                                    XlPlayerService.instance.setCurPlayUrl("");
                                SongBaseActivity.this.finish();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 收藏/取消收藏歌曲
     */
    public void favouriteSong() {
        if (favouriteImg.getTag().equals("0")) {

            // Type 0 selects the favourite label in doTracker.
            doTracker(TrackerPath.WHERE, 0);
            String favoriteAlbumName = "";
            // The album name is sent only when the current album is the current column; otherwise
            // it stays empty.
            if (Constants.curAlbum != null && Constants.curAlbum.getColumnId() != null && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
                favoriteAlbumName = Constants.curAlbum.getColumnName();
            }
            new FavouriteApi().favouriteSong(SongBaseActivity.this, providerCode, "", Constants.curColumnId, favoriteAlbumName, Constants.curSong.getId(), Constants.curSong.getName(), Constants.curSong.getPlayUrl(), Constants.curSong.getLogoUrl(), new CallBack<BaseBean>(SongBaseActivity.this) {
                @Override
                public void onResultOk(BaseBean result) {
                    super.onResultOk(result);
                    favouriteImg.setImageResource(getCollectResId());
                    favouriteImg.setTag("1");
                    YToast.shortToast(SongBaseActivity.this, "收藏成功");
                    Constants.userBean.getCon().getUserExtendInfo().setCollectNum(Constants.userBean.getCon().getUserExtendInfo().getCollectNum() + 1);
                    FavouriteEvent event = new FavouriteEvent();
                    event.setFavSong(true);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onResultError(BaseBean result) {
                    super.onResultError(result);
                    YToast.shortToast(SongBaseActivity.this, result.getDes());
                }
            });



            if (Constants.curAlbum != null && Constants.curAlbum.getColumnId() != null && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
                UserBehaviourHttp.User_Single("3", Constants.curAlbum.getColumnId(), Constants.curAlbum.getColumnName(), Constants.curSong.getId(), Constants.curSong.getName());
            } else {
                UserBehaviourHttp.User_Single("3", "", "", Constants.curSong.getId(), Constants.curSong.getName());
            }

        } else if (favouriteImg.getTag().equals("1")) {
            new FavouriteApi().cancelFavouriteSong(SongBaseActivity.this, providerCode, Constants.curSong.getId(), new CallBack<BaseBean>(SongBaseActivity.this) {
                @Override
                public void onResultOk(BaseBean result) {
                    super.onResultOk(result);
                    favouriteImg.setImageResource(getCollectEmptyResId());
                    favouriteImg.setTag("0");
                    YToast.shortToast(SongBaseActivity.this, "已取消收藏");
                    Constants.userBean.getCon().getUserExtendInfo().setCollectNum(Constants.userBean.getCon().getUserExtendInfo().getCollectNum() - 1);
                    FavouriteEvent event = new FavouriteEvent();
                    event.setCancelFavSong(true);
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onResultError(BaseBean result) {
                    super.onResultError(result);
                    YToast.shortToast(SongBaseActivity.this, result.getDes());
                }
            });
            if (Constants.curAlbum != null && Constants.curAlbum.getColumnId() != null && Constants.curAlbum.getColumnId().equals(Constants.curColumnId)) {
                UserBehaviourHttp.User_Single("4", Constants.curAlbum.getColumnId(), Constants.curAlbum.getColumnName(), Constants.curSong.getId(), Constants.curSong.getName());
            } else {
                UserBehaviourHttp.User_Single("4", "", "", Constants.curSong.getId(), Constants.curSong.getName());
            }
        }
    }

    /**
     * 点赞或取消点赞单曲
     */

    public void setParse() {
        if (Constants.curSong != null) {
            if (curSongBean.getIsPraise() == 1) {//取消点赞
                songPraiseImg.setImageResource(getPraiseEmptyResId());
                songPraiseImg.setTag("0");
                int count;
                if (curSongBean.getPraiseCount() > 0) {
                    count = curSongBean.getPraiseCount() - 1;
                    praiseCountTxt.setText(String.valueOf(count));
                }
            } else {//点赞
                songPraiseImg.setImageResource(getPraiseResId());
                songPraiseImg.setTag("1");
                int count;
                count = curSongBean.getPraiseCount() + 1;
                praiseCountTxt.setText(String.valueOf(count));
            }
            new CommentApi().sendPraise(SongBaseActivity.this, Constants.curSong.getId(), "4", providerCode, "", new AppCallBack<PraiseBean>(SongBaseActivity.this) {
                @Override
                public void onResultOk(PraiseBean result) {
                    if (result.getTag() == 1) { //点赞
                        songPraiseImg.setImageResource(getPraiseResId());
                        songPraiseImg.setTag("1");
                        curSongBean.setIsPraise(1);
                    } else { //取消点赞
                        songPraiseImg.setImageResource(getPraiseEmptyResId());
                        songPraiseImg.setTag("0");
                        curSongBean.setIsPraise(0);
                    }
                    curSongBean.setPraiseCount(result.getSum());
                    praiseCountTxt.setText(String.valueOf(result.getSum()));
                    super.onResultOk(result);
                }
            });
        }
    }

    /**
     * Only tasks of the current song are handled; events with no task or for another song are
     * ignored.
     */
    @Subscribe
    public void onEvent(TaskChangeEvent event) {
        if (event.getTask() != null && Constants.curSong.getId().equals(event.getTask().getSongId())) {
            final DownloadTask task = event.getTask();
            handleTaskChangeEvent(task);
        }
    }

    /**
     * States 1 to 3 show the progress bar instead of the button, and state 4 shows the subclass's
     * downloaded icon. A null task or any other state shows a gray-tinted download icon with tag
     * "0", the only tag downloadSong acts on.
     */
    private void handleTaskChangeEvent(DownloadTask task) {
        if (task != null && (task.getState() == 1 || task.getState() == 2 || task.getState() == 3)) {
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadImg.setVisibility(View.GONE);
            downloadImg.setTag("-1");
        } else if (task != null && task.getState() == 4) {
            downloadProgressBar.setVisibility(View.GONE);
            downloadImg.setVisibility(View.VISIBLE);
            downloadImg.setTag("-1");
            downloadImg.setImageResource(getDownloadedResId());
        } else {
            downloadProgressBar.setVisibility(View.GONE);
            downloadImg.setVisibility(View.VISIBLE);
            downloadImg.setTag("0");
            downloadImg.setImageDrawable(ViewUtil.tintGray(getDownloadDrawable()));
        }
    }

    /**
     * 跳转登录页
     */
    private void loginInfo() {
        isToLogin = true;
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Request 1563 is the comment screen started from onClick. Its returned count string replaces
     * the comment count, and a null intent leaves the count as it was.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1563 && resultCode == RESULT_OK) {
            if (data != null) {
                String songCommentCount = data.getStringExtra("songCommentCount");
                commentCountTxt.setText(songCommentCount);
            }
        }
    }

    /**
     * 微信分享
     */

    private synchronized void onClickWXShare() {
        if (curSongBean != null && Constants.curSong != null) {
            String curUrl = HttpClentLinkNet.UMENG_SHARE_IP + "/single?correlateId=" + Constants.curSong.getId() + "&columnId=" + curSongBean.getColumnId() + "&providerCode=" + providerCode + "&version=4.0.0&appCode=2010";
            if (Constants.curColumnId.equals("-3")) {
                // For the column id "-3", the play URL is added percent-encoded by Uri.encode so
                // its query characters stay inside one parameter, and the logo URL is added after
                // it.
                curUrl += "&singlePlayUrl=" + Uri.encode(Constants.curSong.getPlayUrl()) + "&singlePic=" + Constants.curSong.getLogoUrl();
            }
            String albumName;
            if (Constants.curAlbum != null) {
                albumName = Constants.curAlbum.getColumnName();
            } else {
                albumName = "熊猫听听";
            }
            PlayWxShareUtil.getInstance(this).share(curUrl, Constants.curSong.getLogoUrl(), Constants.curSong.getName(), albumName, anchorpersonId, Constants.curSong.getId(), 4, new ShareUtil.OnPlatformClickListener() {
                @Override
                public void onPlatformClick() {
                    AppUserRecord.record(SongBaseActivity.this, "", AppUserRecord.ActionType.SHARE, curSongBean.getId(), curSongBean.getColumnId(), "", AppUserRecord.ObjType.SONG);
                }
            });
        }
    }

    /**
     * 下载歌曲
     */

    private void downloadSong() {
        if (curSongBean != null && DownloadService.mInstance != null) {
            // Without a running DownloadService the tap does nothing. Songs already queued only
            // get a toast. Unbought paid songs open the pay dialog instead of downloading.
            if (DownloadService.mInstance.checkInQueue(curSongBean.getId())) {
                YToast.shortToast(this, "单曲已下载");
            } else {
                if (PlayerUtil.isNeedPayAlbum(curSongBean.getNeedPay(), curSongBean.getIsExpired())) {
                    if (downloadImg.getTag().equals("0")) {
                        showPayDialog();
                    }
                } else {
                    if (downloadImg.getTag().equals("0")) {
                        // The task is filled from curSongBean, with the anchor text now on screen
                        // as its description. The button switches to the task's state right after
                        // queuing.
                        DownloadTask task = new DownloadTask();
                        task.setPicUrl(curSongBean.getLogoUrl());
                        task.setColumnId(curSongBean.getColumnId());
                        task.setColumnName(curSongBean.getColumnName());
                        task.setSongId(curSongBean.getId());
                        task.setName(curSongBean.getName());
                        task.setPlayUrl(curSongBean.getPlayUrl());
                        task.setDescribe(songAnchorTxt.getText().toString());
                        DownloadService.mInstance.addToQueue(task);
                        handleTaskChangeEvent(task);
                    }
                }
            }
            // The download tracker fires on every path inside the outer check, including the
            // already-queued and pay-dialog cases.
            doTracker(TrackerPath.WHERE, 3);

        }
    }

    /**
     * One handler serves every clickable view; all the binder's listeners forward here, and the
     * view id picks the action.
     */
    @OnClick({R.id.play_img, R.id.play_song_back, R.id.play_song_comment, R.id.play_song_download, R.id.play_song_favourite, R.id.play_song_list, R.id.play_song_more, R.id.play_song_next, R.id.play_song_parselayout, R.id.play_song_previous, R.id.play_song_share, R.id.remind_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_song_back:
                finish();
                break;
            case R.id.play_img:
                // Tag "2" (loading) ignores the tap and tag "1" pauses. Otherwise, for a song that
                // needs paying, is not a full audition and is not downloaded, a listen type other
                // than 1 opens the pay dialog. In trial mode, playback starts fresh when the
                // service has no URL, restarts from 0 at 120 or beyond, or else plays by URL.
                // Other songs start fresh when the service has no URL or the song is downloaded,
                // and otherwise play by URL.
                if (!playImg.getTag().equals("2")) {
                    if (playImg.getTag().equals("1")) {
                        MyPlayer.getInstance(SongBaseActivity.this).mPause();
                    } else {
                        String playUrl;
                        if (curSongBean != null && PlayerUtil.isNeedPayAlbum(curSongBean.getNeedPay(), curSongBean.getIsExpired()) && curSongBean.getIsAudition() != 1 && !PlayerUtil.isDownloaded(curSongBean.getId())) {
                            if (curSongBean.getListenType() != 1) {
                                showPayDialog();
                            } else {
                                // With no service instance both checks fail, and the last branch
                                // plays by URL.
                                if (XlPlayerService.instance != null && XlPlayerService.instance.getCurPlayUrl().isEmpty()) {
                                    MyPlayer.getInstance(SongBaseActivity.this).mPlay(SongBaseActivity.this, Constants.curSong, false);
                                } else if (XlPlayerService.instance != null && XlPlayerService.instance.getCurrentPosition() >= 120) {
                                    MyPlayer.getInstance(SongBaseActivity.this).mSeekTo(0);
                                    MyPlayer.getInstance(SongBaseActivity.this).play(Constants.curSong.getPlayUrl());
                                    playUrl = Constants.curSong.getPlayUrl();
                                } else {
                                    playUrl = Constants.curSong.getPlayUrl();
                                    MyPlayer.getInstance(SongBaseActivity.this).play(playUrl);
                                }
                            }
                        } else {
                            if (XlPlayerService.instance != null && XlPlayerService.instance.getCurPlayUrl().isEmpty()) {
                                MyPlayer.getInstance(SongBaseActivity.this).mPlay(SongBaseActivity.this, Constants.curSong, false);
                            } else if (PlayerUtil.isDownloaded(Constants.curSong.getId())) {
                                MyPlayer.getInstance(SongBaseActivity.this).mPlay(SongBaseActivity.this, Constants.curSong, false);
                            } else {
                                playUrl = Constants.curSong.getPlayUrl();
                                MyPlayer.getInstance(SongBaseActivity.this).play(playUrl);
                            }
                        }
                    }
                }
                break;
            case R.id.play_song_favourite:
                if (UserInfo.isLogin()) {
                    favouriteSong();
                } else {
                    loginInfo();
                }
                break;
            case R.id.play_song_download:
                if (UserInfo.isLogin()) {
                    // On a mobile network without the stored "mobile_download" consent, a
                    // data-usage dialog comes first. Confirming stores the consent, so later
                    // downloads skip the dialog.
                    String netWorkType = NetWorkUtil.GetNetworkType(SongBaseActivity.this);
                    boolean mobile_play = SharePreferenceDataUtil.getSharedBooleanData(SongBaseActivity.this, "mobile_download");
                    if (netWorkType.equals("MOBILE") && !mobile_play) {
                        final FlowRemindDialog dialog = new FlowRemindDialog(SongBaseActivity.this, R.style.remind_DialogTheme, "继续下载将消耗手机流量");
                        dialog.show();
                        dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
                            @Override
                            public void onOKclick() {
                                SharePreferenceDataUtil.setSharedBooleanData(SongBaseActivity.this, "mobile_download", true);
                                downloadSong();
                            }
                        });
                    } else {
                        downloadSong();
                    }
                } else {
                    loginInfo();
                }
                break;
            case R.id.play_song_list:
                Intent intent2 = new Intent(this, SongListActivity.class);
                // The song list opens marked unpurchased only when an album exists and it still
                // needs paying.
                intent2.putExtra("unpurchased", Constants.curAlbum == null ? false : PlayerUtil.isNeedPayAlbum(Constants.curAlbum.getNeedPay(), Constants.curAlbum.getIsExpired()));
                startActivity(intent2);
                break;
            case R.id.play_song_more:
                // 跳转至更多界面
                if (curSongBean != null) {
                    // The more screen gets the current column id as its album id, along with the
                    // full curSongBean.
                    Intent intent = new Intent(this, AlbumMoreActivity.class);
                    intent.putExtra("bFromAlbum", false);
                    intent.putExtra("providerCode", providerCode);
                    intent.putExtra("albumId", Constants.curColumnId);
                    intent.putExtra("albumName", albumName);
                    intent.putExtra("curSongBean", curSongBean);
                    startActivity(intent);
                }
                break;
            case R.id.remind_txt:
                showPayDialog();
                break;
            case R.id.play_song_comment:
                if (UserInfo.isLogin()) {
                    Intent intent3 = new Intent(this, WebCommentActivity.class);
                    intent3.putExtra("correlateId", Constants.curSong.getId());
                    intent3.putExtra("type", "3");
                    intent3.putExtra("picUrl", Constants.curSong.getLogoUrl());
                    intent3.putExtra("title", Constants.curSong.getName());
                    intent3.putExtra("columnNameStr", albumName);
                    intent3.putExtra("timeStr", "");
                    // Request code 1563 ties this screen to the count update in onActivityResult.
                    startActivityForResult(intent3, 1563);
                } else {
                    loginInfo();
                }
                // The tracker runs even when the user is sent to log in instead.
                doTracker(TrackerPath.WHERE, 1);
                break;
            case R.id.play_song_parselayout:
                if (UserInfo.isLogin()) {
                    setParse();
                } else {
                    loginInfo();
                }
                doTracker(TrackerPath.WHERE, 2);
                break;

            case R.id.play_song_next:
                // Next and previous wrap around. Example: with 5 songs, next from index 4 goes to
                // 0 and previous from 0 goes to 4. The page change then plays the song through
                // mHandler.
                int nextIndex = viewpager.getCurrentItem() + 1;
                if (nextIndex == songList.size()) {
                    nextIndex = 0;
                }

                viewpager.setCurrentItem(nextIndex);
                break;
            case R.id.play_song_previous:
                int preIndex = viewpager.getCurrentItem() - 1;
                if (preIndex == -1) {
                    preIndex = songList.size() - 1;
                }

                viewpager.setCurrentItem(preIndex);
                break;
            case R.id.play_song_share:
                onClickWXShare();
                break;
        }
    }

    /**
     * 用户行为统计
     */
    private static final String[] countTypes = {"收藏", "评论", "点赞", "下载"};

    /**
     * Only the where values 1 and 5 upload a record; any other value does nothing. The type
     * indexes countTypes, so it must be 0 to 3: callers pass 0 for favourite, 1 for comment, 2 for
     * praise and 3 for download. Both uploads read Constants.curSong's name.
     */
    private void doTracker(int where, int type) {
        switch (where) {
            case 1:
                UploadUserAction.appTracker(this, Constants.curSong.getName(), TrackerPath.PAGE_NAME, "-", albumName, TrackerPath.POSITION_NAME, countTypes[type]);
                break;
            case 5:
                UploadUserAction.appTracker(this, Constants.curSong.getName(), "搜索结果页", "-", "-", "-", countTypes[type]);
                break;
        }
    }

    /**
     * Layout passed to setContentView. It must contain every id the binder requires, or binding
     * fails in onCreate.
     */
    abstract int getLayoutId();

    /**
     * Favourited icon; getSongInfo and favouriteSong switch between it and the empty variant
     * below.
     */
    abstract int getCollectResId();

    abstract int getCollectEmptyResId();

    /**
     * Praised icon; getSongInfo and setParse switch between it and the empty variant below.
     */
    abstract int getPraiseResId();

    abstract int getPraiseEmptyResId();

    /**
     * Shown by onStateChange for state 1; the play icon below is shown for states other than 1 and
     * 3.
     */
    abstract int getPauseResId();

    abstract int getPlayResId();

    /**
     * Passed unchanged to PlaySongAdapter.
     */
    abstract int getType();

    /**
     * handleTaskChangeEvent tints this gray for the not-downloaded state.
     */
    abstract Drawable getDownloadDrawable();

    /**
     * Shown by handleTaskChangeEvent once the task reaches state 4.
     */
    abstract int getDownloadedResId();
}
