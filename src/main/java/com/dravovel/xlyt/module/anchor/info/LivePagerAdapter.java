/*
 * Builds the pages of a horizontal pager, one per anchor column, showing name, cover, live status
 * and a play toggle. Each page's buttons act on the column at its position. Left and right arrows
 * report the direction to an IPositionClickListener, which must be set before any arrow is tapped.
 * Tapping a non-UGC cover fetches today's program list for the channel and finds the matching
 * program. Depending on the current time and the interactive mode, it then plays directly, opens a
 * chat room or opens the play screen. This flow writes shared static state in Constants
 * (curEntity, currentInteractiveType, curColumnId) that those screens read.
 */
package com.dravovel.xlyt.module.anchor.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.ActivityStackManager;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.anchor.bean.AnchorColumnInfo;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioApi;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.play.SongActivity;
import com.dravovel.xlyt.module.play.SongNewActivity;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.NoJumpUntil;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.Date;
import java.util.List;

/**
 * Keeps the caller's list as given. getCount and the position lookups read it live, so changes to
 * it show only after a data-set-change notification.
 */
public class LivePagerAdapter extends PagerAdapter {

    private List<AnchorColumnInfo.ConBean> list;
    private Context context;
    IPositionClickListener listener;


    LivePagerAdapter(Context context, List<AnchorColumnInfo.ConBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every page be destroyed and re-inflated on each
        // notifyDataSetChanged. That refreshes play-state icons and countdowns.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final View v = View.inflate(context, R.layout.radio_play_bar, null);
        v.setTag(position);
        ImageView ivLeft = (ImageView) v.findViewById(R.id.iv_left);
        ImageView ivRight = (ImageView) v.findViewById(R.id.iv_right);
        TextView tvRadio24Name = (TextView) v.findViewById(R.id.tv_radio24_name);
        TextView tvLiveName = (TextView) v.findViewById(R.id.tv_live_name);
        final ImageView ivPlay = (ImageView) v.findViewById(R.id.iv_play);
        // The page starts with the pause icon and tag "1" only if the player service has state 1
        // and is on this column's broadcast URL. Otherwise it gets tag "-1".
        if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1 &&
                XlPlayerService.instance.getCurPlayUrl().equals(list.get(position).getBroadcastPlayUrl())) {
            ivPlay.setTag("1");
            ivPlay.setImageResource(R.drawable.img_pause);
        } else {
            ivPlay.setTag("-1");
            ivPlay.setImageResource(R.drawable.img_play);
        }
        ImageView ivPlayBg = (ImageView) v.findViewById(R.id.iv_play_bg);
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        tvRadio24Name.setText(list.get(position).getColumnName());
        // With two or more logos the second one is used, with exactly one the first. An empty
        // non-null list leaves the cover unset, and a null list shows the default live background.
        if (list.get(position).getLogoList() != null) {
            if (list.get(position).getLogoList().size() > 1) {
                YPic.with(context).into(ivPlayBg).load(list.get(position).getLogoList().get(1).getUrl());
            } else if (list.get(position).getLogoList().size() == 1) {
                YPic.with(context).into(ivPlayBg).load(list.get(position).getLogoList().get(0).getUrl());
            }
        } else {
            ivPlayBg.setImageResource(R.drawable.icon_radio_24_live_bg);
        }

