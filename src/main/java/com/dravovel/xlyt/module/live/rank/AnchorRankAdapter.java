/*
 * Renders a ranking of AnchorRankItem rows with two recycled layouts. Position 0 uses
 * item_rank_first with a 75 by 75 circular avatar. Every later position uses item_rank_other with
 * a 48 by 48 avatar and a rank label. getItemViewType tells the list about this split, and the
 * list hands back only a recycled view of the same type, so each holder cast in getView matches
 * its layout. rankingType picks the icon beside the score and stays fixed for the adapter's
 * lifetime.
 */
package com.dravovel.xlyt.module.live.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.rank.AnchorRankBean;
import com.dravovel.xlyt.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorRankAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so changes the caller makes show after
     * notifyDataSetChanged.
     */
    public List<AnchorRankBean.AnchorRankItem> rankList = new ArrayList<>();
    private Context context;
    private static final int ITEM_TYPE_FIRST = 0;
    private static final int ITEM_TYPE_OTHER = 1;
    /**
     * Must equal the number of distinct values getItemViewType returns, here 0 and 1.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    private String rankingType;

    public AnchorRankAdapter(Context context, List<AnchorRankBean.AnchorRankItem> rankList, String rankingType) {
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
        // Ids are positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the top row is ITEM_TYPE_FIRST; for example, position 5 gives ITEM_TYPE_OTHER.
        return position == 0 ? ITEM_TYPE_FIRST : ITEM_TYPE_OTHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        if (type == ITEM_TYPE_FIRST) {
            FirstViewHolder firstHolder = null;
            // A null convertView means no row is being recycled, so the layout is inflated and its
            // holder stored as the tag; otherwise the tag stored here is read back.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_rank_first, null);
                firstHolder = new FirstViewHolder(convertView);
                convertView.setTag(firstHolder);
            } else {
                firstHolder = (FirstViewHolder) convertView.getTag();
            }
            firstHolder.tvName.setText(rankList.get(position).getNickName());
            firstHolder.tvScore.setText(rankList.get(position).getIncome());

            // XNB, JF, FANS and RMB map to icon_rmb, icon_score, icon_fans and icon_xibi. Any
            // other value sets nothing, so the layout's own drawable stays.
            if ("XNB".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rmb, 0, 0, 0);
            } else if ("JF".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_score, 0, 0, 0);
            } else if ("FANS".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_fans, 0, 0, 0);
            } else if ("RMB".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_xibi, 0, 0, 0);
            }

            // Loads the icon into a circular image, with default_no as placeholder.
            YPic.with(context).shape(YPic.Shape.CIRCLE).into(firstHolder.imgLogo).resize(75, 75).placeHolder(R.drawable.default_no).load(rankList.get(position).getIcon());
        } else if (type == ITEM_TYPE_OTHER) {
            OtherViewHolder otherHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_rank_other, null);
                otherHolder = new OtherViewHolder(convertView);
                convertView.setTag(otherHolder);
            } else {
                otherHolder = (OtherViewHolder) convertView.getTag();
            }
            otherHolder.tvName.setText(rankList.get(position).getNickName());
            otherHolder.tvScore.setText(rankList.get(position).getIncome());

            // Same rankingType mapping as the top row, repeated so ordinary rows get the icon too.
            if ("XNB".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rmb, 0, 0, 0);
            } else if ("JF".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_score, 0, 0, 0);
            } else if ("FANS".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_fans, 0, 0, 0);
            } else if ("RMB".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_xibi, 0, 0, 0);
            }

            YPic.with(context).into(otherHolder.imgLogo).resize(48, 48).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(rankList.get(position).getIcon());
            // Positions 1 and 2 show the second- and third-place drawables with empty text. From
            // position 3 the label is position + 1, so position 3 shows "4". Each branch sets both
            // text and drawable because a recycled row may still carry the other branch's values.
            if (position == 1) {
                otherHolder.tvRank.setText("");
                otherHolder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_second, 0, 0, 0);
            } else if (position == 2) {
                otherHolder.tvRank.setText("");
                otherHolder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rank_third, 0, 0, 0);
            } else {
                otherHolder.tvRank.setText(String.valueOf(position + 1));
                otherHolder.tvRank.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }


        return convertView;
    }

    /**
     * Holds the top row's views so findViewById runs once per inflated row.
     */
    private class FirstViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private TextView tvScore;
        private TextView tvPrice;

        public FirstViewHolder(View itemView) {
            imgLogo = itemView.findViewById(R.id.img_logo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Holds an ordinary row's views, including the rank label.
     */
    private class OtherViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private TextView tvScore;
        private TextView tvRank;

        public OtherViewHolder(View itemView) {
            imgLogo = itemView.findViewById(R.id.img_logo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvRank = itemView.findViewById(R.id.tv_rank);
        }
    }
}
