/*
 * Shows one comment in a list header with its replies below, and lets the user reply, praise the
 * head comment and play its voice clip. getSecondComment loads pages using lastId as the cursor.
 * Its callback rebuilds the adapter list, refills the header from the result's reply info and
 * moves lastId to the last loaded reply. Reply targets are held in commentObj, beReplyCommentId
 * and the *Two fields. A ShortAudioGetSecondEvent points them at a specific reply; tapping the
 * header or a successful send points them back at the head comment. Voice clips play through a
 * private MediaPlayer whose mediaState is 0 idle, 1 preparing or 2 playing.
 */
package com.dravovel.xlyt.module.shortAudio;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.PraiseBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioCommentApi;
import com.dravovel.xlyt.Api.shortAudio.ShortAudioSecondCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.common.PicGridAdapter;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.components.useraction.TrackerPath;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.ShortAudioGetSecondEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.model.ImgListBean;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.qa.event.VoiceEvent;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.video.VideoEvent;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.JumpUtil;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.RichText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import skin.support.content.res.SkinCompatResources;

/**
 * 评论二级页面
 */
public class SecondaryCommentActivity extends AppActivity implements View.OnClickListener {

    private LinearLayout replyLL;

    private LinearLayout priseLL;
    private ImageView priseIv;
    private AtMostGridView firstCommentImg;

    /**
     * Reply id from the launching intent; the first page containing a reply with this id scrolls
     * it into view, once.
     */
    private String replyId;
    /**
     * Id of the reply being answered, sent with the comment; null means the reply goes to the head
     * comment.
     */
    private String beReplyCommentId;

    private TextView timeTv;
    private SecondaryCommentAdapter secondaryCommentAdapter;

    private String correlateId;

    /**
     * True makes the next page replace the adapter list, false appends it; pull-to-refresh and
     * praise set it true, load-more sets it false.
     */
    private boolean isRefresh = true;

    private TextView priseNumTv;
    private TextView replyNumTv;
    private TextView nameTv;
    private ImageView headImg;
    private RichText firstCommentTxt;
    private PtrClassicFrameLayout ptrFrameLayout;
    /**
     * Praise count from the last load, used to show count + 1 right after the user taps praise.
     */
    private int priseCount;
    /**
     * Parsed from the head comment's isPraise string; 1 means the current user has praised it.
     */
    private int isPrise;
    private View headView;
    private TextView replyTv;
    private String replyUserId;
    private String replyUserName;
    /**
     * Head comment from the last loaded page; stays null until the first load succeeds, and praise
     * taps are ignored while it is null.
     */
    private ShortAudioSecondCommentBean.ReplyInfoBean replyInfoBean;
    private RelativeLayout headRL;

    @Bind(R.id.ll_comment_input_bottom)
    LinearLayout inputBottom;

    @Bind(R.id.iv_write_comment)
    ImageView writeIv;

    boolean isOpened = false;
    private String isAnchorperson;

    @Bind(R.id.et_input)
    EditText inputEt;

    @Bind(R.id.tv_send)
    TextView sendTv;
    /**
     * Set after the scroll to replyId, so later pages do not scroll the list again.
     */
    private boolean isSmooth = false;
    /**
     * Reply target set by the ShortAudioGetSecondEvent handler; the send path and the locally
     * built entry read these three fields when commentObj is 2.
     */
    private String replyUserIdTwo = null;
    private String replyUserNameTwo = null;
    private String contentTwo;

    /**
     * Id of the head comment, passed both to the reply list request and to sendComment.
     */
    private String replyCommentId;

    private RelativeLayout voiceLayout;

    private ImageView voiceImg;

    private TextView voiceTxt;

    @Bind(R.id.secondary_comment_activity_list)
    ListView listView;

    @Bind(R.id.no_comment_tv)
    TextView noCommentTv;

    /**
     * Set to 2 when a reply is picked through the event, and back to 1 by tapping the header or
     * after a successful send.
     */
    private int commentObj = 1;//1.一级评论，2.二级评论
    /**
     * Paging cursor: "0" requests the first page, after that it holds the id of the last item in
     * the adapter list.
     */
    private String lastId = "0";
    private String lastReplyTime = "";

    private boolean bCheckingState = false;

