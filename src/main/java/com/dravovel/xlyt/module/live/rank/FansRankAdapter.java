/*
 * Displays a ranking list of fans in a ListView, with one enlarged layout for the top row and a
 * compact layout for every other row. The adapter keeps the caller's list and a ranking type that
 * stays fixed for its lifetime. getView picks the layout through getItemViewType and reuses views
 * through view holders stored as tags. It then fills in the name, a score whose text and icon
 * depend on the ranking type, a round avatar, and a medal or rank number in the compact rows.
 */
package com.dravovel.xlyt.module.live.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.anchor.bean.FansListBean;
import com.dravovel.xlyt.R;

import java.util.ArrayList;
import java.util.List;

class FansRankAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's own list, so every count and row
     * lookup reads that shared list.
     */
    public List<FansListBean.FansBean> rankList = new ArrayList<>();
    private static final int ITEM_TYPE_FIRST = 0;
    private static final int ITEM_TYPE_OTHER = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    private Context context;
    /**
     * Shared by all rows; it chooses the score prefix or suffix and the icon beside the score,
     * using the same codes the ranking screen passes in.
     */
    private String rankingType;

    public FansRankAdapter(Context context, List<FansListBean.FansBean> rankList, String rankingType) {
        this.context = context;
        this.rankList = rankList;
        this.rankingType = rankingType;
    }

    @Override
    public int getCount() {
        return rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 uses the large layout, so with two view types the ListView never hands a
        // large row's view to a compact row, and the tag cast in getView stays valid.
        return position == 0 ? ITEM_TYPE_FIRST : ITEM_TYPE_OTHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_TYPE_FIRST) {
            FirstViewHolder firstHolder;
            // A new view is inflated only when none is recycled; a recycled view already holds its
            // matching holder in its tag, so findViewById runs once per view.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_rank_first, null);
                firstHolder = new FirstViewHolder(convertView);
                convertView.setTag(firstHolder);
            } else {
                firstHolder = (FirstViewHolder) convertView.getTag();
            }
            firstHolder.tvName.setText(rankList.get(position).getNickName());
            // For "QMD" a reward total of 520 shows as 亲密度：520, and for "SH" a total of 30 shows
            // as 剩余时长：30天; any other type shows the total alone.
            if ("QMD".equals(rankingType)) {
                firstHolder.tvScore.setText("亲密度：" + rankList.get(position).getRewardTotal());
            } else if ("SH".equals(rankingType)) {
                firstHolder.tvScore.setText("剩余时长：" + rankList.get(position).getRewardTotal() + "天");
            } else {
                firstHolder.tvScore.setText(rankList.get(position).getRewardTotal());
            }
            // When the ranking type matches none of these codes, no branch runs and a recycled
            // view keeps whatever icon it already had.
            if ("XNB".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rmb, 0, 0, 0);
            } else if ("JF".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_score, 0, 0, 0);
            } else if ("RMB".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_xibi, 0, 0, 0);
            } else if ("QMD".equals(rankingType) || "SH".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // The top row loads a 75 by 75 circular avatar, compared with 48 by 48 in the other
            // rows, and shows the placeholder until the image arrives.
            YPic.with(context).shape(YPic.Shape.CIRCLE)
                    .into(firstHolder.imgLogo).resize(75, 75)
                    .placeHolder(R.drawable.default_no)
                    .load(rankList.get(position).getIcon());

        } else if (viewType == ITEM_TYPE_OTHER) {
            OtherViewHolder otherHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_rank_other, null);
                otherHolder = new OtherViewHolder(convertView);
                convertView.setTag(otherHolder);
            } else {
                otherHolder = (OtherViewHolder) convertView.getTag();
            }
            otherHolder.tvName.setText(rankList.get(position).getNickName());
            // The compact rows drop the prefix the top row uses and only add the 天 suffix for
            // "SH".
            if ("SH".equals(rankingType)) {
                otherHolder.tvScore.setText(rankList.get(position).getRewardTotal() + "天");
            } else {
                otherHolder.tvScore.setText(rankList.get(position).getRewardTotal());

            }
            if ("XNB".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rmb, 0, 0, 0);
            } else if ("JF".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_score, 0, 0, 0);
            } else if ("RMB".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_xibi, 0, 0, 0);
            } else if ("QMD".equals(rankingType) || "SH".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            YPic.with(context).into(otherHolder.imgLogo).resize(48, 48)
                    .shape(YPic.Shape.CIRCLE)
                    .placeHolder(R.drawable.default_no)
                    .load(rankList.get(position).getIcon());

            // Positions 1 and 2 show the second- and third-place medal icons with empty text.
            // Every branch resets both the text and the icon, because a recycled view from a medal
            // row would otherwise keep its medal.
            if (position == 1) {
                otherHolder.tvRank.setText("");
                otherHolder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_second, 0, 0, 0);
            } else if (position == 2) {
                otherHolder.tvRank.setText("");
                otherHolder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_third, 0, 0, 0);
            } else {
                // The number is one-based, so position 3 shows "4".
                otherHolder.tvRank.setText(String.valueOf(position + 1));
                otherHolder.tvRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }


        }

        return convertView;
    }

    /**
     * Caches the views of the large top-row layout so binding skips repeated lookups.
     */
    class FirstViewHolder {

        private ImageView imgLogo;
        private TextView tvName, tvScore, tvPrice;

        public FirstViewHolder(View itemView) {
            imgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Caches the views of the compact layout, including the rank field that holds either a medal
     * or a number.
     */
    class OtherViewHolder {

        private ImageView imgLogo;
        private TextView tvName, tvScore, tvRank;

        public OtherViewHolder(View itemView) {
            imgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
        }
    }
}
