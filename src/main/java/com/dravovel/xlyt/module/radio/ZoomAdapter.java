/*
 * Builds one pager page per program entry, showing its logo, name and play count, and labels it
 * live, upcoming or replay by comparing the current clock time with the entry's start and end
 * times. Each label gets its own click listener, which records a tracking event, stores the
 * interactive mode in Constants.currentInteractiveType and then either starts playback through
 * MyPlayer or opens a screen. gotoLiveRoom fills the shared Constants.curEntity that those screens
 * and the player work from, starts a chat room for modes "2" and "3", and then plays, pauses or
 * toasts according to the live status it was given.
 */
package com.dravovel.xlyt.module.radio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.DateUtil;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.PlayActivity;

import java.util.Date;
import java.util.List;

/**
 * 画廊效果的适配器
 */
public class ZoomAdapter extends PagerAdapter {

    /**
     * Besides inflating and image loading, every click listener casts this to Activity for
     * tracking, so the adapter must be given an Activity context or a click throws
     * ClassCastException.
     */
    private Context context;
    /**
     * Moved to the first live page while pages are being instantiated.
     */
    private ZoomViewPager viewPager;

    /**
     * Reassigned on every instantiateItem call, so these fields only point at the most recently
     * built page; the click listeners capture the entry, not these views.
     */
    private ImageView ivRadioImgurl;
    private TextView tvRadioLiveState;//直播状态
    private TextView tvRadioName;//名字
    private TextView tvClickNum;//热度

    /**
     * Backs getCount and is indexed by pager position, so it must not be null.
     */
    private List<ProgramListModel.ProgramItem.ProgamlistEntity> list;

    /**
     * Adapter-wide stream handed to gotoLiveRoom for live and upcoming pages; replay pages pass
     * the entry's own play URL instead.
     */
    private String playUrl ;
    /**
     * Compared against "1", "2" and "3": "1" plays or opens PlayActivity directly, while "2" and
     * "3" choose the chat room activity in gotoLiveRoom.
     */
    private String interactiveModelType ;
    /**
     * Copied into Constants.curEntity by gotoLiveRoom in place of the entry's own broadcast name.
     */
    private String broadcastName ;
    /**
     * Set once the first live page has moved the pager; nothing here clears it, so later rebuilds
     * of live pages never move it again.
     */
    private boolean liveShown;

    public ZoomAdapter(Context context, ZoomViewPager viewPager,
                       List<ProgramListModel.ProgramItem.ProgamlistEntity> list,
                       String interactiveModelType, String playUrl, String broadcastName) {
        this.list = list;
        this.context = context;
        this.viewPager = viewPager;
        this.interactiveModelType = interactiveModelType;
        this.playUrl = playUrl;
        this.broadcastName = broadcastName;
    }

