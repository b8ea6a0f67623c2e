/*
 * Renders favourite songs in the shared album-style row, with the song name, album label, cover
 * and an edit-mode check icon. The check toggle updates the bean, rescans the list and posts a
 * FavouriteEvent tagged SONG with all-checked and any-checked flags. Outside edit mode a row tap
 * may start playback of that song, depending on the current player and download state, and then
 * always opens the song screen.
 */
package com.dravovel.xlyt.module.mine.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.YBaseAdapter;
import com.dravovel.xlyt.Api.favourite.FavouriteSongListBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.util.JumpUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavouriteSongAdapter extends YBaseAdapter<FavouriteSongListBean.SongBean> {
    /**
     * Set through setEditing and read at bind time and at click time. Rows show the change only
     * after they are rebound.
     */
    private boolean isEditing;

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public FavouriteSongAdapter(Context context, List<FavouriteSongListBean.SongBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // New rows are inflated and tagged with a holder. Recycled rows take the holder back from
        // the tag.
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sub_album, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The song bottom bar is shown and the short-audio bar and headphone icon are hidden on
        // each bind, because a recycled row may have held other settings.
        viewHolder.songBottomLL.setVisibility(View.VISIBLE);
        viewHolder.shortAudioBottomLL.setVisibility(View.GONE);
        viewHolder.imgHeadphone.setVisibility(View.GONE);
        viewHolder.tvAlbumName.setText(dataList.get(position).getSongName());
        // TextUtils.isEmpty covers both null and an empty string, so either case falls back to the
        // fixed label with no album name.
        if (!TextUtils.isEmpty(dataList.get(position).getAlbumName())) {
            viewHolder.tvSongName.setText("所属专辑: " + dataList.get(position).getAlbumName());
        } else {
            viewHolder.tvSongName.setText("所属专辑: 暂无");
        }
        // The cover is requested at 80 by 80 with a placeholder shown until the logo loads.
        YPic.with(context).into(viewHolder.imgCover).resize(80, 80).
                placeHolder(R.drawable.default_play).load(dataList.get(position).getLogo());
        // The check icon shows only while editing. Its image follows the bean's checked flag on
        // every bind.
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
        // Rebound on each getView so the captured position is the row's current one.
        viewHolder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataList.get(position).setChecked(!dataList.get(position).isChecked());
                notifyDataSetChanged();
                // Example: four songs with none checked. Tapping one gives isCheckAll false and
                // isCheckOne true. Checking all four gives isCheckAll true.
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
                event.setCheckAllSongs(isCheckAll);
                event.setCheckOneSong(isCheckOne);
                event.setTag(FavouriteTag.SONG);
                EventBus.getDefault().post(event);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditing) {
                    // Playback is started when there is no current song, when the player service's
                    // current URL is HLS, when the current song's play URL differs from this one,
                    // or when the download service has a completed task for the current song's id.
                    FavouriteSongListBean.SongBean songBean = dataList.get(position);
                    // Restart playback unless this song is already the one being played
                    if (Constants.curSong == null || (XlPlayerService.instance != null && XlPlayerService.instance.isHls(XlPlayerService.instance.getCurPlayUrl())) ||
                            ((Constants.curSong != null) && !Constants.curSong.getPlayUrl().equals(songBean.getPlayUrl()))
                            || (DownloadService.mInstance != null) && (DownloadService.mInstance.getCompleteTask(Constants.curSong.getId()) != null)) {
                        // The song's id, URL, name, album id as a string, logo, album name,
                        // provider code, expiry, pay, audition and listen-type fields are passed
                        // along, with empty strings and -1 for the remaining arguments.
                        PlayerUtil.fastSongPlay(context, "", songBean.getSongId(), songBean.getPlayUrl(),
                                songBean.getSongName(), String.valueOf(songBean.getAlbumId()), songBean.getLogo(),
                                "", songBean.getAlbumName(), String.valueOf(songBean.getProviderCode()),
                                songBean.getIsExpired(), -1, songBean.getNeedPay(), songBean.getIsAudition(),songBean.getListenType());
                    }
                    // The song screen opens on every non-editing tap, whether or not playback was
                    // restarted above.
                    JumpUtil.jumpSong(context);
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
        private ImageView imgCheck;
        private LinearLayout songBottomLL;
        private LinearLayout shortAudioBottomLL;

        public ViewHolder(View itemView) {
            imgCover = (ImageView) itemView.findViewById(R.id.img_cover);
            imgHeadphone = (ImageView) itemView.findViewById(R.id.img_headphone);
            tvAlbumName = (TextView) itemView.findViewById(R.id.tv_album_name);
            tvSongName = (TextView) itemView.findViewById(R.id.tv_song_name);
            imgCheck = (ImageView) itemView.findViewById(R.id.img_check);
            songBottomLL = (LinearLayout) itemView.findViewById(R.id.song_bottom_ll);
            shortAudioBottomLL = (LinearLayout) itemView.findViewById(R.id.shortAudio_bottom_ll);
        }
    }
}
