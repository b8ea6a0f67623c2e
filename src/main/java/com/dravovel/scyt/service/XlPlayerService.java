/*
 * Plays audio on command from broadcasts. A receiver registered in onStart takes play, stop,
 * pause, mute, unmute and seek requests and drives either an HLS player, for URLs ending in m3u8,
 * or a MediaPlayer for all other sources. MyHandler turns state changes into broadcasts back to
 * the sender, and a timer task broadcasts position and duration while a local or on-demand track
 * plays. Play state is shared through the static fields of PlayRuntimeVariable and the static
 * flags isRun and istimer, which the receiver, handler, timer thread and player callbacks all read
 * and write. onCreate must run before any command is handled, because every path posts to handler.
 */
package com.dravovel.scyt.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class XlPlayerService extends Service {
	private AudioManager mAm;
	private MyOnAudioFocusChangeListener mListener;
	private MediaPlayer mediaPlayer;
	/**
	 * Starts empty rather than null, so isHls and equals can run before anything has played;
	 * isHls("") returns false.
	 */
	private String curPlayUrl = "";
	private PlayStatesListener receiver;
	private MyHandler handler;
	private Intent broadcastIntent;
	private AndroidMediaPlayer hlsPlayer;
	Timer mTimer = new Timer();
	/**
	 * Gates the progress task. It is static, so it is shared by every instance of the service.
	 */
	public static Boolean isRun = true;
	/**
	 * Records that mTimerTask is scheduled, because a TimerTask can be scheduled only once.
	 * onDestroy clears it.
	 */
	public static Boolean istimer = false;

	/**
	 * Runs on the Timer thread every 50 ms with fixed delay, but sleeps 500 ms each run, so a
	 * broadcast goes out about every 550 ms. mediaPlayer is copied to a local first so that a
	 * concurrent release cannot null it between the checks, and the IllegalStateException from a
	 * player released in the meantime is swallowed.
	 */
	TimerTask mTimerTask = new TimerTask() {
		@Override
		public void run() {
			if (isRun == true) {
				try {
					Thread.sleep(500);
					MediaPlayer player = mediaPlayer;
					if (player != null && player.isPlaying()) {
						if (PlayRuntimeVariable.currentPlayType == PlayRuntimeVariable.CurrentPlayType.LOCAL
								|| PlayRuntimeVariable.currentPlayType == PlayRuntimeVariable.CurrentPlayType.ON_DEMAND) {
							// MediaPlayer reports both values in milliseconds, and they are sent
							// as decimal strings.
							int position = player.getCurrentPosition();
							int total = player.getDuration();
							Intent intent = new Intent(
									"sc_com.hzlh.player.progress");
							Bundle bundle = new Bundle();
							bundle.putString("sc_position",
									position + "");
							bundle.putString("sc_total", total + "");
							intent.putExtras(bundle);
							sendBroadcast(intent);
						}
					}
				} catch (IllegalStateException e) {
				} catch (InterruptedException e) {
				}
			}
		}
	};
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void onStart(Intent intent, int startId) {
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		receiver = new PlayStatesListener();
		IntentFilter filter = new IntentFilter();
		filter.addAction("sc_broadcast.originator.playpage");
		// RECEIVER_NOT_EXPORTED exists only from API 33. It limits the receiver to broadcasts from
		// this app. Before that, the app's own signature permission does.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter, "com.dravovel.scyt.permission.PLAY_PAGE", null);
		}
		mAm = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	public void onCreate() {
		// onCreate runs on the main thread, so every handler message, including each player
		// release it performs, is processed on the main looper.
		handler = new MyHandler();
	}

	/**
	 * Tears down the current playback before starting a new one. isRun is set to false while it
	 * does this so that no progress is broadcast, then the URL's extension picks HLS or
	 * MediaPlayer.
	 */
	private void start(String playurl) {
		curPlayUrl = playurl;
		if (mediaPlayer != null) {
			isRun = false;
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			} catch (Exception e) {
				// An exception thrown by stop skips the release and the nulling that follow it; it
				// is only logged.
				Log.e("dbg_20150616", "XPlayerService.start==" + e);
			}

		}
		if (hlsPlayer != null) {
			isRun = false;
			System.out.println("playUrl>>>播放直播>>>" + hlsPlayer.getState());
			if (hlsPlayer.getState() == 1) {
				hlsPlayer.Pause();
			}
		}
		if (isHls(curPlayUrl)) {
			System.out.println("playUrl>>>播放直播");
			isRun = true;
			hlsPlayer = AndroidMediaPlayer
					.CreatePlayer(this);
			hlsPlayer.Play(curPlayUrl);
			// HLS announces PLAY at once, while the MediaPlayer path waits for onPrepared.
			handler.sendEmptyMessage(PlayerConstant.PLAY);
		} else {
			isRun = true;
			playDemandMusic(curPlayUrl);
		}
	}

	/**
	 * Records the given status and broadcasts STOP. HLS is paused, while the MediaPlayer release
	 * is only queued on the handler, so it runs after the current call returns.
	 */
	private void stopplay(int curPlayStatus) {

		PlayRuntimeVariable.curPlayStatus = curPlayStatus;

		handler.sendEmptyMessage(PlayerConstant.STOP);

		if (isHls(curPlayUrl)) {
			if (hlsPlayer != null)
				hlsPlayer.Pause();
		} else {
			if (mediaPlayer != null) {
				handler.sendEmptyMessage(PlayerConstant.ONDEMAND_RELEASE);
			}

		}

	}

	/**
	 * Compares the text after the last dot. "a/live.m3u8" and "a/live.M3U8" give true,
	 * "a/live.m3u8?t=1" gives "m3u8?t=1" and false, and a URL with no dot is compared whole. A
	 * null url throws.
	 */
	public boolean isHls(String url) {
		boolean isHls = false;

		String fileExt = url.substring(url.lastIndexOf(".") + 1);
		if ("m3u8".equalsIgnoreCase(fileExt)) {
			isHls = true;
		}
		return isHls;
	}

	private void demandSourceFailed() {
		// The release is queued ahead of the STOP broadcast.
		handler.sendEmptyMessage(PlayerConstant.ONDEMAND_RELEASE);
		handler.sendEmptyMessage(PlayerConstant.STOP);
	}

	private void playDemandMusic(String val) {
		// A paused player resumes in place instead of being rebuilt.
		if ((mediaPlayer != null)
				&& (PlayRuntimeVariable.curPlayStatus == PlayerConstant.PLAY_STATUS_PAUSE)) {

			mediaPlayer.start();

		} else {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}

			// A null URL returns before any listener is attached, leaving mediaPlayer null.
			if (val == null) {
				return;
			}
			Uri myUri = Uri.parse(val);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			try {
				try {
					// Only plain http strings go straight to the player. Every other scheme, such
					// as content, file or https, goes through the Uri with this context.
					if (val.startsWith("http://")) {
						mediaPlayer.setDataSource(val);
					} else {
						mediaPlayer.setDataSource(this, myUri);
					}
					// Returns at once; playback begins in onPrepared. Any pending timeout is
					// removed first so that only one 60-second release is ever queued.
					mediaPlayer.prepareAsync();
					// 60秒内未准备好则释放播放器
					if (handler != null) {
						if (handler
								.hasMessages(PlayerConstant.ONDEMAND_RELEASE)) {
							handler.removeMessages(PlayerConstant.ONDEMAND_RELEASE);
						}
						handler.sendEmptyMessageDelayed(
								PlayerConstant.ONDEMAND_RELEASE, 60000);
					}
				} catch (IllegalArgumentException e) {
					// Because the release here is only queued, mediaPlayer is still non-null when
					// the listeners below are attached.
					demandSourceFailed();
				}
			} catch (SecurityException e) {
				demandSourceFailed();
			} catch (IllegalStateException e) {
				demandSourceFailed();
			} catch (IOException e) {
				demandSourceFailed();
			}
		}
		mediaPlayer
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					public void onPrepared(MediaPlayer mp) {
						Log.i("dbg_20141216", "OnPreparedListener.onPrepared() call");
						// Checked because the 60-second release or onError may already have nulled
						// mediaPlayer.
						if (mediaPlayer != null) {
							mediaPlayer.start();
						}
						if (PlayRuntimeVariable.currentPlayType == PlayRuntimeVariable.CurrentPlayType.LOCAL
								|| PlayRuntimeVariable.currentPlayType == PlayRuntimeVariable.CurrentPlayType.ON_DEMAND) {
							isRun = true;
							// Only the first prepare schedules the task; later prepares just set
							// isRun to turn the broadcasts back on.
							if (istimer == false) {
								istimer = true;
								mTimer.schedule(mTimerTask, 0L, 50L); // 每50ms调度一次
							}

						}

						handler.sendEmptyMessage(PlayerConstant.PLAY);
						if (handler != null) {
							if (handler
									.hasMessages(PlayerConstant.ONDEMAND_RELEASE)) {
								handler.removeMessages(PlayerConstant.ONDEMAND_RELEASE);
							}
						}
					}
				});
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// Signals the end of the track on the playlist action; the service does
						// not choose another track itself.
						Intent intent = new Intent(
								"sc_broadcast.originator.playlist");
						sendBroadcast(intent);
					}
				});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {

				// Releases the player and reports STOP. isRun stays true, but the timer skips a
				// null player.
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
					Log.i("error", "onError  2");
				}

				handler.sendEmptyMessage(PlayerConstant.STOP);

				return false;
			}
		});
		mediaPlayer
				.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(MediaPlayer mp, int percent) {

					}
				});

		mediaPlayer
				.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					public void onVideoSizeChanged(MediaPlayer mp, int width,
							int height) {
					}
				});
		mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				Log.i("dbg_20141216","what=="+ what +"||extra=="+extra);
				return false;
			}
		});

	}

	@Override
	public void onDestroy() {
		// The order matters. Cancelling the Timer stops the progress thread, stopplay broadcasts
		// STOP, the queued release is dropped, and then the player is stopped and released
		// directly.
		super.onDestroy();
		mTimer.cancel();
		// Cleared so that a new instance, with its own Timer and task, can schedule again.
		istimer = false;
		stopplay(PlayerConstant.PLAY_STATUS_OFF);
		if (handler != null) {
			// This also drops the release message that stopplay just posted, so the on-demand
			// player is released directly below.
			if (handler.hasMessages(PlayerConstant.ONDEMAND_RELEASE)) {
				handler.removeMessages(PlayerConstant.ONDEMAND_RELEASE);
			}
		}
		unregisterReceiver(receiver);

		// Already set by stopplay; it is set again after the receiver is gone.
		PlayRuntimeVariable.curPlayStatus = PlayerConstant.PLAY_STATUS_OFF;
		if (isHls(curPlayUrl)) {
			if (hlsPlayer != null) {
				hlsPlayer.Stop();
			}
		} else {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * ONDEMAND_RELEASE frees the MediaPlayer. STOP, PAUSE, PLAY and 50 are each forwarded as a map
	 * on the XPlayerService action.
	 */
	class MyHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// HashMap is Serializable, so putExtra stores it as a Serializable extra, and
			// receivers cast it back.
			HashMap<String, Object> map = new HashMap<String, Object>();

			switch (msg.what) {

			case PlayerConstant.ONDEMAND_RELEASE:
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
				break;
			case PlayerConstant.STOP:
				map.put("sc_play_states", PlayerConstant.STOP);
				map.put("sc_update_flag", false);
				broadcastIntent = new Intent(
						"sc_broadcast.originator.XPlayerService");
				broadcastIntent.putExtra("sc_broadcast_key", map);
				sendBroadcast(broadcastIntent);
				break;

			case PlayerConstant.PAUSE:
				map.put("sc_play_states", PlayerConstant.PAUSE);
				map.put("sc_update_flag", false);
				broadcastIntent = new Intent(
						"sc_broadcast.originator.XPlayerService");
				broadcastIntent.putExtra("sc_broadcast_key", map);
				sendBroadcast(broadcastIntent);
				break;

			case PlayerConstant.PLAY:
				map.put("sc_play_states", PlayerConstant.PLAY);
				// Only PLAY sets the update flag to true and carries the current URL.
				map.put("sc_update_flag", true);
				map.put("url", curPlayUrl);
				broadcastIntent = new Intent(
						"sc_broadcast.originator.XPlayerService");
				broadcastIntent.putExtra("sc_broadcast_key", map);
				sendBroadcast(broadcastIntent);
				break;

			case 50:
				map.put("sc_play_states", 50);
				map.put("sc_update_flag", false);
				broadcastIntent = new Intent(
						"sc_broadcast.originator.XPlayerService");
				broadcastIntent.putExtra("sc_broadcast_key", map);
				sendBroadcast(broadcastIntent);
				break;
			default:
				break;
			}
		}
	};

	private class MyOnAudioFocusChangeListener implements
			AudioManager.OnAudioFocusChangeListener {

		/**
		 * Only prints the change, so losing focus does not pause playback.
		 */
		public void onAudioFocusChange(int focusChange) {
			System.out.println("focusChange=" + focusChange);
		}
	}

	private class PlayStatesListener extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			synchronized (this) {
				// Expects the sender to put a HashMap under sc_broadcast_key, in the same shape
				// MyHandler builds.
				Map<String, Object> map = (HashMap<String, Object>) intent
						.getExtras().get("sc_broadcast_key");
				Object obj = map.get("sc_play_states");
				if (obj != null) {
					Integer state = (Integer) obj;
					String playUrl = "";
					switch (state) {
					case PlayerConstant.PLAY:

						System.out.println("播放>>>>");
						// 判断当前播放还是重新播放列表数据
						playUrl = String.valueOf(map.get("url"));
						// This resumes in place only for a paused, non-live track with the same
						// URL. A same URL that is neither paused nor stopped starts nothing, though
						// the status below still becomes 1.
						if (playUrl.equals(curPlayUrl)
								&& PlayRuntimeVariable.currentPlayType != PlayRuntimeVariable.CurrentPlayType.LIVE
								&& PlayRuntimeVariable.currentPlayType != PlayRuntimeVariable.CurrentPlayType.AAC_PLAY
								&& PlayRuntimeVariable.curPlayStatus == PlayerConstant.PLAY_STATUS_PAUSE
								&& mediaPlayer != null) {
							System.out.println("播放>>>>mediaPlayer");
							mediaPlayer.start();
							handler.sendEmptyMessage(PlayerConstant.PLAY);

						} else {

							System.out.println("playUrl ==curPlayUrl>>>"
									+ playUrl + "///" + curPlayUrl);
							// Reached for a new URL, or for the same URL when the first test
							// failed. For example, a paused live stream with the same URL fails
							// the LIVE test, matches here while paused, and is rebuilt by start.
							if (curPlayUrl.equals(playUrl)) {
								System.out.println("playUrl>>>");
								if (PlayRuntimeVariable.curPlayStatus == PlayerConstant.PLAY_STATUS_PAUSE
										|| PlayRuntimeVariable.curPlayStatus == PlayerConstant.PLAY_STATUS_OFF) {
									System.out.println("playUrl>>>暂停的，开始播放");
									curPlayUrl = playUrl;
									start(curPlayUrl);
								}
							} else {
								curPlayUrl = playUrl;
								start(curPlayUrl);
							}

						}
						PlayRuntimeVariable.curPlayStatus = PlayerConstant.PLAY_STATUS_ON;
						break;
					case PlayerConstant.STOP:
						stopplay(PlayerConstant.PLAY_STATUS_OFF);
						break;
					// Pauses whichever player the URL selects, then records and broadcasts PAUSE
					// even if no player exists.
					case PlayerConstant.PAUSE:
						System.out.println("暂停》》》》");
						Log.i("dbg_20141224","33==XPlayerService.pause");
						if (isHls(curPlayUrl)) {
							if (hlsPlayer != null) {
								hlsPlayer.Pause();
							}
						} else {
							if (mediaPlayer != null)
								mediaPlayer.pause();
						}

						PlayRuntimeVariable.curPlayStatus = PlayerConstant.PLAY_STATUS_PAUSE;
						handler.sendEmptyMessage(PlayerConstant.PAUSE);
						break;

					// phone_curPlayStatus remembers who paused the track. It is 0 when this mute
					// paused it and 1 when it was already paused. For example, a playing track
					// muted gets 0, and unmute plays it and sets 1. A paused track muted gets 1,
					// and unmute leaves it paused and resets it to 0.
					case PlayerConstant.MUTE:
						System.out.println("静音》》》取消静音");
						if (PlayRuntimeVariable.curPlayStatus != PlayerConstant.PLAY_STATUS_PAUSE) {

						if (isHls(curPlayUrl)) {
							if (hlsPlayer != null) {
								hlsPlayer.Pause();
							}
						} else {
							if (mediaPlayer != null)
								mediaPlayer.pause();
						}

							PlayRuntimeVariable.curPlayStatus = PlayerConstant.PLAY_STATUS_PAUSE;
							PlayRuntimeVariable.phone_curPlayStatus = 0;
							handler.sendEmptyMessage(PlayerConstant.PAUSE);
						} else {
							System.out.println("静音》》》音乐已经处于暂停状态");
							PlayRuntimeVariable.phone_curPlayStatus = 1;
						}
						break;
					case PlayerConstant.UNMUTE:
						if (PlayRuntimeVariable.phone_curPlayStatus == 0) {
							if (isHls(curPlayUrl)) {
								if (hlsPlayer != null) {
									// HLS resumes by playing the URL again, since start only ever
									// pauses it.
									hlsPlayer.Play(curPlayUrl);
								}
							} else {
								if (mediaPlayer != null)
									mediaPlayer.start();
							}
							PlayRuntimeVariable.curPlayStatus = PlayerConstant.PLAY_STATUS_ON;
							PlayRuntimeVariable.phone_curPlayStatus = 1;
							handler.sendEmptyMessage(PlayerConstant.PLAY);
						} else {
							System.out.println("取消静音》》》音乐原本处于暂停状态");
							PlayRuntimeVariable.phone_curPlayStatus = 0;
						}
						break;
					// sc_position is a percentage, as a decimal string. With a duration of 200000
					// ms and a value of 25, the seek goes to 50000 ms. The int product stays in
					// range for durations up to 21474836 ms at 100.
					case PlayerConstant.PLAY_SEEKTO:
						System.out.println("快进快退>>>>");
						Object obj2 = map.get("sc_position");
						if (obj2 != null && !"".equals(obj2)) {
							int procent = Integer.valueOf(obj2.toString());
							if (PlayRuntimeVariable.currentPlayType != PlayRuntimeVariable.CurrentPlayType.LIVE
									&& PlayRuntimeVariable.currentPlayType != PlayRuntimeVariable.CurrentPlayType.AAC_PLAY
									&& mediaPlayer != null) {
								int curPosition = mediaPlayer.getDuration()
										* procent / 100;
								mediaPlayer.seekTo(curPosition);
							}
						}
						// After a seek, a paused track resumes and reports PLAY. This test leaves
						// out LIVE but not AAC_PLAY.
						if (PlayRuntimeVariable.currentPlayType != PlayRuntimeVariable.CurrentPlayType.LIVE
								&& PlayRuntimeVariable.curPlayStatus == PlayerConstant.PLAY_STATUS_PAUSE
								&& mediaPlayer != null) {
							System.out.println("快进快退后播放");
							mediaPlayer.start();
							handler.sendEmptyMessage(PlayerConstant.PLAY);
						}
						break;
					default:
						break;
					}

				}
			}
		}
	}

	/**
	 * Broadcasts the pause command on the music service command action, for another player that
	 * listens for it.
	 */
	private void pauseMusic() {
		Intent i = new Intent();
		i.setAction("com.android.music.musicservicecommand.pause");
		i.putExtra("command", "pause");
		sendBroadcast(i);
	}

	/**
	 * Requests focus only when not paused, and asks other players to pause only if focus is
	 * granted. It reads mAm, so onStart must have run.
	 */
	private void stopOtherMusic() {

		if (PlayRuntimeVariable.curPlayStatus != PlayerConstant.PLAY_STATUS_PAUSE) {
			int result = mAm.requestAudioFocus(mListener,
					AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
			if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
				System.out.println("AudioManager.AUDIOFOCUS_REQUEST_GRANTED");
				System.out.println("暂停其他音乐播放");
				pauseMusic();
			}
		}
	}
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

}
