/*
 * Feeds album song entries into list rows. The YAdapter base gets the row layout and the list, and
 * the ViewBind callback fills one row per position. When isNull is true it makes a ViewHolder and
 * stores it as the view's tag; otherwise it reuses the stored tag. Callers change rows through
 * getList() and then notify the adapter.
 */
package com.dravovel.xlyt.module.mall.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.mall.GoodsBean;
import com.dravovel.xlyt.R;

import java.util.List;

public class MallAlbumAdapter extends YAdapter<GoodsBean.AlbumDetail> {

    public MallAlbumAdapter(Context context, List<GoodsBean.AlbumDetail> dataList) {
        super(context, dataList, R.layout.mall_item_album, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup viewGroup, boolean isNull) {
                ViewHolder holder;
                // When isNull is true the view has no holder yet, so one is built and kept as its
                // tag for later reuse.
                if (isNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                // The position indexes getList(), so it must stay within the list the adapter
                // currently holds.
                GoodsBean.AlbumDetail bean = getList().get(position);
                holder.tvName.setText(bean.getSongName());
                holder.tvAuthor.setText(bean.getAnchorpersonName());
                // The cover is loaded at a requested size of 80 by 80 into the row's image view.
                YPic.with(context).into(holder.ivPic).resize(80,80).load(bean.getSongCover());

            }
        });
    }

    /**
     * Holds one row's views, which are found once in the constructor and then reused through the
     * view tag.
     */
    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.tv_author)
        TextView tvAuthor;

        @Bind(R.id.iv_pic)
        ImageView ivPic;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
