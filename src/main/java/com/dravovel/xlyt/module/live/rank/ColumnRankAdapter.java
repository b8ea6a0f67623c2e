/*
 * Renders a column ranking with two row layouts. Position 0 gets item_rank_first with a 75 by 75
 * circular icon, and later rows get item_rank_other with a 48 by 48 icon and a rank label. Each
 * row shows the column name with its sum as the score. rankingType decides whether the score
 * carries a praise icon or an earphone icon.
 */
package com.dravovel.xlyt.module.live.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.rank.ColumnRankBean;
import com.dravovel.xlyt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述： 栏目排行榜Adapter
 */
public class ColumnRankAdapter extends BaseAdapter {

    /**
     * The constructor swaps in the caller's list, so rows follow that list after
     * notifyDataSetChanged.
     */
    public List<ColumnRankBean.ColumnRankItem> rankList = new ArrayList<>();
    private Context context;
    private static final int ITEM_TYPE_FIRST = 0;
    private static final int ITEM_TYPE_OTHER = 1;
    /**
     * Matches the two values getItemViewType can return.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    private String rankingType;

    public ColumnRankAdapter(Context context, List<ColumnRankBean.ColumnRankItem> rankList, String rankingType) {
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
        // Giving position 0 its own type means the list recycles a view only into a row with the
        // same layout, which keeps the holder casts in getView valid.
        return position == 0 ? ITEM_TYPE_FIRST : ITEM_TYPE_OTHER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        if (type == ITEM_TYPE_FIRST) {
            FirstViewHolder firstHolder = null;
            // A new row is inflated and tagged only when nothing is recycled; a recycled row
            // brings its holder back through the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_rank_first, null);
                firstHolder = new FirstViewHolder(convertView);
                convertView.setTag(firstHolder);
            } else {
                firstHolder = (FirstViewHolder) convertView.getTag();
            }
            firstHolder.tvName.setText(rankList.get(position).getColumnName());
            firstHolder.tvScore.setText(rankList.get(position).getSum());

            // "3" adds icon_praise and "5" adds icon_earphone_gray; any other rankingType leaves
            // the score's drawable untouched.
            if ("3".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise, 0, 0, 0);
            } else if ("5".equals(rankingType)) {
                firstHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_earphone_gray, 0, 0, 0);
            }

            // Circular column icon at 75 by 75, with default_no as placeholder.
            YPic.with(context).shape(YPic.Shape.CIRCLE).into(firstHolder.imgLogo).resize(75, 75).placeHolder(R.drawable.default_no).load(rankList.get(position).getColumnIcon());
        } else if (type == ITEM_TYPE_OTHER) {
            OtherViewHolder otherHolder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_rank_other, null);
                otherHolder = new OtherViewHolder(convertView);
                convertView.setTag(otherHolder);
            } else {
                otherHolder = (OtherViewHolder) convertView.getTag();
            }
            otherHolder.tvName.setText(rankList.get(position).getColumnName());
            otherHolder.tvScore.setText(rankList.get(position).getSum());

            // Repeats the top row's icon choice for ordinary rows.
            if ("3".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_praise, 0, 0, 0);
            } else if ("5".equals(rankingType)) {
                otherHolder.tvScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_earphone_gray, 0, 0, 0);
            }

            YPic.with(context).shape(YPic.Shape.CIRCLE).into(otherHolder.imgLogo).resize(48, 48).placeHolder(R.drawable.default_no).load(rankList.get(position).getColumnIcon());
            // Second and third place get medal drawables and blank text. Later rows show position
            // + 1, so position 9 shows "10". Text and drawable are both reset each time so a
            // recycled row drops its old values.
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
     * Unlike the anchor ranking's version, this top-row holder keeps only the icon, name and score
     * views.
     */
    private class FirstViewHolder {
        private ImageView imgLogo;
        private TextView tvName;
        private TextView tvScore;

        public FirstViewHolder(View itemView) {
            imgLogo = itemView.findViewById(R.id.img_logo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvScore = itemView.findViewById(R.id.tv_score);
        }
    }

    /**
     * Caches an ordinary row's views, the rank label among them.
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
