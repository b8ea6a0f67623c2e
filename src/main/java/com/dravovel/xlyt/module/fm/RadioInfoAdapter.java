/*
 * Pages radio stations in a ViewPager, one page per entry of radioList, showing the station's
 * first logo. When a loaded program list has no column entry, the page shows the broadcast live
 * image instead. setProgramList stores the model, refills the flat programList from the first con
 * item and marks the list as received; because getItemPosition returns POSITION_NONE, the
 * following notifyDataSetChanged rebuilds every page. A page click takes the first type "1"
 * program and either starts live playback through MyPlayer or hands it to gotoLiveRoom.
 * gotoLiveRoom fills the shared Constants.curEntity, opens a chat room chosen by the interactive
 * model type and sets playback by live status.
 */
package com.dravovel.xlyt.module.fm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.Api.radio.RadioModel;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.live.chatroom.NewChatRoomActivity;
import com.dravovel.xlyt.module.live.chatroom.XlChatRoomActivity;
import com.dravovel.xlyt.module.play.MyPlayer;

import java.util.ArrayList;
import java.util.List;

public class RadioInfoAdapter extends PagerAdapter {

    Context context;
    List<RadioModel.Con> radioList;
    private ProgramListModel programListModel;
    /**
     * Stays false until setProgramList runs once; while false, instantiateItem treats every page
     * as having a column and so never swaps in the live image.
     */
    private boolean receivedProgramList = false;
    /**
     * Holds only the programlist of the first con entry; it is cleared and refilled on each
     * setProgramList call and is never null.
     */
    private List<ProgramListModel.ProgramItem.ProgamlistEntity> programList = new ArrayList<ProgramListModel.ProgramItem.ProgamlistEntity>();

    /**
     * The list is kept by reference, so getCount reflects later changes to the caller's list once
     * notifyDataSetChanged is called.
     */
    public RadioInfoAdapter(Context context, List<RadioModel.Con> radioList) {
        this.context = context;
        this.radioList = radioList;

    }

    /**
     * A null model, or one without a first con entry that has a programlist, leaves programList
     * empty but still marks the list received, which makes pages fall back to the live image.
     * Clearing comes before the check, so such a call also drops entries from an earlier call.
     */
    public void setProgramList(ProgramListModel programList) {
        programListModel = programList;
        this.programList.clear();
        if (programListModel != null && programListModel.getCon() != null && programListModel.getCon().size() > 0 && programListModel.getCon().get(0) != null
                && programListModel.getCon().get(0).getProgamlist() != null) {
            this.programList.addAll(programList.getCon().get(0).getProgamlist());

        }
        receivedProgramList = true;
        // Together with POSITION_NONE in getItemPosition, this makes the pager destroy and
        // re-create each page, so the column check in instantiateItem runs against the new list.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return radioList.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.item_radio_fm_bg, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        final RadioModel.Con bean = radioList.get(position);
        // The logo is requested only when the station has a non-empty logo list, sized to the
        // screen width by 280.
        if (bean.getCon() != null && bean.getCon().getLogoList() != null && bean.getCon().getLogoList().size() > 0)
            YPic.with(context).into(img).resize(YPic.screenWidth, 280) // 设置图片大小
                    .placeHolder(R.drawable.default_play) // 设置加载时占位图
                    .load(bean.getCon().getLogoList().get(0).getUrl());
        //看是否有栏目
        boolean hasColoumn = true;
        // Worked cases: before any program list arrives, hasColoumn stays true; with an empty list
        // it becomes false; with entries of types "2" and "1", the loop finds the "1" and sets it
        // true; with only "2" entries it stays false.
        if (receivedProgramList) {
            if (programList == null || programList.size() == 0) {
                hasColoumn = false;
            } else {
                hasColoumn = false;
                if (receivedProgramList && programList != null)
                    for (int i = 0; i < programList.size(); i++) {
                        if ("1".equals(programList.get(i).getType())) {
                            //如果有栏目，就显示
                            hasColoumn = true;
                        }

                    }

            }

        }
        // With no column, the live image request replaces the logo request on the same ImageView;
        // if the model is null or its live image is empty, the logo stays.
        if (!hasColoumn) {
            //如果没有栏目就显示电台直播图
            if (programListModel != null && !TextUtils.isEmpty(programListModel.getBroadcastLiveImg())) {
                YPic.with(context).into(img).resize(YPic.screenWidth, 280) // 设置图片大小
                        .placeHolder(R.drawable.default_play) // 设置加载时占位图
                        .load(programListModel.getBroadcastLiveImg());
            }


        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // programList is only filled from programListModel, so a non-empty list means
                // programListModel is not null here. Only the first type "1" entry is handled, so
                // at most one column triggers playback or a room.
                if (programList != null && programList.size() > 0) {
                    for (int i = 0; i < programList.size(); i++) {
                        final ProgramListModel.ProgramItem.ProgamlistEntity info = programList.get(i);
                        if ("1".equals(info.getType())) {
                            // The click is tracked with the program's own broadcast name, which is
                            // then overwritten two lines below with the model's broadcast name, so
                            // this order decides which name is logged.
                            TrackerPath.WHERE = 2;
                            // The context must be an Activity here, or this cast throws
                            // ClassCastException.
                            UploadUserAction.appTracker((Activity) context, info.getBroadcastName(), TrackerPath.PAGE_NAME, "-", "-", "频道推荐", "点击");
                            Constants.currentInteractiveType = programListModel.getInteractiveModelType();
                            info.setBroadcastName(programListModel.getBroadcastName());
                            // Interactive type "1" plays the program directly. Any other type goes
                            // through gotoLiveRoom with live status "2", which opens a room only
                            // for types "2" and "3" and then plays the broadcast URL.
                            if ("1".equals(programListModel.getInteractiveModelType())) {
                                MyPlayer.getInstance(context).mPlayZhibo(context, true, info);

                            } else {

                                gotoLiveRoom(info, programListModel.getBroadcastPlayUrl(), "2", "1", programListModel.getBroadcastName(), programListModel.getInteractiveModelType());
                            }
                            break;
                        }

                    }
                }

            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so the object returned from instantiateItem is
        // the view itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged re-instantiate all pages instead
        // of keeping stale views.
        return POSITION_NONE;
    }

    /**
     * Rewrites the single shared Constants.curEntity in place, creating it first if it is null, so
     * any code reading it sees the new program; curColumnId is reset to "-1".
     */
    private void gotoLiveRoom(ProgramListModel.ProgramItem.ProgamlistEntity info, String playUrl, String liveStatus, String type, String broadcastName, String interactiveModelType) {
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
        Constants.curColumnId = "-1";
        Intent intent = null;
        // Only interactive types "2" and "3" open a room; for other values intent stays null and
        // only the playback step below runs.
        if ("2".equals(interactiveModelType)) {//打开旧聊天室
            intent = new Intent(context, XlChatRoomActivity.class);
        } else if ("3".equals(interactiveModelType)) {//打开新聊天室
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


        // liveStatus maps to the entity type: "1" pauses and sets "3"; "2" sets "1" and plays
        // playUrl; "3" sets "2" and either plays when a URL exists or, when the URL is empty,
        // pauses and shows a toast. Any other status leaves the type and playback unchanged. This
        // adapter always passes "2".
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
