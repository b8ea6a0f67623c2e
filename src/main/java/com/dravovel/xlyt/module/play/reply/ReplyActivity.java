/*
 * Runs a bottom-sheet composer for a comment or private message that can hold text, up to three
 * images and one press-and-hold voice take. A press on the record button starts startRecord on a
 * worker thread, which writes raw PCM and posts volume levels to the main-thread handler while
 * runnable counts seconds. On release the worker encodes the PCM to comment_record.mp3 and starts
 * speech recognition on it. On publish, posts with files go through processImages, handler message
 * 2568, sendFileToServer and then publishToServer with the uploaded URLs; text-only posts call
 * publishToServer directly. State shared across these steps includes the reply_record tag,
 * isRecording, discardTake, bSendToServer and the fixed file names under filePath.
 */
package com.dravovel.xlyt.module.play.reply;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.SPUtils;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.User.privatemessage.PrivateApi;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioCommentBean;
import com.dravovel.xlyt.Api.upload.MediaUploadApi;
import com.dravovel.xlyt.Api.upload.MediaUploadBean;
import com.dravovel.xlyt.Pcm2Mp3;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragmentActivity;
import com.dravovel.xlyt.components.imageselect.CameraCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectUtil;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.components.useraction.UserBehaviourHttp;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.PlayerConstant;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.live.chatroom.ChatRoomMsgEvent;
import com.dravovel.xlyt.module.nim.custom.CustomMsgUtil;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.video.VideoEvent;
import com.dravovel.xlyt.module.xunfei.SpeechManager;
import com.dravovel.xlyt.util.AudioUtil;
import com.dravovel.xlyt.util.BitmapUtil;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.Util;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.yanzhenjie.album.AlbumFile;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论界面
 */

@SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
public class ReplyActivity extends AppFragmentActivity implements View.OnClickListener {

    // Read from the intent and used only by doTracker as the album label for tracker cases 1 and
    // 4.
    private String albumName;
    // 0：表情 1:语音 2：图片
    private ImageView emojiImg, photoImg, recordCancelImg, voiceImg, fontBubbleImg;
    // reply_record is both the press-to-record button and the holder of the take state in its tag:
    // "0" means no take, "1" means a take is ready and idle, and "2" means the take is playing
    // back.
    private ImageView recordImg, reply_record, reply_record_delete;
    private ImageView recordVolumeImg;
    private LinearLayout recordVolumeImgLayout;
    private TextView commentTitleTxt, recordCancelTxt, recordUpCancelTxt, reply_record_count, voiceTxt;
    private TextView reply_record_length, tvFontBubbleDisable;
    private TextView reply_text_remains;
    private EditText reply_edittext;
    private RelativeLayout recordVolumeLayout, voiceLayout;
    private RelativeLayout emojiLayout, rlFontBubble;
    // Held so that anonymous listeners and callbacks can pass the activity as a Context without
    // writing ReplyActivity.this.
    private Context context = this;
    private View reply_layout_record, reply_layout_image;
    private RecyclerViewAdapter rcAdapter;
    private RecyclerView recycler_view;
    // A null roomId makes a successful comment show a toast; a non-null one mirrors the comment
    // into the chat room. The waiting dialog appears only when roomId is empty.
    private String roomId, ugcRoomId, lotteryId, anchorId, qmdAnchorId, isGuard;
    // bPrivateReply sends the post through privateReply instead of CommentApi.
    // bFromPrivateActivity picks whether the recipient is replyUserId or the anchor chosen in the
    // anchor strip.
    private boolean bPrivateReply, bFromPrivateActivity;
    private List<AnchorpersonListEntity> anchorpersonList;
    private View scrollView_anchor;
    private LinearLayout llAnchor;
    // curAnchorIndex is the index into anchorpersonList that the strip selects and privateReply
    // reads. isAnchorperson is appended to the sender's role when the reply comes from the
    // private-message screen.
    private int curAnchorIndex = 0, isAnchorperson;
    private TextView reply_photo_count;
    // A value of 1 makes the first layout pass switch to the image panel, after which the value is
    // set to -1 so later layout passes leave the panel alone.
    private int startType;
    // type is matched against "34" to build a local short-audio comment and against "8", "9" and
    // "10" in countBehaviour. correlateId is passed to sendComment in two argument positions.
    private String type, correlateId, replyUserId;
    // Stays null if its constructor throws in onCreate; finish releases it and sets it back to
    // null.
    private AudioRecord audioRecord;
    // 缓冲区大小
    private int recBufSize;
    // Plays back comment_record.mp3 from the voice_layout tap handler and is released in finish.
    private MediaPlayer mediaPlayer;
    private int mediaState = 0; // 0为没有播放，1为播放中,2为暂停播放
    private AnimationDrawable animPlayVoice;
    // 判断是否正在 录音
    private boolean isRecording = false, bSendToServer = false, bPauseByRecord = false;
    // Refreshed on each accepted ACTION_DOWN; the MOVE and UP branches do nothing while it is
    // false.
    private boolean hasAudioPermission = false;
    // Incremented once per second by runnable and sent as the voice duration. For example, 5
    // becomes 5000 ms in the chat-room audio message.
    private int curRecordSecond = 0;
    private long lastClickTime = 0L;
    // The comparison is strict, so a press 1500 ms or less after the last accepted one is ignored;
    // a press 1000 ms later does not start a recording.
    public static final int MIN_CLICK_DELAY_TIME = 1500;// 设置点击录音按钮最短间隔
    // Every file this screen writes lives here, and initView clears the folder each time the
    // activity is built.
    private String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yuntingtemp";
    private File yuntingTemp;
    // Ends with "/" so that names such as comment_record.pcm, comment_record.mp3 and 0_temp.jpg
    // can be appended directly.
    private String filePath;

