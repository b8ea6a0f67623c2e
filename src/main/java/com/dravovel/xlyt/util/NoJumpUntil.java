/*
 * Plays a stream directly, without opening a screen, by filling the shared Constants.curEntity and
 * starting the MyPlayer singleton. Each method builds a local ProgamlistEntity that holds only the
 * play URL and a one-item logo list, then copies its fields into curEntity. Any field the local
 * entity never set overwrites the shared one with whatever a new entity returns. LiveNoJump first
 * shows a failure toast and sets type "1". RadioNoJump copies the local entity's type and sets
 * currentInteractiveType to "4".
 */
package com.dravovel.xlyt.util;

import android.content.Context;

import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.radio.ProgramListModel;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.play.MyPlayer;

import java.util.ArrayList;
import java.util.List;

public  class NoJumpUntil {

    //直播
    public static void LiveNoJump(Context context,String playUrl,String broadcastLiveImg){
        YToast.shortToast(context,"进入详情页失败！");
        // A null image becomes an empty string, so ImgListBean never receives null.
        if (broadcastLiveImg == null) {
            broadcastLiveImg = "";
        }
        ImgListBean imgListBean=new ImgListBean(broadcastLiveImg,"1");

        List<ImgListBean> imgList=new ArrayList<>();
        imgList.add(imgListBean);

        ProgramListModel.ProgramItem.ProgamlistEntity info =new ProgramListModel.ProgramItem.ProgamlistEntity();
        info.setPlayUrl(playUrl);
        info.setLogoList(imgList);


        if (Constants.curEntity == null) {
            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        }
        // Start time, end time, channel, id and names come from the new local entity, so they
        // replace whatever the previous program left in curEntity.
        Constants.curEntity.setStartTime(info.getStartTime());
        Constants.curEntity.setEndTime(info.getEndTime());
        Constants.curEntity.setChannelId(info.getChannelId());
        Constants.curEntity.setPlayUrl(playUrl);
        Constants.curEntity.setType("1");
        Constants.curEntity.setId(info.getId());
        Constants.curEntity.setLogoList(info.getLogoList());
        Constants.curEntity.setBroadcastName(info.getBroadcastName());
        Constants.curEntity.setName(info.getName());
        Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
        Constants.curEntity.setColumnId(info.getColumnId());
        // LiveNoJump leaves currentInteractiveType unchanged, so it keeps the value from the last
        // caller.
        Constants.curColumnId = "-1";
        MyPlayer.getInstance(context).play(playUrl);

    }

    //电台
    public static void RadioNoJump(Context context,String playUrl,String radioLogo){

        if (radioLogo == null) {
            radioLogo = "";
        }
        ImgListBean imgListBean=new ImgListBean(radioLogo,"1");

        List<ImgListBean> imgList=new ArrayList<>();
        imgList.add(imgListBean);

        ProgramListModel.ProgramItem.ProgamlistEntity info =new ProgramListModel.ProgramItem.ProgamlistEntity();
        info.setPlayUrl(playUrl);
        info.setLogoList(imgList);
        if (Constants.curEntity == null) {
            Constants.curEntity = new ProgramListModel.ProgramItem.ProgamlistEntity();
        }
        Constants.curEntity.setStartTime(info.getStartTime());
        Constants.curEntity.setEndTime(info.getEndTime());
        Constants.curEntity.setChannelId(info.getChannelId());
        Constants.curEntity.setPlayUrl(info.getPlayUrl());
        // The type is copied from an entity whose type was never set, unlike LiveNoJump, which
        // writes "1".
        Constants.curEntity.setType(info.getType());
        Constants.curEntity.setId(info.getId());
        Constants.curEntity.setLogoList(info.getLogoList());
        Constants.curEntity.setBroadcastName(info.getBroadcastName());
        Constants.curEntity.setName(info.getName());
        Constants.curEntity.setColumnRoomId(info.getColumnRoomId());
        Constants.curEntity.setColumnId(info.getColumnId());
        Constants.curColumnId = "-1";
        // Marks the shared interaction mode as "4", which matches none of the modes jumpColumnLive
        // opens a screen for.
        Constants.currentInteractiveType = "4";
        MyPlayer.getInstance(context).play(playUrl);

    }
}
