/*
 * Binds an album's song list into rows of R.layout.album_item, reusing inflated rows through a
 * ViewHolder kept in the view tag. Each bind reads four sources: the song at that position, the
 * album set by setAlbumInfo, the current song in Constants, and the download state from
 * DownloadService.mInstance. Calling notifyDataSetChanged after any of these change refreshes the
 * row marks. Because rows are recycled, each visibility and colour is set on both branches of its
 * check. The row's "more" button opens AlbumMoreActivity for that song.
 */
package com.dravovel.xlyt.module.single;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.module.play.PlayerUtil;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class AlbumAdapter extends BaseAdapter {
	/**
	 * Holds the row's child views, found once when the row is inflated and reused on later binds.
	 */
	private final class ViewHolder {
		public ImageView album_item_playing;
		public ImageView clockImg;
		public ImageView album_item_image;
		public TextView album_item_name;
		public TextView album_item_replynum;
		public TextView album_item_listenNum;
		public TextView album_item_duration;
		public View album_item_more;

		ProgressBar progressBar;
		public ImageView album_item_dwonloaded;
		TextView tryListenTxt;
	}

	Context context;
	List<AlbumInfoBean.AlbumSongInfo> songList;
	/**
	 * Album-level data used as the logo fallback, for the paid check and for the "more" extras;
	 * getView dereferences it, so setAlbumInfo must run before any row is bound.
	 */
	AlbumInfoBean albumInfo;
	LayoutInflater layoutInflater;
	public AlbumAdapter(Context context, List<AlbumInfoBean.AlbumSongInfo> songList) {
		this.context = context;
		this.songList = songList;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public void setAlbumInfo(AlbumInfoBean albumInfo) {
		this.albumInfo = albumInfo;
	}
	@Override
	public int getCount() {
		return songList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the song; getItemId does the same.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Stays empty unless a song with an id is current and Constants.curColumnId is not "-1";
		// while it is empty no row gets the playing mark.
		String curSongId="";
		if (Constants.curSong != null && Constants.curSong.getId()!=null && !Constants.curColumnId.equals("-1")) {
			curSongId=Constants.curSong.getId();
		}
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.album_item, null);
			viewHolder.album_item_playing = (ImageView) convertView
					.findViewById(R.id.album_item_playing);
			viewHolder.album_item_image = (ImageView) convertView
					.findViewById(R.id.album_item_image);
			viewHolder.album_item_dwonloaded = (ImageView) convertView
					.findViewById(R.id.album_item_dwonloaded);
			viewHolder.album_item_name = (TextView) convertView
					.findViewById(R.id.album_item_name);
			viewHolder.album_item_replynum = (TextView) convertView
					.findViewById(R.id.album_item_replynum);
			viewHolder.album_item_listenNum = (TextView) convertView
					.findViewById(R.id.album_item_listenNum);
			viewHolder.album_item_duration = (TextView) convertView
					.findViewById(R.id.album_item_duration);
			viewHolder.album_item_more = convertView
					.findViewById(R.id.album_item_more);
			viewHolder.clockImg = (ImageView) convertView.findViewById(R.id.iv_song_duration);
			viewHolder.tryListenTxt = (TextView) convertView.findViewById(R.id.try_listen_txt);
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A song with no logo shows the album logo instead, and the album URL is written back into
		// the song so later binds of this row take the else branch.
		if (TextUtils.isEmpty(songList.get(position).getLogoUrl())) {
			YPic.with(context).into(viewHolder.album_item_image).resize(40, 40).placeHolder(R.drawable.default_play).load(albumInfo.getLogoUrl());
			songList.get(position).setLogoUrl(albumInfo.getLogoUrl());
		} else {
			YPic.with(context).into(viewHolder.album_item_image).resize(40, 40).placeHolder(R.drawable.default_play).load(songList.get(position).getLogoUrl());
		}

		// A finished download shows the downloaded icon. Otherwise a task in state 1 or 2 shows
		// the progress bar. Any other task, or no task, hides both.
		if (DownloadService.mInstance != null && DownloadService.mInstance.getCompleteTask(songList.get(position).getId()) != null) {
			viewHolder.album_item_dwonloaded.setVisibility(View.VISIBLE);
			viewHolder.progressBar.setVisibility(View.GONE);
		}
		else if (DownloadService.mInstance != null && DownloadService.mInstance.getTask(songList.get(position).getId()) != null && (DownloadService.mInstance.getTask(songList.get(position).getId()).getState() == 1 || DownloadService.mInstance.getTask(songList.get(position).getId()).getState() == 2)) {
			viewHolder.album_item_dwonloaded.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        }
		else {
			viewHolder.album_item_dwonloaded.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
		}

		viewHolder.album_item_name.setText(songList.get(position).getName());
		viewHolder.album_item_replynum	.setText(String.valueOf(songList.get(position).getReplyNum()));
		viewHolder.album_item_listenNum.
				setText(String.valueOf(songList.get(position).getListenNum()));
		viewHolder.album_item_duration.setText(songList.get(position).getDuration());
		// 正在播放的节目，显示播放图标
		if (curSongId.equals(songList.get(position).getId())) {
			viewHolder.album_item_playing.setVisibility(View.VISIBLE);
			viewHolder.album_item_name.setTextColor(SkinCompatResources.getColor(context, R.color.colorPrimary));
		} else {
			viewHolder.album_item_playing.setVisibility(View.GONE);
			viewHolder.album_item_name.setTextColor(context.getResources().getColor(R.color.font_brown));
		}

		// The clock icon and duration text are hidden together when the duration is empty or
		// exactly "00:00".
		if (!TextUtils.isEmpty(songList.get(position).getDuration()) && !"00:00".equals(songList.get(position).getDuration())) {
			viewHolder.clockImg.setVisibility(View.VISIBLE);
			viewHolder.album_item_duration.setVisibility(View.VISIBLE);
		} else {
			viewHolder.clockImg.setVisibility(View.GONE);
			viewHolder.album_item_duration.setVisibility(View.GONE);
		}


		// Reset first so a recycled row never keeps the label; it is shown only for songs with
		// getIsAudition() == 1 in an album that PlayerUtil reports as needing payment.
		viewHolder.tryListenTxt.setVisibility(View.GONE);
		if (PlayerUtil.isNeedPayAlbum(albumInfo.getNeedPay(),albumInfo.getIsExpired()) && songList.get(position).getIsAudition() == 1) {
			viewHolder.tryListenTxt.setVisibility(View.VISIBLE);
		}

		// The listener captures this bind's position and is replaced on every bind, so a recycled
		// row opens the song it now shows.
		viewHolder.album_item_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, AlbumMoreActivity.class);
				intent.putExtra("bFromAlbum",true);
				intent.putExtra("songId", songList.get(position).getId());
				intent.putExtra("providerCode", String.valueOf(albumInfo.getProviderCode()));
				intent.putExtra("albumId",albumInfo.getColumnId());
				intent.putExtra("albumName",albumInfo.getColumnName());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