    // Kept at three or fewer by the gallery and camera handlers. The preview adapter shares this
    // same list, so removals made by the adapter show up here.
    private List<AlbumFile> curImages = new ArrayList<>();
    private GridView gvFontBubble;

    // initView must run first because onCommentTabSelected and updateRecordUI touch views that it
    // binds. The screen then opens on the record panel with the idle record button.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_layout);

        initView();
        onCommentTabSelected(1);
        updateRecordUI(0);

        // The platform minimum buffer is doubled. sampleRate is a field initialised at its
        // declaration to 16000, so it already has its value here.
        recBufSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recBufSize = recBufSize * 2;

        // If either constructor throws, audioRecord or pcm2Mp3 stays null. The next startRecord
        // then throws, and its catch block resets the UI and shows the failure toast.
        try {
            // 采用音频源：麦克风，采样频率：16000Hz，单声道，采样精度：16bit，缓冲区大小：recBufSize
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recBufSize);
            pcm2Mp3 = new Pcm2Mp3();
            pcm2Mp3.initEncoder(16, sampleRate, bitRate, 2, 7);
        } catch (Exception e) {
            YLog.e("手机太low了，录音都用不了");
        }
    }

    // Binds the views, installs the press-to-record gesture, reads the intent extras, clears the
    // temp folder, and builds the anchor strip and the font-bubble grid.
    private void initView() {
        recordVolumeImg = (ImageView) findViewById(R.id.record_volume_img);
        recordVolumeLayout = (RelativeLayout) findViewById(R.id.record_volume_layout);
        voiceLayout = (RelativeLayout) findViewById(R.id.voice_layout);
        voiceTxt = (TextView) findViewById(R.id.voice_txt);
        voiceImg = (ImageView) findViewById(R.id.voice_img);
        voiceLayout.setOnClickListener(this);

        reply_layout_record = findViewById(R.id.reply_layout_record);
        reply_layout_image = findViewById(R.id.reply_layout_image);

        reply_record_delete = (ImageView) findViewById(R.id.reply_record_delete);
        reply_record_delete.setOnClickListener(this);
        reply_record_length = (TextView) findViewById(R.id.reply_record_length);
        reply_record_count = (TextView) findViewById(R.id.reply_record_count);
        reply_photo_count = (TextView) findViewById(R.id.reply_photo_count);

        commentTitleTxt = (TextView) findViewById(R.id.comment_title_txt);
        reply_edittext = (EditText) findViewById(R.id.reply_edittext);
        reply_text_remains = (TextView) findViewById(R.id.reply_text_remains);
        StringUtils.limitEditLengthToastOnce(this, reply_edittext, 300, "最多输入300字");

        recordVolumeImgLayout = (LinearLayout) findViewById(R.id.volume_img_layout);
        recordCancelImg = (ImageView) findViewById(R.id.record_cancel_img);
        recordCancelTxt = (TextView) findViewById(R.id.record_cancel_txt);
        recordUpCancelTxt = (TextView) findViewById(R.id.volume_up_cancel_txt);

        // 正在录音
        reply_record = (ImageView) findViewById(R.id.reply_record);
        reply_record.setTag("0");//0 未录音，1已经录音
        reply_record.setOnClickListener(this);

        // Handles the gesture only while the tag is "0", returning true so the whole press
        // sequence is consumed. With a take present it returns false and leaves the event to the
        // click listener.
        reply_record.setOnTouchListener(new View.OnTouchListener() {//长按录音
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (reply_record.getTag().equals("0")) {//未录音
                    // Setting isRecording to false ends the worker's read loop, and stopping
                    // audioRecord unblocks its read. The worker then closes the PCM file and
                    // encodes the mp3.
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        if (hasAudioPermission) {
                            isRecording = false;//停止录音
                            if (audioRecord != null) {
                                try {
                                    audioRecord.stop();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // curRecordSecond is an int, so this accepts 0 or 1. runnable ticks to
                            // 1 at the moment of the press and to 2 one second later, so releasing
                            // within about one second counts as too short, and handler message 0
                            // deletes the take.
                            if (curRecordSecond < 1.5) {
                                recordCancel = true;
                                reply_edittext.setEnabled(true);
                                handler.sendEmptyMessage(0);
                            } else {
                                reply_record.setTag("1");//0 未录音，1已经录音
                                reply_record.setImageResource(R.drawable.reply_record_play);
                                reply_record_count.setVisibility(View.VISIBLE);
                                reply_edittext.setEnabled(true);
                                y2 = event.getY();
                                // Screen y grows downward, so a finger that went up gives a
                                // positive difference. For example, a press at y1 = 900 released
                                // at y2 = 650 gives 250, which is more than 200, so the take is
                                // discarded.
                                if ((y1 - y2) > 200) {//向上取消
                                    recordCancel = true;
                                    deleteAudioRecord();
                                    updateRecordUI(0);
                                } else {
                                    updateRecordUI(2);
                                }
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {//长按
                        long currentTime = Calendar.getInstance().getTimeInMillis();
                        //设置一个最短点击间隔，防止过度的频繁点击！
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;
                            // Permission is checked on every accepted press, so granting it in
                            // settings takes effect without reopening the screen.
                            hasAudioPermission = AudioUtil.isHasPermission(context);
                            if (hasAudioPermission) {
                                y1 = event.getY();
                                // The app player is paused only if its service reports state 1,
                                // and the flag tells finish to resume it later.
                                if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
                                    MyPlayer.getInstance(context).mPause();
                                    bPauseByRecord = true;
                                }

                                // Posts event 302 to the bus; finish posts the matching 304.
                                VideoEvent videoEvent = new VideoEvent();
                                videoEvent.setEvent(302);
                                EventBus.getDefault().post(videoEvent);

                                // Cleared before the worker starts so that this take survives
                                // unless deleteAudioRecord marks it for discarding.
                                discardTake = false;
                                isRecording = true;
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startRecord();
                                    }
                                }).start();
                                // The first tick runs right away and sets the counter to 1; later
                                // ticks come every second.
                                handler.post(runnable);
                                updateRecordUI(1);
                                // The text field stays disabled for the whole recording and is
                                // enabled again on release or failure.
                                reply_edittext.setEnabled(false);
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Uses the same 200-pixel upward threshold as the release branch, so the
                        // hint shown matches what releasing at that point would do.
                        if (hasAudioPermission) {
                            y2 = event.getY();
                            if ((y1 - y2) > 200) {
                                recordVolumeImgLayout.setVisibility(View.GONE);
                                recordCancelImg.setVisibility(View.VISIBLE);
                                recordCancelTxt.setVisibility(View.VISIBLE);
                                recordUpCancelTxt.setVisibility(View.GONE);
                            } else {
                                recordVolumeImgLayout.setVisibility(View.VISIBLE);
                                recordCancelImg.setVisibility(View.GONE);
                                recordCancelTxt.setVisibility(View.GONE);
                                recordUpCancelTxt.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.reply_cancel).setOnClickListener(this);
        findViewById(R.id.reply_publish).setOnClickListener(this);
        findViewById(R.id.reply_layout_top).setOnClickListener(this);
        findViewById(R.id.reply_image_gallery).setOnClickListener(this);
        findViewById(R.id.reply_image_camera).setOnClickListener(this);

        emojiLayout = (RelativeLayout) findViewById(R.id.ll_facechoose);
        emojiImg = (ImageView) findViewById(R.id.reply_emoji_image);
        emojiImg.setOnClickListener(this);

        recordImg = (ImageView) findViewById(R.id.reply_choose_record);
        recordImg.setOnClickListener(this);

        photoImg = (ImageView) findViewById(R.id.reply_choose_image);
        photoImg.setOnClickListener(this);

        fontBubbleImg = (ImageView) findViewById(R.id.reply_choose_font);
        rlFontBubble = (RelativeLayout) findViewById(R.id.ll_fontchoose);
        fontBubbleImg.setOnClickListener(this);

        recycler_view = (RecyclerView) findViewById(R.id.reply_image_preview);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcAdapter = new RecyclerViewAdapter(this, curImages);
        recycler_view.setAdapter(rcAdapter);
        rcAdapter.setIdeleteImage(new RecyclerViewAdapter.IdeleteImage() {
            @Override
            public void deleteImage() {
                if (curImages.isEmpty()) {
                    reply_photo_count.setVisibility(View.GONE);
                } else {
                    reply_photo_count.setVisibility(View.VISIBLE);
                    reply_photo_count.setText("" + curImages.size());
                }
            }
        });

        // Every extra is optional. Strings that are missing become null, and the handling code
        // compares against them with null-tolerant checks.
        roomId = getIntent().getStringExtra("roomId");
        ugcRoomId = getIntent().getStringExtra("ugcRoomId");
        lotteryId = getIntent().getStringExtra("lotteryId");
        anchorId = getIntent().getStringExtra("anchorId");
        qmdAnchorId = getIntent().getStringExtra("qmdAnchorId");
        isGuard = getIntent().getStringExtra("isGuard");
        // The font-bubble tab is hidden unless a guard value was passed and the global guard
        // switch is on.
        if (StringUtils.isEmpty(isGuard) || !Constants.switchGuardOpen) {
            fontBubbleImg.setVisibility(View.GONE);
        }
        // Normalised to an empty string because it is passed straight to sendComment.
        if (qmdAnchorId == null) qmdAnchorId = "";
        bPrivateReply = getIntent().getBooleanExtra("bPrivateReply", false);
        albumName = getIntent().getStringExtra("albumName");
        startType = getIntent().getIntExtra("startType", 0);
        correlateId = getIntent().getStringExtra("correlateId");
        type = getIntent().getStringExtra("type");
        // Can be null. The private-reply path that does not come from the private-message screen
        // indexes into this list.
        anchorpersonList = (ArrayList<AnchorpersonListEntity>) getIntent().getSerializableExtra("anchorpersonList");
        bFromPrivateActivity = getIntent().getBooleanExtra("bFromPrivateActivity", false);
        isAnchorperson = getIntent().getIntExtra("isAnchorperson", 0);
        replyUserId = getIntent().getStringExtra("replyUserId");

        // Makes the window full width and gives it the bottom-sheet animation style.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.BottomDialogAnimation;
        this.getWindow().setAttributes(params);

        mediaPlayer = new MediaPlayer();
        //创建临时文件夹
        yuntingTemp = new File(dirPath);
        // Clears files left by an earlier session so that an old comment_record.mp3 cannot pass
        // the publish check.
        Util.deleteDir(yuntingTemp);
        if (!yuntingTemp.exists()) {
            yuntingTemp.mkdirs();
        }
        filePath = yuntingTemp.getAbsolutePath() + "/";

        View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // This listener fires on every layout pass. The startType check, together with its reset
        // to -1, limits the panel switch to the first pass.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (startType == 1) {
                    reply_layout_record.setVisibility(View.GONE);
                    reply_layout_image.setVisibility(View.VISIBLE);
                    startType = -1;
                }
            }
        });

        if (bPrivateReply) {
            reply_edittext.setHint("发私信");
            commentTitleTxt.setText("私信");
        }
        scrollView_anchor = findViewById(R.id.scrollView_anchor);
        llAnchor = (LinearLayout) findViewById(R.id.ll_anchor);

        // The anchor strip appears only for private replies with more than one anchor. Each item
        // is a quarter of the screen wide; for example, 270 px on a 1080-px screen.
        if (bPrivateReply && anchorpersonList != null && anchorpersonList.size() > 1) {//显示主播
            scrollView_anchor.setVisibility(View.VISIBLE);
            llAnchor.removeAllViews();
            for (int i = 0; i < anchorpersonList.size(); i++) {
                View item = View.inflate(this, R.layout.anchor_list_item, null);
                int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
                LinearLayout.LayoutParams curParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                curParams.width = screenWidth / 4;
                item.setLayoutParams(curParams);
                llAnchor.addView(item);
            }
            setAnchorInfo();
        }

        gvFontBubble = (GridView) findViewById(R.id.gv_font_bubble);
        tvFontBubbleDisable = (TextView) findViewById(R.id.tv_font_disable);

        // Only isGuard "1" lets the user pick a bubble. The pick is stored under "bubbleName" in
        // SPUtils and the grid is redrawn; any other value shows the disabled notice instead.
        final ReplyFontBubbleAdapter bubbleAdapter = new ReplyFontBubbleAdapter(this,isGuard);
        gvFontBubble.setAdapter(bubbleAdapter);
        if ("1".equals(isGuard)){
            tvFontBubbleDisable.setVisibility(View.GONE);
            gvFontBubble.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    SPUtils.getInstance(context).putString("bubbleName",bubbleAdapter.getList().get(i).getGuardBubbleName());
                    bubbleAdapter.notifyDataSetChanged();
                }
            });
        }else {
            tvFontBubbleDisable.setVisibility(View.VISIBLE);
            tvFontBubbleDisable.setText("当前无法使用切换评论颜色功能。\n开通主播守护，开启守护特权！");
        }
    }


    @Override
    public void onClick(View view) {
        // Every click is ignored while a take is being recorded, including cancel and publish.
        if (isRecording) return;
        switch (view.getId()) {
            case R.id.reply_cancel:
                finish();
                break;
            case R.id.reply_emoji_image:
                onCommentTabSelected(0);
                break;
            case R.id.reply_choose_record:
                // If RECORD_AUDIO is not granted, the tap does nothing and the current panel stays
                // open.
                if (PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    onCommentTabSelected(1);
                }
                break;
            case R.id.reply_choose_image:
                onCommentTabSelected(2);
                break;
            case R.id.reply_choose_font:
                onCommentTabSelected(3);
                break;
            case R.id.reply_image_gallery:
                if (curImages.size() == 3) {
                    Toast.makeText(this, "最多只能选择3张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks the gallery for only the remaining slots; for example, with one image
                // already chosen it asks for 2.
                ImageSelectUtil.openGallery(this, 3 - curImages.size(), new ImageSelectCallBack() {
                    @Override
                    public void onResultOK(ArrayList<AlbumFile> result) {
                        curImages.addAll(result);
                        rcAdapter.notifyDataSetChanged();
                        reply_photo_count.setVisibility(View.VISIBLE);
                        reply_photo_count.setText("" + curImages.size());
                    }
                });
                break;
            case R.id.reply_image_camera:
                if (curImages.size() == 3) {
                    Toast.makeText(this, "最多只能选择3张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The camera adds a single image, so the check above keeps the total at three or
                // fewer.
                ImageSelectUtil.openCamera(this, new CameraCallBack() {
                    @Override
                    public void onCameraOK(String path) {
                        AlbumFile tempImage = new AlbumFile();
                        tempImage.setPath(path);
                        curImages.add(tempImage);
                        rcAdapter.notifyDataSetChanged();
                        reply_photo_count.setVisibility(View.VISIBLE);
                        reply_photo_count.setText("" + curImages.size());
                    }
                });
                break;
            case R.id.reply_layout_top:
                finish();
                break;
            case R.id.reply_record_delete:
                deleteAudioRecord();
                updateRecordUI(0);
                break;
            case R.id.voice_layout:
                // A tag of "1" starts or resumes playback and "2" pauses it, so repeated taps
                // toggle between them.
                animPlayVoice = (AnimationDrawable) voiceImg.getDrawable();
                if (reply_record.getTag().equals("1")) {
                    if (mediaState == 2) {
                        mediaPlayer.start();
                        reply_record.setTag("2");
                        animPlayVoice.start();
                    } else if (mediaState == 0) {
                        try {
                            // From mediaState 0 the player is reset and prepared again each time,
                            // so it reads the current mp3 from disk.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(filePath + "comment_record.mp3");
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                            mediaState = 1;
                            reply_record.setTag("2");
                            animPlayVoice.start();
                            // On completion the state and the tag return to idle, letting the next
                            // tap start again from the beginning.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                public void onCompletion(MediaPlayer mp) {
                                    mediaState = 0;
                                    reply_record.setTag("1");
                                    animPlayVoice.stop();
                                    animPlayVoice.selectDrawable(0);
                                }
                            });
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                } else if (reply_record.getTag().equals("2")) { // 正在播放,点击暂停
                    mediaPlayer.pause();
                    mediaState = 2;
                    reply_record.setTag("1");
                    animPlayVoice.stop();
                    animPlayVoice.selectDrawable(0);
                }
                break;
            case R.id.reply_publish:
                // 没有文字，没有图片，没有录音，评论不能为空
                if (TextUtils.isEmpty(reply_edittext.getText().toString().trim())
                        && curImages.size() == 0 && !new File(filePath + "comment_record.mp3").exists()) {
                    Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // bSendToServer blocks a second publish until a request completes. Here it is
                // cleared by the onNull and onResultError callbacks and by a successful private reply.
                if (!bSendToServer) {
                    bSendToServer = true;
                    File voiceFile = new File(filePath + "comment_record.mp3");
                    // With no images and no voice file, nothing has to be uploaded and the post
                    // goes out directly. Otherwise processImages builds the upload list on a
                    // worker thread first.
                    if (curImages.size() <= 0 && !voiceFile.exists()) {
                        if (TextUtils.isEmpty(roomId)) {
                            DialogUtils.showWaitDialog(ReplyActivity.this, "发布中..");
                        }
                        publishToServer(null);
                    } else {
                        if (TextUtils.isEmpty(roomId)) {
                            DialogUtils.showWaitDialog(ReplyActivity.this, "发布中..");
                        }
                        processImages(voiceFile);
                    }
                }
                break;
            default:
                break;
        }
    }

    // Hides all four panels and then shows one: 0 emoji, 1 record, 2 image, 3 font bubble. Only
    // the emoji panel leaves the soft keyboard as it is.
    private void onCommentTabSelected(int index) {
        reply_layout_record.setVisibility(View.GONE);
        reply_layout_image.setVisibility(View.GONE);
        emojiLayout.setVisibility(View.GONE);
        rlFontBubble.setVisibility(View.GONE);
        switch (index) {
            case 0:
                emojiLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                reply_layout_record.setVisibility(View.VISIBLE);
                InputMethodUtils.hide(this);
                break;
            case 2:
                reply_layout_image.setVisibility(View.VISIBLE);
                InputMethodUtils.hide(this);
                break;
            case 3:
                rlFontBubble.setVisibility(View.VISIBLE);
                InputMethodUtils.hide(this);
                break;
            default:
                break;
        }
    }

    // Takes one of three states: 0 idle shows the record button, 1 recording adds the volume
    // overlay, and 2 take-ready shows playback and delete. Any other value leaves all four views
    // hidden.
    private void updateRecordUI(int type) {
        voiceLayout.setVisibility(View.GONE);
        reply_record.setVisibility(View.GONE);
        reply_record_delete.setVisibility(View.GONE);
        recordVolumeLayout.setVisibility(View.GONE);
        switch (type) {
            case 0:
                reply_record.setVisibility(View.VISIBLE);
                break;
            case 1:
                recordVolumeLayout.setVisibility(View.VISIBLE);
                reply_record.setVisibility(View.VISIBLE);
                break;
            case 2:
                recordVolumeLayout.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);
                reply_record.setVisibility(View.GONE);
                reply_record_delete.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Resets the take to the state before recording. It also sets discardTake so that a worker
    // still encoding deletes the files it writes after this call.
    private void deleteAudioRecord() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaState = 0;
        reply_record_count.setVisibility(View.GONE);
        File file = new File(filePath + "comment_record.mp3");
        File pcmFile = new File(filePath + "comment_record.pcm");
        YLog.i("deleteAudioRecord Path = " + file.getPath());
        file.delete();
        pcmFile.delete();
        discardTake = true;
        // A tag of "0" lets the touch listener accept a new recording press again.
        reply_record.setTag("0");
        reply_record.setImageResource(R.drawable.reply_record_image);
        curRecordSecond = 0;
        reply_record_length.setText("长按开始录音");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (speechManager != null) {
            speechManager.stop();
            speechManager.cancel();
            speechManager.destroy();
        }
        if (bPauseByRecord) {
            MyPlayer.getInstance(context).play();
        }

        VideoEvent videoEvent = new VideoEvent();
        videoEvent.setEvent(304);
        EventBus.getDefault().post(videoEvent);
    }

    /**
     * 发布评论或私信到服务器
     */
    public void publishToServer(MediaUploadBean result) {
        String SongName = "";
        if (TrackerPath.COMMENT_EVENT_NAME != null && !TrackerPath.COMMENT_EVENT_NAME.equals("-")) {
            SongName = TrackerPath.COMMENT_EVENT_NAME;
        } else if (Constants.curEntity != null && Constants.curColumnId.equals("-1")) {
            SongName = Constants.curEntity.getName();
        } else if (Constants.curSong != null) {
            SongName = Constants.curSong.getName();
        }

        final String eventName = SongName;
        final String text = reply_edittext.getText().toString().trim();
        // After an upload, the image-list JSON and the voice URL come from the server. With null,
        // the fields keep their previous values, which start as empty strings.
        if (result != null) {
            imgList = result.getImgList();
            voice = result.getVoiceUrl();
        }

        // Inside a chat room, non-empty text is posted as a chat room message event and the screen
        // finishes. The method still goes on to send the comment or private message below.
        if (Constants.isInChatRoom && !TextUtils.isEmpty(text)) {
            ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
            message = CustomMsgUtil.getInstance().addUserInfo(message, isGuard);
            ChatRoomMsgEvent event = new ChatRoomMsgEvent();
            event.setSendComplete(true);
            event.setMessage(message);
            EventBus.getDefault().post(event);
            finish();
        }

        if (bPrivateReply) {
            privateReply(imgList, voice);
        } else {
            // Recognised speech is attached only when a voice URL exists and a speech session was
            // created by startRecord.
            if (!TextUtils.isEmpty(voice) && speechManager != null) {
                voiceContent = speechManager.getResult();
            }
            new CommentApi().sendComment(this, anchorId, qmdAnchorId,"",
                    text, correlateId, imgList, null, null, null, SongName,
                    HttpClentLinkNet.providerCode, type, correlateId, voice, voiceContent, String.valueOf(curRecordSecond),"",
                    new AppCallBack<SendCommentBean>(this) {
                        @Override
                        public void onResultOk(SendCommentBean result) {
                            super.onResultOk(result);
                            if (speechManager != null) {
                                speechManager.clearResult();
                            }
                            CommentRefreshEvent commentRefreshEvent = new CommentRefreshEvent();
                            commentRefreshEvent.setType(0);
                            commentRefreshEvent.setTag("comment");
                            // For type 34, a local copy of the new comment is built from the
                            // request data and the server id, so listeners of the refresh event
                            // can show it without refetching. The uploaded image JSON is parsed
                            // back into a list for that copy.
                            if (type.equals(String.valueOf(34))) {
                                Type type = new TypeToken<List<ImgListBean>>() {
                                }.getType();
                                List<ImgListBean> imagList = new Gson().fromJson(imgList, type);
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                Date date = new Date(System.currentTimeMillis());
                                String createTime = simpleDateFormat.format(date);
                                ShortAudioCommentBean.ConBean commentBean = new ShortAudioCommentBean.ConBean();
                                commentBean.setVoiceUrl(voice);
                                commentBean.setVoiceDuration(String.valueOf(curRecordSecond));
                                commentBean.setVoiceContent(voiceContent);
                                commentBean.setContent(text);
                                commentBean.setStatus(result.getStatus());
                                commentBean.setUserComment(true);
                                commentBean.setPraiseCount(0);
                                commentBean.setIsPresenter("");
                                commentBean.setIsPraise(0);
                                commentBean.setIshot(1);
                                commentBean.setImgList(imagList);
                                commentBean.setId(result.getId());
                                commentBean.setDiscussantName(UserInfo.getUser().getNickName());
                                commentBean.setDiscussantId(UserInfo.getUser().getId());
                                commentBean.setDiscussantIcon(UserInfo.getUser().getIcon());
                                commentBean.setDetailsCount(0);
                                commentBean.setCreateTime(createTime);
                                commentBean.setCorrelateId(correlateId);
                                commentRefreshEvent.setCommentBean(commentBean);
                            }
                            EventBus.getDefault().post(commentRefreshEvent);
                            // Without a room, the server's description is always shown. With a
                            // room, the user's level info is updated, status 1 also mirrors the
                            // text and files into the chat room, and the description is shown only
                            // when it contains the success phrase.
                            if (roomId == null) {
                                YToast.shortToast(context, result.getDes());
                            } else {
                                UserInfo.setLevelInfo(result.getUserLevelInfo());
                                if (result.getStatus() == 1){
                                    sendMessageToChatRoom(result.getId(), text);
                                    if (result.getDes().contains("评论成功，")) {
                                        YToast.shortToast(context, result.getDes());
                                    }
                                }
                                else {
                                    if (result.getDes().contains("评论成功，")) {
                                        YToast.shortToast(context, result.getDes());
                                    }
                                }
                            }
                            // Tracking happens before finish, while the activity fields it reads
                            // are still set.
                            doTracker(TrackerPath.WHERE, eventName);
                            DialogUtils.dismissDialog();
                            finish();
                        }

                        @Override
                        public void onResultError(SendCommentBean result) {
                            super.onResultError(result);
                            // Clearing the flag lets the user tap publish again after an error.
                            bSendToServer = false;
                            DialogUtils.dismissDialog();
                            YToast.shortToast(context, result.getDes());
                        }

                        @Override
                        public void onNull() {
                            super.onNull();
                            bSendToServer = false;
                            DialogUtils.dismissDialog();
                        }
                    });
        }
    }

    // Sends the text first and then one message per entry in yFileList as last filled by
    // processImages. Entries keyed "voiceSrc" become audio messages with a duration in ms, and
    // every other entry becomes an image message.
    private void sendMessageToChatRoom(String commentId, String text) {
        if (!TextUtils.isEmpty(text)) {
            CustomMsgUtil.getInstance().sendTextMessage(commentId, roomId, ugcRoomId, text, isGuard);
        }
        if (yFileList.size() > 0) {
            for (int i = 0; i < yFileList.size(); i++) {
                if (yFileList.get(i).getFileKey().equals("voiceSrc")) {
                    CustomMsgUtil.getInstance().sendAudioMessage(commentId, roomId, ugcRoomId, curRecordSecond * 1000, yFileList.get(i).getFile(), isGuard);
                } else {
                    CustomMsgUtil.getInstance().sendImageMessage(commentId, roomId, ugcRoomId, yFileList.get(i).getFile(), isGuard);
                }
            }
        }
    }

    public void privateReply(String imgList, String voice) {
        // The role string is the sender's role followed by the peer's role digit. For example,
        // role 2 replying to an anchor gives "21"; from the private-message screen with
        // isAnchorperson 0 it gives "20".
        String selfAndPeerRole = String.valueOf(Constants.userMode.getRole());// 本人角色
        String curreplyUserId;
        if (bFromPrivateActivity) {
            selfAndPeerRole += String.valueOf(isAnchorperson);
            curreplyUserId = this.replyUserId;
        } else {
            selfAndPeerRole += "1";//主播
            // With no tap on the strip, curAnchorIndex stays 0, so the first anchor receives the
            // message.
            curreplyUserId = anchorpersonList.get(curAnchorIndex).getAnchorpersonId();
        }

        // Unlike the comment path, the text is sent without trimming.
        new PrivateApi().sendPrivateMessage(this, reply_edittext.getText().toString(),
                imgList, selfAndPeerRole, curreplyUserId, voice, String.valueOf(curRecordSecond), new CallBack<BaseBean>(this) {
                    @Override
                    public void onResultOk(BaseBean result) {
                        super.onResultOk(result);
                        YToast.shortToast(context, "发送成功");
                        CommentRefreshEvent commentRefreshEvent = new CommentRefreshEvent();
                        commentRefreshEvent.setType(0);
                        EventBus.getDefault().post(commentRefreshEvent);
                        DialogUtils.dismissDialog();
                        finish();
                        bSendToServer = false;
                    }

                    @Override
                    public void onResultError(BaseBean result) {
                        super.onResultError(result);
                        bSendToServer = false;
                        DialogUtils.dismissDialog();
                        YToast.shortToast(context, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        bSendToServer = false;
                        DialogUtils.dismissDialog();
                    }
                });
    }


    // Filled on the processImages worker thread and read on the main thread after message 2568.
    // That message is sent only after the list is complete.
    private List<YFile> yFileList = new ArrayList<>();

    // The voice file, if present, goes first, followed by each image compressed to i_temp.jpg. For
    // example, two images become 0_temp.jpg and 1_temp.jpg. An image whose save returns null is
    // left out without notice.
    public void processImages(final File voiceFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                yFileList.clear();
                if (voiceFile.exists()) {
                    YFile yFile = new YFile("voiceSrc", voiceFile.getName(), voiceFile);
                    yFileList.add(yFile);
                }
                for (int i = 0; i < curImages.size(); i++) {
                    Bitmap bm = BitmapUtil.compressBitmap(curImages.get(i).getPath());
                    File file = BitmapUtil.saveBitmap2File(bm, filePath, i + "_temp.jpg");
                    if (file != null) {
                        YFile yFile = new YFile("imageSrc", file.getName(), file);
                        yFileList.add(yFile);
                    }
                }
                // Moves back to the main thread, because the upload call and its callbacks touch
                // activity state.
                handler.sendEmptyMessage(2568);
            }
        }).start();
    }


    // Uploads every collected file in one request and passes the returned image-list JSON and
    // voice URL to publishToServer. An empty result shows a retry toast and re-enables publishing.
    public void sendFileToServer() {
        new MediaUploadApi().multiMediaUpload(this, yFileList, new CallBack<MediaUploadBean>(this) {
            @Override
            public void onResultOk(MediaUploadBean result) {
                super.onResultOk(result);
                publishToServer(result);
            }

            @Override
            public void onNull() {
                super.onNull();
                YToast.shortToast(context, "发布失败，请重试!");
                DialogUtils.dismissDialog();
                bSendToServer = false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard can only be hidden with a window token taken from the focused view, so
        // nothing is done when no view has focus.
        if (getCurrentFocus() != null) {
            // 强制隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Created while the activity is being constructed on the main thread, so every message is
    // handled there. 2568 starts the upload, 0 cleans up a take that was too short, and 10001
    // updates the volume icon.
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2568:
                    sendFileToServer();
                    break;
                case 0:
                    // Runs only when the release branch flagged the take as too short. It deletes
                    // the files, resets the counter and returns to the idle button.
                    if (curRecordSecond < 2 && recordCancel) {// 小于两秒，不予发送
                        deleteAudioRecord();
                        YToast.shortToast(context, "录音时间过短，请重新录制");
                        updateRecordUI(0);
                    }
                    recordCancel = false;
                    break;
                case 10001: //分贝返回
                    // Maps the level onto seven icons. For example, 1150 is above 1100 and at most
                    // 1200, so amp4 is shown.
                    if (msg.arg1 <= 500) {
                        recordVolumeImg.setImageResource(R.drawable.amp1);
                    } else if (msg.arg1 <= 1000) {
                        recordVolumeImg.setImageResource(R.drawable.amp2);
                    } else if (msg.arg1 <= 1100) {
                        recordVolumeImg.setImageResource(R.drawable.amp3);
                    } else if (msg.arg1 <= 1200) {
                        recordVolumeImg.setImageResource(R.drawable.amp4);
                    } else if (msg.arg1 <= 1300) {
                        recordVolumeImg.setImageResource(R.drawable.amp5);
                    } else if (msg.arg1 <= 1400) {
                        recordVolumeImg.setImageResource(R.drawable.amp6);
                    } else {
                        recordVolumeImg.setImageResource(R.drawable.amp7);
                    }
                    break;
            }
            return true;
        }
    });

    // Each tick adds one second while recording. The 90th tick, about 89 s after the press, shows
    // 90", clears isRecording to stop the worker and switches to the take-ready UI.
    Runnable runnable = new Runnable() {
        public void run() {
            if (isRecording) {
                curRecordSecond++;
                if (curRecordSecond < 90) {
                    voiceTxt.setText(curRecordSecond + "\"");//赋值
                    handler.postDelayed(this, 1000);
                } else {
                    voiceTxt.setText("90" + "\"");
                    isRecording = false;
                    updateRecordUI(2);
                }
            }
        }
    };

    // Fills each strip item with its anchor's name and a 30x30 circular avatar. The first item is
    // highlighted, and each item gets a click handler that moves the highlight and stores the
    // chosen index.
    private void setAnchorInfo() {
        for (int i = 0; i < anchorpersonList.size(); i++) {
            LinearLayout item = (LinearLayout) llAnchor.getChildAt(i);
            if (item != null) {
                TextView tvName = (TextView) item.findViewById(R.id.tv_name);
                ImageView ivHead = (ImageView) item.findViewById(R.id.iv_head);
                tvName.setText(anchorpersonList.get(i).getAnchorpersonName());
                YPic.with(this).into(ivHead).resize(30, 30).shape(YPic.Shape.CIRCLE).placeHolder(R.drawable.default_no).load(anchorpersonList.get(i).getAnchorpersonPic());
                final int pos = i;
                handleItemClick(0);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleItemClick(pos);
                        curAnchorIndex = pos;
                    }
                });
            }
        }
    }

    // Highlights the item at pos with the selected icon, a rounded head background and the
    // selected colour, and resets every other item.
    private void handleItemClick(int pos) {
        for (int i = 0; i < anchorpersonList.size(); i++) {
            if (i == pos) {
                llAnchor.getChildAt(i).findViewById(R.id.iv_selected).setVisibility(View.VISIBLE);
                llAnchor.getChildAt(i).findViewById(R.id.iv_head).setBackgroundResource(R.drawable.head_round_corner);
                ((TextView) llAnchor.getChildAt(i).findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.anchor_selected));
            } else {
                llAnchor.getChildAt(i).findViewById(R.id.iv_selected).setVisibility(View.GONE);
                llAnchor.getChildAt(i).findViewById(R.id.iv_head).setBackgroundColor(getResources().getColor(R.color.transparent));
                ((TextView) llAnchor.getChildAt(i).findViewById(R.id.tv_name)).setTextColor(getResources().getColor(R.color.font_brown));
            }
        }
    }

    private float y1, y2 = 0; // 按下与移动时的纵坐标，用于上滑取消录音
    // Set when a release is too short or swiped away; handler message 0 reads it and then clears
    // it.
    private boolean recordCancel = false;
    // Volatile because the main thread sets it and the recording thread reads it after encoding.
    private volatile boolean discardTake = false;
    // Used by getMinBufferSize, AudioRecord and the encoder, so all three agree on 16000 Hz;
    // bitRate 32 goes to the encoder only.
    private int sampleRate = 16000;
    private int bitRate = 32;

    private Pcm2Mp3 pcm2Mp3;
    // Created on the recording thread after each take; publishToServer reads its result and finish
    // stops and destroys it.
    private SpeechManager speechManager;
    // imgList is the JSON image list from the upload, voice is the uploaded voice URL, and
    // voiceContent is the recognised speech text.
    private String imgList = "", voice = "", voiceContent = "";

    // Runs on a worker thread. It deletes the previous take, streams microphone bytes to the PCM
    // file until isRecording turns false, then closes the file, starts speech recognition on it
    // and encodes it to mp3.
    public void startRecord() {
        final File pcmFile = new File(filePath + "comment_record.pcm");
        final File mp3File = new File(filePath + "comment_record.mp3");
        if (pcmFile.exists()) pcmFile.delete();
        if (mp3File.exists()) mp3File.delete();
        DataOutputStream output = null;
        try {
            // 新建一个可以存储字节的文件
            output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(pcmFile, true)));// 建立一个可存取字节的文件
            // 开始录制
            audioRecord.startRecording();
            byte[] buffer = new byte[recBufSize];
            while (isRecording) {
                double sum = 0.0;
                int bufferReadResult = audioRecord.read(buffer, 0, buffer.length);
                // 将 buffer 内容取出，进行平方和运算
                for (int i = 0; i < bufferReadResult; i++) {
                    output.writeByte(buffer[i]);
                    if (i % 2 == 0) {
                        sum += buffer[i] * buffer[i];
                    } else {
                        sum += buffer[i] * buffer[i] * 256 * 256;
                    }
                }
                // 平方和除以数据总长度，得到音量大小。
                int curVolume = (int) Math.sqrt(sum * 2 / bufferReadResult);
                YLog.d("分贝值:" + curVolume);
                // 发送分贝值到主界面，更新麦克图标
                Message message = new Message();
                message.what = 10001;
                message.arg1 = curVolume;
                handler.sendMessage(message);
            }
            // The file must be flushed and closed before speech recognition and the encoder read
            // it.
            output.flush();
            output.close();
            speechManager = new SpeechManager(ReplyActivity.this, pcmFile.getPath());
            speechManager.start();

            // Encoding blocks this worker. The resulting mp3 is what the publish check and the
            // upload look for.
            pcm2Mp3.encodeFile(pcmFile.getPath(), mp3File.getPath());
        } catch (Throwable t) {
            t.printStackTrace();
            isRecording = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hasAudioPermission = false;
                    reply_edittext.setEnabled(true);
                    deleteAudioRecord();
                    updateRecordUI(0);
                    YToast.shortToast(ReplyActivity.this, "录音失败，请重试");
                }
            });
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Checked after encoding, so a delete or cancel made while the worker was busy still
        // removes both files.
        if (discardTake) {
            pcmFile.delete();
            mp3File.delete();
        }
    }

    // 16位的音频需要两个字节表示，因此需要条件到byte数组中。
    public byte[] getBytes(short s) {
        byte[] buf = new byte[2];
        for (int i = 0; i < buf.length; i++) {
            buf[i] = (byte) (s & 0xff);
            s >>= 8;
        }
        return buf;
    }

    // Sends a tracker event only for positions 1, 2, 4 and 5. countBehaviour runs for every
    // position, including those not listed.
    private void doTracker(int where, String eventName) {
        switch (where) {
            case 1:
                UploadUserAction.appTracker(ReplyActivity.this, eventName, TrackerPath.PAGE_NAME,
                        "-", albumName, TrackerPath.POSITION_NAME, "评论");
                break;
            case 2:
                UploadUserAction.appTracker(ReplyActivity.this, eventName, TrackerPath.PAGE_NAME,
                        "-", "频道推荐", "-", "评论");
                break;
            case 4:
                UploadUserAction.appTracker(ReplyActivity.this, eventName, TrackerPath.PAGE_NAME,
                        "-", albumName, TrackerPath.POSITION_NAME, "评论");
                break;
            case 5://搜索结果页
                UploadUserAction.appTracker(ReplyActivity.this, eventName, "搜索结果页",
                        "-", "-", "-", "评论");
                break;
        }
        countBehaviour(correlateId, eventName);
    }

    // Counts a program view for type "8", a video for "9" and "10", and nothing for other types.
    // The last argument is "0" for type 9 and "1" for type 10.
    private void countBehaviour(String id, String songName) {
        if ("8".equals(type)) {
            UserBehaviourHttp.User_Program("8", PlayerConstant.getEntity().getChannelId(), PlayerConstant.getEntity().getBroadcastName(), PlayerConstant.getEntity().getColumnId(), PlayerConstant.getEntity().getName());
        } else if ("9".equals(type)) {
            UserBehaviourHttp.countVideo(id, songName, "4", "0");
        } else if ("10".equals(type)) {
            UserBehaviourHttp.countVideo(id, songName, "4", "1");
        }
    }
}
