/*
 * Builds a reply form that collects text of up to 2000 characters, up to three images and one
 * press-and-hold MP3 voice clip of at most 90 seconds, then uploads them and posts the answer.
 * sendComment either posts text alone through publishToServer, or has processImages compress
 * images on a worker thread and post message 2568, which leads to sendFileToServer, then
 * publishToServer, and ends in an EventBus QAEvent. A touch listener starts RecordTask on a worker
 * thread plus a per-second runnable, and all of them share isRecording, curRecordSecond and
 * audioRecord. The replyRecord tag ("0", "1", "2") and mediaState hold the record and playback
 * state.
 */
package com.dravovel.xlyt.module.play.reply;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.czt.mp3recorder.MP3Recorder;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.net.YFile;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.qa.QAApi;
import com.dravovel.xlyt.Api.qa.model.AlipayOrderBean;
import com.dravovel.xlyt.Api.qa.model.ReplyResultBean;
import com.dravovel.xlyt.Api.upload.MediaUploadApi;
import com.dravovel.xlyt.Api.upload.MediaUploadBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppFragment;
import com.dravovel.xlyt.components.imageselect.CameraCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectCallBack;
import com.dravovel.xlyt.components.imageselect.ImageSelectUtil;
import com.dravovel.xlyt.components.service.PlayerService;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.components.useraction.UploadUserAction;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.qa.QAQuestionActivity;
import com.dravovel.xlyt.module.qa.event.QAEvent;
import com.dravovel.xlyt.module.qa.event.ReplyHideEvent;
import com.dravovel.xlyt.util.AudioUtil;
import com.dravovel.xlyt.util.BitmapUtil;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.FileUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * category ： 回复
 */
