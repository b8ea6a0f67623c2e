/*
 * Renders a list of videos and routes taps: live entries show a countdown or their airing window,
 * other entries show the recorded layout. The currently playing video is the pair playId and
 * playType, held in static fields so every adapter instance shares and overwrites it; the matching
 * row shows its status label. A tap on a type-16 entry switches the selection in place and posts
 * an event, while any other entry opens through JumpUtil.
 */
package com.dravovel.xlyt.module.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YImageView;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.video.bean.VideoListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.events.VideoRefreshEvent;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoListAdapter extends YAdapter<VideoListBean.VideosBean> {
    /**
     * Static, so constructing another adapter resets the selection for all instances.
     */
    private static int playId;
    private static int playType;

    public VideoListAdapter(final Context context, List<VideoListBean.VideosBean> dataList, int id, int type) {
        super(context, dataList, R.layout.item_video_list, null);
        playId = id;
        playType = type;
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                // New rows get a holder stored as the tag; recycled rows reuse it.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                final VideoListBean.VideosBean bean = getList().get(position);
                holder.nameTxt.setText(bean.getVideoTitle());
                holder.videoTimeTxt.setText("时长：" + bean.getVideoDuration());
                holder.countTxt.setText(bean.getVideoPv() + " 人参与");
                YPic.with(context).placeHolder(R.drawable.default_play).resize(136, 76).into(holder.videoImg).scaleType(YPic.Scale.CENTER_CROP).load(bean.getVideoIcon());
                // Both id and type must match, so two videos sharing an id but differing in type
                // are told apart.
                if (bean.getId() == playId && bean.getType() == playType) {
                    holder.statusTxt.setVisibility(View.VISIBLE);
                } else {
                    holder.statusTxt.setVisibility(View.GONE);
                }
                String videoType;
                // Type 0 maps to video type 11, type 1 to 12, and every other type to 16; the
                // mapped value is what the jump passes on.
                if (bean.getType() == 0) {
                    videoType = String.valueOf(11);
                    if (TimerUtils.isFuture(bean.getStartTime())) {
                        double time = TimerUtils.getTimeLeft(bean.getStartTime());
                        holder.liveTimeTxt.setText(TimerUtils.douToTime(time));
                        holder.stateTxt.setText("距离直播还有");
                        // ask for a refresh when the live show is about to start
                        if (time <= 2.0) {
                            // Posted from within bindData, so it repeats on each rebind while the
                            // remaining time stays at or below 2.0.
                            VideoRefreshEvent event = new VideoRefreshEvent();
                            event.setType(4);
                            event.setVideoType(11);
                            EventBus.getDefault().post(event);
                        }
                    } else if (TimerUtils.isDuringTime(bean.getStartTime(), bean.getEndTime())) {
                        holder.liveTimeTxt.setText(TimerUtils.getHoursMinutes(bean.getStartTime()) + "-"
                                + TimerUtils.getHoursMinutes(bean.getEndTime()));
                        holder.stateTxt.setText("正在直播中");
                    } else {
                        // Once the show has ended both labels are blanked, since recycled rows may
                        // still hold old text.
                        holder.liveTimeTxt.setText("");
                        holder.stateTxt.setText("");
                    }
                    holder.playLayout.setVisibility(View.VISIBLE);
                    holder.videoLayout.setVisibility(View.GONE);
                } else {
                    if (bean.getType() == 1) {
                        videoType = String.valueOf(12);
                    } else {
                        videoType = String.valueOf(16);
                    }
                    holder.playLayout.setVisibility(View.GONE);
                    holder.videoLayout.setVisibility(View.VISIBLE);
                }
                // Copied into a final local so the click listener can capture it.
                final String videoTypeValue = videoType;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This tests the raw type, not the mapped videoType; a type-16 entry is
                        // handled here rather than through JumpUtil.
                        if (bean.getType() == 16) {
                            // Tapping the row that is already selected does nothing.
                            if (bean.getId() != playId || bean.getType() != playType) {
                                VideoRefreshEvent event = new VideoRefreshEvent();
                                event.setType(3);
                                event.setVideoType(16);
                                event.setBean(bean);
                                EventBus.getDefault().post(event);
                                // The new selection is stored before the redraw so the status
                                // label moves to this row.
                                playId = bean.getId();
                                playType = bean.getType();
                                notifyDataSetChanged();
                            }
                        } else {
                            JumpUtil.jumpVideo(context, false, videoTypeValue, bean.getVideoUrl(), bean.getAnchorpersonList(), bean.getVideoTitle(), bean.getId(), bean.getVideoIcon(), bean.getVideoIntroduce(), false);
                        }
                    }
                });
            }
        });
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int id) {
        playId = id;
    }

    /**
     * Returns the index of the first row whose id equals playId, ignoring type, or -1. Example:
     * ids 5, 9, 9 with playId 9 give 1.
     */
    public int getCurrentPos() {
        int currentPos = -1;
        for (int i = 0; i < getList().size(); i++) {
            if (playId == getList().get(i).getId()) {
                currentPos = i;
                break;
            }
        }
        return currentPos;
    }

    /**
     * Unlike setPlayId, this also sets the type, which both the row highlight and the tap check
     * compare.
     */
    public void setPlayInfo(int id, int type) {
        playId = id;
        playType = type;
    }

    /**
     * Holds one row's views, bound once when the row is created.
     */
    static class ViewHolder {
        @Bind(R.id.live_time_txt)
        TextView liveTimeTxt;
        @Bind(R.id.state_txt)
        TextView stateTxt;
        @Bind(R.id.play_layout)
        LinearLayout playLayout;
        @Bind(R.id.status_txt)
        TextView statusTxt;
        @Bind(R.id.name_txt)
        TextView nameTxt;
        @Bind(R.id.video_time_txt)
        TextView videoTimeTxt;
        @Bind(R.id.count_txt)
        TextView countTxt;
        @Bind(R.id.video_layout)
        RelativeLayout videoLayout;
        @Bind(R.id.video_img)
        YImageView videoImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
