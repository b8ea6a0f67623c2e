/*
 * Starts playback and opens the play page. playSongs and playZhiBo each wrap the update of the
 * global now-playing state in an apply task, then call play, which first checks device state. For
 * the phone-local device, play asks MyPlayer to play and, depending on the returned code, runs
 * apply at once, after a reminder dialog, or only if the user confirms. For any other device it
 * sends the url to that device on a background task and runs apply only if the device accepts.
 * blurBmp is a separate helper for the play page background.
 */
package com.dravovel.scyt.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dravovel.scyt.R;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.dialog.FlowRemindDialog;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;

import java.util.List;

/**
 * 播放页工具类
 */
public class PlayUtil {

	/**
	 * 播放页背景的模糊图：先缩小再放大回原尺寸（盒式平均），得到一张模糊的新位图
	 */
	public static Bitmap blurBmp(Context context, Bitmap bmp) {
		if (bmp == null) {
			return null;
		}
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		// Each side shrinks by 8, never below 1 pixel, and filtered scaling back up blurs the
		// image. Example: 400x300 becomes 50x37, then 400x300 again.
		int sw = Math.max(1, w / 8);
		int sh = Math.max(1, h / 8);
		Bitmap small = Bitmap.createScaledBitmap(bmp, sw, sh, true);
		return Bitmap.createScaledBitmap(small, w, h, true);
	}

	/**
	 * 播放歌单中第 pos 首：当前设备为“手机播放”时由手机播放（非 WIFI 按设置提示或询问），
	 * 否则交给云听宝；开始播放后进入播放页。
	 */
	public static void playSongs(final Activity activity, final List<SingleSong> songs, final int pos,
			final String columnId, final String columnName, final String logo) {
		// A null list or an out-of-range position does nothing.
		if (songs == null || pos < 0 || pos >= songs.size()) {
			return;
		}
		final SingleSong song = songs.get(pos);
		// Runs only when play lets playback go ahead; it publishes the list and the current song
		// to Constants, then opens the play page.
		Runnable apply = new Runnable() {
			@Override
			public void run() {
				// The caller's songs are copied into Constants.curSongList, so later changes to
				// the caller's list object do not alter it.
				Constants.curSongList.clear();
				Constants.curSongList.addAll(songs);
				Constants.curSong = song;
				Constants.curColumnId = columnId;
				Constants.curColumnName = columnName;
				Constants.curProCode = song.getProviderCode();
				Constants.curProName = song.getProviderName();
				Constants.curPlayLogo = logo;
				Constants.curSongUrl = song.getPlayUrl();
				Constants.curSongName = song.getSongName();
				// On the local device, MyPlayer is called again with last argument 1 after the
				// globals are set.
				if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil.getInstance(activity).getCurDeviceId())) {
					MyPlayer.getInstance(activity).mPlay(51, PlayRuntimeVariable.CurrentPlayType.ON_DEMAND, "", 1);
				}
				GoToPlayPageUtil.gotoPlayPage(activity);
			}
		};
		play(activity, PlayRuntimeVariable.CurrentPlayType.ON_DEMAND, 51, song.getPlayUrl(), apply);
	}

	/** 播放直播台，规则同 playSongs */
	public static void playZhiBo(final Activity activity, final ZhiBo zhibo) {
		if (zhibo == null) {
			return;
		}
		Runnable apply = new Runnable() {
			@Override
			public void run() {
				Constants.curZhiBo = zhibo;
				// For live channels the column id is fixed to "-1".
				Constants.curColumnId = "-1";
				Constants.curColumnName = zhibo.getName();
				Constants.curProCode = zhibo.getProviderCode();
				Constants.curProName = zhibo.getProviderName();
				Constants.curPlayLogo = zhibo.getLogoUrl();
				Constants.curSongUrl = zhibo.getPlayUrl();
				Constants.curSongName = zhibo.getName();
				if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil.getInstance(activity).getCurDeviceId())) {
					MyPlayer.getInstance(activity).mPlay(50, PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);
				}
				GoToPlayPageUtil.gotoPlayPage(activity);
			}
		};
		play(activity, PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, 50, zhibo.getPlayUrl(), apply);
	}

	private static void play(final Activity activity, PlayRuntimeVariable.CurrentPlayType type, int mode,
			final String url, final Runnable apply) {
		// If the device check fails, play returns without running apply.
		if (!DeviceState.isDeviceState(activity)) {
			return;
		}
		if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil.getInstance(activity).getCurDeviceId())) {
			// 0 runs apply at once; 1 shows a reminder dialog and still runs apply; 2 runs apply
			// only if the user answers yes; any other code does nothing.
			switch (MyPlayer.getInstance(activity).mPlay(mode, type, "", activity)) {
			case 0:
				apply.run();
				break;
			case 1:
				new FlowRemindDialog(activity, R.style.remind_DialogTheme, 1).show();
				apply.run();
				break;
			case 2:
				final FlowRemindDialog dialog = new FlowRemindDialog(activity, R.style.remind_DialogTheme, 0);
				dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
					@Override
					public void SetClick(boolean isYes) {
						if (isYes) {
							apply.run();
						}
						// The dialog closes whichever answer is given.
						dialog.cancel();
					}
				});
				dialog.show();
				break;
			default:
				break;
			}
		} else {
			// Read on the UI thread and captured, so the background call targets the device chosen
			// when play was called.
			final String deviceId = DeviceUtil.getInstance(activity).getCurDeviceId();
			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... params) {
					// Runs off the UI thread; onPostExecute then runs apply or shows the error on
					// the UI thread.
					return DeviceControlImpl.getInstance(deviceId).play(url);
				}

				@Override
				protected void onPostExecute(Boolean ok) {
					if (ok) {
						apply.run();
					} else {
						DialogShow.showMessage(activity, "播放失败");
					}
				}
			}.execute();
		}
	}
}
