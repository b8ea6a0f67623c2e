/*
 * Fills rows of the shared item_sub_album layout from programme-set beans. Each row shows a cover,
 * name, play count and description, and the short-audio footer is hidden. YAdapter calls the
 * anonymous binder once per row. The binder reuses a ViewHolder kept in the row view's tag, so
 * views are looked up only when a row is first made.
 */
package com.dravovel.xlyt.module.anchor.info.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YAdapter;
import com.dravovel.xlyt.Api.anchor.bean.AnchorProductListBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * 主播作品中的节目集：封面、名称、播放量与简介。点击由主播页的列表处理
 */
public class AnchorProductAdapter extends YAdapter<AnchorProductListBean.ConBean> {

    public AnchorProductAdapter(final Context context, List<AnchorProductListBean.ConBean> list) {
        // The fourth argument is null, and the row binding is installed with setBinder just after
        // this call.
        super(context, list, R.layout.item_sub_album, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                // The first bind of a new row creates the holder and tags the view with it. Every
                // later bind reads that tag, so a view reaching the else branch must already carry
                // a ViewHolder from this binder.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                AnchorProductListBean.ConBean bean = getList().get(position);
                // Both footers sit in the same layout, so each bind sets both visibilities and
                // never relies on what the row showed before.
                holder.songBottomLL.setVisibility(View.VISIBLE);
                holder.shortAudioBottomLL.setVisibility(View.GONE);
                holder.tvAlbumName.setText(bean.getColumnName());
                holder.tvListenNum.setText(bean.getPlayNum());
                holder.tvDes.setText(bean.getDescription());
                // The cover is requested at 80×80, and default_play shows until the logo loads or
                // if it fails.
                YPic.with(context).into(holder.imgCover).resize(80, 80)
                        .placeHolder(R.drawable.default_play).load(bean.getLogo());
            }
        });
    }

    private static class ViewHolder {
        private ImageView imgCover;
        private TextView tvAlbumName;
        private TextView tvListenNum;
        private TextView tvDes;
        private LinearLayout songBottomLL;
        private LinearLayout shortAudioBottomLL;

        ViewHolder(View itemView) {
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            tvAlbumName = (TextView) itemView.findViewById(R.id.tv_album_name);
            tvListenNum = (TextView) itemView.findViewById(R.id.tv_listen_num);
            // The description goes into the view whose id is tv_song_name.
            tvDes = (TextView) itemView.findViewById(R.id.tv_song_name);
            songBottomLL = (LinearLayout) itemView.findViewById(R.id.song_bottom_ll);
            shortAudioBottomLL = (LinearLayout) itemView.findViewById(R.id.shortAudio_bottom_ll);
        }
    }
}
