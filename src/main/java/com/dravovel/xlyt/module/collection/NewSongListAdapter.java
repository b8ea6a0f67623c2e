/*
 * Binds an album's songs to RecyclerView rows. Each row marks the globally tracked current song
 * and shows its download state, read from the shared DownloadService instance. The adapter holds
 * its own copy of the list passed in, and callers change rows through getList() and then notify. A
 * row click reaches a single listener with the position stored in the item view's tag. The
 * download icon handles its own taps: downloadSong queues a task and handleTaskChangeEvent redraws
 * the row. The icon's tag carries its state: "1" downloaded, "0" ready to download, "-1" busy or
 * not downloadable.
 */
package com.dravovel.xlyt.module.collection;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.components.download.DownloadTask;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.play.PlayerUtil;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description -- 新专辑列表
 */

public class NewSongListAdapter extends RecyclerView.Adapter<NewSongListAdapter.ViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Filled by copying the constructor's elements, so later edits to the caller's list do not
     * reach the rows unless made through getList().
     */
    private List<AlbumInfoBean.AlbumSongInfo> songList = new ArrayList<>();
    private Context context;
    private String columnId;
    private String columnName;
    /**
     * Overwritten with the row being bound on every bind, so it only ever holds the last bound
     * song; the click path reads the song again by position.
     */
    private AlbumInfoBean.AlbumSongInfo songInfo;

    public NewSongListAdapter(Context context, List<AlbumInfoBean.AlbumSongInfo> songList, String columnId, String columnName) {
        this.songList.addAll(songList);
        this.context = context;
        this.columnId = columnId;
        this.columnName = columnName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Description:取得song列表的泛型容器
     */
    public List<AlbumInfoBean.AlbumSongInfo> getList() {
        // Returns the live backing list, not a copy; anyone who clears or adds to it must call
        // notifyDataSetChanged afterwards for the rows to match.
        return songList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_song_list, null);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself is the click listener for every row; onClick recovers which row was
        // tapped from the position tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Stays empty unless a current song with an id exists and curColumnId is not "-1", in
        // which case no row gets the red highlight.
        String curSongId = "";
        if (Constants.curSong != null && Constants.curSong.getId() != null && !Constants.curColumnId.equals("-1")) {
            curSongId = Constants.curSong.getId();
        }
        songInfo = getList().get(position);
        // Stored as an Integer so onClick can cast it back to int.
        holder.itemView.setTag(position);
        if (curSongId.equals(songInfo.getId())) {
            holder.imgPlayStatus.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.font_red));
        } else {
            holder.imgPlayStatus.setVisibility(View.GONE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.font_brown));
        }
        holder.tvName.setText(songInfo.getName());
        holder.tvDuration.setText(songInfo.getDuration());
        if (StringUtils.isNotEmpty(songInfo.getCreateTime())) {
            // Longer values are cut to their first 10 characters. A 19-character timestamp shows
            // only its first 10. An empty createTime clears tvDate.
            if (songInfo.getCreateTime().length() > 10) {
                holder.tvDate.setText(songInfo.getCreateTime().substring(0, 10));
            } else {
                holder.tvDate.setText(songInfo.getCreateTime());
            }
        } else {
            holder.tvDate.setText("");
        }

        // Starts at "-1" on every bind because holders are recycled, so a previous row's state
        // never carries over before the branches below set it.
        holder.imgDownload.setTag("-1");
        if (1 == songInfo.getIfDownload()) {
            // A completed task is checked first, so a song with both a completed record and a
            // queued task shows as downloaded.
            if (DownloadService.mInstance != null && DownloadService.mInstance.getCompleteTask(songInfo.getId()) != null) {//已下载完成
                holder.imgDownload.setVisibility(View.VISIBLE);
                holder.imgDownload.setImageResource(R.drawable.ic_download_complete);
                holder.progressBar.setVisibility(View.GONE);
                holder.imgDownload.setTag("1");
            } else if (DownloadService.mInstance != null && DownloadService.mInstance.getTask(songInfo.getId()) != null
                    && (DownloadService.mInstance.getTask(songInfo.getId()).getState() == 1 || DownloadService.mInstance.getTask(songInfo.getId()).getState() == 2)) {      //在下载队列中
                // Task states 1 and 2 count as in progress. The spinner replaces the icon, and the
                // tag stays "-1" so a tap cannot queue the song again.
                holder.imgDownload.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.imgDownload.setTag("-1");
            } else {     //未下载，显示下载按钮
                // No completed or active task was found, or the service is not running, so the
                // gray download button is shown with tag "0".
                holder.imgDownload.setVisibility(View.VISIBLE);
                holder.imgDownload.setImageDrawable(ViewUtil.tintGray(context.getResources().getDrawable(R.drawable.ic_download_black)));
                holder.progressBar.setVisibility(View.GONE);
                holder.imgDownload.setTag("0");
            }
        } else {
            // For songs with ifDownload other than 1, the icon shows and the progress bar hides. The tag stays "-1",
            // so downloadSong never queues them.
            holder.imgDownload.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.imgDownload.setImageResource(R.drawable.clear_search);
        }

        // A fresh listener is set on each bind and captures this holder and position. Logged-out
        // users are sent to LoginActivity instead of downloading.
        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constants.isLogin && Constants.userMode != null) {
                    downloadSong(holder, position);
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    /**
     * 单曲下载
     */
    private void downloadSong(ViewHolder holder, final int position) {
        AlbumInfoBean.AlbumSongInfo songInfo = getList().get(position);
        // A song already in the service's queue is never queued again. The toast appears only when
        // the tag says "1", so in-progress songs get no message.
        if (songInfo != null && DownloadService.mInstance != null && DownloadService.mInstance.checkInQueue(songInfo.getId())) {//已下载,正在下载
            if (holder.imgDownload.getTag().equals("1")) {
                YToast.shortToast(context, "单曲已下载");
            }
        } else {
            // Paid check uses the song's needPay and isExpired flags, which
            // updateCanDownloadStatus can reset to 0.
            if (songInfo != null && PlayerUtil.isNeedPayAlbum(songInfo.getNeedPay(), songInfo.getIsExpired())) {//付费专辑且未订阅不能下载
                YToast.shortToast(context, "该专辑为付费专辑");
            } else {
                // Only a tag of "0" creates a task, so rows showing the spinner or the
                // non-downloadable icon ignore taps even when not in the queue.
                if (holder.imgDownload.getTag().equals("0") && DownloadService.mInstance != null) {
                    DownloadTask task = new DownloadTask();
                    task.setPicUrl(songInfo.getLogoUrl());
                    task.setColumnId(columnId);
                    task.setColumnName(columnName);
                    task.setSongId(songInfo.getId());
                    task.setName(songInfo.getName());
                    task.setPlayUrl(songInfo.getPlayUrl());
                    task.setDescribe(songInfo.getAnchorperson());

                    // The task is added first, then handleTaskChangeEvent redraws this row at once
                    // from whatever state the task has after queuing.
                    DownloadService.mInstance.addToQueue(task);
                    handleTaskChangeEvent(task, holder);
                }
            }
        }
    }

    /**
     * 对下载进行状态设置刷新
     */
    private void handleTaskChangeEvent(DownloadTask task, ViewHolder holder) {
        // States 1 to 3 show the spinner and state 4 shows the completed icon. Anything else,
        // including a null task, falls back to the download button with tag "0".
        if (task != null && (task.getState() == 1 || task.getState() == 2 || task.getState() == 3)) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.imgDownload.setVisibility(View.GONE);
            holder.imgDownload.setTag("-1");
        } else if (task != null && task.getState() == 4) {
            holder.progressBar.setVisibility(View.GONE);
            holder.imgDownload.setVisibility(View.VISIBLE);
            holder.imgDownload.setTag("1");
            holder.imgDownload.setImageResource(R.drawable.ic_download_complete);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.imgDownload.setVisibility(View.VISIBLE);
            holder.imgDownload.setTag("0");
            holder.imgDownload.setImageDrawable(ViewUtil.tintGray(context.getResources().getDrawable(R.drawable.ic_download_black)));
        }
    }

    @Override
    public int getItemCount() {
        return getList().size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Caches the six child views of a row so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPlayStatus;
        private TextView tvName;
        private ImageView imgDownload;
        private TextView tvDate;
        private TextView tvDuration;
        private ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPlayStatus = itemView.findViewById(R.id.img_play_status);
            tvName = itemView.findViewById(R.id.tv_name);
            imgDownload = itemView.findViewById(R.id.img_download);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Sets needPay and isExpired to 0 on every song, the two values downloadSong passes to
     * PlayerUtil.isNeedPayAlbum. It does not redraw rows.
     */
    public void updateCanDownloadStatus() {
        for (int i = 0; i < getList().size(); i++) {
            getList().get(i).setIsExpired(0);
            getList().get(i).setNeedPay(0);
        }
    }
}
