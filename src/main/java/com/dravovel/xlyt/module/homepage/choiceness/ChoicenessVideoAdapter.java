/*
 * Fills the home page video list, one item_video_home row per recommended entry, and redraws it
 * every second so that start countdowns keep counting down. bindData reuses a holder kept in the
 * row's tag. It resets the shared parts of the row, sets title, click count and cover, then
 * branches on the video type (1, 12, 11 or 16) to choose the play icon, countdown, tag text and
 * click action. Clicks open a web page or a video screen and report the click for tracking. The
 * timer keeps ticking while a list watches the adapter, and the observer overrides start and stop
 * it.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YImageView;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.components.webinfo.MusicHtmlActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.util.ConvertUtils;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;

import java.util.List;

public class ChoicenessVideoAdapter extends YAdapter<RecommendBean.ConBean.DetailListBean> {
    /**
     * Created and started in the constructor, restarted in registerDataSetObserver and stopped in
     * unregisterDataSetObserver.
     */
    private CountDownTimer timer;

    public ChoicenessVideoAdapter(final Context context, List<RecommendBean.ConBean.DetailListBean> videoList, final String layoutName) {
        super(context, videoList, R.layout.item_video_home, null);
        // Redraws the list every second so the countdowns stay current
        timer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long l) {
                // Each tick rebinds every visible row, so bindData recomputes the time left from
                // the start time. Nothing else refreshes the countdown text.
                notifyDataSetChanged();
            }

            // Left empty. Integer.MAX_VALUE ms is about 24.8 days of 1000 ms ticks.
            @Override
            public void onFinish() {
            }
        };
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View cvertView, ViewGroup parent, boolean isFirstBind) {
                ViewHolder viewHolder = null;
                // A new row view gets its holder stored in its tag. A recycled one reads the
                // holder back, so the cast below depends on every row having passed this branch
                // first.
                if (isFirstBind) {
                    viewHolder = new ViewHolder(cvertView);
                    cvertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) cvertView.getTag();
                }
                // A null entry skips all binding, and a recycled row then keeps what it last
                // showed.
                final RecommendBean.ConBean.DetailListBean bean = getList().get(position);
                if (bean != null) {
                    viewHolder.titleTxt.setText(bean.getName());
                    // The click count goes to a String before ConvertUtils formats it for display.
                    viewHolder.numTxt.setText(ConvertUtils.getFormatNumString(String.valueOf(bean.getClickCount())));
                    // The mask, countdown and animation icon are hidden, and the tag cleared, here
                    // before the type branches run. Without this, a recycled row that showed a
                    // countdown or a tag would keep showing it for an item that has none.
                    viewHolder.maskIv.setVisibility(View.GONE);
                    viewHolder.timeLeftLayout.setVisibility(View.GONE);
                    viewHolder.animImg.setVisibility(View.GONE);
                    viewHolder.videoTagTxt.setText("");
                    // The cover is loaded center-cropped at 360 by 139, and the placeholder shows
                    // until it arrives.
                    YPic.with(context)
                            .into(viewHolder.videoImg)
                            .scaleType(YPic.Scale.CENTER_CROP)
                            .placeHolder(R.drawable.default_play)
                            .resize(360, 139)
                            .load(bean.getVideoLogo());

                    // Type 1 counts as upcoming only when its start time is non-empty and lies in
                    // the future. Then the play icon gives way to the mask and countdown.
                    if (bean.getVideoType() == 1) {
                        if (!TextUtils.isEmpty(bean.getStartTime()) && TimerUtils.isFuture(bean.getStartTime())) {
                            viewHolder.playLogoImg.setVisibility(View.GONE);
                            viewHolder.maskIv.setVisibility(View.VISIBLE);
                            viewHolder.timeLeftLayout.setVisibility(View.VISIBLE);
                            viewHolder.timeLeftTxt.setText(TimerUtils.douToTime(TimerUtils.getTimeLeft(bean.getStartTime())));
                        } else {
                            viewHolder.playLogoImg.setVisibility(View.VISIBLE);
                            viewHolder.maskIv.setVisibility(View.GONE);
                            viewHolder.timeLeftLayout.setVisibility(View.GONE);
                        }
                        // The listener is set again on every bind because rows are recycled. Each
                        // listener captures this position's bean.
                        viewHolder.videoImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String playUrl = "";
                                // With a logged-in user and a user model present, the fixed token
                                // in the play URL is replaced by that user's id. Otherwise the URL
                                // is passed unchanged.
                                if (Constants.isLogin && Constants.userMode != null) {
                                    playUrl = bean.getPlayUrl().replace("linker2583781229caodan001", Constants.userMode.getId());
                                } else {
                                    playUrl = bean.getPlayUrl();
                                }
                                context.startActivity(new Intent(context, MusicHtmlActivity.class)
                                        .putExtra("htmlurl", playUrl)
                                        .putExtra("CHANNEL", 12)
                                        .putExtra("htmltitle", bean.getName())
                                        .putExtra("type", "3")
                                        .putExtra("ts_type", "1"));
                                // The click is reported and then tracked. TrackerPath.WHERE and
                                // POSITION_NAME are static, so each click overwrites what earlier
                                // clicks left there.
                                UploadUserAction.UploadAction("0", String.valueOf(bean.getId()), HttpClentLinkNet.providerCode, "17", "");
                                TrackerPath.WHERE = 1;
                                TrackerPath.POSITION_NAME = layoutName;
                                UploadUserAction.appTracker((Activity) context, bean.getDescriptions(), TrackerPath.PAGE_NAME, "-", bean.getName(), layoutName, "点击");
                            }
                        });
                    }

                    // Type 12 has no countdown, so the mask, countdown and animation icon stay
                    // hidden from the reset above. Only the play icon and tag are set.
                    if (bean.getVideoType() == 12) {
                        viewHolder.playLogoImg.setVisibility(View.VISIBLE);
                        viewHolder.videoTagTxt.setText("视频");
                        viewHolder.videoImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A click on an entry with an empty id does nothing. The second
                                // argument false here is true for the live types below.
                                if (StringUtils.isNotEmpty(bean.getId())) {
                                    JumpUtil.jumpVideo(context, false, String.valueOf(bean.getVideoType()), bean.getPlayUrl(), bean.getAnchorpersonList(),
                                            bean.getName(), Integer.valueOf(bean.getId()), bean.getVideoLogo(), bean.getDescriptions(), false);
                                    TrackerPath.WHERE = 1;
                                    TrackerPath.POSITION_NAME = layoutName;
                                    UploadUserAction.appTracker((Activity) context, bean.getDescriptions(), TrackerPath.PAGE_NAME, "-", bean.getName(), layoutName, "点击");
                                    UserBehaviourHttp.countVideo(bean.getId(), bean.getName(), "2", "1");
                                }
                            }
                        });
                    }

                    // Types 11 and 16 share the live tag text and click action. Type 16 has its
                    // tag changed just after this branch.
                    if (bean.getVideoType() == 11 || bean.getVideoType() == 16) {
                        viewHolder.playLogoImg.setVisibility(View.GONE);
                        viewHolder.videoTagTxt.setText("直播");
                        viewHolder.videoImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (StringUtils.isNotEmpty(bean.getId())) {
                                    // Whether now falls between start and end is worked out when
                                    // the row is clicked, not when it was bound.
                                    JumpUtil.jumpVideo(context, true, String.valueOf(bean.getVideoType()), bean.getPlayUrl(), bean.getAnchorpersonList(),
                                            bean.getName(), Integer.valueOf(bean.getId()), bean.getVideoLogo(), bean.getDescriptions(), TimerUtils.isDuringTime(bean.getStartTime(), bean.getEndTime()));
                                    TrackerPath.WHERE = 1;
                                    TrackerPath.POSITION_NAME = layoutName;
                                    UploadUserAction.appTracker((Activity) context, bean.getDescriptions(), TrackerPath.PAGE_NAME, "-", bean.getName(), layoutName, "点击");
                                    // The last argument is "0" here and "1" for type 12.
                                    UserBehaviourHttp.countVideo(bean.getId(), bean.getName(), "2", "0");
                                }
                            }
                        });
                        viewHolder.animImg.setVisibility(View.GONE);
                        // The countdown shows only with a non-empty id and a future start.
                        // Otherwise the play icon and animation icon show and the mask is hidden.
                        if (StringUtils.isNotEmpty(bean.getId()) && TimerUtils.isFuture(bean.getStartTime())) {
                            viewHolder.playLogoImg.setVisibility(View.GONE);
                            viewHolder.maskIv.setVisibility(View.VISIBLE);
                            viewHolder.timeLeftLayout.setVisibility(View.VISIBLE);
                            viewHolder.timeLeftTxt.setText(TimerUtils.douToTime(TimerUtils.getTimeLeft(bean.getStartTime())));
                        } else {
                            viewHolder.playLogoImg.setVisibility(View.VISIBLE);
                            viewHolder.maskIv.setVisibility(View.GONE);
                            viewHolder.timeLeftLayout.setVisibility(View.GONE);
                            viewHolder.animImg.setVisibility(View.VISIBLE);
                        }
                    }

                    // This check must stay after the 11/16 branch. A type 16 entry first gets the
                    // live tag there and has it replaced here; moved earlier, its text would be
                    // overwritten by the live tag.
                    if (bean.getVideoType() == 16) {
                        viewHolder.videoTagTxt.setText("视频合集");
                    }

                    // The avatar and name come from the first anchor only. With no anchors,
                    // both are cleared, and stateTxt is still made visible.
                    if (bean.getAnchorpersonList() != null && bean.getAnchorpersonList().size() > 0) {
                        // The first anchor's picture is drawn as a 20 by 20 circle.
                        YPic.with(context)
                                .into(viewHolder.videoHostImg)
                                .resize(20, 20)
                                .shape(YPic.Shape.CIRCLE)
                                .load(bean.getAnchorpersonList().get(0).getAnchorpersonPic());
                        viewHolder.stateTxt.setText(bean.getAnchorpersonList().get(0).getAnchorpersonName());
                    } else {
                        // Clears the image and name so a recycled row doesn't show the previous
                        // entry's anchor.
                        viewHolder.videoHostImg.setImageDrawable(null);
                        viewHolder.stateTxt.setText("");
                    }
                    viewHolder.stateTxt.setVisibility(View.VISIBLE);
                }
            }
        });
        // Ticks begin at construction, before any list has registered. Registering restarts them.
        timer.start();
    }

    // A list that shows this adapter watches it, and lets go when it leaves the window, as when
    // the screen closes. The redraws stop then, and start again when a list watches it anew.
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // Cancelling before start makes the countdown begin again from its full length instead of
        // being started while already running.
        timer.cancel();
        timer.start();
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // The ticks stay stopped until the next register.
        timer.cancel();
    }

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
        @Bind(R.id.iv_mask)
        ImageView maskIv;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }
}
