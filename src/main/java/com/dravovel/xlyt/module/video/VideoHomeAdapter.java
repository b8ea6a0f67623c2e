/*
 * Fills each row of a list of video plate entries, and picks what the row shows and what a tap
 * does from the entry's numeric type. Type 1 shows the click count, shows a countdown when the
 * start time is in the future, and opens a web page. Type 12 with expand data shows a replay, and
 * types 16 and 11 with info data show a broadcast. Type 0 hides the video area and the title. Each
 * bind first resets the views that earlier rows may have changed, then applies the branch for its
 * type. Taps launch a screen and report user actions.
 */
package com.dravovel.xlyt.module.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YImageView;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.video.bean.VideoHomeListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.util.ConvertUtils;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.List;

public class VideoHomeAdapter extends YAdapter<VideoHomeListBean.VideoPlateListBean> {
    private int count;

    /**
     * The binder runs once per shown row. When first is true the row view is new, so a holder is
     * made and stored in its tag. On later calls the tagged holder is reused.
     */
    public VideoHomeAdapter(final Context context, List<VideoHomeListBean.VideoPlateListBean> dataList) {
        super(context, dataList, R.layout.item_video_home, null);
        this.setBinder(new ViewBind() {
            public void bindData(final int position, View view, ViewGroup viewGroup, boolean first) {
                ViewHolder holder = null;
                if (first) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // A row last used by a type-0 entry has these hidden, so they are made visible
                // again before every other branch runs.
                holder.videoFl.setVisibility(View.VISIBLE);
                holder.titleLl.setVisibility(View.VISIBLE);
                final VideoHomeListBean.VideoPlateListBean bean = getList().get(position);

                holder.titleTxt.setText(bean.getTitle());
                // These resets stop a reused row from keeping a countdown, animation, anchor name
                // or anchor picture from its last entry. The branches below only turn back on what
                // their type needs.
                holder.timeLeftLayout.setVisibility(View.GONE);
                holder.animImg.setVisibility(View.GONE);
                holder.stateTxt.setText("");
                holder.videoHostImg.setImageDrawable(null);
                // The cover is sized to the full screen width by 139 and shows the placeholder
                // until it loads.
                YPic.with(context)
                        .into(holder.videoImg)
                        .placeHolder(R.drawable.default_play)
                        .resize(YPic.screenWidth, 139)
                        .scaleType(YPic.Scale.FIT)
                        .load(bean.getCover());
                //视频类型
                if (bean.getType() == 1) {
                    holder.videoTagTxt.setText("视频");
                    // The click count is turned into a string and then formatted for display.
                    holder.numTxt.setText(ConvertUtils.getFormatNumString(String.valueOf(bean.getClickNum())));
                    //开始时间在将来时，显示倒计时
                    if ((!TextUtils.isEmpty(bean.getLiveStartTime()) &&
                            TimerUtils.isFuture(bean.getLiveStartTime()))) {
                        // A countdown takes the place of the play logo. An empty start time skips
                        // the future check and falls to the play logo.
                        holder.playLogoImg.setVisibility(View.GONE);
                        holder.timeLeftLayout.setVisibility(View.VISIBLE);
                        holder.timeLeftTxt.setText(TimerUtils.douToTime(TimerUtils.getTimeLeft(bean.getLiveStartTime())));
                    } else {
                        holder.playLogoImg.setVisibility(View.VISIBLE);
                        holder.timeLeftLayout.setVisibility(View.GONE);
                    }
                    // A new listener is set on each bind and replaces any left by the row's last
                    // entry. It captures this row's bean.
                    holder.videoImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the user is not logged in, or no user model is present, the
                            // play URL is used unchanged.
                            String htmlpath = "";
                            //登录后把地址里的用户占位符换成当前用户ID
                            if (Constants.isLogin && Constants.userMode != null) {
                                htmlpath = bean.getPlayUrl().replace("sampleuser0000000001", Constants.userMode.getId());
                            } else {
                                htmlpath = bean.getPlayUrl();
                            }
                            // The extras pass the final URL, the title, the description and the
                            // cover, along with fixed values for CHANNEL, type and ts_type.
                            context.startActivity(new Intent(context, MusicHtmlActivity.class)
                                    .putExtra("htmlurl", htmlpath)
                                    .putExtra("CHANNEL", 12)
                                    .putExtra("htmltitle", bean.getTitle())

                                    .putExtra("type", "3")
                                    .putExtra("content", bean.getPlayDescribe())
                                    .putExtra("imgurl", bean.getCover())
                                    .putExtra("ts_type", "1"));

                            // Reports the tap with the entry's id and the provider code.
                            UploadUserAction.UploadAction("0", String.valueOf(bean.getId()), HttpClentLinkNet.providerCode, "19", "");
                        }
                    });


                } else if (bean.getType() == 12 && bean.getVideoExpand() != null) {
                    //重播类型
                    holder.playLogoImg.setVisibility(View.VISIBLE);
                    // This branch runs only when expand data is present. A type-12 entry without
                    // it matches none of the branches.
                    holder.timeLeftLayout.setVisibility(View.GONE);
                    holder.videoTagTxt.setText("视频");
                    holder.numTxt.setText(ConvertUtils.getFormatNumString(String.valueOf(bean.getVideoExpand().getVideoPv())));


                    // Only the first anchor is shown. A null or empty list leaves the host image
                    // and state text cleared from the reset above.
                    if (bean.getVideoExpand().getAnchorpersonList() != null && bean.getVideoExpand().getAnchorpersonList().size() > 0) {
                        YPic.with(context)
                                .into(holder.videoHostImg)
                                .resize(20, 20)
                                .shape(YPic.Shape.CIRCLE)
                                .load(bean.getVideoExpand().getAnchorpersonList().get(0).getAnchorpersonPic());
                        holder.stateTxt.setText(bean.getVideoExpand().getAnchorpersonList().get(0).getAnchorpersonName());
                    }
                    holder.videoImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The expand data is read again when the tap happens, and a null value
                            // makes the tap do nothing.
                            final VideoHomeListBean.VideoPlateListBean.VideoExpandBean replayBean = bean.getVideoExpand();
                            if (replayBean != null) {
                                // Unlike the broadcast branch, this call passes false for both the
                                // second argument and the last one.
                                JumpUtil.jumpVideo(context, false, String.valueOf(bean.getType()), replayBean.getVideoUrl(), replayBean.getAnchorpersonList()
                                        , replayBean.getVideoTitle(), replayBean.getId(), replayBean.getVideoIcon(), replayBean.getVideoIntroduce(), false);
                                UploadUserAction.UploadAction("0", String.valueOf(bean.getId()), HttpClentLinkNet.providerCode, "19", "");
                                // The replay counter call passes "1" as the last argument, where
                                // the broadcast branch passes "0".
                                UserBehaviourHttp.countVideo(String.valueOf(replayBean.getId()), replayBean.getVideoTitle(), "2", "1");
                            }
                        }
                    });
                } else if ((bean.getType() == 16 || bean.getType() == 11) && bean.getVideoInfo() != null) {
                    //直播类型
                    if (bean.getVideoInfo() != null) {
                        holder.numTxt.setText(ConvertUtils.getFormatNumString(String.valueOf(bean.getVideoInfo().getBroadcastPv())));
                    }
                    // videoInfo is non-null here because the branch condition checked it, and the
                    // listener below captures it.
                    final VideoHomeListBean.VideoPlateListBean.VideoInfoBean videoInfo = bean.getVideoInfo();
                    holder.videoTagTxt.setText("直播");
                    if (videoInfo.getAnchorpersonList() != null && videoInfo.getAnchorpersonList().size() > 0) {
                        YPic.with(context)
                                .into(holder.videoHostImg)
                                .resize(20, 20)
                                .shape(YPic.Shape.CIRCLE)
                                .load(videoInfo.getAnchorpersonList().get(0).getAnchorpersonPic());
                        // As in the replay branch, only the first anchor's name and picture are
                        // shown.
                        holder.stateTxt.setText(bean.getVideoInfo().getAnchorpersonList().get(0).getAnchorpersonName());
                    }

                    holder.videoImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoInfo != null) {
                                // The last argument is worked out when the tap happens, from
                                // whether the current time falls between the start and end times.
                                JumpUtil.jumpVideo(context, true, String.valueOf(bean.getType()), videoInfo.getBroadcastUrl(), videoInfo.getAnchorpersonList()
                                        , videoInfo.getBroadcastName(), videoInfo.getBroadcastId(), videoInfo.getBroadcastIcon(), videoInfo.getBroadcastIntroduce(), TimerUtils.isDuringTime(videoInfo.getStartTime(), videoInfo.getEndTime()));
                                UploadUserAction.UploadAction("0", String.valueOf(bean.getId()), HttpClentLinkNet.providerCode, "19", "");
                                UserBehaviourHttp.countVideo(String.valueOf(videoInfo.getBroadcastId()), videoInfo.getBroadcastName(), "2", "0");

                            }
                        }
                    });
                    // The animation shows by default for a broadcast. It is hidden again below
                    // when the start time is still in the future, and a countdown is shown in its
                    // place.
                    holder.animImg.setVisibility(View.VISIBLE);
                    if (TimerUtils.isFuture(videoInfo.getStartTime())) {
                        holder.timeLeftLayout.setVisibility(View.VISIBLE);
                        holder.playLogoImg.setVisibility(View.GONE);
                        holder.animImg.setVisibility(View.GONE);
                        holder.timeLeftTxt.setText(TimerUtils.douToTime(TimerUtils.getTimeLeft(videoInfo.getStartTime())));
                    } else {
                        holder.timeLeftLayout.setVisibility(View.GONE);
                        holder.playLogoImg.setVisibility(View.VISIBLE);
                    }
                } else if (bean.getType() == 0) {
                    // Hides the video frame and the title row. The resets at the top of the next
                    // bind show them again.
                    holder.videoFl.setVisibility(View.GONE);
                    holder.titleLl.setVisibility(View.GONE);
                }
                // Runs after the branch chain, so a type-16 row always ends with this tag, even
                // when its info was null and no branch ran.
                if (bean.getType() == 16) {
                    holder.videoTagTxt.setText("视频合集");
                }
                // The state text is made visible for every type, including rows where it was left
                // empty.
                holder.stateTxt.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Holds one row's views. The fields are package-private, so the binder in this package can
     * assign and clear them directly.
     */
    static class ViewHolder {
        @Bind(R.id.video_img)
        YImageView videoImg;
        @Bind(R.id.state_txt)
        TextView stateTxt;
        @Bind(R.id.title_txt)
        TextView titleTxt;
        @Bind(R.id.num_txt)
        TextView numTxt;
        @Bind(R.id.timeleft_layout)
        LinearLayout timeLeftLayout;
        @Bind(R.id.timeleft_txt)
        TextView timeLeftTxt;
        @Bind(R.id.video_host_img)
        ImageView videoHostImg;
        @Bind(R.id.play_logo_img)
        ImageView playLogoImg;
        @Bind(R.id.video_tag_txt)
        TextView videoTagTxt;
        @Bind(R.id.anim_img)
        ImageView animImg;
        @Bind(R.id.fl_video)
        FrameLayout videoFl;
        @Bind(R.id.ll_title)
        LinearLayout titleLl;
        /**
         * Fills all annotated fields from the given row view. Each id must be present in
         * item_video_home, or the binding fails.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
