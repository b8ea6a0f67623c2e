/*
 * Renders each favourite news item as a row of the shared album-style list layout, and reports the
 * check-box selection of the whole list through the event bus. getView fills a recycled or newly
 * inflated row from the bean at that position. The row then follows the adapter's edit flag. In
 * edit mode a tap on the check icon flips that bean's checked state, rescans the list and posts a
 * FavouriteEvent tagged NEWS. Outside edit mode a tap on the row opens the news item.
 */
package com.dravovel.xlyt.module.mine.favorite;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.favourite.FavouriteNewsListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavouriteNewsAdapter extends YBaseAdapter<FavouriteNewsListBean.ConBean> {
    /**
     * Read by getView to show or hide the check icons and by the row click listener to block
     * opening news. setEditing only stores the value, so rows change only after the next
     * notifyDataSetChanged or redraw.
     */
    private boolean isEditing;

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public FavouriteNewsAdapter(Context context, List<FavouriteNewsListBean.ConBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is kept in the view's tag so a recycled row skips the findViewById lookups.
        // It is created once per inflated row.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sub_album, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every visibility, text and style below is set on each call because rows are recycled and
        // the layout is shared with the song and short-audio lists, so a reused row could still
        // hold another row's settings.
        viewHolder.songBottomLL.setVisibility(View.VISIBLE);
        viewHolder.shortAudioBottomLL.setVisibility(View.GONE);
        viewHolder.imgHeadphone.setVisibility(View.GONE);
        viewHolder.tvAlbumName.setText(dataList.get(position).getNewsName());
        // The listen-count view holds the anchor name here: its width is capped at 120 dp
        // converted to pixels, and any drawables on it are cleared.
        viewHolder.tvListenNum.setMaxWidth(Util.dip2px(context, 120));
        viewHolder.tvListenNum.setText(dataList.get(position).getAnchorpersonName());
        viewHolder.tvListenNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        viewHolder.tvListenNum.setVisibility(View.VISIBLE);
        // The song-name view holds the formatted create time, at 11 sp and right-aligned within
        // the row.
        viewHolder.tvSongName.setText(TimerUtils.getFormatTime(dataList.get(position).getCreateTime()));
        viewHolder.tvSongName.setTextSize(11);
        viewHolder.tvSongName.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        YPic.with(context).into(viewHolder.imgCover).resize(80, 80).
                placeHolder(R.drawable.default_play).load(dataList.get(position).getNewsLogo());
        // The icon is shown only while editing, but its checked or unchecked image is still set
        // from the bean, so it is correct as soon as edit mode turns on.
        if (isEditing) {
            viewHolder.imgCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgCheck.setVisibility(View.GONE);
        }
        if (dataList.get(position).isChecked()) {
            viewHolder.imgCheck.setImageResource(R.drawable.check_select);
        } else {
            viewHolder.imgCheck.setImageResource(R.drawable.check_not_select);
        }
        // A new listener is attached on each bind so that the captured position belongs to the
        // row's current item, not to the item it showed before recycling.
        viewHolder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.get(position).setChecked(!dataList.get(position).isChecked());
                notifyDataSetChanged();
                // Example: three items, with the first and third checked after the toggle, end the
                // scan with isCheckAll false and isCheckOne true.
                boolean isCheckAll = true;
                boolean isCheckOne = false;
                for (int i = 0; i < dataList.size(); i++) {
                    if (!dataList.get(i).isChecked()) {
                        isCheckAll = false;
                    } else {
                        isCheckOne = true;
                    }
                }
                FavouriteEvent event = new FavouriteEvent();
                event.setCheckAllNews(isCheckAll);
                event.setCheckOneNews(isCheckOne);
                event.setTag(FavouriteTag.NEWS);
                EventBus.getDefault().post(event);
            }
        });
        // Outside edit mode a row tap opens the news page with its URL, name, id, logo and create
        // time. In edit mode the tap does nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditing) {
                    JumpUtil.jumpImgNews(context, dataList.get(position).getNewsUrl(), dataList.get(position).getNewsName(),
                            dataList.get(position).getNewsId(), dataList.get(position).getNewsLogo(), dataList.get(position).getCreateTime());
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private ImageView imgCover;
        private ImageView imgHeadphone;
        private TextView tvAlbumName;
        private TextView tvSongName;
        private TextView tvListenNum;
        private ImageView imgCheck;
        private LinearLayout songBottomLL;
        private LinearLayout shortAudioBottomLL;

        public ViewHolder(View itemView) {
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            imgHeadphone = (ImageView) itemView.findViewById(R.id.img_headphone);
            tvAlbumName = (TextView) itemView.findViewById(R.id.tv_album_name);
            tvSongName = (TextView) itemView.findViewById(R.id.tv_song_name);
            tvListenNum = (TextView) itemView.findViewById(R.id.tv_listen_num);
            imgCheck = (ImageView) itemView.findViewById(R.id.img_check);
            songBottomLL = (LinearLayout) itemView.findViewById(R.id.song_bottom_ll);
            shortAudioBottomLL = (LinearLayout) itemView.findViewById(R.id.shortAudio_bottom_ll);
        }
    }
}
