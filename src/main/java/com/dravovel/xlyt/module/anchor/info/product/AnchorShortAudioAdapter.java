/*
 * Fills rows of the same item_sub_album layout used for programme sets, this time from short-audio
 * beans. Each row shows a cover, name and praise count, and the programme footer is hidden in
 * favour of the short-audio footer. The anonymous binder creates a ViewHolder on a row's first
 * bind, stores it in the view's tag and reads it back on every reuse.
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
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.R;

import java.util.List;

/**
 * 主播作品中的短音频：封面、名称与点赞数。点击由主播页的列表处理
 */
public class AnchorShortAudioAdapter extends YAdapter<ShortAudioBean> {

    public AnchorShortAudioAdapter(final Context context, List<ShortAudioBean> list) {
        super(context, list, R.layout.item_sub_album, null);
        setBinder(new ViewBind() {
            @Override
            public void bindData(int position, View view, ViewGroup parent, boolean viewIsNull) {
                ViewHolder holder;
                // A new row gets its holder here, and a reused row must already carry one in its
                // tag.
                if (viewIsNull) {
                    holder = new ViewHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                ShortAudioBean bean = getList().get(position);
                // The shared layout has two footers, so both are set on every bind; here the
                // programme footer is hidden and the short-audio footer is shown.
                holder.songBottomLL.setVisibility(View.GONE);
                holder.shortAudioBottomLL.setVisibility(View.VISIBLE);
                holder.tvName.setText(bean.getShortAudioName());
                // String.valueOf turns the count into text; a number passed straight to
                // setText(int) would be taken as a string resource id.
                holder.praiseNum.setText(String.valueOf(bean.getPraiseNum()));
                YPic.with(context).into(holder.imgCover).resize(80, 80)
                        .placeHolder(R.drawable.default_play).load(bean.getShortAudioLogo());
            }
        });
    }

    private static class ViewHolder {
        private ImageView imgCover;
        private TextView tvName;
        private TextView praiseNum;
        private LinearLayout songBottomLL;
        private LinearLayout shortAudioBottomLL;

        ViewHolder(View itemView) {
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            // The name uses the same tv_album_name view that programme sets use for their title.
            tvName = (TextView) itemView.findViewById(R.id.tv_album_name);
            // The praise count goes into the view whose id is collect_num_tv.
            praiseNum = (TextView) itemView.findViewById(R.id.collect_num_tv);
            songBottomLL = (LinearLayout) itemView.findViewById(R.id.song_bottom_ll);
            shortAudioBottomLL = (LinearLayout) itemView.findViewById(R.id.shortAudio_bottom_ll);
        }
    }
}
