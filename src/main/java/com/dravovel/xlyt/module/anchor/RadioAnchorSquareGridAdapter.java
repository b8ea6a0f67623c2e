/*
 * Binds recommendation detail entries into square grid cells showing an image, a name, a count
 * line, a description and an optional level logo. YAdapter holds the list and the
 * radio_anchor_square_adapter layout, and the binder set here fills each cell. viewIsNull tells
 * the binder whether the view is new and needs a ButterKnife-bound holder, or a recycled one whose
 * holder sits in the tag.
 */
package com.dravovel.xlyt.module.anchor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.recommend.RecommendBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class RadioAnchorSquareGridAdapter extends YAdapter<RecommendBean.ConBean.DetailListBean> {

    public RadioAnchorSquareGridAdapter(Context context, List<RecommendBean.ConBean.DetailListBean> dataList) {
        super(context, dataList, R.layout.radio_anchor_square_adapter, null);

        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                if(viewIsNull){
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                }else{
                    holder = (ViewHolder) view.getTag();
                }

                final RecommendBean.ConBean.DetailListBean detailListBean = getList().get(position);

                holder.nameTxt.setText(detailListBean.getName());
                // Joins the count and the user names with no separator; for example, 35 and "ab"
                // give "35ab".
                holder.fansNumTxt.setText(detailListBean.getCommentCount()+detailListBean.getUserNames());
                holder.topicTxt.setText(detailListBean.getDescriptions());
                // INVISIBLE rather than GONE keeps the description's space in the cell. Visibility
                // is set on every bind, because a recycled cell keeps its previous state.
                if(TextUtils.isEmpty(detailListBean.getDescriptions())){
                    holder.topicTxt.setVisibility(View.INVISIBLE);
                }else{
                    holder.topicTxt.setVisibility(View.VISIBLE);
                }
                // The level logo is removed entirely (GONE) when there is no video logo; otherwise
                // a 12x12 image loads with highLevel enabled.
                if(TextUtils.isEmpty(detailListBean.getVideoLogo())){
                    holder.levelLogoImg.setVisibility(View.GONE);
                }else{
                    holder.levelLogoImg.setVisibility(View.VISIBLE);
                    YPic.with(context).into(holder.levelLogoImg).resize(12,12).highLevel(true).load(detailListBean.getVideoLogo());
                }
                // Loaded for every cell, without the empty check used for the level logo.
                YPic.with(context).into(holder.img).resize(118,118).load(detailListBean.getLogo());
            }
        });
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife.bind fills the annotated fields
     * from the view's child ids.
     */
    static class ViewHolder {

        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.name_txt)
        TextView nameTxt;
        @Bind(R.id.fans_num_txt)
        TextView fansNumTxt;
        @Bind(R.id.topic_txt)
        TextView topicTxt;
        @Bind(R.id.level_logo_img)
        ImageView levelLogoImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
