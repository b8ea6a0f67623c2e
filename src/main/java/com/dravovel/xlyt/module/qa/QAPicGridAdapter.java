/*
 * Shows a grid of 54×54 thumbnails loaded from local image files, one cell per ImgListBean.
 * Tapping a cell first computes preview bounds from the tapped image view, then opens the
 * full-screen image preview for the whole list at that position.
 */
package com.dravovel.xlyt.module.qa;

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

import java.io.File;
import java.util.List;

/**
 * 图片Adapter
 */

public class QAPicGridAdapter extends YAdapter<ImgListBean> {

    public QAPicGridAdapter(final Context context, List<ImgListBean> list) {
        super(context, list, R.layout.item_qa_pic_grid, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View localView, ViewGroup parent, boolean viewIsNull) {
                ViewHolder viewHolder;
                if (viewIsNull) {
                    viewHolder = new ViewHolder(localView);
                    localView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) localView.getTag();
                }
                // These copies let the click listener use this bind's holder and position.
                final ViewHolder finalViewHolder = viewHolder;
                final int finalPosition = position;
                // Tapping any cell opens the full-screen preview of the whole image list, starting
                // at the tapped image.
                localView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //全屏预览图片
                        ComputeBoundsUtil.computeSingleBoundsBackward(finalViewHolder.picImg, getList(), finalPosition);
                        PreviewImageUtil.startActivity(context, getList(), finalPosition);
                    }
                });
                ImgListBean bean = getList().get(position);
                YPic.with(context)
                        .into(viewHolder.picImg)
                        .resize(54, 54)
                        .placeHolder(R.drawable.default_play)
                        .loadFile(new File(bean.getUrl().replaceAll("file://", "")));
            }
        });
    }

    /**
     * Holds the single thumbnail view of a grid cell, bound by ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.pic_img)
        ImageView picImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
