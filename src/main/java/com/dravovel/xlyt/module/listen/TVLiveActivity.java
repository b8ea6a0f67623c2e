/*
 * Shows one broadcast station's program schedule by day and drives live or replay playback through
 * the shared player state in Constants. onCreate reads the station extras, builds the views and an
 * adapter that shares programList, and points Constants.curSong at the live stream unless a replay
 * from this column is already current. It then requests the schedule, whose callback fills
 * dayProgramList, copies the selected day into programList, marks the program on air and starts a
 * one-second refresh timer. Day tabs move curIndex and recopy that day's programs, and the play
 * button's tag, set from player state callbacks, decides between pause and resume.
 */
package com.dravovel.xlyt.module.listen;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.listen.ListenApi;
import com.dravovel.xlyt.Api.listen.TVProgramBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Describe:广播电台直播切换节目页面
 */

public class TVLiveActivity extends AppActivity implements View.OnClickListener {

    TextView title_txt;
    ListView list_view;
    ImageView iv_play, iv_fullscreen;
    TextView tv_today, tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6;
    String broadCastName, resourceId, resourceUrl, logo;
    /**
     * Single refresh timer: startTimer cancels the previous one before creating another, and
     * onDestroy cancels it so no tick runs after the activity is gone.
     */
    CountDownTimer timer;
    /**
     * Schedule for each day as returned by the server; the index matches curIndex, so entry 0
     * belongs to the tv_today tab and entries 1 to 6 to tv_day1 to tv_day6.
     */
    List<TVProgramBean.DayProgramItem> dayProgramList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is always cleared and refilled in
     * place; assigning a new list here would leave the adapter drawing the old rows.
     */
    List<TVProgramBean.programItem> programList = new ArrayList<>();
    TVLiveAdapter tvLiveAdapter;
    private TextView emptyTxt;
    /**
     * Selected day tab, 0 for tv_today through 6 for tv_day6; both onTabChanged and the schedule
     * callback read it, so a tab picked before the schedule arrives decides which day is shown
     * first.
     */
    int curIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_live);
        //获取电台名称
        broadCastName = getIntent().getStringExtra("tittle");
        logo = getIntent().getStringExtra("logo");
        resourceId = getIntent().getStringExtra("resourceId");
        resourceUrl = getIntent().getStringExtra("resourceUrl");
        findViewById(R.id.back_img).setOnClickListener(this);
        title_txt = (TextView) findViewById(R.id.title_txt);
        title_txt.setText(broadCastName);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_play.setOnClickListener(this);
        // The tag holds the play button's mode: "1" pauses on click, "0" resumes, "-1" does
        // nothing; it stays "-1" until onStateChange reports a state.
        iv_play.setTag("-1");
        iv_fullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        iv_fullscreen.setOnClickListener(this);
        emptyTxt = (TextView) findViewById(R.id.empty_txt);
        tv_today = (TextView) findViewById(R.id.tv_today);
        tv_today.setOnClickListener(this);
        tv_day1 = (TextView) findViewById(R.id.tv_day1);
        tv_day1.setOnClickListener(this);
        tv_day2 = (TextView) findViewById(R.id.tv_day2);
        tv_day2.setOnClickListener(this);
        tv_day3 = (TextView) findViewById(R.id.tv_day3);
        tv_day3.setOnClickListener(this);
        tv_day4 = (TextView) findViewById(R.id.tv_day4);
        tv_day4.setOnClickListener(this);
        tv_day5 = (TextView) findViewById(R.id.tv_day5);
        tv_day5.setOnClickListener(this);
        tv_day6 = (TextView) findViewById(R.id.tv_day6);
        tv_day6.setOnClickListener(this);
        list_view = (ListView) findViewById(R.id.list_view);
        // The adapter gets the station id, stream URL and name so a row click can rebuild curSong
        // without calling back into this activity.
        tvLiveAdapter = new TVLiveAdapter(this, programList, resourceId, resourceUrl, broadCastName);
        list_view.setAdapter(tvLiveAdapter);
        //跳转直播，先判断一下，需要播放的内容
        if (Constants.curColumnId.equals("-5") && (Constants.curSong == null || Constants.curSong.getTvLiveType() != 2)) {
            if (Constants.curSong != null) {
                onSongChange();
            }
        } else {
            if (Constants.curSong == null) {
                Constants.curSong = new AlbumInfoBean.AlbumSongInfo();
            }
            // Otherwise curSong is rewritten as this station's live stream; tvLiveType 2 marks
            // live, which the schedule callback and the adapter both check.
            Constants.curSong.setPlayUrl(resourceUrl);
            Constants.curSong.setLogoUrl(logo);
            Constants.curSong.setStationId(resourceId);
            Constants.curSong.setProviderName(resourceId);
            Constants.curSong.setTvLiveType(2);
            Constants.curSong.setNeedPay(0);
            Constants.curColumnId = "-5";
            Constants.curSong.setArtist(broadCastName);
            // 已在播放同一直播地址时不重新播放
            if ((!Constants.curColumnId.equals("-5")) || XlPlayerService.instance == null || XlPlayerService.instance.getState() != 1
                    || Constants.curSong.getTvLiveType() != 2 || !XlPlayerService.instance.getCurPlayUrl().equals(resourceUrl)) {
                MyPlayer.getInstance(this).mPlay(this, Constants.curSong, false);
            }
        }
        //获取节目列表
        getTVProgramList();
    }


    @Override
    public void onClick(View v) {
        // Each day tab stores its position in curIndex before onTabChanged, which then reads it to
        // pick the day and the highlighted tab.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.iv_play:
                Play_Song();
                break;
            case R.id.tv_day1:
                curIndex = 1;
                onTabChanged();
                break;
            case R.id.tv_day2:
                curIndex = 2;
                onTabChanged();
                break;
            case R.id.tv_day3:
                curIndex = 3;
                onTabChanged();
                break;
            case R.id.tv_day4:
                curIndex = 4;
                onTabChanged();
                break;
            case R.id.tv_day5:
                curIndex = 5;
                onTabChanged();
                break;
            case R.id.tv_day6:
                curIndex = 6;
                onTabChanged();
                break;
            case R.id.tv_today:
                curIndex = 0;
                onTabChanged();
                break;
        }
    }

    //选项卡变化
    public void onTabChanged() {
        //判断一下有无取到数据
        if (dayProgramList.size() > curIndex) {
            programList.clear();
            if (dayProgramList.get(curIndex).getProgamlist() != null) {
                programList.addAll(dayProgramList.get(curIndex).getProgamlist());
            }
            tvLiveAdapter.notifyDataSetChanged();
        }
        // Every tab is reset to the normal colour at 14sp first, so only the one chosen in the
        // chain below ends up highlighted at 16sp.
        tv_today.setTextColor(getResources().getColor(R.color.font_brown));
        tv_today.setTextSize(14);
        tv_day1.setTextColor(getResources().getColor(R.color.font_brown));
        tv_day1.setTextSize(14);
        tv_day2.setTextColor(getResources().getColor(R.color.font_brown));
        tv_day2.setTextSize(14);
        tv_day3.setTextColor(getResources().getColor(R.color.font_brown));
        tv_day3.setTextSize(14);
        tv_day4.setTextColor(getResources().getColor(R.color.font_brown));
        tv_day4.setTextSize(14);
        tv_day5.setTextColor(getResources().getColor(R.color.font_brown));
        tv_day5.setTextSize(14);
        tv_day6.setTextColor(getResources().getColor(R.color.font_brown));
        tv_day6.setTextSize(14);
        //刷新当前列表
        if (curIndex == 0) {
            tvLiveAdapter.setIsToday(true);
        } else {
            tvLiveAdapter.setIsToday(false);
        }
        if (curIndex == 0) {
            tv_today.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            tv_today.setTextSize(16);
        } else if (curIndex == 1) {
            tv_day1.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            tv_day1.setTextSize(16);
        } else if (curIndex == 2) {
            tv_day2.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            tv_day2.setTextSize(16);
        } else if (curIndex == 3) {
            tv_day3.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            tv_day3.setTextSize(16);
        } else if (curIndex == 4) {
            tv_day4.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            tv_day4.setTextSize(16);
        } else if (curIndex == 5) {
            tv_day5.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            tv_day5.setTextSize(16);
        } else if (curIndex == 6) {
            tv_day6.setTextColor(SkinCompatResources.getColor(this, R.color.colorPrimary));
            tv_day6.setTextSize(16);
        }
    }

    //获取电台的节目单,判断一下正在播放的节目进行播放
    public void getTVProgramList() {
        new ListenApi().getTVProgramList(this, resourceId, new CallBack<TVProgramBean>(this) {
            @Override
            public void onResultOk(TVProgramBean result) {
                super.onResultOk(result);
                // The empty view is attached only once a response arrives, so before that an empty
                // list shows no placeholder text.
                list_view.setEmptyView(emptyTxt);
                // A null or empty day list leaves the previous rows and tab labels unchanged.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    dayProgramList.clear();
                    dayProgramList.addAll(result.getCon());
                    // When the selected day has no programs, the else branch pauses the player and
                    // resets the button tag to "-1" instead of filling the list.
                    if (dayProgramList.size() > curIndex && dayProgramList.get(curIndex).getProgamlist() != null && dayProgramList.get(curIndex).getProgamlist().size() > 0) {
                        programList.clear();
                        programList.addAll(dayProgramList.get(curIndex).getProgamlist());
                        tvLiveAdapter.notifyDataSetChanged();
                        if (curIndex == 0) {
                            //寻找正在播放的节目
                            for (int i = 0; i < programList.size(); i++) {
                                int status = 1;
                                if (TimerUtils.getTodayTimeLeft(programList.get(i).getEndTime()) <= 0) {
                                    status = 1;
                                } else if (TimerUtils.getTodayTimeLeft(programList.get(i).getEndTime()) > 0 && TimerUtils.getTodayTimeLeft(programList.get(i).getStartTime()) < 0) {
                                    status = 2;
                                } else if (TimerUtils.getTodayTimeLeft(programList.get(i).getStartTime()) >= 0) {
                                    status = 3;
                                }
                                if (status == 2) {
                                    // The on-air row is scrolled into view and the per-second
                                    // refresh starts so row badges change as programs end.
                                    list_view.setSelection(i);
                                    startTimer(TimerUtils.getTodayTimeLeft(programList.get(i).getEndTime()));
                                    //播放直播
                                    if (Constants.curSong != null && Constants.curSong.getTvLiveType() == 2) {
                                        Constants.curSong.setId(programList.get(i).getProgramId());
                                        Constants.curSong.setName(programList.get(i).getProgramName());
                                        Constants.curSong.setPlayUrl(resourceUrl);
                                        Constants.curSong.setProviderName(resourceId);
                                        Constants.curSong.setTvLiveType(2);
                                        Constants.curSong.setArtist(broadCastName);
                                        //正在播放的节目，进行通知歌曲变化
                                        if (XlPlayerService.instance != null) {
                                            XlPlayerService.instance.callSongChange();
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        MyPlayer.getInstance(TVLiveActivity.this).mPause();
                        iv_play.setTag("-1");
                    }
                    try {
                        //根据节目单的日期，计算选项卡显示的星期
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        for (int i = 2; i < dayProgramList.size(); i++) {
                            Date date = sdf.parse(dayProgramList.get(i).getDatetime());
                            String dayForWeek = Util.getWeekOfDate(date);
                            if (i == 2) {
                                tv_day2.setText(dayForWeek);
                            } else if (i == 3) {
                                tv_day3.setText(dayForWeek);
                            } else if (i == 4) {
                                tv_day4.setText(dayForWeek);
                            } else if (i == 5) {
                                tv_day5.setText(dayForWeek);
                            } else if (i == 6) {
                                tv_day6.setText(dayForWeek);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                // A null result still attaches the empty view so the placeholder text appears.
                list_view.setEmptyView(emptyTxt);
            }

        });
    }

    //倒计时，刷新节目状态
    public void startTimer(long time) {
        // Cancelling any earlier timer keeps only one alive. A countdown of Integer.MAX_VALUE ms
        // (about 24.8 days) ticking every 1000 ms works as an open-ended one-second refresh, and
        // each tick makes the adapter recompute every row's status from the clock.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvLiveAdapter != null) {
                    tvLiveAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                timer.cancel();
            }
        };
        timer.start();
    }

    /**
     * Acts on the tag written by onStateChange: "1" pauses, "0" resumes, and "-1" is ignored, so
     * this button only pauses or resumes and never starts a stream itself.
     */
    public void Play_Song() {
        if (iv_play.getTag().equals("1")) {
            MyPlayer.getInstance(this).mPause();
        } else if (iv_play.getTag().equals("0")) {
            MyPlayer.getInstance(this).play();
        }
    }

    @Override
    public void onStateChange(int state) {
        // While the activity is inactive it returns before super.onStateChange, so the base class
        // is not told of the state either.
        if (!isActive) {
            return;
        }
        // State 1 shows the pause icon with tag "1"; state 2 shows the play icon with "0" so a
        // click resumes; state 0 shows the play icon with "-1" so a click does nothing.
        if (state == 1) {
            iv_play.setTag("1");
            iv_play.setImageResource(R.drawable.tv_live_pause);
        } else if (state == 2) {
            iv_play.setTag("0");
            iv_play.setImageResource(R.drawable.tv_live_play);
        } else if (state == 0) {
            iv_play.setTag("-1");
            iv_play.setImageResource(R.drawable.tv_live_play);
        }
        super.onStateChange(state);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
