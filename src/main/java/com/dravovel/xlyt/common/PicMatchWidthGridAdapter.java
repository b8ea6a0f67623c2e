/*
 * Shows a grid of square image thumbnails, each one third of the screen width, from a list of
 * ImgListBean. Rows reuse their holder through the view tag, and a tap computes the image's
 * bounds, moved by offY, before opening the preview at that position.
 */
package com.dravovel.xlyt.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.constant.Screen;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.preview.ComputeBoundsUtil;
import com.dravovel.xlyt.components.preview.PreviewImageUtil;
import com.dravovel.xlyt.model.ImgListBean;

import java.util.List;

/**
 * Description:照片适配器，图片宽度为屏幕宽度的三分之一<p>
 */
public class PicMatchWidthGridAdapter extends YAdapter<ImgListBean> {

    public PicMatchWidthGridAdapter(Context context, List<ImgListBean> list) {
        // Uses a vertical offset of 0 for the preview bounds.
        this(context, list, 0);
    }

    public PicMatchWidthGridAdapter(Context context, List<ImgListBean> list, final int offY) {
        super(context, list, R.layout.item_pic_match_width_grid, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(final int position, View rowView, final ViewGroup parent, boolean isInflate) {
                ViewHolder holder;
                // A newly inflated row gets a holder stored in its tag; a recycled row reads it
                // back, so view binding is done only once per row view.
                if (isInflate) {
                    holder = new ViewHolder(rowView);
                    rowView.setTag(holder);
                } else {
                    holder = (ViewHolder) rowView.getTag();
                }
                final ViewHolder finalHolder = holder;
                rowView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // offY is passed to the bounds calculation so the preview's start position
                        // can allow for a vertical shift of the grid on screen.
                        ComputeBoundsUtil.computeSingleBoundsBackward(finalHolder.picImg, getList(), position, offY);
                        PreviewImageUtil.startActivity(context, getList(), position);
                    }
                });
                ImgListBean bean = getList().get(position);
                // Width is a third of the screen width by integer division, e.g. 1080 gives 360,
                // and height equals width, so the image is loaded at 360x360.
                int width  = Screen.width / 3;
                int height = width;
                YPic.with(context).into(holder.picImg).resize(width, height).placeHolder(R.drawable.default_play).load(bean.getUrl());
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
