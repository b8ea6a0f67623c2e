/*
 * Turns playback requests into broadcasts. Each control method fills a fresh map with a
 * "sc_play_states" command, plus a URL or position where needed. It sends the map under
 * "sc_broadcast_key" on one reused Intent with the action "sc_broadcast.originator.playpage". Play
 * requests first write the play type and mode into PlayRuntimeVariable's static fields. Then
 * play() or play(String) picks the source by that type: Constants.curSong for on-demand and local,
 * Constants.curZhiBo for live and AAC. Previous and next step through Constants.curSongList with
 * wrap-around before playing, and the last type, mode and URL stay in fields so NewPlay can resend
 * them.
 */
package com.dravovel.scyt.myplayer;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.scyt.service.PlayerConstant;
import com.dravovel.scyt.setting.AppSetActivity;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.NetWorkUtil;
import com.dravovel.scyt.util.StringUtils;

import java.util.HashMap;

public class MyPlayer {
	private Context context;
	private Intent broadCastIntent;
	/**
	 * Held by getInstance; the constructor is public as well, so other instances can exist
	 * alongside this one.
	 */
	private static MyPlayer instance;
	/**
	 * Last result of NetWorkUtil.GetNetworkType, overwritten on every call to the network-check
	 * mPlay and readable from anywhere.
	 */
	public static String NetWorkType;

	public MyPlayer(Context context) {
		this.context = context;
		// One Intent serves every command; each send replaces its "sc_broadcast_key" extra, so
		// only the latest map travels with it.
		broadCastIntent = new Intent("sc_broadcast.originator.playpage");
	}

	/**
	 * Creates the shared instance on first call and keeps that first Context; contexts passed on
	 * later calls are ignored.
	 */
	public static MyPlayer getInstance(Context context) {
		if (instance == null) {
			instance = new MyPlayer(context);
		}
		return instance;
	}

	/**
	 * Checks the network and returns a code without starting playback. It returns 0 on WIFI, 1 on
	 * another network type when AppSetActivity.is_open_network allows it, and 2 when it does not.
	 * It returns -1 when no type is reported, after showing a toast and closing any open wait
	 * dialog.
	 */
	public int mPlay(int playMode,
			PlayRuntimeVariable.CurrentPlayType playType, String url, Context mcontext) {
		int result = 0;
		NetWorkType = NetWorkUtil.GetNetworkType(mcontext);
		// A null type also passes this test and then ends in the -1 branch below.
		if (!"WIFI".equals(NetWorkType))//非WIFI状态
		{
			if (NetWorkType != null && !NetWorkType.equals("")) {
				if (AppSetActivity.is_open_network) {
					result = 1;// 提示可以播放
				} else {
					result = 2;// 提示不可以播放
				}
			} else {
				Toast.makeText(mcontext, "网络异常，请检测网络状态！",
						Toast.LENGTH_SHORT).show();// 提示不可以播放
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				result = -1;// 不可以播放
			}
		}
		return result;
	}

	private PlayRuntimeVariable.CurrentPlayType playType;
	private int playMode;
	private String url;

	/**
	 * Stores type and mode both here and in PlayRuntimeVariable, which play() switches on. The url
	 * goes only to Constants.curLocalMusic; the URL broadcast comes from Constants.curSong or
	 * curZhiBo.
	 */
	@SuppressWarnings("static-access")
	public void mPlay(int playMode,
			PlayRuntimeVariable.CurrentPlayType playType, String url, int flag) {
		this.playType = playType;
		this.playMode = playMode;
		PlayRuntimeVariable.currentPlayType = playType;
		PlayRuntimeVariable.curPlayMode = playMode;
		Constants.curLocalMusic = url;
		play();
	}

	/**
	 * Like the overload above, except that the broadcast carries the given url rather than the
	 * model's URL, and localMusic is what goes into Constants.curLocalMusic.
	 */
	public void mPlay(int playMode,
			PlayRuntimeVariable.CurrentPlayType playType, String localMusic, String url) {
		this.playType = playType;
		this.playMode = playMode;
		PlayRuntimeVariable.currentPlayType = playType;
		PlayRuntimeVariable.curPlayMode = playMode;
		Constants.curLocalMusic = localMusic;
		play(url);
	}

