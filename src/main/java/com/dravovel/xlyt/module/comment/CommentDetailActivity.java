/*
 * Shows one comment with the replies under it, and lets the user reply, like, delete the comment
 * and play its voice clip. InitView reads id, type and userId from the launching intent and calls
 * getData. getData's callback stores the response in bean and comment, then calls initDataView to
 * fill the header views, wire the click handlers and append the reply page to the adapter. Paging
 * is keyed by fId: "0" requests the first page, and after each non-empty page fId holds the id of
 * the last loaded reply. The reply target (replyUserId, replyUserName, beReplyCommentId,
 * contentType, isFirstComment) is shared state set by the click handlers and read by
 * publishToServer and the input hint. One MediaPlayer plays voice clips; mediaState tracks it and
 * onDestroy releases it.
 */
package com.dravovel.xlyt.module.comment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hzlh.sdk.net.BaseBean;
import com.hzlh.sdk.net.CallBack;
import com.hzlh.sdk.pic.YPic;
import com.hzlh.sdk.util.StringUtils;
import com.hzlh.sdk.util.YLog;
import com.hzlh.sdk.util.YTextWatcher;
import com.hzlh.sdk.util.YToast;
import com.dravovel.xlyt.Api.comment.CommentApi;
import com.dravovel.xlyt.Api.comment.CommentRewordBean;
import com.dravovel.xlyt.Api.comment.PraiseBean;
import com.dravovel.xlyt.Api.comment.SecondCommentBean;
import com.dravovel.xlyt.Api.comment.SendCommentBean;
import com.dravovel.xlyt.R;
import com.dravovel.xlyt.common.AppActivity;
import com.dravovel.xlyt.common.PicGridAdapter;
import com.dravovel.xlyt.components.service.XlPlayerService;
import com.dravovel.xlyt.constant.Constants;
import com.dravovel.xlyt.constant.HttpClentLinkNet;
import com.dravovel.xlyt.constant.UserInfo;
import com.dravovel.xlyt.events.CommentRefreshEvent;
import com.dravovel.xlyt.model.AppCallBack;
import com.dravovel.xlyt.module.play.MyPlayer;
import com.dravovel.xlyt.module.user.login.LoginActivity;
import com.dravovel.xlyt.module.video.VideoEvent;
import com.dravovel.xlyt.util.DialogUtils;
import com.dravovel.xlyt.util.InputMethodUtils;
import com.dravovel.xlyt.util.TextViewUtils;
import com.dravovel.xlyt.util.TimerUtils;
import com.dravovel.xlyt.util.ViewUtil;
import com.dravovel.xlyt.view.AtMostGridView;
import com.dravovel.xlyt.view.AtMostListView;
import com.dravovel.xlyt.view.DialogShow;
import com.dravovel.xlyt.view.RichText;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

/**
 * 二级评论列表界面
 */
public class CommentDetailActivity extends AppActivity {


