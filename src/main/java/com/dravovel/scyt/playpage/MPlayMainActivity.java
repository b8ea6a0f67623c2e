/*
 * Drives the full-screen player page for whatever the selected device is playing, whether that is
 * the phone's own MyPlayer or a remote device reached through DeviceControlImpl. Playback
 * snapshots (SoundBoxInfo) arrive through the "scyt_android.playmsg.info" broadcast. Each snapshot
 * replaces soundbox and is routed by its column id: "-1" gets the live-stream UI, "-2" outside
 * local music gets the single-track UI, and anything else gets the column or playlist UI. Those
 * update methods compare the snapshot with the cached _cur* fields, so network lookups (song list,
 * live info, artwork, favourites) run only when the track or column changes. Button handlers send
 * commands either straight to MyPlayer or through small AsyncTasks to the device. Every widget
 * change from callbacks funnels through mHandler message codes 801–814, so layout work runs on the
 * main thread.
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
import android.text.method.ScrollingMovementMethod;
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
 * Hosts the three-page pager (lyrics, cover, song list / program guide) and is also the
 * pull-to-refresh listener for the song list, using listener id 2.
 */
public class MPlayMainActivity extends CActivity implements View.OnClickListener, XListView1.IXListViewListener,
		AdapterView.OnItemClickListener {
	/**
	 * Static background picture; message 801 hands it to setBgImage, which blurs it or falls back
	 * to the default picture when it is null.
	 */
	public static Bitmap bgBitmap;
	/**
	 * Set by getCurPlayProgramIndex to true only when today's program row was chosen by clock time
	 * rather than by matching the playing URL.
	 */
	public static boolean is_now_zhibo = false;
	/**
	 * Zero-based page of the column's song list that is currently loaded, at 20 songs per page
	 * (see onLoadMore). getSongListXQ writes it, and onDestroy hands it to MyPlayerActivity.
	 */
	public static int pageIndex = 0;

	/**
	 * Seek bar progress captured when the user starts dragging; it is restored when the device is
	 * offline or a remote seek fails.
	 */
	private int seekInitVal = 0;
	private List<View> listViews = new ArrayList<View>(); // Tab页面列表
	private List<ImageView> imageViews = new ArrayList<ImageView>();// 滑动的图片，点
	/**
	 * Page of mPager currently shown: 0 lyrics, 1 cover, 2 song list. setProviderName uses it to
	 * choose which name goes in the title text.
	 */
	private int currentItem = 1; // 切换的当前索引

	private RelativeLayout playMainRly;
	private Button backImg, wxShareImg, dingyueImg, favoriteImg, topicImg,
			commentImg, volumeImg, preitemImg, playpauseImg, nextitemImg,
			playmodeImg;
	private LinearLayout playmodeLly;
	private TextView songNameTxt, currentTime, totalTime, commentNumTxt;
	private EmojiTextView proNameTxt;
	private RelativeLayout volumeSeekbarRly;
	private SeekBar songSeekBar, volumeSeekBar;
	private ViewPager mPager;

	private Drawable drawbg;
	private ImageLoader2 imgLoader;

	private View view1, view2, view3, program_view1, program_view2,
			program_view3, playbillLine;

	private LyricView lyricView;

	// 中间部分开始
	private PlayView mPlayView;

	// 左边部分
	private XListView1 curMusicList;
	private TextView text_1, text_2, text_3, no_my_playbill_list_1,
			no_my_playbill_list_2, no_my_playbill_list_3;

	private ViewPager viewPager;
	private List<View> views;
	private ListView list_view_1, list_view_2, list_view_3;
	private PlayBoxAdapter boxAdapter;
	private PlayBillAdapter playBillAdapter_1, playBillAdapter_2,
			playBillAdapter_3;

	private LinearLayout playbill, playNoLyricLly;
	private TextView playNoLyricTxt;

	private List<PlayBillMode> playBill_1 = new ArrayList<PlayBillMode>();
	private List<PlayBillMode> playBill_2 = new ArrayList<PlayBillMode>();
	private List<PlayBillMode> playBill_3 = new ArrayList<PlayBillMode>();

	/**
	 * Highlighted program row for yesterday, today and tomorrow, with -1 meaning none.
	 * getCurPlayProgramIndex compares fresh values against these to decide whether the program
	 * lists need a redraw.
	 */
	private int playbillIndex_1 = -1, playbillIndex_2 = -1,
			playbillIndex_3 = -1;

	/**
	 * Mirrors whether mPlayView is running. Message 812 passes it to the three program adapters so
	 * the highlighted row can show the play state.
	 */
	private boolean play_state = false;

	private PlayFavoriteUtil playFavorite;
	private SoundBoxInfo soundbox;
	/**
	 * Backing list of boxAdapter. It is always refilled in place (clear then addAll) because the
	 * adapter keeps this same reference; replacing the object would leave the list view showing
	 * stale rows.
	 */
	private ArrayList<SingleSong> songlist = new ArrayList<SingleSong>();
	/**
	 * True after a user seek until a snapshot reports the requested position. While it is set,
	 * setPlaySchedule ignores positions that differ from setProgress, so the bar does not snap
	 * back to a stale value.
	 */
	private boolean songSeekFlag = false;
	/**
	 * Progress value the user asked for in the last seek or pause. Message 810 resets it to 0.
	 */
	private int setProgress = 0;
	/**
	 * Subscription id of the current column, from the list or live-info reply. PlayListSong parses
	 * it and uses subscription playback only when it is greater than 0.
	 */
	private String subId = "-1";
	private String isSub = "";
	/**
	 * Current song's index as a string, "-1" when unknown. onClickFavorite, findCurMusicId and
	 * updatePlayList read it.
	 */
	private String curIndex = "-1";
	/**
	 * Total song count of the column as returned by the server. onLoadMore divides it into pages
	 * of 20.
	 */
	private String songCount = "";
	/**
	 * Zero-based row in songlist of the playing or last chosen song. Prev/next for local music
	 * step through it with wrap-around.
	 */
	private int pressIndex = 0;
	private String curMode = "";
	private String channelId = "";

	/**
	 * Last values applied to the UI. The update methods compare them with the new snapshot so
	 * repeated broadcasts of the same track cause no extra requests or redraws.
	 */
	private String _curSongURL = "", _curzhiboURL = "", _curColumnId = "",
			_curSongName = "", _curColumnName = "", _curProName = "",
			_curPlayLogo = "", _songId = "";

	private boolean _topicState = false, _commentState = false;

	private PlayMsgInfoReceiver playMsgReceiver;

	private int curSongTime = 0;
	private String songLrc = "";
	private boolean isStart = false;
	/**
	 * Extra line spacing added to each lyric line's height when message 806 computes the initial
	 * scroll offset.
	 */
	private int INTERVAL = 35;

	private int nextOrPre = -1;// 1为上一首，2为下一首。

	// 音量
	private int oldVolume = 0;
	/**
	 * Set when the user changes the volume. Until a snapshot reports oldVolume again, the
	 * voice_seekbar branch of setImageUI leaves the bar alone and keeps the wait dialog.
	 */
	private boolean volumeFlag = false;
	private int noDataIndex = 0;
	private boolean is_pause = false;

	/**
	 * Once true, messages 804 and 812 show the program guide instead of the song list, and
	 * play/pause resumes by URL (_curSongURL) instead of by list position.
	 */
	private boolean zhiBoFlag = false;// 是否是播直播流
	private boolean is_favorite = false;
	/**
	 * Set by onLoadMore so initCurPlayList keeps the current list when the next page comes back
	 * empty.
	 */
	private boolean is_onLoadMore = false;

	protected void InitView() {
	}

	/**
	 * Builds the page in a fixed order: widgets, receiver, pager, favourite helper, image loader,
	 * then the first UI state. Every view must exist before the state update, because setImageUI
	 * and the handler cases dereference the widgets directly.
	 */
	protected void LoadFram() {
		setContentView(R.layout.play_page);
		// 默认界面背景图片
		playMainRly = (RelativeLayout) findViewById(R.id.play_main_rly);
		// Passing null makes setBgImage decode, blur and post the default picture, so the page has
		// a background before any artwork loads.
		setBgImage(null);
		imageViews.add(0, (ImageView) findViewById(R.id.play_point_1));
		imageViews.add(1, (ImageView) findViewById(R.id.play_point_2));
		imageViews.add(2, (ImageView) findViewById(R.id.play_point_3));

		// 内嵌控件UI初始化
		initWidgetUI();
		// 广播接收器初始化
		registBrocast();
		// ViewPager初始化设置
		InitViewPager();
		// 初始化收藏工具类
		initFavoriteUtil();
		// 图片工具初始化
		imgLoader = ImageLoader2.getInstance(this, mHandler);

		// A cached snapshot is read only when the phone itself is the playback target. For a
		// remote device, soundbox stays null until the first broadcast, and the page opens in the
		// no-playback state.
		if (Constants.LOCAL_PLAY_FLAG.equals(getCurDeviceId())) {
			soundbox = DeviceInfoListener.getCurrentPlayInfo(getCurDeviceId());
		}

		if (soundbox != null) {
			// 音量初始化
			initVolume();
			// 播放还是暂停状态更新
			updatePlayState(soundbox.getState());

			String columnId = soundbox.getColumnId();

			// Both a column id and a URL are needed before a playing UI is chosen; otherwise every
			// control is disabled.
			if (StringUtils.isNotEmpty(columnId)
					&& StringUtils.isNotEmpty(soundbox.getCurrUrl())) {// 有数据
				// UI初始化
				if ("-1".equals(columnId)) {// 正在直播UI
					if (StringUtils.isEmpty(soundbox.getCurrUrl())) {
						noDataIndex = noDataIndex++;

						if (noDataIndex > 3 && StringUtils.isEmpty(_curSongURL)) {
							noPlaySongInitUI();
						}

					} else {
						noDataIndex = 0;
						// 更新直播UI
						updateZhiBoUI();
					}
					
				} else if("-2".equals(soundbox.getColumnId()) && !"local".equals(Constants.curLocalMusic)){
					// Column "-2" outside local music is a single track. With local music, a "-2"
					// snapshot falls through to updatePlayColumnUI, which treats column ids of two
					// characters or fewer as the local list.
					noDataIndex = 0;
					updateSingleSongUI();
				} else {// 正在播放UI
					noDataIndex = 0;

					// 更新正在播放UI
					updatePlayColumnUI();
				}

			} else {
				// 初始化界面UI，没有播放
				noPlaySongInitUI();
			}

		} else {
			// 初始化界面UI，没有播放
			noPlaySongInitUI();
		}

		// Listeners are attached only after the first UI state is set, so no click can reach
		// onClick before the widgets hold their initial tags.
		onClickEventListener();

		String devid = getCurDeviceId();
		// device is looked up only when the service knows at least one device. The AsyncTasks
		// below that test device != null then send nothing.
		if (FrameService.getDeviceList() != null
				&& FrameService.getDeviceList().size() > 0 && devid != null) {
			device = FrameService.getCurrentDevice(devid, false);
		}
	}

	protected void setId() {
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Central click dispatcher. Each branch either changes only local views or sends a command to
	 * MyPlayer (phone) or DeviceControlImpl (remote device), chosen by soundbox's device id.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_1:

			viewPager.setCurrentItem(0);

			break;
		case R.id.text_2:

			viewPager.setCurrentItem(1);

			break;
		case R.id.text_3:
			viewPager.setCurrentItem(2);
			break;
		case R.id.play_dingyue_btn:
			onClickDingyue();
			break;
		case R.id.favorite_btn:
			onClickFavorite();
			break;
		case R.id.wxshare_img_btn:
			// WXEntryActivity.is_open blocks a second share request while a share screen is
			// already open.
			if (!WXEntryActivity.is_open) {
				onClickWXShare();
			}
			break;
		// The comment button simply closes the page, the same as the back button.
		case R.id.comment_btn:
			finish();
			break;
		case R.id.volume_btn:

			// The popup's visibility is tracked in its tag: "0" hidden, "1" shown. If the layout
			// gives no tag, the button does nothing. Opening it re-reads the volume so the bar
			// shows the current level.
			if (DeviceState.isDeviceState(this) && volumeSeekbarRly != null
					&& volumeSeekbarRly.getTag() != null) {
				if ("0".equals(volumeSeekbarRly.getTag().toString())) {
					volumeSeekbarRly.setVisibility(View.VISIBLE);
					volumeSeekbarRly.setTag("1");
					initVolume();

				} else {
					volumeSeekbarRly.setVisibility(View.GONE);
					volumeSeekbarRly.setTag("0");
				}

			}

			break;
		case R.id.preitem_btn:

			// Previous needs at least two songs. The wait dialog opened here is dismissed by
			// setImageUI when the next snapshot redraws the buttons, or by message 811 after 6
			// seconds on the phone path.
			if (songlist != null && songlist.size() > 1
					&& DeviceState.isDeviceState(this)) {
				nextOrPre = 1;

				if (!DialogUtils.isShowWaitDialog()) {
					DialogUtils.showWaitDialog(this, "加载中...", -1);
				}

				if (soundbox != null
						&& soundbox.getDeviceid().equals(
								Constants.LOCAL_PLAY_FLAG)) {
					MyPlayer.getInstance(this).mPreSong();

					mHandler.sendEmptyMessageDelayed(811, 6000);
				} else {
					// For a remote device playing the phone's local music (column id of two
					// characters or fewer), the page steps through the list itself and wraps. With
					// 5 songs, pressIndex 0 becomes 4. It then pushes that one song with PlayList
					// and reads back the device's playback info.
					if (!soundbox.getDeviceid().equals(
							Constants.LOCAL_PLAY_FLAG)
							&& Constants.curLocalMusic
									.equals("local")
							&& soundbox.getColumnId().length() <= 2) {
						deviceId = SharePreferenceDataUtil.getSharedStringData(
								this, "devid");
						if (pressIndex == 0) {
							pressIndex = songlist.size() - 1;
						} else {
							pressIndex = pressIndex - 1;
						}

						Constants.curSong = songlist.get(pressIndex);

						new PlayList().execute();

						initPlayBackInfoUtil(deviceId);

					} else {
						// Any other remote content lets the device step its own playlist; 1
						// selects prevItem in PlayPreOrNext.
						new PlayPreOrNext().execute(nextOrPre);
					}
				}
			}

			break;
		case R.id.playpause_btn:

			if (DeviceState.isDeviceState(this) && playpauseImg != null
					&& playpauseImg.getTag() != null) {
				// Tag "1" is set by setImageUI when the state is PLAYING, so a click on tag "1"
				// pauses and any other tag starts playback.
				String tag = playpauseImg.getTag().toString();

				if (!DialogUtils.isShowWaitDialog()) {
					DialogUtils.showWaitDialog(this, "加载中...", -1);
				}

				if (soundbox != null
						&& soundbox.getDeviceid().equals(
								Constants.LOCAL_PLAY_FLAG)) {
					if ("1".equals(tag)) {
						MyPlayer.getInstance(this).mPause();

						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}

						// Remembers where playback paused so a later seek comparison starts from
						// this value.
						setProgress = songSeekBar.getProgress();

						is_pause = true;
					} else {
						if (Constants.curLocalMusic.equals("local")) {// 本地

							final ZhiBo zhibo = new ZhiBo();

							// mPlay with a Context returns a code that decides how the real start
							// call, mPlay(..., 1), is made. For local music, code 0 and code 1
							// both start at once. Code 2 opens FlowRemindDialog type 0 and starts
							// only if the user confirms.
							switch (MyPlayer.getInstance(this).mPlay(
									PlayRuntimeVariable.curPlayMode,
									PlayRuntimeVariable.currentPlayType,
									"local", this)) {
							case 0:

								MyPlayer.getInstance(this).mPlay(
										PlayRuntimeVariable.curPlayMode,
										PlayRuntimeVariable.currentPlayType,
										"local", 1);

								break;
							case 1:

								MyPlayer.getInstance(this).mPlay(
										PlayRuntimeVariable.curPlayMode,
										PlayRuntimeVariable.currentPlayType,
										"local", 1);

								break;
							case 2:
								final FlowRemindDialog dialog = new FlowRemindDialog(
										this, R.style.remind_DialogTheme, 0);
								dialog.show();

								dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {

									@Override
									public void SetClick(boolean isOk) {

										if (isOk) {
											MyPlayer.getInstance(
													MPlayMainActivity.this)
													.mPlay(PlayRuntimeVariable.curPlayMode,
															PlayRuntimeVariable.currentPlayType,
															"local",
															1);
										}

										dialog.cancel();
									}
								});

								break;
							}
						} else {
							final ZhiBo zhibo = new ZhiBo();

							switch (MyPlayer.getInstance(this).mPlay(
									PlayRuntimeVariable.curPlayMode,
									PlayRuntimeVariable.currentPlayType, "",
									this)) {
							case 0:

								// A live stream is restarted from its URL because it has no list
								// position. Other content restarts from the player's list with the
								// argument 1.
								if (zhiBoFlag) {
									MyPlayer.getInstance(this).mPlay(
											PlayRuntimeVariable.curPlayMode,
											PlayRuntimeVariable.currentPlayType,
											"", _curSongURL);
								} else {
									MyPlayer.getInstance(this).mPlay(
											PlayRuntimeVariable.curPlayMode,
											PlayRuntimeVariable.currentPlayType,
											"", 1);
								}

								break;
							// For online content, code 1 shows FlowRemindDialog type 1 but starts
							// playback without waiting for an answer. Code 2 waits for
							// confirmation, as on the local path.
							case 1:
								FlowRemindDialog dialog = new FlowRemindDialog(
										this, R.style.remind_DialogTheme, 1);
								dialog.show();

								if (zhiBoFlag) {
									MyPlayer.getInstance(this).mPlay(
											PlayRuntimeVariable.curPlayMode,
											PlayRuntimeVariable.currentPlayType,
											"", _curSongURL);
								} else {
									MyPlayer.getInstance(this).mPlay(
											PlayRuntimeVariable.curPlayMode,
											PlayRuntimeVariable.currentPlayType,
											"", 1);
								}

								break;
							case 2:
								final FlowRemindDialog dialog2 = new FlowRemindDialog(
										this, R.style.remind_DialogTheme, 0);
								dialog2.show();

								dialog2.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {

									@Override
									public void SetClick(boolean isOk) {

										if (isOk) {

											if (zhiBoFlag) {
												MyPlayer.getInstance(
														MPlayMainActivity.this)
														.mPlay(PlayRuntimeVariable.curPlayMode,
																PlayRuntimeVariable.currentPlayType,
																"",
																_curSongURL);
											} else {
												MyPlayer.getInstance(
														MPlayMainActivity.this)
														.mPlay(PlayRuntimeVariable.curPlayMode,
																PlayRuntimeVariable.currentPlayType,
																"", 1);
											}
										}
										dialog2.cancel();
									}
								});

								break;
							}
						}

					}

				} else {
					// Remote devices get the tag through PlayTask. The play icon itself changes
					// only when the next broadcast reports the new state.
					new PlayTask().execute(tag);
				}
			}
			break;
		case R.id.nextitem_btn:

			// Next mirrors previous, with the device-state check made first and the same two-song
			// minimum.
			if (DeviceState.isDeviceState(this)) {
				nextOrPre = 2;
				if (songlist != null && songlist.size() > 1) {
					if (!DialogUtils.isShowWaitDialog()) {
						DialogUtils.showWaitDialog(this, "加载中...", -1);
					}

					if (soundbox != null
							&& soundbox.getDeviceid().equals(
									Constants.LOCAL_PLAY_FLAG)) {
						MyPlayer.getInstance(this).mNextSong();

						mHandler.sendEmptyMessageDelayed(811, 6000);
					} else {
						if (!soundbox.getDeviceid().equals(
								Constants.LOCAL_PLAY_FLAG)
								&& Constants.curLocalMusic
										.equals("local")
								&& soundbox.getColumnId().length() <= 2) {
							deviceId = SharePreferenceDataUtil
									.getSharedStringData(this,
											"devid");
							// Wraps forward for local music on a remote device. With 5 songs,
							// pressIndex 4 goes to 0; otherwise it moves up by one.
							if (pressIndex == songlist.size() - 1) {
								pressIndex = 0;
							} else {
								pressIndex = pressIndex + 1;
							}

							Constants.curSong = songlist.get(pressIndex);

							new PlayList().execute();

							initPlayBackInfoUtil(deviceId);

						} else {
							new PlayPreOrNext().execute(nextOrPre);
						}
					}

				}
			}

			break;
		case R.id.playmode_btn:

			// Mode switching needs a snapshot and a known device, and is skipped for live streams
			// (column "-1"), which have no list to repeat.
			if (soundbox != null && device != null) {
				if (!"-1".equals(soundbox.getColumnId())) {
					if (DeviceState.isDeviceState(this) && playmodeImg != null
							&& playmodeImg.getTag() != null) {
						String tag = playmodeImg.getTag().toString();
						if (!DialogUtils.isShowWaitDialog()) {
							DialogUtils.showWaitDialog(
									MPlayMainActivity.this, "加载中...");
						}

						if (soundbox != null
								&& soundbox.getDeviceid().equalsIgnoreCase(
										Constants.LOCAL_PLAY_FLAG)) {
							// Tag "2" means list repeat, so a click switches to single repeat. On
							// the phone only PlayRuntimeVariable changes, and setImageUI redraws
							// the icon and writes the new tag through setPlayMode.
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
							// Remote devices switch mode in ModelTask, which flips the tag and
							// icon only if the device accepts.
							new ModelTask().execute(tag);
						}

					}
				}
			}

			break;
		case R.id.play_back_btn:
			finish();

			break;
		}
	}

	/**
	 * Pull-down loads the previous page of the column, never going below page 0. It only applies
	 * to real columns, so live ("-1"), single-track ("-2") or empty ids do nothing.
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
				DialogUtils.showWaitDialog(this, "加载中...", -1);
			}

			getSongListXQ(soundbox.getColumnId(), soundbox.getProviderCode(),
					devid, pageIndex);

		}
	}

	/**
	 * Pull-up loads the next page, clamped to the last one.
	 */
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

			int pageCount;

			// Page count is count/20 rounded up. With songCount "45" there are 3 pages (0–2); on
			// page 2 the index stays at 2. With count 0, pageCount is 0 and the index is clamped
			// to max(-1, 0) = 0.
			if (count % 20 == 0) {
				pageCount = count / 20;
			} else {
				pageCount = count / 20 + 1;
			}

			if (pageIndex < pageCount - 1) {
				pageIndex++;
			} else {
				pageIndex = Math.max(pageCount - 1, 0);
			}

			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(this, "加载中...", -1);
			}

			is_onLoadMore = true;

			getSongListXQ(soundbox.getColumnId(), soundbox.getProviderCode(),
					devid, pageIndex);
		}
	}

	/**
	 * Looks up every control of the player page. Subscribe and favourite start disabled until list
	 * or live data says they apply.
	 */
	private void initWidgetUI() {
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
	}

	private void onClickEventListener() {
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
		// The volume bar works in percent (0–100), the same scale as the volume a remote device
		// reports, so device values can be shown unconverted.
		volumeSeekBar.setMax(100);
		volumeSeekBar.setOnSeekBarChangeListener(volumeSeekListener);
	}

	/**
	 * Builds the outer pager from three inflated pages. Index 0 is the lyrics page (view3), 1 the
	 * cover page (view2) and 2 the song-list/program page (view1). It opens on the middle page and
	 * lights the matching dot in imageViews.
	 */
	private void InitViewPager() {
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
			public void onPageSelected(int index) {
				MyLog.i("server_port", "index>>>>" + index);
				// Any page change hides the volume popup and resets its tag, so the next volume
				// click opens it again.
				if (volumeSeekbarRly.getVisibility() == View.VISIBLE) {
					volumeSeekbarRly.setVisibility(View.GONE);
					volumeSeekbarRly.setTag("0");
				}

				for (int i = 0; i < imageViews.size(); i++) {
					imageViews.get(i).setBackgroundResource(
							R.drawable.play_un_selected);
				}
				imageViews.get(index).setBackgroundResource(
						R.drawable.play_selected);
				// On the list page the title shows the column name and the list is scrolled back
				// to the playing song. On the cover page it shows the provider name, but only
				// while the device is online.
				if (index == 2) {
					mPager.setCurrentItem(2);
					currentItem = 2;
					if (StringUtils.isNotEmpty(_curColumnName)
							&& !"null".equals(_curColumnName)) {
						proNameTxt.setText(_curColumnName);
					} else {
						proNameTxt.setText("");
					}
					updatePlayList();
				} else if (index == 1) {
					mPager.setCurrentItem(1);
					currentItem = 1;
					if (device != null && !device.isOffLine()
							&& !"null".equals(_curProName)
							&& !StringUtils.isEmpty(_curProName)) {
						proNameTxt.setText(_curProName);
					} else {
						proNameTxt.setText("");
					}

				} else if (index == 0) {
					mPager.setCurrentItem(0);
					currentItem = 0;
					proNameTxt.setText("");
					if (soundbox != null && soundbox != null) {
						if ("-1".equals(soundbox.getColumnId())) {
						}
					}
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});
		view1 = listViews.get(2);
		view2 = listViews.get(1);
		view3 = listViews.get(0);

		initPageLeft();
		initPageMiddle();
		initPageRight();
	}

	/**
	 * 左边列表
	 */
	private void initPageLeft() {
		// The song list allows both pull directions. onRefresh and onLoadMore receive id 2 and
		// page through the column.
		curMusicList = (XListView1) view1.findViewById(R.id.cur_music_list);
		curMusicList.setPullLoadEnable(true);
		curMusicList.setPullRefreshEnable(true);
		curMusicList.setNoreset(false);
		curMusicList.setXListViewListener(this, 2);

		curMusicList.setOnItemClickListener(new MulicListItemListener());
		curMusicList
				.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						// The scroll offset is saved only when scrolling stops. updatePlayList
						// restores it after re-selecting the current row.
						if (scrollState == SCROLL_STATE_IDLE) {
							scrolledX = curMusicList.getScrollX();
							scrolledY = curMusicList.getScrollY();
						}
					}

					@Override
					public void onScroll(AbsListView arg0, int arg1, int arg2,
							int arg3) {
					}
				});
		// The adapter shares songlist by reference, so the in-place refills elsewhere show up
		// after notifyDataSetChanged (message 804).
		boxAdapter = new PlayBoxAdapter(this, songlist);
		curMusicList.setAdapter(boxAdapter);
	}

	/**
	 * 中间部分
	 */
	private void initPageMiddle() {
		// mPlayView wraps the infoOperating image. updatePlayState starts and pauses it, and
		// setPlayImage loads the cover artwork into it.
		LinearLayout layout = (LinearLayout) view2
				.findViewById(R.id.media_container);
		ImageView infoOperating = (ImageView) view2
				.findViewById(R.id.infoOperating);
		mPlayView = new PlayView(this, infoOperating);

	}

	/**
	 * 节目单和歌词
	 */
	private void initPageRight() {
		// Lyrics live on view3, while the program guide shares view1 with the song list. Message
		// 804 or 812 shows one of them depending on zhiBoFlag.
		lyricView = (LyricView) view3.findViewById(R.id.play_mylyric);
		lyricView.setmTextSize((int) songNameTxt.getTextSize() - 5);
		playNoLyricLly = (LinearLayout) view3
				.findViewById(R.id.play_nolyric_lly);
		playNoLyricTxt = (TextView) view3.findViewById(R.id.play_nolyric_txt);
		playNoLyricTxt.setMovementMethod(ScrollingMovementMethod.getInstance());

		playbillLine = view1.findViewById(R.id.playbill_list_line);
		playbill = (LinearLayout) view1.findViewById(R.id.playbill);

		viewPager = (ViewPager) view1.findViewById(R.id.vPager);
		views = new ArrayList<View>();

		// The three day pages are inflated from one layout, so each is searched separately for the
		// same ids. They hold yesterday, today and tomorrow, in the order updateLocalLive fills
		// them.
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

		playBillAdapter_1 = new PlayBillAdapter(this, playBill_1);
		list_view_1.setAdapter(playBillAdapter_1);
		list_view_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// A past program with its own URL is replayed from that URL. The phone plays it
				// through play_zhibo after the Constants are set; a remote device gets it through
				// ZhiBoPlay.
				if (playBill_1.get(arg2).getPlayUrl() != null
						&& !playBill_1.get(arg2).getPlayUrl().equals("")) {

					Constants.curZhiBo.setPlayUrl(playBill_1.get(arg2)
							.getPlayUrl());
					Constants.curSongUrl = playBill_1.get(arg2).getPlayUrl();
					if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil
							.getInstance(MPlayMainActivity.this)
							.getCurDeviceId())) {
						play_zhibo();
					} else {
						new ZhiBoPlay().execute(playBill_1.get(arg2)
								.getPlayUrl());
					}

				}
			}
		});

		playBillAdapter_2 = new PlayBillAdapter(this, playBill_2);
		list_view_2.setAdapter(playBillAdapter_2);
		list_view_2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// A row of today's list with a URL plays that recording. A row without one falls
				// back to the live stream URL cached in _curzhiboURL.
				if (playBill_2.get(arg2).getPlayUrl() != null
						&& !playBill_2.get(arg2).getPlayUrl().equals("")) {

					Constants.curZhiBo.setPlayUrl(playBill_2.get(arg2)
							.getPlayUrl());
					Constants.curSongUrl = playBill_2.get(arg2).getPlayUrl();

					if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil
							.getInstance(MPlayMainActivity.this)
							.getCurDeviceId())) {
						play_zhibo();
					} else {
						new ZhiBoPlay().execute(playBill_2.get(arg2)
								.getPlayUrl());
					}

				} else {

					if (Constants.LOCAL_PLAY_FLAG.equals(DeviceUtil
							.getInstance(MPlayMainActivity.this)
							.getCurDeviceId())) {
						Constants.curZhiBo.setPlayUrl(_curzhiboURL);
						Constants.curSongUrl = _curzhiboURL;
						play_zhibo();
					} else {
						new ZhiBoPlay().execute(_curzhiboURL);
					}

				}

			}
		});

		playBillAdapter_3 = new PlayBillAdapter(this, playBill_3);
		list_view_3.setAdapter(playBillAdapter_3);
		// Tomorrow's programs have no action because they cannot be played yet.
		list_view_3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

			}
		});

		text_1 = (TextView) view1.findViewById(R.id.text_1);
		text_1.setOnClickListener(this);
		text_2 = (TextView) view1.findViewById(R.id.text_2);
		text_2.setOnClickListener(this);
		text_3 = (TextView) view1.findViewById(R.id.text_3);
		text_3.setOnClickListener(this);

		viewPager.setCurrentItem(1);
	}

	/**
	 * Starts the stream already placed in Constants on the phone's player. The return code decides
	 * whether a FlowRemindDialog is shown and whether playback waits for it. If the user declines,
	 * the wait dialog is closed, since no snapshot will arrive to close it.
	 */
	private void play_zhibo() {
		switch (MyPlayer.getInstance(MPlayMainActivity.this).mPlay(50,
				PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", this)) {
		case 0:

			MyPlayer.getInstance(MPlayMainActivity.this).mPlay(50,
					PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);

			break;
		case 1:
			dialog = new FlowRemindDialog(MPlayMainActivity.this,
					R.style.remind_DialogTheme, 1);
			dialog.show();

			MyPlayer.getInstance(MPlayMainActivity.this).mPlay(50,
					PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);

			break;
		case 2:
			dialog = new FlowRemindDialog(MPlayMainActivity.this,
					R.style.remind_DialogTheme, 0);
			dialog.show();

			dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {

				@Override
				public void SetClick(boolean isOk) {

					if (isOk) {
						MyPlayer.getInstance(MPlayMainActivity.this).mPlay(50,
								PlayRuntimeVariable.CurrentPlayType.AAC_PLAY, "", 1);
					} else {
						if (DialogUtils.isShowWaitDialog()) {
							DialogUtils.dismissDialog();
						}
					}
					dialog.cancel();
				}
			});

			break;
		}
	}

	/**
	 * Held as a field so the listener created in play_zhibo can cancel it. A later play_zhibo call
	 * replaces it.
	 */
	private FlowRemindDialog dialog;

	/**
	 * Highlights the tab text of the selected day page and resets the other two.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			if (arg0 == 0) {
				text_1.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				text_1.setBackgroundResource(R.color.c_cdfff);
				text_2.setTextColor(getResources().getColor(R.color.white));
				text_2.setBackgroundResource(R.color.transparent);
				text_3.setTextColor(getResources().getColor(R.color.white));
				text_3.setBackgroundResource(R.color.transparent);
			} else if (arg0 == 1) {
				text_2.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				text_2.setBackgroundResource(R.color.c_cdfff);
				text_1.setTextColor(getResources().getColor(R.color.white));
				text_1.setBackgroundResource(R.color.transparent);
				text_3.setTextColor(getResources().getColor(R.color.white));
				text_3.setBackgroundResource(R.color.transparent);
			} else if (arg0 == 2) {
				text_3.setTextColor(getResources().getColor(
						R.color.button_bg_yes));
				text_3.setBackgroundResource(R.color.c_cdfff);
				text_2.setTextColor(getResources().getColor(R.color.white));
				text_2.setBackgroundResource(R.color.transparent);
				text_1.setTextColor(getResources().getColor(R.color.white));
				text_1.setBackgroundResource(R.color.transparent);
			}
		}
	}

	/**
	 * Serves a fixed list of pre-inflated views. isViewFromObject can compare by identity because
	 * instantiateItem returns the view itself as the key.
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

		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * Same fixed-view paging for the outer pager using the View-based callbacks. It keeps no saved
	 * state, so saveState returns null and restoreState ignores its input.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		public List<View> mListViews;

		public MyPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(mListViews.get(arg1));

		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(mListViews.get(arg1), 0);
			return mListViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}
	}

	/**
	 * 注册播放信息广播接收器
	 */
	private void registBrocast() {
		// Paired with unregisterReceiver in onDestroy; each snapshot broadcast ends up in
		// PlayMsgInfoReceiver.onReceive on the main thread.
		playMsgReceiver = new PlayMsgInfoReceiver();
		IntentFilter infoFilter = new IntentFilter("scyt_android.playmsg.info");
		registerReceiver(playMsgReceiver, infoFilter);
	}

	/**
	 * Puts the page in its idle state: share, prev/next, mode, seek and play are disabled, the
	 * seek bar reads 00:00:00, and favourite stays enabled but unchecked. The mode icon follows
	 * Constants.curMode so the last chosen mode still shows.
	 */
	private void noPlaySongInitUI() {
		// 分享
		setImageUI(wxShareImg, "0", 0);

		// 上一首
		setImageUI(preitemImg, "0", 0);

		// 下一首
		setImageUI(nextitemImg, "0", 0);

		// 模式
		if (Constants.curMode.equals("repeat-single")) {
			setImageUI(playmodeImg, "0", 0);
		} else {
			setImageUI(playmodeImg, "1", 0);
		}
		// 拖动条
		setImageUI(songSeekBar, "0", 0);
		// 评论
		setImageUI(commentImg, "0", 0);
		// 话题
		setImageUI(topicImg, "0", 0);
		// 收藏
		setImageUI(favoriteImg, "0", 1);
		// 订阅
		setImageUI(dingyueImg, "0", 0);
		// 播放暂停按钮
		setImageUI(playpauseImg, "0", 0);
	}

	/**
	 * A live stream has no previous or next and no seek. Only when the stream URL changes does it
	 * mark the page as live, fetch stream details, topic and favourite state, and clear the song
	 * list. The program highlighting is refreshed on every call through realTimePlayBill.
	 */
	private void updateZhiBoUI() {
		// 分享
		setImageUI(wxShareImg, "1", 1);
		// 上一首
		setImageUI(preitemImg, "0", 0);
		// 下一首
		setImageUI(nextitemImg, "0", 0);
		// 模式
		if (Constants.curMode.equals("repeat-single")) {
			setImageUI(playmodeImg, "0", 0);
		} else {
			setImageUI(playmodeImg, "1", 0);
		}
		// 拖动条
		setImageUI(songSeekBar, "0", 0);
		String devid = getCurDeviceId();
		if (!_curSongURL.equals(soundbox.getCurrUrl())) {
			zhiBoFlag = true;
			Constants.curSongUrl = soundbox.getCurrUrl();
			_curSongURL = soundbox.getCurrUrl();
			_curColumnId = soundbox.getColumnId();
			Constants.curColumnId = soundbox.getColumnId();

			// 收藏
			setImageUI(favoriteImg, "0", 1);
			PlayPageZhiBoXQ playZhibo = new PlayPageZhiBoXQ();
			playZhibo.setZhiBoListener(new PlayPageZhiBoXQ.PlayZhiBoListener() {

				@Override
				public void setZhiboInfo(ZhiBo zhibo) {
					// The stream details feed the shared Constants used by favourite and share,
					// then update the title, description, subscription state, artwork and program
					// guide through updateLocalLive.
					Constants.curZhiBo = zhibo;
					Constants.curProName = zhibo.getProviderName();
					_curProName = zhibo.getProviderName();
					_curzhiboURL = zhibo.getPlayUrl();

					getTopicInfo(zhibo);

					updateLocalLive(zhibo);

					// Favourite state of a stream is queried only for a logged-in user; otherwise
					// the button stays at the unchecked state set above.
					if (Constants.userMode != null && Constants.isLogin) {
						isClickFavorite();
					}

				}

			});
			playZhibo.sendZhiBo(soundbox.getCurrUrl(), devid);
			// 评论
			setImageUI(commentImg, "0", 0);
			// Clearing the list and posting 804 swaps the list view for the program guide, because
			// zhiBoFlag is now true.
			songlist.clear();

			Message msg = new Message();
			msg.what = 804;
			mHandler.sendMessage(msg);
		}

		realTimePlayBill();
	}

	/**
	 * A single track has no previous or next. Both song lists are emptied, and the names, artwork
	 * and favourite state are refreshed only when the URL differs from the cached one.
	 */
	private void updateSingleSongUI() {
		// 选中播放列表的索引
		curIndex = soundbox.getIndex();
		// 分享
		if ("local".equals(Constants.curLocalMusic)) {
			setImageUI(wxShareImg, "0", 0);
		} else {
			setImageUI(wxShareImg, "1", 1);
		}

		// 上一首
		setImageUI(preitemImg, "0", 0);
		// 下一首
		setImageUI(nextitemImg, "0", 0);
		// 模式
		if (soundbox.getPlaymode().equals("repeat-single")) {
			setImageUI(playmodeImg, "0", 1);// 单曲
			setImageUI(dingyueImg, "0", 0);// 订阅
		} else {
			setImageUI(playmodeImg, "1", 1);// 列表
		}
		String devid = getCurDeviceId();

		// Songs served from the phone's local server URL have no comments or topics.
		if (isLocalSong(soundbox.getCurrUrl())) {
			// 评论
			setImageUI(commentImg, "0", 0);
			// 话题
			setImageUI(topicImg, "0", 0);
		}

		Constants.curSongList.clear();
		songlist.clear();

		Message msg = new Message();
		msg.what = 804;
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
				// Names reported by a remote device arrive URL-encoded and are decoded before
				// display; the phone's own snapshot is used as is.
				Constants.curColumnName = MPlayUtil.urlDecode(soundbox
						.getColumnName());
				_curColumnName = MPlayUtil.urlDecode(soundbox.getColumnName());
				Constants.curProName = MPlayUtil.urlDecode(soundbox
						.getProviderName());
				_curProName = MPlayUtil.urlDecode(soundbox.getProviderName());
			}
			
			Constants.curProCode = soundbox.getProviderCode();

			setProviderName();

			// On the phone the title comes from Constants.curSongName through message 803. A
			// remote device is asked for its playback info, which also supplies the song name and
			// artwork.
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				Message msg2 = new Message();
				msg2.what = 803;
				Bundle data = msg2.getData();
				data.putString("songName", Constants.curSongName);
				mHandler.sendMessage(msg2);
			} else {
				initPlayBackInfoUtil(devid);
			}

			// Favourite state is checked on the server only for logged-in users; otherwise the
			// button is shown enabled but unchecked.
			if (Constants.isLogin && Constants.userMode != null) {
				playFavorite.checkFavorite(Constants.curProCode,
						soundbox.getSongId());
			} else {
				// 收藏
				setImageUI(favoriteImg, "0", 1);
			}
		}

		// 拖动条
		setImageUI(songSeekBar, "1", 1);
		// 评论
		setImageUI(commentImg, "0", 1);
	}

	/**
	 * Runs in two stages. When the column id changes, the song list is rebuilt: from
	 * Constants.curSongList for local music, otherwise fetched page by page. When the column or
	 * the URL changes, names, favourites, artwork, list selection and comments are refreshed. The
	 * seek bar is refreshed on every call.
	 */
	private void updatePlayColumnUI() {
		// 当前歌曲索引
		curIndex = soundbox.getIndex();
		// 播放频道ID
		channelId = soundbox.getChannelId();
		// 分享
		if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)
				&& "-2".equals(soundbox.getColumnId())) {
			setImageUI(wxShareImg, "0", 0);
		} else if (Constants.curLocalMusic.equals("local")) {
			setImageUI(wxShareImg, "0", 0);
		} else {
			setImageUI(wxShareImg, "1", 1);
		}
		// 上一首
		setImageUI(preitemImg, "1", 1);
		// 下一首
		setImageUI(nextitemImg, "1", 1);
		// 模式
		if (soundbox.getPlaymode().equals("repeat-single")) {
			setImageUI(playmodeImg, "0", 1);
		} else {
			setImageUI(playmodeImg, "1", 1);
		}
		String devid = getCurDeviceId();
		if (!_curColumnId.equals(soundbox.getColumnId())) {
			// Column ids of two characters or fewer together with curLocalMusic "local" mean the
			// phone's own music. The list is copied and the playing row found by URL: if the third
			// entry matches the current URL, pressIndex becomes 2 and curIndex "2".
			if (soundbox.getColumnId().length() <= 2
					&& "local".equals(Constants.curLocalMusic)) {

				setImageUI(dingyueImg, "0", 0);
				setImageUI(favoriteImg, "0", 0);
				songlist.clear();
				songlist.addAll(Constants.curSongList);

				for (int i = 0; i < songlist.size(); i++) {
					if (songlist.get(i) != null
							&& StringUtils.isNotEmpty(songlist.get(i)
									.getPlayUrl())) {

						String tempUrl = songlist.get(i).getPlayUrl();

						String curUrl = soundbox.getCurrUrl();

						if (tempUrl.equals(curUrl)) {
							pressIndex = i;
							curIndex = "" + i;
						}
					}
				}

				if (StringUtils.isNotEmpty(curIndex)) {
					boxAdapter.setCurIndex(curIndex);
				}

				Message msg = new Message();
				msg.what = 804;
				mHandler.sendMessage(msg);
			} else {
				Constants.curColumnId = soundbox.getColumnId();
				_curColumnId = soundbox.getColumnId();
				getSongListXQ(_curColumnId, soundbox.getProviderCode(), devid,
						pageIndex);
			}

		}

		if (!_curColumnId.equals(soundbox.getColumnId())
				|| !_curSongURL.equals(soundbox.getCurrUrl())) {
			_curSongURL = soundbox.getCurrUrl();
			_curColumnId = soundbox.getColumnId();
			_songId = soundbox.getSongId();
			Constants.curColumnId = soundbox.getColumnId();

			// Non-local columns reload the song page whenever the URL changes, so the highlighted
			// row and the per-song favourite flags follow the new track.
			if (!(soundbox.getColumnId().length() <= 2 && "local"
					.equals(Constants.curLocalMusic))) {
				Constants.curColumnId = soundbox.getColumnId();
				_curColumnId = soundbox.getColumnId();
				getSongListXQ(_curColumnId, soundbox.getProviderCode(), devid,
						pageIndex);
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

			// When the title marks the user's own favourites (see is_sc), the entry whose song id
			// or favourite id and URL both match becomes Constants.curSongs. Its songId replaces
			// _songId, so favourite calls use the album and provider of that entry.
			if (is_sc() && Constants.curSongLists != null
					&& Constants.curSongLists.size() > 0) {
				Constants.curSongs = null;
				for (int i = 0; i < Constants.curSongLists.size(); i++) {

					if (_songId != null
							&& (_songId.equals(Constants.curSongLists.get(i).getSongId()) || _songId
									.equals(Constants.curSongLists.get(i)
											.getFavoriteId()))
							&& _curSongURL.equals(Constants.curSongLists.get(i)
									.getPlayUrl())) {
						_songId = Constants.curSongLists.get(i).getSongId();
						Constants.curSongs = Constants.curSongLists.get(i);

					}

				}
			}

			// The phone's own snapshot already carries the song name and picture. For a remote
			// device these come from initPlayBackInfoUtil's callback instead.
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {

				String songName = soundbox.getSongName();

				Message msg2 = new Message();
				msg2.what = 803;
				Bundle data = msg2.getData();
				data.putString("songName", songName);
				mHandler.sendMessage(msg2);

				Message msg3 = new Message();
				msg3.what = 805;
				Bundle data3 = msg3.getData();
				data3.putString("picUrl", soundbox.getSongPicUrl());
				mHandler.sendMessage(msg3);
			} else {
				initPlayBackInfoUtil(devid);
			}

			// Local music played on the phone cannot be favourited, so the button is disabled here
			// after the checks above.
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)
					&& "local"
							.equals(Constants.curLocalMusic)) {
				setImageUI(favoriteImg, "0", 0);
			}

			updatePlayList();
			getCommentList();

		}

		// 拖动条
		setImageUI(songSeekBar, "1", 1);
		// 评论
		setImageUI(commentImg, "0", 1);
		// 话题
		setImageUI(topicImg, "0", 0);
	}

	/**
	 * True when the title text is the user's nickname followed by exactly three more characters.
	 * For example, nickname "Amy" matches the text "Amy123", because cutting the last 3 characters
	 * leaves "Amy". Text shorter than three characters or no logged-in user gives false.
	 */
	public boolean is_sc() {
		return proNameTxt.getText().toString().length() >= 3
				&& Constants.userMode != null
				&& proNameTxt.getText().toString()
						.substring(0, proNameTxt.getText().toString().length() - 3)
						.equals(Constants.userMode.getNickName());
	}

	/**
	 * Single place where control state is applied. flag selects the visual variant ("1" active,
	 * "0" inactive), and click_state 1 enables the control while 0 disables it. Several cases also
	 * close the wait dialog, because they run when the awaited state arrives. Views without a case
	 * are ignored.
	 */
	public void setImageUI(View view, String flag, int click_state) {
		switch (view.getId()) {
		case R.id.songSeekBar:
			// 拖动条
			if (click_state == 1) {
				// Enabling the seek bar does not set a value here; setPlaySchedule reads position
				// and duration from the current snapshot.
				setPlaySchedule();
			} else {
				currentTime.setText("00:00:00");
				totalTime.setText("00:00:00");
				songSeekBar.setProgress(0);
				songSeekBar.setEnabled(false);
			}
			break;
		case R.id.play_dingyue_btn:
			if (click_state == 1) {
				if ("1".equals(flag)) {
					dingyueImg
							.setBackgroundResource(R.drawable.play_dy_select);
					dingyueImg.setEnabled(true);
				} else {
					dingyueImg
							.setBackgroundResource(R.drawable.play_dy_no_select);
					dingyueImg.setEnabled(true);
				}
			} else {
				dingyueImg.setBackgroundResource(R.drawable.play_dy_no_click);
				dingyueImg.setEnabled(false);
			}

			break;
		case R.id.favorite_btn:
			if (click_state == 1) {
				if ("1".equals(flag)) {
					favoriteImg
							.setBackgroundResource(R.drawable.play_favorite_select);
					favoriteImg.setEnabled(true);
					// The tag records the checked state for onClickFavorite, where "1" leads to a
					// cancel request.
					favoriteImg.setTag("1");
				} else {
					favoriteImg
							.setBackgroundResource(R.drawable.play_favorite_no_select);
					favoriteImg.setEnabled(true);
					favoriteImg.setTag("0");
				}
			} else {
				favoriteImg
						.setBackgroundResource(R.drawable.play_favorite_no_click);
				favoriteImg.setEnabled(false);
				favoriteImg.setTag("0");
			}

			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			break;
		case R.id.wxshare_img_btn:
			if (click_state == 1) {
				wxShareImg.setBackgroundResource(R.drawable.play_share);
				wxShareImg.setEnabled(true);
			} else {
				wxShareImg.setBackgroundResource(R.drawable.shareon);
				wxShareImg.setEnabled(false);
			}
			break;
		case R.id.volume_btn:
			if (DeviceState.isDeviceState(this) && volumeSeekbarRly != null
					&& volumeSeekbarRly.getTag() != null) {
				if ("0".equals(volumeSeekbarRly.getTag().toString())) {
					volumeSeekbarRly.setVisibility(View.VISIBLE);
					volumeSeekbarRly.setTag("1");
					initVolume();

				} else {
					volumeSeekbarRly.setVisibility(View.GONE);
					volumeSeekbarRly.setTag("0");
				}

			}

			break;
		case R.id.preitem_btn:
			if (click_state == 1) {
				preitemImg
						.setBackgroundResource(R.drawable.move_previous_btn_def);
				preitemImg.setEnabled(true);
			} else {
				preitemImg.setBackgroundResource(R.drawable.pre_song_press);
				preitemImg.setEnabled(false);
			}
			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			break;
		case R.id.playpause_btn:
			if (click_state == 1) {
				playpauseImg.setEnabled(true);
				if ("1".equals(flag)) {
					playpauseImg.setTag("1");
					playpauseImg
							.setBackgroundResource(R.drawable.playplay_style);
				} else {
					playpauseImg.setTag("0");
					playpauseImg
							.setBackgroundResource(R.drawable.playpause_style);
				}
			} else {
				playpauseImg.setEnabled(false);
			}
			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			break;
		case R.id.nextitem_btn:
			if (click_state == 1) {
				nextitemImg
						.setBackgroundResource(R.drawable.move_next_btn_def);
				nextitemImg.setEnabled(true);
			} else {
				nextitemImg.setBackgroundResource(R.drawable.next_song_press);
				nextitemImg.setEnabled(false);
			}

			if (DialogUtils.isShowWaitDialog()) {
				DialogUtils.dismissDialog();
			}
			break;
		// Enabled: Constants.curMode is set and setPlayMode picks the icon and tag. Disabled: a
		// greyed icon is set directly with the tag "2" for loop or "1" for single, the same
		// encoding onClick and ModelTask read.
		case R.id.playmode_lly:
		case R.id.playmode_btn:

			if (click_state == 1) {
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
		// 音量
		case R.id.voice_seekbar:
			// While a user volume change is pending, the bar is updated and the wait dialog closed
			// only once the reported volume equals oldVolume. Otherwise the bar follows the
			// snapshot directly.
			if (volumeSeekbarRly.getVisibility() == View.VISIBLE
					&& volumeSeekBar != null) {

				int currentVolume = 0;
				currentVolume = (int) (Double.parseDouble(soundbox.getVolume()));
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
		}
	}

	/**
	 * 收藏
	 */
	private void initFavoriteUtil() {
		// The listener callbacks turn server replies into the button state and toasts, and they
		// close the wait dialog that onClickFavorite opened.
		playFavorite = new PlayFavoriteUtil(this);
		playFavorite.setFavoriteListener(new PlayFavoriteUtil.FavoriteListener() {

			@Override
			public void favoriteZhiBo(boolean ret, String des) {
				if (ret) {
					if (des.equals("1")) {
						setImageUI(favoriteImg, "1", 1);
						Toast.makeText(MPlayMainActivity.this, "收藏成功！",
								Toast.LENGTH_LONG).show();
					} else if (des.equals("0")) {
						setImageUI(favoriteImg, "0", 1);
						Toast.makeText(MPlayMainActivity.this, "取消收藏！",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(MPlayMainActivity.this, "收藏失败！",
							Toast.LENGTH_SHORT).show();
				}

			}

			@Override
			public void favorite(boolean ret, int pos, String columnId) {
				if (ret) {
					if (!"-2".equals(columnId) && !"-1".equals(columnId)) {
						// pos counts songs across the whole column, but songlist holds one page of
						// 20, so pos is reduced to its place within the page. For example, pos 47
						// becomes 27 and then 7.
						while (pos >= 20) {
							pos = pos - 20;
						}

						songlist.get(pos).setFavoriteId("-1");
						songlist.get(pos).setFavorite(true);

						Message msg = new Message();
						msg.what = 804;
						mHandler.sendMessage(msg);
					}

					setImageUI(favoriteImg, "1", 1);
					// After a favourite change, an online device is told to resync its channel
					// data on a background thread.
					DeviceDisplay device = FrameService
							.getCurrentDevice(getCurDeviceId(), false);

					if (!device.offLine) {// 设备在线
						DyDataSync(getCurDeviceId());
					}
					Toast.makeText(MPlayMainActivity.this, "收藏成功！",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(MPlayMainActivity.this, "收藏失败！",
							Toast.LENGTH_SHORT).show();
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

			@Override
			public void cancelFavorite(boolean ret, int pos, String columnId,
					String songId) {

				if (ret) {
					if (songlist != null && songlist.size() > 0) {
						// The row is found again by song id because the list may have been
						// reloaded. If no row matches, the passed pos is used.
						for (int i = 0; i < songlist.size(); i++) {
							if (songlist.get(i).getSongId().equals(songId)) {
								pos = i;
								break;
							}
						}
					}

					if (!"-2".equals(columnId) && !"-1".equals(columnId)) {
						while (pos >= 20) {
							pos = pos - 20;
						}

						songlist.get(pos).setFavoriteId("-1");
						songlist.get(pos).setFavorite(false);

						Message msg = new Message();
						msg.what = 804;
						mHandler.sendMessage(msg);
					}
					setImageUI(favoriteImg, "0", 1);
					DeviceDisplay device = FrameService
							.getCurrentDevice(getCurDeviceId(), false);

					if (!device.offLine) {// 设备在线
						DyDataSync(getCurDeviceId());
					}
					Toast.makeText(MPlayMainActivity.this, "已取消收藏！",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(MPlayMainActivity.this, "取消收藏失败！",
							Toast.LENGTH_SHORT).show();
				}

				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}
			}

		});
	}

	/**
	 * 设置歌曲列表背景图片
	 * 
	 * @param bgBitmap2
	 */
	private void setBgImage(Bitmap bgBitmap2) {
		if (bgBitmap2 == null) {
			// inSampleSize 2 halves both dimensions (a quarter of the pixels). The copy to a
			// mutable ARGB_4444 bitmap gives blurBmp an editable, smaller image.
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = 2;
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.default_play, opts).copy(Bitmap.Config.ARGB_4444,
					true);
			drawbg = new BitmapDrawable(getResources(),
					PlayUtil.blurBmp(MPlayMainActivity.this, bmp));
		} else {
			try {
				Bitmap bit = PlayUtil.blurBmp(MPlayMainActivity.this,
						bgBitmap2.copy(Bitmap.Config.ARGB_4444, true));
				drawbg = new BitmapDrawable(getResources(), bit);
			} catch (Exception e) {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inSampleSize = 2;
				Bitmap bmp = BitmapFactory.decodeResource(getResources(),
						R.drawable.default_play, opts).copy(
						Bitmap.Config.ARGB_4444, true);
				drawbg = new BitmapDrawable(getResources(),
						PlayUtil.blurBmp(MPlayMainActivity.this, bmp));
			}
		}
		// The drawable is applied by message 802 rather than here, so the background change always
		// runs through the handler.
		Message msg = new Message();
		msg.what = 802;
		mHandler.sendMessage(msg);
	}

	/**
	 * 播放按钮，播放状态更新
	 * 
	 * @param state
	 */
	public void updatePlayState(String state) {
		// "PLAYING" shows the playing icon (tag "1"); any other state shows the paused icon.
		// mPlayView is toggled only when its state differs, so repeated snapshots do not restart
		// it. For live streams, 812 redraws the program rows with the new play state.
		if (StringUtils.isNotEmpty(state) && state.equals("PLAYING")) {// 播放
			setImageUI(playpauseImg, "1", 1);
			if (!mPlayView.ismIsPlay()) {
				mPlayView.play();
				play_state = true;

				if (zhiBoFlag) {
					mHandler.sendEmptyMessage(812);
				}

			}
		} else {// 暂停

			setImageUI(playpauseImg, "0", 1);
			if (mPlayView.ismIsPlay()) {
				mPlayView.pause();
				play_state = false;

				if (zhiBoFlag) {
					mHandler.sendEmptyMessage(812);
				}
			}
		}
	}

	/**
	 * 是否为本地歌曲
	 * 
	 * @param playUrl
	 * @return
	 */
	public boolean isLocalSong(String playUrl) {
		// A song counts as local when its URL starts with the phone's local server URL. Either
		// value being empty gives false.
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
	 * Asks the remote device what it is playing. The reply selects the list row by decoded song
	 * name (the last match wins), then refreshes the list (814), the title (803) and the artwork
	 * (805).
	 */
	public void initPlayBackInfoUtil(String deviceId) {

		DevicePlayBackInfoUtil playBackInfoUtil = new DevicePlayBackInfoUtil();
		playBackInfoUtil.getPlayInfo(deviceId);

		playBackInfoUtil.setPlayback(new DevicePlayBackInfoUtil.PlayBackListener() {

			@Override
			public void setDevicePlayInfo(PlaybackInfo pbi) {

				String songName = "";
				if (pbi != null && StringUtils.isNotEmpty(pbi.songName)) {
					songName = MPlayUtil.urlDecode(pbi.songName);
				}

				for (int i = 0; i < songlist.size(); i++) {
					if (songlist.get(i) != null
							&& StringUtils.isNotEmpty(songlist.get(i)
									.getPlayUrl())) {

						String songNames = songlist.get(i).getSongName();

						if (songNames.equals(songName)) {
							pressIndex = i;
							curIndex = "" + i;
						}
					}
				}

				if (StringUtils.isNotEmpty(curIndex)) {
					boxAdapter.setCurIndex(curIndex);
				}

				Message msgs = new Message();
				msgs.what = 814;
				mHandler.sendMessage(msgs);

				Message msg = new Message();
				msg.what = 803;
				Bundle data = msg.getData();
				data.putString("songName", songName);
				mHandler.sendMessage(msg);

				if (pbi != null) {
					Message msg3 = new Message();
					msg3.what = 805;
					Bundle data3 = msg3.getData();
					data3.putString("picUrl", pbi.picUrl);
					mHandler.sendMessage(msg3);
				}

			}
		});
	}

	/**
	 * 设置播放图片
	 * 
	 * @param logoUrl
	 */
	public void setPlayImage(String logoUrl) {
		// Loads artwork only when the URL changes. The URL is stored as the view's tag before the
		// load task is queued for mPlayView.
		if (StringUtils.isNotEmpty(logoUrl) && !logoUrl.equals(_curPlayLogo)) {
			Constants.curPlayLogo = logoUrl;
			_curPlayLogo = logoUrl;
			mPlayView.setTag(logoUrl);
			imgLoader.addTask(this, logoUrl, mPlayView);
		}
	}

	/**
	 * Updates the seek bar from the snapshot, whose position and duration are decimal strings in
	 * seconds. A position of exactly 0 leaves the bar as it is.
	 */
	public void setPlaySchedule() {

		if (soundbox != null) {
			if (Double.parseDouble(soundbox.getPosition()) != 0) {

				if ("PLAYING".equals(soundbox.getState())) {
					// The integer part of the position becomes the lyric clock. For example,
					// "73.6" is cut to "73", so curSongTime is 73000 ms.
					String position = soundbox.getPosition();
					if (soundbox.getPosition().contains(".")) {
						position = soundbox.getPosition().substring(0,
								soundbox.getPosition().indexOf("."));
					}
					if (StringUtils.isNotEmpty(position)) {
						curSongTime = Integer.valueOf(position) * 1000;
					}

					// In single-repeat mode, a position under 6 seconds means the track restarted,
					// so 806 reloads the lyrics and scrolls them back to the top.
					if (Integer.valueOf(position) < 6
							&& soundbox.getPlaymode().equals(
									"repeat-single")) {
						Message msg = new Message();
						msg.what = 806;
						mHandler.sendMessage(msg);
					}

					mHandler.sendEmptyMessageAtTime(807, 0);
				}

				// The bar position comes from MPlayUtil.getSeekValue(position, duration); both
				// time labels are formatted from the same strings.
				int val = MPlayUtil.getSeekValue(
						Double.parseDouble(soundbox.getPosition()),
						Double.parseDouble(soundbox.getDuration()));
				currentTime.setText(TimerUtils.douToTime(Double
						.parseDouble(soundbox.getPosition())));
				totalTime.setText(TimerUtils.douToTime(Double
						.parseDouble(soundbox.getDuration())));
				songSeekBar.setEnabled(true);

				// After a user seek, the bar moves and the wait dialog closes only when the
				// reported value equals the requested one. Otherwise each snapshot is shown at
				// once.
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

	}

	/**
	 * Dragging the bar seeks to the released position. A known-offline device gets its old value
	 * back. The request is sent only when TimerUtils.isRepeatTooShort() returns true, and it goes
	 * either to MyPlayer or to the device.
	 */
	private SeekBar.OnSeekBarChangeListener songSeekListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			String dId = SharePreferenceDataUtil.getSharedStringData(
					MPlayMainActivity.this, "devid");

			DeviceDisplay deviceDisplay = FrameService
					.getCurrentDevice(dId, false);
			if (deviceDisplay != null && deviceDisplay.isOffLine()) {
				songSeekBar.setProgress(seekInitVal);
			}

			if (soundbox != null) {
				if (DeviceState.isDeviceState(MPlayMainActivity.this)) {
					if (!DialogUtils.isShowWaitDialog()) {
						DialogUtils.showWaitDialog(MPlayMainActivity.this,
								"加载中...", -1);
					}

					int val = seekBar.getProgress();

					if (TimerUtils.isRepeatTooShort()) {
						setProgress = val;
						double temp = val;

						songSeekBar.setProgress(val);

						// On the phone the seek runs at once, and 810 clears the pending-seek flag
						// after 1.5 s. A remote device receives the bar value as a percentage
						// through Forward.
						if (soundbox.getDeviceid().equals(
								Constants.LOCAL_PLAY_FLAG)) {
							MyPlayer.getInstance(MPlayMainActivity.this)
									.mSeekTo(val);

							mHandler.sendEmptyMessageDelayed(810, 1500);
						} else {
							MyLog.i("server_port", "音响快进>>>" + temp);
							new Forward().execute(temp);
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
	 * Sends a percentage seek to the device. On success the wait dialog stays until
	 * setPlaySchedule sees the new position. On failure the bar returns to seekInitVal and a toast
	 * is shown.
	 */
	private class Forward extends AsyncTask<Double, Void, Boolean> {

		protected Boolean doInBackground(Double... params) {
			boolean suc = false;
			if (device != null) {
				suc = DeviceControlImpl.getInstance(getCurDeviceId()).seekPercentage(params[0]);
			} else {
				Log.i("luohl", "---> PlayActivity 快进：device is null...");
			}
			return suc;
		}

		protected void onPostExecute(Boolean result) {

			if (result) {
				Log.i("luohl", "---> PlayActivity 快进成功...");
			} else {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}

				songSeekBar.setProgress(seekInitVal);
				Toast.makeText(MPlayMainActivity.this, "快进失败！",
						Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Applies the volume bar when it is released. Because the bar's max is 100, the value is
	 * already a percentage.
	 */
	private SeekBar.OnSeekBarChangeListener volumeSeekListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

			int volume = volumeSeekBar.getProgress() * 100
					/ volumeSeekBar.getMax();
			volumeSeekBar.setProgress(volume);
			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(MPlayMainActivity.this, "加载中...", -1);
			}
			volumeFlag = true;
			oldVolume = volume;
			if (soundbox != null
					&& soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

				// The phone's stream volume has its own scale. With a maximum of 15 steps, 40
				// percent becomes 15*40/100 = 6.
				int vol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
						* volume / 100;

				audio.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);

				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}

			} else {
				// A remote device gets the percentage through SetVoice. The bar and dialog settle
				// when a snapshot reports oldVolume.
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
	 * Sends play or pause to a remote device using the button tag. The icon is not changed here;
	 * it follows the next snapshot.
	 */
	public class PlayTask extends AsyncTask<String, Void, Boolean> {

		protected Boolean doInBackground(String... params) {
			boolean suc = false;
			if (device != null) {
				if (params[0].equals("1")) {
					suc = DeviceControlImpl.getInstance(getCurDeviceId()).pause();
				} else {
					suc = DeviceControlImpl.getInstance(getCurDeviceId()).playpause();
				}
			}
			return suc;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		}

	}

	/**
	 * Steps the device playlist (1 previous, 2 next). On success 804 re-selects the playing row.
	 * nextOrPre is read when the task finishes, so it reflects the last button pressed.
	 */
	public class PlayPreOrNext extends AsyncTask<Integer, Void, Boolean> {

		protected Boolean doInBackground(Integer... params) {
			boolean suc = false;
			if (device != null) {
				if (params[0] == 1) {
					suc = DeviceControlImpl.getInstance(getCurDeviceId()).prevItem();
				} else if (params[0] == 2) {
					suc = DeviceControlImpl.getInstance(getCurDeviceId()).nextItem();
				}
			} else {
				Log.i("luohl", "---> 设置为null,上下曲失败...");
			}
			return suc;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (nextOrPre == 1) {
				if (result) {

					if (boxAdapter != null) {
						Message msg = new Message();
						msg.what = 804;
						mHandler.sendMessage(msg);
					}

					Log.i("luohl", "---> PlayActivity 上曲成功！");
				}
			} else if (nextOrPre == 2) {
				if (result) {

					if (boxAdapter != null) {
						Message msg = new Message();
						msg.what = 804;
						mHandler.sendMessage(msg);
					}

					Log.i("luohl", "---> PlayActivity 下曲成功！");
				}

			}

		}
	}

	/**
	 * Tag "2" (list repeat) asks the device for single repeat; any other tag asks for list repeat.
	 * Only on success do the tag and icon flip. On failure the icon is reset to the mode the tag
	 * still names.
	 */
	public class ModelTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Boolean doInBackground(String... params) {
			boolean suc = false;
			if (device == null) {
				return suc;
			} else {
				if (params[0].equals("2")) {
					suc = DeviceControlImpl.getInstance(getCurDeviceId()).repeatSingle();
				} else {
					suc = DeviceControlImpl.getInstance(getCurDeviceId()).repeatList();
				}
			}
			return suc;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (((String) playmodeImg.getTag()).equals("2")) {
				if (result) {
					playmodeImg.setTag("1");
					playmodeImg
							.setBackgroundResource(R.drawable.play_single_btn);
				} else {
					playmodeImg.setBackgroundResource(R.drawable.play_loop_btn);
				}
			} else {
				if (result) {
					playmodeImg.setTag("2");
					playmodeImg.setBackgroundResource(R.drawable.play_loop_btn);
				} else {
					playmodeImg
							.setBackgroundResource(R.drawable.play_single_btn);
				}
			}

		}
	}

	public class PlayListSong extends AsyncTask<Integer, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			// The JSON for the chosen page is built on the main thread before doInBackground runs,
			// so the background work never reads songlist directly.
			songsJson = getSongJson();
			super.onPreExecute();
		}

		protected Boolean doInBackground(Integer... params) {
			boolean suc = false;
			if (device != null) {
				String pN = "", zN = "";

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
					// No subscription (subId missing or 0 or less) plays the column as a playlist
					// with URL-encoded provider and column names. Otherwise the device plays the
					// subscribed channel by channelId. Both receive the song index and 0 from the
					// caller.
					if (nSubId <= 0) {
						suc = DeviceControlImpl.getInstance(
								getCurDeviceId()).playSpecial(
								Constants.curProCode, pN, Constants.curColumnId,
								zN, songsJson, params[0], params[1], songCount);
					} else {
						suc = DeviceControlImpl
								.getInstance(getCurDeviceId())
								.playDingyueSpecial(channelId, params[0],
										params[1]);
					}

				}

			}
			return suc;
		}

		protected void onPostExecute(Boolean result) {
			// On success only the row at pressIndex is marked selected and the list is redrawn.
			if (result) {

				if (songlist != null) {
					for (int i = 0; i < songlist.size(); i++) {
						if (pressIndex == i) {
							songlist.get(pressIndex).setSelect(true);
						} else {
							songlist.get(i).setSelect(false);
						}
					}

					Message msg = new Message();
					msg.what = 804;
					mHandler.sendMessage(msg);
				}

			}
			super.onPostExecute(result);
		}

	}

	private class PlayMsgInfoReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				SoundBoxInfo info = (SoundBoxInfo) intent.getSerializableExtra("info");
				if (info == null) {
					return;
				}
				// Every snapshot replaces soundbox, even one from another device, but the UI is
				// redrawn only for the device currently selected. Any exception during the update
				// is logged and dropped, so a bad snapshot cannot crash the page.
				soundbox = info;

				if (soundbox.getDeviceid().equals(getCurDeviceId())) {

					// 音量初始化
					initVolume();
					// 播放还是暂停状态更新
					updatePlayState(soundbox.getState());

					String columnId = soundbox.getColumnId();

					if (StringUtils.isNotEmpty(columnId)
							&& StringUtils.isNotEmpty(soundbox.getCurrUrl())) {// 有数据

						// UI初始化
						if ("-1".equals(columnId)) {// 正在直播UI
							if (StringUtils.isEmpty(soundbox.getCurrUrl())) {
								noPlaySongInitUI();

							} else {
								// 更新直播UI
								updateZhiBoUI();

							}

						} else if("-2".equals(soundbox.getColumnId()) && !"local".equals(Constants.curLocalMusic)){
							updateSingleSongUI();
						}else {// 正在播放UI

							// 更新正在播放UI
							updatePlayColumnUI();

						}

					}

				}

			} catch (Exception ex) {
				Log.e(TAG, "PlayMsgInfoReceiver onReceive error", ex);
			}
		}

	}

	/**
	 * Fetches one page of a column's songs. The static pageIndex is set before the request, so
	 * later paging continues from this page whatever the reply.
	 */
	private void getSongListXQ(String columnId, String providerCode,
			String deviceId, int pageIndex) {
		RequestParam rp = new RequestParam();
		rp.setPid(columnId);
		rp.setProviderCode(providerCode);
		rp.setPageIndex(pageIndex + "");
		rp.setDevId(deviceId);
		MPlayMainActivity.pageIndex = pageIndex;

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
	 * 设置播放列表
	 */
	private void initCurPlayList(JsonResult<SingleSong> jr) {
		// Reads the reply's map: the columnName, count, isSubscribe, subscribeId and descriptions
		// keys. The phone cannot subscribe, so the button is disabled there.
		HashMap<String, String> retMap = jr.getRetMap();
		Constants.curColumnName = retMap.get("columnName");
		songCount = retMap.get("count");

		if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
			setImageUI(dingyueImg, "0", 0);
		} else {

			if (jr.getList() != null && jr.getList().size() > 0) {
				String subscribe = retMap.get("isSubscribe");
				if (StringUtils.isNotEmpty(subscribe)) {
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

			}
			// subscribeId is stored whenever the reply is for a remote device, even when the list
			// is empty.
			subId = retMap.get("subscribeId");
		}

		// A load-more that returns no songs keeps the current list. Otherwise both the page list
		// and Constants.curSongList are replaced, and pressIndex moves to the song whose URL is
		// playing.
		if (is_onLoadMore) {
			if (jr.getList() != null && jr.getList().size() != 0) {

				songlist.clear();
				songlist.addAll(jr.getList());

				Constants.curSongList.clear();
				Constants.curSongList.addAll(jr.getList());

				for (int i = 0; i < songlist.size(); i++) {
					if (songlist.get(i) != null
							&& songlist.get(i).getPlayUrl() != null
							&& songlist.get(i).getPlayUrl()
									.equals(soundbox.getCurrUrl())) {
						pressIndex = i;

					}
				}

			}
			is_onLoadMore = false;
		} else {
			songlist.clear();
			songlist.addAll(jr.getList());

			Constants.curSongList.clear();
			Constants.curSongList.addAll(jr.getList());

			for (int i = 0; i < songlist.size(); i++) {
				if (songlist.get(i) != null
						&& songlist.get(i).getPlayUrl() != null
						&& songlist.get(i).getPlayUrl()
								.equals(soundbox.getCurrUrl())) {
					pressIndex = i;

				}
			}

		}

		// Shows the column description on the lyrics page (message 813).
		if (pressIndex > -1) {
			Message message = new Message();
			message.what = 813;
			Bundle datas = message.getData();
			datas.putString("descriptions", retMap.get("descriptions"));
			mHandler.sendMessage(message);
		}

		Message msg = new Message();
		msg.what = 804;
		mHandler.sendMessage(msg);

		// The favourite button follows the flag of the playing song's entry in the new page.
		if (isFavorite()) {
			setImageUI(favoriteImg, "1", 1);
		} else {
			setImageUI(favoriteImg, "0", 1);
		}

	}

	/**
	 * Maps a mode name to tag and icon: "repeat" gives tag "2" and the loop icon, "repeat-single"
	 * gives tag "1" and the single icon. Known modes redraw only on change. Any other value is
	 * always reset to loop.
	 */
	private void setPlayMode(String playMode) {

		// 列表循环
		if ("repeat".equals(playMode)) {
			if (!curMode.equals(playMode)) {
				curMode = playMode;
				playmodeImg.setTag("2");
				playmodeImg.setBackgroundResource(R.drawable.play_loop_btn);
			}
		}
		// 单曲循环
		else if ("repeat-single".equals(playMode)) {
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
	 * Reads the favourite flag of the song whose URL is playing; the last matching entry wins, and
	 * no match gives false.
	 */
	private boolean isFavorite() {
		boolean isFavorite = false;

		if (songlist != null && songlist.size() > 0) {
			for (int i = 0; i < songlist.size(); i++) {
				if (soundbox.getCurrUrl()
						.equals(songlist.get(i).getPlayUrl())) {
					isFavorite = songlist.get(i).isFavorite();
				}
			}
		}

		return isFavorite;
	}

	/**
	 * Treats the index as 1-based with 20 songs per page. 1–20 give page 0 and 21 gives page 1; an
	 * index of 20 gives 20/20 - 1 = 0.
	 */
	private int getCurentPage(int curIndex) {
		int page = 0;

		if (curIndex % 20 == 0) {
			page = curIndex / 20 - 1;
		} else {
			page = curIndex / 20;
		}
		return page;
	}

	/**
	 * All UI updates from callbacks are posted here so they run on the main thread. The message
	 * codes are the contract between the update methods and the views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 801 rebuilds the blurred background from bgBitmap; 802 only attaches the drawable
			// that setBgImage prepared.
			case 801:
				setBgImage(bgBitmap);
				break;
			case 802:
				if (playMainRly != null)
					playMainRly.setBackgroundDrawable(drawbg);
				break;
			// The title changes only for a non-empty name that differs from the cached one.
			case 803:
				String songName = msg.getData().getString("songName");
				if (StringUtils.isNotEmpty(songName)
						&& !_curSongName.equals(songName)) {
					Constants.curSongName = songName;
					_curSongName = songName;
					songNameTxt.setText(songName);
				}
				break;
			// 804 chooses the song list or the program guide, marks the row whose URL is playing
			// (the last match wins) and scrolls it 20 px below the top.
			case 804:
				if (zhiBoFlag) {
					curMusicList.setVisibility(View.GONE);
					playbill.setVisibility(View.VISIBLE);

				} else {
					curMusicList.setVisibility(View.VISIBLE);
					playbill.setVisibility(View.GONE);
				}

				String index = "-1";

				for (int i = 0; i < songlist.size(); i++) {
					String tempUrl = songlist.get(i).getPlayUrl();
					String curUrl = soundbox.getCurrUrl();
					if (tempUrl.equals(curUrl)) {
						index = "" + i;
					}
				}

				// For a remote device playing local music the page steps pressIndex itself, so the
				// adapter's index and pressIndex are left unchanged.
				if (soundbox != null
						&& !soundbox.getDeviceid().equals(
								Constants.LOCAL_PLAY_FLAG)
						&& Constants.curLocalMusic
								.equals("local")
						&& soundbox.getColumnId().length() <= 2) {

				} else{
					if (boxAdapter != null) {
						boxAdapter.setCurIndex(index);
						if (StringUtils.isNotEmpty(index)) {
							pressIndex = Integer.valueOf(index);
						}
					}
				}

				
				if (curMusicList != null) {
					curMusicList.setSelectionFromTop(pressIndex, 20);
				}

				if (boxAdapter != null) {
					boxAdapter.notifyDataSetChanged();
				}
				break;
			case 805:
				String picUrl = msg.getData().getString("picUrl");
				setPlayImage(picUrl);
				break;
			// 806 loads the lyrics and scrolls so the current line sits near the top. With
			// SelectIndex 3 and a line height of 30, the offset is 80 - 3*(30 + 35 - 1) = -112.
			case 806:
				SerchLrc(songLrc);
				lyricView.SetTextSize((int) songNameTxt.getTextSize() - 5);
				lyricView.setOffsetY(80
						- lyricView.SelectIndex(curSongTime)
						* (lyricView.getSIZEWORD() + INTERVAL - 1));
				isStart = true;
				break;
			// 807 advances the lyrics by SpeedLrc and re-selects the line for curSongTime. It does
			// nothing until 806 has set isStart.
			case 807:
				if (isStart) {
					lyricView.setOffsetY(lyricView.getOffsetY()
							- lyricView.SpeedLrc());
					lyricView.SelectIndex(curSongTime);
					lyricView.invalidate();
				}
				break;
			// 809 carries the subscription result. "add" and "cancel" both broadcast the live URL
			// to other listeners, store the new subId and redraw the subscribe button as on or
			// off.
			case 809:
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}

				Bundle dydata = msg.getData();
				String dyFlag = dydata.getString("dyflag");
				String ids = dydata.getString("subId");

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
			// 810 ends the pending-seek state after a phone seek, so setPlaySchedule follows
			// snapshots again.
			case 810:
				songSeekFlag = false;
				setProgress = 0;
				break;
			case 811:
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}

				break;
			// 812 redraws the three program lists with the current highlight and play state. An
			// empty day shows its "no program" text, and the lyric view is hidden.
			case 812:

				if (!zhiBoFlag) {
					curMusicList.setVisibility(View.VISIBLE);
					playbill.setVisibility(View.GONE);
				} else {
					curMusicList.setVisibility(View.GONE);
					playbill.setVisibility(View.VISIBLE);
				}

				playBillAdapter_1.setPlay_state(play_state);
				playBillAdapter_2.setPlay_state(play_state);
				playBillAdapter_3.setPlay_state(play_state);

				playBillAdapter_1.setCurIndex(playbillIndex_1);
				playBillAdapter_2.setCurIndex(playbillIndex_2);
				playBillAdapter_3.setCurIndex(playbillIndex_3);

				playBillAdapter_1.notifyDataSetChanged();
				playBillAdapter_2.notifyDataSetChanged();
				playBillAdapter_3.notifyDataSetChanged();

				if (playBill_1.size() > 0) {
					no_my_playbill_list_1.setVisibility(View.GONE);
					list_view_1.setVisibility(View.VISIBLE);
				} else {
					no_my_playbill_list_1.setVisibility(View.VISIBLE);
					list_view_1.setVisibility(View.GONE);
				}

				if (playBill_2.size() > 0) {
					no_my_playbill_list_2.setVisibility(View.GONE);
					list_view_2.setVisibility(View.VISIBLE);
				} else {
					no_my_playbill_list_2.setVisibility(View.VISIBLE);
					list_view_2.setVisibility(View.GONE);
				}

				if (playBill_3.size() > 0) {
					no_my_playbill_list_3.setVisibility(View.GONE);
					list_view_3.setVisibility(View.VISIBLE);
				} else {
					no_my_playbill_list_3.setVisibility(View.VISIBLE);
					list_view_3.setVisibility(View.GONE);
				}

				lyricView.setVisibility(View.GONE);
				playbillLine.setVisibility(View.GONE);

				break;

			// 813 shows the column or stream description in the lyrics area; null, empty or the
			// text "null" hide it.
			case 813:

				String descriptions = msg.getData().getString("descriptions");

				if (descriptions != null && !"".equals(descriptions)
						&& !descriptions.equals("null")) {
					playNoLyricLly.setVisibility(View.VISIBLE);
					playNoLyricTxt.setText(descriptions);
				} else {
					playNoLyricLly.setVisibility(View.GONE);
				}

				break;
			case 814:

				if (boxAdapter != null) {
					boxAdapter.notifyDataSetChanged();
				}

			default:
				break;
			}
		}
	};

	/**
	 * Plays the tapped song. The adapter position is one higher than the songlist index, so pos 1
	 * is songlist.get(0).
	 */
	private class MulicListItemListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {

			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(MPlayMainActivity.this, "加载中...", -1);
			}

			// p is the song's own index field, used as the start position for remote playlist
			// playback.
			int p = Integer.valueOf(songlist.get(pos - 1).getIndex());

			pressIndex = pos - 1;

			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				final ZhiBo zhibo = new ZhiBo();

				// On the phone, the Constants are filled with the list and the chosen song before
				// mPlay(..., 1) starts it. The return code decides whether a FlowRemindDialog is
				// shown first.
				switch (MyPlayer.getInstance(MPlayMainActivity.this).mPlay(51,
						PlayRuntimeVariable.CurrentPlayType.ON_DEMAND, Constants.curLocalMusic,
						MPlayMainActivity.this)) {
				case 0:

					Constants.curSongList.clear();
					Constants.curSongList.addAll(songlist);
					Constants.curSong = songlist.get(pos - 1);
					Constants.curColumnId = _curColumnId;

					Constants.curSongUrl = songlist.get(pos - 1).getPlayUrl();
					Constants.curSongName = songlist.get(pos - 1).getSongName();
					_songId = songlist.get(pos - 1).getSongId();

					MyPlayer.getInstance(MPlayMainActivity.this).mPlay(
							51,
							PlayRuntimeVariable.CurrentPlayType.ON_DEMAND, Constants.curLocalMusic,
							1);

					mHandler.sendEmptyMessage(804);

					break;
				case 1:

					FlowRemindDialog remindDialog = new FlowRemindDialog(MPlayMainActivity.this,
							R.style.remind_DialogTheme, 1);
					remindDialog.show();

					Constants.curSongList.clear();
					Constants.curSongList.addAll(songlist);
					Constants.curSong = songlist.get(pos - 1);
					Constants.curColumnId = _curColumnId;

					Constants.curSongUrl = songlist.get(pos - 1).getPlayUrl();
					Constants.curSongName = songlist.get(pos - 1).getSongName();
					_songId = songlist.get(pos - 1).getSongId();

					MyPlayer.getInstance(MPlayMainActivity.this).mPlay(
							51,
							PlayRuntimeVariable.CurrentPlayType.ON_DEMAND, Constants.curLocalMusic,
							1);

					MyPlayer.getInstance(MPlayMainActivity.this).mPlay(
							51,
							PlayRuntimeVariable.CurrentPlayType.ON_DEMAND, Constants.curLocalMusic,
							1);

					mHandler.sendEmptyMessage(804);

					break;
				// Code 2 starts playback only after confirmation. If the user declines, the wait
				// dialog is closed, since no snapshot will arrive to close it.
				case 2:
					final FlowRemindDialog dialog = new FlowRemindDialog(
							MPlayMainActivity.this, R.style.remind_DialogTheme,
							0);
					dialog.show();

					dialog.setDialogListener(new FlowRemindDialog.SetFlowRemindDialogListener() {

						@Override
						public void SetClick(boolean isOk) {
							if (isOk) {

								Constants.curSongList.clear();
								Constants.curSongList.addAll(songlist);
								Constants.curSong = songlist.get(pos - 1);
								Constants.curColumnId = _curColumnId;

								Constants.curSongUrl = songlist.get(pos - 1)
										.getPlayUrl();
								Constants.curSongName = songlist.get(pos - 1)
										.getSongName();
								_songId = songlist.get(pos - 1).getSongId();

								MyPlayer.getInstance(MPlayMainActivity.this)
										.mPlay(51,
												PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,
												Constants.curLocalMusic, 1);

								MyPlayer.getInstance(MPlayMainActivity.this)
										.mPlay(51,
												PlayRuntimeVariable.CurrentPlayType.ON_DEMAND,
												Constants.curLocalMusic, 1);

								mHandler.sendEmptyMessage(804);
							} else {
								if (DialogUtils.isShowWaitDialog()) {
									DialogUtils.dismissDialog();
								}
							}
							dialog.cancel();
						}
					});

					break;
				}

			} else {
				deviceId = SharePreferenceDataUtil.getSharedStringData(
						MPlayMainActivity.this, "devid");

				if (DeviceState.isDeviceState(MPlayMainActivity.this)) {
					// A remote device playing the phone's local music receives only the tapped
					// song, through PlayList. Column content is played from position p through
					// PlayListSong.
					if (!soundbox.getDeviceid().equals(
							Constants.LOCAL_PLAY_FLAG)
							&& Constants.curLocalMusic
									.equals("local")
							&& soundbox.getColumnId().length() <= 2) {

						Constants.curSongList.clear();
						Constants.curSongList.addAll(songlist);
						Constants.curSong = songlist.get(pos - 1);
						Constants.curColumnId = _curColumnId;

						Constants.curSongUrl = songlist.get(pos - 1)
								.getPlayUrl();
						Constants.curSongName = songlist.get(pos - 1)
								.getSongName();
						_songId = songlist.get(pos - 1).getSongId();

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
	 * Sends a one-song playlist to the device. The fixed ids "-1" and "-2" and the encoded "本地音乐"
	 * names are used for provider and column. deviceId must be set before execute, because
	 * doInBackground reads it.
	 */
	public class PlayList extends AsyncTask<Integer, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			// The JSON is built on the main thread in onPreExecute; it wraps genJsonStr's object
			// as {"con":[...]}.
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

			return DeviceControlImpl.getInstance(deviceId).playSpecial("-1",
					pN, "-2", zN, songsJson, 1, 0, "1");
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (!result) {
				DialogShow.showMessage(MPlayMainActivity.this, "播放失败");
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Set from shared preferences just before each PlayList run and read on its background thread.
	 */
	private String deviceId;

	/**
	 * Written in onPreExecute and read in doInBackground of the same task, so each task sees the
	 * JSON built for it.
	 */
	private String songsJson;

	/**
	 * Turns a phone file into a playlist entry reachable through the phone's local server.
	 */
	public String genJsonStr(SingleSong music) {
		String reStr = "", tempN = "";
		try {
			tempN = URLEncoder.encode(music.getSongName(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String path = music.getPlayUrl();
		// A path such as "/storage/emulated/0/Music/a b.mp3" is rewritten to "/sdcard/Music/a
		// b.mp3".
		if (path.contains("/storage/emulated/0/")) {
			path = "/sdcard/"
					+ path.substring(path.indexOf("/storage/emulated/0/")
							+ "/storage/emulated/0/".length());
		}
		// The text up to and including the first "/" is dropped, and the rest ("sdcard/Music/a
		// b.mp3") is appended to the local server URL.
		String playUrl = NetWorkUtil.getLocalServerUrl(this)
				+ path.substring(path.indexOf("/") + "/".length());

		String url = playUrl.substring(0, playUrl.lastIndexOf("/")
				+ "/".length());

		String name = playUrl.substring(playUrl.lastIndexOf("/")
				+ "/".length());

		// Only the file name is URL-encoded, and "+" becomes "%20", so "a b.mp3" becomes
		// "a%20b.mp3".
		try {
			name = URLEncoder.encode(name, "UTF-8");
			name = name.replaceAll("\\+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		playUrl = url + name;
		reStr += "{";
		int index = 1;
		// The index is always 1 because the entry is a one-song list. songId is written without
		// quotes, so it must be numeric for the JSON to be valid.
		reStr += "\"songId\":" + music.getSongId() + ",\"index\":" + index
				+ ",\"songName\":\"" + tempN + "\"," + "\"playUrl\":\""
				+ playUrl + "\"," + "\"picUrl\":\"" + music.getPicUrl() + "\"}";
		return reStr;
	}

	/**
	 * Minutes since local midnight; 14:05 gives 14*60 + 5 = 845.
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
	 * Converts "HH:mm" to minutes; "08:30" gives 510. Null or empty gives 0.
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
	 * Read from shared preferences on every call, so a device switch made elsewhere takes effect
	 * at once.
	 */
	private String getCurDeviceId() {
		return SharePreferenceDataUtil.getSharedStringData(this,
				"devid");
	}

	/**
	 * Builds the playlist JSON from the current page and pressIndex through PlayJsonUtil.
	 */
	private String getSongJson() {
		String songsJson = PlayJsonUtil.getPlayJson(songlist, pressIndex);
		return songsJson;
	}

	/**
	 * Cover page (1) shows the provider name and lyrics page (0) shows the column name. On the
	 * list page the text set by the pager listener is left as it is.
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
	 * Parses the lyric text into LyricView, resizes the text to match the title, and starts
	 * drawing 100 px from the top.
	 */
	public void SerchLrc(String lrc) {
		LyricView.read(lrc);
		lyricView.SetTextSize((int) songNameTxt.getTextSize() - 5);
		lyricView.setOffsetY(100);
	}

	/**
	 * Fetches lyrics for _songId. The reply must hold "rt" and "data". Only rt "1" with data that
	 * is non-empty and does not contain "暂无歌词" shows the lyric view and posts 806; every other
	 * case shows the "暂无歌词" placeholder.
	 */
	private void getSongLrc() {
		String url = HttpClentLinkNet.getInstants().getSongLrcUrl(
				Constants.curProCode, _songId);
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Get(url,
				new AjaxCallBack() {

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

									if (StringUtils.isNotEmpty("rt")
											&& "1".equals(rt)) {
										if (StringUtils.isNotEmpty(data)) {
											if (data.contains("暂无歌词")) {
												songLrc = "";
												playNoLyricTxt.setText("暂无歌词");
												playNoLyricLly
														.setVisibility(View.VISIBLE);
												playbill.setVisibility(View.GONE);
												lyricView
														.setVisibility(View.GONE);
												playbillLine
														.setVisibility(View.GONE);
											} else {
												playNoLyricLly
														.setVisibility(View.GONE);
												playbill.setVisibility(View.GONE);
												lyricView
														.setVisibility(View.VISIBLE);
												playbillLine
														.setVisibility(View.GONE);

												songLrc = data;
												Message msg = new Message();
												msg.what = 806;
												mHandler.sendMessage(msg);
											}

										} else {
											songLrc = "";
											playNoLyricTxt.setText("暂无歌词");
											playNoLyricLly
													.setVisibility(View.VISIBLE);
											playbill.setVisibility(View.GONE);
											lyricView.setVisibility(View.GONE);
										}

									} else {
										songLrc = "";
										playNoLyricTxt.setText("暂无歌词");
										playNoLyricLly
												.setVisibility(View.VISIBLE);
										playbill.setVisibility(View.GONE);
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
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/**
	 * Toggles the subscription through PlayDingYueUtil, passing the current state ("1" subscribed,
	 * otherwise "0"). The result returns as message 809. Live streams are identified by their URL,
	 * columns by the URL of the first song on the page.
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
				PlayDingYueUtil.getInstance(this).deviceState(
						"1", subId, _curColumnId,
						Constants.curColumnName, _curSongURL,
						Constants.curProCode, mHandler);
			} else {
				PlayDingYueUtil.getInstance(this).deviceState(
						"1", subId, _curColumnId,
						Constants.curColumnName, songlist.get(0).getPlayUrl(),
						Constants.curProCode, mHandler);
			}
		} else {
			if ("-1".equals(_curColumnId)) {
				PlayDingYueUtil.getInstance(this).deviceState(
						"0", subId, _curColumnId,
						Constants.curColumnName, _curSongURL,
						Constants.curProCode, mHandler);
			} else {
				PlayDingYueUtil.getInstance(this).deviceState(
						"0", subId, _curColumnId,
						Constants.curColumnName, songlist.get(0).getPlayUrl(),
						Constants.curProCode, mHandler);
			}
		}
	}

	/**
	 * Shares only once a song name is known. The song id comes from findCurMusicId.
	 */
	private void onClickWXShare() {
		if (!"".equals(_curSongName)) {
			String musicid = findCurMusicId();
			PlayWxShareUtil.getInstance(this).wxShare(Constants.curProCode,
					_curColumnId, musicid, _curSongName,
					Constants.curPlayLogo, Constants.curSongUrl, "",
					Constants.curPlayLogo, Constants.curSongName,
					Constants.curSongUrl, Constants.curColumnName);
		}
	}

	/**
	 * Tells other listeners which device's live stream changed subscription.
	 */
	private void sendZhiBoDyIntent(String deviceId, String playUrl) {
		Intent infoIntent = new Intent("android.playmsg.zhibo");
		infoIntent.putExtra("deviceId", deviceId);
		infoIntent.putExtra("playUrl", playUrl);
		sendBroadcast(infoIntent);
	}

	/**
	 * Finds the song whose index field equals curIndex (the last match wins). It returns "" when
	 * curIndex is "-1" or nothing matches.
	 */
	public String findCurMusicId() {
		String id = "";
		if(songlist != null){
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
	 * Not logged in opens the login page. Otherwise the button's tag decides between adding and
	 * cancelling, and the result arrives in the listener set up in initFavoriteUtil.
	 */
	private void onClickFavorite() {
		if (Constants.isLogin && Constants.userMode != null) {
			String tag = favoriteImg.getTag().toString();

			if (!DialogUtils.isShowWaitDialog()) {
				DialogUtils.showWaitDialog(this, "加载中...", -1);
			}

			// Live and single tracks use index 0. Columns pass curIndex minus one, so curIndex "5"
			// sends 4.
			int index = 1;

			if ("-1".equals(_curColumnId) || "-2".equals(_curColumnId)) {
				index = 0;
			} else {
				if (StringUtils.isNotEmpty(curIndex)) {
					index = Integer.valueOf(curIndex) - 1;
				}
			}

			if ("1".equals(tag)) {
				if (zhiBoFlag) {
					playFavorite.favoriteZhiBo(Constants.userMode.getPhone(),
							Constants.curZhiBo.getPlayUrl(),
							Constants.curZhiBo.getId(),
							Constants.curZhiBo.getName(),
							Constants.curZhiBo.getLogoUrl());
				} else {
					// Inside the user's own favourites, the album and provider of the matched
					// entry (Constants.curSongs) are used instead of the current column.
					if (is_sc() && Constants.curSongs != null) {
						playFavorite.cancelFavoriteSong(index,
								Constants.curSongs.getAlbumId(),
								Constants.curSongs.getProviderCode(), _songId);
					} else {
						playFavorite.cancelFavoriteSong(index, _curColumnId,
								Constants.curProCode, _songId);
					}
				}
			} else {
				if (zhiBoFlag) {
					playFavorite.favoriteZhiBo(Constants.userMode.getPhone(),
							Constants.curZhiBo.getPlayUrl(),
							Constants.curZhiBo.getId(),
							Constants.curZhiBo.getName(),
							Constants.curZhiBo.getLogoUrl());
				} else {
					if (is_sc() && Constants.curSongs != null) {
						playFavorite.favoriteSong(0,
								Constants.curSongs.getAlbumId(),
								Constants.curSongs.getProviderCode(),
								Constants.curSongs.getProviderName(),
								Constants.curSongs.getAlbumName(), _songId,
								Constants.curSongs.getSongName(), _curSongURL,
								Constants.curPlayLogo);
					} else {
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
	 * 在后台线程同步设备频道数据
	 */
	private void DyDataSync(final String deviceId) {
		// Runs on a new thread and discards the result.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DeviceControlImpl.getInstance(deviceId).setChannelSync();
			}
		}).start();
	}

	/**
	 * Sets the volume bar from the source. On the phone the stream volume is scaled to percent: 7
	 * of 15 steps gives 7*100/15 = 46. A remote device reports a decimal percent such as "35.0",
	 * shown as 35.
	 */
	private void initVolume() {
		if (soundbox != null) {
			if (soundbox.getDeviceid().equals(Constants.LOCAL_PLAY_FLAG)) {
				AudioManager mAudioManager = (AudioManager) this
						.getSystemService(Context.AUDIO_SERVICE);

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
	 * Consumes both volume keys. The phone moves its music stream by one step. A remote device
	 * moves by getVolVariable steps and gets the new percent through SetVoice.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOnKeyDown = true;

		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

			if (getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)) {
				AudioManager mAudioManager = (AudioManager) this
						.getSystemService(Context.AUDIO_SERVICE);

				int curVol = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);

				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						curVol - 1, 0);
			} else {

				int currentVolume = 0;
				if (soundbox != null) {
					currentVolume = (int) (Double.parseDouble(soundbox
							.getVolume()));
				}

				// Down from 50 gives 45, from 4 gives 3, and 0 stays 0. A reported value above 100
				// is clamped to 100.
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
				int volume = currentVolume * 100 / volumeSeekBar.getMax();
				oldVolume = volume;
				volumeFlag = true;
				new SetVoice().execute(volume);
			}
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

			if (getCurDeviceId().equals(Constants.LOCAL_PLAY_FLAG)) {
				AudioManager mAudioManager = (AudioManager) this
						.getSystemService(Context.AUDIO_SERVICE);

				int curVol = mAudioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);

				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						curVol + 1, 0);
			} else {
				int currentVolume = 0;

				if (soundbox != null) {
					currentVolume = (int) (Double.parseDouble(soundbox
							.getVolume()));
				}

				// Up from 98 gives min(100, 103) = 100, and from 3 gives 4.
				if (currentVolume < 100) {
					currentVolume = Math.min(100, currentVolume
							+ getVolVariable(currentVolume));
				} else if (currentVolume >= 100 && currentVolume < 105) {
					currentVolume = 100;
				}

				volumeSeekBar.setProgress(currentVolume);
				int volume = currentVolume * 100 / volumeSeekBar.getMax();
				oldVolume = volume;
				volumeFlag = true;
				new SetVoice().execute(volume);
			}
		} else {
			isOnKeyDown = super.onKeyDown(keyCode, event);
		}

		return isOnKeyDown;
	}

	/**
	 * Step size grows with loudness: 0–5 steps by 1, 6–20 by 3 and 21–100 by 5. Anything outside
	 * 0–100 gives 0.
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
	 * Applies live-stream details: title, description, provider (the fm field when the provider
	 * name is empty), subscription state, an unchecked favourite button and the logo. It then
	 * requests the program lists for yesterday through tomorrow.
	 */
	public void updateLocalLive(ZhiBo zhibo) {
		if (zhibo != null) {
			Message msg = new Message();
			msg.what = 803;
			Bundle data = msg.getData();
			data.putString("songName", zhibo.getName());
			mHandler.sendMessage(msg);

			Message message = new Message();
			message.what = 813;
			Bundle datas = message.getData();
			datas.putString("descriptions", zhibo.getDescriptions());
			mHandler.sendMessage(message);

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

			Message msg3 = new Message();
			msg3.what = 805;
			Bundle data3 = msg3.getData();
			data3.putString("picUrl", zhibo.getLogoUrl());
			mHandler.sendMessage(msg3);

			GetProgramListHttp getProgramListHttp = new GetProgramListHttp();
			getProgramListHttp
					.setGetProgramListListener(new GetProgramListHttp.GetProgramListListener() {

						@Override
						public void setProgramList(
								List<ProgramListBean> programList) {

							// The reply is used only when it holds exactly three days. Each day
							// fills its list only if its date equals the expected date, so a
							// shifted reply leaves that day empty.
							if (programList != null && programList.size() == 3) {
								playBill_1.clear();
								playBill_2.clear();
								playBill_3.clear();

								if (programList.get(0).getDatetime()
										.equals(getDate(-1))) {
									if (programList.get(0).getProgamlist() != null) {
										playBill_1.addAll(programList.get(0)
												.getProgamlist());
									}
								}

								if (programList.get(1).getDatetime()
										.equals(getDate(0))) {
									if (programList.get(1).getProgamlist() != null) {
										playBill_2.addAll(programList.get(1)
												.getProgamlist());
									}
								}

								if (programList.get(2).getDatetime()
										.equals(getDate(1))) {
									if (programList.get(2).getProgamlist() != null) {
										playBill_3.addAll(programList.get(2)
												.getProgamlist());
									}
								}

								Message msg = new Message();
								msg.what = 812;
								mHandler.sendMessage(msg);
							}
						}
					});

			getProgramListHttp.SendGetProgramList(zhibo.getId(),
					getDate(-1), getDate(1));

		}
	}

	/**
	 * Date offset by the given number of days, formatted yyyy-MM-dd in the default time zone; -1
	 * is yesterday and 1 is tomorrow.
	 */
	public String getDate(int type) {

		Date date = new Date();

		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		calendar.add(Calendar.DATE, type);
		date = calendar.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

		String dateString = formatter.format(date);

		return dateString;
	}

	/**
	 * On return to the page, the play icon is set from the last snapshot, and comments are
	 * refreshed for anything that is not a live stream.
	 */
	@Override
	protected void onResume() {
		if(mPlayView != null && soundbox != null && "PLAYING".equals(soundbox.getState())){
			setImageUI(playpauseImg, "1", 1);
		}
		
		if(soundbox != null && StringUtils.isNotEmpty(soundbox.getCurrUrl()) && !"-1".equals(soundbox.getColumnId())){
			getCommentList();
		}
		
		super.onResume();
	}

	/**
	 * Stops and frees the cover view and unregisters the receiver. The list page index is handed
	 * to MyPlayerActivity.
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

		MyPlayerActivity.pageIndex = pageIndex;
		super.onDestroy();
	}

	/**
	 * Sleeps one second on a background thread, then recomputes the highlighted program rows on
	 * the main thread and posts 812 only if one changed.
	 */
	public void realTimePlayBill(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (getCurPlayProgramIndex()) {
							Message msgs = new Message();
							msgs.what = 812;
							mHandler.sendMessage(msgs);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Yesterday's row is matched by URL. Today's row is matched by URL, and if none matches, by
	 * clock: at 14:05 (845) a 14:00–15:00 row is chosen since 840 ≤ 845 < 900, and is_now_zhibo
	 * becomes true. Tomorrow's row is always -1 and does not count as a change.
	 */
	public boolean getCurPlayProgramIndex() {
		int playbillIndex_1s = -1, playbillIndex_2s = -1, playbillIndex_3s = -1;
		boolean isChange = false;
		is_now_zhibo = false;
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

			if (playbillIndex_2s == -1) {

				for (int i = 0; i < playBill_2.size(); i++) {
					String start = playBill_2.get(i).getStartTime();
					String end = playBill_2.get(i).getEndTime();

					int curDayMinuts = getCurDayMinuts();

					if (curDayMinuts >= getDayMinuts(start)
							&& curDayMinuts < getDayMinuts(end)) {
						playbillIndex_2s = i;
						is_now_zhibo = true;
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
	 * Checks itself that the selected device is known and online before asking it to play the URL.
	 * On failure it closes the wait dialog and reports the error.
	 */
	public class ZhiBoPlay extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			boolean suc = false;

			Log.i("luo111", "直播...." + params[0]);

			String deviceId = SharePreferenceDataUtil.getSharedStringData(
					MPlayMainActivity.this, "devid");
			DeviceDisplay device = FrameService.getCurrentDevice(deviceId,
					false);
			if (device != null && !device.isOffLine()) {
				suc = DeviceControlImpl.getInstance(deviceId).play(params[0]);
			} else {
				Log.i("luo111", "没有播放...");
			}

			return suc;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (!result) {
				if (DialogUtils.isShowWaitDialog()) {
					DialogUtils.dismissDialog();
				}

				DialogShow.showMessage(MPlayMainActivity.this, "播放失败");
				Log.i("luohl", "---> MusicListActivity ZhiBoPlay 直播失败...");
			}
		}
	}

	/**
	 * Stores the stream's topic information in Constants.topicCon for other screens.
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
	 * Asks for the comments of _songId. An empty or null reply hides the comment count.
	 */
	private void getCommentList() {
		CommentListUtil commentUtil = new CommentListUtil();
		commentUtil.setDataListener(new CommentListUtil.CommentDataListener() {

			@Override
			public void setCommentList(List<TopicCommentObject> list, String des) {
				if (list != null && list.size() > 0) {
					list.clear();
				}else{
					commentNumTxt.setVisibility(View.GONE);
					commentNumTxt.setText("");
				}

			}
		});
		commentUtil.getCommentList(_songId, "", "3", false);
	}

	/**
	 * Re-selects the playing song by URL (the last match, or row 0 if none). It scrolls there only
	 * when the loaded page is the song's page by getCurentPage, then restores the saved scroll
	 * offset and posts 804.
	 */
	public void updatePlayList() {
		if (soundbox != null) {
			int pos = 0;
			for (int i = 0; i < songlist.size(); i++) {

				if (songlist.get(i).getPlayUrl().equals(soundbox.getCurrUrl())) {
					boxAdapter.setCurIndex(soundbox.getIndex());
					curIndex = soundbox.getIndex();
					pos = i;
				}
			}

			pressIndex = pos;
			if (StringUtils.isNotEmpty(curIndex)
					&& pageIndex == getCurentPage(Integer.valueOf(curIndex))) {

				curMusicList.setSelectionFromTop(pos, 100);
			}
			
			curMusicList.scrollTo(scrolledX, scrolledY);
		}

		Message msg = new Message();
		msg.what = 804;
		mHandler.sendMessage(msg);
	}

	/**
	 * Scroll offset saved by the list's scroll listener when scrolling stops.
	 */
	private int scrolledX, scrolledY;

	/**
	 * Asks the server whether the current stream is a favourite of this phone number. It counts as
	 * one only when both "rt" and "con" are "1".
	 */
	private void isClickFavorite() {
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("mobileId", Constants.userMode.getPhone());
		ajaxParams.put("broadcastingId", Constants.curZhiBo.getId());

		String url = HttpClentLinkNet.getInstants().getIsFavoriteUrl();
		HttpClentLinkNet.getInstants().sendReqFinalHttp_Post(url, ajaxParams,
				new AjaxCallBack() {

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);
					}

					@Override
					public void onSuccess(Object t) {
						if (t != null
								&& StringUtils.isNotEmpty(t.toString())) {
							String js = t.toString();
							MyLog.i("server_port", "查询直播是否收藏>>>" + js);

							try {
								JSONObject cp = new JSONObject(js);

								String ret = cp.getString("rt");

								// Any other reply, including a missing "con", shows the button
								// unchecked.
								is_favorite = "1".equals(ret) && "1".equals(cp.optString("con"));
								
								if(is_favorite){
									setImageUI(favoriteImg, "1", 1);
								}else{
									setImageUI(favoriteImg, "0", 1);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}
				});
	}

	/**
	 * Opens the login screen with the open animation; the favourite action is not retried
	 * afterwards.
	 */
	private void loginInfo() {
		Intent intent = new Intent(this, LoginsActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_open, 0);
	}
}
