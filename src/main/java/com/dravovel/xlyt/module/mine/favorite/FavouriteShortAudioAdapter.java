/*
 * Renders favourite short-audio items in the shared album-style row, showing name, cover, comment
 * count and praise count. Selection works as in the other favourite adapters: the check icon
 * toggles a bean, the list is rescanned and a FavouriteEvent tagged SHORT_AUDIO reports whether
 * all or any items are checked. Outside edit mode a row tap starts playback of that item within
 * the whole list and opens the short-audio screen.
 */
package com.dravovel.xlyt.module.mine.favorite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.shortAudio.ShortAudioActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavouriteShortAudioAdapter extends YBaseAdapter<ShortAudioBean>{
    /**
     * Controls the check-icon visibility and blocks row taps from playing audio. setEditing takes
     * effect on the next rebind.
     */
    private boolean isEditing;

    public FavouriteShortAudioAdapter(Context context, List<ShortAudioBean> dataList) {
        super(context, dataList);
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder lives in the row's tag, so recycled rows reuse the views already looked up.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sub_album, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With an empty list no binding or listener setup runs, and the row is returned as it came
        // in.
        if (dataList.size() > 0) {
            // The short-audio bottom bar replaces the song bar. The headphone icon is hidden on
            // every bind because the layout is shared.
            viewHolder.songBottomLL.setVisibility(View.GONE);
            viewHolder.shortAudioBottomLL.setVisibility(View.VISIBLE);
            viewHolder.imgHeadphone.setVisibility(View.GONE);
            viewHolder.tvAlbumName.setText(dataList.get(position).getShortAudioName());
            // Counts are converted to strings so setText treats them as text, not as resource ids.
            // The view named collectNum shows the praise count.
            viewHolder.commentNum.setText(String.valueOf(dataList.get(position).getCommentNum()));
            viewHolder.collectNum.setText(String.valueOf(dataList.get(position).getPraiseNum()));
            YPic.with(context).into(viewHolder.imgCover).resize(80, 80).
                    placeHolder(R.drawable.default_play).load(dataList.get(position).getShortAudioLogo());
            // Visible only in edit mode. Its image still tracks the bean's checked flag either
            // way.
            if (isEditing) {
                viewHolder.imgCheck.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgCheck.setVisibility(View.GONE);
            }
            if(dataList.get(position).isChecked()) {
                viewHolder.imgCheck.setImageResource(R.drawable.check_select);
            } else {
                viewHolder.imgCheck.setImageResource(R.drawable.check_not_select);
            }
            // Attached again on each bind so the captured position matches the row's current item.
            viewHolder.imgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataList.get(position).setChecked(!dataList.get(position).isChecked());
                    notifyDataSetChanged();
                    // Example: with two items where only the tapped one is now checked, isCheckAll
                    // ends false and isCheckOne true. Checking the second as well makes both true.
                    boolean isCheckAll = true;
                    boolean isCheckOne = false;
                    for(int i = 0; i < dataList.size(); i++) {
                        if(!dataList.get(i).isChecked()) {
                            isCheckAll = false;
                        } else {
                            isCheckOne = true;
                        }
                    }
                    FavouriteEvent event = new FavouriteEvent();
                    event.setCheckAllShortAudio(isCheckAll);
                    event.setCheckOneShortAudio(isCheckOne);
                    event.setTag(FavouriteTag.SHORT_AUDIO);
                    EventBus.getDefault().post(event);
                }
            });
            // Row taps act only outside edit mode.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEditing) {
                        ShortAudioBean shortAudioBean = dataList.get(position);
                        // The full data list is passed along with the chosen bean, so the player
                        // gets the tapped item together with the whole favourites list.
                        MyPlayer.getInstance().playShortAudio(shortAudioBean, dataList, 2);
                        Intent intent = new Intent(context, ShortAudioActivity.class);
                        intent.putExtra("id", shortAudioBean.getId());
                        // The position is sent both as an intent extra and in the shared
                        // Constants.shortAudioPosition before the activity starts.
                        intent.putExtra("position", position);
                        Constants.shortAudioPosition = position;
                        context.startActivity(intent);
                    }
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        private ImageView imgCover;
        private ImageView imgHeadphone;
        private TextView tvAlbumName;
        private ImageView imgCheck;
        private LinearLayout songBottomLL;
        private LinearLayout shortAudioBottomLL;
        private TextView collectNum;
        private TextView commentNum;


        public ViewHolder(View itemView) {
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            imgHeadphone = (ImageView) itemView.findViewById(R.id.img_headphone);
            tvAlbumName = (TextView) itemView.findViewById(R.id.tv_album_name);
            imgCheck = (ImageView) itemView.findViewById(R.id.img_check);
            songBottomLL = (LinearLayout) itemView.findViewById(R.id.song_bottom_ll);
            shortAudioBottomLL = (LinearLayout) itemView.findViewById(R.id.shortAudio_bottom_ll);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num_tv);
            commentNum = (TextView) itemView.findViewById(R.id.comment_num_tv);
        }
    }
}
