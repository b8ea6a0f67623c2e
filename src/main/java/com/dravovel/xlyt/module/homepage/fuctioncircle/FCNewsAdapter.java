/*
 * Binds news entries into list rows that reuse the sub-album item layout, putting title, author,
 * formatted creation time and icon onto its views. Tapping a row opens the picture-news page for
 * that entry. Row views are cached in a ViewHolder stored as the view tag, so recycled rows skip
 * the id lookups.
 */
package com.dravovel.xlyt.module.homepage.fuctioncircle;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.recommend.FCNewsListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.Util;

import java.util.List;

public class FCNewsAdapter extends YBaseAdapter<FCNewsListBean.ConBean> {
    public FCNewsAdapter(Context context, List<FCNewsListBean.ConBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sub_album, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The layout's headphone icon is hidden for news, and the listen-count field becomes an
        // author label that is capped at 120dp wide and has its compound drawables removed.
        viewHolder.imgHeadphone.setVisibility(View.GONE);
        viewHolder.tvAlbumName.setText(dataList.get(position).getNewsTitle());
        viewHolder.tvListenNum.setMaxWidth(Util.dip2px(context,120));
        viewHolder.tvListenNum.setText(dataList.get(position).getAuthor());
        viewHolder.tvListenNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        viewHolder.tvListenNum.setVisibility(View.VISIBLE);
        // The song-name field carries the creation time, shrunk to 11sp and aligned to the right.
        viewHolder.tvSongName.setText(TimerUtils.getFormatTime(dataList.get(position).getCreateTime()));
        viewHolder.tvSongName.setTextSize(11);
        viewHolder.tvSongName.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        YPic.with(context)
                .into(viewHolder.imgCover)
                .resize(80, 80)
                .placeHolder(R.drawable.default_play)
                .load(dataList.get(position).getNewsIcon());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read when the click happens, using the position captured at bind
                // time, and its url, title, id, icon and creation time are passed to the jump.
                FCNewsListBean.ConBean bean = dataList.get(position);
                JumpUtil.jumpImgNews(context, bean.getNewsUrl(), bean.getNewsTitle(), bean.getNewsId(), bean.getNewsIcon(), bean.getCreateTime());
            }
        });
        return convertView;
    }

    /**
     * Static holder, so it keeps no reference to the adapter; each field maps to one id in
     * item_sub_album.
     */
    private static class ViewHolder {
        private ImageView imgCover;
        private ImageView imgHeadphone;
        private TextView tvAlbumName;
        private TextView tvSongName;
        private TextView tvListenNum;

        public ViewHolder(View itemView) {
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            imgHeadphone = (ImageView) itemView.findViewById(R.id.img_headphone);
            tvAlbumName = (TextView) itemView.findViewById(R.id.tv_album_name);
            tvSongName = (TextView) itemView.findViewById(R.id.tv_song_name);
            tvListenNum = (TextView) itemView.findViewById(R.id.tv_listen_num);
        }
    }
}
