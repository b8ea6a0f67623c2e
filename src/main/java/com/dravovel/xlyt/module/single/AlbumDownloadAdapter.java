/*
 * Renders the songs of the album download screen as selectable rows, sharing its songList with the
 * activity. Each bind first asks DownloadService.mInstance for a task with the song's id. A task
 * in state 1, 2 or 3 shows a progress bar, state 4 shows the complete icon, and either case sets
 * the song's ifDownload to 0 so it can no longer be toggled. Without such a task, ifDownload picks
 * the icon: 0 a clear mark, 1 unchecked, 2 checked. Tapping the icon toggles between 1 and 2 and
 * reports through OnSelectListener.
 */
package com.dravovel.xlyt.module.single;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;

import java.util.ArrayList;

public class AlbumDownloadAdapter extends BaseAdapter {
    private final class ViewHolder {
        public ProgressBar album_download_item_progress;
        public ImageView album_download_item_status;
        public ImageView album_download_item_image;
        public TextView album_download_item_name;
        public TextView album_download_item_replynum;
        public TextView album_download_item_count;
        public TextView album_download_item_duration;
    }

    private ArrayList<AlbumInfoBean.AlbumSongInfo> songList;
    private Context context;
    LayoutInflater layoutInflater;

    public AlbumDownloadAdapter(Context context, ArrayList<AlbumInfoBean.AlbumSongInfo> songList) {
        this.context = context;
        this.songList = songList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return songList == null ? 0 : songList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the song; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.album_download_item,
                    null);
            viewHolder.album_download_item_progress = (ProgressBar)convertView.findViewById(R.id.album_download_item_progress);
            viewHolder.album_download_item_status = (ImageView) convertView
                    .findViewById(R.id.album_download_item_status);
            viewHolder.album_download_item_image = (ImageView) convertView
                    .findViewById(R.id.album_download_item_image);
            viewHolder.album_download_item_name = (TextView) convertView
                    .findViewById(R.id.album_download_item_name);
            viewHolder.album_download_item_replynum = (TextView) convertView
                    .findViewById(R.id.album_download_item_replynum);
            viewHolder.album_download_item_count = (TextView) convertView
                    .findViewById(R.id.album_download_item_count);
            viewHolder.album_download_item_duration = (TextView) convertView
                    .findViewById(R.id.album_download_item_duration);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Stays null when the service instance is absent, so rows then follow only ifDownload.
        DownloadTask tempTask = null;
        if (DownloadService.mInstance != null) {
            tempTask = DownloadService.mInstance.getTask(songList.get(position).getId());
        }
        if (tempTask != null && (tempTask.getState() == 1 || tempTask.getState() == 2 || tempTask.getState() == 3)) {
            viewHolder.album_download_item_progress.setVisibility(View.VISIBLE);
            viewHolder.album_download_item_status.setVisibility(View.INVISIBLE);
            // Setting 0 here is what makes the activity's select-all and download skip songs that
            // already have tasks; INVISIBLE keeps the icon's space in the layout.
            songList.get(position).setIfDownload(0);
        } else if (tempTask != null && (tempTask.getState() == 4)) {
            viewHolder.album_download_item_progress.setVisibility(View.GONE);
            viewHolder.album_download_item_status.setVisibility(View.VISIBLE);
            viewHolder.album_download_item_status.setImageResource(R.drawable.ic_download_complete);
            songList.get(position).setIfDownload(0);
        } else {
            // Every branch sets both views, since recycled rows carry the previous song's
            // visibility and icon.
            if (songList.get(position).getIfDownload() == 0) {
                viewHolder.album_download_item_progress.setVisibility(View.GONE);
                viewHolder.album_download_item_status.setVisibility(View.VISIBLE);
                viewHolder.album_download_item_status.setImageResource(R.drawable.clear_search);
            } else if (songList.get(position).getIfDownload() == 1) {
                viewHolder.album_download_item_progress.setVisibility(View.GONE);
                viewHolder.album_download_item_status.setVisibility(View.VISIBLE);
                viewHolder.album_download_item_status.setImageResource(R.drawable.check_not_select);
            } else {
                viewHolder.album_download_item_progress.setVisibility(View.GONE);
                viewHolder.album_download_item_status.setVisibility(View.VISIBLE);
                viewHolder.album_download_item_status.setImageResource(R.drawable.check_select);
            }
        }

        // Rows at 0 ignore taps. A tap at 1 becomes 2 and a tap at 2 becomes 1. The list then
        // redraws, and the listener lets the activity update its button and select-all icon.
        viewHolder.album_download_item_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songList.get(position).getIfDownload() != 0) {
                    if (songList.get(position).getIfDownload() == 1) {
                        songList.get(position).setIfDownload(2);
                    } else {
                        songList.get(position).setIfDownload(1);
                    }
                    notifyDataSetChanged();
                    if (onSelectListener != null) {
                        onSelectListener.onSelectClick();
                    }
                }
            }
        });

        YPic.with(context).into(viewHolder.album_download_item_image)
                .placeHolder(R.drawable.default_play).resize(40, 40).load(songList.get(position).getLogoUrl());
        viewHolder.album_download_item_name.setText(songList.get(position).getName());
        viewHolder.album_download_item_replynum.setText(String.valueOf(songList.get(position).getReplyNum()));
        viewHolder.album_download_item_count.setText(String.valueOf(songList.get(position).getListenNum()));
        viewHolder.album_download_item_duration.setText(songList.get(position).getDuration());
        return convertView;
    }

    /**
     * Set by the activity; when null, a toggle only redraws the list.
     */
    OnSelectListener onSelectListener;

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Called after each row toggle, once the new ifDownload value is stored.
     */
    public interface OnSelectListener {
        void onSelectClick();
    }
}
