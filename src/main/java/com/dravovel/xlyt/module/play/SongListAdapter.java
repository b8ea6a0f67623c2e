/*
 * Supplies the rows of the song list, one per entry of the list it is given, which it keeps by
 * reference. Each getView call works out the row's state from shared state. Completed download
 * tasks show a downloaded icon, and tasks in state 1 or 2 show a progress bar. The song matching
 * Constants.curSong is marked as playing. Rows are recycled through a ViewHolder, so every branch
 * resets every view it touches.
 */
package com.dravovel.xlyt.module.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravovel.xlyt.Api.album.AlbumInfoBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.components.download.DownloadService;
import com.dravovel.xlyt.constant.Constants;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class SongListAdapter extends BaseAdapter {

	LayoutInflater layoutInflater;	
	List<AlbumInfoBean.AlbumSongInfo> songList;
	Context context;

	public SongListAdapter(Context context, List<AlbumInfoBean.AlbumSongInfo> songList) {
		this.context = context;
		// Stored without copying, so in-place changes by the owner, such as reversing, show up
		// after notifyDataSetChanged.
		this.songList = songList;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return songList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the song object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String curSongId = "";
		// Left empty in column "-1" or when nothing is playing, so no row is highlighted there.
		if (Constants.curSong != null && !Constants.curColumnId.equals("-1")) {
			curSongId = Constants.curSong.getId();
		}
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.song_item, null);
			viewHolder.song_item_listening = (ImageView) convertView.findViewById(R.id.song_item_listening);
			viewHolder.song_item_downloaded = (ImageView) convertView.findViewById(R.id.song_item_downloaded);
			viewHolder.song_item_name = (TextView) convertView.findViewById(R.id.song_item_name);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A completed task takes precedence. Only when there is none is an active task (state 1 or
		// 2) checked to show progress. Otherwise both indicators are hidden, which also clears a
		// recycled row.
		if (DownloadService.mInstance != null && DownloadService.mInstance.getCompleteTask(songList.get(position).getId()) != null) {
			viewHolder.song_item_downloaded.setVisibility(View.VISIBLE);
			viewHolder.progressBar.setVisibility(View.GONE);
		}else if (DownloadService.mInstance != null && DownloadService.mInstance.getTask(songList.get(position).getId()) != null
                && (DownloadService.mInstance.getTask(songList.get(position).getId()).getState() == 1 ||
                DownloadService.mInstance.getTask(songList.get(position).getId()).getState() == 2)) {
            viewHolder.song_item_downloaded.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
			viewHolder.song_item_downloaded.setVisibility(View.GONE);
			viewHolder.progressBar.setVisibility(View.GONE);
		}
		// In the completed-downloads column every row is already downloaded, so the icon is
		// suppressed there.
		if (Constants.curColumnId.equals("-4")) {
			viewHolder.song_item_downloaded.setVisibility(View.GONE);
		}

		//显示播放图标
		if (curSongId != null && curSongId.equals(songList.get(position).getId())) {
			viewHolder.song_item_listening.setVisibility(View.VISIBLE);
			// The highlight colour comes from the skin library so it follows the active skin.
			// Other rows use the fixed font_brown.
			viewHolder.song_item_name.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
		}else {
			viewHolder.song_item_listening.setVisibility(View.GONE);
			viewHolder.song_item_name.setTextColor(context.getResources().getColor(R.color.font_brown));
		}
		viewHolder.song_item_name.setText(songList.get(position).getName());
		return convertView;
	}

	/**
	 * Caches the row's child views on the row's tag, so a recycled view skips the findViewById
	 * lookups.
	 */
	private final class ViewHolder {
		public ImageView song_item_listening;
		public ImageView song_item_downloaded;
		public TextView song_item_name;
		ProgressBar progressBar;
	}
}
