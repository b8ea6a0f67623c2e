/*
 * Lock-screen player page shown over the keyguard, with the clock, the date, the title, the
 * subtitle and the cover of whatever is playing, plus previous, play/pause and next buttons. The
 * display is read from static state in Constants (curColumnId, curEntity, curSong, curAlbum) and
 * from XlPlayerService.instance. initView reads it again on create, on each PlayUpdateEvent and on
 * each new intent. A NetworkEvent pauses active playback. Button taps send commands to the
 * MyPlayer singleton, after a connectivity check where one is needed. The back key is swallowed,
 * and each touch goes first to a SwipeBackController.
 */
package com.dravovel.xlyt.components.screenLock;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.events.NetworkEvent;
import com.dravovel.xlyt.events.PlayUpdateEvent;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.TimerUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 锁屏页面
 */
public class ScreenLockActivity extends AppActivity implements View.OnClickListener {

    @Bind(R.id.pic_img)
    ImageView picImg;
    @Bind(R.id.time_txt)
    TextView timeTxt;
    @Bind(R.id.date_txt)
    TextView dateTxt;
    @Bind(R.id.title_txt)
    TextView titleTxt;
    @Bind(R.id.subtitle_txt)
    TextView subtitleTxt;
    @Bind(R.id.prev_img)
    ImageView prevImg;
    @Bind(R.id.play_img)
    ImageView playImg;
    @Bind(R.id.next_img)
    ImageView nextImg;
    @Bind(R.id.placeholder_img)
    ImageView placeHolderImg;
    @Bind(R.id.bg_img)
    ImageView bgImg;
    @Bind(R.id.placeholder_bg_img)
    ImageView placeHolderBgImg;


