/*
 * Shows one page of fan badges in a grid and lets the user put a badge on or take it off with a
 * single tap. An empty slot shows a placeholder image and a toast prompt. A filled slot shows the
 * badge's name, intimacy, level and logo. A tap sends the opposite wear state to FansApi. On
 * success it rewrites the shared UserLevelInfo and the wear flags in the full badge list. It then
 * refreshes this grid and posts a ChooseBadgeEvent carrying a status code and the full list on the
 * default EventBus.
 */
package com.dravovel.xlyt.module.fans;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.fans.BadgeListBean;
import com.dravovel.xlyt.Api.fans.FansApi;
import com.dravovel.xlyt.Api.live.mode.ColumnAnchorInfo;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.ChooseBadgeEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.UserLevelInfo;
import com.dravovel.xlyt.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BadgeGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Only this page's slice of badges; getView positions index into it.
     */
    private List<BadgeListBean.ConBean> dataList = new ArrayList<>();
    /**
     * The full badge list shared with the pager adapter. Wear flags are changed in place here, so
     * every page sees them.
     */
    private List<BadgeListBean.ConBean> badgeList = new ArrayList<>();
    private List<ColumnAnchorInfo.ColumnAnchorBean> anchorList = new ArrayList<>();
    /**
     * Index in badgeList of this page's first cell; start + position gives a cell's full-list
     * index.
     */
    private int start;

    public BadgeGridViewAdapter(Context context, List<BadgeListBean.ConBean> list,
                                List<ColumnAnchorInfo.ColumnAnchorBean> anchorList,
                                List<BadgeListBean.ConBean> badgeList,int start) {
        this.context = context;
        this.anchorList = anchorList;
        this.badgeList = badgeList;
        this.start = start;
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BadgeViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gridview_badge_item, null);
            holder = new BadgeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BadgeViewHolder) convertView.getTag();
        }
        // A badge with no anchor id is an empty slot. It shows the placeholder image, and a tap
        // only shows a toast.
        if (StringUtils.isEmpty(dataList.get(position).getAnchorId())) {
            holder.badgeLl.setVisibility(View.GONE);
            holder.noBadgeIv.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind because convertView may be recycled from a
            // cell in the other state.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YToast.shortToast(context, "快去成为主播粉丝吧！");
                }
            });
        } else {
            holder.noBadgeIv.setVisibility(View.GONE);
            holder.badgeLl.setVisibility(View.VISIBLE);
            final String anchorId = dataList.get(position).getAnchorId();
            // wearState is the state to request, the opposite of the current one. A worn badge
            // ("1") asks for "0". Any other value, including null, asks for "1".
            final String isWear = dataList.get(position).getIsWear();
            final String wearState;
            if (isWear != null && isWear.equals("1")) {
                holder.wearIv.setVisibility(View.VISIBLE);
                wearState = "0";
            } else {
                holder.wearIv.setVisibility(View.GONE);
                wearState = "1";
            }
            String intimacy = dataList.get(position).getFansIntimacy();
            // A non-empty intimacy must be a decimal integer string, because Integer.valueOf
            // throws on anything else. It is then formatted by FormatUtil before display.
            if (!StringUtils.isEmpty(intimacy)) {
                holder.badgeIntimacyTv.setText("亲密度：" + (FormatUtil.getTenThousandNumW(Integer.valueOf(intimacy))));
            } else {
                holder.badgeIntimacyTv.setText("");
            }
            holder.fansNameTv.setText(dataList.get(position).getFansName());
            holder.fansLevelTv.setText(UserInfo.getUserIntimacyLevel(intimacy));
            holder.badgeNameTv.setText(dataList.get(position).getAnchorName() + "的粉丝");
            YPic.with(context)
                    .into(holder.badgeIv)
                    .resize(60, 19)
                    .placeHolder(R.drawable.icon_badge_pic)
                    .load(dataList.get(position).getFansLogo());

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(anchorId)) {
                        // Sends the badge's anchor id, the current user's id and the requested
                        // state. The success callback runs only when the request succeeds.
                        new FansApi().chooseMyFansBadge(context, anchorId, UserInfo.getUser().getId(), wearState, new AppCallBack<BadgeListBean>(context) {
                            @Override
                            public void onResultOk(BadgeListBean result) {
                                super.onResultOk(result);
                                if (result != null) {
                                    // Stores the level info returned by the server first. The
                                    // branches below then overwrite its badge fields with local
                                    // data.
                                    UserInfo.setLevelInfo(result.getUserLevelInfo());
                                    int badgeStatus = -1;

                                    // Taking the badge off clears the worn-badge fields and marks
                                    // every badge as unworn. badgeStatus becomes 0 only when
                                    // anchors exist; otherwise it stays -1. Any other isWear,
                                    // including null, puts the badge on, as wearState requested.
                                    if ("1".equals(isWear)) {//当前是佩戴状态，要置于未佩戴状态
                                        UserLevelInfo userLevelInfo = UserInfo.getUserLevelInfo();
                                        userLevelInfo.setAnchorId(null);
                                        userLevelInfo.setBadgeId(null);
                                        userLevelInfo.setIntimacy(null);
                                        userLevelInfo.setIntimacyIcon(null);
                                        userLevelInfo.setIntimacyName(null);
                                        UserInfo.setLevelInfo(userLevelInfo);
                                        // Clears every wear flag in the full list, not just this
                                        // page's, so no page keeps a worn mark.
                                        for (int i = 0; i < badgeList.size(); i++) {
                                            badgeList.get(i).setIsWear("0");
                                        }
                                        if (anchorList != null && anchorList.size() > 0) {
                                            badgeStatus = 0;
                                        }
                                    } else if ("1".equals(wearState)) {//当前为未佩戴状态，需要置于佩戴状态
                                        UserLevelInfo userLevelInfo = UserInfo.getUserLevelInfo();
                                        userLevelInfo.setAnchorId(dataList.get(position).getAnchorId());
                                        userLevelInfo.setBadgeId(dataList.get(position).getIntimacyId());
                                        userLevelInfo.setIntimacy(dataList.get(position).getFansIntimacy());
                                        userLevelInfo.setIntimacyIcon(dataList.get(position).getFansLogo());
                                        userLevelInfo.setIntimacyName(dataList.get(position).getFansName());
                                        UserInfo.setLevelInfo(userLevelInfo);

                                        // Maps this cell to its full-list index. For example, page
                                        // 1 has start 6, so grid position 2 is index 8. Only that
                                        // entry becomes "1" and all others become "0", so at most
                                        // one badge is marked worn.
                                        int pos = start+position;
                                        for (int i = 0; i < badgeList.size(); i++) {
                                            if(i == pos){
                                                badgeList.get(pos).setIsWear("1");
                                            }else {
                                                badgeList.get(i).setIsWear("0");
                                            }
                                        }
                                        // With anchors present, the status starts at 2 and becomes
                                        // 1 if any anchor's id equals the worn badge's anchor id.
                                        // The loop does not stop early, but any single match gives
                                        // 1.
                                        if (anchorList != null && anchorList.size() > 0) {
                                            badgeStatus = 2;//没有佩戴主播的徽章
                                            for (int i = 0; i < anchorList.size(); i++) {
                                                if (anchorList.get(i).getAnchorpersonId().equals(dataList.get(position).getAnchorId())) {
                                                    badgeStatus = 1;//佩戴的是主播的徽章
                                                }
                                            }
                                        }

                                    }
                                    // Redraws this page so the wear icon moves at once.
                                    // Subscribers to the event get the status and the updated full
                                    // list to refresh other views.
                                    notifyDataSetChanged();
                                    ChooseBadgeEvent event = new ChooseBadgeEvent();
                                    event.setBadgeStatus(badgeStatus);
                                    event.setDataList(badgeList);
                                    EventBus.getDefault().post(event);

                                }
                            }
                        });
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Holds each cell's child views so recycled cells skip findViewById. It is stored as the
     * cell's tag.
     */
    private class BadgeViewHolder {
        private ImageView wearIv;//佩戴图标，未佩戴隐藏

        private ImageView badgeIv;//徽章
        private TextView fansNameTv;
        private TextView fansLevelTv;
        private TextView badgeNameTv;
        private LinearLayout badgeLl;
        private TextView badgeIntimacyTv;
        private ImageView noBadgeIv;
        private RelativeLayout noBadgeRl;

        public BadgeViewHolder(View convertView) {
            wearIv = ((ImageView) convertView.findViewById(R.id.iv_wear));
            badgeIv = (ImageView) convertView.findViewById(R.id.iv_badge);
            noBadgeIv = ((ImageView) convertView.findViewById(R.id.iv_no_badge));
            badgeIntimacyTv = (TextView) convertView.findViewById(R.id.tv_badge_intimacy);
            fansLevelTv = ((TextView) convertView.findViewById(R.id.tv_fans_level));
            fansNameTv = ((TextView) convertView.findViewById(R.id.tv_fans_name));
            badgeNameTv = ((TextView) convertView.findViewById(R.id.tv_badge_name));
            badgeLl = ((LinearLayout) convertView.findViewById(R.id.ll_badge));
        }

    }

}
