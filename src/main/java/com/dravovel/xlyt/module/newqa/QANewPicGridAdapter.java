/*
 * Grid adapter for a question item's pictures: each cell loads one image by URL into a 114x114
 * view, and tapping a cell opens the image preview on the whole list at that index. Holders are
 * cached in the view tag, so recycled cells skip rebinding their ImageView.
 */
package com.dravovel.xlyt.module.newqa;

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

public class QANewPicGridAdapter extends YAdapter<ImgListBean> {

    public QANewPicGridAdapter(final Context context, List<ImgListBean> dataList) {
        super(context, dataList, R.layout.item_pic_qa_grid, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder viewHolder;
                if (viewIsNull) {
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }

                // The click listener reads the holder through this final copy.
                final ViewHolder finalViewHolder = viewHolder;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs with the tapped ImageView before the preview starts, and receives
                        // the same list and position that the preview is then opened with.
                        ComputeBoundsUtil.computeSingleBoundsBackward(finalViewHolder.picImg, getList(), position);
                        PreviewImageUtil.startActivity(context, getList(), position);
                    }
                });

                // The image comes from the constructor's dataList, while the click handler uses
                // getList().
                ImgListBean bean = dataList.get(position);
                YPic.with(context).into(viewHolder.picImg).resize(114,114).placeHolder(R.drawable.default_play).load(bean.getUrl());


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
