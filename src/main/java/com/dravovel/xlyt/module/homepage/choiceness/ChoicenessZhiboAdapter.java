/*
 * Fills the home page live list, one item_zhibo_home_new row per recommended entry. bindData
 * reuses a holder kept in the row's tag, then sets the entry's description, user names, formatted
 * click count and a 94 by 94 logo. Unlike the video adapter, it has no timer, no type branches and
 * no click handling, so the layoutName argument goes unused.
 */
package com.dravovel.xlyt.module.homepage.choiceness;

import android.content.Context;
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
import com.dravovel.xlyt.util.ConvertUtils;

import java.util.List;

public class ChoicenessZhiboAdapter extends YAdapter<RecommendBean.ConBean.DetailListBean> {
    public ChoicenessZhiboAdapter(final Context context, List<RecommendBean.ConBean.DetailListBean> list, String layoutName) {
        // The final argument is null and the binder is set just below, so every row is filled by
        // that bindData.
        super(context, list, R.layout.item_zhibo_home_new, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View cvertView, ViewGroup parent, boolean isFirstBind) {
                ViewHolder viewHolder = null;
                // A new row view gets its holder stored in its tag, and recycled rows cast it
                // back. The cast works only because every row passed this branch first.
                if (isFirstBind) {
                    viewHolder = new ViewHolder(cvertView);
                    cvertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) cvertView.getTag();
                }
                RecommendBean.ConBean.DetailListBean detailListBean = getList().get(position);
                // A null entry leaves a recycled row showing its previous entry.
                if (detailListBean != null) {
                    viewHolder.zhibo_home_columname.setText(detailListBean.getDescriptions());
                    viewHolder.zhibo_home_anchor_name.setText(detailListBean.getUserNames());
                    viewHolder.zhibo_home_count.setText(ConvertUtils.getFormatNumString(String.valueOf(detailListBean.getClickCount())));
                    // The live placeholder shows until the logo loads.
                    YPic.with(context)
                            .into(viewHolder.zhibo_home_image)
                            .resize(94, 94)
                            .placeHolder(R.drawable.icon_radio_24_live_bg)
                            .load(detailListBean.getLogo());
                }
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.zhibo_home_image)
        ImageView zhibo_home_image;

        @Bind(R.id.zhibo_home_columname)
        TextView zhibo_home_columname;

        @Bind(R.id.zhibo_home_anchor_name)
        TextView zhibo_home_anchor_name;

        @Bind(R.id.zhibo_home_count)
        TextView zhibo_home_count;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }
}
