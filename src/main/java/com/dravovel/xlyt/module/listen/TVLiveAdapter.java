/*
 * Binds one day's program list to rows showing start time, name and a replay, live or upcoming
 * badge, and turns a row click into playback of either the station stream or the program's replay.
 * The list instance belongs to TVLiveActivity, which refills it in place and calls
 * notifyDataSetChanged, while setIsToday switches off live and upcoming badges for other days.
 * Each bind recomputes status from the clock and reads Constants.curSong to highlight the row
 * being played, so the activity's one-second timer keeps badges current.
 */
package com.dravovel.xlyt.module.listen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.Api.listen.TVProgramBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Describe:广播电台切换节目的adapter
 */

public class TVLiveAdapter extends BaseAdapter {
    Context context;
    /**
     * Shared with TVLiveActivity and not copied, so the activity's clear and addAll calls are what
     * this adapter counts and draws.
     */
    List<TVProgramBean.programItem> programList;
    String resourceId, resourceUrl, broadCastName;

    public TVLiveAdapter(Context context, List<TVProgramBean.programItem> programList, String resourceId, String resourceUrl, String broadCastName) {
        this.context = context;
        this.programList = programList;
        this.resourceId = resourceId;
        this.resourceUrl = resourceUrl;
        this.broadCastName = broadCastName;
    }

    /**
     * True for today's tab; when false every row is forced to replay status and plays its replay
     * URL on click.
     */
    private boolean mIsToday = true;

    public void setIsToday(boolean isToday) {
        mIsToday = isToday;
    }

    @Override
    public int getCount() {
        return programList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the program; getView reads programList directly
        // instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        String playUrl = "";
        // playUrl is read from curSong only when the current column is "-5", the column this page
        // assigns to its songs.
        if (Constants.curSong != null && Constants.curColumnId.equals("-5")) {
            playUrl = Constants.curSong.getPlayUrl();
        }
        // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only when
        // convertView is null; otherwise every text, colour and size below must be set again
        // because the row may still hold another program's styling.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_live_item, null);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //赋值
        viewHolder.tv_time.setText(programList.get(position).getStartTime());
        viewHolder.tv_name.setText(programList.get(position).getProgramName());
        //计算一下是,回听，在播，或者待播
        int status = 1;// 1 回听，2在播，3待播
        if (TimerUtils.getTodayTimeLeft(programList.get(position).getEndTime()) <= 0) {
            status = 1;
        } else if (TimerUtils.getTodayTimeLeft(programList.get(position).getEndTime()) > 0 && TimerUtils.getTodayTimeLeft(programList.get(position).getStartTime()) < 0) {
            status = 2;
        } else if (TimerUtils.getTodayTimeLeft(programList.get(position).getStartTime()) >= 0) {
            status = 3;
        }
        if (!mIsToday) {
            status = 1;
        }
        if (status == 1) {
            viewHolder.tv_status.setText("回听");
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tv_status.setBackgroundResource(R.drawable.shape_corner_round_black);
        } else if (status == 2) {
            viewHolder.tv_status.setText("正在直播");
            viewHolder.tv_status.setTextSize(15);
            viewHolder.tv_status.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
            viewHolder.tv_status.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else if (status == 3) {
            viewHolder.tv_status.setText("待播");
            viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.tv_status.setBackgroundResource(R.drawable.shape_corner_round_primary);
        }
        // A replay (type 1) highlights the row whose replay URL equals the playing URL, while the
        // live stream (type 2) highlights whichever row is currently on air.
        if (Constants.curSong != null && ((Constants.curSong.getTvLiveType() == 1 && programList.get(position).getReplayUrl().equals(playUrl)) || Constants.curSong.getTvLiveType() == 2 && status == 2)) {
            //正在播的节目，字体变成主题色
            viewHolder.tv_time.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
            viewHolder.tv_name.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
        } else {
            viewHolder.tv_time.setTextColor(SkinCompatResources.getColor(context, R.color.font_brown));
            viewHolder.tv_name.setTextColor(SkinCompatResources.getColor(context, R.color.font_brown));
        }
        // Padding is set on every bind so all three badge styles share it whatever background the
        // recycled row had before.
        viewHolder.tv_status.setPadding(30, 6, 30, 6);
        // Size is set for every status because the live badge uses 15sp, and a recycled row would
        // otherwise keep that size for a replay or upcoming badge.
        viewHolder.tv_status.setTextSize(status == 2 ? 15 : 12);
        // The click listener captures the status from this bind, so a click acts on the badge last
        // drawn for the row.
        final int finalStatus = status;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击播放
                if (finalStatus == 3) {
                    YToast.shortToast(context, "节目还未开始");
                } else {
                    if (Constants.curSong == null) {
                        Constants.curSong = new AlbumInfoBean.AlbumSongInfo();
                    }
                    Constants.curSong.setId(programList.get(position).getProgramId());
                    Constants.curSong.setName(programList.get(position).getProgramName());
                    Constants.curSong.setLogoUrl(Constants.curSong.getLogoUrl());
                    Constants.curSong.setStationId(programList.get(position).getStationId());
                    if (finalStatus == 2) {
                        Constants.curSong.setPlayUrl(resourceUrl);
                    } else {
                        Constants.curSong.setPlayUrl(programList.get(position).getReplayUrl());
                    }
                    Constants.curSong.setTvLiveType(finalStatus);
                    Constants.curSong.setProviderName(resourceId);
                    Constants.curSong.setArtist(broadCastName);
                    Constants.curColumnId = "-5";
                    MyPlayer.getInstance(context).mPlay(context, Constants.curSong, false);
                    // Redraws so the highlight moves to the clicked row.
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a row's three TextViews in the row's tag so a recycled row skips findViewById.
     */
    private final class ViewHolder {
        public TextView tv_time, tv_name, tv_status;
    }

}
