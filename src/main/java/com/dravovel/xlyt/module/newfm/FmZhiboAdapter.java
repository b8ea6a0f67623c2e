/*
 * Fills list rows for live broadcasts with a program or broadcast name, an anchor name, a
 * formatted click count and a logo. The ViewHolder built for a newly inflated row is stored in its
 * tag and reused when the row comes back recycled. For that reason the texts are rewritten on each
 * bind, overwriting the earlier row's values.
 */
package com.dravovel.xlyt.module.newfm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.live.mode.LiveInteractiveBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.ConvertUtils;

import java.util.List;

public class FmZhiboAdapter extends YAdapter<LiveInteractiveBean.BroadcastSectionBean.BroadcastDetailsBean> {

    public FmZhiboAdapter(Context context, List<LiveInteractiveBean.BroadcastSectionBean.BroadcastDetailsBean> data) {
        super(context, data, R.layout.item_zhibo_home_new, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View parent, ViewGroup convertView, boolean isNull) {
                ViewHolder holder;
                // isNull marks a newly inflated row that still needs a holder; other rows already
                // carry one in their tag.
                if (isNull) {
                    holder = new ViewHolder(parent);
                    parent.setTag(holder);
                } else {
                    holder = (ViewHolder) parent.getTag();
                }
                LiveInteractiveBean.BroadcastSectionBean.BroadcastDetailsBean bean = getList().get(position);
                if (bean != null) {
                    if (bean.getCon() != null) {
                        // An empty program name falls back to the broadcast name.
                        if(StringUtils.isNotEmpty(bean.getCon().getName())){
                            holder.zhibo_home_columname.setText(bean.getCon().getName());
                        } else {
                            holder.zhibo_home_columname.setText(bean.getBroadCastName());
                        }
                        // The anchor name is taken from the program data as is, with no fallback.
                        holder.zhibo_home_anchor_name.setText(bean.getCon().getAnchorperson());
                    } else {
                        // Without program data the anchor name is cleared.
                        holder.zhibo_home_columname.setText(bean.getBroadCastName());
                        holder.zhibo_home_anchor_name.setText("");
                    }
                    // The click count is turned into a string before ConvertUtils formats it for
                    // display.
                    holder.zhibo_home_count.setText(ConvertUtils.getFormatNumString(String.valueOf(bean.getClickCount())));
                    // The logo is resized to 94 by 94 and center-cropped, with the live
                    // placeholder shown until the image loads.
                    YPic.with(context).into(holder.zhibo_home_image).resize(94, 94).scaleType(YPic.Scale.CENTER_CROP)
                            .placeHolder(R.drawable.icon_radio_24_live_bg).load(bean.getLogoUrl());
                }
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.zhibo_home_image) ImageView zhibo_home_image;
        @Bind(R.id.zhibo_home_columname) TextView zhibo_home_columname;
        @Bind(R.id.zhibo_home_anchor_name) TextView zhibo_home_anchor_name;
        @Bind(R.id.zhibo_home_count) TextView zhibo_home_count;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