        // An interval of 0 marks the column as live now. A positive interval is shown as a
        // countdown and hides the play button. A negative interval sets neither label nor button
        // state.
        if (list.get(position).getInterval() == 0) {
            ivPlay.setVisibility(View.VISIBLE);
            ivPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag works as a three-state flag. "-1" means never started here, so it
                    // starts a fresh live stream. "1" means playing, so it pauses and sets the tag
                    // to "0". "0" resumes the existing player instead of restarting the stream.
                    if (ivPlay.getTag().equals("-1")) {
                        // The song screens are popped off the activity stack before playback
                        // starts or resumes.
                        ActivityStackManager.getInstance().popSingleActivity(SongActivity.class);
                        ActivityStackManager.getInstance().popSingleActivity(SongNewActivity.class);
                        PlayerUtil.fastZhiboPlay(context,
                                list.get(position).getBroadcastId(),
                                "", list.get(position).getBroadcastPlayUrl(),
                                list.get(position).getProgramId(), list.get(position).getColumnName(), false);
                        ivPlay.setImageResource(R.drawable.img_pause);
                        ivPlay.setTag("1");
                    } else if (ivPlay.getTag().equals("1")) {
                        MyPlayer.getInstance(context).mPause();
                        ivPlay.setImageResource(R.drawable.img_play);
                        ivPlay.setTag("0");
                    } else if (ivPlay.getTag().equals("0")) {
                        ActivityStackManager.getInstance().popSingleActivity(SongActivity.class);
                        ActivityStackManager.getInstance().popSingleActivity(SongNewActivity.class);
                        MyPlayer.getInstance(context).play();
                        ivPlay.setImageResource(R.drawable.img_pause);
                        ivPlay.setTag("1");
                    }
                }
            });
            tvLiveName.setText("正在直播");
        } else if (list.get(position).getInterval() > 0) {
            ivPlay.setVisibility(View.GONE);
            tvLiveName.setText("距离直播还有：" + TimerUtils.douToTime(list.get(position).getInterval()));
        }
        // A UGC status of "0" hides the status label, and isUgc 1 hides the play button. Both run
        // after the interval branch, so they override its visibility settings.
        if ("0".equals(list.get(position).getUgcStatus())) {
            tvLiveName.setVisibility(View.GONE);
        }
        if (list.get(position).getIsUgc() == 1) {
            ivPlay.setVisibility(View.GONE);
        }
        ivPlayBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // UGC columns jump by broadcast and resource id. Other columns go through the
                // program-list lookup, which decides where to navigate.
                if (list.get(position).getIsUgc() == 1) {
                    JumpUtil.jumpUGC(context, list.get(position).getBroadcastId(), list
                            .get(position).getResourceId());
                } else {
                    getProgramList(list.get(position).getBroadcastId(), list.get(position).getProgramId(), list.get(position).getColumnId(), ivPlay);
                }
            }
        });

        // The first page has no left arrow and the last has no right arrow. A single-item list
        // hides both.
        if (position == 0) {
            ivLeft.setVisibility(View.GONE);
        }
        if (position == (list.size() - 1)) {
            ivRight.setVisibility(View.GONE);
        }
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives this page's position and false for left or true for right.
                // It is up to the listener to move the pager.
                listener.onClick(position, false);
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position, true);
            }
        });
        container.addView(v);
        return v;
    }

    public IPositionClickListener getListener() {
        return listener;
    }

    public void setListener(IPositionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the arrow buttons on each page.
     */
    interface IPositionClickListener {
        void onClick(int position, boolean isRight);
    }


    /**
     * 根据播出id获取节目单
     *
     * @param broadcastId
     */
    private void getProgramList(final String broadcastId, final String programId, final String columnId, final ImageView ivPlay) {
        // Start and end date are both today, so only today's schedule is requested.
        String startdate = DateUtil.getYMD(new Date());
        String enddate = DateUtil.getYMD(new Date());
        String userId;
        // A logged-in user is identified by account id. Otherwise the device MAC constant stands
        // in as the user id.
        if (Constants.userMode != null && Constants.isLogin) {
            userId = Constants.userMode.getId();
        } else {
            userId = Constants.MAC;
        }
        RadioApi radioApi = new RadioApi();
        radioApi.getProgramList(context, Constants.MAC, broadcastId, startdate, enddate, userId, new CallBack<ProgramListModel>(context) {
            @Override
            public void onResultOk(ProgramListModel result) {
                super.onResultOk(result);
                if (result != null && result.getBroadcastPlayUrl() != null) {
                    String interactiveModelType = result.getInteractiveModelType();
                    final String playUrl = result.getBroadcastPlayUrl();
                    final String broadcastLiveImg = result.getBroadcastLiveImg();
                    // Only the first entry of con is searched. A missing or empty program list
                    // falls back to NoJumpUntil with the channel URL and live image.
                    if (result.getCon() != null && result.getCon().size() > 0 && result.getCon().get(0) != null && result
                            .getCon().get(0).getProgamlist() != null && result.getCon().get(0).getProgamlist().size() > 0) {
                        // A program matches only if both columnId and programId are equal, since
                        // the same program id can appear under different columns. The loop does
                        // not stop at a match, so each matching entry is acted on.
                        for (int i = 0; i < result.getCon().get(0).getProgamlist().size(); i++) {
                            // 判断columnId是否相等以免相同的programId
                            if (columnId.equals(result.getCon().get(0).getProgamlist().get(i).getColumnId()) && programId.equals(result
                                    .getCon().get(0).getProgamlist().get(i).getId())) {
                                final ProgramListModel.ProgramItem.ProgamlistEntity info = result.getCon().get(0).getProgamlist().get(i);
                                info.setBroadcastName(result.getBroadcastName());
                                String currentTime = DateUtil.getTime(new Date());
                                final String startTime = info.getStartTime();
                                String endTime = info.getEndTime();
                                // If compareTime(a, b) is true when a is later than b, the
                                // overMidnight case applies when start is after end. Then being
                                // after start or before end is enough. For example, with
                                // 23:00–01:00 at 00:30, beforeEnd holds.
                                boolean afterStart = DateUtil.compareTime(currentTime, startTime, "HH:mm:ss");
                                boolean beforeEnd = DateUtil.compareTime(endTime, currentTime, "HH:mm:ss");
                                boolean overMidnight = DateUtil.compareTime(startTime, endTime, "HH:mm:ss");
                                // Inside the broadcast window is treated as live. Mode "1" plays
                                // the program directly in the player, and other modes open the
                                // live room with status "2".
                                if (overMidnight ? (afterStart || beforeEnd) : (afterStart && beforeEnd)) {
                                    TrackerPath.WHERE = 2;
                                    UploadUserAction.appTracker((Activity) context, info
                                                    .getBroadcastName(), TrackerPath.PAGE_NAME, "-", "-", "频道推荐", "点击");
                                    Constants.currentInteractiveType = interactiveModelType;
                                    if ("1".equals(interactiveModelType)) {
                                        MyPlayer.getInstance(context).mPlayZhibo(context, true, info);
                                    } else {
                                        // 直播已开始
                                        gotoLiveRoom(info, playUrl, "2", "1", interactiveModelType);
                                    }
                                } else if (DateUtil.compareTime(startTime, currentTime, "HH:mm:ss")) {
                                    // 直播还未开始，跳转到直播间
                                    TrackerPath.WHERE = 2;
                                    UploadUserAction.appTracker((Activity) context, info
                                            .getName(), TrackerPath.PAGE_NAME, "-", "-", "频道推荐", "点击");
                                    Constants.currentInteractiveType = interactiveModelType;
                                    // Before a not-yet-started program opens its page, any current
                                    // playback is paused. In mode "1" the play screen is opened
                                    // with this program as curEntity and its room id cleared.
                                    if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
                                        MyPlayer.getInstance(context).mPause();
                                    }
                                    if ("1".equals(interactiveModelType)) {
                                        Constants.curEntity = info;
                                        Constants.curEntity.setColumnRoomId("");
                                        Intent intent = new Intent(context, PlayActivity.class);
                                        context.startActivity(intent);
                                    } else {
                                        gotoLiveRoom(info, playUrl, "1", "3", interactiveModelType);
                                    }

                                } else if (DateUtil.compareTime(currentTime, endTime, "HH:mm:ss")) {
                                    TrackerPath.WHERE = 2;
                                    UploadUserAction.appTracker((Activity) context, info
                                            .getName(), TrackerPath.PAGE_NAME, "-", "-", "频道推荐", "点击");
                                    Constants.currentInteractiveType = interactiveModelType;
                                    if ("1".equals(interactiveModelType)) {
                                        if (TextUtils.isEmpty(info.getPlayUrl())) {
                                            YToast.shortToast(context, "精彩内容正在生成，请稍后");
                                            MyPlayer.getInstance(context).mPause();
                                            Constants.curEntity = info;
                                            Intent intent = new Intent(context, PlayActivity.class);
                                            context.startActivity(intent);
                                        } else {
                                            MyPlayer.getInstance(context).mPlayZhibo(context, true, info);
                                        }
                                    } else {
                                        // 直播已结束
                                        gotoLiveRoom(info, info.getPlayUrl(), "3", "2", interactiveModelType);


                                    }
                                }
                            }

                        }
                    } else {
                        NoJumpUntil.LiveNoJump(context, playUrl, broadcastLiveImg);
                    }
                } else {
                    // Reached when the response or its channel play URL is null. No navigation
                    // happens.
                    YToast.shortToast(context, "频道播放地址为空");
                }
            }

        });
    }

    /**
     * liveStatus 1：直播未开始 2：直播中  3：已结束
     *
     * @param liveStatus
     * @Description: (跳转直播页面)
     */
    private void gotoLiveRoom(final ProgramListModel.ProgramItem.ProgamlistEntity info, final String playUrl, final String
            liveStatus, final String type, String interactiveModelType) {
        // Reuses the shared curEntity if present and overwrites only the fields listed. Any other
        // fields keep values from the previous program.
        if (Constants.curEntity == null) {
            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        }
        Constants.curEntity.setChannelId(info.getChannelId());
        Constants.curEntity.setPlayUrl(playUrl);
        Constants.curEntity.setId(info.getId());
        Constants.curEntity.setLogoList(info.getLogoList());
        Constants.curEntity.setAnchorpersonList(info.getAnchorpersonList());
        Constants.curEntity.setBroadcastName(info.getBroadcastName());
        Constants.curEntity.setName(info.getName());
        Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
        Constants.curEntity.setColumnId(info.getColumnId());
        // curColumnId is reset to "-1" whenever a live room is entered through here.
        Constants.curColumnId = "-1";
        Intent intent = null;
        // Mode "2" opens XlChatRoomActivity and mode "3" opens NewChatRoomActivity. Any other mode
        // starts no activity, but the player actions below still run.
        if ("2".equals(interactiveModelType)) {
            intent = new Intent(context, XlChatRoomActivity.class);
        } else if ("3".equals(interactiveModelType)) {
            intent = new Intent(context, NewChatRoomActivity.class);
        }
        if (intent != null) {
            intent.putExtra("roomId", info.getColumnRoomId());
            intent.putExtra("columnId", info.getColumnId());
            intent.putExtra("programId", info.getId());
            intent.putExtra("status", liveStatus);
            intent.putExtra("broadcastId", info.getChannelId());
            context.startActivity(intent);
        }
        // Maps the live status to the entity type and the player action. Status 1 (not started)
        // sets type "3" and pauses. Status 2 (live) sets type "1" and plays the channel URL.
        // Status 3 (ended) sets type "2" and plays the replay, or pauses with a notice if the URL
        // is empty.
        if ("1".equals(liveStatus)) {
            MyPlayer.getInstance(context).mPause();
            Constants.curEntity.setType("3");
        } else if ("2".equals(liveStatus)) {
            Constants.curEntity.setType("1");
            MyPlayer.getInstance(context).play(playUrl);
        } else if ("3".equals(liveStatus)) {
            if (!TextUtils.isEmpty(playUrl)) {
                Constants.curEntity.setType("2");
                MyPlayer.getInstance(context).play(playUrl);
            } else {
                YToast.shortToast(context, "精彩内容正在生成，请稍后");
                MyPlayer.getInstance(context).mPause();
                Constants.curEntity.setType("2");
            }
        }
    }
}