    /**
     * 移除一个布局
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //object 就是instantiateItem方法返回的结果

        View view = (View) object;
        // Undoes the addView done at the end of instantiateItem.
        container.removeView(view);

    }

    /**
     * 判断instantiateItem方法创建的布局和方法参数view是否是一个对象
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the match.
        return view == object;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 指定把一个view对象添加到container中
     *
     * @param position 要指定的布局缓存池里面对应的位置
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // position ranges from 0 to getCount() - 1.
        final ProgramListModel.ProgramItem.ProgamlistEntity info = list.get(position);
        // Inflated without a parent; it is attached to the container explicitly at the end of this
        // method.
        View view = View.inflate(context, R.layout.zoom_viewpager_item, null);
        ivRadioImgurl = (ImageView) view.findViewById(R.id.iv_radio_imgurl);
        tvRadioLiveState = (TextView) view.findViewById(R.id.tv_radio_live_state);
        tvRadioName = (TextView) view.findViewById(R.id.tv_radio_name);
        tvClickNum = (TextView) view.findViewById(R.id.tv_click_num);

        // The logo is loaded only when the list exists, is non-empty and its first element is
        // non-null; every other case falls back to the default image set as a background.
        if (info.getLogoList() != null && !info.getLogoList().isEmpty() && info.getLogoList().get(0) != null){
            YPic.with(context).into(ivRadioImgurl)
                    .placeHolder(R.drawable.default_play)
                    .load(info.getLogoList().get(0).getUrl());
        }else {
            ivRadioImgurl.setBackgroundResource(R.drawable.default_play);
        }

        tvRadioName.setText(info.getName());
        // Concatenating with "" hands setText a string, so the count is always shown as text
        // rather than taken for a string resource id by the int overload.
        tvClickNum.setText("" + info.getPlayTimes());
        // All three times are compared with the HH:mm:ss pattern, so only the time of day takes
        // part, not the date.
        final String currentTime = DateUtil.getTime(new Date());
        final String startTime = info.getStartTime();
        final String endTime = info.getEndTime();

         boolean afterStart = DateUtil.compareTime(currentTime, startTime, "HH:mm:ss");
         boolean beforeEnd = DateUtil.compareTime(endTime, currentTime, "HH:mm:ss");
         boolean overMidnight = DateUtil.compareTime(startTime, endTime, "HH:mm:ss");
         // When the start-versus-end comparison holds, either check alone makes the page live;
         // otherwise both must hold. For example, with afterStart false and beforeEnd true the
         // page is live only when overMidnight is true.
         if (overMidnight ? (afterStart || beforeEnd) : (afterStart && beforeEnd)){
            tvRadioLiveState.setText("正在直播");
            tvRadioLiveState.setBackgroundResource(R.drawable.shape_playing_bg);
            // Called while pages are still being built, so the pager jumps to the first live page
            // instantiated. A live page built again as the user swipes near it leaves the pager
            // where it is.
            if (!liveShown) {
                liveShown = true;
                viewPager.setCurrentItem(position);
            }
            ivRadioImgurl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackerPath.WHERE = 2;
                    // Live pages report the broadcast name to the tracker; the upcoming and replay
                    // listeners report the program name.
                    UploadUserAction.appTracker((Activity) context, info.getBroadcastName(), TrackerPath.PAGE_NAME, "-", "-", "频道推荐", "点击");
                    Constants.currentInteractiveType = interactiveModelType;
                     //正在直播--直播模式
                     if ("1".equals(interactiveModelType)) {//这个直播模式是没有互动的模式
                         // Mode "1" plays the live stream here without opening a room; any other
                         // mode goes through gotoLiveRoom with live status "2", which starts
                         // playing playUrl after opening the room.
                         MyPlayer.getInstance(context).mPlayZhibo(context, true, info);
                     } else {//其他模式
                         gotoLiveRoom(info, playUrl, "2", "1");
                     }

                 }
            });
        }else if(DateUtil.compareTime(startTime, currentTime, "HH:mm:ss")){
             // Reached only when the page is not live; the upcoming and replay checks are tried in
             // that order, and a page matching none keeps the layout's default label and gets no
             // click listener.
             tvRadioLiveState.setText("待播");
             tvRadioLiveState.setBackgroundResource(R.drawable.shape_unplay_bg);
             ivRadioImgurl.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     TrackerPath.WHERE = 2;
                     UploadUserAction.appTracker((Activity) context, info.getName(), TrackerPath.PAGE_NAME, "-", "-", "频道推荐", "点击");
                     Constants.currentInteractiveType = interactiveModelType;

                     // Pauses the current playback only when the player service exists and reports
                     // state 1.
                     if (null != XlPlayerService.instance) {
                         if (XlPlayerService.instance.getState() == 1) {
                             MyPlayer.getInstance(context).mPause();
                         }

                     }

                     if ("1".equals(interactiveModelType)){//直播模式
                         // curEntity now references this list entry itself, so clearing its room
                         // id also clears it on the entry this page was built from.
                         Constants.curEntity = info;
                         Constants.curEntity.setColumnRoomId("");
                         Intent intent = new Intent(context, PlayActivity.class);
                         context.startActivity(intent);
                     }else {//其他模式
                         // Live status "1" makes gotoLiveRoom pause the player and mark curEntity
                         // as type "3" instead of playing.
                         gotoLiveRoom(info, playUrl, "1", "3");
                     }

                 }
             });

        }else if (DateUtil.compareTime(currentTime, endTime, "HH:mm:ss")) {
             tvRadioLiveState.setText("回听");
             tvRadioLiveState.setBackgroundResource(R.drawable.shape_played_bg);
             ivRadioImgurl.setOnClickListener(new View.OnClickListener() {

                 @Override
                 public void onClick(View v) {
                     TrackerPath.WHERE = 2;
                     UploadUserAction.appTracker((Activity) context, info.getName(), TrackerPath.PAGE_NAME, "-", "-", "频道推荐", "点击");
                     Constants.currentInteractiveType = interactiveModelType;
                     if ("1".equals(interactiveModelType)) {//直播模式

                         // With no replay URL yet the user is told the content is still being
                         // produced, playback is paused and PlayActivity opens on this entry;
                         // otherwise the replay plays directly.
                         if (TextUtils.isEmpty(info.getPlayUrl())) {
                             YToast.shortToast(context, "精彩内容正在生成，请稍后");
                             MyPlayer.getInstance(context).mPause();
                             Constants.curEntity = info;
                             Intent intent = new Intent(context, PlayActivity.class);
                             context.startActivity(intent);
                         }else {
                             MyPlayer.getInstance(context).mPlayZhibo(context, true, info);
                         }

                     } else {
                         // Uses the entry's own play URL; status "3" plays it, or toasts and
                         // pauses when it is empty.
                         gotoLiveRoom(info, info.getPlayUrl(), "3", "2");
                     }

                 }
             });
         }

        container.addView(view);
        return view;
    }

    /**
     * Copies the entry's identifying fields onto Constants.curEntity, opens the chat room chosen
     * by interactiveModelType and sets up the player for liveStatus; the screens it starts and
     * MyPlayer read this shared entity.
     */
    private void gotoLiveRoom(ProgramListModel.ProgramItem.ProgamlistEntity info, String playUrl, String liveStatus, String type) {
        // An existing curEntity is overwritten in place, not replaced; if an earlier click
        // assigned a list entry to it, that list entry is what these setters change.
        if (Constants.curEntity == null) {
            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        }
        Constants.curEntity.setChannelId(info.getChannelId());
        Constants.curEntity.setPlayUrl(playUrl);
        Constants.curEntity.setId(info.getId());
        Constants.curEntity.setLogoList(info.getLogoList());
        Constants.curEntity.setAnchorpersonList(info.getAnchorpersonList());
        Constants.curEntity.setBroadcastName(broadcastName);
        Constants.curEntity.setName(info.getName());
        Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
        Constants.curEntity.setColumnId(info.getColumnId());

        // Every entry into a room sets the shared column id to "-1".
        Constants.curColumnId = "-1";


        // Stays null for any mode other than "2" and "3", so no activity starts, but the player
        // steps below still run.
        Intent intent = null;
        if ("2".equals(interactiveModelType)) {//互动模式
            intent = new Intent(context, XlChatRoomActivity.class);
        } else if ("3".equals(interactiveModelType)){//互动模式2
            intent = new Intent(context, NewChatRoomActivity.class);
        }
        if (null != intent) {
            // These extras are read from info, not from curEntity; the play URL reaches the room
            // only through curEntity.
            intent.putExtra("roomId",info.getColumnRoomId());
            intent.putExtra("columnId", info.getColumnId());
            intent.putExtra("programId", info.getId());
            intent.putExtra("status", liveStatus);
            intent.putExtra("broadcastId", info.getChannelId());
            context.startActivity(intent);
        }
        // Runs after the room is started: "1" pauses and marks type "3", "2" marks type "1" and
        // plays, "3" marks type "2" and plays only a non-empty URL, otherwise toasts and pauses.
        // Any other status leaves the player and type untouched.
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
            }else {
                YToast.shortToast(context, "精彩内容正在生成，请稍后");
                MyPlayer.getInstance(context).mPause();
                Constants.curEntity.setType("2");
            }
        }
    }
}
