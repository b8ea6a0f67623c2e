/*
 * Holds process-wide, mutable playback state in static fields. The defaults are the MP3 player,
 * single-song mode, status off and no playback. CurrentPlayType pairs each kind of playback with a
 * readable description and a numeric type code from 0 to 5.
 */
package com.dravovel.scyt.service;

public class PlayRuntimeVariable {
	public static String CURRENT_PLAYER_TYPE = PlayerConstant.MP3_PLAYER;
	public static int CURRENT_SONG_TYPE = -1;
	public static String curPlayUrl = "";
	public static int curPlayState = -1;
	public static int curPlayStatus = PlayerConstant.PLAY_STATUS_OFF;
	public static int phone_curPlayStatus = 0;
	public static int curPlayMode = PlayerConstant.PLAY_SINGLE_MODE;
	public static PlayRuntimeVariable.CurrentPlayType currentPlayType = PlayRuntimeVariable.CurrentPlayType.NO_PLAY;

	public static enum CurrentPlayType {
		NO_PLAY("没有播放", 0), ON_DEMAND("点播", 1), LIVE("直播", 2), LOCAL("本地音频", 3), REPLAY(
				"直播转点播", 4), AAC_PLAY("AAC播放", 5);

		private String des;
		private int type;

		private CurrentPlayType(String des, int type) {
			this.des = des;
			this.type = type;
		}

		public String getDes() {
			return this.des;
		}

		public int getType() {
			return this.type;
		}
	}

}