	/**
	 * Resends using the type, mode and URL kept by the last play call, writing type and mode back
	 * to PlayRuntimeVariable first because play(String) chooses its branch from there.
	 */
	public void NewPlay() {
		PlayRuntimeVariable.currentPlayType = playType;
		PlayRuntimeVariable.curPlayMode = playMode;
		play(url);

	}

	/**
	 * Pause, stop, mute and unmute each send only a state command; mSeekTo also adds its argument
	 * under "sc_position".
	 */
	public void mPause() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sc_play_states", PlayerConstant.PAUSE);
		broadCastIntent.putExtra("sc_broadcast_key", map);
		context.sendBroadcast(broadCastIntent);
	}

	public void mStop() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sc_play_states", PlayerConstant.STOP);
		broadCastIntent.putExtra("sc_broadcast_key", map);
		context.sendBroadcast(broadCastIntent);
	}

	public void mSeekTo(int mesc) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sc_play_states", PlayerConstant.PLAY_SEEKTO);
		map.put("sc_position", mesc);
		broadCastIntent.putExtra("sc_broadcast_key", map);
		context.sendBroadcast(broadCastIntent);
	}

	/**
	 * Sets the previous song as current and plays it; play() uses that song only while the play
	 * type is on-demand or local. An empty or null list sets curSong to null, so nothing is sent.
	 */
	public void mPreSong() {
		Constants.curSong = getPreSong();
		play();
	}

	public void mNextSong() {
		Constants.curSong = getNextSong();
		play();
	}

	public void mute() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sc_play_states", PlayerConstant.MUTE);
		broadCastIntent.putExtra("sc_broadcast_key", map);
		context.sendBroadcast(broadCastIntent);
	}

	public void unmute() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sc_play_states", PlayerConstant.UNMUTE);
		broadCastIntent.putExtra("sc_broadcast_key", map);
		context.sendBroadcast(broadCastIntent);
	}

	/**
	 * Sends PLAY with the URL read from the current model, chosen by play type. Nothing is sent
	 * when that model is null or has an empty URL, or when the type matches no case.
	 */
	public void play() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		switch (PlayRuntimeVariable.currentPlayType) {
		case ON_DEMAND:
			if (Constants.curSong != null
					&& StringUtils.isNotEmpty(Constants.curSong.getPlayUrl())) {
				PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.ON_DEMAND;
				map.put("sc_play_states", PlayerConstant.PLAY);
				map.put("url", Constants.curSong.getPlayUrl());
				// Kept so NewPlay can resend the same URL later.
				url = Constants.curSong.getPlayUrl();
				broadCastIntent.putExtra("sc_broadcast_key", map);
				context.sendBroadcast(broadCastIntent);
			}
			break;
		case LOCAL:
			if (Constants.curSong != null
					&& StringUtils.isNotEmpty(Constants.curSong.getPlayUrl())) {
				PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.LOCAL;
				map.put("sc_play_states", PlayerConstant.PLAY);
				map.put("url", Constants.curSong.getPlayUrl());
				url = Constants.curSong.getPlayUrl();

				broadCastIntent.putExtra("sc_broadcast_key", map);
				context.sendBroadcast(broadCastIntent);
			}
			break;
		case LIVE:
			if (Constants.curZhiBo != null
					&& StringUtils.isNotEmpty(Constants.curZhiBo.getPlayUrl())) {
				PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.LIVE;
				map.put("sc_play_states", PlayerConstant.PLAY);
				map.put("url", Constants.curZhiBo.getPlayUrl());
				url = Constants.curZhiBo.getPlayUrl();

				broadCastIntent.putExtra("sc_broadcast_key", map);
				context.sendBroadcast(broadCastIntent);
			}
			break;
		case AAC_PLAY:
			if (Constants.curZhiBo != null
					&& StringUtils.isNotEmpty(Constants.curZhiBo.getPlayUrl())) {
				PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.AAC_PLAY;
				map.put("sc_play_states", PlayerConstant.PLAY);
				map.put("url", Constants.curZhiBo.getPlayUrl());
				url = Constants.curZhiBo.getPlayUrl();

				broadCastIntent.putExtra("sc_broadcast_key", map);
				context.sendBroadcast(broadCastIntent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the same gate as play(): the model must exist with a non-empty URL, yet the URL
	 * broadcast is the argument. The field is assigned before the check, so it changes even when
	 * nothing is sent.
	 */
	private void play(String url) {
		this.url = url;
		HashMap<String, Object> map = new HashMap<String, Object>();
		switch (PlayRuntimeVariable.currentPlayType) {
		case ON_DEMAND:
			if (Constants.curSong != null
					&& StringUtils.isNotEmpty(Constants.curSong.getPlayUrl())) {
				PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.ON_DEMAND;
				map.put("sc_play_states", PlayerConstant.PLAY);
				map.put("url", url);
				broadCastIntent.putExtra("sc_broadcast_key", map);
				context.sendBroadcast(broadCastIntent);
			}
			break;
		case LOCAL:
			if (Constants.curSong != null
					&& StringUtils.isNotEmpty(Constants.curSong.getPlayUrl())) {
				PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.LOCAL;
				map.put("sc_play_states", PlayerConstant.PLAY);
				map.put("url", url);
				broadCastIntent.putExtra("sc_broadcast_key", map);
				context.sendBroadcast(broadCastIntent);
			}
			break;
		case LIVE:
			if (Constants.curZhiBo != null
					&& StringUtils.isNotEmpty(Constants.curZhiBo.getPlayUrl())) {
				PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.LIVE;
				map.put("sc_play_states", PlayerConstant.PLAY);
				map.put("url", url);
				System.out.println("LIVE>>>url"+Constants.curZhiBo.getPlayUrl());
				broadCastIntent.putExtra("sc_broadcast_key", map);
				context.sendBroadcast(broadCastIntent);
			}
			break;
		case AAC_PLAY:
			if (Constants.curZhiBo != null
					&& StringUtils.isNotEmpty(Constants.curZhiBo.getPlayUrl())) {
				PlayRuntimeVariable.currentPlayType = PlayRuntimeVariable.CurrentPlayType.AAC_PLAY;
				map.put("sc_play_states", PlayerConstant.PLAY);
				map.put("url", url);
				System.out.println("AAC_PLAY>>>url"+Constants.curZhiBo.getPlayUrl());
				broadCastIntent.putExtra("sc_broadcast_key", map);
				context.sendBroadcast(broadCastIntent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Scans the whole list without stopping, so the last entry whose URL matches the current song
	 * wins; with no match the index stays 0. Stepping back wraps: in a five-song list, position 3
	 * gives 2 and position 0 gives 4. The chosen song's URL and name are also copied into
	 * Constants.
	 */
	private SingleSong getPreSong() {
		SingleSong preSong = null;
		if (Constants.curSongList != null && Constants.curSongList.size() > 0) {
			int index = 0;
			for (int i = 0; i < Constants.curSongList.size(); i++) {
				if (Constants.curSongList.get(i).getPlayUrl()
						.equals(Constants.curSong.getPlayUrl())) {
					index = i;
				}
			}
			if (index > 0) {
				index--;
			} else {
				index = Constants.curSongList.size() - 1;
			}
			preSong = Constants.curSongList.get(index);
			if (preSong != null) {
				Constants.curSongUrl = preSong.getPlayUrl();
				Constants.curSongName = preSong.getSongName();
			}
		}
		return preSong;
	}

	private SingleSong getNextSong() {
		SingleSong nextSong = null;
		if (Constants.curSongList != null && Constants.curSongList.size() > 0) {
			int index = 0;
			for (int i = 0; i < Constants.curSongList.size(); i++) {
				if (Constants.curSongList.get(i).getPlayUrl()
						.equals(Constants.curSong.getPlayUrl())) {
					index = i;
				}
			}
			// Wraps forward: in a five-song list, position 2 gives 3 and position 4 gives 0. A
			// one-song list returns its only song, and an unmatched current song leads to index 1,
			// or 0 when the list has one song.
			if (index < Constants.curSongList.size() - 1) {
				index++;
				nextSong = Constants.curSongList.get(index);
			} else {
				index = 0;
				nextSong = Constants.curSongList.get(index);
			}
			if (nextSong != null) {
				Constants.curSongUrl = nextSong.getPlayUrl();
				Constants.curSongName = nextSong.getSongName();
			}
		}
		return nextSong;
	}
}
