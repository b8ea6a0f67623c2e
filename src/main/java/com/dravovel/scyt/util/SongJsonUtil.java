/*
 * Turns a window of at most five songs from a list into a JSON array string. Every field is
 * written as a string, and nulls are replaced, so each object always carries all four keys.
 */
package com.dravovel.scyt.util;

import com.dravovel.scyt.mode.SingleSong;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * 发给设备的歌单 JSON
 */
public class SongJsonUtil {

	/**
	 * 从 pressIndex 起最多五首歌：[{"index":..,"songId":..,"songName":..,"playUrl":..}, ...]
	 */
	public static String getFiveSongJson(List<SingleSong> songlist, int pressIndex) {
		JSONArray array = new JSONArray();
		if (songlist != null) {
			// A negative pressIndex is clamped to 0, and an index past the end yields "[]"; with 7
			// songs and pressIndex 4, only songs 4, 5 and 6 are written.
			int start = Math.max(0, pressIndex);
			for (int i = start; i < songlist.size() && i < start + 5; i++) {
				SingleSong s = songlist.get(i);
				try {
					JSONObject o = new JSONObject();
					// A missing index falls back to the 1-based list position, so i = 4 gives "5".
					o.put("index", s.getIndex() == null ? String.valueOf(i + 1) : s.getIndex());
					o.put("songId", s.getSongId() == null ? "" : s.getSongId());
					o.put("songName", s.getSongName() == null ? "" : s.getSongName());
					o.put("playUrl", s.getPlayUrl() == null ? "" : s.getPlayUrl());
					array.put(o);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return array.toString();
	}
}
