/*
 * Drives a playback screen that mirrors whatever is playing on the phone's own player or on a
 * remote sound box, and lets the user control it. LoadFram builds three swipeable pages (lyrics or
 * description, the animated player view, and the song or program list), reads the current
 * SoundBoxInfo, and picks one of three UI paths by column id: "-1" for a live stream, "-2" for a
 * single song, anything else for a column of songs. PlayMsgInfoReceiver repeats that choice each
 * time a "scyt_android.playmsg.info" broadcast arrives for the current device. Network callbacks,
 * AsyncTasks and worker threads hand their results to mHandler, whose message codes update the
 * views. The methods share state through soundbox, songlist, pressIndex, curIndex, the _cur*
 * caches and static fields of Constants.
 */
package com.dravovel.scyt.playpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hzlh.cloudbox.deviceinfo.DeviceControlImpl;
import com.hzlh.cloudbox.deviceinfo.DeviceInfoListener;
import com.hzlh.cloudbox.model.PlaybackInfo;
import com.hzlh.cloudbox.model.SoundBoxInfo;
import com.dravovel.scyt.R;
import com.dravovel.scyt.comment.CommentListUtil;
import com.dravovel.scyt.common.CActivity;
import com.dravovel.scyt.constant.Constants;
import com.dravovel.scyt.customLog.MyLog;
import com.dravovel.scyt.dialog.FlowRemindDialog;
import com.dravovel.scyt.face.EmojiTextView;
import com.dravovel.scyt.http.HttpClentLinkNet;
import com.dravovel.scyt.loadimg.ImageLoader2;
import com.dravovel.scyt.login.LoginsActivity;
import com.dravovel.scyt.lyric.LyricView;
import com.dravovel.scyt.mode.DeviceDisplay;
import com.dravovel.scyt.mode.JsonResult;
import com.dravovel.scyt.mode.RequestParam;
import com.dravovel.scyt.mode.SingleSong;
import com.dravovel.scyt.mode.ZhiBo;
import com.dravovel.scyt.myplayer.MyPlayer;
import com.dravovel.scyt.player.MyPlayerActivity;
import com.dravovel.scyt.playpage.program.GetProgramListHttp;
import com.dravovel.scyt.playpage.program.ProgramListBean;
import com.dravovel.scyt.service.FrameService;
import com.dravovel.scyt.service.PlayRuntimeVariable;
import com.dravovel.scyt.service.PlayerConstant;
import com.dravovel.scyt.single.AlbumDetailsUtil;
import com.dravovel.scyt.topic.TopicCollection;
import com.dravovel.scyt.topic.TopicCommentObject;
import com.dravovel.scyt.topic.TopicUtil;
import com.dravovel.scyt.util.DeviceState;
import com.dravovel.scyt.util.DeviceUtil;
import com.dravovel.scyt.util.DialogShow;
import com.dravovel.scyt.util.DialogUtils;
import com.dravovel.scyt.util.NetWorkUtil;
import com.dravovel.scyt.util.PlayUtil;
import com.dravovel.scyt.util.SharePreferenceDataUtil;
import com.dravovel.scyt.util.StringUtils;
import com.dravovel.scyt.util.TimerUtils;
import com.dravovel.scyt.view.PlayButtomView;
import com.dravovel.scyt.view.pull.XListView1;
import com.dravovel.scyt.wxapi.WXEntryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, pull-to-refresh/load-more and item-click listener; onClick
 * dispatches on the view id, while onRefresh and onLoadMore page through the current column 20
 * songs at a time.
 */
