/*
 * Shows and pages the comments for one item, identified by the correlateId and type extras, and
 * lets the user reply inline, start a new comment, and play voice comments. InitView reads fields
 * that LoadFram fills from the Intent, so LoadFram must run first. Every full reload resets the
 * paging cursor (fId, lastId, lastReplyTime) and calls getComment, which clears the list on the
 * first page and moves the cursor forward after each page. The EventBus handlers set the reply
 * target fields, publishToServer sends them, and the keyboard listener clears them when the
 * keyboard closes. A single MediaPlayer and its mediaState flag are shared by playVoice, stopVoice
 * and finish.
 */
package com.dravovel.xlyt.module.comment;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentGetFirstEvent;
import com.dravovel.xlyt.events.CommentGetSecondEvent;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.model.AnchorpersonListEntity;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.play.reply.ReplyActivity;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.util.InputMethodUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * Implements OnClickListener so that the comment bar, the empty-list text and the send button all
 * go through onClick.
 */
public class WebCommentActivity extends AppActivity implements View.OnClickListener {

    private ListView comment_activity_list;
    private ImageView cPicImg;
    private TextView noCommentTxt;
    private String picUrl = "";
    private TextView cSongNameTxt;
    private TextView cColumnNameTxt;
    private TextView cNumTxt;
    private String title = "";
    private String columnNameStr = "";
    private CommentAdapter commentAdapter;

    PtrClassicFrameLayout ptrFrameLayout;

    private EditText editText;
    private TextView tvSend;
    private View view_input;

    //回复的那一条评论的id
    private String replyCommentId;
    /**
     * Together with replyCommentId and beReplyCommentId, these make up the reply target passed to
     * sendComment. While they are all null, a send posts a top-level comment.
     */
    private String replyUserId;
    private String replyUserName;

    /**
     * Remembers that the keyboard was seen open, so the close branch of the layout listener runs
     * once per close and not on every layout pass.
     */
    boolean isOpened = false;
    private List<CommentBean.ConBean> dataList = new ArrayList<>();

    // =============================  上拉加载更多参数 ==============================
    private String correlateId = ""; // 音频id 声音id 活动id 讨论id
    private String type = ""; // 类型

    private String timeStr = "";
    /**
     * Offset sent to the server. A value of 0 means "first page" and makes getComment clear the
     * list; after each non-empty page it is replaced by result.getCurcount().
     */
    private int fId = 0; // 对应返回的count
    /**
     * lastId and lastReplyTime are the id and create time of the last loaded item, sent as the
     * cursor for the next page.
     */
    private String lastId = "0";
    private String lastReplyTime = "";

    /**
     * Total set from result.getDes() on the first page, then adjusted locally when comments are
     * deleted so the header stays correct without a reload.
     */
    private int songCommentCount = 0; //音频评论数量

    private String beReplyCommentId; // 被回复的二级评论的id

    private MediaPlayer mediaPlayer = new MediaPlayer(); //正在播放的mediaPlayer
    /**
     * Kept apart from isPlaying() so that a tap on the same URL while prepareAsync is pending can
     * be ignored.
     */
    private int mediaState = 0;//mediaplayer状态，0是空闲状态，1是准备状态，2是正常播放状态
    private String currentVoiceUrl = ""; //正在播放的音频地址
    //======================= 语音评论======================

