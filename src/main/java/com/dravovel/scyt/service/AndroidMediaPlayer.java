/*
 * Wraps one shared Vitamio MediaPlayer behind a lazily created singleton that plays a stream from
 * a URL. Play resets the player and starts asynchronous preparation, and the prepared listener
 * then calls start, so sound begins only after that callback. The public state field records the
 * last requested action using the NULL, PLAY, PAUSE and STOP codes.
 */
package com.dravovel.scyt.service;

import android.content.Context;

import com.dravovel.scyt.customLog.MyLog;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;

public class AndroidMediaPlayer {
	private static AndroidMediaPlayer instance;
	private MediaPlayer mediaPlayer;
	public String url;
	public Context context;
	public int state = NULL;
	/**
	 * Private, so instances come only from CreatePlayer.
	 */
	private AndroidMediaPlayer(Context context) {
		this.context = context;
		mediaPlayer = new MediaPlayer(context);
		mediaPlayer
				.setOnPreparedListener(mOnPreparedListener);
		mediaPlayer
				.setOnCompletionListener(mOnCompletionListener);
	}

	/**
	 * These local state codes are separate from the PlayerConstant codes, where PLAY is 20.
	 */
	static final int NULL = 0;
	static final int PLAY = 1;
	static final int PAUSE = 2;
	static final int STOP = 3;
	/**
	 * Only the first caller's context is kept, and later calls return the existing player without
	 * using their argument.
	 */
	public static AndroidMediaPlayer CreatePlayer(Context context) {
		if (instance == null) {
			instance = new AndroidMediaPlayer(context);
		}
		return instance;
	}

	public void Play(String Url) {
		state = PLAY;
		// Reset returns the player to idle so that a new data source can be set while an earlier
		// stream is loaded.
		mediaPlayer.reset();
		mediaPlayer.setAdaptiveStream(true);
		try {
			MyLog.i("server_port", "AndroidMediaPlayer>>>url>>>"+Url);
			mediaPlayer.setDataSource(Url);
			// Returns at once, and state already reads PLAY while preparation runs.
			mediaPlayer.prepareAsync();

		} catch (IllegalArgumentException e) {
			onPlayFailed(e);
			
		} catch (SecurityException e) {
			onPlayFailed(e);
			
		} catch (IllegalStateException e) {
			onPlayFailed(e);
			
		} catch (IOException e) {
			onPlayFailed(e);
			
		}
	}

	/**
	 * Each setup exception ends here and sets state back to NULL.
	 */
	private void onPlayFailed(Exception e) {
		state = NULL;
		MyLog.i("server_port", "AndroidMediaPlayer>>>play failed>>>" + e);
	}

	public void Pause() {
		state = PAUSE;
		mediaPlayer.pause();
	}

	public int getState() {
		return state;
	}

	public void Stop() {
		state = STOP;
		mediaPlayer.stop();
	}

	/**
	 * Leaves state unchanged and is called from the prepared callback.
	 */
	public void start() {
		mediaPlayer.start();
	}

	// 当流媒体缓存就绪时触发
	MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			start();
		}
	};

	// 当流媒体播放完成
	MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {

		}
	};
}
