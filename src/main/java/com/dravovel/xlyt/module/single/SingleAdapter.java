/*
 * Lists one album's songs for a list view. It highlights the song whose play URL matches the
 * player service's current URL and gives each song a download button. setAlbumInfoBean supplies
 * the data, and getCount and getView both read its song list, so it must be set before rows are
 * drawn. Each row's button shows the task state held by DownloadService. A press checks the
 * network and, off Wi-Fi, asks once for permission saved in shared preferences before download
 * queues a DownloadTask. getCurrentIndex scans the same list to give the caller the playing
 * position.
 */
package com.dravovel.xlyt.module.single;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.util.NetWorkUtil;
import com.dravovel.xlyt.util.SharePreferenceDataUtil;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.DialogShow;

public class SingleAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;

    public SingleAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null until setAlbumInfoBean is called; getCount then reports no rows.
     */
    private AlbumInfoBean albumInfo;
    /**
     * Last playing position found by getCurrentIndex; it starts at 0 and keeps its value between
     * calls.
     */
    private int index = 0;


    public void setAlbumInfoBean(AlbumInfoBean albumInfo) {
        this.albumInfo = albumInfo;
    }

    /**
     * Zero rows when the album or its song list is missing, so the list never asks getView to read
     * a null list.
     */
    public int getCount() {
        if (albumInfo != null && albumInfo.getCon() != null) {
            return albumInfo.getCon().size();
        }
        return 0;
    }


    /**
     * return current play music position in music list
     */
    public int getCurrentIndex() {
        // An empty URL is used when the player service is not running, and a song with a null play
        // URL never matches. If several songs share the URL the last one wins; if none matches,
        // the earlier index is returned, e.g. 0 before any match.
        String curPlayUrl = "";
        if (XlPlayerService.instance != null) {
            curPlayUrl = XlPlayerService.instance.getCurPlayUrl();
        }

        if (albumInfo != null && albumInfo.getCon() != null) {
            for (int i = 0; i < albumInfo.getCon().size(); i++) {
                AlbumInfoBean.AlbumSongInfo songInfo = albumInfo.getCon().get(i);
                if (songInfo.getPlayUrl() != null && songInfo.getPlayUrl().equals(curPlayUrl)) {
                    index = i;
                }
            }
        }
        return index;
    }


    /**
     * Returns the position itself, not the song; the song has to be read from the album list.
     */
    public Object getItem(int position) {
        return position;
    }


    public long getItemId(int position) {
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read once per row to pick the highlight colour below.
        String curPlayUrl = "";
        if (XlPlayerService.instance != null) {
            curPlayUrl = XlPlayerService.instance.getCurPlayUrl();
        }

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.single_item, null);
            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
            viewHolder.name = (TextView) convertView.findViewById(R.id.expand_name_tv);
            viewHolder.tvListenNum = (TextView) convertView.findViewById(R.id.tv_listen_num);
            viewHolder.tvReplyNum = (TextView) convertView.findViewById(R.id.tv_reply_num);
            viewHolder.tv_song_duration = (TextView) convertView.findViewById(R.id.tv_song_duration);
            viewHolder.iv_song_duration = (ImageView) convertView.findViewById(R.id.iv_song_duration);
            viewHolder.iv = (ImageView) convertView.findViewById(R.id.single_icon_song);
            viewHolder.downImg = (ImageView) convertView.findViewById(R.id.down_img);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.loading_bar);
            convertView.setTag(viewHolder);

        } else {
            // A recycled row may still show the progress bar of an earlier song, so the default
            // button state is set back before the state checks below set it again.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.downImg.setVisibility(View.VISIBLE);
        }

        // getCount only reports rows when this list is non-null, so the lookup here has a list to
        // read.
        final AlbumInfoBean.AlbumSongInfo songInfo = albumInfo.getCon().get(position);
        viewHolder.name.setText(songInfo.getName());
        viewHolder.tvListenNum.setText(String.valueOf(songInfo.getListenNum()));
        viewHolder.tvReplyNum.setText(String.valueOf(songInfo.getReplyNum()));
        // The duration text and its icon are hidden or shown together, depending on whether the
        // duration is empty.
        if (TextUtils.isEmpty(albumInfo.getCon().get(position).getDuration())) {
            viewHolder.tv_song_duration.setVisibility(View.GONE);
            viewHolder.iv_song_duration.setVisibility(View.GONE);
        } else {
            viewHolder.tv_song_duration.setVisibility(View.VISIBLE);
            viewHolder.iv_song_duration.setVisibility(View.VISIBLE);
            viewHolder.tv_song_duration.setText(String.valueOf(albumInfo.getCon().get(position).getDuration()));
        }
        // Falls back to the album cover when the song has no logo; if neither has one, no image is
        // loaded.
        if (StringUtils.isNotEmpty(songInfo.getLogoUrl())) {
            YPic.with(context).into(viewHolder.iv).resize(68, 68)
                    .load(albumInfo.getCon().get(position).getLogoUrl());
        } else {
            if (StringUtils.isNotEmpty(albumInfo.getLogoUrl())) {
                YPic.with(context).into(viewHolder.iv).resize(68, 68).load(albumInfo.getLogoUrl());
            }
        }
        // The playing song gets the light-yellow background and every other row the light-white
        // one, which also clears colour left over from recycling.
        if (songInfo.getPlayUrl() != null && songInfo.getPlayUrl().equals(curPlayUrl)) {
            viewHolder.ll.setBackgroundResource(R.color.bg_lightyellow);
        } else {
            viewHolder.ll.setBackgroundResource(R.color.bg_lightwhite);
        }

        viewHolder.downImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the press only shows a toast and writes a log entry.
                if (!NetWorkUtil.hasNet(context)) {
                    YToast.shortToast(context, "无网络，不可下载");
                    YLog.i("无网络，不可下载");
                    return;
                }
                // Once the mobile_download preference is true, downloads start on a non-Wi-Fi
                // connection without the confirmation dialog.
                boolean enable = SharePreferenceDataUtil.getSharedBooleanData(context, "mobile_download");
                if (NetWorkUtil.isWifi(context) || enable) {
                    download(viewHolder, songInfo);
                } else {
                    DialogShow.dialogShow(context,
                            context.getString(R.string.download_confirm_4g_btn),
                            null,
                            context.getString(R.string.download_confirm_4g_btn),
                            context.getString(R.string.confirm_cancel_btn), new DialogShow.ICallBack() {
                                @Override
                                public void onOkClick() {
                                    // Accepting stores the preference so later presses skip the
                                    // dialog, then starts this download.
                                    SharePreferenceDataUtil.setSharedBooleanData(context, "mobile_download", true);
                                    download(viewHolder, songInfo);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });

        // An ifDownload of 0 hides the button; 1 shows it according to the task's state in
        // DownloadService.
        if (songInfo.getIfDownload() == 0) {
            viewHolder.downImg.setVisibility(View.GONE);
        } else {
            if (songInfo.getIfDownload() == 1) {
                if (DownloadService.mInstance != null) {
                    viewHolder.downImg.setVisibility(View.VISIBLE);
                    DownloadTask tempTask = DownloadService.mInstance.getTask(songInfo.getId());
                    // States 1, 2 and 3 replace the button with the progress bar and make the
                    // button unclickable.
                    if (tempTask != null && (tempTask.getState() == 1 || tempTask.getState() == 2 || tempTask.getState() == 3)) {
                        viewHolder.progressBar.setVisibility(View.VISIBLE);
                        viewHolder.downImg.setVisibility(View.GONE);
                        viewHolder.downImg.setClickable(false);
                    } else if (tempTask != null && tempTask.getState() == 4) {
                        viewHolder.downImg.setImageResource(R.drawable.ic_download_complete);
                        viewHolder.downImg.setClickable(false);
                    } else {
                        // With no task, or any other state, a grey-tinted download icon is shown
                        // and can be pressed.
                        viewHolder.downImg.setImageDrawable(ViewUtil.tintGray(context.getResources().getDrawable(R.drawable.ic_download_black)));
                        viewHolder.downImg.setClickable(true);
                    }
                } else {
                    // When the download service is not running the button still looks pressable;
                    // download then shows a toast saying the song cannot be downloaded.
                    viewHolder.downImg.setImageDrawable(ViewUtil.tintGray(context.getResources().getDrawable(R.drawable.ic_download_black)));
                    viewHolder.downImg.setClickable(true);
                }
            }
        }


        return convertView;
    }

    /**
     * Queues a task only when the download service is running and the play URL passes
     * DownloadService.isUrl; otherwise it shows a toast saying the song cannot be downloaded for
     * now.
     */
    private void download(final ViewHolder viewHolder, AlbumInfoBean.AlbumSongInfo songInfo) {
        if (DownloadService.mInstance != null && DownloadService.isUrl(songInfo.getPlayUrl())) {
            DownloadTask task = new DownloadTask();
            // The task's picture falls back to the album logo when the song has none, the same
            // rule the row image uses.
            if (StringUtils.isEmpty(songInfo.getLogoUrl())) {
                task.setPicUrl(albumInfo.getLogoUrl());
            } else {
                task.setPicUrl(songInfo.getLogoUrl());
            }
            // Swaps the button for the progress bar at once, before the service reports any state;
            // the next getView redraws the row from the task's state.
            viewHolder.downImg.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            task.setColumnId(albumInfo.getColumnId());
            task.setColumnName(albumInfo.getColumnName());
            task.setSongId(songInfo.getId());
            task.setName(songInfo.getName());
            task.setPlayUrl(songInfo.getPlayUrl());
            DownloadService.mInstance.addToQueue(task);
        } else {
            YToast.shortToast(context, "此单曲太抢手，暂不支持下载");
        }
    }

    /**
     * Keeps a row's views in the convertView tag so recycled rows skip the findViewById lookups.
     */
    private final class ViewHolder {
        public LinearLayout ll;
        public TextView name;

        public TextView tvListenNum;
        public TextView tvReplyNum;

        public ImageView iv;
        public TextView tv_song_duration;
        public ImageView iv_song_duration;
        public ImageView downImg;
        public ProgressBar progressBar;
    }

}