public class MPlayMainActivitys extends CActivity implements View.OnClickListener,
		XListView1.IXListViewListener, AdapterView.OnItemClickListener {

	private Button backImg, wxShareImg, dingyueImg, favoriteImg, commentImg,
			preitemImg, playpauseImg, nextitemImg, playmodeImg, volumeImg;
	private TextView songNameTxt, currentTime, totalTime, commentNumTxt;
	private EmojiTextView proNameTxt;
	private SeekBar songSeekBar, volumeSeekBar;
	private RelativeLayout playMainRly,volumeSeekbarRly;
	/**
	 * Song seek bar progress captured in onStartTrackingTouch; it is put back when the device is
	 * offline, when there is no soundbox, or when a remote seek fails in Forward.
	 */
	private int seekInitVal = 0;
	private LinearLayout playmodeLly;

	// 当前页卡编号
	private int currentItem = 1;
	private ImageView close_list;
	private RelativeLayout ti;
	private List<PlayBillMode> playBill = new ArrayList<PlayBillMode>();
	// 定义一个 ArrayList 来存放 View
	private List<View> views;
	private ViewPager mPager;// 页卡内容
	// 定义一个 ViewPager 对象
	private ViewPager viewPager;
	private List<View> listViews = new ArrayList<View>();// Tab页面列表
	// 定义一个 ArrayList 来存放 View
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private ListView list_view_1, list_view_2, list_view_3;
	/**
	 * Adapters for the yesterday, today and tomorrow program lists; their highlighted row and play
	 * state are pushed in by UPDATE_PLAYLIST.
	 */
	private PlayBillAdapter1 playBillAdapter_1, playBillAdapter_2, playBillAdapter_3;

	private TextView text_1, text_2, text_3, list_title, no_my_playbill_list,
			no_my_playbill_list_1, no_my_playbill_list_2, no_my_playbill_list_3;
	private View line_1_bottom, line_2_bottom, line_3_bottom;

	// 定义各个界面View对象
	private View view1, view2, view3;// 各个页卡
	private View program_view1, program_view2, program_view3;// 各个页卡

	private LinearLayout playbillListView, playNoLyricLly;
	private TextView playNoLyricTxt;
	private View playbillLine;
	private List<PlayBillMode> playBill_1 = new ArrayList<PlayBillMode>();
	private List<PlayBillMode> playBill_2 = new ArrayList<PlayBillMode>();
	private List<PlayBillMode> playBill_3 = new ArrayList<PlayBillMode>();
	/**
	 * Highlighted row in the yesterday, today and tomorrow program lists, or -1 for none;
	 * getCurPlayProgramIndex recomputes them and UPDATE_PLAYLIST hands them to playBillAdapter_1
	 * to _3.
	 */
	private int playbillIndex_1 = -1, playbillIndex_2 = -1, playbillIndex_3 = -1;

	/**
	 * Mirrors whether mPlayView is animating; updatePlayState sets it and UPDATE_PLAYLIST passes
	 * it to the three program adapters.
	 */
	private boolean play_state = false;

	private Drawable drawbg;
	// 定义播放展示view
	private PlayView mPlayView;
	private ImageLoader2 imgLoader;
	private LyricView lyricView;
	private PlayMsgInfoReceiver playMsgReceiver;

	/**
	 * One list instance backs both boxAdapter and boxAdapter1, so it is changed in place with
	 * clear and addAll and is never reassigned; the adapters only redraw after an UPDATE_LIST or
	 * LIST_INDEX message.
	 */
	private ArrayList<SingleSong> songlist = new ArrayList<SingleSong>();
	private String deviceId;

	/**
	 * Set after the user seeks; while true, setPlaySchedule keeps the bar where the user left it
	 * until the reported progress equals setProgress, so older position reports do not pull the
	 * thumb back.
	 */
	private boolean songSeekFlag = false;
	private int setProgress = 0;

	/**
	 * Message codes for mHandler; each posting site picks the code whose handler branch redraws
	 * the views it affects.
	 */
	private final static int UPDATE_BG_IMAGE = 801;
	private final static int UPDATE = 802;
	private final static int UPDATE_SONGNAME = 803;
	private final static int UPDATE_LIST = 804;
	private final static int UPDATE_IMAGE = 805;
	private final static int UPDATE_LYRIC_IMG = 806;
	private final static int UPDATE_LYRIC = 807;
	private final static int UPDATE_DINGYUE = 809;
	private final static int UPDATE_SONG_POINT = 810;
	private static final int UPDATE_WAIT_DIALOG = 811;
	private static final int UPDATE_PLAYLIST = 812;
	private static final int UPDATE_NO_LRC = 813;
	private static final int LIST_INDEX = 814;
	private static final int LIST_NOW_POSITION = 815;

	/**
	 * Static so another screen can leave a bitmap here; UPDATE_BG_IMAGE blurs it into the
	 * background, and a null value falls back to the default picture.
	 */
	public static Bitmap bgBitmap = null;

	/**
	 * subId and isSub hold the subscription id and flag from the last column or live response;
	 * curIndex is the sound box's index of the playing song as text, "-1" meaning unknown;
	 * songCount is the server's total song count, used by onLoadMore to find the last page.
	 */
	private String subId = "-1", isSub = "", curIndex = "-1", songCount = "";
	/**
	 * Position in songlist of the current or last tapped song; the previous and next buttons wrap
	 * it around when the box plays phone music, and the list scrolls to it.
	 */
	private int pressIndex = 0;
	private String curMode = "";
	/**
	 * Channel id of the playing column, passed by PlayListSong when the column is subscribed.
	 */
	private String channelId = "";
	/**
	 * boxAdapter backs curMusicList on the list page and boxAdapter1 backs curMusicList1; both
	 * read songlist and are kept in step by UPDATE_LIST and LIST_INDEX.
	 */
	private PlayBoxAdapter boxAdapter;
	private PlayBoxAdapter1 boxAdapter1;
	/**
	 * Latest status of the playing device, from the phone player in LoadFram or from the last
	 * matching broadcast; null until one is known, and most update paths assume it is set.
	 */
	private SoundBoxInfo soundbox;

	/**
	 * Last values seen from soundbox; the update methods compare against them so network requests
	 * and name updates only run when the stream URL or column really changes.
	 */
	private String _curSongURL = "", _curzhiboURL = "", _curColumnId = "",
			_curSongName = "", _curColumnName = "", _curProName = "",
			_curPlayLogo = "", _songId = "";
	private boolean _topicState = false, _commentState = false;
	/**
	 * Playing position in milliseconds, used to pick the current lyric line.
	 */
	private int curSongTime = 0;
	private XListView1 curMusicList;
	private XListView1 curMusicList1;
	// 滚动条参数
	private int scrolledX, scrolledY, now_position;
	/**
	 * Lyric text from getSongLrc, parsed when UPDATE_LYRIC_IMG runs; empty when the song has none.
	 */
	private String songLrc = "";

	/**
	 * Set by onLoadMore so initCurPlayList keeps the old list when the next page comes back empty.
	 */
	private boolean is_onLoadMore = false;

	/**
	 * Builds the screen once. updatePlayState below relies on mPlayView created in InitViewPager,
	 * and onClickEventListener on the buttons found in initWidgetUI, so these steps keep their
	 * order. Only the phone's own player is read here; for a remote box soundbox stays null, the
	 * controls start disabled, and the first status broadcast fills them in.
	 */
	@Override
	protected void LoadFram() {
		setContentView(R.layout.play_list);
		playMainRly = (RelativeLayout) findViewById(R.id.play_main_rly);
		// A null bitmap makes setBgImage blur the default picture and post UPDATE, so the
		// background is set once the handler runs.
		setBgImage(null);
		imageViews.add(0, (ImageView) findViewById(R.id.play_point_1));
		imageViews.add(1, (ImageView) findViewById(R.id.play_point_2));
		imageViews.add(2, (ImageView) findViewById(R.id.play_point_3));
		initWidgetUI();
		registBrocast();
		InitViewPager();
		initFavoriteUtil();
		imgLoader = ImageLoader2.getInstance(this, mHandler);

		if (Constants.LOCAL_PLAY_FLAG.equals(getCurDeviceId())) {
			soundbox = DeviceInfoListener.getCurrentPlayInfo(getCurDeviceId());
		}
		if (soundbox != null) {
			initVolume();
			updatePlayState(soundbox.getState());
			String columnId = soundbox.getColumnId();
			// The same three-way choice by column id is made again in PlayMsgInfoReceiver; with an
			// empty column id or URL the screen shows the idle state.
			if (StringUtils.isNotEmpty(columnId)
					&& StringUtils.isNotEmpty(soundbox.getCurrUrl())) {
				if ("-1".equals(columnId)) {
					// 音箱电台相关的
					if (StringUtils.isEmpty(soundbox.getCurrUrl())) {
						noDataIndex++;
						// 三次
						if (noDataIndex > 3 && StringUtils.isEmpty(_curSongURL)) {
							noPlaySongInitUI();
						}
					} else {// 有URL
						// 直播相关的
						noDataIndex = 0;
						// noDataIndex counts reports without a URL; a report that selects a UI
						// path resets it to 0.
						updateZhiBoUI();
					}
				} else if ("-2".equals(soundbox.getColumnId())
						&& !"local".equals(Constants.curLocalMusic)) {
					// 单曲相关UI控制
					noDataIndex = 0;
					updateSingleSongUI();
				} else {
					// 栏目相关UI
					noDataIndex = 0;
					updatePlayColumnUI();
				}
			} else {// 无设备状态
				noPlaySongInitUI();
			}
		} else {
			noPlaySongInitUI();
		}
		onClickEventListener();
		String devid = getCurDeviceId();
		// device is checked for null by PlayTask, PlayPreOrNext, ModelTask, PlayListSong and
		// Forward, which send no command to the box while it is null.
		if (FrameService.getDeviceList() != null
				&& FrameService.getDeviceList().size() > 0 && devid != null) {
			device = FrameService.getCurrentDevice(devid, false);
		}
	}

	@Override
	protected void InitView() {
	}

	@Override
	protected void setId() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Most control branches first check DeviceState.isDeviceState and show a "loading" wait
	 * dialog, then either drive MyPlayer directly (soundbox belongs to the phone) or run an
	 * AsyncTask that sends a command to the remote box; the dialog is closed later by setImageUI,
	 * setPlaySchedule or a delayed UPDATE_WAIT_DIALOG.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_back_btn: // 点击了返回按钮
			finish();
			break;
		case R.id.wxshare_img_btn:// 点击了微信分享按钮
			// Sharing starts only while WXEntryActivity.is_open is false.
			if (!WXEntryActivity.is_open) {// 微信插件未开启
				onClickWXShare();
			}
			break;
		case R.id.play_dingyue_btn:// 点击了订阅按钮
			onClickDingyue();
			break;
		case R.id.favorite_btn:// 点击了喜欢按钮
			onClickFavorite();
			break;
		case R.id.comment_btn:// 点击了评论按钮
			finish();
			break;
		case R.id.preitem_btn:// 点击了上一曲按钮
			// Skipping needs at least two songs in songlist; with zero or one the tap does
			// nothing.
			if (songlist != null && songlist.size() > 1) {
				if (DeviceState.isDeviceState(this)) {
					// PlayPreOrNext.onPostExecute reads this field, not its own parameter, to
					// decide which success log to write.
					nextOrPre = 1;
					if (!DialogUtils.isShowWaitDialog()) {
						DialogUtils.showWaitDialog(this, "加载中...", -1L);
					}
					// Three routes: the phone player steps back itself and the wait dialog is
					// dropped after 6 seconds; a box playing the phone's music (curLocalMusic
					// "local" and a column id of at most two characters, such as "-2") is sent the
					// previous song picked here; any other box gets a prevItem command through
					// PlayPreOrNext.
					if (soundbox != null
							&& soundbox.getDeviceid().equals(
									Constants.LOCAL_PLAY_FLAG)) {
						MyPlayer.getInstance(this).mPreSong();
						mHandler.sendEmptyMessageDelayed(UPDATE_WAIT_DIALOG,
								6000);
					} else if (!soundbox.getDeviceid().equals(
							Constants.LOCAL_PLAY_FLAG)
							&& Constants.curLocalMusic.equals("local")
							&& soundbox.getColumnId().length() <= 2) {
						deviceId = SharePreferenceDataUtil
								.getSharedStringData(this, "devid");
						// Wraps to the end: with five songs and pressIndex 0 the new index is 4;
						// otherwise it steps back by one.
						if (pressIndex == 0) {
							pressIndex = songlist.size() - 1;
						} else {
							pressIndex--;
						}
						// PlayList.onPreExecute turns Constants.curSong into the one-song JSON it
						// sends.
						Constants.curSong = songlist.get(pressIndex);
						new PlayList().execute();
						// Asks the box what it now plays so the song name, list highlight and
						// cover follow the change.
						initPlayBackInfoUtil(deviceId);
					} else {
						new PlayPreOrNext().execute(nextOrPre);
					}
				}
			}
			break;
		case R.id.playpause_btn:// 点击了播放/暂停按钮
			if (DeviceState.isDeviceState(this)) {
				// The button's tag is "1" while playing (set by setImageUI with flag "1"), so a
				// tap with "1" pauses and anything else resumes.
				if (playpauseImg != null && playpauseImg.getTag() != null) {
					String tag = playpauseImg.getTag().toString();
					if (!DialogUtils.isShowWaitDialog()) {
						DialogUtils.showWaitDialog(this, "加载中...", -1L);
					}
					if (soundbox != null
							&& soundbox.getDeviceid().equals(
									Constants.LOCAL_PLAY_FLAG)) {
						if ("1".equals(tag)) {// 暂停
							MyPlayer.getInstance(this).mPause();
							if (DialogUtils.isShowWaitDialog()) {
								DialogUtils.dismissDialog();
							}
							// Remembers where the bar stood when pausing the phone player.
							setProgress = songSeekBar.getProgress();
							is_pause = true;

						} else {// 播放
							if (Constants.curLocalMusic.equals("local")) {// 手机本地音乐
								ZhiBo zhibo = new ZhiBo();
								// The overload taking a context returns a code that picks the
								// branch below; the overload taking 1 is the call each branch then
								// makes to play.
								switch (MyPlayer.getInstance(MPlayMainActivitys.this).mPlay(
												PlayRuntimeVariable.curPlayMode,
												PlayRuntimeVariable.currentPlayType,
												"local",
												MPlayMainActivitys.this)) {
								// Case 0 has no break, so it falls into case 1 and the same mPlay
								// call is made twice.
								case 0:
									MyPlayer.getInstance(MPlayMainActivitys.this)
											.mPlay(PlayRuntimeVariable.curPlayMode,
													PlayRuntimeVariable.currentPlayType,
													"local", 1);
									// 继续执行下一分支
								case 1:
									MyPlayer.getInstance(MPlayMainActivitys.this)
											.mPlay(PlayRuntimeVariable.curPlayMode,
													PlayRuntimeVariable.currentPlayType,
													"local", 1);
									break;
								// The dialog is final so the listener can cancel it; playback
								// starts only when the user confirms.
								case 2:
									final FlowRemindDialog dialog = new FlowRemindDialog(
											MPlayMainActivitys.this,
											R.style.remind_DialogTheme, 0);
									dialog.show();
									dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
												@Override
												public void SetClick(boolean isOk) {
													if (isOk) {
														MyPlayer.getInstance(MPlayMainActivitys.this)
																.mPlay(PlayRuntimeVariable.curPlayMode,
																		PlayRuntimeVariable.currentPlayType,
																		"local",1);
													}
													dialog.cancel();
												}
											});
									break;
								default:
									break;
								}
							} else {
								ZhiBo zhibo = new ZhiBo();
								switch (MyPlayer.getInstance(MPlayMainActivitys.this).mPlay(
												PlayRuntimeVariable.curPlayMode,
												PlayRuntimeVariable.currentPlayType, "",
												MPlayMainActivitys.this)) {
								case 0:// 网络畅通
									// A live stream is restarted from _curSongURL; anything else
									// resumes through the overload taking 1.
									if (zhiBoFlag) {
										MyPlayer.getInstance(MPlayMainActivitys.this)
												.mPlay(PlayRuntimeVariable.curPlayMode,
														PlayRuntimeVariable.currentPlayType,
														"", _curSongURL);
									} else {
										MyPlayer.getInstance(MPlayMainActivitys.this)
												.mPlay(PlayRuntimeVariable.curPlayMode,
														PlayRuntimeVariable.currentPlayType,
														"", 1);
									}
									break;
								case 1:// setting没有开启GPRS，supportRunning=true
									FlowRemindDialog dialog = new FlowRemindDialog(
											MPlayMainActivitys.this,
											R.style.remind_DialogTheme, 1);
									dialog.show();
									if (zhiBoFlag) {
										MyPlayer.getInstance(MPlayMainActivitys.this)
												.mPlay(PlayRuntimeVariable.curPlayMode,
														PlayRuntimeVariable.currentPlayType,
														"", _curSongURL);
									} else {
										MyPlayer.getInstance(MPlayMainActivitys.this)
												.mPlay(PlayRuntimeVariable.curPlayMode,
														PlayRuntimeVariable.currentPlayType,
														"", 1);
									}
									break;
								case 2:// setting开启GPRS，supportRunning=true
									final FlowRemindDialog dialog1 = new FlowRemindDialog(
											MPlayMainActivitys.this,
											R.style.remind_DialogTheme, 0);
									dialog1.show();
									dialog1.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
												@Override
												public void SetClick(boolean isOk) {
													if (isOk) {
														if (zhiBoFlag) {
															MyPlayer.getInstance(MPlayMainActivitys.this)
																	.mPlay(PlayRuntimeVariable.curPlayMode,
																			PlayRuntimeVariable.currentPlayType,
																			"",_curSongURL);
														} else {
															MyPlayer.getInstance(MPlayMainActivitys.this)
																	.mPlay(PlayRuntimeVariable.curPlayMode,
																			PlayRuntimeVariable.currentPlayType,
																			"",1);
														}
													}
													dialog1.cancel();
												}
											});
									break;
								default:
									break;
								}
							}
						}
					} else {
						// A remote box gets pause or playpause from PlayTask; the button is
						// redrawn when the next status broadcast reaches updatePlayState.
						new PlayTask().execute(tag);
					}
				}
			}
			break;
		case R.id.nextitem_btn:// 点击了下一曲按钮
			if (DeviceState.isDeviceState(this)) {
				nextOrPre = 2;
				if (songlist != null && songlist.size() > 1) {
					if (!DialogUtils.isShowWaitDialog()) {
						DialogUtils.showWaitDialog(this, "加载中...", -1L);
					}

					if (soundbox != null
							&& soundbox.getDeviceid().equals(
									Constants.LOCAL_PLAY_FLAG)) {
						MyPlayer.getInstance(this).mNextSong();
						mHandler.sendEmptyMessageDelayed(UPDATE_WAIT_DIALOG,
								6000);
					} else if (!soundbox.getDeviceid().equals(
							Constants.LOCAL_PLAY_FLAG)
							&& Constants.curLocalMusic.equals("local")
							&& soundbox.getColumnId().length() <= 2) {
						deviceId = SharePreferenceDataUtil
								.getSharedStringData(this, "devid");
						// Wraps to the start: with five songs and pressIndex 4 the new index is 0;
						// otherwise it steps forward by one.
						if (pressIndex == songlist.size() - 1) {
							pressIndex = 0;
						} else {
							pressIndex++;
						}
						Constants.curSong = songlist.get(pressIndex);
						new PlayList().execute();
						initPlayBackInfoUtil(deviceId);
					} else {
						new PlayPreOrNext().execute(nextOrPre);
					}
				}
			}
			break;
		case R.id.playmode_btn:// 点击了播放模式按钮
			// The mode button works only with a known device and outside live streams (column
			// "-1").
			if (soundbox != null && device != null
					&& !"-1".equals(soundbox.getColumnId())) {
				if (DeviceState.isDeviceState(this)) {
					if (playmodeImg != null && playmodeImg.getTag() != null) {
						String tag = playmodeImg.getTag().toString();

						if (!DialogUtils.isShowWaitDialog()) {
							DialogUtils.showWaitDialog(this, "加载中...");
						}
						if (soundbox != null
								&& soundbox.getDeviceid().equalsIgnoreCase(
										Constants.LOCAL_PLAY_FLAG)) {

							// Tag "2" means list repeat is shown (see setPlayMode), so the tap
							// switches to single repeat and any other tag switches to list repeat;
							// the phone player's mode is changed directly and setImageUI redraws
							// the button through setPlayMode.
							if (tag.equals("2")) {
								PlayRuntimeVariable.curPlayMode = PlayerConstant.PLAY_SINGLE_MODE;
								setImageUI(playmodeImg, "0", 1);
							} else {
								PlayRuntimeVariable.curPlayMode = PlayerConstant.PLAY_LIST_MODE;
								setImageUI(playmodeImg, "1", 1);
							}
							if (DialogUtils.isShowWaitDialog()) {
								DialogUtils.dismissDialog();
							}
						} else {
							// A remote box is switched by ModelTask, which flips the tag only when
							// the command succeeds.
							new ModelTask().execute(tag);
						}
					}
				}
			}

			break;
		// The three day tabs jump the program pager; MyOnPageChangeListener then recolors the
		// tabs.
		case R.id.text_1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.text_2:
			viewPager.setCurrentItem(1);
			break;
		case R.id.text_3:
			viewPager.setCurrentItem(2);
			break;
		case R.id.ti:
			finish();
			break;
		case R.id.close_list:
			finish();
			break;
		// volumeSeekbarRly's tag is "0" while hidden and "1" while shown; showing it first reloads
		// the volume. Without a tag the tap does nothing.
		case R.id.volume_btn:
			if (DeviceState.isDeviceState(this)) {
				if (volumeSeekbarRly != null && volumeSeekbarRly.getTag() != null) {
					if ("0".equals(volumeSeekbarRly.getTag().toString())) {
						volumeSeekbarRly.setVisibility(View.VISIBLE);
						volumeSeekbarRly.setTag("1");
						initVolume();
					} else {
						volumeSeekbarRly.setVisibility(View.GONE);
						volumeSeekbarRly.setTag("0");
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Pull-down loads the previous page of the current column, keeping the page index at 0 or
	 * above. Live ("-1"), single-song ("-2") and empty column ids do nothing.
	 */
	@Override
	public void onRefresh(int id) {
		if (StringUtils.isNotEmpty(Constants.curColumnId)
				&& !"-1".equals(Constants.curColumnId)
				&& !"-2".equals(Constants.curColumnId)) {
			String devid = getCurDeviceId();
			if (pageIndex > 0) {
				pageIndex--;
			} else {
				pageIndex = 0;
			}
			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(this, "加载中...", -1L);
			}
			if (soundbox != null) {
				getSongListXQ(soundbox.getColumnId(),
						soundbox.getProviderCode(), devid, pageIndex);
			}
		}
	}

	@Override
	public void onLoadMore(int id) {
		if (StringUtils.isNotEmpty(Constants.curColumnId)
				&& !"-1".equals(Constants.curColumnId)
				&& !"-2".equals(Constants.curColumnId)) {
			String devid = getCurDeviceId();
			int count = 0;
			if (StringUtils.isNotEmpty(songCount)) {
				count = Integer.valueOf(songCount);
			}
			// 每页20条
			int pageCount;
			// Ceiling division by 20: a count of 45 gives 3 pages (indexes 0 to 2), 40 gives 2,
			// and 0 gives 0, in which case the page index is pinned to 0.
			if (count % 20 == 0) {
				pageCount = count / 20;
			} else {
				pageCount = count / 20 + 1;
			}
			// Below the last page index the page index advances by one. Otherwise it is pinned to
			// the last page index, pageCount - 1.
			if (pageIndex < pageCount - 1) {
				pageIndex++;
			} else {
				pageIndex = Math.max(pageCount - 1, 0);
			}
			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(this, "加载中...", -1L);
			}
			// Tells initCurPlayList that an empty page must leave the current list in place.
			is_onLoadMore = true;
			getSongListXQ(soundbox.getColumnId(), soundbox.getProviderCode(),
					devid, pageIndex);
		}
	}

	/**
	 * 初始化UI控件
	 */
	private void initWidgetUI() {
		// Subscribe and favorite buttons start disabled until column or live data decides their
		// state.
		backImg = (Button) findViewById(R.id.play_back_btn);
		songNameTxt = (TextView) findViewById(R.id.song_name);
		proNameTxt = (EmojiTextView) findViewById(R.id.provider_name);
		wxShareImg = (Button) findViewById(R.id.wxshare_img_btn);
		dingyueImg = (Button) findViewById(R.id.play_dingyue_btn);
		dingyueImg.setEnabled(false);
		favoriteImg = (Button) findViewById(R.id.favorite_btn);
		favoriteImg.setEnabled(false);
		topicImg = (Button) findViewById(R.id.topic_btn);
		commentImg = (Button) findViewById(R.id.comment_btn);
		songSeekBar = (SeekBar) findViewById(R.id.songSeekBar);
		currentTime = (TextView) findViewById(R.id.current_time_txt);
		totalTime = (TextView) findViewById(R.id.total_time_txt);
		volumeImg = (Button) findViewById(R.id.volume_btn);
		preitemImg = (Button) findViewById(R.id.preitem_btn);
		playpauseImg = (Button) findViewById(R.id.playpause_btn);
		nextitemImg = (Button) findViewById(R.id.nextitem_btn);
		playmodeImg = (Button) findViewById(R.id.playmode_btn);
		playmodeLly = (LinearLayout) findViewById(R.id.playmode_lly);
		volumeSeekBar = (SeekBar) findViewById(R.id.voice_seekbar);
		volumeSeekbarRly = (RelativeLayout) findViewById(R.id.voice_seekbar_rly);
		commentNumTxt = (TextView) findViewById(R.id.play_comment_num_txt);
		close_list = (ImageView) findViewById(R.id.close_list);
		close_list.setOnClickListener(this);
		ti = (RelativeLayout) findViewById(R.id.ti);
		ti.setOnClickListener(this);
		list_title = (TextView) findViewById(R.id.list_title);
		buttomView = (PlayButtomView) findViewById(R.id.bottom_play);
		buttomView.setVISIBLE();
		// The bottom bar's close action finishes this screen; its setPlayUrl callback is ignored
		// here.
		buttomView.setPlayButtonListener(new PlayButtomView.PlayButtonListener() {
			@Override
			public void setPlayUrl(String url, int type, String id) {
			}
			@Override
			public void closeList() {
				finish();
			}
		});
	}

	/**
	 * 实例化操作监听事件
	 */
	private void onClickEventListener() {
		// Every button shares onClick; the volume bar's maximum is 100 so its progress reads
		// directly as a percentage.
		backImg.setOnClickListener(this);
		wxShareImg.setOnClickListener(this);
		dingyueImg.setOnClickListener(this);
		favoriteImg.setOnClickListener(this);
		topicImg.setOnClickListener(this);
		commentImg.setOnClickListener(this);
		volumeImg.setOnClickListener(this);
		preitemImg.setOnClickListener(this);
		playpauseImg.setOnClickListener(this);
		nextitemImg.setOnClickListener(this);
		playmodeImg.setOnClickListener(this);
		playmodeLly.setOnClickListener(this);
		songSeekBar.setOnSeekBarChangeListener(songSeekListener);
		volumeSeekBar.setMax(100);
		volumeSeekBar.setOnSeekBarChangeListener(volumeSeekListener);
	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		// Pages are inflated in the order right (lyrics), middle (player view), left (song or
		// program list) and the pager opens on the middle one, which also gets the selected dot.
		mPager = (ViewPager) findViewById(R.id.m_vpager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		listViews.add(mInflater.inflate(R.layout.play_right_page, null));
		listViews.add(mInflater.inflate(R.layout.play_meddle_page, null));
		listViews.add(mInflater.inflate(R.layout.play_left_page, null));
		mPager.setAdapter(new MyPagerAdapter(listViews));
		mPager.setCurrentItem(1);
		currentItem = 1;
		imageViews.get(1).setBackgroundResource(R.drawable.play_selected);
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Leaving a page hides the volume popup and resets its tag so the next tap on the
				// volume button opens it again.
				if(volumeSeekbarRly.getVisibility() == View.VISIBLE){
					volumeSeekbarRly.setVisibility(View.GONE);
					volumeSeekbarRly.setTag("0");
				}
				for (int i = 0; i < imageViews.size(); i++) {
					imageViews.get(i).setBackgroundResource(
							R.drawable.play_un_selected);
				}
				imageViews.get(position).setBackgroundResource(
						R.drawable.play_selected);
				// Page 2 shows the column name and refreshes the list highlight; page 1 shows the
				// provider name unless the device is missing or offline or the name is empty or
				// "null"; page 0 clears the label.
				if (position == 2) {
					mPager.setCurrentItem(2);
					currentItem = 2;
					if (StringUtils.isNotEmpty(_curColumnName)
							&& !"null".equals(_curColumnName)) {
						proNameTxt.setText(_curColumnName);
					} else {
						proNameTxt.setText("");
					}
					updatePlayList();
				} else if (position == 1) {
					mPager.setCurrentItem(1);
					currentItem = 1;
					if (device == null
							|| device.isOffLine()
							|| "null".equals(_curProName)
							|| StringUtils.isEmpty(_curProName)) {
						proNameTxt.setText("");
					} else {
						proNameTxt.setText(_curProName);
					}
				} else if (position == 0) {
					mPager.setCurrentItem(0);
					currentItem = 0;
					proNameTxt.setText("");
					if (soundbox != null && soundbox != null
							&& "-1".equals(soundbox.getColumnId())) {

					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// The mapping is reversed: view1 is the list page at index 2, view2 the player at 1 and
		// view3 the lyrics page at 0; the initPage methods look their views up through these
		// fields.
		view1 = listViews.get(2);
		view2 = listViews.get(1);
		view3 = listViews.get(0);
		initPageLeft();
		initPageLeft1();
		initPageMiddle();
		initPageRight();

	}

	/**
	 * The list inside the list page; listener id 2 routes its pull gestures to onRefresh and
	 * onLoadMore, and items go to MulicListItemListener.
	 */
	private void initPageLeft() {
		curMusicList = (XListView1) view1.findViewById(R.id.cur_music_list);
		curMusicList.setPullLoadEnable(true);// 上拉加载
		curMusicList.setPullRefreshEnable(true);// 下拉刷新
		curMusicList.setNoreset(false);
		curMusicList.setXListViewListener(this, 2);
		curMusicList.setOnItemClickListener(new MulicListItemListener());
		curMusicList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The offset is saved only when scrolling stops, so updatePlayList can restore
				// it.
				if (scrollState == SCROLL_STATE_IDLE) {
					scrolledX = curMusicList.getScrollX();
					scrolledY = curMusicList.getScrollY();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		boxAdapter = new PlayBoxAdapter(this, songlist);
		curMusicList.setAdapter(boxAdapter);
	}

	/**
	 * Looked up from the whole activity rather than from view1, with the same id as curMusicList;
	 * its adapter adds favorite toggles and a playing-position callback, both fed from songlist.
	 */
	private void initPageLeft1() {
		curMusicList1 = (XListView1) findViewById(R.id.cur_music_list);
		curMusicList1.setPullLoadEnable(true);// 上拉加载
		curMusicList1.setPullRefreshEnable(true);// 下拉刷新
		curMusicList1.setNoreset(false);
		curMusicList1.setXListViewListener(this, 2);
		curMusicList1.setOnItemClickListener(new MulicListItemListener());
		curMusicList1.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 0 is AbsListView.SCROLL_STATE_IDLE, so the offset is saved only when scrolling
				// stops.
				if (scrollState == 0) {
					scrolledX = curMusicList1.getScrollX();
					scrolledY = curMusicList1.getScrollY();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		boxAdapter1 = new PlayBoxAdapter1(this, songlist);
		boxAdapter1
				.setAdapterListener(new PlayBoxAdapter1.PlayBoxAdapterListener() {
					// Heart tap on a row: stu tells whether the song is already a favorite, "1"
					// meaning cancel.
					@Override
					public void Favorite(int position, String stu) {
						onClickFavorite1(position, stu,
								songlist.get(position));
					}

					// The adapter reports the playing row; LIST_NOW_POSITION then scrolls it into
					// view.
					@Override
					public void nowPosition(int now_positions) {
						now_position = now_positions;
						mHandler.sendEmptyMessage(LIST_NOW_POSITION);
					}
				});
		curMusicList1.setAdapter(boxAdapter1);
	}

	/**
	 * PlayView animates infoOperating; updatePlayState starts and pauses it and imgLoader draws
	 * covers into it through setPlayImage.
	 */
	private void initPageMiddle() {
		LinearLayout layout = (LinearLayout) view2
				.findViewById(R.id.media_container);
		ImageView infoOperating = (ImageView) view2
				.findViewById(R.id.infoOperating);
		mPlayView = new PlayView(this, infoOperating);
	}

	/**
	 * The lyrics page plus a three-page program pager inflated from one layout, one page per day:
	 * playBill_1 is yesterday, playBill_2 today and playBill_3 tomorrow, as filled in
	 * updateLocalLive. Lyric text is 5 pixels smaller than the song name.
	 */
	private void initPageRight() {
		lyricView = (LyricView) view3.findViewById(R.id.play_mylyric);
		lyricView.setmTextSize((int) songNameTxt.getTextSize() - 5);
		playNoLyricLly = (LinearLayout) view3
				.findViewById(R.id.play_nolyric_lly);
		playNoLyricTxt = (TextView) view3.findViewById(R.id.play_nolyric_txt);
		playbillLine = view1.findViewById(R.id.playbill_list_line);
		playbillListView = (LinearLayout) findViewById(R.id.my_playbill_list);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		views = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		program_view1 = inflater.inflate(R.layout.playbill_view_1, null);
		program_view2 = inflater.inflate(R.layout.playbill_view_1, null);
		program_view3 = inflater.inflate(R.layout.playbill_view_1, null);
		views.add(program_view1);
		views.add(program_view2);
		views.add(program_view3);
		viewPager.setAdapter(new MyViewPagerAdapter(views));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		list_view_1 = (ListView) program_view1.findViewById(R.id.list_view_1);
		list_view_2 = (ListView) program_view2.findViewById(R.id.list_view_1);
		list_view_3 = (ListView) program_view3.findViewById(R.id.list_view_1);
		no_my_playbill_list_1 = (TextView) program_view1
				.findViewById(R.id.no_my_playbill_list);
		no_my_playbill_list_2 = (TextView) program_view2
				.findViewById(R.id.no_my_playbill_list);
		no_my_playbill_list_3 = (TextView) program_view3
				.findViewById(R.id.no_my_playbill_list);
		playBillAdapter_1 = new PlayBillAdapter1(this, playBill_1);
		list_view_1.setAdapter(playBillAdapter_1);
		list_view_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only programs with a URL can be replayed; the phone plays it through play_zhibo,
				// a remote box through ZhiBoPlay.
				if (playBill_1.get(position).getPlayUrl() != null
						&& !playBill_1.get(position).getPlayUrl().equals("")) {
					Constants.curZhiBo.setPlayUrl(playBill_1.get(position)
							.getPlayUrl());
					Constants.curSongUrl = playBill_1.get(position).getPlayUrl();
					if (Constants.LOCAL_PLAY_FLAG
							.equals(DeviceUtil.getInstance(
									MPlayMainActivitys.this).getCurDeviceId())) {
						play_zhibo();
					} else {
						new ZhiBoPlay().execute(playBill_1.get(position)
								.getPlayUrl());
					}
				}
			}
		});
		playBillAdapter_2 = new PlayBillAdapter1(this, playBill_2);
		list_view_2.setAdapter(playBillAdapter_2);
		list_view_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (playBill_2.get(position).getPlayUrl() != null
						&& !playBill_2.get(position).getPlayUrl().equals("")) {
					Constants.curZhiBo.setPlayUrl(playBill_2.get(position)
							.getPlayUrl());
					Constants.curSongUrl = playBill_2.get(position).getPlayUrl();
					if (Constants.LOCAL_PLAY_FLAG
							.equals(DeviceUtil.getInstance(
									MPlayMainActivitys.this).getCurDeviceId())) {
						play_zhibo();
					} else {
						new ZhiBoPlay().execute(playBill_2.get(position)
								.getPlayUrl());
					}
				}else{
					// A today program without its own URL falls back to the live stream URL
					// _curzhiboURL; on the remote branch Constants.curSongUrl is left unchanged.
					if (Constants.LOCAL_PLAY_FLAG
							.equals(DeviceUtil.getInstance(
									MPlayMainActivitys.this).getCurDeviceId())) {
						Constants.curZhiBo.setPlayUrl(_curzhiboURL);
						Constants.curSongUrl = _curzhiboURL;
						play_zhibo();
					} else {
						new ZhiBoPlay().execute(_curzhiboURL);
					}
				}
			}
		});
		playBillAdapter_3 = new PlayBillAdapter1(this, playBill_3);
		list_view_3.setAdapter(playBillAdapter_3);
		// Taps on tomorrow's programs are ignored.
		list_view_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		text_1 = (TextView) findViewById(R.id.text_1);
		text_1.setOnClickListener(this);
		text_2 = (TextView) findViewById(R.id.text_2);
		text_2.setOnClickListener(this);
		text_3 = (TextView) findViewById(R.id.text_3);
		text_3.setOnClickListener(this);
		line_1_bottom = findViewById(R.id.line_1_bottom);
		line_2_bottom = findViewById(R.id.line_2_bottom);
		line_3_bottom = findViewById(R.id.line_3_bottom);

		// The program pager opens on today's page.
		viewPager.setCurrentItem(1);
	}

	/**
	 * Starts live playback on the phone player with the AAC play type; the returned code picks the
	 * branch as for the play button: 0 plays, 1 shows a reminder and plays, 2 plays only after the
	 * user confirms and otherwise closes the wait dialog.
	 */
	private void play_zhibo() {
		switch (MyPlayer.getInstance(MPlayMainActivitys.this).mPlay(50,
						PlayRuntimeVariable.CurrentPlayType.AAC_PLAY,
						"", MPlayMainActivitys.this)) {
		case 0:
			MyPlayer.getInstance(MPlayMainActivitys.this)
					.mPlay(50,
							PlayRuntimeVariable.CurrentPlayType.AAC_PLAY,
							"",1);
			break;
		case 1:
			dialog = new FlowRemindDialog(MPlayMainActivitys.this,
					R.style.remind_DialogTheme,1);
			dialog.show();
			MyPlayer.getInstance(MPlayMainActivitys.this)
					.mPlay(50,
							PlayRuntimeVariable.CurrentPlayType.AAC_PLAY,
							"", 1);
			break;
		case 2:
			dialog = new FlowRemindDialog(MPlayMainActivitys.this,
					R.style.remind_DialogTheme, 0);
			dialog.show();
			dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
						@Override
						public void SetClick(boolean isOk) {
							if (isOk) {
								MyPlayer.getInstance(
										MPlayMainActivitys.this).mPlay(50,
										PlayRuntimeVariable.CurrentPlayType.AAC_PLAY,
												"",1);
							} else {
								if (DialogUtils.isShowWaitDialog()) {
									DialogUtils.dismissDialog();
								}
							}
							dialog.cancel();
						}
					});
			break;
		default:
			break;
		}
	}

	/**
	 * 注册广播
	 */
	private void registBrocast() {
		// Receives status broadcasts for the playing device; onDestroy unregisters it.
		playMsgReceiver = new PlayMsgInfoReceiver();
		IntentFilter infoFilter = new IntentFilter(
				"scyt_android.playmsg.info");
		registerReceiver(playMsgReceiver, infoFilter);
	}

	/**
	 * 无播放UI
	 */
	private void noPlaySongInitUI() {
		// Idle state: share, previous, next, mode, seek, subscribe and play are drawn disabled,
		// the mode icon follows Constants.curMode, and favorite stays enabled as not-favorited.
		setImageUI(wxShareImg, "0", 0);
		setImageUI(preitemImg, "0", 0);
		setImageUI(nextitemImg, "0", 0);
		if (Constants.curMode.equals("repeat-single")) {
			setImageUI(playmodeImg, "0", 0);
		} else {
			setImageUI(playmodeImg, "1", 0);
		}
		setImageUI(songSeekBar, "0", 0);
		setImageUI(commentImg, "0", 0);
		setImageUI(topicImg, "0", 0);
		setImageUI(favoriteImg, "0", 1);
		setImageUI(dingyueImg, "0", 0);
		setImageUI(playpauseImg, "0", 0);
	}

	/**
	 * Set once a live stream has been shown; the play button, favorite, program list and list
	 * title take their live-stream paths while it is true.
	 */
	private boolean zhiBoFlag = false;

	/**
	 * 更新直播相关的UI
	 */
	private void updateZhiBoUI() {
		// Always refreshes the program highlight; the live details request, list clearing and
		// favorite reset run only when the stream URL differs from _curSongURL, so repeated
		// broadcasts for the same stream start no new requests.
		setImageUI(wxShareImg, "1", 1);
		setImageUI(preitemImg, "0", 0);
		setImageUI(nextitemImg, "0", 0);
		if (Constants.curMode.equals("repeat-single")) {
			setImageUI(playmodeImg, "0", 0);
		} else {
			setImageUI(playmodeImg, "1", 0);
		}
		setImageUI(songSeekBar, "0", 0);
		String devid = getCurDeviceId();
		if (!_curSongURL.equals(soundbox.getCurrUrl())) {
			zhiBoFlag = true;
			Constants.curSongUrl = soundbox.getCurrUrl();
			_curSongURL = soundbox.getCurrUrl();
			_curColumnId = soundbox.getColumnId();
			Constants.curColumnId = soundbox.getColumnId();
			setImageUI(favoriteImg, "0", 1);
			// 发送直播请求
			PlayPageZhiBoXQ playZhibo = new PlayPageZhiBoXQ();
			// The live details fill Constants.curZhiBo, then load the topic, the programs and, for
			// a logged-in user, the favorite state.
			playZhibo
					.setZhiBoListener(new PlayPageZhiBoXQ.PlayZhiBoListener() {
						@Override
						public void setZhiboInfo(ZhiBo zhibo) {
							Constants.curZhiBo = zhibo;
							Constants.curProName = zhibo.getProviderName();
							_curProName = zhibo.getProviderName();
							_curzhiboURL = zhibo.getPlayUrl();
							getTopicInfo(zhibo);
							updateLocalLive(zhibo);
							if (Constants.userMode != null
									&& Constants.isLogin) {
								isClickFavorite();
							}
						}
					});
			playZhibo.sendZhiBo(soundbox.getCurrUrl(), devid);
			setImageUI(commentImg, "0", 0);
			// Live streams keep no song list; UPDATE_LIST then shows the program list once today's
			// programs exist.
			songlist.clear();
			Message msg = new Message();
			msg.what = MPlayMainActivitys.UPDATE_LIST;
			mHandler.sendMessage(msg);
		}
		realTimePlayBill();
	}

	/**
	 * 实时刷新播单列表
	 */
	public void realTimePlayBill() {
		// Runs once per call: after one second it recomputes the highlighted programs and posts
		// UPDATE_PLAYLIST only if an index changed. It repeats because every live status report
		// calls updateZhiBoUI.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				boolean changed;
				// Locks playBill_2, the same object updateLocalLive holds while refilling the
				// three lists, so the scan does not run while they are being refilled.
				synchronized (playBill_2) {
					changed = getCurPlayProgramIndex();
				}
				if (changed) {
					Message msg = new Message();
					msg.what = MPlayMainActivitys.UPDATE_PLAYLIST;
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Stores the live stream's topics in Constants.topicCon; rt "1" draws the topic button as
	 * available.
	 */
	private void getTopicInfo(ZhiBo zhibo) {
		TopicUtil topicUtil = new TopicUtil();
		topicUtil.setTopicListener(new TopicUtil.TopicListener() {
			@Override
			public void setTopicDetails(TopicCollection topicCon) {
				Constants.topicCon = topicCon;
				if (topicCon.getRet().equals("1")) {
					setImageUI(topicImg, "0", 1);
				} else {
					setImageUI(topicImg, "0", 0);
				}
			}
		});
		topicUtil.getTopic(zhibo.getId(), "");
	}

	/**
	 * 更新单曲相关的UI
	 */
	private void updateSingleSongUI() {
		// Single-song path: the list is always emptied; names, ids, song name and favorite state
		// are reloaded only when the URL changes. Names from the phone player are used as they
		// are, names from a remote box are URL-decoded first.
		curIndex = soundbox.getIndex();
		if ("local".equals(Constants.curLocalMusic)) {
			setImageUI(wxShareImg, "0", 0);
		} else {
			setImageUI(wxShareImg, "1", 1);
		}
		setImageUI(preitemImg, "0", 0);
		setImageUI(nextitemImg, "0", 0);
		// Single repeat also disables subscribe.
		if (soundbox.getPlaymode().equals("repeat-single")) {
			setImageUI(playmodeImg, "0", 1);
			setImageUI(dingyueImg, "0", 0);

		} else {
			setImageUI(playmodeImg, "1", 1);
		}
		String devid = getCurDeviceId();
		if (isLocalSong(soundbox.getCurrUrl())) {
			setImageUI(commentImg, "0", 0);
			setImageUI(topicImg, "0", 0);
		}
		Constants.curSongList.clear();
		songlist.clear();
		Message msg = new Message();
		msg.what = MPlayMainActivitys.UPDATE_LIST;
		mHandler.sendMessage(msg);
		if (!_curSongURL.equals(soundbox.getCurrUrl())) {
			Constants.curSongUrl = soundbox.getCurrUrl();
			_curSongURL = soundbox.getCurrUrl();
			_curColumnId = soundbox.getColumnId();
			_songId = soundbox.getSongId();
			Constants.curColumnId = soundbox.getColumnId();
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				Constants.curColumnName = soundbox.getColumnName();
				_curColumnName = soundbox.getColumnName();
				Constants.curProName = soundbox.getProviderName();
				_curProName = soundbox.getProviderName();
			} else {
				Constants.curColumnName = MPlayUtil.urlDecode(soundbox
						.getColumnName());
				_curColumnName = MPlayUtil.urlDecode(soundbox.getColumnName());
				Constants.curProName = MPlayUtil.urlDecode(soundbox
						.getProviderName());
				_curProName = MPlayUtil.urlDecode(soundbox.getProviderName());
			}
			Constants.curProCode = soundbox.getProviderCode();
			setProviderName();
			// The phone player's song name comes from Constants.curSongName; a remote box is asked
			// for its playback info.
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				Message msg2 = new Message();
				msg2.what = MPlayMainActivitys.UPDATE_SONGNAME;
				Bundle data = msg2.getData();
				data.putString("songName", Constants.curSongName);
				mHandler.sendMessage(msg2);
			} else {
				initPlayBackInfoUtil(devid);
			}
			if (Constants.isLogin && Constants.userMode != null) {
				// Logged-in users get the real favorite state through the checkFavorite callback;
				// others see an enabled, unselected heart.
				playFavorite.checkFavorite(Constants.curProCode, soundbox.getSongId());
			} else {
				setImageUI(favoriteImg, "0", 1);
			}
		}
		setImageUI(songSeekBar, "1", 1);
		setImageUI(commentImg, "0", 1);
	}

	/**
	 * 更新栏目相关的UI
	 */
	private void updatePlayColumnUI() {
		// Column path in two steps. If the column changed, the list is rebuilt: from
		// Constants.curSongList when the box plays phone music (column id of at most two
		// characters with curLocalMusic "local"), otherwise by fetching the current page. If the
		// column or URL changed, names, the favorite entry, song name, cover and comments are
		// refreshed.
		curIndex = soundbox.getIndex();
		channelId = soundbox.getChannelId();
		if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG) && "-2".equals(soundbox.getColumnId())) {
			setImageUI(wxShareImg, "0", 0);
		} else {
			if (Constants.curLocalMusic.equals("local")) {
				setImageUI(wxShareImg, "0", 0);
			} else {
				setImageUI(wxShareImg, "1", 1);
			}
		}

		setImageUI(preitemImg, "1", 1);
		setImageUI(nextitemImg, "1", 1);
		if (soundbox.getPlaymode().equals("repeat-single")) {
			setImageUI(playmodeImg, "0", 1);
		} else {
			setImageUI(playmodeImg, "1", 1);
		}
		String devid = getCurDeviceId();
		if (!_curColumnId.equals(soundbox.getColumnId())) {
			// "-2" has two characters, so phone music sent to a box lands here and keeps the
			// phone's own list instead of asking the server.
			if (soundbox.getColumnId().length() <= 2&& "local".equals(Constants.curLocalMusic)) {
				setImageUI(dingyueImg, "0", 0);
				setImageUI(favoriteImg, "0", 0);
				songlist.clear();
				songlist.addAll(Constants.curSongList);
				// Matches rows by URL; if several rows share the URL the last one wins.
				for (int i = 0; i < songlist.size(); i++) {
					if (songlist.get(i) != null&&StringUtils.isNotEmpty(songlist.get(i).getPlayUrl())) {
						String tempUrl = songlist.get(i).getPlayUrl();
						String curUrl = soundbox.getCurrUrl();
						if (tempUrl.equals(curUrl)) {
							pressIndex = i;
							curIndex = i + "";
						}
					}
				}
				if (StringUtils.isNotEmpty(curIndex)) {
					boxAdapter.setCurIndex(curIndex);
				}
				if (StringUtils.isNotEmpty(curIndex)) {
					boxAdapter1.setCurIndex(curIndex);
				}
				Message msg = new Message();
				msg.what = MPlayMainActivitys.UPDATE_LIST;
				mHandler.sendMessage(msg);
			} else {
				Constants.curColumnId = soundbox.getColumnId();
				_curColumnId = soundbox.getColumnId();
				getSongListXQ(
						_curColumnId,
						soundbox.getProviderCode(),
						devid, pageIndex);
			}
		}
		if (!_curColumnId.equals(soundbox.getColumnId())
				|| !_curSongURL.equals(soundbox.getCurrUrl())) {
			_curSongURL = soundbox.getCurrUrl();
			_curColumnId = soundbox.getColumnId();
			_songId = soundbox.getSongId();
			Constants.curColumnId = soundbox.getColumnId();
			if (!(soundbox.getColumnId().length() <= 2 && "local"
					.equals(Constants.curLocalMusic))) {
				Constants.curColumnId = soundbox.getColumnId();
				_curColumnId = soundbox.getColumnId();
				getSongListXQ(_curColumnId,
						soundbox.getProviderCode(), devid, pageIndex);
			}

			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				Constants.curColumnName = soundbox.getColumnName();
				_curColumnName = soundbox.getColumnName();
				Constants.curProName = soundbox.getProviderName();
				_curProName = soundbox.getProviderName();
			} else {
				Constants.curColumnName = MPlayUtil.urlDecode(soundbox
						.getColumnName());
				_curColumnName = MPlayUtil.urlDecode(soundbox.getColumnName());
				Constants.curProName = MPlayUtil.urlDecode(soundbox
						.getProviderName());
				_curProName = MPlayUtil.urlDecode(soundbox.getProviderName());
			}
			Constants.curProCode = soundbox.getProviderCode();
			setProviderName();
			// When the label shows the user's own list, the favorite entry matching _songId (by
			// song id or favorite id) and the playing URL becomes Constants.curSongs, so favorite
			// actions use its album and provider.
			if (is_sc() && Constants.curSongLists != null && Constants.curSongLists.size() > 0){//多个歌单中
				Constants.curSongs = null;
				for (int i = 0;i<Constants.curSongLists.size();i++) {
					if(_songId != null&&(_songId.equals(Constants.curSongLists.get(i).getSongId())||
							_songId.equals(Constants.curSongLists.get(i).getFavoriteId())) &&_curSongURL.equals(Constants.curSongLists.get(i).getPlayUrl())){
						_songId =Constants.curSongLists.get(i).getSongId();
						Constants.curSongs = Constants.curSongLists.get(i);
					}
				}
			}
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				String songName = soundbox.getSongName();
				Message msg = new Message();
				msg.what = MPlayMainActivitys.UPDATE_SONGNAME;
				msg.getData().putString("songName", songName);
				mHandler.sendMessage(msg);
				Message msg2 = new Message();
				msg2.what = MPlayMainActivitys.UPDATE_IMAGE;
				Bundle data2 = msg2.getData();
				data2.putString("picUrl", soundbox.getSongPicUrl());
				mHandler.sendMessage(msg2);
			} else {
				initPlayBackInfoUtil(devid);
			}
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)
					&& "local".equals(Constants.curLocalMusic)) {
				setImageUI(favoriteImg, "0", 0);
			}
			updatePlayList();
			getCommentList();
		}
		setImageUI(songSeekBar, "1", 1);
		setImageUI(commentImg, "0", 1);
		setImageUI(topicImg, "0", 0);
	}

	/**
	 * True when the provider label minus its last three characters equals the logged-in user's
	 * nickname, e.g. nickname "Ann" and a label of "Ann" followed by three more characters;
	 * shorter labels or no user give false. When true, favorite actions use the matched entry's
	 * album instead of the current column.
	 */
	public boolean is_sc() {
		
		return proNameTxt.getText().toString().length() >= 3&&Constants.userMode != null&&proNameTxt.getText().toString()
				.substring(0, proNameTxt.getText().toString().length()-3)
				.equals(Constants.userMode.getNickName());
	}

	/**
	 * 设置控件
	 * 
	 * @param view
	 * @param flag
	 *            设置flag为0、1
	 * @param clickState
	 *            1为可点击
	 */
	public void setImageUI(View view, String flag, int clickState) {
		// flag picks the state (selected, playing, list mode) and clickState 1 enables the
		// control; background, enabled state and tag are set together, and the tags are what click
		// handlers read later. Several cases close the wait dialog, since a redraw means the
		// awaited result arrived. Views whose id has no case, such as the comment and topic
		// buttons, are left unchanged.
		switch (view.getId()) {
		case R.id.wxshare_img_btn:// 设置微信分享按钮图片
			if (clickState == 1) {
				wxShareImg.setBackgroundResource(R.drawable.play_share);
				wxShareImg.setEnabled(true);
			} else {
				wxShareImg.setBackgroundResource(R.drawable.shareon);
				wxShareImg.setEnabled(false);
			}
			break;
		case R.id.play_dingyue_btn:// 设置订阅按钮图片
			if (clickState == 1) {
				if ("1".equals(flag)) {
					dingyueImg.setBackgroundResource(R.drawable.play_dy_select);
					dingyueImg.setEnabled(true);
				} else {
					dingyueImg.setBackgroundResource(R.drawable.play_dy_no_select);
					dingyueImg.setEnabled(true);
				}
			} else {
				dingyueImg.setBackgroundResource(R.drawable.play_dy_no_click);
				dingyueImg.setEnabled(false);
			}
			break;
		case R.id.favorite_btn:// 设置喜欢按钮图片
			if (clickState == 1) {
				if ("1".equals(flag)) {
					favoriteImg.setBackgroundResource(R.drawable.play_favorite_select);
					favoriteImg.setEnabled(true);
					// onClickFavorite reads this tag: "1" cancels, "0" adds.
					favoriteImg.setTag("1");
				} else {
					favoriteImg.setBackgroundResource(R.drawable.play_favorite_no_select);
					favoriteImg.setEnabled(true);
					favoriteImg.setTag("0");
				}
			} else {
				favoriteImg.setBackgroundResource(R.drawable.play_favorite_no_click);
				favoriteImg.setEnabled(false);
				favoriteImg.setTag("0");
			}
			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			break;
		case R.id.preitem_btn:// 设置上一曲按钮图片
			if (clickState == 1) {
				preitemImg.setBackgroundResource(R.drawable.move_previous_btn_def);
				preitemImg.setEnabled(true);
			} else {
				preitemImg.setBackgroundResource(R.drawable.pre_song_press);
				preitemImg.setEnabled(false);
			}
			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			break;
		case R.id.playpause_btn:// 设置播放/暂停按钮图片
			if (clickState == 1) {
				playpauseImg.setEnabled(true);
				if ("1".equals(flag)) {
					playpauseImg.setTag("1");
					playpauseImg.setBackgroundResource(R.drawable.playplay_style);
				} else {
					playpauseImg.setTag("0");
					playpauseImg.setBackgroundResource(R.drawable.playpause_style);
				}
			} else {
				playpauseImg.setEnabled(false);
			}
			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			break;
		case R.id.nextitem_btn:// 设置下一曲按钮图片
			if (clickState == 1) {
				nextitemImg.setBackgroundResource(R.drawable.move_next_btn_def);
				nextitemImg.setEnabled(true);
			} else {
				nextitemImg.setBackgroundResource(R.drawable.next_song_press);
				nextitemImg.setEnabled(false);
			}
			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			break;
		case R.id.playmode_btn:// 设置播放模式按钮图片
		case R.id.playmode_lly:
			// Enabled mode buttons get icon and tag from setPlayMode; disabled ones are drawn
			// greyed with tag "2" for list repeat and "1" for single repeat. Both update
			// Constants.curMode.
			if (clickState == 1) {
				if ("1".equals(flag)) {
					Constants.curMode = "repeat";
					playmodeImg.setClickable(true);
					playmodeLly.setClickable(true);
					setPlayMode("repeat");
				} else if ("0".equals(flag)) {
					Constants.curMode = "repeat-single";
					playmodeImg.setClickable(true);
					playmodeLly.setClickable(true);
					setPlayMode("repeat-single");
				}
			} else {
				if ("1".equals(flag)) {
					Constants.curMode = "repeat";
					playmodeImg.setTag("2");
					playmodeImg.setBackgroundResource(R.drawable.loop_nouse);
					playmodeImg.setClickable(false);
					playmodeLly.setClickable(false);
				} else if ("0".equals(flag)) {
					Constants.curMode = "repeat-single";
					playmodeImg.setTag("1");
					playmodeImg.setBackgroundResource(R.drawable.single_nouse);
					playmodeImg.setClickable(false);
					playmodeLly.setClickable(false);
				}

			}
			break;
		case R.id.songSeekBar:// 设置播放时间信息
			if (clickState == 1) {
				// setPlaySchedule fills both times and the bar from soundbox.
				setPlaySchedule();
			} else {
				currentTime.setText("00:00:00");
				totalTime.setText("00:00:00");
				songSeekBar.setProgress(0);
				songSeekBar.setEnabled(false);
			}
			break;
		case R.id.volume_btn:
			if (DeviceState.isDeviceState(this)) {
				if (volumeSeekbarRly != null && volumeSeekbarRly.getTag() != null) {
					if ("0".equals(volumeSeekbarRly.getTag().toString())) {
						volumeSeekbarRly.setVisibility(View.VISIBLE);
						volumeSeekbarRly.setTag("1");
						initVolume();
					} else {
						volumeSeekbarRly.setVisibility(View.GONE);
						volumeSeekbarRly.setTag("0");
					}
				}
			}
			break;
		case R.id.voice_seekbar:
			if (volumeSeekbarRly.getVisibility() == View.VISIBLE && volumeSeekBar != null) {
				// Confirms a pending volume change: while volumeFlag is set the bar moves only
				// once the reported volume equals oldVolume, e.g. a request for 40 waits while
				// reports still say 35. A volume text of "37.0" gives 37.
				int currentVolume = (int) Double.parseDouble(soundbox.getVolume());
				if (volumeFlag) {
					if (oldVolume == currentVolume) {
						volumeSeekBar.setProgress(currentVolume);
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
						volumeFlag = false;
					}
				} else {
					volumeSeekBar.setProgress(currentVolume);
					volumeFlag = false;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Callbacks for favorite requests; each redraws the heart and shows a toast, the song
	 * callbacks may also mark the row in songlist, sync the box and close the wait dialog.
	 */
	private void initFavoriteUtil() {
		playFavorite = new PlayFavoriteUtil(this);
		playFavorite.setFavoriteListener(new PlayFavoriteUtil.FavoriteListener() {
			@Override
			public void favoriteZhiBo(boolean ret, String des) {
				if (ret) {
					if (des.equals("1")) {
						setImageUI(favoriteImg, "1", 1);
						Toast.makeText(MPlayMainActivitys.this, "收藏成功！",Toast.LENGTH_LONG).show();
					} else if (des.equals("0")) {
						setImageUI(favoriteImg, "0", 1);
						Toast.makeText(MPlayMainActivitys.this, "取消收藏！",Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(MPlayMainActivitys.this, "收藏失败！",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void favorite(boolean ret,int pos, String columnId) {
				if (ret) {
					if(!"-2".equals(columnId)&&!"-1".equals(columnId)){
						// songlist holds one 20-song page, so the overall index is reduced to its
						// row on the page: 45 becomes 5. Live and single songs ("-1", "-2") have
						// no row to mark.
						while (pos >= 20) {
							pos -= 20;
						}
						songlist.get(pos).setFavoriteId("-1");
						songlist.get(pos).setFavorite(true);
						Message msg = new Message();
						msg.what = MPlayMainActivitys.UPDATE_LIST;
						mHandler.sendMessage(msg);
					}
					setImageUI(favoriteImg, "1", 1);
					DeviceDisplay device = FrameService.getCurrentDevice(
							getCurDeviceId(), false);
					// A successful change is synced to the box when it is known and online.
					if (device != null && !device.offLine) {
						DyDataSync(getCurDeviceId());
					}
					Toast.makeText(MPlayMainActivitys.this, "收藏成功！",Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(MPlayMainActivitys.this, "收藏失败！",Toast.LENGTH_SHORT).show();
				}
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
			}

			@Override
			public void cancelFavorite(boolean ret,int pos, String columnId, String songId) {
				if (ret) {
					// The row is found by song id, overriding pos, before being reduced to its row
					// on the page.
					if(songlist != null&&songlist.size()>0){
						for (int i = 0;i<songlist.size();i++) {
							if(songlist.get(i).getSongId().equals(songId)){
								pos = i;
								break;
							}
						}
					}
					if(!"-2".equals(columnId)&&!"-1".equals(columnId)) {
						while (pos >= 20) {
							pos -= 20;
						}
						songlist.get(pos).setFavoriteId("-1");
						songlist.get(pos).setFavorite(false);
						Message msg = new Message();
						msg.what = MPlayMainActivitys.UPDATE_LIST;
						mHandler.sendMessage(msg);
					}
					setImageUI(favoriteImg, "0", 1);
					DeviceDisplay device = FrameService.getCurrentDevice(
							getCurDeviceId(), false);
					if (!device.offLine) {
						DyDataSync(getCurDeviceId());
					}
					Toast.makeText(MPlayMainActivitys.this, "已取消收藏！",Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(MPlayMainActivitys.this, "取消收藏失败！",Toast.LENGTH_SHORT).show();
				}
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
			}

			@Override
			public void checkFavorite(boolean ret) {
				if (ret) {
					setImageUI(favoriteImg, "1", 1);
				} else {
					setImageUI(favoriteImg, "0", 1);
				}
			}
		});
	}

	/**
	 * Blurs the given cover, or the default picture when it is null or copying or blurring throws,
	 * into drawbg, then posts UPDATE so the background is set on the handler's thread.
	 * inSampleSize 2 decodes the default at half width and height, and copy makes a mutable
	 * ARGB_4444 bitmap for the blur.
	 */
	private void setBgImage(Bitmap bitmap) {
		if (bitmap == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 2;
			Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.default_play, opts);
			bmp = bmp.copy(Bitmap.Config.ARGB_4444, true);
			bitmap = PlayUtil.blurBmp(this, bmp);
			drawbg = new BitmapDrawable(getResources(), bitmap);
		} else {
			Bitmap bit;
			try {
				bitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);
				bit = PlayUtil.blurBmp(this, bitmap);
				drawbg = new BitmapDrawable(getResources(), bit);
			} catch (Exception e) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2;
				Bitmap bmp = BitmapFactory.decodeResource(this.getResources(),
						R.drawable.default_play, opts);
				bmp = bmp.copy(Bitmap.Config.ARGB_4444, true);
				bitmap = PlayUtil.blurBmp(this, bmp);
				drawbg = new BitmapDrawable(getResources(), bitmap);
			}
		}
		Message msg = new Message();
		msg.what = UPDATE;
		mHandler.sendMessage(msg);
	}

	/**
	 * Only "PLAYING" counts as playing; the view animation toggles only on a real state change,
	 * and a live stream then refreshes the program highlight.
	 */
	public void updatePlayState(String state) {
		if (StringUtils.isNotEmpty(state) && state.equals("PLAYING")) {
			setImageUI(playpauseImg, "1", 1);
			if (!mPlayView.ismIsPlay()) {
				mPlayView.play();
				play_state = true;
				if (zhiBoFlag) {
					mHandler.sendEmptyMessage(UPDATE_PLAYLIST);

				}
			}
		} else {
			setImageUI(playpauseImg, "0", 1);
			if (mPlayView.ismIsPlay()) {
				mPlayView.pause();
				play_state = false;
				if (zhiBoFlag) {
					mHandler.sendEmptyMessage(UPDATE_PLAYLIST);

				}
			}
		}
	}

	/**
	 * True only when both strings are non-empty and the URL starts with the local server URL.
	 */
	public boolean isLocalSong(String playUrl) {
		boolean isLocal = false;
		String localServerUrl = NetWorkUtil.getLocalServerUrl(this);
		if (StringUtils.isNotEmpty(playUrl)
				&& StringUtils.isNotEmpty(localServerUrl)) {
			if (playUrl.startsWith(localServerUrl)) {
				isLocal = true;
			}
		}
		return isLocal;
	}

	/**
	 * Asks the box for its playback info; the callback URL-decodes the song name, highlights the
	 * last row whose name matches, and posts LIST_INDEX, UPDATE_SONGNAME and, with info present,
	 * UPDATE_IMAGE.
	 */
	public void initPlayBackInfoUtil(String deviceId) {
		DevicePlayBackInfoUtil playBackInfoUtil = new DevicePlayBackInfoUtil();
		playBackInfoUtil.getPlayInfo(deviceId);
		playBackInfoUtil
				.setPlayback(new DevicePlayBackInfoUtil.PlayBackListener() {
					@Override
					public void setDevicePlayInfo(PlaybackInfo pbi) {
						String songName = "";
						if (pbi != null && StringUtils.isNotEmpty(pbi.songName)) {
							songName = MPlayUtil.urlDecode(pbi.songName);
						}
						for (int i = 0; i < songlist.size(); i++) {
							if (songlist.get(i) != null&&StringUtils.isNotEmpty(songlist.get(i).getPlayUrl())) {
								String songNames = songlist.get(i).getSongName();
								if (songNames.equals(songName)) {
									pressIndex = i;
									curIndex = i + "";
								}
							}
						}
						if (StringUtils.isNotEmpty(curIndex)) {
							boxAdapter.setCurIndex(curIndex);
						}
						if (StringUtils.isNotEmpty(curIndex)) {
							boxAdapter1.setCurIndex(curIndex);
						}
						Message msgs = new Message();
						msgs.what = LIST_INDEX;
						mHandler.sendMessage(msgs);
						Message msg = new Message();
						msg.what = UPDATE_SONGNAME;
						msg.getData().putString("songName", songName);
						mHandler.sendMessage(msg);
						if (pbi != null) {
							Message msg2 = new Message();
							msg2.what = UPDATE_IMAGE;
							Bundle data2 = msg2.getData();
							data2.putString("picUrl", pbi.picUrl);
							mHandler.sendMessage(msg2);
						}

					}
				});
	}

	/**
	 * Skips empty URLs and the URL already shown; the view is tagged with the URL before imgLoader
	 * loads the image into it.
	 */
	public void setPlayImage(String logoUrl) {
		if (StringUtils.isNotEmpty(logoUrl) && !logoUrl.equals(_curPlayLogo)) {
			Constants.curPlayLogo = logoUrl;
			_curPlayLogo = logoUrl;
			mPlayView.setTag(logoUrl);
			imgLoader.addTask(this, logoUrl, mPlayView);
		}
	}

	/**
	 * Runs only with a non-zero position. A position of "83.6" is cut to "83", giving curSongTime
	 * 83000 ms; below 6 seconds in single repeat the lyrics are reloaded for the new pass. The
	 * time labels and bar come from the position and duration in seconds.
	 */
	public void setPlaySchedule() {
		if (soundbox != null
				&& Double.parseDouble(soundbox.getPosition()) != 0) {
			if ("PLAYING".equals(soundbox.getState())) {
				String position = soundbox.getPosition();
				if (soundbox.getPosition().contains(".")) {
					position = soundbox.getPosition().substring(0,
							soundbox.getPosition().indexOf("."));
				}
				if (StringUtils.isNotEmpty(position)) {
					curSongTime = (Integer.valueOf(position)) * 1000;
				}
				if (Integer.valueOf(position) < 6
						&& soundbox.getPlaymode().equals("repeat-single")) {
					Message msg = new Message();
					msg.what = UPDATE_LYRIC_IMG;
					mHandler.sendMessage(msg);
				}
				// Uptime 0 is already past, so the lyric step is handled without delay.
				mHandler.sendEmptyMessageAtTime(UPDATE_LYRIC, 0);
			}
			int val = MPlayUtil.getSeekValue(
					Double.parseDouble(soundbox.getPosition()),
					Double.parseDouble(soundbox.getDuration()));
			currentTime.setText(TimerUtils.douToTime(Double.parseDouble(soundbox
					.getPosition())));
			totalTime
					.setText(TimerUtils.douToTime(Double.parseDouble(soundbox
							.getDuration())));
			songSeekBar.setEnabled(true);
			// After a user seek the bar moves only once the reported value equals setProgress;
			// otherwise it follows every report and closes the wait dialog.
			if (songSeekFlag) {
				if (setProgress == val) {
					if (DialogUtils.isShowWaitDialog()) {
						DialogUtils.dismissDialog();
					}
					songSeekFlag = false;
					songSeekBar.setProgress(val);
				}
			} else {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				songSeekFlag = false;
				songSeekBar.setProgress(val);
			}
		}
	}

	/**
	 * Stores the page in the static pageIndex before the request so paging and onDestroy see it;
	 * only successful, non-null results reach initCurPlayList.
	 */
	private void getSongListXQ(String columnId, String providerCode,
			String deviceId, int pageIndex) {
		RequestParam rp = new RequestParam();
		rp.setPid(columnId);
		rp.setProviderCode(providerCode);
		rp.setPageIndex(pageIndex + "");
		rp.setDevId(deviceId);
		MPlayMainActivitys.pageIndex = pageIndex;
		AlbumDetailsUtil albumUtil = new AlbumDetailsUtil();
		albumUtil.setAlbumdetails(new AlbumDetailsUtil.AlbumDetails() {
			@Override
			public void setAlbumDetails(JsonResult<SingleSong> jsonList,
					boolean isSuccess) {
				if (isSuccess && jsonList != null) {
					initCurPlayList(jsonList);

				}
			}
		});
		albumUtil.getAbumDetails(rp);
	}

	/**
	 * Applies a column page: column name, count, subscription state (disabled on the phone
	 * player), the new list, the playing row found by URL, the column description and the heart
	 * state taken from the playing row.
	 */
	private void initCurPlayList(JsonResult<SingleSong> jr) {
		HashMap<String, String> retMap = jr.getRetMap();
		Constants.curColumnName = retMap.get("columnName");
		songCount = retMap.get("count");
		if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
			setImageUI(dingyueImg, "0", 0);
		} else {
			// The subscribe button changes only when the page has songs and the response carries a
			// subscription flag.
			String subscribe = retMap.get("isSubscribe");
			if (jr.getList() != null && jr.getList().size() > 0
					&& StringUtils.isNotEmpty(subscribe)) {
				if ("1".equals(subscribe)) {
					subId = retMap.get("subscribeId");
					isSub = retMap.get("isSubscribe");
					setImageUI(dingyueImg, "1", 1);
				} else {
					subId = retMap.get("subscribeId");
					isSub = retMap.get("isSubscribe");
					setImageUI(dingyueImg, "0", 1);
				}
			}
			// For a remote box subId is taken from the response even when the list is empty.
			subId = retMap.get("subscribeId");
		}
		// After load-more an empty page leaves songlist as it was; is_onLoadMore is cleared either
		// way.
		if (is_onLoadMore) {
			if (jr.getList() != null && jr.getList().size() != 0) {
				songlist.clear();
				songlist.addAll(jr.getList());
				Constants.curSongList.clear();
				Constants.curSongList.addAll(jr.getList());
				for (int i = 0; i < songlist.size(); i++) {
					if (songlist.get(i) != null&&songlist.get(i).getPlayUrl()!= null
							&& songlist.get(i).getPlayUrl()
							.equals(soundbox.getCurrUrl()))
						pressIndex = i;
				}
			}
			is_onLoadMore = false;
		} else {
			songlist.clear();
			songlist.addAll(jr.getList());
			Constants.curSongList.clear();
			Constants.curSongList.addAll(jr.getList());
			for (int i = 0; i < songlist.size(); i++) {
				if (songlist.get(i) != null&&songlist.get(i).getPlayUrl() != null
						&& songlist.get(i).getPlayUrl()
						.equals(soundbox.getCurrUrl()))
					pressIndex = i;
			}
		}
		// The column description is shown on the lyrics page through UPDATE_NO_LRC.
		if (pressIndex > -1) {
			Message message = new Message();
			message.what = UPDATE_NO_LRC;
			Bundle datas = message.getData();
			datas.putString("descriptions", retMap.get("descriptions"));
			mHandler.sendMessage(message);
		}
		Message msg = new Message();
		msg.what = MPlayMainActivitys.UPDATE_LIST;
		mHandler.sendMessage(msg);
		// isFavorite reads the playing row's flag from the list just loaded.
		if (isFavorite()) {// 已收藏
			setImageUI(favoriteImg, "1", 1);
		} else {
			setImageUI(favoriteImg, "0", 1);
		}
	}

	/**
	 * 设置播放模式
	 * 
	 * @param playMode
	 */
	private void setPlayMode(String playMode) {
		// Tag "2" marks list repeat and "1" single repeat; a mode equal to curMode is not redrawn,
		// while any other mode text is stored and drawn as list repeat.
		if ("repeat".equals(playMode)) {
			if (!curMode.equals(playMode)) {
				curMode = playMode;
				playmodeImg.setTag("2");
				playmodeImg.setBackgroundResource(R.drawable.play_loop_btn);
			}
		} else if ("repeat-single".equals(playMode)) {
			if (!curMode.equals(playMode)) {
				curMode = playMode;
				playmodeImg.setTag("1");
				playmodeImg.setBackgroundResource(R.drawable.play_single_btn);
			}
		} else {
			curMode = playMode;
			playmodeImg.setTag("2");
			playmodeImg.setBackgroundResource(R.drawable.play_loop_btn);
		}
	}

	/**
	 * Favorite flag of the row playing soundbox's URL; the last match wins and no match gives
	 * false.
	 */
	private boolean isFavorite() {
		boolean isFavorite = false;
		if (songlist != null && songlist.size() > 0) {
			for (int i = 0; i < songlist.size(); i++) {
				if (soundbox.getCurrUrl().equals(songlist.get(i).getPlayUrl())) {
					isFavorite = songlist.get(i).isFavorite();
				}
			}
		}
		return isFavorite;
	}

	/**
	 * Converts a one-based song index into a zero-based 20-song page: 1 to 20 give page 0, 21
	 * gives 1, and 0 gives -1.
	 */
	private int getCurentPage(int curIndex) {
		int page = 0;
		if (curIndex % 20 == 0) {
			page = (curIndex / 20 - 1);
		} else {
			page = curIndex / 20;
		}
		return page;
	}

	/**
	 * Builds a one-song JSON object for a box. A path under "/storage/emulated/0/" is rewritten,
	 * e.g. "/storage/emulated/0/Music/a b.mp3" becomes "/sdcard/Music/a b.mp3"; the text after the
	 * first "/" is appended to the local server URL, and the file name is URL-encoded with "+"
	 * turned into "%20", ending in "sdcard/Music/a%20b.mp3".
	 */
	public String genJsonStr(SingleSong music) {
		String tempN = "";
		try {
			tempN = URLEncoder.encode(music.getSongName(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String path = music.getPlayUrl();
		if(path.contains("/storage/emulated/0/")){
			String storagePrefix = "/storage/emulated/0/";
			path = "/sdcard/"+path.substring(path.indexOf(storagePrefix)+storagePrefix.length());
		}
		String separator = "/";
		String playUrl = NetWorkUtil.getLocalServerUrl(this)
				+ path.substring(path.indexOf(separator) + separator.length());
		
		String url = playUrl.substring(0, playUrl.lastIndexOf("/") + 1);
		String name = playUrl.substring(playUrl.lastIndexOf("/") + 1);
		try {
			name = URLEncoder.encode(name, "UTF-8");
			name = name.replaceAll("\\+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		playUrl = url + name;
		
		int index = 1;
		String reStr = "{";
		// songId is written without quotes, index is fixed at 1 and the song name keeps
		// URLEncoder's "+" for spaces.
		reStr += ("\"songId\":" + music.getSongId() + ",");
		reStr += ("\"index\":" + index + ",");
		reStr += ("\"songName\":" + "\"" + tempN + "\",");
		reStr += ("\"playUrl\":" + "\"" + playUrl + "\",");
		reStr += ("\"picUrl\":" + "\"" + music.getPicUrl() + "\"}");

		return reStr;
	}

	/**
	 * Current device id from shared preferences key "devid"; equal to Constants.LOCAL_PLAY_FLAG
	 * when the phone itself plays.
	 */
	private String getCurDeviceId() {
		return SharePreferenceDataUtil.getSharedStringData(this, "devid");
	}

	/** 获取播放歌曲json **/
	private String getSongJson() {
		// JSON built from songlist and pressIndex, read by PlayListSong.
		String songsJson = PlayJsonUtil.getPlayJson(songlist, pressIndex);
		return songsJson;
	}

	/**
	 * Page 1 shows the provider and page 0 the column name, each cleared when empty; on page 2 the
	 * label is left alone.
	 */
	private void setProviderName() {
		if (currentItem == 1) {
			if (StringUtils.isNotEmpty(_curProName)) {
				proNameTxt.setText(_curProName);
			} else {
				proNameTxt.setText("");
			}
		} else if (currentItem == 0) {
			if (StringUtils.isNotEmpty(_curColumnName)) {
				proNameTxt.setText(_curColumnName);
			} else {
				proNameTxt.setText("");
			}
		}
	}

	/**
	 * 解析歌词
	 * 
	 * @param lrc
	 */
	public void SerchLrc(String lrc) {
		// Parses the text into LyricView's static lyric data, then resets the text size and sets
		// the vertical offset to 100.
		LyricView.read(lrc);
		lyricView.SetTextSize((int) songNameTxt.getTextSize() - 5);
		lyricView.setOffsetY(100);
	}

	/**
	 * 获取歌词
	 */
	private void getSongLrc() {
		// Requests lyrics for _songId under Constants.curProCode. rt "1" with text other than the
		// no-lyrics message shows the lyric view and posts UPDATE_LYRIC_IMG; any other answer
		// shows the no-lyrics panel. Failures only reach the base callback, leaving the panels
		// unchanged.
		String url = HttpClentLinkNet.getInstants().getSongLrcUrl(
				Constants.curProCode, _songId);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url, new AjaxCallBack() {
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(Object t) {
				if (t != null) {
					String s = t.toString();
					if (StringUtils.isNotEmpty(s)) {
						try {
							JSONObject cp = new JSONObject(s);
							String rt = cp.getString("rt");
							String data = cp.getString("data");
							if (StringUtils.isNotEmpty("rt") && "1".equals(rt)) {
								if (StringUtils.isNotEmpty(data)) {
									if (data.contains("暂无歌词")) {
										songLrc = "";
										playNoLyricTxt.setText("暂无歌词");
										playNoLyricLly.setVisibility(View.VISIBLE);
										playbillListView.setVisibility(View.GONE);
										lyricView.setVisibility(View.GONE);
										playbillLine.setVisibility(View.GONE);
									} else {
										playNoLyricLly.setVisibility(View.GONE);
										playbillListView.setVisibility(View.GONE);
										lyricView.setVisibility(View.VISIBLE);
										playbillLine.setVisibility(View.GONE);
										songLrc = data;
										Message msg = new Message();
										msg.what = UPDATE_LYRIC_IMG;
										mHandler.sendMessage(msg);
									}
								} else {
									songLrc = "";
									playNoLyricTxt.setText("暂无歌词");
									playNoLyricLly.setVisibility(View.VISIBLE);
									playbillListView.setVisibility(View.GONE);
									lyricView.setVisibility(View.GONE);
								}
							} else {
								songLrc = "";
								playNoLyricTxt.setText("暂无歌词");
								playNoLyricLly.setVisibility(View.VISIBLE);
								playbillListView.setVisibility(View.GONE);
								lyricView.setVisibility(View.GONE);
								playbillLine.setVisibility(View.GONE);
							}
							if (DialogUtils.isShowWaitDialog()) {
								DialogUtils.dismissDialog();
							}
						} catch (JSONException e) {
							if (DialogUtils.isShowWaitDialog()) {
								DialogUtils.dismissDialog();
							}
							e.printStackTrace();
						}
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * Set when the phone player is paused from the play button.
	 */
	private boolean is_pause = false;

	/**
	 * 播放、暂停
	 */
	public class PlayTask extends AsyncTask<String, Void, Boolean> {

		/**
		 * params[0] is the play button's tag: "1" (playing) sends pause, anything else playpause.
		 * The result is not shown; the next status broadcast redraws the button.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			boolean suc = false;
			if (device != null) {
				if (params[0].equals("1")) {// 暂停
					suc = DeviceControlImpl.getInstance(getCurDeviceId())
							.pause();
				} else {// 播放
					suc = DeviceControlImpl.getInstance(getCurDeviceId())
							.playpause();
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
	 * 在音箱上播放当前本地歌曲
	 */
	public class PlayList extends AsyncTask<Integer, Void, Boolean> {
		/**
		 * Plays one phone song on the box, using the deviceId field the caller sets just before
		 * execute. songsJson is built on the main thread before the background call.
		 */
		@Override
		protected void onPreExecute() {
			songsJson = "{\"con\":[" + genJsonStr(Constants.curSong) + "]}";
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			String zN = "";
			String pN = "";
			try {
				zN = URLEncoder.encode("本地音乐", "utf-8");
				pN = URLEncoder.encode("本地音乐", "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// "-1" and "-2" go as provider and column ids with the same encoded name for both,
			// along with the one-song JSON and "1" as the count.
			return DeviceControlImpl
					.getInstance(deviceId)
					.playSpecial(
							"-1", pN,
							"-2", zN,
							songsJson, 1, 0, "1");
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!result) {
				DialogShow.showMessage(MPlayMainActivitys.this, "播放失败");
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 歌单跳转播放
	 */
	public class PlayListSong extends AsyncTask<Integer, Void, Boolean> {

		/**
		 * Plays a tapped column song on the box. params are the song's own index and 0; a positive
		 * subId plays the subscription channel instead of the column.
		 */
		@Override
		protected void onPreExecute() {
			songsJson = getSongJson();
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Integer... params) {
			boolean suc = false;
			if (device != null) {
				String pN = "";
				String zN = "";
				try {
					pN = URLEncoder.encode(Constants.curProName, "utf-8");
					zN = URLEncoder.encode(Constants.curColumnName, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (songlist != null) {
					int nSubId = 0;
					if (StringUtils.isNotEmpty(subId)) {
						nSubId = Integer.valueOf(subId);
					}
					// An empty subId counts as 0, meaning not subscribed.
					if (nSubId <= 0) {
						suc = DeviceControlImpl
								.getInstance(getCurDeviceId()).playSpecial(Constants.curProCode, pN,Constants.curColumnId, zN,songsJson,
										params[0], params[1], songCount);
					} else {
						suc = DeviceControlImpl
								.getInstance(getCurDeviceId())
								.playDingyueSpecial(channelId, params[0],params[1]);
					}
				}
			}
			return suc;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				if (songlist != null) {
					// On success only the tapped row is marked selected.
					for (int i = 0; i < songlist.size(); i++) {
						if (pressIndex == i) {
							songlist.get(pressIndex).setSelect(true);
						} else {
							songlist.get(i).setSelect(false);
						}
					}
					Message msg = new Message();
					msg.what = MPlayMainActivitys.UPDATE_LIST;
					mHandler.sendMessage(msg);
				}
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 上一曲下一曲
	 */
	public class PlayPreOrNext extends AsyncTask<Integer, Void, Boolean> {

		/**
		 * params[0] 1 sends prevItem and 2 sends nextItem; other values send nothing and return
		 * false.
		 */
		@Override
		protected Boolean doInBackground(Integer... params) {
			boolean suc = false;
			if (device != null) {
				if (params[0] == 1) {// 上一首
					suc = DeviceControlImpl
							.getInstance(getCurDeviceId()).prevItem();
				} else if (params[0] == 2) {// 下一首
					suc = DeviceControlImpl
							.getInstance(getCurDeviceId()).nextItem();
				}
			} else {
				Log.i("PlayTag", "---> 设置为null,上下曲失败...");
			}
			return suc;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Both directions post UPDATE_LIST on success; failures post nothing.
			if (nextOrPre == 1) {
				if (result) {
					if (boxAdapter != null) {
						Message msg = new Message();
						msg.what = MPlayMainActivitys.UPDATE_LIST;
						mHandler.sendMessage(msg);
					}
					Log.i("PlayTag", "---> PlayActivity 上曲成功！");
				}
			} else if (nextOrPre == 2) {
				if (result) {
					if (boxAdapter != null) {
						Message msg = new Message();
						msg.what = MPlayMainActivitys.UPDATE_LIST;
						mHandler.sendMessage(msg);
					}
					Log.i("PlayTag", "---> PlayActivity 下曲成功！");
				}
			}
		}
	}

	/**
	 * songsJson is written in onPreExecute of PlayList and PlayListSong and read in their
	 * doInBackground; nextOrPre is 1 for previous and 2 for next.
	 */
	private String songsJson;
	private int nextOrPre = -1;

	/**
	 * Seeks when the finger lifts. An offline device or missing soundbox resets the thumb;
	 * otherwise the phone player seeks directly and clears the pending state after 1.5 seconds,
	 * while a remote box gets seekPercentage through Forward. songSeekFlag then holds the bar
	 * until reports catch up.
	 */
	private SeekBar.OnSeekBarChangeListener songSeekListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			String dId = SharePreferenceDataUtil.getSharedStringData(
					MPlayMainActivitys.this, "devid");
			DeviceDisplay deviceDisplay = FrameService.getCurrentDevice(dId,
					false);
			if (deviceDisplay != null && deviceDisplay.isOffLine()) {
				songSeekBar.setProgress(seekInitVal);
			}
			if (MPlayMainActivitys.this.soundbox != null) {
				if (DeviceState.isDeviceState(MPlayMainActivitys.this)) {
					if (!DialogUtils
							.isShowWaitDialog()) {
						DialogUtils.showWaitDialog(
								MPlayMainActivitys.this,
								"加载中...", -1L);
					}
					int val = seekBar.getProgress();

					// Nothing is sent unless TimerUtils.isRepeatTooShort returns true.
					if (TimerUtils.isRepeatTooShort()) {

						setProgress = val;
						double temp = val;
						songSeekBar.setProgress(val);
						if (MPlayMainActivitys.this.soundbox.getDeviceid()
								.equals(Constants.LOCAL_PLAY_FLAG)) {
							MyPlayer.getInstance(
									MPlayMainActivitys.this)
									.mSeekTo(val);
							mHandler.sendEmptyMessageDelayed(
									UPDATE_SONG_POINT, 1500);
						} else {
							MyLog.i("server_port", "音响快进>>>" + temp);
							Forward forward = new Forward();
							forward.execute(temp);
						}
						songSeekFlag = true;
					}
				}
			} else {
				songSeekBar.setProgress(seekInitVal);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			seekInitVal = seekBar.getProgress();
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

		}
	};

	/**
	 * Sends the seek bar value to the box through seekPercentage; failure closes the dialog,
	 * restores the thumb and shows a toast.
	 */
	private class Forward extends AsyncTask<Double, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Double... params) {
			boolean suc = false;
			if (device != null) {
				suc = DeviceControlImpl.getInstance(getCurDeviceId())
						.seekPercentage(params[0]);
			} else {
				Log.i("PlayTag", "---> PlayActivity 快进：device is null...");
			}
			return suc;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				Log.i("PlayTag", "---> PlayActivity 快进成功...");
			} else {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				songSeekBar.setProgress(seekInitVal);
				Toast.makeText(MPlayMainActivitys.this,"快进失败！",Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}
	}
	/**
	 * oldVolume is the requested volume and volumeFlag marks it pending until a status report
	 * confirms it in setImageUI; noDataIndex counts reports without a URL in LoadFram.
	 */
	private int oldVolume = 0;
	private boolean volumeFlag = false;
	private int noDataIndex = 0;

	/**
	 * Applies the bar's value on release: volume = progress * 100 / max, which equals progress
	 * since max is 100.
	 */
	private SeekBar.OnSeekBarChangeListener volumeSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

			int volume = (volumeSeekBar.getProgress() * 100)
					/ volumeSeekBar.getMax();
			volumeSeekBar.setProgress(volume);
			if (!DialogUtils
					.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(
						MPlayMainActivitys.this,
						"加载中...", -1L);
			}
			volumeFlag = true;
			oldVolume = volume;

			if (soundbox != null
					&& soundbox.getDeviceid().equals(
							Constants.LOCAL_PLAY_FLAG)) {
				AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// Scaled to the music stream's range: 40 with a maximum of 15 gives 6.
				int vol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
						* volume / 100;
				audio.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
			} else {
				new SetVoice().execute(volume);
			}

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			Log.i(TAG, "onStartTrackingTouch");
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

		}
	};

	/**
	 * Loads the bar: the phone volume as a percentage, e.g. 6 of 15 gives 40; a box volume text
	 * such as "37.5" is truncated to 37. Nothing happens without soundbox.
	 */
	private void initVolume() {
		if (soundbox != null) {
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				int max = mAudioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				int current = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				int vol = current * 100 / max;
				volumeSeekBar.setProgress(vol);

			} else {
				String vol = soundbox.getVolume();
				if (StringUtils.isNotEmpty(vol)) {
					double v = Double.valueOf(vol);
					int volume = (int) v;
					volumeSeekBar.setProgress(volume);
				}
			}
		}
	}

	/**
	 * 歌单内播放
	 */
	private class MulicListItemListener implements
			android.widget.AdapterView.OnItemClickListener {
		/**
		 * A tap on list position p plays songlist entry p - 1, so position 1 is entry 0;
		 * pressIndex follows.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int pos,
				long id) {
			if (!DialogUtils
					.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(
						MPlayMainActivitys.this,
						"加载中...", -1L);
			}
			// The song's own index from the server, sent to the box by PlayListSong.
			final int p = Integer
					.valueOf(songlist.get(pos - 1).getIndex());
			pressIndex = pos - 1;
			if (MPlayMainActivitys.this.soundbox.getDeviceid().equals(
					Constants.LOCAL_PLAY_FLAG)) {
				ZhiBo zhibo = new ZhiBo();
				// Same 0/1/2 codes as the play button; each playing branch first makes the tapped
				// song current in Constants.
				switch (MyPlayer.getInstance(MPlayMainActivitys.this).mPlay(51,
						PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,
						Constants.curLocalMusic, MPlayMainActivitys.this)) {
				case 0:
					Constants.curSongList.clear();
					Constants.curSongList.addAll(songlist);
					Constants.curSong = songlist.get(pos - 1);
					Constants.curColumnId = _curColumnId;
					Constants.curSongUrl = songlist.get(pos - 1).getPlayUrl();
					Constants.curSongName = songlist.get(pos - 1).getSongName();
					_songId =songlist.get(pos - 1).getSongId();
					MyPlayer.getInstance(MPlayMainActivitys.this).mPlay(51,
									PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,
									Constants.curLocalMusic, 1);
					mHandler.sendEmptyMessage(UPDATE_LIST);
					break;
				// Case 1 shows a reminder but still plays.
				case 1:
					FlowRemindDialog dialog1 = new FlowRemindDialog(
							MPlayMainActivitys.this,
							R.style.remind_DialogTheme, 1);
					dialog1.show();
					Constants.curSongList.clear();
					Constants.curSongList.addAll(songlist);
					Constants.curSong = songlist.get(pos - 1);
					Constants.curColumnId = _curColumnId;
					Constants.curSongUrl = songlist.get(pos - 1).getPlayUrl();
					Constants.curSongName = songlist.get(pos - 1).getSongName();
					_songId =songlist.get(pos - 1).getSongId();
					MyPlayer.getInstance(MPlayMainActivitys.this).mPlay(51,
									PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,
									Constants.curLocalMusic, 1);
					MyPlayer.getInstance(MPlayMainActivitys.this).mPlay(51,
									PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,
									Constants.curLocalMusic, 1);
					mHandler.sendEmptyMessage(UPDATE_LIST);
					break;
				case 2:
					final FlowRemindDialog dialog = new FlowRemindDialog(
							MPlayMainActivitys.this,
							R.style.remind_DialogTheme, 0);
					dialog.show();
					dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {
								@Override
								public void SetClick(boolean isOk) {
									if (isOk) {
										Constants.curSongList.clear();
										Constants.curSongList.addAll(songlist);
										Constants.curSong = songlist.get(pos - 1);
										Constants.curColumnId = _curColumnId;
										Constants.curSongUrl = songlist.get(pos - 1).getPlayUrl();
										Constants.curSongName = songlist.get(pos - 1).getSongName();
										_songId =songlist.get(pos - 1).getSongId();
										MyPlayer.getInstance(
														MPlayMainActivitys.this)
												.mPlay(51,
														PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,
														Constants.curLocalMusic,1);
										MyPlayer.getInstance(
														MPlayMainActivitys.this)
												.mPlay(51,
														PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,
														Constants.curLocalMusic,1);
										mHandler.sendEmptyMessage(UPDATE_LIST);
									} else {
										if (DialogUtils.isShowWaitDialog()) {
											DialogUtils.dismissDialog();
										}
									}
									dialog.cancel();
								}
							});
					break;
				default:
					break;
				}
			} else {
				deviceId = SharePreferenceDataUtil.getSharedStringData(
						MPlayMainActivitys.this, "devid");
				if (DeviceState.isDeviceState(MPlayMainActivitys.this)) {
					// Phone music on a box is sent as a single song; server columns are played by
					// index.
					if (!MPlayMainActivitys.this.soundbox.getDeviceid().equals(
							Constants.LOCAL_PLAY_FLAG)
							&& Constants.curLocalMusic.equals("local")
							&& MPlayMainActivitys.this.soundbox.getColumnId()
									.length() <= 2) {
						Constants.curSongList.clear();
						Constants.curSongList.addAll(songlist);
						Constants.curSong = songlist.get(pos - 1);
						Constants.curColumnId = _curColumnId;
						Constants.curSongUrl = songlist.get(pos - 1).getPlayUrl();
						Constants.curSongName = songlist.get(pos - 1).getSongName();
						_songId =songlist.get(pos - 1).getSongId();
						new PlayList().execute();
						initPlayBackInfoUtil(deviceId);
					} else {
						new PlayListSong().execute(p, 0);
					}
				}
			}
		}
	}

	/**
	 * Volume keys change the phone stream by one step when the phone plays; for a box the step
	 * comes from getVolVariable and is sent with SetVoice. Returning true consumes the key, so the
	 * default key handling is skipped.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isClickVol = false;
		int currentVolume = 0;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)) {
				AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				int curVol = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						curVol - 1, 0);
			} else {
				if (soundbox != null) {
					currentVolume = (int) Double.parseDouble(soundbox
							.getVolume());
				}
				// Down: 50 gives 45, 10 gives 7, 3 gives 2, 0 stays 0; anything above 100 is set
				// to 100.
				if (currentVolume >= 1) {
					if (currentVolume <= 100) {
						currentVolume = currentVolume
								- getVolVariable(currentVolume);
					} else {
						currentVolume = 100;
					}
				} else {
					currentVolume = 0;
				}
				volumeSeekBar.setProgress(currentVolume);
				int volume = (currentVolume * 100)
						/ volumeSeekBar.getMax();
				oldVolume = volume;
				volumeFlag = true;
				new SetVoice().execute(volume);
			}
			isClickVol = true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			if (getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)) {
				AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				int curVol = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						curVol + 1, 0);
			} else {
				if (soundbox != null) {
					currentVolume = (int) Double.parseDouble(soundbox
							.getVolume());
				}
				// Up: 98 gives 100 (capped), 4 gives 5; 100 to 104 become 100 and 105 or more stay
				// unchanged.
				if (currentVolume < 100) {
					currentVolume = Math.min(100, currentVolume
							+ getVolVariable(currentVolume));
				} else if (currentVolume >= 100 && currentVolume < 105) {
					currentVolume = 100;
				}
				volumeSeekBar.setProgress(currentVolume);
				int volume = (currentVolume * 100)
						/ volumeSeekBar.getMax();
				oldVolume = volume;
				volumeFlag = true;
				new SetVoice().execute(volume);
			}
			isClickVol = true;
		} else {
			isClickVol = super.onKeyDown(keyCode, event);
		}
		return isClickVol;
	}

	/**
	 * Step size: 1 for 0 to 5, 3 for 6 to 20, 5 for 21 to 100, and 0 outside 0 to 100.
	 */
	private int getVolVariable(int vol) {
		int var = 0;
		if (vol >= 0 && vol <= 5) {
			var = 1;
		} else if (vol > 5 && vol <= 20) {
			var = 3;
		} else if (vol > 18 && vol <= 100) {
			var = 5;
		}
		return var;
	}

	/**
	 * Accepts only reports for the current device, stores them in soundbox and reruns the volume,
	 * play state and three-way UI choice. Any exception stops processing of that report without
	 * further effect.
	 */
	private class PlayMsgInfoReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				SoundBoxInfo info = (SoundBoxInfo) intent.getSerializableExtra("info");
				if (info != null && info.getDeviceid().equals(getCurDeviceId())) {
					soundbox = info;
					initVolume();
					// 播放状态......
					updatePlayState(soundbox.getState());
					// 播放电台、单曲、歌单
					String columnId = soundbox.getColumnId();
					if (StringUtils.isNotEmpty(columnId)
							&& StringUtils.isNotEmpty(soundbox.getCurrUrl())) {
						if ("-1".equals(columnId)) {
							// 音箱电台相关的
							if (StringUtils.isEmpty(soundbox.getCurrUrl())) {
									noPlaySongInitUI();
							} else {// 有URL
								// 直播相关的
								updateZhiBoUI();
							}
						} else if ("-2".equals(soundbox.getColumnId())
								&& !"local".equals(Constants.curLocalMusic)) {
							// 单曲相关UI控制
							updateSingleSongUI();
						} else {
							// 栏目相关UI
							updatePlayColumnUI();
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/** 定义一个便于维护的共用handler **/
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The handler belongs to the thread that created the activity, so background callbacks
			// post here instead of touching views themselves.
			switch (msg.what) {
			case UPDATE_BG_IMAGE:
				setBgImage(bgBitmap);
				break;
			case UPDATE:
				if (playMainRly != null) {
					playMainRly.setBackgroundDrawable(drawbg);
				}
				break;
			case MPlayMainActivitys.UPDATE_SONGNAME:
				String songName = msg.getData().getString("songName");
				// Only a new non-empty name updates the label and Constants.curSongName.
				if (StringUtils.isNotEmpty(songName)
						&& !_curSongName.equals(songName)) {
					Constants.curSongName = songName;
					_curSongName = songName;
					songNameTxt.setText(songName);
				}
				break;
			case UPDATE_LYRIC:
				// isStart is set by UPDATE_LYRIC_IMG, so scrolling begins only after lyrics were
				// loaded.
				if (isStart) {
					lyricView.setOffsetY(lyricView.getOffsetY()
							- lyricView.SpeedLrc());
					lyricView.SelectIndex(curSongTime);
					lyricView.invalidate();
				}
				break;
			case UPDATE_SONG_POINT:
				songSeekFlag = false;
				setProgress = 0;
				break;
			case MPlayMainActivitys.UPDATE_LIST:
				// Today's programs take the list slot; otherwise the column list appears unless a
				// live stream is showing.
				if (playBill_2 != null && playBill_2.size() > 0) {
					list_title.setText("节目单");
					curMusicList.setVisibility(View.GONE);
					playbillListView.setVisibility(View.VISIBLE);
				} else {
					if(!zhiBoFlag){
						list_title.setText("栏目列表");
						curMusicList.setVisibility(View.VISIBLE);
						playbillListView.setVisibility(View.GONE);
					}
				}
				// index stays "-1" when no row plays the current URL, making pressIndex -1; phone
				// music on a box keeps the pressIndex chosen by the buttons.
				String index = "-1";
				for (int i = 0; i < songlist.size(); i++) {
					String tempUrl = songlist.get(i).getPlayUrl();
					String curUrl = soundbox.getCurrUrl();
					if (tempUrl.equals(curUrl)) {
						index = i + "";
						now_position = i;
					}
				}
				// 音箱播放手机本地音乐时不更新选中项
				if (soundbox == null
						|| soundbox.getDeviceid().equals(
								Constants.LOCAL_PLAY_FLAG)
						|| !Constants.curLocalMusic.equals("local")
						|| soundbox.getColumnId().length() > 2) {
					if (boxAdapter != null) {
						boxAdapter.setCurIndex(index);
						if (StringUtils.isNotEmpty(index)) {
							pressIndex = Integer.valueOf(index);
						}
					}
					if (boxAdapter1 != null) {
						boxAdapter1.setCurIndex(index);
						if (StringUtils.isNotEmpty(index)) {
							pressIndex = Integer.valueOf(index);
						}
					}
				}
				// Puts the playing row 20 pixels below the list top.
				if (curMusicList != null) {
					curMusicList.setSelectionFromTop(pressIndex, 20);
				}
				if (curMusicList1 != null) {
					curMusicList1.setSelectionFromTop(pressIndex, 20);
				}
				if (boxAdapter != null) {
					boxAdapter.notifyDataSetChanged();
				}
				if (boxAdapter1 != null) {
					boxAdapter1.notifyDataSetChanged();
					mHandler.sendEmptyMessage(LIST_NOW_POSITION);
				}
				break;
			case MPlayMainActivitys.UPDATE_LYRIC_IMG:
				String api = songLrc;
				SerchLrc(api);
				lyricView.SetTextSize((int) songNameTxt.getTextSize() - 5);
				int offsetY = 80 - lyricView.SelectIndex(curSongTime)
						* (lyricView.getSIZEWORD() + INTERVAL - 1);
				lyricView.setOffsetY(offsetY);
				isStart = true;
				break;
			case UPDATE_IMAGE:
				String picUrl = msg.getData().getString("picUrl");
				setPlayImage(picUrl);
				break;
			case UPDATE_DINGYUE:
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				Bundle dydata = msg.getData();
				String dyFlag = dydata.getString("dyflag");
				String ids = dydata.getString("subId");
				// dyflag "add" or "cancel" and the new subId come from PlayDingYueUtil; the change
				// is also broadcast for the device and stream.
				if ("add".equals(dyFlag)) {
					sendZhiBoDyIntent(getCurDeviceId(), _curSongURL);
					isSub = "1";
					subId = ids;
					setImageUI(dingyueImg, "1", 1);
				} else if ("cancel".equals(dyFlag)) {
					sendZhiBoDyIntent(getCurDeviceId(), _curSongURL);
					isSub = "0";
					subId = ids;
					setImageUI(dingyueImg, "0", 1);
				}
				break;
			case UPDATE_NO_LRC:
				String descriptions = msg.getData().getString("descriptions");
				// A "null" text counts as empty.
				if (descriptions == null || "".equals(descriptions)
						|| descriptions.equals("null")) {
					playNoLyricLly.setVisibility(View.GONE);
				} else {
					playNoLyricLly.setVisibility(View.VISIBLE);
					playNoLyricTxt.setText(descriptions);
				}
				break;
			case MPlayMainActivitys.UPDATE_PLAYLIST:
				// Whichever list has data is shown; the program adapters get the play state and
				// highlighted rows, empty days show their placeholder, and the lyric view is
				// hidden.
				if (songlist != null && songlist.size() > 0) {
					list_title.setText("栏目列表");
					curMusicList.setVisibility(View.VISIBLE);
					playbillListView.setVisibility(View.GONE);
				} else {
					list_title.setText("节目单");
					curMusicList.setVisibility(View.GONE);
					playbillListView.setVisibility(View.VISIBLE);
				}
				playBillAdapter_1
						.setPlay_state(play_state);
				playBillAdapter_2
						.setPlay_state(play_state);
				playBillAdapter_3
						.setPlay_state(play_state);
				playBillAdapter_1.setCurIndex(playbillIndex_1);
				playBillAdapter_2.setCurIndex(playbillIndex_2);
				playBillAdapter_3.setCurIndex(playbillIndex_3);
				playBillAdapter_1.notifyDataSetChanged();
				playBillAdapter_2.notifyDataSetChanged();
				playBillAdapter_3.notifyDataSetChanged();
				if(playBill_1.size()>0){
					no_my_playbill_list_1.setVisibility(View.GONE);
					list_view_1.setVisibility(View.VISIBLE);
				}else{
					no_my_playbill_list_1.setVisibility(View.VISIBLE);
					list_view_1.setVisibility(View.GONE);
				}
				if(playBill_2.size()>0){
					no_my_playbill_list_2.setVisibility(View.GONE);
					list_view_2.setVisibility(View.VISIBLE);
				}else{
					no_my_playbill_list_2.setVisibility(View.VISIBLE);
					list_view_2.setVisibility(View.GONE);
				}
				if(playBill_3.size()>0){
					no_my_playbill_list_3.setVisibility(View.GONE);
					list_view_3.setVisibility(View.VISIBLE);
				}else{
					no_my_playbill_list_3.setVisibility(View.VISIBLE);
					list_view_3.setVisibility(View.GONE);
				}
				lyricView.setVisibility(View.GONE);
				playbillLine.setVisibility(View.GONE);
				break;
			case UPDATE_WAIT_DIALOG:
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				break;
			case LIST_INDEX:
				if (boxAdapter != null) {
					boxAdapter.notifyDataSetChanged();
				}
				if (boxAdapter1 != null) {
					boxAdapter1.notifyDataSetChanged();
					mHandler.sendEmptyMessage(LIST_NOW_POSITION);
				}
				break;
			case LIST_NOW_POSITION:
				if (songlist != null && songlist.size() > 0) {
					list_title.setText("栏目列表");
				}
				// Scrolls so the playing row is two rows from the top, e.g. row 10 shows from row
				// 8; rows 0 to 3 are not scrolled.
				if(boxAdapter1 != null && curMusicList1 != null && songlist !=null&& songlist.size() > 0&&now_position >0&&now_position>3){
					curMusicList1.setSelection(now_position-2);
				}
				break;
			default:
				break;
			}
		}
	};

	private PlayButtomView buttomView;
	private Button topicImg;

	/** 电台播放URL **/
	public class ZhiBoPlay extends AsyncTask<String, Void, Boolean> {

		/**
		 * Plays params[0] on the current box only when it is known and online; failure closes the
		 * dialog and shows a message.
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			boolean suc = false;
			Log.i("PlayTag2", "直播...." + params[0]);
			String deviceId = SharePreferenceDataUtil.getSharedStringData(
					MPlayMainActivitys.this, "devid");
			DeviceDisplay device = FrameService.getCurrentDevice(deviceId,
					false);
			if (device != null && device.isOffLine() == false) {
				suc = DeviceControlImpl.getInstance(deviceId)
						.play(params[0]);
			} else {
				Log.i("PlayTag2", "没有播放...");
			}
			return suc;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (!result) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
				DialogShow.showMessage(MPlayMainActivitys.this, "播放失败");
				Log.i("PlayTag", "---> MusicListActivity ZhiBoPlay 直播失败...");
			}
		}
	}

	/**
	 * Tag "2" (list repeat shown) sends repeatSingle, otherwise repeatList; on success the tag and
	 * icon flip, on failure the old icon is redrawn.
	 */
	public class ModelTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean suc = false;
			if (device != null) {
				if (params[0].equals("2")) {
					suc = DeviceControlImpl.getInstance(getCurDeviceId())
							.repeatSingle();
				} else {
					suc = DeviceControlImpl.getInstance(getCurDeviceId())
							.repeatList();
				}
			}
			return suc;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (playmodeImg.getTag().equals("2")) {
				if (result) {
					playmodeImg.setTag("1");
					playmodeImg.setBackgroundResource(R.drawable.play_single_btn);
				} else {
					playmodeImg.setBackgroundResource(R.drawable.play_loop_btn);
				}
			} else {
				if (result) {
					playmodeImg.setTag("2");
					playmodeImg.setBackgroundResource(R.drawable.play_loop_btn);
				} else {
					playmodeImg.setBackgroundResource(R.drawable.play_single_btn);
				}
			}
		}
	}

	// 定义一个ViewPager页面切换的监听方法
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Highlights the tab text and underline of the selected day and greys the other two.
		 */
		@Override
		public void onPageSelected(int position) {
			if (position == 0) {
				text_1.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				line_1_bottom.setBackgroundResource(R.color.button_bg_yes);
				text_2.setTextColor(getResources().getColor(R.color.c_666666));
				line_2_bottom.setBackgroundResource(R.color.transparent);
				text_3.setTextColor(getResources().getColor(R.color.c_666666));
				line_3_bottom.setBackgroundResource(R.color.transparent);
			} else if (position == 1) {
				text_2.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				line_2_bottom.setBackgroundResource(R.color.button_bg_yes);
				text_1.setTextColor(getResources().getColor(R.color.c_666666));
				line_1_bottom.setBackgroundResource(R.color.transparent);
				text_3.setTextColor(getResources().getColor(R.color.c_666666));
				line_3_bottom.setBackgroundResource(R.color.transparent);
			} else if (position == 2) {
				text_3.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				line_3_bottom.setBackgroundResource(R.color.button_bg_yes);
				text_2.setTextColor(getResources().getColor(R.color.c_666666));
				line_2_bottom.setBackgroundResource(R.color.transparent);
				text_1.setTextColor(getResources().getColor(R.color.c_666666));
				line_1_bottom.setBackgroundResource(R.color.transparent);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
	}

	/**
	 * Pages are fixed views added at index 0 and removed on destroy; isViewFromObject works
	 * because instantiateItem returns the view itself.
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	/**
	 * Same fixed-view pager using the View-based callbacks; saveState returns null, so no page
	 * state is kept.
	 */
	public class MyPagerAdapter extends PagerAdapter {
		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	/**
	 * isStart enables lyric scrolling; INTERVAL adds line spacing to the offset in
	 * UPDATE_LYRIC_IMG.
	 */
	private boolean isStart = false;
	private int INTERVAL = 35;// 歌词每行的间隔
	public static boolean is_now_zhibo = false;

	/**
	 * Redraws the play button, refreshes comments for content other than live streams and
	 * reattaches the bottom bar's receiver, which onPause detaches.
	 */
	@Override
	protected void onResume() {
		if (mPlayView != null
				&& soundbox != null) {
			if ("PLAYING".equals(soundbox.getState())) {
				setImageUI(playpauseImg, "1", 1);
			}
		}
		if (soundbox != null&&StringUtils.isNotEmpty(soundbox.getCurrUrl())&&!"-1".equals(soundbox.getColumnId())) {
			getCommentList();
		}
		if (buttomView != null) {
			buttomView.registBrocast();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (buttomView != null) {
			buttomView.CancalReceiver();
		}
		super.onPause();
	}

	/**
	 * Stops the animation, frees its bitmap, unregisters the receiver and hands the current page
	 * to MyPlayerActivity.pageIndex.
	 */
	@Override
	protected void onDestroy() {
		if (mPlayView != null) {
			if (mPlayView.ismIsPlay()) {
				mPlayView.stop();
			}
			mPlayView.releaseBmp();
		}
		unregisterReceiver(playMsgReceiver);
		MyPlayerActivity.pageIndex = MPlayMainActivitys.pageIndex;
		super.onDestroy();
	}

	/**
	 * Replaces the default close animation.
	 */
	@Override
	public void finish() {
		super.finish();
		// 设置退出效果
		overridePendingTransition(R.anim.activity_closes, 0);
	}

	/**
	 * Minutes since local midnight: 14:35 gives 875.
	 */
	private int getCurDayMinuts() {
		long time = System.currentTimeMillis();
		final Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(time);
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minuts = mCalendar.get(Calendar.MINUTE);
		int min = hour * 60 + minuts;
		return min;
	}

	/**
	 * "08:30" gives 510 and empty text gives 0. Text without a colon makes str[1] throw, and
	 * non-digits throw NumberFormatException.
	 */
	public int getDayMinuts(String time) {
		int hour = 0;
		int minuts = 0;
		if (StringUtils.isNotEmpty(time)) {
			String[] str = time.split(":");
			if (str.length > 0) {
				hour = Integer.valueOf(str[0]);
				minuts = Integer.valueOf(str[1]);
			}
		}
		int min = hour * 60 + minuts;
		return min;
	}

	/**
	 * Yesterday is matched only by URL; today by URL, else by the current time inside [start,
	 * end), e.g. 875 falls in 14:00–15:00 (840 to 900). Tomorrow's index is set to -1. Returns
	 * true when yesterday's or today's index changed; later matches win.
	 */
	public boolean getCurPlayProgramIndex() {
		int playbillIndex_1s = -1, playbillIndex_2s = -1, playbillIndex_3s = -1;
		if (playBill_1.size() > 0) {
			for (int i = 0; i < playBill_1.size(); i++) {
				if (_curSongURL.equals(playBill_1.get(i).getPlayUrl())) {
					playbillIndex_1s = i;
				}
			}
		}
		if (playBill_2.size() > 0) {
			for (int i = 0; i < playBill_2.size(); i++) {
				if (_curSongURL.equals(playBill_2.get(i).getPlayUrl())) {
					playbillIndex_2s = i;
				}
			}
			if(playbillIndex_2s == -1){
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
		boolean isChange = false;
		if (playbillIndex_1s != playbillIndex_1) {
			playbillIndex_1 = playbillIndex_1s;
			isChange = true;
		}
		if (playbillIndex_2s != playbillIndex_2) {
			playbillIndex_2 = playbillIndex_2s;
			isChange = true;
		}
		// A change here alone is not reported as a change.
		if (playbillIndex_3s != playbillIndex_3) {
			playbillIndex_3 = playbillIndex_3s;
		}
		return isChange;
	}

	/**
	 * 更新直播信息及节目单
	 */
	public void updateLocalLive(ZhiBo zhibo) {
		// Pushes the live stream's name, description, provider, subscription state, logo and an
		// unselected heart to the UI, then fetches the programs from yesterday to tomorrow.
		if (zhibo != null) {
			Message msg = new Message();
			msg.what = MPlayMainActivitys.UPDATE_SONGNAME;
			Bundle data = msg.getData();
			data.putString("songName", zhibo.getName());
			mHandler.sendMessage(msg);
			Message message = new Message();
			message.what = UPDATE_NO_LRC;
			Bundle datas = message.getData();
			datas.putString("descriptions", zhibo.getDescriptions());
			mHandler.sendMessage(message);
			// Without a provider name the fm value is shown; the column name is cleared for live
			// streams.
			if (StringUtils.isNotEmpty(zhibo.getProviderName())) {
				Constants.curProName = zhibo.getProviderName();
				Constants.curColumnName = "";
				_curColumnName = "";
			} else {
				Constants.curProName = zhibo.getFm();
				Constants.curColumnName = "";
				_curColumnName = "";
			}
			Constants.curProCode = zhibo.getProviderCode();
			_songId = zhibo.getId();
			setProviderName();
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				setImageUI(dingyueImg, "0", 0);
			} else {
				if (StringUtils.isNotEmpty(zhibo.getIsSubscribe())
						&& zhibo.getIsSubscribe().equals("1")) {
					subId = zhibo.getSubscribeId();
					isSub = zhibo.getIsSubscribe();
					setImageUI(dingyueImg, "1", 1);
				} else {
					subId = zhibo.getSubscribeId();
					isSub = zhibo.getIsSubscribe();
					setImageUI(dingyueImg, "0", 1);
				}
			}
			setImageUI(favoriteImg, "0", 1);
			Message msg2 = new Message();
			msg2.what = MPlayMainActivitys.UPDATE_IMAGE;
			Bundle data2 = msg2.getData();
			data2.putString("picUrl", zhibo.getLogoUrl());
			mHandler.sendMessage(msg2);
			GetProgramListHttp getProgramListHttp = new GetProgramListHttp();
			getProgramListHttp
					.setGetProgramListListener(new GetProgramListHttp.GetProgramListListener() {
						@Override
						public void setProgramList(
								List<ProgramListBean> programList) {
							// Exactly three days are expected; each day is kept only when its date
							// matches yesterday, today or tomorrow, else that list stays empty.
							if (programList != null
									&& programList.size() == 3) {
								synchronized (playBill_2) {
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
								Message msg = new Message();
								msg.what = UPDATE_PLAYLIST;
								mHandler.sendMessage(msg);
							}
						}
					});
			getProgramListHttp.SendGetProgramList(zhibo.getId(), getDate(-1), getDate(1));
		}
	}

	/**
	 * Date shifted by type days in the default time zone as yyyy-MM-dd, e.g. -1 gives yesterday.
	 */
	public String getDate(int type) {
		Date date = new Date();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, type);// 整数往后推,负数往前移动
		date = calendar.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(date);
		return dateString;
	}
	private boolean is_favorite = false;
	/**
	 * Asks the server whether the current live stream is a favorite of this phone number; rt "1"
	 * with con "1" selects the heart.
	 */
	private void isClickFavorite(){
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("mobileId",Constants.userMode.getPhone());
		ajaxParams.put("broadcastingId",Constants.curZhiBo.getId());
		String url = HttpClentLinkNet.getInstants().getIsFavoriteUrl();
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, ajaxParams,new AjaxCallBack() {
					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}
					@Override
					public void onSuccess(Object t) {
						if (t != null && StringUtils.isNotEmpty(t.toString())) {
							String js = t.toString();
							MyLog.i("server_port", "查询直播是否收藏>>>"+js);
							try {
								JSONObject js1 = new JSONObject(js);
								String ret = js1.getString("rt");
								// optString gives "" when con is missing, which counts as not a
								// favorite.
								is_favorite = "1".equals(ret) && "1".equals(js1.optString("con"));
								if (is_favorite) {
									setImageUI(favoriteImg, "1", 1);
								} else {
									setImageUI(favoriteImg, "0", 1);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/**
	 * Static so the page survives the activity and is copied to MyPlayerActivity on destroy.
	 */
	public static int pageIndex = 0;
	private FlowRemindDialog dialog;

	/**
	 * 更新评论字数
	 */
	private void getCommentList() {
		// Loads comments for _songId; a non-empty result only clears the returned list, an empty
		// or missing one hides the count.
		CommentListUtil commentUtil = new CommentListUtil();
		commentUtil.setDataListener(new CommentListUtil.CommentDataListener() {
			@Override
			public void setCommentList(List<TopicCommentObject> list,String des) {
				if (list != null && list.size() > 0) {
					list.clear();
				} else {
					commentNumTxt.setVisibility(View.GONE);
					commentNumTxt.setText("");
				}
			}
		});
		commentUtil.getCommentList(_songId, "", "3", false);
	}

	/**
	 * 更新歌曲列表中的当前播放项
	 */
	public void updatePlayList() {
		// Finds the row playing soundbox's URL (row 0 if none), highlights soundbox's index in
		// both adapters, jumps to the row only when its page is the loaded one, restores the saved
		// scroll offset and posts UPDATE_LIST.
		if (soundbox != null) {
			int pos = 0;
			for (int i = 0; i < songlist.size(); i++) {
				if (songlist.get(i).getPlayUrl()
						.equals(soundbox.getCurrUrl())) {
					boxAdapter.setCurIndex(soundbox.getIndex());
					boxAdapter1.setCurIndex(soundbox.getIndex());
					curIndex = soundbox.getIndex();
					pos = i;
				}
			}
			pressIndex = pos;
			if (StringUtils.isNotEmpty(curIndex)) {
				// getCurentPage maps curIndex to its page, e.g. "25" is page 1.
				if (pageIndex == getCurentPage(Integer.valueOf(curIndex))) {
					curMusicList.setSelectionFromTop(pos, 100);
					curMusicList1.setSelectionFromTop(pos, 100);
				}
			}
			curMusicList.scrollTo(scrolledX, scrolledY);
			curMusicList1.scrollTo(scrolledX,
					scrolledY);
		}
		Message msg = new Message();
		msg.what = UPDATE_LIST;
		mHandler.sendMessage(msg);
	}

	private PlayFavoriteUtil playFavorite;

	/**
	 * isSub "1" sends state "1", otherwise "0", together with the live URL for live streams or the
	 * first song's URL for columns. mHandler is passed along, and its UPDATE_DINGYUE branch
	 * applies the outcome.
	 */
	private void onClickDingyue() {
		if (StringUtils.isEmpty(subId)) {
			subId = "";
		}
		if (!DialogUtils.isShowWaitDialog()) {
			DialogUtils.showWaitDialog(this, "加载中...", 5000L);
		}
		if ("1".equals(isSub)) {
			if ("-1".equals(_curColumnId)) {
				PlayDingYueUtil.getInstance(this).deviceState("1", subId,_curColumnId,
						Constants.curColumnName, _curSongURL,Constants.curProCode, mHandler);
			} else {
				PlayDingYueUtil.getInstance(this).deviceState("1", subId,_curColumnId,
						Constants.curColumnName, songlist.get(0).getPlayUrl(),Constants.curProCode, mHandler);
			}
		} else {
			if ("-1".equals(_curColumnId)) {
				PlayDingYueUtil.getInstance(this).deviceState("0", subId,_curColumnId,
						Constants.curColumnName, _curSongURL,Constants.curProCode, mHandler);
			} else {
				PlayDingYueUtil.getInstance(this).deviceState("0", subId,_curColumnId,
						Constants.curColumnName, songlist.get(0).getPlayUrl(),Constants.curProCode, mHandler);
			}
		}
	}

	/**
	 * 微信分享
	 */
	private void onClickWXShare() {
		// Shares only when a song name is known, with the song id from findCurMusicId.
		if (!"".equals(_curSongName)) {
			String musicid = findCurMusicId();
			PlayWxShareUtil pws = PlayWxShareUtil.getInstance(this);
			pws.wxShare(Constants.curProCode, _curColumnId, musicid,_curSongName,
					Constants.curPlayLogo, Constants.curSongUrl, "",
					Constants.curPlayLogo, Constants.curSongName,
					Constants.curSongUrl, Constants.curColumnName);
		}
	}

	/**
	 * 发送直播订阅变化广播
	 */
	private void sendZhiBoDyIntent(String deviceId, String playUrl) {
		// Tells other components the live subscription changed for this device and URL.
		Intent infoIntent = new Intent("android.playmsg.zhibo");
		infoIntent.putExtra("deviceId", deviceId);
		infoIntent.putExtra("playUrl", playUrl);
		this.sendBroadcast(infoIntent);
	}

	/**
	 * 根据当前播放序号找到播放列表中的歌曲ID
	 * 
	 * @return
	 */
	public String findCurMusicId() {
		// Song id of the row whose index equals curIndex; "-1" or no match gives "".
		String id = "";
		if (songlist != null) {
			for (int i = 0; i < songlist.size(); i++) {
				if (!"-1".equals(curIndex)) {
					if (songlist.get(i).getIndex().equals(curIndex)) {
						id = songlist.get(i).getSongId();
					}
				}
			}
		}
		return id;
	}

	/**
	 * Requires a logged-in user, else opens login. index is 0 for live and single songs and
	 * curIndex - 1 otherwise, e.g. "21" gives 20. Live streams use favoriteZhiBo for both adding
	 * and removing; the user's own lists use the matched entry's album.
	 */
	private void onClickFavorite() {
		if (Constants.isLogin && Constants.userMode != null) {
			String tag = favoriteImg.getTag().toString();
			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(this, "加载中...", -1L);
			}
			int index = 1;
			if ("-1".equals(_curColumnId) || "-2".equals(_curColumnId)) {
				index = 0;
			} else {
				if (StringUtils.isNotEmpty(curIndex)) {
					index = Integer.valueOf(curIndex) - 1;
				}
			}
			if ("1".equals(tag)) {// 取消收藏
				if (zhiBoFlag) {
					playFavorite.favoriteZhiBo(Constants.userMode.getPhone(),
							Constants.curZhiBo.getPlayUrl(),Constants.curZhiBo.getId(), 
							Constants.curZhiBo.getName(),Constants.curZhiBo.getLogoUrl());
				}else{
					if(is_sc() && Constants.curSongs != null){
						playFavorite.cancelFavoriteSong(index, Constants.curSongs.getAlbumId(),
								Constants.curSongs.getProviderCode(), _songId);
					}else {
						playFavorite.cancelFavoriteSong(index, _curColumnId,
								Constants.curProCode, _songId);
					}
				}
			} else {// 收藏
				if (zhiBoFlag) {
					playFavorite.favoriteZhiBo(Constants.userMode.getPhone(),Constants.curZhiBo.getPlayUrl(),
							Constants.curZhiBo.getId(),Constants.curZhiBo.getName(), Constants.curZhiBo.getLogoUrl());
				}else{
					if(is_sc() && Constants.curSongs != null){
						playFavorite.favoriteSong(0,
								Constants.curSongs.getAlbumId(),
								Constants.curSongs.getProviderCode(),
								Constants.curSongs.getProviderName(),
								Constants.curSongs.getAlbumName(),
								_songId,
								Constants.curSongs.getSongName(), _curSongURL,
								Constants.curPlayLogo);
					}else{
						playFavorite.favoriteSong(index, _curColumnId,
								Constants.curProCode, Constants.curProName,
								Constants.curColumnName, _songId,
								Constants.curSongName, _curSongURL,
								Constants.curPlayLogo);
					}

				}
			}
		} else {
			loginInfo();
		}
	}

	/**
	 * 收藏
	 */
	private void onClickFavorite1(int position, String stu,SingleSong singleSong) {
		// Same rules for a row's heart; index is the row position, or 0 for live and single songs.
		if (Constants.isLogin && Constants.userMode != null) {
			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(this, "加载中...", -1L);
			}
			int index = position;
			if ("-1".equals(_curColumnId) || "-2".equals(_curColumnId)) {
				index = 0;
			}
			if ("1".equals(stu)) {// 取消收藏
				if (is_sc() && singleSong != null) {
					playFavorite.cancelFavoriteSong(index,
							singleSong.getAlbumId(),
							singleSong.getProviderCode(),
							singleSong.getSongId());
				}else{
					playFavorite
							.cancelFavoriteSong(index, _curColumnId,
									singleSong.getProviderCode(),
									singleSong.getSongId());
				}

			} else {// 收藏
				if (is_sc() && singleSong != null) {

					playFavorite.favoriteSong(0, singleSong.getAlbumId(),
							singleSong.getProviderCode(),
							singleSong.getProviderName(),
							singleSong.getAlbumName(), singleSong.getSongId(),
							singleSong.getSongName(), singleSong.getPlayUrl(),
							singleSong.getPicUrl());
				}else{
					playFavorite.favoriteSong(index, _curColumnId,
							singleSong.getProviderCode(),
							singleSong.getProviderName(),
							singleSong.getColumnName(), singleSong.getSongId(),
							singleSong.getSongName(), singleSong.getPlayUrl(),
							singleSong.getPicUrl());
				}
			}

		} else {
			loginInfo();
		}
	}

	private void loginInfo() {
		Intent intent = new Intent(MPlayMainActivitys.this,LoginsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_open, 0);
	}

	/**
	 * Runs setChannelSync off the main thread.
	 */
	private void DyDataSync(final String deviceId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				DeviceControlImpl.getInstance(deviceId).setChannelSync();
			}
		}).start();
	}

}
