/*
 * Shows a grid of 80x80 image thumbnails from a list of ImgListBean. Each bind reuses or creates
 * the row's holder and loads the item's URL with a placeholder. A tap first works out the tapped
 * image's on-screen bounds and then opens the preview screen with the whole list at that position.
 */
package com.dravovel.xlyt.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.preview.ComputeBoundsUtil;
import com.dravovel.xlyt.components.preview.PreviewImageUtil;
import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * Description:照片适配器<p>
 */
public class PicGridAdapter extends YAdapter<ImgListBean> {

    public PicGridAdapter(Context context, List<ImgListBean> list) {
        super(context, list, R.layout.item_pic_grid, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View rowView, final ViewGroup parent, boolean isInflate) {
                ViewHolder holder;
                // A newly inflated row gets a holder stored in its tag; a recycled row reads it
                // back, so the ButterKnife binding happens only once per view.
                if (isInflate) {
                    holder = new ViewHolder(rowView);
                    rowView.setTag(holder);
                } else {
                    holder = (ViewHolder) rowView.getTag();
                }
                final ViewHolder finalHolder = holder;
                // The listener is set again on every bind, so a recycled row opens the position it
                // now shows and not the one it showed before.
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bounds are computed before the preview starts, so the preview can
                        // animate from where the thumbnail sits.
                        ComputeBoundsUtil.computeSingleBoundsBackward(finalHolder.picImg, getList(), position);
                        PreviewImageUtil.startActivity(context, getList(), position);
                    }
                });
                ImgListBean bean = getList().get(position);
                YPic.with(context).into(holder.picImg).resize(80, 80).placeHolder(R.drawable.default_play).load(bean.getUrl());
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.pic_img)
        ImageView picImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
