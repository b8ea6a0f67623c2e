/*
 * Builds the playlist JSON the play page sends to the device by delegating unchanged to
 * SongJsonUtil, so format changes belong there.
 */
package com.dravovel.scyt.playpage;

import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.util.SongJsonUtil;

import java.util.ArrayList;

/**
 * 播放页发给设备的歌单 JSON
 */
public class PlayJsonUtil {

	/** 从 pressIndex 起的歌曲（最多五首），格式见 SongJsonUtil */
	public static String getPlayJson(ArrayList<SingleSong> songlist, int pressIndex) {
		return SongJsonUtil.getFiveSongJson(songlist, pressIndex);
	}
}