    /**
     * Reply count shown in the header, raised on each sent reply and lowered on deleted
     * second-level replies; finish only sets a result when it is above zero.
     */
    private int songCommentCount = 0;

    /**
     * Created eagerly, released and nulled by stopVoice and onDestroy, and recreated by playVoice
     * when null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private int mediaState = 0;
    private String currentVoiceUrl = "";
    private AnimationDrawable animPlayVoice;
    private IPlayVoice iPlayVoice;
    private IDeleteCommentSuc iDeleteCommentSuc;

    /**
     * Content type code passed unchanged to the adapter, the list request and sendComment.
     */
    private String type = "34";
    /**
     * Handed to the adapter and also appended to on each page; used for the empty-state check and
     * to find the replyId position.
     */
    private List<ShortAudioSecondCommentBean.ConBean> secondaryList = new ArrayList<ShortAudioSecondCommentBean.ConBean>();
    /**
     * True while the app's main player is paused because the comment voice clip was started, so
     * completion can resume it.
     */
    private boolean bPauseByCommentListern = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before initView, because initView uses the bound input,
        // send and list views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_comment);
        ButterKnife.bind(this);
        initHeadView();
        initView();
    }

    private void initHeadView() {
        // initHeader sets the title; the title text and back icon are then switched to white
        // versions.
        initHeader("评论详情");
        titleTxt.setTextColor(getResources().getColor(R.color.white));
        backImg.setImageResource(R.drawable.icon_back_white);
    }

    private void initView() {
        // The header is inflated without a parent; it is added as a list header below, so its
        // views scroll with the replies.
        headView = LayoutInflater.from(this).inflate(
                R.layout.secondary_comment_head, null);
        headRL = (RelativeLayout) headView.findViewById(R.id.secondary_comment_rl);
        headImg = (ImageView) headView.findViewById(R.id.userHead_img);
        nameTv = (TextView) headView.findViewById(R.id.userName_tv);
        priseLL = (LinearLayout) headView.findViewById(R.id.prise_ll);
        priseNumTv = (TextView) headView.findViewById(R.id.tv_prise_num);
        priseIv = (ImageView) headView.findViewById(R.id.prise_iv);
        firstCommentTxt = (RichText) headView.findViewById(R.id.content_tv);
        firstCommentImg = (AtMostGridView) headView.findViewById(R.id.photo_gridview);
        voiceLayout = (RelativeLayout) headView.findViewById(R.id.voice_layout);
        voiceTxt = (TextView) headView.findViewById(R.id.voice_txt);
        voiceImg = (ImageView) headView.findViewById(R.id.voice_img);
        timeTv = (TextView) headView.findViewById(R.id.time_tv);
        replyLL = (LinearLayout) headView.findViewById(R.id.reply_ll);
        replyNumTv = (TextView) headView.findViewById(R.id.reply_num_tv);
        replyTv = (TextView) headView.findViewById(R.id.reply_tv);

        // Send is enabled only while the input has text; whitespace-only input passes here but is
        // rejected in publishToServer after trimming.
        inputEt.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    sendTv.setEnabled(false);
                    sendTv.setTextColor(getResources().getColor(R.color.font_gray));
                } else {
                    sendTv.setEnabled(true);
                    sendTv.setTextColor(SkinCompatResources.getColor(SecondaryCommentActivity.this, R.color.colorPrimary));
                }
            }
        });
        // All three ids come from the launching intent and are read before the adapter and the
        // first request need them.
        replyCommentId = getIntent().getStringExtra("replyCommentId");
        correlateId = getIntent().getStringExtra("correlateId");
        replyId = getIntent().getStringExtra("replyId");
        // The header is added before setAdapter, since older ListView versions only accept header
        // views added before an adapter is set.
        listView.addHeaderView(headView);
        secondaryCommentAdapter = new SecondaryCommentAdapter(SecondaryCommentActivity.this, secondaryList, correlateId, UserInfo.isAnchor(), type);
        // The voice layout's click handler plays through iPlayVoice, so this hook is what routes
        // header clips into playVoice.
        setiPlayVoice(new IPlayVoice() {
            @Override
            public void play(String url) {
                playVoice(url);
            }
        });
        // Deleting a second-level reply only lowers the count; deleting a first-level one reloads
        // the list with the current cursor and mode.
        secondaryCommentAdapter.setiDeleteCommentSuc(new SecondaryCommentAdapter.IDeleteCommentSuc() {
            @Override
            public void onSucess(int position, boolean bSecondComent) {
                if (bSecondComent) {//二级评论

                    songCommentCount--;
                } else {//一级评论
                    getSecondComment();
                }

            }
        });

        // The input bar is wired through the @OnClick annotation, so these three views are the
        // others that reach onClick.
        headRL.setOnClickListener(this);
        priseLL.setOnClickListener(this);
        sendTv.setOnClickListener(this);

        listView.setAdapter(secondaryCommentAdapter);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame_layout);
        // Load-more fetches the page after lastId in append mode; refresh resets the cursor and
        // replaces the list.
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, listView,
                        footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                YLog.d("最后一条记录：" + lastId);
                isRefresh = false;
                getSecondComment();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView,
                        header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadFirstPage();
            }
        });
        // First load: isRefresh starts true and lastId "0", so this fetches the first page and
        // fills the header.
        getSecondComment();
    }

    @Override
    @OnClick(R.id.ll_comment_input_bottom)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_input_bottom:
                if (UserInfo.isLogin()) {
                    // When logged in, tapping the input bar only hides the write icon; the send
                    // path shows it again.
                    writeIv.setVisibility(View.GONE);
                } else {
                    toLogin();
                }

                break;
            case R.id.secondary_comment_rl:
                // Tapping the header starts a reply to the head comment, so the second-level
                // target id is cleared and commentObj reset to 1.
                if (UserInfo.isLogin()) {
                    inputEt.setHint("回复 :");
                    inputEt.setVisibility(View.VISIBLE);
                    inputEt.setFocusable(true);
                    inputEt.setFocusableInTouchMode(true);
                    inputEt.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) inputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(inputEt, 0);
                    beReplyCommentId = null;
                    commentObj = 1;
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_send:
                // This login check reads the Constants flags, while the other cases read UserInfo.
                if (Constants.isLogin && Constants.userMode != null) {
                    InputMethodUtils.hide(this);
                    // A head-comment reply takes its reply user from the loaded head comment;
                    // otherwise the target stored by the event is used. When commentObj is 1 but
                    // the head is not loaded yet, the *Two fields are used.
                    if (commentObj == 1 && replyInfoBean != null) {
                        replyUserId = replyInfoBean.getReplyUserId();
                        replyUserName = replyInfoBean.getReplyUserName();
                        publishToServer(inputEt.getText().toString(), replyUserId, replyUserName);
                    } else {
                        replyUserId = replyUserIdTwo;
                        replyUserName = replyUserNameTwo;
                        publishToServer(inputEt.getText().toString(), replyUserId, replyUserName);
                    }
                } else {
                    toLogin();
                }
                // The write icon is shown again after every send tap, whatever the login result.
                writeIv.setVisibility(View.VISIBLE);
                break;
            case R.id.prise_ll:
                if (UserInfo.getUser().getId() == null) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (replyInfoBean == null) {
                    return;
                }
                YLog.d("点赞事件" + isPrise);
                // The icon and count change before the server answers. A first praise shows the
                // selected icon and count + 1, for example 4 becomes 5. An unpraise only greys the
                // icon, and the reload after sendPraise replaces both with server values.
                if (isPrise == 0) {
                    Drawable priseImg = getResources().getDrawable(R.drawable.icon_praise_selected);
                    // Bounds are two-thirds of the intrinsic size; a 48×48 drawable gets 32×32
                    // bounds.
                    priseImg.setBounds(0, 0, priseImg.getIntrinsicWidth() * 2 / 3, priseImg.getIntrinsicHeight() * 2 / 3);
                    priseIv.setImageDrawable(priseImg);
                    priseNumTv.setText(String.valueOf(priseCount + 1));
                } else {
                    Drawable priseImg = getResources().getDrawable(R.drawable.icon_praise_gray);
                    priseImg.setBounds(0, 0, priseImg.getIntrinsicWidth() * 2 / 3, priseImg.getIntrinsicHeight() * 2 / 3);
                    priseIv.setImageDrawable(priseImg);
                }
                sendPraise();
                break;
        }
    }

    @Subscribe
    public void onEvent(ShortAudioGetSecondEvent event) {
        String name = event.getComment().getDiscussantName();
        if (StringUtils.isNotEmpty(name)) {
            inputEt.setHint("回复  " + name + ":");
        } else {
            inputEt.setHint("回复  匿名用户:");
        }
        inputEt.setVisibility(View.VISIBLE);
        inputEt.setFocusable(true);
        inputEt.setFocusableInTouchMode(true);
        inputEt.requestFocus();
        InputMethodManager inputManager =
                (InputMethodManager) inputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputEt, 0);
        replyUserIdTwo = event.getComment().getDiscussantId();
        replyUserNameTwo = event.getComment().getDiscussantName();
        beReplyCommentId = event.getComment().getId();
        contentTwo = event.getComment().getContent();
        commentObj = 2;
    }

    private void getSecondComment() {
        // Requests one page of replies to the head comment, starting after lastId, for the current
        // user and anchor flag.
        new ShortAudioCommentApi().getSecondCommentList(this, replyCommentId, correlateId,
                UserInfo.getUser().getId(), UserInfo.isAnchorPerson(), lastId, type, new CallBack<ShortAudioSecondCommentBean>(SecondaryCommentActivity.this) {
                    @Override
                    public void onResultOk(ShortAudioSecondCommentBean result) {
                        super.onResultOk(result);
                        // The pull indicator is stopped first, so it closes even if the result has
                        // no replies.
                        ptrFrameLayout.refreshComplete();
                        if (isRefresh) {
                            secondaryCommentAdapter.getList().clear();
                        }
                        // A null reply list leaves both the adapter list and the empty-state text
                        // as they were.
                        if (result.getCon() != null) {
                            secondaryCommentAdapter.getList().addAll(result.getCon());
                            secondaryList.addAll(result.getCon());
                            if (secondaryList.size() == 0) {
                                noCommentTv.setVisibility(View.VISIBLE);
                            } else
                                noCommentTv.setVisibility(View.GONE);
                        }
                        secondaryCommentAdapter.notifyDataSetChanged();
                        // The adapter position adds the header count; a match at list index 2 with
                        // one header scrolls to position 3.
                        if (replyId != null) {
                            if (!isSmooth) {
                                for (int i = 0; i < secondaryList.size(); i++) {
                                    String replyid = secondaryList.get(i).getId();
                                    if (replyid.equals(replyId)) {
                                        listView.smoothScrollToPosition(i + listView.getHeaderViewsCount());
                                        isSmooth = true;
                                        break;
                                    }
                                }
                            }
                        }
                        // The cursor only moves when the list is non-empty; with no replies lastId
                        // keeps its previous value.
                        if (secondaryCommentAdapter.getList().size() > 0) {
                            lastId = secondaryCommentAdapter.getList().get(secondaryCommentAdapter.getList().size() - 1).getId();
                            lastReplyTime = secondaryCommentAdapter.getList().get(secondaryCommentAdapter.getList().size() - 1).getCreateTime();
                        }

                        // The header is refilled from every page's reply info, including load-more
                        // pages.
                        replyInfoBean = result.getReplyInfo();
                        if (replyInfoBean != null) {
                            YPic.with(SecondaryCommentActivity.this).into(headImg).resize(30, 30).load(result.getReplyInfo().getDiscussantIcon());
                            nameTv.setText(result.getReplyInfo().getDiscussantName());
                            priseCount = result.getReplyInfo().getPraiseCount();
                            // A count of zero shows an empty label instead of "0".
                            if (priseCount == 0) {
                                priseNumTv.setText("");
                            } else {
                                priseNumTv.setText(String.valueOf(priseCount));
                            }
                            timeTv.setText(TimerUtils.getFormatTime(result.getReplyInfo().getCreateTime()));
                            String content = result.getReplyInfo().getContent();
                            if (content != null && !content.equals("")) {
                                firstCommentTxt.setVisibility(View.VISIBLE);
                                firstCommentTxt.setRichText(content);
                            } else {
                                firstCommentTxt.setVisibility(View.GONE);
                            }
                            // A details count of zero leaves both the reply label and
                            // songCommentCount at their previous values.
                            if (result.getReplyInfo().getDetailsCount() != 0) {
                                replyNumTv.setText(String.valueOf(result.getReplyInfo().getDetailsCount()));
                                songCommentCount = result.getReplyInfo().getDetailsCount();
                            }

                            isPrise = Integer.valueOf(replyInfoBean.getIsPraise());
                            YLog.d("点赞：" + isPrise);
                            if (1 == isPrise) {
                                Drawable priseImg = getResources().getDrawable(R.drawable.icon_praise_selected);
                                priseImg.setBounds(0, 0, priseImg.getIntrinsicWidth() * 2 / 3, priseImg.getIntrinsicHeight() * 2 / 3);
                                priseIv.setImageDrawable(priseImg);
                            } else {
                                Drawable priseImg = getResources().getDrawable(R.drawable.icon_praise_gray);
                                priseImg.setBounds(0, 0, priseImg.getIntrinsicWidth() * 2 / 3, priseImg.getIntrinsicHeight() * 2 / 3);
                                priseIv.setImageDrawable(priseImg);
                            }
                            // Long clicks on the images are consumed by returning true; the
                            // touch-on-invalid-position callback returns false.
                            if (result.getReplyInfo().getImgList() != null) {
                                firstCommentImg.setVisibility(View.VISIBLE);
                                firstCommentImg.setOnTouchInvalidPositionListener(new AtMostGridView.OnTouchInvalidPositionListener() {
                                    @Override
                                    public boolean onTouchInvalidPosition(int motionEvent) {
                                        return false;
                                    }
                                });
                                List<ImgListBean> imagList = result.getReplyInfo().getImgList();
                                PicGridAdapter picAdapter = new PicGridAdapter(SecondaryCommentActivity.this, imagList);
                                firstCommentImg.setAdapter(picAdapter);
                                firstCommentImg.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                        return true;
                                    }
                                });
                            }
                            // The duration gets a trailing double-quote mark, so 12 is shown as
                            // 12".
                            if (!TextUtils.isEmpty(result.getReplyInfo().getVoiceUrl())) {
                                voiceLayout.setVisibility(View.VISIBLE);
                                voiceTxt.setText(result.getReplyInfo().getVoiceDuration() + "\"");
                                voiceLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Before the clip starts, a VideoEvent is posted. If the
                                        // player service reports state 1, the main player is
                                        // paused and the flag is set so playback can resume later.
                                        VideoEvent videoEvent = new VideoEvent();
                                        videoEvent.setEvent(302);
                                        EventBus.getDefault().post(videoEvent);
                                        if(XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1){
                                            MyPlayer.getInstance(SecondaryCommentActivity.this).mPause();
                                            bPauseByCommentListern = true;
                                        }

                                        YLog.i("==voiceUrl==" + result.getReplyInfo().getVoiceUrl());
                                        if (iPlayVoice != null) {
                                            iPlayVoice.play(result.getReplyInfo().getVoiceUrl());
                                        }
                                        // Any earlier animation is reset to its first frame before
                                        // the current one starts. The voice image's drawable must
                                        // be an AnimationDrawable for this cast.
                                        if (animPlayVoice != null) {
                                            animPlayVoice.stop();
                                            animPlayVoice.selectDrawable(0);
                                        }
                                        animPlayVoice = (AnimationDrawable) voiceImg.getDrawable();
                                        animPlayVoice.start();
                                    }
                                });
                            } else {
                                voiceLayout.setVisibility(View.GONE);
                            }

                        }
                        // The "no more data" toast appears only for load-more requests that return
                        // no replies.
                        if (!isRefresh && (result.getCon() == null || result.getCon().size() == 0)) {
                            YToast.shortToast(SecondaryCommentActivity.this, getResources().getString(R.string.no_more_date_to_load));
                        }
                    }
                });
    }

    /**
     * Posts a reply and, on success, shows it at the top of the list without a reload. The name
     * sent with it comes from the tracker event name when that is set and not "-". Otherwise it
     * comes from the current entity when curColumnId is "-1", then the current song, and is empty
     * if none apply.
     */
    public void publishToServer(final String text, String replyUserId, String replyUserName) {

        String SongName = "";
        if (TrackerPath.COMMENT_EVENT_NAME != null && !TrackerPath.COMMENT_EVENT_NAME.equals("-")) {
            SongName = TrackerPath.COMMENT_EVENT_NAME;
        } else if (Constants.curEntity != null && Constants.curColumnId.equals("-1")) {
            SongName = Constants.curEntity.getName();
        } else if (Constants.curSong != null) {
            SongName = Constants.curSong.getName();
        }
        // Whitespace-only text is rejected with a toast and nothing is sent.
        if (TextUtils.isEmpty(text.trim())) {
            YToast.shortToast(SecondaryCommentActivity.this, "评论不能为空");
        } else {
            // The input is cleared before the request is made, so it is empty whether or not the
            // send succeeds.
            inputEt.setText("");
            // The local timestamp is kept for the locally built list entry, because that entry is
            // not fetched from the server.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            final String createTime = formatter.format(curDate);


            new CommentApi().sendComment(this, "", "", "3", text,
                    correlateId, "", replyCommentId,
                    replyUserId, replyUserName, SongName,
                    HttpClentLinkNet.providerCode, type, beReplyCommentId, "", "",
                    "", "", new AppCallBack<SendCommentBean>(SecondaryCommentActivity.this) {
                        @Override
                        public void onResultOk(SendCommentBean result) {
                            super.onResultOk(result);
                            YToast.shortToast(SecondaryCommentActivity.this, result.getDes());
                            // Cursor reset so the next load-more starts again from the first page.
                            lastId = "0";
                            lastReplyTime = "";
                            // Built from the sent text, the current user and the server's new id,
                            // so the reply appears without a round trip.
                            ShortAudioSecondCommentBean.ConBean commentBean = new ShortAudioSecondCommentBean.ConBean();
                            commentBean.setContent(text);
                            commentBean.setDetailsCount("");
                            commentBean.setPraiseCount(0);
                            commentBean.setIshot(0);
                            commentBean.setIsPraise(0);
                            commentBean.setId(result.getId());
                            commentBean.setDiscussantName(UserInfo.getUser().getNickName());
                            commentBean.setDiscussantId(UserInfo.getUser().getId());
                            commentBean.setDiscussantIcon(UserInfo.getUser().getIcon());
                            commentBean.setCreateTime(createTime);
                            // The replied-to content and name come from the last event target,
                            // while the reply user id is the value this call was given.
                            commentBean.setReplyContent(contentTwo);
                            commentBean.setReplyUserName(replyUserNameTwo);
                            commentBean.setReplyUserId(replyUserId);
                            commentBean.setContentType("3");
                            // Inserted at index 0 and scrolled to the top, so the new reply sits
                            // just under the header.
                            secondaryCommentAdapter.getList().add(0,commentBean);
                            secondaryCommentAdapter.isEnabled(0);
                            secondaryCommentAdapter.notifyDataSetChanged();
                            listView.smoothScrollToPosition(0);
                            // The count is only raised once the head comment has loaded.
                            if (replyInfoBean != null) {
                                // The shown count is the current count plus one.
                                songCommentCount = songCommentCount + 1;
                                replyNumTv.setText(String.valueOf(songCommentCount));
                            }
                            if (secondaryCommentAdapter.getList().size() == 0) {
                                noCommentTv.setVisibility(View.VISIBLE);
                            } else
                                noCommentTv.setVisibility(View.GONE);
                            // After a send, the reply target goes back to the head comment.
                            commentObj =1;
                            beReplyCommentId = null;
                        }

                        @Override
                        public void onResultError(SendCommentBean result) {
                            super.onResultError(result);
                            YToast.shortToast(SecondaryCommentActivity.this, result.getDes());
                        }

                    });
        }
    }

    /**
     * Toggles praise on the head comment; the caller has already checked that replyInfoBean is not
     * null.
     */
    private void sendPraise() {

        new CommentApi().sendPraise(this, String.valueOf(replyInfoBean.getId()), "0",
                HttpClentLinkNet.providerCode, correlateId,
                new AppCallBack<PraiseBean>(SecondaryCommentActivity.this) {
                    @Override
                    public void onResultOk(PraiseBean result) {
                        super.onResultOk(result);

                        // Tag 1 marks the comment as praised and -1 as not praised; any other tag
                        // leaves the flag as it was. The count is taken from the server sum.
                        if (result.getTag() == 1) {
                            replyInfoBean.setIsPraise(String.valueOf(1));
                        } else if (result.getTag() == -1) {
                            replyInfoBean.setIsPraise(String.valueOf(0));
                        }
                        replyInfoBean.setPraiseCount(result.getSum());
                        // The first page is reloaded so the header icon and count are replaced by
                        // server values after the optimistic change.
                        reloadFirstPage();
                    }

                    @Override
                    public void onResultError(PraiseBean result) {
                        super.onResultError(result);
                        YToast.shortToast(SecondaryCommentActivity.this, result.getDes());
                    }

                    @Override
                    public void onNull() {
                        super.onNull();
                        reloadFirstPage();
                    }
                });
    }


    /**
     * Puts paging back in replace mode with the "0" cursor, then fetches.
     */
    private void reloadFirstPage() {
        isRefresh = true;
        lastId = "0";
        lastReplyTime = "";
        getSecondComment();
    }

    public void playVoice(String url) {
        // A tap on the URL that is still preparing is ignored. A tap on a different URL, or on the
        // same URL after it started playing, resets the player and prepares again.
        if (mediaState == 1 && currentVoiceUrl.equals(url)) {//正在播放的跟点击的一样
        } else {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                currentVoiceUrl = url;
                // reset puts the player back to its idle state, so a new data source can be set
                // even while a clip is playing.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Preparation is asynchronous; playback starts in onPrepared, which moves
                // mediaState from 1 to 2.
                mediaPlayer.prepareAsync();
                mediaState = 1;

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        mediaState = 2;
                    }
                });
                // When the clip ends, the main player is resumed only if this screen paused it,
                // and the flag is cleared.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaState = 0;

                        if (isbPauseByCommentListern()) {
                            MyPlayer.getInstance(SecondaryCommentActivity.this).play();
                        }
                        setbPauseByCommentListern(false);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning false makes MediaPlayer also call the completion listener, so
                        // an error still resumes the main player.
                        mediaState = 0;
                        return false;
                    }
                });
            } catch (Exception e) {
                // If setting the source fails, mediaState keeps its previous value because it is
                // only set after prepareAsync.
                e.printStackTrace();
            }
        }
    }

    private void toLogin() {
        Intent intent = new Intent(SecondaryCommentActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void finish() {
        // A result is set only when at least one reply is counted. The voice clip is stopped
        // before the activity closes.
        if (songCommentCount > 0) {
            setResult(RESULT_OK, JumpUtil.jumpSong(SecondaryCommentActivity.this));
        }
        stopVoice();
        super.finish();
    }

    /**
     * Only a playing clip is stopped; the player is released and nulled, and playVoice creates a
     * new one next time. The main player is not resumed here, and the pause flag is cleared.
     */
    public void stopVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mediaState = 0;
            setbPauseByCommentListern(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player whatever its state; stopVoice only releases it while it is playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * Callback used by the header voice layout to start a clip; set to playVoice in initView.
     */
    public interface IPlayVoice {
        void play(String url);
    }

    public void setiPlayVoice(IPlayVoice iPlayVoice) {
        this.iPlayVoice = iPlayVoice;
    }

    /**
     * Callback type for a deleted comment, with its position and whether it was a second-level
     * reply.
     */
    public interface IDeleteCommentSuc {
        void onSucess(int position, boolean bSecondComent);
    }

    public void setiDeleteCommentSuc(IDeleteCommentSuc iDeleteCommentSuc) {
        this.iDeleteCommentSuc = iDeleteCommentSuc;
    }

    /**
     * Read by the completion listener to decide whether to resume the main player after the clip.
     */
    public boolean isbPauseByCommentListern() {
        return bPauseByCommentListern;
    }

    public void setbPauseByCommentListern(boolean bPauseByCommentListern) {
        this.bPauseByCommentListern = bPauseByCommentListern;
    }

    @Subscribe
    public void onEvent(VoiceEvent event) {
        if (event.isPlayCommented()) {
            animPlayVoice.stop();
            animPlayVoice.selectDrawable(0);
        }
    }
}