    @Override
    protected void LoadFram() {
        // getStringExtra returns null for a missing extra, so an absent extra replaces the
        // empty-string default of these fields with null.
        setContentView(R.layout.comment_activity);
        correlateId = getIntent().getStringExtra("correlateId");
        type = getIntent().getStringExtra("type");
        picUrl = getIntent().getStringExtra("picUrl");
        title = getIntent().getStringExtra("title");
        columnNameStr = getIntent().getStringExtra("columnNameStr");
        timeStr = getIntent().getStringExtra("tvPlayTime");
        initHeader("评论");
        noCommentTxt = (TextView) findViewById(R.id.no_comment_txt);
        noCommentTxt.setOnClickListener(this);

        editText = (EditText) findViewById(R.id.et_input);
        tvSend = (TextView) findViewById(R.id.tv_send);
        editText.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A whitespace-only text still enables Send. publishToServer rejects it after
                // trim.
                if (TextUtils.isEmpty(s.toString())) {
                    tvSend.setEnabled(false);
                    tvSend.setTextColor(getResources().getColor(
                            R.color.font_gray));
                } else {
                    tvSend.setEnabled(true);
                    tvSend.setTextColor(SkinCompatResources.getColor(WebCommentActivity.this,
                            R.color.colorPrimary));
                }
            }
        });
        tvSend.setOnClickListener(this);
        findViewById(R.id.comment_layout).setOnClickListener(this);

        // Registers the keyboard listener, which hides view_input while typing and resets the
        // reply target afterwards.
        setListenerToRootView();

    }

    @Override
    protected void InitView() {
        comment_activity_list = (ListView) findViewById(R.id.comment_activity_list);
        cPicImg = (ImageView) findViewById(R.id.comment_pic_img);
        cSongNameTxt = (TextView) findViewById(R.id.comment_song_name_txt);
        cColumnNameTxt = (TextView) findViewById(R.id.comment_column_name_txt);
        cNumTxt = (TextView) findViewById(R.id.comment_num_txt);
        view_input = findViewById(R.id.view_input);


        commentAdapter = new CommentAdapter(this, dataList, UserInfo.getAnchorpersonUserId(), false, type);

        //播放语音的监听
        commentAdapter.setiPlayVoice(new CommentAdapter.IPlayVoice() {
            @Override
            public void play(String url) {
                playVoice(url);
            }
        });
        commentAdapter.setiDeleteCommentSuc(new CommentAdapter.IDeleteCommentSuc() {
            @Override
            public void onSucess(int position, boolean bSecondComent) {
                if (bSecondComent) {
                    songCommentCount--;
                } else {
                    songCommentCount = songCommentCount - commentAdapter.getList().get(position).getDetailsCount() - 1;
                }
                cNumTxt.setText("互动评论 (" + songCommentCount + "条)");
            }
        });
        comment_activity_list.setAdapter(commentAdapter);

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Checks the ListView, not the content view passed in, because the list is what
                // scrolls inside the frame.
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, comment_activity_list, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Leaves the cursor as it is, so the next page is appended.
                getComment();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, comment_activity_list, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the cursor so that getComment treats the reply as a first page and
                // replaces the list.
                fId = 0;
                lastId = "0";
                lastReplyTime = "";
                getComment();
            }
        });

        YPic.with(this).into(cPicImg).resize(60, 60).scaleType(YPic.Scale.CENTER_CROP).
                placeHolder(R.drawable.default_play)
                .load(picUrl);
        cSongNameTxt.setText(title);
        // Keeps only the part before the first space and adds the release-time prefix. A value
        // without a space is shown unchanged.
        if (!StringUtils.isEmpty(timeStr) && timeStr.contains(" ")) {
            timeStr = timeStr.substring(0, timeStr.indexOf(" "));
            timeStr = "发布时间：" + timeStr;
        }

        //评论头信息
        if ("3".equals(type)) {
            cColumnNameTxt.setText(columnNameStr);
        } else {
            cColumnNameTxt.setText(timeStr);
        }


        // Initial load, with the same cursor reset as refresh.
        fId = 0;
        lastId = "0";
        lastReplyTime = "";
        getComment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_layout://直接发送评论
                // startType 2 opens ReplyActivity for a new comment on this item, after a login
                // check.
                beforestartReplyActivity(2);
                break;
            case R.id.no_comment_txt:
                fId = 0;
                lastId = "0";
                lastReplyTime = "";
                getComment();
                break;
            case R.id.tv_send:
                // Same login test as beforestartReplyActivity: a missing login or user model sends
                // the user to login without sending anything.
                if (!Constants.isLogin || Constants.userMode == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                //点击底部编辑栏发送
                InputMethodUtils.hide(this);
                String s = editText.getText().toString();
                publishToServer(s);
                break;
        }
    }

    /**
     * 点击分发到这里，评论信息
     *
     * @param event
     */
    @Subscribe
    public void onEvent(CommentGetFirstEvent event) {
        // Reply to a top-level comment: the hint names its discussant, or an anonymous user if the
        // name is empty.
        String name = event.getComment().getDiscussantName();
        if (StringUtils.isNotEmpty(name)) {
            editText.setHint("回复  " + name + ":");
        } else {
            editText.setHint("回复  匿名用户:");
        }
        editText.setVisibility(View.VISIBLE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        // Asks explicitly for the soft keyboard. Its appearance trips the layout listener, which
        // hides view_input.
        inputManager.showSoftInput(editText, 0);

        // The reply user comes from the comment's reply-user getters, not from the discussant
        // shown in the hint. beReplyCommentId is cleared because no second-level comment is
        // targeted.
        replyCommentId = event.getComment().getId();
        replyUserId = event.getComment().getReplyUserId();
        replyUserName = event.getComment().getReplyUserName();
        beReplyCommentId = null;
    }

    /**
     * 二级评论回复
     *
     * @param event
     */
    @Subscribe
    public void onEvent(CommentGetSecondEvent event) {
        String name = event.getSecondComment().getDiscussantName();
        if (StringUtils.isNotEmpty(name)) {
            editText.setHint("回复  " + name + ":");
        } else {
            editText.setHint("回复  匿名用户:");
        }
        editText.setVisibility(View.VISIBLE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
        // 用户评论id
        replyCommentId = event.getSecondComment().getReplyCommentId();
        replyUserId = event.getSecondComment().getDiscussantId();
        replyUserName = event.getSecondComment().getDiscussantName();

        beReplyCommentId = event.getSecondComment().getId();
    }

    //刷新列表
    @Subscribe
    public void onEvent(CommentRefreshEvent event) {
        // Only type 0 triggers a full reload. Other event types are ignored here.
        if (event.getType() == 0) {
            fId = 0;
            lastId = "0";
            lastReplyTime = "";
            getComment();
        }
    }

    private void getComment() {
        // Sends the current cursor: fId as a string, lastId and lastReplyTime, plus the item and
        // the anchorperson user id.
        new CommentApi().getCommentList(this, correlateId, String.valueOf(fId), lastId, lastReplyTime, type, UserInfo.getAnchorpersonUserId(), new CallBack<CommentBean>(this) {
            @Override
            public void onResultOk(CommentBean result) {
                super.onResultOk(result);
                // Ends whichever pull animation (refresh or load-more) started this request.
                ptrFrameLayout.refreshComplete();

                // On a first page the list is cleared and the total is read from getDes, which
                // Integer.valueOf requires to be a decimal integer string.
                if (fId == 0) {
                    commentAdapter.getList().clear();
                    cNumTxt.setText("互动评论 (" + result.getDes() + "条)");
                    songCommentCount = Integer.valueOf(result.getDes());
                }
                // An empty page leaves the cursor unchanged, so the next load-more repeats the
                // same request.
                if (result.getCon() != null && result.getCon().size() > 0) {
                    commentAdapter.getList().addAll(result.getCon());
                    fId = result.getCurcount();
                    // The cursor is taken from the last item in the whole list, not from this page
                    // alone; both are the same item after addAll.
                    lastId = commentAdapter.getList().get(commentAdapter.getList().size() - 1).getId();
                    lastReplyTime = commentAdapter.getList().get(commentAdapter.getList().size() - 1).getCreateTime();
                }
                commentAdapter.notifyDataSetChanged();
                // Swaps the list for the "no comment" text, which can itself be tapped to reload.
                if (commentAdapter.getList().size() == 0) {
                    ptrFrameLayout.setVisibility(View.GONE);
                    noCommentTxt.setVisibility(View.VISIBLE);
                } else {
                    ptrFrameLayout.setVisibility(View.VISIBLE);
                    noCommentTxt.setVisibility(View.GONE);
                }
                // fId is non-zero only after some page loaded, so an empty first page shows the
                // empty text without this toast.
                if (fId != 0 && (result.getCon() == null || result.getCon().size() == 0)) {
                    YToast.shortToast(WebCommentActivity.this, getResources().getString(R.string.no_more_date_to_load));
                }
            }
        });
    }

    /**
     * 监听软键盘弹出
     */
    public void setListenerToRootView() {
        // Measures the content area against the window root. The keyboard shrinks the content but
        // not the root.
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // For example, a root of 1920 px and content of 1100 px give 820, above
                        // the 350 px threshold, which counts as keyboard open. A small difference
                        // such as a status bar counts as closed.
                        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();

                        if (heightDiff > 350) {

                            // 软键盘开启
                            isOpened = true;
                            view_input.setVisibility(View.GONE);
                        } else if (isOpened) {
                            editText.setHint(getResources().getString(
                                    R.string.comment_first_hint));
                            isOpened = false;
                            replyCommentId = null;
                            replyUserId = null;
                            replyUserName = null;
                            beReplyCommentId = null;
                            view_input.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 网络发表
     */
    public void publishToServer(String s) {
        // s comes from getText().toString(), so it is non-null, and trim makes whitespace-only
        // input count as empty.
        if (TextUtils.isEmpty(s.trim())) {
            YToast.shortToast(this, "评论不能为空");
        } else {
            // Passes the reply target as it stands now. With all target fields null, the server
            // receives a top-level comment.
            new CommentApi().sendComment(this, "", "", "", s, correlateId, null, replyCommentId, replyUserId, replyUserName, title,
                    HttpClentLinkNet.providerCode, type, beReplyCommentId, "", "", "", "", new AppCallBack<SendCommentBean>(this) {
                        @Override
                        public void onResultOk(SendCommentBean result) {
                            super.onResultOk(result);
                            YToast.shortToast(WebCommentActivity.this, result.getDes());
                            // After a successful send the list reloads from the first page.
                            // Clearing the text then disables Send through the text watcher.
                            fId = 0;
                            lastId = "0";
                            lastReplyTime = "";
                            getComment();
                            editText.setText("");
                        }

                        @Override
                        public void onResultError(SendCommentBean result) {
                            super.onResultError(result);
                            YToast.shortToast(WebCommentActivity.this, result.getDes());
                        }
                    });
        }


    }

    /**
     * 写评论
     *
     * @param startType
     */
    public void beforestartReplyActivity(int startType) {
        // Without login or a user model, the user is sent to LoginActivity and ReplyActivity is
        // not started.
        if (!Constants.isLogin || Constants.userMode == null) {
            loginInfo();
            return;
        } else {
            startReplyActivity(startType);

        }

    }

    public void startReplyActivity(int startType) {
        // An empty anchorperson list is passed. Constants.userMode is non-null here because of the
        // check in beforestartReplyActivity.
        ArrayList<AnchorpersonListEntity> anchorpersonList = new ArrayList<>();
        Intent intent2 = new Intent(this, ReplyActivity.class);
        intent2.putExtra("replyUserId", Constants.userMode.getId());
        intent2.putExtra("startType", startType);
        intent2.putExtra("correlateId", correlateId);
        intent2.putExtra("type", type);
        intent2.putExtra("anchorpersonList", anchorpersonList);
        startActivity(intent2);
    }

    private void loginInfo() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 播放语音
     *
     * @param url
     */
    public void playVoice(String url) {
        // A repeat tap on the URL still being prepared is ignored. A tap on the same URL while it
        // plays (state 2) restarts it from the start.
        if (mediaState == 1 && currentVoiceUrl.equals(url)) {
            return;
        }
        if (mediaPlayer == null) {
            // stopVoice and finish set the player to null, so a fresh one is created on demand.
            mediaPlayer = new MediaPlayer();
        }
        try {
            currentVoiceUrl = url;
            // reset returns the player to the idle state from any state, which setDataSource
            // requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            // The state becomes 1 only if setDataSource and prepareAsync did not throw.
            // currentVoiceUrl is already updated by then.
            mediaState = 1;
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    mediaState = 2;

                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaState = 0;
                    // Resumes the main player only if the adapter paused it for this voice
                    // comment, then clears that flag.
                    if (commentAdapter.isbPauseByCommentListern()) {
                        MyPlayer.getInstance(WebCommentActivity.this).play();
                    }
                    commentAdapter.setbPauseByCommentListern(false);

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mediaState = 0;
                    // Returning false makes MediaPlayer also call the completion listener, so an
                    // error resets the state and resumes the main player too.
                    return false;
                }
            });

        } catch (Exception e) {
            // A failure in setup is only logged. mediaState keeps its earlier value, and the next
            // call resets the player.
            e.printStackTrace();
        }


    }

    @Override
    public void finish() {
        // stopVoice releases the player only while it is playing. Otherwise the release here frees
        // it, including when it is still preparing.
        stopVoice();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            mediaState = 0;
        }
        super.finish();
    }

    public void stopVoice() {
        // Acts only while audio is playing. A player that is still preparing is left alone.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaState = 0;
            // Clears the pause flag so that a later completion does not resume the main player.
            commentAdapter.setbPauseByCommentListern(false);
        }
    }

    @Subscribe
    public void onEvent(final VoiceEvent event) {
        // Only events flagged as a comment playback stop the adapter's voice animation. The null
        // check covers events that arrive before InitView creates the adapter.
        if (event.isPlayCommented()) {
            if (commentAdapter != null) {
                commentAdapter.stopPlayVoiceAnim();
            }
        }
    }
}