    @Bind(R.id.head_img)
    ImageView headImg;
    @Bind(R.id.name_txt)
    TextView nameTxt;
    @Bind(R.id.logo_img)
    ImageView logoImg;
    @Bind(R.id.content_txt)
    RichText contentTxt;
    @Bind(R.id.photo_gridview)
    AtMostGridView photoGridview;
    @Bind(R.id.voice_txt)
    TextView voiceTxt;
    @Bind(R.id.voice_img)
    ImageView voiceImg;
    @Bind(R.id.voice_layout)
    RelativeLayout voiceLayout;
    @Bind(R.id.time_txt)
    TextView timeTxt;
    @Bind(R.id.delete_txt)
    TextView deleteTxt;
    @Bind(R.id.comment_listView)
    AtMostListView commentListView;
    @Bind(R.id.more_txt)
    TextView moreTxt;
    @Bind(R.id.listView)
    AtMostListView listView;
    @Bind(R.id.comment_txt)
    TextView thisCommentTxt;
    @Bind(R.id.good_txt)
    TextView thisGoodTxt;
    @Bind(R.id.tv_send)
    TextView sendTxt;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.reply_layout)
    View replyLayout;
    @Bind(R.id.comment_divider_line)
    View commentDividerLine;
    @Bind(R.id.et_input)
    EditText replyEdt;


    /**
     * Copied from the intent extras in InitView and sent unchanged by getData with every page
     * request.
     */
    private String id, type, userId;
    /**
     * Handed to the adapter when it is created; the rest of the class adds and clears replies
     * through adapter.getList().
     */
    private List<SecondCommentBean.ConBean> dataList = new ArrayList<>();
    private DetailReplyAdapter adapter;
    /**
     * The comment being shown, replaced by each getData response. It is null until the first
     * response, and most handlers dereference it, so they rely on a response having been shown
     * first.
     */
    SecondCommentBean.ReplyInfoBean comment = null;
    /**
     * Latest full response: initDataView reads its reply page, and the voice click handler reads
     * its voice URL from it.
     */
    private SecondCommentBean bean;
    /**
     * 接口需要
     */
    private String replyUserId, replyUserName, beReplyCommentId, contentType;
    private PicGridAdapter picAdapter;
    /**
     * Paging cursor sent to the server. initDataView moves it to the id of the last reply in the
     * adapter; refresh and a successful send reset it to "0" before reloading.
     */
    private String fId = "0";
    /**
     * True means replying to the shown comment, false means replying to a tapped reply. A reply
     * tap sets it false; tapping the comment count or a successful send sets it back to true. The
     * input hint is built from it.
     */
    private boolean isFirstComment = true;

    /**
     * Assigned only in the voice click handler from voiceImg. The player callbacks that start and
     * stop it rely on that handler having run first.
     */
    private AnimationDrawable animPlayVoice;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Only the value 1 is read, in playVoice, to skip a repeated tap on the same URL while it is
     * still preparing. Completion, error and onDestroy set it back to 0.
     */
    private int mediaState = 0;  //播放控制 0停止,1准备中，2.播放
    /**
     * Starts empty and is compared with the requested path in playVoice, together with mediaState,
     * so a tap is skipped only when both match.
     */
    private String currentVoiceUrl = "";
    /**
     * Set only when the player service reported state 1 at tap time. The completion listener
     * resumes MyPlayer if it is set, then clears it.
     */
    private boolean bPauseByCommentListen = false; /* the main player was paused to play a comment voice */


    /**
     * Every view field is null until ButterKnife.bind runs here, and InitView dereferences them,
     * so this binding must be done first.
     */
    @Override
    protected void LoadFram() {
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);

    }

    /**
     * Hides every content section, so only the header and the wait dialog show while loading.
     * getData's success callback makes contentLayout, scrollView and replyLayout visible again.
     */
    @Override
    protected void InitView() {
        commentDividerLine.setVisibility(View.GONE);
        commentListView.setVisibility(View.GONE);
        moreTxt.setVisibility(View.GONE);
        voiceLayout.setVisibility(View.GONE);
        contentTxt.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        replyLayout.setVisibility(View.GONE);
        /* set comment drawable to gray */
        Drawable nav_up = getResources().getDrawable(R.drawable.ic_comment);
        nav_up = ViewUtil.tintGray(nav_up);

        // setCompoundDrawables draws with the bounds already set on the drawable; without
        // setBounds they stay empty and the icon would not appear.
        nav_up.setBounds(0,0,48, 48);//第一0是距左边距离，第二0是距上边距离，48分别是长宽
        thisCommentTxt.setCompoundDrawables(nav_up, null, null, null);//只放左边

        initHeader("评论详情");
        initAdapter();
        initRefresh();
        scrollView.smoothScrollBy(0, 0);
        // getData's onResultOk and onNull callbacks dismiss this dialog.
        DialogUtils.showWaitDialog(this, "正在加载...");
        // The extras must be read before getData sends them. A missing type extra reaches the
        // request as the string "null", because getData appends an empty string to it.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        userId = getIntent().getStringExtra("userId");
        InputMethodUtils.hide(this);
        getData();
    }

    /**
     * Creates the reply list adapter over dataList and handles its two callbacks. Tapping a reply
     * switches the input to answer that reply's author; a deletion lowers the shown reply count.
     */
    private void initAdapter() {
        adapter = new DetailReplyAdapter(CommentDetailActivity.this, dataList, new DetailReplyAdapter.Listener() {
            @Override
            public void onReplyClicked(SecondCommentBean.ConBean bean) {
                replyUserId = bean.getDiscussantId();
                replyUserName = bean.getDiscussantName();
                // Appending an empty string turns the numeric id into a string; for example, 42
                // becomes "42".
                beReplyCommentId = bean.getId() + "";
                contentType = bean.getContentType();
                // isFirstComment must be false before showInputLayout runs, because the hint text
                // is built from it.
                isFirstComment = false;
                showInputLayout(bean.getDiscussantName(), true);
            }


            @Override
            public void onDelete() {
                // Only the cached count and its label change here, for example from 5 to 4. No
                // request is made and the list is not reloaded.
                comment.setDetailsCount(comment.getDetailsCount() - 1);
                thisCommentTxt.setText(String.valueOf(comment.getDetailsCount()));
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Both checks test scrollView rather than the content view passed in, so a pull starts only
     * when scrollView is at its top edge (refresh) or bottom edge (load more).
     */
    private void initRefresh() {
        ptrFrameLayout.setPtrHandler(new PtrHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, scrollView, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more keeps the current fId, so the request asks for the page after the last
                // loaded reply.
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The cursor is reset and the list emptied before reloading; otherwise the first
                // page would be appended after the old replies.
                fId = "0";
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    /**
     * Requests one page of replies plus the comment itself, keyed by fId. If replyInfo is null,
     * the comment is treated as gone: the user is told and the screen closes. onResultOk and
     * onNull both end the wait dialog and the pull indicator.
     */
    private void getData() {
        new CommentApi().getSecondCommentList(this, id, type + "", userId, fId, new CallBack<SecondCommentBean>(this) {
            @Override
            public void onResultOk(SecondCommentBean result) {
                super.onResultOk(result);
                DialogUtils.dismissDialog();
                ptrFrameLayout.refreshComplete();
                if (result != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                    bean = result;
                    comment = result.getReplyInfo();
                    if (comment != null) {
                        scrollView.setVisibility(View.VISIBLE);
                        replyLayout.setVisibility(View.VISIBLE);
                        // Runs on every page, so the header views and listeners are set again each
                        // time, and the new page is appended to the adapter.
                        initDataView();
                    } else {
                        YToast.shortToast(CommentDetailActivity.this, "内容已被删除，无法查看!");
                        finish();
                    }

                    // The end-of-list toast is limited to follow-up pages: with fId "0", an empty
                    // result is a first load. initDataView changes fId only for a non-empty page,
                    // so for an empty page fId still holds the cursor that was sent.
                    if (!fId.equals("0") && (result.getCon() == null || result.getCon().size() == 0)) {
                        YToast.shortToast(CommentDetailActivity.this, getResources().getString(R.string.no_more_date_to_load));
                    }
                }
            }

            @Override
            public void onNull() {
                super.onNull();
                DialogUtils.dismissDialog();
                ptrFrameLayout.refreshComplete();

            }
        });
    }

    /**
     * Fills the header from comment and wires its handlers, then appends bean's reply page and
     * moves fId forward. Because getData calls it for each page, click listeners are replaced and
     * replyEdt gains one more text watcher per call.
     */
    private void initDataView() {
        // contentType is reset to the comment's own type before the hint is rebuilt from it.
        contentType = comment.getContentType();
        showInputLayout(comment.getDiscussantName(), false);
        YPic.with(this).into(headImg).resize(30, 30).shape(YPic.Shape.CIRCLE).load(comment.getDiscussantIcon());
        nameTxt.setText(comment.getDiscussantName());

        // Only ever made visible; for a non-presenter, logoImg keeps the visibility it already
        // had.
        if (UserInfo.isPresenter(comment.getIsPresenter())) {
            logoImg.setVisibility(View.VISIBLE);
        }
        // Content type "5" holds JSON, not text. It is parsed into CommentRewordBean and shown as
        // HTML: the reward info, an optional icon image, then " X " and the count in big colored
        // text. For example, info A with no icon and count 3 gives A followed by " X 3". The
        // delete action is hidden here, but the canDelete check below can show it again.
        if (comment.getContentType() != null && comment.getContentType().equals("5")) {
            deleteTxt.setVisibility(View.GONE);
            String json = comment.getContent();
            CommentRewordBean crb = new Gson().fromJson(json, CommentRewordBean.class);
            String richText;
            if (!TextUtils.isEmpty(crb.getPresentIcon())) {
                richText = crb.getRewardInfo() + "<img src=\"" + crb.getPresentIcon() + "\"><font  color=\"#f42341\" > <big> X " + crb.getPresentNum() + "</big></font>";
            } else {
                richText = crb.getRewardInfo() + "<font  color=\"#f42341\" > <big> X " + crb.getPresentNum() + "</big></font>";
            }
            contentTxt.setRichText(richText);
        } else if (comment.getContentType() != null && comment.getContentType().equals("6")) {
            String commentStr = "<img src='" + R.drawable.ic_comment_reply + "'/>&nbsp;" + comment.getContent();
            TextViewUtils.showImageInTextView(this, contentTxt, commentStr);
        } else {
            contentTxt.setText(comment.getContent());
        }

        // The grid is only ever made visible when images exist; otherwise it keeps its current
        // visibility.
        if (comment.getImgList() != null && comment.getImgList().size() > 0) {
            picAdapter = new PicGridAdapter(this, comment.getImgList());
            photoGridview.setVisibility(View.VISIBLE);
            photoGridview.setAdapter(picAdapter);
        }
        timeTxt.setText(TimerUtils.getFormatTime(comment.getCreateTime()));
        thisCommentTxt.setText(String.valueOf(comment.getDetailsCount()));
        // A zero count shows the fixed like label instead of the digit 0.
        if (comment.getPraiseCount() == 0) {
            thisGoodTxt.setText("点赞");
        } else {
            thisGoodTxt.setText(String.valueOf(comment.getPraiseCount()));
        }
        if (UserInfo.isPraise(comment.getIsPraise())) {
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_praise_selected);
            // Scales the icon to two thirds of its intrinsic size with integer division; for
            // example, 36x36 becomes 24x24.
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth() * 2 / 3, nav_up.getIntrinsicHeight() * 2 / 3);
            thisGoodTxt.setCompoundDrawables(nav_up, null, null, null);//只放左边
        } else {
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_praise_gray);
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth() * 2 / 3, nav_up.getIntrinsicHeight() * 2 / 3);
            thisGoodTxt.setCompoundDrawables(nav_up, null, null, null);
        }
        thisGoodTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking needs a logged-in user with a user model; otherwise the login screen
                // opens and nothing is sent.
                if (Constants.userMode == null || !Constants.isLogin) {
                    Intent intent = new Intent(CommentDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    sendPraise();
                }
            }
        });
        // The delete action is offered only when UserInfo.canDelete accepts the poster's id;
        // otherwise deleteTxt keeps its current visibility.
        if (UserInfo.canDelete(comment.getDiscussantId())) {
            deleteTxt.setVisibility(View.VISIBLE);
            deleteTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the shown comment itself with reply type "1"; on success the screen
                    // closes.
                    deleteComment(comment.getId(), "1");
                }
            });
        }
        if (!TextUtils.isEmpty(comment.getVoiceUrl())) {
            voiceLayout.setVisibility(View.VISIBLE);
            voiceTxt.setText(comment.getVoiceDuration() + " \"");
            voiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // when play comment playing, need pause current player if it is playing
                    VideoEvent videoEvent = new VideoEvent();
                    videoEvent.setEvent(302);
                    EventBus.getDefault().post(videoEvent);
                    // when play comment, pause current audio if it is playing
                    if (XlPlayerService.instance != null && XlPlayerService.instance.getState() == 1) {
                        MyPlayer.getInstance(CommentDetailActivity.this).mPause();
                        bPauseByCommentListen = true;
                    }
                    YLog.i("==voiceUrl==" + bean.getReplyInfo().getVoiceUrl());
                    // The previous animation is stopped and reset to its first frame before the
                    // drawable is fetched again.
                    if (animPlayVoice != null) {
                        animPlayVoice.stop();
                        animPlayVoice.selectDrawable(0);
                    }
                    // voiceImg's drawable must be an AnimationDrawable, or this cast throws
                    // ClassCastException.
                    animPlayVoice = (AnimationDrawable) voiceImg.getDrawable();
                    // bean's reply info is the same object getData stored in comment, so this is
                    // the URL that was checked as non-empty above.
                    playVoice(bean.getReplyInfo().getVoiceUrl());
                }
            });

        } else {
            voiceLayout.setVisibility(View.GONE);
        }
        thisCommentTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isFirstComment = true;
                beReplyCommentId = null;
                contentType = comment.getContentType();
                showInputLayout(comment.getDiscussantName(), true);
            }
        });
        // Enables send only while the field is non-empty. Whitespace-only text still enables it;
        // the click handler trims it and rejects it.
        replyEdt.addTextChangedListener(new YTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    sendTxt.setEnabled(false);
                    sendTxt.setTextColor(getResources().getColor(R.color.font_gray));
                } else {
                    sendTxt.setEnabled(true);
                    sendTxt.setTextColor(SkinCompatResources.getColor(CommentDetailActivity.this, R.color.colorPrimary));
                }
            }
        });
        sendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.userMode == null || !Constants.isLogin) {
                    Intent intent = new Intent(CommentDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(replyEdt.getText().toString().trim())) {
                        // Send stays unclickable until one of publishToServer's callbacks
                        // re-enables it, so one tap sends one request.
                        sendTxt.setClickable(false);
                        publishToServer();
                    } else {
                        YToast.shortToast(CommentDetailActivity.this, "评论不能为空");
                    }
                }
            }
        });
        // Appends this page after the replies already loaded and moves the cursor; for example, a
        // page ending with reply id 88 sets fId to "88". An empty page leaves fId unchanged.
        if (bean.getCon() != null && bean.getCon().size() > 0) {
            adapter.getList().addAll(bean.getCon());
            adapter.notifyDataSetChanged();
            fId = String.valueOf(adapter.getLastItem().getId());
        }

    }

    /**
     * Asks for confirmation, then removes the reply with the given id and reply type. The user id
     * sent is chosen by UserInfo.getUserIdByIsHost from the comment's presenter flag. Success
     * posts a CommentRefreshEvent of type 0 and closes the screen; an error shows the server's
     * message. The parameter id hides the field of the same name.
     */
    private void deleteComment(String id, String replyType) {
        DialogShow.dialogShow(CommentDetailActivity.this, getString(R.string.comment_confirm_delete), "", getString(R.string.confirm_delete_btn), getString(R.string.confirm_cancel_btn), new DialogShow.ICallBack() {

            @Override
            public void onOkClick() {
                new CommentApi().removeReply(CommentDetailActivity.this, id, replyType, UserInfo.getUserIdByIsHost(comment.getIsPresenter()), null, new CallBack<BaseBean>(CommentDetailActivity.this) {
                    @Override
                    public void onResultError(BaseBean result) {
                        super.onResultError(result);
                        YToast.shortToast(CommentDetailActivity.this, result.getDes());
                    }

                    @Override
                    public void onResultOk(BaseBean result) {
                        super.onResultOk(result);
                        CommentRefreshEvent event = new CommentRefreshEvent();
                        event.setType(0);
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Sends the input text as a reply under comment, using the current reply state.
     * beReplyCommentId is null when answering the comment itself, and holds the tapped reply's id
     * when answering a reply. All three callbacks re-enable sendTxt.
     */
    public void publishToServer() {
        new CommentApi().sendComment(CommentDetailActivity.this, comment.getDiscussantId(), "", contentType, replyEdt.getText().toString(), comment.getCorrelateId(), null, comment.getId(), replyUserId, replyUserName, "", HttpClentLinkNet.providerCode, comment.getType() + "", beReplyCommentId, "", "", "", "", new AppCallBack<SendCommentBean>(CommentDetailActivity.this) {
            @Override
            public void onResultOk(SendCommentBean result) {
                super.onResultOk(result);

                YToast.shortToast(CommentDetailActivity.this, result.getDes());
                InputMethodUtils.hide(CommentDetailActivity.this);
                // On success the input returns to comment mode before the hint is rebuilt, without
                // raising the keyboard.
                isFirstComment = true;
                beReplyCommentId = null;
                contentType = comment.getContentType();
                showInputLayout(comment.getDiscussantName(), false);
                replyUserName = "";
                replyEdt.setText("");
                // Reloads from the first page so the new reply appears; the list is emptied first
                // so existing replies are not added twice.
                fId = "0";
                adapter.getList().clear();
                adapter.notifyDataSetChanged();
                getData();
                // The cached count goes up at once, but the reload's response later replaces
                // comment, including its count.
                comment.setDetailsCount(comment.getDetailsCount() + 1);
                sendTxt.setClickable(true);
            }

            @Override
            public void onNull() {
                super.onNull();
                // Re-enabling on failure keeps the send button usable for another attempt.
                sendTxt.setClickable(true);
            }

            @Override
            public void onResultError(SendCommentBean result) {
                super.onResultError(result);
                sendTxt.setClickable(true);
            }
        });
    }

    /**
     * 点赞
     */
    private void sendPraise() {
        // Changes the icon and cached count before the request, then lets the server's tag and sum
        // overwrite them. comment's praise flag is never changed here, so the branch taken depends
        // on the flag from the last load.
        if (UserInfo.isPraise(comment.getIsPraise())) {
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_praise_gray);
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth() * 2 / 3, nav_up.getIntrinsicHeight() * 2 / 3);
            thisGoodTxt.setCompoundDrawables(nav_up, null, null, null);
            // Keeps the count from going below zero.
            if (comment.getPraiseCount() > 0) {
                comment.setPraiseCount(comment.getPraiseCount() - 1);
            }
        } else {
            Drawable nav_up = getResources().getDrawable(R.drawable.icon_praise_selected);
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth() * 2 / 3, nav_up.getIntrinsicHeight() * 2 / 3);
            thisGoodTxt.setCompoundDrawables(nav_up, null, null, null);
            comment.setPraiseCount(comment.getPraiseCount() + 1);

        }
        // Only the zero case updates the label here; a non-zero count keeps its old text until the
        // server's sum arrives.
        if (comment.getPraiseCount() == 0) {
            thisGoodTxt.setText("点赞");
        }
        // The same request is sent in both branches; the result's tag shows which state the server
        // ended in.
        new CommentApi().sendPraise(this, String.valueOf(comment.getId()), "0", HttpClentLinkNet.providerCode, "", new AppCallBack<PraiseBean>(this) {
            @Override

            public void onResultOk(PraiseBean result) {
                super.onResultOk(result);
                // Tag 1 sets the selected icon and -1 the gray one; any other tag leaves the icon
                // as it was set locally.
                if (result.getTag() == 1) {
                    Drawable nav_up = getResources().getDrawable(R.drawable.icon_praise_selected);
                    nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth() * 2 / 3, nav_up.getIntrinsicHeight() * 2 / 3);
                    thisGoodTxt.setCompoundDrawables(nav_up, null, null, null);
                } else if (result.getTag() == -1) {
                    Drawable nav_up = getResources().getDrawable(R.drawable.icon_praise_gray);
                    nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth() * 2 / 3, nav_up.getIntrinsicHeight() * 2 / 3);
                    thisGoodTxt.setCompoundDrawables(nav_up, null, null, null);
                }
                // The server's sum replaces the local estimate, with zero shown as the fixed like
                // label.
                if (result.getSum() == 0) {
                    thisGoodTxt.setText("点赞");
                } else {

                    thisGoodTxt.setText(String.valueOf(result.getSum()));
                }
            }

            @Override
            public void onResultError(PraiseBean result) {
                super.onResultError(result);
                YToast.shortToast(CommentDetailActivity.this, result.getDes());
            }
        });

    }

    /**
     * 控制输入框界面
     *
     * @param name
     * @param isReply
     */
    private void showInputLayout(String name, boolean isReply) {

        // Callers set isFirstComment and contentType first, because the hint reads them. An empty
        // name is replaced by a fixed anonymous label, and only when isReply is true does the
        // field take focus and the keyboard open.
        if (StringUtils.isNotEmpty(name)) {
            replyEdt.setHint(getPrivateCommentTag(name));
        } else {
            replyEdt.setHint(getPrivateCommentTag("匿名用户"));
        }
        if (isReply) {
            replyEdt.setFocusable(true);
            replyEdt.setFocusableInTouchMode(true);
            replyEdt.requestFocus();
            InputMethodUtils.show(CommentDetailActivity.this, replyEdt);
        }
    }

    /**
     * 获取输入框提示文字
     *
     * @param commentTag
     * @return
     */
    private String getPrivateCommentTag(String commentTag) {
        // Gives one of four hints. In comment mode, type "6" gives 私信 + name + ":", and any other
        // type gives a fixed label without the name. In reply mode, type "6" gives 私信回复 + name +
        // ":", and any other type gives 回复： + name. For example, reply mode, type "2" and name A
        // gives "回复：A".
        return isFirstComment ? contentType != null && contentType.equals("6") ? "私信" + commentTag + ":" : "写评论" : contentType != null && contentType.equals("6") ? "私信回复" + commentTag + ":" : "回复：" + commentTag;
    }


    /**
     * Plays the clip at path through the shared MediaPlayer without blocking: prepareAsync returns
     * at once, and onPrepared starts playback and the animation. A tap on the same path while it
     * is still preparing is ignored. Any other call resets the player and switches to the new
     * path, even one that is playing.
     */
    private void playVoice(final String path) {
        if (mediaState == 1 && currentVoiceUrl.equals(path)) {
            //正在准备同一个音频则不处理
        } else {
            // onDestroy nulls the player, so it is recreated here when needed.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                currentVoiceUrl = path;
                // reset returns the player to the idle state, which setDataSource requires whether
                // the player was playing, finished or failed.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                mediaState = 1;
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        animPlayVoice.start();
                        mp.start();
                        mediaState = 2;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaState = 0;
                        // The main player is resumed only if this screen paused it; clearing the
                        // flag afterwards stops a later clip from resuming it again.
                        if (bPauseByCommentListen) {
                            MyPlayer.getInstance(CommentDetailActivity.this).play();
                        }
                        bPauseByCommentListen = false;
                        animPlayVoice.stop();
                        animPlayVoice.selectDrawable(0);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1,
                                           int paramInt2) {
                        mediaState = 0;
                        animPlayVoice.stop();
                        animPlayVoice.selectDrawable(0);
                        // Returning false makes MediaPlayer also call the completion listener,
                        // which resumes the main player if a clip had paused it.
                        return false;
                    }
                });
            } catch (Exception e) {
                // If setDataSource or prepareAsync throws, the error is only logged, mediaState
                // keeps its previous value and no animation starts.
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A playing player is stopped first, and any existing player is released here.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            // The state fields are reset along with the player. A main player paused by a clip is
            // not resumed here.
            mediaState = 0;
            bPauseByCommentListen = false;
        }
    }
}