    /**
     * Consulted first for every touch; events it consumes never reach the default touch handling.
     */
    private SwipeBackController swipeBackController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the page appear above the lock screen, dismisses a non-secure keyguard and hides
        // the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                      WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                      WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideBottomUIMenu();
        setContentView(R.layout.screenlock_activity);
        // Binding has to follow setContentView, because the @Bind views are looked up in the
        // inflated layout; initView uses those views, so it runs last.
        ButterKnife.bind(this);
        swipeBackController = new SwipeBackController(this);
        initView();
    }

    @Subscribe
    public void onEvent(PlayUpdateEvent event){
        initView();
    }

    @Subscribe
    public void onEvent(NetworkEvent event){
        // States 2 and 0 count as not playing here, as in initView and onClick; in any other state
        // a network change pauses playback and resets the button to the play icon.
        if(XlPlayerService.instance != null && 2 != XlPlayerService.instance.getState() && XlPlayerService.instance.getState() != 0){
            MyPlayer.getInstance(ScreenLockActivity.this).mPause();
            playImg.setImageResource(R.drawable.ic_screen_play);
        }
    }

    /**
     * Runs again on every update, so it sets listeners and texts anew each time; a view that no
     * branch touches keeps its earlier value, e.g. the subtitle stays as it was when curAlbum is
     * null.
     */
    private void initView() {
        prevImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        nextImg.setOnClickListener(this);

        timeTxt.setText(TimerUtils.getFormatHourMin());
        dateTxt.setText(TimerUtils.getDateWeek());

        // Column id "-1" with an entity takes the station branch; if the logo list is null or
        // empty, the earlier artwork stays.
        if("-1".equals(Constants.curColumnId) && Constants.curEntity != null){
            titleTxt.setText(Constants.curEntity.getName());
            subtitleTxt.setText(Constants.curEntity.getBroadcastName());
            if(Constants.curEntity.getLogoList() != null && Constants.curEntity.getLogoList().size() > 0){
                loadPic(Constants.curEntity.getLogoList().get(0).getUrl());
            }
            //电台不可以切换
            prevImg.setVisibility(View.GONE);
            nextImg.setVisibility(View.GONE);
        }else{
            // With no current song nothing in this block runs, so the previous title, subtitle and
            // art remain.
            if(Constants.curSong != null){
                titleTxt.setText(Constants.curSong.getName());
                if(Constants.curAlbum != null) {
                    subtitleTxt.setText(Constants.curAlbum.getColumnName());
                }
                // For columns -5 and -6 the artist replaces the album column name set just above,
                // because the later setText wins.
                if("-5".equals(Constants.curColumnId) || "-6".equals(Constants.curColumnId)){
                    subtitleTxt.setText(Constants.curSong.getArtist());
                }
                loadPic(Constants.curSong.getLogoUrl());
                // Column -7 also shows the artist; every other song column makes prev/next visible
                // again, undoing a hide left over from the station branch.
                if("-7".equals(Constants.curColumnId)){//此列表不可以切换
                    subtitleTxt.setText(Constants.curSong.getArtist());
                    prevImg.setVisibility(View.GONE);
                    nextImg.setVisibility(View.GONE);
                }else{
                    prevImg.setVisibility(View.VISIBLE);
                    nextImg.setVisibility(View.VISIBLE);
                }
            }
        }

        // With no service instance the play icon is left as it was.
        if(XlPlayerService.instance != null){
            if(2 != XlPlayerService.instance.getState() && XlPlayerService.instance.getState() != 0){
                playImg.setImageResource(R.drawable.ic_screen_pause);
            }else{
                playImg.setImageResource(R.drawable.ic_screen_play);
            }
        }
    }

    /**
     * Loads the same URL twice: each YPic request draws into a placeholder view, and its listener
     * copies the bitmap into the real view (cover picImg, background bgImg), falling back to
     * default_play on error.
     */
    private void loadPic(String url){
        YPic.with(ScreenLockActivity.this)
                .into(placeHolderImg)
                .placeHolder(R.drawable.default_play)
                .scaleType(YPic.Scale.CENTER_CROP)
                .listener(new YPic.listener() {
                    @Override
                    public void onSuccess(Bitmap resource) {
                        picImg.setImageBitmap(resource);
                    }

                    @Override
                    public void onError() {
                        picImg.setImageResource(R.drawable.default_play);
                    }
                })
                .load(url);

        YPic.with(ScreenLockActivity.this)
                .into(placeHolderBgImg)
                .placeHolder(R.drawable.default_play)
                .scaleType(YPic.Scale.CENTER_CROP)
                .listener(new YPic.listener() {
                    @Override
                    public void onSuccess(Bitmap resource) {
                        bgImg.setImageBitmap(resource);
                    }

                    @Override
                    public void onError() {
                        bgImg.setImageResource(R.drawable.default_play);
                    }
                })
                .load(url);
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // This branch runs only for API 12 to 18; on API 11 and below neither branch matches
            // and the system bars are left alone.
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // IMMERSIVE_STICKY, available from KitKat, hides the bars again after a swipe briefly
            // reveals them.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onCreate does not run again when an existing instance receives a new intent, so the
        // display is refreshed here.
        initView();
    }

    /**
     * Overridden with an empty body, so the back key does not close the lock page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true when the swipe controller consumed the event, otherwise falls back to the
        // default handling.
        return (swipeBackController.processEvent(event)) ? true : super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        // Prev and next need a network; without one only a toast is shown.
        if(v == prevImg){
            if(NetWorkUtil.hasNet(ScreenLockActivity.this)){
                MyPlayer.getInstance(ScreenLockActivity.this).mPreSong();
            }else{
                YToast.shortToast(ScreenLockActivity.this, R.string.net_error);
            }
        }else if(v == playImg){
            if(XlPlayerService.instance != null){
                // Same playing test as initView: an active state pauses, otherwise playback needs
                // a network. The icon changes at once, without waiting for a PlayUpdateEvent. With
                // no service instance a tap on play does nothing.
                if(2 != XlPlayerService.instance.getState() && XlPlayerService.instance.getState() != 0){
                    MyPlayer.getInstance(ScreenLockActivity.this).mPause();
                    playImg.setImageResource(R.drawable.ic_screen_play);
                }else{
                    if(NetWorkUtil.hasNet(ScreenLockActivity.this)){
                        MyPlayer.getInstance(ScreenLockActivity.this).play();
                        playImg.setImageResource(R.drawable.ic_screen_pause);
                    }else{
                        YToast.shortToast(ScreenLockActivity.this, R.string.net_error);
                    }
                }
            }
        }else if(v == nextImg){
            if(NetWorkUtil.hasNet(ScreenLockActivity.this)){
                MyPlayer.getInstance(ScreenLockActivity.this).mNextSong();
            }else{
                YToast.shortToast(ScreenLockActivity.this, R.string.net_error);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the clock is refreshed on resume, because time may have passed while the page was
        // hidden; the date and the track info are not refreshed here.
        timeTxt.setText(TimerUtils.getFormatHourMin());
    }

}
