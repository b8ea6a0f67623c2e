/*
 * Binds one page's slice of function entries into grid cells, using the same item layout and
 * sign-in label rules as the horizontal row in FunCircleFragment. Taps are passed on to
 * FunCircleItemClickHandler.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;

import java.util.List;

class FunCircleGridViewAdapter extends YBaseAdapter<RecommendBean.TurnBean> {

    private String appMenuId;

    public FunCircleGridViewAdapter(Context context, List<RecommendBean.TurnBean> dataList, String appMenuId) {
        super(context, dataList);
        this.appMenuId = appMenuId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_head_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(dataList.get(position).getTitle());
        YPic.with(context)
                .into(holder.img)
                .resize(37, 37)
                .shape(YPic.Shape.CIRCLE)
                .placeHolder(R.drawable.icon_default_circle)
                .load(dataList.get(position).getIcon());
        // Type "8" entries show "签到" unless a logged-in user has isSign 1, which shows "已签到"; any
        // other isSign value keeps the title set above.
        if(dataList.get(position).getType().equals("8")){
            if(Constants.userMode != null && Constants.isLogin){
                if(Constants.userMode.getIsSign() == 0){
                    holder.tvName.setText("签到");
                }else if(Constants.userMode.getIsSign() == 1){
                    holder.tvName.setText("已签到");
                }
            }else{
                holder.tvName.setText("签到");
            }
        }

        // A final copy lets the click listener reach this cell's label.
        final ViewHolder finalHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and dataList refer to this page's slice, not the full function list;
                // the first cell of the second page arrives as position 0, with a list holding
                // only that page's entries.
                FunCircleItemClickHandler.handleClick(context, finalHolder.tvName, appMenuId, position, dataList);

            }
        });
        return convertView;
    }

    /**
     * Inner holder that caches the icon and name views and is kept in the cell's tag.
     */
    private class ViewHolder {
        private ImageView img;
        private TextView tvName;

        public ViewHolder(View itemView) {
            img =(ImageView) itemView.findViewById(R.id.img);
            tvName = (TextView)itemView.findViewById(R.id.tv_name);
        }
    }
}
