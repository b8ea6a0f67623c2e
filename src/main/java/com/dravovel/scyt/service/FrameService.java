/*
 * Keeps a shared, static list of playback devices and broadcasts changes to the rest of the app.
 * The list holds the phone's own player plus networked sound boxes reported through a
 * DeviceInfoListener, and each entry is marked online or offline by its last-seen time. The
 * service also tracks the phone's playback state from player broadcasts and republishes it as a
 * SoundBoxInfo snapshot while the phone is the selected device. onCreate runs OnStartApp, which
 * starts a 1 s thread that keeps the local entry fresh and a 3 s thread that marks stale devices
 * offline and keeps the saved device id in SharedPreferences. Static helpers reach the service
 * through fsInstants, so they need onCreate to have run first.
 */
package com.dravovel.scyt.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.hzlh.cloudbox.deviceinfo.DeviceInfoListener;
import com.hzlh.cloudbox.model.SoundBoxInfo;
import com.hzlh.cloudbox.model.SoundBoxState;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.user_action.UserBehaviourHttp;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class FrameService extends Service {

	private static final String TAG = "FrameService";
	// 设备列表信息
	public static List<DeviceDisplay> deviceList = Collections
			.synchronizedList(new ArrayList<DeviceDisplay>());
	/**
	 * Latest SoundBoxInfo per device id, in first-seen order; a newer report replaces the older
	 * one at the same index.
	 */
	public static List<SoundBoxInfo> playInfoList = new ArrayList<SoundBoxInfo>();
	/**
	 * Set at the start of OnStartApp; sendDeviceIntent, sendDeviceListIntent and the player calls
	 * dereference it.
	 */
	public static FrameService fsInstants = null;
	/**
	 * Starts empty. After a play-state broadcast it holds "PLAYING", "PAUSED_PLAYBACK", or "" for
	 * codes that are not handled. The republish thread copies it into the snapshot.
	 */
	public static String playState = "";
	private String currentPlayState = "";
	/**
	 * Progress in whole seconds, kept as strings. LocalPlayProgressListener writes them, STOP
	 * resets them to "0", and the republish thread reads them.
	 */
	private String position = "0";
	private String total = "0";
	/**
	 * Becomes true when the first republish thread starts, so later state broadcasts do not start
	 * another; onDestroy clears it to end that loop.
	 */
	private volatile boolean isUpdate = false;
	/** Set at destroy; the timer and compare threads end with it. */
	private volatile boolean isDestroyed = false;
	/**
	 * Current device id as last read by handleDeviceInfo.
	 */
	private String devid;
	private WifiManager.MulticastLock multicastLock;

	private LocalPlayStatesListener uiStateReceiver; // 播放状态广播
	private LocalPlayProgressListener progressReceiver; // 播放进度广播
	private PlayListListener playListReceiver;
	private DeviceInfoListener device;
	private DeviceInfoListener.MDeviceListener devListener;
	private TelephonyManager mTelephonyMgr;

	/**
	 * One snapshot object shared by the state receiver and the republish thread; the same instance
	 * is sent in every info broadcast.
	 */
	private SoundBoxInfo soundbox = new SoundBoxInfo();
	/**
	 * URL that opened the current behaviour-log session; a PLAY with a different URL counts as a
	 * new track.
	 */
	private String curPlayUrl = "";

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can be started but not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		OnStartApp();
	}

	protected void OnStartApp() {
		// Must be set before the threads and receivers start, because they reach the service
		// through this static field.
		fsInstants = this;
		// Android Wi-Fi drops multicast packets unless a multicast lock is held; the lock is taken
		// before startTimer creates the DeviceInfoListener.
		allowMulticast();
		startTimer();
		registerLocalBroadcasr();
		registerProgressBroadcast();
		registerPlayListBroadcast();
		updateGallery();
	}

	/**
	 * Description: 启动计时器
	 */
	public void startTimer() {
		// Created here and closed in onDestroy through closeAll.
		device = new DeviceInfoListener(this);
		// Every second, makes sure the local entry exists and stamps it with the current time, so
		// the 5000 ms check in CompareCoudBoxThread keeps it online.
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (!isDestroyed) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					int localIndx = -1;
					// If several entries match, the last one wins; localIndx stays -1 when none
					// matches.
					for (int i = 0; i < deviceList.size(); i++) {
						if ("localplayer".equals(deviceList.get(i)
								.getDevice().getDeviceid())) {
							localIndx = i;
						}
					}
					if (localIndx == -1) {
						// Placeholder state for the phone, with empty fields. addSoundStateInList
						// puts a new local entry at index 0.
						SoundBoxState sbs = new SoundBoxState();
						sbs.setDeviceid(Constants.LOCAL_PLAY_FLAG);
						sbs.setDeviceName("手机播放");
						sbs.setFeatures("");
						sbs.setHwvers("");
						sbs.setIpaddr("");
						sbs.setLastTimes(System.currentTimeMillis());
						sbs.setModel("");
						sbs.setPort("");
						sbs.setProtovers("");
						sbs.setSoftvers("");
						sbs.setWifi("");
						addSoundStateInList(sbs, false);
					} else {
						deviceList.get(localIndx).setOffLine(false);
						deviceList.get(localIndx).getDevice()
								.setLastTimes(System.currentTimeMillis());
						addSoundStateInList(deviceList.get(localIndx).getDevice(),
								false);
					}
				}
			}
		});
		t.start();
		// For a device info report, refreshes matching entries' timestamps, stores the info,
		// forwards it if it belongs to the current remote device, and always sends the countdown
		// broadcast.
		devListener = new DeviceInfoListener.MDeviceListener() {
			@Override
			public void retDeviceInfo(SoundBoxInfo info) {
				for (int i = 0; i < deviceList.size(); i++) {
					if (deviceList.get(i).getDevice().getDeviceid()
							.equals(info.getDeviceid())) {
						deviceList.get(i).getDevice()
								.setLastTimes(System.currentTimeMillis());
					}
				}
				addSoundInfoInList(info);
				handleDeviceInfo(info);
				sendCutDownIntent(info);
			}

			@Override
			public void retDeviceState(SoundBoxState st) {
				// A state report creates or refreshes the entry as online.
				addSoundStateInList(st, false);
			}

		};
		device.setListener(devListener);
		// Started after the listener is set, so the list it checks is already being filled.
		CompareCoudBoxThread cct = new CompareCoudBoxThread();
		cct.start();
	}

	public void handleDeviceInfo(SoundBoxInfo info) {
		// Forwards only when the current device is a remote box, its id matches the report and it
		// has a non-empty current URL; the phone's own state goes out through the republish thread
		// instead.
		devid = DeviceUtil.getInstance(fsInstants).getCurDeviceId();
		if (info != null && info.getDeviceid() != null){
			if (!devid.equals(Constants.LOCAL_PLAY_FLAG) && devid.equals(info.getDeviceid())) {
				if (StringUtils.isNotEmpty(info.getCurrUrl())) {
					sendPlayState();
					sendInfoIntent(info);
				}
			}
		}
	}

	public void handleDeviceState(SoundBoxState state) {
	}

	@Override
	public void onDestroy() {
		// The flags end the loops at their next check, after the current 1 s, 1.5 s or 3 s sleep.
		// The three receivers unregistered here are the ones OnStartApp registered.
		isUpdate = false;
		isDestroyed = true;
		unregisterReceiver(uiStateReceiver);
		unregisterReceiver(progressReceiver);
		unregisterReceiver(playListReceiver);
		device.closeAll();
		super.onDestroy();

	}

	/**
	 * Description:设置组播锁
	 */
	private void allowMulticast() {
		WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		multicastLock = manager.createMulticastLock("multicast.test");
		multicastLock.acquire();

	}

	/**
	 * Description: 发送用户返回的SoundBoxInfo参数 参数: sbInfo
	 */
	private synchronized void sendInfoIntent(SoundBoxInfo sbInfo) {
		// setPackage limits delivery to this app. The method is synchronized because both the
		// state receiver and the republish thread call it.
		Intent infoIntent = new Intent("scyt_android.playmsg.info");
		infoIntent.setPackage(getPackageName());
		infoIntent.putExtra("info", sbInfo);
		getApplicationContext().sendBroadcast(infoIntent);
	}

	/**
	 * Description: 发送定时关机倒计时广播
	 * 
	 * @param soundbox
	 */
	private void sendCutDownIntent(SoundBoxInfo soundbox) {
		// Empty strings become 0, and non-numeric text makes Integer.valueOf throw
		// NumberFormatException. For example, remaining "120" and power-off "600" give curTime 120
		// and totalTime 600.
		int curTime = 0;
		if (StringUtils.isNotEmpty(soundbox.getRemainingTime())) {
			curTime = Integer.valueOf(soundbox.getRemainingTime());
		}
		int totalTime = 0;
		if (StringUtils.isNotEmpty(soundbox.getPowerOffTime())) {
			totalTime = Integer.valueOf(soundbox.getPowerOffTime());
		}
		Intent infoIntent = new Intent("android.cutdowntime.info");
		infoIntent.setPackage(getPackageName());
		infoIntent.putExtra("curTime", curTime);
		infoIntent.putExtra("totalTime", totalTime);
		infoIntent.putExtra("deviceId", soundbox.getDeviceid());
		sendBroadcast(infoIntent);
	}

	private void sendPlayState() {
		// Has no extras; it only signals that the play state changed.
		Intent infoIntent = new Intent("cloundbox.play.state");
		infoIntent.setPackage(getPackageName());
		getApplicationContext().sendBroadcast(infoIntent);
	}

	/**
	 * Description:将info加入列表 参数: @param info
	 */
	private void addSoundInfoInList(SoundBoxInfo info) {
		// If ids repeat, the last match wins. Example: with [A, B], info for B replaces index 1,
		// while info for C is appended at index 2.
		int index = -1;
		if (playInfoList.size() > 0) {
			for (int i = 0; i < playInfoList.size(); i++) {
				if (playInfoList.get(i).getDeviceid()
						.equals(info.getDeviceid())) {
					index = i;
				}
			}
		}
		if (index != -1) {
			playInfoList.remove(index);
			playInfoList.add(index, info);
		} else {
			playInfoList.add(info);
		}
	}

	/**
	 * Description:将设备状态信息保存至列表中 参数: @param state
	 */
	public static synchronized void addSoundStateInList(SoundBoxState state,
			boolean isOffLine) {
		// Static synchronized, so calls from the 1 s thread and from listener callbacks run one at
		// a time.
		int index = -1;
		if (deviceList.size() > 0) {
			for (int i = 0; i < deviceList.size(); i++) {
				if (deviceList.get(i).getDevice().getDeviceid()
						.equals(state.getDeviceid())) {
					index = i;
				}
			}
		}
		// A new DeviceDisplay is built from this state and carries this timestamp; an existing
		// entry gets a fresh time a few lines below.
		long lastTimes = System.currentTimeMillis();
		state.setLastTimes(lastTimes);
		// 刷新设备状态
		if (index != -1) {
			// Every update clears the current flag and sets offline from the argument.
			deviceList.get(index).setCurrent(false);
			if (isOffLine) {
				deviceList.get(index).setOffLine(true);
			} else {
				deviceList.get(index).setOffLine(false);
			}
			deviceList.get(index).getDevice().setDeviceid(state.getDeviceid());
			deviceList.get(index).getDevice().setDeviceName(state.getDeviceName());
			deviceList.get(index).getDevice().setFeatures(state.getDeviceName());
			deviceList.get(index).getDevice().setHwvers(state.getHwvers());
			deviceList.get(index).getDevice().setIpaddr(state.getIpaddr());
			deviceList.get(index).getDevice().setLastTimes(System.currentTimeMillis());
			deviceList.get(index).getDevice().setModel(state.getModel());
			deviceList.get(index).getDevice().setPort(state.getPort());
			deviceList.get(index).getDevice().setProtovers(state.getProtovers());
			deviceList.get(index).getDevice().setSoftvers(state.getSoftvers());
			deviceList.get(index).getDevice().setWifi(state.getWifi());
		}
		// 添加设备状态
		else {
			DeviceDisplay dd = new DeviceDisplay(state);
			dd.setCurrent(false);
			if (isOffLine)
				dd.setOffLine(true);
			else
				dd.setOffLine(false);

			// The local entry always goes first. A new remote device goes right after it, or to
			// the front if there is no local entry, so the newest device comes first. Example:
			// [local, A] plus B gives [local, B, A].
			if (Constants.LOCAL_PLAY_FLAG.equals(dd.getDevice().getDeviceid())) {
				deviceList.add(0, dd);
			} else {
				boolean localFlag = false;
				for (int i = 0; i < deviceList.size(); i++) {
					if (deviceList.get(i).getDevice().getDeviceid()
							.equals(Constants.LOCAL_PLAY_FLAG)) {
						localFlag = true;
					}
				}
				if (localFlag) {
					deviceList.add(1, dd);
				} else {
					deviceList.add(0, dd);
				}
			}
		}
	}

	/**
	 * The entry is put in a Bundle with putSerializable, and receivers read it under the key
	 * "device".
	 */
	private static void sendDeviceIntent(DeviceDisplay device) {
		Intent infoIntent = new Intent("android.offlinemsg.info");
		infoIntent.setPackage(fsInstants.getPackageName());
		Bundle bundle = new Bundle();
		bundle.putSerializable("device", device);
		infoIntent.putExtras(bundle);
		fsInstants.getApplicationContext().sendBroadcast(infoIntent);
	}

	/**
	 * Carries no extras; receivers read the list through getDeviceList.
	 */
	private static void sendDeviceListIntent() {
		Intent infoIntent = new Intent("android.devicelist.info");
		infoIntent.setPackage(fsInstants.getPackageName());
		fsInstants.getApplicationContext().sendBroadcast(infoIntent);
	}

	/**
	 * Description: 通过deviceid 获取 soundbox
	 * 
	 * @param deviceid
	 * @return 对应的设备；deviceid为空时返回第一个在线设备
	 */
	public static DeviceDisplay getCurrentDevice(String deviceid, boolean offLine) {

		// With an id, returns the last entry that matches, or null. Without one, returns the first
		// online entry, falls back to the first entry even if offline, and returns null for an
		// empty list. Example: [local offline, A online] with an empty id gives A.
		DeviceDisplay device = null;
		if (StringUtils.isNotEmpty(deviceid)) {
			for (int i = 0; i < deviceList.size(); i++) {
				if (deviceid
						.equals(deviceList.get(i).getDevice().getDeviceid())) {
					device = deviceList.get(i);
				}
			}
		} else {

			if (deviceList != null && deviceList.size() > 0) {
				int index = -1;
				for (int i = 0; i < deviceList.size(); i++) {
					if (!deviceList.get(i).isOffLine()) {
						index = i;
						break;
					}
				}
				if (index == -1) {
					device = deviceList.get(0);
				} else
					device = deviceList.get(index);
			}
		}
		return device;
	}

	/**
	 * Description:获取全局设备队列
	 */
	public static List<DeviceDisplay> getDeviceList() {
		// Returns the live synchronized wrapper, not a copy; iterating it needs a lock on the
		// list, as Collections.synchronizedList requires.
		return deviceList;
	}

	/**
	 * 注册本地广播
	 */
	private void registerLocalBroadcasr() {
		// Registered on the Context, so this receiver gets any broadcast with this action.
		uiStateReceiver = new LocalPlayStatesListener();
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction("sc_broadcast.originator.XPlayerService");
		registerReceiver(uiStateReceiver, intentFilter2);
	}

	/**
	 * Description: 注册播放进度广播
	 */
	private void registerProgressBroadcast() {
		progressReceiver = new LocalPlayProgressListener();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("sc_com.hzlh.player.progress");
		registerReceiver(progressReceiver, intentFilter);
	}

	private void registerPlayListBroadcast() {
		playListReceiver = new PlayListListener();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("sc_broadcast.originator.playlist");
		registerReceiver(playListReceiver, intentFilter);

	}

	private int getCurVolume() {
		AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Raw STREAM_MUSIC index, not a percentage; its upper bound depends on the device.
		int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		return current;
	}

	/**
	 * Description: 更新媒体库
	 */
	private void updateGallery() {

		// Asks the media scanner to scan the external storage root path; the completion callback
		// does nothing.
		MediaScannerConnection
				.scanFile(
						this,
						new String[] { Environment
								.getExternalStorageDirectory().getAbsolutePath() },
						null, new MediaScannerConnection.OnScanCompletedListener() {
							@Override
							public void onScanCompleted(String path, Uri uri) {
							}
						});
	}

	/**
	 * 播放进度广播接收
	 */
	private class LocalPlayProgressListener extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle data = intent.getExtras();
			String pstr = data.getString("sc_position");
			String tstr = data.getString("sc_total");
			int p = 0;
			// Integer division truncates, so "65432" becomes 65, and a missing or empty value
			// gives 0.
			if (StringUtils.isNotEmpty(pstr)) {
				p = Integer.valueOf(pstr) / 1000;
			}
			int t = 0;
			if (StringUtils.isNotEmpty(tstr)) {
				t = Integer.valueOf(tstr) / 1000;
			}
			position = (p + "");
			total = (t + "");
		}
	}

	/**
	 * 接收播放列表循环播放广播
	 */
	private class PlayListListener extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// In list mode with more than one song, it moves to the next song; otherwise it plays
			// Constants.curLocalMusic again through mPlay.
			if (PlayRuntimeVariable.curPlayMode == PlayerConstant.PLAY_LIST_MODE) {
				if (Constants.curSongList != null
						&& Constants.curSongList.size() > 1) {// 列表播放
					MyPlayer.getInstance(fsInstants).mNextSong();
				} else {
					MyPlayer.getInstance(fsInstants).mPlay(50,
							PlayRuntimeVariable.CurrentPlayType.ON_DEMAND, Constants.curLocalMusic, 1);
				}
			} else {
				MyPlayer.getInstance(fsInstants).mPlay(50,
						PlayRuntimeVariable.CurrentPlayType.ON_DEMAND, Constants.curLocalMusic, 1);
			}
		}
	}

	private class LocalPlayStatesListener extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			synchronized (this) {
				// 媒体播放的状态机
				Bundle intentData = intent.getExtras();
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map_content = (HashMap<String, Object>) intentData.get("sc_broadcast_key");
				Object values = map_content.get("sc_play_states");
				Object updateflag = map_content.get("sc_update_flag");
				if (values == null || updateflag == null)
					return;

				Integer v = (Integer) values;
				// Cleared first, so any code not handled below leaves playState empty.
				playState = "";
				String devid = DeviceUtil.getInstance(fsInstants).getCurDeviceId();
				// String.valueOf turns a missing URL into the text "null", which is then compared
				// like any other URL.
				String playUrl =String.valueOf(map_content.get("url"));
				switch (v) {
				case PlayerConstant.PLAY: // 播放
					switch (PlayRuntimeVariable.currentPlayType) {
					case ON_DEMAND:
						if (Constants.curSong.getSongId()!=null) {
							soundbox.setSongId(Constants.curSong.getSongId());
						}
						soundbox.setSongName(Constants.curSong.getSongName());
						soundbox.setIndex(Constants.curSong.getIndex());
						playState = "PLAYING";
						// A new URL opens a behaviour-log session. If none is open (startTime is
						// ""), it only records start time, id and type, with album mode also
						// sending User_Album. Otherwise it first reports the previous session's
						// duration, then opens the new one. Album mode uses type "5" and single
						// play type "3".
						if (!curPlayUrl.equals(playUrl)) {
							curPlayUrl=playUrl;
							if (UserBehaviourHttp.startTime.equals("")) {
								if (PlayRuntimeVariable.curPlayMode == PlayerConstant.PLAY_LIST_MODE) {
									MyLog.i("server_port", "FrameService>>>"+"专辑播放");
									//当前播放时间
									UserBehaviourHttp.startTime =Util.getDate();
									UserBehaviourHttp.id=Constants.curColumnId;
									UserBehaviourHttp.name=Constants.curColumnName;
									UserBehaviourHttp.type="5";
									//访问频次行为日志
									UserBehaviourHttp.User_Album("2", Constants.curColumnId, Constants.curColumnName);
								}else {
									MyLog.i("server_port", "FrameService>>>"+"单曲播放");
									//当前播放时间
									UserBehaviourHttp.startTime =Util.getDate();
									UserBehaviourHttp.id=soundbox.getSongId();
									UserBehaviourHttp.type="3";
								}
							}else {
								if (PlayRuntimeVariable.curPlayMode == PlayerConstant.PLAY_LIST_MODE) {
									MyLog.i("server_port", "FrameService>>>"+"专辑播放");
									//播放时长行为日志
									UserBehaviourHttp.User_Duration("5", UserBehaviourHttp.id, UserBehaviourHttp.startTime, Util.getDate());
									//当前播放时间
									UserBehaviourHttp.startTime =Util.getDate();
									UserBehaviourHttp.id=Constants.curColumnId;
									UserBehaviourHttp.name=Constants.curColumnName;
									UserBehaviourHttp.type="5";
									//访问频次行为日志
									UserBehaviourHttp.User_Album("2", Constants.curColumnId, Constants.curColumnName);
								}else {
									MyLog.i("server_port", "FrameService>>>"+"单曲播放");
									//播放时长行为日志
									UserBehaviourHttp.User_Duration("3", UserBehaviourHttp.id, UserBehaviourHttp.startTime, Util.getDate());
									//当前播放时间
									UserBehaviourHttp.startTime =Util.getDate();
									UserBehaviourHttp.id=soundbox.getSongId();
									UserBehaviourHttp.type="3";
								}
							}
						}else {
							MyLog.i("server_port", "FrameService>>>curPlayUrl>>>"+curPlayUrl);
							MyLog.i("server_port", "FrameService>>>playUrl>>>"+playUrl);
						}
						break;
					case LIVE:
					case AAC_PLAY:
						// Live streams report fixed "0" duration and position and index "1". The
						// provider code and name are copied onto Constants.curZhiBo.
						soundbox.setSongId(Constants.curZhiBo.getId());
						soundbox.setSongName(Constants.curZhiBo.getName());
						soundbox.setSongPicUrl(Constants.curPlayLogo);
						soundbox.setDuration("0");
						soundbox.setPosition("0");
						soundbox.setIndex("1");
						
						Constants.curZhiBo.setProviderCode(Constants.curProCode);
						Constants.curZhiBo.setProviderName(Constants.curProName);
						
						playState = "PLAYING";
						// Same session logic with type "4", except User_Freq is sent both when
						// opening the first session and after closing the previous one.
						if (!curPlayUrl.equals(playUrl)) {
							curPlayUrl=playUrl;
							if (UserBehaviourHttp.startTime.equals("")) {
								MyLog.i("server_port", "FrameService>>>"+"直播播放");
								//当前播放时间
								UserBehaviourHttp.startTime =Util.getDate();
								UserBehaviourHttp.id=Constants.curZhiBo.getId();
								UserBehaviourHttp.name=Constants.curZhiBo.getName();
								UserBehaviourHttp.type="4";
								//访问频次行为日志
								UserBehaviourHttp.User_Freq("5", Constants.curZhiBo.getId(), Constants.curZhiBo.getName());
							}else {
								MyLog.i("server_port", "FrameService>>>"+"直播播放");
								//播放时长行为日志
								UserBehaviourHttp.User_Duration("4", UserBehaviourHttp.id, UserBehaviourHttp.startTime, Util.getDate());
								//当前播放时间
								UserBehaviourHttp.startTime =Util.getDate();
								UserBehaviourHttp.id=Constants.curZhiBo.getId();
								UserBehaviourHttp.name=Constants.curZhiBo.getName();
								UserBehaviourHttp.type="4";
								//访问频次行为日志
								UserBehaviourHttp.User_Freq("5", Constants.curZhiBo.getId(), Constants.curZhiBo.getName());
								
							}
							
						}else {
							MyLog.i("server_port", "FrameService>>>curPlayUrl>>>"+curPlayUrl);
							MyLog.i("server_port", "FrameService>>>playUrl>>>"+playUrl);
						}
						break;
					case LOCAL:
						// Local playback only fills the snapshot; it logs nothing and leaves
						// curPlayUrl unchanged.
						soundbox.setSongId(Constants.curSong.getSongId());
						soundbox.setSongName(Constants.curSong.getSongName());
						soundbox.setIndex(Constants.curSong.getIndex());
						playState = "PLAYING";
						break;

					default:
						break;
					}
					break;
				case PlayerConstant.STOP: // 暂停
					// Resets progress and, when the phone is the current device, publishes at once
					// instead of waiting for the next republish cycle.
					soundbox.setState("PAUSED_PLAYBACK");
					playState = "PAUSED_PLAYBACK";
					position = "0";
					total = "0";
					if (devid.equals(Constants.LOCAL_PLAY_FLAG)) {
						DeviceInfoListener.addSoundInfoInList(soundbox);
						sendInfoIntent(soundbox);
						sendPlayState();
					}
					break;
				case PlayerConstant.PAUSE:
				// Code 50 is handled like PAUSE: progress is kept and only the state changes.
				case 50:
					soundbox.setState("PAUSED_PLAYBACK");
					playState = "PAUSED_PLAYBACK";
					if (devid.equals(Constants.LOCAL_PLAY_FLAG)) {
						DeviceInfoListener.addSoundInfoInList(soundbox);
						sendInfoIntent(soundbox);
						sendPlayState();
					}
					break;
				default:
					break;
				}

				// Republishes the local play state every 1.5 s while isUpdate is true. It reads
				// position, total and playState as last written by the receivers. The first state
				// starts it, and it runs until the service is destroyed.
				if (isUpdate) {
					return;
				}
				// The flag is set inside the synchronized block before the thread starts, so a
				// later broadcast returns at the check above.
				isUpdate = true;
				new Thread(new Runnable() {
					@Override
					public void run() {
						while (isUpdate) {
							try {
								Thread.sleep(1500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// Each cycle rebuilds the snapshot from the current Constants values,
							// so it follows track changes made elsewhere.
							soundbox.setColumnId(Constants.curColumnId); // 专辑id
							soundbox.setColumnName(Constants.curColumnName);// 专辑名称
							soundbox.setCurrUrl(Constants.curSongUrl); // 当前播放歌曲url
							soundbox.setDeviceid(Constants.LOCAL_PLAY_FLAG);
							soundbox.setProviderCode(Constants.curProCode);// 运营商id
							soundbox.setSongPicUrl(Constants.curPlayLogo);
							soundbox.setProviderName(Constants.curProName); // 运营商名称
							soundbox.setSongName(Constants.curSongName); // 当前播放歌曲名称
							// The song id is copied only when Constants.curSong is set.
							if (Constants.curSong!=null) {
								soundbox.setSongId(Constants.curSong.getSongId()); // 当前播放歌曲id
							}
							soundbox.setState(playState); // PLAYING||PAUSED_PLAYBACK
							// Single mode is reported as "repeat-single"; every other mode is
							// reported as "repeat".
							if (PlayRuntimeVariable.curPlayMode == PlayerConstant.PLAY_SINGLE_MODE) {
								soundbox.setPlaymode("repeat-single"); 
							} else {
								soundbox.setPlaymode("repeat");
							}
							soundbox.setDuration(total); // 播放时长
							soundbox.setPosition(position); // 播放位置
							soundbox.setVolume(getCurVolume() + "");
							String devid = DeviceUtil.getInstance(fsInstants).getCurDeviceId();
							// It publishes only when the phone is selected and a song URL exists;
							// otherwise the loop keeps updating the snapshot without sending it.
							if (devid.equals(Constants.LOCAL_PLAY_FLAG)&& StringUtils.isNotEmpty(Constants.curSongUrl)) {
								DeviceInfoListener.addSoundInfoInList(soundbox);
								sendInfoIntent(soundbox);
								sendPlayState();
							}
						}
					}
				}).start();
			}
		}
	}
	
	/**
	 * Description:电话广播接收器
	 */
	public class PhoneReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 如果是拨打电话
			System.out.println("action" + intent.getAction());
			// An outgoing call is only logged. Any other action registers the listener with
			// TelephonyManager again, each time with the same listener object.
			if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
				String phoneNumber = intent
						.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
				Log.d(TAG, "call OUT:" + phoneNumber);
			} else
			// 如果是来电
			{
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Service.TELEPHONY_SERVICE);

				// 设置一个监听器
				tm.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		}
		// 创建一个监听对象，监听电话状态改变事件
		PhoneStateListener listener = new PhoneStateListener() {
			// Only prints the call state; playback is not affected.
			public void onCallStateChanged(int state, String incomingNumber) {
				super.onCallStateChanged(state, incomingNumber);
				switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					System.out.println("挂断");
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					System.out.println("接听");
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					System.out.println("响铃:来电号码" + incomingNumber);
					// 输出来电号码
					break;
				}
			}
		};
	}
	
	/**
	 * Mutes the player while ringing and unmutes when idle; an active call leaves it as it is.
	 */
	class TeleListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				MyPlayer.getInstance(fsInstants).unmute();
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				MyPlayer.getInstance(fsInstants).mute();
				break;
			}
		}
	}
	
	/**
	 * Description: 同步设备队列与SharedPreference 指定的设备队列比较守护线程
	 */
	private class CompareCoudBoxThread extends Thread {
		@Override
		public void run() {
			// Every 3 s, an entry not seen for more than 5000 ms is marked offline. Example:
			// lastTimes 6 s ago means offline, while the local entry, stamped every second, stays
			// online.
			while (!isDestroyed) {
				try {
					sleep(3000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				long curTimes = System.currentTimeMillis();
				if (deviceList.size() > 0) {
					for (int i = 0; i < deviceList.size(); i++) {
						if (curTimes - deviceList.get(i).getDevice().getLastTimes() > 5000) {
							deviceList.get(i).setOffLine(true);
						} else {
							deviceList.get(i).setOffLine(false);
						}
						// If a saved id matches this entry, the same id is written back and the
						// entry is broadcast. With no saved id, getCurrentDevice picks the first
						// online entry (or the first entry), saves its id and broadcasts it, so
						// later checks take the first branch.
						String devid = SharePreferenceDataUtil.getSharedStringData(FrameService.this, "devid");
						if (StringUtils.isNotEmpty(devid)) {
							if (deviceList.get(i).getDevice() != null&& devid.equals(deviceList.get(i).getDevice().getDeviceid())) {
								// 按照配置文件中的设备状态为准
								SharePreferenceDataUtil.setSharedStringData(FrameService.this, "devid",deviceList.get(i).getDevice().getDeviceid());
								sendDeviceIntent(deviceList.get(i));
							}
						} else {
							DeviceDisplay dd = getCurrentDevice(devid, false);
							if (dd != null&& StringUtils.isNotEmpty(dd.getDevice().getDeviceid())) {
								SharePreferenceDataUtil.setSharedStringData(FrameService.this, "devid",dd.getDevice().getDeviceid());
								sendDeviceIntent(dd);
							}
						}
					}
					// 发送广播到全部activity
					sendDeviceListIntent();
				}
			}
		}
	}
}
