/*
 * Collects the shared playback constants: integer command and status codes, string player states,
 * broadcast keys and actions, player type names and the foreground notification id. Most broadcast
 * names are built by prefixing OPERATOR, so changing it renames all of those names.
 */
package com.dravovel.scyt.service;

public class PlayerConstant {

	/**
	 * 广播常量
	 */
	public static final String OPERATOR = "sc";// 广播前缀

	// 播控状态值
	public static final int PLAY = 20;
	/**
	 * The command values do not overlap: PLAY to PROGRAM_UPDATED use 20 to 24, the on-demand codes
	 * use 25 to 28, ONDEMAND_RELEASE uses 60 and PLAY_SEEKTO uses 70.
	 */
	public static final int STOP = 21;
	public static final int MUTE = 22;
	public static final int UNMUTE = 23;
	public static final int PROGRAM_UPDATED = 24;
	// 点播
	public static final int ONDEMAND_START = 25;
	public static final int ONDEMAND_STOP = 26;
	public static final int PAUSE = 27;
	public static final int ONDEMAND_PAUSE = 28;
	public static final int ONDEMAND_RELEASE = 60;

	// 播放状态
	public static final int PLAY_STATUS_OFF = 0;
	public static final int PLAY_STATUS_ON = 1;
	public static final int PLAY_STATUS_PAUSE = 2;

	// 播放拖动
	public static final int PLAY_SEEKTO = 70;

	// 播放状态
	public static final String STOPPED = "STOPPED";
	/**
	 * LOADING and PAUSED hold "TRANSITIONING" and "PAUSED_PLAYBACK", so compare against the
	 * constant and not its name.
	 */
	public static final String PLAYING = "PLAYING";
	public static final String OPENING = "OPENING";
	public static final String ERROR = "ERROR";
	public static final String EOS = "EOS";
	public static final String LOADING = "TRANSITIONING";
	public static final String PAUSED = "PAUSED_PLAYBACK";
	public static final String UNKOWN = "NO_MEDIA_PRESENT";

	// 转播状态
	// 点播
	public static final int DEMAND = 302;
	// 直播
	public static final int LIVE = 301;
	// 本地
	public static final int LOCAL = 303;

	// 清单模式
	public static final int PLAY_LIST_MODE = 51;
	// 单曲模式
	public static final int PLAY_SINGLE_MODE = 50;
	// Key
	public static final String BROAD_INTENT_KEY_MAP = OPERATOR
			+ "_broadcast_key";
	/**
	 * With OPERATOR set to "sc", this gives "sc_update_flag".
	 */
	public static final String BROAD_KEY_PLAY_UPDATE_FLAG = OPERATOR
			+ "_update_flag";
	public static final String BROAD_KEY_PLAY_STATES = OPERATOR
			+ "_play_states";
	// 通知播控的value key
	public static final String BROAD_PROGRESS_KEY_TOTAL = "sc_total";
	public static final String BROAD_PROGRESS_KEY_POSITION = "sc_position";
	public static final String BROAD_ORIGINATOR_XPlayerService = OPERATOR
			+ "_broadcast.originator.XPlayerService";
	public static final String BROAD_ORIGINATOR_PLAYLIST = OPERATOR
			+ "_broadcast.originator.playlist";
	public static final String BROAD_ORIGINATOR_PLAYPAGE = OPERATOR
			+ "_broadcast.originator.playpage";
	// 播控的广播
	public static final String BROAD_UPDATE_PROGRESS = OPERATOR
			+ "_com.hzlh.player.progress";

	// 本地播放器所需的常量
	public static final String MP3_PLAYER = "mp3_player";
	/**
	 * PlayRuntimeVariable.CURRENT_PLAYER_TYPE defaults to MP3_PLAYER.
	 */
	public static final String M3U8_PLAYER = "m3u8_player";

	// notification所需的ID
	public static int ForegroundId = 201511060;
}
