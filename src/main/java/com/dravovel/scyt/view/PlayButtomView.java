/*
 * Shows the current playback in a bottom bar: a rotating round cover, a title line, a subtitle
 * line, a seek bar and a play/pause button, and opens the player or list screens on tap. Updates
 * arrive as a broadcast carrying a SoundBoxInfo. PlayMsgInfoReceiver sends them down one of three
 * paths, chosen by column id: "-1" for live, "-2" for a single song, anything else for a column.
 * Each path changes text, cover and progress mostly by posting numbered messages to the shared
 * handler. The play button drives the local MyPlayer or sends PlayTask to the remote device.
 * registBrocast must run before updates can arrive, and CancalReceiver undoes it.
 */
package com.dravovel.scyt.view;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;
import com.hzlh.cloudbox.model.PlaybackInfo;
import com.hzlh.cloudbox.model.SoundBoxInfo;
import com.dravovel.scyt.LoaderImage.ImagLoaderPlayButton;
import com.dravovel.scyt.R;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.dialog.FlowRemindDialog;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.player.MyPlayerActivity;
import com.dravovel.scyt.playpage.DevicePlayBackInfoUtil;
import com.dravovel.scyt.playpage.MPlayMainActivitys;
import com.dravovel.scyt.playpage.MPlayUtil;
import com.dravovel.scyt.playpage.PlayBillMode;
import com.dravovel.scyt.playpage.PlayPageZhiBoXQ;
import com.dravovel.scyt.playpage.PlayViewUtil;
import com.dravovel.scyt.playpage.program.GetProgramListHttp;
import com.dravovel.scyt.playpage.program.ProgramListBean;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.scyt.util.DeviceState;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class PlayButtomView extends LinearLayout {
	private Context context;
	/**
	 * These flags are static, so every instance of the bar reads and writes the same values.
	 */
	public static boolean isPhonePlaye = true;
	public static boolean isOpen = false;
	/**
	 * Set true by the first PLAYING state and never reset in this class; the play button stays
	 * inert until then.
	 */
	private static boolean is_start = false;
	/**
	 * True while the live seek bar (songSeekBar_0) is shown instead of songSeekBar.
	 */
	private static boolean is_zhibo = false;
	public static boolean is_play = false;
	private PlayMsgInfoReceiver playMsgReceiver;
	private MyBroadcastReciver broadcastReciver;
	private RelativeLayout 	buttom_play_view;
	private ImageView head_image;
	private ImageView play_lie;
	private TextView play_bottom_text1;
	private TextView play_bottom_text2;
	private SoundBoxInfo soundbox;
	private ImageView bottom_play;
	/**
	 * Seek bar progress saved when local playback is paused from the button.
	 */
	private int setProgress = 0;
	private SeekBar songSeekBar;
	private SeekBar songSeekBar_0;
	/**
	 * Last seek value pushed to songSeekBar through message 1002; it is compared in
	 * setPlaySchedule to skip repeats.
	 */
	private int val;
	private String devid;
	public DeviceDisplay device;
	private RelativeLayout intent_plage;
	/**
	 * "1" after a PLAYING state and "0" otherwise; Play_Song and PlayTask use it to choose pause
	 * or play.
	 */
	private String tag = "0";
	/**
	 * Corner radius for the round cover, scaled by screen width in the constructor.
	 */
	private int radius = 30;
	private ObjectAnimator animator;
	private String now_album_id = null;
	/**
	 * Program bills for yesterday, today and tomorrow, in that order; updateLocalLive refills them
	 * on the UI thread.
	 */
	private List<PlayBillMode> playBill_1 = new ArrayList<PlayBillMode>();
	private List<PlayBillMode> playBill_2 = new ArrayList<PlayBillMode>();
	private List<PlayBillMode> playBill_3 = new ArrayList<PlayBillMode>();
	
	@SuppressLint("InlinedApi")
	public PlayButtomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bottom_play, this);
        
        MyLog.i("server_port","底部播放条创建");
        buttom_play_view = (RelativeLayout) findViewById(R.id.buttom_play_view);
		
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		int screenWidth = mDisplayMetrics.widthPixels;
		int screenHeight = mDisplayMetrics.heightPixels;
		
		// Width 720 gives 40, 1080 and 1440 give 60, and 1600 gives 70.
		if (screenWidth <= 600) {
        	radius = 30;
        } else if (screenWidth > 600 && screenWidth <= 800) {
        	radius = 40;
        } else if (screenWidth > 800 && screenWidth <= 1000) {
        	radius = 50;
        } else if (screenWidth > 1000 && screenWidth <= 1500) {
        	radius = 60;
        } else {
        	radius = 70;
        }
		
		imgLoader = ImagLoaderPlayButton.getInstance(context);
	  	songSeekBar = (SeekBar) findViewById(R.id.songSeekBar);
	  	songSeekBar_0 = (SeekBar) findViewById(R.id.songSeekBar_0);
	  	intent_plage = (RelativeLayout)findViewById(R.id.intent_plage);
        intent_plage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
            	MobclickAgent.onEvent(context, "user_action_buttomPlayer");

            	Intent intent = new Intent(context, MyPlayerActivity.class);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.new_push_right_in, R.anim.new_push_left_out);
            }
         });
	  	
	  	 play_bottom_text1 = (TextView)findViewById(R.id.play_bottom_text1);
		 play_bottom_text2 = (TextView)findViewById(R.id.play_bottom_text2);
	  	 head_image = (ImageView)findViewById(R.id.head_image);
	  	
	  	// The decoded resource is copied as a mutable ARGB_8888 bitmap before it is cropped round.
	  	Bitmap btp = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_play).copy(Bitmap.Config.ARGB_8888, true);
	  	
	  	  btp = PlayViewUtil.getCroppedRoundBitmap(btp, radius);
	  	  head_image.setImageBitmap(btp);
	  	 
	  	play_lie = (ImageView)findViewById(R.id.play_lie);
	  	play_lie.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each tap toggles isOpen: when it is open the listener is asked to close the
				// list, otherwise the list activity is started.
				if(isOpen){
					isOpen = false;
					if(playButtonListener != null) playButtonListener.closeList();
				}else{
					isOpen = true;
	            	Intent intent = new Intent(context, MPlayMainActivitys.class);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.activity_open, 0);
				}
			}
		});
	  	 
	  	  
	    // One turn takes 18 s and repeats forever; on pause updateListener freezes the angle
	    // rather than stopping the animator.
	    this.animator = ObjectAnimator.ofFloat(head_image, "rotation", new float[] { 0.0f, 360.0f });
    	//无限重复旋转动画
	    animator.setRepeatCount(ValueAnimator.INFINITE);
	    animator.setDuration(18000);
	    animator.addUpdateListener(updateListener);
	    
	    bottom_play = (ImageView)findViewById(R.id.bottom_plays);
	    bottom_play.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Before any PLAYING state has arrived, a toast is shown instead.
				if(is_start)
					Play_Song();
				else
					Toast.makeText(context, "暂无节目播放", Toast.LENGTH_SHORT).show();

			}
		});
	    
	    // device stays null when no device id is stored or the device list is empty, and then
	    // PlayTask sends nothing.
	    devid = getCurDeviceId();
		if(FrameService.getDeviceList() != null && FrameService.getDeviceList().size() > 0 && devid != null){
			device = FrameService.getCurrentDevice(devid, false);
		}
	}
	/**
	 * Does nothing unless DeviceState.isDeviceState allows it, and shows the wait dialog first.
	 * With the local player it pauses or starts playback based on tag; any other device is toggled
	 * by PlayTask. The wait dialog is closed later by handler messages 1000 and 1001 or by a
	 * refusal in the dialog.
	 */
	public void Play_Song(){
		
		if(DeviceState.isDeviceState(context)){
			if (!DialogUtils.isShowWaitDialog())
				DialogUtils.showWaitDialog(context, "加载中...", -1);
			// soundbox is null until the first broadcast arrives, so early taps go to PlayTask.
			if(soundbox != null && soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)){
				if("1".equals(tag)){
					//本地播放
					MyPlayer.getInstance(context).mPause();
					if (DialogUtils.isShowWaitDialog())
						  DialogUtils.dismissDialog();
						setProgress = songSeekBar.getProgress();
						
				}else{
					if(Constants.curLocalMusic.equals("local")){
						ZhiBo obj = new ZhiBo();
						// The call with context returns a status code. In local-music mode codes 0
						// and 1 play at once, and code 2 waits for the user in FlowRemindDialog;
						// declining closes the wait dialog. The dialog is cancelled either way.
						int netStatisc = MyPlayer.getInstance(context).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType, "local", context);
						  switch (netStatisc) {
						  case 0:
							  MyPlayer.getInstance(context).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType, "local", 1);
							  
							  break;
						  case 1:
							  MyPlayer.getInstance(context).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType, "local", 1);
							  break;
						  case 2:
							  FlowRemindDialog dialog = new FlowRemindDialog(context,R.style.remind_DialogTheme,0);
							  dialog.show();
							   dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
							   @Override
							   public void SetClick(boolean isOk) {
										
										if(isOk){
											MyPlayer.getInstance(context).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType, "local", 1);
										}else{
											if (DialogUtils.isShowWaitDialog())
												  	DialogUtils.dismissDialog();
										}
											 dialog.cancel();
								 	}
								 
							 });
						  break;
						  default:
							  break;
						  }
						
					}else{
						ZhiBo obj = new ZhiBo();
						// Outside local-music mode, code 1 shows a type-1 reminder and plays
						// without waiting, and code 2 waits for the user's answer.
						int netStatisc = MyPlayer.getInstance(context).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType, "",context);
						  switch (netStatisc) {
						  case 0:
							  MyPlayer.getInstance(context).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType, "", 1);
							  
							  break;
						  case 1:
							  FlowRemindDialog dialog = new FlowRemindDialog(context,R.style.remind_DialogTheme,1);
							  dialog.show();
							  
							  MyPlayer.getInstance(context).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType, "", 1);
							  break;
						  case 2:
							  FlowRemindDialog dialogs = new FlowRemindDialog(context,R.style.remind_DialogTheme,0);
							  
							  dialogs.show();
		
							  dialogs.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
							   @Override
							   public void SetClick(boolean isOk) {
								   if(isOk){
									   MyPlayer.getInstance(context).mPlay(PlayRuntimeVariable.curPlayMode, PlayRuntimeVariable.currentPlayType, "", 1);
								   }else{
									   if (DialogUtils.isShowWaitDialog())
										   DialogUtils.dismissDialog();
								   }
										 dialogs.cancel();
								}
								 
							 });
						  break;
						  default:
							  break;
						  }}
				}
			}else{
				// The task receives tag: "1" pauses the device, any other value toggles
				// play/pause.
				new PlayTask().execute(tag);
			}
		}
		
	}

	/**
	 * Registers on the given context, so CancalReceiver must be called on the same bar before the
	 * context goes away.
	 */
	public void registBrocast() {
		playMsgReceiver = new PlayMsgInfoReceiver();
		IntentFilter infoFilter = new IntentFilter("scyt_android.playmsg.info");
		context.registerReceiver(playMsgReceiver, infoFilter);
		
		broadcastReciver = new MyBroadcastReciver();
		IntentFilter infoFilters = new IntentFilter("scyt_change");
		context.registerReceiver(broadcastReciver, infoFilters);
	}
	/**
	 * Fires on changes only: 1000 is sent only when moving from "0" to PLAYING, and 1001 only when
	 * moving from "1" to any other state. Null, empty and any state other than "PLAYING" all count
	 * as not playing.
	 */
	public void updatePlayState(String state){
		if(StringUtils.isNotEmpty(state) && state.equals("PLAYING")){
			if(tag.equals("0")){
				Message msg = new Message();
				msg.what = 1000;
				handler.sendMessage(msg);
			}
			buttom_play_view.setVisibility(View.VISIBLE);
			tag = "1";
			is_start = true;
		}else{
			if(tag.equals("1")){
				Message msg = new Message();
				msg.what = 1001;
				handler.sendMessage(msg);
			}
			tag = "0";
		}
	}
	
	/**************************************没有进行中的节目******************************************/
	//没有音乐信息真机默认进度
	public void noPlaySongInitUI(){
		play_bottom_text2.setText("");
		songSeekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.seekbar_new_color_0));
		songSeekBar.setThumb(context.getResources().getDrawable(R.drawable.seekbar_new_style_0));
	    songSeekBar.setProgress(100);
	}
	/**************************************点击专辑以及本地歌单还有收藏歌曲进行中******************************************/
	private ArrayList<SingleSong> songlist = new ArrayList<SingleSong>();
	/**
	 * Switching away from live resets val to 0, pushes it to the bar and swaps the bars back. Text
	 * and cover are refreshed only when the column id or URL differs from _curColumnId or
	 * _curSongURL, but progress is updated on every call.
	 */
	public void updatePlayColumnUI(){
		if(is_zhibo){
			val = 0;
			Message msg = new Message();
			msg.what = 1002;
			handler.sendMessage(msg);
			songSeekBar_0.setVisibility(View.GONE);
			songSeekBar.setVisibility(View.VISIBLE);
			is_zhibo = false;
		}
		if(!_curColumnId.equals(soundbox.getColumnId()) || !_curSongURL.equals(soundbox.getCurrUrl())){
			
			_curSongURL = soundbox.getCurrUrl();
			_curColumnId = soundbox.getColumnId();
			
			play_bottom_text2.setText("");
			
			_SongPicUrl = soundbox.getSongPicUrl();
			
			if(_SongPicUrl != null){
				// The loader gets any non-null picture URL, an empty one included.
				imgLoader.addTask(_SongPicUrl, head_image, radius);
			}else if(_SongPicUrl != null && _SongPicUrl.equals("")){}
			
			if(soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)){
				// Searches Constants.curSongList for the current URL. On a match it records
				// playSongUrl and sends 1006. The texts set inside the loop are then replaced by
				// the two lines after it.
				if(!playSongUrl.equals(soundbox.getCurrUrl())){
					songlist.clear();
	        		songlist.addAll(Constants.curSongList);
					for(int i = 0 ; i < songlist.size() ; i++){
	        			if(songlist.get(i) != null && StringUtils.isNotEmpty(songlist.get(i).getPlayUrl())){
	    					String tempUrl = songlist.get(i).getPlayUrl();
	    					String curUrl = soundbox.getCurrUrl();
	    					if(tempUrl.equals(curUrl)){
	    						playSongUrl = soundbox.getCurrUrl();
	    						handler.sendEmptyMessage(1006);
	    				        play_bottom_text1.setText(songlist.get(i).getSongName());
	    				        play_bottom_text2.setText(songlist.get(i).getColumnName());
	    					}
	    				}
	        		}
					play_bottom_text1.setText(Constants.curSongName);
					play_bottom_text2.setText(soundbox.getColumnName());
					
					// In local-music mode the subtitle is the provider name or a fixed local-music
					// label, and a missing picture falls back to the round default cover.
					if(Constants.curLocalMusic.equals("local")){
						String pName = soundbox.getProviderName();
						if(pName != null && !"".equals(pName)){
					    	 play_bottom_text2.setText(pName);
					     }else{
					    	 play_bottom_text2.setText("本地音乐");
					     }
						
					  if(_SongPicUrl == null || _SongPicUrl.equals("")){
						  _SongPicUrl = null;
						  
						  Bitmap  bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_play).copy(Bitmap.Config.ARGB_8888, true);
						  bitmap = PlayViewUtil.getCroppedRoundBitmap(bitmap,radius);
						  head_image.setImageBitmap(bitmap);
					  }
					}
				}
				
			}else initPlayBackInfoUtil(devid);
			
		}
		setPlaySchedule();
	}
	/**************************************单曲******************************************/
	public void updateSingleSongUI(){
		
		if(is_zhibo){
			val = 0;
			Message msg = new Message();
			msg.what = 1002;
			handler.sendMessage(msg);
			songSeekBar_0.setVisibility(View.GONE);
			songSeekBar.setVisibility(View.VISIBLE);
			is_zhibo = false;
		}
		// Keyed on playSongUrl, so a repeat broadcast for the same song changes neither the cover
		// nor the subtitle clearing. The cover is reloaded only when the picture URL differs from
		// _SongPicUrl; a null or empty URL shows the default cover.
		if(!playSongUrl.equals(soundbox.getCurrUrl())){
			play_bottom_text2.setText("");
			playSongUrl = soundbox.getCurrUrl();
			
			if(_SongPicUrl != null && _SongPicUrl.equals(soundbox.getSongPicUrl())){
				
				if(_SongPicUrl != null && _SongPicUrl.equals("")){}
			}else{
				_SongPicUrl = soundbox.getSongPicUrl();
				if(_SongPicUrl != null && !_SongPicUrl.equals("")){
					imgLoader.addTask(_SongPicUrl, head_image, radius);
				}else{
					Bitmap  bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_play).copy(Bitmap.Config.ARGB_8888, true);
					bitmap = PlayViewUtil.getCroppedRoundBitmap(bitmap,radius);
					head_image.setImageBitmap(bitmap);
				}
			}
		}
		
		 // The titles are set again on every call: from Constants locally, or by a new
		 // playback-info request for a remote device.
		 if(soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)){
			 play_bottom_text1.setText(Constants.curSongName);
				play_bottom_text2.setText(soundbox.getColumnName());
		 }else{
			 initPlayBackInfoUtil(devid);
		 }
		
		setPlaySchedule(); 
		
	}
	/**
	 * The callback keeps URL-decoded song and column names in title_name_ and title_name_l_, posts
	 * 1004 to load the picture and 1003 to show the titles. Empty fields keep the earlier names,
	 * and 1003 is sent even when pbi is null, which repaints the previous titles.
	 */
	public void initPlayBackInfoUtil(String deviceId){
		DevicePlayBackInfoUtil playBackInfoUtil = new DevicePlayBackInfoUtil();
		playBackInfoUtil.getPlayInfo(deviceId);
		playBackInfoUtil.setPlayback(new DevicePlayBackInfoUtil.PlayBackListener() {
			
			@Override
			public void setDevicePlayInfo(PlaybackInfo pbi) {
				if(pbi != null && StringUtils.isNotEmpty(pbi.songName)){
					MPlayUtil.urlDecode(pbi.songName);
				}
				if(pbi != null && StringUtils.isNotEmpty(pbi.songName)){
					title_name_ = MPlayUtil.urlDecode(pbi.songName);
				}
				if(pbi != null && StringUtils.isNotEmpty(pbi.columnName)){
					title_name_l_ = MPlayUtil.urlDecode(pbi.columnName);
				}
				if(pbi != null ){
				    Message msg2 = new Message();
					msg2.what = 1004;
					// getData creates and returns the message's own bundle, so values put into it
					// travel with msg2.
					Bundle data2 = msg2.getData();
					data2.putString("picUrl", pbi.picUrl);
					handler.sendMessage(msg2);
				}
			    
			    Message msgs = new Message();
				msgs.what = 1003;
				handler.sendMessage(msgs);
				
			}
		});
	}
	/**************************************直播******************************************/
	private String playSongUrl = "";
	private ImagLoaderPlayButton imgLoader;
	/**
	 * Shows the live seek bar. On a new URL it clears the bill indexes, records the URL in
	 * Constants and playSongUrl, and notifies the listener (1006). It then fetches the channel.
	 * The channel callback stores it in Constants, sets the title, requests the program bills and
	 * loads the logo through 1004.
	 */
	public void updateZhiBoUI(){
		if(!is_zhibo){
			songSeekBar_0.setVisibility(View.VISIBLE);
			songSeekBar.setVisibility(View.GONE);
			is_zhibo = true;
		}
		if(!playSongUrl.equals(soundbox.getCurrUrl())){
			play_bottom_text2.setText("");
			playbillIndex_1 = -1;
			playbillIndex_2 = -1;
			playbillIndex_3 = -1;
			Constants.curSongUrl = soundbox.getCurrUrl();
			playSongUrl = soundbox.getCurrUrl();
			handler.sendEmptyMessage(1006);
			Constants.curColumnId = soundbox.getColumnId();
			PlayPageZhiBoXQ playZhibo = new PlayPageZhiBoXQ();
			playZhibo.setZhiBoListener(new PlayPageZhiBoXQ.PlayZhiBoListener() {
				
				@Override
				public void setZhiboInfo(ZhiBo zhibo) {
					
					Constants.curZhiBo = zhibo;
					Constants.curProName = zhibo.getProviderName();
					play_bottom_text1.setText(zhibo.getName());
					updateLocalLive(zhibo);
					Message msg2 = new Message();
					msg2.what = 1004;
					Bundle data2 = msg2.getData();
					data2.putString("picUrl", zhibo.getLogoUrl());
					handler.sendMessage(msg2);
					
				}
			});
			playZhibo.sendZhiBo(soundbox.getCurrUrl(), devid);
		}
		// Runs on every live broadcast, even when the URL is unchanged, so the subtitle follows
		// the clock from one bill entry to the next.
		realTimePlayBill();
	}
	/**
	 * Waits 1 s off the UI thread, then reads the bills on the UI thread. The text update goes
	 * through the handler (1008), because views must be touched on the UI thread.
	 */
	public void realTimePlayBill(){
		new Thread(new Runnable() {
			public void run() {
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The posted runnable reads the bill lists on the UI thread, the same thread where
				// updateLocalLive refills them.
				handler.post(new Runnable() {
					public void run() {
						if (getCurPlayProgramIndex()) {
							MyLog.i("server_port", "realTimePlayBill>>>>更新");
							handler.sendEmptyMessage(1008);
						}
					}
				});
			}
		}).start();
	}
	
	/**
	 * Current entries in the three bills, or -1; message 1008 reads them.
	 */
	private int playbillIndex_1 = -1;
	private int playbillIndex_2 = -1;
	private int playbillIndex_3 = -1;

	/**
	 * Yesterday's bill is matched by URL only. Today's is matched by URL, then by the clock
	 * window. Tomorrow's is never searched, so its index stays -1. In each loop the last match
	 * wins. Returns true only when the first or second index changed. Example: start "08:00" and
	 * end "09:30" give 480 to 570; 09:15 (555) matches, but 09:30 (570) does not, since the end is
	 * exclusive. A window past midnight such as "23:00" to "00:30" (1380 to 30) never matches.
	 */
	public boolean getCurPlayProgramIndex() {
		int playbillIndex_1s = -1;
		int playbillIndex_2s = -1;
		int playbillIndex_3s = -1;

		boolean isChange = false;

		if (playBill_1.size() > 0) {
			for (int i = 0; i < playBill_1.size(); i++) {
				if (playSongUrl.equals(playBill_1.get(i).getPlayUrl())) {
					playbillIndex_1s = i;
				}
			}
		}
		if (playBill_2.size() > 0) {
			for (int i = 0; i < playBill_2.size(); i++) {
				if (playSongUrl.equals(playBill_2.get(i).getPlayUrl())) {
					playbillIndex_2s = i;
				}
			}
			if (playbillIndex_2s == -1) {
				for (int i = 0; i < playBill_2.size(); i++) {
					String start = playBill_2.get(i).getStartTime();
					String end = playBill_2.get(i).getEndTime();
					int curDayMinuts = getCurDayMinuts();
					if (curDayMinuts >= getDayMinuts(start)
							&& curDayMinuts < getDayMinuts(end)) {
						playbillIndex_2s = i;
					}
				}
			}
		}

		if (playbillIndex_1s != playbillIndex_1) {
			playbillIndex_1 = playbillIndex_1s;
			isChange = true;
		}

		if (playbillIndex_2s != playbillIndex_2) {
			playbillIndex_2 = playbillIndex_2s;
			isChange = true;
		}

		if (playbillIndex_3s != playbillIndex_3) {
			playbillIndex_3 = playbillIndex_3s;
		}

		return isChange;
	}
	/**
	 * Minutes since local midnight; 14:05 gives 845.
	 */
	private int getCurDayMinuts() {
		long time = System.currentTimeMillis();
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minuts = mCalendar.get(Calendar.MINUTE);
		int min = hour * 60 + minuts;
		return min;
	}
	/**
	 * Parses "HH:mm" into hour*60+minutes, so "08:30" gives 510. A null or empty string gives 0. A
	 * string without ':' throws ArrayIndexOutOfBoundsException on parts[1], and non-digits throw
	 * NumberFormatException.
	 */
	public int getDayMinuts(String time) {
		int hour = 0;
		int minuts = 0;
		if (StringUtils.isNotEmpty(time)) {
			String[] parts = time.split(":");
			if (parts.length > 0) {
				hour = Integer.valueOf(parts[0]);
				minuts = Integer.valueOf(parts[1]);
			}
		}
		int min = hour * 60 + minuts;
		return min;
	}
	/**
	 * 节目单
	 */
	public void updateLocalLive(ZhiBo zhibo){
		// Requests yesterday through tomorrow. A reply is used only when it has exactly three
		// entries. Each list is filled only when its entry's date equals the expected day, so an
		// out-of-date reply leaves that list empty.
		GetProgramListHttp getProgramListHttp = new GetProgramListHttp();
		
		getProgramListHttp.setGetProgramListListener(new GetProgramListHttp.GetProgramListListener() {
			
			@Override
			public void setProgramList(final List<ProgramListBean> programList) {
				
				// A null reply or any other size leaves the previous bills untouched.
				if (programList != null && programList.size() == 3) {
					handler.post(new Runnable() {
					public void run() {
					playBill_1.clear();
					playBill_2.clear();
					playBill_3.clear();
					if (programList.get(0).getDatetime().equals(getDate(-1))
							&& programList.get(0).getProgamlist() != null) {
						playBill_1.addAll(programList.get(0).getProgamlist());
					}
					if (programList.get(1).getDatetime().equals(getDate(0))
							&& programList.get(1).getProgamlist() != null) {
						playBill_2.addAll(programList.get(1).getProgamlist());
					}
					if (programList.get(2).getDatetime().equals(getDate(1))
							&& programList.get(2).getProgamlist() != null) {
						playBill_3.addAll(programList.get(2).getProgamlist());
					}
					}
					});
					
				}
				
				
			}
		});
		
		getProgramListHttp.SendGetProgramList(zhibo.getId(), getDate(-1), getDate(1));
	}
	
	/**
	 * Shifts today by type days and formats the result as yyyy-MM-dd in the default time zone; -1,
	 * 0 and 1 give yesterday, today and tomorrow, and the calendar carries over month and year
	 * ends.
	 */
	public String getDate(int type){
		Date date = new Date();

		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(calendar.DATE, type);//按 type 移动天数,正数往后推,负数往前移动
		date=calendar.getTime();
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	    String dateString = formatter.format(date);
		
		return dateString;
	}
	
	public void setPlaySchedule() {
		// A position of 0 is skipped. parseDouble throws on a null or non-numeric position or
		// duration, and inside the receiver that exception is swallowed.
		if(soundbox != null && Double.parseDouble(soundbox.getPosition()) != 0){
			int vals = MPlayUtil.getSeekValue(Double.parseDouble(soundbox.getPosition()), Double.parseDouble(soundbox.getDuration()));
			if(vals != val){
				val = vals;
				Message msg = new Message();
				msg.what = 1002;
				handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Freezes the rotation without stopping the animator. On the first paused frame it saves the
	 * play time and fraction and installs an interpolator that always returns that fraction, so
	 * the angle holds. Every 100 frames a one-frame timer winds the play time back to the saved
	 * value, so resuming starts near the frozen angle. After play(), the next frame sets a null
	 * interpolator, which ValueAnimator treats as linear.
	 */
	class MyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    	private boolean isPause = false;
    	private boolean isPaused = false;
    	private float fraction = 0.0f;
    	private long mCurrentPlayTime = 0;
    	private int frameCount = 0;
    	public boolean isPause() {
    		return isPause;
    	}
    	public void pause() {
    		this.isPause = true;
    	}
    	public void play() {
    		this.isPause = false;
    		this.isPaused = false;
    	}
    	@Override
    	public void onAnimationUpdate(ValueAnimator animation) {
    		if (isPause) {
    			if (!isPaused) {
    				mCurrentPlayTime = animation.getCurrentPlayTime();
    				fraction = animation.getAnimatedFraction();
    				animation.setInterpolator(new TimeInterpolator() {
    					@Override
    					public float getInterpolation(float input) {
    							return fraction;
    					}
    				});
    				isPaused = true;
    			}
    			frameCount++;
    			if (frameCount == 100) {
    				new CountDownTimer(ValueAnimator.getFrameDelay(),
    						ValueAnimator.getFrameDelay()) {
    	
    					@Override
    					public void onTick(long millisUntilFinished) {
    						
    					}
    	
    					@Override
    					public void onFinish() {
    						animator.setCurrentPlayTime(mCurrentPlayTime);
    					}
    				}.start();
    				frameCount = 0;
    			}
    		} else {
    			animation.setInterpolator(null);
    		}
    	}
    }
    /**
     * Shared by the animator, the handler (1000/1001) and onAttachedToWindow.
     */
    MyAnimatorUpdateListener updateListener = new MyAnimatorUpdateListener();

	/**
	 * 播放音乐inteng广播接收者
	 * 
	 */
	private class PlayMsgInfoReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			devid = getCurDeviceId();
			if(FrameService.getDeviceList() != null && FrameService.getDeviceList().size() > 0 && devid != null){
				device = FrameService.getCurrentDevice(devid, false);
			}
			try {
				soundbox = (SoundBoxInfo) intent.getSerializableExtra("info");
				// soundbox has already been replaced at this point, even for another device's
				// broadcast, and Play_Song reads that field.
				if(soundbox.getDeviceid().equals(getCurDeviceId())){
					if(soundbox != null){
						
						/**************************************UI部分扣除主进度条******************************************/
						
							updatePlayState(soundbox.getState());
							
							String columnId = soundbox.getColumnId();
							// Routing needs a non-empty column id plus either a current URL or the
							// live id "-1". Column "-2" uses the single-song view only outside
							// local-music mode and otherwise falls to the column view.
							if(StringUtils.isNotEmpty(columnId) && (StringUtils.isNotEmpty(soundbox.getCurrUrl()) || "-1".equals(columnId))){
							/**************************************直播******************************************/
							if("-1".equals(columnId)){
								
								if(StringUtils.isEmpty(soundbox.getCurrUrl())){
									/**************************************没有进行中的节目******************************************/
									noPlaySongInitUI();
								}else{
									updateZhiBoUI();
								}
							}
							/**************************************单曲******************************************/
							else if("-2".equals(soundbox.getColumnId()) && !"local".equals(Constants.curLocalMusic)){
								updateSingleSongUI();
							}
							/**************************************点击专辑以及本地歌单还有收藏歌曲进行中******************************************/
							else{
								updatePlayColumnUI();
							}
						}
						
					}
				}
				
				
				
			}catch (Exception e) {
			}
					
			
		}
	}
	
	/**
	 * Created without a Looper, so it runs on the thread that built the view, normally the UI
	 * thread; every view change from callbacks and threads is routed here.
	 */
	private Handler handler = new Handler() {
    	public void handleMessage(android.os.Message msg) {
    		switch (msg.what) {
    		// Playing started: it closes the wait dialog, tells the listener 1 s later (1006),
    		// shows the pause icon and the bar, and resumes or starts the rotation.
    		case 1000:
    			if(DialogUtils.isShowWaitDialog()){
    				DialogUtils.dismissDialog();
    			}
    			handler.sendEmptyMessageDelayed(1006, 1000);
    			bottom_play.setBackgroundResource(R.drawable.pause_2);
    			buttom_play_view.setVisibility(View.VISIBLE);
    			is_play = true;
    			
    			// After a 1001 pause the animator is still running in its frozen state, so play()
    			// is enough; otherwise it is started.
    			if(updateListener.isPause) {
        			updateListener.play();
        		}else{
        			animator.start();
        		}
    			break;
    		case 1001:
    			if(DialogUtils.isShowWaitDialog()){
    				DialogUtils.dismissDialog();
    			}
    			// Paused: the listener is told 1 s later (1007) and the rotation is frozen, not
    			// cancelled.
    			handler.sendEmptyMessageDelayed(1007, 1000);
    			bottom_play.setBackgroundResource(R.drawable.play_2);
    			updateListener.pause();// 暂停动画
    			break;
    		case 1002:
    			songSeekBar.setProgress(val);
    			break;
    		case 1003:
    			play_bottom_text1.setText(title_name_);
    			play_bottom_text2.setText(title_name_l_);
    			break;
    		case 1004:
    			// The URL is also kept as _SongPicUrl, which updateSingleSongUI compares to skip
    			// reloads.
    			String picUrl = msg.getData().getString("picUrl");
    			
    			_SongPicUrl = picUrl;
    			imgLoader.addTask(picUrl, head_image, radius);
    			break;
    			// Sent by the "scyt_change" broadcast; it hides the bar until the next play start
    			// or setVISIBLE.
    			case 1005:
    	    			buttom_play_view.setVisibility(GONE);
    	    			is_play = false;
    	    			break;
    			// Reports playSongUrl with 1 for playing (0 in 1007), with the column id, or null
    			// while live.
    			case 1006:
    				if (playButtonListener != null) {
    					if(is_zhibo)
    						playButtonListener.setPlayUrl(playSongUrl, 1,null);
    					else
    						playButtonListener.setPlayUrl(playSongUrl, 1,Constants.curColumnId);
    				}
    				break;
    			case 1007:
    				if (playButtonListener != null) {
    					if(is_zhibo)
    						playButtonListener.setPlayUrl(playSongUrl, 0,null);
    					else
    						playButtonListener.setPlayUrl(playSongUrl, 0,Constants.curColumnId);
    				}
    				break;
    			case 1008:
    				// Uses yesterday's entry, then today's, then tomorrow's; the first valid index
    				// wins, and if none is valid the subtitle is cleared.
    				if (playbillIndex_1 >= 0 && playbillIndex_1 < playBill_1.size()) {
    					play_bottom_text2.setText(playBill_1.get(playbillIndex_1).getName());
    				} else if (playbillIndex_2 >= 0 && playbillIndex_2 < playBill_2.size()) {
    					play_bottom_text2.setText(playBill_2.get(playbillIndex_2).getName());
    				} else if (playbillIndex_3 >= 0 && playbillIndex_3 < playBill_3.size()) {
    					play_bottom_text2.setText(playBill_3.get(playbillIndex_3).getName());
    				} else {
    					play_bottom_text2.setText("");
    				}
    				break;
    		default:
    			break;
    		}
    	}
    };
    private class MyBroadcastReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("scyt_change")){
				handler.sendEmptyMessage(1005);
			}
			
		}
	}

	/**
	 * Runs the command off the UI thread against the controller for the stored device id. The
	 * result is the controller's success flag, or false when device is null.
	 */
	public class PlayTask extends AsyncTask<String, Void, Boolean> {
    	
    	@Override
    	protected Boolean doInBackground(String... params) {
    		boolean suc = false;
    		if(device != null){
    			if(params[0].equals("1")){
        			suc = DeviceControlImpl.getInstance(getCurDeviceId()).pause();
            	}else{
        			suc = DeviceControlImpl.getInstance(getCurDeviceId()).playpause();
            	}
    		}
			return suc;
    	}

    	@Override
    	protected void onPostExecute(Boolean result) {
    		super.onPostExecute(result);
    	}

    }
	/**
	 * Read from shared preferences on each call, so the newest stored device is always used.
	 */
	private String getCurDeviceId() {
		return SharePreferenceDataUtil.getSharedStringData(context,"devid");
	}
	/**
	 * Each field is nulled after unregistering, so a second call does not unregister the same
	 * receiver again.
	 */
	public void CancalReceiver(){
		if (playMsgReceiver != null) {
			context.unregisterReceiver(playMsgReceiver);
			playMsgReceiver = null;
		}
		if (broadcastReciver != null) {
			context.unregisterReceiver(broadcastReciver);
			broadcastReciver = null;
		}
	}
	public void setVISIBLE(){
		buttom_play_view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// onDetachedFromWindow cancels the animator, so returning to the window restarts it when
		// playing or frozen; a cancelled animator reports not started.
		if (("1".equals(tag) || updateListener.isPause()) && !animator.isStarted()) {
			animator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the endless rotation while the bar is off screen.
		animator.cancel();
		super.onDetachedFromWindow();
	}
	
	/**
	 * Last cover URL requested; compared by updateSingleSongUI and set by message 1004.
	 */
	private String _SongPicUrl = null;
	/**
	 * Last URL and column shown by updatePlayColumnUI; starting empty forces the first refresh.
	 */
	private String _curSongURL = "";
	private String _curColumnId = "";
	/**
	 * Titles from the playback-info callback, shown by message 1003.
	 */
	protected String title_name_ = "";
	protected String title_name_l_ = "";
	
	private PlayButtonListener playButtonListener;
	
	public PlayButtonListener getPlayButtonListener() {
		return playButtonListener;
	}
	
	public void setPlayButtonListener(PlayButtonListener playButtonListener){
		this.playButtonListener = playButtonListener;
	}
	
	
	//播放条状态返回接口
	public interface PlayButtonListener{
		void closeList();
		void setPlayUrl(String palyUrl,int isPlay, String columnId);
	}
}
