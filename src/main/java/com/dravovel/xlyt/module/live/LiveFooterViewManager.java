/*
 * Builds two footer views for a live interactive page: a grid of featured broadcast channels and a
 * card showing the top three entries of a ranking. Each method inflates its own layout with the
 * context held since construction, fills it from the data passed in, and attaches click handlers
 * that start another activity and then send a tracker event. The views are inflated with no
 * parent, so the caller must add them to a container. The click handlers cast the context to
 * Activity, so the context must be an Activity.
 */
package com.dravovel.xlyt.module.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.Api.live.mode.LiveRankBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.homepage.fuctioncircle.FCRadioListActivity;
import com.dravovel.xlyt.module.listen.RadioListActivity;
import com.dravovel.xlyt.module.live.rank.RankingActivity;
import com.dravovel.xlyt.view.AtMostGridView;

import java.util.List;

/**
 * Keeps only the context between calls, and each call inflates a new view, so one instance can
 * build any number of footers.
 */
public class LiveFooterViewManager {

    /**
     * Used to inflate layouts, load images, start activities and, cast to Activity, report tracker
     * events.
     */
    private Context context;

    public LiveFooterViewManager(Context context) {
        this.context = context;
    }

    /**
     * The layout value sets both the grid's column count and the adapter's mode. sectionName is
     * used only as the next page's title when the new radio page is chosen. broadcastList goes
     * straight to the adapter and is not checked here.
     */
    public View getBroadcastView(int layout, final String sectionName, List<LiveInteractiveBean.BroadcastSectionBean.BroadcastDetailsBean> broadcastList) {
        View view = View.inflate(context, R.layout.live_interactive_broadcast_footer, null);
        AtMostGridView gridView = (AtMostGridView) view.findViewById(R.id.grid_view);
        TextView tvTitle = (TextView) view.findViewById(R.id.choice_title_txt);
        final View layoutMore = view.findViewById(R.id.choice_more);
        // The header text is fixed and does not use sectionName.
        tvTitle.setText("精选频道");
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The flag is read when the user clicks, not when the view is built, so a change
                // to it after building still changes which page opens.
                if (Constants.switchNewRadio) {
                    intent = new Intent(context, FCRadioListActivity.class);
                    intent.putExtra("title", sectionName);
                } else {
                    intent = new Intent(context, RadioListActivity.class);
                    intent.putExtra("listenRadioMore", false);
                    intent.putExtra("title", "精选频道");
                }
                context.startActivity(intent);
                // The event is reported after the activity starts, with the same fixed label as
                // the header.
                UploadUserAction.appTracker((Activity)context, "精选频道", TrackerPath.PAGE_NAME, "-", "-", "精选频道_更多", "点击");
            }
        });
        // Only 1 gives four columns; for example, 0 or 2 gives three.
        if (layout == 1) {
            gridView.setNumColumns(4);
        } else {
            gridView.setNumColumns(3);
        }
        gridView.setAdapter(new BroadcastGridAdapter(context, broadcastList, layout));
        return view;
    }

    /**
     * If bean is null, the view is returned with no title, names, icons or click handler.
     */
    public View getAnchorRankView(final LiveRankBean bean) {
        View view = View.inflate(context, R.layout.live_interactive_anchor_rank_footer, null);
        TextView tvMore=(TextView)view.findViewById(R.id.choice_con_more);
        // INVISIBLE keeps the label's space in the header while hiding it.
        tvMore.setVisibility(View.INVISIBLE);
        TextView tvTitle = (TextView) view.findViewById(R.id.choice_title_txt);
        TextView tvName1 = (TextView) view.findViewById(R.id.tv_name1);
        TextView tvName2 = (TextView) view.findViewById(R.id.tv_name2);
        TextView tvName3 = (TextView) view.findViewById(R.id.tv_name3);
        ImageView imgIcon1 = (ImageView) view.findViewById(R.id.img_icon1);
        ImageView imgIcon2 = (ImageView) view.findViewById(R.id.img_icon2);
        ImageView imgIcon3 = (ImageView) view.findViewById(R.id.img_icon3);
        if (bean != null) {
            tvTitle.setText(bean.getRankName());
            // 14 and 12 are anchor rankings, 13 is the column ranking
            if (bean.getAnchorpersonSwitch() == 14 || bean.getAnchorpersonSwitch() == 12) {
                // Only the first three entries are shown and each slot is checked on its own, so a
                // null entry leaves that slot with its layout defaults. The first icon is loaded
                // at 80 by 80 and the other two at 60 by 60.
                if (bean.getAnchorpersonList() != null && bean.getAnchorpersonList().size() > 0) {
                    if (bean.getAnchorpersonList().get(0) != null) {
                        tvName1.setText(bean.getAnchorpersonList().get(0).getNickName());
                        YPic.with(context).into(imgIcon1)
                                .shape(YPic.Shape.CIRCLE)
                                .placeHolder(R.drawable.default_no)
                                .resize(80, 80)
                                .load(bean.getAnchorpersonList().get(0).getIcon());
                    }
                    // For example, a list of two entries fills slots one and two, and slot three
                    // keeps its layout defaults.
                    if (bean.getAnchorpersonList().size() > 1) {
                        if (bean.getAnchorpersonList().get(1) != null) {
                            tvName2.setText(bean.getAnchorpersonList().get(1).getNickName());
                            YPic.with(context).into(imgIcon2)
                                    .shape(YPic.Shape.CIRCLE)
                                    .placeHolder(R.drawable.default_no)
                                    .resize(60, 60)
                                    .load(bean.getAnchorpersonList().get(1).getIcon());
                        }
                    }
                    if (bean.getAnchorpersonList().size() > 2) {
                        if (bean.getAnchorpersonList().get(2) != null) {
                            tvName3.setText(bean.getAnchorpersonList().get(2).getNickName());
                            YPic.with(context).into(imgIcon3)
                                    .shape(YPic.Shape.CIRCLE)
                                    .placeHolder(R.drawable.default_no)
                                    .resize(60, 60)
                                    .load(bean.getAnchorpersonList().get(2).getIcon());
                        }
                    }
                }
            } else if (bean.getAnchorpersonSwitch() == 13) {
                // Uses the same three-slot rules as the anchor branch, but reads column names and
                // column icons.
                if (bean.getColumnList() != null && bean.getColumnList().size() > 0) {
                    if (bean.getColumnList().get(0) != null) {
                        tvName1.setText(bean.getColumnList().get(0).getColumnName());
                        YPic.with(context).into(imgIcon1)
                                .shape(YPic.Shape.CIRCLE)
                                .placeHolder(R.drawable.default_no)
                                .resize(80, 80)
                                .load(bean.getColumnList().get(0).getColumnIcon());
                    }
                    if (bean.getColumnList().size() > 1) {
                        if (bean.getColumnList().get(1) != null) {
                            tvName2.setText(bean.getColumnList().get(1).getColumnName());
                            YPic.with(context).into(imgIcon2)
                                    .shape(YPic.Shape.CIRCLE)
                                    .placeHolder(R.drawable.default_no)
                                    .resize(60, 60)
                                    .load(bean.getColumnList().get(1).getColumnIcon());
                        }
                    }
                    if (bean.getColumnList().size() > 2) {
                        if (bean.getColumnList().get(2) != null) {
                            tvName3.setText(bean.getColumnList().get(2).getColumnName());
                            YPic.with(context).into(imgIcon3)
                                    .shape(YPic.Shape.CIRCLE)
                                    .placeHolder(R.drawable.default_no)
                                    .resize(60, 60)
                                    .load(bean.getColumnList().get(2).getColumnIcon());
                        }
                    }
                }
            }
            // The whole card is clickable, not just a single child view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RankingActivity.class);
                    // Maps the switch value to the ranking page's type: 14 gives "XNB", 12 gives
                    // "JF" and 13 gives "3". Any other value falls back to "JF", so for example 15
                    // shows an empty card that still opens that ranking page.
                    switch (bean.getAnchorpersonSwitch()) {
                        case 14:
                            intent.putExtra("rankingType", "XNB");
                            break;
                        case 12:
                            intent.putExtra("rankingType", "JF");
                            break;
                        case 13:
                            intent.putExtra("rankingType", "3");
                            break;
                        default:
                            intent.putExtra("rankingType", "JF");
                            break;
                    }
                    context.startActivity(intent);
                    // The tracker label is the same for every ranking type.
                    UploadUserAction.appTracker((Activity)context, "最强主播榜", TrackerPath.PAGE_NAME, "-", "-", "-", "点击");
                }
            });
        }
        // Returns the view whether or not bean was null, so the caller always gets a view.
        return view;
    }

}