public class ReplyFragment extends AppFragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onCreateView, and used as the context throughout. The
     * handler returns early while it is null.
     */
    private Activity activity;
    private View view;
    /**
     * These views are filled by ButterKnife.bind in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView. Code that can run later, such as handler messages or
     * worker callbacks, may find them null.
     */
    @Bind(R.id.reply_record_length)
    TextView replyRecordLength;
    @Bind(R.id.tip_left_txt)
    TextView tipLeftTxt;
    @Bind(R.id.tip_right_txt)
    TextView tipRightTxt;
    @Bind(R.id.reply_record)
    ImageView replyRecord;
    @Bind(R.id.voice_txt)
    TextView voiceTxt;
    @Bind(R.id.voice_img)
    ImageView voiceImg;
    @Bind(R.id.voice_layout)
    RelativeLayout voiceLayout;
    @Bind(R.id.reply_record_delete)
    ImageView replyRecordDelete;
    @Bind(R.id.reply_layout_record)
    RelativeLayout replyLayoutRecord;

    @Bind(R.id.reply_image_preview)
    RecyclerView replyImagePreview;
    @Bind(R.id.reply_image_camera)
    TextView replyImageCamera;
    @Bind(R.id.reply_image_gallery)
    TextView replyImageGallery;
    @Bind(R.id.reply_image_above)
    LinearLayout replyImageAbove;
    @Bind(R.id.reply_layout_image)
    RelativeLayout replyLayoutImage;
    @Bind(R.id.vp_contains)
    ViewPager vpContains;
    @Bind(R.id.iv_image)
    LinearLayout ivImage;
    @Bind(R.id.ll_facechoose)
    RelativeLayout emojiLayout;

    @Bind(R.id.reply_layout_buttom)
    RelativeLayout replyLayoutButtom;
    @Bind(R.id.reply_layout_divideline1)
    View replyLayoutDivideline1;
    @Bind(R.id.reply_emoji_image)
    ImageView replyEmojiImage;
    @Bind(R.id.reply_choose_record)
    ImageView replyChooseRecord;
    @Bind(R.id.reply_record_count)
    TextView replyRecordCount;
    @Bind(R.id.reply_choose_image)
    ImageView replyChooseImage;
    @Bind(R.id.reply_photo_count)
    TextView replyPhotoCount;
    @Bind(R.id.reply_record_or_image)
    LinearLayout replyRecordOrImage;
    @Bind(R.id.reply_edittext)
    EditText replyEdittext;
    @Bind(R.id.reply_text_remains)
    TextView replyTextRemains;
    @Bind(R.id.reply_layout_edittext)
    LinearLayout replyLayoutEdittext;
    @Bind(R.id.reply_publish)
    TextView replyPublish;
    @Bind(R.id.speak_img)
    ImageView speakImg;
    @Bind(R.id.record_volume_img)
    ImageView recordVolumeImg;
    @Bind(R.id.volume_img_layout)
    LinearLayout volumeImgLayout;
    @Bind(R.id.record_cancel_img)
    ImageView recordCancelImg;
    @Bind(R.id.record_cancel_txt)
    TextView recordCancelTxt;
    @Bind(R.id.volume_up_cancel_txt)
    TextView volumeUpCancelTxt;
    @Bind(R.id.record_volume_layout)
    RelativeLayout recordVolumeLayout;

    @Bind(R.id.cancel_layout)
    LinearLayout cancelLayout;

    /**
     * Images chosen for the reply. The same list object is handed to rcAdapter, so adds here and
     * deletions in the adapter both act on it. The gallery and camera handlers refuse to open once
     * it holds 3.
     */
    private List<AlbumFile> curImages = new ArrayList<>();

    /**
     * Temporary folder on external storage that holds the clip 1.mp3 and the compressed
     * "i_temp.jpg" copies. initView wipes and recreates it, and onDestroyView deletes it.
     */
    private File yuntingTemp;

    private RecyclerViewAdapter rcAdapter;
    /**
     * Set true on an accepted press. It is set false on release, at the 90-second limit and on a
     * recorder IOException. The per-second runnable stops rescheduling itself once it reads false.
     */
    private boolean isRecording = false;
    /**
     * sendComment sends only while this is false.
     */
    private boolean bSendToServer = false;
    /**
     * Records that pressing record paused the app's player, so onDestroyView resumes it.
     */
    private boolean bPauseByRecord = false;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animPlayVoice;
    private int mediaState = 0;//0:未播放 1:播放中 2:暂停
    private MP3Recorder audioRecord;
    private int recBufSize;
    /**
     * Seconds recorded so far. The runnable raises it by one per tick, deleteAudioRecord resets it
     * to 0, and publishToServer sends it as the clip duration.
     */
    private int curRecordSecond = 0;
    /**
     * Upload list filled on a worker thread by processImages and read on the main thread by
     * sendFileToServer. Message 2568 orders these two steps.
     */
    private List<YFile> yFileList = new ArrayList<>();
    /**
     * Touch Y at the press (y1) and at the latest move or release (y2), in the view's pixels. If
     * the finger moves up more than 200 (y1 - y2 > 200), the recording is cancelled.
     */
    private float y1;
    private float y2 = 0;
    /**
     * Marks a recording as too short or cancelled. Handler message 0 reads it and then resets it
     * to false.
     */
    private boolean recordCancel = false;
    /**
     * Copied from the "send" argument. When true, publish sends the reply. When false, publish
     * only hides the form and reports whether it is empty.
     */
    private boolean confirmSend = false;

    private String questionId;
    private boolean hasAudioPermission = false;
    private boolean isShowKeybord = false;

    /**
     * A press within 1500 ms of the last accepted press is ignored. For example, a press at 1000
     * ms is accepted and a press at 2000 ms (a difference of 1000) is dropped. lastClickTime
     * starts at 0, so the first press always passes.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1500;
    private long lastClickTime = 0;

    /**
     * Packs the arguments that the rest of the class reads back from getArguments. The type string
     * is compared against "0" to "3" in initView, publishToServer and the cancel handler.
     */
    public static ReplyFragment getInstance(String questionId, String type, boolean confirmSend) {
        Bundle args = new Bundle();
        ReplyFragment pageFragment = new ReplyFragment();
        args.putString("questionId", questionId);
        args.putString("type", type);
        args.putBoolean("send", confirmSend);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    /**
     * Binds the views before initView runs, because initView wires listeners on them at once.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qa_reply, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    private void initView() {

        // Read here, after onCreate, so the arguments set by getInstance are present.
        confirmSend = getArguments().getBoolean("send");
        replyChooseImage.setOnClickListener(this);
        replyChooseRecord.setOnClickListener(this);
        replyEmojiImage.setOnClickListener(this);
        voiceLayout.setOnClickListener(this);
        replyImageGallery.setOnClickListener(this);
        replyImageCamera.setOnClickListener(this);
        replyRecordDelete.setOnClickListener(this);
        replyPublish.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

        // Opens on the record tab with no clip. Type "2" then hides the voice option and switches
        // to the image tab.
        onCommentTabSelected(1);
        updateRecordUI(0);
        if ("1".equals("1") && String.valueOf(2).equals(getArguments().getString("type"))) {//隐藏录音，默认选图片
            replyChooseRecord.setVisibility(View.GONE);
            onCommentTabSelected(2);
        }

        // 输入框监听，禁止输入大于2000字
        StringUtils.limitEditLengthToastOnce(activity, replyEdittext, 2000, "最多输入2000字");

        // 开始录音
        replyRecord.setTag("0");
        // Handles press, drag and release on the record button while the tag is "0". It consumes
        // the event by returning true. Otherwise it returns false, so a saved clip cannot be
        // overwritten by a new press.
        replyRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                YLog.i("replyRecord onTouch");
                if (replyRecord.getTag().equals("0")) {//If未开始播放
                    if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                lastClickTime = currentTime;
                                // Checked on each accepted press. The result also gates the move
                                // and release branches, so without permission a press does
                                // nothing.
                                hasAudioPermission = AudioUtil.isHasPermission(activity);
                                if (hasAudioPermission) {
                                    y1 = event.getY();
                                    isRecording = true;
                                    // Starts the recorder thread and then the timer. handler.post
                                    // runs the first tick almost at once, so curRecordSecond
                                    // becomes 1 right after the press and 2 about a second later.
                                    new Thread(new RecordTask()).start();
                                    handler.post(runnable);
                                    updateRecordUI(1);
                                    replyEdittext.setEnabled(false);
                                    //如果正在播放，暂停
                                    if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
                                        MyPlayer.getInstance(activity).mPause();
                                        bPauseByRecord = true;
                                    }
                                }
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_MOVE && hasAudioPermission) {
                            y2 = event.getY();
                            YLog.i("y1===" + y1 + "       y2 === " + y2);
                            // For example, with y1 = 800 and y2 = 550 the difference is 250, which
                            // is over 200, so the release-to-cancel hint replaces the volume
                            // meter.
                            if ((y1 - y2) > 200) {
                                volumeImgLayout.setVisibility(View.GONE);
                                recordCancelImg.setVisibility(View.VISIBLE);
                                recordCancelTxt.setVisibility(View.VISIBLE);
                                volumeUpCancelTxt.setVisibility(View.GONE);
                            } else {
                                volumeImgLayout.setVisibility(View.VISIBLE);
                                recordCancelImg.setVisibility(View.GONE);
                                recordCancelTxt.setVisibility(View.GONE);
                                volumeUpCancelTxt.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (hasAudioPermission) {
                        //录制结束，判断时长，并处理
                        isRecording = false;
                        if (audioRecord != null && audioRecord.isRecording()) {
                            audioRecord.stop();
                        }
                        // curRecordSecond is an int, so this test means 0 or 1. Given the
                        // immediate first tick, a release before the second tick, about one second
                        // after the press, counts as too short. Message 0 then deletes the clip
                        // and shows a toast.
                        if (curRecordSecond < 1.5) {
                            recordCancel = true;
                            replyEdittext.setEnabled(true);
                            handler.sendEmptyMessage(0);
                        } else {
                            // Marks the clip as playable. A later cancel drag still reverts this,
                            // because deleteAudioRecord resets the tag to "0".
                            replyRecord.setTag("1");
                            replyRecord.setImageResource(R.drawable.reply_record_play);
                            replyRecordCount.setVisibility(View.VISIBLE);
                            replyEdittext.setEnabled(true);
                            y2 = event.getY();
                            if ((y1 - y2) > 200) {//取消录音,直接删除并初始化
                                recordCancel = true;
                                deleteAudioRecord();
                                updateRecordUI(0);
                            } else {//保留录音
                                updateRecordUI(2);
                            }
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Horizontal image preview strip. The adapter shares curImages instead of copying it.
        replyImagePreview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rcAdapter = new RecyclerViewAdapter(activity, curImages);
        replyImagePreview.setAdapter(rcAdapter);
        // Called by the adapter's delete action. It re-reads the size of curImages and hides the
        // count badge at zero.
        rcAdapter.setIdeleteImage(new RecyclerViewAdapter.IdeleteImage() {
            @Override
            public void deleteImage() {
                if (curImages.isEmpty()) {
                    replyPhotoCount.setVisibility(View.GONE);
                } else {
                    replyPhotoCount.setVisibility(View.VISIBLE);
                    replyPhotoCount.setText("" + curImages.size());
                }
            }
        });

        // The recorder writes yuntingtemp/1.mp3. Playback, getVoice, getIsEmpty, deleteAudioRecord
        // and sendComment all look at that same path. One MediaPlayer is reused for every
        // playback.
        audioRecord = new MP3Recorder(new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp/", "1.mp3"));
        mediaPlayer = new MediaPlayer();
        yuntingTemp = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp");
        // Clears the folder before recreating it, so a clip left from an earlier session does not
        // count as content.
        FileUtils.deleteDir(yuntingTemp);
        yuntingTemp.mkdirs();
    }

    // 录音时间处理
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (activity == null) {
                return true;
            }
            switch (msg.what) {
                case 0:
                    // The check uses curRecordSecond < 2, which is the same integer range as the <
                    // 1.5 test in the touch listener.
                    if (curRecordSecond < 2 && recordCancel) {
                        deleteAudioRecord();
                        YToast.shortToast(activity, "录音时间过短，请重新录制");
                        updateRecordUI(0);
                    }
                    recordCancel = false;
                    break;

                // Posted by processImages once yFileList is filled.
                case 2568:
                    // 上传文件
                    sendFileToServer();
                    break;
                case 10001:
                    // arg1 holds a level from RecordTask. Each band of 10 above 50 picks the next
                    // icon: for example 65 gives amp3, 50 or below gives amp1, and over 100 gives
                    // amp7.
                    if (msg.arg1 <= 50) {
                        recordVolumeImg.setImageResource(R.drawable.amp1);
                    } else if (msg.arg1 <= 60) {
                        recordVolumeImg.setImageResource(R.drawable.amp2);
                    } else if (msg.arg1 <= 70) {
                        recordVolumeImg.setImageResource(R.drawable.amp3);
                    } else if (msg.arg1 <= 80) {
                        recordVolumeImg.setImageResource(R.drawable.amp4);
                    } else if (msg.arg1 <= 90) {
                        recordVolumeImg.setImageResource(R.drawable.amp5);
                    } else if (msg.arg1 <= 100) {
                        recordVolumeImg.setImageResource(R.drawable.amp6);
                    } else {
                        recordVolumeImg.setImageResource(R.drawable.amp7);
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Recording clock. Each tick adds a second and reschedules itself 1000 ms later while
     * isRecording holds. The tick that reaches 90 shows 90", stops the recorder and shows the
     * saved-clip layout.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // If a tick runs after the views are unbound, voiceTxt is null and the call throws;
            // the catch keeps that from crashing.
            try {
                if (isRecording) {
                    curRecordSecond++;
                    if (curRecordSecond < 90) {
                        voiceTxt.setText(curRecordSecond + "\"");
                        handler.postDelayed(this, 1000);
                    } else {
                        voiceTxt.setText("90\"");
                        isRecording = false;
                        if (audioRecord != null && audioRecord.isRecording()) {
                            audioRecord.stop();
                        }
                        updateRecordUI(2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs the recorder on a background thread and reports volume until the recorder stops, which
     * happens on touch release, at the 90 s limit or in onDestroyView.
     */
    class RecordTask implements Runnable {

        private long curTime = 0;

        @Override
        public void run() {

            // Recreates the folder in case it was deleted since initView.
            if (!yuntingTemp.exists()) {
                yuntingTemp.mkdirs();
            }

            try {
                audioRecord.start();

                //volumn
                while (audioRecord.isRecording()) {
                    Thread.sleep(100);
                    // 10·log10(v²) equals 20·log10(v). For example, v = 1000 gives 60, which maps
                    // to amp2. For v = 0 the log is negative infinity, and the int cast gives
                    // Integer.MIN_VALUE, which maps to amp1.
                    int volume = (int) (10 * Math.log10(audioRecord.getRealVolume() * audioRecord.getRealVolume()));
                    YLog.i("volume:" + volume);
                    //需要200ms更新一次图标
                    long nowTime = System.currentTimeMillis();
                    // The loop polls every 100 ms, but a message is sent only when more than 200
                    // ms have passed since the last one. curTime starts at 0, so the first poll
                    // always sends.
                    if (nowTime - curTime > 200) {
                        curTime = nowTime;
                        Message message = new Message();
                        message.what = 10001;
                        message.arg1 = volume;
                        handler.sendMessage(message);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                isRecording = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (replyEdittext == null) {
                            return;
                        }
                        hasAudioPermission = false;
                        replyEdittext.setEnabled(true);
                        deleteAudioRecord();
                        updateRecordUI(0);
                        YToast.shortToast(activity, "录音失败，请重试");
                    }
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns early when there is nothing to upload. On success the upload result, which holds the
     * image list and voice URL, goes to publishToServer. An empty result shows a toast and closes
     * the wait dialog.
     */
    public void sendFileToServer() {
        if (yFileList == null || yFileList.size() == 0) {
            return;
        }
        new MediaUploadApi().multiMediaUpload(activity, yFileList, new CallBack<MediaUploadBean>(activity) {
            @Override
            public void onResultOk(MediaUploadBean result) {
                super.onResultOk(result);
                publishToServer(result);
            }

            @Override
            public void onNull() {
                super.onNull();
                YToast.shortToast(activity, "发布失败，请重试!");
                DialogUtils.dismissDialog();
            }

        });
    }

    /**
     * 说明：发布回复
     */
    public void publishToServer(MediaUploadBean result) {
        String imgList = "";
        String voice = "";
        if (result != null) {
            imgList = result.getImgList();
            voice = result.getVoiceUrl();
        }

        // The amount comes from a static field on QAQuestionActivity.
        String totalMoney = String.valueOf(QAQuestionActivity.totalCharge);

        String expertId = "";
        // Types "0" and "2" take the expert from QAQuestionActivity. Other types take it from
        // UserInfo.
        if (String.valueOf(2).equals(getArguments().getString("type")) || String.valueOf(0).equals(getArguments().getString("type"))) {
            expertId = QAQuestionActivity.expertId;
        } else {
            expertId = UserInfo.getExpertId();
        }

        String questionId = getArguments().getString("questionId");
        String type = getArguments().getString("type");
        String userId = UserInfo.getUser().getId();
        // For types "1" and "3" the expert id is sent in place of the user's own id.
        if (String.valueOf(1).equals(getArguments().getString("type")) || String.valueOf(3).equals(getArguments().getString("type"))) {
            userId = expertId;
        }

        // Posts text, media URLs and the recording seconds as the duration. The duration is "0"
        // when no clip was made.
        new QAApi().sendQuestionAnswer(activity, totalMoney, replyEdittext.getText().toString(), expertId, imgList, questionId, type, userId, voice, "", String.valueOf(curRecordSecond), new CallBack<ReplyResultBean>(activity, true) {
            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
            }

            // On an error result the dialog is dismissed, the server message is shown, the balance
            // is updated and the form is hidden.
            @Override
            public void onResultError(ReplyResultBean result) {
                super.onResultError(result);
                DialogUtils.dismissDialog();
                YToast.shortToast(activity, result.getDes());
                UserInfo.setMoney(result.getBalance());
                // 接口错误
                getActivity().getSupportFragmentManager().beginTransaction().hide(ReplyFragment.this).commit();
            }

            // Shows the server message except for type "0". It updates the balance and broadcasts
            // a QAEvent carrying the new id and the Alipay order number, for any listener to
            // continue the flow.
            @Override
            public void onResultOk(ReplyResultBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                if (!type.equals(String.valueOf(0))) {
                    YToast.shortToast(activity, result.getDes());
                }
                UserInfo.setMoney(result.getBalance());
                //发布成功通知
                QAEvent event = new QAEvent();
                event.setType(type);
                event.setQuestionId(result.getId());
                event.setChargeType("5");

                event.setOrderNo(result.getAlipayOrderNo());
                AlipayOrderBean bean = new AlipayOrderBean();
                bean.setAlipayOrderNo(result.getAlipayOrderNo());
                bean.setId(result.getId());
                event.setAlipayOrderBean(bean);

                EventBus.getDefault().post(event);
            }

        });
    }

    /**
     * Tab 切换
     */
    private void onCommentTabSelected(int index) {
        replyLayoutRecord.setVisibility(View.GONE);
        replyLayoutImage.setVisibility(View.GONE);
        emojiLayout.setVisibility(View.GONE);
        switch (index) {
            case 0:
                emojiLayout.setVisibility(View.VISIBLE);
                InputMethodUtils.hide(activity);
                break;
            case 1:
                replyLayoutRecord.setVisibility(View.VISIBLE);
                InputMethodUtils.hide(activity);
                break;
            case 2:
                replyLayoutImage.setVisibility(View.VISIBLE);
                InputMethodUtils.hide(activity);
                break;
        }
    }

    // 录音状态
    private void updateRecordUI(int type) {
        voiceLayout.setVisibility(View.GONE);
        replyRecord.setVisibility(View.GONE);
        replyRecordDelete.setVisibility(View.GONE);
        recordVolumeLayout.setVisibility(View.GONE);
        switch (type) {
            case 0://初始化，没有语音记录
                replyRecord.setVisibility(View.VISIBLE);
                break;
            case 1://长按录音
                recordVolumeLayout.setVisibility(View.VISIBLE);
                replyRecord.setVisibility(View.VISIBLE);
                break;
            case 2://有语音记录
                recordVolumeLayout.setVisibility(View.GONE);
                voiceLayout.setVisibility(View.VISIBLE);
                replyRecord.setVisibility(View.GONE);
                replyRecordDelete.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 删除语音录制
    private void deleteAudioRecord() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        mediaState = 0;
        replyRecordCount.setVisibility(View.GONE);
        new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp/1.mp3").delete();
        replyRecord.setTag("0");
        replyRecord.setImageResource(R.drawable.reply_record_image);
        curRecordSecond = 0;
        replyRecordLength.setText("长按开始录音");
    }

    // 处理图片
    public void processImages(final File voiceFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                yFileList.clear();
                File file = null;
                YFile yFile = null;
                for (int i = 0; i < curImages.size(); i++) {
                    Bitmap bm = BitmapUtil.compressBitmap(curImages.get(i).getPath());
                    file = BitmapUtil.saveBitmap2File(bm, yuntingTemp.getAbsolutePath(), i + "_temp.jpg");
                    if (file != null) {
                        yFile = new YFile("imageSrc", file.getName(), file);
                        yFileList.add(yFile);
                    }
                }
                if (voiceFile.exists()) {
                    yFile = new YFile("voiceSrc", voiceFile.getName(), voiceFile);
                    yFileList.add(yFile);
                }

                Message msg = new Message();
                msg.what = 2568;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 说明：获取输入框中文字
     */
    public String getInputString() {
        String myString = replyEdittext.getText().toString();
        return myString;

    }

    /**
     * 说明：获取录音文件路径
     */
    public String getVoice() {
        String myString = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp/1.mp3";
        if (new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp/1.mp3").exists()) {
            return myString;
        }
        return "";
    }

    /**
     * 说明：获取录音持续时间
     */
    public String getVoiceDuration() {
        if (new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp/1.mp3").exists()) {
            String myString = voiceTxt.getText().toString();
            return myString;
        }
        return "";
    }

    /**
     * 说明：获取图片列表
     */
    public List<ImgListBean> getImageList() {
        List<ImgListBean> imgList = new ArrayList<ImgListBean>();
        for (int i = 0; i < curImages.size(); i++) {
            ImgListBean bean = new ImgListBean("file://" + curImages.get(i).getPath(), String.valueOf(i));
            YLog.i(bean.getUrl());
            imgList.add(bean);
        }
        return imgList;
    }


    /**
     * Routes each listener registered in initView to its action.
     */
    @Override
    public void onClick(View v) {
        if (v == replyChooseImage) {
            onCommentTabSelected(2);
        } else if (v == replyChooseRecord) {
            onCommentTabSelected(1);
        } else if (v == replyEmojiImage) {
            onCommentTabSelected(0);
        } else if (v == voiceLayout) {
            // Tag "1" with mediaState 2 resumes the paused clip, tag "1" with mediaState 0 loads
            // the clip from the start, and tag "2" pauses. The animation frame is reset to 0 on
            // pause and on completion.
            animPlayVoice = (AnimationDrawable) voiceImg.getDrawable();
            if (replyRecord.getTag().equals("1")) {//If可以播放
                if (mediaState == 2) {
                    mediaPlayer.start();
                    PlayerService.getInstance().stopVoice();
                    replyRecord.setTag("2");
                    animPlayVoice.start();
                } else if (mediaState == 0) {
                    try {
                        // Stops the voice on the app's PlayerService so the two do not play
                        // together.
                        PlayerService.getInstance().stopVoice();
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp/1.mp3");
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        animPlayVoice.start();
                        mediaState = 1;
                        replyRecord.setTag("2");
                        // When playback ends, the state returns to tag "1" and mediaState 0, so
                        // the next tap reloads the clip from the beginning.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mediaState = 0;
                                replyRecord.setTag("1");
                                animPlayVoice.stop();
                                animPlayVoice.selectDrawable(0);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (replyRecord.getTag().equals("2")) {//If点击后暂停播放
                mediaPlayer.pause();
                mediaState = 2;
                replyRecord.setTag("1");
                animPlayVoice.stop();
                animPlayVoice.selectDrawable(0);
            }
        } else if (v == replyImageGallery) {
            // Asks the gallery for at most the remaining slots. With 1 image chosen, 3 - 1 = 2.
            if (curImages.size() == 3) {
                Toast.makeText(activity, "最多只能选择3张图片", Toast.LENGTH_SHORT).show();
            } else {
                ImageSelectUtil.openGallery(activity, 3 - curImages.size(), new ImageSelectCallBack() {
                    @Override
                    public void onResultOK(ArrayList<AlbumFile> result) {
                        curImages.addAll(result);
                        rcAdapter.notifyDataSetChanged();
                        replyPhotoCount.setVisibility(View.VISIBLE);
                        replyPhotoCount.setText("" + curImages.size());
                    }
                });
            }
        } else if (v == replyImageCamera) {
            if (curImages.size() == 3) {
                Toast.makeText(activity, "最多只能选择3张图片", Toast.LENGTH_SHORT).show();
            } else {
                // The camera adds one image at a time, so only a full list of 3 is refused.
                ImageSelectUtil.openCamera(activity, new CameraCallBack() {
                    @Override
                    public void onCameraOK(String path) {
                        AlbumFile tempImage = new AlbumFile();
                        tempImage.setPath(path);
                        curImages.add(tempImage);
                        rcAdapter.notifyDataSetChanged();
                        replyPhotoCount.setVisibility(View.VISIBLE);
                        replyPhotoCount.setText("" + curImages.size());
                    }
                });
            }
        } else if (v == replyRecordDelete) {
            // Discards the clip and restores the record button.
            deleteAudioRecord();
            updateRecordUI(0);
        } else if (v == replyPublish) {
            // Without confirmSend, the form is only hidden, not removed, so its content stays. The
            // posted ReplyHideEvent tells listeners whether anything was entered.
            if (confirmSend) {
                sendComment();
            } else {
                //如果正在播放，暂停
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaState = 2;
                    replyRecord.setTag("1");
                    mediaPlayer.pause();
                }
                InputMethodUtils.hide(activity);
                ReplyHideEvent event = new ReplyHideEvent();
                event.setContentEmpty(getIsEmpty());
                EventBus.getDefault().post(event);
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();

            }
        } else if (v == cancelLayout) {
            //如果正在播放，暂停
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaState = 2;
                replyRecord.setTag("1");
                mediaPlayer.pause();
            }
            // Type "0" hides the form. Other types detach it, which destroys its view and so runs
            // onDestroyView. Hiding the keyboard is delayed by 500 ms through the handler.
            if (getArguments().getString("type").equals(String.valueOf(0))) {
                getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().detach(this).commit();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodUtils.hide(activity);
                }
            }, 500);
        }
    }

    /**
     * 说明：如果回复为空，返回true
     */
    public boolean getIsEmpty() {
        return replyEdittext == null || curImages == null || (TextUtils.isEmpty(replyEdittext.getText().toString().trim()) && curImages.size() == 0 && !new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp/1.mp3").exists());
    }

    /**
     * 说明：发布回复
     */
    public void sendComment() {
        if (replyEdittext != null) {
            if (getIsEmpty()) {
                Toast.makeText(activity, "内容不能为空", Toast.LENGTH_SHORT).show();
            } else if (!bSendToServer) {
                File voiceFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/yuntingtemp/1.mp3");
                if (curImages.size() > 0 || voiceFile.exists()) {
                    DialogUtils.showWaitDialog(activity, "加载中..");
                    processImages(voiceFile);
                } else {
                    DialogUtils.showWaitDialog(activity, "加载中..");
                    publishToServer(null);
                }
                UploadUserAction.appTracker(this, replyEdittext.getText().toString(), TrackerPath.PAGE_NAME, TrackerPath.LEVEL_NAME, "-", "-", "提问");
            }
        }
    }


    /**
     * Unbinds the views, releases the player and stops the recorder, which ends RecordTask's loop.
     * It then deletes the temp folder and resumes the app's player if recording had paused it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (audioRecord != null) {
            audioRecord.stop();
        }
        FileUtils.deleteDir(yuntingTemp);

        if (bPauseByRecord) {
            MyPlayer.getInstance(activity).play();
        }
    }

}
